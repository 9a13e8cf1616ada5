/*
 * Serializable holder for a list of ChoiceComment, an int flag and a summary; getSummary returns
 * "" for null, while getComment returns the stored list or null.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 正文-选哟精彩评论
 */
public class RecommendNews implements Serializable {
    /**
     * Serializing an instance with a non-null list needs both the list implementation and
     * ChoiceComment to be Serializable.
     */
    private List<ChoiceComment> comment;
    private int is_morning;
    private String summary;

    public List<ChoiceComment> getComment() {
        return comment;
    }

    public int getIs_morning() {
        return is_morning;
    }

    public String getSummary() {
        return summary ==  null ? "" : summary;
    }

    public void setComment(List<ChoiceComment> comment) {
        this.comment = comment;
    }

    public void setIs_morning(int is_morning) {
        this.is_morning = is_morning;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
