/*
 * One item of a feed list: author info, text, counters, timestamps, media size and several
 * optional DynamicNewsInfo payloads (news, open news, comment, flash and video). Most accessors
 * pass fields through unchanged. A few derived getters pick the first non-null payload in a fixed
 * order, so one item can be rendered whichever payload the server filled. getContent,
 * getIp_address and getTitle replace null with "", and getIpAddress formats the address for
 * display.
 */
package com.dalterex.news.common.bean;

import android.text.TextUtils;

import java.util.ArrayList;

public class DynamicBean {

    private DynamicUserInfo base_info;
    private int blacklist_status;
    private int comment_count;
    private DynamicNewsInfo comment_info;
    private String content;
    private int content_id;
    private long create_time;
    private DynamicNewsInfo flash_info;
    private int id;
    private int img_flag;
    private String ip_address;

    /**
     * The setter sits above the field it writes; Java lets a method use a field declared later in
     * the class, so this order has no effect.
     */
    public void setIs_followed(boolean is_followed) {
        this.is_followed = is_followed;
    }

    private boolean is_followed;
    /**
     * A boolean here, whereas DiscussComment keeps its praise state as an int.
     */
    private boolean is_praise;
    private int media_height;
    private int media_width;
    private DynamicNewsInfo news_info;
    private int obj_id;
    private int obj_type;
    private DynamicNewsInfo open_news_info;
    private int parent_id;
    private int praise_count;
    private long pub_time;
    private int share_count;
    /**
     * Held as long like the two timestamps, so values above Integer.MAX_VALUE are kept without
     * truncation.
     */
    private long sort_id;
    private DynamicCommentData subcomment;
    private ArrayList<String> thumbnail;
    private String title;
    private String ukey;

    /**
     * Declared ahead of its field, like setIs_followed; nothing depends on this order.
     */
    public void setLast(boolean last) {
        this.last = last;
    }

    private boolean last;
    private int valid;
    private DynamicNewsInfo video_info;
    private String video_url;



    public DynamicUserInfo getBase_info() {
        return base_info;
    }

    public void setBase_info(DynamicUserInfo base_info) {
        this.base_info = base_info;
    }

    public int getBlacklist_status() {
        return blacklist_status;
    }

    public void setBlacklist_status(int blacklist_status) {
        this.blacklist_status = blacklist_status;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public DynamicNewsInfo getComment_info() {
        return comment_info;
    }

    public void setComment_info(DynamicNewsInfo comment_info) {
        this.comment_info = comment_info;
    }

    public String getContent() {
        if (content == null) {
            return "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public DynamicNewsInfo getFlash_info() {
        return flash_info;
    }

    public void setFlash_info(DynamicNewsInfo flash_info) {
        this.flash_info = flash_info;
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

    /**
     * Raw address, with only null mapped to ""; the same field "X" gives "X" here but the
     * separator, a fixed prefix and "X" from getIpAddress.
     */
    public String getIp_address() {
        if (ip_address == null) {
            return "";
        }
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getIpAddress() {
        // isEmpty treats null and "" alike, so an empty address yields "" instead of a bare
        // separator and prefix.
        if (TextUtils.isEmpty(ip_address)) {
            return "";
        }
        return " · 来自" + ip_address;
    }


    public boolean isIs_followed() {
        return is_followed;
    }

    public boolean isIs_praise() {
        return is_praise;
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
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

    public DynamicNewsInfo getNews_info() {
        return news_info;
    }

    public void setNews_info(DynamicNewsInfo news_info) {
        this.news_info = news_info;
    }

    public int getObj_id() {
        return obj_id;
    }

    public void setObj_id(int obj_id) {
        this.obj_id = obj_id;
    }

    /**
     * 评论、转发当作新闻处理
     */
    public DynamicNewsInfo getNewsinfo() {
        // Order is open_news_info, then news_info, then comment_info: with only comment_info set,
        // the comment payload is returned, and with all three null the result is null, so callers
        // must null-check; flash_info and video_info are never consulted.
        return open_news_info != null ? open_news_info : news_info != null ? news_info : comment_info;
    }


    public int getObj_type() {
        return obj_type;
    }


    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public DynamicNewsInfo getOpen_news_info() {
        return open_news_info;
    }

    public void setOpen_news_info(DynamicNewsInfo open_news_info) {
        this.open_news_info = open_news_info;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public long getPub_time() {
        return pub_time;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public int getShare_count() {
        return share_count;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public long getSort_id() {
        return sort_id;
    }

    public void setSort_id(long sort_id) {
        this.sort_id = sort_id;
    }

    public DynamicCommentData getSubcomment() {
        return subcomment;
    }

    public void setSubcomment(DynamicCommentData subcomment) {
        this.subcomment = subcomment;
    }

    public ArrayList<String> getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(ArrayList<String> thumbnail) {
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

    public String getUkey() {
        return ukey;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public boolean isLast() {
        return last;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public DynamicNewsInfo getVideo_info() {
        return video_info;
    }

    public void setVideo_info(DynamicNewsInfo video_info) {
        this.video_info = video_info;
    }

    public DynamicNewsInfo getVideoInfo() {
        // video_info wins; when it is null comment_info stands in, and the result is null only
        // when both are null.
        return video_info == null ? comment_info : video_info;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public DynamicNewsInfo getNewsFlashInfo() {
        // flash_info first, then news_info; unlike getNewsinfo, open_news_info and comment_info
        // are ignored, so an item with only open_news_info set returns null here.
        return flash_info != null ? flash_info : news_info;
    }


}
