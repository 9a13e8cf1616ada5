/*
 * Holds one topic search hit with publish time, topic id, title, an images string and an isLast
 * flag. getImages and getTitle return an empty string when the field is null, so callers never get
 * null from them.
 */
package com.dalterex.news.common.bean;

public class SearchTopic {
    private boolean isLast;
    private long pub_time;
    private long topic_id;
    private String title;
    /**
     * A single String, not a list, despite the plural name.
     */
    private String images;

    public String getImages() {
        return images == null ? "" : images;
    }

    public long getPub_time() {
        return pub_time;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public long getTopic_id() {
        return topic_id;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(long topic_id) {
        this.topic_id = topic_id;
    }
}
