/*
 * Describes one follower entry in a fan list: avatar, blacklist and follow state, the follow time,
 * a nested SourceInfo and the plain identity fields id, name, profession and company. Every getter
 * returns its field unchanged, so unlike some sibling beans a missing String comes back as null
 * and callers must check it.
 */
package com.dalterex.news.common.bean;

public class Fans {
    private String avatar_addr;  //头像地址
    private int blacklist_status;  //黑名单状态：0非黑 1黑
    private long create_time;   //关注时间戳

    //基础信息
    private SourceInfo base_info;

    public String getAvatar_addr() {
        return avatar_addr;
    }

    public SourceInfo getBase_info() {
        return base_info;
    }

    public int getBlacklist_status() {
        return blacklist_status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setAvatar_addr(String avatar_addr) {
        this.avatar_addr = avatar_addr;
    }

    public void setBase_info(SourceInfo base_info) {
        this.base_info = base_info;
    }

    public void setBlacklist_status(int blacklist_status) {
        this.blacklist_status = blacklist_status;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * The doubled prefix in isIs_follow comes from the field name is_follow; together with
     * setIs_follow it forms the bean property is_follow.
     */
    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    private boolean is_follow;  //true 已关注 false 未关注

    private int  user_id ;  //用户id
    private String name;  //用户姓名
    private String profession; //职业

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns null when unset, with no empty-string fallback, as do the profession and company
     * getters.
     */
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

    private String company; //公司
}
