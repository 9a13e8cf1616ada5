package com.dalterex.news.common.tool.CNPinYin;

/**
 * 可按拼音排序的对象: 给出用来取拼音的中文文本.
 */
public interface CN {
    String chinese();
}
