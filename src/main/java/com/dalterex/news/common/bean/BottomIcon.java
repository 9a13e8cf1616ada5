/*
 * Pairs a display name with an IconUrl object. Both getters return their stored references and may
 * return null.
 */
package com.dalterex.news.common.bean;

public class BottomIcon {
    private String name;
    private IconUrl url;

    public String getName() {
        return name;
    }

    public IconUrl getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(IconUrl url) {
        this.url = url;
    }
}
