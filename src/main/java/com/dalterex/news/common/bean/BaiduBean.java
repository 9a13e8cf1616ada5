/*
 * Holds three string credentials: an API key, an app id and a secret key. The getters return the
 * stored values unchanged, null included, so callers must check each value before using it.
 */
package com.dalterex.news.common.bean;

public class BaiduBean {

    private String api_key;
    private String app_id;
    private String secret_key;

    public String getApi_key() {
        return api_key;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setSecret_key(String secret_key) {
        this.secret_key = secret_key;
    }
}
