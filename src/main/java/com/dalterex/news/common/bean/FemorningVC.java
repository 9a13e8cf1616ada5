/*
 * Holds an audio URL and a video URL as two independent strings, each returned as stored, null
 * included.
 */
package com.dalterex.news.common.bean;

public class FemorningVC {
    private String audio_url;

    public String getAudio_url() {
        return audio_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    private String video_url;


}
