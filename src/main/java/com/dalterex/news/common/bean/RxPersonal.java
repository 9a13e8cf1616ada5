/*
 * Immutable pair of a type string and a comment id, both fixed by the constructor since the class
 * has no setters.
 */
package com.dalterex.news.common.bean;

public class RxPersonal {
    private String type;
    private int comment_id;

    public RxPersonal(String type,int comment_id) {
        this.type = type;
        this.comment_id = comment_id;
    }

    public int getComment_id() {
        return comment_id;
    }

    public String getType() {
        return type;
    }
}
