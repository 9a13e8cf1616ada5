/*
 * Holds two int counters, countNum and pointNum, each with a getter and setter and a default of 0.
 */
package com.dalterex.news.common.bean;

public class Sign {
    private int countNum;
    private int pointNum;

    public int getCountNum() {
        return countNum;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setCountNum(int countNum) {
        this.countNum = countNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }
}
