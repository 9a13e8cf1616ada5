/*
 * Pairs a time string with a list of Content entries. getContent returns null until a list is set,
 * with no empty-list default.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

public class WidgetListBean implements Serializable {

    private String time;
    private List<Content> content;

    public List<Content> getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
