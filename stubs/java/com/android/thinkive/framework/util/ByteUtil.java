// Stands for the Thinkive framework's ByteUtil (SDK not served): the socket packets carry their
// numbers as little-endian bytes.
package com.android.thinkive.framework.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteUtil {
    public static int bytesToInt(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }
}
