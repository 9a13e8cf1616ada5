// Stand-in for the legacy Weibo SDK 3.x (com.sina.weibo.sdk), not served: only the members this app calls.
package com.sina.weibo.sdk.constant;

public class WBConstants {

    public static class ErrorCode {
        public static final int ERR_OK = 0;
        public static final int ERR_CANCEL = 1;
        public static final int ERR_FAIL = 2;
    }
}
