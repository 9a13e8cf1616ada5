/*
 * Carries praise and comment figures, an adapter position and a from string. All are set at once
 * by the constructor and can be changed later through setters with no checks.
 */
package com.dalterex.news.common.bean;

public class VideoCommentPraise {
    private int is_praise;
    private int praise_count;
    private int comment_count;
    private int adapter_position;
    private String from;

    /**
     * As the only constructor, it removes Java's default no-argument constructor, so every
     * instance needs all five values in the order is_praise, praise_count, comment_count,
     * adapter_position, from; a null from is stored, and getFrom returns it unchanged.
     */
    public VideoCommentPraise(int is_praise, int praise_count, int comment_count, int adapter_position, String from) {
        this.is_praise = is_praise;
        this.praise_count = praise_count;
        this.comment_count = comment_count;
        this.adapter_position = adapter_position;
        this.from = from;
    }

    public int getAdapter_position() {
        return adapter_position;
    }

    public int getComment_count() {
        return comment_count;
    }

    public String getFrom() {
        return from;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setAdapter_position(int adapter_position) {
        this.adapter_position = adapter_position;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }
}
