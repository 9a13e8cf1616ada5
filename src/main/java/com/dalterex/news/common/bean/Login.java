package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户 (服务端 data 字段, 本地以 json 保存). user_id 为 0 表示未登录.
 */
public class Login implements Serializable {
    private long user_id;
    private String userToken;
    private String huaWeiToken;
    private String phone;
    private String name;
    private String avatar;
    private int sex;
    private String generation;
    private String company;
    private String profession;
    private String business;
    private List<String> characters;
    private String qq_id;
    private String weixin_id;
    private String sina_weibo_id;
    private String wx_open_id;
    private String wx_union_id;
    private int friend_push_switch;

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getHuaWeiToken() {
        return huaWeiToken;
    }

    public void setHuaWeiToken(String huaWeiToken) {
        this.huaWeiToken = huaWeiToken;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setGeneration(String generation) {
        this.generation = generation;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setCharacters(List<String> characters) {
        this.characters = characters;
    }

    public String getQq_id() {
        return qq_id;
    }

    public void setQq_id(String qq_id) {
        this.qq_id = qq_id;
    }

    public String getWeixin_id() {
        return weixin_id;
    }

    public void setWeixin_id(String weixin_id) {
        this.weixin_id = weixin_id;
    }

    public String getSina_weibo_id() {
        return sina_weibo_id;
    }

    public void setSina_weibo_id(String sina_weibo_id) {
        this.sina_weibo_id = sina_weibo_id;
    }

    public void setWx_open_id(String wx_open_id) {
        this.wx_open_id = wx_open_id;
    }

    public void setWx_union_id(String wx_union_id) {
        this.wx_union_id = wx_union_id;
    }

    public int getFriend_push_switch() {
        return friend_push_switch;
    }

    public void setFriend_push_switch(int friend_push_switch) {
        this.friend_push_switch = friend_push_switch;
    }

    /** 接口令牌, 与 userToken 同一个 */
    public String getToken() {
        return userToken;
    }
}
