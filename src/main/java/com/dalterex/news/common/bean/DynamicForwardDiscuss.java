/*
 * Describes a forwarded or discussed post: author, text, media fields, a status value and a link
 * back to the original through origin_id and origin_info. Every accessor passes its value through
 * with no defaults, so unlike DynamicNewsInfo.getTitle, getTitle here can return null, and
 * getContent can too.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class DynamicForwardDiscuss {
    private DynamicUserInfo base_info;
    private String content;
    private boolean creator_flag;
    private int id;
    private int img_flag;
    /**
     * Width and height are plain ints with no check, so 0 or negative values pass through; code
     * that divides one by the other to get an aspect ratio has to guard against a zero divisor.
     */
    private int media_height;
    private int media_width;
    private int obj_type;
    /**
     * origin_id and origin_info are set independently, and nothing keeps this id in step with the
     * data inside origin_info.
     */
    private int origin_id;
    private OriginInfo origin_info;
    /**
     * Declared as List rather than ArrayList as in DynamicBean and DiscussInfo, so any List
     * implementation is accepted, and the getter returns that same instance.
     */
    private List<String> thumbnail;
    private String title;
    private int valid;
    private String video_url;

    public DynamicUserInfo getBase_info() {
        return base_info;
    }

    public void setBase_info(DynamicUserInfo base_info) {
        this.base_info = base_info;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isCreator_flag() {
        return creator_flag;
    }

    public void setCreator_flag(boolean creator_flag) {
        this.creator_flag = creator_flag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImg_flag() {
        return img_flag;
    }

    public void setImg_flag(int img_flag) {
        this.img_flag = img_flag;
    }

    public int getMedia_height() {
        return media_height;
    }

    public void setMedia_height(int media_height) {
        this.media_height = media_height;
    }

    public int getMedia_width() {
        return media_width;
    }

    public void setMedia_width(int media_width) {
        this.media_width = media_width;
    }

    public int getObj_type() {
        return obj_type;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public int getOrigin_id() {
        return origin_id;
    }

    public void setOrigin_id(int origin_id) {
        this.origin_id = origin_id;
    }

    public OriginInfo getOrigin_info() {
        return origin_info;
    }

    public void setOrigin_info(OriginInfo origin_info) {
        this.origin_info = origin_info;
    }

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

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
