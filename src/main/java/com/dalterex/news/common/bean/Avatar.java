/*
 * Pairs a user id with an avatar string. getUser_avatar returns "" for null, and user_id reads as
 * 0 when unset.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class Avatar implements Serializable{

    private String user_avatar;
    private int user_id;

    public String getUser_avatar() {
        return user_avatar != null ? user_avatar : "";
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
