/*
 * Wraps Hawk storage so that put and remove do nothing before Hawk is built, and get then returns
 * defaultValue.
 */
package com.dalterex.news.common.tool.util;

import com.orhanobut.hawk.Hawk;

public class HawkUtil {

    public static void put(String key, Object value) {
        if (Hawk.isBuilt()) {
            Hawk.put(key, value);
        }
    }

    public static <T> T get(String key, T defaultValue) {
        if (Hawk.isBuilt()) {
            return Hawk.get(key, defaultValue);
        }

        return defaultValue;
    }

    public static void remove(String key) {
        if (Hawk.isBuilt()) {
            Hawk.remove(key);
        }
    }

}
