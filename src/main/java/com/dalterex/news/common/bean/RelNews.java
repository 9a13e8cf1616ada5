package com.dalterex.news.common.bean;

import java.io.Serializable;

/**
 * An item related to a flash: type 1 news, 2 topic, 3 ad, 4 video.
 */
public class RelNews implements Serializable {

    private long id;
    private String title;
    private String thumbnail;
    private int type;
    private long pub_time;
    private int is_femorning;
    private String ukey;
    private String video_url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getPub_time() {
        return pub_time;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public int getIs_femorning() {
        return is_femorning;
    }

    public void setIs_femorning(int is_femorning) {
        this.is_femorning = is_femorning;
    }

    public String getUkey() {
        return ukey;
    }

    public void setUkey(String ukey) {
        this.ukey = ukey;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
