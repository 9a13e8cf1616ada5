/*
 * Holds an expiry flag, a tag and a web link; the two string getters turn null into an empty
 * string, while the int flag is returned as stored and defaults to 0.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class ChoiceLife implements Serializable{
    private int is_expired;
    private String tag;
    private String web_url;

    public int getIs_expired() {
        return is_expired;
    }

    public String getTag() {
        return tag == null ? "" : tag;
    }

    public String getWeb_url() {
        return web_url == null ? "" : web_url;
    }

    public void setIs_expired(int is_expired) {
        this.is_expired = is_expired;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }
}
