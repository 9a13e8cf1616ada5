/*
 * Describes one item of a topic list: ids, publish time, title, thumbnail and an optional nested
 * video. Fields are read and written directly, and no getter replaces null, so title, thumbnail
 * and video may come back null.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class ChoiceTopicBean implements Serializable {
    /**
     * Fixed serial version, so serialized instances stay readable while this value is unchanged.
     */
    private static final long serialVersionUID = 123456789L;

    private int obj_id;
    private int obj_type;
    private long pub_time;
    private String title;
    private String thumbnail;
    private InnerVideo video;

    public int getObj_id() {
        return obj_id;
    }

    public int getObj_type() {
        return obj_type;
    }

    public long getPub_time() {
        return pub_time;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public InnerVideo getVideo() {
        return video;
    }

    public void setObj_id(int obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(InnerVideo video) {
        this.video = video;
    }

    /**
     * InnerVideo is a non-static inner class, so each instance holds a reference to an enclosing
     * ChoiceTopicBean. Creating one in code needs an existing outer instance, as in bean.new
     * InnerVideo(). Serializing an InnerVideo also writes that outer bean.
     */
    public class InnerVideo implements Serializable{
        private int height;
        private String origin;
        private String video_url;
        private int width;

        public int getHeight() {
            return height;
        }

        public String getOrigin() {
            return origin;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
