/*
 * Mutable holder for one origin item: a DynamicUserInfo, text fields, media size, id and flag
 * ints, and a list of thumbnail strings. Only getOrigin_type turns null into ""; every other
 * getter, including getThumbnail and getBase_info, returns null when the field was never set, so
 * callers must check before use.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class OriginInfo {
    private DynamicUserInfo base_info;
    private String content;
    /**
     * An int here, whereas NewsDetail and PlateNews keep a field of the same name as a String, so
     * values cannot be copied between them without conversion.
     */
    private int img_flag;
    /**
     * Height and width are plain ints with no check against zero or negative values; any ratio
     * computed from them must guard against 0 itself, which is also their value when unset.
     */
    private int media_height;
    private int media_width;
    private int origin_id;
    private String origin_type;
    private int subscribe_flag;
    private List<String> thumbnail;
    private String title;
    private String ukey;
    private int valid;
    private String video_url;

    public DynamicUserInfo getBase_info() {
        return base_info;
    }

    public String getContent() {
        return content;
    }

    public int getImg_flag() {
        return img_flag;
    }

    public int getMedia_height() {
        return media_height;
    }

    public int getMedia_width() {
        return media_width;
    }

    public int getOrigin_id() {
        return origin_id;
    }

    public String getOrigin_type() {
        // The one null guard in this class: an unset origin_type reads as "", so calling equals on
        // the result cannot throw.
        return origin_type == null ? "" : origin_type;
    }

    public int getSubscribe_flag() {
        return subscribe_flag;
    }

    public List<String> getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getUkey() {
        return ukey;
    }

    public int getValid() {
        return valid;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setBase_info(DynamicUserInfo base_info) {
        this.base_info = base_info;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg_flag(int img_flag) {
        this.img_flag = img_flag;
    }

    public void setMedia_height(int media_height) {
        this.media_height = media_height;
    }

    public void setMedia_width(int media_width) {
        this.media_width = media_width;
    }

    public void setOrigin_id(int origin_id) {
        this.origin_id = origin_id;
    }

    public void setOrigin_type(String origin_type) {
        this.origin_type = origin_type;
    }

    public void setSubscribe_flag(int subscribe_flag) {
        this.subscribe_flag = subscribe_flag;
    }

    /**
     * Stores the list reference as passed, so later changes to that list are seen through
     * getThumbnail.
     */
    public void setThumbnail(List<String> thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

}
