package com.dalterex.news.common.bean;

import java.io.Serializable;

public class NewsSelectComment implements Serializable {
    private String name;
    private String content;
    private String avatar;
    private SourceInfo base_info;
    private long pub_time;
    private String ip_address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public SourceInfo getBase_info() {
        return base_info;
    }

    public void setBase_info(SourceInfo base_info) {
        this.base_info = base_info;
    }

    public long getPub_time() {
        return pub_time;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public String getIpAddressDot() {
        return android.text.TextUtils.isEmpty(ip_address) ? "" : (ip_address + " · ");
    }
}
