/*
 * Holds a cache section and the list of CommonAD entries to show. Neither getter substitutes a
 * default, so callers must handle null for both.
 */
package com.dalterex.news.common.bean;

import java.util.List;

public class ADData {

    private CacheData cache;

    private List<CommonAD> show;

    public CacheData getCache() {
        return cache;
    }

    public void setCache(CacheData cache) {
        this.cache = cache;
    }

    public List<CommonAD> getShow() {
        return show;
    }

    public void setShow(List<CommonAD> show) {
        this.show = show;
    }
}
