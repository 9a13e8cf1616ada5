package com.dalterex.news.common.bean;

import java.io.Serializable;

public class TopicNewsDetailSourceBean implements Serializable {
    private int source_type;
    private int source_id;
    private String logo;
    private int is_follow;
    private String name;
    private int level;
    private String identify_type;
    private long subscribe_id;
    private int cp;

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public long getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(long subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public int getCp() {
        return cp;
    }

    public void setCp(int cp) {
        this.cp = cp;
    }
}
