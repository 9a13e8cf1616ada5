/*
 * Serializable holder for jump-target fields: activity path, app id, key, package name, page, qqid
 * and URL. All fields are stored exactly as set. Only getKey turns a null value into an empty
 * string; every other getter can return null, so callers must check those values before use.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class JumpUrlAndroid implements Serializable {

    private String activity_path;
    private String appid;
    private String key;
    private String package_name;
    private String page;
    private String qqid;
    private String url;

    public String getActivity_path() {
        return activity_path;
    }

    public String getAppid() {
        return appid;
    }

    /**
     * A missing key comes back as an empty string, so callers can compare or concatenate it
     * without a null check.
     */
    public String getKey() {
        return key == null ? "" : key;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getPage() {
        return page;
    }

    public String getQqid() {
        return qqid;
    }

    public String getUrl() {
        return url;
    }

    public void setActivity_path(String activity_path) {
        this.activity_path = activity_path;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setQqid(String qqid) {
        this.qqid = qqid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
