/*
 * Holds a map from Integer keys to strings together with a verion string.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.HashMap;

public class BottomIconBean implements Serializable{
    private HashMap<Integer, String> hm;
    private String verion;

    /**
     * This clears whatever getHm returns. When hm is null, getHm builds a fresh map that is never
     * stored, so the clear has no lasting effect.
     */
    public void clearIcons() {
        getHm().clear();
    }

    /**
     * A null hm yields a new empty map on each call. Entries put into that map are lost; setHm
     * must be used to attach a map that persists.
     */
    public HashMap<Integer, String> getHm() {
        return hm != null ? hm : new HashMap<>();
    }

    public String getVerion() {
        return verion;
    }

    public void setHm(HashMap<Integer, String> hm) {
        this.hm = hm;
    }

    public void setVerion(String verion) {
        this.verion = verion;
    }
}
