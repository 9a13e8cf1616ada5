/*
 * Records one coin gift sent to another user: the target's id, name and avatar, the amount, the
 * send time and whether the target is followed. Every String getter maps null to "", including the
 * amount, which is held as a String rather than a number.
 */
package com.dalterex.news.common.bean;

public class Gift {
    //被赞人的id
    private int target_user_id;
    //被赞人的名字
    private String target_user_name;
    //被赞人的头像
    private String target_user_avatar;
    //赠送彩币数量
    private String integration;
    //赠送时间
    private long create_time;
    //关注
    private boolean is_follow;

    public int getTarget_user_id() {
        return target_user_id;
    }

    public void setTarget_user_id(final int target_user_id) {
        this.target_user_id = target_user_id;
    }

    public String getTarget_user_name() {
        return target_user_name == null ? "" : target_user_name;
    }

    public void setTarget_user_name(final String target_user_name) {
        this.target_user_name = target_user_name;
    }

    public String getTarget_user_avatar() {
        return target_user_avatar == null ? "" : target_user_avatar;
    }

    public void setTarget_user_avatar(final String target_user_avatar) {
        this.target_user_avatar = target_user_avatar;
    }

    /**
     * Returned as text, "" when unset, so a caller adding up gifts must parse it first and handle
     * the empty case.
     */
    public String getIntegration() {
        return integration == null ? "" : integration;
    }

    public void setIntegration(final String integration) {
        this.integration = integration;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(final long create_time) {
        this.create_time = create_time;
    }

    /**
     * Named isIs_follow after the field is_follow; with setIs_follow it forms the bean property
     * is_follow.
     */
    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(final boolean is_follow) {
        this.is_follow = is_follow;
    }
}
