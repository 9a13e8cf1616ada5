/*
 * Shows the live tab as a pull-to-refresh grouped grid made of a carousel group, groups for
 * current and reservable lives, and a paged history group. A refresh resets the page counter and
 * starts a chain in which each presenter callback sends the next request: first the carousel, then
 * the live lists, then history page one. Scrolling to the end then asks for further history pages.
 * The adapter and the span lookup share the groups list, and every change to it is followed by an
 * adapter notification. Item taps lead to sharing, web pages, detail screens, a video player, or a
 * reservation that adds a push tag, a countdown and a calendar reminder.
 */
package com.dalterex.news.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;

import com.andview.refreshview.XRefreshView;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.dalterex.news.R;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.common.bean.GroupEntity;
import com.dalterex.news.common.bean.LiveBean;
import com.dalterex.news.common.bean.LiveData;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.custom.CustomRefreshFoot;
import com.dalterex.news.common.custom.CustomRefreshHeader;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.tool.util.CalendarUtils;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.CountDownTextView;
import com.dalterex.news.ui.activity.ExplainPermissionActivity;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.adapter.LiveGroupAdapter;
import app.explain.PermissionCallback;
import view.LiveView;
import decoration.SpaceItemDecoration2;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import app.upload.PlayerManager;
import app.upload.UserManager;
import app.presenter.LivePresenter;
import bus.RxBus;
import toast.ToastUtil;
import util.ListUtil;

/**
 * Serves as the LiveView for LivePresenter, which reports each request through the on...Loaded and
 * onReserveResult callbacks below.
 */
public class LiveFragment extends BaseLayoutFragment implements LiveView {

    private LivePresenter presenter9;
    private XRefreshView refreshView;
    private RecyclerView recyclerView;
    private LiveGroupAdapter adapter;
    private GroupedGridLayoutManager layoutManager;
    /**
     * Share image used when a live item has no share image of its own.
     */
    private final String logoUrl = "https://webapp.example/res/img/logo.png";
    /**
     * Holds groups in request order: header type 0 is the carousel, 1 is current lives, 2 is
     * reservable lives and 3 is history. A group is added only when its list is non-empty, so any
     * of them may be absent.
     */
    private ArrayList<GroupEntity> groups = new ArrayList<>();
    /**
     * Next history page to request. It is reset to 1 on refresh and advanced only after a
     * successful, non-empty page.
     */
    private int page = 1;
    /**
     * Subscribed in onViewsReady and unregistered by the same key in onDestroy.
     */
    private Observable<String> loginStateObservable = RxBus.getDefault().toObservable("login_state_changed", String.class);

    @Override
    protected int getLayoutId() {
        return R.layout.frag_live_layout;
    }

    @Override
    protected void initViews4() {
        super.initViews4();
        // The presenter must exist before initRecyclerView and refreshData, because the listeners
        // set up there and the first load both call it.
        presenter9 = new LivePresenter("pg_video", this);
        initRecyclerView();
        refreshData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getDefault().unregister("login_state_changed", loginStateObservable);
    }

    protected EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View current) {
            super.onLoadNextPage(current);
            // Ignores the scroll while a page is still in flight or after the last page, which
            // stops duplicate or useless requests.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (state == LoadingFooter.State.TheEnd) {
                return;
            }

            // loading more
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, 10, LoadingFooter.State.Loading, null);
            // The footer is set to Loading before the request, so further scroll events return
            // early until onLiveListLoaded sets Normal or TheEnd.
            loadMore();
        }
    };

    private XRefreshView.SimpleXRefreshListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isPullDown) {
            super.onRefresh(isPullDown);
            refreshData();
        }

    };

    private void refreshData() {
        // Restarting at page 1 makes onLiveListLoaded add a new history group instead of appending
        // to the old one.
        page = 1;
        // Only the carousel is requested here. onBannerLoaded and onLiveLoaded request the
        // remaining steps of the chain in turn.
        presenter9.loadCarousel(0);
    }

    private void loadMore() {
        // Uses the page that onLiveListLoaded already advanced. After a first page, for example,
        // this requests page 2.
        presenter9.loadLiveHistory(page);
    }

    protected void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById2(R.id.recycler);
        refreshView = (XRefreshView) findViewById2(R.id.xRefreshView);
        refreshView.setPullLoadEnable(true);
        recyclerView.setHasFixedSize(true);
        // The first load is started explicitly by initViews4, and later pages come from
        // scrollListener, because refreshListener only handles pull-down refresh.
        refreshView.setAutoRefresh(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置刷新头部
        CustomRefreshHeader refreshHeader = new CustomRefreshHeader(getActivity());
        refreshView.setCustomHeaderView(refreshHeader);
        CustomRefreshFoot refreshFoot = new CustomRefreshFoot(getActivity());
        refreshView.setCustomFooterView(refreshFoot);
        refreshView.setSilenceLoadMore(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedTime(1100);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(refreshListener);

        // init adapter
        adapter = new LiveGroupAdapter(getActivity(), groups);
        // The grid has 2 spans, and getChildSpanSize decides per group how many of them a child
        // takes.
        layoutManager = new GroupedGridLayoutManager(getActivity(), 2, adapter) {
            @Override
            public int getChildSpanSize(int group, int position) {
                // 历史列表每行两列，其余分组占满整行
                int type = groups.get(group).getHeaderType();
                // History children (type 3) take 1 of the 2 spans, so they show two per row.
                // Carousel, live and reserve children take both spans and fill the row.
                if (type == 3) {
                    return 1;
                }
                return 2;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        recyclerView.addItemDecoration(new SpaceItemDecoration2(adapter,
                0, null,
                20, null,
                0, null,
                DeviceInfoUtil.dp2px(getActivity(), 12), null));
        adapter.setListener(new LiveGroupAdapter.LiveActionListener() {
            @Override
            public void onPlayClick(LiveBean bean) {
                shareLive(bean);
            }

            @Override
            public void onItemClick(LiveBean bean) {
                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("title", bean.getTitle());
                MobclickAgent.onEvent(getActivity(), "Live_Program_click", eventMap);
                openLiveWeb(bean);
            }

            @Override
            public void onBannerClick(BannerNews data) {
                handleBannerClick(data);
            }

            @Override
            public void onReserveClick(LiveBean bean, int group, int position, int groupPsition) {
                // Reserving needs a logged-in user. Otherwise the login screen opens and the tap
                // is dropped without calling the presenter.
                if (!UserManager.getInstance().isLogin()) {
                    ((NBaseActivity) getActivity()).GOTO(LoginActivity.class);
                    return;
                }
                // The adapter position travels through the presenter and comes back in
                // onReserveResult, where it is used to find the row's view.
                presenter9.reserveLive(bean, bean.getId(), groupPsition);
            }
        });
    }

    private void handleBannerClick(BannerNews data) {
        Bundle bundle = new Bundle();
        // obj_type selects the target: 1 opens news detail, 2 a topic, 5 a web page, 3 the
        // morning-news detail and 4 the video player. Any other value opens nothing but is still
        // tracked.
        switch (data.getObj_type()) {
            case 1:
                bundle.putLong("newsId", data.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(NewsDetailActivity.class, bundle);
                break;
            case 2:
                bundle.putLong("topicId", data.getObj_id());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            case 5:
                // Returning here also skips the click tracking below, so a type 5 banner with no
                // live URL is not recorded.
                if (TextUtils.isEmpty(data.getLive_url())) {
                    return;
                }
                bundle.putString("titleText", data.getTitle());
                bundle.putString("webUrl", data.getLive_url());
                bundle.putString("web_desc", data.getContent());
                if (!TextUtils.isEmpty(data.getShare_img_url())) {
                    bundle.putString("webShare", data.getShare_img_url());
                }
                activityRef.get().GOTO(WebViewActivity.class, bundle);
                break;
            case 3:
                bundle.putLong("newsId", data.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
                break;
            case 4:
                playVideo(data);
                break;
            default:
                break;
        }

        // news_skip：跳转类型数字；isMorning：是否是晨读
        trackEvent("pg_live", "click", "click_top_carousel", JsonUtil.getJsonStr("channelName", "直播", "channelid", 0, "newsid", data.getObj_id(), "news_skip", data.getObj_type(), "isMorning", data.getObj_type() == 3));
    }

    private void playVideo(BannerNews data) {
        Video video = new Video();
        // The video id is an int, so obj_id is narrowed from long.
        video.setId((int) data.getObj_id());
        video.setUrl(data.getUrl());
        video.setWidth(data.getWidth());
        video.setHeight(data.getHeight());
        video.setTitle(data.getTitle());
        video.setOrigin(data.getOrigin());
        video.setImg_thum_url(data.getThumbnail());
        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
        intent.putExtra("video", video);
        intent.putExtra("from", "头条_推荐轮播");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);

        // Pauses any current playback once the player screen has been started.
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }
    }

    private void shareLive(LiveBean bean) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        sp.setTitle(bean.getTitle());
        sp.setTitleUrl(bean.getLink_url());
        // The share text falls back to the title when the content is empty, and the image falls
        // back to logoUrl.
        sp.setText(TextUtils.isEmpty(bean.getContent()) ? bean.getTitle() : bean.getContent());
        sp.setUrl(bean.getLink_url());
        sp.setImageUrl(TextUtils.isEmpty(bean.getShare_img_url()) ? logoUrl : bean.getShare_img_url());

        ((NBaseActivity) activityRef.get()).setShareObjInfo("url", bean.getLink_url());
        ((NBaseActivity) getActivity()).showShareDialog(sp, 10, 13);
    }

    private void openLiveWeb(LiveBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("titleText", bean.getTitle());
        bundle.putString("webUrl", bean.getLink_url());
        bundle.putString("web_desc", bean.getContent());
        if (!TextUtils.isEmpty(bean.getShare_img_url())) {
            bundle.putString("webShare", bean.getShare_img_url());
        }
        ((NBaseActivity) getActivity()).GOTO(WebViewActivity.class, bundle);
    }

    @Override
    public void onBannerLoaded(boolean isOK, List<BannerNews> bannerList) {
        // The next step of the chain runs whether or not the carousel loaded. On failure the list
        // is still reset, without a carousel, and the live groups are appended after that.
        presenter9.loadLiveList();
        // This is the single place groups are reset on refresh.
        groups.clear();
        // On failure, or with an empty list, no carousel group is added, so the list starts with
        // the live groups.
        if (isOK) {
            if (!ListUtil.isEmpty(bannerList)) {
                groups.add(new GroupEntity(0, bannerList));
            }
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void onLiveLoaded(boolean isOK, LiveData data, String message) {
        // History is requested even when this load failed, so the history group can still appear.
        // page is 1 here after a refresh.
        presenter9.loadLiveHistory(page);
        if (isOK) {
            // Live and reserve groups are appended after the carousel group added in
            // onBannerLoaded. When the load fails, the list is not notified here.
            if (!ListUtil.isEmpty(data.getLiveList()))
                groups.add(new GroupEntity(1, data.getLiveList()));
            if (!ListUtil.isEmpty(data.getReserveList()))
                groups.add(new GroupEntity(2, data.getReserveList()));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReserveResult(boolean isOK, int reserve, String message, int groupPosition, LiveBean bean) {
        if (isOK) {
            // Only code 200 runs the reservation-success path. Any other code with isOK opens the
            // live's web page instead.
            if (reserve == 200) {
                HashSet<String> tag = new HashSet<>();
                tag.add(bean.getTag_name());
                // Adds the live's tag name as a push tag so that notifications for this live can
                // reach the device.
                JPushInterface.addTags(getActivity(), 1, tag);
                ToastUtil.show("预约成功");
                // The row is updated in place only if its view is currently laid out. If not,
                // neither the bean nor the view is changed here.
                View childView = layoutManager.findViewByPosition(groupPosition);
                if (childView != null) {
                    try {
                        bean.setReserve(true);
                        // The view holder is read from the view's tag. Any exception while
                        // updating the row is caught and ignored, so the permission and reminder
                        // step below still runs.
                        BaseViewHolder holder = (BaseViewHolder) childView.getTag();
                        holder.setVisible(R.id.btn_reserve, false);
                        holder.setText(R.id.reserve_text, "已预约");
                        final CountDownTextView countDownView = (CountDownTextView) holder.getView(R.id.tick_tick);
                        countDownView.setVisibility(View.VISIBLE);
                        countDownView
                                .setCountDownText("距开播 ", "")
                                .setCloseKeepCountDown(false)
                                .setCountDownClickable(false)
                                .setShowFormatTime(true)
                                .setIntervalUnit(TimeUnit.SECONDS)
                                .setOnCountDownFinishListener(new CountDownTextView.OnCountDownFinishListener() {
                                    @Override
                                    public void onFinish() {
                                        countDownView.setText("00:00:00");
                                    }
                                });
                        // This is a count of whole seconds, which matches the SECONDS interval
                        // unit. A start 90,500 ms away gives 90.
                        long countDownMs = (bean.getStart_time() - System.currentTimeMillis()) / 1000;
                        // 设置离直播开始剩余时间
                        countDownView.startCountDown(countDownMs);
                    } catch (Exception e) {
                    }
                }
                // Asks for calendar write and read permission with an explanation, and adds the
                // reminder only when the callback reports true.
                ExplainPermissionActivity.Companion.start(getActivity(), ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                    @Override
                    public void onCallback(Boolean result) {
                        if (result) {
                            addReminder(bean);
                        }
                    }
                }, new ExplainBean("日历权限", "为您添加节目开播日程提醒。", Manifest.permission.WRITE_CALENDAR), new ExplainBean("日历权限", "为您添加节目开播日程提醒。", Manifest.permission.READ_CALENDAR));
            } else {
                openLiveWeb(bean);
            }
        } else {
            if (!TextUtils.isEmpty(message)) {
                ToastUtil.show(message);
            }
        }
    }

    @Override
    public void onLiveListLoaded(int page, boolean isOK, List<LiveBean> liveBeans, String message) {
        // Ends the pull-to-refresh animation whatever the result. On failure, the footer state is
        // left as it was.
        refreshView.stopRefresh();
        if (isOK) {
            if (!ListUtil.isEmpty(liveBeans)) {
                if (page == 1) {
                    // Page 1 adds the history group after the carousel, live and reserve groups.
                    this.groups.add(new GroupEntity(3, liveBeans));
                    adapter.notifyDataSetChanged();
                } else {
                    // Later pages are appended to the last group, which relies on the history
                    // group being the last one added.
                    groups.get(groups.size() - 1).getChildrens().addAll(liveBeans);
                    adapter.notifyDataSetChanged();
                }
                ++this.page;
                // A page with fewer than 10 items is treated as the last page. For example, 7
                // items set TheEnd, while 10 items leave more to load.
                if (liveBeans.size() < 10) {
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
                }
            } else {
                // A successful but empty page also ends paging.
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
            }
        }
    }

    private void addReminder(LiveBean bean) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(bean.getStart_time());
        Calendar calendarEnd = Calendar.getInstance();
        // The calendar event runs from the live's start time to 600 * 1000 ms, which is 10
        // minutes, later.
        calendarEnd.setTimeInMillis(bean.getStart_time() + 600 * 1000);
        // Calendar.MONTH counts from 0, so 1 is added before passing the month. For example, a
        // start in January passes month 1.
        CalendarUtils.addCalendarEventRemind(
                getActivity(),
                "【示例资讯APP】" + bean.getTitle() + "·直播即将开始",
                "您预约的直播马上开始了，请打开示例资讯APP查看",
                CalendarUtils.remindTimeCalculator(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)),
                CalendarUtils.remindTimeCalculator(calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH) + 1, calendarEnd.get(Calendar.DATE), calendarEnd.get(Calendar.HOUR_OF_DAY), calendarEnd.get(Calendar.MINUTE)),
                5, new CalendarUtils.onCalendarRemindListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(Status error) {
                    }
                });
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        // Each login state change reruns the whole refresh chain on the main thread, so
        // reservation states can be reloaded for the new user.
        loginStateObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String info) {
                        refreshData();
                    }
                });
    }
}
