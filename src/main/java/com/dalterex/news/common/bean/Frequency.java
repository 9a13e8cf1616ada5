package com.dalterex.news.common.bean;

import java.io.Serializable;

public class Frequency implements Serializable {
    private String title;
    private String memo;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
