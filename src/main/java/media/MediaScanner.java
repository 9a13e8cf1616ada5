package media;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * 让系统媒体库收录一个刚写好的文件 (相册里就能看到), 收录完回调.
 */
public class MediaScanner {

    public interface ScanListener {
        void onScanFinish();
    }

    public MediaScanner(Context context, String path, final ScanListener listener) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String scannedPath, Uri uri) {
                        if (listener != null) {
                            listener.onScanFinish();
                        }
                    }
                });
    }
}
