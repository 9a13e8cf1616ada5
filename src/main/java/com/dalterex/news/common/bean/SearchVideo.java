/*
 * Holds one video search hit: ids, media urls and size, cover image, source details, counts and
 * flags. Getters for images, origin, title and video_url map null to an empty string, while url
 * and origin_avatar come back as stored and may be null. url has a getter only, so nothing here
 * assigns it.
 */
package com.dalterex.news.common.bean;

public class SearchVideo {
    /**
     * Separate from video_url and read-only here, with no setter.
     */
    private String url;
    private int comment_count;
    /**
     * Read through isLast() and written through setLast(boolean); defaults to false.
     */
    private boolean isLast;
    private long pub_time;
    private int width;
    private String images;
    private String origin_avatar;
    private int source_id;
    private int duration;
    private int praise_count;
    /**
     * Stored as an int, like is_praise, rather than a boolean; this class gives no meaning to
     * particular values.
     */
    private int exclusive;
    private int height;
    private String origin;
    private String video_url;
    private int is_praise;
    private int video_id;
    private String title;

    public int getComment_count() {
        return comment_count;
    }

    public int getDuration() {
        return duration;
    }

    public int getExclusive() {
        return exclusive;
    }

    public int getHeight() {
        return height;
    }

    public String getImages() {
        return images == null ? "" : images;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public String getOrigin() {
        return origin == null ? "" : origin;
    }

    /**
     * No empty-string fallback, unlike getOrigin, so callers must handle null.
     */
    public String getOrigin_avatar() {
        return origin_avatar;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public long getPub_time() {
        return pub_time;
    }

    public int getSource_id() {
        return source_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getVideo_id() {
        return video_id;
    }

    /**
     * An unset url yields "" rather than null, so callers testing for a missing url must check
     * emptiness, not null.
     */
    public String getVideo_url() {
        return video_url == null ? "" : video_url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setExclusive(int exclusive) {
        this.exclusive = exclusive;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setOrigin_avatar(String origin_avatar) {
        this.origin_avatar = origin_avatar;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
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

    public void setWidth(int width) {
        this.width = width;
    }

    public String getUrl() {
        return url;
    }
}
