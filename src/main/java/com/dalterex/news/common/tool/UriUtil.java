/*
 * Turns a Uri into a file path string. convertUriToPath chooses by scheme. An empty or file scheme
 * gives the Uri path, and http gives the full Uri text. A content scheme first asks the content
 * resolver for the data column, then retries by id in the external images table. Any other scheme
 * gives null. getImagePath is a separate single-query lookup.
 */
package com.dalterex.news.common.tool;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

public class UriUtil {
    public static String convertUriToPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        final String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme) || "file".equals(scheme)) {
            return uri.getPath();
        }
        // Only the exact scheme "http" matches; "https" falls through to the final null.
        if ("http".equals(scheme)) {
            return uri.toString();
        }
        if ("content".equals(scheme)) {
            String[] proj = {MediaStore.MediaColumns.DATA};
            // Starts empty, so a content Uri for which both lookups fail yields "" rather than
            // null.
            String path = "";
            Cursor c = null;
            try {
                c = context.getContentResolver().query(uri, proj, null, null, null);
                if (c != null) {
                    if (c.moveToFirst()) {
                        path = c.getString(0);
                    }
                    c.close();
                }
            } catch (Exception e) {

            } finally {
                if (c != null) {
                    try {
                        c.close();
                    } catch (Exception e) {
                    }
                }
            }

            // fall back to looking the id up in the external images table
            if (TextUtils.isEmpty(path)) {
                c = null;
                try {
                    ContentResolver contentResolver = context.getContentResolver();
                    String id = uri.getLastPathSegment();
                    // Keeps the text after the first colon, so "image:42" becomes "42"; a segment
                    // without a colon is used as is.
                    if (!TextUtils.isEmpty(id) && id.contains(":")) {
                        id = id.split(":")[1];
                    }
                    String where = MediaStore.Images.Media._ID + "= ?";
                    String[] selectionArg = new String[]{id};
                    c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, where, selectionArg, null);
                    if (c.moveToFirst()) {
                        path = c.getString(0);
                    }
                    c.close();
                } catch (Exception e) {

                } finally {
                    if (c != null) {
                        try {
                            c.close();
                        } catch (Exception e) {
                        }
                    }
                }
            }
            return path;
        }
        return null;
    }

    /**
     * Reads the file path of the first row matching the selection.
     */
    @SuppressLint("Range")
    public static String getImagePath(Context context, Uri uri, String selection) {
        String path = null;
        // No selection arguments are passed, so selection must be complete SQL text. The result is
        // null when the cursor is null or has no rows.
        Cursor cursor = context.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
