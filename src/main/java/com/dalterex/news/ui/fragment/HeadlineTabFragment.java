/*
 * Hosts the headline channel tabs and the hot-search marquee above them. buildChannelTabs reads
 * the channel list stored in Hawk under "headChannels", removes or adds fixed, calendar and city
 * channels, uploads the list once, and turns the selected channels into numbered TabItems.
 * refreshChannelTabs rebuilds the tabs whenever the server list, city location, login state or an
 * update event changes them. Event streams from RxBus drive tab switching, city renaming and
 * location reporting. initData must create the presenters before subscribeEvents, because the
 * handlers call them, and onDestroy unregisters every stream.
 */
package com.dalterex.news.ui.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import app.presenter.ChannelPresenter;
import app.presenter.DeviceReportPresenter;
import app.presenter.NoticeRemindPresenter;
import app.presenter.SearchPresenter;

import views.DeviceReportView;
import com.dalterex.news.app.view.FloatingViewCallback;
import view.SearchView;

import com.dalterex.news.common.bean.City;
import com.dalterex.news.common.bean.HeadChannel;
import com.dalterex.news.common.bean.HotSearch;
import com.dalterex.news.common.impl.ChannelViewImpl;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.ui.activity.ChannelManagerActivity;
import com.dalterex.news.ui.activity.SearchNewActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.ChannelTabItemHelper;
import com.dalterex.news.ui.fragment.tabitemhelper.NewsTabItemFragment;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeArea;
import com.library.thrift.api.service.thrift.gen.FeHotSearchWord;
import com.library.thrift.api.service.thrift.gen.FeHotSearchWordListResult;
import com.library.thrift.api.service.thrift.gen.FeNewsChannel;
import com.orhanobut.hawk.Hawk;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;

import bus.RxBus;
import util.ListUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HeadlineTabFragment extends NewsTabItemFragment implements SearchView,
        DeviceReportView, FloatingViewCallback {
    private SearchPresenter weatherPresenter;
    private DeviceReportPresenter locationPresenter;
    private List<FeHotSearchWord> hotSearchWords;
    private Observable<String> clickOtherTabObservable;
    private NoticeRemindPresenter tabPresenter;
    private City currentCity;
    /**
     * Search term passed to the search screen when the marquee itself is clicked.
     */
    private String defaultSearchTerm = "财经早餐";
    /**
     * Becomes true only when a located city arrives and no city channel is saved yet.
     * buildChannelTabs then creates a city tab from currentCity.
     */
    private boolean cityLocated = false;
    /**
     * These streams are obtained when the fragment is constructed but are subscribed only in
     * subscribeEvents.
     */
    private Observable<String> updateChannelObservable = RxBus.getInstance().toObservable
            ("update_news_channel", String.class);
    private Observable<Boolean> closeInterestTagObservable = RxBus.getInstance().toObservable
            ("close_interest_tag", Boolean.class);
    private Observable<String> loginStateObservable = RxBus.getInstance().toObservable
            ("login_state_changed", String.class);
    private Observable<City> changeCityObservable = RxBus.getInstance().toObservable
            ("change_city", City.class);
    private Observable<Integer> changeChannelObservable = RxBus.getInstance().toObservable
            ("change_channel", Integer.class);
    private Observable<FeArea> getLocRefuseObservable = RxBus.getInstance().toObservable
            ("get_loc_refuse", FeArea.class);
    /**
     * Set when an "update_news_channel" event carries "false". From then on, buildChannelTabs
     * skips the named market and calendar channels.
     */
    private boolean channelsChanged = false;

    @Override
    public void onCityResult(boolean success, City city, String message) {
        if (success && city != null) {
            HeadChannel headChannel = SharepreferenceUtils.getHeadCityChannel(activityRef.get());
            if (headChannel == null) {
                cityLocated = true;
                currentCity = city;
                refreshChannelTabs();
            }
            SharepreferenceUtils.saveCity(activityRef.get(), city);
        } else {
            currentCity = null;
        }
    }

    @Override
    public void onHotSearchResult(boolean success, List<HotSearch> hotSearches, String message) {

    }

    @Override
    protected void loadChannelList() {
        if (tabItemHolder == null) {
            tabItemHolder = new ChannelTabItemHelper();
        } else {
            tabItemHolder.clear();
        }

    }

    private void loadChannelsFromServer() {
        // On success the server list replaces the stored "headChannels" and the tabs are rebuilt.
        // A failed load leaves the stored list and tabs unchanged.
        ChannelViewImpl channelResultView = new ChannelViewImpl() {
            @Override
            public void onLoadNewsChannelResult(boolean success, List<HeadChannel> newsChannels) {
                if (success) {
                    HawkUtil.put("headChannels", newsChannels);
                    refreshChannelTabs();
                }
            }
        };
        new ChannelPresenter(getContext(), channelResultView).loadNewsChannels();
    }

    private void subscribeEvents() {
        clickOtherTabObservable = RxBus.getInstance().toObservable("click_other_tab",
                String.class);
        clickOtherTabObservable.observeOn(AndroidSchedulers.mainThread()).subscribe
                (new Action1<String>() {
                    @Override
                    public void call(String event) {
                        // Notices are reloaded only when the headline tab is the one clicked.
                        if (event.equals("headline")) {
                            tabPresenter.loadNoticeRemind();
                        }
                    }
                });
        changeCityObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<City>() {
            @Override
            public void call(City city) {
                HeadChannel headChannel = SharepreferenceUtils.getHeadCityChannel(activityRef.get());
                // With a saved city channel, the channel is renamed in place. Its id becomes the
                // city code plus 100000000 (code 110100 gives 100110100), and its saved sort is
                // used as the tab position. A code that is not numeric makes parseInt throw.
                if (headChannel != null) {
                    headChannel.setId(Integer.parseInt(city.getCode()) + 100000000);
                    headChannel.setName(city.getTitle());
                    SharepreferenceUtils.saveHeadCityChannel(activityRef.get(), headChannel);
                    int i = headChannel.getSort();
                    tabLayout.getTitleView(i).setText(city.getTitle());
                    tabItems.get(i).getmNewsChannel().setId(Integer.parseInt(city.getCode()) + 100000000);
                    tabItems.get(i).setmTabTitle(city.getTitle());
                }
            }
        });
        getLocRefuseObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FeArea>
                () {
            @Override
            public void call(FeArea area) {
                // Handled the same way as onAreaLocated: the position is reported, then the city
                // code is checked.
                locationPresenter.reportUserState("" + area.latitude, "" + area.longitude,
                        getActivity());
                //获得城市
                weatherPresenter.checkCity(area.cityCode);
            }
        });

        closeInterestTagObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>
                () {
            @Override
            public void call(Boolean event) {
                RxBus.getInstance().post("reload_new_news", true);
            }
        });
        changeChannelObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer position) {
                viewPager.setCurrentItem(position);
            }
        });
        updateChannelObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String
                >() {
            @Override
            public void call(String value) {
                // Any value refreshes the tabs, but only "false" switches on the channel filter.
                if (value.equals("false")) {
                    channelsChanged = true;
                }
                refreshChannelTabs();
            }
        });
        loginStateObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String
                >() {
            @Override
            public void call(String value) {
                loadChannelsFromServer();
            }
        });

    }

    /**
     * Synchronized because bus handlers, the server callback and loadTabItems can all rebuild
     * tabItems.
     */
    private synchronized void buildChannelTabs() {
        if (tabItems == null) {
            tabItems = new SparseArray<TabItem>();
        } else {
            tabItems.clear();
        }
        List<HeadChannel> headChannels = HawkUtil.get("headChannels", new ArrayList<HeadChannel>());
        Iterator<HeadChannel> iterator = headChannels.iterator();
        boolean hasRecommend = false;
        boolean hasCalenda = false;
        boolean hasCity = false;
        // Single pass over the stored list: the id-105 channel is always dropped so it can be
        // reinserted first, ids above 100000000 count as a city channel, and ids 0 and 10030300
        // are flagged. Every other channel with choice 0 is removed.
        while (iterator.hasNext()) {
            HeadChannel headChannel = iterator.next();
            if (headChannel.getId() == 105) {
                iterator.remove();
            } else if (headChannel.getId() > 100000000) {//防止重复城市频道
                hasCity = true;
            } else {
                if (headChannel.getId() == 10030300) {
                    hasCalenda = true;
                }
                if (headChannel.getId() == 0) {
                    hasRecommend = true;
                } else if (headChannel.getChoice() == 0) {
                    iterator.remove();
                }
            }
        }
        HeadChannel headChannel = new HeadChannel();
        headChannel.setName("引力号");
        headChannel.setId(105);
        headChannel.setSort(0);
        headChannel.setChoice(1);
        // The id-105 channel is always placed at index 0, and a missing id-0 channel at index 1,
        // so both lead the list whatever the stored order.
        headChannels.add(0, headChannel);

        if (!hasRecommend) {
            HeadChannel headRecommend = new HeadChannel();
            headRecommend.setName("推荐");
            headRecommend.setId(0);
            headRecommend.setSort(1);
            headRecommend.setChoice(1);
            headChannels.add(1, headRecommend);
        }
        if (!hasCalenda) {
            headChannel = SharepreferenceUtils.getHeadCalendarChannel(activityRef.get());
            if (headChannel != null && headChannel.getChoice() == 1) {
                // A stored sort beyond the list end is clamped to the end and saved again. With 5
                // channels and a saved sort of 7, the calendar is appended at 5. A sort equal to
                // the size also appends, through add(index).
                if (headChannels.size() < headChannel.getSort()) {
                    headChannel.setSort(headChannels.size());
                    headChannels.add(headChannel);
                    SharepreferenceUtils.saveHeadCalendarChannel(activityRef.get(), headChannel);
                } else {
                    headChannels.add(headChannel.getSort(), headChannel);
                }
            } else {
                // With no usable saved calendar, a new one goes at the end when fewer than 3
                // channels exist and at index 3 otherwise. It is saved in both cases.
                if (headChannels.size() < 3) {
                    headChannel = new HeadChannel();
                    headChannel.setName("日历");
                    headChannel.setId(10030300);
                    headChannel.setSort(headChannels.size());
                    headChannel.setChoice(1);
                    headChannels.add(headChannel.getSort(), headChannel);
                    SharepreferenceUtils.saveHeadCalendarChannel(activityRef.get(), headChannel);
                } else {
                    headChannel = new HeadChannel();
                    headChannel.setName("日历");
                    headChannel.setId(10030300);
                    headChannel.setSort(3);
                    headChannel.setChoice(1);
                    headChannels.add(headChannel.getSort(), headChannel);
                    SharepreferenceUtils.saveHeadCalendarChannel(activityRef.get(), headChannel);
                }
            }
        }
        if (!hasCity) {
            headChannel = SharepreferenceUtils.getHeadCityChannel(activityRef.get());
            if (headChannel != null && headChannel.getChoice() == 1) {
                if (headChannels.size() < headChannel.getSort()) {
                    headChannel.setSort(headChannels.size());
                    headChannels.add(headChannel);
                    SharepreferenceUtils.saveHeadCityChannel(activityRef.get(), headChannel);
                } else {
                    headChannels.add(headChannel.getSort(), headChannel);
                }

            } else {
                // A new city tab is created only after a located city arrives. It goes at the end
                // when fewer than 4 channels exist and at index 4 otherwise.
                if (cityLocated) {
                    if (headChannels.size() < 4) {
                        headChannel = new HeadChannel();
                        headChannel.setName(currentCity.getTitle());
                        headChannel.setId(Integer.parseInt(currentCity.getCode()) + 100000000);
                        headChannel.setSort(headChannels.size());
                        headChannel.setChoice(1);
                        headChannels.add(headChannel.getSort(), headChannel);
                        SharepreferenceUtils.saveHeadCityChannel(activityRef.get(), headChannel);
                    } else {
                        headChannel = new HeadChannel();
                        headChannel.setName(currentCity.getTitle());
                        headChannel.setId(Integer.parseInt(currentCity.getCode()) + 100000000);
                        headChannel.setSort(4);
                        headChannel.setChoice(1);
                        headChannels.add(headChannel.getSort(), headChannel);
                        SharepreferenceUtils.saveHeadCityChannel(activityRef.get(), headChannel);
                    }
                }
            }
        }
        // Until the "hasUploadChannel" flag is set, each rebuild posts the whole list, with choice
        // 1 mapped to selected. The first successful post reloads the list from the server before
        // the flag is set, so the reload happens only once.
        if (!HawkUtil.get("hasUploadChannel", false)) {
            ChannelViewImpl channelResultView = new ChannelViewImpl() {
                @Override
                public void onPostChanneLSuccess() {
                    if (!HawkUtil.get("hasUploadChannel", false)) {
                        loadChannelsFromServer();
                    }
                    Hawk.put("hasUploadChannel", true);
                }
            };
            ChannelPresenter channelPresenter = new ChannelPresenter(getContext(), channelResultView);
            ArrayList<FeNewsChannel> channels = new ArrayList<>(headChannels.size());
            for (HeadChannel headChannelTmp : headChannels) {
                FeNewsChannel newsChannel = new FeNewsChannel();
                newsChannel.setName(headChannelTmp.getName());
                newsChannel.setId(headChannelTmp.getId());
                newsChannel.setSort(headChannelTmp.getSort());
                newsChannel.setSelected(headChannelTmp.getChoice() == 1);
                channels.add(newsChannel);
            }
            channelPresenter.postChannels(channels);
        }
        // Only selected channels become tabs, numbered without gaps. Each channel's sort is
        // rewritten to its tab index. An id of -1 becomes -index-1, so a tab at index 2 gets -3,
        // which keeps those ids distinct.
        int index = 0;
        for (int i = 0, length = headChannels.size(); i < length; i++) {
            headChannel = headChannels.get(i);
            if (headChannel.getChoice() == 1) {
                // Filtered channels are skipped before the index advances, so the tabs after them
                // close the gap.
                if (channelsChanged && (headChannel.getName().equals("日历")
                        || headChannel.getName().equals("外汇")
                        || headChannel.getName().equals("债券")
                        || headChannel.getName().equals("美股")
                        || headChannel.getName().equals("股票")
                        || headChannel.getName().equals("理财")
                        || headChannel.getName().equals("基金")
                        || headChannel.getName().equals("港股")
                        || headChannel.getName().equals("期货"))) {
                    continue;
                } else {
                    TabItem tabItem = new TabItem();
                    tabItem.setmPositon(index);
                    tabItem.setmTabTitle(headChannel.getName());
                    headChannel.setSort(index);
                    if (headChannel.getId() == -1) {
                        headChannel.setId(-index - 1);
                    }
                    tabItem.setmNewsChannel(headChannel);
                    tabItems.put(index, tabItem);
                    index++;
                }
            }
        }
    }

    private void refreshChannelTabs() {
        buildChannelTabs();
        refreshTabItems();
        // Keeps as many pages off screen as there are tabs, so the pager does not destroy any
        // channel page.
        viewPager.setOffscreenPageLimit(tabItems.size());
    }

    @Override
    protected void loadTabItems() {
        buildChannelTabs();
    }

    @Override
    protected void onTopButtonClick() {
        super.onTopButtonClick();
        Bundle bundle = new Bundle();
        // The channel manager opens with channelType 1.
        bundle.putInt("channelType", 1);
        activityRef.get().GOTO(ChannelManagerActivity.class, bundle);
        trackEvent("pg_news", "click", "click_channel_edit", null);
    }

    @Override
    public void onHttpResult(boolean success, BaseHttpData baseHttpData) {
        // A failed or empty result is replaced by a one-word list, so the marquee and the item
        // click always have a word for each index.
        FeHotSearchWordListResult result = (FeHotSearchWordListResult) baseHttpData.baseData;
        hotSearchWords = result.getWord_list();
        if (!success || ListUtil.isEmpty(hotSearchWords)) {
            hotSearchWords = new ArrayList<>();
            FeHotSearchWord word = new FeHotSearchWord();
            word.word = "财经早餐";
            hotSearchWords.add(word);
        }
        marqueeView.stopFlipping();
        marqueeView.startHotWord(hotSearchWords, 1);
        // The listener captures this list, so a later result does not change what an older
        // listener opens.
        final List<FeHotSearchWord> hotWords = hotSearchWords;
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int i, TextView textView) {
                Bundle bundle = new Bundle();
                bundle.putString("searchTerm", hotWords.get(i).getWord());
                activityRef.get().GOTO(SearchNewActivity.class, bundle);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean flag) {
        super.onHiddenChanged(flag);
        RxBus.getInstance().post("head_visible_change", flag);
        // Flipping is paused or resumed only when there is more than one word.
        if (!ListUtil.isEmpty(hotSearchWords) && hotSearchWords.size() > 1) {
            if (flag) {
                marqueeView.stopFlipping();
            } else {
                marqueeView.startFlipping();
            }
        }
    }

    @Override
    public void onAreaLocated(FeArea area) {
        // The position is reported first, then the city code goes to checkCity, whose answer
        // arrives in onCityResult.
        locationPresenter.reportUserState("" + area.latitude, "" + area.longitude,
                getActivity());
        //获得城市
        weatherPresenter.checkCity(area.cityCode);
    }

    @Override
    public void setFloatingViewVisible(boolean success, boolean hasMessage) {
        // A failed check leaves the icon's visibility as it was.
        if (success) {
            notificationIcon.setVisibility(hasMessage ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenters must exist before subscribeEvents, because its handlers call
        // tabPresenter, locationPresenter and weatherPresenter.
        tabPresenter = new NoticeRemindPresenter(getContext(), this, "pg_news");
        locationPresenter = new DeviceReportPresenter(getContext(), this, "pg_news");
        subscribeEvents();
        weatherPresenter = new SearchPresenter(activityRef.get(), this, "pg_news");
        weatherPresenter.loadHotSearchWords();
        viewPager.setOffscreenPageLimit(tabItems.size());
        marqueeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("searchTerm", defaultSearchTerm == null ? "" : defaultSearchTerm);
                activityRef.get().GOTO(SearchNewActivity.class, bundle);
                trackEvent("pg_news", "click", "click_search", null);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister("click_other_tab", clickOtherTabObservable);
        RxBus.getInstance().unregister("update_news_channel", updateChannelObservable);
        RxBus.getInstance().unregister("login_state_changed", loginStateObservable);
        RxBus.getInstance().unregister("change_city", changeCityObservable);
        RxBus.getInstance().unregister("change_channel", changeChannelObservable);
        RxBus.getInstance().unregister("get_loc_refuse", getLocRefuseObservable);
        RxBus.getInstance().unregister("close_interest_tag", closeInterestTagObservable);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("头条页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notice reminder is reloaded on every resume, as well as when the headline tab is
        // clicked.
        MobclickAgent.onPageStart("头条页面");
        tabPresenter.loadNoticeRemind();
    }

}
