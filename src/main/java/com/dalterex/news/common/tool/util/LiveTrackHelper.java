/*
 * Remembers up to 100 track ids, newest first, and getInstance hands out one shared instance. The
 * list is read from Hawk once, in the constructor, and save changes it only in memory;
 * saveCacheToDisk writes it back, while clear also removes the stored copy.
 */
package com.dalterex.news.common.tool.util;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class LiveTrackHelper {

    public static final String LIVE_TRACK_CACHE = "liveTrackCache";
    public static final int DEFAULT_SIZE = 100;
    private static final Object asyncObj = new Object();
    private static LiveTrackHelper liveTrackHelper;
    private List<Long> liveTrackList;

    public LiveTrackHelper() {
        List<Long> cacheSaveList = null;
        try {
            // Any Throwable while reading the cached list falls back to an empty list.
            cacheSaveList = HawkUtil.get(LIVE_TRACK_CACHE, new ArrayList<Long>());
        } catch (Throwable e) {
            cacheSaveList = new ArrayList<>();
        }
        liveTrackList = cacheSaveList;
    }

    public static LiveTrackHelper getInstance() {
        synchronized (asyncObj) {
            if (liveTrackHelper == null) {
                liveTrackHelper = new LiveTrackHelper();
            }
            return liveTrackHelper;
        }
    }

    public void clear() {
        liveTrackList.clear();
        Hawk.remove(LIVE_TRACK_CACHE);
    }

    public boolean hasSaved(long trackId) {
        return liveTrackList.contains(trackId);
    }

    public boolean save(long trackId) {
        if (!liveTrackList.contains(trackId)) {
            // New ids go to index 0, and past DEFAULT_SIZE the tail is cut: with 100 ids stored,
            // saving a new one drops the oldest. An id that is already present returns false and
            // changes nothing.
            liveTrackList.add(0, trackId);
            if (liveTrackList.size() > DEFAULT_SIZE) {
                // subList is a view of the old list, so its entries are copied into a new list.
                liveTrackList = new ArrayList<>(liveTrackList.subList(0, DEFAULT_SIZE));
            }
            return true;
        }

        return false;
    }

    public void saveCacheToDisk() {
        if (liveTrackList == null) {
            return;
        }

        try {
            Hawk.put(LIVE_TRACK_CACHE, liveTrackList);
        } catch (Throwable e) {
            // If writing fails, the in-memory list is emptied and an empty list is written in its
            // place.
            liveTrackList.clear();
            Hawk.put(LIVE_TRACK_CACHE, liveTrackList);
        }
    }

}
