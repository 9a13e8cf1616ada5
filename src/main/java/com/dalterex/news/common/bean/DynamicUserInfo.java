/*
 * Author details attached to feed items: avatar, name, identity fields, level, source and
 * subscription ids and user id. getIdentify_type and getName return "" for null, while getAvatar
 * and getIdentify_name return the raw field and may yield null, so callers of those two need their
 * own null check. The remaining accessors pass int values through unchanged.
 */
package com.dalterex.news.common.bean;

public class DynamicUserInfo {
    private String avatar;
    private String identify_name;
    private String identify_type;
    private int level;
    private String name;
    private int source_id;
    private int source_type;
    private int subscribe_id;
    private int user_id;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIdentify_name() {
        return identify_name;
    }

    public void setIdentify_name(String identify_name) {
        this.identify_name = identify_name;
    }

    public String getIdentify_type() {
        // Mapping null to "" lets callers compare the result with equals without first checking
        // for null.
        if (identify_type == null) {
            return "";
        }
        return identify_type;
    }

    public void setIdentify_type(String identify_type) {
        this.identify_type = identify_type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getName() {
        if (name == null) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(int subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
