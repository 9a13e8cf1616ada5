/*
 * Subscription record with a registration id, a user id, a subscribe time and a list of tag names,
 * all passed through accessors unchanged.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class SubscribeBean {

    /**
     * subscribe_time : 1520992055
     * tag_name : ["m_1"]
     * user_id : 123456
     */

    private String registration_id;
    /**
     * Held as a long; the sample shows a ten-digit number.
     */
    private long subscribe_time;
    private String user_id;
    /**
     * Null until set; setTag_name stores the given list itself, so later changes to that list show
     * through here.
     */
    private List<String> tag_name;

    public String getRegistration_id() {
        return registration_id;
    }

    public long getSubscribe_time() {
        return subscribe_time;
    }

    public List<String> getTag_name() {
        return tag_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setRegistration_id(String registration_id) {
        this.registration_id = registration_id;
    }

    public void setSubscribe_time(long subscribe_time) {
        this.subscribe_time = subscribe_time;
    }

    public void setTag_name(List<String> tag_name) {
        this.tag_name = tag_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
