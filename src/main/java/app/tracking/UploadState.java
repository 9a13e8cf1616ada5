/*
 * Holds one process-wide flag saying whether a batch upload is under way. EventUploadTask checks
 * and sets it. Synchronized access makes each write visible to the other pool threads.
 */
package app.tracking;

/**
 *上传状态
 */
public class UploadState {
    private static UploadState INSTANCE = new UploadState();
    private boolean uploading;

    public static UploadState getInstance() {
        synchronized (UploadState.class) {
            return INSTANCE;
        }
    }

    public synchronized boolean isUploading() {
        return uploading;
    }

    public synchronized void setUploading(boolean uploading) {
        this.uploading = uploading;
    }
}
