/*
 * Holds one reply comment: commenter id and name, content, creation time, id, ip_address, the
 * target user's id and name, and a lookMore flag. The name, content and target-name getters map
 * null to an empty string, and getIp_address formats its value for display rather than returning
 * the raw field.
 */
package com.dalterex.news.common.bean;

import android.text.TextUtils;

public class SecondComment {
    private int commentor_id;
    private String commentor_name;
    private String content;
    private long create_time;
    private int id;
    private String ip_address;
    private int target_user_id;
    private String target_user_name;
    /**
     * Defaults to false; only setLookMore changes it.
     */
    private boolean lookMore;

    public int getCommentor_id() {
        return commentor_id;
    }

    public String getCommentor_name() {
        return commentor_name == null ? "" : commentor_name;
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
     * TextUtils.isEmpty is true for both null and a zero-length string, so either gives "";
     * otherwise the stored text gets a fixed suffix ending in a space, so callers can put it
     * straight before other text without adding a separator.
     */
    public String getIp_address() {
        if(TextUtils.isEmpty(ip_address)){
            return "";
        }else{
            return ip_address + "网友 ";
        }
    }

    public int getTarget_user_id() {
        return target_user_id;
    }

    public String getTarget_user_name() {
        return target_user_name == null ? "" : target_user_name;
    }

    public boolean isLookMore() {
        return lookMore;
    }

    public void setCommentor_id(int commentor_id) {
        this.commentor_id = commentor_id;
    }

    public void setCommentor_name(String commentor_name) {
        this.commentor_name = commentor_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setLookMore(boolean lookMore) {
        this.lookMore = lookMore;
    }

    public void setTarget_user_id(int target_user_id) {
        this.target_user_id = target_user_id;
    }

    public void setTarget_user_name(String target_user_name) {
        this.target_user_name = target_user_name;
    }
}
