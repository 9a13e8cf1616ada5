/*
 * Holds two string ids that are stored and returned unchanged; each getter returns null until its
 * setter has been called.
 */
package com.dalterex.news.common.bean;

public class WXBean {

    private String wx_open_id;
    private String wx_union_id;

    public String getWx_open_id() {
        return wx_open_id;
    }

    public String getWx_union_id() {
        return wx_union_id;
    }

    public void setWx_open_id(String wx_open_id) {
        this.wx_open_id = wx_open_id;
    }

    public void setWx_union_id(String wx_union_id) {
        this.wx_union_id = wx_union_id;
    }
}
