package com.jalvirex.android.ui;

import com.android.thinkive.framework.fragment.BaseWebFragment;

/**
 * The account-opening H5 page, the one OpenLauncherActivity preloads.
 */
public class OpenWebFragment extends BaseWebFragment {
    @Override
    protected String getUrl() {
        return "file:///android_asset/www/m/project/index.html";
    }
}
