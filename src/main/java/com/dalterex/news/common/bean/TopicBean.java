/*
 * Serializable topic with an id, publish time, summary, title, two image lists, a validity flag
 * and a list of related TopicListBean entries. getSummary and getTitle replace null with ""; the
 * list getters return the stored list itself, so callers share it with the bean and may receive
 * null.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and copies serialized before the change no longer deserialize.
 */
public class TopicBean implements Serializable{

    private long id;
    private List<String> img_thum;
    private long pub_time;
    /**
     * Returned and stored by reference: setRel_article keeps the caller's list, and later edits to
     * that list show through getRel_article.
     */
    private List<TopicListBean> rel_article;
    private String summary;
    private String title;
    private List<String> topic_img;
    private boolean valid;

    public long getId() {
        return id;
    }

    public List<String> getImg_thum() {
        return img_thum;
    }

    public long getPub_time() {
        return pub_time;
    }

    public List<TopicListBean> getRel_article() {
        return rel_article;
    }

    public String getSummary() {
        return summary == null ? "":summary;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<String> getTopic_img() {
        return topic_img;
    }

    public boolean isValid() {
        return valid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImg_thum(List<String> img_thum) {
        this.img_thum = img_thum;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setRel_article(List<TopicListBean> rel_article) {
        this.rel_article = rel_article;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_img(List<String> topic_img) {
        this.topic_img = topic_img;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
