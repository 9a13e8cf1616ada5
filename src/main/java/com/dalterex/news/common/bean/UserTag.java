/*
 * Bundles eleven boolean flags and one int. Each is read through an is-getter or get-getter and
 * written through a matching setter. No rule ties one flag to another, so a UserTag can have
 * interest and uninterest both true at once.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so the JVM computes one from the class shape, and adding
 * or renaming a field makes earlier serialized instances fail to load.
 */
public class UserTag implements Serializable {


    private boolean advert;

    private boolean collection;

    private boolean duplicate;

    private boolean error;

    private boolean interest;

    private boolean junk;

    private boolean pulp;

    private boolean stale;

    private boolean subscribe;

    private boolean top_step;

    private boolean uninterest;

    /** 1 when the user has liked the item, else 0 */
    private int is_liked;

    /**
     * Every boolean starts as false, so a freshly built UserTag reports all flags off until a
     * setter turns one on.
     */
    public boolean isAdvert() {
        return advert;
    }

    public boolean isCollection() {
        return collection;
    }

    public boolean isDuplicate() {
        return duplicate;
    }

    public boolean isError() {
        return error;
    }

    public boolean isInterest() {
        return interest;
    }

    public boolean isJunk() {
        return junk;
    }

    public boolean isPulp() {
        return pulp;
    }

    public boolean isStale() {
        return stale;
    }

    public boolean isSubscribe() {
        return subscribe;
    }

    public boolean isTop_step() {
        return top_step;
    }

    public boolean isUninterest() {
        return uninterest;
    }

    public void setAdvert(boolean advert) {
        this.advert = advert;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    public void setDuplicate(boolean duplicate) {
        this.duplicate = duplicate;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setInterest(boolean interest) {
        this.interest = interest;
    }

    public void setJunk(boolean junk) {
        this.junk = junk;
    }

    public void setPulp(boolean pulp) {
        this.pulp = pulp;
    }

    public void setStale(boolean stale) {
        this.stale = stale;
    }

    public void setSubscribe(boolean subscribe) {
        this.subscribe = subscribe;
    }

    public void setTop_step(boolean top_step) {
        this.top_step = top_step;
    }

    public void setUninterest(boolean uninterest) {
        this.uninterest = uninterest;
    }

    /**
     * Unlike the booleans this value is an int, and the setter stores any number given, not only 0
     * or 1.
     */
    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }
}
