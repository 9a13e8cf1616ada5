/*
 * Holds an item id, its post_at time and an end flag as plain properties, with no checks in the
 * setters.
 */
package com.dalterex.news.common.bean;

public class Last {

    private int id;
    private boolean isEnd;
    private long post_at;

    public int getId() {
        return id;
    }

    public long getPost_at() {
        return post_at;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        isEnd = end;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPost_at(long post_at) {
        this.post_at = post_at;
    }
}
