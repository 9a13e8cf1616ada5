/*
 * Carries one related news item as a mutable bean with a getter and setter per field. Getters for
 * audioUrl, img_flag, origin and title turn a null field into an empty string, while image and
 * origin_avatar come back as stored and may be null. Numeric and boolean fields read as zero or
 * false until set.
 */
package com.dalterex.news.common.bean;

public class RelativeNews {

    private long id;
    private long updatetime;
    private String audioUrl;
    private String image;
    private String origin;
    private String origin_avatar;
    private String img_flag;
    private String title;
    private int skip; // 是否可以跳转  0或空的话无法跳转  1则表示可以跳转
    private boolean is_femorning;
    private int listen_status; // 是否可以收听

    /**
     * Null becomes "" so callers can test emptiness or concatenate without a null check; the field
     * itself stays null.
     */
    public String getAudioUrl() {
        return audioUrl == null ? "" : audioUrl;
    }

    public long getId() {
        return id;
    }

    /**
     * No null fallback here, unlike the title and origin getters.
     */
    public String getImage() {
        return image;
    }

    public String getImg_flag() {
        return img_flag == null ? "" : img_flag;
    }

    public int getListen_status() {
        return listen_status;
    }

    public String getOrigin() {
        return origin == null ? "" : origin;
    }

    public String getOrigin_avatar() {
        return origin_avatar;
    }

    /**
     * Returns the raw int; an unset field also reads as 0, which the field note treats the same as
     * "cannot jump".
     */
    public int getSkip() {
        return skip;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    /**
     * The accessor name doubles the prefix because the field itself is called is_femorning.
     */
    public boolean isIs_femorning() {
        return is_femorning;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImg_flag(String img_flag) {
        this.img_flag = img_flag;
    }

    public void setIs_femorning(boolean is_femorning) {
        this.is_femorning = is_femorning;
    }

    public void setListen_status(int listen_status) {
        this.listen_status = listen_status;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setOrigin_avatar(String origin_avatar) {
        this.origin_avatar = origin_avatar;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }
}
