package loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dalterex.news.common.entry.Image;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import model.ImageFolder;

/**
 * Reads the phone's pictures, newest first, off the main thread: one folder with all of them,
 * then one per album. The callback runs on the loading thread.
 */
public class ImageFolderLoader {

    public interface LoadCallback {
        void onLoaded(ArrayList<ImageFolder> folders);
    }

    public static void load(final Context context, final LoadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(query(context));
            }
        }).start();
    }

    private static ArrayList<ImageFolder> query(Context context) {
        ImageFolder all = new ImageFolder();
        Map<String, ImageFolder> albums = new LinkedHashMap<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    Image image = new Image();
                    image.setId(cursor.getLong(0));
                    image.setName(cursor.getString(1));
                    image.setPath(cursor.getString(2));
                    all.getImages().add(image);
                    String album = cursor.getString(3);
                    ImageFolder folder = albums.get(album);
                    if (folder == null) {
                        folder = new ImageFolder();
                        albums.put(album, folder);
                    }
                    folder.getImages().add(image);
                }
            } finally {
                cursor.close();
            }
        }
        ArrayList<ImageFolder> folders = new ArrayList<>();
        folders.add(all);
        folders.addAll(albums.values());
        return folders;
    }
}
