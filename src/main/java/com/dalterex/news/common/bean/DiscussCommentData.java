/*
 * Holds a list of discussion comments with a list of Direction tab entries and a ticket text
 * string. Unlike DiscussComment it is not Serializable, and every getter returns the stored value
 * directly, so anything never set comes back null.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class DiscussCommentData {

    private List<DiscussComment> comment;

    private List<Direction> comment_tab;

    private String ticket_text;


    public List<DiscussComment> getComment() {
        return comment;
    }

    public void setComment(List<DiscussComment> comment) {
        this.comment = comment;
    }

    public List<Direction> getComment_tab() {
        return comment_tab;
    }

    public void setComment_tab(List<Direction> comment_tab) {
        this.comment_tab = comment_tab;
    }

    public String getTicket_text() {
        return ticket_text;
    }

    public void setTicket_text(String ticket_text) {
        this.ticket_text = ticket_text;
    }
}
