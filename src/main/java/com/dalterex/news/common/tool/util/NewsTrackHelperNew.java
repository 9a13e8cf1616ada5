package com.dalterex.news.common.tool.util;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

/**
 * 读过的新闻 id (最近 200 条), 在内存中记录, saveCacheToDisk 时写入 Hawk.
 */
public class NewsTrackHelperNew {
    public static final int MAX_CACHE_SIZE = 200;
    private static final String KEY = "hasReadIdList";
    private static NewsTrackHelperNew instance;
    private ArrayList<Long> readIds;

    public static synchronized NewsTrackHelperNew getInstance() {
        if (instance == null) {
            instance = new NewsTrackHelperNew();
        }
        return instance;
    }

    private NewsTrackHelperNew() {
        ArrayList<Long> stored = null;
        try {
            stored = Hawk.get(KEY);
        } catch (Throwable ignore) {
        }
        readIds = stored != null ? stored : new ArrayList<Long>();
    }

    public synchronized void save(long id) {
        if (!readIds.contains(id)) {
            readIds.add(id);
            while (readIds.size() > MAX_CACHE_SIZE) {
                readIds.remove(0);
            }
        }
    }

    public synchronized boolean hasSaved(long id) {
        return readIds.contains(id);
    }

    public synchronized void saveCacheToDisk() {
        Hawk.put(KEY, new ArrayList<>(readIds));
    }
}
