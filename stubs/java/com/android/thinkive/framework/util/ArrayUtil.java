// Stands for the Thinkive framework's ArrayUtil (SDK not served): a part of a byte array.
package com.android.thinkive.framework.util;

import java.util.Arrays;

public class ArrayUtil {
    /** The bytes from start (inclusive) to end (exclusive). */
    public static byte[] cutArray(byte[] source, int start, int end) {
        return Arrays.copyOfRange(source, start, end);
    }
}
