/*
 * Abstract base fragment for one news tab: it owns the pull-to-refresh list, its paging footer,
 * the loading/empty/error states and an optional bottom advert with image or video, countdown and
 * analytics. Setup runs in a fixed order: onCreate reads the TabItem from the arguments,
 * initStateHelper runs before super.onActivityCreated, and initViews4 builds pageState and the
 * layout manager from the TabItem. initRecyclerView then wires refresh, adapter and the load-more
 * listener onto those objects. Loading, refreshing, item binding, clicks and URL opening are empty
 * hooks for subclasses. The base adds refresh throttling, an hourly auto refresh, footer state
 * changes and ad file caching keyed by channel id.
 */
package com.dalterex.news.ui.fragment.tabitemhelper;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.dalterex.news.R;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.CacheData;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.custom.CustomRefreshFoot;
import com.dalterex.news.common.custom.CustomRefreshHeader;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.zhcustom.videoplayer.FixedTextureVideoView;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.library.widget.quickadpter.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.wenld.downloadutils.bean.FileInfo;

import statelayout.ResourceIdConfig;
import statelayout.StateListener;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import recycler.PageConfig;
import download.DownloadFileDao;
import download.FileUtil;
import app.upload.PlayerManager;
import util.ListUtil;
import util.SmsCountDownTimer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 资讯页面item的fragment
 */
public abstract class TabItemFragment extends BaseLayoutFragment {
    /**
     * Bottom-ad views used by showAd, showAdImage, startCountDown and hideAd.
     */
    protected RelativeLayout adLayout;
    protected ImageView adImage;
    /**
     * hideAd stops playback and then sets this field to null.
     */
    protected FixedTextureVideoView videoView;
    protected FrameLayout soundButton;
    protected FrameLayout closeButton;
    protected ImageView soundIcon;
    protected TextView countdownText;
    /**
     * Set in onCreate from the "tab_item" argument and left null when there are no arguments.
     * initLayoutManager, initRecyclerView, showAd and cacheAdImages dereference it.
     */
    protected TabItem tabItem;
    /**
     * Created lazily by startCountDown and reused for every later image ad.
     */
    private SmsCountDownTimer adCountDown;
    /**
     * Returned by getLayoutId; being protected, a subclass can assign another layout resource.
     */
    protected int layoutId = R.layout.fragment_channel_item;
    protected TextView tipView3;
    protected RecyclerView recyclerView;
    protected XRefreshView refreshView;
    /**
     * Items adapter. initAdapter wraps it in wrapperAdapter, and the RecyclerView holds the
     * wrapper, not this adapter.
     */
    protected QuickAdapter<TabItem.ItemContent> adapter;
    protected MultiItemTypeSupport<TabItem.ItemContent> multiItemSupport;
    /**
     * Created in initViews4. Its pageSize is passed to the footer helper, and hasMore decides
     * between loading the next page and showing the end footer.
     */
    protected PageConfig pageState;
    protected RecyclerView.LayoutManager layoutManager;

    //ui状态设置器
    protected ResourceIdConfig stateHelper;

    /**
     * Zero means no refresh recorded: setUserVisibleHint then skips the hourly auto refresh, and
     * canRefresh allows the refresh.
     */
    protected long lastRefreshTime = 0L;

    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter = null;
    //刷新监听动作
    private XRefreshView.SimpleXRefreshListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isPullDown) {
            super.onRefresh(isPullDown);
            TabItemFragment.this.onRefresh(isPullDown);
        }
    };
    /**
     * Footer retry: puts the footer back to Loading with pageState.pageSize before calling
     * loadData again.
     */
    protected View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Loading, null);
            loadData();
        }
    };
    protected EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View currentView) {
            super.onLoadNextPage(currentView);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            // The footer is already Loading, so returning here keeps repeated end-of-list scrolls
            // from calling loadData again before the state changes.
            if (state == LoadingFooter.State.Loading) return;
            if (pageState.hasMore()) {
                RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Loading, null);
                loadData();
            } else {
                RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    /**
     * Hides the ad container, stops any video playback and drops the video reference.
     */
    private void hideAd() {
        adLayout.setVisibility(View.GONE);
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }

    }

    /**
     * Starts from a vertical LinearLayoutManager. Style value 1 keeps a vertical list, 2 switches
     * to a grid with mColumns spans, and any other value or a null style keeps the default.
     */
    private void initLayoutManager() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false);
        if (tabItem.getRecyclerViewStyle() != null) {
            switch (tabItem.getRecyclerViewStyle().mLayoutManager) {
                case 1:
                    layoutManager = new LinearLayoutManager(getContext(), LinearLayout.VERTICAL, false);
                    break;
                case 2:
                    layoutManager = new GridLayoutManager(getContext(), tabItem.getRecyclerViewStyle().mColumns);
                    break;
            }
        }
    }

    /**
     * Without arguments tabItem stays null; a non-TabItem value under "tab_item" makes the cast
     * throw ClassCastException.
     */
    private void loadTabItem() {
        Bundle args = getArguments();
        if (args != null) {
            tabItem = (TabItem) args.getSerializable("tab_item");
        }
    }

    /**
     * Sound toggle state shared across ads. While true, the next tap on the sound button unmutes,
     * and each tap flips it; showing a new ad does not reset it.
     */
    protected boolean audioEnabled = true;

    /**
     * adUrl is the ad's remote image URL and only decides GIF versus static decoding. adImageUrl
     * is what Glide loads: either a local file path or the same remote URL. The countdown starts
     * before the image request, so the close button appears even while the image is loading.
     */
    private void showAdImage(String adUrl, final CommonAD ad, String adImageUrl) {
        startCountDown();
        BaseRequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (adUrl.endsWith(".gif")) {
            Glide.with(getActivity())
                    .asGif()
                    .load(adImageUrl)
                    .apply(options)
                    .into(adImage);
        }else{
            Glide.with(getActivity())
                    .load(adImageUrl)
                    .apply(options)
                    .into(adImage);
        }

        // Logs a show event with the ad and activity ids, then passes the impression URL to
        // openUrl, which does nothing in this class unless a subclass overrides it.
        HashMap<String, String>  map = new HashMap<>();
        map.put("type", "show");
        map.put("activityID", ad.getActivity_id() + "");
        map.put("adID", ad.getId() + "");
        MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
        if (!TextUtils.isEmpty(ad.getImpressionUrl())) {
            openUrl(ad.getImpressionUrl());
        }
    }

    private void startCountDown() {
        if (adCountDown == null) {
            // Built once with 6000, 1000, the countdown label and a text prefix; when it finishes,
            // it hides the ad.
            adCountDown = new SmsCountDownTimer(6000, 1000,
                    countdownText, "关闭广告 ");
            adCountDown.setOnFinishListener(new SmsCountDownTimer.OnAdCountDownListener() {
                @Override
                public void onFinish() {
                    hideAd();
                }
            });
        }

        // Cancelling before start restarts the timer from the beginning when a new image ad is
        // shown while an earlier countdown is still running.
        adCountDown.cancel();
        adCountDown.start();
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling first keeps the timer from calling hideAd again after the user has
                // closed the ad.
                cancelCountDown();
                hideAd();
            }
        });
    }

    private void cancelCountDown() {
        if (adCountDown != null) {
            adCountDown.cancel();
        }
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    /**
     * Runs the base setup, then creates the paging state and the layout manager that
     * initRecyclerView attaches. initLayoutManager reads tabItem, so loadTabItem must have run
     * before this.
     */
    @Override
    protected void initViews4() {
        super.initViews4();
        pageState = new PageConfig();
        initLayoutManager();
        showLoadingState();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Creates stateHelper before the base class's onActivityCreated runs.
        initStateHelper();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadTabItem();
    }

    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        tipView3 = (TextView) findViewById2(R.id.tip_textview);
    }

    /**
     * 可见且距上次刷新超过一小时时自动刷新
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // With lastRefreshTime 0 nothing happens. With a last refresh 61 minutes ago, the
            // difference exceeds 3600000 ms and onRefresh(false) runs; after 59 minutes it does
            // not.
            if (lastRefreshTime != 0L && System.currentTimeMillis() - lastRefreshTime > 3600000) {
                onRefresh(false);
            }
        }
    }

    /**
     * Binding hook for each item; subclasses fill the holder's views from the content.
     */
    protected void convertItem(QuickViewHolder holder, TabItem.ItemContent content) {
    }

    protected boolean isPinnedType(int viewType) {
        return false;
    }

    /**
     * Must run after multiItemSupport is set, because the QuickAdapter receives it at
     * construction; initRecyclerView creates it just before calling this. Item clicks reach
     * onItemClick4 through itemClickListener.
     */
    protected void initAdapter() {
        adapter = new QuickAdapter<TabItem.ItemContent>(getContext(), multiItemSupport) {

            @Override
            public boolean isPinnedViewType(int viewType) {
                return isPinnedType(viewType);
            }

            @Override
            protected void convert(QuickViewHolder holder, TabItem.ItemContent data) {

                TabItemFragment.this.convertItem(holder, data);
            }
        };

        wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(wrapperAdapter);
    }

    /**
     * Returns the layout resource for the item at a position. multiItemSupport.getLayoutId
     * delegates here, while the view type comes from the item's own mViewType.
     */
    protected abstract int getItemType(int position);

    public void loadData() {
    }

    //刷新是调用的函数
    public void onRefresh(boolean isPullDown) {
    }

    //距上次刷新不足3秒时提示并停止刷新
    protected boolean canRefresh() {
        // Returns true when the caller should abort. A refresh 2 seconds after the last one (2000
        // < 3000 ms) shows the short-interval tip, ends the pull animation and returns true; at 3
        // seconds or more it returns false. With lastRefreshTime 0 the difference is the whole
        // clock value, so it returns false.
        if (System.currentTimeMillis() - lastRefreshTime < 3000) {
            showTip(getString(R.string.hint_short_interval));
            refreshView.stopRefresh();
            return true;
        }
        return false;
    }

    protected void openUrl(String url) {

    }

    protected void reportAdError(int adId, String videoUrl, String error) {

    }

    //recycleview 的点击监听动作
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            onItemClick4(view, position);
        }
    };

    //recycleiview的 点击事件的回调函数
    protected void onItemClick4(View view, int postion) {
    }


    /**
     * Bound to the empty and error views by initStateHelper; the base version only switches to the
     * loading state.
     */
    public void retry() {
        showLoading();
    }

    public void setRetryListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });
    }

    // called when items or banners are in (NewTabItemFragment calls showContent at the same places)
    public void showLoadingState() {
        stateHelper.showContent();
    }

    //隐藏ui提示
    public void hideLoadingState() {
        stateHelper.showContent();
    }

    //显示重试的ui提示
    public void showRetryState() {
        stateHelper.showError();
    }

    protected void showTip(final String message) {
        // A new tip is dropped while another is still visible. The tip appears at subscription and
        // is hidden with the exit animation once the item, delayed 1200 ms, arrives on the main
        // thread; errors are ignored.
        if (tipView3.getVisibility() != View.VISIBLE) {
            Observable.just("")
                    .delay(1200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            tipView3.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.notification_top_in));
                            tipView3.setVisibility(View.VISIBLE);
                            tipView3.setText(message);
                        }
                    })
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            tipView3.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.notification_top_out));
                            tipView3.setVisibility(View.GONE);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {

                        }
                    });
        }
    }


    /**
     * Needs layoutManager and pageState from initViews4 and a non-null tabItem. XRefreshView's own
     * pull-up loading is set silent and non-automatic, so loadMoreListener on the RecyclerView
     * triggers next pages.
     */
    protected void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById2(R.id.recycler_view);
        refreshView = (XRefreshView) findViewById2(R.id.refresh_view);
        refreshView.setPullLoadEnable(true);
        recyclerView.setHasFixedSize(true);
        refreshView.setAutoRefresh(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //自定义头部和底部视图
        CustomRefreshHeader header = new CustomRefreshHeader(getActivity());
        refreshView.setCustomHeaderView(header);
        CustomRefreshFoot footer = new CustomRefreshFoot(getActivity());
        refreshView.setCustomFooterView(footer);
        refreshView.setSilenceLoadMore(true);
        refreshView.setAutoLoadMore(false);
        //下拉停留时间
        refreshView.setPinnedTime(1100);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(refreshListener);

        //多种类型支持
        multiItemSupport = new MultiItemTypeSupport<TabItem.ItemContent>() {
            @Override
            public int getLayoutId(int position) {
                return getItemType(position);
            }

            @Override
            public int getItemViewType(int position, TabItem.ItemContent data) {
                return data.mViewType;
            }
        };

        initAdapter();
        recyclerView.addOnScrollListener(loadMoreListener);
        // When the TabItem already carries data its size seeds pageState.loadedCount.
        if (!ListUtil.isEmpty(tabItem.getmDatas())) {
            pageState.loadedCount = tabItem.getmDatas().size();
            showLoadingState();
        }
    }

    protected void initStateHelper() {
        // Both the empty and the error views get the same retry click handler.
        stateHelper = ResourceIdConfig.create(this, new StateListener() {
            @Override
            public void onEmptyView(View view) {
                setRetryListener(view);
            }

            @Override
            public void onErrorView(View view) {
                setRetryListener(view);
            }
        });
    }

    @Override
    protected void showLoading() {
        stateHelper.showLoading();
    }

    /**
     * Shows the ad container and picks a source. It prefers a downloaded video file, then a
     * downloaded image file, then the remote image URL. Download records whose file is gone are
     * deleted along the way. It then logs an item-show event, except when there is no video and
     * the image URL is empty.
     */
    protected void showAd(final CommonAD ad) {
        String adImageUrl = ad.getImg();
        adLayout.setVisibility(View.VISIBLE);

        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click passes the click URL to openUrl and logs a click event. Only an ad with
                // a non-empty url opens through GOTOAD and logs clickAD_bottom, and every click
                // hides the ad.
                if (!TextUtils.isEmpty(ad.getClickUrl())) {
                    openUrl(ad.getClickUrl());
                }

                HashMap<String, String>  map = new HashMap<>();
                map.put("type", "click");
                map.put("activityID", ad.getActivity_id() + "");
                map.put("adID", ad.getId() + "");
                MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
                if (!TextUtils.isEmpty(ad.getUrl())) {

                    activityRef.get().GOTOAD(ad);
                    trackEvent("pg_tabitem", "click", "clickAD_bottom",
                            JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId(),
                                    "id", ad.getId(), "activity_id", ad.getActivity_id(), "actionType", ad.getInteraction().getType(),
                                    "imgUrl", ad.getImg(), "videoUrl", ad.getVideo_url()));
                }
                hideAd();
            }
        });

        if (!TextUtils.isEmpty(ad.getVideo_url())) {
            // Only the first download record found for the URL is used.
            List<FileInfo> fileList = DownloadFileDao.queryByUrl(ad.getVideo_url());
            if (!ListUtil.isEmpty(fileList)) {
                FileInfo fileInfo = fileList.get(0);
                final File videoFile = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                if (videoFile.exists()) {
                    adImage.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    // Posting defers sizing and playback until the view has been laid out, so
                    // getWidth and getHeight return the measured size rather than zero.
                    videoView.post(new Runnable() {
                        @Override
                        public void run() {
                            videoView.setFixedSize(videoView.getWidth(), videoView.getHeight());
                            videoView.invalidate();
                            videoView.setVideoURI(Uri.parse(videoFile.getAbsolutePath()));
                            videoView.start();
                        }
                    });

                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Video starts muted, and the sound and close buttons appear only once
                            // the player is prepared. This close button hides the ad without the
                            // countdown, which the video path does not start.
                            videoView.closeAudio();
                            soundButton.setVisibility(View.VISIBLE);
                            soundButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (audioEnabled) {
                                        videoView.openAudio();
                                        // Unmuting the ad pauses PlayerManager if it is playing,
                                        // so the two sounds do not overlap.
                                        if (PlayerManager.getInstance().isPlaying()) {
                                            PlayerManager.getInstance().pause();
                                        }
                                        soundIcon.setImageResource(R.drawable.icon_sound_open);
                                    } else {
                                        videoView.closeAudio();
                                        soundIcon.setImageResource(R.drawable.icon_sound_close);
                                    }
                                    audioEnabled = !audioEnabled;
                                }
                            });

                            closeButton.setVisibility(View.VISIBLE);
                            closeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideAd();
                                }
                            });
                        }
                    });

                    videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            hideAd();
                        }
                    });

                    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            // The error text is what and extra joined by "-": what 1 and extra 5
                            // give "1-5". Returning true marks the error as handled, so
                            // MediaPlayer does not also call the completion listener.
                            reportAdError(ad.getId(), ad.getVideo_url(), "" + what + "-" + extra);
                            hideAd();
                            return true;
                        }
                    });
                    //视频的打点
                    HashMap<String, String>  map = new HashMap<>();
                    map.put("type", "show");
                    map.put("activityID", ad.getActivity_id() + "");
                    map.put("adID", ad.getId() + "");
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
                    if (!TextUtils.isEmpty(ad.getImpressionUrl())) {
                        openUrl(ad.getImpressionUrl());
                    }
                } else {
                    //视频缓存未下载完成则只展示图片
                    DownloadFileDao.deleteDownload(fileInfo.getId(), null);
                    List<FileInfo> adImageList = DownloadFileDao.queryByUrl(adImageUrl);
                    // Uses the local image path when the file is present. When only the record
                    // remains, it loads the remote URL and deletes that record; with no record, it
                    // loads the remote URL.
                    if (!ListUtil.isEmpty(adImageList)) {
                        FileInfo adImageFile = adImageList.get(0);
                        File adImageLocalFile = new File(FileUtil.getDownloadDir(), adImageFile.getFileName());
                        if (adImageLocalFile.exists()) {
                            showAdImage(adImageUrl, ad, adImageLocalFile.getAbsolutePath());
                        } else {
                            showAdImage(adImageUrl, ad, adImageUrl);
                            DownloadFileDao.deleteDownload(adImageFile.getId(), null);
                        }
                    } else {
                        showAdImage(adImageUrl, ad, adImageUrl);
                    }

                }
            } else {
                List<FileInfo> adImageList = DownloadFileDao.queryByUrl(adImageUrl);
                if (!ListUtil.isEmpty(adImageList)) {
                    FileInfo adImageFile = adImageList.get(0);
                    File adImageLocalFile = new File(FileUtil.getDownloadDir(), adImageFile.getFileName());
                    if (adImageLocalFile.exists()) {
                        showAdImage(adImageUrl, ad, adImageLocalFile.getAbsolutePath());
                    } else {
                        showAdImage(adImageUrl, ad, adImageUrl);
                        DownloadFileDao.deleteDownload(adImageFile.getId(), null);
                    }
                } else {
                    showAdImage(adImageUrl, ad, adImageUrl);
                }
            }
        } else {
            //没有视频则直接加载最新的图片
            if (TextUtils.isEmpty(adImageUrl)) {
                // With no video and no image URL, it returns before the show event below is
                // logged.
                return;
            }
            List<FileInfo> adImageList = DownloadFileDao.queryByUrl(adImageUrl);
            if (!ListUtil.isEmpty(adImageList)) {
                FileInfo adImageFile = adImageList.get(0);
                File adImageLocalFile = new File(FileUtil.getDownloadDir(), adImageFile.getFileName());
                if (adImageLocalFile.exists()) {
                    showAdImage(adImageUrl, ad, adImageLocalFile.getAbsolutePath());
                } else {
                    showAdImage(adImageUrl, ad, adImageUrl);
                    DownloadFileDao.deleteDownload(adImageFile.getId(), null);
                }
            } else {
                showAdImage(adImageUrl, ad, adImageUrl);
            }
        }

        trackEvent("pg_tabitem", "itemShow", "itemShowAD_bottom_ad",
                JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId(),
                        "id", ad.getId(), "activity_id", ad.getActivity_id(), "actionType", ad.getInteraction().getType(),
                        "imgUrl", ad.getImg(), "videoUrl", ad.getVideo_url()));
    }

    /**
     * Syncs local ad files with the server's cache list for this channel. Image and video URLs are
     * merged. Local files recorded under channel id + "bottom_" that are no longer listed are
     * deleted with their records, or all of them when the list is empty. Every listed URL is then
     * queued for download.
     */
    protected void cacheAdImages(ADData adData) {
        CacheData cacheData = adData.getCache();
        List<String> adImages = cacheData.getImages();
        if (adImages == null) {
            adImages = new ArrayList<>();
        }

        if (!ListUtil.isEmpty(cacheData.getVideos())) {
            // Video URLs join the same list, so the keep/delete test and the download loop treat
            // images and videos alike.
            adImages.addAll(cacheData.getVideos());//收集视频的url
        }

        //获取本地缓存文件列表。
        List<FileInfo> localAdImages = DownloadFileDao.queryByName(tabItem.getmNewsChannel().getId() + "bottom_");
        if (!ListUtil.isEmpty(localAdImages)) {
            if (adImages.size() == 0) {
                for (FileInfo fileInfo : localAdImages) {
                    //删除缓存下载
                    DownloadFileDao.deleteDownload(fileInfo.getId(), null);
                    File file = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                    if (file.exists()) {

                        file.delete();
                    }
                }
            } else {
                for (FileInfo fileInfo : localAdImages) {
                    // Matching is by full URL; a record whose URL is not in the current list is
                    // removed together with its file.
                    if (!adImages.contains(fileInfo.getUrl())) {
                        //删除缓存
                        DownloadFileDao.deleteDownload(fileInfo.getId(), null);
                        File file = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                        if (file.exists()) {

                            file.delete();
                        }
                    }
                }
            }
        }

        if (adImages.size() > 0) {

            for (String url : adImages) {
                // The file name is channel id + "bottom_" + the URL's last path segment: channel
                // 12 with a URL ending "/ad/pic.gif" gives "12bottom_pic.gif". A URL without "/"
                // gives index -1, so the whole URL becomes the suffix.
                int indexOfdiv = url.lastIndexOf("/");
                String newImageTitle = tabItem.getmNewsChannel().getId() + "bottom_" + url.substring(indexOfdiv + 1);
                DownloadFileDao.startDownload(NewsApplication.getAppContext(), url, newImageTitle, null);
            }
        }
    }
}
