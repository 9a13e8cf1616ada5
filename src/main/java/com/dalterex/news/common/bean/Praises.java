/*
 * Holds one praise record: the praiser's id, name and avatar, the praised content and thumbnail, a
 * comment id, a creation time, an expression and a SourceInfo. Only getExpression maps null to "";
 * the other String getters and getBase_info return null when unset.
 */
package com.dalterex.news.common.bean;

/***
 * 点赞我的实体类
 */
public class Praises {

    /**
     * Returned as stored, so callers must check for null before reading the SourceInfo.
     */
    private SourceInfo base_info;
    private int comment_id;
    private long create_time;
    private String expression;
    private String praised_content;
    private String praised_thumbnail;
    private String praiser_avatar;
    /**
     * Same field names and types as in Praiser, but this class is not Serializable and has no
     * constructor taking them, so building a Praiser from one takes new Praiser(p.getPraiser_id(),
     * p.getPraiser_avatar()).
     */
    private int praiser_id;
    private String praiser_name;

    public SourceInfo getBase_info() {
        return base_info;
    }

    public int getComment_id() {
        return comment_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getExpression() {
        return expression == null ? "" : expression;
    }

    public String getPraised_content() {
        return praised_content;
    }

    public String getPraised_thumbnail() {
        return praised_thumbnail;
    }

    public String getPraiser_avatar() {
        return praiser_avatar;
    }

    public int getPraiser_id() {
        return praiser_id;
    }

    public String getPraiser_name() {
        return praiser_name;
    }

    public void setBase_info(SourceInfo base_info) {
        this.base_info = base_info;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public void setPraised_content(String praised_content) {
        this.praised_content = praised_content;
    }

    public void setPraised_thumbnail(String praised_thumbnail) {
        this.praised_thumbnail = praised_thumbnail;
    }

    public void setPraiser_avatar(String praiser_avatar) {
        this.praiser_avatar = praiser_avatar;
    }

    public void setPraiser_id(int praiser_id) {
        this.praiser_id = praiser_id;
    }

    public void setPraiser_name(String praiser_name) {
        this.praiser_name = praiser_name;
    }
}
