package com.dalterex.news.common.bean;

import java.util.ArrayList;
import java.io.Serializable;

public class CaiYouCommentTopDataBean implements Serializable {
    private ArrayList<String> img_url;
    private int comment_id;
    private String per_integration;
    private int praise_count;
    private String video_title;
    private String img_thum_url;
    private boolean valid;
    private String task_title;
    private int is_praised;
    private InnerVideo video;
    private String video_id;
    private String video_url;
    private int img_width;
    private int img_height;
    private CaiYouNews news;

    public ArrayList<String> getImg_url() {
        return img_url;
    }

    public void setImg_url(ArrayList<String> img_url) {
        this.img_url = img_url;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public String getPer_integration() {
        return per_integration;
    }

    public void setPer_integration(String per_integration) {
        this.per_integration = per_integration;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getImg_thum_url() {
        return img_thum_url;
    }

    public void setImg_thum_url(String img_thum_url) {
        this.img_thum_url = img_thum_url;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public String getTask_title() {
        return task_title;
    }

    public void setTask_title(String task_title) {
        this.task_title = task_title;
    }

    public int getIs_praised() {
        return is_praised;
    }

    public void setIs_praised(int is_praised) {
        this.is_praised = is_praised;
    }

    public InnerVideo getVideo() {
        return video;
    }

    public void setVideo(InnerVideo video) {
        this.video = video;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getImg_width() {
        return img_width;
    }

    public void setImg_width(int img_width) {
        this.img_width = img_width;
    }

    public int getImg_height() {
        return img_height;
    }

    public void setImg_height(int img_height) {
        this.img_height = img_height;
    }

    public CaiYouNews getNews() {
        return news;
    }

    public void setNews(CaiYouNews news) {
        this.news = news;
    }

    public static class InnerVideo implements Serializable {
        private String video_id;
        private String video_url;
        private String video_title;
        private String img_thum_url;
        private int img_width;
        private int img_height;
        private int width;
        private int height;
        private String origin;

        public String getVideo_id() {
            return video_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getVideo_title() {
            return video_title;
        }

        public String getImg_thum_url() {
            return img_thum_url;
        }

        public int getImg_width() {
            return img_width;
        }

        public int getImg_height() {
            return img_height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }
    }
}
