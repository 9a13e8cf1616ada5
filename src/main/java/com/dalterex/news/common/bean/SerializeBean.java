/*
 * Serializable pair of a title and a raw, untyped List; the list accessors are named getArrayList
 * and setArrayList though they take any List.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

public class SerializeBean implements Serializable {

    private String title;
    private List mList;

    public List getArrayList() {
        return mList;
    }

    public String getTitle() {
        return title;
    }

    public void setArrayList(List mList) {
        this.mList = mList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
