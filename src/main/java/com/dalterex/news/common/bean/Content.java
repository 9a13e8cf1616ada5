/*
 * Holds a content entry with a color, object id and type, subscriber count, title and content id.
 * Color and content_id read back as an empty string when null, while obj_id, obj_type and title
 * are returned as stored and may be null.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class Content implements Serializable {
    private String color;
    private String obj_id;
    private String obj_type;
    /**
     * A plain int count, 0 when never set; the ids around it are strings, not numbers.
     */
    private int subscribes;
    private String title;
    private String content_id;

    public String getColor() {
        return color == null ? "" : color;
    }

    public String getContent_id() {
        return content_id == null ? "" : content_id;
    }

    public String getObj_id() {
        return obj_id;
    }

    public String getObj_type() {
        return obj_type;
    }

    public int getSubscribes() {
        return subscribes;
    }

    public String getTitle() {
        return title;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_type(String obj_type) {
        this.obj_type = obj_type;
    }

    public void setSubscribes(int subscribes) {
        this.subscribes = subscribes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
