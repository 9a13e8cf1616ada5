/*
 * Holds a user record made of strings, int counters, a long id and a ReviewStatus object, all
 * exposed by plain getters and setters. Only getIdentify_type replaces null with "". Every other
 * String getter, and getReview_status, returns null when its value was never set. Counters are
 * primitive ints that read 0 until set, and none is checked for negative values or kept consistent
 * with another.
 */
package com.dalterex.news.common.bean;

public class UserInfoStatus {

    private String nick_name;
    private String credit_code;
    private int favorites_count;
    private String summary;
    /**
     * level has no bounds here; the setter stores any int, including negative ones.
     */
    private int level;
    private String identify_name;
    private int comment_count;
    private int praise_count;
    private int sex;
    private int follow_count;
    private String avatar;
    /**
     * Kept as a long, so ids above 2147483647 are stored without overflow.
     */
    private long user_id;
    /**
     * Stored and returned as the same object reference, so changes made through the returned
     * ReviewStatus show in this instance.
     */
    private ReviewStatus review_status;
    private String phone;
    private String identify_type;
    private int fans_count;
    private int view_count;

    public String getAvatar() {
        return avatar;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getCredit_code() {
        return credit_code;
    }

    public int getFans_count() {
        return fans_count;
    }

    public int getFavorites_count() {
        return favorites_count;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public String getIdentify_name() {
        return identify_name;
    }

    /**
     * The single String getter here that maps null to "", so callers can call equals on its result
     * even when the field was never set.
     */
    public String getIdentify_type() {
        return null != identify_type ? identify_type : "";
    }

    public int getLevel() {
        return level;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getPhone() {
        return phone;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public ReviewStatus getReview_status() {
        return review_status;
    }

    public int getSex() {
        return sex;
    }

    public String getSummary() {
        return summary;
    }

    public long getUser_id() {
        return user_id;
    }

    public int getView_count() {
        return view_count;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setCredit_code(String credit_code) {
        this.credit_code = credit_code;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public void setFavorites_count(int favorites_count) {
        this.favorites_count = favorites_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public void setIdentify_name(String identify_name) {
        this.identify_name = identify_name;
    }

    public void setIdentify_type(String identify_type) {
        this.identify_type = identify_type;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setReview_status(ReviewStatus review_status) {
        this.review_status = review_status;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setView_count(int view_count) {
        this.view_count = view_count;
    }
}
