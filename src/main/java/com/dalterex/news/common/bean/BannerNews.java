/*
 * Holds one banner item: its text, its image fields, its size and the object it points to. Only
 * getContent, getThumbnail and getTitle turn null into "". The other string getters return null
 * when a field is missing.
 */
package com.dalterex.news.common.bean;

public class BannerNews {

    private String content;
    /**
     * height and width are ints that read as 0 when absent, so a caller that derives an aspect
     * ratio from them must guard against division by zero.
     */
    private int height;
    private int id;
    private String live_url;
    /**
     * obj_id is a long while id is an int, so the two are not interchangeable without a possible
     * narrowing cast.
     */
    private long obj_id;
    private int obj_type;
    private String origin;
    private String share_img_url;
    private String thumbnail;
    private String title;
    private String url;
    private int width;
    private String summary;
    private boolean is_last;

    public String getContent() {
        return content != null ? content : "";
    }

    public int getHeight() {
        return height;
    }

    public int getId() {
        return id;
    }

    public String getLive_url() {
        return live_url;
    }

    public long getObj_id() {
        return obj_id;
    }

    public int getObj_type() {
        return obj_type;
    }

    public String getOrigin() {
        return origin;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    /**
     * BannerAdapter checks this with TextUtils.isEmpty. Returning "" for null means a missing
     * thumbnail takes the default-banner path instead of passing null to Glide.
     */
    public String getThumbnail() {
        return thumbnail != null ? thumbnail : "";
    }

    /**
     * Never null, so BannerAdapter's empty check on it hides the title_layout container for both
     * missing and blank titles.
     */
    public String getTitle() {
        return title != null ? title : "";
    }

    /**
     * Unlike the title and thumbnail getters, this one has no null fallback, so callers opening
     * the URL must check it themselves.
     */
    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public void setObj_id(long obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_type(int obj_type) {
        this.obj_type = obj_type;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * summary has no null fallback either, unlike content.
     */
    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * The is_last boolean produces the doubled prefix isIs_last under the usual getter naming. It
     * reads false when unset.
     */
    public boolean isIs_last() {
        return is_last;
    }

    public void setIs_last(boolean is_last) {
        this.is_last = is_last;
    }
}
