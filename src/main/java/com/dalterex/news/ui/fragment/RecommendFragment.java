/*
 * Drives a recommend feed tab: a header of top-news lines, a carousel mixing banner news with ads,
 * and a scrolling flash-news marquee sit above a RecyclerView of News rows and SelectBean featured
 * cards, and a one-time screen ad plays as video or image. presenter12 loads the data and answers
 * through the RecommendView callbacks. Fetched news go first into pendingNewsList; refresh and
 * load-more move batches of up to ten into the adapter, and featured items are spliced in about
 * every sixth row. convertItem records how deep the user scrolled, so onRefreshing can lift unseen
 * rows back to the top.
 */
package com.dalterex.news.ui.fragment;

import com.dalterex.news.R;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.adapter.BannerAdapter;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CacheData;
import com.dalterex.news.common.bean.ChoiceComment;
import com.dalterex.news.common.bean.ChoiceLife;
import com.dalterex.news.common.bean.ChoiceTopicBean;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.Direction;
import com.dalterex.news.common.bean.DiscussBean;
import com.dalterex.news.common.bean.FlashRequest;
import com.dalterex.news.common.bean.News;
import com.dalterex.news.common.bean.RecommendNews;
import com.dalterex.news.common.bean.RecommendVideo;
import com.dalterex.news.common.bean.SelectBean;
import com.dalterex.news.common.bean.Template;
import com.dalterex.news.common.bean.TopNews;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.custommedia.Jzvd;
import com.dalterex.news.common.pageanim.PageAnimHelper;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.slidconflict.HorizontalRecyclerview;
import com.dalterex.news.common.tool.YoumengAdCollection;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.NewsTrackHelperNew;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.CenteredImageSpan;
import com.dalterex.news.common.widgets.ChooseModuleDialog;
import com.dalterex.news.common.widgets.SubMarqueeView;
import com.dalterex.news.common.widgets.zhcustom.videoplayer.FixedTextureVideoView;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.FlashNewsCommentActivity;
import com.dalterex.news.ui.activity.MainActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.ThinkDeailActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.activity.TopicNewsDetailActivity;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.dalterex.news.ui.activity.WelfareActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.NewTabItemFragment;
import com.dalterex.news.ui.fragment.tabitemhelper.NewsTabItemFragment;
import com.library.thrift.api.service.thrift.gen.AD_TYPE;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.stx.xhb.androidx.XBanner;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;
import com.wenld.downloadutils.bean.FileInfo;

import app.adapter.ChoiceTopicAdapter;
import view.RecommendView;
import download.DownloadFileDao;
import download.FileUtil;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import stack.ActivityStackUtil;
import app.upload.PlayerManager;
import app.upload.UserManager;
import app.presenter.RecommendPresenter;
import bus.RxBus;
import util.ListUtil;
import util.SmsCountDownTimer;

import java.io.File;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class RecommendFragment extends NewTabItemFragment implements RecommendView, ChoiceTopicAdapter.OnTopicClickListener, NewsTabItemFragment.ChannelChangeListener {
    /**
     * Staging buffer of fetched news, including ad items mixed in by insertAds, that are not yet
     * in the adapter. Refresh and load-more take up to ten from its head, and requestMore asks for
     * another page while it holds fewer than 20.
     */
    private List<News> pendingNewsList = new ArrayList<>();
    private RecommendPresenter presenter12;
    private LinearLayout headerContainer;
    private XBanner banner;
    private View topNewsHeader, bannerView;
    private TextView topNewsView1, topNewsView2, topNewsView3;
    /**
     * Id of the last top-news line displayed; each loadTopNews call passes it back to the
     * presenter.
     */
    private int lastTopNewsId;
    private List<BannerNews> bannerNewsList;
    /**
     * Full featured list as last received and handed to saveRecommendPosition; its entries carry
     * the hasPosition and hasInsert flags that onSelectsLoaded carries over between loads.
     */
    private List<SelectBean> selectList = new ArrayList<>();
    /**
     * Featured items waiting to be spliced into the feed, always consumed from index 0.
     */
    private List<SelectBean> pendingSelectList = new ArrayList<>();
    /**
     * Featured items already placed in the adapter; its size drives the target index of the next
     * one (size * 6 - 1 in insertSelectItems).
     */
    private List<SelectBean> insertedSelectList = new ArrayList<>();
    /**
     * Cursor handed to loadCachedNews. onNewsLoaded sets it from the presenter, onMoreNews
     * subtracts the count appended, and the hourly reset puts it back to 0.
     */
    private int lastNewsId;
    private Observable<String> clickOtherTabObservable;
    private Observable<Boolean> headVisibleObservable;
    private Observable<Boolean> foregroundObservable;
    /**
     * Registered when the field is initialised rather than in subscribeEvents; it is subscribed in
     * initData and unregistered in onDestroy like the other three observables.
     */
    private Observable<Boolean> reloadObservable = RxBus.get().register("reload_new_news", Boolean.class);
    /**
     * Time the last news page arrived; a foreground event more than an hour later resets the whole
     * feed.
     */
    private long lastLoadTime;
    /**
     * True after a pull refresh, false after a load-more; it picks which of maxTopPosition and
     * maxBottomPosition convertItem advances.
     */
    private boolean isRefreshing = true;
    /**
     * Deepest adapter position bound during the refresh phase; rows from here to lastItemPosition
     * are treated as unseen by onRefreshing.
     */
    private int maxTopPosition;
    /**
     * Deepest adapter position bound during the load-more phase; onRefreshing moves every row
     * after it back to the top.
     */
    private int maxBottomPosition;
    /**
     * Last adapter index of the batch most recently placed at the top or appended.
     */
    private int lastItemPosition;
    private List<FeLiveNewsV2> liveNewsList;
    private View liveNewsView;
    private SubMarqueeView liveMarqueeView;
    private TextView liveTimeText;
    /**
     * Read from the shared preference "show_Interest_label_switch" (default true) in initData and
     * again on each reload event; passed as the flag to every filterInterestTags call and
     * consulted by convertItem and getItemType.
     */
    private boolean showInterestLabel = true;
    /**
     * Set by the reload event so the next onResume takes the flash snapshot and scrolls the list
     * to the top.
     */
    private boolean needRefreshOnResume = false;
    private FixedTextureVideoView adVideoView;
    private RelativeLayout adContainer;
    private ImageView adImage;
    private FrameLayout audioLayout, adCloseLayout;
    private TextView adCountdownText;
    private ImageView audioToggleIcon;
    /**
     * The ad video starts muted in onPrepared; this flag and the toggle icon flip together on each
     * tap, and the tab, pause and channel handlers mute the video again while it is unmuted.
     */
    private boolean audioMuted = true;
    /**
     * Snapshot of the News objects in the adapter taken by rebuildFlashList; getItemType checks
     * membership in it to choose view type 9.
     */
    private List<News> flashNewsList;
    private View bannerFooterView;
    /**
     * Carousel height used only by the visibility test in the scroll listener: (screen width −
     * 24dp) × 0.4375, e.g. a 1080px screen at 3× density gives (1080 − 72) × 0.4375 = 441px.
     */
    private int bannerHeight;
    /**
     * True while the carousel's top area is on screen, as decided by the scroll listener;
     * onPageSelected sends its itemShow event only while this is true.
     */
    private boolean adShown;
    /**
     * 74dp plus the status bar height; subtracted from bannerHeight to get how far the carousel
     * may scroll above the window top and still count as shown.
     */
    private float statusBarOffset;
    /**
     * Channel id last reported through onChannelSelected; several handlers act only when it equals
     * this tab's own channel.
     */
    private int currentChannelId;
    /**
     * Created lazily by startAdCountDown and reused for later image ads.
     */
    private SmsCountDownTimer adCountDownTimer;
    private List<News> readNewsList = new ArrayList<>();
    /**
     * The list last passed to showBannerData; the scroll listener reads it to detect a carousel
     * holding a single ad.
     */
    private List bannerData;
    /**
     * Consecutive empty pages padded with cached ads; any non-empty page resets it to 0, and after
     * four in a row the callbacks stop padding.
     */
    private int emptyRetryCount = 0;
    int counter = 0;

    /**
     * 初始化头部信息
     */
    private void initHeader() {
        // Inflated once and reused across calls.
        if (headerContainer == null) {
            headerContainer = (LinearLayout) View.inflate(getContext(), R.layout.recommend_header_container, null);
        }
        // The old header is cleared and the container detached from any previous parent first,
        // because Android throws IllegalStateException when a View that still has a parent is
        // added again.
        RecyclerViewUtils.removeHeaderView(recyclerView);
        if (headerContainer.getParent() != null) {
            ((ViewGroup) headerContainer.getParent()).removeView(headerContainer);
        }
        RecyclerViewUtils.setHeaderView(recyclerView, headerContainer);
    }

    /**
     * Brings the local ad file cache in line with the image and video URLs listed in adData's
     * cache section. Download records found by the prefix "recommend_" whose URL is no longer
     * listed lose both their record and their file; an empty list removes them all. Then every
     * listed URL is passed to DownloadFileDao.download under the name "recommend_" plus its last
     * path segment, e.g. ".../ad/v1.mp4" becomes "recommend_v1.mp4".
     */
    private void cacheAdImages(ADData adData) {
        CacheData cacheData = adData.getCache();
        List<String> urls = cacheData.getImages();
        // A null image list is replaced so the video URLs can still be appended below.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        if (!ListUtil.isEmpty(cacheData.getVideos())) {
            urls.addAll(cacheData.getVideos());
        }
        List<FileInfo> fileDownloadList = DownloadFileDao.findByPrefix("recommend_");
        if (!ListUtil.isEmpty(fileDownloadList)) {
            // No URL listed at all: every prefixed download is stale and removed.
            if (urls.size() == 0) {
                for (FileInfo fileInfo : fileDownloadList) {
                    DownloadFileDao.delete(fileInfo.getId(), null);
                    File file = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } else {
                for (FileInfo fileInfo : fileDownloadList) {
                    // Only records whose URL is absent from the current list are removed.
                    if (!urls.contains(fileInfo.getUrl())) {
                        DownloadFileDao.delete(fileInfo.getId(), null);
                        File file = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        }
        if (urls.size() > 0) {
            for (String url : urls) {
                // lastIndexOf returns −1 when there is no slash, so the substring then starts at 0
                // and the whole URL becomes the name suffix.
                String name = "recommend_" + url.substring(url.lastIndexOf("/") + 1);
                DownloadFileDao.download(NewsApplication.getAppContext(), url, name, null);
            }
        }
    }

    /**
     * Does nothing until startAdCountDown has created the timer.
     */
    private void cancelAdCountDown() {
        if (adCountDownTimer != null) {
            adCountDownTimer.cancel();
        }
    }

    /**
     * adContainer must already be looked up, which happens in onAdLoaded before any ad is shown.
     * Nulling adVideoView after stopPlayback makes the tab, pause and channel handlers skip their
     * audio handling until onAdLoaded looks the view up again.
     */
    private void hideVideoAd() {
        adContainer.setVisibility(View.GONE);
        if (adVideoView != null) {
            adVideoView.stopPlayback();
            adVideoView = null;
        }
    }

    /**
     * Takes a one-time snapshot of the News rows now in the adapter: it returns at once while
     * flashNewsList holds entries, and this is the field's only assignment. notifyDataSetChanged
     * rebinds so getItemType can reclassify rows against the snapshot, and startRefresh then
     * begins a pull refresh. Called from onResume after the reload event.
     */
    private void rebuildFlashList() {
        if (flashNewsList != null && !ListUtil.isEmpty(flashNewsList)) {
            return;
        }
        flashNewsList = new ArrayList();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getItem(i) instanceof News) {
                flashNewsList.add((News) adapter.getItem(i));
            }
        }
        adapter.notifyDataSetChanged();
        refreshView.startRefresh();
    }

    /**
     * Returns a new list with the same elements in the same order. When the flag is true (callers
     * pass showInterestLabel) each News tag equal to "兴趣" is rewritten to "猜你喜欢" in place, so the
     * change also shows on the original objects. A null list yields an empty result.
     */
    private List filterInterestTags(boolean isHide, List list) {
        List result = new ArrayList<>();
        if (isHide && list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof News) {
                    News news = (News) list.get(i);
                    // contains only gates the loop; the loop checks every index, so a list holding
                    // the tag twice gets both entries rewritten.
                    if (!ListUtil.isEmpty(news.getTag_name()) && news.getTag_name().contains("兴趣")) {
                        for (int j = 0; j < news.getTag_name().size(); j++) {
                            if (news.getTag_name().get(j).equals("兴趣")) {
                                news.getTag_name().set(j, "猜你喜欢");
                            }
                        }
                    }
                }
                result.add(list.get(i));
            }
        } else if (list != null) {
            result.addAll(list);
        }
        return result;
    }

    private void openBannerNews(BannerNews bannerNews) {
        Bundle bundle = new Bundle();
        // obj_type picks the target: 1 news detail, 2 topic, 3 FeMorningNewsDetailActivity3, 4 the
        // video player through openBannerVideo, 5 a web page. Any other value opens nothing, but
        // the click is still tracked below.
        switch (bannerNews.getObj_type()) {
            case 1: {
                bundle.putLong("newsId", bannerNews.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(NewsDetailActivity.class, bundle);
                break;
            }
            case 2: {
                bundle.putLong("topicId", bannerNews.getObj_id());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            }
            case 3: {
                bundle.putLong("newsId", bannerNews.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
                break;
            }
            case 4:
                openBannerVideo(bannerNews);
                break;
            case 5: {
                bundle.putString("titleText", bannerNews.getTitle());
                bundle.putString("webUrl", bannerNews.getLive_url());
                bundle.putString("web_desc", bannerNews.getContent());
                // The share-image key is left out entirely when the URL is empty.
                if (!TextUtils.isEmpty(bannerNews.getShare_img_url())) {
                    bundle.putString("webShare", bannerNews.getShare_img_url());
                }
                activityRef.get().GOTO(WebViewActivity.class, bundle);
                break;
            }
        }
        // isMorning is true only for obj_type 3, the FeMorningNewsDetailActivity3 route.
        trackEvent("pg_news", "click", "click_top_carousel", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId(), "newsid", bannerNews.getObj_id(), "news_skip", bannerNews.getObj_type(), "isMorning", bannerNews.getObj_type() == 3 ? true : false));
    }

    private void openNews(News item) {
        Bundle bundle = new Bundle();
        // skip 0 opens a detail page, FeMorningNewsDetailActivity3 when is_femorning is set and
        // NewsDetailActivity otherwise; skip 1 opens the topic. Other values navigate nowhere but
        // are still tracked with isMorning sent as 1 or 0.
        switch (item.getSkip()) {
            case 0:
                bundle.putLong("newsId", item.getId());
                bundle.putBoolean("isNews", true);
                if (item.isIs_femorning()) {
                    activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
                } else {
                    activityRef.get().GOTO(NewsDetailActivity.class, bundle);
                }
                break;
            case 1:
                bundle.putLong("topicId", item.getId());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
        }
        trackEvent("pg_recommend", "click", "click_news_308", JsonUtil.getJsonStr(new String[]{"channelName", "channelid", "newsid", "news_skip", "isMorning", "platform", "position"}, new Object[]{tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(), item.getId(), item.getSkip(), item.isIs_femorning() ? 1 : 0, "android", "list"}));
    }

    /**
     * Builds a Video from the carousel entry and opens TikTok2Activity at position 0 with channel
     * id −1; obj_id is narrowed to int by the cast. Anything PlayerManager is playing is paused
     * after the start.
     */
    private void openBannerVideo(BannerNews item) {
        Video video = new Video();
        video.setId((int) item.getObj_id());
        video.setUrl(item.getUrl());
        video.setWidth(item.getWidth());
        video.setHeight(item.getHeight());
        video.setTitle(item.getTitle());
        video.setOrigin(item.getOrigin());
        video.setImg_thum_url(item.getThumbnail());
        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
        intent.putExtra("video", video);
        intent.putExtra("from", "头条_推荐轮播");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }
    }

    /**
     * Stops the pull-refresh indicator first, since this is one of the refresh results. The banner
     * view is inflated once and goes to index 1 when the top-news header exists, keeping it below
     * that header, or to index 0 otherwise. An empty list removes it and nulls the field, so a
     * later non-empty list inflates a fresh one.
     */
    private void showBanner(List list) {
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(list)) {
            showContent();
            if (bannerView == null) {
                bannerView = View.inflate(getContext(), R.layout.recommend_banner_view, null);
                if (topNewsHeader != null) {
                    headerContainer.addView(bannerView, 1);
                } else {
                    headerContainer.addView(bannerView, 0);
                }
            }
            showBannerData(list);
        } else if (bannerView != null) {
            headerContainer.removeView(bannerView);
            bannerView = null;
        }
    }

    private void saveFlashTime(List<News> result) {
        // isFirst is true when no flash time is stored yet, or when the stored time falls on the
        // same calendar day as now.
        boolean isFirst = MainActivity.flashCreateTime == 0 ? true : false;
        if (!isFirst) {
            isFirst = isSameDay(MainActivity.flashCreateTime, System.currentTimeMillis()) ? true : false;
        }
        // A non-empty result records its first item's create_time and id in MainActivity's static
        // fields and in shared preferences before caching. An empty result reaches the presenter
        // only when a stored time from another day exists, as cacheRecommendFlash(false, null).
        if (!ListUtil.isEmpty(result)) {
            MainActivity.flashCreateTime = result.get(0).getCreate_time();
            MainActivity.flashId = result.get(0).getId();
            SharepreferenceUtils.saveFlashRequest(new FlashRequest(MainActivity.flashCreateTime, MainActivity.flashId));
            presenter12.cacheRecommendFlash(isFirst, result);
        } else if (!isFirst) {
            presenter12.cacheRecommendFlash(isFirst, null);
        }
    }

    /**
     * 设置轮播图数据
     */
    private void setupBanner(final List list) {
        // Every click logs channel_carousel_click with channel and position. BannerNews entries
        // open through openBannerNews; CommonAD entries report their click URL when present, send
        // AD_CALLBACK, log the click with YoumengAdCollection and open through GOTOAD.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object item, View itemView, int position) {
                Map map = new HashMap<>();
                map.put("channel_id", tabItem.getmNewsChannel().getId());
                map.put("position", position + "");
                MobclickAgent.onEvent(getActivity(), "channel_carousel_click", map);
                if (item instanceof BannerNews) {
                    openBannerNews((BannerNews) item);
                } else if (item instanceof CommonAD) {
                    CommonAD adBean = (CommonAD) item;
                    if (!TextUtils.isEmpty(adBean.getClickUrl())) {
                        presenter12.reportEvent(adBean.getClickUrl());
                    }
                    // The same map is reused, so the AD_CALLBACK event also carries channel_id and
                    // position.
                    map.put("type", "click");
                    map.put("activityID", adBean.getActivity_id() + "");
                    map.put("adID", adBean.getId() + "");
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
                    YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, adBean.getUrl(), getContext(), "tuijian_lunbo");
                    activityRef.get().GOTOAD(adBean);
                    trackEvent("pg_recommend", "click", "clickAD_top_carousel", JsonUtil.getJsonStr("id", adBean.getId(), "activity_id", adBean.getActivity_id(), "actionType", adBean.getInteraction().getType(), "type", adBean.getType(), "toUrl", adBean.getUrl()));
                }
            }
        });
        banner.loadImage(new BannerAdapter(getActivity()));
        // Ad impressions are counted per page selection; list is the same list later handed to
        // setBannerData, so index i addresses the selected page.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            // Logs only while the host activity is active and the selected page holds a CommonAD.
            // AD_CALLBACK and the impression URL go out on each such selection; the itemShow
            // trackEvent additionally needs adShown, i.e. the carousel scrolled into view.
            @Override
            public void onPageSelected(int i) {
                //广告暴光
                if (ActivityStackUtil.isActive(getActivity()) && list.get(i) instanceof CommonAD) {
                    CommonAD adBean = (CommonAD) list.get(i);
                    Map map = new HashMap<>();
                    map.put("type", "show");
                    map.put("activityID", adBean.getActivity_id() + "");
                    map.put("adID", adBean.getId() + "");
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
                    if (!TextUtils.isEmpty(adBean.getImpressionUrl())) {
                        presenter12.reportEvent(adBean.getImpressionUrl());
                    }
                    if (!adShown) {
                        return;
                    }
                    trackEvent("pg_recommend", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("id", adBean.getId(), "activity_id", adBean.getActivity_id(), "actionType", adBean.getInteraction().getType(), "imgUrl", adBean.getImg(), "videoUrl", adBean.getVideo_url()));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 订阅事件
     */
    private void subscribeEvents() {
        // All three observables are kept in fields so onDestroy can unregister them; this method
        // is called once, at the end of initData.
        clickOtherTabObservable = RxBus.get().register("click_other_tab", String.class);
        clickOtherTabObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String tab) {
                // "headline" resumes carousel autoplay; any other tab stops it and mutes the ad
                // video if it is playing with sound.
                if (tab.equals("headline")) {
                    if (banner != null) {
                        banner.startAutoPlay();
                    }
                } else {
                    if (banner != null) {
                        banner.stopAutoPlay();
                    }
                    // The audio toggle only becomes visible in onPrepared, so this checks that the
                    // ad video is running and unmuted before flipping audioMuted and the icon.
                    if (adVideoView != null && audioLayout != null && audioLayout.getVisibility() == View.VISIBLE && !audioMuted) {
                        adVideoView.closeAudio();
                        audioToggleIcon.setImageResource(R.mipmap.ic_audio_toggle_icon_01de);
                        audioMuted = !audioMuted;
                    }
                }
            }
        });
        headVisibleObservable = RxBus.get().register("head_visible_change", Boolean.class);
        headVisibleObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isShow) {
                // Events while another channel is selected are ignored. A false value starts
                // carousel autoplay and marquee flipping; true stops both.
                if (currentChannelId == tabItem.getmNewsChannel().getId()) {
                    if (!isShow) {
                        if (banner != null) {
                            banner.startAutoPlay();
                        }
                        if (liveMarqueeView != null) {
                            liveMarqueeView.startFlipping();
                        }
                    } else {
                        if (banner != null) {
                            banner.stopAutoPlay();
                        }
                        if (liveMarqueeView != null) {
                            liveMarqueeView.stopFlipping();
                        }
                    }
                }
            }
        });
        foregroundObservable = RxBus.get().register("app_from_back2foreground", Boolean.class);
        foregroundObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean info) {
                // 60 * 60 * 1000 ms is one hour. After a longer absence the adapter, all staging
                // lists, cursors and scroll marks are cleared and the fetch time is zeroed, so
                // loadRecommendPosition restarts the feed from scratch in the refresh phase.
                if (System.currentTimeMillis() - lastLoadTime > 60 * 60 * 1000) {
                    adapter.clear();
                    pendingNewsList.clear();
                    selectList.clear();
                    pendingSelectList.clear();
                    insertedSelectList.clear();
                    lastNewsId = 0;
                    lastTopNewsId = 0;
                    maxTopPosition = 0;
                    maxBottomPosition = 0;
                    lastItemPosition = 0;
                    lastLoadTime = System.currentTimeMillis();
                    isRefreshing = true;
                    presenter12.setLastFetchTime(0);
                    presenter12.loadRecommendPosition();
                }
            }
        });
    }

    /**
     * Mixes cached ad items (contentType set to 1) into newsList in place. One group of 1–2 ads
     * goes in per pair of news, starting at index 2 and advancing by the group size plus 2, so two
     * news stay between groups. E.g. four news with groups of 1 then 2: [n0, n1, a, n2, n3], then
     * two ads at index 5, the end. A null from the cache stops the loop; a short return means the
     * cache is drained and ends the method.
     */
    private void insertAds(List<News> newsList) {
        int adTotalGroupCount = newsList.size() / 2;
        Random random = new Random();
        int adCount;
        int i;
        if (adTotalGroupCount > 0) {
            int startPosition = 2;
            for (i = 0; i < adTotalGroupCount; i++) {
                adCount = random.nextInt(2) + 1;
                List<News> adList = fetchCachedNews(adCount);
                if (adList == null) {
                    break;
                }
                for (News ad : adList) {
                    ad.setContentType(1);
                }
                newsList.addAll(startPosition, adList);
                if (adList.size() < adCount) {
                    return;
                }
                startPosition += adCount + 2;
            }
        }
        // Runs when there were no groups (zero or one news) or the size after insertion is odd; in
        // the example above the size 7 is odd, so another 1–2 ads are appended at the end.
        if (adTotalGroupCount == 0 || newsList.size() % 2 > 0) {
            adCount = random.nextInt(2) + 1;
            List<News> adList = fetchCachedNews(adCount);
            if (adList != null) {
                for (News ad : adList) {
                    ad.setContentType(1);
                }
                newsList.addAll(adList);
            }
        }
    }

    /**
     * Used when a page came back empty: 1–2 cached ads marked contentType 1 go into the buffer and
     * are handed to appendRecommendNews like fetched news.
     */
    private void fetchExtraAds() {
        List<News> adList = fetchCachedNews(new Random().nextInt(2) + 1);
        if (adList != null) {
            for (News ad : adList) {
                ad.setContentType(1);
            }
            pendingNewsList.addAll(adList);
            presenter12.appendRecommendNews(0, adList);
        }
    }

    /**
     * One featured item per five other rows: needInsertNum = (rows − inserted) / 5 − inserted, and
     * each goes to index inserted * 6 − 1, i.e. 5, 11, 17. E.g. 12 rows with none inserted gives
     * 2, placed at 5 and 11; at 14 rows with 2 inserted it gives 12 / 5 − 2 = 0. A zero or
     * negative count inserts nothing, and an empty pending list makes the remaining iterations do
     * nothing.
     */
    private void insertSelectItems() {
        //   加载精选
        int needInsertNum = (adapter.getItemCount() - insertedSelectList.size()) / 5 - insertedSelectList.size();
        for (int i = 0; i < needInsertNum; i++) {
            if (pendingSelectList.size() > 0) {
                SelectBean selectBean = pendingSelectList.get(0);
                selectBean.setHasInsert(true);
                insertedSelectList.add(selectBean);//记录已插入的精选位置
                adapter.addEleToPositionRecommend(selectBean, insertedSelectList.size() * 6 - 1);
                pendingSelectList.remove(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Tops up only while fewer than 20 news are buffered. isCache selects loadRecommendFeed,
     * otherwise loadFeed with its first argument true; both ask for 10 items from the last fetch
     * time.
     */
    private void requestMore(boolean isCache) {
        if (pendingNewsList.size() < 20) {
            if (isCache) {
                presenter12.loadRecommendFeed(0, presenter12.getLastFetchTime(), 10);
            } else {
                presenter12.loadFeed(true, 0, 0, presenter12.getLastFetchTime(), 10);
            }
        }
    }

    @Override
    public void onAdLoaded(String type, ADData adData) {
        // "recommend_carousel" merges carousel ads into the banner news; any other type with ads
        // is the screen ad; any other type without ads asks the host for a home ad. A carousel
        // answer without ads does nothing, leaving the news-only carousel from onBannerLoaded.
        if (type.equals("recommend_carousel")) {
            if (adData != null && !ListUtil.isEmpty(adData.getShow())) {
                List<CommonAD> adList = adData.getShow();
                List mixBannerList = new ArrayList<>();
                mixBannerList.addAll(bannerNewsList);
                // The ads are sorted by CommonAD's own ordering before placement. inside_position
                // is a 1-based slot: 0 skips the ad, a slot within the current size inserts at
                // slot − 1, anything larger appends. E.g. three banners and an ad at slot 2 give
                // [b0, ad, b1, b2].
                Collections.sort(adList);
                for (CommonAD adBean : adList) {
                    int position = adBean.getInside_position();
                    if (position == 0) {
                        continue;
                    }
                    if (position <= mixBannerList.size()) {
                        mixBannerList.add(--position, adBean);
                    } else {
                        mixBannerList.add(adBean);
                    }
                }
                showBanner(mixBannerList);
            }
        } else if (adData != null && !ListUtil.isEmpty(adData.getShow())) {
            // A channel whose flag is already true gets no screen ad here; null counts as not
            // shown.
            Boolean isScreenAdShown = UserManager.getInstance().isAdShown(tabItem.getmNewsChannel().getId());
            if (isScreenAdShown == null || !isScreenAdShown) {
                cacheAdImages(adData);
                // These lookups are the first assignments of the ad views; hideVideoAd, the
                // countdown and the audio handlers all depend on them.
                adContainer = (RelativeLayout) findViewById2(R.id.rl_ad);
                adImage = (ImageView) findViewById2(R.id.img_ad);
                adVideoView = (FixedTextureVideoView) findViewById2(R.id.videoView_ad);
                audioLayout = (FrameLayout) findViewById2(R.id.rl_voice_toggle);
                audioToggleIcon = (ImageView) findViewById2(R.id.voice_toggle);
                adCloseLayout = (FrameLayout) findViewById2(R.id.fl_jump);
                adCountdownText = (TextView) findViewById2(R.id.tv_adVideo_jump);
                //显示视频广告
                if (getActivity() != null) {
                    // Showing the ad and setting the channel flag are skipped together when the
                    // fragment has no activity, so a later call can still show it.
                    showVideoAd(adData.getShow().get(0));
                    UserManager.getInstance().setAdShown(tabItem.getmNewsChannel().getId(), true);
                }
            }
        } else {
            // The headline-module flag defaults to true, and Hawk.isBuilt guards the read against
            // an uninitialised Hawk.
            if (Hawk.isBuilt() && HawkUtil.get(ChooseModuleDialog.IS_HEADLINE_MODULE, true)) {
                RxBus.get().post("request_home_ad", true);
            }
        }
    }

    @Override
    public void onTopNewsLoaded(boolean success, List<TopNews> topNewsList, String msg) {
        if (success && !ListUtil.isEmpty(topNewsList)) {
            MobclickAgent.onEvent(getActivity(), "channel_Top_view");
            // Inflated once without attaching, then added at index 0 so it sits above the
            // carousel. The three lines call back into onClick through this fragment.
            if (topNewsHeader == null) {
                topNewsHeader = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_top_news_header, headerContainer, false);
                headerContainer.addView(topNewsHeader, 0);
                bannerFooterView = headerContainer.findViewById(R.id.view_support_statistics);
                topNewsView1 = (TextView) headerContainer.findViewById(R.id.news1);
                topNewsView2 = (TextView) headerContainer.findViewById(R.id.news2);
                topNewsView3 = (TextView) headerContainer.findViewById(R.id.news3);
                topNewsView1.setOnClickListener(this);
                topNewsView2.setOnClickListener(this);
                topNewsView3.setOnClickListener(this);
            }
            // Three or more entries fill all three lines; two or one hide the unused lines, and
            // setTopNewsText makes a line visible again when a later load has more. lastTopNewsId
            // becomes the id of the last line shown. A failed or empty load leaves the header
            // unchanged.
            int count = topNewsList.size();
            if (count >= 3) {
                setTopNewsText(topNewsView1, R.mipmap.ic_if_0197, topNewsList.get(0));
                setTopNewsText(topNewsView2, R.mipmap.ic_set_top_news_text_0198, topNewsList.get(1));
                setTopNewsText(topNewsView3, R.mipmap.ic_set_top_news_text_0199, topNewsList.get(2));
                lastTopNewsId = topNewsList.get(2).getId();
            } else if (count == 2) {
                setTopNewsText(topNewsView1, R.mipmap.ic_if_0197, topNewsList.get(0));
                setTopNewsText(topNewsView2, R.mipmap.ic_set_top_news_text_0198, topNewsList.get(1));
                topNewsView3.setVisibility(View.GONE);
                lastTopNewsId = topNewsList.get(1).getId();
            } else {
                setTopNewsText(topNewsView1, R.mipmap.ic_if_0197, topNewsList.get(0));
                topNewsView2.setVisibility(View.GONE);
                topNewsView3.setVisibility(View.GONE);
                lastTopNewsId = topNewsList.get(0).getId();
            }
        }
    }

    /**
     * Receives a page from the local cache after a load-more. The footer is reset first; with
     * remainCount 0 nothing is added. lastNewsId moves back by the number appended, and
     * maxBottomPosition becomes the new last index.
     */
    @Override
    public void onMoreNews(List<News> list, int remainCount) {
        refreshView.stopLoadMore(true);
        RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Normal, null);
        if (remainCount > 0) {
            list = filterInterestTags(showInterestLabel, list);
            adapter.addAll(list);
            insertSelectItems();
            lastNewsId -= list.size();
            maxBottomPosition = adapter.getItemCount() - 1;
        }
    }

    /**
     * Sends viewed news to the presenter in batches: at once when sticky is true, otherwise once
     * ten have gathered. A copy is passed, so clearing the list here does not touch what was sent.
     * convertItem calls it with false on every bind; pause, refresh and load-more force it.
     */
    public void flushReadNews(boolean sticky) {
        if (ListUtil.isEmpty(readNewsList)) {
            return;
        }
        if (sticky || readNewsList.size() >= 10) {
            presenter12.markNewsRead(new ArrayList(readNewsList));
            readNewsList.clear();
        }
    }

    @Override
    public void onPositionChanged(int lastFixPosition) {
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The parent fragment must be a HeadlineTabFragment; the channel listener added to it is
        // removed again in onDestroy.
        super.initData();
        ((HeadlineTabFragment) getParentFragment()).addChannelChangeListener(this);
        showInterestLabel = SharepreferenceUtils.builder(getActivity()).getBoolean("show_Interest_label_switch", true);
        // The reload event re-reads the label switch and defers the visible refresh to onResume.
        reloadObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean info) {
                showInterestLabel = SharepreferenceUtils.builder(getActivity()).getBoolean("show_Interest_label_switch", true);
                needRefreshOnResume = true;
            }
        });
        bannerNewsList = new ArrayList<>();
        channelId = "推荐频道";
        showContent();
        // presenter12 must exist before the four loads below, whose answers arrive through the
        // RecommendView callbacks; initRecyclerView runs before initHeader, which attaches the
        // header to recyclerView.
        presenter12 = new RecommendPresenter(this, "pg_news");
        initRecyclerView();
        initHeader();
        // An unbounded total keeps the base paging from treating the feed as finished.
        pageState.totalCount = Integer.MAX_VALUE;
        lastRefreshTime = 0;
        presenter12.loadTopNews(lastTopNewsId);//加载头部精彩新闻数据
        presenter12.loadBanners(tabItem.getmNewsChannel().getId());//加载推荐地频道轮播图
        presenter12.loadLiveNews();//加载快讯
        presenter12.loadRecommendPosition();
        adapter.setOnItemClickListener(new QuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                onItemClicked(itemView, adapter.getItem(position), position);
            }
        });
        // See bannerHeight; computed once here from the current screen width.
        bannerHeight = (int) ((getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24)) * 0.4375);
        statusBarOffset = DeviceInfoUtil.dp2px(getActivity(), 74) + DeviceInfoUtil.getStatusBarHeight(getActivity());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView1, int dx, int dy) {
                super.onScrolled(recyclerView1, dx, dy);
                // The carousel counts as shown while the header is the first visible row and the
                // measured view's top lies below −(bannerHeight − statusBarOffset) in the window.
                // The statistics view from the header is measured when present, otherwise the
                // banner view itself. E.g. bannerHeight 441 and offset 300 give a threshold of
                // −141px.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (bannerView != null) {
                    int location[] = new int[2];
                    if (bannerFooterView != null) {
                        bannerFooterView.getLocationInWindow(location);
                        if (firstVisibleItemPosition == 0 && location[1] > -(bannerHeight - statusBarOffset)) {
                            // A carousel holding a single CommonAD logs its itemShow when it
                            // passes from hidden to shown; carousels with several pages log in
                            // onPageSelected instead.
                            if (!adShown && !ListUtil.isEmpty(bannerData) && bannerData.size() == 1 && bannerData.get(0) instanceof CommonAD) {
                                CommonAD adBean = (CommonAD) bannerData.get(0);
                                trackEvent("pg_recommend", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("id", adBean.getId(), "activity_id", adBean.getActivity_id(), "actionType", adBean.getInteraction().getType(), "imgUrl", adBean.getImg(), "videoUrl", adBean.getVideo_url()));
                            }
                            adShown = true;
                        } else {
                            adShown = false;
                        }
                    } else {
                        bannerView.getLocationInWindow(location);
                        if (firstVisibleItemPosition == 0 && location[1] > -(bannerHeight - statusBarOffset)) {
                            if (!adShown && !ListUtil.isEmpty(bannerData) && bannerData.size() == 1 && bannerData.get(0) instanceof CommonAD) {
                                CommonAD adBean = (CommonAD) bannerData.get(0);
                                trackEvent("pg_recommend", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("id", adBean.getId(), "activity_id", adBean.getActivity_id(), "actionType", adBean.getInteraction().getType(), "imgUrl", adBean.getImg(), "videoUrl", adBean.getVideo_url()));
                            }
                            adShown = true;
                        } else {
                            adShown = false;
                        }
                    }
                }
            }
        });
        subscribeEvents();
    }

    /**
     * Logs channel_item_click for every row, then routes by class; any item that is not News is
     * cast to SelectBean.
     */
    private void onItemClicked(View view, Object tag, int position) {
        Map map = new HashMap<>();
        map.put("channel_id", tabItem.getmNewsChannel().getId() + "");
        MobclickAgent.onEvent(getActivity(), "channel_item_click", map);
        if (tag instanceof News) {
            News item = (News) tag;
            NewsTrackHelperNew.getInstance().save(item.getId());
            // contentType 0 rows are ordinary news: the title turns to the read colour and
            // openNews runs, both only when the row has a tv_content view. Other content types
            // grey title and body and open FlashNewsCommentActivity with the id as a string.
            if (item.getContentType() == 0) {
                TextView tvContent = (TextView) view.findViewById(com.bytedance.sdk.open.aweme.R.id.tv_content);
                if (tvContent != null) {
                    tvContent.setTextColor(getResources().getColor(R.color.c_content_005a));
                    openNews(item);
                }
            } else {
                TextView contentText = (TextView) view.findViewById(com.luck.picture.lib.R.id.content);
                if (contentText != null) {
                    contentText.setTextColor(getResources().getColor(R.color.user_c_score_num_2));
                    ((TextView) view.findViewById(com.bumptech.glide.R.id.title)).setTextColor(getResources().getColor(R.color.c_content_005a));
                    MobclickAgent.onEvent(getActivity(), "news_live_click");
                    Bundle bundle = new Bundle();
                    bundle.putString("newsId", "" + item.getId());
                    activityRef.get().GOTO(FlashNewsCommentActivity.class, bundle);
                }
            }
        } else {
            SelectBean selectBean = (SelectBean) tag;
            Template template = selectBean.getTemplate();
            int skip = -1;
            // skip codes used for tracking: news 0, topic 1, life 3, welfare 4, discuss 5, video
            // 6. An unknown obj_type opens nothing and leaves −1, which suppresses tracking.
            switch (selectBean.getObj_type()) {
                case "news": {
                    // Only these templates record the read state and grey the title; every news
                    // template still opens NewsDetailActivity.
                    switch (template.getTemplate_name()) {
                        case "general":
                        case "big_picture":
                        case "big_picture_comment":
                        case "small_picture":
                        case "small_picture_comment":
                            NewsTrackHelperNew.getInstance().save(selectBean.getObj_id());
                            ((TextView) view.findViewById(com.bumptech.glide.R.id.title)).setTextColor(getResources().getColor(R.color.c_content_005a));
                            break;
                    }
                    skip = 0;
                    Intent intent = new Intent(activityRef.get(), NewsDetailActivity.class);
                    intent.putExtra("newsId", selectBean.getObj_id());
                    intent.putExtra("isNews", true);
                    startActivity(intent);
                    break;
                }
                case "topic": {
                    skip = 1;
                    Bundle bundle = new Bundle();
                    bundle.putLong("topicId", selectBean.getObj_id());
                    activityRef.get().GOTO(TopicActivity.class, bundle);
                    break;
                }
                case "discuss": {
                    skip = 5;
                    Intent intent1 = new Intent(getActivity(), ThinkDeailActivity.class);
                    intent1.putExtra("discuss_id", (int) selectBean.getObj_id());
                    startActivity(intent1);
                    break;
                }
                case "video": {
                    skip = 6;
                    RecommendVideo recommendVideo = template.getVideo();
                    Video video = new Video();
                    video.setId((int) selectBean.getObj_id());
                    video.setUrl(recommendVideo.getVideo_url());
                    video.setWidth(recommendVideo.getWidth());
                    video.setHeight(recommendVideo.getHeight());
                    video.setTitle(selectBean.getTitle());
                    video.setOrigin(selectBean.getOrigin());
                    if (!ListUtil.isEmpty(selectBean.getImages()) && !TextUtils.isEmpty(selectBean.getImages().get(0))) {
                        video.setImg_thum_url(selectBean.getImages().get(0));
                    }
                    Intent intent2 = new Intent(getActivity(), TikTok2Activity.class);
                    intent2.putExtra("video", video);
                    intent2.putExtra("from", "头条");
                    intent2.putExtra("video_channel_id", -1);
                    intent2.putExtra("position", 0);
                    startActivity(intent2);
                    if (PlayerManager.getInstance().isPlaying()) {
                        PlayerManager.getInstance().pause();
                    }
                    break;
                }
                case "life":
                case "welfare": {
                    // life and welfare share WelfareActivity: life sends type 2 with
                    // template.getLife(), welfare type 3 with template.getWelfare().
                    skip = selectBean.getObj_type().equals("life") ? 3 : 4;
                    ChoiceLife life = selectBean.getObj_type().equals("life") ? template.getLife() : template.getWelfare();
                    Intent intent2 = new Intent(getContext(), WelfareActivity.class);
                    intent2.putExtra("type", selectBean.getObj_type().equals("life") ? 2 : 3);
                    intent2.putExtra("type_id", (int) selectBean.getObj_id());
                    intent2.putExtra("web_url", life.getWeb_url());
                    startActivity(intent2);
                    break;
                }
            }
            if (skip != -1) {
                // The id key is "newsid" for news and "<obj_type>_id" otherwise; isMorning is 1
                // only for news whose template reports is_morning 1, and the && keeps getNews from
                // being read for other types.
                trackEvent("pg_recommend", "click", "click_" + selectBean.getObj_type() + "_308", JsonUtil.getJsonStr(new String[]{"channelName", "channelid", selectBean.getObj_type().equals("news") ? "newsid" : selectBean.getObj_type() + "_id", "news_skip", "isMorning", "platform", "position"}, new Object[]{tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(), selectBean.getObj_id(), skip, (selectBean.getObj_type().equals("news") && template.getNews().getIs_morning() == 1) ? 1 : 0, "android", "fixed"}));
            }
        }
    }

    private void showBannerData(List list) {
        // The layout holds two XBanner views, convenientBanner1 for a single entry and
        // convenientBanner for several; the unused one is hidden and the banner field is rebound,
        // so later start and stop calls act on the visible one.
        bannerData = list;
        //处理只有一张banner图的情况
        if (list.size() == 1) {
            banner = (XBanner) bannerView.findViewById(R.id.convenientBanner1);
            bannerView.findViewById(R.id.convenientBanner).setVisibility(View.GONE);
        } else {
            banner = (XBanner) bannerView.findViewById(R.id.convenientBanner);
            bannerView.findViewById(R.id.convenientBanner1).setVisibility(View.GONE);
        }
        banner.setVisibility(View.VISIBLE);
        if (banner != null) {
            banner.stopAutoPlay();
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // Height is (screen width − 24dp) × 0.4, e.g. (1080 − 72) × 0.4 = 403px; autoplay is
        // enabled only with more than one entry.
        params.height = (int) ((getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24)) * 0.4);
        banner.setLayoutParams(params);
        banner.setAutoPlayAble(list.size() > 1 ? true : false);
        // Listeners are attached before setBannerData fills the pages, and the item layout differs
        // for the single-entry case.
        setupBanner(list);
        if (list.size() == 1) {
            banner.setBannerData(R.layout.item_recommend_banner_016b, list);
        } else {
            banner.setBannerData(R.layout.item_recommend_banner_016a, list);
        }
    }

    private void setTopNewsText(TextView textView, int drawableId, TopNews newsBean) {
        textView.setVisibility(View.VISIBLE);
        // The placeholder "[icon]" occupies indices 0–5 and the span from 0 to 6 replaces it with
        // the drawable; the two trailing spaces stay as a gap before the title.
        String tagName = "[icon]  ";
        String content = tagName + newsBean.getTitle();
        SpannableString spannableString = new SpannableString(content);
        CenteredImageSpan imageSpan = new CenteredImageSpan(getActivity(), drawableId);
        spannableString.setSpan(imageSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // The TopNews is stored as the tag so onClick can open it.
        textView.setTag(newsBean);
        // The colour depends on whether the news id was recorded as read and whether is_red is 1,
        // giving four combinations.
        if (NewsTrackHelperNew.getInstance().hasSaved(newsBean.getNews_id())) {
            textView.setTextColor(getResources().getColor(newsBean.getIs_red() == 1 ? R.color.c_text_view_030c : R.color.c_text_view_006a));
        } else {
            textView.setTextColor(getResources().getColor(newsBean.getIs_red() == 1 ? R.color.c_text_view_030b : R.color.topic_tab_selected));
        }
    }

    /**
     * Picks the media for the screen ad. A video URL whose download record points to an existing
     * file plays that file; a record whose file is gone is deleted and the image is used; a video
     * URL without a record also falls back to the image. Images load from the cached file when it
     * exists, else from the URL, and an image record with a missing file is deleted. With neither
     * URL the method returns before tracking.
     */
    private void showVideoAd(final CommonAD adBean) {
        String imgUrl = adBean.getImg();
        adContainer.setVisibility(View.VISIBLE);
        // Tapping the ad reports the click URL and AD_CALLBACK, opens the target only when it has
        // a URL, and hides the ad in either case.
        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(adBean.getClickUrl())) {
                    presenter12.reportEvent(adBean.getClickUrl());
                }
                Map map = new HashMap<>();
                map.put("type", "click");
                map.put("activityID", adBean.getActivity_id() + "");
                map.put("adID", adBean.getId() + "");
                MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
                if (!TextUtils.isEmpty(adBean.getUrl())) {
                    activityRef.get().GOTOAD(adBean);
                    trackEvent("pg_recommend", "click", "clickAD_bottom", JsonUtil.getJsonStr("id", adBean.getId(), "activity_id", adBean.getActivity_id(), "actionType", adBean.getInteraction().getType(), "type", adBean.getType(), "toUrl", adBean.getUrl()));
                }
                hideVideoAd();
            }
        });
        if (!TextUtils.isEmpty(adBean.getVideo_url())) {
            List<FileInfo> fileDownloadList = DownloadFileDao.findByUrl(adBean.getVideo_url());
            if (!ListUtil.isEmpty(fileDownloadList)) {
                FileInfo fileInfo = fileDownloadList.get(0);
                final File localFile = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                //判断本地是否有此文件
                if (localFile.exists()) {
                    //如果此视频已缓存本地，则使用本地视频播放
                    adImage.setVisibility(View.GONE);
                    adVideoView.setVisibility(View.VISIBLE);
                    // Posting waits for layout so the view has a size; a width of 0 falls back to
                    // the display width by 210dp.
                    adVideoView.post(new Runnable() {
                        @Override
                        public void run() {
                            int videoWidth = adVideoView.getWidth();
                            int videoHeight = adVideoView.getHeight();
                            if (videoWidth == 0) {
                                videoWidth = DeviceInfoUtil.getDisplayWidth(getActivity());
                                videoHeight = DeviceInfoUtil.dp2px(getActivity(), 210);
                            }
                            adVideoView.setFixedSize(videoWidth, videoHeight);
                            adVideoView.invalidate();
                            adVideoView.setVideoURI(Uri.parse(localFile.getAbsolutePath()));
                            adVideoView.start();
                        }
                    });
                    //广告视频播放成功监听
                    adVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // The video starts muted; only now do the audio toggle and the close
                            // button appear.
                            adVideoView.closeAudio();
                            audioLayout.setVisibility(View.VISIBLE);
                            audioLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (audioMuted) {
                                        adVideoView.openAudio();
                                        // Unmuting also pauses anything PlayerManager is playing,
                                        // so the two do not sound together.
                                        if (PlayerManager.getInstance().isPlaying()) {
                                            PlayerManager.getInstance().pause();
                                        }
                                        audioToggleIcon.setImageResource(R.mipmap.ic_audio_toggle_icon_01df);
                                    } else {
                                        adVideoView.closeAudio();
                                        audioToggleIcon.setImageResource(R.mipmap.ic_audio_toggle_icon_01de);
                                    }
                                    audioMuted = !audioMuted;
                                }
                            });
                            adCloseLayout.setVisibility(View.VISIBLE);
                            adCloseLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    hideVideoAd();
                                }
                            });
                        }
                    });
                    //广告视频播放完成监听
                    adVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            hideVideoAd();
                        }
                    });
                    //广告视频播放错误监听
                    adVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                            // The error is reported with a "what-extra" code before hiding.
                            // Returning true marks it handled; returning false would make
                            // MediaPlayer call the completion listener as well.
                            presenter12.reportVideoAdException(adBean.getId(), adBean.getVideo_url(), what + "-" + extra);
                            hideVideoAd();
                            return true;
                        }
                    });
                    // The video path logs its impression here; the image paths do so inside
                    // loadAdImage, and only image ads get the countdown.
                    Map map = new HashMap<>();
                    map.put("type", "show");
                    map.put("activityID", adBean.getActivity_id() + "");
                    map.put("adID", adBean.getId() + "");
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
                    if (!TextUtils.isEmpty(adBean.getImpressionUrl())) {
                        presenter12.reportEvent(adBean.getImpressionUrl());
                    }
                } else {
                    //如果此视频没缓存本地，则使用图片
                    DownloadFileDao.delete(fileInfo.getId(), null); //清除视频缓存
                    // Same cached-file check as the image-only branches below: a local copy when
                    // the file exists, else the URL.
                    List<FileInfo> fileList = DownloadFileDao.findByUrl(imgUrl);
                    if (!ListUtil.isEmpty(fileList)) {
                        FileInfo fileInfo1 = fileList.get(0);
                        File imgFile = new File(FileUtil.getDownloadDir(), fileInfo1.getFileName());
                        //如果此图片已缓存本地，则使用本地图片
                        if (imgFile.exists()) {
                            loadAdImage(imgUrl, adBean, imgFile.getAbsolutePath());
                        } else {
                            loadAdImage(imgUrl, adBean, imgUrl);
                            DownloadFileDao.delete(fileInfo1.getId(), null);
                        }
                    } else {
                        loadAdImage(imgUrl, adBean, imgUrl);
                    }
                }
            } else {
                List<FileInfo> fileList = DownloadFileDao.findByUrl(imgUrl);
                if (!ListUtil.isEmpty(fileList)) {
                    FileInfo fileInfo = fileList.get(0);
                    File imgFile = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                    //如果此图片已缓存本地，则使用本地图片
                    if (imgFile.exists()) {
                        loadAdImage(imgUrl, adBean, imgFile.getAbsolutePath());
                    } else {
                        loadAdImage(imgUrl, adBean, imgUrl);
                        DownloadFileDao.delete(fileInfo.getId(), null);
                    }
                } else {
                    loadAdImage(imgUrl, adBean, imgUrl);
                }
            }
        } else if (!TextUtils.isEmpty(imgUrl)) {
            List<FileInfo> fileList = DownloadFileDao.findByUrl(imgUrl);
            if (!ListUtil.isEmpty(fileList)) {
                FileInfo fileInfo = fileList.get(0);
                File imgFile = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                //如果此图片已缓存本地，则使用本地图片
                if (imgFile.exists()) {
                    loadAdImage(imgUrl, adBean, imgFile.getAbsolutePath());
                } else {
                    loadAdImage(imgUrl, adBean, imgUrl);
                    DownloadFileDao.delete(fileInfo.getId(), null);
                }
            } else {
                loadAdImage(imgUrl, adBean, imgUrl);
            }
        } else {
            return;
        }
        // The itemShow event is sent under "pg_start" for every path that displays something.
        trackEvent("pg_start", "itemShow", "itemShowAD_bottom_ad", JsonUtil.getJsonStr("id", adBean.getId(), "activity_id", adBean.getActivity_id(), "actionType", adBean.getInteraction().getType(), "imgUrl", adBean.getImg(), "videoUrl", adBean.getVideo_url()));
    }

    /**
     * imgUrl decides between GIF and static loading by its extension, while url is the source
     * actually loaded, either a local path or the remote address. Each image shown restarts the
     * six-second countdown and logs an impression.
     */
    private void loadAdImage(String imgUrl, CommonAD adBean, String url) {
        startAdCountDown();
        RequestOptions requestOptions = new RequestOptions();
        // RESOURCE keeps the decoded resource in Glide's disk cache, and the placeholder shows
        // until the image arrives.
        requestOptions
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.default_topic_cover);
        if (imgUrl.endsWith(".gif")) {
            Glide.with(this).asGif().load(url).apply(requestOptions).into(adImage);
        } else {
            Glide.with(this).load(url).apply(requestOptions).into(adImage);
        }
        Map map = new HashMap<>();
        map.put("type", "show");
        map.put("activityID", adBean.getActivity_id() + "");
        map.put("adID", adBean.getId() + "");
        MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
        if (!TextUtils.isEmpty(adBean.getImpressionUrl())) {
            presenter12.reportEvent(adBean.getImpressionUrl());
        }
    }

    private void startAdCountDown() {
        // Created once with 6000ms total and 1000ms ticks, writing the remaining time into
        // adCountdownText after the given prefix; finishing hides the ad.
        if (adCountDownTimer == null) {
            adCountDownTimer = new SmsCountDownTimer(6000, 1000, adCountdownText, "关闭广告 ");
            adCountDownTimer.setOnFinishListener(new SmsCountDownTimer.OnAdCountDownListener() {
                @Override
                public void onFinish() {
                    hideVideoAd();
                }
            });
        }
        // cancel before start makes a later image ad restart the full six seconds instead of
        // continuing the old count.
        adCountDownTimer.cancel();
        adCountDownTimer.start();
        adCloseLayout.setVisibility(View.VISIBLE);  //显示关闭广告按钮
        // The close button stops the countdown as well as hiding the ad.
        adCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelAdCountDown();
                hideVideoAd();
            }
        });
    }

    /**
     * Accumulates featured items only when the server reports a positive total, then asks for the
     * position list in every case.
     */
    @Override
    public void appendSelects(List<SelectBean> result, int total) {
        if (total > 0) {
            selectList.addAll(result);
        }
        presenter12.loadPositionList(true);
    }

    /**
     * Only "recommend_bottom" triggers the home ad request, under the same Hawk guard as
     * onAdLoaded.
     */
    @Override
    public void onBottomRefresh(String type) {
        if (type.equals("recommend_bottom") && Hawk.isBuilt() && HawkUtil.get(ChooseModuleDialog.IS_HEADLINE_MODULE, true)) {
            RxBus.get().post("request_home_ad", true);
        }
    }

    /**
     * fetchTag is how many rows the screen is waiting for; 0 means only fill the buffer. A
     * non-empty page gets ads mixed in, joins the buffer and is handed to appendRecommendNews. If
     * the buffer now covers fetchTag, that many rows are shown; otherwise the whole buffer is
     * shown and the cache is asked for the rest. E.g. fetchTag 10 with 6 buffered shows 6 and
     * requests 4.
     */
    @Override
    public void onNewsPageLoaded(int fetchTag, List<News> result, List<News> flashList) {
        lastLoadTime = System.currentTimeMillis();
        result = filterInterestTags(showInterestLabel, result);
        // The flash list is recorded whether or not the news page is empty.
        saveFlashTime(flashList);
        if (!ListUtil.isEmpty(result)) {
            emptyRetryCount = 0;
            insertAds(result);
            pendingNewsList.addAll(result);
            if (fetchTag > 0) {
                if (pendingNewsList.size() >= fetchTag) {
                    //  刷新新闻数量足够,切换显示页脚
                    RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Normal, null);
                    // subList is a view backed by the buffer, so the head is copied before
                    // removeAll; removeAll drops every buffered element equal to a copied one.
                    List<News> subList = new ArrayList<>(pendingNewsList.subList(0, fetchTag));
                    pendingNewsList.removeAll(subList);
                    subList = filterInterestTags(showInterestLabel, subList);
                    adapter.addAll(subList);
                    insertSelectItems();
                    lastItemPosition = adapter.getItemCount() - 1;
                } else {
                    pendingNewsList = filterInterestTags(showInterestLabel, pendingNewsList);
                    //没有达到刷新新闻数量目标
                    adapter.addAll(pendingNewsList);
                    insertSelectItems();
                    lastItemPosition = adapter.getItemCount() - 1;
                    // The shortfall is computed before the buffer is cleared.
                    presenter12.loadCachedNews(0, lastNewsId, fetchTag - pendingNewsList.size());
                    pendingNewsList.clear();
                }
            }
            presenter12.appendRecommendNews(0, result);
        } else if (emptyRetryCount < 4) {//返回数据为空时最多补充四次
            // An empty page is padded with cached ads up to four times in a row, then runs the
            // same display step as above.
            emptyRetryCount++;
            fetchExtraAds();
            if (fetchTag > 0) {
                if (pendingNewsList.size() >= fetchTag) {
                    //  刷新新闻数量足够,切换显示页脚
                    RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Normal, null);
                    List<News> subList = new ArrayList<>(pendingNewsList.subList(0, fetchTag));
                    pendingNewsList.removeAll(subList);
                    subList = filterInterestTags(showInterestLabel, subList);
                    adapter.addAll(subList);
                    insertSelectItems();
                    lastItemPosition = adapter.getItemCount() - 1;
                } else {
                    pendingNewsList = filterInterestTags(showInterestLabel, pendingNewsList);
                    //没有达到刷新新闻数量目标
                    adapter.addAll(pendingNewsList);
                    insertSelectItems();
                    lastItemPosition = adapter.getItemCount() - 1;
                    presenter12.loadCachedNews(0, lastNewsId, fetchTag - pendingNewsList.size());
                    pendingNewsList.clear();
                }
            }
        } else if (fetchTag > 0) {
            // After four empty pages in a row the screen is filled from the local cache instead.
            presenter12.loadCachedNews(0, lastNewsId, fetchTag - pendingNewsList.size());
        }
        // The buffer is topped up from the network in every case, subject to the 20-item limit in
        // requestMore.
        requestMore(false);
    }

    @Override
    public void loadMoreData() {
        // Load-more switches position tracking in convertItem from the top mark to the bottom mark.
        isRefreshing = false;
        maxTopPosition = 0;
        lastItemPosition = 0;
        flushReadNews(true);
        // Up to ten buffered news are shown at once, e.g. 14 buffered gives 10 shown and 4 left.
        // With an empty buffer the cache is asked for ten rows before lastNewsId, which arrive in
        // onMoreNews and stop the load-more indicator there. Either way requestMore then refills
        // the buffer.
        if (pendingNewsList.size() > 0) {
            List<News> loadList = new ArrayList<>(pendingNewsList.subList(0, pendingNewsList.size() < 10 ? pendingNewsList.size() : 10));
            pendingNewsList.removeAll(loadList);
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Normal, null);
            loadList = filterInterestTags(showInterestLabel, loadList);
            adapter.addAll(loadList);
            insertSelectItems();
            refreshView.stopLoadMore(true);
        } else {
            presenter12.loadCachedNews(0, lastNewsId, 10);
        }
        requestMore(true);
    }

    /**
     * The banner news are cleared so the following carousel ad answer rebuilds the carousel from
     * the ads alone.
     */
    @Override
    public void onCarouselRefresh(String type) {
        bannerNewsList.clear();
        presenter12.loadAdvert("recommend_carousel");//更新banner后更新广告轮播
    }

    /**
     * Reloads the header parts and featured positions and flushes read news, then rearranges the
     * list one of three ways: unseen rows of the last refresh batch move back to the top, a fresh
     * batch from the buffer goes on top, or unseen rows from load-more move to the top.
     */
    @Override
    public void onRefreshing(boolean isFetchNews) {
        presenter12.loadTopNews(lastTopNewsId);//加载头部精彩新闻数据
        presenter12.loadBanners(tabItem.getmNewsChannel().getId());//加载推荐地频道轮播图
        presenter12.loadLiveNews();//加载快讯
        presenter12.loadPositionList(false);
        flushReadNews(true);
        List tempList = new ArrayList<>();
        // Still in the refresh phase and the last top batch reaches past the deepest bound row:
        // rows maxTopPosition..lastItemPosition are lifted out, e.g. lastItemPosition 9 and
        // maxTopPosition 4 move six rows, which are topped up from the buffer below.
        if (isRefreshing && lastItemPosition > maxTopPosition) {//显示在上层的刷新列表移入暂存区
            isRefreshing = true;
            List deleteList = new ArrayList<>(adapter.getData().subList(maxTopPosition, lastItemPosition + 1));
            tempList.addAll(deleteList);
            adapter.removeAll(maxTopPosition, deleteList);
        } else if (isRefreshing || maxBottomPosition >= adapter.getItemCount()) {
            // Refresh phase with the whole last top batch bound, or the load-more mark at or past
            // the item count: up to ten buffered news go on top with featured items at 5, 11, …
            // counted within this batch. E.g. ten news and two pending featured give inserts at 5
            // and 11 and lastItemPosition 10 − 1 + 2 = 11. Returns without the shared steps below.
            isRefreshing = true;
            if (!ListUtil.isEmpty(pendingNewsList)) {
                maxTopPosition = 0;
                List<News> loadList = new ArrayList<>(pendingNewsList.subList(0, pendingNewsList.size() <= 10 ? pendingNewsList.size() : 10));
                pendingNewsList.removeAll(loadList);
                loadList = filterInterestTags(showInterestLabel, loadList);
                adapter.addAllToFirst(loadList);
                int needInsertNum = loadList.size() / 5;
                int hasInsertNum = 0;
                int previousInsertNum = insertedSelectList.size();
                for (int i = 0; i < needInsertNum; i++) {
                    if (pendingSelectList.size() > 0) {
                        SelectBean selectBean = pendingSelectList.get(0);
                        selectBean.setHasInsert(true);
                        insertedSelectList.add(selectBean);
                        hasInsertNum++;
                        adapter.addEleToPosition(selectBean, 6 * (insertedSelectList.size() - previousInsertNum) - 1);
                        pendingSelectList.remove(0);
                    }
                }
                lastItemPosition = loadList.size() - 1 + hasInsertNum;
            }
            requestMore(true);
            refreshView.stopRefresh();
            return;
        } else {
            // Load-more phase with rows never reached: everything after maxBottomPosition is moved
            // to the top.
            isRefreshing = true;
            List deleteList = new ArrayList<>(adapter.getData().subList(maxBottomPosition + 1, adapter.getItemCount()));
            tempList.addAll(deleteList);
            adapter.removeAll(maxBottomPosition + 1, deleteList);
        }
        // Reset so convertItem measures the new top batch from zero.
        maxTopPosition = 0;
        // Tops tempList up to ten from the buffer, e.g. six moved rows take four more.
        if (tempList.size() < 10 && !ListUtil.isEmpty(pendingNewsList)) {//不足10条时从暂存区补充
            List<News> subList = new ArrayList<>(pendingNewsList.subList(0, pendingNewsList.size() > 10 - tempList.size() ? 10 - tempList.size() : pendingNewsList.size()));
            tempList.addAll(subList);
            pendingNewsList.removeAll(subList);
        }
        // Featured items continue after the last SelectBean in tempList, one per five following
        // rows at every sixth index: with 12 rows and the last featured at index 2, (12 − 2 − 1) /
        // 5 = 1 item goes to 6 + 2 = 8.
        int selectLastPosition = -1;
        for (int i = tempList.size() - 1; i >= 0; i--) {
            if (tempList.get(i) instanceof SelectBean) {
                selectLastPosition = i;
                break;
            }
        }
        if (selectLastPosition != -1) {
            int needInsertNum = (tempList.size() - selectLastPosition - 1) / 5;
            int previousInsertNum = insertedSelectList.size();
            for (int i = 0; i < needInsertNum; i++) {
                if (pendingSelectList.size() > 0) {
                    SelectBean selectBean = pendingSelectList.get(0);
                    selectBean.setHasInsert(true);
                    insertedSelectList.add(selectBean);
                    tempList.add(6 * (insertedSelectList.size() - previousInsertNum) + selectLastPosition, selectBean);
                    pendingSelectList.remove(0);
                }
            }
        }
        // Taken before filterInterestTags, which leaves the size unchanged.
        lastItemPosition = tempList.size() - 1;
        tempList = filterInterestTags(showInterestLabel, tempList);
        adapter.addAllToFirst(tempList);
        requestMore(true);
        refreshView.stopRefresh();
    }

    /**
     * Same handling as onNewsPageLoaded for a page fetched during refresh, except nothing is
     * displayed: the news only go into the buffer and to appendRecommendNews.
     */
    @Override
    public void onRefreshNews(List<News> newsList, List<News> flashList) {
        lastLoadTime = System.currentTimeMillis();
        saveFlashTime(flashList);
        if (!ListUtil.isEmpty(newsList)) {
            emptyRetryCount = 0;
            insertAds(newsList);
            pendingNewsList.addAll(newsList);
            presenter12.appendRecommendNews(0, newsList);
        } else if (emptyRetryCount < 4) {
            emptyRetryCount++;
            fetchExtraAds();
        }
    }

    /**
     * obj_type 1 opens FlashNewsCommentActivity, 2 opens TopicNewsDetailActivity with
     * PageAnimHelper's transition from v, and 3 plays the inner video when one is present. Only
     * types 2 and 3 are tracked, with position "fixed"; other types do nothing.
     */
    @Override
    public void onTopicClick(ChoiceTopicBean item, View v) {
        Bundle bundle = new Bundle();
        int obj_id = item.getObj_id();
        switch (item.getObj_type()) {
            case 1: {
                bundle.putString("newsId", obj_id + "");
                activityRef.get().GOTO(FlashNewsCommentActivity.class, bundle);
                break;
            }
            case 2:
                trackEvent("pg_recommend", "click", "click_news_308", JsonUtil.getJsonStr(new String[]{"channelName", "channelid", "newsid", "news_skip", "isMorning", "platform", "position"}, new Object[]{tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(), obj_id, 0, 0, "android", "fixed"}));
                Intent intent = new Intent(activityRef.get(), TopicNewsDetailActivity.class);
                intent.putExtra("newsId", obj_id);
                PageAnimHelper.startAnimatedActivity(activityRef.get(), intent, v);
                break;
            case 3: {
                Video video = new Video();
                ChoiceTopicBean.InnerVideo innerVideo = item.getVideo();
                if (innerVideo != null) {
                    video.setId(item.getObj_id());
                    video.setUrl(innerVideo.getVideo_url());
                    video.setWidth(innerVideo.getWidth());
                    video.setHeight(innerVideo.getHeight());
                    video.setTitle(item.getTitle());
                    video.setOrigin(innerVideo.getOrigin());
                    video.setImg_thum_url(item.getThumbnail());
                    Intent intent2 = new Intent(getActivity(), TikTok2Activity.class);
                    intent2.putExtra("video", video);
                    intent2.putExtra("from", "头条");
                    intent2.putExtra("video_channel_id", -1);
                    intent2.putExtra("position", 0);
                    startActivity(intent2);
                    if (PlayerManager.getInstance().isPlaying()) {
                        PlayerManager.getInstance().pause();
                    }
                    trackEvent("pg_recommend", "click", "click_video_308", JsonUtil.getJsonStr(new String[]{"channelName", "channelid", "video_id", "news_skip", "isMorning", "platform", "position"}, new Object[]{tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(), obj_id, 6, 0, "android", "fixed"}));
                }
                break;
            }
        }
    }

    /**
     * Stops the refresh indicator first. The view is inflated once and appended at the end of the
     * header. liveNewsList is replaced before the marquee restarts, so the scroll listener indexes
     * into the current list; the time label shows the first item's pubTime as HH:mm and then
     * follows the marquee. Tapping any item posts "goflash". An empty result keeps what is shown.
     */
    @Override
    public void showLiveNews(List<FeLiveNewsV2> result) {
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(result)) {
            liveNewsList = result;

            if (liveNewsView == null) {
                liveNewsView = View.inflate(getContext(), R.layout.recommend_live_news_view, null);
                headerContainer.addView(liveNewsView);

                liveMarqueeView = (SubMarqueeView) liveNewsView.findViewById(R.id.tv_verticl_scroll);
                liveTimeText = (TextView) liveNewsView.findViewById(R.id.flash_time);
            }
            liveTimeText.setText(DateUtil.format(liveNewsList.get(0).getPubTime(), "HH:mm"));
            liveMarqueeView.stopFlipping();
            liveMarqueeView.startList(result, 2);
            liveMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    RxBus.get().post("goflash", "goflash");
                }
            });
            liveMarqueeView.setOnScrollListener(new SubMarqueeView.ScrollListener() {
                @Override
                public void onScrollEnd(int position) {
                    liveTimeText.setText(DateUtil.format(liveNewsList.get(position).getPubTime(), "HH:mm"));
                }
            });
        }
    }

    /**
     * Takes up to top items from the Hawk list "recommend_list_flash" while holding
     * NewsApplication.lockOne and writes the rest back. When the request covers the whole list,
     * null is stored, so the next call returns null. E.g. three stored and top 2 returns two and
     * keeps one; the next call returns that one and stores null; insertAds stops on the null or on
     * the short list.
     */
    public List<News> fetchCachedNews(int top) {
        synchronized (NewsApplication.lockOne) {
            List<News> newsList = HawkUtil.get("recommend_list_flash", null);
            if (newsList == null) {
                return null;
            }
            List<News> result;
            if (newsList.size() > top) {
                result = new ArrayList<>(newsList.subList(0, top));
                newsList.removeAll(result);
            } else {
                result = new ArrayList<>(newsList);
                newsList = null;
            }
            HawkUtil.put("recommend_list_flash", newsList);
            return result;
        }
    }

    /**
     * Only stops the refresh indicator; the lists are left as they are.
     */
    @Override
    public void onStatusError(FeStatus status) {
        refreshView.stopRefresh();
    }

    /**
     * A refresh answer first triggers loadRecommendNews(0), whatever the outcome. On success
     * pendingSelectList is rebuilt from scratch. An empty new list clears the saved list. On the
     * first load, items whose start/end window contains the current time become pending.
     */
    @Override
    public void onSelectsLoaded(boolean success, boolean isRefresh, List<SelectBean> newList, String msg) {
        if (isRefresh) {
            presenter12.loadRecommendNews(0);
        }
        if (success) {
            pendingSelectList.clear();
            if (ListUtil.isEmpty(newList)) {
                selectList.clear();
                presenter12.saveRecommendPosition(selectList);
                return;
            }
            long currentTime = System.currentTimeMillis();
            if (selectList.size() == 0) {
                selectList = newList;
                for (SelectBean bean : selectList) {
                    if (currentTime >= bean.getStart_time() && currentTime <= bean.getEnd_time()) {
                        pendingSelectList.add(bean);
                    }
                }
                presenter12.saveRecommendPosition(selectList);
                return;
            }
            // Flags carry over by matching each new item to an old one with indexOf, i.e. by
            // SelectBean.equals.
            Iterator it = selectList.iterator();
            if (isRefresh) {
                // On refresh only old items already bound (hasPosition) are kept for matching; the
                // rest are dropped first.
                while (it.hasNext()) {
                    SelectBean bean = (SelectBean) it.next();
                    if (!bean.isHasPosition()) {
                        it.remove();
                    }
                }
                for (SelectBean bean : newList) {
                    int position = selectList.indexOf(bean);
                    if (position != -1) {
                        bean.setHasPosition(selectList.get(position).isHasPosition());
                    }
                }
            } else {
                // Without refresh, old items already bound or inserted are kept and pass on both
                // flags.
                while (it.hasNext()) {
                    SelectBean bean = (SelectBean) it.next();
                    if (!(bean.isHasPosition() || bean.isHasInsert())) {
                        it.remove();
                    }
                }
                for (SelectBean bean : newList) {
                    int position = selectList.indexOf(bean);
                    if (position != -1) {
                        SelectBean beanOld = selectList.get(position);
                        bean.setHasPosition(beanOld.isHasPosition());
                        bean.setHasInsert(beanOld.isHasInsert());
                    }
                }
            }
            selectList = newList;
            // On refresh, items never bound come first, and bound items still inside their window
            // are reset and appended after them in their original order. Bound items past their
            // window are left out.
            if (isRefresh) {//刷新，部署过的需要转入插入区
                List<SelectBean> tempList = new ArrayList<>();
                for (SelectBean bean : selectList) {
                    if (!bean.isHasPosition()) {
                        pendingSelectList.add(bean);
                    } else {
                        //如果在有效期内，重置hasPosition，插入
                        if (currentTime >= bean.getStart_time() && currentTime <= bean.getEnd_time()) {
                            bean.setHasPosition(false);
                            tempList.add(bean);//按初始顺序插入
                        }
                    }
                }
                pendingSelectList.addAll(tempList);
            } else {
                // Without refresh every item not yet inserted becomes pending.
                for (SelectBean bean : newList) {
                    if (!bean.isHasInsert()) {
                        pendingSelectList.add(bean);
                    }
                }
            }
            presenter12.saveRecommendPosition(selectList);
        }
    }

    /**
     * Called with a page from the local cache. When lastFetchTag is positive the page is shown and
     * the network asked for the shortfall to ten: an empty page asks 10, seven rows ask 3, ten or
     * more ask 0. With lastFetchTag 0 nothing is shown and 10 are requested.
     */
    @Override
    public void onNewsLoaded(List<News> newsBeans, int lastFetchTag, int lastId, int pendingSize) {
        lastNewsId = lastId;
        maxTopPosition = 0;
        maxBottomPosition = 0;
        if (lastFetchTag > 0) {
            newsBeans = filterInterestTags(showInterestLabel, newsBeans);
            adapter.addAll(newsBeans);
            insertSelectItems();
            lastItemPosition = adapter.getItemCount() - 1;
            if (ListUtil.isEmpty(newsBeans)) {
                presenter12.loadFeed(false, 10, 0, presenter12.getLastFetchTime(), 10);
            } else if (newsBeans.size() < 10) {
                presenter12.loadFeed(false, 10 - newsBeans.size(), 0, presenter12.getLastFetchTime(), 10);
            } else {
                presenter12.loadFeed(false, 0, 0, presenter12.getLastFetchTime(), 10);
            }
        } else {
            presenter12.loadFeed(false, 10, 0, presenter12.getLastFetchTime(), 10);
        }
    }

    /**
     * Compares the yyyyMMdd form of both times in the default time zone, so 23:59 and 00:01 of the
     * next day count as different days.
     */
    public boolean isSameDay(long onDayTime1, long oneDayTime2) {
        DateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String onedayStr1 = sdf.format(new Date(onDayTime1));
        String anotherDayStr2 = sdf.format(new Date(oneDayTime2));
        return onedayStr1.equals(anotherDayStr2);
    }

    /**
     * Click on a top-news line: the tag set by setTopNewsText supplies the news, which is recorded
     * as read, recoloured and opened. The host activity must be an NBaseActivity.
     */
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(getActivity(), "channel_Top_click");
        TopNews newsBean = (TopNews) v.getTag();
        NewsTrackHelperNew.getInstance().save(newsBean.getNews_id());
        ((TextView) v).setTextColor(getResources().getColor(newsBean.getIs_red() == 1 ? R.color.c_text_view_030c : R.color.c_text_view_006a));
        Bundle bundle = new Bundle();
        bundle.putLong("newsId", newsBean.getNews_id());
        bundle.putBoolean("isNews", true);
        ((NBaseActivity) getActivity()).GOTO(NewsDetailActivity.class, bundle);
    }

    /**
     * Unregisters all four RxBus observables and the channel listener added in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((HeadlineTabFragment) getParentFragment()).removeChannelChangeListener(this);
        RxBus.get().unregister("head_visible_change", headVisibleObservable);
        RxBus.get().unregister("app_from_back2foreground", foregroundObservable);
        RxBus.get().unregister("click_other_tab", clickOtherTabObservable);
        RxBus.get().unregister("reload_new_news", reloadObservable);
    }

    /**
     * Stops the marquee only when this channel is current, forces the read batch out and hands
     * selectList with its flags to saveRecommendPosition. Calls Jzvd.goOnPlayOnPause when a Jzvd
     * player is current, and mutes an audible ad video.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("头条->推荐");
        if (currentChannelId == tabItem.getmNewsChannel().getId()) {
            if (liveMarqueeView != null) {
                liveMarqueeView.stopFlipping();
            }
        }
        flushReadNews(true);
        presenter12.saveRecommendPosition(selectList);
        if (Jzvd.CURRENT_JZVD != null) {
            Jzvd.goOnPlayOnPause();
        }
        if (adVideoView != null && audioLayout != null && audioLayout.getVisibility() == View.VISIBLE && !audioMuted) {
            adVideoView.closeAudio();
            audioToggleIcon.setImageResource(R.mipmap.ic_audio_toggle_icon_01de);
            audioMuted = !audioMuted;
        }
    }

    /**
     * After the reload event the flash snapshot is taken and the list scrolls to the top. The
     * bottom ad is requested one second later, only when the app has been opened more than once
     * and the "hasUploadChannel" flag is set; getActivity is checked because the fragment may have
     * detached during the delay.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("头条->推荐");
        if (currentChannelId == tabItem.getmNewsChannel().getId()) {
            if (liveMarqueeView != null) {
                liveMarqueeView.startFlipping();
            }
        }
        if (needRefreshOnResume) {
            rebuildFlashList();
            needRefreshOnResume = false;
            recyclerView.scrollToPosition(0);
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            manager.scrollToPositionWithOffset(0, 0);
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && SharepreferenceUtils.builder(getActivity()).getAppOpenCount() > 1 && HawkUtil.get("hasUploadChannel", false)) {
                    presenter12.loadAdvert("recommend_bottom");
                }
            }
        }, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Writes the read-news record kept by NewsTrackHelperNew to disk.
        NewsTrackHelperNew.getInstance().saveCacheToDisk();
    }

    /**
     * The news-only carousel is shown at once; the carousel ad request that follows shows it again
     * with the ads merged in.
     */
    @Override
    public void onBannerLoaded(List<BannerNews> list) {
        bannerNewsList.clear();
        if (!ListUtil.isEmpty(list)) {
            bannerNewsList.addAll(list);
        }
        showBanner(bannerNewsList);
        presenter12.loadAdvert("recommend_carousel");//更新推荐轮播后更新广告轮播
    }

    /**
     * Carousel autoplay and marquee flipping follow the tab's visibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (banner != null) {
                banner.startAutoPlay();
            }
            if (liveMarqueeView != null) {
                liveMarqueeView.startFlipping();
            }
        } else {
            if (banner != null) {
                banner.stopAutoPlay();
            }
            if (liveMarqueeView != null) {
                liveMarqueeView.stopFlipping();
            }
        }
    }

    /**
     * Stores the selected channel and, when another channel was selected, mutes the ad video if it
     * is audible.
     */
    @Override
    public void onChannelSelected(int currentChannelId) {
        this.currentChannelId = currentChannelId;
        if (currentChannelId != tabItem.getmNewsChannel().getId() && adVideoView != null && audioLayout != null && audioLayout.getVisibility() == View.VISIBLE && !audioMuted) {
            adVideoView.closeAudio();
            audioToggleIcon.setImageResource(R.mipmap.ic_audio_toggle_icon_01de);
            audioMuted = !audioMuted;
        }
    }

    @Override
    public void convertItem(QuickViewHolder holder, Object item) {
        // Records the deepest adapter position bound since the last refresh or load-more.
        // onRefreshing relies on this mark to decide which rows the user never reached and should
        // be moved back to the top.
        if (isRefreshing && holder.getAdapterPosition() > maxTopPosition) {//刷新
            maxTopPosition = holder.getAdapterPosition();
        } else if (!isRefreshing && holder.getAdapterPosition() > maxBottomPosition) {
            maxBottomPosition = holder.getAdapterPosition();
        }
        //前一项为类型9时不绑定数据
        if (adapter.getItemViewType(holder.getAdapterPosition() - 1) == 9) {
            return;
        }
        if (item instanceof News) {
            News news = (News) item;
            // An unread news is queued once; setRead(1) keeps rebinds from queueing it again, and
            // flushReadNews sends the queue in tens.
            if (news.getRead() != 1) {
                readNewsList.add(news);
            }
            news.setRead(1);
            flushReadNews(false);
            if (news.getContentType() == 0) {
                TextView titleView = holder.getTextView(com.bytedance.sdk.open.aweme.R.id.tv_content);
                titleView.setText(news.getTitle());
                if (NewsTrackHelperNew.getInstance().hasSaved(news.getId())) {
                    titleView.setTextColor(getResources().getColor(R.color.c_content_005a));
                } else {
                    titleView.setTextColor(getResources().getColor(R.color.c_title_view_0057));
                }
                holder.getTextView(R.id.tv_time).setText(DateUtil.compareDate(new Date(), new Date(news.getPub_time())));
                // img_flag "0" is the text-only layout (type 11), which has no cover to load.
                if (!news.getImg_flag().equals("0")) {
                    if (!TextUtils.isEmpty(news.getImages())) {
                        ImageLoadHelper.load11(getContext(), holder.getImageView(R.id.iv_cover), news.getImages());
                    } else {
                        ImageLoadHelper.load(getContext(), holder.getImageView(R.id.iv_cover), R.mipmap.default_topic_cover);
                    }
                }
                holder.setVisible(R.id.earphone, !TextUtils.isEmpty(news.getAudioUrl()));
                TextView textOrigin = holder.getTextView(R.id.tv_origin);
                String origin = news.getOrigin();
                if (TextUtils.isEmpty(origin)) {
                    textOrigin.setVisibility(View.GONE);
                } else {
                    textOrigin.setVisibility(View.VISIBLE);
                    // Origins longer than nine characters keep the first seven plus "...", e.g. a
                    // ten-character source shows seven characters and the dots.
                    if (origin.length() > 9) {
                        String s = origin.substring(0, 7) + "...";
                        textOrigin.setText(s);
                    } else {
                        textOrigin.setText(origin);
                    }
                }
                if (!ListUtil.isEmpty(news.getTag_name())) {
                    List<String> tags = news.getTag_name();
                    holder.setText(R.id.tv_tag1, tags.get(0));
                    // The tag shows only with the label switch on and the first tag equal to
                    // either tag string; filterInterestTags has already rewritten the first string
                    // into the second.
                    if (showInterestLabel && (tags.get(0).equals("猜你喜欢") || tags.get(0).equals("兴趣"))) {
                        holder.setVisible(R.id.view_place, true);
                        holder.setVisible(R.id.tv_tag1, true);
                    } else {
                        holder.setVisible(R.id.view_place, false);
                        holder.setVisible(R.id.tv_tag1, false);
                    }
                } else {
                    holder.setVisible(R.id.tv_tag1, false);
                    holder.setVisible(R.id.view_place, false);
                }
                trackEvent("pg_recommend", "itemShow", "itemShow_news", JsonUtil.getJsonStr("news_id", news.getId(), "isMorning", news.isIs_femorning() ? 1 : 0, "position", "list", "platform", "android"));
            } else {
                TextView contentTV = holder.getTextView(com.luck.picture.lib.R.id.content);
                String content = HtmlUtil.removeHtmlTag(news.getContent());
                String tagText;
                // For flash items, the text inside the first 【 】 pair becomes the headline and the
                // rest becomes the body, when a closing 】 follows the opening one. Otherwise the
                // whole text is the headline and the body view is hidden.
                int start = content.indexOf("【");
                // E.g. "x【A】B" gives the headline "A" and the body "B"; text before the opening
                // mark is dropped.
                int end = content.indexOf("】", start + 1);
                if (start >= 0 && end >= 0) {
                    tagText = content.substring(start + 1, end);
                    content = content.substring(end + 1);
                    contentTV.setVisibility(View.VISIBLE);
                    contentTV.setText(content);
                } else {
                    contentTV.setVisibility(View.GONE);
                    tagText = content;
                }
                String label = "[icon] ";
                String newTitle = label + tagText;
                SpannableString spannableString = new SpannableString(newTitle);
                // Bounds are set to the intrinsic size because ImageSpan draws the drawable within
                // its bounds; the span covers the six characters of "[icon]".
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_drawable_0136);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, 2);
                spannableString.setSpan(imageSpan, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                TextView titleTV = holder.getTextView(com.bumptech.glide.R.id.title);
                titleTV.setText(spannableString);
                if (NewsTrackHelperNew.getInstance().hasSaved(news.getId())) {
                    titleTV.setTextColor(getResources().getColor(R.color.c_content_005a));
                    contentTV.setTextColor(getResources().getColor(R.color.user_c_score_num_2));
                } else {
                    titleTV.setTextColor(getResources().getColor(R.color.c_title_view_0057));
                    contentTV.setTextColor(getResources().getColor(R.color.flash_content_text));
                }
                holder.getTextView(com.bumptech.glide.R.id.time).setText(DateUtil.compareDate(new Date(), new Date(news.getCreate_time())));
                MobclickAgent.onEvent(getActivity(), "news_live_view");
                // Up to three images are shown; unused slots are INVISIBLE so they keep their
                // space, and the whole row is hidden when there are none.
                if (ListUtil.isEmpty(news.getImg_url())) {
                    holder.setVisible(R.id.ll_image, false);
                    holder.getView(R.id.iv1).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.iv2).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.iv3).setVisibility(View.INVISIBLE);
                } else {
                    holder.setVisible(R.id.ll_image, true);
                    List<String> imageList = news.getImg_url();
                    if (imageList.size() == 1) {
                        ImageLoadHelper.load11(getContext(), holder.getImageView(R.id.iv1), imageList.get(0));
                        holder.getView(R.id.iv1).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv2).setVisibility(View.INVISIBLE);
                        holder.getView(R.id.iv3).setVisibility(View.INVISIBLE);
                    } else if (imageList.size() == 2) {
                        ImageLoadHelper.load11(getContext(), holder.getImageView(R.id.iv1), imageList.get(0));
                        ImageLoadHelper.load11(getContext(), holder.getImageView(R.id.iv2), imageList.get(1));
                        holder.getView(R.id.iv1).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv2).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv3).setVisibility(View.INVISIBLE);
                    } else {
                        ImageLoadHelper.load11(getContext(), holder.getImageView(R.id.iv1), imageList.get(0));
                        ImageLoadHelper.load11(getContext(), holder.getImageView(R.id.iv2), imageList.get(1));
                        ImageLoadHelper.load11(getContext(), holder.getImageView(R.id.iv3), imageList.get(2));
                        holder.getView(R.id.iv1).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv2).setVisibility(View.VISIBLE);
                        holder.getView(R.id.iv3).setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // The layout case comes from the adapter's view type at position − 1, compared with
            // the values getItemType returns for featured items.
            int type = adapter.getItemViewType(holder.getAdapterPosition() - 1);
            SelectBean bean = (SelectBean) item;
            // Marks the featured item as seen; onSelectsLoaded reads this flag and onPause saves
            // it.
            bean.setHasPosition(true);
            Template template = bean.getTemplate();
            switch (type) {
                case 1: {
                    RoundCornerImageView view = (RoundCornerImageView) holder.getView(R.id.player);
                    if (!ListUtil.isEmpty(bean.getImages()) && !TextUtils.isEmpty(bean.getImages().get(0))) {
                        Picasso.with(getActivity()).load(bean.getImages().get(0)).placeholder(R.mipmap.ic_if_0049).config(Bitmap.Config.RGB_565).into(view);
                    } else {
                        Picasso.with(getActivity()).load(R.mipmap.ic_if_0049).into(view);
                    }
                    holder.setText(R.id.tv_videoName, bean.getTitle());
                    holder.setText(R.id.newTime, DateUtil.compareDate(new Date(), new Date(bean.getPub_time())));
                    holder.setText(R.id.origin, bean.getOrigin());
                    holder.setVisible(R.id.earphone, !TextUtils.isEmpty(bean.getAudioUrl()));
                    break;
                }
                case 2: {
                    ImageLoadHelper.loadChoice(getActivity(), holder.getImageView(R.id.cover), ListUtil.isEmpty(bean.getImages()) ? bean.getOriginal_thumbnail() : bean.getImages().get(0));
                    holder.getTextView(com.bumptech.glide.R.id.title).setText(bean.getTitle());
                    if (NewsTrackHelperNew.getInstance().hasSaved(bean.getObj_id())) {
                        holder.getTextView(com.bumptech.glide.R.id.title).setTextColor(getResources().getColor(R.color.c_content_005a));
                    } else {
                        holder.getTextView(com.bumptech.glide.R.id.title).setTextColor(getResources().getColor(R.color.c_title_view_0057));
                    }
                    holder.setText(com.bumptech.glide.R.id.time, DateUtil.compareDate(new Date(), new Date(bean.getPub_time())));
                    holder.setText(R.id.origin, bean.getOrigin());
                    holder.setVisible(R.id.earphone, !TextUtils.isEmpty(bean.getAudioUrl()));
                    break;
                }
                case 4: {
                    ImageView thumbnailView = holder.getImageView(R.id.cover);
                    ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) thumbnailView.getLayoutParams();
                    // Cover height is (screen width − 24dp) × 17/35, e.g. 1008 × 17/35 = 489px.
                    params.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 24)) * 17f / 35f);
                    thumbnailView.setLayoutParams(params);
                    ImageLoadHelper.loadChoice(getActivity(), thumbnailView, bean.getImages().get(0));
                    holder.setText(com.bumptech.glide.R.id.title, bean.getTitle());
                    holder.setText(com.bumptech.glide.R.id.time, DateUtil.compareDate(new Date(), new Date(bean.getPub_time())));
                    holder.setText(R.id.origin, bean.getOrigin());
                    holder.setVisible(R.id.earphone, !TextUtils.isEmpty(bean.getAudioUrl()));
                    break;
                }
                case 7: {
                    RoundCornerImageView imageView = (RoundCornerImageView) holder.getView(R.id.cover);
                    ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    // Cover height uses 19/35 of the same width, e.g. 1008 gives 547px.
                    params.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 24)) * 19f / 35f);
                    imageView.setLayoutParams(params);
                    ImageLoadHelper.loadChoice(getActivity(), imageView, ListUtil.isEmpty(bean.getImages()) ? bean.getOriginal_thumbnail() : bean.getImages().get(0));
                    holder.setText(com.bumptech.glide.R.id.title, bean.getTitle());

                    // The logo picks one icon for "life" and the other for welfare.
                    holder.getImageView(R.id.logo).setImageResource(bean.getObj_type().equals("life") ? R.mipmap.ic_get_image_view_01b7 : R.mipmap.ic_get_image_view_01b8);
                    break;
                }
                case 8: {
                    DiscussBean discuss = template.getDiscuss();
                    ImageView imageView = holder.getImageView(R.id.cover);
                    ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    // Cover height uses 35/33, slightly taller than wide, e.g. 1008 gives 1069px;
                    // both side words are set only when at least two directions exist.
                    params.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 24)) * 35f / 33f);
                    imageView.setLayoutParams(params);
                    ImageLoadHelper.loadChoice(getActivity(), imageView, ListUtil.isEmpty(bean.getImages()) ? bean.getOriginal_thumbnail() : bean.getImages().get(0));
                    holder.setText(R.id.think_title, bean.getTitle());
                    holder.setText(R.id.tv_num, "NO." + discuss.getNum());
                    List<Direction> directions = discuss.getDirection_list();
                    if (!ListUtil.isEmpty(directions) && directions.size() >= 2) {
                        holder.setText(R.id.red_word, directions.get(0).getText());
                        holder.setText(R.id.blue_word, directions.get(1).getText());
                    }
                    break;
                }
                case 3: {
                    RecommendNews newsBean = template.getNews();
                    LinearLayout hotContainer = (LinearLayout) holder.getView(R.id.ll_comment);
                    View imgContainer = (LinearLayout) holder.getView(R.id.ll_cover);
                    holder.setText(R.id.desc, newsBean.getSummary());
                    holder.setVisible(R.id.desc, !TextUtils.isEmpty(newsBean.getSummary()));
                    List<ChoiceComment> comments = newsBean.getComment();
                    if (ListUtil.isEmpty(comments)) {
                        hotContainer.setVisibility(View.GONE);
                    } else {
                        hotContainer.removeAllViews();
                        hotContainer.setVisibility(View.VISIBLE);
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        for (ChoiceComment comment : comments) {
                            View commentView = inflater.inflate(R.layout.recommend_comment_view, null, false);
                            TextView textView = (TextView) commentView.findViewById(R.id.tv_comment);
                            // Lone % signs become %25 and + becomes %2B before decoding, so
                            // URLDecoder neither throws on a bad escape nor turns + into a space.
                            // E.g. "50%+" becomes "50%25%2B" and decodes back to "50%+".
                            String contentStr = URLDecoder.decode(comment.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"));
                            // The commenter's name is prefixed in grey #666666 through
                            // Html.fromHtml.
                            textView.setText(Html.fromHtml("<font color=\"#666666\" >" + comment.getName() + "：" + "</font>" + contentStr));
                            hotContainer.addView(textView);
                        }
                    }
                    ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) imgContainer.getLayoutParams();
                    // Big-picture templates use one cover at (width − 24dp) × 134/351; other
                    // templates need at least three images for a three-cover row at (width − 36dp)
                    // × 93/339, and fewer hide the row.
                    if (template.getTemplate_name().equals("big_picture") || template.getTemplate_name().equals("big_picture_comment")) {
                        params.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 24)) * 134f / 351f);
                        imgContainer.setLayoutParams(params);

                        ImageLoadHelper.loadChoice(getActivity(), holder.getImageView(R.id.cover), bean.getImages().get(0));
                        holder.setVisible(R.id.cover, true);
                        holder.setVisible(R.id.cover1, false);
                        holder.setVisible(R.id.cover2, false);
                        holder.setVisible(R.id.cover3, false);
                    } else if (ListUtil.isEmpty(bean.getImages()) || bean.getImages().size() < 3) {
                        imgContainer.setVisibility(View.GONE);
                    } else {
                        params.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 36)) * 93f / 339f);
                        imgContainer.setLayoutParams(params);

                        ImageLoadHelper.loadChoice(getActivity(), holder.getImageView(R.id.cover1), bean.getImages().get(0));
                        ImageLoadHelper.loadChoice(getActivity(), holder.getImageView(R.id.cover2), bean.getImages().get(1));
                        ImageLoadHelper.loadChoice(getActivity(), holder.getImageView(R.id.cover3), bean.getImages().get(2));
                        holder.setVisible(R.id.cover, false);
                        holder.setVisible(R.id.cover1, true);
                        holder.setVisible(R.id.cover2, true);
                        holder.setVisible(R.id.cover3, true);
                    }
                    holder.setText(com.bumptech.glide.R.id.title, bean.getTitle());
                    if (NewsTrackHelperNew.getInstance().hasSaved(bean.getObj_id())) {
                        holder.getTextView(com.bumptech.glide.R.id.title).setTextColor(getResources().getColor(R.color.c_content_005a));
                    } else {
                        holder.getTextView(com.bumptech.glide.R.id.title).setTextColor(getResources().getColor(R.color.c_title_view_0057));
                    }
                    holder.setText(com.bumptech.glide.R.id.time, DateUtil.compareDate(new Date(), new Date(bean.getPub_time())));
                    holder.setText(R.id.origin, bean.getOrigin());
                    holder.setVisible(R.id.earphone, !TextUtils.isEmpty(bean.getAudioUrl()));
                    break;
                }
                case 6: {
                    // A new ChoiceTopicAdapter is built on every bind; topic taps come back to
                    // onTopicClick.
                    RecyclerView topicContainer = (HorizontalRecyclerview) holder.getView(R.id.recyclerview);
                    holder.setText(R.id.topic_title, bean.getTitle());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                    topicContainer.setLayoutManager(layoutManager);
                    topicContainer.setHasFixedSize(true);
                    ChoiceTopicAdapter topicAdapter = new ChoiceTopicAdapter(getActivity(), template.getTopic().getData(), this);
                    topicContainer.setAdapter(topicAdapter);
                    break;
                }
                case 5: {
                    ImageView imageView = (ImageView) holder.getView(R.id.topic_cover);
                    LinearLayout topicsLayout = (LinearLayout) holder.getView(R.id.ll_topic);
                    ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();

                    params.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 24)) * 170f / 350f);
                    imageView.setLayoutParams(params);
                    ImageLoadHelper.loadChoice(getActivity(), imageView, bean.getImages().get(0));

                    holder.setText(R.id.topic_title, bean.getTitle());
                    // The vertical topic card lists topics only when there are at least three, and
                    // stops after adding three.
                    if (template.getTopic() == null
                            || ListUtil.isEmpty(template.getTopic().getData())
                            || template.getTopic().getData().size() < 3) {
                        topicsLayout.setVisibility(View.GONE);
                    } else {
                        topicsLayout.removeAllViews();
                        topicsLayout.setVisibility(View.VISIBLE);
                        List<ChoiceTopicBean> topics = template.getTopic().getData();
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        for (final ChoiceTopicBean topic : topics) {
                            final View topicView = inflater.inflate(R.layout.recommend_topic_view, null, false);
                            TextView tv = (TextView) topicView.findViewById(com.bumptech.glide.R.id.title);
                            RoundCornerImageView iv = (RoundCornerImageView) topicView.findViewById(R.id.cover);
                            tv.setText(topic.getTitle());
                            ImageLoadHelper.loadChoice(getActivity(), iv, topic.getThumbnail());

                            topicView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    onTopicClick(topic, topicView);
                                }
                            });
                            topicsLayout.addView(topicView);
                            if (topicsLayout.getChildCount() >= 3) {
                                break;
                            }
                        }
                    }
                    break;
                }
                case 41: {
                    RecommendNews newsBean = template.getNews();
                    ImageLoadHelper.loadChoice(getActivity(), holder.getImageView(R.id.cover), bean.getImages().get(0));
                    holder.setText(R.id.desc, newsBean.getSummary());
                    holder.setText(com.bumptech.glide.R.id.title, bean.getTitle());
                    holder.setText(com.bumptech.glide.R.id.time, DateUtil.compareDate(new Date(), new Date(bean.getPub_time())));
                    holder.setText(R.id.origin, bean.getOrigin());
                    holder.setVisible(R.id.earphone, !TextUtils.isEmpty(bean.getAudioUrl()));
                    break;
                }
            }
            // isMorning is 1 only for news items whose template has is_morning 1.
            trackEvent("pg_recommend", "itemShow", "itemShow_" + bean.getObj_type(), JsonUtil.getJsonStr(bean.getObj_type() + "_id", bean.getObj_id(), "isMorning", !bean.getObj_type().equals("news") || template.getNews().getIs_morning() != 1 ? 0 : 1, "position", "fixed", "platform", "android"));
        }
    }

    /**
     * Maps an item to a view type that getSpanSize turns into a layout. News: contentType 1 gives
     * 10; with the label switch off, a tagged item in the flash snapshot gives 9; otherwise
     * img_flag "0" gives 11 and anything else 0. Featured items map by obj_type and template:
     * video 1, news 3, 4, 41 or 2, topic 5 or 6, discuss 8, life and welfare 7. Unknown types and
     * any exception while reading the item leave −1.
     */
    @Override
    public int getItemType(int position, Object item) {
        int result = -1;
        if (item instanceof News) {
            News news = (News) item;
            if (news.getContentType() == 1) {
                result = 10;
            } else if (!showInterestLabel && (news.getTag_name() != null && !news.getTag_name().isEmpty()) && flashNewsList != null && flashNewsList.contains(news)) {
                result = 9;
            } else if (showInterestLabel && !ListUtil.isEmpty(news.getTag_name()) && (flashNewsList != null && flashNewsList.contains(news))) {
                if (news.getImg_flag().equals("0")) {
                    result = 11;
                } else {
                    result = 0;
                }
            } else if (news.getImg_flag().equals("0")) {
                result = 11;
            } else {
                result = 0;
            }
        } else {
            try {
                SelectBean bean = (SelectBean) item;
                String templateName = bean.getTemplate().getTemplate_name();
                int type = -1;
                switch (bean.getObj_type()) {
                    case "news":
                        type = 1;
                        break;
                    case "topic":
                        type = 2;
                        break;
                    case "discuss":
                        type = 3;
                        break;
                    case "life":
                        type = 4;
                        break;
                    case "welfare":
                        type = 5;
                        break;
                    case "video":
                        type = 0;
                        break;
                }
                if (type == 0) {
                    result = 1;
                } else if (type == 1) {
                    switch (templateName) {
                        case "small_picture":
                        case "small_picture_comment":
                        case "big_picture":
                        case "big_picture_comment":
                            result = 3;
                            break;
                        case "big_picture_text_title":
                            result = 4;
                            break;
                        case "big_picture_text":
                        case "big_picture_text_comment":
                            result = 41;
                            break;
                        default:
                            result = 2;
                            break;
                    }
                } else if (type == 2) {
                    if (templateName.equals("topic_vertical")) {
                        result = 5;
                    } else {
                        result = 6;
                    }
                } else if (type == 3) {
                    result = 8;
                } else if (type == 4 || type == 5) {
                    result = 7;
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * Returns a layout resource id for each view type; types 0, −1 and any unmatched value use
     * item_topic_news_image.
     */
    @Override
    protected int getSpanSize(int viewType) {
        int result = R.layout.item_topic_news_image;
        switch (viewType) {
            case 1:
                result = R.layout.item_recommend_0175;
                break;
            case 2:
                result = R.layout.item_headline_tab_item_banner_0170;
                break;
            case 3:
                result = R.layout.item_headline_tab_item_banner_016f;
                break;
            case 4:
                result = R.layout.item_recommend_016d;
                break;
            case 5:
                result = R.layout.item_car_fragment_v352_0173;
                break;
            case 6:
                result = R.layout.item_recommend_0171;
                break;
            case 7:
                result = R.layout.item_recommend_0176;
                break;
            case 8:
                result = R.layout.item_recommend_016c;
                break;
            case 9:
                result = R.layout.item_headline_news_0143;
                break;
            case 10:
                result = R.layout.item_recommend_0178;
                break;
            case 11:
                result = R.layout.item_topic_news_text;
                break;
            case 41:
                result = R.layout.headline_tab_item_carousel_view;
                break;
        }
        return result;
    }
}
