/*
 * Base fragment for the news screen: a ViewPager of channel pages driven by tabItems, with a
 * sliding tab strip, title-bar buttons and analytics. initViews4 runs the two abstract loaders and
 * then builds the pager and tabs. Each page change notifies the registered ChannelChangeListeners,
 * posts RxBus events and logs swipe direction. Tab taps are logged as clicks. setupTabs opens the
 * screen on position 1 and sends the first channel event once per initViews4.
 */
package com.dalterex.news.ui.fragment.tabitemhelper;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter;
import bus.RxBus;
import app.upload.UserManager;
import util.ListUtil;

import com.dalterex.news.R;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.common.bean.HeadChannel;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.widgets.SubMarqueeView;
import com.dalterex.news.common.widgets.ZoomOutPageTransformer;
import com.dalterex.news.common.widgets.zhcustom.tablayout.OnTabSelectListener;
import com.dalterex.news.common.widgets.zhcustom.tablayout.SlidingTabLayout;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.MessageActivity;
import com.dalterex.news.ui.activity.TaskListActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class NewsTabItemFragment extends BaseLayoutFragment {

    protected SparseArray<TabItem> tabItems;

    protected TabPagerAdapter pagerAdapter;

    protected SlidingTabLayout tabLayout;

    protected ImageView topButton;

    protected ImageView notificationIcon;

    protected SubMarqueeView marqueeView;

    protected View titleBar;
    /**
     * Forty-eight hours in milliseconds: 60 * 1000 * 60 * 48 = 172,800,000, which still fits in
     * int arithmetic.
     */
    private long channelCacheDuration = 60 * 1000 * 60 * 48;
    protected ViewPager viewPager;
    protected TabItemHolder tabItemHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fenjibranch;
    }

    /**
     * Reset in initViews4, set by the first setupTabs, so later calls to refreshTabItems do not
     * send the initial channel event again.
     */
    private boolean channelReported;

    /**
     * Order matters: setupViewAndTabs reads tabItems and tabItemHolder, so both loaders must run
     * first.
     */
    @Override
    protected void initViews4() {
        super.initViews4();
        channelReported = false;
        loadChannelList();
        loadTabItems();
        setupViewAndTabs();
    }

    protected abstract void loadChannelList();

    protected abstract void loadTabItems();

    /**
     * changeType 0 is a tab tap, 1 a swipe to a higher position and 2 a swipe to a lower one. Any
     * other value does nothing. Events are only tracked when getPageName() is "HeadlineFragment",
     * so subclasses with other page names log nothing here.
     */
    private void reportChannelChange(int changeType, String channel, int channelId) {
        switch (changeType) {
            case 0:
                if (getPageName().equals("HeadlineFragment")) {
                    trackEvent("pg_news", "click", "click_channel_change", JsonUtil.getJsonStr("channelName", channel, "channelid", channelId));
                }
                break;
            case 1:
                if (getPageName().equals("HeadlineFragment")) {
                    trackEvent("pg_news", "leftSwipe", "swipe_channel_change_left", JsonUtil.getJsonStr("channelName", channel, "channelid", channelId));
                }
                break;
            case 2:
                if (getPageName().equals("HeadlineFragment")) {
                    trackEvent("pg_news", "rightSwipe", "swipe_channel_change_right", JsonUtil.getJsonStr("channelName", channel, "channelid", channelId));
                }
                break;
        }
    }

    /**
     * The adapter builds each page through tabItemHolder, so that holder must be set before this
     * runs.
     */
    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        pagerAdapter.setTabs(tabItems);
        pagerAdapter.setTabFactory(tabItemHolder);

        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // tabItems is looked up by key, so it must hold keys 0..n-1 matching pager
                // positions, each with a news channel.
                HeadChannel channel = tabItems.get(position).getmNewsChannel();

                // For ids above 100000000, listeners first get onPositionChanged and a
                // "city_channel" event is posted. Every listener then also gets onChannelSelected
                // below.
                if (channel.getId() > 100000000) {
                    if (!ListUtil.isEmpty(channelChangeListeners)) {
                        for (ChannelChangeListener listener : channelChangeListeners) {
                            listener.onPositionChanged(position);
                        }
                    }
                    RxBus.getDefault().post("city_channel", true);
                }

                if (!ListUtil.isEmpty(channelChangeListeners)) {
                    for (ChannelChangeListener listener : channelChangeListeners) {
                        listener.onChannelSelected(channel.getId());
                    }
                }
                // Position 1 is the page setupTabs opens on, so leaving it or moving to any other
                // page posts "recommend_channel_change".
                if (position != 1) {
                    RxBus.getDefault().post("recommend_channel_change", "recommend_channel_change");
                }
                Map<String, String> map = new HashMap<>();
                map.put("channel_id", "" + tabItems.get(position).getmNewsChannel().getId());
                MobclickAgent.onEvent(getContext(), "news_channel_change", map);
                RxBus.getDefault().post("close_playing_video", "close_playing_video");
                int channelId = tabItems.get(position).getmNewsChannel().getId();
                String title = tabItems.get(position).getmNewsChannel().getName();
                // lastSelectedPosition starts at -1, so the first selection always counts as a
                // forward swipe. For example, going from 3 to 2 reports type 2, and reselecting
                // the same position reports nothing.
                if (lastSelectedPosition < position) {
                    reportChannelChange(1, title, channelId);
                } else if (lastSelectedPosition > position) {
                    reportChannelChange(2, title, channelId);
                }
                lastSelectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    protected void onTopButtonClick() {
        // empty
    }

    /**
     * Callbacks for pager page changes; onPositionChanged is only sent for the large channel ids
     * checked in onPageSelected.
     */
    public interface ChannelChangeListener {
        void onPositionChanged(int position);

        void onChannelSelected(int channelId);
    }

    /**
     * Created lazily on the first add and reset to null when the last listener is removed. Readers
     * guard with ListUtil.isEmpty, which covers both null and empty.
     */
    private ArrayList<ChannelChangeListener> channelChangeListeners;

    public void addChannelChangeListener(ChannelChangeListener listener) {
        if (channelChangeListeners == null) {
            channelChangeListeners = new ArrayList<>();
        }
        channelChangeListeners.add(listener);
    }

    public void removeChannelChangeListener(ChannelChangeListener listener) {
        if (channelChangeListeners == null) {
            return;
        }
        channelChangeListeners.remove(listener);
        if (channelChangeListeners.size() == 0) {
            channelChangeListeners = null;
        }
    }

    /**
     * Reuses the existing adapter, so setupViewPager must have run. setupTabs then jumps back to
     * position 1 and registers a fresh tab listener.
     */
    protected void refreshTabItems() {
        pagerAdapter.setTabs(tabItems);
        pagerAdapter.notifyDataSetChanged();
        setupTabs();
    }

    @Override
    protected void onViewsReady() {
        // These fields are dereferenced by setupViewPager, setupTabs and initData, so these
        // lookups must happen before any of them runs.
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.tab_viewpager);
        notificationIcon = (ImageView) findViewById(R.id.notification_icon);
        topButton = (ImageView) findViewById(R.id.top_button);
        marqueeView = (SubMarqueeView) findViewById(R.id.marquee_view);
        titleBar = findViewById(R.id.title_bar);
    }

    @Override
    protected void initData() {
        super.initData();

        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTopButtonClick();
            }
        });

        // Both header buttons send a logged-out user to login instead of their target screen.
        findViewById(R.id.signature).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()) {
                    activityRef.get().GOTO(LoginActivity.class);
                } else {
                    activityRef.get().GOTO(TaskListActivity.class);
                }
            }
        });

        findViewById(com.luck.picture.lib.R.id.message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserManager.getInstance().isLogin()) {
                    activityRef.get().GOTO(LoginActivity.class);
                } else {
                    activityRef.get().GOTO(MessageActivity.class);
                }
            }
        });
    }


    /**
     * Holds the last selected pager position used to decide swipe direction. -1 means nothing has
     * been selected yet.
     */
    private int lastSelectedPosition = -1;

    protected void setupViewAndTabs() {
        setupViewPager();
        setupTabs();


    }

    /**
     * Titles follow key order 0..n-1. Because the screen opens on position 1 and reads
     * tabItems.get(1), at least two tabs are required.
     */
    protected void setupTabs() {
        String[] titles = new String[tabItems.size()];
        for (int i = 0; i < tabItems.size(); i++) {
            titles[i] = tabItems.get(i).getmTabTitle();
        }
        tabLayout.setViewPager(viewPager, titles);
        viewPager.setCurrentItem(1);
        tabLayout.onPageSelected(1);

        // Sends the initial channel once: the first call flips channelReported to true, and later
        // calls skip this block.
        boolean reported = channelReported;
        if (!reported) {
            channelReported = !reported;
            Map<String, String> map = new HashMap<>();
            map.put("channel_id", "" + tabItems.get(1).getmNewsChannel().getId());
            MobclickAgent.onEvent(getContext(), "news_channel_change", map);
        }

        // Replaces any earlier tab listener on each setupTabs call. A tap logs type 0 and posts
        // "recommend_channel_change" for any tab other than 1.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                int channelId = tabItems.get(position).getmNewsChannel().getId();
                String title = tabItems.get(position).getmNewsChannel().getName();
                reportChannelChange(0, title, channelId);

                if (position != 1) {
                    RxBus.getDefault().post("recommend_channel_change", "recommend_channel_change");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
