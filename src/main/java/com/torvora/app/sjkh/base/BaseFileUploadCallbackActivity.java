package com.torvora.app.sjkh.base;

import android.app.Activity;

/**
 * A screen that uploads a file with HttpUploader and hears how it went: success with the server's
 * answer, a failure worth retrying, or an error.
 */
public abstract class BaseFileUploadCallbackActivity extends Activity {
    public abstract void onUploadSuccess(String json);

    public abstract void onUploadFailed(int errorNo, String errorInfo);

    public abstract void onUploadError(int errorNo, String errorInfo);
}
