/*
 * Carries a discussion post's text, media width and height, a status code and thumbnail strings;
 * every getter returns its field unchanged, so content and thumbnail may be null.
 */
package com.dalterex.news.common.bean;

import java.util.ArrayList;

public class DiscussInfo {

    private String content;
    private int media_height;
    private int media_width;
    private int obj_status;
    /**
     * Typed as ArrayList rather than List, so callers of the setter must pass an ArrayList; the
     * getter returns the same instance, so a caller's edits to it show up in this object.
     */
    private ArrayList<String> thumbnail;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMedia_height() {
        return media_height;
    }

    public void setMedia_height(int media_height) {
        this.media_height = media_height;
    }

    public int getMedia_width() {
        return media_width;
    }

    public void setMedia_width(int media_width) {
        this.media_width = media_width;
    }

    public int getObj_status() {
        return obj_status;
    }

    public void setObj_status(int obj_status) {
        this.obj_status = obj_status;
    }

    public ArrayList<String> getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(ArrayList<String> thumbnail) {
        this.thumbnail = thumbnail;
    }
}
