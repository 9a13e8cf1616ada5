/*
 * Keeps playback positions keyed by media URL as "position/duration" strings in an LRUMap built
 * with 3, shared through one lazily created instance. The constructor loads the map saved under
 * the preference key "video", `recordPlayList` updates it and writes it back on every call, and
 * `getPlayPosition` reads from it.
 */
package com.dalterex.news.common.custommedia;

import android.text.TextUtils;

import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.LRUMap;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;

public class JZRecordManager {

    public static JZRecordManager jzRecordManager;
    private LRUMap<String, String> mPlayList = new LRUMap<>(3);

    public static JZRecordManager instance() {
        if (jzRecordManager == null) {
            jzRecordManager = new JZRecordManager();
        }
        return jzRecordManager;
    }

    private JZRecordManager() {
        LRUMap<String, String> temp=SharepreferenceUtils.builder(NewsApplication.instance).getHashMap("video");
        if (temp!=null){
            mPlayList.putAll(temp.getMap());
        }
    }

    public void recordPlayList(String url, long currentPosition, String duration) {
        // A zero position removes the URL's entry. A nonzero one stores, for example, 12000 and
        // "60000" as "12000/60000".
        if (currentPosition == 0L && instance().mPlayList.size2() > 0) {
            instance().mPlayList.remove(url);
        } else if (currentPosition != 0L) {
            instance().mPlayList.put(url, currentPosition + "/" + duration);
        }
        // Saved even when neither branch changed the map.
        SharepreferenceUtils.builder(NewsApplication.instance).saveHashMap(instance().mPlayList,"video");
    }

    /**
     * Returns the stored "position/duration" string, or null for an empty URL, an empty map or an
     * unknown URL.
     */
    public String getPlayPosition(String url) {
        if (!TextUtils.isEmpty(url) && mPlayList.size2() > 0) {
            Object object = mPlayList.get(url);
            if (object==null){
                return null;
            }else {
                String positon = (String) object;
                return positon;
            }
        } else {
            return null;
        }
    }
}
