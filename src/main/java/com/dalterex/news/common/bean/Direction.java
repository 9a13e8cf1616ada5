/*
 * Holds an entry with a count, id, ratio, text, ticketed flag and type. Text and type read back as
 * empty strings when null, and the numbers default to 0.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class Direction implements Serializable {
    private int count;

    private int direction_id;

    /**
     * A double stored as given. Nothing here ties it to count or checks its range, so a ratio of
     * 0.25 stays 0.25 whatever count holds.
     */
    private double ratio;

    private String text;

    private int ticketed;

    private String type;

    public int getCount() {
        return count;
    }

    public int getDirection_id() {
        return direction_id;
    }

    public double getRatio() {
        return ratio;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public int getTicketed() {
        return ticketed;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDirection_id(int direction_id) {
        this.direction_id = direction_id;
    }

    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTicketed(int ticketed) {
        this.ticketed = ticketed;
    }

    public void setType(String type) {
        this.type = type;
    }
}
