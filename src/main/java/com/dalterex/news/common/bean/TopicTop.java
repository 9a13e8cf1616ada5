/*
 * Carries a title and three int values that are given at construction and can be changed
 * afterwards through setters; nothing links or validates the fields.
 */
package com.dalterex.news.common.bean;

public class TopicTop {

    private String title;
    private int group_id;
    private int recyclerPosition;
    private int magicPosition;

    /**
     * As the only constructor, it removes Java's default no-argument constructor, so every caller
     * must supply title, group_id, recyclerPosition and magicPosition in that order; a null title
     * is stored as is.
     */
    public TopicTop(String title, int group_id, int recyclerPosition, int magicPosition) {
        this.title = title;
        this.group_id = group_id;
        this.recyclerPosition = recyclerPosition;
        this.magicPosition = magicPosition;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getMagicPosition() {
        return magicPosition;
    }

    public int getRecyclerPosition() {
        return recyclerPosition;
    }

    public String getTitle() {
        return title;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setMagicPosition(int magicPosition) {
        this.magicPosition = magicPosition;
    }

    public void setRecyclerPosition(int recyclerPosition) {
        this.recyclerPosition = recyclerPosition;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
