/*
 * Holds one video record: text fields, counters, dimensions, a publication time, a nested
 * SourceInfo and two extra channel ids. The getters for author, img_thum_url, origin, summary,
 * title and url turn null into "". Every other getter returns the field as stored, so getBase_info
 * can return null. Setters copy their argument in without checks, so a null String is stored as
 * null and only its getter hides it.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class Video implements Serializable {

    /**
     * Fixed serialization id. Changing it makes earlier serialized Video objects fail to
     * deserialize. Adding fields under the same id leaves those fields at 0 or null when old data
     * is read.
     */
    private static final long serialVersionUID = 1L;

    private int comment_id;
    private int exclusive;
    private String summary;
    private String img_thum_url;
    private int comment_count;
    private String title;
    private int is_liked;
    private int channel_id;
    /**
     * When non-null, base_info is serialized along with the Video, so its class has to be
     * Serializable or writing the Video throws NotSerializableException.
     */
    private SourceInfo base_info;
    /**
     * pub_time is a long kept exactly as given; the class does no unit conversion or formatting.
     */
    private long pub_time;
    private int is_praise;
    private String origin;
    private int praise_count;
    private int view_count;
    /**
     * height, width and duration are plain ints that read 0 until set, so code that divides by
     * width or height must handle the unset case.
     */
    private int height;
    private String author;
    private int width;
    private int duration;
    private int id;
    private String url;
    private int blacklist_status;
    private int position;

    /**
     * These two channel ids sit apart from the other fields and have only plain accessors; like
     * the other ints, they read 0 until set.
     */
    private int currentChannelID;
    private int needRefreshChannelID;

    public String getAuthor() {
        return null != author ? author : "";
    }

    /**
     * Returns the stored SourceInfo reference itself, not a copy, so changes made through it show
     * in this Video; it is null when never set.
     */
    public SourceInfo getBase_info() {
        return base_info;
    }

    public int getBlacklist_status() {
        return blacklist_status;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getComment_id() {
        return comment_id;
    }

    public int getCurrentChannelID() {
        return currentChannelID;
    }

    public int getDuration() {
        return duration;
    }

    public int getExclusive() {
        return exclusive;
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getImg_thum_url() {
        return null != img_thum_url ? img_thum_url : "";
    }

    public int getIs_liked() {
        return is_liked;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public int getNeedRefreshChannelID() {
        return needRefreshChannelID;
    }

    public String getOrigin() {
        return null != origin ? origin : "";
    }

    public int getPosition() {
        return position;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public long getPub_time() {
        return pub_time;
    }

    public String getSummary() {
        return null != summary ? summary : "";
    }

    public String getTitle() {
        return null != title ? title : "";
    }

    public String getUrl() {
        return null != url ? url : "";
    }

    public int getView_count() {
        return view_count;
    }

    public int getWidth() {
        return width;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBase_info(SourceInfo base_info) {
        this.base_info = base_info;
    }

    public void setBlacklist_status(int blacklist_status) {
        this.blacklist_status = blacklist_status;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setCurrentChannelID(int currentChannelID) {
        this.currentChannelID = currentChannelID;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExclusive(int exclusive) {
        this.exclusive = exclusive;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_thum_url(String img_thum_url) {
        this.img_thum_url = img_thum_url;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setNeedRefreshChannelID(int needRefreshChannelID) {
        this.needRefreshChannelID = needRefreshChannelID;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }

    public void setWidth(int width) {
        this.width = width;
    }

}
