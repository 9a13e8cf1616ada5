package com.dalterex.news.common.bean;

import java.io.Serializable;

public class ChoiceComment implements Serializable {
    private String content;
    private String name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
