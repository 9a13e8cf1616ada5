/*
 * Carries one flash news item: content, publish time, comment count, like and dislike state and
 * counts, importance level, linked images and RelNews articles, expert comments and task fields,
 * plus the boolean flags top, openCell and textLong. Getters mostly return fields as stored; only
 * getTask_title and getPer_integration map null to "", so the lists and the other strings can be
 * null. Being Serializable, a whole item can be passed between components as long as the
 * ExpertComment and RelNews elements are serializable too.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

public class FlashData implements Serializable{

    public boolean isTop() {
        return top;
    }

    public void setTop(final boolean top) {
        this.top = top;
    }

    private boolean top;

    public boolean isOpenCell() {
        return openCell;
    }

    public void setOpenCell(final boolean openCell) {
        this.openCell = openCell;
    }

    private boolean openCell;
    /**
     * The flag is only stored; nothing here measures content to set it.
     */
    public boolean isTextLong() {
        return textLong;
    }

    public void setTextLong(final boolean textLong) {
        this.textLong = textLong;
    }

    //是否长文--true
    private boolean textLong;


    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    private   int id;//快讯id
    private  String content ;//内容
    private  long pub_time; //发布时间
    private  int comment_num; //评论数量
    private  int is_good; //是否点赞 0否 1是
    private  int is_bad; //是否点踩 0否 1是

    public List<ExpertComment> getExpert_comments() {
        return expert_comments;
    }

    public void setExpert_comments(final List<ExpertComment> expert_comments) {
        this.expert_comments = expert_comments;
    }

    private List<ExpertComment> expert_comments; //专家评论

    /**
     * Null becomes "", so an item without a task shows an empty title.
     */
    public String getTask_title() {
        return task_title == null ? "" : task_title;
    }

    public void setTask_title(final String task_title) {
        this.task_title = task_title;
    }

    private String task_title; //任务标题

    public String getPartake_img() {
        return partake_img;
    }

    public void setPartake_img(final String partake_img) {
        this.partake_img = partake_img;
    }

    private  String  partake_img; //参与人头像

    public String getUkey() {
        return ukey;
    }

    public void setUkey(final String ukey) {
        this.ukey = ukey;
    }

    private  String ukey; //ukey
    /**
     * The like and dislike counts are held as double rather than int.
     */
    private  double  good; //点赞次数
    private  double  bad; //点踩次数

    /**
     * The integration is kept as a String and comes back as "" when null, so it must be parsed
     * before any arithmetic.
     */
    public String getPer_integration() {
        return per_integration == null ? "" : per_integration;
    }

    public void setPer_integration(final String per_integration) {
        this.per_integration = per_integration;
    }

    private  String   per_integration; //点评获得的积分

    private List<String> img_url ;//快讯相关联的图片
    private List<RelNews> rel_news; //快讯相关联财知道文章

    public String getContent() {
        return content;
    }

    public void setContent(final String content) {
        this.content = content;
    }

    public long getPub_time() {
        return pub_time;
    }

    public void setPub_time(final long pub_time) {
        this.pub_time = pub_time;
    }

    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(final int comment_num) {
        this.comment_num = comment_num;
    }


    /**
     * A 0/1 int, not a boolean; callers compare it with 1.
     */
    public int getIs_good() {
        return is_good;
    }

    public void setIs_good(final int is_good) {
        this.is_good = is_good;
    }


    /**
     * Returns the 1/2/3 code described on the field unchanged; any other number passes through, as
     * nothing here checks the range.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(final int level) {
        this.level = level;
    }

    /**
     * 重要性信息重要性: 1:重要  2:一般  3:其他
     */
    private int level;


    /**
     * Can return null when no images were set; there is no empty-list fallback as in FlashComment.
     */
    public List<String> getImg_url() {
        return img_url;
    }

    public void setImg_url(final List<String> img_url) {
        this.img_url = img_url;
    }

    public List<RelNews> getRel_news() {
        return rel_news;
    }

    public void setRel_news(final List<RelNews> rel_news) {
        this.rel_news = rel_news;
    }


    public void setIs_bad(final int is_bad) {
        this.is_bad = is_bad;
    }

    public void setGood(final double good) {
        this.good = good;
    }

    public void setBad(final double bad) {
        this.bad = bad;
    }

    public int getIs_bad() {

        return is_bad;
    }

    /**
     * Returned as double even though it counts likes, so printing it directly adds a fraction, for
     * example 12 likes print as "12.0" through String.valueOf.
     */
    public double getGood() {
        return good;
    }

    public double getBad() {
        return bad;
    }
}
