// Stands for the Thinkive framework's RequestBean (SDK not served): the address name and the
// parameters of one request.
package com.android.thinkive.framework.network;

import java.util.HashMap;

public class RequestBean {
    private String urlName;
    private HashMap<String, String> param;

    public String getUrlName() {
        return urlName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public HashMap<String, String> getParam() {
        return param;
    }

    public void setParam(HashMap<String, String> param) {
        this.param = param;
    }
}
