/*
 * Holds a video position, an item id and a channel id with plain accessors and no checks; the two
 * longs and the int all start at 0.
 */
package com.dalterex.news.common.bean;

public class PlayVideoBean {
    private long position,videoItemId;
    private int  videoChanelId;

    public long getPosition() {
        return position;
    }

    public int getVideoChanelId() {
        return videoChanelId;
    }

    public long getVideoItemId() {
        return videoItemId;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setVideoChanelId(int videoChanelId) {
        this.videoChanelId = videoChanelId;
    }

    public void setVideoItemId(long videoItemId) {
        this.videoItemId = videoItemId;
    }
}
