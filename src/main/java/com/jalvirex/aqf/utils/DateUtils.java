/*
 * Static date and time helpers. They format the current or a given date with a pattern, turn
 * "H:mm" strings into minute counts and back, and test the day of month and day of week of
 * yyyyMMdd strings. They also decide from the clock hour whether quotes may refresh for a market.
 * The getDateString, getDay, getMouth and getYear methods share one SimpleDateFormat and apply
 * their own pattern on every call; isRefreshTime and isWeekFirstDAY each build a new formatter.
 */
package com.jalvirex.aqf.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

  /**
   * Holds whatever pattern was applied last, so each user must call applyPattern before format.
   */
  private static SimpleDateFormat format = new SimpleDateFormat();

  /**
   * Pads hour and minute to two digits, e.g. "7:5" gives "07:05". A string with no colon gives "",
   * and parts that are not numbers throw NumberFormatException.
   */
  private static String fillZero(String dateString) {
    String[] times = dateString.split(":");
    String result = "";
    if (times.length > 1) {
      String hour = times[0];
      String minutes = times[1];
      int hours = Integer.parseInt(hour);
      int minute = Integer.parseInt(minutes);
      if (hours < 10) {
        hour = "0" + hour;
      }
      if (minute < 10) {
        minutes = "0" + minutes;
      }
      result = hour + ":" + minutes;
    }
    return result;
  }

  /**
   * Drops seconds and does not wrap hours at 24. For example, 5,400,000 ms gives 5400 s, then 90
   * min with 0 s, then 1 h 30 min, returned as "1:30".
   */
  private static String formatLongToTimeStr(int msecond) {
    int hour = 0;
    int minute = 0;
    int second = msecond / 1000;
    if (second >= 60) {
      minute = second / 60;
      second = second % 60;
    }
    if (minute >= 60) {
      hour = minute / 60;
      minute = minute % 60;
    }
    return hour + ":" + minute;
  }

  public static String getDateString(String dateFormat) {
    Date now = new Date();
    return getDateString(now, dateFormat);
  }

  public static String getDateString(Date date, String dateFormat) {
    format.applyPattern(dateFormat);
    String result = format.format(date);

    return result;
  }

  public static String getDay() {
    Date now = new Date();

    return getDay(now);
  }

  public static String getDay(Date date) {
    format.applyPattern("dd");
    String result = format.format(date);

    return result;
  }

  /**
   * 获取分钟数
   */
  public static int getIntDate(String time) {
    // "09:30" gives 9*60+30 = 570. A string without a colon throws ArrayIndexOutOfBoundsException.
    return Integer.parseInt(time.split(":")[0]) * 60 + Integer.parseInt(time.split(":")[1]);
  }

  public static String getMouth() {
    Date now = new Date();

    return getMouth(now);
  }

  public static String getMouth(Date date) {
    format.applyPattern("MM");
    String result = format.format(date);

    return result;
  }

  /**
   * Minutes become milliseconds, then "H:m", then a padded string: 90 gives "01:30" and 1500 gives
   * "25:00".
   */
  public static String getTimeByMinute(int time) {
    return fillZero(formatLongToTimeStr(time * 60 * 1000));
  }

  public static String getYear() {
    Date now = new Date();

    return getYear(now);
  }

  public static String getYear(Date date) {
    format.applyPattern("yyyy");
    String result = format.format(date);

    return result;
  }

  public static boolean isMonthFirstDAY(String date) {
    // Takes characters 6–7 as the day of a yyyyMMdd string; a string shorter than 8 characters
    // throws StringIndexOutOfBoundsException.
    String day = date.substring(6, 8);
    if ("01".equals(day)) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * 是否可以进行刷新
   *
   * @param type HK:中国香港;上海证券交易所;深证证券交易所;
   */
  public static boolean isRefreshTime(long date, String type) {
    // For type "HK", refreshing is allowed during hours 9, 10, 11, 13, 14 and 15. For other
    // markets it is allowed from 9:15 to 9:59, during 10, from 11:00 to 11:30, and during 13 and
    // 14. Type is compared with case, so only exactly "HK" gets the HK hours; at 15:10, "HK" gives
    // true and "SZ" false.
    boolean is = false;
    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
    String mDate = format.format(new Date(date));

    int Hour = Integer.parseInt(mDate.substring(0, 2));
    int minute = Integer.parseInt(mDate.substring(3, mDate.length()));

    switch (Hour) {
      case 9:
        if (type.equals("HK")) {
          is = true;
        } else {
          if (minute >= 15) {
            is = true;
          }
        }

        break;
      case 10:

        is = true;
        break;
      case 11:
        if (type.equals("HK")) {
          is = true;
        } else {
          if (minute <= 30) {
            is = true;
          }
        }
        break;
      case 13:

        is = true;
        break;
      case 14:

        is = true;
        break;
      case 15:
        if (type.equals("HK")) {
          is = true;
        } else {

        }
        break;
      case 21:

        is = false;
        break;
      case 0:

        is = false;
        break;
      case 1:

        is = false;
        break;
      case 2:

        is = false;
        break;
      case 3:

        is = false;
        break;
      case 4:

        is = false;
        break;
      case 16:

        is = false;
        break;
      case 17:

        is = false;
        break;
      case 18:

        is = false;
        break;
      case 19:

        is = false;
        break;
      case 20:

        is = false;
        break;
      case 5:

        is = false;
        break;
      case 6:

        is = false;
        break;
      case 7:

        is = false;
        break;
      case 8:

        is = false;
        break;
      case 22:

        is = false;
        break;
      case 23:

        is = false;
        break;
      case 12:

        is = false;
        break;

      default:
        is = true;
        break;
    }

    return is;
  }

  public static boolean isWeekFirstDAY(String date) {
    /* 判断给定日期是否为周日，日期无法解析时返回false */
    Calendar c = Calendar.getInstance();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    try {
      c.setTime(sdf.parse(date));
      // Calendar.DAY_OF_WEEK value 1 is Calendar.SUNDAY.
      if (c.get(Calendar.DAY_OF_WEEK) == 1) {
        return true;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }

    return false;
  }

  public static Date toDate(long mDate) {
    return new Date(mDate);
  }
}
