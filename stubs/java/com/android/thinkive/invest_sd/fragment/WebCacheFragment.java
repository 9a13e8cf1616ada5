// Stands for the Thinkive invest SDK's WebCacheFragment (not in the tree): an H5 page of the main
// screen kept for reuse; asked to reload, it shows the given address.
package com.android.thinkive.invest_sd.fragment;

import com.android.thinkive.framework.fragment.BaseWebFragment;

public class WebCacheFragment extends BaseWebFragment {
    private String url;

    @Override
    protected String getUrl() {
        return url;
    }

    public void loadHtmlFromCache(boolean reload, String url) {
        if (reload) {
            this.url = url;
        }
    }
}
