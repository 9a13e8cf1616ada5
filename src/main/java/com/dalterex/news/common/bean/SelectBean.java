/*
 * Serializable bean for one selected article: template, title, source, images, times, audio url,
 * object id and type, plus two position flags. Identity is by id alone, since equals and hashCode
 * both use only id, so changing id after adding a bean to a hash-based collection makes it
 * unfindable there. Several string getters map null to an empty string, while origin,
 * origin_avatar, hash_key and images are returned as stored.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class SelectBean implements Serializable {

    private Template template;

    private String img_flag;
    //发布时间
    private long pub_time;
    private int listen_status; // 是否可以收听
    private int id;
    //标题
    private String title;
    //来源
    private String origin;
    //来源头像
    private String origin_avatar;

    private int origin_status;

    private List<String> images;
    private long end_time;
    private String original_thumbnail;

    private long start_time;

    private String hash_key;

    /**
     * Defaults to false like hasInsert; both appear in toString but play no part in equals or
     * hashCode.
     */
    private boolean hasPosition;
    private boolean hasInsert;
    /**
     * 语音
     */
    private String audioUrl;
    private long obj_id;
    // 通过 obj_type 区分出对象的类型
    private String obj_type;

    /**
     * Requires the exact same class via getClass, so a subclass instance never equals a
     * SelectBean. Two beans with id 7 but different titles compare equal, so collections treat
     * them as one item.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelectBean that = (SelectBean) o;
        return id == that.id;
    }

    /**
     * Kept consistent with equals by hashing only id; Objects.hash(id) boxes id and returns 31 +
     * id, for example 36 for id 5.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * Prints only id and the two flags, for example SelectBean{id=5, hasPosition=true,
     * hasInsert=false}; every other field is left out.
     */
    @Override
    public String toString() {
        return "SelectBean{" +
                "id=" + id +
                ", hasPosition=" + hasPosition +
                ", hasInsert=" + hasInsert +
                '}';
    }

    public String getAudioUrl() {
        return audioUrl == null ? "" : audioUrl;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getHash_key() {
        return hash_key;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns the stored list itself, not a copy, or null if never set.
     */
    public List<String> getImages() {
        return images;
    }

    public String getImg_flag() {
        return img_flag == null ? "" : img_flag;
    }

    public int getListen_status() {
        return listen_status;
    }

    public long getObj_id() {
        return obj_id;
    }

    /**
     * Null becomes "", so callers can compare the type string without a null check.
     */
    public String getObj_type() {
        return obj_type == null ? "" : obj_type;
    }

    public String getOrigin() {
        return origin;
    }

    public String getOrigin_avatar() {
        return origin_avatar;
    }

    public int getOrigin_status() {
        return origin_status;
    }

    public String getOriginal_thumbnail() {
        return original_thumbnail == null ? "" : original_thumbnail;
    }

    public long getPub_time() {
        return pub_time;
    }

    public long getStart_time() {
        return start_time;
    }

    public Template getTemplate() {
        return template;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isHasInsert() {
        return hasInsert;
    }

    public boolean isHasPosition() {
        return hasPosition;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setHasInsert(boolean hasInsert) {
        this.hasInsert = hasInsert;
    }

    public void setHasPosition(boolean hasPosition) {
        this.hasPosition = hasPosition;
    }

    public void setHash_key(String hash_key) {
        this.hash_key = hash_key;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setImg_flag(String img_flag) {
        this.img_flag = img_flag;
    }

    public void setListen_status(int listen_status) {
        this.listen_status = listen_status;
    }

    public void setObj_id(long obj_id) {
        this.obj_id = obj_id;
    }

    public void setObj_type(String obj_type) {
        this.obj_type = obj_type;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setOrigin_avatar(String origin_avatar) {
        this.origin_avatar = origin_avatar;
    }

    public void setOrigin_status(int origin_status) {
        this.origin_status = origin_status;
    }

    public void setOriginal_thumbnail(String original_thumbnail) {
        this.original_thumbnail = original_thumbnail;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setTemplate(Template template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
