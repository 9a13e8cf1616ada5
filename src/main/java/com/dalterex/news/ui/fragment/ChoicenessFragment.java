/*
 * Shows a vertically paged feed of curated items in a RecyclerView, where a PagerSnapHelper
 * settles on one page at a time inside a pull-to-refresh wrapper. After the first layout, the
 * adapter is built with the list's measured height, and the presenter is asked for channel news,
 * the first curated page, banners and config. The presenter's callbacks fill the adapter, and the
 * first-page and banner callbacks chain into paging and ad loads. The snap override tracks the
 * current page, keeps currentData in step for the share button and click tracking, posts
 * full-screen state on the bus and starts paging near the end. Bus subscriptions for pausing video
 * and for refreshing on return to the foreground are made after layout and removed in onDestroy.
 */
package com.dalterex.news.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.dalterex.news.R;
import com.dalterex.news.app.BaseFragment;
import com.dalterex.news.common.adapter.SelectedListAdapter;
import com.dalterex.news.common.bean.AllConfig;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.DiscussBean;
import com.dalterex.news.common.bean.SelectBean;
import com.dalterex.news.common.bean.SelectData;
import com.dalterex.news.common.custom.CustomRefreshHeader;
import app.upload.UserManager;
import com.dalterex.news.common.pageanim.PageAnimHelper;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.widgets.vplayer.JZVideoPlayerStandard;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity;
import com.dalterex.news.ui.activity.FlashNewsCommentActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.ShareChoiceFullImgActivity;
import com.dalterex.news.ui.activity.ShareSelectedActivity;
import com.dalterex.news.ui.activity.ShareThinkActivity;
import com.dalterex.news.ui.activity.ThinkDeailActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.activity.TopicNewsDetailActivity;
import com.dalterex.news.ui.activity.VideoDetailActivityZ;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.dalterex.news.ui.activity.WelfareActivity;
import com.dalterex.news.ui.activity.ZFlashNewsPlayerActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.library.base.PreLoadListener;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.loadandretry.LoadRetryListener;
import com.library.widget.loadandretry.LoadRetryManager;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import toast.ToastUtil;
import util.ListUtil;
import util.NetworkUtil;
import bus.RxBus;
import permission.PermissionRequester;
import core.feature.news.mvp.presenter.SelectedPresenter;
import core.feature.news.mvp.view.SelectedView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Description: 精选列表
 */
public class ChoicenessFragment extends BaseFragment implements SelectedView, PreLoadListener {
    private RecyclerView recyclerView;
    private XRefreshView refreshView;
    private TextView shareButton;

    private SelectedListAdapter adapter;
    private SelectedPresenter presenter;

    /**
     * Indexes of every page appended in onMoreSelectedLoaded; the whole list goes with each
     * loadMoreSelected call and is saved through UserManager when the first empty batch arrives.
     */
    private ArrayList<Long> selectedIndexes= new ArrayList<>();
    /**
     * Ids (page index or ad id) whose pages were reached by a forward snap; a view is recorded and
     * the paging trigger can fire only before an id is added here.
     */
    private ArrayList<Long> reportedIndexes=new ArrayList<>();
    /**
     * First curated page from onSelectedLoaded; it becomes currentData again whenever the user
     * snaps back to position 0.
     */
    private SelectData firstData;
    /**
     * Page that the share button and click tracking read; follows the snapped position, but ads
     * leave it unchanged.
     */
    private SelectData currentData;
    /**
     * Position before the latest snap target; the scroll listener compares it with currentPosition
     * to see whether the last snap moved to another page.
     */
    private int lastSnapPosition;
    private int currentPosition;
    private long currentArticleId;
    /**
     * Set only when a non-empty first page arrives; the foreground handler compares against it.
     */
    private long lastRefreshTime;
    /**
     * Running sum of the entry counts of appended pages, with null data counted as 0; pages with 2
     * and 3 entries give 5, passed to setTotalCount.
     */
    private int totalItemCount;

    /**
     * Set on the first successful empty paging result, so saving the indexes and asking again
     * happens only once.
     */
    private boolean hasLoadedAll;
    /**
     * Read from the arguments in onCreate; its channel id feeds every loadChannelNews call.
     */
    protected TabItem tabItem;
    /**
     * Both observables are kept so onDestroy can unregister them from the bus.
     */
    private Observable<String> closeVideoObservable;
    private Observable<Boolean> foregroundObservable;
    protected LoadRetryManager loadRetryManager;

    /**
     * Retry and empty views get the same click handler, so tapping either runs the full refresh.
     */
    protected void initLoadRetry() {
        loadRetryManager = LoadRetryManager.create(this, new LoadRetryListener() {
            @Override
            public void bindRetryView(View alternateView) {
                setRetryListener(alternateView);
            }

            @Override
            public void bindEmptyView(View alternateView) {
                setRetryListener(alternateView);
            }
        });
    }


    public void setRetryListener(View alternateView) {
        alternateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
    }


    /**
     * Reloads all four sources through refresh.
     */
    public void retry() {
        refresh();
    }

    public void showLoading() {
        loadRetryManager.showLoading();
    }


    public void showError() {
        loadRetryManager.showRetry();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choiceness;
    }

    /**
     * Switches to the content view; called on the first successful banner or curated result and
     * from onPreLoad when offline.
     */
    @Override
    protected void dismissLoading() {
        loadRetryManager.showContent();
    }

    /**
     * Wires views, the snap logic and the share button; creating the adapter and loading data wait
     * for the first global layout, because the adapter needs the list's measured height.
     */
    @Override
    protected void initView() {
        // channelId is inherited from the base class and set before any load starts.
        channelId = "精选列表";

        refreshView= (XRefreshView) findView(R.id.xRefreshView);
        recyclerView= (RecyclerView) findView(R.id.recyclerview);
        shareButton= (TextView) findView(R.id.share);

        recyclerView.setHasFixedSize(true);

        CustomRefreshHeader refreshHeader=new CustomRefreshHeader(getActivity());
        refreshView.setCustomHeaderView(refreshHeader);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(refreshListener);

        // Subclassed to run page-change side effects each time a target is chosen; the position
        // from PagerSnapHelper is returned unchanged, so snapping itself is not altered.
        PagerSnapHelper snapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                final int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

                // The refresh wrapper may intercept touches only while the first page is the
                // target, so pulling to refresh works at the top and not over later pages.
                if(position==0){
                    refreshView.disallowInterceptTouchEvent(false);
                }else {
                    refreshView.disallowInterceptTouchEvent(true);
                }
                // Saved before currentPosition changes, so the scroll listener can tell whether
                // this gesture moved to a new page.
                lastSnapPosition = currentPosition;

                List<Object> items = adapter.getData();
                // A larger target means moving forward in the list.
                if (currentPosition < position) {// slide up
                    // Position 0 is excluded here, and the bounds check keeps get() inside the
                    // adapter data.
                    if (currentPosition != position && position > 0 && !ListUtil.isEmpty(items)
                            && position < items.size()) {

                        final Object itemData = items.get(position);
                        // For a curated page: record a view if its index is not yet reported, make
                        // it current, and post whether it is full screen.
                        if (itemData instanceof SelectData) {// statistics

                            SelectData selectData = (SelectData) itemData;
                            currentArticleId = selectData.getIndex();
                            if (!reportedIndexes.contains(currentArticleId)) {
                                UserManager.getInstance().recordSelectedView(DateUtil.format(System.currentTimeMillis(),"yyyy-MM-dd"), selectData.getIndex());
                            }
                            currentData = selectData;
                            // The first entry decides the mode: a template name containing
                            // full_screen posts true on bigimg unless the entry's obj_type is
                            // discuss.
                            if(!"discuss".equals(selectData.getData().get(0).getObj_type())&&selectData.getData().get(0).getTemplate().getTemplate_name().contains("full_screen")){
                                RxBus.getInstance().post("bigimg",true);
                            }else {
                                RxBus.getInstance().post("bigimg",false);
                            }
                            trackEvent("pg_selected_list", "pageLoad", "pageLoad_selected",
                                    JsonUtil.getJsonStr("index", selectData.getIndex(), "isFirst", 0));
                        }

                        // An ad hides the share button and takes the ad id for the checks below;
                        // currentData keeps the previous page.
                        if (itemData instanceof CommonAD) {
                            currentArticleId = ((CommonAD) itemData).getId();
                            shareButton.setVisibility(View.GONE);

                            RxBus.getInstance().post("bigimg",true);
                        }else {
                            shareButton.setVisibility(View.VISIBLE);
                        }

                        // Paging fires when exactly three items remain after the target, e.g. 10
                        // items and target 7, and only before this id is reported, so snapping
                        // back and forth does not repeat the request.
                        if (items.size() - position == 3 && !reportedIndexes.contains(currentArticleId)) {
                            presenter.loadMoreSelected(selectedIndexes);
                        }
                        if (!reportedIndexes.contains(currentArticleId)) {
                            reportedIndexes.add(currentArticleId);
                        }

                    }
                    // Updated even when the checks above fail, such as a target at or past the
                    // data size.
                    currentPosition = position;
                } else {
                    // Reached when the target is not after the current page, including a repeat of
                    // the same position.
                    if (position <= 0) {// slide down to the first item
                        // Back on the first page: it becomes current, share shows and bigimg is
                        // true whatever its template; tracking needs firstData to be loaded.
                        currentPosition = 0;
                        currentData = firstData;
                        shareButton.setVisibility(View.VISIBLE);
                        RxBus.getInstance().post("bigimg",true);
                        if (firstData != null) {
                            trackEvent("pg_selected_list", "pageLoad","pageLoad_selected",
                                    JsonUtil.getJsonStr("index", firstData.getIndex(), "isFirst", 1));
                        }
                    } else {
                        // Other backward targets make the page current, but record no view and
                        // start no paging; those happen only on forward moves.
                        if (!ListUtil.isEmpty(items) && position < items.size()) {
                            currentPosition = position;
                            final Object itemData = items.get(position);
                            if (itemData instanceof SelectData) {// statistics
                                currentData = (SelectData) itemData;

                                if(!"discuss".equals(currentData.getData().get(0).getObj_type())&&currentData.getData().get(0).getTemplate().getTemplate_name().contains("full_screen")){
                                    RxBus.getInstance().post("bigimg",true);
                                }else {
                                    RxBus.getInstance().post("bigimg",false);
                                }
                                shareButton.setVisibility(View.VISIBLE);
                                trackEvent("pg_selected_list", "pageLoad","pageLoad_selected",
                                        JsonUtil.getJsonStr("index", currentData.getIndex(), "isFirst", 0));
                            } else if(itemData instanceof CommonAD){
                                shareButton.setVisibility(View.GONE);
                                RxBus.getInstance().post("bigimg",true);
                            }
                        }
                    }
                }
                return position;
            }
        };
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Created before the layout callback, which issues the first loads through it.
        presenter = new SelectedPresenter(this,"pg_news");
        // An idle state counts only when the list cannot scroll further down and the last snap
        // target left the position unchanged; it then posts 1 on change_channel.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // reached the bottom without snapping to another item: switch to the next channel
                if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE&&lastSnapPosition==currentPosition) {
                    RxBus.getInstance().post("change_channel",1);
                }
            }
        });

        // Deferred until the first layout so recyclerView.getHeight() is measured; the listener
        // removes itself first, so the adapter, loads and bus subscriptions are set up once.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The adapter gets the measured list height and this listener, whose callbacks
                // send each kind of item to its own screen.
                adapter = new SelectedListAdapter(getActivity(), recyclerView.getHeight(), new SelectedListAdapter.ClickListener() {
                    @Override
                    public void onArticleClick(long mArticleId,View view) {
                        // Tracking waits until both pages are known; isFirst is 1 when the current
                        // page has the first page's index.
                        if (currentData != null && firstData != null) {
                            trackEvent("pg_selected_list", "click", "click_article",
                                    JsonUtil.getJsonStr("index", currentData.getIndex(), "isFirst", currentData.getIndex()==firstData.getIndex()?1:0, "article_id", mArticleId));
                        }
                        // Opens the article detail with from_select set, animated from the tapped
                        // view.
                        Intent intent = new Intent(activityRef.get(), TopicNewsDetailActivity.class);
                        intent.putExtra("newsId", mArticleId);
                        intent.putExtra("from_select", true);
                        PageAnimHelper.startAnimatedActivity(activityRef.get(), intent, view);
                    }

                    @Override
                    public void onWebLinkClick(String title, String url) {
                        // Opens the link in WebViewActivity with hide_right set to true.
                        Bundle mBundle = new Bundle();
                        mBundle.putString("titleText", title);
                        mBundle.putString("webUrl", url);
                        mBundle.putBoolean("hide_right", true);
                        activityRef.get().GOTO(WebViewActivity.class, mBundle);
                    }

                    @Override
                    public void onTopicClick(long mTopicId) {
                        trackEvent("pg_selected_list", "click", "click_topic",
                                JsonUtil.getJsonStr("index", currentData.getIndex(), "isFirst", currentData.getIndex()==firstData.getIndex()?1:0, "topic_id", mTopicId));
                        Bundle bundle = new Bundle();
                        bundle.putLong("topicId", mTopicId);
                        activityRef.get().GOTO(TopicActivity.class, bundle);

                    }

                    @Override
                    public void onBannerClick(final List infoList, int position, View view) {
                        // Carousel entries are banners or ads once onAdsLoaded has merged them;
                        // each kind has its own handler.
                        if (infoList.get(position) instanceof BannerNews) {
                            BannerNews info = (BannerNews) infoList.get(position);
                            openBanner(info, view);
                        } else if (infoList.get(position) instanceof CommonAD) {
                            CommonAD commonAD = (CommonAD) infoList.get(position);
                            activityRef.get().GOTOAD(commonAD);
                        }

                    }

                    @Override
                    public void onDiscussClick(int id) {
                        Intent intent = new Intent(getActivity(), ThinkDeailActivity.class);
                        intent.putExtra("discuss_id",id);
                        startActivity(intent);
                    }

                    @Override
                    public void onWelfareClick(int type, int typeId, String jumpUrl) {
                        Intent intent = new Intent(getContext(), WelfareActivity.class);
                        intent.putExtra("type", type);
                        intent.putExtra("type_id", typeId);
                        intent.putExtra("web_url", jumpUrl);
                        startActivity(intent);
                    }

                    @Override
                    public void onFlashNewsClick(List<FeLiveNewsV2> liveNews,int position) {
                        // Passes the whole list and the tapped position so the player can start
                        // from that item.
                        playFlashNews(liveNews,position);
                    }

                    @Override
                    public void onVideoClick(long id) {
                        trackEvent("pg_selected_list", "click", "click_video",
                                JsonUtil.getJsonStr("index", currentData.getIndex(), "isFirst", currentData.getIndex()==firstData.getIndex()?1:0, "video_id", id));
                    }

                    @Override
                    public void onLiveClick(String channelName, String url, String liveTitle, String jsonStr) {
                        trackEvent("pg_selected_list", "click", "click_live",
                                JsonUtil.getJsonStr("live_title", liveTitle, "type", jsonStr));

                        // An empty url means no stream yet: a toast shows and nothing opens,
                        // though tracking has already run.
                        if (TextUtils.isEmpty(url)) {
                            ToastUtil.showText("节目暂未开始，请稍后");
                            return;
                        }

                        Bundle mBundle = new Bundle();
                        mBundle.putString("titleText", channelName);
                        mBundle.putString("webUrl", url);
                        mBundle.putBoolean("hide_right", true);
                        activityRef.get().GOTO(WebViewActivity.class, mBundle);
                    }

                    @Override
                    public void onContentClick(long id,int contentType,View view) {
                        Bundle bundle = new Bundle();
                        // contentType picks the screen: 2 opens the article detail with tracking,
                        // 3 the video detail, 1 flash-news comments keyed by the id as a string;
                        // other values do nothing.
                        switch (contentType) {
                            case 2:
                                trackEvent("pg_selected_list", "click", "click_article",
                                        JsonUtil.getJsonStr("index", currentData.getIndex(), "isFirst", currentData.getIndex()==firstData.getIndex()?1:0, "article_id", id));
                                Intent intent = new Intent(activityRef.get(), TopicNewsDetailActivity.class);
                                intent.putExtra("newsId", id);
                                intent.putExtra("from_select", true);
                                PageAnimHelper.startAnimatedActivity(activityRef.get(), intent, view);
                                break;
                            case 3:
                                bundle.putLong("news_id", id);
                                activityRef.get().GOTO(VideoDetailActivityZ.class, bundle);
                                break;
                            case 1:
                                bundle.putString("newsId", id+"");
                                activityRef.get().GOTO(FlashNewsCommentActivity.class, bundle);
                                break;
                        }
                    }

                    @Override
                    public void onAdClick(CommonAD itemData) {
                        activityRef.get().GOTOAD(itemData);
                    }
                });

                // Same four loads as refresh(); the curated and banner callbacks then chain paging
                // and ad loads.
                recyclerView.setAdapter(adapter);
                presenter.loadChannelNews(tabItem.getmNewsChannel().getId());
                presenter.loadSelected();
                presenter.loadBanners();
                presenter.loadConfig();

                // Any change of scroll state pauses the playing video and resets its UI, so a page
                // change stops playback.
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        final JZVideoPlayerStandard jzvd = adapter.getPlayingVideo();
                        if (jzvd != null) {
                            jzvd.pause();
                            jzvd.changeUiToNormal();
                        }
                    }
                });
                // Other components can post close_playing_video to stop the video the same way.
                closeVideoObservable = RxBus.getInstance().register("close_playing_video", String.class);
                closeVideoObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        final JZVideoPlayerStandard jzvd = adapter.getPlayingVideo();
                        if (jzvd != null) {
                            jzvd.pause();
                            jzvd.changeUiToNormal();
                        }
                    }
                });
                // refresh when the app returns to the foreground after more than 15 minutes
                foregroundObservable = RxBus.getInstance().register("app_from_back2foreground", Boolean.class);
                foregroundObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // 15 * 60 * 1000 is 900000 ms; lastRefreshTime stays 0 until a first page
                        // loads, so before that the check always passes.
                        if (System.currentTimeMillis() - lastRefreshTime > 15 * 60 * 1000) {
                            refresh();
                        }
                    }
                });
            }
        });

        // Picks a share screen from the current page's first entry: full-screen news passes the
        // whole page to ShareChoiceFullImgActivity, discuss sends its discussion bean, anything
        // else passes the page to ShareSelectedActivity.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens before a page is current or when its data list is empty.
                if (currentData!=null&&!ListUtil.isEmpty(currentData.getData())) {
                    SelectBean selectBean=currentData.getData().get(0);
                    if("news".equals(selectBean.getObj_type())&&selectBean.getTemplate().getTemplate_name().contains("full_screen")){
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("data",currentData);
                        activityRef.get().GOTO(ShareChoiceFullImgActivity.class,bundle);
                    }else if("discuss".equals(selectBean.getObj_type())){
                        Intent intent = new Intent(getActivity(), ShareThinkActivity.class);
                        // The discussion bean gets the entry's first image and its title before it
                        // goes into the intent.
                        DiscussBean discussBean = selectBean.getTemplate().getDiscuss();
                        discussBean.setImage_url(selectBean.getImages().get(0));
                        discussBean.setTitle(selectBean.getTitle());
                        intent.putExtra("data", discussBean);
                        startActivity(intent);
                    }else {
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("data",currentData);
                        activityRef.get().GOTO(ShareSelectedActivity.class,bundle);
                    }
                }
            }
        });

        // The loading view stays until a banner or curated result succeeds or onPreLoad finds no
        // network.
        showLoading();
    }


    /**
     * A pull gesture runs the full refresh; onSelectedLoaded stops the pull animation.
     */
    private XRefreshView.SimpleXRefreshListener refreshListener=new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean b) {
            refresh();
        }
    };



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The load/retry manager is created here, once the view exists. showLoading and showError
        // depend on it, and the base's onViewCreated runs initView, which shows loading.
        initLoadRetry();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reads tabItem before any view exists, since the first load in the layout callback uses its
     * channel id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTabItem();
    }

    /**
     * Without arguments tabItem stays null.
     */
    private void initTabItem() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            tabItem = (TabItem) bundle.getSerializable("tab_item");
        }
    }
    /**
     * Removes the two bus registrations made in the layout callback.
     */
    @Override
    public void onDestroy() {
        RxBus.getInstance().unregister("close_playing_video", closeVideoObservable);
        RxBus.getInstance().unregister("app_from_back2foreground", foregroundObservable);
        super.onDestroy();
    }

    /**
     * Paired with onPageStart in onResume, so the analytics page time covers resume to pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("头条->精选");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("头条->精选");
    }

    /**
     * Offline check before loading: a toast shows, and showError runs only when the adapter holds
     * at most one item and no first page has arrived.
     */
    @Override
    public void onPreLoad() {
        if (!NetworkUtil.isConnected(getContext())) {
            ToastUtil.showTextRes(R.string.check_network_notification);
            if (adapter.getItemCount() <= 1 && firstData == null) {
                showError();
            }
            dismissLoading();
        }
    }

    /**
     * Reissues the four initial loads for pull-to-refresh, the retry and empty views and the
     * foreground handler; selectedIndexes and reportedIndexes are left as they are.
     */
    private void refresh(){
        presenter.loadChannelNews(tabItem.getmNewsChannel().getId());
        presenter.loadSelected();
        presenter.loadBanners();
        presenter.loadConfig();
    }

    /**
     * Always continues with the carousel ad load, even on failure or an empty list, so ads merge
     * into whatever carousel the adapter holds.
     */
    @Override
    public void onBannersLoaded(boolean success, List<BannerNews> bannerNewsList) {
        if(success&&!ListUtil.isEmpty(bannerNewsList)){
            dismissLoading();
            ArrayList<Integer> ids=new ArrayList<>();
            for(BannerNews news:bannerNewsList){
                ids.add(news.getId());
            }
            // The first banner's is_last flag decides the record: true resets the stored banner
            // record, otherwise this batch's ids are recorded.
            if(bannerNewsList.get(0).isIs_last()){
                UserManager.getInstance().resetBannerRecord();
            }else {
                UserManager.getInstance().recordBannerIds(ids);
            }
            adapter.setBanners(bannerNewsList);
        }
        presenter.loadAds("selected_carousel");
    }

    /**
     * Appends a batch and adds each index to selectedIndexes so the next request includes it. The
     * first empty successful batch saves the indexes, sets hasLoadedAll and asks again; later
     * empty batches and failures do nothing.
     */
    @Override
    public void onMoreSelectedLoaded(boolean success,List<SelectData> selectDataList,String start_time) {
        if(success){
            if(!ListUtil.isEmpty(selectDataList)){
                for(SelectData selectData:selectDataList){
                    selectedIndexes.add(selectData.getIndex());
                    totalItemCount+=(selectData.getData()==null?0:selectData.getData().size());
                }
                adapter.setTotalCount(totalItemCount);
                adapter.addSelectData(selectDataList);
            }else if(!hasLoadedAll){
                hasLoadedAll=true;
                UserManager.getInstance().recordSelectedIndexes(selectedIndexes);
                presenter.loadMoreSelected(selectedIndexes);
            }
        }
    }

    /**
     * Stops the pull animation whatever the outcome, then always starts paging and the
     * selected_full ad load; on success the first page becomes both firstData and currentData.
     */
    @Override
    public void onSelectedLoaded(boolean success,List<SelectData> selectDataList,String start_time) {
        refreshView.stopRefresh();
        if(success&&(!ListUtil.isEmpty(selectDataList))){
            dismissLoading();
            lastRefreshTime  = System.currentTimeMillis();
            firstData = selectDataList.get(0);
            // is_last resets the stored selected record; otherwise the first page's index is
            // recorded.
            if(firstData.isIs_last()){
                UserManager.getInstance().resetSelectedRecord();
            }else {
                UserManager.getInstance().recordFirstSelected(firstData.getIndex());
            }
            currentData= firstData;
            adapter.setFirstData(firstData);

            trackEvent("pg_selected_list", "pageLoad", "pageLoad_selected",
                    JsonUtil.getJsonStr("index", firstData.getIndex(), "isFirst", 1));
        }
        presenter.loadMoreSelected(selectedIndexes);
        presenter.loadAds("selected_full");
    }

    /**
     * Wraps each flash item as ItemContent with view type 7, holds them in a local QuickAdapter,
     * and once the phone-state permission is granted opens the player at the tapped item and posts
     * that adapter on flash_speech_init 300 ms later.
     */
    private void playFlashNews(final List<FeLiveNewsV2> newsList,int position) {
        final List<TabItem.ItemContent<FeLiveNewsV2>> items = new ArrayList<>();
        // The map step fills items as a side effect; with no scheduler it runs inside subscribe(),
        // so items is complete before addAll below.
        add(Observable.from(newsList)
                .map(new Func1<FeLiveNewsV2, TabItem.ItemContent<FeLiveNewsV2>>() {
                    @Override
                    public TabItem.ItemContent<FeLiveNewsV2> call(FeLiveNewsV2 feLiveNewsV2) {
                        final TabItem.ItemContent<FeLiveNewsV2> itemContent = new TabItem.ItemContent<FeLiveNewsV2>();
                        itemContent.mContent = feLiveNewsV2;
                        itemContent.mViewType = 7;
                        items.add(itemContent);
                        return itemContent;
                    }
                })
                .subscribe());

        // Its bind methods are empty; here it holds the items for getItem and for the bus post.
        final QuickAdapter<TabItem.ItemContent<FeLiveNewsV2>> adapter = new QuickAdapter<TabItem.ItemContent<FeLiveNewsV2>>(getContext(), null) {
            @Override
            protected void convert(QuickViewHolder holder, TabItem.ItemContent<FeLiveNewsV2> feLiveNewsV2ItemContent) {

            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            }
        };
        adapter.addAll(items);

        PermissionRequester permissionUtil = new PermissionRequester(this);
        permissionUtil.request("android.permission.READ_PHONE_STATE")
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only a granted permission opens the player; a denial or error does
                        // nothing.
                        if(aBoolean){
                            Bundle bundle=new Bundle();
                            // The tapped entry comes from the local adapter at the same position
                            // as in the clicked list.
                            bundle.putSerializable("flash_news_adapter",(Serializable) adapter.getItem(position));
                            bundle.putInt("flash_news_position",position);
                            bundle.putBoolean("flash_flashdata",false);

                            Intent intent=new Intent(getContext(), ZFlashNewsPlayerActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);

                            // The adapter goes out on flash_speech_init 300 ms after the player
                            // activity is started.
                            Handler handler=new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    RxBus.getInstance().post("flash_speech_init",adapter);
                                }
                            },300);

                        }
                    }
                });
    }



    //顶部banner
    private void openBanner(BannerNews bannerNews, View view) {
        Bundle bundle = new Bundle();
        // obj_type picks the screen: 1 opens the news detail with animation, 2 the topic, 3 the
        // morning news detail; other types do nothing.
        switch (bannerNews.getObj_type()) {
            case 1: //资讯文章
                Intent intent = new Intent(activityRef.get(), NewsDetailActivity.class);
                intent.putExtra("newsId", bannerNews.getObj_id());
                bundle.putBoolean("isNews", true);
                intent.putExtra("from_select", true);
                PageAnimHelper.startAnimatedActivity(activityRef.get(), intent, view);
                break;
            case 2: //专题
                bundle.putLong("topicId", bannerNews.getObj_id());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            case 3:
                bundle.putLong("newsId", bannerNews.getObj_id());
                bundle.putBoolean("isNews",true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }




    /**
     * Status results are not used by this list.
     */
    @Override
    public void onStatusLoaded(FeStatus data) {

    }

    @Override
    public void onFlashNewsLoaded(List<FeLiveNewsV2> feLiveNewsV2s) {
        // An empty or missing list keeps the flash news already shown.
        if(!ListUtil.isEmpty(feLiveNewsV2s)){
            adapter.setFlashNews(feLiveNewsV2s);
        }

    }

    @Override
    public void onConfigLoaded(boolean isShowTab, AllConfig allConfig, String error) {
        // Config reaches the adapter only when the tab flag is true and the config is not null.
        if(isShowTab&&allConfig!=null){
            adapter.setConfig(allConfig);
        }

    }

    /**
     * selected_carousel merges ads into the carousel list; any other template, selected_full here,
     * inserts ads as pages of the feed.
     */
    @Override
    public void onAdsLoaded(String template, boolean success, List<CommonAD> commonADList) {
        if(template.equals("selected_carousel")){
            if(success&&!ListUtil.isEmpty(commonADList)) {

                List<Object> items=new ArrayList<>();
                items.addAll(adapter.getCarouselItems());

                // Sorted first because each insert shifts later entries, so insertion order
                // affects final positions.
                Collections.sort(commonADList);
                for(CommonAD commonAD:commonADList){
                    // inside_position counts from 1 here; 0 maps to -1 and is skipped. With 3
                    // carousel items, position 2 inserts at index 1 and position 9 appends.
                    int position = commonAD.getInside_position()-1;
                    if(position==-1){
                        continue;
                    }
                    if(position<=items.size()-1){
                        items.add(position,commonAD);
                    }else {
                        items.add(commonAD);
                    }
                }
                adapter.setCarouselItems(items);

            }

        }else {
            if(success&&!ListUtil.isEmpty(commonADList)){
                int size=commonADList.size();
                for(int i=0;i<size;i++){
                    CommonAD commonAD=commonADList.get(i);
                    // Here inside_position is used as is, with 0 skipped. With 6 adapter items,
                    // position 4 inserts at index 4 and position 10 appends; the flag is true only
                    // for the last ad of the list.
                    int position = commonAD.getInside_position();
                    if(position==0){
                        continue;
                    }
                    if(position<=adapter.getItemCount()-1){
                        adapter.insertAd(position, commonAD,i==size-1);
                    }else {
                        adapter.appendAd(commonAD,i==size-1);
                    }
                }
            }
        }
    }
}
