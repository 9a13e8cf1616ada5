/*
 * Serializable record of an article's id, thumbnail, title and url; the thumbnail and title
 * getters replace null with "", but getUrl returns null when unset.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class ThinkArticle implements Serializable {
    /**
     * Defaults to 0 when never set; a long here, unlike the String article ids in TopicListBean
     * and TopicNews.
     */
    private long article_id;
    private String thumbnail;
    private String title;
    private String url;

    public long getArticle_id() {
        return article_id;
    }

    public String getThumbnail() {
        return thumbnail == null ? "" : thumbnail;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUrl() {
        return url;
    }

    public void setArticle_id(long article_id) {
        this.article_id = article_id;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
