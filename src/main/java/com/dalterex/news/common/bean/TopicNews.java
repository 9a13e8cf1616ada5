/*
 * News item inside a topic: string ids, a group id, object id and type codes, an image flag and
 * url, origin, publish time, title and a nested InnerVideo holding size and url. Only getImg_flag
 * substitutes "" for null. InnerVideo is a non-static inner class, so each instance is bound to an
 * enclosing TopicNews.
 */
package com.dalterex.news.common.bean;

public class TopicNews {
    private String article_id;
    private boolean femorning;
    private int group_id;
    private String img_flag;
    private String img_url;
    private String news_id;
    private int obj_id;
    private int obj_type;
    private String origin;
    private long pub_time;
    private String title;
    /**
     * Stays null until setVideo is called, so callers must check it before reading the video's
     * size or url.
     */
    private InnerVideo video;

    public String getArticle_id() {
        return article_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    /**
     * Null becomes "", so a call such as getImg_flag().equals(x) cannot throw a
     * NullPointerException.
     */
    public String getImg_flag() {
        return img_flag == null ? "" : img_flag;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getNews_id() {
        return news_id;
    }

    public int getObj_id() {
        return obj_id;
    }

    public int getObj_type() {
        return obj_type;
    }

    public String getOrigin() {
        return origin;
    }

    public long getPub_time() {
        return pub_time;
    }

    public String getTitle() {
        return title;
    }

    public InnerVideo getVideo() {
        return video;
    }

    public boolean isFemorning() {
        return femorning;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setFemorning(boolean femorning) {
        this.femorning = femorning;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setImg_flag(String img_flag) {
        this.img_flag = img_flag;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setObj_id(int obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(InnerVideo video) {
        this.video = video;
    }

    /**
     * Non-static: code outside TopicNews creates one with an outer instance, as in news.new
     * InnerVideo(), and each instance keeps a hidden reference to that TopicNews.
     */
    public class InnerVideo {
        /**
         * Width and height are plain ints that default to 0, and nothing keeps them positive, so
         * code that computes width / height must guard against a zero height.
         */
        private int height;
        private String video_url;
        private int width;

        public int getHeight() {
            return height;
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

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }
}
