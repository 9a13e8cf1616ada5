/*
 * Base fragment for a tab strip over a pager of channels, built in initViews4 by two abstract
 * steps followed by pager and tab setup. Each selected page and the first tab shown log a "live"
 * analytics event carrying the tab's channel id. Pages come from tabItemListener through the
 * adapter.
 */
package com.dalterex.news.ui.fragment.tabitemhelper;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter;

import com.dalterex.news.R;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.widgets.ZoomOutPageTransformer;
import com.dalterex.news.common.widgets.zhcustom.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public abstract class TabItemPagerFragment extends BaseLayoutFragment {

    protected SparseArray<TabItem> tabItems;
    protected TabPagerAdapter pagerAdapter;

    protected SlidingTabLayout tabLayout;
    protected ViewPager viewPager;

    protected FlashTabItemHelper tabItemListener;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_hot_layout2;

    }

    private boolean channelReported;

    /**
     * createTabItems and bindTabData must fill tabItems and tabItemListener before
     * setupTabsAndPager reads them.
     */
    @Override
    protected void initViews4() {
        super.initViews4();
        channelReported = false;
        createTabItems();
        bindTabData();
        setupTabsAndPager();
    }

    protected abstract void createTabItems();

    protected abstract void bindTabData();

    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.setTabs(tabItems);
        pagerAdapter.setTabFactory(tabItemListener);

        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps one page on each side of the current one alive, so pages farther away may be
        // destroyed and rebuilt by the factory.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Logs the tab's channel id, looked up by position as the key of tabItems.
            @Override
            public void onPageSelected(int position) {
                HashMap<String, String> map = new HashMap<>();
                map.put("live_channel_id", "" + tabItems.get(position).getmTabChannelId());
                MobclickAgent.onEvent(getContext(), "live", map);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Sizes the status bar spacer view to the device status bar height before the tab and pager
     * views are looked up.
     */
    @Override
    protected void onViewsReady() {
        View statusBar = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = DeviceInfoUtil.getStatusBarHeight(getActivity());
        statusBar.setLayoutParams(layoutParams);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.tab_viewpager);
    }

    protected void setupTabs() {
        // With no tabs there is nothing to select or report, so the initial event is skipped until
        // a later call with tabs.
        if (tabItems.size() == 0) {
            return;
        }
        String[] titles = new String[tabItems.size()];
        for (int i = 0; i < tabItems.size(); i++) {
            titles[i] = tabItems.get(i).getmTabTitle();
        }
        tabLayout.setViewPager(viewPager, titles);


        viewPager.setCurrentItem(0);
        tabLayout.onPageSelected(0);
        // Sends the first tab's channel only once per initViews4, using the same flip as in the
        // other tab fragments.
        boolean reported = channelReported;
        if (!reported) {
            channelReported = !reported;
            HashMap<String, String> map = new HashMap<>();
            map.put("live_channel_id", "" + tabItems.get(0).getmTabChannelId());
            MobclickAgent.onEvent(getContext(), "live", map);
        }
    }


    protected void setupTabsAndPager() {
        setupViewPager();
        setupTabs();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
