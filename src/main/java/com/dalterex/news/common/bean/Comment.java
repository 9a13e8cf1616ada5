/*
 * Holds one comment record: the comment text and thumbnail, the text it replies to, the
 * commenter's id, name and avatar, a creation time and a nested SourceInfo. Every String getter
 * turns null into an empty string, so views can bind them directly. base_info, the ids and
 * create_time are returned as stored, with base_info possibly null and the numbers defaulting to
 * 0.
 */
package com.dalterex.news.common.bean;

public class Comment {
    /**
     * Not null-guarded like the string fields, so callers must check it before reading nested
     * data.
     */
    private  SourceInfo base_info;
    private String comment_content;
    private int comment_id;
    private String comment_thumbnail;
    private String commented_content;
    private String commentor_avatar;
    private int commentor_id;
    private String commentor_name;
    /**
     * Stored as a raw long with no unit applied here, and 0 when never set.
     */
    private long create_time;

    public SourceInfo getBase_info() {
        return base_info;
    }

    public String getComment_content() {
        return comment_content == null ? "" : comment_content;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getComment_thumbnail() {
        return comment_thumbnail == null ? "" : comment_thumbnail;
    }

    public String getCommented_content() {
        return commented_content == null ? "" : commented_content;
    }

    public String getCommentor_avatar() {
        return commentor_avatar == null ? "" : commentor_avatar;
    }

    public int getCommentor_id() {
        return commentor_id;
    }

    public String getCommentor_name() {
        return commentor_name == null ? "" : commentor_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setBase_info(SourceInfo base_info) {
        this.base_info = base_info;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setComment_thumbnail(String comment_thumbnail) {
        this.comment_thumbnail = comment_thumbnail;
    }

    public void setCommented_content(String commented_content) {
        this.commented_content = commented_content;
    }

    public void setCommentor_avatar(String commentor_avatar) {
        this.commentor_avatar = commentor_avatar;
    }

    public void setCommentor_id(int commentor_id) {
        this.commentor_id = commentor_id;
    }

    public void setCommentor_name(String commentor_name) {
        this.commentor_name = commentor_name;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
