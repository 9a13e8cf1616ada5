/*
 * Serializable pair of an id and an avatar string, with getters, setters and two constructors.
 */
package com.dalterex.news.common.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 点赞着的ID及头像
 */
public class Praiser implements Serializable {

    private String praiser_avatar;
    private int praiser_id;

    public String getPraiser_avatar() {
        return praiser_avatar == null ? "" : praiser_avatar;
    }

    public int getPraiser_id() {
        return praiser_id;
    }

    public void setPraiser_avatar(String praiser_avatar) {
        this.praiser_avatar = praiser_avatar;
    }

    public void setPraiser_id(int praiser_id) {
        this.praiser_id = praiser_id;
    }

    public Praiser(){

    }

    public Praiser(int praiser_id, String praiser_avatar) {
        this.praiser_id = praiser_id;
        this.praiser_avatar = praiser_avatar;
    }

    @Override
    public String toString() {
        // TextUtils.isEmpty is true for both null and "", and either case yields the fixed
        // placeholder string, while getPraiser_avatar returns "" in those cases; so new Praiser(1,
        // null) prints the placeholder but reads back "" from the getter.
        return TextUtils.isEmpty(praiser_avatar) ? "http://avatarisnullorempty.png" : praiser_avatar;
    }
}
