/*
 * Serializable pair of comment lists, one for the blue side and one for the red side; the getters
 * return the stored lists directly, so either may be null if never set.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

public class DiscussCommentBean implements Serializable {
    private List<DiscussComment> blue_list;
    private List<DiscussComment> red_list;

    public List<DiscussComment> getBlue_list() {
        return blue_list;
    }

    public void setBlue_list(List<DiscussComment> blue_list) {
        this.blue_list = blue_list;
    }

    public List<DiscussComment> getRed_list() {
        return red_list;
    }

    public void setRed_list(List<DiscussComment> red_list) {
        this.red_list = red_list;
    }
}
