package utils;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.Map;

/**
 * 上报数据的 json 形式与摘要.
 */
public class PayloadUtils {
    public static JSONObject toJson(Map<String, ?> map) {
        return new JSONObject(map);
    }

    /** SHA-1 摘要的前 8 个字节 */
    public static long hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            long value = 0;
            for (int i = 0; i < 8; i++) {
                value = (value << 8) | (digest[i] & 0xff);
            }
            return value;
        } catch (Exception e) {
            return 0;
        }
    }
}
