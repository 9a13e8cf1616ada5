// Stands for the Thinkive framework's Parameter (SDK not served): the named string parameters of
// one request.
package com.android.thinkive.framework.compatible;

import java.util.HashMap;

public class Parameter {
    private final HashMap<String, String> params = new HashMap<>();

    public void addParameter(String key, String value) {
        params.put(key, value);
    }

    public String getString(String key) {
        return params.get(key);
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
