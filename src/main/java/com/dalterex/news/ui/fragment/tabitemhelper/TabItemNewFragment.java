/*
 * Provides a base list screen for one news tab, plus a bottom advertisement that can be shown over
 * it. onCreate reads a TabItem from the arguments, initData creates a fresh PageConfig and layout
 * manager and shows the loading state, and initRecyclerView wires an XRefreshView and RecyclerView
 * to a QuickAdapter whose view types and bindings come from hooks. Pull refresh, end-of-list
 * paging and item clicks all end in overridable methods (onRefreshData, onLoadMore,
 * onItemClicked), with the LoadingFooter state guarding against repeated page loads. For the ad,
 * cacheAdImages keeps downloaded files for the channel in step with the server's list, and
 * showBottomAd picks a local video, a local image or a remote image, times the ad and reports
 * shows and clicks to analytics.
 */
package com.dalterex.news.ui.fragment.tabitemhelper;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.dalterex.news.app.NBaseFragment;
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
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.library.widget.quickadpter.BaseQuickAdapter;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.wenld.downloadutils.bean.FileInfo;

import app.upload.PlayerManager;
import download.FileUtil;
import download.DownloadFileDao;
import statelayout.ResourceIdConfig;
import statelayout.StateListener;
import recycler.PageConfig;
import util.SmsCountDownTimer;
import util.ListUtil;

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
 * 列表的基本实现
 */
public abstract class TabItemNewFragment extends NBaseFragment {
    /**
     * Switches the root between loading, content, error and empty states; showLoading,
     * startLoading, stopLoading and showLoadError all go through it, so it must exist before any
     * of them runs.
     */
    protected ResourceIdConfig loadingHelper;
    /**
     * The content adapter; the RecyclerView holds headerFooterAdapter, which wraps this one.
     */
    protected QuickAdapter adapter;
    /*内容item布局style类型*/
    protected MultiItemTypeSupport<Object> itemTypeHelper;

    /**
     * Set from the "tab_item" argument in onCreate and left null when there are no arguments;
     * initLayoutManager, initRecyclerView and the ad methods all dereference it, so the argument
     * is required.
     */
    protected TabItem tabItem;
    protected RecyclerView recyclerView;
    /**
     * Built by initLayoutManager during initData; initRecyclerView attaches it, so initData must
     * have run first.
     */
    protected RecyclerView.LayoutManager layoutManager;
    protected XRefreshView refreshView;

    /**
     * Recreated on every initData; the scroll listener reads pageSize and hasMore from it, and
     * cached items seed loadedCount.
     */
    protected PageConfig pageState;

    protected TextView tipView;

    private HeaderAndFooterRecyclerViewAdapter headerFooterAdapter = null;

    /**
     * What getLayoutId returns; a subclass can assign another layout resource to this field to
     * change it.
     */
    protected int layoutId = R.layout.fragment_tab_item_news;


    /**
     * Zero means no refresh has been recorded; this class only reads it, with a 3-second window in
     * isRefreshTooSoon and a one-hour window in setUserVisibleHint.
     */
    protected long lastRefreshTime = 0;

    /**
     * Created lazily by the first image ad and reused afterwards, so it can be null until then.
     */
    private SmsCountDownTimer adCountDownTimer;

    /**
     * None of these ad views is assigned in this class; showBottomAd, showAdImage and hideAd use
     * them directly, so they must be found first.
     */
    protected RelativeLayout adContainer;
    protected ImageView adImage;
    protected TextView skipText;
    protected FrameLayout skipLayout;
    protected FixedTextureVideoView videoView;
    protected ImageView audioToggleIcon;
    protected FrameLayout audioLayout;
    /**
     * Read and flipped only by the audio button that onPrepared installs.
     */
    protected boolean audioOn = true;

    /**
     * 刷新监听器
     */
    private XRefreshView.SimpleXRefreshListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isPullDown) {
            super.onRefresh(isPullDown);
            onRefreshData(isPullDown);
        }
    };
    /**
     * The null check is needed because the timer exists only once startAdCountdown has run.
     */
    private void cancelAdTimer(){
        if(adCountDownTimer!=null)
            adCountDownTimer.cancel();
    }
    /**
     * Shared exit for the countdown finish, skip taps, ad clicks, video completion and video
     * errors.
     */
    private void hideAd(){
        adContainer.setVisibility(View.GONE);
        if(videoView!=null){
            videoView.stopPlayback();
            videoView = null;
        }

    }
    /**
     * 底部autoLoadMore要用到
     */
    protected OnClickListener footerRetryListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(
                    activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Loading, null);
            onLoadMore();
        }
    };

    /**
     * recyclerView滑动监听器
     */
    protected EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // Scrolling at the list end fires this callback repeatedly; returning while the footer
            // shows Loading keeps one page from being requested twice.
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            // hasMore in pageState chooses between requesting the next page and showing the TheEnd
            // footer, which stops further load attempts from this branch.
            if (pageState.hasMore()) {
                RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Loading, null);
                onLoadMore();
            } else {
                RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.TheEnd, null);
            }
        }
    };

    /**
     * 子项点击监听
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            onItemClicked(view, position);
        }
    };

    /**
     * 点击重试
     */
    public void bindRetry(View retryView) {
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLoading();
            }
        });
    }

    public void retryLoading() {
        showLoading();
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    /**
     * 加载帮助
     */
    protected void initLoadingHelper() {
        // Error and empty views get the same retry binding, so a tap on either returns to the
        // loading state.
        loadingHelper = ResourceIdConfig.create(this, new StateListener() {
            @Override
            public void onErrorView(View rootview) {
                bindRetry(rootview);
            }

            @Override
            public void onEmptyView(View rootview) {
                bindRetry(rootview);
            }
        });
    }

    @Override
    protected void showLoading() {
        loadingHelper.showLoading();
    }

    protected void initRecyclerView() {
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        refreshView = (XRefreshView) findView(R.id.xrefreshview);
        // Pull-up loading is enabled on the refresh view, while auto load-more is turned off and
        // end-of-list paging is driven by scrollListener and the footer state.
        refreshView.setPullLoadEnable(true);
        recyclerView.setHasFixedSize(true);

        refreshView.setAutoRefresh(false);
        // layoutManager must already be built by initLayoutManager; a null value would leave the
        // list without a manager.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        CustomRefreshHeader header = new CustomRefreshHeader(getActivity());
        refreshView.setCustomHeaderView(header);
        CustomRefreshFoot foot = new CustomRefreshFoot(getActivity());
        refreshView.setCustomFooterView(foot);
        refreshView.setSilenceLoadMore(true);
        refreshView.setAutoLoadMore(false);
        //设置刷新完成以后，headerview固定的时间
        refreshView.setPinnedTime(1100);
        refreshView.setMoveForHorizontal(true);
        refreshView.setXRefreshViewListener(refreshListener);

        // The adapter asks this helper for both the view type and the layout: the type comes from
        // getViewTypeForItem, and the layout id comes from getViewTypeForPosition, so that hook
        // must return a layout resource id.
        itemTypeHelper = new MultiItemTypeSupport<Object>() {
            @Override
            public int getItemViewType(int position, Object itemData) {
                return getViewTypeForItem(position, itemData);
            }

            @Override
            public int getLayoutId(int position) {
                return getViewTypeForPosition(position);
            }
        };

        // Must follow the itemTypeHelper assignment, since initAdapter builds the adapter with it.
        initAdapter();

        recyclerView.addOnScrollListener(scrollListener);

        // When the tab already holds cached items, pageState starts counting from them and the
        // content is shown.
        if (!ListUtil.isEmpty(tabItem.getmDatas())) {//有缓存数据显示
            pageState.loadedCount = tabItem.getmDatas().size();
            stopLoading();
        }
    }

    /**
     * Returns the layout resource for a position, as used by itemTypeHelper.getLayoutId; the next
     * hook returns the view type for an item.
     */
    protected abstract int getViewTypeForPosition(int position);
    public abstract int getViewTypeForItem(int position, Object item);
    /**
     * Defaults to no pinned view types; the adapter's isPinnedViewType asks this method.
     */
    protected boolean isPinnedItem(int viewType) {
        return false;
    }

    /**
     * Hook for the next page; the scroll listener and footer retry call it only after setting the
     * footer to Loading.
     */
    public void onLoadMore() {

    }


    /**
     * Called with the pull direction from refreshListener, and with false from setUserVisibleHint
     * when the tab is stale.
     */
    public void onRefreshData(boolean isPullDown) {

    }

    public void startLoading() {

        loadingHelper.showLoading();
    }

    public void stopLoading() {
        loadingHelper.showContent();
    }

    public void showLoadError() {
        loadingHelper.showError();
    }

    protected void onItemClicked(View view, int position) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initData calls startLoading, which needs loadingHelper. NBaseFragment runs initData from
        // onViewCreated, so creating it before the base call keeps it ready for that call.
        initLoadingHelper();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Example: last refresh at 10,000 ms and now at 12,500 ms gives 2,500 < 3,000, so the tip is
     * shown, the spinner stops and true is returned; at 13,000 ms the gap equals 3,000 and false
     * is returned.
     */
    protected boolean isRefreshTooSoon() {
        if (System.currentTimeMillis() - lastRefreshTime < 3000) {
            showTip(getString(R.string.update_soon));
            refreshView.stopRefresh();
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before the view exists, so tabItem is ready when initData
        // reads it.
        readArguments();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabItem = (TabItem) bundle.getSerializable("tab_item");
        }
    }

    /**
     * Receives the impression URL when an ad is shown and the click URL when it is tapped; empty
     * URLs are filtered out before the call.
     */
    protected void onAdImpression(String url) {
    }
    /**
     * msg joins MediaPlayer's what and extra with a dash, e.g. what 1 and extra -1004 give
     * "1--1004".
     */
    protected void onAdError(int adId, String videoUrl, String msg) {
    }

    protected void initAdapter() {
        adapter = new QuickAdapter<Object>(getContext(), itemTypeHelper) {
            @Override
            protected void convert(QuickViewHolder helper, Object item) {
                convertItem(helper, item);
            }

            @Override
            public boolean isPinnedViewType(int viewType) {
                return isPinnedItem(viewType);
            }
        };
        // Click handling goes on the inner adapter, while the RecyclerView receives the wrapper.
        headerFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(headerFooterAdapter);

    }
    protected void convertItem(QuickViewHolder helper, Object item) {

    }

    @Override
    protected void initData() {
        super.initData();
        // A new PageConfig on each call resets paging, and initLayoutManager reads tabItem, which
        // onCreate has already set.
        pageState = new PageConfig();
        initLayoutManager();
        startLoading();
    }

    /**
     * Starts from a vertical list; style 2 swaps in a grid with mColumns columns (e.g. mColumns 3
     * gives three columns), and a null style or any other value keeps the vertical list.
     */
    protected void initLayoutManager() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        if (tabItem.getRecyclerViewStyle() != null) {
            switch (tabItem.getRecyclerViewStyle().mLayoutManager) {
                case 1:
                    layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                    break;
                case 2:
                    layoutManager = new GridLayoutManager(getContext(), tabItem.getRecyclerViewStyle().mColumns);
                    break;
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tipView = (TextView) findView(R.id.tip_view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a tab last refreshed 3,700,000 ms ago exceeds 3,600,000 ms (one hour), so
        // becoming visible triggers onRefreshData(false); a tab with lastRefreshTime 0 is never
        // auto-refreshed here.
        if (isVisibleToUser && lastRefreshTime != 0 && System.currentTimeMillis() - lastRefreshTime > 60 * 60 * 1000) {
            onRefreshData(false);
        }
    }

    /**
     * Video URLs are merged into the image list, so both kinds are handled as one set of files for
     * this channel.
     */
    protected void cacheAdImages(ADData ads) {
        CacheData cacheData = ads.getCache();
        List<String> images = cacheData.getImages();
        if(images==null){
            images = new ArrayList<>();
        }
        if(!ListUtil.isEmpty(cacheData.getVideos())){
            images.addAll(cacheData.getVideos());
        }

        String prefix;
        // All of the channel's bottom-ad files share the prefix channelId + "bottom_", which is
        // both the lookup key here and the name prefix for new downloads.
        List<FileInfo> oldImages = DownloadFileDao.queryByPrefix((prefix = tabItem.getmNewsChannel().getId() + "bottom_"));
        if (!ListUtil.isEmpty(oldImages)) {
            // An empty server list removes every stored record and file under the prefix;
            // otherwise only entries whose URL is no longer listed are removed.
            if(images.size()==0){
                for (FileInfo fileInfo : oldImages) {
                    // del file record
                    DownloadFileDao.delete(fileInfo.getId(), null);
                    // del file
                    File img = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                    if (img.exists()) {
                        img.delete();
                    }
                }
            }else{
                for (FileInfo fileInfo : oldImages) {
                    if (!images.contains(fileInfo.getUrl())) {
                        // del file record
                        DownloadFileDao.delete(fileInfo.getId(), null);
                        // del file
                        File img = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                        if (img.exists()) {
                            img.delete();
                        }
                    }
                }
            }

        }
        // Each listed URL is passed to the downloader; the stale-entry cleanup above has already
        // run.
        if(images.size()>0){
            for (String imgUrl : images) {
                // Names the file by prefix plus the last path segment, e.g. channel 12 and
                // ".../ad/b.jpg" give "12bottom_b.jpg"; with no slash lastIndexOf is -1, so the
                // whole URL is used.
                int sep = imgUrl.lastIndexOf("/");
                final String img_name = prefix + imgUrl.substring(sep + 1);
                DownloadFileDao.download(NewsApplication.getContext(), imgUrl, img_name, null);
            }
        }

    }
    /**
     * imgUrl decides GIF versus still image by its ".gif" ending, while img is what Glide actually
     * loads, either a local file path or the same remote URL.
     */
    private void showAdImage(String imgUrl, CommonAD ad, String img) {
        startAdCountdown();
        adImage.setVisibility(View.VISIBLE);

        // RESOURCE makes Glide keep the decoded resource on disk rather than the original data.
        BaseRequestOptions mRequestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);


        if (imgUrl.endsWith(".gif")) {//显示gif
            Glide.with(getActivity())
                    .asGif()
                    .load(img)
                    .apply(mRequestOptions)
                    .into(adImage);
        } else {//显示图片
            Glide.with(getActivity())
                    .load(img)
                    .apply(mRequestOptions)
                    .into(adImage);
        }
        // A show event is sent to analytics each time an image ad is displayed, followed by the
        // impression hook.
        HashMap<String, String> userAdPv = new HashMap<>();
        userAdPv.put("type", "show");
        userAdPv.put("activityID", ad.getActivity_id() + "");
        userAdPv.put("adID", ad.getId() + "");
        MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", userAdPv);
        if (!TextUtils.isEmpty(ad.getImpressionUrl())) {
            onAdImpression(ad.getImpressionUrl());
        }
    }

    /**
     * Cancel before start restarts the 6-second countdown if an ad is shown again while one is
     * running.
     */
    private void startAdCountdown(){
        if (adCountDownTimer == null) {
            adCountDownTimer = new SmsCountDownTimer(6000, 1000, skipText, "关闭广告 ");
            adCountDownTimer.setFinishListener(new SmsCountDownTimer.FinishListener() {
                @Override
                public void onFinish() {
                    hideAd();
                }
            });
        }

        adCountDownTimer.cancel();
        adCountDownTimer.start();
        skipLayout.setVisibility(View.VISIBLE);
        skipLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling first keeps the timer's onFinish from calling hideAd a second time.
                cancelAdTimer();
                hideAd();
            }
        });
    }

    protected void showTip(final String tip) {
        // The tip shows only while tipView is hidden, so calls that arrive while it is visible are
        // dropped.
        if (tipView.getVisibility() != View.VISIBLE) {
            //延迟执行
            Observable.just("")
                    .delay(1200, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            tipView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.down_in));
                            tipView.setVisibility(View.VISIBLE);
                            tipView.setText(tip);
                        }
                    })
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            tipView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.up_out));
                            tipView.setVisibility(View.GONE);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }
    /**
     * Chooses the ad's media in order: a downloaded video whose file exists, then a downloaded
     * image whose file exists, then the remote image URL. Missing files have their download
     * records deleted. With no video URL and an empty image URL it returns early, so the itemShow
     * event at the end is skipped only in that case.
     */
    protected void showBottomAd(final CommonAD ad){
        String imgUrl = ad.getImg();
        adContainer.setVisibility(View.VISIBLE);

        // A tap always reports the click and closes the ad; navigation and the tab click event
        // happen only when the ad has a target URL.
        adContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(ad.getClickUrl())) {
                    onAdImpression(ad.getClickUrl());
                }
                HashMap<String, String> userAdClick = new HashMap<>();
                userAdClick.put("type", "click");
                userAdClick.put("activityID", ad.getActivity_id() + "");
                userAdClick.put("adID", ad.getId() + "");
                MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", userAdClick);
                if (!TextUtils.isEmpty(ad.getUrl())) {
                    activityRef.get().GOTOAD(ad);

                    trackEvent("pg_tabitem", "click", "clickAD_bottom",
                            JsonUtil.getJsonStr(
                                    "channelName", tabItem.getmNewsChannel().getName(),
                                    "channelid", tabItem.getmNewsChannel().getId(),
                                    "id", ad.getId(),
                                    "activity_id", ad.getActivity_id(),
                                    "actionType", ad.getInteraction().getType(),
                                    "imgUrl", ad.getImg(),
                                    "videoUrl", ad.getVideo_url()));
                }
                hideAd();
            }

        });
        if(!TextUtils.isEmpty(ad.getVideo_url())){
            List<FileInfo> video = DownloadFileDao.queryByUrl(ad.getVideo_url());
            if(!ListUtil.isEmpty(video)){
                final FileInfo fileInfo = video.get(0);
                final File img = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                if(img!=null&&img.exists()){
                    //video 文件已经下载完成
                    adImage.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    // Posting waits until the view is laid out, so getWidth and getHeight return
                    // its real size for setFixedSize.
                    videoView.post(new Runnable() {
                        @Override
                        public void run() {
                            videoView.setFixedSize(videoView.getWidth(),videoView.getHeight());
                            videoView.invalidate();
                            videoView.setVideoURI(Uri.parse(img.getAbsolutePath()));
                            videoView.start();
                        }
                    });

                    // The video always starts muted. audioOn starts as true while the sound is
                    // off, so the first tap turns sound on and pauses PlayerManager playback
                    // so the two do not overlap. Each tap flips the flag.
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            videoView.closeAudio();

                            audioLayout.setVisibility(View.VISIBLE);
                            audioLayout.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(audioOn){
                                        videoView.openAudio();
                                        if(PlayerManager.getInstance().isPlaying()){
                                            PlayerManager.getInstance().pause();
                                        }
                                        audioToggleIcon.setImageResource(R.mipmap.ic_audio_on);
                                    }else{
                                        videoView.closeAudio();
                                        audioToggleIcon.setImageResource(R.mipmap.ic_audio_off);
                                    }

                                    audioOn = !audioOn;
                                }
                            });
                            // The video path starts no countdown; the ad stays until the video
                            // completes, fails or is skipped.
                            skipLayout.setVisibility(View.VISIBLE);
                            skipLayout.setOnClickListener(new OnClickListener() {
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
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {

                            onAdError(ad.getId(),ad.getVideo_url(),what+"-"+extra);
                            hideAd();
                            return true;
                        }
                    });
                    // The show event and impression are sent when playback is scheduled, before
                    // the video has prepared.
                    HashMap<String, String> userAdPv = new HashMap<>();
                    userAdPv.put("type", "show");
                    userAdPv.put("activityID", ad.getActivity_id() + "");
                    userAdPv.put("adID", ad.getId() + "");
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", userAdPv);
                    if (!TextUtils.isEmpty(ad.getImpressionUrl())) {
                        onAdImpression(ad.getImpressionUrl());
                    }
                }else{
                    //video 文件不存在，删除下载记录后显示图片
                    DownloadFileDao.delete(fileInfo.getId(), null);
                    List<FileInfo> imageInfo = DownloadFileDao.queryByUrl(imgUrl);
                    if(!ListUtil.isEmpty(imageInfo)){
                        final FileInfo image = imageInfo.get(0);
                        File imageFile = new File(FileUtil.getDownloadDir(), image.getFileName());
                        if(imageFile.exists()){
                            showAdImage(imgUrl,ad,imageFile.getAbsolutePath());
                        }else{
                            //image 文件下载失败
                            showAdImage(imgUrl,ad,imgUrl);
                            DownloadFileDao.delete(image.getId(), null);
                        }
                    }else{
                        //显示网络图片
                        showAdImage(imgUrl,ad,imgUrl);
                    }
                }
            }else{
                // A video URL with no download record falls back to the same image lookup used for
                // ads without video.
                List<FileInfo> imageInfo = DownloadFileDao.queryByUrl(imgUrl);
                if(!ListUtil.isEmpty(imageInfo)){
                    final FileInfo image = imageInfo.get(0);
                    File img = new File(FileUtil.getDownloadDir(), image.getFileName());
                    if(img!=null&&img.exists()){
                        showAdImage(imgUrl,ad,img.getAbsolutePath());
                    }else{
                        //image 文件下载失败
                        showAdImage(imgUrl,ad,imgUrl);
                        DownloadFileDao.delete(image.getId(), null);
                    }
                }else{
                    //显示网络图片
                    showAdImage(imgUrl,ad,imgUrl);
                }

            }

        }else{
            // Without a video URL an empty image URL means nothing can be shown.
            if(TextUtils.isEmpty(imgUrl)){
                return;
            }
            List<FileInfo> imageInfo = DownloadFileDao.queryByUrl(imgUrl);
            if(!ListUtil.isEmpty(imageInfo)){
                final FileInfo image = imageInfo.get(0);
                File img = new File(FileUtil.getDownloadDir(), image.getFileName());
                if(img!=null&&img.exists()){
                    showAdImage(imgUrl,ad,img.getAbsolutePath());
                }else{
                    //image 文件下载失败
                    showAdImage(imgUrl,ad,imgUrl);
                    DownloadFileDao.delete(image.getId(), null);
                }
            }else{
                //显示网络图片
                showAdImage(imgUrl,ad,imgUrl);
            }

        }

        // Reached after any of the media branches, so a shown bottom ad is tracked once per call,
        // whichever source was used.
        trackEvent("pg_tabitem", "itemShow", "itemShow" + "AD_bottom_ad",
                JsonUtil.getJsonStr(
                        "channelName", tabItem.getmNewsChannel().getName(),
                        "channelid", tabItem.getmNewsChannel().getId(),
                        "id", ad.getId(),
                        "activity_id", ad.getActivity_id(),
                        "actionType", ad.getInteraction().getType(),
                        "imgUrl", ad.getImg(),
                        "videoUrl", ad.getVideo_url()));
    }
}
