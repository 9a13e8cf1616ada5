/*
 * Downloads files into the public Downloads directory through the system
 * android.app.DownloadManager after the user confirms in a TipDialog. On confirm, showDownloaTip
 * deletes an existing file with the requested name, cancels the downloads this instance enqueued
 * earlier via removeRequst, then calls download, which normalizes the file name and records the
 * new id in mIds. getInstance shares one instance, so that id list is common to its callers, while
 * directly constructed instances keep their own.
 */
package com.dalterex.news.common.tool.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.dalterex.news.R;
import com.dalterex.news.common.widgets.TipDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DownloadManager {
    /**
     * Lock guarding the lazy creation of the shared instance.
     */
    private static final Object asyncObj = new Object();
    private static DownloadManager manager;
    private ClickCancel mClickCancel;
    /**
     * Ids returned by enqueue, kept so the next confirmed download can cancel the earlier ones.
     */
    private List<Long> mIds = new ArrayList<>();

    public DownloadManager() {
    }

    public static DownloadManager getInstance() {
        synchronized (asyncObj) {
            if (null == manager) {
                manager = new DownloadManager();
            }

            return manager;
        }
    }

    /**
     * Copies the ids into a long array for DownloadManager.remove, which cancels them and deletes
     * their files; with no ids the system service is not touched.
     */
    private void removeRequst(Context context) {
        int length = this.mIds.size();
        long[] removeIds = new long[length];
        for (int i = 0; i < length; i++) {
            removeIds[i] = this.mIds.get(i);
        }
        if (length != 0) {
            android.app.DownloadManager downloadManager = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            downloadManager.remove(removeIds);
            this.mIds.clear();
        }
    }

    public void deleteFile(String type, String fileName) {
        try {

            // type is a public directory name such as Environment.DIRECTORY_DOWNLOADS; the file is
            // deleted only when it resolves inside that directory, and errors are ignored.
            File mFile = Environment.getExternalStoragePublicDirectory(type);
            File target = new File(mFile, fileName);
            if (isInsideDir(mFile, target)) {
                target.delete();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links; the trailing separator
     * keeps a sibling like /x/Download2 from passing for /x/Download, and the directory itself
     * does not count as inside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public void download(Context context, String url, String userAgent, String fileName, String mimeType, long length) {
        Uri uri = Uri.parse(url);
        android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(uri);

        String downloadPathUri;
        // Every saved name ends in .apk: an empty name becomes a random Download_<uuid>.apk and
        // others get .apk appended when missing, e.g. "app" becomes "app.apk".
        if (TextUtils.isEmpty(fileName)) {
            downloadPathUri = "Download_" + UUID.randomUUID() + ".apk";
        } else if (!fileName.endsWith(".apk")) {
            downloadPathUri = fileName + ".apk";
        } else {
            downloadPathUri = fileName;
        }
        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // A name that resolves outside Downloads, e.g. "../app.apk", is replaced with a random
        // one.
        if (!isInsideDir(downloadDir, new File(downloadDir, downloadPathUri))) {
            downloadPathUri = "Download_" + UUID.randomUUID() + ".apk";
        }

        request.setDescription(downloadPathUri);
        request.setTitle(downloadPathUri);
        request.setMimeType(mimeType);
        request.setNotificationVisibility(1);

        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadPathUri);
        android.app.DownloadManager dm = (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id from enqueue is what removeRequst later cancels.
        long id = dm.enqueue(request);
        this.mIds.add(id);
    }

    /**
     * Creates the public directory when it is missing; returns true only if it is a directory,
     * name is non-null, and the file resolves inside it and exists.
     */
    public boolean fileIsExists(String type, String name) {
        try {
            File f;
            f = Environment.getExternalStoragePublicDirectory(type);

            if (f == null) {
                return false;
            } else {
                if (f.exists()) {
                    if (!f.isDirectory()) {
                        return false;
                    }
                } else if (!f.mkdirs()) {
                    return false;
                }

                if (name == null) {
                    return false;
                } else {
                    File file = new File(f, name);
                    if (!isInsideDir(f, file) || !file.exists()) {
                        return false;
                    }

                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by back or outside touch, with the url as its text;
     * contentDisposition is used directly as the file name.
     */
    public void showDownloaTip(final Context context, final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength, final ClickCancel mClickCancel) {
        final TipDialog mTipDialog = new TipDialog(context);
        mTipDialog.setCancelable(false);
        mTipDialog.setCanceledOnTouchOutside(false);
        mTipDialog.setTv_title(R.string.download_start);
        mTipDialog.setTv_content(url);
        mTipDialog.setContentGravity(Gravity.LEFT);
        mTipDialog.setTv_confirm(R.string.btn_recheck);
        mTipDialog.setCancelListener(new View.OnClickListener() {
                                         public void onClick(View view) {
                                             mTipDialog.dismiss();
                                             if (mClickCancel != null) {
                                                 mClickCancel.onCLickCancel();
                                             }

                                         }
                                     }
        );
        mTipDialog.setConfirmListener(new View.OnClickListener() {
                                          public void onClick(View view) {
                                              mTipDialog.dismiss();
                                              // The old file is removed and earlier downloads
                                              // cancelled before the new request is enqueued, so
                                              // removeRequst never cancels the new download.
                                              if (fileIsExists(Environment.DIRECTORY_DOWNLOADS, contentDisposition)) {
                                                  deleteFile(Environment.DIRECTORY_DOWNLOADS, contentDisposition);
                                              }

                                              removeRequst(context);
                                              download(context, url, userAgent, contentDisposition, mimetype, contentLength);
                                          }
                                      }
        );

        mTipDialog.show();
    }

    /**
     * Notified when the user closes the dialog with its cancel button.
     */
    public interface ClickCancel {
        void onCLickCancel();
    }

}
