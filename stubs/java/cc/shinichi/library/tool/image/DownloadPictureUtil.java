// Stand-in for BigImageViewPager (cc.shinichi.library), not served: its DownloadPictureUtil, which saves a
// previewed image to the gallery.
package cc.shinichi.library.tool.image;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class DownloadPictureUtil {
    public static final DownloadPictureUtil INSTANCE = new DownloadPictureUtil();

    private DownloadPictureUtil() {
    }

    /** 在后台下载 url 的图片 (Glide 缓存), 存进系统相册的 Pictures 目录, 完成后提示成功或失败 */
    public void downloadPicture(final Context context, final int currentItem, final String url) {
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    File file = Glide.with(app).downloadOnly().load(url).submit().get();
                    ok = insertToGallery(app, file, "IMG_" + System.currentTimeMillis() + "_" + currentItem + ".jpg");
                } catch (Exception e) {
                    ok = false;
                }
                final boolean saved = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(app, saved ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    private static boolean insertToGallery(Context context, File file, String name) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return true;
    }
}
