/*
 * Holds the fields of one news item as a mutable, Serializable bean with one getter and one setter
 * per field and no other logic. Each String getter turns a null field into "", so callers reading
 * text never see null. The three object getters (source, subscribe, user tag) and every number and
 * boolean getter return the stored value as is. Fields left unset read as 0, false, "" or null.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field makes streams written before the change fail to read back.
 * Serializing an instance with a non-null Source, Subscribe or UserTag also needs those types to
 * be Serializable.
 */
public class NewsDetail implements Serializable {

    private int blacklist_status;
    private int comment_count;
    private int flower_count;
    private String img_flag;
    private String images;
    private boolean is_femorning;
    private int is_liked;
    private String listen_content;
    /**
     * Stored as a short, so a value held in an int must be cast before setListen_status, and
     * anything outside -32768..32767 wraps.
     */
    private short listen_status;
    private long news_id;
    private String news_url;
    private String origin;
    /**
     * Kept as a long with no unit conversion in this class; getPub_time returns exactly what
     * setPub_time stored.
     */
    private long pub_time;
    private Source source;
    private Subscribe subscribe;
    private String summary;
    private String title;
    private String ukey;
    private String audioUrl;
    private UserTag user_tag;
    private int view_count;

    public String getAudioUrl() {
        // Null-to-empty guard: with audioUrl never set this returns "", so callers can test
        // isEmpty() without a null check, while the setter still stores null as given.
        return audioUrl == null ? "" : audioUrl;
    }

    public int getBlacklist_status() {
        return blacklist_status;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getFlower_count() {
        return flower_count;
    }

    public String getImages() {
        return images == null ? "" : images;
    }

    public String getImg_flag() {
        return img_flag == null ? "" : img_flag;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public String getListen_content() {
        return listen_content == null ? "" : listen_content;
    }

    public short getListen_status() {
        return listen_status;
    }

    public long getNews_id() {
        return news_id;
    }

    public String getNews_url() {
        return news_url == null ? "" : news_url;
    }

    public String getOrigin() {
        return origin == null ? "" : origin;
    }

    public long getPub_time() {
        return pub_time;
    }

    public Source getSource() {
        // Unlike the String getters this one has no null guard and returns null until setSource is
        // called; the same holds for getSubscribe and getUser_tag.
        return source;
    }

    public Subscribe getSubscribe() {
        return subscribe;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUkey() {
        return ukey == null ? "" : ukey;
    }

    public UserTag getUser_tag() {
        return user_tag;
    }

    public int getView_count() {
        return view_count;
    }

    /**
     * Named isIs_femorning because the field is a boolean, while the setter keeps the set prefix.
     */
    public boolean isIs_femorning() {
        return is_femorning;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setBlacklist_status(int blacklist_status) {
        this.blacklist_status = blacklist_status;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setFlower_count(int flower_count) {
        this.flower_count = flower_count;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setImg_flag(String img_flag) {
        this.img_flag = img_flag;
    }

    public void setIs_femorning(boolean is_femorning) {
        this.is_femorning = is_femorning;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public void setListen_content(String listen_content) {
        this.listen_content = listen_content;
    }

    public void setListen_status(short listen_status) {
        this.listen_status = listen_status;
    }

    public void setNews_id(long news_id) {
        this.news_id = news_id;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public void setSubscribe(Subscribe subscribe) {
        this.subscribe = subscribe;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public void setUser_tag(UserTag user_tag) {
        this.user_tag = user_tag;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }
}
