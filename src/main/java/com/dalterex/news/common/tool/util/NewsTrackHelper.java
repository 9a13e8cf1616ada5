/*
 * Keeps the news the user has read as an in-memory list, newest first, and persists it through
 * Hawk under the key "hasReadList". The list is loaded from storage once, when the shared instance
 * is created. Lookups match items by id only.
 */
package com.dalterex.news.common.tool.util;

import com.library.thrift.api.service.thrift.gen.FeNews;
import com.library.thrift.api.service.thrift.gen.FeRelatedNews;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户浏览过的新闻相关
 */

public class NewsTrackHelper {
    /**
     * After an insert pushes the list to 201 entries, it is cut back to the first 200, which drops
     * the oldest entry.
     */
    public static final int MAX_CACHE_SIZE = 200;
    private static NewsTrackHelper newsTrackHelper;
    private List<FeNews> trackList;
    /**
     * Lock that guards the lazy creation of the shared instance.
     */
    private static final Object asyncObj = new Object();

    public NewsTrackHelper() {
        initTackList();
    }

    public static NewsTrackHelper getInstance() {
        synchronized (asyncObj) {
            if (newsTrackHelper == null) {
                newsTrackHelper = new NewsTrackHelper();
            }
            return newsTrackHelper;
        }
    }

    /**
     * Replaces the list with an empty one and removes the stored history.
     */
    public void clear() {
        trackList = new ArrayList<>();
        Hawk.remove("hasReadList");
    }

    public List<FeNews> getTrackList() {
        return trackList;
    }

    /**
     * Reads from storage only while the list is still null. Any Throwable during the read leaves
     * an empty list instead.
     */
    public List<FeNews> initTackList() {
        if (trackList == null) {
            try {
                trackList = HawkUtil.get("hasReadList", new ArrayList<FeNews>());
            } catch (Throwable ignore) {
                trackList = new ArrayList<>();
            }
        }
        return trackList;
    }

    /**
     * Compares ids only, so two different objects with the same id count as already saved.
     */
    public boolean isSaved(FeNews data) {
        for (FeNews item : trackList) {
            if (data.getId() == item.getId()) {
                return true;
            }
        }
        return false;
    }

    public boolean isSaved(FeRelatedNews data) {
        for (FeNews item : trackList) {
            if (data.getId() == item.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * New items go to the front, and an item whose id is already present is ignored. If persisting
     * throws, the whole in-memory history is cleared and an empty list is stored.
     */
    public void saveTrack(FeNews data) {
        if (!isSaved(data)) {
            trackList.add(0, data);
            if (trackList.size() > MAX_CACHE_SIZE) {
                // Copies the sublist so the kept list does not stay a view onto the longer list.
                trackList = new ArrayList<>(trackList.subList(0, MAX_CACHE_SIZE));
            }
            try {
                Hawk.put("hasReadList", trackList);
            } catch (Throwable ignore) {
                trackList.clear();
                Hawk.put("hasReadList", trackList);
            }
        }

    }
}
