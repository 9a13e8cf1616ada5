/*
 * Picks the fragment for a news channel tab by testing the channel's template, numeric id, tab
 * title and URL in a fixed order, and the first match wins. Every branch except the web-view one
 * puts the whole TabItem into a Bundle under "tab_item", the key TabItemFragment reads in
 * loadTabItem. The web-view branch passes only the channel URL through setUrl.
 */
package com.dalterex.news.ui.fragment.tabitemhelper;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.ui.fragment.CalendarFragment;
import com.dalterex.news.ui.fragment.CityNewsFragment;
import com.dalterex.news.ui.fragment.FeMorningNewsFragment;
import com.dalterex.news.ui.fragment.HeadlineChannelFragment;
import com.dalterex.news.ui.fragment.HeadlineNewsFragment;
import com.dalterex.news.ui.fragment.RecommendFragment;
import com.dalterex.news.ui.fragment.StockNewsFragment;
import com.dalterex.news.ui.fragment.SubscribeChannelFragment;
import com.dalterex.news.ui.fragment.VideoChannelFragment;
import com.dalterex.news.ui.fragment.WebViewFragment;

/**
 * Tab item helper.
 */

public class ChannelTabItemHelper extends DefaultTabItemHolder {

    /**
     * Returns null when no branch matches. That happens for id 100 or 103 with an empty URL whose
     * id is not FeMorningNewsFragment.channelType, so callers can receive null.
     */
    @Override
    public BaseLayoutFragment createFragment(TabItem tabItem) {
        int channelId = tabItem.getmNewsChannel().getId();
        BaseLayoutFragment fragment = null;

        // The template test comes first, so a channel with template "pub_time" gets
        // StockNewsFragment even if its id would match a later branch such as 100001. The isEmpty
        // check keeps equals from being called on a null template.
        if (!TextUtils.isEmpty(tabItem.getmNewsChannel().getTemplate()) && tabItem.getmNewsChannel().getTemplate().equals("pub_time")) {
            Bundle args = new Bundle();
            args.putSerializable("tab_item", tabItem);
            StockNewsFragment stockNewsFragment = new StockNewsFragment();
            stockNewsFragment.setArguments(args);
            return stockNewsFragment;

        }
        if (channelId == 100001) {
            Bundle args = new Bundle();
            args.putSerializable("tab_item", tabItem);
            HeadlineNewsFragment headlineNewsFragment = new HeadlineNewsFragment();
            headlineNewsFragment.setArguments(args);
            return headlineNewsFragment;
        }
        // Id 105 alone is not enough; the tab title must also equal 引力号. Otherwise the id falls
        // through to the generic checks below, and 105 with no URL ends in
        // HeadlineChannelFragment.
        if (channelId == 105 && tabItem.getmTabTitle().equals("引力号")) {
            Bundle args = new Bundle();
            args.putSerializable("tab_item", tabItem);
            SubscribeChannelFragment subscribeChannelFragment = new SubscribeChannelFragment();
            subscribeChannelFragment.setArguments(args);
            return subscribeChannelFragment;
        }
        if (channelId == 10030300) {
            Bundle args = new Bundle();
            args.putSerializable("tab_item", tabItem);
            CalendarFragment calendarFragment = new CalendarFragment();
            calendarFragment.setArguments(args);
            return calendarFragment;
        }
        // Any id above 100000000 goes to CityNewsFragment. Because this test comes before the
        // later branches, an id such as 100000001 never reaches HeadlineChannelFragment.
        if (channelId > 100000000) {
            Bundle args = new Bundle();
            args.putSerializable("tab_item", tabItem);
            CityNewsFragment cityNewsFragment = new CityNewsFragment();
            cityNewsFragment.setArguments(args);
            return cityNewsFragment;
        }
        // Id 0 needs the title 推荐 as well; id 0 with any other title and no URL falls to
        // HeadlineChannelFragment.
        if (channelId == 0 && tabItem.getmTabTitle().equals("推荐")) {
            Bundle args = new Bundle();
            args.putSerializable("tab_item", tabItem);
            RecommendFragment recommendFragment = new RecommendFragment();
            recommendFragment.setArguments(args);
            return recommendFragment;
        }
        // Ids other than 100, 103 and 104 with no URL get HeadlineChannelFragment, e.g. id 200
        // with an empty URL. Everything else goes to the else branch: a non-empty URL for any id,
        // or one of those three ids without a URL.
        if (!(channelId == 104 ||
                channelId == 103 ||
                channelId == 100) && TextUtils.isEmpty(tabItem.getmNewsChannel().getUrl())) {

            Bundle args = new Bundle();
            args.putSerializable("tab_item", tabItem);
            HeadlineChannelFragment channelFragment = new HeadlineChannelFragment();
            channelFragment.setArguments(args);
            return channelFragment;

        } else {

            // A URL wins over the id here, so id 104 with a URL gets a WebViewFragment rather than
            // VideoChannelFragment.
            if (!TextUtils.isEmpty(tabItem.getmNewsChannel().getUrl())) {
                WebViewFragment newsWebViewFragment = new WebViewFragment();
                newsWebViewFragment.setUrl(tabItem.getmNewsChannel().getUrl());
                fragment = newsWebViewFragment;
                return fragment;
            } else {
                // Reached only with an empty URL, so the id is 100, 103 or 104 at this point. The
                // match against FeMorningNewsFragment.channelType is tested before the 104 check.
                if (tabItem.getmNewsChannel().getId() == FeMorningNewsFragment.channelType) {
                    Bundle args = new Bundle();
                    args.putSerializable("tab_item", tabItem);
                    FeMorningNewsFragment feMorningNewsFragment = new FeMorningNewsFragment();
                    feMorningNewsFragment.setArguments(args);
                    fragment = feMorningNewsFragment;
                } else {
                    if (tabItem.getmNewsChannel().getId() == 104)
                    {
                        Bundle args = new Bundle();
                        args.putSerializable("tab_item", tabItem);
                        VideoChannelFragment videoChannelFragment = new VideoChannelFragment();
                        videoChannelFragment.setArguments(args);
                        fragment = videoChannelFragment;
                    }
                }
            }
        }

        // Still null unless one of the two inner branches above assigned it.
        return fragment;
    }

}
