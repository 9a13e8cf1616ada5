// Stands for the Thinkive framework's MemoryStorage (SDK not served): values kept in memory for
// the whole process, shared by every instance.
package com.android.thinkive.framework.storage;

import java.util.concurrent.ConcurrentHashMap;

public class MemoryStorage {
    private static final ConcurrentHashMap<String, String> DATA = new ConcurrentHashMap<>();

    public void saveData(String key, String value) {
        if (value == null) {
            DATA.remove(key);
        } else {
            DATA.put(key, value);
        }
    }

    public String loadData(String key) {
        return DATA.get(key);
    }
}
