/*
 * Pairs a TopicListBean with a hide flag. Both fields are public and also have accessors, and the
 * constructor sets both at once.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class StockFelatedNews implements Serializable {
    public TopicListBean relatedNews;

    /**
     * Takes whatever the constructor received and changes only through setHide or direct field
     * access.
     */
    public boolean hide;

    public StockFelatedNews(TopicListBean relatedNews, boolean hide) {
        this.relatedNews = relatedNews;
        this.hide = hide;
    }

    public TopicListBean getRelatedNews() {
        return relatedNews;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setRelatedNews(TopicListBean relatedNews) {
        this.relatedNews = relatedNews;
    }
}
