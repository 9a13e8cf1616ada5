// Stand-in for the Qiniu Android SDK 8.x API (com.qiniu:qiniu-android-sdk), not served (only 7.x is): only the members this app calls.
// Keeps the directory for resumable-upload records; uploads here are sent whole, so nothing is recorded.
package com.qiniu.android.storage;

import java.io.File;
import java.io.IOException;

public class FileRecorder {
    public FileRecorder(String directory) throws IOException {
        File f = new File(directory);
        if (!f.exists() && !f.mkdirs()) {
            throw new IOException("mkdir failed: " + directory);
        }
    }
}
