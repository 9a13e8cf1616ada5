/*
 * Video payload: author, comment id, item id, media size, origin string, thumbnails, title, a
 * status value and the video URL. Unlike DynamicNewsInfo and DynamicForwardDiscuss, it keeps the
 * origin as a plain String rather than origin_id plus OriginInfo, and DynamicBean's video_info
 * field is typed as DynamicNewsInfo, not this class. Only getTitle replaces null with "".
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class DynamicVideoInfo {
    private DynamicUserInfo base_info;
    private int comment_id;
    private boolean creator_flag;
    private int id;
    /**
     * Width and height are plain ints with no range check; 0 passes through as is.
     */
    private int media_height;
    private int media_width;
    private String origin;
    private List<String> thumbnail;
    private String title;
    private int valid;
    /**
     * Stored and returned unchanged, so the getter yields null when no URL was set.
     */
    private String video_url;

    public DynamicUserInfo getBase_info() {
        return base_info;
    }

    public void setBase_info(DynamicUserInfo base_info) {
        this.base_info = base_info;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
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

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public List<String> getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(List<String> thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        if (title == null) {
            return "";
        }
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
