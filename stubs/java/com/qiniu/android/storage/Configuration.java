// Stand-in for the Qiniu Android SDK 8.x API (com.qiniu:qiniu-android-sdk), not served (only 7.x is): only the members this app calls.
// The resumable-upload settings are accepted; uploads here are sent whole in one form post.
package com.qiniu.android.storage;

public class Configuration {
    public static final int RESUME_UPLOAD_VERSION_V1 = 0;
    public static final int RESUME_UPLOAD_VERSION_V2 = 1;

    public static class Builder {

        public Builder putThreshold(int threshold) {
            return this;
        }

        public Builder useConcurrentResumeUpload(boolean concurrent) {
            return this;
        }

        public Builder recorder(FileRecorder recorder) {
            return this;
        }

        public Builder resumeUploadVersion(int version) {
            return this;
        }

        public Configuration build() {
            return new Configuration();
        }
    }
}
