/*
 * Holds one dated record with holiday and taboo text, a list of Content entries and a DateInfo.
 * The holiday and taboo_type getters return "" for null, while date, taboo_content and date_info
 * may come back null.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Widget implements Serializable {

    private String date;
    private String taboo_type;
    private String taboo_content;
    private String holiday;
    private List<Content> data;
    private DateInfo date_info;


    public List<Content> getData() {
        // Creates and stores an empty list on first read when none was set, so adds made through
        // the returned list are kept; setData(null) brings this back.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public String getDate() {
        return date;
    }

    public DateInfo getDate_info() {
        return date_info;
    }

    public String getHoliday() {
        return holiday == null ? "" : holiday;
    }

    public String getTaboo_content() {
        return taboo_content;
    }

    public String getTaboo_type() {
        return taboo_type == null ? "" : taboo_type;
    }

    public void setData(List<Content> data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDate_info(DateInfo date_info) {
        this.date_info = date_info;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }

    public void setTaboo_content(String taboo_content) {
        this.taboo_content = taboo_content;
    }

    public void setTaboo_type(String taboo_type) {
        this.taboo_type = taboo_type;
    }

}
