/*
 * Queues media downloads with Android's DownloadManager and builds, finds and deletes the
 * resulting .mp3 or .mp4 files. A shared singleton keeps the system DownloadManager and the clip
 * being downloaded. startDownload stores that clip first, and generateFileName and
 * generateFilePath read it, so they need startDownload to have run. Each queued download's id and
 * file name go into FeSQLiteHelper so other code can tell what is still downloading.
 */
package com.dalterex.news.common.tool;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.FeNewsDownload;

import java.io.File;

import download.FileUtil;

public class FeDownloadManager {

    /**
     * Replaced on every getInstance call; startDownload passes it to FeSQLiteHelper.
     */
    private Context context;
    private static FeDownloadManager manager;
    /**
     * Fetched once, from the context of the first getInstance call, and reused afterwards.
     */
    private static DownloadManager downloadManager;
    /**
     * Clip of the latest startDownload call; null until then.
     */
    private FeNewsDownload nowDownload;

    public static FeDownloadManager getInstance(Context context) {
        if (manager == null) {
            manager = new FeDownloadManager();
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        manager.context = context;
        return manager;
    }

    /**
     * Deletes name.mp3 or name.mp4 under the app-specific external Downloads folder. Any other
     * clipType, or a missing folder, does nothing.
     */
    public void deleteDownloadPath(String fileName, String clipType) {
        File filePath = NewsApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (filePath == null || !filePath.exists()) return;
        if ("type_audio".equals(clipType)) {
            File file = new File(filePath, fileName + ".mp3");
            if (file.exists()) {
                file.delete();
            }
        } else if ("type_video".equals(clipType)) {
            File file = new File(filePath, fileName + ".mp4");
            if (file.exists()) {
                file.delete();
            }
        }

    }

    /**
     * Picks the extension from the current clip's type: type_audio with name clip gives clip.mp3,
     * and any other type, null included, gives clip.mp4.
     */
    public String generateFileName() {
        String fileFullName = "type_audio".equals(nowDownload.getType()) ? nowDownload.getName() + ".mp3" : nowDownload.getName() + ".mp4";
        return fileFullName;
    }

    /**
     * 获取指定文件的文件路径
     */
    public String generateFilePath() {
        // Creates the dalterex/news folder, with any missing parents, under the public Downloads
        // directory before the name is built.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/dalterex/news/");
        if (!file.exists()) {
            file.mkdirs();
        }
        // Returns a path relative to the public Downloads folder, such as
        // /dalterex/news/clip.mp4, not an absolute path.
        String fileFullName = "/dalterex/news/" + generateFileName();
        return fileFullName;
    }

    /**
     * Gives the absolute path only if the file exists under FileUtil' download directory. An
     * unknown clipType or a missing file gives null.
     */
    public String getDownloadFilePath(String fileName, String clipType) {
        File downloadRootPath = new File(FileUtil.getDownloadDirectory());
        String fileFullName;
        if ("type_audio".equals(clipType)) {
            fileFullName = fileName + ".mp3";
            File file = new File(downloadRootPath, fileFullName);
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        } else if ("type_video".equals(clipType)) {
            fileFullName = fileName + ".mp4";
            File file = new File(downloadRootPath, fileFullName);
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Looks only for fileName.mp4 in the shareData folder of the app's external files directory,
     * whatever clipType is; a missing folder or file gives null.
     */
    public String getDownloadFilePathVideo(String fileName, String clipType) {
        String fileFullName;
        File rootVideoPath = new File(NewsApplication.getAppContext().getExternalFilesDir(null),"/shareData");
        if (!rootVideoPath.exists()){
            return null;
        }
        fileFullName = fileName + ".mp4";
        File file = new File(rootVideoPath, fileFullName);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        return null;
    }

    public void startDownload(FeNewsDownload download) {
        nowDownload = download;
        Uri uri = Uri.parse(download.getUrl());
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Downloads run only over Wi-Fi; on other networks the request waits in the queue.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.allowScanningByMediaScanner();
        // Saves into the same app-specific Downloads folder that deleteDownloadPath deletes from,
        // under the name built from nowDownload set above.
        request.setDestinationInExternalFilesDir(NewsApplication.getAppContext(), Environment.DIRECTORY_DOWNLOADS, generateFileName());
        long downloadId = downloadManager.enqueue(request);
        // The id from enqueue is the key FeSQLiteHelper stores with the file name, e.g. id 42 with
        // clip.mp4.
        FeSQLiteHelper.getInstance(manager.context).addDownloadItem(downloadId, generateFileName());
    }

}
