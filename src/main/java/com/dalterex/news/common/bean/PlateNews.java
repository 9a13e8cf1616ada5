/*
 * Holds one item of a plate list: an object id and type code, a title, an image and a video URL
 * string, a publish time and an image size. Only getImg_flag maps null to ""; the other String
 * getters return null when unset.
 */
package com.dalterex.news.common.bean;

public class PlateNews {

    private int height;
    private String img_flag;
    private String img_url;
    /**
     * A long, unlike the int id fields in OriginInfo, so ids above Integer.MAX_VALUE fit.
     */
    private long obj_id;
    private int obj_type;
    private String orign;
    private long pub_time;
    private String title;
    private String video_url;
    /**
     * Width and height start at 0 and are not checked.
     */
    private int width;

    public int getHeight() {
        return height;
    }

    public String getImg_flag() {
        return img_flag == null ? "" : img_flag;
    }

    public String getImg_url() {
        return img_url;
    }

    public long getObj_id() {
        return obj_id;
    }

    public int getObj_type() {
        return obj_type;
    }

    /**
     * The field is spelled orign and the accessors keep that spelling, while NewsDetail uses
     * origin for its field.
     */
    public String getOrign() {
        return orign;
    }

    public long getPub_time() {
        return pub_time;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImg_flag(String img_flag) {
        this.img_flag = img_flag;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setObj_id(long obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public void setOrign(String orign) {
        this.orign = orign;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
