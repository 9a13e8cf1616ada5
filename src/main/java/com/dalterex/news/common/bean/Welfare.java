/*
 * Holds one entry with ids, several text fields, an expiry flag, a publication time and a
 * JumpUrlAndroid object. getJump_page, getJump_type, getTag and getTitle map null to "", and
 * getBtn_text maps null to a fixed default label. getImage_url, getWeb_url and getJump_url_android
 * return their fields as stored, so they can return null.
 */
package com.dalterex.news.common.bean;

public class Welfare {

    private int product_id;
    private String jump_page;
    private String title;
    private String web_url;
    private String tag;
    private String jump_type;
    /**
     * is_expired is an int, not a boolean; the setter stores any number given, and the value reads
     * 0 until set.
     */
    private int is_expired;
    private int welfare_id;
    private String btn_text;
    private String image_url;
    private long pub_time;

    /**
     * Stored and returned as the same reference with no null default, so callers that read its
     * contents must handle null.
     */
    private JumpUrlAndroid jump_url_android;

    /**
     * Only null triggers the default label. An empty btn_text is returned as "", so a caller that
     * wants the label for blank text must check for that itself.
     */
    public String getBtn_text() {
        return null != btn_text ? btn_text : "查看详情";
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_expired() {
        return is_expired;
    }

    public String getJump_page() {
        return null != jump_page ? jump_page : "";
    }

    public String getJump_type() {
        return null != jump_type ? jump_type : "";
    }

    public JumpUrlAndroid getJump_url_android() {
        return jump_url_android;
    }

    public int getProduct_id() {
        return product_id;
    }

    public long getPub_time() {
        return pub_time;
    }

    public String getTag() {
        return null != tag ? tag : "";
    }

    public String getTitle() {
        return null != title ? title : "";
    }

    public String getWeb_url() {
        return web_url;
    }

    public int getWelfare_id() {
        return welfare_id;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_expired(int is_expired) {
        this.is_expired = is_expired;
    }

    public void setJump_page(String jump_page) {
        this.jump_page = jump_page;
    }

    public void setJump_type(String jump_type) {
        this.jump_type = jump_type;
    }

    public void setJump_url_android(JumpUrlAndroid jump_url_android) {
        this.jump_url_android = jump_url_android;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public void setWelfare_id(int welfare_id) {
        this.welfare_id = welfare_id;
    }
}
