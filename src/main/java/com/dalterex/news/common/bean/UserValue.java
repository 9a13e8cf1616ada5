/*
 * Groups six int counters and scores with plain getters and setters; every value reads 0 until
 * set, and none is bounded or checked against the others.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class UserValue implements Serializable {
    /**
     * Fixes the serialization id at 12, so serialized instances stay loadable after compatible
     * field changes; changing this number makes every earlier serialized UserValue fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 12L;

    private int comment_count;
    private int fans_num;
    private int heap_score;
    /**
     * is_signed is an int rather than a boolean, so any number can be stored, and callers decide
     * how to read values other than 0 and 1.
     */
    private int is_signed;
    private int influence_score;
    private int favorites_num;

    public int getComment_count() {
        return comment_count;
    }

    public int getFans_num() {
        return fans_num;
    }

    public int getFavorites_num() {
        return favorites_num;
    }

    public int getHeap_score() {
        return heap_score;
    }

    public int getInfluence_score() {
        return influence_score;
    }

    public int getIs_signed() {
        return is_signed;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setFavorites_num(int favorites_num) {
        this.favorites_num = favorites_num;
    }

    public void setHeap_score(int heap_score) {
        this.heap_score = heap_score;
    }

    public void setInfluence_score(int influence_score) {
        this.influence_score = influence_score;
    }

    public void setIs_signed(int is_signed) {
        this.is_signed = is_signed;
    }
}
