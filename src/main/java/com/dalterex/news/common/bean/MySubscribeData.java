package com.dalterex.news.common.bean;

import java.util.List;
import java.io.Serializable;

public class MySubscribeData implements Serializable {
    private String avatar;
    private SourceInfo base_info;
    private String name;
    private long source_id;
    private int source_type;
    private List<SubscribeInfo> subscribe;
    private List<SubscribeNewsData> subscribe_news;
    private List<SubscribeNews> news_list;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public SourceInfo getBase_info() {
        return base_info;
    }

    public void setBase_info(SourceInfo base_info) {
        this.base_info = base_info;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSource_id() {
        return source_id;
    }

    public void setSource_id(long source_id) {
        this.source_id = source_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public List<SubscribeInfo> getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(List<SubscribeInfo> subscribe) {
        this.subscribe = subscribe;
    }

    public List<SubscribeNewsData> getSubscribe_news() {
        return subscribe_news;
    }

    public void setSubscribe_news(List<SubscribeNewsData> subscribe_news) {
        this.subscribe_news = subscribe_news;
    }

    public List<SubscribeNews> getNews_list() {
        return news_list;
    }

    public void setNews_list(List<SubscribeNews> news_list) {
        this.news_list = news_list;
    }
}
