/*
 * Header data for a subscription: avatar, name, description, ids, sort order, blacklist and
 * subscribe flags, a nested SourceInfo and an isLast marker. The avatar, description and name
 * getters return "" for null; the rest return their fields as stored. isLast is absent from the
 * sample keys and is changed only through setLast.
 */
package com.dalterex.news.common.bean;

public class SubscribeInfo {

    /**
     * avatar :
     * blacklist_status : 2
     * description :
     * is_subscribe : 0
     * name :
     * sort_id : 0
     * source_id : 0
     * source_type : 0
     */

    private String avatar;
    private SourceInfo base_info;
    /**
     * An int code; the sample shows 2, and nothing here restricts the range.
     */
    private int blacklist_status;
    private String description;
    private int is_subscribe;
    private String name;
    private int sort_id;
    private int source_id;
    private int source_type;
    /**
     * The field is named isLast, while the accessors are isLast and setLast, following the bean
     * convention for a boolean property called last.
     */
    private boolean isLast;

    public String getAvatar() {
        return avatar == null ? "" : avatar;
    }

    public SourceInfo getBase_info() {
        return base_info;
    }

    public int getBlacklist_status() {
        return blacklist_status;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public int getIs_subscribe() {
        return is_subscribe;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public int getSort_id() {
        return sort_id;
    }

    public int getSource_id() {
        return source_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBase_info(SourceInfo base_info) {
        this.base_info = base_info;
    }

    public void setBlacklist_status(int blacklist_status) {
        this.blacklist_status = blacklist_status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSort_id(int sort_id) {
        this.sort_id = sort_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }
}
