package com.dalterex.news.common.bean;

import java.util.List;
import java.io.Serializable;

public class NewsData implements Serializable {
    private ChoiceTopicData topic;
    private News news;
    private String template_name;
    private long pub_time;
    private String thumbnail;
    private String img_url;
    private String video;
    private int contentType;
    private String title;
    private long news_id;
    private String img_flag;
    private String audioUrl;
    private String origin;
    private String content;
    private long id;
    private List<NewsFour> newsList;
    private List<NewsFour> flashList;

    public ChoiceTopicData getTopic() {
        return topic;
    }

    public void setTopic(ChoiceTopicData topic) {
        this.topic = topic;
    }

    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public long getPub_time() {
        return pub_time;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getNews_id() {
        return news_id;
    }

    public void setNews_id(long news_id) {
        this.news_id = news_id;
    }

    public String getImg_flag() {
        return img_flag;
    }

    public void setImg_flag(String img_flag) {
        this.img_flag = img_flag;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<NewsFour> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsFour> newsList) {
        this.newsList = newsList;
    }

    public List<NewsFour> getFlashList() {
        return flashList;
    }

    public void setFlashList(List<NewsFour> flashList) {
        this.flashList = flashList;
    }
}
