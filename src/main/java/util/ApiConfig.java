package util;

import android.content.Context;

import com.dalterex.news.app.NewsApplication;

import java.io.InputStream;
import java.util.Properties;

/**
 * 服务端地址. 取自 assets/server.properties 的 host (首次使用时读取),
 * 系统属性 news.server 或 {@link #setServer(String)} 可以覆盖.
 */
public class ApiConfig {
    public static String baseUrl;
    public static String BASE_URL;
    public static String serverUrl;
    public static String secondBaseUrl;
    public static String secondaryBaseUrl;
    public static String tertiaryBaseUrl;
    public static String altBaseUrl;
    public static String baseUrlAlt;
    public static String baseUrl2;
    public static String apiUrl;
    public static String generalUrl;
    public static String generalBaseUrl;
    public static String AD_BASE_URL;
    public static String MINI_SERVICE_URL;

    static {
        String host = System.getProperty("news.server");
        if (host == null) {
            host = readHost();
        }
        setServer(host);
    }

    private static String readHost() {
        Properties properties = new Properties();
        try {
            Context context = NewsApplication.getAppContext();
            InputStream in = context.getAssets().open("server.properties");
            try {
                properties.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return properties.getProperty("host", "http://127.0.0.1:8080/");
    }

    public static void setServer(String host) {
        if (!host.endsWith("/")) {
            host = host + "/";
        }
        baseUrl = host;
        BASE_URL = host;
        serverUrl = host;
        secondBaseUrl = host;
        secondaryBaseUrl = host;
        tertiaryBaseUrl = host;
        altBaseUrl = host;
        baseUrlAlt = host;
        baseUrl2 = host;
        apiUrl = host;
        generalUrl = host;
        generalBaseUrl = host;
        AD_BASE_URL = host;
        MINI_SERVICE_URL = host + "thrift";
    }
}
