package com.dalterex.news.common.bean;

import java.util.List;
import java.io.Serializable;

public class CaiYouNews implements Serializable {
    private List<String> thumbnail;
    private String title;
    private long newsid;
    private int is_morning;

    public List<String> getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(List<String> thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getNewsid() {
        return newsid;
    }

    public void setNewsid(long newsid) {
        this.newsid = newsid;
    }

    public int getIs_morning() {
        return is_morning;
    }

    public void setIs_morning(int is_morning) {
        this.is_morning = is_morning;
    }
}
