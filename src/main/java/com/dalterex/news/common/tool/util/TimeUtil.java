package com.dalterex.news.common.tool.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /**
     * 秒级时间戳显示为: 刚刚 / N分钟前 / N小时前 / 昨天 / MM-dd / yyyy-MM-dd.
     */
    public static String getTimeStr(long seconds) {
        long now = System.currentTimeMillis() / 1000;
        long diff = now - seconds;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        } else if (diff < 48 * 3600) {
            return "昨天";
        }
        Date date = new Date(seconds * 1000);
        Date today = new Date(now * 1000);
        SimpleDateFormat year = new SimpleDateFormat("yyyy", Locale.CHINA);
        String pattern = year.format(date).equals(year.format(today)) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
