/*
 * Static helpers that convert between epoch millis, Date and formatted strings with
 * SimpleDateFormat, plus Chinese labels for weekdays, relative times such as "小时前" or "今天", and
 * durations. Each call builds a new SimpleDateFormat and, unless a zone is set, uses the device
 * default time zone. The three compare methods share the same day, hour and minute split and
 * differ only in the pattern used once the gap reaches a full day; formatWithWeek builds on
 * getWeek.
 */
package com.dalterex.news.common.tool.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间处理工具类
 *
 */

public class DateUtil {
    /**
     * Pattern constants for format(long, String) and compareDate; FORMAT_SPLITE uses ':' as its
     * separator so getCurrMonth and getCurrDay can split on it.
     */
    public static final String FORMAT_Y_M_D = "yyyy年MM月dd日";
    public static final String FORMAT_DOT_Y_M_D = "yyyy·MM·dd";
    public static final String FORMAT_LINE_Y_M_D = "yyyy-MM-dd";
    public static final String FORMAT_M_D = "MM月dd日";
    public static final String FORMAT_M_S_Hm = "MM月dd日 HH:mm";
    public static final String FORMAT_Y_M = "yyyy-MM";
    public static final String FORMAT1 = "MM-dd HH:mm";
    public static final String FORMAT_SPLITE = "yyyy:M:dd";
    public static final String FORMAT_SPLITE_STYLE1 = "MM/dd HH:mm";
    public static final String FORMAT_SPLITE_STYLE2 = "MM/dd";
    public static final String FORMAT_H_M = "HH:mm";
    public static final String FORMAT_Y_M_D_NORMAL = "yyyy/MM/dd";
    public static final String FORMAT_M_S = "mm:ss";
    public static final String FORMAT_ALL = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_ALL_LINE = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_ALL_LINE_DOT = "yyyy.MM.dd HH:mm";


    /**
     * Formats now as yyyy:M:dd and takes the middle field, the 1-based month, e.g. a middle field
     * of "7" gives 7.
     */
    public static int getCurrMonth() {
        String currMonth = new SimpleDateFormat(FORMAT_SPLITE).format(new Date())
                .split(":")[1];
        return Integer.parseInt(currMonth);
    }

    /**
     * Third field of the same string; parseInt drops the leading zero of dd, e.g. "05" gives 5.
     */
    public static int getCurrDay() {
        String currDay = new SimpleDateFormat(FORMAT_SPLITE).format(new Date())
                .split(":")[2];
        return Integer.parseInt(currDay);
    }

    /**
     * 返回星期
     */
    public static String getWeek(String date) { // 必须 yyyy-mm-dd
        // The result always starts with " 星期" (leading space) plus one suffix chosen by
        // DAY_OF_WEEK, where 1 is Sunday (天) up to 7 Saturday (六).
        String Week = " 星期";
        // 把字符串转成日期类型
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            // If date is not yyyy-MM-dd the exception is only printed and the calendar keeps the
            // current time, so today's weekday is returned.
            calendar.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "天";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }

    /**
     * 返回星期
     */
    public static String getWeekFromTime(long time) {
        // Same weekday mapping as getWeek, taken from epoch millis in the default time zone.
        String Week = " 星期";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(time));

        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "天";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }


    /**
     * 根据传入的年月日返回下一天的年月日
     *
     * @param currYear
     * @param currMonth
     * @param currDay
     * @return {年, 月, 日}
     */
    public static int[] getNextDay(int currYear, int currMonth, int currDay) {
        // currMonth is 1-based; adding one DAY_OF_YEAR rolls over month and year ends, e.g. (y,
        // 12, 31) gives {y + 1, 1, 1}.
        Calendar calendar = Calendar.getInstance();
        calendar.set(currYear, currMonth - 1, currDay);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        int day = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH) + 1;
        int year = calendar.get(Calendar.YEAR);
        int[] array = {year, month, day};
        return array;
    }

    /**
     * 将String类型转为Date类型
     * String转Date
     */
    public static Date stringToDate(String s) {
        // Parsing with a ParsePosition returns null instead of throwing when s does not begin with
        // a "yyyy-MM-dd HH:mm" value; trailing text is ignored.
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date dateValue = sdf.parse(s, pos);
        return dateValue;
    }

    /**
     * 将 yyyy-MM 格式的字符串转为毫秒时间
     */
    public static long strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        // With the fixed GMT+08 zone the result is the start of that month at midnight UTC+8,
        // whatever the device zone.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        ParsePosition pos = new ParsePosition(0);
        // parse returns null for input not starting with yyyy-MM, and getTime on the next line
        // then throws NullPointerException.
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate.getTime();
    }

    /**
     * 按照目标格式进行时间距离比较
     *
     * @param d1     目标时间
     * @param d2     标准时间
     * @param format 目标格式
     * @return 返回格式化的结果
     */
    public static String compareDate(Date d1, Date d2, String format) {
        // Truncating division splits the gap into whole days, hours left within the day and
        // minutes left within the hour; e.g. 12,300,000 ms gives days 0, hours 3, minutes 25 and
        // the text "3小时前".
        long diff = d1.getTime() - d2.getTime();
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff / (1000 * 60 * 60) - days * 24);
        long minutes = (diff / (1000 * 60) - days * 24 * 60 - hours * 60);
        StringBuilder info = new StringBuilder();
        // From one full day on, d2 itself is formatted with the given pattern instead of a
        // relative text.
        if (days > 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
            String date = simpleDateFormat.format(d2.getTime());
            return date;
        } else {
            if (hours > 0) {
                info.append(hours + "小时前");
            }
            // Minutes are shown only under one hour, and under a minute gives "1分钟内". When d1 is
            // earlier than d2 the parts are zero or negative and the result can be empty.
            if (hours == 0 && minutes > 0) {
                info.append(minutes + "分钟前");
            }
            if (hours == 0 && minutes == 0) {
                info.append("1分钟内");
            }
        }
        return info.toString();
    }

    /**
     * 按照目标格式进行时间距离比较
     *
     * @param d1     目标时间
     * @param d2     标准时间
     * @return 返回格式化的结果
     */
    public static String compareDate(Date d1, Date d2) {
        // Same as above with pattern FORMAT1 (MM-dd HH:mm).
        return compareDate(d1, d2, FORMAT1);
    }

    /**
     * Same split and relative texts as compareDate, falling back to d2 formatted as MM/dd.
     */
    public static String caiYoucompareDate(Date d1, Date d2) {
        long diff = d1.getTime() - d2.getTime();
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff / (1000 * 60 * 60) - days * 24);
        long minutes = (diff / (1000 * 60) - days * 24 * 60 - hours * 60);
        StringBuilder info = new StringBuilder();
        if (days > 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd", Locale.CHINA);
            String date = simpleDateFormat.format(d2.getTime());
            return date;
        } else {
            if (hours > 0) {
                info.append(hours + "小时前");
            }
            if (hours == 0 && minutes > 0) {
                info.append(minutes + "分钟前");
            }
            if (hours == 0 && minutes == 0) {
                info.append("1分钟内");
            }
        }
        return info.toString();
    }

    /**
     * Epoch millis as yyyy-MM-dd HH:mm in the default time zone.
     */
    public static String format(long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String format = simpleDateFormat.format(new Date(time));
        return format;
    }

    public static String format(long time,String pattern){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String format = simpleDateFormat.format(new Date(time));
        return format;
    }

    /**
     * Same as compareDate with the fallback pattern yyyy/MM/dd.
     */
    public static String compareDateWithBackslash(Date d1, Date d2) {
        long diff = d1.getTime() - d2.getTime();
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff / (1000 * 60 * 60) - days * 24);
        long minutes = (diff / (1000 * 60) - days * 24 * 60 - hours * 60);
        StringBuilder info = new StringBuilder();
        if (days > 0) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
            String date = simpleDateFormat.format(d2.getTime());
            return date;
        } else {
            if (hours > 0) {
                info.append(hours + "小时前");
            }
            if (hours == 0 && minutes > 0) {
                info.append(minutes + "分钟前");
            }
            if (hours == 0 && minutes == 0) {
                info.append("1分钟内");
            }
        }
        return info.toString();
    }


    /**
     * 返回当前日期
     */
    public static String formatCurrentTime(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        // Passing the long works because DateFormat.format accepts a Number and reads it as epoch
        // millis.
        String format = simpleDateFormat.format(System.currentTimeMillis());
        return format;
    }

    /**
     * 将传入的秒数转换为 分:秒 或 时:分:秒 的时间显示格式
     * */
    public static String formatLongToTimeStr(int second) {
        // Splits seconds into hours, minutes and seconds and drops the hour part when it is zero,
        // e.g. 125 gives "02:05" and 3725 gives "01:02:05".
        int hour = 0;
        int minute = 0;
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
            if(minute >= 60) {
                hour = minute / 60;
                minute = minute % 60;
            }
        }
        String hourStr = String.format(String.format("%02d", hour));
        if(hourStr.equals("00")) {
            return String.format("%02d",  minute) + ":" + String.format("%02d", second);
        }else{
            return String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
        }
    }


    /**
     * 将传入的long字符串，转化为格式化的时间显示。
     * 如果时间是今天的，就显示“今天”的汉字
     * 如果是昨天，就显示“昨天”的汉字
     * 否则就显示格式化的时间串
     *
     * @return 返回结果
     */
    public static String formatWithLastDay(long time, String format) {
        // Today and yesterday are detected by comparing formatted strings, so only a date-only
        // format labels whole days; with "yyyy-MM-dd" an earlier time today gives "今天", but with
        // "yyyy-MM-dd HH:mm" only the current minute would.
        Date d1 = new Date(time);
        Date d2 = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String t1 = simpleDateFormat.format(d1);
        String showDate = simpleDateFormat.format(d2);
        if (t1.equals(showDate)) {
            t1 = "今天";
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d2);
            // Yesterday is found by stepping the current date back one day in the default zone;
            // older times are returned in the given format.
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            showDate = simpleDateFormat.format(calendar.getTime());
            if (t1.equals(showDate)) {
                t1 = "昨天";
            }
        }
        return t1;
    }


    /**
     * Appends getWeek's " 星期X" to the time formatted with format, giving e.g. a result of the form
     * "MM月dd日 星期三".
     */
    public static String formatWithWeek(long time, String format) {
        Date d1 = new Date(time);
        SimpleDateFormat simplicity = new SimpleDateFormat("yyyy-MM-dd");
        String Week = getWeek(simplicity.format(d1));
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        String timeW = simpleDateFormat.format(new Date(time)) + Week;
        return timeW;
    }


}
