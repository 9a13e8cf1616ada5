package com.dalterex.news.common.bean;

import java.io.Serializable;

public class Wiki implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
