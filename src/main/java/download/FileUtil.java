package download;

import com.dalterex.news.app.NewsApplication;

import java.io.File;

/**
 * 下载文件与缓存的目录.
 */
public class FileUtil {
    public static File getDownloadDir() {
        File dir = new File(NewsApplication.getAppContext().getExternalFilesDir(null), "download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String getDownloadDirectory() {
        return getDownloadDir().getPath();
    }

    public static File getCacheDir() {
        return NewsApplication.getAppContext().getExternalCacheDir();
    }

    /** 删除文件, 目录则连同其内容 */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }
}
