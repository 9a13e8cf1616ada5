package com.dalterex.news.common.bean;

import java.io.Serializable;

public class FeNewsDownload implements Serializable {
    private long id;
    private String name;
    private String url;
    private String type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public FeNewsDownload() {
    }

    public FeNewsDownload(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
