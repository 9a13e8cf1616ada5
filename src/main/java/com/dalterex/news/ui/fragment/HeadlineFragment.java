/*
 * Builds the headline page's channel tabs and its search bar. loadChannelTabs merges the channels
 * stored under "headChannels" with fixed entries and saved ones (id 105, default id 0, the 日历
 * channel and a city channel), uploads the list once, and fills tabItems keyed by tab position;
 * refreshChannels rebuilds the tabs from that. RxBus events for city change, refused location,
 * login change, channel update and tab clicks trigger these rebuilds or reloads. Location flows
 * from LocationPresenter to onLocationReceived, then to the weather and city requests, then to
 * onCityLocated, which may add a city tab through needCityChannel and pendingCity. Hot search
 * words from NewsTabPresenter feed marqueeView, whose clicks open SearchNewActivity.
 */
package com.dalterex.news.ui.fragment;

import views.HeadlineView;
import views.LocationView;
import views.TabVisibilityListener;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.dalterex.news.common.bean.City;
import com.dalterex.news.common.bean.HeadChannel;
import com.dalterex.news.common.bean.HotSearch;
import com.dalterex.news.common.impl.ChannelViewImpl;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.widgets.ManagerChannelDialog;
import com.dalterex.news.ui.activity.SearchNewActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.ChannelTabItemHelper;
import com.dalterex.news.ui.fragment.tabitemhelper.NewsTabItemFragment;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItemHolder;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeArea;
import com.library.thrift.api.service.thrift.gen.FeHotSearchWord;
import com.library.thrift.api.service.thrift.gen.FeHotSearchWordListResult;
import com.library.thrift.api.service.thrift.gen.FeNewsChannel;
import com.orhanobut.hawk.Hawk;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;

import util.ListUtil;

import bus.RxBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import presenter.LocationPresenter;
import app.presenter.ChannelPresenter;
import presenter.NewsTabPresenter;
import presenter.WeatherPresenter;

/**
 * 功能描述：头条频道
 */
public class HeadlineFragment extends NewsTabItemFragment implements HeadlineView, LocationView, TabVisibilityListener {

    /**
     * Stays null until onHiddenChanged's check or onHotSearchWordsResult sets it; after a result
     * it holds at least one word.
     */
    private List<FeHotSearchWord> hotSearchWords;
    private NewsTabPresenter searchHintPresenter;
    /**
     * Sent as the search term when the marquee itself is clicked; nothing in this file reassigns
     * it.
     */
    private String searchKeyword = "财经早餐";
    private LocationPresenter cityPresenter;
    /**
     * Used only to request weather from coordinates; locating and resolving the city go through
     * cityPresenter.
     */
    private WeatherPresenter locationPresenter;
    /**
     * Set together with pendingCity in onCityLocated. loadChannelTabs reads pendingCity only while
     * this flag is true and no saved city channel is selected.
     */
    private boolean needCityChannel = false;
    private City pendingCity;
    private Observable<String> clickOtherTabSubscription;
    /**
     * Unlike click_other_tab, these observables are registered when the fragment is constructed,
     * subscribed in subscribeEvents, and unregistered in onDestroy.
     */
    private Observable<String> updateChannelSubscription = RxBus.get().register("update_news_channel", String.class);
    private Observable<Boolean> closeInterestTagSubscription = RxBus.get().register("close_interest_tag", Boolean.class);
    private Observable<Boolean> loginStateSubscription = RxBus.get().register("login_state_changed", Boolean.class);
    private Observable<City> changeCitySubscription = RxBus.get().register("change_city", City.class);
    private Observable<Integer> changeChannelSubscription = RxBus.get().register("change_channel", Integer.class);
    private Observable<FeArea> locationRefusedSubscription = RxBus.get().register("get_loc_refuse", FeArea.class);
    /**
     * Set to true by an update_news_channel message of "false" and never reset in this file. While
     * it is true, loadChannelTabs skips tabs with the listed names.
     */
    private boolean filterFinanceChannels = false;

    private void requestChannelList() {
        new ChannelPresenter(getContext(), new ChannelViewImpl() {
            @Override
            public void onLoadNewsChannelResult(boolean loadRemote, List<HeadChannel> list) {
                // Only a remote result is stored and triggers a tab rebuild; a local result is
                // ignored.
                if (loadRemote) {
                    HawkUtil.put("headChannels", list);
                    refreshChannels();
                }
            }
        }).loadNewsChannels();
    }

    private void subscribeEvents() {
        clickOtherTabSubscription = RxBus.get().register("click_other_tab", String.class);
        clickOtherTabSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Hot words reload only for the "headline" tab value.
                if (s.equals("headline")) {
                    searchHintPresenter.loadHotSearchWords();
                }
            }
        });

        changeCitySubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<City>() {
            @Override
            public void call(City city) {
                HeadChannel cityNewsChannel = SharepreferenceUtils.getHeadCityChannel(activityRef.get());
                if (cityNewsChannel != null) {
                    // The city tab id is the city code plus 100000000; for example, code "110000"
                    // gives 100110000. parseInt throws on a non-numeric code.
                    cityNewsChannel.setId(Integer.parseInt(city.getCode()) + 100000000);
                    cityNewsChannel.setName(city.getTitle());
                    SharepreferenceUtils.saveHeadCityChannel(activityRef.get(), cityNewsChannel);
                    // The tab index is found from the tab whose channel id marks it as the city
                    // tab.
                    int cityPosition = -1;
                    for (int k = 0; k < tabItems.size(); k++) {
                        if (tabItems.valueAt(k).getmNewsChannel().getId() > 100000000) {
                            cityPosition = tabItems.keyAt(k);
                            break;
                        }
                    }
                    // The saved channel is updated even when no city tab is currently shown; the
                    // tab title and id change only if one exists.
                    if (cityPosition >= 0) {
                        tabLayout.getTitleView(cityPosition).setText(city.getTitle());
                        tabItems.get(cityPosition).getmNewsChannel().setId(Integer.parseInt(city.getCode()) + 100000000);
                        tabItems.get(cityPosition).setmTabTitle(city.getTitle());
                    }
                }
            }
        });

        locationRefusedSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<FeArea>() {
            @Override
            public void call(FeArea feArea) {
                // Does the same as onLocationReceived, using the area posted with the event.
                locationPresenter.requestWeather(feArea.latitude + "", feArea.longitude + "", getActivity());
                cityPresenter.requestCity(feArea.cityCode);
            }
        });

        closeInterestTagSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean s) {
                // Passes the event on as reload_new_news with the value true.
                RxBus.get().post("reload_new_news", true);
            }
        });

        changeChannelSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer s) {
                // The posted integer is used directly as the pager index.
                viewPager.setCurrentItem(s);
            }
        });

        updateChannelSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(final String msg) {
                // Only "false" turns the filter on; any other message rebuilds the tabs with the
                // filter left as it was.
                if (msg.equals("false")) {
                    filterFinanceChannels = true;
                }
                refreshChannels();
            }
        });

        loginStateSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(final Boolean isLogin) {
                requestChannelList();
            }
        });
    }

    /**
     * Rebuilds tabItems from scratch on each call. The method is synchronized, so two rebuilds do
     * not interleave their clear and put calls.
     */
    private synchronized void loadChannelTabs() {
        if (tabItems == null) {
            tabItems = new SparseArray<>();
        } else {
            tabItems.clear();
        }

        // If nothing is stored, this starts from an empty list, so only the fixed and saved
        // channels below can become tabs.
        List<HeadChannel> headChannels = HawkUtil.get("headChannels", new ArrayList<HeadChannel>());
        boolean hasDefaultHotTab = false;
        boolean hasCalendarTab = false;
        boolean hasCityTab = false;
        Iterator<HeadChannel> iterator = headChannels.iterator();
        while (iterator.hasNext()) {
            HeadChannel ch = iterator.next();
            // Id 105 is always removed here and put back at index 0 below, so it never appears
            // twice. City ids and id 0 are kept whatever their choice is; the 日历 id and all others
            // are dropped when choice is 0. A 日历 entry with choice 0 still sets hasCalendarTab, so
            // it is not added back below.
            if (ch.getId() == 105) {
                iterator.remove();
            } else if (ch.getId() > 100000000) {
                hasCityTab = true;
            } else if (ch.getId() == 10030300) {
                hasCalendarTab = true;
                if (ch.getChoice() == 0) iterator.remove();
            } else if (ch.getId() == 0) {
                hasDefaultHotTab = true;
            } else {
                if (ch.getChoice() == 0) iterator.remove();
            }
        }

        HeadChannel buyinChannel = new HeadChannel();
        buyinChannel.setName("引力号");
        buyinChannel.setId(105);
        buyinChannel.setSort(0);
        buyinChannel.setChoice(1);
        // Inserted at index 0 with sort 0 and choice 1, so it becomes the first tab.
        headChannels.add(0, buyinChannel);

        // A default id-0 tab is inserted at index 1 only when the stored list has none.
        if (!hasDefaultHotTab) {
            HeadChannel defaultHotChannel = new HeadChannel();
            defaultHotChannel.setName("推荐");
            defaultHotChannel.setId(0);
            defaultHotChannel.setSort(1);
            defaultHotChannel.setChoice(1);
            headChannels.add(1, defaultHotChannel);
        }

        if (!hasCalendarTab) {
            HeadChannel calendarChannel = SharepreferenceUtils.getHeadCalendarChannel(activityRef.get());
            // With no selected saved 日历 channel, a new one goes at the end of a list shorter than
            // 3, or at index 3 otherwise, and is saved. For example, the list [105, 0] has size 2,
            // so the new entry gets sort 2 and is appended.
            if (calendarChannel == null || calendarChannel.getChoice() != 1) {
                if (headChannels.size() < 3) {
                    calendarChannel = new HeadChannel();
                    calendarChannel.setName("日历");
                    calendarChannel.setId(10030300);
                    calendarChannel.setSort(headChannels.size());
                    calendarChannel.setChoice(1);
                    headChannels.add(calendarChannel.getSort(), calendarChannel);
                    SharepreferenceUtils.saveHeadCalendarChannel(activityRef.get(), calendarChannel);
                } else {
                    calendarChannel = new HeadChannel();
                    calendarChannel.setName("日历");
                    calendarChannel.setId(10030300);
                    calendarChannel.setSort(3);
                    calendarChannel.setChoice(1);
                    headChannels.add(calendarChannel.getSort(), calendarChannel);
                    SharepreferenceUtils.saveHeadCalendarChannel(activityRef.get(), calendarChannel);
                }
            } else {
                // A saved sort past the list's end is clamped: sort 6 with 4 entries becomes sort
                // 4 and is appended and saved again. Otherwise the entry is inserted at its saved
                // sort, which also appends when sort equals the size.
                if (headChannels.size() < calendarChannel.getSort()) {
                    calendarChannel.setSort(headChannels.size());
                    headChannels.add(calendarChannel);
                    SharepreferenceUtils.saveHeadCalendarChannel(activityRef.get(), calendarChannel);
                } else {
                    headChannels.add(calendarChannel.getSort(), calendarChannel);
                }
            }
        }

        if (!hasCityTab) {
            HeadChannel cityChannel = SharepreferenceUtils.getHeadCityChannel(activityRef.get());
            // A selected saved city channel is placed like the saved 日历 channel. Otherwise a
            // pending located city becomes a new tab at the end of a list shorter than 4, or at
            // index 4, and is saved.
            if (cityChannel != null && cityChannel.getChoice() == 1) {
                if (headChannels.size() < cityChannel.getSort()) {
                    cityChannel.setSort(headChannels.size());
                    headChannels.add(cityChannel);
                    SharepreferenceUtils.saveHeadCityChannel(activityRef.get(), cityChannel);
                } else {
                    headChannels.add(cityChannel.getSort(), cityChannel);
                }
            } else if (needCityChannel) {
                if (headChannels.size() < 4) {
                    cityChannel = new HeadChannel();
                    cityChannel.setName(pendingCity.getTitle());
                    cityChannel.setId(Integer.parseInt(pendingCity.getCode()) + 100000000);
                    cityChannel.setSort(headChannels.size());
                    cityChannel.setChoice(1);
                    headChannels.add(cityChannel.getSort(), cityChannel);
                    SharepreferenceUtils.saveHeadCityChannel(activityRef.get(), cityChannel);
                } else {
                    cityChannel = new HeadChannel();
                    cityChannel.setName(pendingCity.getTitle());
                    cityChannel.setId(Integer.parseInt(pendingCity.getCode()) + 100000000);
                    cityChannel.setSort(4);
                    cityChannel.setChoice(1);
                    headChannels.add(cityChannel.getSort(), cityChannel);
                    SharepreferenceUtils.saveHeadCityChannel(activityRef.get(), cityChannel);
                }
            }
        }

        // Runs only until the "hasUploadChannel" flag is stored as true. The success callback
        // re-requests the channel list if the flag is still false, then sets it.
        if (!HawkUtil.get("hasUploadChannel", Boolean.FALSE).booleanValue()) {
            ChannelPresenter presenter = new ChannelPresenter(getContext(), new ChannelViewImpl() {
                @Override
                public void onPostChanneLSuccess() {
                    if (!HawkUtil.get("hasUploadChannel", Boolean.FALSE).booleanValue()) {
                        requestChannelList();
                    }
                    Hawk.put("hasUploadChannel", true);
                }
            });

            ArrayList<FeNewsChannel> userFeNewsChannels = new ArrayList<>(headChannels.size());
            for (HeadChannel headChannel : headChannels) {
                FeNewsChannel userFeNewsChannel = new FeNewsChannel();
                userFeNewsChannel.setName(headChannel.getName());
                userFeNewsChannel.setId(headChannel.getId());
                userFeNewsChannel.setSort(headChannel.getSort());
                // A channel counts as selected on the server only when its choice is 1.
                userFeNewsChannel.setSelected(headChannel.getChoice() == 1);
                userFeNewsChannels.add(userFeNewsChannel);
            }
            presenter.postChannels(userFeNewsChannels);
        }

        // i counts only tabs that are actually added, so tabItems keys run 0..n-1 without gaps,
        // and each kept channel's sort is rewritten to its tab index. An id of -1 becomes -(i+1);
        // for example, the tab at i=2 gets -3, which keeps such ids distinct.
        int i = 0;
        for (int j = 0, size = headChannels.size(); j < size; j++) {
            HeadChannel ch = headChannels.get(j);
            if (ch.getChoice() == 1) {
                TabItem tabItem = null;
                if (filterFinanceChannels) {
                    // Names in this list are skipped without using up a tab index.
                    if (ch.getName().equals("日历")
                            || ch.getName().equals("外汇")
                            || ch.getName().equals("债券")
                            || ch.getName().equals("美股")
                            || ch.getName().equals("股票")
                            || ch.getName().equals("理财")
                            || ch.getName().equals("基金")
                            || ch.getName().equals("港股")
                            || ch.getName().equals("期货")) {
                    } else {
                        tabItem = new TabItem();
                        tabItem.setmPositon(i);
                        tabItem.setmTabTitle(ch.getName());
                        ch.setSort(i);
                        if (ch.getId() == -1) {
                            ch.setId(-i - 1);
                        }
                        tabItem.setmNewsChannel(ch);
                        tabItems.put(i++, tabItem);
                    }
                } else {
                    tabItem = new TabItem();
                    tabItem.setmPositon(i);
                    tabItem.setmTabTitle(ch.getName());
                    ch.setSort(i);
                    if (ch.getId() == -1) {
                        ch.setId(-i - 1);
                    }
                    tabItem.setmNewsChannel(ch);
                    tabItems.put(i++, tabItem);
                }
            }
        }
    }

    private void showChannelManager() {
        ManagerChannelDialog managerChannelDialog = new ManagerChannelDialog(getActivity());
        managerChannelDialog.show();
    }

    /**
     * The tab data is rebuilt before refreshTabItems runs; the offscreen limit is then set to the
     * tab count so every page stays loaded.
     */
    private void refreshChannels() {
        loadChannelTabs();
        refreshTabItems();
        viewPager.setOffscreenPageLimit(tabItems.size());
    }

    @Override
    protected void loadTabItems() {
        loadChannelTabs();
    }

    @Override
    protected void onTopButtonClick() {
        super.onTopButtonClick();
        showChannelManager();
    }

    @Override
    protected void loadChannelList() {
        // Creates the helper on first use and clears the existing one on later calls.
        TabItemHolder factory = tabItemHolder;
        if (factory == null) {
            tabItemHolder = new ChannelTabItemHelper();
        } else {
            factory.clear();
        }
    }

    @Override
    public void onHotSearchLoaded(boolean isSuccess, List<HotSearch> hotSearchWords, String rightText) {

    }

    @Override
    public void onHotSearchWordsResult(boolean pIsSuccess, BaseHttpData baseData) {
        // A failed or empty result falls back to the single word "财经早餐", so the marquee always has
        // something to show. The click listener captures this same list, so click indexes match
        // the words shown.
        FeHotSearchWordListResult result = baseData == null ? null : (FeHotSearchWordListResult) baseData.baseData;
        hotSearchWords = result == null ? null : result.getWord_list();
        if (!pIsSuccess || ListUtil.isEmpty(hotSearchWords)) {
            hotSearchWords = new ArrayList<>();
            FeHotSearchWord hotWord = new FeHotSearchWord();
            hotWord.word = "财经早餐";
            hotSearchWords.add(hotWord);
        }
        marqueeView.stopFlipping();
        marqueeView.startHotWord(hotSearchWords, 1);
        final List<FeHotSearchWord> newsHotWord = hotSearchWords;
        // 从搜索栏 进入搜索页面
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int pI, TextView pTextView) {
                Bundle bundle = new Bundle();
                bundle.putString("searchTerm", newsHotWord.get(pI).getWord());
                activityRef.get().GOTO(SearchNewActivity.class,
                        bundle);
            }
        });
    }

    @Override
    public void onCityLocated(boolean pIsSuccess, City pCity, String pLocatedStr) {
        // A city tab is requested only when no city channel has been saved yet; the city itself is
        // saved on every successful lookup. A failure clears the pending city.
        if (pIsSuccess && pCity != null) {
            HeadChannel cityNewsChannel = SharepreferenceUtils.getHeadCityChannel(activityRef.get());
            if (cityNewsChannel == null) {
                needCityChannel = true;
                pendingCity = pCity;
                refreshChannels();
            }
            SharepreferenceUtils.saveCity(activityRef.get(), pCity);
        } else {
            needCityChannel = false;
            pendingCity = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("click_other_tab", clickOtherTabSubscription);
        RxBus.get().unregister("update_news_channel", updateChannelSubscription);
        RxBus.get().unregister("login_state_changed", loginStateSubscription);
        RxBus.get().unregister("change_city", changeCitySubscription);
        RxBus.get().unregister("change_channel", changeChannelSubscription);
        RxBus.get().unregister("get_loc_refuse", locationRefusedSubscription);
        RxBus.get().unregister("close_interest_tag", closeInterestTagSubscription);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden state is always posted, but flipping is toggled only when there is more than
        // one word to rotate.
        RxBus.get().post("head_visible_change", hidden);
        if (ListUtil.isEmpty(hotSearchWords) || hotSearchWords.size() <= 1) {
            return;
        }
        if (hidden) {
            marqueeView.stopFlipping();
        } else {
            marqueeView.startFlipping();
        }
    }

    @Override
    public void onLocationReceived(FeArea feArea) {
        // Coordinates are turned into strings by concatenation before the weather request.
        locationPresenter.requestWeather(feArea.latitude + "", feArea.longitude + "", getActivity());
        cityPresenter.requestCity(feArea.cityCode);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 移动统计 页面结束
        MobclickAgent.onPageEnd("头条页面");
    }

    @Override
    public void onResume() {
        super.onResume();
        // 移动统计 页面开始
        MobclickAgent.onPageStart("头条页面");
        // Hot words reload on every resume, not only the first.
        searchHintPresenter.loadHotSearchWords();
    }

    @Override
    public void setTabBarVisible(boolean pAbsListView, boolean pIsVisible) {
        // Only list-driven calls change the title bar; calls with false are ignored.
        if (pAbsListView) {
            titleBar.setVisibility(pIsVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initData() {
        // The presenters are created before subscribeEvents because the event handlers call them.
        // tabItems must already be non-null when the offscreen limit is set below.
        super.initData();
        searchHintPresenter = new NewsTabPresenter(getContext(), this, "pg_news");
        locationPresenter = new WeatherPresenter(getContext(), this, "pg_news");
        subscribeEvents();

        cityPresenter = new LocationPresenter(activityRef.get(), this, "pg_news");
        // Starts the location flow that ends in onCityLocated.
        cityPresenter.requestLocation();

        viewPager.setOffscreenPageLimit(tabItems.size());


        marqueeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A null keyword is sent as an empty string.
                bundle.putString("searchTerm", searchKeyword == null ? "" : searchKeyword);
                activityRef.get().GOTO(SearchNewActivity.class, bundle);

                trackEvent("pg_news", "click", "click_search", null);
            }
        });
    }
}
