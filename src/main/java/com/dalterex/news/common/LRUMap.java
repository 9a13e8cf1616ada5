/*
 * Caps entries at maxSize in an access-ordered LinkedHashMap whose removeEldestEntry evicts the
 * least recently used entry whenever an insertion pushes the size past the limit. All methods
 * except toString lock this instance, but getMap returns the live map, whose use bypasses the
 * lock.
 */
package com.dalterex.news.common;

import java.util.LinkedHashMap;
import java.util.Map;

/*
* 最近最少使用缓存类
 */
public class LRUMap<K, V> {
    private LinkedHashMap<K, V> cache;
    private transient int maxSize;
    private final transient  float loadFactor = 0.75f;

    public LRUMap(int size) {
        this.maxSize = size;
        // Sized so maxSize entries fit under the load factor; size 10 gives ceil(13.33) + 1 = 15.
        int capacity= (int)Math.ceil(size/ loadFactor) + 1;
        cache = new LinkedHashMap<K, V>(capacity, loadFactor, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return size() > LRUMap.this.maxSize;
            }
        };
    }

    /** 
     * 获取key，更新访问顺序
     * @param key
     * @return 
     */
    public synchronized V get(K key) {
        // The map is access ordered, so a hit also makes the key most recently used.
        return cache.get(key);
    }

    public synchronized LinkedHashMap<K, V> getMap() {
        return this.cache;
    }

    public synchronized void put(K key, V value) {
        cache.put(key, value);
    }

    public synchronized void putAll(LinkedHashMap<K, V> map) {
        if (map==null||map.size() <= 0 ){
            return ;
        }
        cache.putAll(map);
    }


    /**
     * 删除key
     * @param key
     */
    public synchronized void remove(K key) {
        cache.remove(key);
    }

    public synchronized int size2(){
        return cache.size();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry entry : cache.entrySet()) {
            sb.append(String.format("%s:%s ", entry.getKey(), entry.getValue()));
        }
        return sb.toString();
    }
}
