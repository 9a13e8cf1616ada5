// Stand-in for the Qiniu Android SDK 8.x API (com.qiniu:qiniu-android-sdk), not served (only 7.x is): only the members this app calls.
package com.qiniu.android.utils;

public class Utils {

    public static String sdkDirectory() {
        return System.getProperty("java.io.tmpdir") + "/qiniu";
    }
}
