/*
 * Builds the channel tabs of the video section and keeps them in step with the server's channel
 * list and with events from elsewhere in the app. The tabs are first built from the channel list
 * cached in Hawk, or from six built-in channels when nothing is cached, while the presenter
 * fetches fresh channels; onChannelsLoaded caches the result and rebuilds the tabs. A
 * "login_refresh_video" event stores a NotifyVideo and refetches channels so that its video can be
 * attached to the matching tab. A click on the "video" tab, or a resume, reloads the notice
 * reminder.
 */
package com.dalterex.news.ui.fragment;

import android.util.SparseArray;
import android.view.View;

import com.dalterex.news.common.bean.NotifyVideo;
import com.dalterex.news.common.bean.VideoChannel;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.MessageActivity;
import com.dalterex.news.ui.activity.SearchNewActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.dalterex.news.ui.fragment.tabitemhelper.VideoTabItemFragment;
import com.dalterex.news.ui.fragment.tabitemhelper.VideoTabItemHolder;
import com.luck.picture.lib.R;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.upload.UserManager;

import bus.RxBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.presenter.NoticeRemindPresenter;
import app.presenter.VideoChannelPresenter;

import com.dalterex.news.app.view.ChannelListView;
import com.dalterex.news.app.view.FloatingViewCallback;

import util.ListUtil;

public class VideoTabFragment extends VideoTabItemFragment implements ChannelListView, FloatingViewCallback {

    private VideoChannelPresenter videoPresenter;
    private NoticeRemindPresenter newsPresenter;
    /**
     * The video to attach to its channel's tab. It is set by the login refresh event and read by
     * loadTabs, onChannelsLoaded and refreshTabs, and it stays set for later rebuilds.
     */
    private NotifyVideo notifyVideo;
    private Observable<String> tabClickEvent;

    /**
     * Created together with the fragment, so it exists before subscribeEvents runs. onDestroy
     * unregisters it under the same key.
     */
    private Observable<NotifyVideo> loginRefreshEvent =
            RxBus.getInstance().observe("login_refresh_video", NotifyVideo.class);

    // 订阅事件
    private void subscribeEvents() {
        loginRefreshEvent.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NotifyVideo>() {
                    @Override
                    public void call(NotifyVideo fevideo) {
                        // The stored video is applied once the refetched channels arrive in
                        // onChannelsLoaded.
                        notifyVideo = fevideo;
                        videoPresenter.loadVideoChannels();
                    }
                });

        tabClickEvent = RxBus.getInstance().observe("click_other_tab", String.class);
        tabClickEvent.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String tabTag) {
                        // Only the "video" tag triggers a reminder reload; every other tag is
                        // ignored.
                        if (tabTag.equals("video")) {
                            newsPresenter.loadNoticeRemind();
                        }
                    }
                });
    }

    /**
     * Rebuilds tabItems from scratch, reusing the array if one exists. Only channels with valid ==
     * 1 become tabs, and they are keyed by a separate counter j so the keys stay contiguous: valid
     * flags 1, 0, 1 give tabs 0 and 1. A channel whose id matches notifyVideo's channel gets that
     * video id on its tab.
     */
    private synchronized void loadTabs() {
        // 初始化tab子项
        if (this.tabItems == null) {
            this.tabItems = new SparseArray<>();
        } else {
            tabItems.clear();
        }

        List<VideoChannel> videoChannels = HawkUtil.get("videoChannels1", new ArrayList<VideoChannel>());
        // When nothing is cached, six default channels are appended, each with its index as sort
        // order and marked as valid.
        if (ListUtil.isEmpty(videoChannels)) {
            String[] names = {"推荐", "原创视点", "政策解读", "行业动态", "公司要闻", "事件驱动"};
            int[] ids = {0, 1, 7, 2, 3, 5};
            for (int i = 0; i < 6; i++) {
                VideoChannel videoChannel = new VideoChannel();
                videoChannel.setName(names[i]);
                videoChannel.setId(ids[i]);
                videoChannel.setSort(i);
                videoChannel.setValid(1);

                videoChannels.add(videoChannel);
            }
        }

        for (int i = 0, j = 0, size = videoChannels.size(); i < size; i++) {
            VideoChannel videoChannel = videoChannels.get(i);

            if (videoChannel.getValid() == 1) {
                TabItem tabItem = new TabItem();
                if (null != notifyVideo && notifyVideo.getVideoChannelId() == videoChannel.getId()) {
                    tabItem.setVideoId(notifyVideo.getVideoId());
                }
                tabItem.setmPositon(j);
                tabItem.setmTabTitle(videoChannel.getName());
                tabItem.setmFevideoChannel(videoChannel);

                tabItems.put(j++, tabItem);
            }
        }
    }


    private void refreshTabs() {
        loadTabs();
        if (null != notifyVideo) {
            setPendingVideo(notifyVideo);
        }
        setupViewAndTabs();
    }

    @Override
    protected void loadTabItems() {
        loadTabs();
    }

    @Override
    protected void initTabsData() {
        // 初始化tab下面的子fragment里的内容
        if (tabItemHolder == null) {
            tabItemHolder = new VideoTabItemHolder();
        } else {
            tabItemHolder.clear();
        }
    }

    /**
     * Only a successful, non-empty list is acted on; otherwise the current tabs stay as they are.
     * The list is stored under the same Hawk key that loadTabs reads, and it is written only once
     * Hawk has been built.
     */
    @Override
    public void onChannelsLoaded(boolean success, String error, List<VideoChannel> videoChannels) {
        if (success && !ListUtil.isEmpty(videoChannels)) {

            if (Hawk.isBuilt())
                Hawk.put("videoChannels1", videoChannels);

            if (null != notifyVideo) {
                // Finds the tab index of notifyVideo's channel by counting only valid channels,
                // the same way loadTabs numbers its tabs. For valid flags 1, 0, 1 and a match on
                // the third channel, the position is 1. With no match, the stored position is left
                // unchanged.
                int position = 0;
                for (int i = 0, size = videoChannels.size(); i < size; i++) {
                    if (videoChannels.get(i).getValid() == 1) {
                        if (notifyVideo.getVideoChannelId() == videoChannels.get(i).getId()) {
                            notifyVideo.setVodeiListPosition(position);
                            break;
                        }
                        position++;
                    }
                }
            }

            // refreshTabs then rebuilds from the cache written above and hands the pending video
            // to the base class before the views are set up.
            refreshTabs();
        }
    }

    @Override
    public void setFloatingViewVisible(boolean isVideoTab, boolean visible) {
        // Calls made for any other tab are ignored.
        if (isVideoTab)
            notificationIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initViews4() {
        super.initViews4();

        // The channel fetch starts as soon as the views exist, and its result comes back through
        // onChannelsLoaded.
        videoPresenter = new VideoChannelPresenter(this, "pg_video");
        videoPresenter.loadVideoChannels();

        newsPresenter = new NoticeRemindPresenter(getContext(), this, "pg_news");

        // Subscribing only after both presenters are assigned means the event handlers never see a
        // null presenter.
        subscribeEvents();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消订阅
        RxBus.getInstance().unregister("login_refresh_video", loginRefreshEvent);
        RxBus.getInstance().unregister("click_other_tab", tabClickEvent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics page timing is paired: onPageStart runs in onResume and onPageEnd runs here.
        MobclickAgent.onPageEnd("头条->视频");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("头条->视频");
        // The reminder reloads on every resume as well as on clicks on the "video" tab.
        newsPresenter.loadNoticeRemind();
    }

    @Override
    protected void initData() {
        marqueeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activityRef.get().GOTO(SearchNewActivity.class);
            }
        });

        findViewById(R.id.message).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Messages require a signed-in user; otherwise the login screen opens instead.
                if(!UserManager.getInstance().isLoggedIn()){
                    activityRef.get().GOTO(LoginActivity.class);
                }else{
                    activityRef.get().GOTO(MessageActivity.class);
                }
            }
        });

    }

}
