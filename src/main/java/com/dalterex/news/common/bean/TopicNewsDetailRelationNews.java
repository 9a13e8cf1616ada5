/*
 * Serializable entry for a related news item: id, title, image, origin and its avatar, publish
 * time, comment count, two flags and a list of TopicNewsM_news blocks. All getters return fields
 * unchanged, so any string or the list may be null.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the serialized form depends on the exact field set, so
 * changing fields breaks reading older copies.
 */
public class TopicNewsDetailRelationNews implements Serializable {
    private int comment_count;
    private boolean femorning;
    private long id;
    private String image;
    /**
     * A boolean that defaults to false when never set.
     */
    private boolean issubject;
    /**
     * A list of blocks here, while TopicNewsDetailBean holds a single TopicNewsM_news.
     */
    private List<TopicNewsM_news> m_news;
    private String origin;
    private String origin_avatar;
    private long pub_time;
    private String title;

    public int getComment_count() {
        return comment_count;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the stored list, not a copy, so edits made through it change this object.
     */
    public List<TopicNewsM_news> getM_news() {
        return m_news;
    }

    public String getOrigin() {
        return origin;
    }

    public String getOrigin_avatar() {
        return origin_avatar;
    }

    public long getPub_time() {
        return pub_time;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFemorning() {
        return femorning;
    }

    public boolean isIssubject() {
        return issubject;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setFemorning(boolean femorning) {
        this.femorning = femorning;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIssubject(boolean issubject) {
        this.issubject = issubject;
    }

    public void setM_news(List<TopicNewsM_news> m_news) {
        this.m_news = m_news;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setOrigin_avatar(String origin_avatar) {
        this.origin_avatar = origin_avatar;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
