/*
 * Serializable record describing a content source: numeric ids and levels, display strings, a
 * logo, a cooperation flag and a follow flag kept as an int. Field names follow the keys in the
 * sample comment below. Accessors read and write the fields unchanged, except getName, which never
 * returns null.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class Source implements Serializable{

    /**
     * id : 7
     * level : 1
     * cp : 3
     * company_name : 拥有更多可能性的超级平台
     * is_follow : 1
     * source_id : 24
     * source_type : 2
     * subscribe_id : 130
     * identify_type : v、自媒体、行业资深
     * cooperation : false
     */

    private int id;
    private String name;
    private int level;
    private int cp;
    private String company_name;
    /**
     * An int rather than a boolean; the sample shows 1, and getIs_follow passes it back unchanged.
     */
    private int is_follow;
    private String logo;
    private int source_id;
    private int source_type;
    private int subscribe_id;
    private String identify_type;
    /**
     * Defaults to false when never set.
     */
    private boolean cooperation;

    public String getCompany_name() {
        return company_name;
    }

    public int getCp() {
        return cp;
    }

    public int getId() {
        return id;
    }

    /**
     * Returned as stored, so unlike getName it may yield null.
     */
    public String getIdentify_type() {
        return identify_type;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public int getLevel() {
        return level;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Turns a null name into the empty string so callers can put the result into text without a
     * null check; an empty string that was set also comes back empty.
     */
    public String getName() {
        return null==name?"":name;
    }

    public int getSource_id() {
        return source_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public int getSubscribe_id() {
        return subscribe_id;
    }

    public boolean isCooperation() {
        return cooperation;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCooperation(boolean cooperation) {
        this.cooperation = cooperation;
    }

    public void setCp(int cp) {
        this.cp = cp;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdentify_type(String identify_type) {
        this.identify_type = identify_type;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public void setSubscribe_id(int subscribe_id) {
        this.subscribe_id = subscribe_id;
    }
}
