/*
 * Mutable holder for a user profile: avatar, name, summary and identity strings, an address
 * string, several int counters, a level and a score, and a follow flag. Only getIdentify_type
 * replaces null with ""; the other String getters return null when unset, and every int reads as 0
 * until set.
 */
package com.dalterex.news.common.bean;

public class PersonalInfo {

    private String avatar;
    private int blacklist_status;
    private int comment_count;
    /**
     * A bare count alongside the named counters; nothing in this class relates it to fans_count,
     * follow_count, comment_count or praise_count.
     */
    private int count;
    private int fans_count;
    private int follow_count;
    private String identify_name;
    private String identify_type;
    private int influence_score;
    /**
     * Kept and returned as given; no format is checked.
     */
    private String ip_address;
    /**
     * Boolean with getter isIs_follow, whereas is_liked in NewsDetail and PraiseBean is an int.
     */
    private boolean is_follow;
    private int level;
    private String name;
    private int praise_count;
    private String summary;

    public String getAvatar() {
        return avatar;
    }

    public int getBlacklist_status() {
        return blacklist_status;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getCount() {
        return count;
    }

    public int getFans_count() {
        return fans_count;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public String getIdentify_name() {
        return identify_name;
    }

    public String getIdentify_type() {
        // Returns "" for null so string comparisons on the type are null-safe; getIdentify_name
        // just above has no such guard.
        return identify_type == null ? "" : identify_type;
    }

    public int getInfluence_score() {
        return influence_score;
    }

    public String getIp_address() {
        return ip_address;
    }

    public int getLevel() {
        return level;
    }

    public String getName() {
        // No fallback: returns null when name was never set.
        return name;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBlacklist_status(int blacklist_status) {
        this.blacklist_status = blacklist_status;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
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

    public void setInfluence_score(int influence_score) {
        this.influence_score = influence_score;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
