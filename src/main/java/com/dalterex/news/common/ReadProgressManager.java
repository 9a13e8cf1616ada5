package com.dalterex.news.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers how far each article was scrolled, so that reopening it during the session returns to
 * the same place.
 */
public class ReadProgressManager {

    private static final ReadProgressManager INSTANCE = new ReadProgressManager();
    private final Map<Long, Integer> progress = new HashMap<>();

    public static ReadProgressManager getInstance() {
        return INSTANCE;
    }

    public synchronized int getProgress(long newsId) {
        Integer position = progress.get(newsId);
        return position == null ? 0 : position;
    }

    public synchronized void saveProgress(long newsId, int scrollPosition) {
        progress.put(newsId, scrollPosition);
    }
}
