/*
 * Builds the video channel tabs and keeps them in step with channel loads and bus events. initTabs
 * turns the channel list cached in Hawk, or six built-in channels when that list is empty, into
 * tab items. VideoChannelPresenter reports through onChannelsLoaded, which caches the list and
 * calls refreshTabs to rebuild the items and the layout. A login refresh event stores a
 * NotifyVideo and reloads channels, so its video lands on the matching tab, and a "video" tab
 * click or a resume reloads the tab bar state through NewsTabPresenter. The fragment also tracks
 * the page for analytics and wires the search and message buttons.
 */
package com.dalterex.news.ui.fragment;

import views.TabVisibilityListener;
import com.dalterex.news.app.view.ChannelListView;

import android.util.SparseArray;
import android.view.View;

import com.dalterex.news.common.bean.NotifyVideo;
import com.dalterex.news.common.bean.VideoChannel;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.MessageActivity;
import com.dalterex.news.ui.activity.SearchNewActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.dalterex.news.ui.fragment.tabitemhelper.VideoTabItemHolder;
import com.dalterex.news.ui.fragment.VideoTabFragment;
import com.kwad.sdk.R;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import util.ListUtil;

import bus.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.upload.UserManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import presenter.NewsTabPresenter;
import app.presenter.VideoChannelPresenter;

public class VideoFragment extends VideoTabFragment implements ChannelListView, TabVisibilityListener {
    private NewsTabPresenter newsPresenter;
    private VideoChannelPresenter videoPresenter;
    /**
     * Video named by the last login refresh event; initTabs attaches its video id to its channel's
     * tab and onChannelsLoaded records that tab's position. It stays set until the next event
     * replaces it.
     */
    private NotifyVideo notifyVideo;

    /**
     * Registered at construction, subscribed in subscribeEvents and unregistered in onDestroy.
     */
    private Observable<NotifyVideo> loginRefreshEvent = RxBus.getInstance().register("login_refresh_video", NotifyVideo.class);
    private Observable<String> clickTabEvent;

    /**
     * Called from initData. A login refresh stores the event and reloads channels, which ends in
     * onChannelsLoaded; a tab click event equal to "video" reloads the tab bar state.
     */
    private void subscribeEvents() {
        loginRefreshEvent.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NotifyVideo>() {
            @Override
            public void call(NotifyVideo event) {
                VideoFragment.this.notifyVideo = event;
                videoPresenter.loadVideoChannels();
            }
        });


        clickTabEvent = RxBus.getInstance().register("click_other_tab", String.class);
        clickTabEvent.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String event) {
                if (event.equals("video")) {
                    newsPresenter.loadTabBarState();
                }
            }
        });

    }

    /**
     * Rebuilds tabItems in place. Only channels with valid == 1 get a tab, and positions count
     * those alone, so channels valid 1, 0, 1 get positions 0 and 1. The method is synchronized on
     * the fragment.
     */
    private synchronized void initTabs() {
        if (tabItems == null)
            tabItems = new SparseArray();
        else
            tabItems.clear();

        // Reads the list that onChannelsLoaded saves under the same key; when the result is empty,
        // six built-in channels with sort 0 to 5 are added instead.
        List<VideoChannel> channels = HawkUtil.get("videoChannels1", new ArrayList<>());
        if (ListUtil.isEmpty(channels)) {
            String tabTitles[] = {"推荐", "原创视点", "政策解读", "行业动态", "公司要闻", "事件驱动"};
            int tabId[] = {0, 1, 7, 2, 3, 5};
            for (int i = 0; i < 6; i++) {
                VideoChannel videoChannel = new VideoChannel();
                videoChannel.setName(tabTitles[i]);
                videoChannel.setId(tabId[i]);
                videoChannel.setSort(i);
                videoChannel.setValid(1);
                channels.add(videoChannel);
            }
        }

        ListIterator<VideoChannel> listIterator = channels.listIterator();
        int position = 0;
        while (listIterator.hasNext()) {
            VideoChannel videoChannel = listIterator.next();

            if (videoChannel.getValid() == 1) {
                TabItem tabItem = new TabItem();
                // Only the tab whose channel id equals the notified channel id receives the video
                // id.
                if (notifyVideo != null && notifyVideo.getVideoChannelId() == videoChannel.getId()) {
                    tabItem.setVideoId(notifyVideo.getVideoId());
                }

                tabItem.setmPositon(position);
                tabItem.setmTabTitle(videoChannel.getName());
                tabItem.setmFevideoChannel(videoChannel);

                tabItems.put(position, tabItem);
                position++;
            }

        }
    }

    /**
     * Tabs are rebuilt before setPendingVideo so the lookup sees the new items; the layout refreshes
     * last.
     */
    private void refreshTabs() {
        initTabs();

        if (notifyVideo != null) {
            setPendingVideo(notifyVideo);
        }
        setupViewAndTabs();
    }


    @Override
    protected void loadTabItems() {
        initTabs();
    }

    @Override
    protected void initTabsData() {
        // Reuses an existing holder by clearing it rather than replacing it.
        if (tabItemHolder == null)
            tabItemHolder = new VideoTabItemHolder();
        else
            tabItemHolder.clear();
    }


    @Override
    public void onChannelsLoaded(boolean success, String msg, List<VideoChannel> channelList) {
        // A failed or empty load changes nothing and leaves the current tabs in place.
        if (success && !ListUtil.isEmpty(channelList)) {

            // Saved under the key that initTabs reads; refreshTabs below rebuilds from this cache,
            // not from channelList directly.
            if (Hawk.isBuilt())
                Hawk.put("videoChannels1", channelList);

            // Counts valid channels the same way initTabs assigns positions, so the stored
            // position is the notified channel's tab index; channels valid 1, 0, 1 with the match
            // on the third give 1. With no match the position is not set.
            if (notifyVideo != null) {
                int size = channelList.size();
                int position = 0;
                for (int j = 0; j < size; j++) {
                    if (channelList.get(j).getValid() == 1) {
                        if (notifyVideo.getVideoChannelId() == channelList.get(j).getId()) {
                            notifyVideo.setVodeiListPosition(position);
                            break;
                        }
                        position++;
                    }
                }
            }

            refreshTabs();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both bus observables are released here, matching their registrations.
        RxBus.getInstance().unregister("login_refresh_video", loginRefreshEvent);
        RxBus.getInstance().unregister("click_other_tab", clickTabEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume under the same page name for analytics.
        MobclickAgent.onPageEnd("头条->视频");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("头条->视频");

        // Refreshes the tab bar state on every resume; newsPresenter must already exist from
        // initData.
        newsPresenter.loadTabBarState();
    }

    @Override
    protected void initData() {
        super.initData();
        // Channels are requested before the event subscriptions exist, and the result arrives
        // through onChannelsLoaded.
        videoPresenter = new VideoChannelPresenter(this, "pg_video");
        videoPresenter.loadVideoChannels(); //获取视频频道
        newsPresenter = new NewsTabPresenter(getContext(), this, "pg_news");
        subscribeEvents();
    }

    @Override
    public void setTabBarVisible(boolean showVlogImage, boolean isLogin) {
        if (showVlogImage)
            notificationIcon.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    /**
     * The search icon opens search; the message button sends guests to login and logged-in users
     * to their messages.
     */
    protected void bindClickListeners() {
        marqueeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityRef.get().GOTO(SearchNewActivity.class);
            }
        });

        findView(R.id.message).setOnClickListener(new View.OnClickListener() {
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
}
