/*
 * Carries a video id and a channel id, fixed at construction but changeable by setters, plus a
 * list position that starts at 0.
 */
package com.dalterex.news.common.bean;

public class NotifyVideo {
    private int videoId,videoChannelId;

    private int vodeiListPosition;

    /**
     * This is the only constructor, so both ids must be supplied; the list position stays 0 until
     * setVodeiListPosition is called.
     */
    public NotifyVideo(int videoId, int videoChannelId) {
        this.videoId = videoId;
        this.videoChannelId = videoChannelId;
    }

    public int getVideoChannelId() {
        return videoChannelId;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getVodeiListPosition() {
        return vodeiListPosition;
    }

    public void setVideoChannelId(int videoChannelId) {
        this.videoChannelId = videoChannelId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVodeiListPosition(int vodeiListPosition) {
        this.vodeiListPosition = vodeiListPosition;
    }
}
