/*
 * Holds a SourceInfo and five int values that share names and types with the matching fields of
 * Video. The plain getters and setters store and return values unchanged, and no getter replaces
 * null.
 */
package com.dalterex.news.common.bean;

public class VideoOther {

    /**
     * Returned as the stored reference, so getBase_info is null until setBase_info is called, and
     * changes through the returned object show in this instance.
     */
    private SourceInfo base_info;
    private int comment_id;
    private int is_praise;
    private int praise_count;
    private int comment_count;

    private int blacklist_status;

    public SourceInfo getBase_info() {
        return base_info;
    }

    public int getBlacklist_status() {
        return blacklist_status;
    }

    public int getComment_count() {
        return comment_count;
    }

    public int getComment_id() {
        return comment_id;
    }

    public int getIs_praise() {
        return is_praise;
    }

    public int getPraise_count() {
        return praise_count;
    }

    public void setBase_info(SourceInfo base_info) {
        this.base_info = base_info;
    }

    public void setBlacklist_status(int blacklist_status) {
        this.blacklist_status = blacklist_status;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public void setIs_praise(int is_praise) {
        this.is_praise = is_praise;
    }

    public void setPraise_count(int praise_count) {
        this.praise_count = praise_count;
    }
}
