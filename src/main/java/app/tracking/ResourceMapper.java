/*
 * Builds string lookup maps by pairing two parallel string-array resources index by index. The
 * three loaders differ in which array supplies the keys and in initial capacity. Each call reads
 * the resources again and returns a new map the caller may modify.
 */
package app.tracking;

import com.dalterex.news.R;
import android.content.Context;

import java.util.HashMap;

public class ResourceMapper {

    // 获取资源映射表
    private static ResourceMapper instance = new ResourceMapper();

    public static ResourceMapper getInstance() {
        synchronized (ResourceMapper.class) {
            return instance;
        }
    }

    /**
     * pages 为键、pagesId 为值的映射
     *
     * @param mContext Context
     * @return HashMap<String, String>
     */
    public HashMap<String, String> loadPairsForward(Context mContext) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String[] pages = mContext.getResources().getStringArray(R.array.resource_map_pages);
        String[] pagesId = mContext.getResources().getStringArray(R.array.resource_map_pages_id);
        // The length comes from pages alone: a shorter pagesId array throws
        // ArrayIndexOutOfBoundsException, and extra pagesId entries are ignored. If pages repeats
        // an entry, the later index overwrites the earlier value.
        for (int i = 0, length = pages.length; i < length; i++) {
            hashMap.put(pages[i], pagesId[i]);
        }
        return hashMap;
    }

    /**
     * 另一组数组的映射：keys 为键、values 为值
     *
     * @param mContext Context
     * @return HashMap<String, String>
     */
    public HashMap<String, String> loadPairsReverse(Context mContext) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String[] values = mContext.getResources().getStringArray(R.array.resource_map_values);
        String[] keys = mContext.getResources().getStringArray(R.array.resource_map_keys);
        // The bound comes from values, and keys is read at the same index. For example, keys ["k"]
        // and values ["v"] give {"k"="v"}.
        for (int i = 0, length = values.length; i < length; i++) {
            hashMap.put(keys[i], values[i]);
        }
        return hashMap;
    }





    /**
     * pagesId 为键、pages 为值的映射
     *
     * @param mContext Context
     * @return HashMap<String, String>
     */
    public HashMap<String, String> loadPairsLargeCapacity(Context mContext) {
        // Uses the same arrays as loadPairsForward with key and value swapped. Pages ["home"] and
        // ids ["1"] give {"1"="home"} here and {"home"="1"} there. If an id repeats, the later
        // page wins.
        HashMap<String, String> hashMap = new HashMap<String, String>(32);
        String[] pages = mContext.getResources().getStringArray(R.array.resource_map_pages);
        String[] pagesId = mContext.getResources().getStringArray(R.array.resource_map_pages_id);
        for (int i = 0, length = pages.length; i < length; i++) {
            hashMap.put(pagesId[i], pages[i]);
        }
        return hashMap;
    }

}
