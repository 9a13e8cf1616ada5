/*
 * Pairs a channel id with an important (starred) flag for flash news; both are set together in the
 * constructor and can be changed through setters.
 */
package com.dalterex.news.common.bean;

//快讯 是否加星
public class FlashImportant {
    /**
     * Both fields are package-private, so classes in the same package can read and write them
     * directly without the setters.
     */
    int channelId;//频道id 比如全部 为-1
    boolean isImportant;

    public FlashImportant(final int channelId, final boolean isImportant) {
        this.channelId = channelId;
        this.isImportant = isImportant;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(final int channelId) {
        this.channelId = channelId;
    }

    public boolean isImportant() {
        return isImportant;
    }

    public void setImportant(final boolean important) {
        isImportant = important;
    }
}
