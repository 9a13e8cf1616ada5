/*
 * Payload type behind every optional content slot of DynamicBean (news, open news, comment, flash
 * and video): author, ids, media size, origin link, subscription and source fields, thumbnails,
 * title and video URL. Only getTitle replaces null with ""; all other accessors pass values
 * through unchanged. toString reports a subset of the fields.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class DynamicNewsInfo {
    private DynamicUserInfo base_info;
    /**
     * comment_id and id are separate plain ints with no check between them; either stays 0 if the
     * server omits it.
     */
    private int comment_id;
    private String content;
    private boolean creator_flag;
    private int id;
    private int img_flag;
    private int media_height;
    private int media_width;
    private int obj_type;
    private int origin_id;
    private OriginInfo origin_info;
    /**
     * The subscription and source fields also exist on DynamicUserInfo, and nothing here keeps the
     * two copies in step.
     */
    private int subscribe_flag;
    private int subscribe_id;
    private int source_id;
    private int source_type;
    private List<String> thumbnail;
    private String title;
    private String ukey;
    private int valid;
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

    public int getSubscribe_flag() {
        return subscribe_flag;
    }

    public void setSubscribe_flag(int subscribe_flag) {
        this.subscribe_flag = subscribe_flag;
    }

    public int getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(int subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public List<String> getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(List<String> thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        // The null-to-"" mapping is in the getter only; toString reads the field directly, so a
        // null title prints as title='null'.
        if (title == null) {
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUkey() {
        return ukey;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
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

    @Override
    public String toString() {
        // Only id, valid, img_flag, ukey, title, thumbnail and subscribe_flag appear; string
        // concatenation prints null fields as "null" and the thumbnail list through its own
        // toString inside quotes, e.g. thumbnail='[a, b]'.
        return "DynamicNewsInfo{" +
                "id=" + id +
                ", valid=" + valid +
                ", img_flag=" + img_flag +
                ", ukey='" + ukey + '\'' +
                ", title='" + title + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", subscribe_flag=" + subscribe_flag +
                '}';
    }
}
