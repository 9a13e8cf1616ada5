package download;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalterex.news.app.NewsApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wenld.downloadutils.bean.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 广告图片、视频等的下载与下载记录: 文件存到下载目录, 记录 (id, 地址, 文件名) 保存在本地.
 */
public class DownloadFileDao {
    private static final String SP_NAME = "download_records";
    private static final String KEY = "records";
    private static List<FileInfo> records;

    private static synchronized List<FileInfo> records() {
        if (records == null) {
            String json = prefs().getString(KEY, null);
            records = json == null ? new ArrayList<FileInfo>()
                    : new Gson().<List<FileInfo>>fromJson(json, new TypeToken<List<FileInfo>>() {
            }.getType());
        }
        return records;
    }

    private static SharedPreferences prefs() {
        return NewsApplication.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static synchronized void save() {
        prefs().edit().putString(KEY, new Gson().toJson(records())).commit();
    }

    public static synchronized List<FileInfo> queryByUrl(String url) {
        List<FileInfo> result = new ArrayList<>();
        for (FileInfo info : records()) {
            if (info.getUrl() != null && info.getUrl().equals(url)) {
                result.add(info);
            }
        }
        return result;
    }

    /** 文件名以 prefix 开头的记录 */
    public static synchronized List<FileInfo> queryByPrefix(String prefix) {
        List<FileInfo> result = new ArrayList<>();
        for (FileInfo info : records()) {
            if (info.getFileName() != null && info.getFileName().startsWith(prefix)) {
                result.add(info);
            }
        }
        return result;
    }

    public static List<FileInfo> queryByName(String prefix) {
        return queryByPrefix(prefix);
    }

    public static List<FileInfo> queryByNamePrefix(String prefix) {
        return queryByPrefix(prefix);
    }

    public static List<FileInfo> findByPrefix(String prefix) {
        return queryByPrefix(prefix);
    }

    public static List<FileInfo> findByUrl(String url) {
        return queryByUrl(url);
    }

    /** 删除记录和文件 */
    public static synchronized void delete(String id, Object listener) {
        for (FileInfo info : new ArrayList<>(records())) {
            if (info.getId().equals(id)) {
                records().remove(info);
                new File(FileUtil.getDownloadDir(), info.getFileName()).delete();
            }
        }
        save();
    }

    public static void deleteRecord(String id, Object listener) {
        delete(id, listener);
    }

    public static void deleteDownload(String id, Object listener) {
        delete(id, listener);
    }

    /** 后台下载 url 到下载目录的 fileName, 完成后记下 */
    public static void download(Context context, final String url, final String fileName, Object listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(FileUtil.getDownloadDir(), fileName);
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(target);
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                    synchronized (DownloadFileDao.class) {
                        records().add(new FileInfo(UUID.randomUUID().toString(), url, fileName));
                        save();
                    }
                } catch (Exception e) {
                    target.delete();
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static void startDownload(Context context, String url, String fileName, Object listener) {
        download(context, url, fileName, listener);
    }
}
