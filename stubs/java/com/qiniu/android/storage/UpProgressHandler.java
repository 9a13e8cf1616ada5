// Stand-in for the Qiniu Android SDK 8.x API (com.qiniu:qiniu-android-sdk), not served (only 7.x is): only the members this app calls.
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
