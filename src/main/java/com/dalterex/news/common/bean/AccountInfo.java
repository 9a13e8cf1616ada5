/*
 * Holds the account fields as strings. Every getter returns "" instead of null, so callers can
 * render or compare the values without null checks, but cannot tell a missing field from an empty
 * one.
 */
package com.dalterex.news.common.bean;

public class AccountInfo {
    private String avatar;
    private String code;
    private String company_address;
    private String company_name;
    private String ip_address;
    private String nick_name;
    private String type;

    /**
     * The same null-to-"" rule applies to all seven getters. Setters store whatever they are
     * given, null included, and the getter masks it on read.
     */
    public String getAvatar() {
        return avatar != null ? avatar : "";
    }

    public String getCode() {
        return code != null ? code : "";
    }

    public String getCompany_address() {
        return company_address != null ? company_address : "";
    }

    public String getCompany_name() {
        return company_name != null ? company_name : "";
    }

    public String getIp_address() {
        return ip_address != null ? ip_address : "";
    }

    public String getNick_name() {
        return nick_name != null ? nick_name : "";
    }

    /**
     * type is kept as a string, so any comparison against it is a string comparison, not a numeric
     * one.
     */
    public String getType() {
        return type != null ? type : "";
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
