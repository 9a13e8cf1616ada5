package com.android.thinkive.gesturelock.util;

/**
 * Byte helpers of the gesture lock.
 */
public class ByteUtils {
    /** "0a04" becomes {10, 4}; two hex digits per byte. */
    public static byte[] hexString2ByteArray(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
