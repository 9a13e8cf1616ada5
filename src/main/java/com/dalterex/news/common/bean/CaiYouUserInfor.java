package com.dalterex.news.common.bean;

import java.util.List;
import java.io.Serializable;

public class CaiYouUserInfor implements Serializable {
    private List<CaiYouBean> dynamic_list;
    private int influence_score;
    private String avatar;
    private String ip_address;
    private boolean vip;
    private String name;
    private String profession;
    private String company;
    private int fans_count;
    private int today_integration;
    private long uid;
    private boolean is_attention;
    private int comment_count;

    public List<CaiYouBean> getDynamic_list() {
        return dynamic_list;
    }

    public void setDynamic_list(List<CaiYouBean> dynamic_list) {
        this.dynamic_list = dynamic_list;
    }

    public int getInfluence_score() {
        return influence_score;
    }

    public void setInfluence_score(int influence_score) {
        this.influence_score = influence_score;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getToday_integration() {
        return today_integration;
    }

    public void setToday_integration(int today_integration) {
        this.today_integration = today_integration;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(boolean is_attention) {
        this.is_attention = is_attention;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public boolean is_attention() {
        return is_attention;
    }
}
