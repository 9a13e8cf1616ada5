/*
 * Groups search results by kind into eight lists: wiki, topic, video, live, comment, news,
 * livebroadcast and sub. Each list is returned as stored, so any of them may be null rather than
 * empty when never set, and callers should check before iterating. wiki has a getter but no
 * setter.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class Search {
    private List<Wiki> wiki;
    private List<SearchTopic> topic;//内容
    private List<SearchVideo> video;//视频
    private List<SearchLive> live;//快讯
    private List<DynamicBean> comment;//动态

    private List<News> news;//文章
    private List<LiveBean> livebroadcast;//直播
    private List<SubscribeInfo> sub;//订阅

    /**
     * Returns the list object itself, so changes made through it change this bean's list.
     */
    public List<DynamicBean> getComment() {
        return comment;
    }

    public List<SearchLive> getLive() {
        return live;
    }

    public List<LiveBean> getLivebroadcast() {
        return livebroadcast;
    }

    public List<News> getNews() {
        return news;
    }

    public List<SubscribeInfo> getSub() {
        return sub;
    }

    public List<SearchTopic> getTopic() {
        return topic;
    }

    public List<SearchVideo> getVideo() {
        return video;
    }

    public void setComment(List<DynamicBean> comment) {
        this.comment = comment;
    }

    public void setLive(List<SearchLive> live) {
        this.live = live;
    }

    public void setLivebroadcast(List<LiveBean> livebroadcast) {
        this.livebroadcast = livebroadcast;
    }

    public void setNews(List<News> news) {
        this.news = news;
    }

    public void setSub(List<SubscribeInfo> sub) {
        this.sub = sub;
    }

    public void setTopic(List<SearchTopic> topic) {
        this.topic = topic;
    }

    public void setVideo(List<SearchVideo> video) {
        this.video = video;
    }

    public List<Wiki> getWiki() {
        return wiki;
    }
}
