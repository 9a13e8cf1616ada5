/*
 * Fragment factory for video tabs. A channel with a URL gets a new WebViewFragment on every call.
 * Any other channel reuses a cached VideoChannelFragment keyed by video channel id, creating and
 * caching one on the first request. Every call first posts a "pause_webview_video" event.
 */
package com.dalterex.news.ui.fragment.tabitemhelper;

import android.os.Bundle;
import android.text.TextUtils;

import bus.RxBus;

import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.ui.fragment.VideoChannelFragment;
import com.dalterex.news.ui.fragment.WebViewFragment;

public class VideoTabItemHolder extends DefaultTabItemHolder{

    @Override
    public BaseLayoutFragment createFragment(TabItem item) {
        RxBus.getDefault().post("pause_webview_video", true);
        // A non-empty URL builds a new WebViewFragment each time and overwrites the cached entry
        // for that id. For example, requesting the same URL channel twice yields two different
        // fragments.
        if(!TextUtils.isEmpty(item.getmFevideoChannel().getUrl())) {
            WebViewFragment webViewFragment = new WebViewFragment();
            webViewFragment.setUrl(item.getmFevideoChannel().getUrl());
            putFragment(item, webViewFragment);
            return webViewFragment;
        } else {
            // The cached entry is cast to TabItemFragment, so this id must not map to a
            // WebViewFragment. Only a missing entry leads to a new VideoChannelFragment, which
            // receives the item under "tab_item".
            TabItemFragment fragment = (TabItemFragment) fragments.get(item.getmFevideoChannel().getId());
            if (fragment == null) {
                Bundle args = new Bundle();
                args.putSerializable("tab_item", item);
                fragment = new VideoChannelFragment();
                fragment.setArguments(args);
                putFragment(item, fragment);
            }
            return fragment;
        }
    }

    /**
     * Always keys by video channel id, never by news channel or position, so the lookup in
     * createFragment finds the same entry.
     */
    @Override
    public void putFragment(TabItem item, BaseLayoutFragment fragment) {
        fragments.put(item.getmFevideoChannel().getId(), fragment);
    }
}
