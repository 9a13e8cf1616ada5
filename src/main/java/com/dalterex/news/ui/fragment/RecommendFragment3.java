/*
 * Runs the recommend channel's news feed: a recycler list whose header holds top news, a carousel
 * of banner news mixed with ads, and a flash-news marquee, plus a bottom ad that plays a cached
 * video or shows an image. A presenter does the loading and calls back the RecommendView methods
 * here; fetched news first lands in pendingNewsList and is moved into the adapter in batches of up
 * to ten by onRefreshing (to the top) or loadMoreData (to the bottom), with select cards from
 * pendingSelectList placed at every sixth row. convertItem records the furthest rows bound
 * (maxTopPosition or maxBottomPosition, chosen by isFromTop), and onRefreshing uses those marks
 * with lastPosition to move rows not yet reached back to the top. RxBus subscriptions pause and
 * resume carousel and marquee motion, mute the ad video, and wipe the feed after an hour in the
 * background. initData starts the chain, and onDestroy unregisters the subscriptions.
 */
package com.dalterex.news.ui.fragment;

import view.RecommendView;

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
import android.text.style.DynamicDrawableSpan;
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
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.AdManagerHolder;
import com.dalterex.news.common.adapter.BannerAdapter;
import com.dalterex.news.common.adapter.RecommendChoiceTopicAdapter;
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
import com.dalterex.news.common.tool.util.DebugLog;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.NewsTrackHelperNew;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.utils.UIUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.CenteredImageSpan;
import com.dalterex.news.common.widgets.ChooseModuleDialog;
import com.dalterex.news.common.widgets.SubMarqueeView;
import com.dalterex.news.common.widgets.zhcustom.LogoAdView;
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
import com.library.widget.quickadpter.QuickViewHolder;
import com.library.widget.quickadpter.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.stx.xhb.androidx.XBanner;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;
import com.wenld.downloadutils.bean.FileInfo;

import appstate.AppForegroundUtils;

import util.SmsCountDownTimer;
import util.ListUtil;

import bus.RxBus;

import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;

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

import app.upload.PlayerManager;
import app.upload.UserManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import download.FileUtil;
import download.DownloadFileDao;

import app.presenter.RecommendPresenter;

/**
 * Acts as the presenter's view, as the topic click listener handed to RecommendChoiceTopicAdapter
 * in convertItem's type 6 row, and as a channel change listener registered with the parent
 * HeadlineFragment in initData and removed in onDestroy.
 */
public class RecommendFragment3 extends NewTabItemFragment implements RecommendView,
        RecommendChoiceTopicAdapter.OnTopicClickListener, NewsTabItemFragment.ChannelChangeListener {
    /**
     * Created in initData before any load; every data request goes through it and its results come
     * back through the RecommendView overrides below.
     */
    private RecommendPresenter recommendPresenter;

    /**
     * Inflated once and set as the recycler header; top news sits at index 0, the banner at index
     * 1 after top news or at 0 without it, and the flash view is appended last.
     */
    private LinearLayout headerContainer;
    private View topNewsView;
    private View dividerView;
    private TextView topNewsText1;
    private TextView topNewsText2;
    private TextView topNewsText3;
    private View bannerView;
    private XBanner xBanner;
    /**
     * The list most recently passed to setBannerData; onPageSelected indexes it by page to tell
     * ads from news.
     */
    private List bannerDataList;
    /**
     * Banner news alone, without ads; onAdLoaded copies it as the base for ad insertion and then
     * clears it, so onBannerLoaded must fill it before the carousel ad result arrives.
     */
    private List<BannerNews> bannerNewsList;
    private View flashView;
    private SubMarqueeView flashMarqueeView;
    private TextView flashTimeText;

    /**
     * Every select card known from the last onSelectsLoaded, saved through the presenter on pause
     * so the hasPosition and hasInsert flags carry over.
     */
    private List<SelectBean> selectList = new ArrayList<>();
    /**
     * Select cards waiting for a slot; insertion takes index 0 and removes it, so the order here
     * is the placement order.
     */
    private List<SelectBean> pendingSelectList = new ArrayList<>();
    /**
     * Select cards already put into the list; its size drives where the next one goes (size × 6 −
     * 1) and how many more insertSelectBeans owes.
     */
    private List<SelectBean> insertedSelectList = new ArrayList<>();

    /**
     * Buffer of fetched news and flash items not yet in the adapter. Refresh and load-more take up
     * to ten from its front, and loadMoreFlashIfNeeded asks for more whenever it holds fewer than
     * twenty.
     */
    private List<News> pendingNewsList = new ArrayList<>();
    /**
     * 记录下刷新顶部时最大滑动的距离
     * 记录下加载更多到底部时最大滑动的距离
     */
    private int maxTopPosition;
    /**
     * Both marks are raised only by convertItem; onNewsLoaded, loadMoreData, onRefreshing and the
     * one-hour reset lower them, and onMoreNews sets the bottom mark to the last row.
     */
    private int maxBottomPosition;

    /**
     * Kept so the marquee's scroll listener can read the publish time of whichever item it stops
     * on.
     */
    private List<FeLiveNewsV2> flashNewsList;
    //刷新时是判断是从顶部还是底部刷新
    private boolean isFromTop = true;
    /**
     * Time of the last feed response; the foreground subscriber compares it with now and resets
     * the whole feed when more than 3600000 ms (one hour) have passed.
     */
    private long lastRequestTime;
    private Observable<Boolean> foregroundObservable;
    private Observable<String> otherTabObservable;
    private Observable<Boolean> headVisibleObservable;
    private int bannerHeight;
    private float headerHeight;
    /**
     * Channel most recently reported by onChannelSelected; marquee and carousel motion are toggled
     * only when it equals this tab's channel id.
     */
    private int currentChannelId;
    //屏幕上当前显示的新闻最高的位置
    private int lastPosition;
    //订阅重新加载新闻列表的事件
    private Observable<Boolean> reloadObservable = RxBus.getInstance().register("reload_new_news",
            Boolean.class);
    /**
     * Mirrors the show_Interest_label_switch preference, read in initData and again on each
     * reload_new_news event.
     */
    private boolean showInterestLabel = true;
    /**
     * Set by the reload_new_news subscriber and consumed once in onResume, which snapshots shown
     * news, refreshes and scrolls to the top.
     */
    private boolean needScrollToTop = false;
    /**
     * Id of the last top news item bound in onTopNewsLoaded, passed back to loadTopNews on each
     * refresh; zero before the first load and after the hourly reset.
     */
    private int lastNewsId;
    /**
     * Set from onNewsLoaded and lowered by onMoreNews by the number of rows appended; passed to
     * loadCachedNews as the page cursor.
     */
    private int pageIndex;

    /**
     * The bottom ad views are looked up in onAdLoaded right before showAdView, so they stay null
     * until a bottom ad is shown.
     */
    private RelativeLayout adContainer;
    private ImageView adImageView;
    /**
     * Snapshot of News rows taken by refreshToTop; getItemType checks membership to give already
     * shown tagged news a different view type.
     */
    private List<News> shownNewsList;
    /**
     * News bound for the first time and not yet reported as read; flushReadNews sends them in
     * batches.
     */
    private List<News> readNewsList = new ArrayList<>();
    private TextView adCountdownText;
    //广告
    private FixedTextureVideoView adVideoView;
    /**
     * Created lazily by startAdCountDown and reused for every later bottom ad.
     */
    private SmsCountDownTimer adCountDownTimer;
    private FrameLayout adCloseLayout;
    private FrameLayout audioControlLayout;
    private ImageView audioToggleIcon;
    /**
     * Starts true because onPrepared closes the ad video's audio; each mute path flips it back
     * only when it was false.
     */
    private boolean isAudioMuted = true;

    //轮播带的广告
    private List adCarouselList;
    /**
     * Consecutive empty feed responses; up to four of them pull cached flash news instead, and any
     * non-empty response sets it back to zero.
     */
    private int emptyRetryCount = 0;
    /**
     * Gates the itemShow tracking in the carousel's onPageSelected.
     */
    private boolean isAdVisible;

    private TTAdNative adNativeLoader;
    /**
     * The current express ad; each new load destroys the old one before replacing it, and
     * onDestroyView destroys the last.
     */
    private TTNativeExpressAd nativeExpressAd;
    /* 广告 end*/

    private void addHeaderContainer() {
        // Inflates the header once and reuses it; the old header registration is removed first and
        // the view is detached from any parent, because an Android view that still has a parent
        // cannot be added to another.
        if (headerContainer == null) {
            headerContainer = (LinearLayout) View.inflate(getContext(), R.layout
                    .header_layout_material,
                    null);
        }
        RecyclerViewUtils.removeHeaderView(recyclerView);
        if (headerContainer.getParent() != null) {
            ((ViewGroup) headerContainer.getParent()).removeView(headerContainer);
        }
        RecyclerViewUtils.addHeaderView(recyclerView, headerContainer);
    }

    /**
     * On render success the express ad view is wrapped in a LogoAdView, stored on commonAD and
     * placed into the carousel. With no carousel yet the banner shows the ad alone; otherwise it
     * goes into a copy of adCarouselList at its 1-based inside_position, e.g. position 2 in a list
     * of three becomes index 1, while 0 or anything above the list size appends it. adCarouselList
     * is cleared afterwards, so a second render before the next onAdLoaded shows that ad with no
     * other items.
     */
    private void setAdInteractionListener(final CommonAD commonAD) {
        if (nativeExpressAd != null) {
            nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd
                    .ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderSuccess(View view, float x, float y) {
                    //渲染成功
                    View expressAdLayout = nativeExpressAd.getExpressAdView();
                    commonAD.setView(new LogoAdView(getActivity(), expressAdLayout, commonAD
                            .getIs_promote()));
                    if (xBanner == null) {
                        List list = new ArrayList<>();
                        list.add(commonAD);
                        updateBanner(list);
                    } else {
                        List list = new ArrayList<>();
                        if (adCarouselList.size() > 0) {
                            list.addAll(adCarouselList);
                        }
                        //广告位置
                        int inside_position = commonAD.getInside_position();
                        int count = list.size();
                        if (inside_position > 0 && inside_position <= count) {
                            list.add(inside_position - 1, commonAD);
                        } else {
                            list.add(commonAD);
                        }
                        updateBanner(list);
                        adCarouselList.clear();
                    }
                }

                @Override
                public void onRenderFail(View view, String s, int i) {

                }
            });
        }
    }

    /**
     * 缓存图片和视频
     */
    private void cacheAdImages(ADData adData) {
        // Keeps the local ad file cache in step with adData: it gathers the image and video URLs,
        // deletes each stored recommend_ download (record and file) whose URL is not among them,
        // or all of them when there are none, then starts a download for every URL. The file name
        // is "recommend_" plus the text after the last "/", so a URL ending in "/b.mp4" is saved
        // as recommend_b.mp4, and that prefix is what the cleanup query matches.
        CacheData cache = adData.getCache();
        List<String> images = cache.getImages();
        // A null image list becomes an empty one so videos can still be added and the size checks
        // below work.
        if (images == null) {
            images = new ArrayList<>();
        }
        if (!ListUtil.isEmpty(cache.getVideos())) {
            images.addAll(cache.getVideos());
        }
        List<FileInfo> infos = DownloadFileDao.queryByPrefix("recommend_");
        if (ListUtil.isEmpty(infos)) {

        } else {
            if (images.size() == 0) {
                for (FileInfo fileInfo : infos) {
                    DownloadFileDao.delete(fileInfo.getId(), null);
                    File file = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } else {
                for (FileInfo fileInfo : infos) {
                    if (images.contains(fileInfo.getUrl())) {

                    } else {
                        DownloadFileDao.delete(fileInfo.getId(), null);
                        File file = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        }
        if (images.size() > 0) {
            for (String url : images) {
                // Without any "/", lastIndexOf gives -1, so substring(0) keeps the whole URL as
                // the name.
                int index = url.lastIndexOf("/");
                String fileName = "recommend_" + url.substring(index + 1);
                DownloadFileDao.download(NewsApplication.getContext(), url, fileName, null);
            }
        }

    }

    /**
     * Does nothing when no countdown was ever created.
     */
    private void cancelAdCountDown() {
        if (adCountDownTimer != null) {
            adCountDownTimer.cancel();
        }
    }

    /**
     * Needs adContainer, which onAdLoaded sets before any bottom ad is shown. Stopping and nulling
     * adVideoView also makes the audio-muting checks in onPause, onChannelSelected and the
     * click_other_tab subscriber skip it afterwards.
     */
    private void hideAdVideo() {
        adContainer.setVisibility(View.GONE);
        if (adVideoView != null) {
            adVideoView.stopPlayback();
            adVideoView = null;
        }
    }


    /**
     * 记下当前列表里已显示的新闻，并开始刷新
     */
    private void refreshToTop() {
        // Acts only while the snapshot is null or empty, so the first call records every News row
        // now in the adapter and later calls do nothing. notifyDataSetChanged makes getItemType
        // run again so shown tagged rows take their other type, then the refresh view starts a
        // pull refresh.
        if (shownNewsList == null || ListUtil.isEmpty(shownNewsList)) {
            shownNewsList = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getItem(i) instanceof News) {
                    shownNewsList.add((News) adapter.getItem(i));
                }
            }
            adapter.notifyDataSetChanged();
            refreshView.startRefresh();
        }
    }

    /**
     * Returns a new list holding the same items in order; null input gives an empty list. With
     * labels on, each News whose tags contain "兴趣" has that entry replaced by "猜你喜欢" in the tag
     * list the News returns, so the change stays on the object; non-News items pass through
     * untouched.
     */
    private List filterInterestTags(boolean showInterestLabel, List pendingNewsList) {
        //打开兴趣标签时，把"兴趣"标签改为"猜你喜欢"

        List nameChannels = new ArrayList<>();
        if (showInterestLabel && pendingNewsList != null) {
            for (int i = 0; i < pendingNewsList.size(); i++) {
                if (pendingNewsList.get(i) instanceof News) {
                    News news = (News) pendingNewsList.get(i);
                    if (ListUtil.isEmpty(news.getTag_name())) {

                    } else if (news.getTag_name().contains("兴趣")) {
                        List<String> tags = news.getTag_name();
                        for (int j = 0; j < tags.size(); j++) {
                            if (tags.get(j).equals("兴趣")) {
                                news.getTag_name().set(j, "猜你喜欢");
                            }
                        }
                    }
                }
                // Added whether or not it is a News, so select cards keep their slots.
                nameChannels.add(pendingNewsList.get(i));
            }
        } else if (pendingNewsList != null) {
            nameChannels.addAll(pendingNewsList);
        }
        return nameChannels;
    }

    /**
     * Clears the banner news before asking for carousel ads, so onAdLoaded merges ads into an
     * empty base and the carousel shows ads only.
     */
    @Override
    public void onCarouselRefresh(String tag) {
        bannerNewsList.clear();
        recommendPresenter.loadAdvert("recommend_carousel");
    }

    @Override
    public void onBannerLoaded(List<BannerNews> newsList) {
        bannerNewsList.clear();
        if (!ListUtil.isEmpty(newsList)) {
            bannerNewsList.addAll(newsList);
        }
        DebugLog.logE("加载轮播新闻几个--", bannerNewsList.size() + " ");
        updateBanner(newsList);
        recommendPresenter.loadAdvert("recommend_carousel");

    }

    @Override
    public void onTopNewsLoaded(boolean reset, List<TopNews> newsList, String tag) {
        if (reset) {
            if (!ListUtil.isEmpty(newsList)) {
                MobclickAgent.onEvent(getActivity(), "channel_Top_view");
                if (topNewsView == null) {
                    topNewsView = LayoutInflater.from(getActivity()).inflate(R.layout
                            .top_news_module, headerContainer, false);
                    headerContainer.addView(topNewsView, 0);
                    dividerView = headerContainer.findViewById(R.id.view_separate);
                    topNewsText1 = (TextView) headerContainer.findViewById(R.id.text_right);
                    topNewsText2 = (TextView) headerContainer.findViewById(R.id.text_right1);
                    topNewsText3 = (TextView) headerContainer.findViewById(R.id.text_right2);
                    topNewsText1.setOnClickListener(this);
                    topNewsText2.setOnClickListener(this);
                    topNewsText3.setOnClickListener(this);
                }
                int count = newsList.size();
                if (count >= 3) {
                    bindTopNews(topNewsText1, R.mipmap.ic_if_01bf, newsList.get(0));
                    bindTopNews(topNewsText2, R.mipmap.ic_bind_top_news_01c0, newsList.get(1));
                    bindTopNews(topNewsText3, R.mipmap.ic_bind_top_news_01c1, newsList.get(2));
                    lastNewsId = newsList.get(2).getId();
                } else if (count == 2) {
                    bindTopNews(topNewsText1, R.mipmap.ic_if_01bf, newsList.get(0));
                    bindTopNews(topNewsText2, R.mipmap.ic_bind_top_news_01c0, newsList.get(1));
                    topNewsText3.setVisibility(View.GONE);
                    lastNewsId = newsList.get(1).getId();
                } else {
                    bindTopNews(topNewsText1, R.mipmap.ic_if_01bf, newsList.get(0));
                    topNewsText2.setVisibility(View.GONE);
                    topNewsText3.setVisibility(View.GONE);
                    lastNewsId = newsList.get(0).getId();
                }
            }
        }
    }

    /**
     * "[icon]" is six characters, and the span over 0..6 draws iconRes in their place, followed by
     * two spaces and the title. The TopNews is stored as the view tag for onClick. The colour pair
     * depends on whether news_id was saved as read, and the colour within each pair on is_red
     * being 1.
     */
    private void bindTopNews(TextView textView, int iconRes, TopNews news) {
        textView.setVisibility(View.VISIBLE);
        String title = "[icon]  " + news.getTitle();
        SpannableString spannableString = new SpannableString(title);
        spannableString.setSpan(new CenteredImageSpan(getActivity(), iconRes), 0, 6,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setTag(news);
        if (NewsTrackHelperNew.getInstance().hasSaved(news.getNews_id())) {
            textView.setTextColor(getResources().getColor(news.getIs_red() == 1 ? R.color.c_text_view_0342 : R.color.c_text_view_0071));
        } else {
            textView.setTextColor(getResources().getColor(news.getIs_red() == 1 ? R.color.c_text_view_0341 : R.color.user_c_sign_item_text));
        }
    }


    @Override
    public void loadMoreData() {
        //相对第一页加载的数据
        isFromTop = false;
        maxTopPosition = 0;
        lastPosition = 0;
        flushReadNews(true);
        if (pendingNewsList.size() > 0) {
            List<News> pendingList = new ArrayList<>();
            pendingList.addAll(pendingNewsList.subList(0, pendingNewsList.size() < 10
                    ? pendingNewsList.size() : 10));
            // removeAll drops every buffered element equal to one just taken, so equal duplicates
            // further back go too.
            pendingNewsList.removeAll(pendingList);
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter
                    .State.Normal, null);
            pendingList = filterInterestTags(showInterestLabel, pendingList);
            adapter.addAll(pendingList);
            // Runs after the new rows are in, since the number of owed select cards depends on the
            // adapter's item count.
            insertSelectBeans();
            refreshView.stopLoadMore(true);
        } else {
            recommendPresenter.loadCachedNews(0, pageIndex, 10);
        }
        loadMoreFlashIfNeeded(true);
    }

    private void insertSelectBeans() {
        // One select card is owed per five other rows: (items − inserted) / 5 − inserted. E.g. 23
        // items with 2 cards already in gives 21 / 5 − 2 = 2 more; the loop stops early when
        // pendingSelectList runs out.
        int insetCount = (adapter.getItemCount() - insertedSelectList.size()) / 5 - insertedSelectList.size();
        for (int i = 0; i < insetCount; i++) {
            if (pendingSelectList.size() > 0) {
                SelectBean bean = pendingSelectList.get(0);
                bean.setHasInsert(true);
                insertedSelectList.add(bean);
                // Card k goes to position k × 6 − 1, i.e. 5, 11, 17, so each follows five other
                // rows.
                adapter.addEleToPositionRecommend(bean, insertedSelectList.size() * 6 - 1);
                pendingSelectList.remove(0);
            } else {
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onRefreshing(boolean reset) {
        recommendPresenter.loadTopNews(lastNewsId);
        recommendPresenter.loadBanners(tabItem.getmNewsChannel().getId());
        recommendPresenter.loadLiveNews();
        recommendPresenter.loadPositionList(false);
        flushReadNews(true);
        List pendList = new ArrayList<>();
        //如果刷新时的最大位置不在第一页，说明是从第一页之后的位置滑到第一页
        /**
         * 还要把滑动距离的那些数据加到第一页
         */
        if (isFromTop && lastPosition > maxTopPosition) {
            isFromTop = true;
            // Copied before removeAll, since a subList view must not be used after its backing
            // list is structurally changed.
            List toAddList = new ArrayList<>(adapter.getData().subList(maxTopPosition, lastPosition + 1));
            pendList.addAll(toAddList);
            adapter.removeAll(maxTopPosition, toAddList);
        } else if (!isFromTop && maxBottomPosition < adapter.getItemCount()) {
            //刷新只能从顶部刷新出来，先设置刷新的状态
            isFromTop = true;
            // Starts one past the bottom mark because that row was already bound; if the mark is
            // the last index the range is empty.
            List toAddList = new ArrayList<>(adapter.getData().subList(maxBottomPosition + 1,
                    adapter.getItemCount()));
            pendList.addAll(toAddList);
            adapter.removeAll(maxBottomPosition + 1, toAddList);
        } else {
            // Nothing was skipped, so up to ten buffered items go to the top and select cards go
            // at offsets 5 and 11 counted from the new rows only (m holds the count before this
            // batch). E.g. 10 new rows allow two cards, and lastPosition becomes 10 − 1 + 2 = 11,
            // the last index of the new top page.
            isFromTop = true;
            if (!ListUtil.isEmpty(pendingNewsList)) {
                maxTopPosition = 0;
                List toAddList = new ArrayList<>(pendingNewsList.subList(0,
                        pendingNewsList.size() <= 10 ? pendingNewsList.size() : 10));
                pendingNewsList.removeAll(toAddList);
                toAddList = filterInterestTags(showInterestLabel, toAddList);
                adapter.addAllToFirst(toAddList);
                //插入精选
                int n = toAddList.size() / 5;
                int m = insertedSelectList.size();
                int insertCount = 0;
                for (int i = 0; i < n; i++) {
                    if (pendingSelectList.size() > 0) {
                        SelectBean bean = pendingSelectList.get(0);
                        bean.setHasInsert(true);

                        insertedSelectList.add(bean);
                        insertCount++;
                        adapter.addEleToPosition(bean, (insertedSelectList.size() - m) * 6 - 1);
                        pendingSelectList.remove(0);
                    } else {
                        break;
                    }
                }
                lastPosition = toAddList.size() - 1 + insertCount;
            }
            // The early return skips the top-up and select handling below, which only apply to
            // rows moved out of the list.
            loadMoreFlashIfNeeded(true);
            refreshView.stopRefresh();
            return;
        }
        // The moved rows become the new first page, so the top mark restarts.
        maxTopPosition = 0;
        // Tops pendList up to ten from the buffer; e.g. 6 moved rows and 8 buffered take 4, while
        // 10 or more moved rows take none.
        if (pendList.size() >= 10 || ListUtil.isEmpty(pendingNewsList)) {

        } else {
            List<News> pendingList = new ArrayList<>();
            int len;
            if (pendingNewsList.size() > 10 - pendList.size()) {
                len = 10 - pendList.size();
            } else {
                len = pendingNewsList.size();
            }
            pendingList.addAll(pendingNewsList.subList(0, len));
            pendList.addAll(pendingList);
            pendingNewsList.removeAll(pendingList);
        }
        /**
         * 在头部插入新闻时，找到最后一个精选的position，然后判断有没有足够的新闻数据需要插入
         */
        int firstSelectCardPosition = -1;
        // Searches from the end for the last select card among the rows moving to the top; with
        // none, no new card is inserted here.
        for (int k = pendList.size() - 1; k >= 0; k--) {
            if (pendList.get(k) instanceof SelectBean) {
                firstSelectCardPosition = k;
                break;
            }
        }
        if (firstSelectCardPosition != -1) {
            // One new card per five rows after that last card, each six places further on: e.g. a
            // card at index 3 in 12 rows leaves 8 after it, so one card goes to index 9.
            int n = (pendList.size() - firstSelectCardPosition - 1) / 5;
            int position = firstSelectCardPosition;
            int beforeInsertSize = insertedSelectList.size();
            for (int i = 0; i < n; i++) {
                if (pendingSelectList.size() > 0) {
                    SelectBean bean = pendingSelectList.get(0);

                    bean.setHasInsert(true);
                    insertedSelectList.add(bean);
                    int num = insertedSelectList.size();
                    pendList.add(position + (num - beforeInsertSize) * 6, bean);
                    pendingSelectList.remove(0);

                } else {
                    break;
                }
            }
        }


        // Marks the end of the new first page for the next refresh's first case.
        lastPosition = pendList.size() - 1;
        pendList = filterInterestTags(showInterestLabel, pendList);
        adapter.addAllToFirst(pendList);
        loadMoreFlashIfNeeded(true);
        refreshView.stopRefresh();
    }

    @Override
    public void onMoreNews(List<News> newsList, int pageIndex) {
        // The loading state and footer are reset before anything else, so an empty or zero-page
        // result still ends loading.
        refreshView.stopLoadMore(true);
        RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State
                .Normal, null);
        // Rows are added only for a positive pageIndex; pageIndex then drops by the number
        // appended and the bottom mark is set to the last row, so the next refresh moves no rows
        // from the bottom.
        if (pageIndex > 0) {
            newsList = filterInterestTags(showInterestLabel, newsList);
            adapter.addAll(newsList);
            insertSelectBeans();
            this.pageIndex -= newsList.size();
            maxBottomPosition = adapter.getItemCount() - 1;
        }
    }

    @Override
    public void onNewsLoaded(List<News> newsList, int channelId, int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        maxTopPosition = 0;
        maxBottomPosition = 0;
        if (channelId > 0) {
            newsList = filterInterestTags(showInterestLabel, newsList);
            adapter.addAll(newsList);
            insertSelectBeans();
            // lastPosition marks the end of the first page for onRefreshing.
            lastPosition = adapter.getItemCount() - 1;
            if (ListUtil.isEmpty(newsList)) {
                recommendPresenter.loadFeed(false, 10, 0, recommendPresenter.getLastFetchTime(), 10);
            } else if (newsList.size() < 10) {
                recommendPresenter.loadFeed(false, 10 - newsList.size(), 0,
                        recommendPresenter.getLastFetchTime(), 10);
            } else {
                recommendPresenter.loadFeed(false, 0, 0, recommendPresenter.getLastFetchTime(), 10);
            }
        } else {
            recommendPresenter.loadFeed(false, 10, 0, recommendPresenter.getLastFetchTime(), 10);
        }
    }

    @Override
    public void onSelectsLoaded(boolean refreshTag, boolean fromTop, List<SelectBean> finalData, String comefrom) {
        if (fromTop) {
            recommendPresenter.loadRecommendNews(0);
        }
        if (refreshTag) {
            pendingSelectList.clear();
            if (ListUtil.isEmpty(finalData)) {
                selectList.clear();
                recommendPresenter.saveRecommendPosition(selectList);
            } else {
                long currentTime = System.currentTimeMillis();
                if (selectList.size() == 0) {
                    selectList = finalData;
                    for (SelectBean bean : selectList) {
                        if (currentTime >= bean.getStart_time() &&
                                currentTime <= bean.getEnd_time()) {
                            pendingSelectList.add(bean);
                        }
                    }
                    recommendPresenter.saveRecommendPosition(selectList);
                } else {
                    // Old cards are pruned before the flag copy below, so only surviving old cards
                    // can pass flags on to equal new ones.
                    Iterator<SelectBean> iterator = selectList.iterator();
                    if (fromTop) {
                        while (iterator.hasNext()) {
                            SelectBean bean = iterator.next();
                            if (!bean.isHasPosition()) {
                                iterator.remove();
                            }
                        }
                        //沿用旧精选列表里的position状态
                        for (SelectBean bean : finalData) {
                            int indexOf = selectList.indexOf(bean);
                            if (indexOf != -1) {
                                SelectBean oldBean = selectList.get(indexOf);
                                bean.setHasPosition(oldBean.isHasPosition());
                            }
                        }
                    } else {
                        while (iterator.hasNext()) {
                            SelectBean bean = iterator.next();
                            if (!bean.isHasPosition() && !bean.isHasInsert()) {
                                iterator.remove();
                            }
                        }
                        //沿用旧精选列表里的position和已插入状态
                        for (SelectBean bean : finalData) {
                            int indexOf = selectList.indexOf(bean);
                            if (indexOf != -1) {
                                SelectBean oldBean = selectList.get(indexOf);
                                bean.setHasPosition(oldBean.isHasPosition());
                                bean.setHasInsert(oldBean.isHasInsert());
                            }
                        }
                    }
                    // The new list replaces the old one; the flags were already copied onto its
                    // beans above.
                    selectList = finalData;
                    if (fromTop) {
                        List<SelectBean> beanList = new ArrayList<>();
                        for (SelectBean bean : selectList) {
                            //需要插到列表前面的精选
                            boolean hasPosition = bean.isHasPosition();
                            if (!hasPosition) {
                                pendingSelectList.add(bean);
                            } else {
                                //已有插入位置的精选
                                // 判断是否在有效期内，在，hasPosition为false，为需要的插入的时候获取
                                //位置插入,否则不用插
                                if (currentTime >= bean.getStart_time() &&
                                        currentTime <= bean.getEnd_time()) {
                                    // Cleared so the card counts as unplaced again until
                                    // convertItem binds it.
                                    bean.setHasPosition(false);
                                    beanList.add(bean);
                                }
                            }
                        }
                        pendingSelectList.addAll(beanList);
                    } else {
                        //未插入过的精选等待插入
                        for (SelectBean bean : finalData) {
                            if (!bean.isHasInsert()) {
                                pendingSelectList.add(bean);
                            }
                        }
                    }
                    recommendPresenter.saveRecommendPosition(selectList);
                }
            }
        }
    }

    @Override
    public void onRefreshNews(List<News> news, List<News> flashList) {
        lastRequestTime = System.currentTimeMillis();
        //保存最后的快讯的创建时间一遍下次刷新的时候使用
        saveFlashRequest(flashList);
        if (!ListUtil.isEmpty(news)) {
            emptyRetryCount = 0;
            insertRandomFlashNews(news);
            pendingNewsList.addAll(news);
            recommendPresenter.appendRecommendNews(0, news);
        } else {
            if (emptyRetryCount < 4) {
                emptyRetryCount++;
                loadFlashNews();
            }
        }
    }

    @Override
    public void onStatusError(FeStatus status) {
        // Only ends the refresh spinner; buffers and list stay as they were.
        refreshView.stopRefresh();
    }

    @Override
    public void showLiveNews(List<FeLiveNewsV2> newsList) {
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(newsList)) {
            flashNewsList = newsList;
            if (flashView == null) {
                flashView = View.inflate(getContext(), R.layout.view_flash_news, null);
                headerContainer.addView(flashView);
                flashMarqueeView = (SubMarqueeView) flashView.findViewById(R.id.marquee_view);
                flashTimeText = (TextView) flashView.findViewById(R.id.text_time);
            }
            flashTimeText.setText(DateUtil.format(flashNewsList.get(0).getPubTime(),
                    "HH:mm"));
            // Stopped before startList so flipping restarts with the new items.
            flashMarqueeView.stopFlipping();
            flashMarqueeView.startList(newsList, 2);
            flashMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    RxBus.getInstance().post("goflash", "goflash");
                }
            });
            flashMarqueeView.setOnScrollListener(new SubMarqueeView.ScrollListener() {
                @Override
                public void onScrollEnd(int position) {
                    flashTimeText.setText(DateUtil.format(flashNewsList.get(position).getPubTime
                            (), "HH:mm"));
                }
            });
        }
    }

    public void onNewsUpdateCount(int channelId) {

    }

    public List<News> takeFlashNews(int num) {
        // Takes up to num cached flash items while holding NewsApplication.listLock, so the read,
        // trim and write back are not interleaved with other code holding that lock. With more
        // than num stored, the first num are returned and the rest written back, e.g. 5 stored and
        // num 2 returns 2 and keeps 3; otherwise everything is returned and null stored. Returns
        // null when nothing is stored under the key.
        synchronized (NewsApplication.listLock) {
            List<News> recommendList = HawkUtil.get("recommend_list_flash", null);
            if (recommendList == null) {
                return null;
            }
            List<News> pendingList;
            if (recommendList.size() > num) {
                pendingList = new ArrayList<>(recommendList.subList(0, num));
                recommendList.removeAll(pendingList);
            } else {
                pendingList = new ArrayList<>(recommendList);
                recommendList = null;
            }
            HawkUtil.put("recommend_list_flash", recommendList);
            return pendingList;
        }
    }

    public boolean isSameDay(long mLastRequestTime, long millis) {
        // Compares calendar days in the default time zone through yyyyMMdd strings, so 23:59 and
        // 00:01 of the next day count as different days.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(new Date(mLastRequestTime)).equals(dateFormat.format(new Date(millis)));
    }


    private void onItemClick2(View view, Object item, int position) {
        // Handles list row taps. Any item that is not a News is cast to SelectBean, so the list
        // must hold only those two kinds.
        Map infoMap = new HashMap();
        infoMap.put("channel_id", "" + tabItem.getmNewsChannel().getId());
        MobclickAgent.onEvent(getActivity(), "channel_item_click", infoMap);
        if (item instanceof News) {
            News bean = (News) item;
            NewsTrackHelperNew.getInstance().save(bean.getId());
            // contentType 0 is a regular news row and 1 a flash row (set by insertRandomFlashNews
            // and loadFlashNews); the detail page opens only when the expected text view exists in
            // the row.
            if (bean.getContentType() == 0) {
                TextView textView = (TextView) view.findViewById(R.id.tv_content);
                if (textView != null) {
                    textView.setTextColor(getResources().getColor(R.color
                            .news_title_view_clicked));
                    onNewsClick(bean);
                }
            } else {
                TextView textView = (TextView) view.findViewById(R.id.content);
                if (textView != null) {
                    textView.setTextColor(getResources().getColor(R.color.gray_b3b3b3));
                    ((TextView) view.findViewById(R.id.title)).setTextColor(getResources().getColor(R.color
                            .news_title_view_clicked));
                    MobclickAgent.onEvent(getActivity(), "news_live_click");
                    Bundle bundle = new Bundle();
                    bundle.putString("newsId", "" + bean.getId());
                    activityRef.get().GOTO(FlashNewsCommentActivity.class, bundle);
                }
            }
        } else {
            SelectBean bean = (SelectBean) item;
            Template template = bean.getTemplate();
            // skip is the news_skip value for tracking: video 6, news 0, topic 1, welfare 4, life
            // 3, discuss 5; it stays -1 for other types, which open nothing and are not tracked.
            int skip = -1;

            String templateName;
            switch (bean.getObj_type()) {
                case "video":
                    skip = 6;
                    RecommendVideo videoBean = template.getVideo();
                    Video video = new Video();
                    video.setId((int) bean.getObj_id());
                    video.setUrl(videoBean.getVideo_url());
                    video.setWidth(videoBean.getWidth());
                    video.setHeight(videoBean.getHeight());
                    video.setTitle(bean.getTitle());
                    video.setOrigin(bean.getOrigin());
                    if (!ListUtil.isEmpty(bean.getImages()) && !TextUtils.isEmpty((CharSequence) bean.getImages()
                            .get(0))) {
                        video.setImg_thum_url(bean.getImages().get(0));
                    }
                    Intent intent = new Intent(getActivity(), TikTok2Activity.class);
                    intent.putExtra("video", video);
                    intent.putExtra("from", "头条");
                    intent.putExtra("video_channel_id", -1);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                    // The audio player is paused after launching the video so the two do not play
                    // together.
                    if (PlayerManager.getInstance().isPlaying()) {
                        PlayerManager.getInstance().pause();
                    }
                    break;
                case "news":
                    skip = 0;
                    templateName = template.getTemplate_name();
                    switch (templateName) {
                        case "general":
                        case "big_picture":
                        case "big_picture_comment":
                        case "small_picture":
                        case "small_picture_comment":
                            // Only these news templates mark the item read and grey the title;
                            // every news card still opens the detail page.
                            NewsTrackHelperNew.getInstance().save(bean.getObj_id());
                            TextView textView = (TextView) view.findViewById(R.id.title);
                            textView.setTextColor(getResources().getColor(R.color
                                    .news_title_view_clicked));
                            break;
                    }
                    Intent intent2 = new Intent(activityRef.get(), NewsDetailActivity.class);
                    intent2.putExtra("newsId", bean.getObj_id());
                    intent2.putExtra("isNews", true);
                    startActivity(intent2);
                    break;
                case "topic":
                    skip = 1;
                    Bundle bundle = new Bundle();
                    bundle.putLong("topicId", bean.getObj_id());
                    activityRef.get().GOTO(TopicActivity.class, bundle);
                    break;
                // No break: welfare keeps skip 4 and shares the life launch code, which picks the
                // welfare data and type extra 3, while life gets skip 3 and type 2.
                case "welfare":
                    skip = 4;
                case "life":
                    if (bean.getObj_type().equals("life")) {
                        skip = 3;
                    }
                    ChoiceLife choiceLife;
                    if (bean.getObj_type().equals("life")) {
                        choiceLife = template.getLife();
                    } else {
                        choiceLife = template.getWelfare();
                    }
                    Intent intent1 = new Intent(getContext(), WelfareActivity.class);
                    intent1.putExtra("type", bean.getObj_type().equals
                            ("life") ? 2 : 3);
                    intent1.putExtra("type_id", (int) bean.getObj_id());
                    intent1.putExtra("web_url", choiceLife.getWeb_url());
                    startActivity(intent1);
                    break;
                case "discuss":
                    skip = 5;
                    Intent intent11 = new Intent(getActivity(), ThinkDeailActivity.class);
                    intent11.putExtra("discuss_id", (int) bean.getObj_id());
                    startActivity(intent11);
                    break;
                default:
                    break;
            }
            if (skip != -1) {
                // The id key is "newsid" for news and "<obj_type>_id" otherwise, e.g. "topic_id";
                // isMorning reads template.getNews() only for news cards.
                String[] keys = {"channelName", "channelid",
                        bean.getObj_type().equals("news") ? "newsid" : bean.getObj_type() + "_id",
                        "news_skip", "isMorning", "platform", "position"};
                Object[] values = {tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(),
                        bean.getObj_id(), skip,
                        bean.getObj_type().equals("news") && template.getNews().getIs_morning() == 1 ? 1 : 0,
                        "android", "fixed"};
                trackEvent("pg_recommend", "click", "click_" + bean.getObj_type() + "_308",
                        JsonUtil.getJsonStr(keys, values));
            }
        }

    }

    /**
     * Sets the carousel's height, autoplay, indicator and listeners before its data. Height is
     * (screen width − 24dp) × 0.4; on a 1080 px screen at density 3 that is (1080 − 72) × 0.4 =
     * 403 px. Autoplay and indicators run only with more than one item, and fewer than four items
     * use the xbanner_item2 layout.
     */
    private void setBannerData(List list) {
        bannerDataList = list;
        xBanner = (XBanner) bannerView.findViewById(R.id.banner);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) xBanner.getLayoutParams();
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        //减24dp是因为轮播上下有各12dp边距
        layoutParams.height = (int) ((displayWidth - DeviceInfoUtil.dp2px(getActivity(), 24)) * 0.4);
        xBanner.setLayoutParams(layoutParams);
        xBanner.setAutoPlayAble(list.size() > 1);
        xBanner.setPointsIsVisible(list.size() > 1);
        // The listeners get the same list stored in bannerDataList, which onPageSelected relies on
        // when it casts by position.
        setupBannerListeners(list);
        if (list.size() < 4) {
            xBanner.setBannerData(R.layout.xbanner_item2, list);
        } else {
            xBanner.setBannerData(R.layout.xbanner_item, list);
        }

    }

    private void updateBanner(List list) {
        // Always ends the refresh spinner. A non-empty list shows content and creates the banner
        // view if needed, placed after top news when that module exists; an empty or null list
        // removes the banner, and a later non-empty one inflates it again.
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(list)) {
            showContent();
            if (bannerView == null) {
                bannerView = View.inflate(getContext(), R.layout.banner_layout, null);
                if (topNewsView != null) {
                    headerContainer.addView(bannerView, 1);
                } else {
                    headerContainer.addView(bannerView, 0);
                }
            }
            setBannerData(list);
        } else {
            if (bannerView != null) {
                headerContainer.removeView(bannerView);
                bannerView = null;
            }
        }
    }

    private void saveFlashRequest(List<News> flashList) {
        // sameDay compares the previous flash creation time with now and must be computed before
        // flashCreateTime is overwritten; a zero time counts as the same day. A non-empty list
        // stores its first item's create time and id in MainActivity and preferences and caches
        // the list; an empty list only tells the cache when the day has changed.
        boolean sameDay;
        if (MainActivity.flashCreateTime == 0L) {
            sameDay = true;
        } else {
            sameDay = isSameDay(MainActivity.flashCreateTime, System.currentTimeMillis());
        }
        if (!ListUtil.isEmpty(flashList)) {
            MainActivity.flashCreateTime = flashList.get(0).getCreate_time();
            MainActivity.flashId = flashList.get(0).getId();
            SharepreferenceUtils.saveFlashRequest(new FlashRequest(MainActivity.flashCreateTime, MainActivity.flashId));
            recommendPresenter.cacheRecommendFlash(sameDay, flashList);
        } else if (!sameDay) {
            recommendPresenter.cacheRecommendFlash(sameDay, null);
        }
    }

    private void setupBannerListeners(final List data) {
        // Clicks on BannerNews open the content; clicks on ads report the click URL, log analytics
        // events and open the ad, except ads flagged third_advertising 1, which return early.
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                HashMap infoMap = new HashMap();
                infoMap.put("channel_id", tabItem.getmNewsChannel().getId());
                infoMap.put("position", "" + position);
                MobclickAgent.onEvent(getActivity(), "channel_carousel_click", infoMap);
                if (model instanceof BannerNews) {
                    onBannerNewsClick((BannerNews) model);
                } else if (model instanceof CommonAD) {
                    CommonAD commonAD = (CommonAD) model;
                    if (commonAD.getThird_advertising() == 1) {
                        //第三方不处理
                        return;
                    }
                    if (!TextUtils.isEmpty(commonAD.getClickUrl())) {
                        recommendPresenter.reportEvent(commonAD.getClickUrl());
                    }
                    // infoMap was already sent as the carousel click event; the ad fields are
                    // added to the same map for the AD_CALLBACK event.
                    infoMap.put("type", "click");
                    infoMap.put("activityID", "" + commonAD.getActivity_id());
                    infoMap.put("adID", "" + commonAD.getId());
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", infoMap);
                    YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, commonAD.getUrl(), getContext(), "tuijian_lunbo");
                    activityRef.get().GOTOAD(commonAD);
                    trackEvent("pg_recommend", "click", "clickAD_top_carousel", JsonUtil.getJsonStr("id", commonAD.getId(), "activity_id", commonAD.getActivity_id(), "actionType", commonAD.getInteraction() != null ? commonAD.getInteraction().getType() : "", "type", commonAD.getType(), "toUrl", commonAD.getUrl()));
                }
            }
        });
        xBanner.loadImage(new BannerAdapter(getActivity()));
        xBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page changes while the app is in the background are ignored, so autoplay reports
                // no impressions then.
                if (!AppForegroundUtils.isForeground(getActivity())) {
                    return;
                }
                // The type check uses bannerDataList and the cast uses data; both are the same
                // list when set through setBannerData.
                Object bean = bannerDataList.get(position);
                if (bean instanceof CommonAD) {
                    CommonAD ad = (CommonAD) data.get(position);
                    Map infoMap = new HashMap();
                    if (ad.getThird_advertising() == 1) {
                        //第三方不处理
                        return;
                    }
                    infoMap.put("type", "show");
                    infoMap.put("activityID", "" + ad.getActivity_id());
                    infoMap.put("adID", "" + ad.getId());
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", infoMap);
                    // The impression URL is reported each time the ad page is selected, so every
                    // autoplay cycle reports again.
                    if (!TextUtils.isEmpty(ad.getImpressionUrl())) {
                        recommendPresenter.reportEvent(ad.getImpressionUrl());
                    }
                    if (isAdVisible) {
                        if (ad.getInteraction() != null) {
                            trackEvent("pg_recommend", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("id", ad.getId(), "activity_id", ad.getActivity_id(), "actionType", ad.getInteraction() != null ? ad.getInteraction().getType() : "", "imgUrl", ad.getImg(), "videoUrl", ad.getVideo_url()));
                        }

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void onBannerNewsClick(BannerNews bannerNews) {
        Bundle bundle = new Bundle();
        // obj_type 1 opens news detail, 2 a topic, 3 the morning news detail, 5 a web page and 4
        // the video player; case 4 falls into default, which only breaks. The tracking below runs
        // for every type, unknown ones included, with isMorning true only for type 3.
        switch (bannerNews.getObj_type()) {
            case 1:
                bundle.putLong("newsId", bannerNews.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(NewsDetailActivity.class, bundle);
                break;
            case 2:
                bundle.putLong("topicId", bannerNews.getObj_id());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            case 3:
                bundle.putLong("newsId", bannerNews.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
                break;
            case 5:
                bundle.putString("titleText", bannerNews.getTitle());
                bundle.putString("webUrl", bannerNews.getLive_url());
                bundle.putString("web_desc", bannerNews.getContent());
                if (!TextUtils.isEmpty(bannerNews.getShare_img_url())) {
                    bundle.putString("webShare", bannerNews.getShare_img_url());
                }
                activityRef.get().GOTO(WebViewActivity.class, bundle);
                break;
            case 4:
                openVideoFromBanner(bannerNews);
            default:
                break;
        }
        String type = "pg_news";
        trackEvent(type, "click", "click_top_carousel", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(),
                "channelid", tabItem.getmNewsChannel().getId(),
                "newsid", bannerNews.getObj_id(),
                "news_skip", bannerNews.getObj_type(),
                "isMorning", bannerNews.getObj_type() == 3));
    }

    /**
     * Builds a Video from the banner fields, opens the video player activity at position 0 with
     * channel -1, then pauses the audio player so only the video plays.
     */
    private void openVideoFromBanner(BannerNews bannerNews) {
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
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }
    }


    private void onNewsClick(News news) {
        Bundle bundle = new Bundle();
        // skip 0 opens news detail, using the morning layout when is_femorning is set; 1 opens a
        // topic; other values open nothing but are still tracked.
        switch (news.getSkip()) {
            case 0:
                bundle.putLong("newsId", news.getId());
                bundle.putBoolean("isNews", true);
                if (news.isIs_femorning()) {
                    activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
                } else {
                    activityRef.get().GOTO(NewsDetailActivity.class, bundle);
                }
                break;
            case 1:
                bundle.putLong("topicId", news.getId());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            default:
                break;

        }
        trackEvent("pg_recommend", "click", "click_news_308", JsonUtil.getJsonStr(new String[]{"channelName", "channelid",
                "newsid", "news_skip", "isMorning", "platform", "position"}, new Object[]{
                tabItem.getmNewsChannel().getName(),
                tabItem.getmNewsChannel().getId(),
                news.getId(),
                news.getSkip(),
                news.isIs_femorning() ? 1 : 0,
                "android",
                "list"
        }));
    }

    private void subscribeEvents() {
        // Each observable is kept in a field so onDestroy can unregister it under the same tag.
        otherTabObservable = RxBus.getInstance().register("click_other_tab",
                String.class);
        otherTabObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String newsChannel) {
                // A "headline" event resumes carousel autoplay and reloads banners; any other
                // value stops autoplay and closes the ad video's sound if the user had turned it
                // on.
                if (newsChannel.equals("headline")) {
                    if (xBanner != null) {
                        xBanner.startAutoPlay();
                    }
                    recommendPresenter.loadBanners(tabItem.getmNewsChannel().getId());
                } else {
                    if (xBanner != null) {
                        xBanner.stopAutoPlay();
                    }
                    if (adVideoView != null) {
                        if (audioControlLayout != null && audioControlLayout.getVisibility() == View.VISIBLE) {
                            if (!isAudioMuted) {
                                adVideoView.closeAudio();
                                audioToggleIcon.setImageResource(R.mipmap.ico_sound_off);
                                isAudioMuted = !isAudioMuted;
                            }
                        }
                    }
                }
            }
        });
        headVisibleObservable = RxBus.getInstance().register("head_visible_change",
                Boolean.class);
        headVisibleObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean visible) {
                // Acts only while this tab's channel is current; a false value starts carousel and
                // marquee motion, true stops it.
                if (currentChannelId == tabItem.getmNewsChannel().getId()) {
                    if (!visible) {
                        if (xBanner != null) {
                            xBanner.startAutoPlay();
                        }
                        if (flashMarqueeView != null) {
                            flashMarqueeView.startFlipping();
                        }
                    } else {
                        if (xBanner != null) {
                            xBanner.stopAutoPlay();
                        }
                        if (flashMarqueeView != null) {
                            flashMarqueeView.stopFlipping();
                        }
                    }
                }
            }
        });
        foregroundObservable = RxBus.getInstance().register("app_from_back2foreground", Boolean.class);
        foregroundObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean fromNotification) {
                // After more than an hour (3600000 ms) since the last feed response, everything
                // shown and buffered is dropped, counters and marks are reset, the fetch time goes
                // to 0 and select positions are reloaded, the same call initData makes. Resetting
                // lastRequestTime here stops a second reset until another hour passes.
                if (System.currentTimeMillis() - lastRequestTime > 3600000L) {
                    adapter.clear();
                    pendingNewsList.clear();

                    selectList.clear();
                    pendingSelectList.clear();
                    insertedSelectList.clear();
                    pageIndex = 0;
                    lastNewsId = 0;
                    maxTopPosition = 0;
                    maxBottomPosition = 0;
                    lastPosition = 0;
                    lastRequestTime = System.currentTimeMillis();
                    isFromTop = true;
                    recommendPresenter.setLastFetchTime(0L);
                    recommendPresenter.loadRecommendPosition();
                }
            }
        });
    }

    /**
     * 随机插入1~2条快讯
     */
    private void insertRandomFlashNews(List<News> pendingList) {
        // Mixes cached flash items into a fetched batch. size / 2 rounds each take one or two
        // items at random and insert them at start, which begins at 2 and moves past the inserted
        // items plus two news; e.g. six news: round one puts 2 flash at index 2 and start becomes
        // 6. start never passes the list size, as it grows by two more than the list each round
        // and the loop runs size / 2 times. A null take ends the rounds.
        int spaceRange = 2;
        int addCount = pendingList.size() / 2;
        int start = 2;
        Random random = new Random();
        if (addCount > 0) {
            for (int i = 0; i < addCount; i++) {
                int flashCount = random.nextInt(spaceRange) + 1;
                List<News> flashList = takeFlashNews(flashCount);
                if (flashList != null) {
                    for (News news : flashList) {
                        // contentType 1 selects the flash row type (10) in getItemType and the
                        // flash binding in convertItem.
                        news.setContentType(1);
                    }
                    pendingList.addAll(start, flashList);
                    // A short take means takeFlashNews stored null, so the method returns and
                    // skips the tail append below.
                    if (flashList.size() < flashCount) {
                        return;
                    }
                    start = start + flashCount + spaceRange;
                } else {
                    break;
                }
            }
        }
        // The parity test uses the size after insertion, e.g. 6 news plus 3 flash gives 9, which
        // is odd, so one or two more are appended; a batch of 0 or 1 news also gets them.
        if (addCount == 0 || (pendingList.size() % spaceRange) > 0) {
            int flashCount = random.nextInt(spaceRange) + 1;
            List<News> flashList = takeFlashNews(flashCount);
            if (flashList != null) {
                for (News news : flashList) {
                    news.setContentType(1);
                }
                pendingList.addAll(flashList);
            }
        }
    }

    /**
     * 随机取1~2条快讯
     */
    private void loadFlashNews() {
        // Fallback for an empty feed response: one or two cached flash items go straight to the
        // buffer and are persisted as recommend news.
        int spaceRange = 2;
        Random random = new Random();
        int flashCount = random.nextInt(spaceRange) + 1;
        List<News> flashList = takeFlashNews(flashCount);
        if (flashList != null) {
            for (News news : flashList) {
                news.setContentType(1);
            }
            pendingNewsList.addAll(flashList);
            recommendPresenter.appendRecommendNews(0, flashList);
        }
    }

    @Override
    public int getItemType(int position, Object item) {
        // Maps a row to a view type that getSpanSize turns into a layout. News: flash rows 10;
        // tagged news already in shownNewsList get 9 with labels off; other news get 11 when
        // img_flag is "0", else 0. Select cards: video 1, topic 5 for topic_vertical else 6,
        // discuss 8, life and welfare 7; news by template: big and small picture variants 3,
        // big_picture_text_title 4, big_picture_text variants 41, anything else 2.
        int type = -1;
        if (item instanceof News) {
            News news = (News) item;
            if (news.getContentType() == 1) {
                type = 10;
            } else {
                //关闭兴趣标签的时候，之前显示过的带标签新闻使用已读样式
                if (!showInterestLabel && news.getTag_name() != null && !news.getTag_name().isEmpty()) {
                    if (shownNewsList != null && shownNewsList.contains(news)) {
                        type = 9;
                        return type;
                    }
                }
                // With labels on, a shown tagged row gets the same type as any other row; the
                // early return only skips the checks below.
                if (showInterestLabel && !ListUtil.isEmpty(news.getTag_name())) {
                    if (shownNewsList != null && shownNewsList.contains(news)) {
                        if (news.getImg_flag().equals("0")) {
                            type = 11;
                        } else {
                            type = 0;
                        }
                        return type;
                    }
                }
                if (news.getImg_flag().equals("0")) {
                    type = 11;
                } else {
                    type = 0;
                }
            }
        } else {
            // Any failure here leaves the type at -1. That covers a missing template, a null name
            // in a string switch and an item of another class. getSpanSize maps -1 to its default
            // layout.
            try {
                SelectBean bean = (SelectBean) item;
                String objType = bean.getObj_type();
                String templateName = bean.getTemplate().getTemplate_name();
                int skip = -1;
                // objType is first reduced to a skip code, then to the view type; a null objType
                // or template throws and is caught below.
                switch (objType) {
                    case "life":
                        skip = 4;
                        break;
                    case "news":
                        skip = 1;
                        break;
                    case "topic":
                        skip = 2;
                        break;
                    case "video":
                        skip = 0;
                        break;
                    case "welfare":
                        skip = 5;
                        break;
                    case "discuss":
                        skip = 3;
                        break;
                    default:
                        break;
                }
                switch (skip) {
                    case 1:
                        int news_type;
                        switch (templateName) {
                            case "small_picture_comment":
                                news_type = 4;
                                break;
                            case "small_picture":
                                news_type = 3;
                                break;
                            case "general":
                                news_type = 0;
                                break;
                            case "big_picture":
                                news_type = 1;
                                break;
                            case "big_picture_comment":
                                news_type = 2;
                                break;
                            case "big_picture_text_comment":
                                news_type = 7;
                                break;
                            case "big_picture_text":
                                news_type = 6;
                                break;
                            case "big_picture_text_title":
                                news_type = 5;
                                break;
                            default:
                                news_type = -1;
                                break;
                        }
                        switch (news_type) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                type = 3;
                                break;
                            case 5:
                                type = 4;
                                break;
                            case 6:
                            case 7:
                                type = 41;
                                break;
                            default:
                                type = 2;
                                break;
                        }
                        break;
                    case 0:
                        type = 1;
                        break;
                    case 2:
                        if (templateName.equals("topic_vertical")) {
                            type = 5;
                        } else {
                            type = 6;
                        }
                        break;
                    case 3:
                        type = 8;
                        break;
                    case 4:
                    case 5:
                        type = 7;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }
            return type;
        }


        return type;
    }

    @Override
    public void onBottomRefresh(String tag) {
        // Only the bottom ad tag triggers the home ad request, and only once Hawk storage is built
        // and the headline module flag (true by default) is set.
        if (tag.equals("recommend_bottom")) {
            if (Hawk.isBuilt() && HawkUtil.get(ChooseModuleDialog.IS_HEADLINE_MODULE, Boolean.TRUE)) {
                RxBus.getInstance().post("request_home_ad", Boolean.TRUE);
            }
        }
    }

    @Override
    public void appendSelects(List<SelectBean> beans, int newsCount) {
        if (newsCount > 0) {
            selectList.addAll(beans);
        }
        recommendPresenter.loadPositionList(true);
    }


    /**
     * 处理轮播广告和底部广告数据
     */
    @Override
    public void onAdLoaded(String tag, ADData adData) {
        // Two ad slots. For the carousel, banner news are copied and each ad with a non-zero
        // inside_position is inserted at that 1-based slot or appended past the end; e.g. news
        // [n0, n1, n2] with ads at 2 then 9 gives [n0, ad2, n1, n2, ad9]. Ads flagged
        // third_advertising 1 are set aside for the SDK. Any other tag is the bottom ad, shown at
        // most once per channel through UserManager's flag.
        if (tag.equals("recommend_carousel")) {
            adCarouselList.clear();
            if (adData != null && !ListUtil.isEmpty(adData.getShow())) {
                List adList = adData.getShow();
                List newsList = new ArrayList<>();
                List<CommonAD> third_Position_ads = new ArrayList<>();
                newsList.addAll(bannerNewsList);
                // Ads are sorted by CommonAD's own ordering first, and each insert can shift ads
                // inserted before it at later indexes.
                Collections.sort(adList);
                for (int i = 0; i < adList.size(); i++) {
                    CommonAD commonAD = (CommonAD) adList.get(i);
                    int position = commonAD.getInside_position();
                    if (position == 0) {
                        continue;
                    }
                    if (commonAD.getThird_advertising() == 1) {
                        third_Position_ads.add(commonAD);
                        continue;
                    }
                    if (position <= newsList.size()) {
                        newsList.add(position - 1, commonAD);
                    } else {
                        newsList.add(commonAD);
                    }
                }
                //加入广告后的数据多于轮播新闻，刷新轮播
                if (newsList.size() > bannerNewsList.size()) {
                    // Redraws only when at least one ad was inserted; otherwise the news-only
                    // banner from onBannerLoaded stays.
                    updateBanner(newsList);
                }
                // Kept for setAdInteractionListener, which inserts the rendered SDK ad into this
                // merged list.
                adCarouselList.addAll(newsList);
                if (third_Position_ads.size() > 0) {
                    // Only the first set-aside ad is requested.
                    loadNativeAd(third_Position_ads.get(0), "YOUR_AD_CODE_ID");
                }
                // Cleared so a later carousel ad result without a fresh onBannerLoaded does not
                // merge the same news again.
                bannerNewsList.clear();


            }
        } else {
            if (adData != null && !ListUtil.isEmpty(adData.getShow())) {
                 Boolean isClosed = UserManager.getInstance().isAdShown(tabItem.getmNewsChannel().getId());
                 // A true flag means the ad was already shown for this channel, so nothing
                 // happens; null or false shows it.
                 if (isClosed != null && isClosed) {
                 }
                 else {
                     // Files are cached before showing so showAdView can find a local copy on a
                     // later run; the views are looked up here because they are needed only once
                     // an ad will show.
                     cacheAdImages(adData);
                     adContainer = (RelativeLayout) findView(R.id.container_view);
                     adImageView = (ImageView) findView(R.id.image_view);
                     adVideoView = (FixedTextureVideoView) findView(R.id.video_view);
                     audioControlLayout = (FrameLayout) findView(R.id.container_audio);
                     audioToggleIcon = (ImageView) findView(R.id.voice_toggle);
                     adCloseLayout = (FrameLayout) findView(R.id.container_close);
                     adCountdownText = (TextView) findView(R.id.text_ad);
                     if (getActivity() != null) {
                         CommonAD commonAD = adData.getShow().get(0);
                         showAdView(commonAD);
                         // Marked right after showing, so the delayed loadAdvert in each onResume
                         // does not show it again.
                         UserManager.getInstance().setAdShown(tabItem.getmNewsChannel().getId(), true);
                     }
                 }
            } else {
                // Same fallback as onBottomRefresh: with no bottom ad, a home ad is requested instead.
                if (Hawk.isBuilt()) {
                    if (HawkUtil.get(ChooseModuleDialog.IS_HEADLINE_MODULE, Boolean.TRUE)) {
                        RxBus.getInstance().post("request_home_ad", Boolean.TRUE);
                    }

                }
            }
        }

    }

    private void showAdView(final CommonAD ad) {
        // Shows a bottom ad. A video URL with a download record whose file exists plays that file
        // muted, with sound toggle and close controls once prepared; otherwise the stale record is
        // deleted and the image is used, from a local file if its download exists and from the URL
        // if not. Without a video URL, an empty image URL returns before anything is tracked. A
        // tap reports the click, opens the ad when it has a URL, and hides it.
        final String imageUrl = ad.getImg();
        adContainer.setVisibility(View.VISIBLE);
        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(ad.getClickUrl())) {
                    recommendPresenter.reportEvent(ad.getClickUrl());
                }
                Map map = new HashMap();
                map.put("type", "click");
                map.put("activityID", "" + ad.getActivity_id());
                map.put("adID", "" + ad.getId());
                MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
                if (!TextUtils.isEmpty(ad.getUrl())) {
                    activityRef.get().GOTOAD(ad);
                    trackEvent("pg_recommend", "click", "clickAD_bottom", JsonUtil.getJsonStr("id", ad.getId(), "activity_id", ad.getActivity_id(), "actionType", ad.getInteraction() != null ? ad.getInteraction().getType() : "", "type", ad.getType(), "toUrl", ad.getUrl()));
                }
                hideAdVideo();
            }
        });
        if (!TextUtils.isEmpty(ad.getVideo_url())) {
            List<FileInfo> infoList = DownloadFileDao.queryByUrl(ad.getVideo_url());
            if (!ListUtil.isEmpty(infoList)) {
                FileInfo fileInfo = infoList.get(0);
                final File videoFile = new File(FileUtil.getDownloadDir(), fileInfo.getFileName());
                if (videoFile.exists()) {
                    adImageView.setVisibility(View.GONE);
                    adVideoView.setVisibility(View.VISIBLE);
                    // Posted so sizing runs after layout; a width still 0 falls back to screen
                    // width by 210dp.
                    adVideoView.post(new Runnable() {
                        @Override
                        public void run() {
                            int width = adVideoView.getWidth();
                            int height = adVideoView.getHeight();
                            if (width == 0) {
                                width = DeviceInfoUtil.getDisplayWidth(getActivity());
                                height = DeviceInfoUtil.dp2px(getActivity(), 210);
                            }
                            adVideoView.setFixedSize(width, height);
                            adVideoView.invalidate();
                            adVideoView.setVideoURI(Uri.parse(videoFile.getAbsolutePath()));
                            adVideoView.start();
                        }
                    });
                    adVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // Starts muted, matching isAudioMuted's initial true; the toggle flips
                            // it and pauses the audio player when sound is turned on.
                            adVideoView.closeAudio();
                            audioControlLayout.setVisibility(View.VISIBLE);
                            audioControlLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isAudioMuted) {
                                        adVideoView.openAudio();
                                        if (PlayerManager.getInstance().isPlaying()) {
                                            PlayerManager.getInstance().pause();
                                        }
                                        audioToggleIcon.setImageResource(R.mipmap.ico_sound_on);
                                    } else {
                                        adVideoView.closeAudio();
                                        audioToggleIcon.setImageResource(R.mipmap.ico_sound_off);
                                    }
                                    isAudioMuted = !isAudioMuted;
                                }
                            });
                            adCloseLayout.setVisibility(View.VISIBLE);
                            adCloseLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideAdVideo();
                                }
                            });
                        }
                    });
                    // Completion and errors both hide the ad; errors are reported as "what-extra",
                    // e.g. what 1 and extra -1004 give "1--1004", and returning true tells
                    // MediaPlayer the error was handled, so the completion listener is not called
                    // as well.
                    adVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            hideAdVideo();
                        }
                    });
                    adVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                            recommendPresenter.reportVideoAdException(ad.getId(), ad.getVideo_url(), what + "-" + extra);
                            hideAdVideo();
                            return true;
                        }
                    });
                    // Video impressions are logged here; the image paths log theirs in
                    // loadAdImage.
                    Map map = new HashMap();
                    map.put("type", "show");
                    map.put("activityID", "" + ad.getActivity_id());
                    map.put("adID", "" + ad.getId());
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
                    if (!TextUtils.isEmpty(ad.getImpressionUrl())) {
                        recommendPresenter.reportEvent(ad.getImpressionUrl());
                    }
                } else {
                    //如果文件不存在，将数据库的删除
                    DownloadFileDao.delete(fileInfo.getId(), null);
                    List<FileInfo> list = DownloadFileDao.queryByUrl(imageUrl);
                    if (!ListUtil.isEmpty(list)) {
                        FileInfo fileInfo1 = list.get(0);
                        File imageFile = new File(FileUtil.getDownloadDir(), fileInfo1.getFileName());
                        if (imageFile.exists()) {
                            loadAdImage(imageUrl, ad, imageFile.getAbsolutePath());
                        } else {
                            loadAdImage(imageUrl, ad, imageUrl);
                            //如果文件不存在，将数据库的删除
                            DownloadFileDao.delete(fileInfo1.getId(), null);
                        }
                    } else {
                        loadAdImage(imageUrl, ad, imageUrl);
                    }

                }
            } else {
                List<FileInfo> list = DownloadFileDao.queryByUrl(imageUrl);
                if (!ListUtil.isEmpty(list)) {
                    FileInfo fileInfo1 = list.get(0);
                    File imageFile = new File(FileUtil.getDownloadDir(), fileInfo1.getFileName());
                    if (imageFile.exists()) {
                        loadAdImage(imageUrl, ad, imageFile.getAbsolutePath());
                    } else {
                        loadAdImage(imageUrl, ad, imageUrl);
                        //如果文件不存在，将数据库的删除
                        DownloadFileDao.delete(fileInfo1.getId(), null);
                    }
                } else {
                    loadAdImage(imageUrl, ad, imageUrl);
                }
            }
        } else {
            if (TextUtils.isEmpty(imageUrl)) {
                return;
            }
            List<FileInfo> list = DownloadFileDao.queryByUrl(imageUrl);
            if (!ListUtil.isEmpty(list)) {
                FileInfo fileInfo1 = list.get(0);
                File imageFile = new File(FileUtil.getDownloadDir(), fileInfo1.getFileName());
                if (imageFile.exists()) {
                    loadAdImage(imageUrl, ad, imageFile.getAbsolutePath());
                } else {
                    loadAdImage(imageUrl, ad, imageUrl);
                    //如果文件不存在，将数据库的删除
                    DownloadFileDao.delete(fileInfo1.getId(), null);
                }
            } else {
                loadAdImage(imageUrl, ad, imageUrl);
            }
        }
        // Runs for the video and image paths alike; only the early return for an empty image URL
        // skips it.
        trackEvent("pg_start", "itemShow", "itemShowAD_bottom_ad", JsonUtil.getJsonStr("id", ad.getId(), "activity_id", ad.getActivity_id(), "actionType", ad.getInteraction() != null ? ad.getInteraction().getType() : "", "imgUrl", ad.getImg(), "videoUrl", ad.getVideo_url()));
    }

    private void loadAdImage(String url, CommonAD ad, String imagePath) {
        // Starts the six-second close countdown, loads the image with Glide and logs the
        // impression. url is the remote address, used only to detect ".gif" by its ending, while
        // imagePath is what Glide loads, a local file path or that same URL.
        startAdCountDown();
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.bg_home_default);
        if (url.endsWith(".gif")) {
            Glide.with(this).asGif().load(imagePath).apply(options).into(adImageView);
        } else {
            Glide.with(this).load(imagePath).apply(options).into(adImageView);
        }
        Map map = new HashMap();
        map.put("type", "show");
        map.put("activityID", "" + ad.getActivity_id());
        map.put("adID", "" + ad.getId());
        MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
        if (!TextUtils.isEmpty(ad.getImpressionUrl())) {
            recommendPresenter.reportEvent(ad.getImpressionUrl());
        }
    }

    private void startAdCountDown() {
        // Timer of 3000 × 2 = 6000 ms ticking every 1000 ms on adCountdownText with the given
        // prefix; it is built once, and cancel before start makes every call restart the full six
        // seconds.
        if (adCountDownTimer == null) {
            adCountDownTimer = new SmsCountDownTimer(3000 * 2, 1000, adCountdownText,
                    "关闭广告 ");
            adCountDownTimer.setFinishListener(new SmsCountDownTimer.FinishListener() {
                @Override
                public void onFinish() {
                    hideAdVideo();
                }
            });
        }
        adCountDownTimer.cancel();
        adCountDownTimer.start();
        // A close tap cancels the timer first so its finish callback does not run hideAdVideo
        // again after the ad is gone.
        adCloseLayout.setVisibility(View.VISIBLE);
        adCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelAdCountDown();
                hideAdVideo();
            }
        });
    }


    public void flushReadNews(boolean force) {
        // Sends buffered read news as a copy, then clears; without force it waits for ten, so
        // convertItem reports in batches while paging and lifecycle calls flush whatever is there.
        if (!ListUtil.isEmpty(readNewsList) && (force || readNewsList.size() >= 10)) {
            recommendPresenter.markNewsRead(new ArrayList<>(readNewsList));
            readNewsList.clear();
        }
    }

    @Override
    public void onNewsPageLoaded(int pageSize, List<News> list, List<News> flashList) {
        lastRequestTime = System.currentTimeMillis();
        List nameChannels = filterInterestTags(showInterestLabel, list);
        //保存最后的快讯的创建时间一遍下次刷新的时候使用
        saveFlashRequest(flashList);
        if (!ListUtil.isEmpty(nameChannels)) {
            emptyRetryCount = 0;
            insertRandomFlashNews(nameChannels);
            pendingNewsList.addAll(nameChannels);
            if (pageSize > 0) {
                if (pendingNewsList.size() >= pageSize) {
                    RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter
                            .State.Normal, null);
                    List<News> pendingList = new ArrayList<>(pendingNewsList.subList(0,
                            pageSize));
                    pendingNewsList.removeAll(pendingList);
                    pendingList = filterInterestTags(showInterestLabel, pendingList);
                    adapter.addAll(pendingList);
                    insertSelectBeans();
                    lastPosition = adapter.getItemCount() - 1;
                } else {
                    // filterInterestTags returns a new list, so pendingNewsList is replaced by a
                    // copy here and cleared after the cache request.
                    pendingNewsList = filterInterestTags(showInterestLabel, pendingNewsList);
                    adapter.addAll(pendingNewsList);
                    insertSelectBeans();
                    lastPosition = adapter.getItemCount() - 1;
                    recommendPresenter.loadCachedNews(0, pageIndex, pageSize - pendingNewsList.size());
                    pendingNewsList.clear();
                }
            }
            // The whole batch, flash items included, is persisted even though part of it may still
            // sit in the buffer.
            recommendPresenter.appendRecommendNews(0, nameChannels);
        } else {
            if (emptyRetryCount < 4) {
                emptyRetryCount++;
                loadFlashNews();
                if (pageSize > 0) {
                    if (pendingNewsList.size() >= pageSize) {
                        RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter
                                .State.Normal, null);
                        List<News> pendingList = new ArrayList<>(pendingNewsList.subList(0,
                                pageSize));
                        pendingNewsList.removeAll(pendingList);
                        pendingList = filterInterestTags(showInterestLabel, pendingList);
                        adapter.addAll(pendingList);
                        insertSelectBeans();
                        lastPosition = adapter.getItemCount() - 1;
                    } else {
                        pendingNewsList = filterInterestTags(showInterestLabel, pendingNewsList);
                        adapter.addAll(pendingNewsList);
                        insertSelectBeans();
                        lastPosition = adapter.getItemCount() - 1;
                        recommendPresenter.loadCachedNews(0, pageIndex, pageSize - pendingNewsList.size());
                        pendingNewsList.clear();
                    }
                }
            } else {
                if (pageSize > 0) {
                    recommendPresenter.loadCachedNews(0, pageIndex, pageSize - pendingNewsList.size());
                }
            }
        }

        // Refills through loadFeed with true, the paging path, not the loadRecommendFeed path used
        // after top refreshes.
        loadMoreFlashIfNeeded(false);

    }

    private void loadMoreFlashIfNeeded(boolean fromTop) {
        // Twenty is the low-water mark; at twenty or more buffered items no request is made.
        if (pendingNewsList.size() < 20) {
            if (fromTop) {
                recommendPresenter.loadRecommendFeed(0, recommendPresenter.getLastFetchTime(), 10);
            } else {
                recommendPresenter.loadFeed(true, 0, 0, recommendPresenter.getLastFetchTime(), 10);
            }
        }

    }

    @Override
    protected int getSpanSize(int type) {

        // Returns the row layout for a getItemType value; -1 and any unlisted type use the default
        // layout.
        switch (type) {
            case 1:
                return R.layout.item_recommend_fragment3_0188;
            case 2:
                return R.layout.item_recommend_fragment3_0183;
            case 3:
                return R.layout.item_recommend_fragment3_0182;
            case 4:
                return R.layout.item_score_detail_date;
            case 5:
                return R.layout.item_recommend_fragment3_0186;
            case 6:
                return R.layout.item_recommend_fragment3_0184;
            case 7:
                return R.layout.item_recommend_fragment3_0189;
            case 8:
                return R.layout.item_score_detail_record;
            case 9:
                return R.layout.item_car_fragment_v352_0155;
            case 10:
                return R.layout.item_recommend_fragment3_018b;
            case 11:
                return R.layout.item_recommend_fragment3_018e;
            case 41:
                return R.layout.item_recommend_fragment3_0181;
            default:
                return R.layout.item_recommend_fragment3_018d;
        }
    }

    /**
     * Binds a row and records reach. While isFromTop the furthest adapter position bound raises
     * maxTopPosition, otherwise maxBottomPosition; onRefreshing reads both. Rows whose type,
     * looked up at adapter position minus one, is 9 are left unbound. News rows are marked read on
     * first bind and queued for flushReadNews. Select cards are marked placed and bound by the
     * type at the same offset, and regular news and select cards send itemShow tracking.
     */
    @Override
    public void convertItem(QuickViewHolder helper, Object item) {
        //在第一页滑动，记下新闻的最高的position 供刷新时判断是从顶部刷新还是从底部刷新
        if (isFromTop && helper.getAdapterPosition() > maxTopPosition) {
            maxTopPosition = helper.getAdapterPosition();
        } else if (!isFromTop && helper.getAdapterPosition() > maxBottomPosition) {
            maxBottomPosition = helper.getAdapterPosition();
        }
        if (adapter.getItemViewType(helper.getAdapterPosition() - 1) != 9) {
            if (item instanceof News) {
                News news = (News) item;
                //记录已读,要求仅在实际展现的时候记录并上报。
                if (news.getRead() != 1) {
                    // Only rows not yet read are queued, so rebinding on scroll does not report
                    // the same news twice.
                    readNewsList.add(news);
                }
                news.setRead(1);
                flushReadNews(false);
                if (news.getContentType() == 0) {
                    TextView textView = helper.getTextView(R.id.tv_content);
                    textView.setText(news.getTitle());
                    if (NewsTrackHelperNew.getInstance().hasSaved(news.getId())) {
                        textView.setTextColor(getResources().getColor(R.color
                                .news_title_view_clicked));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color
                                .news_title_view_un_Click));
                    }
                    helper.getTextView(R.id.tv_createtime).setText(DateUtil.compareDate(new Date(), new Date(news.getPub_time())));
                    // Rows with img_flag "0" use type 11 and skip image loading here.
                    if (!news.getImg_flag().equals("0")) {
                        if (!TextUtils.isEmpty(news.getImages())) {
                            ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.image_news), news.getImages());
                        } else {
                            ImageLoadHelper.load(getContext(), helper.getImageView(R.id.image_news), R.mipmap.bg_home_default);
                        }
                    }
                    //只有包含音频的新闻，才显示音频图标
                    helper.setVisible(R.id.image_audio, !TextUtils.isEmpty(news.getAudioUrl()));
                    TextView textView1 = helper.getTextView(R.id.collect_origin_0a6e);
                    String origin = news.getOrigin();
                    if (TextUtils.isEmpty(origin)) {
                        textView1.setVisibility(View.GONE);
                    } else {
                        textView1.setVisibility(View.VISIBLE);
                        // Origins longer than nine characters show the first seven plus "...", so
                        // a twelve-character origin shows as ten characters.
                        if (origin.length() > 9) {
                            //超过9个字显示前7个字...
                            textView1.setText(origin.substring(0, 7) + "...");
                        } else {
                            textView1.setText(origin);
                        }
                    }
                    if (!ListUtil.isEmpty(news.getTag_name())) {
                        List<String> tags = news.getTag_name();
                        helper.setText(R.id.text_tag, tags.get(0));
                        // The tag row shows only with labels on and a first tag of "猜你喜欢" or "兴趣";
                        // other tags are set but hidden.
                        if (showInterestLabel && (tags.get(0).equals("猜你喜欢") || tags.get(0).equals("兴趣"))) {
                            helper.setVisible(R.id.divider_tag, true);
                            helper.setVisible(R.id.text_tag, true);
                        } else {
                            helper.setVisible(R.id.divider_tag, false);
                            helper.setVisible(R.id.text_tag, false);
                        }
                    } else {
                        helper.setVisible(R.id.text_tag, false);
                        helper.setVisible(R.id.divider_tag, false);
                    }

                    trackEvent("pg_recommend", "itemShow", "itemShow_news", JsonUtil.getJsonStr("news_id", news.getId(), "isMorning", news.isIs_femorning() ? 1 : 0, "position", "list", "platform", "android"));
                } else {
                    TextView titleTextView = helper.getTextView(R.id.title);

                    TextView contentTextView = helper.getTextView(R.id.content);
                    String content = HtmlUtil.removeHtmlTag(news.getContent());
                    // Flash text "【A】B" is split: "A" becomes the title and "B" the body. This
                    // needs a "】" after the "【". Other text goes wholly into the title and the
                    // body is hidden.
                    int start = content.indexOf("【");
                    int end = content.indexOf("】", start + 1);
                    if (start >= 0 && end >= 0) {
                        String title = content.substring(start + 1, end);
                        contentTextView.setVisibility(View.VISIBLE);
                        String s = content.substring(end + 1);
                        contentTextView.setText(s);
                        content = title;
                    } else {
                        contentTextView.setVisibility(View.GONE);
                    }
                    // "[icon] " adds six characters before the title, which the span below
                    // replaces with the flash icon.
                    String content10 = "[icon] " + content;
                    SpannableString spannableString = new SpannableString(content10);
                    Drawable drawable = getResources().getDrawable(R.mipmap.ico_flash);
                    // 设置图片的大小，如果不设置图片无法显示
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                            .getIntrinsicHeight());
                    ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan
                            .ALIGN_CENTER);
                    // 用图标替换开头的"[icon]"
                    spannableString.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    titleTextView.setText(spannableString);
                    if (NewsTrackHelperNew.getInstance().hasSaved(news.getId())) {
                        titleTextView.setTextColor(getResources().getColor(R.color
                                .news_title_view_clicked));
                        contentTextView.setTextColor(getResources().getColor(R.color
                                .gray_b3b3b3));
                    } else {
                        titleTextView.setTextColor(getResources().getColor(R.color
                                .news_title_view_un_Click));
                        contentTextView.setTextColor(getResources().getColor(R.color
                                .gray_666666));
                    }
                    helper.getTextView(R.id.time).setText(DateUtil.compareDate(new Date(), new Date(news.getCreate_time())));
                    MobclickAgent.onEvent(getActivity(), "news_live_view");

                    // Up to three images are shown; unused image views are made INVISIBLE rather
                    // than GONE so the row keeps its space, and images past the third are ignored.
                    if (ListUtil.isEmpty(news.getImg_url())) {
                        helper.setVisible(R.id.text_group, false);
                        helper.getView(R.id.image1).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.image2).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.image3).setVisibility(View.INVISIBLE);
                    } else {
                        helper.setVisible(R.id.text_group, true);
                        List<String> picList = news.getImg_url();
                        if (picList.size() == 1) {
                            ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.image1), picList.get(0));
                            helper.getView(R.id.image1).setVisibility(View.VISIBLE);
                            helper.getView(R.id.image2).setVisibility(View.INVISIBLE);
                            helper.getView(R.id.image3).setVisibility(View.INVISIBLE);

                        } else if (picList.size() == 2) {
                            ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.image1), picList.get(0));
                            ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.image2), picList.get(1));
                            helper.getView(R.id.image1).setVisibility(View.VISIBLE);
                            helper.getView(R.id.image2).setVisibility(View.VISIBLE);
                            helper.getView(R.id.image3).setVisibility(View.INVISIBLE);
                        } else {
                            ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.image1), picList.get(0));
                            ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.image2), picList.get(1));
                            ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.image3), picList.get(2));
                            helper.getView(R.id.image1).setVisibility(View.VISIBLE);
                            helper.getView(R.id.image2).setVisibility(View.VISIBLE);
                            helper.getView(R.id.image3).setVisibility(View.VISIBLE);
                        }
                    }

                }

            } else {
                //精选主流程
                int type = adapter.getItemViewType(helper.getAdapterPosition() - 1);
                SelectBean selectBean = (SelectBean) item;
                // Marks the card as placed. onSelectsLoaded uses this flag to decide whether
                // the card may be queued again.
                selectBean.setHasPosition(true);
                Template template = selectBean.getTemplate();
                switch (type) {
                    case 1: {
                        RoundCornerImageView cornerImageView = (RoundCornerImageView) helper.getView(R.id.v_recyclerview);
                        // The first image is decoded as RGB_565, half the memory of ARGB_8888;
                        // without one a default image is shown.
                        if (!ListUtil.isEmpty(selectBean.getImages())
                                && !TextUtils.isEmpty((CharSequence) selectBean.getImages().get(0))) {
                            Picasso.with(getActivity())
                                    .load(selectBean.getImages().get(0))
                                    .placeholder(R.mipmap.bg_image_default)
                                    .config(Bitmap.Config.RGB_565)
                                    .into(cornerImageView);
                        } else {
                            Picasso.with(getActivity())
                                    .load(R.mipmap.bg_image_default)
                                    .into(cornerImageView);
                        }
                        helper.setText(R.id.tv_videoName, selectBean.getTitle());
                        helper.setText(R.id.tv_left_value, DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                        helper.setText(R.id.tv_update, selectBean.getOrigin());
                        helper.setVisible(R.id.image_audio, !TextUtils.isEmpty(selectBean.getAudioUrl()));
                        break;
                    }
                    case 2: {
                        // Falls back to original_thumbnail when the card has no images.
                        ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.default_text_item),
                                ListUtil.isEmpty(selectBean.getImages()) ? selectBean.getOriginal_thumbnail()
                                        : selectBean.getImages().get(0));
                        helper.getTextView(R.id.title).setText(selectBean.getTitle());
                        if (NewsTrackHelperNew.getInstance().hasSaved(selectBean.getObj_id())) {
                            helper.getTextView(R.id.title).setTextColor(getResources().getColor(R.color.news_title_view_clicked));
                        } else {
                            helper.getTextView(R.id.title).setTextColor(getResources().getColor(R.color
                                    .news_title_view_un_Click));
                        }
                        helper.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                        helper.setText(R.id.tv_update, selectBean.getOrigin());
                        helper.setVisible(R.id.image_audio, !TextUtils.isEmpty(selectBean.getAudioUrl()));
                        break;
                    }
                    case 3: {
                        RecommendNews newsbean = template.getNews();
                        LinearLayout commentLayout = (LinearLayout) helper.getView(R.id.tag_window_insets_animation_callback);
                        View imagesLayout = (LinearLayout) helper.getView(R.id.task_title);
                        helper.setText(R.id.desc, newsbean.getSummary());
                        helper.setVisible(R.id.desc, !TextUtils.isEmpty(newsbean.getSummary()));
                        List<ChoiceComment> comments = newsbean.getComment();
                        if (ListUtil.isEmpty(comments)) {
                            commentLayout.setVisibility(View.GONE);
                        } else {
                            commentLayout.removeAllViews();
                            commentLayout.setVisibility(View.VISIBLE);
                            LayoutInflater inflater = LayoutInflater.from(getActivity());
                            for (ChoiceComment comment : comments) {
                                TextView commentText = (TextView) inflater.inflate(R.layout.recommend_fragment3_comment_text, null, false)
                                        .findViewById(R.id.tv_comment);
                                // Escapes each "%" not followed by two hex digits as "%25" and
                                // each "+" as "%2B" before decoding, so URLDecoder neither throws
                                // on a stray "%" nor turns "+" into a space; e.g. "50%+" becomes
                                // "50%25%2B" and decodes back to "50%+".
                                String content = URLDecoder.decode(comment.getContent()
                                        .replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"));
                                // The name is wrapped in a grey font tag and followed by a
                                // full-width colon; the decoded content is parsed as HTML too.
                                commentText.setText(Html.fromHtml("<font color=\"#666666\" >" + comment.getName()
                                        + "：</font>" + content));
                                commentLayout.addView(commentText);
                            }
                        }
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imagesLayout.getLayoutParams();
                        imagesLayout.setVisibility(View.VISIBLE);
                        // Templates other than the two big-picture ones show a three-image row
                        // only with at least three images, else hide it. Three-image height is (W
                        // − 36dp) × 93 / 339, e.g. (1080 − 108) × 93 / 339 = 266 px at density 3;
                        // the big picture is (W − 24dp) × 134 / 351, e.g. 1008 × 134 / 351 = 384
                        // px.
                        if (!template.getTemplate_name().equals("big_picture")
                                && !template.getTemplate_name().equals("big_picture_comment")) {
                            if (!ListUtil.isEmpty(selectBean.getImages()) && selectBean.getImages().size() >= 3) {
                                layoutParams.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity())
                                        - DeviceInfoUtil.dp2px(getActivity(), 36)) * 93.0F / 339.0F);
                                imagesLayout.setLayoutParams(layoutParams);
                                ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.delete),
                                        selectBean.getImages().get(0));
                                ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.deleteImageView),
                                        selectBean.getImages().get(1));
                                ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.deleteTv),
                                        selectBean.getImages().get(2));
                                helper.setVisible(R.id.default_text_item, false);
                                helper.setVisible(R.id.delete, true);
                                helper.setVisible(R.id.deleteImageView, true);
                                helper.setVisible(R.id.deleteTv, true);
                            } else {
                                imagesLayout.setVisibility(View.GONE);
                            }
                        } else {
                            layoutParams.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity())
                                    - DeviceInfoUtil.dp2px(getActivity(), 24)) * 134.0F / 351.0F);
                            imagesLayout.setLayoutParams(layoutParams);
                            ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.default_text_item),
                                    selectBean.getImages().get(0));
                            helper.setVisible(R.id.default_text_item, true);
                            helper.setVisible(R.id.delete, false);
                            helper.setVisible(R.id.deleteImageView, false);
                            helper.setVisible(R.id.deleteTv, false);
                        }
                        helper.setText(R.id.title, selectBean.getTitle());
                        if (NewsTrackHelperNew.getInstance().hasSaved(selectBean.getObj_id())) {
                            helper.getTextView(R.id.title).setTextColor(getResources().getColor(R.color.news_title_view_clicked));
                        } else {
                            helper.getTextView(R.id.title).setTextColor(getResources().getColor(R.color
                                    .news_title_view_un_Click));
                        }
                        helper.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                        helper.setText(R.id.tv_update, selectBean.getOrigin());
                        helper.setVisible(R.id.image_audio, !TextUtils.isEmpty(selectBean.getAudioUrl()));
                        break;
                    }
                    case 4: {
                        ImageView imageView = helper.getImageView(R.id.default_text_item);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                        // Height (W − 24dp) × 17 / 35, e.g. 1008 × 17 / 35 = 489 px on a 1080 px
                        // screen at density 3.
                        layoutParams.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity())
                                - DeviceInfoUtil.dp2px(getActivity(), 24)) * 17.0F / 35.0F);
                        imageView.setLayoutParams(layoutParams);
                        ImageLoadHelper.loadChoice(getActivity(), imageView, selectBean.getImages().get(0));
                        helper.setText(R.id.title, selectBean.getTitle());
                        helper.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                        helper.setText(R.id.tv_update, selectBean.getOrigin());
                        helper.setVisible(R.id.image_audio, !TextUtils.isEmpty(selectBean.getAudioUrl()));
                        break;
                    }
                    case 5: {
                        ImageView imageView = (ImageView) helper.getView(R.id.topic_cover);
                        final LinearLayout layout = (LinearLayout) helper.getView(R.id.recommend_topics_layout);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                        // Height (W − 24dp) × 170 / 350, 489 px on the same screen. Topic rows
                        // appear only with at least three topics, and the loop stops once three
                        // are added.
                        layoutParams.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity())
                                - DeviceInfoUtil.dp2px(getActivity(), 24)) * 170.0F / 350.0F);
                        imageView.setLayoutParams(layoutParams);
                        ImageLoadHelper.loadChoice(getActivity(), imageView, selectBean.getImages().get(0));
                        helper.setText(R.id.topic_title, selectBean.getTitle());
                        if (template.getTopic() != null && !ListUtil.isEmpty(template.getTopic().getData())
                                && template.getTopic().getData().size() >= 3) {
                            layout.removeAllViews();
                            layout.setVisibility(View.VISIBLE);
                            final List<ChoiceTopicBean> beans = template.getTopic().getData();
                            final LayoutInflater inflater = LayoutInflater.from(getActivity());
                            for (final ChoiceTopicBean bean : beans) {
                                //初始化话题的item,添加数据
                                final View topicLayout = inflater.inflate(R.layout
                                        .layout_topic_item, null, false);
                                TextView textView = (TextView) topicLayout.findViewById(R.id
                                        .title);
                                RoundCornerImageView imageView1 = (RoundCornerImageView) topicLayout
                                        .findViewById(R.id.default_text_item);
                                textView.setText(bean.getTitle());
                                ImageLoadHelper.loadChoice(getActivity(), imageView1, bean.getThumbnail());
                                topicLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        onTopicClick(bean, topicLayout);
                                    }
                                });
                                layout.addView(topicLayout);
                                if (layout.getChildCount() >= 3) {
                                    break;
                                }
                            }
                        } else {
                            layout.setVisibility(View.GONE);
                        }
                        break;
                    }
                    case 6: {
                        HorizontalRecyclerview recyclerView = (HorizontalRecyclerview) helper.getView(R.id.rv_topic);
                        helper.setText(R.id.topic_title, selectBean.getTitle());
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                                LinearLayoutManager.HORIZONTAL, false));
                        recyclerView.setHasFixedSize(true);
                        // A new adapter is made on every bind, with this fragment as the topic
                        // click listener.
                        RecommendChoiceTopicAdapter adapter = new RecommendChoiceTopicAdapter
                                (getActivity(),
                                        template.getTopic().getData(), this);
                        recyclerView.setAdapter(adapter);
                        break;
                    }
                    case 7: {
                        RoundCornerImageView imageView = (RoundCornerImageView) helper.getView(R.id.default_text_item);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                        // Height (W − 24dp) × 19 / 35, e.g. 1008 × 19 / 35 = 547 px.
                        layoutParams.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity())
                                - DeviceInfoUtil.dp2px(getActivity(), 24)) * 19.0F / 35.0F);
                        imageView.setLayoutParams(layoutParams);
                        ImageLoadHelper.loadChoice(getActivity(), imageView,
                                ListUtil.isEmpty(selectBean.getImages()) ? selectBean.getOriginal_thumbnail()
                                        : selectBean.getImages().get(0));
                        helper.setText(R.id.title, selectBean.getTitle());
                        helper.getImageView(R.id.image_welfare_type).setImageResource(selectBean.getObj_type()
                                .equals("life") ? R.mipmap.ic_get_image_view_01eb : R.mipmap.ic_get_image_view_01ec);
                        break;
                    }
                    case 8: {
                        DiscussBean discussBean = template.getDiscuss();
                        ImageView imageView = helper.getImageView(R.id.default_text_item);
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                        // Height (W − 24dp) × 35 / 33, taller than wide: 1008 × 35 / 33 = 1069 px.
                        layoutParams.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity())
                                - DeviceInfoUtil.dp2px(getActivity(), 24)) * 35.0F / 33.0F);
                        imageView.setLayoutParams(layoutParams);
                        ImageLoadHelper.loadChoice(getActivity(), imageView,
                                ListUtil.isEmpty(selectBean.getImages()) ? selectBean.getOriginal_thumbnail()
                                        : selectBean.getImages().get(0));
                        helper.setText(R.id.text_desc, selectBean.getTitle());
                        helper.setText(R.id.text_think_num, "NO." + discussBean.getNum());
                        List<Direction> directionList = discussBean.getDirection_list();
                        // Direction labels are set only with at least two entries; otherwise a
                        // recycled row keeps its earlier text.
                        if (!ListUtil.isEmpty(directionList) && directionList.size() >= 2) {
                            helper.setText(R.id.text_type1, directionList.get(0).getText());
                            helper.setText(R.id.text_type2, directionList.get(1).getText());
                        }
                        break;
                    }
                    case 41: {
                        RecommendNews newsbean = template.getNews();
                        ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.default_text_item),
                                selectBean.getImages().get(0));
                        helper.setText(R.id.desc, newsbean.getSummary());
                        helper.setText(R.id.title, selectBean.getTitle());
                        helper.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                        helper.setText(R.id.tv_update, selectBean.getOrigin());
                        helper.setVisible(R.id.image_audio, !TextUtils.isEmpty(selectBean.getAudioUrl()));
                        break;
                    }
                    default:
                        break;
                }
                // isMorning reads template.getNews() only for news cards; the id key is
                // "<obj_type>_id", e.g. "video_id".
                boolean isMorning = selectBean.getObj_type().equals("news") && template.getNews().getIs_morning() == 1;
                trackEvent("pg_recommend", "itemShow", "itemShow_" + selectBean.getObj_type(),
                        JsonUtil.getJsonStr(selectBean.getObj_type() + "_id", selectBean.getObj_id(), "isMorning",
                                isMorning ? 1 : 0, "position", "fixed", "platform", "android"));


            }
        }
    }

    @Override
    public void onTopicClick(ChoiceTopicBean clickedbean, View view) {
        Bundle bundle = new Bundle();
        int obj_id = clickedbean.getObj_id();
        switch (clickedbean.getObj_type()) {
            case 1:
                bundle.putString("newsId", "" + obj_id);
                activityRef.get().GOTO(FlashNewsCommentActivity
                        .class, bundle);
                break;
            case 2:
                trackEvent("pg_recommend", "click", "click_news_308", JsonUtil.getJsonStr(new String[]{"channelName",
                        "channelid", "newsid", "news_skip", "isMorning", "platform", "position"}, new Object[]{
                        tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(),
                        obj_id, 0, 0, "android", "fixed"}));
                Intent intent = new Intent(activityRef.get(), TopicNewsDetailActivity.class);
                intent.putExtra("newsId", obj_id);
                PageAnimHelper.startAnimatedActivity(activityRef.get(), intent, view);
                break;
            case 3:
                ChoiceTopicBean.InnerVideo bean1 = clickedbean.getVideo();
                if (bean1 != null) {
                    Video video = new Video();
                    video.setId(clickedbean.getObj_id());
                    video.setUrl(bean1.getVideo_url());
                    video.setWidth(bean1.getWidth());
                    video.setHeight(bean1.getHeight());
                    video.setTitle(clickedbean.getTitle());
                    video.setOrigin(bean1.getOrigin());
                    video.setImg_thum_url(clickedbean.getThumbnail());
                    Intent intents = new Intent(getActivity(), TikTok2Activity.class);
                    intents.putExtra("video", video);
                    intents.putExtra("from", "头条");
                    intents.putExtra("video_channel_id", -1);
                    intents.putExtra("position", 0);
                    startActivity(intents);
                    if (PlayerManager.getInstance().isPlaying()) {
                        PlayerManager.getInstance().pause();
                    }
                    trackEvent("pg_recommend", "click", "click_video_308", JsonUtil.getJsonStr(new String[]{"channelName",
                            "channelid", "video_id", "news_skip", "isMorning", "platform", "position"}, new Object[]{
                            tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(),
                            obj_id, 6, 0, "android", "fixed"}));
                }
                break;
        }
    }


    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(getActivity(), "channel_Top_click");
        // The top news rows register this listener in onTopNewsLoaded and carry the TopNews tag
        // set by bindTopNews; a view without that tag would fail the cast.
        TopNews bean = (TopNews) v.getTag();
        NewsTrackHelperNew.getInstance().save(bean.getNews_id());
        ((TextView) v).setTextColor(getResources().getColor(bean.getIs_red() == 1 ? R.color.c_text_view_0342 : R.color.c_text_view_0071));
        Bundle bundle = new Bundle();
        bundle.putLong("newsId", bean.getNews_id());
        bundle.putBoolean("isNews", true);
        ((NBaseActivity) getActivity()).GOTO(NewsDetailActivity.class, bundle);
    }


    @Override
    public void onDestroy() {
        // The parent must be a HeadlineFragment; each observable is unregistered under the tag it
        // was registered with.
        super.onDestroy();
        ((HeadlineFragment) getParentFragment()).removeChannelChangeListener(this);
        RxBus.getInstance().unregister("head_visible_change", headVisibleObservable);
        RxBus.getInstance().unregister("app_from_back2foreground", foregroundObservable);
        RxBus.getInstance().unregister("click_other_tab", otherTabObservable);
        RxBus.getInstance().unregister("reload_new_news", reloadObservable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the express ad along with the view, since its rendered view was placed in the
        // carousel.
        if (nativeExpressAd != null) {
            nativeExpressAd.destroy();
        }
    }


    @Override
    public void onResume() {
        // The marquee flips only when this tab's channel is current. A pending reload snapshots
        // shown news, refreshes and scrolls to row 0. One second later the bottom ad is requested,
        // but only after the app has been opened more than once and hasUploadChannel is set;
        // onAdLoaded still skips it if already shown for this channel.
        super.onResume();
        // 友盟推荐频道另加了"->"
        MobclickAgent.onPageStart("头条->推荐");
        if (currentChannelId == tabItem.getmNewsChannel().getId()) {
            if (flashMarqueeView != null) {
                flashMarqueeView.startFlipping();
            }
        }
        if (needScrollToTop) {
            refreshToTop();
            needScrollToTop = false;
            // scrollToPosition and then scrollToPositionWithOffset(0, 0) put the first row flush
            // with the top.
            recyclerView.scrollToPosition(0);
            ((LinearLayoutManager) recyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(0, 0);
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && SharepreferenceUtils.builder(getActivity())
                        .getAppOpenCount() > 1) {
                    if (HawkUtil.get("hasUploadChannel", Boolean.FALSE)) {
                        recommendPresenter.loadAdvert("recommend_bottom");
                    }
                }
            }
        }, 1000L);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("头条->推荐");
        if (currentChannelId == tabItem.getmNewsChannel().getId()) {
            if (flashMarqueeView != null) {
                flashMarqueeView.stopFlipping();
            }
        }
        // Pause flushes every queued read and saves the select cards, so hasPosition flags set in
        // convertItem carry over.
        flushReadNews(true);
        recommendPresenter.saveRecommendPosition(selectList);
        // Pauses the list's inline video player and closes the ad video's sound if it was on, so
        // nothing plays while paused.
        if (Jzvd.CURRENT_JZVD != null) {
            Jzvd.goOnPlayOnPause();
        }
        if (adVideoView != null) {
            if (audioControlLayout != null && audioControlLayout.getVisibility() == View.VISIBLE) {
                if (!isAudioMuted) {
                    adVideoView.closeAudio();
                    audioToggleIcon.setImageResource(R.mipmap.ico_sound_off);
                    isAudioMuted = !isAudioMuted;
                }
            }
        }

    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Carousel autoplay and marquee flipping follow visibility, so neither runs while this
        // page is off screen.
        if (isVisibleToUser) {
            if (xBanner != null) {
                xBanner.startAutoPlay();
            }
            if (flashMarqueeView != null) {
                flashMarqueeView.startFlipping();
            }
        } else {
            if (xBanner != null) {
                xBanner.stopAutoPlay();
            }
            if (flashMarqueeView != null) {
                flashMarqueeView.stopFlipping();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //把当前的已读状态保存到本地
        NewsTrackHelperNew.getInstance().saveCacheToDisk();
    }

    @Override
    protected void initData() {
        super.initData();
        ((HeadlineFragment) getParentFragment()).addChannelChangeListener(this);
        showInterestLabel = SharepreferenceUtils.builder(getActivity()).getBoolean("show_Interest_label_switch", true);
        reloadObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Rereads the preference and defers the scroll and refresh to onResume
                        // through needScrollToTop.
                        showInterestLabel = SharepreferenceUtils.builder(getActivity())
                                .getBoolean("show_Interest_label_switch", true);
                        //回到顶部并刷新
                        needScrollToTop = true;
                    }
                });
        bannerNewsList = new ArrayList<>();
        adCarouselList = new ArrayList<>();
        channelId = "推荐频道";
        showContent();
        recommendPresenter = new RecommendPresenter(this, "pg_news");
        initRecyclerView();
        addHeaderContainer();
        pageState.totalCount = Integer.MAX_VALUE;
        lastRefreshTime = 0L;
        recommendPresenter.loadTopNews(lastNewsId);
        recommendPresenter.loadBanners(tabItem.getmNewsChannel().getId());
        recommendPresenter.loadLiveNews();
        recommendPresenter.loadRecommendPosition();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onItemClick2(view, adapter.getItem(position), position);
            }
        });
        // (W − 24dp) × 0.4375, e.g. 1008 × 0.4375 = 441 px; headerHeight adds the status bar
        // height to 74dp.
        bannerHeight = (int) ((getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil
                .dp2px(getActivity(), 24)) * 0.4375);
        headerHeight = DeviceInfoUtil.dp2px(getActivity(), 74) + DeviceInfoUtil
                .getStatusBarHeight(getActivity());
        subscribeEvents();

    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onChannelSelected(int channelId) {
        // Another channel closes the ad video's sound if it was on; selecting this channel reloads
        // the banners.
        currentChannelId = channelId;
        if (channelId != tabItem.getmNewsChannel().getId()) {
            if (adVideoView != null) {
                if (audioControlLayout != null && audioControlLayout.getVisibility() == View.VISIBLE) {
                    if (!isAudioMuted) {
                        adVideoView.closeAudio();
                        audioToggleIcon.setImageResource(R.mipmap.ico_sound_off);
                        isAudioMuted = !isAudioMuted;
                    }
                }
            }
        } else {
            recommendPresenter.loadBanners(tabItem.getmNewsChannel().getId());
        }
    }

    private void loadNativeAd(final CommonAD commonAD, String codeId) {
        // Creates the ad loader on first use. The requested width is the screen width in dp minus
        // 24, with height 0. No request is made when no loader was obtained. On load, empty
        // results are ignored, any previous ad is destroyed before the first new one replaces it,
        // and the interaction listener is set before render so onRenderSuccess reaches
        // setAdInteractionListener's callback.
        if (adNativeLoader == null) {
            adNativeLoader = AdManagerHolder.get().createAdNative(getActivity());
        }
        float expressWidth = UIUtils.getScreenWidthDp(getActivity()) - 24.0F;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(expressWidth, 0.0F)
                .build();
        if (adNativeLoader == null) {
            return;
        }
        adNativeLoader.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                if (nativeExpressAd != null) {
                    nativeExpressAd.destroy();
                }
                nativeExpressAd = ads.get(0);
                setAdInteractionListener(commonAD);
                nativeExpressAd.render();
            }
        });
    }
}
