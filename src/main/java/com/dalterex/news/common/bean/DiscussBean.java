/*
 * Holds one discussion item: title, content and image, a linked ThinkArticle, a comment, a list of
 * Direction entries, user avatars, and several counters and flags. Title, content and image_url
 * read back as empty strings when null. The nested objects and both lists are returned as stored
 * and may be null, so callers iterating direction_list or user_avatars must check first.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.List;

public class DiscussBean implements Serializable {
    private ThinkArticle article_info;
    private DiscussCommentBean comment;
    private String content;
    /**
     * Returned as the same list, so edits made through getDirection_list change this bean's data.
     */
    private List<Direction> direction_list;
    private int discuss_id;
    private String image_url;
    /**
     * An int flag with no conversion to boolean here, and 0 when never set.
     */
    private int is_ticket;
    private int num;
    /**
     * A raw long with no unit applied in this class.
     */
    private long pub_time;
    /**
     * Kept separately from the Direction counts; setting one does not update the other.
     */
    private int ticket_count;
    private String title;
    private List<Avatar> user_avatars;

    public ThinkArticle getArticle_info() {
        return article_info;
    }

    public DiscussCommentBean getComment() {
        return comment;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public List<Direction> getDirection_list() {
        return direction_list;
    }

    public int getDiscuss_id() {
        return discuss_id;
    }

    public String getImage_url() {
        return image_url == null ? "" : image_url;
    }

    public int getIs_ticket() {
        return is_ticket;
    }

    public int getNum() {
        return num;
    }

    public long getPub_time() {
        return pub_time;
    }

    public int getTicket_count() {
        return ticket_count;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<Avatar> getUser_avatars() {
        return user_avatars;
    }

    public void setArticle_info(ThinkArticle article_info) {
        this.article_info = article_info;
    }

    public void setComment(DiscussCommentBean comment) {
        this.comment = comment;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDirection_list(List<Direction> direction_list) {
        this.direction_list = direction_list;
    }

    public void setDiscuss_id(int discuss_id) {
        this.discuss_id = discuss_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_ticket(int is_ticket) {
        this.is_ticket = is_ticket;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPub_time(long pub_time) {
        this.pub_time = pub_time;
    }

    public void setTicket_count(int ticket_count) {
        this.ticket_count = ticket_count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser_avatars(List<Avatar> user_avatars) {
        this.user_avatars = user_avatars;
    }
}
