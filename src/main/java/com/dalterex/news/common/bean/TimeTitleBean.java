/*
 * Pairs a publish time with a count, both given to the constructor.
 */
package com.dalterex.news.common.bean;

public class TimeTitleBean {
    private int count;
    private long pubtime;

    /**
     * Takes pubtime first, then count, the reverse of the field order; no no-arg constructor
     * exists.
     */
    public TimeTitleBean(long pubtime, int count) {
        this.pubtime = pubtime;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public long getPubtime() {
        return pubtime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPubtime(long pubtime) {
        this.pubtime = pubtime;
    }
}
