/*
 * Describes a topic by id, publish time, summary, title and image string; unlike TopicBean, every
 * getter returns its field unchanged, so summary, title and topic_img may be null.
 */
package com.dalterex.news.common.bean;

public class Topic {
    private long id;
    private long pub_time;
    private String summary;
    private String title;
    /**
     * A single String here, whereas TopicBean keeps topic_img as a list of strings.
     */
    private String topic_img;

    public long getId() {
        return id;
    }

    public long getPub_time() {
        return pub_time;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getTopic_img() {
        return topic_img;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_img(String topic_img) {
        this.topic_img = topic_img;
    }
}
