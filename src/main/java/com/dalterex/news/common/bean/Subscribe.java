/*
 * Serializable pair of a subscription id and an is_subscribe flag, both held as ints that the
 * accessors pass through unchanged; the sample shows the flag as 1.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class Subscribe implements Serializable {

    /**
     * is_subscribe : 1
     * subscribe_id : 8
     */

    private int is_subscribe;
    private int subscribe_id;

    public int getIs_subscribe() {
        return is_subscribe;
    }

    public int getSubscribe_id() {
        return subscribe_id;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public void setSubscribe_id(int subscribe_id) {
        this.subscribe_id = subscribe_id;
    }
}
