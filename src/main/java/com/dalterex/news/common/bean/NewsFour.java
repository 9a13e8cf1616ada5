package com.dalterex.news.common.bean;

import java.util.List;
import java.io.Serializable;

/** Sorts newest first: by pub_time, descending, as the feed shows it. */
public class NewsFour implements Serializable, Comparable<NewsFour> {
    private long pub_time;
    private long news_id;
    private ChoiceTopicData topic;
    private int sort_id;
    private String title;
    private News news;
    private String img_flag;
    private String thumbnail;
    private long obj_id;
    private String template_name;
    private int contentType;
    private int obj_type;
    private int is_red;
    private String summary;
    private String audioUrl;
    private String origin;
    private String content;
    private long id;
    private List<String> img_url;
    private String share_img_url;
    private String comment;
    private String video;
    private List<NewsFour> newsList;
    private List<NewsFour> flashList;
    private String live_url;

    public long getPub_time() {
        return pub_time;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public long getNews_id() {
        return news_id;
    }

    public void setNews_id(long news_id) {
        this.news_id = news_id;
    }

    public ChoiceTopicData getTopic() {
        return topic;
    }

    public void setTopic(ChoiceTopicData topic) {
        this.topic = topic;
    }

    public int getSort_id() {
        return sort_id;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public News getNews() {
        return news;
    }

    public void setNews(News news) {
        this.news = news;
    }

    public String getImg_flag() {
        return img_flag;
    }

    public void setImg_flag(String img_flag) {
        this.img_flag = img_flag;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public long getObj_id() {
        return obj_id;
    }

    public void setObj_id(long obj_id) {
        this.obj_id = obj_id;
    }

    public String getTemplate_name() {
        return template_name;
    }

    public void setTemplate_name(String template_name) {
        this.template_name = template_name;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getObj_type() {
        return obj_type;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public int getIs_red() {
        return is_red;
    }

    public void setIs_red(int is_red) {
        this.is_red = is_red;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    public List<String> getImg_url() {
        return img_url;
    }

    public void setImg_url(List<String> img_url) {
        this.img_url = img_url;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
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

    public String getLive_url() {
        return live_url;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    @Override
    public int compareTo(NewsFour o) {
        return Long.compare(o.pub_time, pub_time);
    }
}
