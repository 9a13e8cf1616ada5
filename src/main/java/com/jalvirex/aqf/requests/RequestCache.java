package com.jalvirex.aqf.requests;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.network.ResponseListener;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A request whose last answer is kept for each set of parameters; when the server cannot be
 * reached, the kept answer is given instead of the error.
 */
public abstract class RequestCache extends Request {
    private static final Map<String, JSONObject> CACHE = new ConcurrentHashMap<>();

    public static void getJsonData(Parameter param, final ResponseListener<JSONObject> listener) {
        final String key = String.valueOf(param.getParams());
        Request.getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    CACHE.put(key, response);
                }
                listener.onResponse(response);
            }

            @Override
            public void onErrorResponse(Exception error) {
                JSONObject cached = CACHE.get(key);
                if (cached != null) {
                    listener.onResponse(cached);
                } else {
                    listener.onErrorResponse(error);
                }
            }
        });
    }
}
