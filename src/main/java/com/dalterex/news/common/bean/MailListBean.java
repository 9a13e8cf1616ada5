package com.dalterex.news.common.bean;

import java.io.Serializable;

/**
 * One row of a fans or follow list: the account it stands for, whether the user follows it and
 * its blacklist state (1 or 2 means blocked).
 */
public class MailListBean implements Serializable {
    private int source_id;
    private int source_type;
    private int subscribe_id;
    private String name;
    private String avatar;
    private int level;
    private String identify_type;
    private boolean is_follow;
    private int blacklist_status;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getIdentify_type() {
        return identify_type;
    }

    public void setIdentify_type(String identify_type) {
        this.identify_type = identify_type;
    }

    public boolean getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public int getBlacklist_status() {
        return blacklist_status;
    }

    public void setBlacklist_status(int blacklist_status) {
        this.blacklist_status = blacklist_status;
    }
}
