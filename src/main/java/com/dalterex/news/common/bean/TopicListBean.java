/*
 * Serializable list entry for an article: ids as strings, counts and type codes as ints, flags,
 * publish time, a tag list, a source object, sort order, summary and title. Every getter returns
 * its field unchanged, so the strings, the tag list and the source may be null. The position field
 * is reached only through getGroup and setGroup; no accessor uses the name position.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java computes one from the fields, so any field change here
 * changes the serialized form.
 */
public class TopicListBean implements Serializable{

    /**
     * Ids are Strings here, while TopicNewsDetailBean holds article_id and news_id as long, so
     * moving values between the two needs parsing, and non-numeric text fails.
     */
    private String article_id;
    private int comment_count;
    private int fe_news_type;
    private boolean femorning;
    private String img_url;
    private String news_id;
    private String news_url;
    private int obj_id;
    private int obj_type;
    private String origin;
    private long pub_time;
    private List<TopicTags> s_tags;
    private TopicSource source;
    private int sort;
    private String summary;
    /**
     * Read and written only by getGroup and setGroup, so by JavaBeans naming the property is group
     * even though the field is position.
     */
    private int position;
    private String tag_name;
    private String title;
    /**
     * A boolean here, whereas TopicNewsDetailBean keeps valid as an int.
     */
    private boolean valid;

    public String getArticle_id() {
        return article_id;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getFe_news_type() {
        return fe_news_type;
    }

    /**
     * Returns position; there is no separate group field, so a value passed to setGroup, such as
     * 3, comes back here as 3.
     */
    public int getGroup() {
        return position;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getNews_id() {
        return news_id;
    }

    public String getNews_url() {
        return news_url;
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

    /**
     * Returns the stored list, not a copy, so a caller's edits change this bean; null until
     * setS_tags is called.
     */
    public List<TopicTags> getS_tags() {
        return s_tags;
    }

    public int getSort() {
        return sort;
    }

    public TopicSource getSource() {
        return source;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFemorning() {
        return femorning;
    }

    public boolean isValid() {
        return valid;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setFe_news_type(int fe_news_type) {
        this.fe_news_type = fe_news_type;
    }

    public void setFemorning(boolean femorning) {
        this.femorning = femorning;
    }

    /**
     * The parameter is named position and goes straight into the position field that getGroup
     * reads.
     */
    public void setGroup(int position) {
        this.position = position;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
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

    public void setS_tags(List<TopicTags> s_tags) {
        this.s_tags = s_tags;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSource(TopicSource source) {
        this.source = source;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
