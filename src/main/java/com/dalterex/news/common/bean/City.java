/*
 * Holds one city entry with a display title, code, first-letter group, type and pinyin. Title,
 * code and first are null-safe on read and return an empty string, while pinyin is returned as
 * stored.
 */
package com.dalterex.news.common.bean;

import java.io.Serializable;

public class City implements Serializable {

    private static final long serialVersionUID = 1L;

    private String title;      //显示的数据
    private String code;      //城市编码
    private String first;    //所属拼音首字母
    private int type;
    private String pinyin;

    /**
     * Leaves first unset, so getFirst returns an empty string until setFirst is called.
     */
    public City(String title, String code, int type, String pinyin) {
        this.title = title;
        this.code = code;
        this.type = type;
        this.pinyin = pinyin;
    }

    public City() {
    }

    public String getCode() {
        return code == null ? "" : code;
    }


    public String getFirst() {
        return first == null ? "" : first;
    }


    public String getPinyin() {
        return pinyin;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only title and code, read from the fields rather than the getters, so a missing
        // value shows as null, not as an empty string.
        return "City{" +
                "title='" + title + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
