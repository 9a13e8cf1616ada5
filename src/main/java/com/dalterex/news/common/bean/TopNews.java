/*
 * Row with an int id, an is_red value, a long news_id and a title; only getTitle guards against
 * null, returning "".
 */
package com.dalterex.news.common.bean;

public class TopNews {
    private int id;
    /**
     * Stored as an int, not a boolean, so any int value is kept; it defaults to 0.
     */
    private int is_red;
    private long news_id;
    private String title;

    public int getId() {
        return id;
    }

    public int getIs_red() {
        return is_red;
    }

    public long getNews_id() {
        return news_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_red(int is_red) {
        this.is_red = is_red;
    }

    public void setNews_id(long news_id) {
        this.news_id = news_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
