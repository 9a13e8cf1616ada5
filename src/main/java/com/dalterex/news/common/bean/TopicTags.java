/*
 * Holds four string values that are stored and returned unchanged through plain getters and
 * setters, with no defaults or checks.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class shape,
 * and adding or renaming a field makes earlier serialized instances unreadable.
 */
public class TopicTags implements Serializable {

    private String stock_code;
    private String stock_id;
    private String stock_name;
    private String url;

    public String getStock_code() {
        return stock_code;
    }

    public String getStock_id() {
        return stock_id;
    }

    public String getStock_name() {
        return stock_name;
    }

    public String getUrl() {
        return url;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public void setStock_id(String stock_id) {
        this.stock_id = stock_id;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
