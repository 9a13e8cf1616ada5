package com.jalvirex.aqf.utils;

/**
 * Null and empty checks the quotation services run on their parameters.
 */
public class VerifyUtils {

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isEmptyStr(String str) {
        return str == null || str.trim().length() == 0;
    }
}
