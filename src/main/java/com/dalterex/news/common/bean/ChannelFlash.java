package com.dalterex.news.common.bean;

import java.io.Serializable;

public class ChannelFlash implements Serializable {
    private long id;
    private long post_at;
    private int level;
    private String content;
    private String title;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPost_at() {
        return post_at;
    }

    public void setPost_at(long post_at) {
        this.post_at = post_at;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
