// Stands for the Thinkive framework's JsonParseUtil (SDK not served): an answer's JSON read into
// a bean.
package com.android.thinkive.framework.util;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

public class JsonParseUtil {
    public static <T> T parseJsonToObject(JSONObject json, Class<T> type) {
        return JSON.parseObject(json.toString(), type);
    }
}
