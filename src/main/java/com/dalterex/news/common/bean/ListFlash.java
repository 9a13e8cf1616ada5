/*
 * Holds one flash item: text content, creation and publish times, an id and a list of image URLs.
 * Accessors store and return values as given. The getter hands out the same list reference, so
 * changes made through it reach this object.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class ListFlash {

    private String content;
    private long create_time;
    private long id;
    private List<String> img_url;
    private long pub_time;

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public long getId() {
        return id;
    }

    public List<String> getImg_url() {
        return img_url;
    }

    public long getPub_time() {
        return pub_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImg_url(List<String> img_url) {
        this.img_url = img_url;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }
}
