/*
 * One item of subscribed content: counts, image size and URLs, object id and type, origin, publish
 * time, title, key, link and a praise flag. Three text getters, for content, image thumb URL and
 * title, turn null into "" so callers can show them without a null check. Every other getter
 * returns its field unchanged, so origin, thumbnail, ukey and url may still be null.
 */
package com.dalterex.news.common.bean;

/**
 * 订阅 具体内容data
 */
public class SubscribeContent {

    /**
     * comment_count :
     * content :
     * height :
     * img_thum_url :
     * obj_id : 6414996
     * obj_type : 1
     * origin :
     * praise_count :
     * pub_time :
     * thumbnail :
     * title :
     * ukey :
     * url :
     * width :
     */

    private int comment_count;
    private String content;
    private int height;
    private String img_thum_url;
    private long obj_id;
    private int obj_type;
    private String origin;
    private int praise_count;
    /**
     * Held as a long, unlike the int counts; this class does not fix its unit.
     */
    private long pub_time;
    private String thumbnail;
    private String title;
    private String ukey;
    private String url;
    private int width;
    /**
     * Absent from the sample comment above; an int flag with a getter and setter like the others.
     */
    private int is_praise;

    public int getComment_count() {
        return comment_count;
    }

    public String getContent() {
        // Null becomes ""; an empty string that was set is returned as is, and other text is
        // untouched.
        return null==content?"":content;
    }

    public int getHeight() {
        return height;
    }

    public String getImg_thum_url() {
        return null==img_thum_url?"":img_thum_url;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public long getObj_id() {
        return obj_id;
    }

    public int getObj_type() {
        return obj_type;
    }

    public String getOrigin() {
        return origin;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public long getPub_time() {
        return pub_time;
    }

    /**
     * Unlike getImg_thum_url, this getter has no null guard.
     */
    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return null==title?"":title;
    }

    public String getUkey() {
        return ukey;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImg_thum_url(String img_thum_url) {
        this.img_thum_url = img_thum_url;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setObj_id(long obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
