package com.dalterex.news.common.tool.CNPinYin;

import java.io.Serializable;

/**
 * 一个对象与其文本的拼音 (大写). 首字母不是 A-Z 的归入 '#', 排在最后.
 */
public class CNPinyin<T extends CN> implements Serializable, Comparable<CNPinyin<T>> {
    public static final char DEF_CHAR = '#';

    public final T data;
    /** 逐字的拼音, 与 data.chinese() 的字一一对应 */
    public String[] pinyins;
    char firstChar;

    CNPinyin(T data) {
        this.data = data;
    }

    public char getFirstChar() {
        return firstChar;
    }

    /** 拼音连成的串, 用于排序 */
    public String getPinyinString() {
        StringBuilder sb = new StringBuilder();
        if (pinyins != null) {
            for (String s : pinyins) {
                sb.append(s);
            }
        }
        return sb.toString();
    }

    @Override
    public int compareTo(CNPinyin<T> other) {
        if (firstChar != other.firstChar) {
            if (firstChar == DEF_CHAR) {
                return 1;
            }
            if (other.firstChar == DEF_CHAR) {
                return -1;
            }
            return firstChar - other.firstChar;
        }
        return getPinyinString().compareTo(other.getPinyinString());
    }
}
