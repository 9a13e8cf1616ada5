/*
 * Holds four string-valued switches, each with a plain getter and setter and no default, so every
 * getter returns null until its setter has run; the class does no parsing or checking of the
 * values.
 */
package com.dalterex.news.common.bean;

public class RecommendSet {


    private String interest_switch; //兴趣问卷开关
    private String main_switch;  //弹窗总接口
    private String pos_switch;   //带文章位置频道推荐功能开关
    private String similar_switch;  //相似文章频道推荐功能

    /**
     * Returns the raw stored string with no empty-string fallback, so callers must handle null
     * themselves.
     */
    public String getInterest_switch() {
        return interest_switch;
    }

    public String getMain_switch() {
        return main_switch;
    }

    public String getPos_switch() {
        return pos_switch;
    }

    public String getSimilar_switch() {
        return similar_switch;
    }

    public void setInterest_switch(String interest_switch) {
        this.interest_switch = interest_switch;
    }

    public void setMain_switch(String main_switch) {
        this.main_switch = main_switch;
    }

    public void setPos_switch(String pos_switch) {
        this.pos_switch = pos_switch;
    }

    public void setSimilar_switch(String similar_switch) {
        this.similar_switch = similar_switch;
    }
}
