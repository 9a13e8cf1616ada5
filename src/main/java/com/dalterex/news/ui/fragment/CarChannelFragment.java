/*
 * Runs a car news channel tab with a header row of plate and sub plate tabs, an optional carousel
 * of banner news mixed with ads, and a news list shown either as grouped modules or as flat rows,
 * plus a bottom ad that can play a cached video. loadData and onRefreshing ask PlateNewsPresenter
 * for plates and banners, and its callbacks fill the adapter. Each plate load chains into a news
 * load for the current selection, and each banner result chains into a carousel ad request. The
 * fields page, selectedPlate and selectedSubPlate are shared by tab clicks, paging and every
 * presenter call, and each selection change resets page to 1 before loading. Bottom ad files are
 * cached on disk under a channel-specific name prefix and reused the next time a bottom ad is
 * shown.
 */
package com.dalterex.news.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import contract.PlateNewsView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalterex.news.R;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.adapter.BannerAdapter;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CacheData;
import com.dalterex.news.common.bean.CityPlate;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.News;
import com.dalterex.news.common.bean.PlateNews;
import com.dalterex.news.common.bean.PlateNewsModule;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.tool.YoumengAdCollection;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.zhcustom.videoplayer.FixedTextureVideoView;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.activity.TopicNewsDetailActivity;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.NewTabItemFragment;
import com.dalterex.news.ui.fragment.tabitemhelper.NewsTabItemFragment;
import com.library.thrift.api.service.thrift.gen.AD_TYPE;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.quickadpter.QuickViewHolder;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.wenld.downloadutils.bean.FileInfo;

import util.ListUtil;
import util.NetworkUtil;
import util.SmsCountDownTimer;

import bus.RxBus;
import download.DownloadFileDao;
import download.FileUtil;
import presenter.PlateNewsPresenter;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import appstate.AppForegroundUtils;
import toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import manager.AdShowRecorder;
import app.upload.PlayerManager;

/**
 * Serves as the PlateNewsView for its presenter, so the presenter's results arrive through the
 * on...Loaded callbacks below, and as the channel change listener that mutes the bottom ad video
 * when another channel is picked.
 */
public class CarChannelFragment extends NewTabItemFragment implements PlateNewsView, NewsTabItemFragment.ChannelChangeListener {
    /**
     * Next page to request. It is reset to 1 on every reload or selection change and advanced in
     * onPlateNewsLoaded only after a successful, non-empty page.
     */
    private int page = 1;
    /**
     * Registered as soon as the instance is built, before initData subscribes to it, and
     * unregistered in onDestroy. Each event rereads the interest label setting and redraws the
     * list.
     */
    private Observable<Boolean> reloadObservable = RxBus.get().register("reload_new_news", Boolean.class);
    private boolean showInterestLabel = true;
    private Observable<String> clickTabObservable;
    private PlateNewsPresenter presenter;
    private View bannerLayout;
    private XBanner banner;
    /**
     * Banner news from the last banner load only. onAdLoaded copies it and splices carousel ads
     * into the copy, so this list itself never holds ads.
     */
    private List<BannerNews> bannerList;
    private List<News> newsList;
    /**
     * Close countdown for the bottom image ad. showAdCloseTimer creates it once and restarts it
     * for each image shown.
     */
    private SmsCountDownTimer adTimer;
    /**
     * The three header views below stay null until convertItem binds the String header item and
     * stores them.
     */
    private LinearLayout plateContainer;
    private LinearLayout subPlateContainer;
    private HorizontalScrollView plateScroll;
    /**
     * Index into cityPlates, where 0 is the synthetic "全部" plate added by onPlatesLoaded. It is
     * not reset on refresh.
     */
    private int selectedPlate = 0;
    /**
     * Index into the selected plate's sub plate list after "全部" has been put at index 0, so 0
     * stands for the whole plate.
     */
    private int selectedSubPlate = 0;
    private List<CityPlate> cityPlates = new ArrayList<>();
    /**
     * Tab views in the order they were added. Each carries its index as its tag, which the click
     * handlers and the restyling loops read back.
     */
    private List<View> plateViews = new ArrayList<>();
    private List<View> subPlateViews = new ArrayList<>();

    /**
     * Builds a Video from a plate news item and opens the vertical player at position 0 with video
     * channel -1. The shared PlayerManager is paused afterwards so its playback does not run under
     * the new screen. A null item does nothing.
     */
    private void openVideoNews(PlateNews bannerNews) {
        if (bannerNews == null) return;
        Video video = new Video();
        // The long object id is narrowed to int for the Video.
        video.setId((int) bannerNews.getObj_id());
        video.setUrl(bannerNews.getVideo_url());
        video.setWidth(bannerNews.getWidth());
        video.setHeight(bannerNews.getHeight());
        video.setTitle(bannerNews.getTitle());
        video.setOrigin(bannerNews.getOrign());
        video.setImg_thum_url(bannerNews.getImg_url());
        Intent intent = new Intent(activityRef.get(), TikTok2Activity.class);
        intent.putExtra("video", video);
        intent.putExtra("from", "头条");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);
        if (PlayerManager.getInstance().isPlaying())
            PlayerManager.getInstance().pause();
    }

    /**
     * Works like openVideoNews but for a carousel banner: the video address comes from getUrl, the
     * thumbnail from getThumbnail, and the "from" extra marks the carousel as the source.
     * onBannerClicked calls it only for object type 4.
     */
    private void openBannerVideo(BannerNews bannerNews) {
        Video video = new Video();
        video.setId((int) bannerNews.getObj_id());
        video.setUrl(bannerNews.getUrl());
        video.setWidth(bannerNews.getWidth());
        video.setHeight(bannerNews.getHeight());
        video.setTitle(bannerNews.getTitle());
        video.setOrigin(bannerNews.getOrigin());
        video.setImg_thum_url(bannerNews.getThumbnail());
        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
        intent.putExtra("video", video);
        intent.putExtra("from", "头条_推荐轮播");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);
        if (PlayerManager.getInstance().isPlaying())
            PlayerManager.getInstance().pause();
    }

    /**
     * Installs or removes the carousel header. A non-empty list shows content, reuses one inflated
     * banner layout and rebinds it. An empty or null list only removes the header, and only if the
     * layout was inflated before. The refresh spinner is stopped in both cases.
     */
    private void showBanners(List list) {
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(list)) {
            showContent();
            if (bannerLayout == null) {
                bannerLayout = View.inflate(getContext(), R.layout.item_banner, null);
            }
            // The old header is removed first so that repeated calls leave a single carousel
            // header.
            RecyclerViewUtils.removeHeaderView(recyclerView);
            // Android does not allow a view that still has a parent to be added elsewhere and
            // throws if it is, so the reused layout is detached first.
            if (bannerLayout.getParent() != null) {
                ((ViewGroup) bannerLayout.getParent()).removeView(bannerLayout);
            }
            RecyclerViewUtils.setHeaderView(recyclerView, bannerLayout);
            bindBanner(list);
        } else {
            if (bannerLayout != null)
                RecyclerViewUtils.removeHeaderView(recyclerView);
        }
    }

    /**
     * Points selectedPlate and selectedSubPlate at the plate and sub plate named by a module
     * header, matching plate names with equals. If no plate matches, both indices keep their old
     * values. Example: sub plates ["x","y"] become ["全部","x","y"], then subPlate "y" selects 2,
     * while "z" or null gives indexOf -1 and falls back to 0.
     */
    private void selectPlate(String plate, String subPlate) {
        int i, size = cityPlates.size();
        for (i = 0; i < size; i++) {
            CityPlate cityPlate = cityPlates.get(i);
            if (cityPlate.getPlate().equals(plate)) {
                selectedPlate = i;
                List<String> sub = cityPlate.getSubPlate();
                if (!ListUtil.isEmpty(sub)) {
                    // The first-element check keeps repeated calls from inserting a second "全部"
                    // into the same list. onPlateSelected, buildPlateTabs and onPlatesLoaded make
                    // the same check.
                    if (!sub.get(0).equals("全部"))
                        sub.add(0, "全部");
                    // an unknown sub plate falls back to "全部"
                    selectedSubPlate = Math.max(sub.indexOf(subPlate), 0);
                } else {
                    // With no sub plates, index 0 is kept and every news load passes null as the
                    // sub plate.
                    selectedSubPlate = 0;
                }
                break;
            }
        }
    }

    /**
     * Wires the banner's click, image loading and page-change listeners to one mixed list of
     * BannerNews and CommonAD. The listeners index into that list by position, so it has to be the
     * same list that bindBanner passes to setBannerData.
     */
    private void setupBanner(final List list) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The map is filled with channel and position, but only the ad branch sends it,
                // after adding the type, activity id and ad id.
                HashMap hashMap = new HashMap<>();
                hashMap.put("channel_id", tabItem.getmNewsChannel().getId());
                hashMap.put("position", position + "");
                // A banner news tap is routed by object type through onBannerClicked. An ad tap
                // reports its click URL when present, logs an AD_CALLBACK click, records the ad
                // click, opens the ad through the activity and tracks the event.
                if (list.get(position) instanceof BannerNews) {
                    BannerNews news = (BannerNews) list.get(position);
                    onBannerClicked(news);
                } else if (list.get(position) instanceof CommonAD) {
                    CommonAD commonAD = (CommonAD) list.get(position);
                    if (!TextUtils.isEmpty(commonAD.getClickUrl())) {
                        presenter.reportUrl(commonAD.getClickUrl());
                    }
                    hashMap.put("type", "click");
                    hashMap.put("activityID", "" + commonAD.getActivity_id());
                    hashMap.put("adID", "" + commonAD.getId());
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", hashMap);
                    YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, commonAD.getUrl(), getContext(), "tuijian_lunbo");
                    activityRef.get().GOTOAD(commonAD);
                    trackEvent("pg_tabitem", "click", "clickAD_top_carousel", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid"
                            , tabItem.getmNewsChannel().getId(), "id", commonAD.getId(), "activity_id", commonAD.getActivity_id(), "actionType"
                            , commonAD.getInteraction().getType(), "type", commonAD.getType(), "toUrl", commonAD.getUrl()));
                }
            }
        });
        banner.loadImage(new BannerAdapter(getActivity()));
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Ad shows are counted only while the app is in the foreground, so auto-play in
                // the background reports nothing. Banner news pages send no show event here, only
                // ads do.
                if(AppForegroundUtils.isForeground(getActivity())) {
                    if (list.get(i) instanceof CommonAD) {
                        CommonAD commonAD = (CommonAD) list.get(i);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("type", "show");
                        hashMap.put("activityID", "" + commonAD.getActivity_id());
                        hashMap.put("adID", "" + commonAD.getId());
                        MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", hashMap);
                        if (!TextUtils.isEmpty(commonAD.getImpressionUrl())) {
                            presenter.reportUrl(commonAD.getImpressionUrl());
                        }
                        trackEvent("pg_tabitem", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid"
                                , tabItem.getmNewsChannel().getId(), "id"
                                , commonAD.getId(), "activity_id", commonAD.getActivity_id(), "actionType", commonAD.getInteraction().getType()
                                , "imgUrl", commonAD.getImg(), "videoUrl", commonAD.getVideo_url()));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onPositionChanged(int position) {

    }

    /**
     * Runs after selectedPlate changes. It logs a channel click, restyles every plate tab by
     * comparing its tag with selectedPlate, rebuilds the sub plate row for the new plate, then
     * loads the current page as a refresh. Callers set page to 1 first, and the tab click also
     * resets selectedSubPlate to 0.
     */
    private void onPlateSelected() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("channel_id", "" + tabItem.getmNewsChannel().getId());
        MobclickAgent.onEvent(getActivity(), "channel_item_click", hashMap);
        TextView plate;
        int i, size = plateViews.size();
        for (i = 0; i < size; i++) {
            plate = (TextView) plateViews.get(i);
            if (selectedPlate == (int) plate.getTag()) {
                plate.setBackgroundResource(R.drawable.corners_plate_small_yellow_bg);
            } else {
                plate.setBackground(null);
            }
            plate.setTextColor(Color.parseColor(selectedPlate == (int) plate.getTag() ? "#0080AB" : "#818B9A"));
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The old sub plate row is cleared so that tabs of the previous plate do not remain.
        if (subPlateContainer.getChildCount() > 0) {
            subPlateContainer.removeAllViews();
        }
        List<String> subPlates = cityPlates.get(selectedPlate).getSubPlate();
        if (!ListUtil.isEmpty(subPlates)) {
            if (!subPlates.get(0).equals("全部"))
                subPlates.add(0, "全部");
            // Each sub plate tab stores its index j as its tag. A tap on it resets page and
            // reloads through onSubPlateSelected.
            for (int j = 0; j < subPlates.size(); j++) {
                View itemView = inflater.inflate(R.layout.item_plate, null, false);
                TextView subPlate = (TextView) itemView.findViewById(R.id.plate_title);
                subPlate.setText(subPlates.get(j));
                if (selectedSubPlate == j) {
                    itemView.setBackgroundResource(R.drawable.corners_small_blue_bg);
                } else {
                    itemView.setBackground(null);
                }
                subPlate.setTextColor(selectedSubPlate == j ? Color.parseColor("#0080AB") : Color.parseColor("#ACB6C3"));
                itemView.setTag(j);
                subPlateViews.add(itemView);
                subPlateContainer.addView(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedSubPlate = (int) v.getTag();
                        page = 1;
                        onSubPlateSelected();
                    }
                });
            }
        }
        // The sub plate argument is null when the plate has no sub plates. Otherwise it is the
        // selected name, which is "全部" when selectedSubPlate is 0.
        presenter.loadPlateNews(page, cityPlates.get(selectedPlate).getPlate()
                , ListUtil.isEmpty(cityPlates.get(selectedPlate).getSubPlate()) ? null : cityPlates.get(selectedPlate).getSubPlate().get(selectedSubPlate), true);
    }

    /**
     * Restyles the sub plate tabs by their tags and reloads news for the current plate and sub
     * plate. The plate tabs are left as they are.
     */
    private void onSubPlateSelected() {
        TextView subPlate;
        int i, size = subPlateViews.size();
        for (i = 0; i < size; i++) {
            subPlate = (TextView) subPlateViews.get(i);
            if (selectedSubPlate == (int) subPlate.getTag()) {
                subPlate.setBackgroundResource(R.drawable.corners_small_blue_bg);
            } else {
                subPlate.setBackground(null);
            }
            subPlate.setTextColor(Color.parseColor(selectedSubPlate == (int) subPlate.getTag() ? "#0080AB" : "#ACB6C3"));
        }
        presenter.loadPlateNews(page, cityPlates.get(selectedPlate).getPlate()
                , ListUtil.isEmpty(cityPlates.get(selectedPlate).getSubPlate()) ? null : cityPlates.get(selectedPlate).getSubPlate().get(selectedSubPlate), true);
    }

    /**
     * Picks one of the two XBanner views in the shared layout: the single one for exactly one
     * item, the three-style one otherwise, and hides the other. Height is 40% of the screen width
     * minus 24 dp. For example, at 1080 px wide with dp2px returning 72, the height is (1080 − 72)
     * × 0.4 = 403.2, cast to 403. Auto-play is on only for more than one item.
     */
    private void bindBanner(List list) {
        if (list.size() == 1) {
            banner = (XBanner) bannerLayout.findViewById(R.id.banner_single);
            bannerLayout.findViewById(R.id.banner_three).setVisibility(View.GONE);
        } else {
            banner = (XBanner) bannerLayout.findViewById(R.id.banner_three);
            bannerLayout.findViewById(R.id.banner_single).setVisibility(View.GONE);
        }
        banner.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        params.height = (int) ((getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24)) * 0.4);
        banner.setLayoutParams(params);
        banner.setAutoPlayAble(list.size() > 1);
        // setupBanner runs before the data is set, and the item layout picked below matches the
        // banner view picked above.
        setupBanner(list);
        if (list.size() == 1) {
            banner.setBannerData(R.layout.xbanner_single, list);
        } else {
            banner.setBannerData(R.layout.xbanner_three, list);
        }
    }

    /**
     * Shows the bottom image ad. It starts the close countdown, loads the image with Glide caching
     * the decoded resource on disk, then logs a show event and reports the impression URL. data is
     * the ad's own image address and only decides GIF decoding through its ".gif" ending. url is
     * what is actually loaded: a local cached path or the same remote address.
     */
    private void loadAdImage(String data, CommonAD commonAD, String url) {
        showAdCloseTimer();
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        if (data != null && data.endsWith(".gif")) {
            Glide.with(getActivity()).asGif().load(url).apply(options).into(adImage);
        } else {
            Glide.with(getActivity()).load(url).apply(options).into(adImage);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", "show");
        hashMap.put("activityID", "" + commonAD.getActivity_id());
        hashMap.put("adID", "" + commonAD.getId());
        MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", hashMap);
        if (!TextUtils.isEmpty(commonAD.getImpressionUrl())) {
            presenter.reportUrl(commonAD.getImpressionUrl());
        }
    }

    /**
     * Creates the countdown once (6000 ms total in 1000 ms steps, writing into closeAdText), and
     * its finish hides the ad. Cancelling before start restarts it from the full time if an
     * earlier countdown is running.
     */
    private void showAdCloseTimer() {
        if (adTimer == null) {
            adTimer = new SmsCountDownTimer(6000, 1000, closeAdText, "关闭广告 ");
            adTimer.setOnFinishListener(new SmsCountDownTimer.OnFinishListener() {
                @Override
                public void onFinish() {
                    hideAd();
                }
            });
        }
        adTimer.cancel();
        adTimer.start();
        closeAdLayout.setVisibility(View.VISIBLE);
        closeAdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown is cancelled before hiding so that its later finish does not call
                // hideAd a second time.
                cancelAdTimer();
                hideAd();
            }
        });
    }

    /**
     * Does nothing while the fragment is not attached. Otherwise it resets paging and requests
     * plates and banners. News then follow from onPlatesLoaded, and carousel ads follow from the
     * banner callbacks. needShowLoading is not read.
     */
    public void loadData(boolean needShowLoading) {
        if (!isAdded()) {
            return;
        }
        page = 1;
        presenter.loadPlates();
        presenter.loadBanners(tabItem.getmNewsChannel().getId());
    }

    /**
     * Rebuilds both tab rows from cityPlates each time the header item is bound. Each plate tab
     * stores its index as its tag, and a tap on it resets page and sub plate before
     * onPlateSelected. The sub plate row is built for the current selection, with "全部" ensured at
     * index 0.
     */
    private void buildPlateTabs() {
        if (plateContainer.getChildCount() > 0) {
            plateContainer.removeAllViews();
        }
        if (subPlateContainer.getChildCount() > 0) {
            subPlateContainer.removeAllViews();
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        TextView plate;
        int i, size;
        size = cityPlates.size();
        for (i = 0; i < size; i++) {
            View itemView = inflater.inflate(R.layout.plate_item, null, false);
            plate = (TextView) itemView.findViewById(R.id.plate_title);
            plate.setText(cityPlates.get(i).getPlate());
            if (selectedPlate == i) {
                itemView.setBackgroundResource(R.drawable.corners_plate_small_yellow_bg);
            } else {
                itemView.setBackground(null);
            }
            plate.setTextColor(Color.parseColor(selectedPlate == i ? "#0080AB" : "#818B9A"));
            itemView.setTag(i);
            plateViews.add(itemView);
            plateContainer.addView(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPlate = (int) v.getTag();
                    page = 1;
                    selectedSubPlate = 0;
                    onPlateSelected();
                }
            });
        }
        // cityPlates.get(selectedPlate) needs a non-empty list. onPlatesLoaded adds the header
        // item only after filling cityPlates, which meets this.
        List<String> subPlates = cityPlates.get(selectedPlate).getSubPlate();
        if (!ListUtil.isEmpty(subPlates)) {
            if (!subPlates.get(0).equals("全部"))
                subPlates.add(0, "全部");
            for (int j = 0; j < subPlates.size(); j++) {
                View itemView = inflater.inflate(R.layout.item_plate, null, false);
                TextView subPlate = (TextView) itemView.findViewById(R.id.plate_title);
                subPlate.setText(subPlates.get(j));
                if (selectedSubPlate == j) {
                    itemView.setBackgroundResource(R.drawable.corners_small_blue_bg);
                } else {
                    itemView.setBackground(null);
                }
                subPlate.setTextColor(selectedSubPlate == j ? Color.parseColor("#0080AB") : Color.parseColor("#ACB6C3"));
                itemView.setTag(j);
                subPlateViews.add(itemView);
                subPlateContainer.addView(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedSubPlate = (int) v.getTag();
                        page = 1;
                        onSubPlateSelected();
                    }
                });
            }
        }
    }

    /**
     * Requests the current page, which the previous success already advanced, as an append rather
     * than a refresh. It is skipped before any plates have loaded.
     */
    @Override
    public void loadMoreData() {
        if (!cityPlates.isEmpty()) {
            presenter.loadPlateNews(page, cityPlates.get(selectedPlate).getPlate()
                    , ListUtil.isEmpty(cityPlates.get(selectedPlate).getSubPlate()) ? null : cityPlates.get(selectedPlate).getSubPlate().get(selectedSubPlate), false);
        }
    }

    private void cancelAdTimer() {
        if (adTimer != null)
            adTimer.cancel();
    }
    /**
     * Collects the adapter's News items into newsList only when it is null or empty. Once filled,
     * later reload events do not rebuild it.
     */
    private void refreshNewsList() {
        if (newsList == null || ListUtil.isEmpty(newsList)) {
            newsList = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getItem(i) instanceof News) {
                    newsList.add((News) adapter.getItem(i));
                }
            }
        }
    }

    /**
     * When isNews is true, opens the news detail with the id and the flag. When it is false, opens
     * the topic news detail with the id only.
     */
    private void openNews(long newsId, boolean isNews) {
        Bundle bundle = new Bundle();
        if (isNews) {
            bundle.putLong("newsId", newsId);
            bundle.putBoolean("isNews", isNews);
            activityRef.get().GOTO(NewsDetailActivity.class, bundle);
        } else {
            bundle.putLong("newsId", newsId);
            activityRef.get().GOTO(TopicNewsDetailActivity.class, bundle);
        }
    }
    /**
     * Routes by object type: 1 opens the news detail, 2 the topic, 3 the morning news detail, 4
     * the vertical video player, and 5 a web view with the live URL, title, description and an
     * optional share image. Any other type opens nothing, but the tap is still tracked, with
     * isMorning true only for type 3.
     */
    private void onBannerClicked(BannerNews news) {
        Bundle bundle = new Bundle();
        switch (news.getObj_type()) {
            case 1:
                bundle.putLong("newsId", news.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(NewsDetailActivity.class, bundle);
                break;
            case 2:
                bundle.putLong("topicId", news.getObj_id());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            case 3:
                bundle.putLong("newsId", news.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
                break;
            case 4:
                openBannerVideo(news);
                break;
            case 5: {
                bundle.putString("titleText", news.getTitle());
                bundle.putString("webUrl", news.getLive_url());
                bundle.putString("web_desc", news.getContent());
                if(!TextUtils.isEmpty(news.getShare_img_url())) {
                    bundle.putString("webShare", news.getShare_img_url());
                }
                activityRef.get().GOTO(WebViewActivity.class, bundle);
                break;
            }

        }
        trackEvent("pg_news", "click", "click_top_carousel", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid"
                , tabItem.getmNewsChannel().getId(), "newsid",
                news.getObj_id(), "news_skip", news.getObj_type(), "isMorning", news.getObj_type() == 3 ? true : false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both RxBus subjects are released here: reload_new_news from the field initializer and
        // click_other_tab from initData.
        RxBus.get().unregister("reload_new_news", reloadObservable);
        RxBus.get().unregister("click_other_tab", clickTabObservable);
    }

    /**
     * After the base handling, shows the empty view when the adapter holds no items, then stops
     * the refresh spinner.
     */
    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
        if (adapter.getItemCount() <= 0)
            showEmptyView();
        refreshView.stopRefresh();
    }

    /**
     * Only dismisses the loading indicator. The status is not read.
     */
    @Override
    public void onLoadFailure(FeStatus feStatus) {
        dismissLoading();
    }

    /**
     * If the bottom video ad is showing with its sound on (audioOn false), mutes it and flips the
     * flag back, so the ad does not stay audible after leaving the screen. The click_other_tab
     * handler and onChannelSelected repeat the same block.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null && audioLayout != null && audioLayout.getVisibility() == View.VISIBLE && !audioOn) {
            videoView.closeAudio();
            audioIcon.setImageResource(R.drawable.icon_video_audio_close);
            audioOn = !audioOn;
        }
    }

    /**
     * Handles a missing network before a load: shows a toast, stops the spinner, resets the footer
     * to normal, shows the empty view if nothing is listed and dismisses loading. When connected
     * it does nothing.
     */
    @Override
    public void onPreLoad() {
        if (!NetworkUtil.isConnected(getContext())) {
            ToastUtil.showResId(R.string.net_work_bad);
            refreshView.stopRefresh();
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            if (adapter.getItemCount() <= 0)
                showEmptyView();
            dismissLoading();
        }
    }

    /**
     * Loads data when refreshView exists and no refresh has succeeded yet (lastRefreshTime 0). The
     * bottom ad slot is requested only after the app has been opened more than once.
     * isVisibleToUser is not checked, so a hide call can also start the load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (lastRefreshTime == 0 && refreshView != null) {
            loadData(false);
            if(SharepreferenceUtils.builder(getActivity()).getAppOpenCount() > 1) {
                presenter.loadAd(tabItem.getmNewsChannel().getId() + "_bottom");
            }
        }
    }

    /**
     * The presenter is created before loadData, which calls it. lastRefreshTime is zeroed just
     * before the visibility check, so a visible, attached tab loads at once, and
     * setUserVisibleHint covers tabs that become visible later.
     */
    @Override
    protected void initData() {
        super.initData();
        showInterestLabel = SharepreferenceUtils.builder(getActivity()).getBoolean("show_Interest_label_switch", true);
        reloadObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean refresh) {
                showInterestLabel = SharepreferenceUtils.builder(getActivity()).getBoolean("show_Interest_label_switch", true);
                refreshNewsList();
                adapter.notifyDataSetChanged();
            }
        });
        channelId = "汽车频道";
        showLoading();
        bannerList = new ArrayList<>();
        presenter = new PlateNewsPresenter(this, "pg_car");
        initRecyclerView();
        pageState.totalCount = Integer.MAX_VALUE;
        lastRefreshTime = 0;
        if (getUserVisibleHint() && lastRefreshTime == 0 && isAdded()) {
            loadData(false);
        }
        refreshView.setBackgroundColor(Color.parseColor("#F2F2F6"));
        // Each tab change event naming a tab other than "headline" mutes a bottom ad video whose
        // sound is on.
        clickTabObservable = RxBus.get().register("click_other_tab", String.class);
        clickTabObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String tabItem) {
                if (!tabItem.equals("headline")) {
                    if (videoView != null && audioLayout != null && audioLayout.getVisibility() == View.VISIBLE && !audioOn) {
                        videoView.closeAudio();
                        audioIcon.setImageResource(R.drawable.icon_video_audio_close);
                        audioOn = !audioOn;
                    }
                }
            }
        });
    }

    /**
     * Pull-to-refresh resets paging and reloads plates only. Banners and ads are not requested
     * again here.
     */
    @Override
    public void onRefreshing(boolean isPullDown) {
        super.onRefreshing(isPullDown);
        page = 1;
        presenter.loadPlates();
    }

    /**
     * Clears the banners so that the carousel ad request that follows builds the carousel from ads
     * alone.
     */
    @Override
    public void onBannersFailed() {
        bannerList.clear();
        presenter.loadAd(tabItem.getmNewsChannel().getId() + "_carousel");
    }

    /**
     * A null result or an empty show list does nothing. A slot containing "_carousel" merges the
     * ads into the carousel. Any other slot shows the first ad as the bottom ad once per channel,
     * as tracked by AdShowRecorder.
     */
    @Override
    public void onAdLoaded(String slot, ADData result) {
        if (result != null && !ListUtil.isEmpty(result.getShow())) {

            if (slot.contains("_carousel")) {
                List<CommonAD> ads = result.getShow();
                List<Object> topped = new ArrayList<>();
                topped.addAll(bannerList);
                Collections.sort(ads);
                for (CommonAD commonAD : ads) {
                    // inside_position is 1-based: 0 skips the ad, a value up to the current size
                    // inserts before that item, and anything larger appends. Example: banners
                    // [A,B,C] and positions 0, 2, 9 in sorted order: 0 is skipped, 2 gives
                    // [A,ad,B,C], and 9 > 4 appends. Each insert grows topped, which the next
                    // comparison uses.
                    int position = commonAD.getInside_position();
                    if (position == 0) {
                        continue;
                    } else if (position <= topped.size()) {
                        topped.add(position - 1, commonAD);
                    } else {
                        topped.add(commonAD);
                    }
                }
                showBanners(topped);
            } else {
                // null means this channel has no record yet and counts as not shown. The cached
                // files are refreshed, the ad views are looked up, the ad is shown and then the
                // channel is marked as shown.
                Boolean hasCached = AdShowRecorder.getInstance().isShown(tabItem.getmNewsChannel().getId());
                if (hasCached == null || !hasCached) {
                    cacheAdFiles(result);
                    adLayout = (RelativeLayout) findView(R.id.ad_layout);
                    adImage = (ImageView) findView(R.id.ad_image);
                    videoView = (FixedTextureVideoView) findView(R.id.video_view);
                    audioLayout = (FrameLayout) findView(R.id.audio_layout);
                    audioIcon = (ImageView) findView(R.id.audio_icon);
                    closeAdLayout = (FrameLayout) findView(R.id.close_ad_layout);
                    closeAdText = (TextView) findView(R.id.close_ad_text);
                    showBottomAd(result.getShow().get(0));
                    AdShowRecorder.getInstance().setShown(tabItem.getmNewsChannel().getId(), true);
                }
            }
        }
    }

    /**
     * Replaces bannerList and shows the banners, or removes the header when the result is empty.
     * It then requests carousel ads, whose callback rebuilds the carousel with ads mixed in.
     */
    @Override
    public void onBannersLoaded(List<BannerNews> result) {
        bannerList.clear();
        if (!ListUtil.isEmpty(result)) {
            bannerList.addAll(result);
        }
        showBanners(result);
        presenter.loadAd(tabItem.getmNewsChannel().getId() + "_carousel");
    }

    /**
     * Stops the refresh spinner first. A failed load sets the footer to network error and shows
     * msg as a toast. A successful refresh records the time, which keeps setUserVisibleHint from
     * loading again, and calls adapter.clearReplace with the same string that onPlatesLoaded adds
     * as the header item.
     */
    @Override
    public void onPlateNewsLoaded(boolean refresh, boolean success, List<PlateNewsModule> result, String msg) {
        refreshView.stopRefresh();
        if (success) {
            if (refresh) {
                lastRefreshTime = System.currentTimeMillis();
                adapter.clearReplace("模板");
            }
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize,
                    LoadingFooter.State.Normal, null);
            if (!ListUtil.isEmpty(result)) {
                // whole plates show their modules, a single sub plate shows a flat news list
                if(selectedPlate == 0 || (selectedPlate != 0 && !ListUtil.isEmpty(cityPlates.get(selectedPlate).getSubPlate())
                        && selectedSubPlate == 0)){
                    // Modules with empty lists are skipped. Example: with selectedPlate 2, sub
                    // plates present and selectedSubPlate 0, this branch adds modules, while
                    // selectedSubPlate 1 takes the flat branch below.
                    for (int i = 0; i < result.size(); i++) {
                        if (!result.get(i).getList().isEmpty()) {
                            adapter.add(result.get(i));
                        }
                    }
                } else {
                    // The flat view uses only the first module's list.
                    List<PlateNews> newsList = result.get(0).getList();
                    adapter.addAll(newsList);
                }
                // page advances only here, so an empty result leaves it unchanged and the next
                // loadMoreData asks for the same page again.
                page++;
                if (refresh) {
                    recyclerView.scrollToPosition(0);
                }

            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize,
                    LoadingFooter.State.NetWorkError, null);
            ToastUtil.showText(msg);
        }
    }

    /**
     * When refresh is false, only shows msg as a toast. On refresh, clears plates and adapter. A
     * non-empty result adds the header item, the synthetic "全部" plate at index 0 with null sub
     * plates, then the server plates, and requests news. selectedPlate is not reset, so it indexes
     * the rebuilt list. An empty result leaves the list empty and requests no news.
     */
    @Override
    public void onPlatesLoaded(boolean refresh, List<CityPlate> result, String msg) {
        showContent();
        refreshView.stopRefresh();
        if (refresh) {
            cityPlates.clear();
            adapter.clear();
            if (!result.isEmpty()) {
                adapter.add("模板");
                cityPlates.add(new CityPlate("全部", null));
                cityPlates.addAll(result);
                List<String> subPlates = cityPlates.get(selectedPlate).getSubPlate();
                if (!ListUtil.isEmpty(subPlates) && !subPlates.get(0).equals("全部"))
                    subPlates.add(0, "全部");
                presenter.loadPlateNews(page, cityPlates.get(selectedPlate).getPlate()
                        , ListUtil.isEmpty(cityPlates.get(selectedPlate).getSubPlate()) ? null : cityPlates.get(selectedPlate).getSubPlate().get(selectedSubPlate), true);
            }
        } else {
            ToastUtil.showText(msg);
        }
    }

    /**
     * Binds three item kinds: a PlateNewsModule as a card of up to three slots, the header String
     * as the tab rows, and a PlateNews as a flat news row or a video row. The layout for each kind
     * comes from getItemType and getSpanSize.
     */
    @Override
    public void convertItem(final QuickViewHolder helper, Object item) {
        if (item instanceof PlateNewsModule) {
            final PlateNewsModule module = (PlateNewsModule) item;
            // The card title shows the sub plate name when present, otherwise the plate. A tap on
            // it or on the title layout selects that plate and sub plate and reloads from page 1.
            helper.getTextView(R.id.plate).setText(TextUtils.isEmpty(module.getSubPlate()) ? module.getPlate() : module.getSubPlate());
            helper.getTextView(R.id.plate).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectPlate(module.getPlate(), module.getSubPlate());
                    page = 1;
                    onPlateSelected();
                }
            });
            helper.getView(R.id.plate_title_layout).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    selectPlate(module.getPlate(), module.getSubPlate());
                    page = 1;
                    onPlateSelected();
                }
            });
            if (!ListUtil.isEmpty(module.getList())) {
                // All four slots are hidden first because the holder can be reused for another
                // module, and only the slots that get filled are shown again.
                helper.getView(R.id.module_three_video).setVisibility(View.GONE);
                helper.getView(R.id.module_three_one).setVisibility(View.GONE);
                helper.getView(R.id.module_three_two).setVisibility(View.GONE);
                helper.getView(R.id.module_three_three).setVisibility(View.GONE);
                // With two or more items, item 0 goes to the top slot, or to the video slot for
                // object type 3. Item 1 goes to the middle slot unless it is type 3. Item 2, if
                // present and not type 3, goes to the bottom slot.
                if(module.getList().size() > 1) {
                    if (module.getList().get(0).getObj_type() != 3) {
                        helper.getView(R.id.module_three_video).setVisibility(View.GONE);
                        helper.getView(R.id.module_three_one).setVisibility(View.VISIBLE);
                        PlateNews news = module.getList().get(0);
                        // An img_flag of "0" shows the plain shape view in place of the image.
                        if (news.getImg_flag().equals("0")) {
                            helper.getView(R.id.module_three_shape).setVisibility(View.VISIBLE);
                            helper.getView(R.id.module_three_img).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.module_three_shape).setVisibility(View.GONE);
                            helper.getView(R.id.module_three_img).setVisibility(View.VISIBLE);
                            ImageView moduleImg = (ImageView) helper.getView(R.id.module_three_one).findViewById(R.id.img);
                            if (!TextUtils.isEmpty(news.getImg_url())) {
                                ImageLoadHelper.load11(getContext(), moduleImg, news.getImg_url());
                            } else {
                                ImageLoadHelper.load(getContext(), moduleImg, R.color.placeholder);
                            }
                        }
                        TextView moduleTitle = (TextView) helper.getView(R.id.module_three_one).findViewById(R.id.tv_content);
                        TextView moduleTime = (TextView) helper.getView(R.id.module_three_one).findViewById(R.id.time);
                        // pub_time is passed to Date(long), which takes epoch milliseconds, and
                        // DateUtil.compareDate formats it against the current time.
                        moduleTime.setText(DateUtil.compareDate(new Date(), new Date(news.getPub_time())));
                        moduleTitle.setText(news.getTitle());
                        helper.getView(R.id.module_three_one).findViewById(R.id.origin).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.module_three_video).setVisibility(View.VISIBLE);
                        helper.getView(R.id.module_three_one).setVisibility(View.GONE);
                        helper.getView(R.id.module_three_two).setVisibility(View.GONE);
                        helper.setText(R.id.module_three_v_title, module.getList().get(0).getTitle());
                        helper.setText(R.id.module_three_v_time, DateUtil.compareDate(new Date(), new Date(module.getList().get(0).getPub_time())));
                        ImageLoadHelper.loadChoice(getContext(), helper.getImageView(R.id.module_three_v_img), module.getList().get(0).getImg_url());
                        helper.getView(R.id.module_three_v_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openVideoNews(module.getList().get(0));
                            }
                        });
                    }
                    PlateNews middle = module.getList().get(1);
                    if(middle.getObj_type() != 3) {
                        helper.getView(R.id.module_three_two).setVisibility(View.VISIBLE);
                        if (middle.getImg_flag().equals("0")) {
                            helper.getView(R.id.module_three_shape_m).setVisibility(View.VISIBLE);
                            helper.getView(R.id.module_three_img_m).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.module_three_shape_m).setVisibility(View.GONE);
                            helper.getView(R.id.module_three_img_m).setVisibility(View.VISIBLE);
                            ImageView moduleImgMiddle = (ImageView) helper.getView(R.id.module_three_two).findViewById(R.id.img);
                            if (!TextUtils.isEmpty(module.getList().get(1).getImg_url())) {
                                ImageLoadHelper.load11(getContext(), moduleImgMiddle, middle.getImg_url());
                            } else {
                                ImageLoadHelper.load(getContext(), moduleImgMiddle, R.color.placeholder);
                            }
                        }
                        TextView moduleTitleMiddle = (TextView) helper.getView(R.id.module_three_two).findViewById(R.id.tv_content);
                        TextView moduleTimeMiddle = (TextView) helper.getView(R.id.module_three_two).findViewById(R.id.time);
                        moduleTimeMiddle.setText(DateUtil.compareDate(new Date(), new Date(middle.getPub_time())));
                        moduleTitleMiddle.setText(middle.getTitle());
                        helper.getView(R.id.module_three_two).findViewById(R.id.origin).setVisibility(View.GONE);
                    }
                    if (module.getList().size() > 2) {
                        if(module.getList().get(2).getObj_type() != 3) {
                            helper.getView(R.id.module_three_three).setVisibility(View.VISIBLE);
                            PlateNews news = module.getList().get(2);
                            if (news.getImg_flag().equals("0")) {
                                helper.getView(R.id.module_three_shape_b).setVisibility(View.VISIBLE);
                                helper.getView(R.id.module_three_img_b).setVisibility(View.GONE);
                            } else {
                                helper.getView(R.id.module_three_shape_b).setVisibility(View.GONE);
                                helper.getView(R.id.module_three_img_b).setVisibility(View.VISIBLE);
                                ImageView moduleImgBottom = (ImageView) helper.getView(R.id.module_three_three).findViewById(R.id.img);
                                if (!TextUtils.isEmpty(news.getImg_url())) {
                                    ImageLoadHelper.load11(getContext(), moduleImgBottom, news.getImg_url());
                                } else {
                                    ImageLoadHelper.load(getContext(), moduleImgBottom, R.color.placeholder);
                                }
                            }
                            TextView moduleTitleBottom = (TextView) helper.getView(R.id.module_three_three).findViewById(R.id.tv_content);
                            TextView moduleTimeBottom = (TextView) helper.getView(R.id.module_three_three).findViewById(R.id.time);
                            moduleTimeBottom.setText(DateUtil.compareDate(new Date(), new Date(news.getPub_time())));
                            moduleTitleBottom.setText(news.getTitle());
                            helper.getView(R.id.module_three_three).findViewById(R.id.origin).setVisibility(View.GONE);
                        }
                    }
                } else if(module.getList().size() == 1){
                    if (module.getList().get(0).getObj_type() != 3) {
                        helper.getView(R.id.module_three_video).setVisibility(View.GONE);
                        helper.getView(R.id.module_three_one).setVisibility(View.GONE);
                        helper.getView(R.id.module_three_three).setVisibility(View.VISIBLE);
                        PlateNews news = module.getList().get(0);
                        if (news.getImg_flag().equals("0")) {
                            helper.getView(R.id.module_three_shape_b).setVisibility(View.VISIBLE);
                            helper.getView(R.id.module_three_img_b).setVisibility(View.GONE);
                        } else {
                            helper.getView(R.id.module_three_shape_b).setVisibility(View.GONE);
                            helper.getView(R.id.module_three_img_b).setVisibility(View.VISIBLE);
                            ImageView moduleImgBottom = (ImageView) helper.getView(R.id.module_three_three).findViewById(R.id.img);
                            if (!TextUtils.isEmpty(news.getImg_url())) {
                                ImageLoadHelper.load11(getContext(), moduleImgBottom, news.getImg_url());
                            } else {
                                ImageLoadHelper.load(getContext(), moduleImgBottom, R.color.placeholder);
                            }
                        }
                        TextView moduleTitleBottom = (TextView) helper.getView(R.id.module_three_three).findViewById(R.id.tv_content);
                        TextView moduleTimeBottom = (TextView) helper.getView(R.id.module_three_three).findViewById(R.id.time);
                        moduleTimeBottom.setText(DateUtil.compareDate(new Date(), new Date(news.getPub_time())));
                        moduleTitleBottom.setText(news.getTitle());
                        helper.getView(R.id.module_three_three).findViewById(R.id.origin).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.module_three_video).setVisibility(View.VISIBLE);
                        helper.getView(R.id.module_three_one).setVisibility(View.GONE);
                        helper.getView(R.id.module_three_two).setVisibility(View.GONE);
                        helper.setText(R.id.module_three_v_title, module.getList().get(0).getTitle());
                        helper.setText(R.id.module_three_v_time, DateUtil.compareDate(new Date(), new Date(module.getList().get(0).getPub_time())));
                        ImageLoadHelper.loadChoice(getContext(), helper.getImageView(R.id.module_three_v_img), module.getList().get(0).getImg_url());
                        helper.getView(R.id.module_three_v_img).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openVideoNews(module.getList().get(0));
                            }
                        });
                    }
                }
            } else {
                // A module with an empty list hides its whole row.
                helper.itemView.setVisibility(View.GONE);
            }
            // The slot click handlers read the module's list at tap time. The top and middle slots
            // open items 0 and 1, going to the news detail only for object type 2 and to the topic
            // news detail otherwise.
            helper.getView(R.id.module_three_one).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("channel_id", "" + tabItem.getmNewsChannel().getId());
                    MobclickAgent.onEvent(getActivity(), "channel_item_click", hashMap);
                    if (module.getList().get(0).getObj_type() == 2) {
                        openNews(module.getList().get(0).getObj_id(), true);
                    } else {
                        openNews(module.getList().get(0).getObj_id(), false);
                    }
                }
            });
            helper.getView(R.id.module_three_two).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("channel_id", "" + tabItem.getmNewsChannel().getId());
                    MobclickAgent.onEvent(getActivity(), "channel_item_click", hashMap);
                    if (module.getList().get(1).getObj_type() == 2) {
                        openNews(module.getList().get(1).getObj_id(), true);
                    } else {
                        openNews(module.getList().get(1).getObj_id(), false);
                    }
                }
            });
            helper.getView(R.id.module_three_three).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("channel_id", "" + tabItem.getmNewsChannel().getId());
                    MobclickAgent.onEvent(getActivity(), "channel_item_click", hashMap);
                    // The bottom slot opens item 0 when the list has one entry, item 2 when it has
                    // more than two, and item 1 otherwise.
                    if(module.getList().size() == 1) {
                        if (module.getList().get(0).getObj_type() == 2) {
                            openNews(module.getList().get(0).getObj_id(), true);
                        } else {
                            openNews(module.getList().get(0).getObj_id(), false);
                        }
                    } else if(module.getList().size() > 2) {
                        if (module.getList().get(2).getObj_type() == 2) {
                            openNews(module.getList().get(2).getObj_id(), true);
                        } else {
                            openNews(module.getList().get(2).getObj_id(), false);
                        }
                    } else {
                        if (module.getList().get(1).getObj_type() == 2) {
                            openNews(module.getList().get(1).getObj_id(), true);
                        } else {
                            openNews(module.getList().get(1).getObj_id(), false);
                        }
                    }
                }
            });
        } else if (item instanceof String) {
            // The header's container views are taken from this holder and the tabs rebuilt on
            // every bind, so the fields always point at the latest header views.
            plateScroll = (HorizontalScrollView) helper.getView(R.id.plate_scroll);
            plateContainer = (LinearLayout) plateScroll.findViewById(R.id.plate_container);
            subPlateContainer = (LinearLayout) helper.getView(R.id.sub_plate_container);
            buildPlateTabs();
        } else if (item instanceof PlateNews) {
            final PlateNews news = (PlateNews) item;
            // Object type 3 gets the video row with a tap that opens the player. Other types get a
            // white news row.
            if(news.getObj_type() == 3){
                helper.setText(R.id.module_three_v_title, news.getTitle());
                helper.setText(R.id.module_three_v_time, DateUtil.compareDate(new Date(), new Date(news.getPub_time())));
                ImageLoadHelper.loadChoice(getContext(), helper.getImageView(R.id.module_three_v_img), news.getImg_url());
                helper.getView(R.id.module_three_v_img).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openVideoNews(news);
                    }
                });
            } else {
                helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                // The image is loaded only when img_flag is not "0", which matches getItemType
                // choosing the no-image layout for "0".
                if (!news.getImg_flag().equals("0")) {
                    if (!TextUtils.isEmpty(news.getImg_url())) {
                        ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.img), news.getImg_url());
                    } else {
                        ImageLoadHelper.load(getContext(), helper.getImageView(R.id.img), R.color.placeholder);
                    }
                }
                helper.getTextView(R.id.time).setText(DateUtil.compareDate(new Date(), new Date(news.getPub_time())));
                helper.getTextView(R.id.tv_content).setText(news.getTitle());
                helper.getTextView(R.id.origin).setText(news.getOrign());
                // The origin line is hidden whenever plate tabs exist.
                if (!plateViews.isEmpty())
                    helper.setVisible(R.id.origin, false);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("channel_id", "" + tabItem.getmNewsChannel().getId());
                        MobclickAgent.onEvent(getActivity(), "channel_item_click", hashMap);
                        // Object type 1 opens the topic news detail, and every other type opens
                        // the news detail.
                        openNews(news.getObj_id(), news.getObj_type() == 1 ? false : true);
                    }
                });
            }
        }
    }

    /**
     * Mutes a bottom ad video whose sound is on when the selected position differs from this tab's
     * channel id.
     */
    @Override
    public void onChannelSelected(int position) {
        if (position != tabItem.getmNewsChannel().getId()) {
            if (videoView != null && audioLayout != null && audioLayout.getVisibility() == View.VISIBLE && !audioOn) {
                videoView.closeAudio();
                audioIcon.setImageResource(R.drawable.icon_video_audio_close);
                audioOn = !audioOn;
            }
        }
    }

    /**
     * View types: 1 is the header, 2 is a module, 3 is a video row, 11 is a row without an image,
     * 0 is a row with an image, and 9 is anything else. These must match the cases in getSpanSize.
     */
    @Override
    public int getItemType(int position, Object item) {
        if (item instanceof String) {
            return 1;
        } else if (item instanceof PlateNewsModule) {
            return 2;
        } else if (item instanceof PlateNews) {
            PlateNews news = (PlateNews) item;
            if(news.getObj_type() == 3) {
                return 3;
            } else {
                if (news.getImg_flag().equals("0")) {
                    return 11;
                } else {
                    return 0;
                }
            }
        } else {
            return 9;
        }
    }

    @Override
    protected int getSpanSize(int itemType) {
        // Maps each type from getItemType to a layout resource. Type 1, the header String, uses
        // top_carousel_item, and any type not listed falls to no_more_item_layout.
        if (itemType == 0) {
            return R.layout.news_list_normal_item;
        } else if (itemType == 11) {
            return R.layout.news_list_no_img_item;
        } else if (itemType == 2) {
            return R.layout.news_module_three_item;
        } else if (itemType == 1) {
            return R.layout.top_carousel_item;
        } else if (itemType == 3) {
            return R.layout.news_module_three_video_item;
        } else {
            return R.layout.no_more_item_layout;
        }
    }

    // Ad begin:===========================================================================================
    private FrameLayout closeAdLayout;
    /**
     * These ad views are looked up in onAdLoaded and stay null until a bottom ad is first shown.
     */
    protected RelativeLayout adLayout;
    protected FixedTextureVideoView videoView;
    private FrameLayout audioLayout;
    protected ImageView audioIcon;
    protected ImageView adImage;
    protected TextView closeAdText;
    /**
     * True while the ad video is muted. onPrepared starts the video muted, the first audio tap
     * opens the sound and sets this to false, and the mute blocks elsewhere act only when it is
     * false.
     */
    protected boolean audioOn = true;

    /**
     * Shows the bottom ad and wires its tap: report the click URL, log the click, open the ad and
     * track it only when it has a URL, then hide. A video ad plays its cached file if the file is
     * still on disk. Otherwise it falls back to the image, preferring a cached image file over the
     * remote address. An ad with neither video nor image returns before the show tracking at the
     * end.
     */
    protected void showBottomAd(final CommonAD commonAD) {
        final String adImageUrl = commonAD.getImg();
        adLayout.setVisibility(View.VISIBLE);
        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(commonAD.getClickUrl())) {
                    presenter.reportUrl(commonAD.getClickUrl());
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("type", "click");
                hashMap.put("activityID", "" + commonAD.getActivity_id());
                hashMap.put("adID", "" + commonAD.getId());
                MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", hashMap);
                if (!TextUtils.isEmpty(commonAD.getUrl())) {
                    activityRef.get().GOTOAD(commonAD);
                    trackEvent("pg_tabitem", "click", "clickAD_bottom", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid"
                            , tabItem.getmNewsChannel().getId(), "id"
                            , commonAD.getId(), "activity_id", commonAD.getActivity_id(), "actionType", commonAD.getInteraction().getType()
                            , "imgUrl", commonAD.getImg(), "videoUrl", commonAD.getVideo_url()));
                }

                hideAd();
            }
        });
        // A video ad needs a download record and an existing file to play. A stale record whose
        // file is gone is deleted and the image path is used instead.
        if (!TextUtils.isEmpty(commonAD.getVideo_url())) {
            List<FileInfo> infos = DownloadFileDao.queryByUrl(commonAD.getVideo_url());
            if (!ListUtil.isEmpty(infos)){
                final FileInfo info = infos.get(0);
                final File file = new File(FileUtil.getDownloadDir(), info.getFileName());
                if(file.exists()){
                    adImage.setVisibility(View.GONE);
                    videoView.setVisibility(View.VISIBLE);
                    // Deferred with post so that the view's width and height are set by layout
                    // before the fixed size is taken from them.
                    videoView.post(new Runnable() {
                        @Override
                        public void run() {
                            videoView.setFixedSize(videoView.getWidth(), videoView.getHeight());
                            videoView.invalidate();
                            videoView.setVideoURI(Uri.parse(file.getAbsolutePath()));
                            videoView.start();
                        }
                    });
                    // Once prepared, the video is muted and the audio toggle and close control
                    // appear. Before that point neither control is shown.
                    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            videoView.closeAudio();
                            audioLayout.setVisibility(View.VISIBLE);
                            audioLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (audioOn) {
                                        videoView.openAudio();
                                        // Opening the ad's sound pauses the shared PlayerManager
                                        // so the two do not play at once.
                                        if (PlayerManager.getInstance().isPlaying())
                                            PlayerManager.getInstance().pause();
                                        audioIcon.setImageResource(R.drawable.icon_video_audio_open);
                                    } else {
                                        videoView.closeAudio();
                                        audioIcon.setImageResource(R.drawable.icon_video_audio_close);
                                    }
                                    audioOn = !audioOn;
                                }
                            });
                            closeAdLayout.setVisibility(View.VISIBLE);
                            closeAdLayout.setOnClickListener(new View.OnClickListener() {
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
                    // A playback error reports the ad id, video URL and the "what-extra" codes,
                    // then hides the ad. Returning true marks the error as handled, so the
                    // completion listener is not called for it.
                    videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            presenter.reportVideoError(commonAD.getId(), commonAD.getVideo_url(), what + "-" + extra);
                            hideAd();
                            return true;
                        }
                    });
                    // The show event for a video ad is logged here, when playback is set up. Image
                    // ads log theirs in loadAdImage.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("type", "show");
                    hashMap.put("activityID", "" + commonAD.getActivity_id());
                    hashMap.put("adID", "" + commonAD.getId());
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", hashMap);
                    if (!TextUtils.isEmpty(commonAD.getImpressionUrl())) {
                        presenter.reportUrl(commonAD.getImpressionUrl());
                    }
                } else {
                    DownloadFileDao.delete(info.getId(), null);
                    List<FileInfo> imageInfos = DownloadFileDao.queryByUrl(adImageUrl);
                    if (!ListUtil.isEmpty(imageInfos)){
                        final FileInfo imageInfo = imageInfos.get(0);
                        File imageFile = new File(FileUtil.getDownloadDir(), imageInfo.getFileName());
                        if(imageFile.exists()){
                            loadAdImage(adImageUrl, commonAD, imageFile.getAbsolutePath());
                        } else {
                            loadAdImage(adImageUrl, commonAD, adImageUrl);
                            DownloadFileDao.delete(imageInfo.getId(), null);
                        }
                    } else {
                        loadAdImage(adImageUrl, commonAD, adImageUrl);
                    }
                }
            } else {
                // For each image fallback, a cached file is used when it exists. Otherwise the
                // remote address is loaded and the stale record is deleted.
                List<FileInfo> imageInfos = DownloadFileDao.queryByUrl(adImageUrl);
                if (!ListUtil.isEmpty(imageInfos)){
                    final FileInfo info = imageInfos.get(0);
                    File file = new File(FileUtil.getDownloadDir(), info.getFileName());
                    if(file.exists()){
                        loadAdImage(adImageUrl, commonAD, file.getAbsolutePath());
                    } else {
                        loadAdImage(adImageUrl, commonAD, adImageUrl);
                        DownloadFileDao.delete(info.getId(), null);
                    }
                } else {
                    loadAdImage(adImageUrl, commonAD, adImageUrl);
                }
            }
        } else {
            // With no video and no image address there is nothing to show, and the method returns
            // without tracking.
            if(TextUtils.isEmpty(adImageUrl)){
                return;
            }
            List<FileInfo> infos = DownloadFileDao.queryByUrl(adImageUrl);
            if (!ListUtil.isEmpty(infos)){
                final FileInfo info = infos.get(0);
                File file = new File(FileUtil.getDownloadDir(), info.getFileName());
                if(file.exists()){
                    loadAdImage(adImageUrl, commonAD, file.getAbsolutePath());
                } else {
                    loadAdImage(adImageUrl, commonAD, adImageUrl);
                    DownloadFileDao.delete(info.getId(), null);
                }
            } else {
                loadAdImage(adImageUrl, commonAD, adImageUrl);
            }
        }
        trackEvent("pg_tabitem", "itemShow", "itemShowAD_bottom_ad", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid"
                , tabItem.getmNewsChannel().getId(), "id"
                , commonAD.getId(), "activity_id", commonAD.getActivity_id(), "actionType", commonAD.getInteraction().getType()
                , "imgUrl", commonAD.getImg(), "videoUrl", commonAD.getVideo_url()));
    }

    /**
     * Syncs this channel's cached bottom ad files with the image and video URLs in the result.
     * Every record whose name starts with "<channelId>bottom_" is removed, record and file, when
     * the cache list is empty. Otherwise only records whose URL is not listed are removed. A
     * download is then requested for each listed URL.
     */
    protected void cacheAdFiles(ADData result){
        CacheData cacheData = result.getCache();
        List<String> cacheUrls = cacheData.getImages();
        if(cacheUrls == null){
            cacheUrls = new ArrayList<>();
        }
        if(!ListUtil.isEmpty(cacheData.getVideos())){
            cacheUrls.addAll(cacheData.getVideos());
        }

        List<FileInfo> fileInfos = DownloadFileDao.queryByNamePrefix(tabItem.getmNewsChannel().getId() + "bottom_");
        if (!ListUtil.isEmpty(fileInfos)){
            if(cacheUrls.size() == 0) {
                for(FileInfo fileInfo : fileInfos){
                    DownloadFileDao.delete(fileInfo.getId(), null);
                    File deleteFile = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                    if(deleteFile.exists()){
                        deleteFile.delete();
                    }
                }
            } else {
                for (FileInfo fileInfo : fileInfos) {
                    if(!cacheUrls.contains(fileInfo.getUrl())){
                        DownloadFileDao.delete(fileInfo.getId(), null);
                        File deleteFile = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                        if (deleteFile.exists()) {
                            deleteFile.delete();
                        }
                    }
                }
            }
        }
        if(cacheUrls.size() > 0) {
            for (String url : cacheUrls) {
                // The file name is the channel id, "bottom_", then the text after the last slash.
                // For example, channel 7 and ".../a/b.mp4" give "7bottom_b.mp4". A URL with no
                // slash gives lastIndexOf -1, so the whole URL is used.
                int lastSlashIndex = url.lastIndexOf("/");
                String name = tabItem.getmNewsChannel().getId() + "bottom_" + url.substring(lastSlashIndex + 1);
                DownloadFileDao.download(NewsApplication.getContext(), url, name, null);
            }
        }
    }

    /**
     * Hides the ad area and stops the video. videoView is set to null, so a second call and the
     * mute blocks in onPause, onChannelSelected and the tab handler skip the video.
     */
    private void hideAd(){
        adLayout.setVisibility(View.GONE);
        if(videoView != null){
            videoView.stopPlayback();
            videoView = null;
        }
    }
}
