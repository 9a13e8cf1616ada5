package com.dalterex.news.common.tool.CNPinYin;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 把一组 {@link CN} 转成带拼音的 {@link CNPinyin} (汉字转拼音用系统 ICU 的 Han-Latin).
 */
public class CNPinyinFactory {
    private static Transliterator transliterator;

    private static synchronized String toPinyin(char c) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(String.valueOf(c)).trim().toUpperCase(Locale.ROOT);
    }

    public static <T extends CN> List<CNPinyin<T>> createCNPinyinList(List<T> list) {
        List<CNPinyin<T>> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (T t : list) {
            result.add(createCNPinyin(t));
        }
        return result;
    }

    public static <T extends CN> CNPinyin<T> createCNPinyin(T t) {
        CNPinyin<T> cnPinyin = new CNPinyin<>(t);
        String chinese = t == null ? null : t.chinese();
        if (chinese == null || chinese.trim().isEmpty()) {
            cnPinyin.pinyins = new String[0];
            cnPinyin.firstChar = CNPinyin.DEF_CHAR;
            return cnPinyin;
        }
        chinese = chinese.trim();
        String[] pinyins = new String[chinese.length()];
        for (int i = 0; i < chinese.length(); i++) {
            pinyins[i] = toPinyin(chinese.charAt(i));
        }
        cnPinyin.pinyins = pinyins;
        char first = pinyins[0].isEmpty() ? CNPinyin.DEF_CHAR : pinyins[0].charAt(0);
        cnPinyin.firstChar = first >= 'A' && first <= 'Z' ? first : CNPinyin.DEF_CHAR;
        return cnPinyin;
    }
}
