/*
 * Shows one headline news channel as a pull-to-refresh list whose header holds a carousel that
 * mixes banner news with ads, and can show a bottom ad. initViews4 creates the presenter,
 * subscribes to bus events, builds the list and header and loads cached news; when the tab is
 * visible and has never refreshed, it also requests banners, recommended news and the bottom ad.
 * The presenter answers through the ChannelNewsView callbacks: onBannersLoaded shows the banners
 * and then asks for "_carousel" ads, and onAdDataLoaded merges those ads into the banner list by
 * inside_position. A third-party express ad is loaded and rendered later, and is then merged into
 * pendingAds. News results are wrapped as ItemContent, whose view type comes from img_flag and the
 * interest-tag rules in applyInterestTag.
 */
package com.dalterex.news.ui.fragment;

import app.presenter.ChannelNewsPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalterex.news.mvp.view.ChannelNewsView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dalterex.news.R;
import com.dalterex.news.common.adapter.BannerAdapter;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.News;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.AdManagerHolder;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.tool.YoumengAdCollection;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.NewsTrackHelperNew;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.utils.UIUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.spacetextview.SelectableTextView;
import com.dalterex.news.common.widgets.zhcustom.LogoAdView;
import com.dalterex.news.common.widgets.zhcustom.videoplayer.FixedTextureVideoView;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.NewsTabItemFragment;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem.ItemContent;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItemFragment;
import com.library.thrift.api.service.thrift.gen.AD_TYPE;
import com.library.thrift.api.service.thrift.gen.FeNews;
import com.library.widget.quickadpter.QuickViewHolder;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import util.ListUtil;
import util.NetworkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import manager.AdShowRecorder;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import stack.ActivityStackUtil;
import app.upload.PlayerManager;

public class HeadlineTabItemFragment extends TabItemFragment implements ChannelNewsView, NewsTabItemFragment.ChannelChangeListener {


    private ChannelNewsPresenter newsPresenter;
    private LinearLayout headerLayout;
    private View headerSpaceView;
    private View carouselView;
    private XBanner banner;
    /**
     * Banner list from the latest onBannersLoaded. It is the base that carousel ads are merged
     * into, and it is cleared once that merge is done.
     */
    private List<BannerNews> bannerNews;
    /**
     * Merged carousel list from the last "_carousel" ad response. renderExpressAd inserts the
     * rendered third-party ad into a copy of it and then clears it.
     */
    private List pendingAds;
    /**
     * The one express ad held at a time. It is destroyed before a newly loaded one replaces it,
     * and again in onDestroyView.
     */
    private TTNativeExpressAd expressAd;
    private TTAdNative adNative;
    /**
     * Bus observables are kept in fields so that onDestroy can unregister them under the same keys
     * used to register them.
     */
    private Observable<Boolean> picModelEvent;
    private Observable<Boolean> headVisibleEvent;
    private Observable<String> clickOtherTabEvent;
    private Observable<Boolean> reloadNewsEvent;
    /**
     * Height estimate for the carousel, 57% of the screen width. The scroll listener uses it to
     * decide whether the carousel counts as on screen.
     */
    private int bannerHeight;
    /**
     * Pixel offset made of 74dp plus the status bar height. It is subtracted from bannerHeight to
     * get the scroll-off limit.
     */
    private float scrollThreshold;
    /**
     * The list last handed to initBanner. The scroll listener reads it to find a carousel that
     * holds a single ad.
     */
    private List bannerAds;
    /**
     * True while the scroll listener sees the carousel as on screen. Carousel ad page-select
     * tracking is sent only while it is true.
     */
    private boolean adExposed;
    /**
     * Channel id from the last onChannelSelected. It stays 0 until that call, and head-visibility
     * events are ignored unless it equals this tab's channel.
     */
    private int currentChannelId;
    /**
     * Snapshot of adapter items taken in onResume after a reload event. applyInterestTag changes
     * the view type only for items in this list.
     */
    private List interestItems;
    /**
     * Mirrors the "show_Interest_label_switch" preference, which defaults to true. It is read
     * again when a reload_new_news event arrives.
     */
    private boolean showInterestLabel = true;
    /**
     * Set by the reload_new_news subscription and consumed once in onResume, which then re-tags
     * the items and refreshes.
     */
    private boolean needRefreshOnResume = false;

    public HeadlineTabItemFragment() {
        super();
        // Registering here means reloadNewsEvent exists before setUserVisibleHint subscribes to
        // it, and that call can come before any view is built.
        reloadNewsEvent = bus.RxBus.getInstance().register("reload_new_news", Boolean.class);
    }

    /**
     * Adds a thin horizontal divider between list rows. Its colour is cursor_splite, and its
     * thickness is 0.1 of the display density, truncated to an int.
     */
    private void addItemDivider() {
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .color(ContextCompat.getColor(activityRef.get(), R.color.cursor_splite))
                        .size((int) (activityRef.get().getResources().getDisplayMetrics().density * 0.1f))
                        .build());
    }

    /**
     * Attaches the shared header container to the list. Any previous header and parent are removed
     * first, because an Android View can have only one parent and re-adding an attached view
     * throws. The placeholder view is added only once, at index 0; a carousel added later also
     * goes to index 0 and so sits above it.
     */
    private void addHeaderViews() {
        if (headerLayout == null) {
            headerLayout = (LinearLayout) View.inflate(getContext(), R.layout.header_container, null);
        }
        RecyclerViewUtils.removeHeaderView(recyclerView);
        if ((ViewGroup) headerLayout.getParent() != null) {
            ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
        }
        RecyclerViewUtils.setHeaderView(recyclerView, headerLayout);
        if (headerSpaceView == null) {
            headerSpaceView = View.inflate(getContext(), R.layout.head_placeholder, null);
            headerLayout.addView(headerSpaceView, 0);
        }
    }

    /**
     * Only installs the render listener; the caller must call render() after it. On render success
     * the SDK view is wrapped in a LogoAdView and stored on the ad. With no banner yet, the ad
     * becomes the only carousel item. Otherwise it goes into a copy of pendingAds at
     * inside_position - 1 when that position is between 1 and the list size, and is appended
     * otherwise. For example, with 3 pending items, position 2 gives index 1 and position 5
     * appends it.
     */
    private void renderExpressAd(final CommonAD commonAd) {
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
                    View adView = expressAd.getExpressAdView();
                    LogoAdView logoAdView = new LogoAdView(getActivity(), adView, commonAd.getIs_promote());
                    commonAd.setView(logoAdView);
                    if (banner == null) {
                        List ads = new ArrayList();
                        ads.add(commonAd);
                        updateCarousel(ads);
                    } else {
                        List ads = new ArrayList();
                        if (pendingAds.size() > 0) {
                            ads.addAll(pendingAds);
                        }
                        int position = commonAd.getInside_position();
                        int maxIndexOfList = ads.size();
                        if (position > 0 && position <= maxIndexOfList) {
                            ads.add(position - 1, commonAd);
                        } else {
                            ads.add(commonAd);
                        }
                        updateCarousel(ads);
                        // Clearing pendingAds keeps a later render from merging into the same list
                        // a second time.
                        pendingAds.clear();
                    }
                }
            });
        }
    }

    /**
     * Changes the News tag list in place and returns the same item. With labels on, every "兴趣" tag
     * is renamed "猜你喜欢", so ["兴趣","财经"] becomes ["猜你喜欢","财经"]. Items also present in interestItems
     * that carry either tag get their view type reset: with labels on, 0 when img_flag is "0" and
     * 1 otherwise; with labels off, 9, which getItemType maps to item_temp_headline.
     */
    private ItemContent<News> applyInterestTag(ItemContent<News> item) {
        News news = item.mContent;
        if (showInterestLabel) {
            //有用户选的标签，一律显示"猜你喜欢"
            if ((news.getTag_name() != null && !news.getTag_name().isEmpty()) && news.getTag_name().contains("兴趣")) {
                for (int i = 0; i < news.getTag_name().size(); i++) {
                    if (news.getTag_name().get(i).equals("兴趣")) {
                        news.getTag_name().set(i, "猜你喜欢");
                    }
                }
            }
            // interestItems stays null until onResume fills it after a reload event. Until then
            // only the tag renaming applies, and the caller's view type is kept.
            if (interestItems != null && interestItems.contains(item)) {
                if (news.getTag_name() != null && !news.getTag_name().isEmpty()
                        && (news.getTag_name().contains("兴趣") || news.getTag_name().contains("猜你喜欢"))) {
                    if (news.getImg_flag().equals("0")) {
                        item.mViewType = 0;
                    } else {
                        item.mViewType = 1;
                    }
                }
            }
        } else {
            if (interestItems != null && interestItems.contains(item)) {
                if (news.getTag_name() != null && !news.getTag_name().isEmpty()
                        && (news.getTag_name().contains("兴趣") || news.getTag_name().contains("猜你喜欢"))) {
                    item.mViewType = 9;
                }
            }
        }

        return item;
    }

    /**
     * Reloads banners, and loads news using the current time rather than lastRefreshTime. It then
     * tracks the empty-page retry click together with the channel name and id.
     */
    @Override
    public void retry() {
        super.retry();
        newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());
        newsPresenter.loadRecommendNews(tabItem.getmNewsChannel().getId(), System.currentTimeMillis());
        trackEvent("pg_news", "click", "click_empty_retry", JsonUtil.getJsonStr("channelName",
                tabItem.getmNewsChannel().getName(),
                "channelid", tabItem.getmNewsChannel().getId()));
    }

    /**
     * Opens the target chosen by obj_type: 1 opens news detail, 2 a topic, 3 the FeMorning detail,
     * 4 a short video and 5 a WebView. Any other type opens nothing but is still tracked. For type
     * 5, the title, live_url and content are passed on, and the share image only when it is
     * non-empty.
     */
    private void onBannerItemClick(BannerNews item) {
        Bundle bundle = new Bundle();
        switch (item.getObj_type()) {
            case 1://咨询
                bundle.putLong("newsId", item.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(NewsDetailActivity.class, bundle);
                break;
            case 2://专题
                bundle.putLong("topicId", item.getObj_id());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            case 3:
                bundle.putLong("newsId", item.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
                break;
            case 4://播放短视频
                openShortVideo(item);
                break;
            case 5://h5页面
                bundle.putString("titleText", item.getTitle());
                bundle.putString("webUrl", item.getLive_url());
                bundle.putString("web_desc", item.getContent());
                if (!TextUtils.isEmpty(item.getShare_img_url())) {
                    bundle.putString("webShare", item.getShare_img_url());
                }
                activityRef.get().GOTO(WebViewActivity.class, bundle);
                break;
            default:
                break;
        }
        // isMorning is true only for obj_type 3, the case that opens FeMorningNewsDetailActivity3.
        trackEvent("pg_news", "click", "click_top_carousel", JsonUtil.getJsonStr("channelName",
                tabItem.getmNewsChannel().getName(),
                "channelid", tabItem.getmNewsChannel().getId(), "newsid", item.getObj_id(),
                "news_skip", item.getObj_type(), "isMorning", item.getObj_type() == 3 ? true : false));

    }

    /**
     * A skip of 0 opens the article, in FeMorningNewsDetailActivity3 when is_femorning is set and
     * in NewsDetailActivity otherwise. A skip of 1 passes the news id as topicId to TopicActivity.
     * Any other skip opens nothing, and the click is still tracked.
     */
    private void onNewsItemClick(News news) {
        Bundle bundle = new Bundle();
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
            case 1://专题
                bundle.putLong("topicId", news.getId());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            default:
                break;
        }
        trackEvent("pg_tabitem", "click", "click_news_308", JsonUtil.getJsonStr(
                new String[]{"channelName", "channelid", "newsid", "news_skip", "isMorning", "platform", "position"},
                new Object[]{tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(), news.getId(),
                        news.getSkip(), news.isIs_femorning(), "android", "list"}));
    }

    /**
     * Builds a Video from the banner's fields and starts TikTok2Activity at position 0 with
     * video_channel_id -1 and a fixed "from" label. After the launch, the shared PlayerManager is
     * paused if it is playing, so two players do not sound at once.
     */
    private void openShortVideo(BannerNews data) {
        Video video = new Video();
        video.setId((int) data.getObj_id());
        video.setUrl(data.getUrl());
        video.setWidth(data.getWidth());
        video.setHeight(data.getHeight());
        video.setTitle(data.getTitle());
        video.setOrigin(data.getOrigin());
        video.setImg_thum_url(data.getThumbnail());

        Intent it = new Intent(getActivity(), TikTok2Activity.class);
        it.putExtra("video", video);
        it.putExtra("from", "头条_推荐轮播");
        it.putExtra("video_channel_id", -1);
        it.putExtra("position", 0);
        startActivity(it);
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }
    }

    /**
     * Stops the pull-refresh spinner. A non-empty list inflates the carousel once, places it at
     * header index 0 and hands the data to initBanner. An empty or null list removes the carousel
     * and sets carouselView to null so the next call inflates it again. The banner field is not
     * reset here.
     */
    private void updateCarousel(List ads) {
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(ads)) {
            showLoadingState();
            if (carouselView == null) {
                carouselView = View.inflate(getContext(), R.layout.frameview_banner, null);
                headerLayout.addView(carouselView, 0);
            }
            initBanner(ads);
        } else {
            if (carouselView != null) {
                headerLayout.removeView(carouselView);
                carouselView = null;
            }
        }
    }

    /**
     * bannerList is the same list that initBanner passes to setBannerData, so index i from XBanner
     * points into it. Clicks are logged to Umeng. Banner news are routed to onBannerItemClick, and
     * own ads send their click URL, log AD_CALLBACK, record the click and open through GOTOAD.
     * Third-party ads (third_advertising == 1) are skipped in both listeners.
     */
    private void setBannerListeners(final List bannerList) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object o, View view, int i) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("channel_id", tabItem.getmNewsChannel().getId());
                map.put("position", "" + i);
                MobclickAgent.onEventObject(getActivity(), "channel_carousel_click", map);
                if (bannerList.get(i) instanceof BannerNews) {
                    BannerNews banner1 = (BannerNews) bannerList.get(i);
                    onBannerItemClick(banner1);
                } else if (bannerList.get(i) instanceof CommonAD) {
                    CommonAD ad = (CommonAD) bannerList.get(i);
                    if (ad.getThird_advertising() == 1) {
                        return;
                    }
                    if (!TextUtils.isEmpty(ad.getClickUrl())) {
                        newsPresenter.sendEvent(ad.getClickUrl());
                    }
                    map.put("type", "click");
                    map.put("activityID", "" + ad.getActivity_id());
                    map.put("adID", "" + ad.getId());
                    MobclickAgent.onEventObject(getActivity(), "AD_CALLBACK", map);
                    YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, ad.getUrl(), getContext(), "tuijian_lunbo");

                    activityRef.get().GOTOAD(ad);
                    //轮播图广告
                    trackEvent("pg_tabitem", "click", "clickAD_top_carousel", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(),
                            "channelid", tabItem.getmNewsChannel().getId(), "id", ad.getId(), "activity_id", ad.getActivity_id(),
                            "actionType", ad.getInteraction() == null ? "" : ad.getInteraction().getType(),
                            "type", ad.getType(), "toUrl", ad.getUrl()));

                }
            }
        });
        //设置轮播适配器
        banner.loadImage(new BannerAdapter(getActivity()));
        //配合配置页面切换监听
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

                // Page changes can still fire after the host activity has left the foreground;
                // they are ignored then, so no show events are sent.
                if (!ActivityStackUtil.isActive(getActivity())) {
                    return;
                }
                if (bannerList.get(i) instanceof CommonAD) {
                    CommonAD ad = (CommonAD) bannerList.get(i);
                    if (ad.getThird_advertising() == 1) {
                        return;
                    }
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", "show");
                    map.put("activityID", "" + ad.getActivity_id());
                    map.put("adID", "" + ad.getId());
                    MobclickAgent.onEventObject(getActivity(), "AD_CALLBACK", map);
                    if (!TextUtils.isEmpty(ad.getImpressionUrl())) {
                        newsPresenter.sendEvent(ad.getImpressionUrl());
                    }
                    // Page-select tracking is sent only while the scroll listener counts the
                    // carousel as on screen. The Umeng show event and impression URL above are
                    // sent either way.
                    if (adExposed) {
                        trackEvent("pg_tabitem", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId(), "id", ad.getId(),
                                "activity_id", ad.getActivity_id(), "actionType", ad.getInteraction() == null ? "" : ad.getInteraction().getType(), "imgUrl", ad.getImg(), "videoUrl", ad.getVideo_url()));

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

    }

    /**
     * onRefresh(false) requests banners and news without the newData tracking. The bottom ad is
     * requested only when the app open count is above 1, with key channelId + "_bottom" (for
     * example "5_bottom"). onAdDataLoaded sends any key without "_carousel" down the bottom-ad
     * path.
     */
    private void requestInitialData() {
        this.onRefresh(false);
        if (SharepreferenceUtils.builder(getActivity()).getAppOpenCount() > 1) {
            newsPresenter.loadAdvert(tabItem.getmNewsChannel().getId() + "_bottom");
        }
    }

    /**
     * All three subscriptions deliver on the main thread because they touch views. onDestroy
     * unregisters them using the same keys.
     */
    private void subscribeEvents() {
        headVisibleEvent = bus.RxBus.getInstance().register("head_visible_change", Boolean.class);
        headVisibleEvent.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(final Boolean visibleChange) {
                // Only the tab whose channel is currently selected reacts to head-visibility
                // changes. The others leave their carousels as they are.
                if (currentChannelId != tabItem.getmNewsChannel().getId()) {
                    return;
                }
                // visibleChange false calls banner.startAutoPlay() and true calls banner.stopAutoPlay().
                if (!visibleChange) {
                    if (banner != null) {
                        banner.startAutoPlay();
                    }

                } else {
                    if (banner != null) {
                        banner.stopAutoPlay();
                    }

                }
            }
        });

        clickOtherTabEvent = bus.RxBus.getInstance().register("click_other_tab", String.class);
        clickOtherTabEvent.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String msg) {
                // A "headline" message resumes autoplay and reloads the banners. Any other message
                // stops autoplay and may mute the bottom ad video. msg must be non-null here.
                if (msg.equals("headline")) {
                    if (banner != null) {
                        banner.startAutoPlay();
                    }
                    newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());
                } else {
                    if (banner != null) {
                        banner.stopAutoPlay();
                    }

                    if (null != videoView && null != soundButton) {
                        // Mutes only when the mute control is shown and audio is on. The
                        // audioEnabled flag is flipped to match.
                        if (soundButton.getVisibility() == View.VISIBLE && !audioEnabled) {

                            videoView.closeAudio();
                            soundIcon.setImageResource(R.drawable.btn_sound_off);
                            audioEnabled = !audioEnabled;
                        }
                    }
                }
            }
        });

        picModelEvent = bus.RxBus.getInstance().register("pic_model_changed", Boolean.class);
        picModelEvent.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean picModelChanged) {
                // A picture-mode change rebinds every row so that image loading follows the new
                // setting.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads stored news for this channel from pageState.startIndex(). The presenter answers
     * through the news callbacks.
     */
    private void loadCachedNews() {
        newsPresenter.loadCachedNews(tabItem.getmNewsChannel().getId(), pageState.startIndex());
    }

    /**
     * Creates the TTAdNative on first use and requests a single express ad. The accepted width is
     * the screen width in dp minus 24, so a 360dp screen gives 336, and the height is 0. Load
     * errors are ignored. On success the first ad replaces any earlier one, the listener is
     * attached, and only then is render() called.
     */
    private void loadExpressAd(final CommonAD commonAd, String adId) {
        if (adNative == null) {
            adNative = AdManagerHolder.get().createAdNative(getActivity());
        }
        float width = UIUtils.getScreenWidthDp(getActivity()) - 24;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)//广告位id
                .setExpressViewAcceptedSize(width, 0)
                .build();
        // If no TTAdNative is available, the request is skipped and the carousel keeps its current
        // content.
        if (adNative == null) {
            return;
        }
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                if (expressAd != null) {
                    expressAd.destroy();
                }
                expressAd = ads.get(0);
                renderExpressAd(commonAd);
                expressAd.render();

            }
        });
    }

    /**
     * Stores data in bannerAds for the scroll listener and sets the banner height to 0.4 of the
     * screen width minus 24dp. For example, a 1080px screen at density 3 gives (1080 - 72) * 0.4 =
     * 403px. Autoplay and page dots are on only when there is more than one item. Listeners are
     * set before the data. Lists of fewer than 4 items use xbanner_item2, and longer lists use
     * xbanner_item.
     */
    private void initBanner(List data) {
        bannerAds = data;
        banner = (XBanner) carouselView.findViewById(R.id.xb_view);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        int itemHeight = (int) ((getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24)) * 0.4);
        params.height = itemHeight;
        banner.setLayoutParams(params);
        banner.setAutoPlayAble(data.size() > 1);
        banner.setPointsIsVisible(data.size() > 1);

        setBannerListeners(data);
        if (data.size() < 4) {
            banner.setBannerData(R.layout.xbanner_item2, data);
        } else {
            banner.setBannerData(R.layout.xbanner_item, data);
        }
    }

    /**
     * Handles a pull-to-refresh result. lastRefreshTime is set even when the result is empty. The
     * next onRefresh sends it as the request time, and initViews4 and setUserVisibleHint treat a
     * non-zero value as "already loaded".
     */
    private void handleRefreshNews(final List<News> newses) {
        refreshView.stopRefresh();
        lastRefreshTime = System.currentTimeMillis();
        if (!ListUtil.isEmpty(newses)) {
            pageState.loadedCount += newses.size();
            showLoadingState();
            String msg = String.format(getString(R.string.msg_news_refresh_success_format), newses.size());
            showTip(msg);
            final List<ItemContent<News>> newsItems = new ArrayList<>();
            // Observable.from with no scheduler emits on the calling thread, so subscribe() fills
            // newsItems before addAllToFirst runs. The list is filled by a side effect in map. The
            // subscription is handed to add(...).
            add(Observable.from(newses).map(new Func1<News, ItemContent<News>>() {
                @Override
                public ItemContent<News> call(News news) {
                    ItemContent<News> itemContent = new ItemContent<>();
                    itemContent.mContent = news;
                    if (news.getImg_flag().equals("0")) {
                        itemContent.mViewType = 0;
                    } else {
                        itemContent.mViewType = 1;
                    }
                    newsItems.add(applyInterestTag(itemContent));
                    return itemContent;
                }
            }).subscribe());
            // The fresh items are cached for the channel and then put at the top of the adapter,
            // above older items.
            newsPresenter.cacheNewsList(tabItem.getmNewsChannel().getId(), newses);
            adapter.addAllToFirst(newsItems);
        } else {
            String msg = String.format(getString(R.string.msg_news_refresh_success));
            showTip(msg);
            // On an empty refresh, the loading state is hidden only when there are no rows, no
            // carousel and the channel id is not 1.
            if (adapter.getItemCount() <= 0 && carouselView == null && tabItem.getmNewsChannel().getId() != 1) {
                hideLoadingState();
            }
        }
    }

    /**
     * Binds a plain or image news row. Time is shown relative to now from pub_time, and the title
     * is greyed when NewsTrackHelperNew has the id saved as read. The interest badge shows the
     * first tag, and only while labels are on and that tag is "猜你喜欢" or "兴趣". The close strip is
     * hidden on every bind because holders are recycled.
     */
    protected void renderNewsItem(QuickViewHolder helper, final ItemContent<News> content, int viewType) {
        final News news = content.mContent;
        if (viewType == 1) {
            if (!TextUtils.isEmpty(news.getImages())) {
                ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.iv_cover), news.getImages());
            } else {
                ImageLoadHelper.load(getContext(), helper.getImageView(R.id.iv_cover), R.drawable.common_placeholder_16_9);
            }
        }
        helper.getTextView(R.id.tv_time).setText(DateUtil.compareDate(new Date(), new Date(news.getPub_time())));
        TextView originView = helper.getTextView(R.id.originView);
        String origin = news.getOrigin();
        if (TextUtils.isEmpty(origin)) {
            originView.setVisibility(View.GONE);
        } else {
            originView.setVisibility(View.VISIBLE);
            // Sources longer than 9 characters are cut to the first 7 plus "...", so a
            // 12-character source shows as 7 + "...". Sources of 9 characters or fewer are shown
            // whole.
            if (origin.length() > 9) {
                 originView.setText(origin.substring(0, 7) + "...");
            }else{
                originView.setText(origin);
            }
        }
        SelectableTextView titleView = (SelectableTextView) helper.getView(com.bytedance.sdk.open.aweme.R.id.tv_content);
        titleView.setText(news.getTitle());
        if (NewsTrackHelperNew.getInstance().hasSaved(news.getId())) {
            titleView.setTextColor(getResources().getColor(R.color.brow_color_9));
        } else {
            titleView.setTextColor(getResources().getColor(R.color.brow_color_6));
        }
        View closeLayout = helper.getView(R.id.ll_tip_action);
        closeLayout.setVisibility(View.GONE);
        helper.getView(R.id.tv_play_icon).setVisibility(!TextUtils.isEmpty(news.getAudioUrl()) ? View.VISIBLE : View.GONE);
        final List tagList = news.getTag_name();
        if (!ListUtil.isEmpty(tagList)) {
            helper.setText(R.id.iv_interest_flag, (String) tagList.get(0));
            if (showInterestLabel && (tagList.get(0).equals("猜你喜欢") || tagList.get(0).equals("兴趣"))) {
                helper.setVisible(R.id.iv_interest_flag, true);
            } else {
                helper.setVisible(R.id.iv_interest_flag, false);
            }
        } else {
            helper.setVisible(R.id.iv_interest_flag, false);
        }

        helper.getView(R.id.iv_open_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu button toggles the close strip, using a rotation and a slide animation
                // each way.
                if (closeLayout.getVisibility() == View.VISIBLE) {
                    helper.getView(R.id.iv_open_menu).startAnimation(android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.rotate_180));
                    closeLayout.startAnimation(android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.slide_exit_top));
                    closeLayout.setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.iv_open_menu).startAnimation(android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.rotate_0));
                    closeLayout.startAnimation(android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.slide_entry_top));
                    closeLayout.setVisibility(View.VISIBLE);
                }
                trackEvent("pg_news", "click", "click_news_close", JsonUtil.getJsonStr(
                        "channelName", tabItem.getmNewsChannel().getName()
                        , "channelid", tabItem.getmNewsChannel().getId()
                        , "newsid", tabItem.getmNewsChannel().getId()));
            }
        });

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes this item from the channel cache through the presenter. The list row
                // itself is removed when the presenter calls removeNews.
                newsPresenter.removeCachedNews(tabItem.getmNewsChannel().getId(), content);
                trackEvent("pg_news", "click", "click_news_uninterest", JsonUtil.getJsonStr(
                        "channelName", tabItem.getmNewsChannel().getName()
                        , "channelid", tabItem.getmNewsChannel().getId()
                        , "newsid", tabItem.getmNewsChannel().getId()));
            }
        });
    }

    /**
     * Binds a popular-news row. It sets the title, the first image when the list is non-empty, and
     * the tag text, which is hidden when empty. The title colour is set to black.
     */
    protected void renderFeNewsItem(QuickViewHolder helper, ItemContent<FeNews> content) {
        final FeNews news = content.mContent;
        SelectableTextView titleView = (SelectableTextView) helper.getView(com.bytedance.sdk.open.aweme.R.id.tv_content);
        titleView.setText(news.title);
        if (!ListUtil.isEmpty(news.getImages())) {
            ImageLoadHelper.load(getContext(), helper.getImageView(R.id.img_recommend), news.getImages().get(0));
        }
        if (TextUtils.isEmpty(news.tag_value)) {
            helper.getTextView(R.id.tv_femorning_tag).setVisibility(View.GONE);
        } else {
            helper.getTextView(R.id.tv_femorning_tag).setVisibility(View.VISIBLE);
            helper.getTextView(R.id.tv_femorning_tag).setText(news.tag_value);
        }
        helper.getTextView(com.bytedance.sdk.open.aweme.R.id.tv_content).setTextColor(ContextCompat.getColor(getContext(), com.kwad.sdk.R.color.black));
    }

    /**
     * Types 0 and 1 are bound by renderNewsItem and type 5 by renderFeNewsItem. Any other type,
     * such as 9, is not bound here.
     */
    @Override
    protected void convertItem(QuickViewHolder helper, ItemContent data) {
        switch (data.mViewType) {
            case 0: //文本
            case 1://有图
                renderNewsItem(helper, data, data.mViewType);
                break;
            case 5://popular news render
                renderFeNewsItem(helper, data);
                break;
        }
    }

    /**
     * Maps a view type to its row layout. Types not listed fall back to item_headline.
     */
    @Override
    protected int getItemType(int type) {
        int layoutId = R.layout.item_headline;
        switch (type) {
            case 0://文本
                layoutId = R.layout.item_headline_small_common;
                break;
            case 1://有图
                layoutId = R.layout.item_headline;
                break;
            case 5://popular_news
                layoutId = R.layout.item_femorning;
                break;
            case 9://插运营卡片
                layoutId = R.layout.item_temp_headline;
                break;
        }
        return layoutId;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    /**
     * Returns at once when canRefresh() reports true. Otherwise it stops carousel autoplay and
     * requests banners and news. News is requested from lastRefreshTime, which is 0 before the
     * first refresh. isCache only controls the newData tracking event.
     */
    @Override
    public void onRefresh(boolean isCache) {
        if (this.canRefresh()) {
            return;
        }
        if (banner!=null) {
            banner.stopAutoPlay();
        }

        newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());
        newsPresenter.loadRecommendNews(tabItem.getmNewsChannel().getId(), lastRefreshTime);
        if (isCache) {
            trackEvent("pg_news", "requestNewData", "newData_news", JsonUtil.getJsonStr(
                    "channelName", tabItem.getmNewsChannel().getName()
                    , "channelid", tabItem.getmNewsChannel().getId()));
        }

    }

    /**
     * The parent fragment must be a HeadlineFragment, matching the listener added in initViews4.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑Fragment销毁事件
        HeadlineFragment headlineFragment = (HeadlineFragment) getParentFragment();
        headlineFragment.removeChannelChangeListener(this);
        //解绑FeHeadline中统一事件
        bus.RxBus.getInstance().unregister("head_visible_change", headVisibleEvent);
        bus.RxBus.getInstance().unregister("pic_model_changed", picModelEvent);
        bus.RxBus.getInstance().unregister("click_other_tab", clickOtherTabEvent);
        bus.RxBus.getInstance().unregister("reload_new_news", reloadNewsEvent);
    }

    /**
     * Frees the SDK express ad together with the view; expressAd itself is not set to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    protected void openUrl(String url) {
        newsPresenter.sendEvent(url);
    }

    @Override
    protected void reportAdError(int type, String feedbackId, String channelNum) {
        newsPresenter.reportVideoAdError(type, feedbackId, channelNum);
    }

    /**
     * Row views carry their ItemContent under the R.string.s_obj_00e1 tag, and its content is cast
     * to News. After the detail screen opens, the id is saved as read and the title is greyed at
     * once, so the row needs no rebind.
     */
    @Override
    protected void onItemClick4(View view, int position) {
        super.onItemClick4(view, position);
        HashMap<String, Object> map = new HashMap<>();
        map.put("channel_id", "" + tabItem.getmNewsChannel().getId());
        MobclickAgent.onEventObject(getActivity(), "channel_item_click", map);
        Object tag = view.getTag(R.string.s_obj_00e1);
        if (tag != null && tag instanceof ItemContent) {
            ItemContent itemContent = (ItemContent) tag;
            News news = (News) itemContent.mContent;
            onNewsItemClick(news);
            NewsTrackHelperNew.getInstance().save(news.getId());
            TextView titleView = (TextView) view.findViewById(com.bytedance.sdk.open.aweme.R.id.tv_content);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.brow_color_9));

        }
    }

    /**
     * The order matters. The presenter must exist before subscribeEvents and the news loads.
     * initRecyclerView must run before the divider and header are added. The header must exist
     * before any carousel is inserted into it. The first network request runs here only when the
     * tab is visible and lastRefreshTime is still 0.
     */
    @Override
    protected void initViews4() {
        super.initViews4();
        HeadlineFragment headlineFragment = (HeadlineFragment) getParentFragment();
        headlineFragment.addChannelChangeListener(this);
        showInterestLabel = SharepreferenceUtils.builder(getActivity()).getBoolean("show_Interest_label_switch", true);
        channelId = tabItem.getmNewsChannel().getId() + "";
        bannerNews = new ArrayList<>();
        pendingAds = new ArrayList<>();
        newsPresenter = new ChannelNewsPresenter(this, "pg_news");
        subscribeEvents();
        initRecyclerView();
        addItemDivider();
        addHeaderViews();
        loadCachedNews();
        if (this.getUserVisibleHint()) {
            if (lastRefreshTime == 0) {
                requestInitialData();
            }
        }
        bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels * 0.57f);
        scrollThreshold = (DeviceInfoUtil.dp2px(getActivity(), 74) + DeviceInfoUtil.getStatusBarHeight(getActivity()));
        // The carousel counts as on screen while the header is the first visible item and the
        // carousel's top y is above -(bannerHeight - scrollThreshold). For example, width 1080,
        // density 3 and a 72px status bar give 615 - (222 + 72) = 321, so it stays on screen while
        // its top is above -321.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if (carouselView != null) {
                    int[] locations = new int[2];
                    carouselView.getLocationInWindow(locations);
                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0
                            && locations[1] > -(bannerHeight - scrollThreshold)) {
                        // A carousel holding a single own ad never changes page, so its show event
                        // is tracked here, once each time the carousel comes back on screen.
                        if (!adExposed) {
                            if (!ListUtil.isEmpty(bannerAds) && bannerAds.size() == 1 &&
                                    bannerAds.get(0) instanceof CommonAD) {
                                CommonAD ad = (CommonAD) bannerAds.get(0);
                                if (ad.getThird_advertising() == 1) {
                                    // For a single third-party ad this returns before adExposed is
                                    // updated.
                                    return;
                                }
                                //轮播图广告
                                trackEvent("pg_tabitem", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId(), "id", ad.getId(),
                                        "activity_id", ad.getActivity_id(), "actionType", ad.getInteraction() == null ? "" : ad.getInteraction().getType(), "imgUrl", ad.getImg(), "videoUrl", ad.getVideo_url()));
                            }
                        }
                        adExposed = true;
                    } else {
                        adExposed = false;
                    }
                }
            }
        });
    }


    /**
     * Refresh results go to handleRefreshNews. Other calls show the retry page when there are no
     * rows and no carousel, and stop the refresh spinner.
     */
    @Override
    public void onNewsLoaded(boolean isRefresh, List<News> newses, String msg) {
        if (isRefresh) {
            handleRefreshNews(newses);

        } else {
            if (adapter.getItemCount() <= 0 && carouselView == null) {
                showRetryState();
            }
            refreshView.stopRefresh();
        }
    }

    /**
     * Empties bannerNews before asking for carousel ads, so the merged carousel that follows holds
     * ads only.
     */
    @Override
    public void refreshBanners() {
        bannerNews.clear();
        newsPresenter.loadAdvert(tabItem.getmNewsChannel().getId() + "_carousel");
    }

    /**
     * Shows the banners on their own first; an empty list removes the carousel. It then asks for
     * "_carousel" ads, which onAdDataLoaded merges into bannerNews.
     */
    @Override
    public void onBannersLoaded(List<BannerNews> data) {
        bannerNews.clear();
        if (!ListUtil.isEmpty(data)) {
            bannerNews.addAll(data);
        }
        updateCarousel(data);
        newsPresenter.loadAdvert(tabItem.getmNewsChannel().getId() + "_carousel");
    }

    /**
     * On the carousel path, the ads are sorted and any with inside_position 0 are skipped.
     * Third-party ads are set aside, and the others are inserted at position - 1, or appended when
     * past the end. For example, banners [A,B,C] with ads at positions 1 and 5 become
     * [ad1,A,B,C,ad5]. Each insert shifts later indexes, so the sort order affects where each ad
     * lands.
     */
    @Override
    public void onAdDataLoaded(String position, ADData ad) {
        if (ad == null || ListUtil.isEmpty(ad.getShow())) {
            return;
        }
        if (position.contains("_carousel")) {
            pendingAds.clear();
            List ads = ad.getShow();
            List carouselItems = new ArrayList();
            //用于广告渲染,只含有第三方广告
            List expressAds = new ArrayList();
            carouselItems.addAll(bannerNews);
            Collections.sort(ads);
            for (int i = 0; i < ads.size(); i++) {
                CommonAD commonAd = (CommonAD) ads.get(i);
                int position1 = commonAd.getInside_position();
                if (position1 == 0) {
                    continue;
                }
                if (commonAd.getThird_advertising() == 1) {
                    expressAds.add(commonAd);
                } else {
                    if (position1 <= carouselItems.size()) {
                        carouselItems.add(position1 - 1, commonAd);
                    } else {
                        carouselItems.add(commonAd);
                    }
                }
            }
            // The carousel is rebuilt only when at least one own ad was inserted. Otherwise the
            // banners already shown stay as they are.
            if (carouselItems.size() > bannerNews.size()) {
                updateCarousel(carouselItems);
            }
            pendingAds.addAll(carouselItems);
            // Only the first third-party ad is loaded; renderExpressAd merges it into pendingAds
            // once it has rendered.
            if (expressAds.size() > 0) {
                //只获取列表的一个第三方广告
                CommonAD commonAd = (CommonAD) expressAds.get(0);
                loadExpressAd(commonAd, "YOUR_AD_CODE_ID");
            }

            // bannerNews is cleared after the merge, so a later ad response with no new banners
            // merges into an empty base.
            bannerNews.clear();
        } else {
            // The bottom ad is shown at most once per channel while AdShowRecorder holds the shown
            // flag. The views are looked up first, then the first ad in the list is shown and the
            // flag is set.
            Boolean hasShow = AdShowRecorder.getInstance().isShown(tabItem.getmNewsChannel().getId());
            if (null == hasShow || !hasShow) {
                //消费广告
                this.cacheAdImages(ad);
                adLayout = (RelativeLayout) findViewById2(R.id.ad_rl);
                adImage = (ImageView) findViewById2(R.id.ad_close);
                videoView = (FixedTextureVideoView) findViewById2(R.id.ad_videoview);
                soundButton = (FrameLayout) findViewById2(R.id.ad_video_mute);
                closeButton = (FrameLayout) findViewById2(R.id.mute_area);
                soundIcon = (ImageView) findViewById2(R.id.ad_voice);
                countdownText = (TextView) findViewById2(R.id.ad_flag);

                showAd(ad.getShow().get(0));

                AdShowRecorder.getInstance().setShown(tabItem.getmNewsChannel().getId(), true);
            }
        }
    }

    /**
     * Switches the list footer to the network-error state, with a retry listener attached.
     */
    @Override
    public void showNetworkError() {
        RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.NetWorkError, retryClickListener);
    }

    @Override
    public void onNewsRefreshed(List<News> newses, int requestPage) {

    }

    @Override
    public void removeNews(ItemContent<News> news) {
        adapter.remove(news);
    }

    @Override
    public void onNewsLoadStarted() {

    }

    /**
     * Stores the page number, resets the footer and ends the load-more spinner. Non-empty results
     * are wrapped with the same view-type and interest rules as a refresh, then appended at the
     * bottom.
     */
    @Override
    public void onLoadMoreNews(List<News> newses, int requestPage) {
        pageState.currentPage = requestPage;
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        refreshView.stopLoadMore(true);
        if (!ListUtil.isEmpty(newses)) {
            pageState.loadedCount += newses.size();
            showLoadingState();
            List<ItemContent<News>> newsItems = new ArrayList<>();
            for (News news : newses) {
                ItemContent<News> content = new ItemContent<>();
                if (news.getImg_flag().equals("0")) {
                    //加载无图样式
                    content.mViewType = 0;
                } else {
                    content.mViewType = 1;
                }
                content.mContent = news;
                newsItems.add(applyInterestTag(content));
            }
            adapter.addAll(newsItems);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may run before the view is built, so it waits until tabItem and refreshView
        // exist.
        if (lastRefreshTime == 0) {
            if (tabItem != null && refreshView != null) {
                requestInitialData();
            }
        }
        // While visible, the carousel autoplays and the tab listens for reload_new_news. That
        // event re-reads the label preference and marks a refresh for onResume.
        if (isVisibleToUser) {
            if (banner != null) {
                banner.startAutoPlay();
            }

            reloadNewsEvent.observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            showInterestLabel = SharepreferenceUtils.builder(getActivity()).getBoolean("show_Interest_label_switch", true);
                            needRefreshOnResume = true;
                        }
                    });
        } else {
            if (banner != null) {
                banner.stopAutoPlay();
            }

        }
    }

    public void onPageSelectedIndex(int i) {

    }

    @Override
    public void onPositionChanged(int position) {
    }

    /**
     * Records the selected channel. Switching away from this tab may mute its bottom ad video,
     * using the same check as onPause. Selecting this tab reloads its banners.
     */
    @Override
    public void onChannelSelected(int id) {
        currentChannelId = id;
        if (id != tabItem.getmNewsChannel().getId()) {
            if (null != videoView && null != soundButton) {
                if (soundButton.getVisibility() == View.VISIBLE && !audioEnabled) {
                    videoView.closeAudio();
                    soundIcon.setImageResource(R.drawable.btn_sound_off);
                    audioEnabled = !audioEnabled;
                }
            }
        } else {
            newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());
        }

    }

    /**
     * Shows the retry page when there are no rows and banner was never created; that check uses
     * banner, not carouselView.
     */
    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
        if (adapter.getItemCount() <= 0 && banner == null) {
            showRetryState();
        }
        refreshView.stopRefresh();
    }

    /**
     * Loads more cached news starting at the number already loaded. For example, after 20 items it
     * asks from offset 20.
     */
    @Override
    public void loadData() {
        newsPresenter.loadCachedNews(tabItem.getmNewsChannel().getId(), pageState.loadedCount);
        trackEvent("pg_news", "requestOldData", "oldData_news", JsonUtil.getJsonStr(
                "channelName", tabItem.getmNewsChannel().getName()
                , "channelid", tabItem.getmNewsChannel().getId()));
    }

    /**
     * Ends the Umeng page that onResume started, under the same per-channel name. It also stops
     * autoplay and may mute the bottom ad video.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("头条" + channelId + "频道");
        if (banner != null) {
            banner.stopAutoPlay();
        }

        if (null != videoView && null != soundButton) {
            if (soundButton.getVisibility() == View.VISIBLE && !audioEnabled) {
                videoView.closeAudio();
                soundIcon.setImageResource(R.drawable.btn_sound_off);
                audioEnabled = !audioEnabled;
            }
        }
    }

    /**
     * Acts only when there is no network. It shows a toast, stops the spinner, shows the retry
     * page if nothing is shown, and dismisses loading.
     */
    @Override
    public void onPreLoad() {
        if (!NetworkUtil.isAvailable(getContext())) {
            toast.ToastUtil.show(R.string.refresh_no_network);
            refreshView.stopRefresh();
            if (adapter.getItemCount() <= 0 && carouselView == null) {
                showRetryState();
            }
            dismissLoading();
        }

    }

    /**
     * Starts the Umeng page and resumes autoplay. After a reload event, it snapshots the adapter
     * data into interestItems when that list is empty, re-tags every snapshot item with the
     * current label setting, then refreshes and scrolls to the top.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("头条" + channelId + "频道");
        if (banner != null) {
            banner.startAutoPlay();
        }
        if (needRefreshOnResume) {
            if (interestItems == null || ListUtil.isEmpty(interestItems)) {
                interestItems = new ArrayList<>();
                // The snapshot is taken only while interestItems is null or empty. Items added
                // later are not in it, so applyInterestTag will not change their view type.
                interestItems.addAll(adapter.getData());
            }
            if (!ListUtil.isEmpty(interestItems)){
                for (int i=0;i<interestItems.size();i++){
                    applyInterestTag((ItemContent<News>) interestItems.get(i));
                }
            }

            needRefreshOnResume = false;
            refreshView.startRefresh();
            recyclerView.scrollToPosition(0);
            ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(0,0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Writes the ids marked as read to disk, so the greyed titles are still there after the
        // process ends.
        NewsTrackHelperNew.getInstance().saveCacheToDisk();
    }
}
