/*
 * Holds a state code, a progress value and a thumbnail string, set together by the constructor and
 * updated one at a time by the setters.
 */
package com.dalterex.news.common.bean;

/**
 * description 发布视频，上传时，bean
 */

public class VideoPublishBean {


    private int currentState;

    private int progress;

    private String thumbnail;

    /**
     * No range check is made, so progress and currentState accept any int and thumbnail may be
     * null.
     */
    public VideoPublishBean(int currentState, int progress, String thumbnail) {
        this.currentState = currentState;
        this.progress = progress;
        this.thumbnail = thumbnail;
    }

    public int getCurrentState() {
        return currentState;
    }

    public int getProgress() {
        return progress;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
