/*
 * Carries a single collected flag, false until setCollection is called.
 */
package com.dalterex.news.common.bean;

public class Collect {
    private boolean collection;

    public boolean isCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }
}
