/*
 * Turns an image file into a Base64 string. The file is decoded at a reduced sample size near
 * 480x800, recompressed as JPEG at quality 30, and encoded with Base64.DEFAULT, which wraps lines.
 */
package com.dalterex.news.common.tool.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class ImageUtils {
    /**
     * 将Bitmap压缩后转换成Base64 String
     * @param srcPath
     * @return
     */

    public static String bitmapToString(String srcPath) {
        Bitmap btp = getSmallBitmap(srcPath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        btp.compress( Bitmap.CompressFormat.JPEG , 30, baos);
        byte[] ba = baos.toByteArray();
        return Base64.encodeToString(ba, Base64.DEFAULT);
    }

    /**
     * 计算图片采样率
     * @param options
     * @param reqWidth
     * @param reqHeight
     * @return
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Picks the smaller rounded ratio so neither side shrinks far below its target. A
        // 1000-wide, 3000-high image against 480x800 gives widthRatio round(2.08)=2 and
        // heightRatio round(3.75)=4, so the result is 2.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * 压缩图片
     * @param filePath
     * @return  返回Bitmap
     */
    private static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels; the second
        // pass decodes at the chosen sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize =  calculateInSampleSize(options, 480, 800);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }
}
