/*
 * Serializable block holding audio and video url strings, a version string and a list of Cell_news
 * columns; every getter returns its field unchanged, so each may be null.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

public class TopicNewsM_news implements Serializable {
    private String audio_url;
    private String femorning_version;
    private List<Cell_news> news_column;
    private String video_url;

    public String getAudio_url() {
        return audio_url;
    }

    public String getFemorning_version() {
        return femorning_version;
    }

    /**
     * Returns the stored list itself, so a caller adding to or removing from it changes this
     * object; null until setNews_column is called.
     */
    public List<Cell_news> getNews_column() {
        return news_column;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setFemorning_version(String femorning_version) {
        this.femorning_version = femorning_version;
    }

    public void setNews_column(List<Cell_news> news_column) {
        this.news_column = news_column;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
