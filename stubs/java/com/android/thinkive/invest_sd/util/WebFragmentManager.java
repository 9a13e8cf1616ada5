// Stands for the Thinkive invest SDK's WebFragmentManager (not in the tree): the pool of preloaded
// H5 pages. The stand-in preloads none, so no page is cached and none is free.
package com.android.thinkive.invest_sd.util;

import com.android.thinkive.invest_sd.fragment.WebCacheFragment;

public class WebFragmentManager {
    private static final WebFragmentManager INSTANCE = new WebFragmentManager();

    public static WebFragmentManager getInstance() {
        return INSTANCE;
    }

    public WebCacheFragment getWebCacheFragment(String key) {
        return null;
    }

    public WebCacheFragment getFreeWebCacheFragment() {
        return null;
    }
}
