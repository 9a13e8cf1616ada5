// Stand-in for the Qiniu Android SDK 8.x API (com.qiniu:qiniu-android-sdk), not served (only 7.x is): only the members this app calls.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
