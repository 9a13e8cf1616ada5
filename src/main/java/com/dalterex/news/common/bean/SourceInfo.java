/*
 * Profile details for a content source: avatar images, identity labels, level, ids, a follow flag,
 * a summary, an IP-region text and a creation time. Besides plain accessors, two helpers build
 * display prefixes by appending a separator dot to a non-empty label. A caller can therefore
 * concatenate the prefixes ahead of other text without ending up with a dangling dot when a label
 * is absent.
 */
package com.dalterex.news.common.bean;

import android.text.TextUtils;

public class SourceInfo {

    /**
     * identify_name : 自媒体
     * identify_type : 自媒体
     * is_follow : false
     * level : 1
     * source_id : 1
     * source_type : 1
     * subscribe_id : 1
     */

    private String avatar;
    private String avatar_addr;
    private String identify_name;
    private String identify_type;
    /**
     * Boolean here, whereas Source keeps its follow flag as an int; the accessor is therefore
     * named isIs_follow.
     */
    private boolean is_follow;
    private int level;
    private String name;
    private int source_id;
    private int source_type;
    private int subscribe_id;
    /**
     * Returned as stored, possibly null.
     */
    private String summary;
    private String ip_address;
    /**
     * A long, unlike the int ids; this class does not fix its unit.
     */
    private long create_time;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_addr() {
        return avatar_addr;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either gives ""; any other name gets " · "
     * appended, and the caller supplies the text that follows.
     */
    public String getIdentifyNameDot() {
        return TextUtils.isEmpty(identify_name) ? "" : (identify_name + " · ");
    }

    /** Same form as getIdentifyNameDot: "广东" becomes "广东 · ", a missing address gives "". */
    public String getIpAddressDot() {
        return TextUtils.isEmpty(ip_address) ? "" : (ip_address + " · ");
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getIdentify_name() {
        return identify_name;
    }

    public String getIdentify_type() {
        return identify_type;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Unlike getIdentifyNameDot, returns the raw field, which may be null.
     */
    public String getName() {
        return name;
    }

    public int getSource_id() {
        return source_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public int getSubscribe_id() {
        return subscribe_id;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_addr(String avatar_addr) {
        this.avatar_addr = avatar_addr;
    }

    public void setIdentify_name(String identify_name) {
        this.identify_name = identify_name;
    }

    public void setIdentify_type(String identify_type) {
        this.identify_type = identify_type;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public void setSubscribe_id(int subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
