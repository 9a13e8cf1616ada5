/*
 * Mutable holder for one notification record: a creation time, a type code and four text fields
 * whose getters return "" in place of null, so only create_time and type can read back as their
 * default 0 when unset.
 */
package com.dalterex.news.common.bean;

public class Notification {

    private long create_time;
    private String description;
    private String share_img;
    private String title;
    /**
     * Plain int code; no values are defined or checked here, so any int set is returned unchanged.
     */
    private int type;
    private String url;

    public long getCreate_time() {
        return create_time;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getShare_img() {
        return share_img == null ? "" : share_img;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
