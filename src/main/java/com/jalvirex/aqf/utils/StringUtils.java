package com.jalvirex.aqf.utils;

/**
 * Empty checks on values read from configuration and preferences, where a missing value may also
 * arrive as the text "null".
 */
public class StringUtils {

    public static boolean isEmptyAsString(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static boolean isNotEmptyAsString(String str) {
        return !isEmptyAsString(str);
    }
}
