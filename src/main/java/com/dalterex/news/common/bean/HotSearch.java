/*
 * Represents one hot-search entry: a title, the id and type of the linked object, and an optional
 * InnerVideo with thumbnail, video and origin URLs and a size. The title and type getters return
 * "" for null, while getVideo and every InnerVideo getter return values as stored.
 */
package com.dalterex.news.common.bean;

public class HotSearch {
    //标题
    private String title;
    //资讯或专题的ID
    private long obj_id;
    private String obj_type;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public long getObj_id() {
        return obj_id;
    }

    public void setObj_id(final long obj_id) {
        this.obj_id = obj_id;
    }

    /**
     * The type is a free string, "" when unset, and nothing here checks it against a fixed set of
     * values.
     */
    public String getObj_type() {
        return obj_type == null ? "" : obj_type;
    }

    public void setObj_type(final String obj_type) {
        this.obj_type = obj_type;
    }

    /**
     * Returns null when the entry has no video, so callers must check before reading the URLs.
     */
    public InnerVideo getVideo() {
        return video;
    }

    public void setVideo(final InnerVideo video) {
        this.video = video;
    }

    //视频实体类
    private InnerVideo video;

    /**
     * A non-static inner class, so each InnerVideo belongs to an enclosing HotSearch and cannot be
     * created without one.
     */
    public class InnerVideo {
        //缩略图地址
        private String thumbnail;
        //视频地址
        private String video_url;
        //标清地址
        private String origin;
        /**
         * The height and width are plain ints and read as 0 when unset, so code that computes an
         * aspect ratio from them must guard against dividing by zero.
         */
        private int height;
        private int width;

        public String getThumbnail() {
            return thumbnail;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getOrigin() {
            return origin;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public void setThumbnail(final String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setVideo_url(final String video_url) {
            this.video_url = video_url;
        }

        public void setOrigin(final String origin) {
            this.origin = origin;
        }

        public void setHeight(final int height) {
            this.height = height;
        }

        public void setWidth(final int width) {
            this.width = width;
        }
    }
}
