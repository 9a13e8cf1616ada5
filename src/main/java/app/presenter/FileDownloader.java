/*
 * Downloads a URL to a file under the app's external files directory on a background thread and
 * reports to a BaseView through a Handler. downloadFile starts the thread, which reads the body
 * through a 1024-byte buffer. It posts message code 1 for progress, 2 for completion and 3 for
 * failure or cancellation, and the handler turns these into onLoading, onLoadSuccess and
 * onLoadFailure. The progress and savedPath fields are written by the download thread and read by
 * the handler, and cancel works by interrupting the thread.
 */
package app.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalterex.news.app.NewsApplication;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import mvp.BaseView;

public class FileDownloader {
    private BaseView callback;
    private int progress = -1;
    private Thread downloadThread;
    private String savedPath;

    // 1：下载进度，2：下载完成，3：下载失败或取消
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The Handler was built without a Looper argument, so this runs on the Looper of the
            // thread that created the FileDownloader, not on the download thread.
            switch (msg.what) {
                case 1:
                    callback.onLoading(progress);
                    break;
                case 2:
                    // A null savedPath, as in the apk case, gives onLoadSuccess(null); otherwise
                    // the path travels in BaseHttpData.localData.
                    if (savedPath == null) {
                        callback.onLoadSuccess(null);
                    } else {
                        BaseHttpData baseHttpData = new BaseHttpData();
                        baseHttpData.localData = savedPath;
                        callback.onLoadSuccess(baseHttpData);
                    }
                    break;
                case 3:
                    // On failure the saved path, when known, is handed over in FeStatus.message.
                    if (savedPath == null) {
                        callback.onLoadFailure(null);
                    } else {
                        FeStatus feStatus = new FeStatus();
                        feStatus.message=savedPath;
                        callback.onLoadFailure(feStatus);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public FileDownloader(BaseView callback) {
        this.callback = callback;
    }

    /**
     * Before any download has started, downloadThread is null; the exception is swallowed, so
     * cancel then does nothing.
     */
    public void cancel() {
        try {
            downloadThread.interrupt();
        } catch (Exception e) {
        }
    }

    /**
     * Clears savedPath so the handler reports no path, then downloads to the fixed apk file
     * because the name is null.
     */
    public void downloadApk(String url) {
        savedPath = null;
        downloadFile(url, null);
    }

    public void downloadFile(final String url, final String fileName) {
        downloadThread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    URL mUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) mUrl
                            .openConnection();
                    InputStream isStream = conn.getInputStream();
                    long length = conn.getContentLength();
                    if (isStream == null) {
                        throw new RuntimeException("isStream is null");
                    }
                    File cachedFile = null;
                    // An empty name writes the fixed apk file, deleting any earlier copy first.
                    // Otherwise the file goes into a shareData folder created on demand, and its
                    // path is kept for the handler.
                    if (TextUtils.isEmpty(fileName)) {
                        cachedFile = new File(NewsApplication.getAppContext().getExternalFilesDir(null), "dailyreader.apk");
                        if (cachedFile.exists())
                            cachedFile.delete();
                    } else {
                        File path = new File(NewsApplication.getAppContext().getExternalFilesDir(null), "shareData");
                        if (!path.exists()) {
                            path.mkdirs();
                        }
                        cachedFile = new File(path, fileName);
                        savedPath = cachedFile.getAbsolutePath();
                    }

                    //创建一个新文件
                    FileOutputStream fos = new FileOutputStream(cachedFile);
                    int len = 0;
                    int current = 0;
                    // 每次读取值
                    byte[] bs = new byte[1024];
                    do {
                        len = isStream.read(bs);
                        current += len;
                        // progress rises by at most one per chunk while it trails the true
                        // percentage. For example, with length 10240 the first 1024-byte chunk
                        // gives 10%, so progress goes from -1 to 0 and one code-1 message is sent.
                        // With no length, getContentLength is -1, the ratio is negative and no
                        // progress is posted.
                        if (progress < (int) (((float) current / (float) length) * 100)) {
                            progress++;
                            Message msg = handler.obtainMessage();
                            msg.what = 1;
                            handler.sendMessage(msg);
                        }
                        if (len <= 0) {
                            break;
                        }
                        fos.write(bs, 0, len);
                    } while (!this.isInterrupted());
                    isStream.close();
                    fos.close();
                    // An interrupt from cancel ends the loop after the current chunk and is
                    // reported as code 3, not completion.
                    if (this.isInterrupted()) {
                        Message msg = handler.obtainMessage();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = handler.obtainMessage();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                } catch (Exception mE) {
                    mE.printStackTrace();
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    handler.sendMessage(msg);
                }
            }
        };
        downloadThread.start();
    }
}
