/*
 * One news entry in a subscription feed: text, image size and URLs, object id and type, origin,
 * publish time, title, link and an isLast marker. getImg_flag, getImg_thum_url and getTitle
 * replace null with "", while content, origin, thumbnail and url come back as stored. It shares
 * most fields with SubscribeContent but has no counts or praise flag, and adds img_flag and
 * isLast.
 */
package com.dalterex.news.common.bean;

public class SubscribeNews {

    /**
     * content :
     * height : 960
     * img_flag :
     * img_thum_url :
     * origin :
     * pub_time : 0
     * title :
     * url :
     * width : 1280
     */

    private String content;
    private int height;
    private String img_flag;
    private String img_thum_url;
    /**
     * obj_id and obj_type are absent from the sample comment but are carried like the other
     * fields.
     */
    private long obj_id;
    private int obj_type;
    private String origin;
    private long pub_time;
    private String thumbnail;
    private String title;
    private String url;
    private int width;
    /**
     * Absent from the sample keys; it is set through setLast, read with isLast, and false by
     * default.
     */
    private boolean isLast;

    /**
     * No null guard here, unlike getTitle, so an unset content field yields null.
     */
    public String getContent() {
        return content;
    }

    public int getHeight() {
        return height;
    }

    public String getImg_flag() {
        return null == img_flag ? "" : img_flag;
    }

    public String getImg_thum_url() {
        return null == img_thum_url ? "" : img_thum_url;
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

    public long getPub_time() {
        return pub_time;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImg_flag(String img_flag) {
        this.img_flag = img_flag;
    }

    public void setImg_thum_url(String img_thum_url) {
        this.img_thum_url = img_thum_url;
    }

    public void setLast(boolean last) {
        isLast = last;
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

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
