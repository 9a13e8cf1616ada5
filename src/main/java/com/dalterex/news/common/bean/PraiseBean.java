/*
 * Serializable holder for a praise result on one object: a count, a liked flag, the object's id
 * and type string, and two text fields. Only getTask_title falls back to "" for null; getObj_type
 * and getPer_integration can return null.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed one and breaks
 * reading back instances serialized before.
 */
public class PraiseBean implements Serializable{

    private int flower_count;
    private int is_liked;
    private long obj_id;
    private String obj_type;
    private String per_integration;
    private String task_title;

    public int getFlower_count() {
        return flower_count;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public long getObj_id() {
        return obj_id;
    }

    public String getObj_type() {
        return obj_type;
    }

    public String getPer_integration() {
        return per_integration;
    }

    public String getTask_title() {
        return task_title == null ? "" : task_title;
    }

    public void setFlower_count(int flower_count) {
        this.flower_count = flower_count;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public void setObj_id(long obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_type(String obj_type) {
        this.obj_type = obj_type;
    }

    public void setPer_integration(String per_integration) {
        this.per_integration = per_integration;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }
}
