/*
 * Describes one live entry: id, title, content, tag, image, start and end times, status, link and
 * playback URLs, a count, a share image, plus reserve and last flags. getTitle and getContent
 * return an empty string for null. The other string getters can return null, so callers must check
 * them.
 */
package com.dalterex.news.common.bean;

public class LiveBean {

    private int id;
    private String title;
    private String content;
    private String tag_name;
    private String img_url;
    private long start_time;  //开始时间

    /**
     * These accessors sit above the thumbnail_url field, which is declared further down with the
     * other fields.
     */
    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    private String thumbnail_url;
    private long end_time;
    private int status;
    private String link_url;
    private int count_num;
    private String playback_url;
    private String share_img_url;
    /**
     * Starts false, and isLast is false by Java's default, so a new entry is neither reserved nor
     * last until a setter runs.
     */
    private boolean isReserve = false;
    private boolean isLast;



    public String getContent() {
        return content == null ? "" : content;
    }

    public int getCount_num() {
        return count_num;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getPlayback_url() {
        return playback_url;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isLast() {
        return isLast;
    }

    public boolean isReserve() {
        return isReserve;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount_num(int count_num) {
        this.count_num = count_num;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public void setPlayback_url(String playback_url) {
        this.playback_url = playback_url;
    }

    public void setReserve(boolean reserve) {
        isReserve = reserve;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
