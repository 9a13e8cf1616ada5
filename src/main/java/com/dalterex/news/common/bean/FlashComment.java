/*
 * Holds one comment on a flash news item: author id, name, avatar, content, praise state and
 * count, time, an optional IP region and a list of SecondComment replies. Text getters return ""
 * for null, and getSecondary_comment_list returns an empty list when none is stored, so callers
 * can iterate without null checks. The two IP getters build display labels from the same field
 * with different suffixes.
 */
package com.dalterex.news.common.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FlashComment {
    private int id;    //评论id
    private String  name; //评论人
    private String  avatar; //评论人头像
    private String  content; //评论内容
    private  int commentor_id; //评论人id
    //基础信息
    private SourceInfo base_info;
    private int is_praise;   //是否赞过
    private int praise_count; //赞的数量
    private long create_time;   //评论时间戳
    private String ip_address;

    private List<SecondComment> secondary_comment_list;


    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public SourceInfo getBase_info() {
        return base_info;
    }

    public int getCommentor_id() {
        return commentor_id;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }


    /**
     * A 0/1 style int, not a boolean, returned as stored.
     */
    public int getIs_praise() {
        return is_praise;
    }



    public void setId(final int id) {
        this.id = id;
    }

    public String getIp_address() {
        // Null or empty ip_address gives "", so no stray suffix appears; otherwise 网友 is appended,
        // for example "广东" becomes "广东网友".
        return TextUtils.isEmpty(ip_address) ? "" : ip_address + "网友";
    }

    /**
     * Same check as getIp_address, but appends 网友 followed by a spaced middle dot, for example
     * "广东" becomes "广东网友 · "; with no IP the result is "", so the dot only appears when a region
     * does.
     */
    public String getIpAddressDot() {
        return TextUtils.isEmpty(ip_address) ? "" : ip_address + "网友 · ";
    }

    public void setIp_address(final String ip_address) {
        this.ip_address = ip_address;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setAvatar(final String avatar) {
        this.avatar = avatar;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public void setCommentor_id(final int commentor_id) {
        this.commentor_id = commentor_id;
    }

    public void setBase_info(final SourceInfo base_info) {
        this.base_info = base_info;
    }

    public void setIs_praise(final int is_praise) {
        this.is_praise = is_praise;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setSecondary_comment_list(final List<SecondComment> secondary_comment_list) {
        this.secondary_comment_list = secondary_comment_list;
    }

    public void setPraise_count(final int praise_count) {
        this.praise_count = praise_count;
    }

    public void setCreate_time(final long create_time) {
        this.create_time = create_time;
    }

    public List<SecondComment> getSecondary_comment_list() {
        // When the list is null a new empty ArrayList is returned on each call and is not stored,
        // so adding to it does not change this comment's replies; a stored list is returned
        // itself, so changes to it do stay.
        return secondary_comment_list == null ? new ArrayList<SecondComment>() : secondary_comment_list;
    }
}
