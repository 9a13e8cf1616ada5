package com.dalterex.news.common.tool.CNPinYin;

import java.io.Serializable;

/**
 * 搜索命中: 命中的对象, 以及命中文字在其中文文本里的起止位置 [start, end).
 */
public class CNPinyinIndex<T extends CN> implements Serializable {
    public final CNPinyin<T> cnPinyin;
    public final int start;
    public final int end;

    CNPinyinIndex(CNPinyin<T> cnPinyin, int start, int end) {
        this.cnPinyin = cnPinyin;
        this.start = start;
        this.end = end;
    }
}
