package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

public class CaiYouSub implements Serializable {
    private String img_url;
    private List<String> img_thum_url;
    private int img_width;
    private int img_height;
    private InnerVideo video;
    private String video_id;
    private String video_url;
    private String video_title;
    private CaiYouNews news;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public List<String> getImg_thum_url() {
        return img_thum_url;
    }

    public void setImg_thum_url(List<String> img_thum_url) {
        this.img_thum_url = img_thum_url;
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

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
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
