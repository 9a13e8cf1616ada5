/*
 * Derives a token that changes each minute. token() reads the current time at a fixed GMT+08
 * offset and takes the minute, the day of month and the hour, with leading zeros removed. It joins
 * them in that order and returns the lowercase hex MD5 of the result. getToken() is the public
 * entry, and md5() can also be used on its own.
 */
package com.dalterex.news.common.tool;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class Token {

    /**
     * Written during each token() call and read at its end; between calls they hold only the last
     * values computed.
     */
    private static String min;
    private static String hour;

    public static String getToken() {
        return token();
    }

    public static String md5(String string) {
        byte[] hash;
        try {

            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));

        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);

        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Integer.toHexString drops a leading zero, so one is added for bytes below 0x10: 0x0a
            // becomes "0a", not "a", keeping MD5's 16 bytes at 32 characters.
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }


    private static String token() {
        DateFormat df = new SimpleDateFormat("yyyy-mm-dd HH:mm");
        // A fixed offset makes the token independent of the device's own time zone.
        df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String nowtime = df.format(new Date());
        String[] strs = nowtime.split(" ");
        if (strs != null && strs[1] != null) {
            String[] time = strs[1].split(":");
            if (time.length > 1) {
                String minTemp = time[1];
                if (minTemp.startsWith("0")) {
                    // The round trip through parseInt strips the zero: "05" becomes "5", and "00"
                    // becomes "0".
                    minTemp = String.valueOf(Integer.parseInt(minTemp));
                }
                min = minTemp;
            }
            if (time[0] != null) {
                String hourTemp = time[0];
                if (hourTemp.startsWith("0")) {
                    hourTemp = String.valueOf(Integer.parseInt(hourTemp));
                }
                hour = hourTemp;
            }

            if (strs[0] != null) {
                String[] dayArr = strs[0].split("-");
                if (dayArr.length > 2) {
                    String day = dayArr[2];
                    if (day.startsWith("0")) {
                        day = String.valueOf(Integer.parseInt(day));
                    }
                    nowtime = day;
                }
            }
        }
        // Example: on the 7th at 09:05 GMT+08 this hashes "579".
        return md5(min + nowtime + hour);
    }
}
