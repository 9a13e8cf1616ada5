/*
 * Serializable holder for one discussion comment: its text, author, praise state, creation time
 * and the author's profile strings. The getters for content, user_name, user_avatar, ticket_type,
 * company and profession turn a null field into "", so views can bind them without null checks,
 * while the setters store values unchanged. getIp_address is the only getter that reshapes its
 * value: it wraps a non-empty address in a separator and fixed trailing text for display.
 */
package com.dalterex.news.common.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Because it implements Serializable, every field is a primitive or String, and an instance goes
 * through Java serialization as is; a field of a non-serializable type would break that.
 */
public class DiscussComment implements Serializable {

    private int comment_id;
    private String content;
    private long create_time;
    /**
     * Praise state is kept as an int here, while DynamicBean keeps its praise flag as a boolean.
     */
    private int is_praise;
    private int praise_count;
    private String user_name;
    private int user_id;
    private String user_avatar;
    private String ticket_type;
    private String company;
    private String profession;
    private String ip_address;

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getContent() {
        // Only the returned value changes: the field keeps null, so setContent(null) followed by
        // getContent() yields "".
        if (content == null) {
            return "";
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public String getUser_name() {
        if (user_name == null) {
            return "";
        }
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_avatar() {
        if (user_avatar == null) {
            return "";
        }
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getTicket_type() {
        if (ticket_type == null) {
            return "";
        }
        return ticket_type;
    }

    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public String getCompany() {
        if (company == null) {
            return "";
        }
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getProfession() {
        if (profession == null) {
            return "";
        }
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getIp_address() {
        // TextUtils.isEmpty covers both null and "", whereas the other getters check only null; an
        // address "X" yields " · X" plus the fixed suffix, and "" or null yields "" with no
        // separator.
        if (TextUtils.isEmpty(ip_address)) {
            return "";
        }
        return " · " + ip_address + "网友";
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }
}
