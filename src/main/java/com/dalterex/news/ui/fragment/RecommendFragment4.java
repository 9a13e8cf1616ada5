/*
 * Drives a recommend feed: a header with up to three pinned top-news rows and a carousel mixing
 * banner news with ads, a paged list merging article and flash items by publish time, curated
 * items slotted after each six feed rows. Presenter requests return via NewsListView callbacks:
 * initViews4 and onRefreshing request top news, banner and curated items, onSelectResult then
 * requests the first news page, and onNewsResult fills the adapter before insertSelectBeans runs.
 * A banner result triggers the carousel ad request; onResume requests the bottom ad after one
 * second. RxBus events and channel or visibility changes toggle carousel auto-play.
 */
package com.dalterex.news.ui.fragment;

import contract.NewsListView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.dalterex.news.common.bean.ChoiceTopicBean;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.NewsData;
import com.dalterex.news.common.bean.NewsFour;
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
import com.dalterex.news.common.tool.utils.UIUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.CenteredImageSpan;
import com.dalterex.news.common.widgets.ChooseModuleDialog;
import com.dalterex.news.common.widgets.zhcustom.LogoAdView;
import com.dalterex.news.common.widgets.zhcustom.videoplayer.FixedTextureVideoView;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.FlashNewsCommentActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.activity.TopicNewsDetailActivity;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.NewTabItemFragment;
import com.dalterex.news.ui.fragment.tabitemhelper.NewsTabItemFragment;
import com.library.thrift.api.service.thrift.gen.AD_TYPE;
import com.library.widget.quickadpter.QuickViewHolder;
import com.library.widget.quickadpter.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.wenld.downloadutils.bean.FileInfo;

import appstate.AppForegroundUtils;
import util.SmsCountDownTimer;
import util.ListUtil;
import bus.RxBus;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import app.upload.PlayerManager;
import app.upload.UserManager;
import download.FileUtil;
import download.DownloadFileDao;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import presenter.RecommendPresenter2;

/**
 * Acts as the presenter's view through NewsListView, as the click listener handed to
 * RecommendChoiceTopicAdapter for horizontal topic rows, and as a channel listener registered with
 * the parent HeadlineFragment in initViews4 and removed in onDestroy.
 */
public class RecommendFragment4 extends NewTabItemFragment implements NewsListView, RecommendChoiceTopicAdapter.OnTopicClickListener, NewsTabItemFragment.ChannelChangeListener {
    private LinearLayout headerContainer;
    private View topNewsView;
    private TextView topNewsTextView1;
    private TextView topNewsTextView2;
    private TextView topNewsTextView3;
    private List<BannerNews> bannerList;
    /**
     * Full carousel list (banner news plus inline ads) from the last carousel ad result;
     * setExpressInteraction inserts a rendered third-party ad into a copy of it and then clears
     * it, so each rendered ad is merged once.
     */
    private List pendingAds;
    private View bannerView;
    private XBanner banner;
    /**
     * The list last handed to the banner in showBanner; onPageSelected checks the element type at
     * the selected position here.
     */
    private List bannerItems;
    /**
     * Cleared to null by hideBottomAd after playback stops, which makes every later mute check
     * skip; onAdResult looks the view up again before the next bottom ad.
     */
    private FixedTextureVideoView adVideoView;
    private RelativeLayout adContainer;

    private ImageView audioButton;
    private ImageView adImageView;
    private FrameLayout audioContainer;
    private FrameLayout closeContainer;
    private TextView countdownView;

    /**
     * Created on the first image ad and reused; startAdCountdown cancels and restarts it for each
     * new ad.
     */
    private SmsCountDownTimer adCountDownTimer;

    /**
     * Starts true because onPrepared closes the video ad's audio; every toggle flips it so it
     * keeps matching the audio button icon.
     */
    private boolean audioMuted = true;
    /**
     * Paging cursor for loadMoreData, taken from the last item of the latest page; 0 requests from
     * the start.
     */
    private int lastSortId;
    /**
     * Publish time of the last item of the latest page, sent with lastSortId as the paging cursor;
     * 0 on refresh.
     */
    private long lastPubTime;

    /**
     * Flash items from the last full load that have not yet been merged into the feed; each page
     * removes the ones it merges so none is added twice.
     */
    private List<NewsFour> flashList;
    private TTAdNative adNative;
    private TTNativeExpressAd expressAd;

    /**
     * Curated items waiting for a slot in the feed; insertSelectBeans takes them from the head in
     * order.
     */
    private List<SelectBean> pendingSelectBeans = new ArrayList<>();
    /**
     * Curated items already placed; its size gives both how many slots are used and the index of
     * the next slot.
     */
    private List<SelectBean> insertedSelectBeans = new ArrayList<>();
    //保存当前显示的频道，频道改变时决定banner是否停止轮播
    private int currentChannelId;

    //推荐页的订阅事件
    private Observable<String> clickOtherTabSubscription;
    private Observable<Boolean> headVisibleSubscription;
    private Observable<Boolean> appForegroundSubscription;
    private RecommendPresenter2 presenter;
    /**
     * Starts at 0, so the first back-to-foreground event is always more than an hour later and
     * triggers a reload.
     */
    private long lastForegroundTime;
    /**
     * Id of the last pinned top-news row shown, passed to loadTopNews; reset to 0 by the
     * foreground refresh.
     */
    private int lastTopId;

    /**
     * Wires carousel clicks and page changes; ads is the same list that showBanner stores in
     * bannerItems, so positions index the shown items.
     */
    private void setupBannerListeners(final List ads) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // The carousel click event is logged for every item before its type is checked,
                // with the position sent as a string.
                Map ev = new HashMap();
                ev.put("channel_id", tabItem.getmNewsChannel().getId());
                ev.put("position",position+"");
                MobclickAgent.onEvent(getActivity(),"channel_carousel_click",ev);
                // Banner news navigates by its object type; ads report and open the ad instead.
                if (model instanceof BannerNews) {
                    BannerNews news = (BannerNews) model;
                    onBannerClick(news);
                } else if (model instanceof CommonAD) {
                    CommonAD ad = (CommonAD) model;
                    // Third-party template ads return here, before any click report, tracking or
                    // navigation.
                    if (ad.getThird_advertising() == 1) return;
                    if (!TextUtils.isEmpty(ad.getClickUrl())) {
                        // The click URL is reported only when the ad carries one; an empty one is
                        // skipped.
                        presenter.reportAdUrl(ad.getClickUrl());
                    }
                    ev.put("type","click");
                    ev.put("activityID",""+ad.getActivity_id());
                    ev.put("adID",""+ad.getId());
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK",ev);
                    YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, ad.getUrl(), getContext(), "tuijian_lunbo");
                    activityRef.get().GOTOAD(ad);
                    trackEvent("pg_recommend", "click", "clickAD_top_carousel",
                            JsonUtil.getJsonStr("id", ad.getId(), "activity_id", ad.getActivity_id(),
                                    "actionType", ad.getInteraction() == null ? "" : ad.getInteraction().getType(),
                                    "type",ad.getType(), "toUrl",ad.getUrl()));
                }
            }
        });
        // The adapter binds each carousel item's image.
        banner.loadImage(new BannerAdapter(getActivity()));
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows are counted only while the app is in the foreground, so auto-play behind
                // another app reports no impressions.
                if (AppForegroundUtils.isForeground(getActivity())){
                    if (bannerItems.get(position) instanceof CommonAD){
                        // Same list as bannerItems, so the cast is guarded by the instanceof check
                        // just above.
                        CommonAD ad = (CommonAD) ads.get(position);
                        Map<String, String> map = new HashMap<>();
                        if (ad.getThird_advertising() == 1) return;
                        map.put("type", "show");
                        map.put("activityID", "" + ad.getActivity_id());
                        map.put("adID", "" + ad.getId());
                        MobclickAgent.onEvent(getActivity(), "AD_CALLBACK",map);
                        if (!TextUtils.isEmpty(ad.getImpressionUrl())){
                            presenter.reportAdUrl(ad.getImpressionUrl());
                        }

                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    /**
     * Registers three RxBus streams handled on the main thread; onDestroy unregisters each under
     * the same key.
     */
    private void subscribeRxBus() {
        clickOtherTabSubscription = RxBus.get().register("click_other_tab", String.class);
        clickOtherTabSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String tab) {
                        // Returning to the "headline" tab resumes auto-play and reloads the
                        // banner; any other tab stops auto-play and silences the video ad.
                        if (tab.equals("headline")) {
                            if (banner != null) {
                                banner.startAutoPlay();
                            }
                            presenter.loadBanner(tabItem.getmNewsChannel().getId());
                        } else {
                            if (banner != null) {
                                banner.stopAutoPlay();
                            }
                            if (adVideoView != null && audioContainer != null) {
                                // Muting happens only when the audio controls are visible and the
                                // sound is on; flipping audioMuted keeps the state in step with
                                // the icon just set.
                                if (audioContainer.getVisibility() == View.VISIBLE && !audioMuted) {
                                    adVideoView.closeAudio();
                                    audioButton.setImageResource(R.mipmap.audio_close);
                                    audioMuted = !audioMuted;
                                }
                            }
                        }
                    }
                });

        // 订阅是否是头条fragment重新显示
        headVisibleSubscription = RxBus.get().register("head_visible_change", Boolean.class);
        headVisibleSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean visible) {
                        // Acts only while this fragment's channel is the current one (set by
                        // onChannelSelected); a false value starts auto-play and a true value
                        // stops it.
                        if (currentChannelId == tabItem.getmNewsChannel().getId()) {
                            if (!visible) {
                                if (banner != null) {
                                    banner.startAutoPlay();
                                }
                            } else {
                                if (banner != null) {
                                    banner.stopAutoPlay();
                                }
                            }
                        }
                    }
                });
        //应用程序从后台切换到前台的事件

        appForegroundSubscription = RxBus.get().register("app_from_back2foreground", Boolean.class);
        appForegroundSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean fromBack2Foreground) {
                        // 距上次刷新超过一小时，再次回到前台的时候，刷新头条的置顶和轮播图
                        if (System.currentTimeMillis() - lastForegroundTime > 60 * 60 * 1000) {
                            // The reset cursor takes effect at the next loadTopNews call; here
                            // only the curated items are requested, and their result then reloads
                            // the first news page.
                            lastTopId = 0;
                            lastForegroundTime = System.currentTimeMillis();
                            presenter.setLastTopTime(0);
                            presenter.loadSelectBeans();
                        }
                    }
                });
    }

    /**
     * Places pending curated items into the feed so each one follows six feed rows, then redraws
     * the whole list.
     */
    private void insertSelectBeans() {
        // Slots the feed can fill: feed rows (adapter count minus curated rows) divided by 6.
        // Example: 13 feed rows and none placed gives 13 / 6 = 2.
        int fixHaveSelect = (adapter.getItemCount() - insertedSelectBeans.size()) / 6;
        // Only the slots not already holding a curated item are filled; if the queue runs out, the
        // remaining iterations do nothing.
        int loopCount = fixHaveSelect - insertedSelectBeans.size();
        for (int i = 0; i < loopCount; i++) {
            if (pendingSelectBeans.size() > 0) {
                SelectBean bean = pendingSelectBeans.get(0);
                bean.setHasInsert(true);
                insertedSelectBeans.add(bean);
                // The nth placed item goes at index 7n − 1. Continuing the example: the first at
                // 6, the second at 13, by which point the list has grown to 14.
                int p = insertedSelectBeans.size() * 6 + insertedSelectBeans.size() - 1;
                adapter.addEleToPositionRecommend(bean, p);
                pendingSelectBeans.remove(0);
            }
        }
        // A full redraw follows because several rows may have shifted.
        adapter.notifyDataSetChanged();
    }

    /**
     * Strictly later only; an item with the same publish time as the page's last item is not
     * merged yet.
     */
    private static boolean isNewsAfter(long lastPublishTime, NewsFour news) {
        return news.getPub_time() > lastPublishTime;
    }

    /**
     * Same test as isNewsAfter, used on the full-load path.
     */
    private static boolean isFlashAfter(long lastPublishTime, NewsFour news) {
        return news.getPub_time() > lastPublishTime;
    }

    /**
     * Requests one third-party template ad for the carousel; the ad renders asynchronously and
     * joins the carousel in setExpressInteraction.
     */
    private void loadExpressAd(final CommonAD ad, String slotId) {
        if (adNative == null) {
            adNative = AdManagerHolder.get().createAdNative(getActivity());
        }
        // The accepted width is the screen width in dp less 24 dp of margin, with 0 passed as the
        // height.
        float expressViewWidth = UIUtils.getScreenWidthDp(getActivity()) - 24;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .build();
        // The ad client can still be null after creation; then nothing is requested.
        if (adNative == null) return;
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && ads.size() != 0) {
                    // A previously loaded template ad is destroyed before being replaced; only the
                    // first ad in the result is used.
                    if (expressAd != null) {
                        expressAd.destroy();
                    }
                    TTNativeExpressAd expressAd = ads.get(0);
                    RecommendFragment4.this.expressAd = expressAd;
                    // The listener is attached before render is called so the render-success
                    // callback reaches it.
                    setExpressInteraction(ad);
                    expressAd.render();
                }
            }
        });
    }

    /**
     * Opens the item the user tapped and marks it read; article and flash rows use NewsFour, every
     * other row is a curated SelectBean.
     */
    @SuppressWarnings("unchecked")
    private void onItemClicked(View contentView, Object item, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("channel_id", tabItem.getmNewsChannel().getId() + "");
        MobclickAgent.onEvent(getActivity(), "channel_item_click", map);
        if (item instanceof NewsFour) {
            NewsFour newsFour = (NewsFour) item;
            // The read mark uses news_id for both article and flash rows, while convertItem checks
            // flash rows by getId.
            NewsTrackHelperNew.getInstance().save(newsFour.getNews_id());
            // Content type 0 opens the article detail with a long id; any other type opens the
            // flash comment page with a string id. Each branch navigates only when its expected
            // text view is in the row.
            if (newsFour.getContentType() == 0) {
                TextView contentTV = (TextView) contentView.findViewById(R.id.tv_content);
                if (contentTV != null) {
                    contentTV.setTextColor(getResources().getColor(R.color.night_black_text));
                    Bundle bundle = new Bundle();
                    bundle.putLong("newsId", newsFour.getNews_id());
                    activityRef.get().GOTO(NewsDetailActivity.class, bundle);
                }
            } else {
                TextView contentTV = (TextView) contentView.findViewById(R.id.content);
                if (contentTV != null) {
                    contentTV.setTextColor(getResources().getColor(R.color.n_night_content));
                    TextView title = ((TextView) contentView.findViewById(R.id.title));
                    title.setTextColor(getResources().getColor(R.color.night_black_text));
                    MobclickAgent.onEvent(getActivity(), "news_live_click");
                    Bundle bundle = new Bundle();
                    bundle.putString("newsId", newsFour.getId() + "");
                    activityRef.get().GOTO(FlashNewsCommentActivity.class, bundle);
                }
            }
        } else {
            // Only the "news", "topic" and "video" object types navigate; any other type leaves
            // news_skip at -1, so nothing is tracked either.
            SelectBean bean = (SelectBean) item;
            int news_skip = -1;
            Template data = bean.getTemplate();
            Intent intent;
            // news_skip codes sent with tracking: 0 for news, 1 for topic, 6 for video.
            switch (bean.getObj_type()) {
                case "news":
                    news_skip = 0;
                    switch (data.getTemplate_name()) {
                        case "big_picture":
                        case "small_picture":
                        case "general":
                        case "big_picture_comment":
                        case "small_picture_comment":
                            NewsTrackHelperNew.getInstance().save(bean.getObj_id());
                            TextView choiceNewsTitle = (TextView) contentView.findViewById(R.id.title);
                            choiceNewsTitle.setTextColor(getResources().getColor(R.color.night_black_text));
                            break;
                    }
                    intent = new Intent(activityRef.get(), NewsDetailActivity.class);
                    intent.putExtra("newsId", bean.getObj_id());
                    startActivity(intent);
                    break;

                case "topic":
                    news_skip = 1;
                    Bundle bundle = new Bundle();
                    bundle.putLong("topicId", bean.getObj_id());
                    activityRef.get().GOTO(TopicActivity.class, bundle);
                    break;

                case "video":
                    news_skip = 6;
                    RecommendVideo vd = data.getVideo();
                    Video video = new Video();
                    video.setId((int) bean.getObj_id());
                    video.setUrl(vd.getVideo_url());
                    video.setWidth(vd.getWidth());
                    video.setHeight(vd.getHeight());
                    video.setTitle(bean.getTitle());
                    video.setOrigin(bean.getOrigin());
                    if (!ListUtil.isEmpty(bean.getImages()) && !TextUtils.isEmpty((CharSequence) bean.getImages().get(0))) {
                        video.setImg_thum_url(bean.getImages().get(0));
                    }
                    intent = new Intent(getActivity(), TikTok2Activity.class);
                    intent.putExtra("video", video);
                    intent.putExtra("from", "头条");
                    intent.putExtra("video_channel_id", -1);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                    if (PlayerManager.getInstance().isPlaying()) {
                        PlayerManager.getInstance().pause();
                    }
                    break;
            }
            // isMorning is 1 only for news whose template marks it as a morning item; otherwise 0.
            if (news_skip != -1) {
                String[] paras = {"channelName", "channelid", "newsid", "news_skip", "isMorning", "platform", "position"};
                Object[] values = {tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(), bean.getObj_id(), news_skip,
                        (bean.getObj_type().equals("news") && data.getNews().getIs_morning() == 1) ? 1 : 0, "android", "fixed"};
                // For topics and videos the id key becomes "topic_id" or "video_id".
                if (!bean.getObj_type().equals("news")){
                    paras[2] = bean.getObj_type()+"_id";
                }
                trackEvent("pg_recommend", "click", "click_"+bean.getObj_type()+"_308", JsonUtil.getJsonStr(paras, values));
            }
        }
    }

    /**
     * Sizes and fills the carousel; the banner view is fetched again from bannerView each time,
     * since that header can be recreated.
     */
    private void showBanner(List imageList) {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        bannerItems = imageList;
        banner = (XBanner) bannerView.findViewById(R.id.banner);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // Height is 40% of the screen width less 24 dp. Example: 1080 px wide at 3x density gives
        // (1080 − 72) × 0.40 = 403 px.
        layoutParams.height = (int) ((screenWidth - DeviceInfoUtil.dp2px(getActivity(), 24)) * 0.40);
        banner.setLayoutParams(layoutParams);
        // A single item neither auto-plays nor shows page dots.
        banner.setAutoPlayAble(imageList.size() > 1);
        banner.setPointsIsVisible(imageList.size() > 1);
        setupBannerListeners(imageList);
        // Fewer than three items use layout_banner2, three or more use layout_banner.
        if (imageList.size() < 3) {
            banner.setBannerData(R.layout.layout_banner2, imageList);
        } else {
            banner.setBannerData(R.layout.layout_banner, imageList);
        }

    }

    /**
     * Fills one pinned row; the view's tag keeps the news item for onClick.
     */
    private void bindTopNews(TextView textView, int iconId, TopNews news) {
        textView.setVisibility(View.VISIBLE);
        // The six characters of "[icon]" are covered by the icon span below; the two spaces
        // separate it from the title.
        String content = "[icon]  " + news.getTitle();
        SpannableString ss = new SpannableString(content);
        // The span covers indices 0 to 6, exactly the "[icon]" placeholder.
        ss.setSpan(new CenteredImageSpan(getActivity(), iconId), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);

        textView.setTag(news);
        // Read items get the faded pair of colours, unread ones the normal pair; is_red picks the
        // red member of either pair.
        if (NewsTrackHelperNew.getInstance().hasSaved(news.getNews_id())) {
            textView.setTextColor(getResources().getColor(news.getIs_red() == 1 ? R.color.redblue : R.color.finish_title_text));
        } else {
            textView.setTextColor(getResources().getColor(news.getIs_red() == 1 ? R.color.red : R.color.titleColor));
        }
    }

    /**
     * Shows the bottom ad, preferring a cached video file, then a cached image file, then the
     * remote image URL, and logs the show.
     */
    private void showBottomAd(final CommonAD ad) {
        String imageUrl = ad.getImg();
        adContainer.setVisibility(View.VISIBLE);
        // A tap reports the click URL if present, logs the click, opens the ad only when it has a
        // target URL, and always hides the ad.
        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(ad.getClickUrl())) {
                    presenter.reportAdUrl(ad.getClickUrl());
                }
                Map<String, String> map = new HashMap<>();
                map.put("type","click");
                map.put("activityID",""+ad.getActivity_id());
                map.put("adID",""+ad.getId());
                MobclickAgent.onEvent(getActivity(), "AD_CALLBACK",map);
                // Without a target URL the tap only reports and hides.
                if (!TextUtils.isEmpty(ad.getUrl())) {
                    activityRef.get().GOTOAD(ad);
                    trackEvent("pg_recommend", "click", "clickAD_bottom",
                            JsonUtil.getJsonStr("id", ad.getId(), "activity_id", ad.getActivity_id(),
                                    "actionType", ad.getInteraction() == null ? "" : ad.getInteraction().getType(),
                                    "type",ad.getType(), "toUrl",ad.getUrl()));
                }
                hideBottomAd();
            }
        });
        // No video URL: image path. An empty image URL returns here, before the show tracking at
        // the end.
        if (TextUtils.isEmpty(ad.getVideo_url())) {
            if (TextUtils.isEmpty(imageUrl)) return;
            // A download record whose file still exists gives a local path; a record whose file is
            // gone falls back to the remote URL and drops the stale record.
            List<FileInfo> fileInfos = DownloadFileDao.queryByUrl(imageUrl);
            if (!ListUtil.isEmpty(fileInfos)) {
                File fileLoad = new File(FileUtil.getCacheDir(), fileInfos.get(0).getFileName());
                if (fileLoad.exists()) {
                    loadAdImage(imageUrl, ad, fileLoad.getAbsolutePath());
                } else {
                    loadAdImage(imageUrl, ad, imageUrl);
                    DownloadFileDao.delete(fileInfos.get(0).getId(), null);
                }
            } else {
                loadAdImage(imageUrl, ad, imageUrl);
            }
        } else {
            // Video path: plays only when the download record and its file both exist; otherwise
            // the record is deleted and the image path is used.
            final List<FileInfo> fileInfos = DownloadFileDao.queryByUrl(ad.getVideo_url());
            if (!ListUtil.isEmpty(fileInfos)) {
                File file = new File(FileUtil.getCacheDir(), fileInfos.get(0).getFileName());

                if (file.exists()) {
                    adImageView.setVisibility(View.GONE);
                    adVideoView.setVisibility(View.VISIBLE);
                    final File finalFile = file;
                    // Posted so the view has been laid out and its size can be read before fixing
                    // the video size.
                    adVideoView.post(new Runnable() {
                        @Override
                        public void run() {
                            int width = adVideoView.getWidth();
                            int height = adVideoView.getHeight();
                            // Before layout the width reads 0; then the display width and a 210 dp
                            // height are used.
                            if (width == 0) {
                                width = DeviceInfoUtil.getDisplayWidth(getActivity());
                                height = DeviceInfoUtil.dp2px(getActivity(), 210);
                            }
                            adVideoView.setFixedSize(width, height);
                            adVideoView.invalidate();
                            adVideoView.setVideoURI(Uri.parse(finalFile.getAbsolutePath()));
                            adVideoView.start();
                        }
                    });

                    // Once prepared, the video plays muted and the sound toggle and close button
                    // appear; the image path's countdown is not started for video.
                    adVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // Closing audio first matches audioMuted starting true.
                            adVideoView.closeAudio();
                            audioContainer.setVisibility(View.VISIBLE);
                            audioContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (audioMuted) {
                                        adVideoView.openAudio();
                                        // Turning the ad's sound on pauses any shared player that
                                        // is playing, so two sounds never overlap.
                                        if (PlayerManager.getInstance().isPlaying()) {
                                            PlayerManager.getInstance().pause();
                                        }
                                        audioButton.setImageResource(R.mipmap.audio_open);
                                    } else {
                                        adVideoView.closeAudio();
                                        audioButton.setImageResource(R.mipmap.audio_close);
                                    }
                                    audioMuted = !audioMuted;
                                }
                            });
                            closeContainer.setVisibility(View.VISIBLE);
                            closeContainer.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    hideBottomAd();
                                }
                            });
                        }
                    });

                    // A finished video hides the ad.
                    adVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            hideBottomAd();
                        }
                    });

                    // Playback errors are reported with "what-extra" codes and hide the ad.
                    adVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            presenter.reportVideoError(ad.getId(), ad.getVideo_url(), what + "-" + extra);
                            hideBottomAd();
                            // Returning true marks the error handled, so MediaPlayer does not go
                            // on to call the completion listener.
                            return true;
                        }
                    });
                    // The video show is logged here; image shows are logged in loadAdImage
                    // instead.
                    Map<String, String> map = new HashMap<>();
                    map.put("type","show");
                    map.put("activityID",""+ad.getActivity_id());
                    map.put("adID",""+ad.getId());
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK",map);
                    if (!TextUtils.isEmpty(ad.getImpressionUrl())){
                        presenter.reportAdUrl(ad.getImpressionUrl());
                    }
                } else {
                    // The video record has no file behind it, so it is deleted and the image
                    // fallback below follows the same cache rules.
                    DownloadFileDao.delete(fileInfos.get(0).getId(), null);
                    List<FileInfo> fileInfos1 = DownloadFileDao.queryByUrl(imageUrl);
                    if (!ListUtil.isEmpty(fileInfos1)) {
                        File fileLoad = new File(FileUtil.getCacheDir(), fileInfos1.get(0).getFileName());
                        if (fileLoad.exists()) {
                            loadAdImage(imageUrl, ad, fileLoad.getAbsolutePath());
                        } else {
                            loadAdImage(imageUrl, ad, imageUrl);
                            DownloadFileDao.delete(fileInfos1.get(0).getId(), null);
                        }
                    } else {
                        loadAdImage(imageUrl, ad, imageUrl);
                    }
                }

            } else {
                // No video record at all: same image cache lookup as the image-only path.
                List<FileInfo> fileInfos1 = DownloadFileDao.queryByUrl(imageUrl);
                if (!ListUtil.isEmpty(fileInfos1)) {
                    FileInfo info = fileInfos1.get(0);
                    File fileLoad = new File(FileUtil.getCacheDir(), info.getFileName());
                    if (fileLoad.exists()) {
                        loadAdImage(imageUrl, ad, fileLoad.getAbsolutePath());
                    } else {
                        loadAdImage(imageUrl, ad, imageUrl);
                        DownloadFileDao.delete(info.getId(), null);
                    }
                } else {
                    loadAdImage(imageUrl, ad, imageUrl);
                }
            }
        }
        // Logged once per showBottomAd call, whichever media path was taken.
        trackEvent("pg_start", "itemShow", "itemShowAD_bottom_ad",
                JsonUtil.getJsonStr("id", ad.getId(), "activity_id", ad.getActivity_id(),
                        "actionType", ad.getInteraction() == null ? "" : ad.getInteraction().getType(),
                        "imgUrl", ad.getImg(), "videoUrl", ad.getVideo_url()));
    }

    /**
     * Loads the ad image from a local path or URL, starts the close countdown and reports the
     * impression.
     */
    private void loadAdImage(String imageUrl, CommonAD ad, String path) {
        // The countdown starts before the image loads, so the ad closes after the countdown even
        // if loading is slow.
        startAdCountdown();

        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.mipmap.default_img_big);

        // GIF detection looks at the remote URL's extension, because the path may be a cache file
        // name.
        if (imageUrl.endsWith(".gif")) {
            Glide.with(this)
                    .asGif()
                    .load(path)
                    .apply(options)
                    .into(adImageView);
        } else {
            Glide.with(this)
                    .load(path)
                    .apply(options)
                    .into(adImageView);
        }
        // The show is reported each time this runs, even before the image has finished loading.
        Map<String, String> map = new HashMap<>();
        map.put("type","show");
        map.put("activityID",""+ad.getActivity_id());
        map.put("adID",""+ad.getId());
        MobclickAgent.onEvent(getActivity(), "AD_CALLBACK",map);
        if (!TextUtils.isEmpty(ad.getImpressionUrl())){
            presenter.reportAdUrl(ad.getImpressionUrl());
        }
    }

    /**
     * Starts or restarts the auto-close countdown and shows the close button.
     */
    private void startAdCountdown() {
        if (adCountDownTimer == null) {
            // 6000 ms in 1000 ms steps, about six ticks shown in countdownView with the close
            // label; finishing hides the ad.
            adCountDownTimer = new SmsCountDownTimer(6000, 1000, countdownView, "关闭广告 ");
            adCountDownTimer.setFinishListener(new SmsCountDownTimer.FinishListener() {
                @Override
                public void onFinish() {
                    hideBottomAd();
                }
            });
        }
        // Cancel before start makes each new ad count down from the full six seconds.
        adCountDownTimer.cancel();
        adCountDownTimer.start();
        closeContainer.setVisibility(View.VISIBLE);
        // Closing by hand cancels the timer first so its finish callback does not fire later.
        closeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCountdown();
                hideBottomAd();
            }
        });
    }

    /**
     * Installs the header container as the list's only header; the container is inflated once and
     * reused.
     */
    private void initHeader() {
        if (headerContainer == null) {
            headerContainer = (LinearLayout) View.inflate(getContext(), R.layout.item_headline_container, null);
        }
        // Existing headers are removed first so repeated calls never stack duplicate headers.
        RecyclerViewUtils.removeHeaders(recyclerView);
        // A view can have only one parent, so the container is detached from any old parent before
        // it is added again.
        if (headerContainer.getParent() != null) {
            ((ViewGroup) headerContainer.getParent()).removeView(headerContainer);
        }
        RecyclerViewUtils.addHeader(recyclerView, headerContainer);
    }

    /**
     * 设置模板广告的交互监听
     *
     * @param ad
     */
    private void setExpressInteraction(final CommonAD ad) {
        // Handles the template ad's render; on success the rendered view is wrapped and merged
        // into the carousel.
        if (expressAd != null) {
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // The rendered view is wrapped in a LogoAdView together with the promote flag
                    // and stored on the ad for the carousel adapter.
                    View localView = expressAd.getExpressAdView();
                    ad.setView(new LogoAdView(getActivity(), localView, ad.getIs_promote()));

                    // With no carousel yet, the ad alone becomes the carousel.
                    if (banner == null) {
                        List imageList = new ArrayList();
                        imageList.add(ad);
                        showBannerList(imageList);
                    } else {
                        List imageList = new ArrayList();
                        if (pendingAds.size() > 0)
                            imageList.addAll(pendingAds);
                        // inside_position is 1-based. Example: 3 pending items and position 2
                        // inserts at index 1; position 0 or 5 appends at the end.
                        int fixPosition = ad.getInside_position();
                        int originCount = imageList.size();
                        if (fixPosition > 0 && fixPosition <= originCount) {
                            imageList.add(fixPosition - 1, ad);
                        } else {
                            imageList.add(ad);
                        }
                        showBannerList(imageList);
                        // Cleared after use so a later render does not merge the same items again.
                        pendingAds.clear();
                    }
                }
            });
        }
    }

    /**
     * Syncs the local ad media cache with the server's list: drops cached files no longer listed
     * and downloads each listed URL.
     */
    private void refreshAdCache(ADData adData) {
        CacheData cacheData = adData.getCache();
        // Image and video URLs are gathered into one list; a null image list starts empty.
        List<String> urlList = cacheData.getImages();
        if ((urlList == null)) {
            urlList = new ArrayList<>();
        }
        if (!ListUtil.isEmpty(cacheData.getVideos())) {
            urlList.addAll(cacheData.getVideos());
        }
        // Only records whose file names start with "recommend_" belong to this cache.
        List<FileInfo> infoList = DownloadFileDao.queryByPrefix("recommend_");
        if (!ListUtil.isEmpty(infoList)) {
            // An empty server list removes every cached file; otherwise only unlisted URLs are
            // removed.
            if (urlList.size() == 0) {
                for (FileInfo info : infoList) {
                    DownloadFileDao.delete(info.getId(), null);
                    File file = new File(FileUtil.getCacheDir(), info.getFileName());
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } else {
                for (FileInfo info : infoList) {
                    if (!urlList.contains(info.getUrl())) {
                        DownloadFileDao.delete(info.getId(), null);
                        File file = new File(FileUtil.getCacheDir(), info.getFileName());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        }

        // Each URL is stored as "recommend_" plus its last path segment. Example:
        // ".../ad/clip.mp4" becomes "recommend_clip.mp4".
        if (urlList.size() > 0) {
            for (String url : urlList) {
                String fileName = "recommend_" + url.substring(url.lastIndexOf("/") + 1);
                DownloadFileDao.download(NewsApplication.getContext(), url, fileName, null);
            }
        }
    }

    private void cancelCountdown() {
        if (adCountDownTimer != null)
            adCountDownTimer.cancel();
    }

    /**
     * Hides the bottom ad and stops a playing video; the countdown is left as it is.
     */
    private void hideBottomAd() {
       adContainer.setVisibility(View.GONE);

        // After this the video view reference is null, so the mute handlers in onPause,
        // onChannelSelected and the tab event skip it.
        if (adVideoView != null) {
            adVideoView.stopPlayback();
            adVideoView = null;
        }
    }

    /**
     * Opens a banner news item by its object type and tracks the click.
     */
    private void onBannerClick(BannerNews bannerNews) {
        Bundle bundle = new Bundle();
        // 1 article, 2 topic, 3 morning-news detail, 4 full-screen video, 5 web page; any other
        // value opens nothing but is still tracked.
        switch (bannerNews.getObj_type()) {
            case 1:
                bundle.putLong("newsId", bannerNews.getObj_id());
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
            case 4:
                playBannerVideo(bannerNews);
                break;
            case 5:
                bundle.putString("titleText", bannerNews.getTitle());
                bundle.putString("webUrl", bannerNews.getLive_url());
                bundle.putString("web_desc", bannerNews.getContent());
                if (!TextUtils.isEmpty(bannerNews.getShare_img_url()))
                    bundle.putString("webShare", bannerNews.getShare_img_url());

                activityRef.get().GOTO(WebViewActivity.class, bundle);
                break;
        }
        // isMorning is tracked as a boolean that is true only for type 3.
        trackEvent("pg_news", "click", "click_top_carousel",
                JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(),
                        "channelid", tabItem.getmNewsChannel().getId(), "newsid", bannerNews.getObj_id(),
                        "news_skip", bannerNews.getObj_type(), "isMorning", bannerNews.getObj_type() == 3));
    }

    /**
     * Builds a Video from the banner item and opens the vertical player; a playing shared player
     * is paused after the launch.
     */
    private void playBannerVideo(BannerNews bannerNews) {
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
        // Pausing keeps the shared player from playing under the new screen.
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }
    }

    /**
     * Sets up the feed in a fixed order: lists exist before any result callback, the presenter
     * before the loads, and the recycler view before initHeader adds the header to it.
     */
    @Override
    protected void initViews4() {
        // The parent setup runs first so recyclerView, adapter and tabItem are ready for the steps
        // below.
        super.initViews4();
        ((HeadlineFragment) getParentFragment()).addChannelChangeListener(RecommendFragment4.this);
        bannerList = new ArrayList<>();
        pendingAds = new ArrayList<>();
        channelId = "推荐频道";
        showContent();
        presenter = new RecommendPresenter2(this, "pg_news");
        initRecyclerView();
        initHeader();

        // No finite total is set for paging.
        pageState.totalCount = Integer.MAX_VALUE;
        // A zero refresh time makes the first refresh check start from the epoch.
        lastRefreshTime = 0L;

        // Three requests go out together; the news page itself is requested later, from
        // onSelectResult.
        presenter.loadTopNews(lastTopId);
        presenter.loadBanner(tabItem.getmNewsChannel().getId());
        presenter.loadSelectBeans();

        // Rows are opened through onItemClicked with the adapter's item at that position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                onItemClicked(itemView, adapter.getItem(position), position);
            }
        });
        // Subscriptions are registered last, once the presenter and views they use exist.
        subscribeRxBus();
    }

    /**
     * Maps each feed item to a view type, which getSpanSize turns into a layout.
     */
    @Override
    public int getItemType(int position, Object data) {
        // Flash items (content type 1) are type 10; articles with img_flag "0" are text-only type
        // 11, all other articles type 0.
        if (data instanceof NewsFour) {
            NewsFour four = (NewsFour) data;
            if (four.getContentType() == 1) {
                return 10;
            } else {
                // img_flag is compared as a string, so a null flag would throw here rather than
                // fall back.
                if (four.getImg_flag().equals("0")) {
                    return 11;
                } else {
                    return 0;
                }
            }
        } else {
            // Any exception while reading the template, and any unknown obj_type, leave -1.
            // getSpanSize maps -1 to the default item_news_img layout, the same as type 0.
            int viewType = -1;
            try {
                SelectBean bean = (SelectBean) data;
                String obj_type = bean.getObj_type();
                Template template = bean.getTemplate();
                String template_name = template.getTemplate_name();
                switch (obj_type) {
                    case "video":
                        viewType = 1;
                        break;
                    case "news":
                        switch (template_name) {
                            case "big_picture":
                            case "big_picture_comment":
                            case "small_picture":
                            case "small_picture_comment":
                                viewType = 3;
                                break;
                            case "big_picture_text_title":
                                viewType = 4;
                                break;
                            case "big_picture_text":
                            case "big_picture_text_comment":
                                viewType = 41;
                                break;
                            default:
                                viewType = 2;
                                break;
                        }
                        break;
                    case "topic":
                        if (template_name.equals("topic_vertical")) {
                            viewType = 5;
                        } else {
                            viewType = 6;
                        }
                        break;

                }
            } catch (Exception e) {
            }
            return viewType;
        }
    }

    /**
     * Binds one row; articles and flash rows use their own fields, curated rows switch on the view
     * type of their position.
     */
    @Override
    public void convertItem(QuickViewHolder helper, Object item) {
        if (item instanceof NewsFour) {
            NewsFour data = (NewsFour) item;
            if (data.getContentType() == 0) {
                TextView title = helper.getTextView(R.id.tv_content);
                title.setText(data.getTitle());
                if (NewsTrackHelperNew.getInstance().hasSaved(data.getNews_id())) {
                    title.setTextColor(getResources().getColor(R.color.night_black_text));
                } else {
                    title.setTextColor(getResources().getColor(R.color.day_default_content));
                }
                helper.getTextView(R.id.item_news_time).setText(DateUtil.compareDate(new Date(), new Date(data.getPub_time())));
                if (!data.getImg_flag().equals("0")) {
                    if (!TextUtils.isEmpty(data.getThumbnail())) {
                        ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.iv_small_img), data.getThumbnail());
                    } else {
                        ImageLoadHelper.load(getContext(), helper.getImageView(R.id.iv_small_img), R.mipmap.default_img_big);
                    }
                }
                helper.setVisible(R.id.listen_ly, !TextUtils.isEmpty(data.getAudioUrl()));
                TextView origin = helper.getTextView(R.id.tv_origin);
                String originStr = data.getOrigin();
                // An empty source hides the label. Sources longer than 9 characters are cut to 7
                // plus "...": a 12-character source shows 7 characters and the dots; exactly 9
                // shows whole.
                if (TextUtils.isEmpty(originStr)) {
                    origin.setVisibility(View.GONE);
                } else {
                    origin.setVisibility(View.VISIBLE);
                    if (originStr.length() > 9) {
                        origin.setText(originStr.substring(0, 7) + "...");
                    } else {
                        origin.setText(originStr);
                    }
                }
                helper.setVisible(R.id.iv_type_video_play, false);
                helper.setVisible(R.id.ic_choice_orange, false);
            } else {
                TextView content = helper.getTextView(R.id.content);
                // Example: "【Rates】Cut by 0.25" gives the title "Rates" and body "Cut by 0.25";
                // without a closing 】 the whole text is the title and the body is hidden.
                String news = HtmlUtil.removeHtmlTag(data.getContent());
                // 带【】时，【】中的文字作为标题，其后的文字作为正文；否则不显示正文
                int startIndex = news.indexOf("【");
                int endIndex = news.indexOf("】", startIndex + 1);
                if (startIndex >= 0 && endIndex >= 0) {
                    String titleText = news.substring(startIndex + 1, endIndex);
                    content.setVisibility(View.VISIBLE);
                    content.setText(news.substring(endIndex + 1));
                    news = titleText;
                } else content.setVisibility(View.GONE);
                // One space after "[icon]" here, versus two in pinned rows.
                String desc = "[icon] " + news;
                SpannableString ss = new SpannableString(desc);
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_choice_orange);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // The drawable's bounds are set above because ImageSpan draws with them; the span
                // covers the first six characters.
                ss.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextView title = helper.getTextView(R.id.title);
                title.setText(ss);
                // Flash rows are checked as read by their getId, not by news_id.
                if (NewsTrackHelperNew.getInstance().hasSaved(data.getId())) {
                    title.setTextColor(getResources().getColor(R.color.night_black_text));
                    content.setTextColor(getResources().getColor(R.color.n_night_content));
                } else {
                    title.setTextColor(getResources().getColor(R.color.day_default_content));
                    content.setTextColor(getResources().getColor(R.color.n_day_content));
                }

                helper.getTextView(R.id.time).setText(DateUtil.compareDate(new Date(), new Date(data.getPub_time())));
                MobclickAgent.onEvent(getActivity(), "news_live_view");
                // One or two images leave the unused thumbnails invisible, not gone, so the row
                // keeps its spacing; images after the third are ignored.
                if (ListUtil.isEmpty(data.getImg_url())) {
                    helper.setVisible(R.id.thumb_ly, false);
                    helper.getView(R.id.thumb1).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.thumb2).setVisibility(View.INVISIBLE);
                    helper.getView(R.id.thumb3).setVisibility(View.INVISIBLE);
                } else {
                    helper.setVisible(R.id.thumb_ly, true);
                    List<String> imgUrl = data.getImg_url();
                    if (imgUrl.size() == 1) {
                        ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.thumb1), imgUrl.get(0));
                        helper.getView(R.id.thumb1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.thumb2).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.thumb3).setVisibility(View.INVISIBLE);
                    } else if (imgUrl.size() == 2) {
                        ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.thumb1), imgUrl.get(0));
                        ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.thumb2), imgUrl.get(1));
                        helper.getView(R.id.thumb1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.thumb2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.thumb3).setVisibility(View.INVISIBLE);
                    } else {
                        ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.thumb1), imgUrl.get(0));
                        ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.thumb2), imgUrl.get(1));
                        ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.thumb3), imgUrl.get(2));
                        helper.getView(R.id.thumb1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.thumb2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.thumb3).setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            // The type is looked up at the holder's adapter position minus one rather than taken
            // from the item.
            final int viewType = adapter.getItemViewType(helper.getAdapterPosition() - 1);
            SelectBean selectBean = (SelectBean) item;
            selectBean.setHasPosition(true);
            Template data = selectBean.getTemplate();
            switch (viewType) {
                case 1:

                    RoundCornerImageView rcv = (RoundCornerImageView) helper.getView(R.id.cover);
                    // Video cover: the first image with RGB_565 decoding, or the default image
                    // when there is none or it is empty.
                    if (!ListUtil.isEmpty(selectBean.getImages()) && !TextUtils.isEmpty((CharSequence) selectBean.getImages().get(0))) {
                        Picasso.with(getActivity()).load(selectBean.getImages().get(0)).placeholder(R.mipmap.default_img).config(Bitmap.Config.RGB_565).into(rcv);
                    } else {
                        Picasso.with(getActivity()).load(R.mipmap.default_img).into(rcv);
                    }
                    helper.setText(R.id.tv_item_title, selectBean.getTitle());
                    helper.setText(R.id.tv_bottom_time, DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                    helper.setText(R.id.origin, selectBean.getOrigin());
                    helper.setVisible(R.id.listen_ly, !TextUtils.isEmpty(selectBean.getAudioUrl()));
                    break;
                case 2:
                    // Falls back to the original thumbnail when the item has no images.
                    ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.big_pic),
                            ListUtil.isEmpty(selectBean.getImages()) ? selectBean.getOriginal_thumbnail() : selectBean.getImages().get(0));
                    helper.getTextView(R.id.title).setText(selectBean.getTitle());
                    if (NewsTrackHelperNew.getInstance().hasSaved(selectBean.getObj_id())) {
                        helper.getTextView(R.id.title).setTextColor(getResources().getColor(R.color.night_black_text));
                    } else {
                        helper.getTextView(R.id.title).setTextColor(getResources().getColor(R.color.day_default_content));
                    }
                    helper.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                    helper.setText(R.id.origin, selectBean.getOrigin());
                    helper.setVisible(R.id.listen_ly, !TextUtils.isEmpty(selectBean.getAudioUrl()));
                    break;
                case 3:
                    RecommendNews news = data.getNews();
                    LinearLayout commentLayout = (LinearLayout) helper.getView(R.id.comment_ly);
                    View imageLayout = (LinearLayout) helper.getView(R.id.image_ly);
                    helper.setText(R.id.desc, news.getSummary());
                    helper.setVisible(R.id.desc, !TextUtils.isEmpty(news.getSummary()));
                    final List<ChoiceComment> comments = news.getComment();
                    if (ListUtil.isEmpty(comments)) {
                        commentLayout.setVisibility(View.GONE);
                    } else {
                        commentLayout.removeAllViews();
                        commentLayout.setVisibility(View.VISIBLE);
                        final LayoutInflater inflater = LayoutInflater.from(getActivity());
                        for (ChoiceComment comment : comments) {
                            View commentView = inflater.inflate(R.layout.item_choice_comment, null, false);
                            TextView tv = (TextView) commentView.findViewById(R.id.comment_content);
                            // Every "%" not followed by two hex digits becomes "%25" and "+"
                            // becomes "%2B", so decoding neither throws on a stray percent nor
                            // turns plus into a space. Example: "50% off+" becomes "50%25 off%2B"
                            // and decodes back to "50% off+".
                            String content = comment.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                            content = content.replaceAll("\\+", "%2B");
                            content = URLDecoder.decode(content);
                            // The commenter's name is drawn in grey before a full-width colon,
                            // then the decoded comment.
                            tv.setText(Html.fromHtml("<font color=\"#666666\" >" + comment.getName() + "：</font>" + content));
                            commentLayout.addView(tv);
                        }
                    }

                    // The image row is made visible first because a recycled row may have been
                    // hidden by the fewer-than-three case.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageLayout.getLayoutParams();
                    imageLayout.setVisibility(View.VISIBLE);
                    if (data.getTemplate_name().equals("big_picture") || data.getTemplate_name().equals("big_picture_comment")) {
                        // Big-picture height is (display width − 24 dp) × 134 / 351. Example: 1080
                        // px at 3x gives 1008 × 134 / 351 ≈ 384 px.
                        layoutParams.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity())
                                - DeviceInfoUtil.dp2px(getActivity(), 24)) * 134.0f / 351.0f);

                        imageLayout.setLayoutParams(layoutParams);
                        ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.big_pic), selectBean.getImages().get(0));
                        helper.setVisible(R.id.big_pic, true);
                        helper.setVisible(R.id.small_pic1, false);
                        helper.setVisible(R.id.small_pic2, false);
                        helper.setVisible(R.id.small_pic3, false);
                    } else {
                        // The three-image row needs at least three images; with fewer it is
                        // hidden. Height is (width − 36 dp) × 93 / 339, e.g. 972 × 93 / 339 ≈ 266
                        // px.
                        if (ListUtil.isEmpty(selectBean.getImages()) || selectBean.getImages().size() < 3) {
                            imageLayout.setVisibility(View.GONE);
                        } else {
                            layoutParams.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity())
                                    - DeviceInfoUtil.dp2px(getActivity(), 36)) * 93.0f / 339.0f);
                            imageLayout.setLayoutParams(layoutParams);
                            ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.small_pic1), selectBean.getImages().get(0));
                            ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.small_pic2), selectBean.getImages().get(1));
                            ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.small_pic3), selectBean.getImages().get(2));
                            helper.setVisible(R.id.big_pic, false);
                            helper.setVisible(R.id.small_pic1, true);
                            helper.setVisible(R.id.small_pic2, true);
                            helper.setVisible(R.id.small_pic3, true);
                        }
                    }
                    helper.setText(R.id.title, selectBean.getTitle());
                    if (NewsTrackHelperNew.getInstance().hasSaved(selectBean.getObj_id())) {
                        helper.getTextView(R.id.title).setTextColor(getResources().getColor(R.color.night_black_text));
                    } else {
                        helper.getTextView(R.id.title).setTextColor(getResources().getColor(R.color.day_default_content));
                    }
                    helper.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                    helper.setText(R.id.origin, selectBean.getOrigin());
                    helper.setVisible(R.id.listen_ly, !TextUtils.isEmpty(selectBean.getAudioUrl()));
                    break;
                case 4:
                    ImageView img = helper.getImageView(R.id.big_pic);
                    ConstraintLayout.LayoutParams llp = (ConstraintLayout.LayoutParams) img.getLayoutParams();
                    // Height is (width − 24 dp) × 17 / 35. Example: 1008 × 17 / 35 ≈ 489 px.
                    llp.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity())
                            - DeviceInfoUtil.dp2px(getActivity(), 24)) * 17.0f / 35.0f);
                    img.setLayoutParams(llp);
                    ImageLoadHelper.loadChoice(getActivity(), img, selectBean.getImages().get(0));
                    helper.setText(R.id.title, selectBean.getTitle());
                    helper.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                    helper.setText(R.id.origin, selectBean.getOrigin());
                    helper.setVisible(R.id.listen_ly, !TextUtils.isEmpty(selectBean.getAudioUrl()));
                    break;
                case 5:
                    ImageView bgData = (ImageView) helper.getView(R.id.iv_topic);
                    final LinearLayout childDataCL = (LinearLayout) helper.getView(R.id.topic_group);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) bgData.getLayoutParams();
                    // Height is (width − 24 dp) × 170 / 350; the sub-topic row below needs at
                    // least three children, otherwise it is hidden.
                    params.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity())
                            - DeviceInfoUtil.dp2px(getActivity(), 24)) * 170.0f / 350.0f);
                    bgData.setLayoutParams(params);
                    ImageLoadHelper.loadChoice(getActivity(), bgData, selectBean.getImages().get(0));
                    helper.setText(R.id.tv_topic, selectBean.getTitle());
                    // A null topic, an empty list or fewer than three children hide the sub-topic
                    // row; clearing the layout first avoids stacking views on a recycled row.
                    if (data.getTopic() == null || ListUtil.isEmpty(data.getTopic().getData())
                            || data.getTopic().getData().size() < 3) {
                        childDataCL.setVisibility(View.GONE);
                    } else {
                        childDataCL.removeAllViews();
                        childDataCL.setVisibility(View.VISIBLE);
                        List<ChoiceTopicBean> childData = data.getTopic().getData();
                        final LayoutInflater inflater = LayoutInflater.from(getActivity());
                        // 最多显示三个子话题
                        for (final ChoiceTopicBean topicBean : childData) {
                            final View contentView = inflater.inflate(R.layout.item_choice_topic_child, null, false);
                            TextView title = (TextView) contentView.findViewById(R.id.title);
                            RoundCornerImageView thumbLayout = (RoundCornerImageView) contentView.findViewById(R.id.big_pic);
                            title.setText(topicBean.getTitle());
                            ImageLoadHelper.loadChoice(getActivity(), thumbLayout, topicBean.getThumbnail());
                            contentView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onTopicClick(topicBean, contentView);
                                }
                            });
                            childDataCL.addView(contentView);
                            if (childDataCL.getChildCount() >= 3) break;
                        }
                    }
                    break;
                case 6:
                    HorizontalRecyclerview recyclerView = (HorizontalRecyclerview) helper.getView(R.id.rv_topic);
                    helper.setText(R.id.tv_topic, selectBean.getTitle());
                    // A new layout manager and adapter are set on every bind; all topic children
                    // are listed and clicks return to onTopicClick.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(new RecommendChoiceTopicAdapter(getActivity(), data.getTopic().getData(), this));
                    break;
                case 41:
                    RecommendNews recommendNews = data.getNews();
                    ImageLoadHelper.loadChoice(getActivity(), helper.getImageView(R.id.big_pic), selectBean.getImages().get(0));
                    helper.setText(R.id.desc, recommendNews.getSummary());
                    helper.setText(R.id.title, selectBean.getTitle());
                    helper.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                    helper.setText(R.id.origin, selectBean.getOrigin());
                    helper.setVisible(R.id.listen_ly, !TextUtils.isEmpty(selectBean.getAudioUrl()));
                    break;
            }
            // A show event is tracked on each bind, so a row scrolled back into view is counted
            // again.
            trackEvent("pg_recommend", "itemShow", "itemShow_" + selectBean.getObj_type(),
                    JsonUtil.getJsonStr(selectBean.getObj_type() + "_id", selectBean.getObj_id(),
                            "isMorning", (selectBean.getObj_type().equals("news") && data.getNews().getIs_morning() == 1) ? 1 : 0,
                            "position", "fixed", "platform", "android"));
        }
    }

    /**
     * Returns the layout resource for each type from getItemType; -1 and 0 both fall to the
     * default image layout.
     */
    @Override
    protected int getSpanSize(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.item_recommend_video;
            case 2:
                return R.layout.recycle_data_item_two;
            case 3:
                return R.layout.item_choice_three_img;
            case 4:
                return R.layout.item_choice_single_img;
            case 5:
                return R.layout.item_choice_topic_vertical;
            case 6:
                return R.layout.item_choice_topic_news_block;
            case 10:
                return R.layout.recycle_news_list_item1;
            case 11:
                return R.layout.item_news_text;
            case 41:
                return R.layout.item_choice_one_img;
            default:
                return R.layout.item_news_img;
        }
    }

    /**
     * Continues from the cursor left by the last page; the other arguments match the first-page
     * request apart from the cursor.
     */
    @Override
    public void loadMoreData() {
        presenter.loadMoreNews(0, lastSortId, lastPubTime, 32);
    }

    @Override
    public void onRefreshing(boolean aBoolean) {
        // Ignored within 3 s of the last refresh. The feed cursor restarts at 0, while lastTopId from the
        // previous top-news result is passed on.
        if (isRefreshTooFast()) return;
        lastSortId = 0;
        lastPubTime = 0;
        presenter.loadTopNews(lastTopId);
        presenter.loadBanner(tabItem.getmNewsChannel().getId());
        // The news page reload follows from onSelectResult, after the curated items arrive.
        presenter.loadSelectBeans();
    }

    @Override
    public void onCountResult(int count) {
    }

    /**
     * Shows up to three pinned rows from a successful, non-empty result and records the last one's
     * id for the next request; otherwise nothing changes.
     */
    @Override
    public void onTopNewsResult(boolean tag, List<TopNews> list, String from) {
        if (tag && !ListUtil.isEmpty(list)) {
            MobclickAgent.onEvent(getActivity(), "channel_Top_view");
            // The pinned view is inflated once and put at the top of the header; the banner is
            // later placed below it.
            if (topNewsView == null) {
                topNewsView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_top_news_v2, headerContainer, false);
                // Rows are found through the header container after the pinned view has been added
                // to it.
                headerContainer.addView(topNewsView, 0);
                topNewsTextView1 = (TextView) headerContainer.findViewById(R.id.tv_top_news1);
                topNewsTextView2 = (TextView) headerContainer.findViewById(R.id.tv_top_news2);
                topNewsTextView3 = (TextView) headerContainer.findViewById(R.id.tv_top_news3);
                topNewsTextView1.setOnClickListener(this);
                topNewsTextView2.setOnClickListener(this);
                topNewsTextView3.setOnClickListener(this);
            }
            // Rows past the result size are hidden. Example: two items fill rows one and two, hide
            // row three, and lastTopId becomes the second item's id.
            int size = list.size();
            if (size >= 3) {
                bindTopNews(topNewsTextView1, R.mipmap.choice_news_top, list.get(0));
                bindTopNews(topNewsTextView2, R.mipmap.choice_news_top2, list.get(1));
                bindTopNews(topNewsTextView3, R.mipmap.choice_news_top3, list.get(2));
                lastTopId = list.get(2).getId();
            } else if (size == 2) {
                bindTopNews(topNewsTextView1, R.mipmap.choice_news_top, list.get(0));
                bindTopNews(topNewsTextView2, R.mipmap.choice_news_top2, list.get(1));
                topNewsTextView3.setVisibility(View.GONE);
                lastTopId = list.get(1).getId();
            } else {
                bindTopNews(topNewsTextView1, R.mipmap.choice_news_top, list.get(0));
                topNewsTextView2.setVisibility(View.GONE);
                topNewsTextView3.setVisibility(View.GONE);
                lastTopId = list.get(0).getId();
            }
        }
    }

    /**
     * Stores curated items and requests the first news page; the page's result then places them.
     */
    @Override
    public void onSelectResult(boolean tag, List<SelectBean> selectBeans, String from) {
        // The news page is requested whether or not the curated request succeeded.
        presenter.loadNews(0, 0, 0, 32);
        if (tag) {
            // Only a successful result replaces the queue; on failure the old pending items stay.
            pendingSelectBeans.clear();
            insertedSelectBeans.clear();
            if (!ListUtil.isEmpty(selectBeans))
                pendingSelectBeans.addAll(selectBeans);
        }

    }

    /**
     * Appends the next page, merges held-back flash items that fall within it, and places curated
     * items.
     */
    @Override
    public void onMoreNewsResult(boolean tag, List<NewsFour> newsFours, String from) {
        // Footer and load-more state are reset for every outcome, failure included.
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        refreshView.stopLoadMore(true);
        if (tag && !ListUtil.isEmpty(newsFours)) {
            List<NewsFour> oldFlashList = flashList;
            // The last item of the page sets both cursor values for the next loadMoreData.
            NewsFour lastFlash = newsFours.get(newsFours.size() - 1);
            long pubTime = lastFlash.getPub_time();
            lastPubTime = pubTime;
            lastSortId = lastFlash.getSort_id();
            if (ListUtil.isEmpty(oldFlashList)) {
                adapter.addAll(newsFours);
            } else {
                // Held-back flash items published after the page's last item join this page.
                // Example: last item at 1000, flash at 1200 and 800; 1200 joins now, 800 waits for
                // a later page.
                List<NewsFour> needRemoveFlash = oldFlashList.stream()
                        .filter(e -> isNewsAfter(pubTime, e))
                        .collect(Collectors.toList());
                List<NewsFour> fixNews = new ArrayList<>();
                fixNews.addAll(newsFours);
                fixNews.addAll(needRemoveFlash);
                // Ordered by NewsFour's own comparison so merged flash items sit among the
                // articles.
                Collections.sort(fixNews);
                // Merged items leave flashList so a later page cannot add them again.
                oldFlashList.removeAll(needRemoveFlash);
                adapter.addAll(fixNews);
            }
            insertSelectBeans();
        }
    }

    /**
     * Handles taps on pinned rows; the tag was set by bindTopNews.
     */
    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(getActivity(), "channel_Top_click");
        // The row is marked read and recoloured at once, before the detail screen opens.
        TopNews tag = (TopNews) v.getTag();
        NewsTrackHelperNew.getInstance().save(tag.getNews_id());
        ((TextView) v).setTextColor(getResources().getColor(tag.getIs_red() == 1 ? R.color.redblue : R.color.finish_title_text));
        Bundle b = new Bundle();
        b.putLong("newsId", tag.getNews_id());
        ((NBaseActivity) getActivity()).GOTO(NewsDetailActivity.class, b);
    }

    /**
     * Replaces the feed with the first page, merges flash items newer than its last item, and
     * places curated items.
     */
    @Override
    public void onNewsResult(NewsData data) {
        // Refresh time is recorded and the spinner stopped even when the result is null.
        lastRefreshTime = System.currentTimeMillis();
        refreshView.stopRefresh();
        // A null result leaves the old list; an empty news list clears it and returns before
        // merging or curated placement.
        if (data != null) {
            adapter.clear();
            List<NewsFour> rNewsList = data.getNewsList();
            if (rNewsList == null || rNewsList.isEmpty()) return;
            NewsFour lastPublish = rNewsList.get(rNewsList.size() - 1);
            // This local shadows the field and is captured by the filter below; the field gets the
            // same value.
            long lastPubTime = lastPublish.getPub_time();
            this.lastPubTime = lastPubTime;
            lastSortId = lastPublish.getSort_id();
            // flashList is replaced only when the new one is non-empty; otherwise the previous one
            // stays.
            List<NewsFour> flashList = data.getFlashList();
            if (!ListUtil.isEmpty(flashList)) {
                // The field and the local name the same list, so removing merged items below also
                // updates the field.
                this.flashList = flashList;
                List<NewsFour> needRemoveFlash = flashList.stream()
                        .filter(e -> isFlashAfter(lastPubTime, e))
                        .collect(Collectors.toList());
                List<NewsFour> fixNews = new ArrayList<>();
                fixNews.addAll(rNewsList);
                fixNews.addAll(needRemoveFlash);
                Collections.sort(fixNews);
                flashList.removeAll(needRemoveFlash);
                adapter.addAll(fixNews);
            } else {
                adapter.addAll(rNewsList);
            }
            insertSelectBeans();
        }
    }

    /**
     * Stores the banner news, shows it (or removes the carousel when empty), then requests
     * carousel ads to merge into it.
     */
    @Override
    public void onBannerResult(List<BannerNews> list) {
        bannerList.clear();
        if (!ListUtil.isEmpty(list)) bannerList.addAll(list);
        showBannerList(list);
        // Ads are requested even for an empty banner list, so a carousel of ads alone can still
        // appear.
        presenter.loadAd("recommend_carousel");
    }

    /**
     * Shows the given items as the carousel, creating its header view if needed, or removes the
     * carousel when the list is empty.
     */
    private void showBannerList(List list) {
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(list)) {
            showContent();
            // The banner header is inflated once and kept until an empty list removes it.
            if (bannerView == null) {
                bannerView = View.inflate(getContext(), R.layout.layout_banner_header, null);

                //插入banner
                if (topNewsView != null) {
                    // Index 1 keeps the carousel below the pinned rows; without them it goes
                    // first.
                    headerContainer.addView(bannerView, 1);
                } else {
                    headerContainer.addView(bannerView, 0);
                }
            }
            showBanner(list);
        } else {
            // The header view is dropped and nulled so the next non-empty list inflates a fresh
            // one; the banner field keeps its old value.
            if (bannerView != null) {
                headerContainer.removeView(bannerView);
                bannerView = null;
            }
        }
    }

    /**
     * Carousel ads are merged into the banner list; any other tag is the bottom ad.
     */
    @Override
    public void onAdResult(String tag, ADData adData) {
        if (tag.equals("recommend_carousel")) {
            // Pending ads are reset on every carousel result, including an empty one.
            pendingAds.clear();
            // With no ads, the carousel keeps showing banner news only.
            if (adData == null || ListUtil.isEmpty(adData.getShow())) {
                return;
            }
            List<CommonAD> commonADS = adData.getShow();
            List showList = new ArrayList(); //显示的list
            List thirdAds = new ArrayList();//第三方广告
            showList.addAll(bannerList);
            // Ads are sorted before insertion, so each inserted ad shifts the positions of those
            // that follow.
            Collections.sort(commonADS);
            for (CommonAD ad : commonADS) {
                int inside_position = ad.getInside_position();
                // Position 0 means the ad is not placed in the carousel at all.
                if (inside_position == 0) continue;
                if (ad.getThird_advertising() == 1) { //第三方模板广告单独加载
                    thirdAds.add(ad);
                } else {
                    // Positions are 1-based. Example: 3 banner items and position 2 inserts at
                    // index 1; position 9 appends.
                    if (inside_position <= showList.size()) {
                        showList.add(inside_position - 1, ad);
                    } else {
                        showList.add(ad);
                    }
                }
            }
            // The carousel is redrawn only when at least one ad was added.
            if (showList.size() > bannerList.size()) {
                showBannerList(showList);
            }
            // The full merged list is kept for a third-party ad that renders later.
            pendingAds.addAll(showList);
            // Only the first third-party ad is loaded.
            if (thirdAds.size() > 0)
                loadExpressAd((CommonAD) thirdAds.get(0), "YOUR_AD_SLOT_ID");
            // Cleared after merging so the next carousel ad result starts from a new banner
            // result.
            bannerList.clear();
        } else {
            //底部广告
            if (adData == null || ListUtil.isEmpty(adData.getShow())) {
                // With no bottom ad, the home screen is asked for its ad when Hawk is ready and
                // the headline-module flag is set, which defaults to true.
                if (Hawk.isBuilt()) {
                    if (HawkUtil.get(ChooseModuleDialog.IS_HEADLINE_MODULE, true))
                        RxBus.get().post("request_home_ad", true);
                }
                return;
            }
            // The bottom ad is shown once per channel; a null flag counts as not yet shown.
            Boolean shown = UserManager.getInstance().isBottomAdShown(tabItem.getmNewsChannel().getId());
            if (shown == null || !shown) {
                // The media cache is synced before showing, so the ad can use files from earlier
                // downloads.
                refreshAdCache(adData);
                // Views are looked up again each time, since hideBottomAd nulls the video view.
                adContainer = (RelativeLayout) findView(R.id.ad_container);
                adImageView = (ImageView) findView(R.id.iv_ad);
                adVideoView = (FixedTextureVideoView) findView(R.id.video_ad);
                audioContainer = (FrameLayout) findView(R.id.audio_container);
                audioButton = (ImageView) findView(R.id.iv_audio);
                closeContainer = (FrameLayout) findView(R.id.close_container);
                countdownView = (TextView) findView(R.id.tv_countdown);

                // Only the first ad is shown, and it is marked shown only when the fragment still
                // has an activity.
                if (getActivity() != null) {
                    showBottomAd(adData.getShow().get(0));
                    UserManager.getInstance().setBottomAdShown(tabItem.getmNewsChannel().getId(), true);
                }
            }
        }
    }

    /**
     * Only a bottom-slot failure falls back to the home ad request, under the same Hawk and module
     * checks as an empty result.
     */
    @Override
    public void onAdError(String posId) {
        if (posId.equals("recommend_bottom")) {
            if (Hawk.isBuilt()) {
                if (HawkUtil.get(ChooseModuleDialog.IS_HEADLINE_MODULE, true))
                    RxBus.get().post("request_home_ad", true);
            }
        }
    }

    /**
     * Opens a sub-topic item from a topic row by its object type.
     */
    @Override
    public void onTopicClick(ChoiceTopicBean bean, View v) {
        Bundle bundle = new Bundle();
        int topic_id = bean.getObj_id();
        int news_skip = 0;
        // 1 flash comment page, 2 topic news detail, 3 video; other types do nothing. Types 2 and
        // 3 are tracked, 1 is not.
        switch (bean.getObj_type()) {
            case 1:
                bundle.putString("newsId", topic_id + "");
                activityRef.get().GOTO(FlashNewsCommentActivity.class, bundle);
                break;
            case 2:
                news_skip = 0;
                trackEvent("pg_recommend", "click", "click_news_308",
                        JsonUtil.getJsonStr(new String[]{"channelName", "channelid", "newsid", "news_skip", "isMorning", "platform", "position"},
                                new Object[]{tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(),
                                        topic_id, news_skip, 0, "android", "fixed"}));

                // The detail screen is started through PageAnimHelper with the tapped view.
                Intent intent = new Intent(activityRef.get(), TopicNewsDetailActivity.class);
                intent.putExtra("newsId", topic_id);
                PageAnimHelper.startAnimatedActivity(activityRef.get(), intent, v);
                break;
            case 3:
                Video video = new Video();
                ChoiceTopicBean.InnerVideo vd = bean.getVideo();
                // A video item without video data returns before launching or tracking.
                if (vd == null) return;
                video.setId(bean.getObj_id());
                video.setUrl(vd.getVideo_url());
                video.setWidth(vd.getWidth());
                video.setHeight(vd.getHeight());
                video.setTitle(bean.getTitle());
                video.setOrigin(vd.getOrigin());
                video.setImg_thum_url(bean.getThumbnail());
                Intent video_intent = new Intent(getActivity(), TikTok2Activity.class);
                video_intent.putExtra("video", video);
                video_intent.putExtra("from", "头条");
                video_intent.putExtra("video_channel_id", -1);
                video_intent.putExtra("position", 0);
                startActivity(video_intent);
                if (PlayerManager.getInstance().isPlaying()) {
                    PlayerManager.getInstance().pause();
                }
                news_skip = 6;
                trackEvent("pg_recommend", "click", "click_video_308",
                        JsonUtil.getJsonStr(
                                new String[]{"channelName", "channelid", "video_id", "news_skip", "isMorning", "platform", "position"},
                                new Object[]{tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(),
                                        topic_id, news_skip, 0, "android", "fixed"}));
                break;
        }
    }

    /**
     * Carousel auto-play follows the fragment's user visibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (banner != null) {
                banner.startAutoPlay();
            }
        } else {
            if (banner != null) {
                banner.stopAutoPlay();
            }
        }
    }

    /**
     * Starts page tracking and, one second later, may request the bottom ad.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("头条->推荐");
        // The delayed task may run after the fragment has left its activity, hence the check
        // inside.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                // The bottom ad is requested only after more than one app open and once the
                // channel list has been uploaded.
                if (SharepreferenceUtils.builder(getActivity()).getAppOpenCount() > 1) {
                    Boolean hasUploaded = HawkUtil.get("hasUploadChannel", false);
                    if (hasUploaded) {
                        presenter.loadAd("recommend_bottom");
                    }
                }
            }
        }, 1000);
    }

    /**
     * Ends page tracking, pauses the current video player and silences an audible bottom ad.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("头条->推荐");
        // Pauses the current video player when one exists.
        if (Jzvd.CURRENT_JZVD != null) {
            Jzvd.goOnPlayOnPause();
        }
        // Same mute rule as the tab and channel handlers: only when controls are visible and sound
        // is on.
        if (adVideoView != null && audioContainer != null) {
            if (audioContainer.getVisibility() == View.VISIBLE && !audioMuted) {
                adVideoView.closeAudio();
                audioButton.setImageResource(R.mipmap.audio_close);
                audioMuted = !audioMuted;
            }
        }
    }

    /**
     * Releases the template ad along with the view it rendered into.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (expressAd != null) expressAd.destroy();
    }

    /**
     * Removes the channel listener and all three RxBus subscriptions, each under the key it was
     * registered with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((HeadlineFragment) getParentFragment()).removeChannelChangeListener(this);
        RxBus.get().unregister("head_visible_change", headVisibleSubscription);
        RxBus.get().unregister("app_from_back2foreground", appForegroundSubscription);
        RxBus.get().unregister("click_other_tab", clickOtherTabSubscription);
    }

    @Override
    public void onPositionChanged(int position) {
    }

    /**
     * Records the current channel, read by the header-visibility event, and reacts to switches
     * away or back.
     */
    @Override
    public void onChannelSelected(int channelId) {
        currentChannelId = channelId;
        // Leaving this channel silences an audible bottom ad; coming back reloads the banner.
        if (channelId != tabItem.getmNewsChannel().getId()) {
            if (adVideoView != null && audioContainer != null) {
                if (audioContainer.getVisibility() == View.VISIBLE && !audioMuted) {
                    adVideoView.closeAudio();
                    audioButton.setImageResource(R.mipmap.audio_close);
                    audioMuted = !audioMuted;
                }
            }
        } else {
            // 切换回推荐频道时重新加载轮播图
            presenter.loadBanner(tabItem.getmNewsChannel().getId());
        }
    }

    /**
     * A failed banner load empties the banner list, so any carousel ads that arrive form the
     * carousel by themselves.
     */
    @Override
    public void onBannerError(String msg) {
        bannerList.clear();
        presenter.loadAd("recommend_carousel");
    }

    /**
     * Read marks collected in memory are written to disk when the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        NewsTrackHelperNew.getInstance().saveCacheToDisk();
    }
}
