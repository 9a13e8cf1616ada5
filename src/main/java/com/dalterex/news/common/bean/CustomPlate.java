/*
 * Holds a news id with lists of liked and unliked entries.
 */
package com.dalterex.news.common.bean;

import java.util.ArrayList;
import java.util.List;

public class CustomPlate {
    private List<String> like_list;
    private String news_id;
    private List<String> unlike_list;

    public List<String> getLike_list() {
        return like_list;
    }

    public String getNews_id() {
        return news_id;
    }

    public List<String> getUnlike_list() {
        // Returns a new empty list when none is stored, but does not keep it, so items added to
        // that list are lost. getLike_list has no such guard and can return null.
        return unlike_list == null ? new ArrayList<>() : unlike_list;
    }

    public void setLike_list(List<String> like_list) {
        this.like_list = like_list;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setUnlike_list(List<String> unlike_list) {
        this.unlike_list = unlike_list;
    }
}
