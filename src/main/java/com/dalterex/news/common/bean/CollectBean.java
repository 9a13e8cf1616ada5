/*
 * Pairs an object id with its collected flag. The constructor sets both, and each setter later
 * replaces one field without touching the other.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class CollectBean implements Serializable {
    private long obj_id;
    private boolean collection;

    public CollectBean(long obj_id, boolean collection) {
        this.obj_id = obj_id;
        this.collection = collection;
    }

    public long getObj_id() {
        return obj_id;
    }

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public void setObj_id(long obj_id) {
        this.obj_id = obj_id;
    }
}
