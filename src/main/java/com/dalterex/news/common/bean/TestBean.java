/*
 * Holds five fields with plain getters and setters; getTitle and getUrl return an empty string in
 * place of null, while getArticle_title and getMobileUrl pass null through.
 */
package com.dalterex.news.common.bean;

public class TestBean {
    private String article_title;
    private String mobileUrl;
    /**
     * An int, so it reads back as 0 when never set and cannot be told apart from an explicit 0.
     */
    private int tag2;
    private String title;
    private String url;

    public String getArticle_title() {
        return article_title;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public int getTag2() {
        return tag2;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setArticle_title(String article_title) {
        this.article_title = article_title;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public void setTag2(int tag2) {
        this.tag2 = tag2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
