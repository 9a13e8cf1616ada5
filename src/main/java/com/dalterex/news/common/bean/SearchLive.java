/*
 * Holds one live-update search hit: id, publish time, content and an isLast flag. getContent turns
 * null into an empty string, and the flag is read through isLast() and written through setLast().
 */
package com.dalterex.news.common.bean;

public class SearchLive {
    private boolean isLast;
    private int live_id;
    private long pub_time;
    private String content;

    public String getContent() {
        return content == null ? "" : content;
    }

    public int getLive_id() {
        return live_id;
    }

    public long getPub_time() {
        return pub_time;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }
}
