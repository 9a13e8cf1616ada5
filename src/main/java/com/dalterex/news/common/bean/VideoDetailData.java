/*
 * Pairs one Video with a list of Video objects; both are stored and returned as given, so either
 * can be null while unset.
 */
package com.dalterex.news.common.bean;

import java.util.List;

/**
 * description ：视频详情接口 数据bean
 */
public class VideoDetailData {

    private Video video;
    /**
     * The list reference is kept as passed in, so later changes the caller makes to that list show
     * here.
     */
    private List<Video> related_videos;

    public Video getVideo() {
        return video;
    }

    public List<Video> getRelated_videos() {
        return related_videos;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public void setRelated_videos(List<Video> related_videos) {
        this.related_videos = related_videos;
    }
}
