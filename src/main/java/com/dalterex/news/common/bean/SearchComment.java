/*
 * Describes one comment-style search hit: id, object type and id, creation time, content, author
 * id, ip_address and commenter avatar, name, company and profession, plus attached pictures, a
 * video and an article. Every getter returns its field unchanged, with no empty-string fallback,
 * so any string, pic_address, videos or news may be null. The nested Video class models the
 * attached video, while the article is typed CaiYouNews.
 */
package com.dalterex.news.common.bean;

import java.util.ArrayList;

public class SearchComment {

    /**
     * Read through isLast() and written through setLast(boolean) rather than accessors spelled
     * like the field; defaults to false.
     */
    private boolean isLast;
    /*公用*/
    private int id;
    private int obj_type;
    /**
     * obj_id is a long while id and user_id are ints, so only obj_id can hold values beyond the
     * int range.
     */
    private long obj_id;
    private long create_time;
    private String content;
    private int user_id;
    private String ip_address;
    //头像
    private String commentator_avatar;
    private String commentator_name;
    private String commentator_company;
    private String commentator_profession;

    /**
     * 图片数据
     */
    private ArrayList<String> pic_address;
    /**
     * 动态
     */
    private Video videos;
    /**
     * 文章
     */
    private CaiYouNews news;


    /**
     * Static nested type, so it needs no enclosing SearchComment instance. Its getters return
     * fields as stored, so title, origin, thumbnail and video_url may be null, while the numeric
     * fields default to 0.
     */
    public static class Video {
        private int video_id;
        private String title;
        private String origin;
        private int height;
        private int width;
        /**
         * A list of strings rather than one string, returned without copying, so edits made
         * through getThumbnail change this object.
         */
        private ArrayList<String> thumbnail;
        private String video_url;
        private long pub_time;

        private int view_count;
        private int praise_count;

        public int getHeight() {
            return height;
        }

        public String getOrigin() {
            return origin;
        }

        public int getPraise_count() {
            return praise_count;
        }

        public long getPub_time() {
            return pub_time;
        }

        public ArrayList<String> getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public int getVideo_id() {
            return video_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getView_count() {
            return view_count;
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

        public void setPraise_count(int praise_count) {
            this.praise_count = praise_count;
        }

        public void setPub_time(long pub_time) {
            this.pub_time = pub_time;
        }

        public void setThumbnail(ArrayList<String> thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public void setView_count(int view_count) {
            this.view_count = view_count;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }


    public String getCommentator_avatar() {
        return commentator_avatar;
    }

    public String getCommentator_company() {
        return commentator_company;
    }

    public String getCommentator_name() {
        return commentator_name;
    }

    public String getCommentator_profession() {
        return commentator_profession;
    }

    public String getContent() {
        return content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getIp_address() {
        return ip_address;
    }

    /**
     * Returns null until setNews has supplied an object; there is no fallback instance.
     */
    public CaiYouNews getNews() {
        return news;
    }

    public long getObj_id() {
        return obj_id;
    }

    public int getObj_type() {
        return obj_type;
    }

    /**
     * The same list instance that was set, not a copy, or null if never set.
     */
    public ArrayList<String> getPic_address() {
        return pic_address;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * Holds a single Video despite the plural name; null until setVideos runs.
     */
    public Video getVideos() {
        return videos;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setCommentator_avatar(String commentator_avatar) {
        this.commentator_avatar = commentator_avatar;
    }

    public void setCommentator_company(String commentator_company) {
        this.commentator_company = commentator_company;
    }

    public void setCommentator_name(String commentator_name) {
        this.commentator_name = commentator_name;
    }

    public void setCommentator_profession(String commentator_profession) {
        this.commentator_profession = commentator_profession;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setNews(CaiYouNews news) {
        this.news = news;
    }

    public void setObj_id(long obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public void setPic_address(ArrayList<String> pic_address) {
        this.pic_address = pic_address;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setVideos(Video videos) {
        this.videos = videos;
    }


}
