/*
 * Holds one delivery address record. String getters turn null into "", while int fields read as 0
 * when they were never set.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

/**
 * @description：地址的实体类
 */

public class Address implements Serializable{

    private String create_time;

    private int id;

    /**
     * This is an int rather than a boolean, so callers test it against numeric values. An unset
     * value reads as 0.
     */
    private int is_default;

    private String receive_address;

    private String receive_name;

    private String receive_phone;

    private String update_time;

    /**
     * user_id and id are ints that default to 0, so 0 cannot be told apart from a value that was
     * never set.
     */
    private int user_id;

    /**
     * The two time fields are kept as strings exactly as received; nothing here parses them or
     * checks their format.
     */
    public String getCreate_time() {
        return create_time != null ? create_time : "";
    }

    public int getId() {
        return id;
    }

    public int getIs_default() {
        return is_default;
    }

    public String getReceive_address() {
        return receive_address != null ? receive_address : "";
    }

    public String getReceive_name() {
        return receive_name != null ? receive_name : "";
    }

    public String getReceive_phone() {
        return receive_phone != null ? receive_phone : "";
    }

    public String getUpdate_time() {
         // Like the other string getters, this returns "" for null, so an unset update time reads
         // the same as an empty one.
         return update_time != null ? update_time : "";
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setReceive_address(String receive_address) {
        this.receive_address = receive_address;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public void setReceive_phone(String receive_phone) {
        this.receive_phone = receive_phone;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
