/*
 * Base fragment for the video screen: a tab strip over a pager of video channels, plus, for
 * logged-out users, a pair of buttons that swap the pager for a LiveFragment container. initViews4
 * sizes the status bar, runs the two abstract loaders and then builds the pager and tabs. Page
 * changes notify VideoChannelListeners and log analytics and swipe direction. setupTabs can start
 * on a position taken from a pending video.
 */
package com.dalterex.news.ui.fragment.tabitemhelper;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter;
import app.upload.UserManager;
import util.ListUtil;

import com.dalterex.news.R;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.common.bean.NotifyVideo;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.widgets.ZoomOutPageTransformer;
import com.dalterex.news.common.widgets.zhcustom.tablayout.OnTabSelectListener;
import com.dalterex.news.common.widgets.zhcustom.tablayout.SlidingTabLayout;
import com.dalterex.news.ui.fragment.LiveFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class VideoTabItemFragment extends BaseLayoutFragment {

    protected SparseArray<TabItem> tabItems;

    protected TabPagerAdapter pagerAdapter;

    protected SlidingTabLayout tabLayout;

    protected ViewPager viewPager;
    protected TabItemHolder tabItemHolder;
    private boolean channelReported;
    protected ImageView notificationIcon;
    /**
     * Set through setPendingVideo; if present when setupTabs runs, it chooses the starting page.
     */
    private NotifyVideo pendingVideo;
    protected ImageView marqueeIcon;
    /**
     * Reset in every onViewsReady, so a new view adds a fresh LiveFragment the first time the live
     * button is used.
     */
    private boolean liveTabLoaded;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_videotabitem;
    }

    /**
     * Sizes the status bar spacer, then loads tabs. setupViewAndTabs needs tabItems and
     * tabItemHolder set by the two loaders.
     */
    @Override
    protected void initViews4() {
        super.initViews4();
        View statusBar = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = DeviceInfoUtil.getStatusBarHeight(getActivity());
        statusBar.setLayoutParams(layoutParams);
        channelReported = false;
        loadTabItems();
        initTabsData();
        setupViewAndTabs();
    }

    protected abstract void loadTabItems();

    protected abstract void initTabsData();


    /**
     * Same direction codes as the news screen (0 tap, 1 higher position, 2 lower), but with no
     * page-name check. Only the channel id goes into the payload.
     */
    private void reportChannelChange(int changeType, String channel, int channelId) {
        switch (changeType) {
            case 0:
                trackEvent("pg_video", "click", "click_channel_change", JsonUtil.getJsonStr( "channelid", channelId));
                break;
            case 1:
                trackEvent("pg_video", "leftSwipe", "swipe_channel_change_left", JsonUtil.getJsonStr("channelid", channelId));
                break;
            case 2:
                trackEvent("pg_video", "rightSwipe", "swipe_channel_change_right", JsonUtil.getJsonStr("channelid", channelId));
                break;
        }
    }

    private int lastSelectedPosition = -1;

    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), true);
        pagerAdapter.setTabs(tabItems);
        pagerAdapter.setTabFactory(tabItemHolder);

        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // A limit equal to the tab count keeps every page alive once created. For example, with 5
        // tabs, any page stays within the limit of the current one.
        viewPager.setOffscreenPageLimit(tabItems.size());
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Each tab item here must carry a video channel, read by position as the key of
            // tabItems.
            @Override
            public void onPageSelected(int position) {
                Map<String, String> map = new HashMap<>();
                map.put("channel_id", "" + tabItems.get(position).getmFevideoChannel().getId());
                MobclickAgent.onEvent(getContext(), "video_channel_change", map);
                int channelId = tabItems.get(position).getmFevideoChannel().getId();

                if (!ListUtil.isEmpty(channelChangeListeners)) {
                    for (VideoChannelListener listener : channelChangeListeners) {
                        listener.onChannelSelected(channelId);
                    }
                }

                int channel = tabItems.get(position).getmFevideoChannel().getId();
                String title = tabItems.get(position).getmFevideoChannel().getName();
                // Starts from -1, so the first selection is reported as type 1. For example,
                // moving from 2 to 4 reports type 1, and moving from 4 to 0 reports type 2.
                if (lastSelectedPosition < position) {
                    reportChannelChange(1, title, channel);
                } else if (lastSelectedPosition > position) {
                    reportChannelChange(2, title, channel);
                }
                lastSelectedPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public interface VideoChannelListener {
        void onChannelSelected(int channelId);
    }

    /**
     * Lazily created and set back to null once empty; onPageSelected guards with ListUtil.isEmpty.
     */
    private ArrayList<VideoChannelListener> channelChangeListeners;

    public void addChannelChangeListener(VideoChannelListener listener) {
        if (channelChangeListeners == null) {
            channelChangeListeners = new ArrayList<>();
        }
        channelChangeListeners.add(listener);
    }

    public void removeChannelChangeListener(VideoChannelListener listener) {
        if (channelChangeListeners == null) {
            return;
        }
        channelChangeListeners.remove(listener);
        if(channelChangeListeners.size() == 0) {
            channelChangeListeners = null;
        }
    }


    /**
     * Only read in setupTabs, so it must be set before initViews4 runs, or before a later
     * setupTabs call, to affect the start page.
     */
    public void setPendingVideo(NotifyVideo video) {
        this.pendingVideo = video;
    }

    protected void setupTabs() {
        String[] titles = new String[tabItems.size()];
        for (int i = 0; i < tabItems.size(); i++) {
            titles[i] = tabItems.get(i).getmTabTitle();
        }
        tabLayout.setViewPager(viewPager, titles);
        // The pending video's list position must be a valid pager position.
        if (pendingVideo != null) {
            viewPager.setCurrentItem(pendingVideo.getVodeiListPosition());
            tabLayout.onPageSelected(pendingVideo.getVodeiListPosition());
        } else {
            viewPager.setCurrentItem(0);
            tabLayout.onPageSelected(0);
        }
        // Reported once, and always for tab 0's channel even when a pending video opened another
        // page.
        boolean reported = channelReported;
        if (!reported) {
            channelReported = !reported;
            Map<String, String> map = new HashMap<>();
            map.put("channel_id", "" + tabItems.get(0).getmFevideoChannel().getId());
            MobclickAgent.onEvent(getContext(), "video_channel_change", map);
        }
        // Replaces any earlier tab listener; each tap logs a type 0 change.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                int channelId = tabItems.get(position).getmFevideoChannel().getId();
                String title = tabItems.get(position).getmFevideoChannel().getName();
                reportChannelChange(0, title, channelId);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    protected void setupViewAndTabs() {
        setupViewPager();
        setupTabs();
    }

    /**
     * Logged-in users see the live container with the switch buttons hidden. Logged-out users get
     * buttons that toggle between the pager and the live container.
     */
    @Override
    protected void onViewsReady() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout_video);
        viewPager = (ViewPager) findViewById(R.id.tabPager_video);
        marqueeIcon = (ImageView) findViewById(R.id.marquee_view);
        notificationIcon = (ImageView) findViewById(R.id.notification_icon);
        liveTabLoaded = false;
        if (UserManager.getInstance().isLoggedIn()) {
            findViewById(R.id.linear_live_container).setVisibility(View.VISIBLE);
            findViewById(R.id.button_news).setVisibility(View.GONE);
            findViewById(R.id.button_live).setVisibility(View.GONE);
        } else {
            final ImageView newsTab = (ImageView) findViewById(R.id.button_news);
            newsTab.setSelected(true);
            final ImageView liveTab = (ImageView) findViewById(R.id.button_live);
            final FrameLayout container = (FrameLayout) findViewById(R.id.container);

            // Shows the tab strip and pager, and hides the live container.
            newsTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    newsTab.setSelected(true);
                    liveTab.setSelected(false);
                    tabLayout.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                }
            });

            liveTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on an already selected live button does nothing. Selecting it hides
                    // the pager and shows the container.
                    if (!liveTab.isSelected()) {
                        MobclickAgent.onEvent(getActivity(), "Live_Page_view");
                        newsTab.setSelected(false);
                        liveTab.setSelected(true);
                        tabLayout.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                        container.setVisibility(View.VISIBLE);
                        // The LiveFragment is added only on the first live selection for this
                        // view. It goes through the activity's fragment manager and is tagged with
                        // its class name so a later add can find and replace it.
                        if (!liveTabLoaded) {
                            liveTabLoaded = true;
                            container.removeAllViews();
                            FragmentManager fragmentManager =
                                    getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = fragmentManager.beginTransaction();
                            // A LiveFragment left from an earlier view of this tab is removed first.
                            Fragment oldFragment = fragmentManager.findFragmentByTag(LiveFragment.class.getName());
                            if (oldFragment != null) transaction.remove(oldFragment);
                            Fragment fragment = new LiveFragment();
                            transaction.add(R.id.container, fragment, fragment.getClass().getName());
                            // Commits even after the activity has saved its state, so this change
                            // may be lost if that state is later restored.
                            transaction.commitAllowingStateLoss();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
