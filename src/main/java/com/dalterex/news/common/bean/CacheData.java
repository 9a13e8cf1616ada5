package com.dalterex.news.common.bean;

import java.util.List;
import java.io.Serializable;

public class CacheData implements Serializable {
    private List<String> videos;
    private List<String> images;

    public List<String> getVideos() {
        return videos;
    }

    public void setVideos(List<String> videos) {
        this.videos = videos;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
