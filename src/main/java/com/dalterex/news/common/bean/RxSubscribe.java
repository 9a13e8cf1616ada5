/*
 * Serializable record of one subscription account's id, type, follow state and list position. Two
 * constructors set the id and type, the second also the follow flag; position stays 0 until
 * setPosition runs.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class RxSubscribe implements Serializable {
    /**
     * 是否关注该订阅号
     */
    private boolean is_follow;
    /**
     * 关注的item的位置
     */
    private int position;
    /**
     * 订阅号ID
     */
    private int source_id;
    /**
     * 订阅号类型
     */
    private int source_type;

    /**
     * Leaves is_follow false and position 0; use the three-argument constructor or setIs_follow to
     * record a follow.
     */
    public RxSubscribe(int source_id, int source_type) {
        this.source_id = source_id;
        this.source_type = source_type;
    }


    public int getPosition() {
        return position;
    }

    public int getSource_id() {
        return source_id;
    }

    public int getSource_type() {
        return source_type;
    }

    public boolean isIs_follow() {
        return is_follow;
    }

    public void setIs_follow(boolean is_follow) {
        this.is_follow = is_follow;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    /**
     * Same as the two-argument constructor but also sets is_follow, so a caller can build the bean
     * in one step.
     */
    public RxSubscribe(int source_id, int source_type, boolean is_follow) {
        this.source_id = source_id;
        this.source_type = source_type;
        this.is_follow = is_follow;
    }
}
