/*
 * Runs one channel tab of the headline screen: a paged news list with a carousel header that mixes
 * banner news with carousel ads. A refresh asks the presenter for banners and the first page of
 * news, with the cursor reset to zero. When the banners arrive they are shown at once, then
 * carousel ads are requested and merged in by each ad's inside position; a third-party express ad
 * is rendered later and merged into the list kept in pendingCarouselList. Paging goes on from the
 * pub time and sort id of the last item. Visibility changes, lifecycle calls and bus events start
 * or stop the carousel autoplay and can mute the bottom ad's audio.
 */
package com.dalterex.news.ui.fragment;

import views.NewsListView;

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

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dalterex.news.R;
import com.dalterex.news.common.AdManagerHolder;
import com.dalterex.news.common.adapter.BannerAdapter;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.NewsFour;
import com.dalterex.news.common.bean.Video;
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
import com.dalterex.news.common.widgets.zhcustom.LogoAdView;
import com.dalterex.news.common.widgets.zhcustom.videoplayer.FixedTextureVideoView;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.NewsTabItemFragment;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItemNewFragment;
import com.library.thrift.api.service.thrift.gen.AD_TYPE;
import com.library.widget.quickadpter.QuickViewHolder;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import util.ListUtil;
import util.NetworkUtil;

import bus.RxBus;
import appstate.AppForegroundUtils;
import toast.ToastUtil;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import app.upload.PlayerManager;
import app.upload.UserManager;
import presenters.NewsPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class HeadlineTabItemNewFragment extends TabItemNewFragment
        implements NewsListView, NewsTabItemFragment.ChannelChangeListener {

    /**
     * Created in initData with the page name "pg_news"; every load request goes through it, and
     * results come back through the NewsListView callbacks below.
     */
    private NewsPresenter presenter;
    /**
     * Banner news from the latest banner load. onAdLoaded uses it as the base list for merging
     * carousel ads and then clears it, so it only holds data between a banner result and the
     * matching ad result.
     */
    private List<BannerNews> bannerData;
    /**
     * Paging cursor, paired with sortId: both come from the last item of the newest page, and both
     * are reset to 0 on refresh so the next request fetches from the top.
     */
    private long pubTime;
    private int sortId;

    /**
     * Found inside carouselView on the first bind and left null until then, so every autoplay call
     * checks it for null.
     */
    private XBanner banner;

    /**
     * Inflated once and put at index 0 of the header container, so a carousel added later at index
     * 0 sits above it.
     */
    private View placeholderView;

    /**
     * Non-null exactly while a carousel is attached to the header; the load-error and empty-state
     * checks treat a present carousel as content.
     */
    private View carouselView;

    /**
     * The list last bound to the carousel; the scroll listener reads it to detect a carousel made
     * of a single ad.
     */
    private List bannerList;

    /**
     * Created lazily by loadExpressAd; expressAd holds only the latest loaded ad, which is
     * destroyed when replaced or when the view is destroyed.
     */
    private TTAdNative adNative;
    private TTNativeExpressAd expressAd;

    /**
     * Last channel id sent by the parent fragment; it starts at 0, and head_visible_change events
     * act only while it equals this tab's channel.
     */
    private int currentChannelId;

    /**
     * Visibility rule for the carousel, with visibleOffset: it counts as on screen while its
     * window top is above -(carouselThreshold - visibleOffset). Example: a 1080 px wide screen
     * gives 615; at density 3 with a 72 px status bar the offset is 222 + 72 = 294, so the limit
     * is y > -321.
     */
    private int carouselThreshold;
    /**
     * True while the carousel is on screen by the rule above; it keeps the single-ad report to one
     * per appearance and gates the per-page ad report.
     */
    private boolean carouselShown;
    private float visibleOffset;

    /**
     * Inflated once and reused, because addHeaderViews may run again and must move the same
     * container rather than build a new one.
     */
    private LinearLayout headerContainer;
    /**
     * Merged carousel from the last carousel ad result, kept so a third-party ad that renders
     * later can be slotted into it; it is cleared once that merge is done.
     */
    private List pendingCarouselList;

    /**
     * Bus streams, with the next two, set up in subscribeEvents and unregistered by the same keys
     * in onDestroy.
     */
    private Observable<Boolean> headVisibleSubscription;
    private Observable<Boolean> picModelSubscription;
    private Observable<String> otherTabSubscription;

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    /**
     * Order matters here: the parent listener, channel id, lists and presenter must exist before
     * events, the list and its headers are set up, and all of those before the first refresh can
     * run.
     */
    @Override
    protected void initData() {
        super.initData();
        ((HeadlineFragment) getParentFragment()).addChannelChangeListener(this);
        // Kept as a string because it is only joined into the analytics page name in onPause and
        // onResume.
        channelId = tabItem.getmNewsChannel().getId() + "";
        bannerData = new ArrayList<>();
        pendingCarouselList = new ArrayList<>();
        presenter = new NewsPresenter(this, "pg_news");
        subscribeEvents();
        initRecyclerView();
        addDivider();
        addHeaderViews();
        pageState.totalCount = Integer.MAX_VALUE;
        // Refreshes here only if the tab is already visible and has never loaded; otherwise
        // setUserVisibleHint triggers the first load when the tab turns visible.
        if (getUserVisibleHint() && lastRefreshTime == 0) {
            refreshOnFirstShow();
        }
        carouselThreshold = (int) (getResources().getDisplayMetrics().widthPixels * 0.57f);
        // Height of the area above the list, 74 dp plus the status bar, which the carousel may
        // pass under and still count as visible.
        visibleOffset = DeviceInfoUtil.dp2px(getActivity(), 74)
                + DeviceInfoUtil.getStatusBarHeight(getActivity());
        // Tracks whether the carousel header is on screen so a single-ad carousel is reported once per appearance
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                if (carouselView != null) {
                    int location[] = new int[2];
                    // Window coordinates are used so the check works no matter how the list is
                    // scrolled; location[1] is the carousel's top edge.
                    carouselView.getLocationInWindow(location);
                    int firstVisibleIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // Position 0 is the header row, so the carousel can only be visible while the
                    // first visible item is the header.
                    if (firstVisibleIndex == 0 && location[1]
                            > -(carouselThreshold - visibleOffset)) {
                        // Reports only on the change from hidden to shown, and only for a carousel
                        // holding exactly one CommonAD; carousels with several items report from
                        // onPageSelected when pages change.
                        if (!carouselShown && !ListUtil.isEmpty(bannerList) && bannerList.size() == 1
                                && bannerList.get(0) instanceof CommonAD) {
                            CommonAD ad = (CommonAD) bannerList.get(0);
                            // Third-party ads are not reported here; the early return skips
                            // setting carouselShown, so this check runs again on each scroll event
                            // while such an ad is on screen.
                            if (ad.getThird_advertising() == 1) {
                                return;
                            }
                            trackEvent("pg_tabitem",
                                    "itemShow",
                                    "itemShowAD_ad",
                                    JsonUtil.getJsonStr(
                                            "channelName",
                                            tabItem.getmNewsChannel().getName(),
                                            "channelid",
                                            tabItem.getmNewsChannel().getId(),
                                            "id",
                                            ad.getId(),
                                            "activity_id",
                                            ad.getActivity_id(),
                                            "actionType",
                                            ad.getInteraction() == null ? "" : ad.getInteraction()
                                                    .getType(),
                                            "imgUrl",
                                            ad.getImg(),
                                            "videoUrl",
                                            ad.getVideo_url()));
                        }
                        carouselShown = true;
                    } else {
                        // Resetting here lets the next scroll back into view count as a new
                        // appearance.
                        carouselShown = false;
                    }
                }
            }
        });
    }

    private void addDivider() {
        // The divider colour comes from the activity held in activityRef, so the activity must
        // still exist when this runs.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(ContextCompat.getColor(activityRef.get(), R.color.c_divider))
                .size((int) (1 * activityRef.get().getResources().getDisplayMetrics().density *
                        0.1f)).build());
    }

    /**
     * Puts the header container into the list as its only header. The container is first removed
     * from any old parent, because a View can have only one parent and adding it again would throw
     * an IllegalStateException.
     */
    private void addHeaderViews() {
        if (headerContainer == null) {
            headerContainer = (LinearLayout) View.inflate(getContext(), R.layout.carousel_header,
                    null);
        }
        RecyclerViewUtils.clearHeaders(recyclerView);
        if (headerContainer.getParent() != null) {
            ((ViewGroup) headerContainer.getParent()).removeView(headerContainer);
        }
        RecyclerViewUtils.addHeader(recyclerView, headerContainer);
        // The placeholder is added only once, so repeated calls do not stack copies in the
        // container.
        if (placeholderView == null) {
            placeholderView = View.inflate(getContext(), R.layout.placeholder_view, null);
            headerContainer.addView(placeholderView, 0);
        }
    }

    /**
     * Only render success does anything: the rendered view is wrapped in a LogoAdView and stored
     * on the ad. With no carousel bound yet the ad alone becomes the carousel; otherwise it is put
     * into pendingCarouselList at its inside position. Example: with 3 pending items, inside
     * position 2 inserts at index 1, and position 5 appends.
     */
    private void bindExpressAdListener(final CommonAD ad) {
        if (expressAd == null) {
            return;
        }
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
                // Reads the expressAd field when the callback runs, which after loadExpressAd is
                // the ad this listener was set on.
                View pv = expressAd.getExpressAdView();
                ad.setView(new LogoAdView(getActivity(), pv, ad.getIs_promote()));
                if (banner == null) {
                    List list = new ArrayList();
                    list.add(ad);
                    showCarousel(list);
                } else {
                    List list = new ArrayList();
                    if (pendingCarouselList.size() > 0) {
                        list.addAll(pendingCarouselList);
                    }
                    int insidePos = ad.getInside_position();
                    int carouselSize = list.size();
                    // Positions are 1-based; 0, negative, or anything past the end of the list
                    // appends the ad instead.
                    if (insidePos > 0 && insidePos <= carouselSize) {
                        list.add(insidePos - 1, ad);
                    } else {
                        list.add(ad);
                    }
                    showCarousel(list);
                    // Cleared after the merge so a later render cannot merge the same items again.
                    pendingCarouselList.clear();
                }
            }
        });
    }

    @Override
    public void onCarouselHeightChanged(int carouselContainerHeight) {

    }

    @Override
    public void onBannersLoaded(List<BannerNews> datas) {
        bannerData.clear();
        if (!ListUtil.isEmpty(datas)) {
            bannerData.addAll(datas);
        }
        // An empty or null list removes the carousel from the header.
        showCarousel(datas);
        // The key "<channelId>_carousel" sends the result to the carousel branch of onAdLoaded.
        presenter.loadAd(tabItem.getmNewsChannel().getId() + "_carousel");
    }

    @Override
    public void onMoreNewsLoaded(boolean success, List<NewsFour> newsList, String msg) {
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        refreshView.stopLoadMore(true);
        if (!success || ListUtil.isEmpty(newsList)) return;
        // The cursor moves only on a non-empty page, so an empty page leaves it in place and the
        // next load-more sends the same request.
        NewsFour lastNews = newsList.get(newsList.size() - 1);
        pubTime = lastNews.getPub_time();
        sortId = lastNews.getSort_id();
        adapter.addAll(newsList);
    }

    @Override
    public void onNewsLoaded(boolean success, List<NewsFour> newsList, String msg) {
        if (success) {
            handleNewsResult(newsList);
        } else {
            if (adapter.getItemCount() <= 0 && carouselView == null) {
                showLoadError();
            }
            refreshView.stopRefresh();
        }
    }

    private void showCarousel(List list) {
        // Stops the pull-to-refresh spinner even though news may still be loading, since either
        // result can end the refresh.
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(list)) {
            stopLoading();
            // The carousel view is inflated once and put at index 0, above the placeholder; later
            // calls only rebind data.
            if (carouselView == null) {
                carouselView = View.inflate(getContext(), R.layout.layout_carousel_banner, null);
                headerContainer.addView(carouselView, 0);
            }
            bindCarousel(list);
        } else {
            if (carouselView != null) {
                headerContainer.removeView(carouselView);
                carouselView = null;
            }
        }
    }

    private void handleNewsResult(List<NewsFour> newsList) {
        // A successful refresh replaces the list and records the time, and lastRefreshTime is what
        // the first-show checks test against zero.
        refreshView.stopRefresh();
        lastRefreshTime = System.currentTimeMillis();
        if (!ListUtil.isEmpty(newsList)) {
            stopLoading();
            // The tip shows the page size, for example 32 new items from a full page.
            showTip(String.format(getString(R.string.fe_refresh_success), newsList.size()));
            NewsFour lastNews = newsList.get(newsList.size() - 1);
            pubTime = lastNews.getPub_time();
            sortId = lastNews.getSort_id();
            adapter.clear();
            adapter.addAll(newsList);
        } else {
            showTip(String.format(getString(R.string.fe_already_new)));
            // The empty state is skipped when a carousel exists or when the channel id is 1.
            if (adapter.getItemCount() <= 0 && (carouselView == null && tabItem.getmNewsChannel()
                    .getId() != 1)) {
                loadingHelper.showEmpty();
            }
        }
    }

    @Override
    public void onRefreshData(boolean byUser) {
        if (isRefreshTooSoon()) {
            return;
        }
        if (banner != null) {
            banner.stopAutoPlay();
        }
        sortId = 0;
        pubTime = 0;
        presenter.loadBanners(tabItem.getmNewsChannel().getId());
        presenter.loadNews(tabItem.getmNewsChannel().getId(), sortId, pubTime, 32);
        // Only user-started refreshes are tracked, so the automatic first load leaves no
        // requestNewData event.
        if (byUser) {
            trackEvent("pg_news",
                    "requestNewData",
                    "newData_news",
                    JsonUtil.getJsonStr("channelName",
                            tabItem.getmNewsChannel().getName(),
                            "channelid",
                            tabItem.getmNewsChannel().getId()));
        }
    }

    @Override
    public void onLoadMore() {
        presenter.loadNews(tabItem.getmNewsChannel().getId(), sortId, pubTime, 32);
        trackEvent("pg_news",
                "requestOldData",
                "oldData_news",
                JsonUtil.getJsonStr("channelName",
                        tabItem.getmNewsChannel().getName(),
                        "channelid",
                        tabItem.getmNewsChannel().getId()));
    }

    private void refreshOnFirstShow() {
        // Loads the channel's bottom ad only on app opens after the first, using the "_bottom" key
        // that onAdLoaded sends to its bottom ad branch.
        onRefreshData(false);
        if (SharepreferenceUtils.builder(getActivity()).getAppOpenCount() > 1) {
            presenter.loadAd(tabItem.getmNewsChannel().getId() + "_bottom");
        }
    }

    @Override
    protected void onItemClicked(View item, int position) {
        super.onItemClicked(item, position);
        Map map = new HashMap();
        map.put("channel_id", "" + tabItem.getmNewsChannel().getId());
        MobclickAgent.onEvent(getActivity(), "channel_item_click", map);
        Object obj = item.getTag(R.string.tag_key);
        if (obj != null && obj instanceof NewsFour) {
            NewsFour newsFour = (NewsFour) obj;
            Bundle bundle = new Bundle();
            bundle.putLong("newsId", newsFour.getNews_id());
            activityRef.get().GOTO(NewsDetailActivity.class, bundle);
            NewsTrackHelperNew.getInstance().save(newsFour.getNews_id());
            TextView titleView = item.findViewById(R.id.tv_content);
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.belle_grey_font));
        }
    }

    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
        if (adapter.getItemCount() <= 0 && banner == null) {
            showLoadError();
        }
        refreshView.stopRefresh();
    }

    @Override
    public void retryLoading() {
        super.retryLoading();
        presenter.loadBanners(tabItem.getmNewsChannel().getId());
        presenter.loadNews(tabItem.getmNewsChannel().getId(), sortId, pubTime, 32);
        trackEvent("pg_news",
                "click",
                "click_empty_retry",
                JsonUtil.getJsonStr("channelName",
                        tabItem.getmNewsChannel().getName(),
                        "channelid",
                        tabItem.getmNewsChannel().getId()));
    }

    @Override
    protected void onAdImpression(String url) {
        presenter.reportUrl(url);
    }

    @Override
    protected void onAdError(int source, String topic, String pageId) {
        presenter.reportAdEvent(source, topic, pageId);
    }

    @Override
    protected void convertItem(QuickViewHolder helper, Object item) {
        NewsFour news = (NewsFour) item;
        // Rows flagged "0" get no image load, which matches the view type getViewTypeForItem
        // returns for them.
        if (!news.getImg_flag().equals("0")) {
            if (!TextUtils.isEmpty(news.getThumbnail())) {
                ImageLoadHelper.load11(getContext(),
                        helper.getImageView(R.id.iv_img),
                        news.getThumbnail());
            } else {
                ImageLoadHelper.load(getContext(), helper.getImageView(R.id.iv_img), R.drawable.address_bg);
            }
        }
        TextView dateView = helper.getTextView(R.id.tv_time);
        // The time label is relative to now, so it is computed each time the row binds.
        dateView.setText(DateUtil.compareDate(new Date(), new Date(news.getPub_time())));

        TextView sourceView = helper.getTextView(R.id.tv_from);
        String origin = news.getOrigin();
        if (TextUtils.isEmpty(origin)) {
            sourceView.setVisibility(View.GONE);
        } else {
            sourceView.setVisibility(View.VISIBLE);
            // Sources longer than 9 characters show their first 7 plus "...", for example 12
            // characters become 10; a 9-character source shows in full.
            if (origin.length() > 9) {
                sourceView.setText(origin.substring(0, 7) + "...");
            } else {
                sourceView.setText(origin);
            }
        }

        TextView contentView = (TextView) helper.getView(R.id.tv_content);
        contentView.setText(news.getTitle());
        // Rows already stored as read by the click handler are drawn grey, unread ones dark.
        if (NewsTrackHelperNew.getInstance().hasSaved(news.getNews_id())) {
            contentView.setTextColor(getResources().getColor(R.color.belle_grey_font));
        } else {
            contentView.setTextColor(getResources().getColor(R.color.bg_black_gray));
        }

        View mp3Icon = helper.getView(R.id.iv_song);
        mp3Icon.setVisibility(TextUtils.isEmpty(news.getAudioUrl()) ? View.GONE : View.VISIBLE);
    }

    private void bindCarousel(final List list) {
        // Sets the banner height to 0.4 of the screen width minus 24 dp, for example (1080 - 72) *
        // 0.4 = 403 px at density 3. Autoplay and indicator dots are on only with 2 or more items,
        // and lists under 3 items use the item_banner_news layout.
        bannerList = list;
        banner = carouselView.findViewById(R.id.banner);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        int w = getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24);
        int height = (int) (w * 0.4);
        layoutParams.height = height;
        banner.setLayoutParams(layoutParams);
        banner.setAutoPlayAble(list.size() > 1);
        banner.setPointsIsVisible(list.size() > 1);
        setupBanner(list);
        if (list.size() < 3) {
            banner.setBannerData(R.layout.item_banner_news, list);
        } else {
            banner.setBannerData(R.layout.item_banner, list);
        }
    }

    private void setupBanner(final List list) {
        // The listeners capture this list, so positions always index into the list bound by this
        // call, not a later one.
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Map map = new HashMap();
                map.put("channel_id", tabItem.getmNewsChannel().getId());
                map.put("position", "" + position);
                MobclickAgent.onEvent(getActivity(), "channel_carousel_click", map);
                if (list.get(position) instanceof BannerNews) {
                    BannerNews newsFour = (BannerNews) list.get(position);
                    onBannerNewsClick(newsFour);
                } else if (list.get(position) instanceof CommonAD) {
                    CommonAD ad = (CommonAD) list.get(position);
                    if (ad.getThird_advertising() == 1) {
                        return;
                    }
                    if (!TextUtils.isEmpty(ad.getClickUrl())) {
                        presenter.reportUrl(ad.getClickUrl());
                    }
                    map.put("type", "click");
                    map.put("activityID", "" + ad.getActivity_id());
                    map.put("adID", "" + ad.getId());
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
                    YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, ad.getUrl(),
                            getContext(), "tuijian_lunbo");
                    activityRef.get().GOTOAD(ad);
                    trackEvent("pg_tabitem",
                            "click",
                            "clickAD_top_carousel",
                            JsonUtil.getJsonStr("channelName",
                                    tabItem.getmNewsChannel().getName(),
                                    "channelid",
                                    tabItem.getmNewsChannel().getId(),
                                    "id",
                                    ad.getId(),
                                    "activity_id",
                                    ad.getActivity_id(),
                                    "actionType",
                                    ad.getInteraction() != null ? ad.getInteraction().getType() : "",
                                    "type",
                                    ad.getType(),
                                    "toUrl",
                                    ad.getUrl()));
                }
            }
        });

        banner.loadImage(new BannerAdapter(getActivity()));
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skipped while the app is in the background, so autoplay page turns there report
                // no impressions.
                if (!AppForegroundUtils.isForeground(getActivity())) {
                    return;
                }
                if (list.get(position) instanceof CommonAD) {
                    CommonAD ad = (CommonAD) list.get(position);
                    if (ad.getThird_advertising() == 1) {
                        return;
                    }
                    // The show event and impression URL are sent on each page selection of a
                    // first-party ad; the internal itemShow event is added only while
                    // carouselShown says the carousel is on screen.
                    Map map = new HashMap();
                    map.put("type", "show");
                    map.put("activityID", "" + ad.getActivity_id());
                    map.put("adID", "" + ad.getId());
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
                    if (!TextUtils.isEmpty(ad.getImpressionUrl())) {
                        presenter.reportUrl(ad.getImpressionUrl());
                    }
                    if (carouselShown) {
                        trackEvent("pg_tabitem",
                                "itemShow",
                                "itemShowAD_ad",
                                JsonUtil.getJsonStr("channelName",
                                        tabItem.getmNewsChannel().getName(),
                                        "channelid",
                                        tabItem.getmNewsChannel().getId(),
                                        "id",
                                        ad.getId(),
                                        "activity_id",
                                        ad.getActivity_id(),
                                        "actionType",
                                        ad.getInteraction() == null ? "" : ad.getInteraction()
                                                .getType(),
                                        "imgUrl",
                                        ad.getImg(),
                                        "videoUrl",
                                        ad.getVideo_url()));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void onBannerNewsClick(BannerNews newsFour) {
        // Routes by object type: 1 news detail, 2 topic, 3 morning news detail, 5 web view, 4
        // video player. Any other type opens nothing but is still tracked, with isMorning true
        // only for type 3.
        Bundle bundle;
        switch (newsFour.getObj_type()) {
            case 1:
                bundle = new Bundle();
                bundle.putLong("newsId", newsFour.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(NewsDetailActivity.class, bundle);
                break;
            case 2:
                bundle = new Bundle();
                bundle.putLong("topicId", newsFour.getObj_id());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            case 3:
                bundle = new Bundle();
                bundle.putLong("newsId", newsFour.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
                break;
            case 5:
                bundle = new Bundle();
                bundle.putString("titleText", newsFour.getTitle());
                bundle.putString("webUrl", newsFour.getLive_url());
                bundle.putString("web_desc", newsFour.getContent());
                // The share image extra is put only when the URL is non-empty, so the web view
                // gets no empty value.
                if (!TextUtils.isEmpty(newsFour.getShare_img_url())) {
                    bundle.putString("webShare", newsFour.getShare_img_url());
                }
                activityRef.get().GOTO(WebViewActivity.class, bundle);
                break;
            case 4:
                openVideo(newsFour);
                break;
        }
        trackEvent("pg_news",
                "click",
                "click_top_carousel",
                JsonUtil.getJsonStr("channelName",
                        tabItem.getmNewsChannel().getName(),
                        "channelid",
                        tabItem.getmNewsChannel().getId(),
                        "newsid",
                        newsFour.getObj_id(),
                        "news_skip",
                        newsFour.getObj_type(),
                        "isMorning",
                        newsFour.getObj_type() == 3));
    }

    private void openVideo(BannerNews item) {
        // Builds a single Video from the banner; obj_id is narrowed from long to int, so ids above
        // Integer.MAX_VALUE wrap. The player opens at position 0 with channel id -1 and a fixed
        // source label.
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
        // Pauses the shared player after starting the video screen, so two audio sources do not
        // play at once.
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }
    }

    @Override
    public void onBannerLoadFailed() {
        bannerData.clear();
        presenter.loadAd(tabItem.getmNewsChannel().getId() + "_carousel");
    }

    @Override
    public void onAdLoaded(String position, ADData adData) {
        if (adData == null || ListUtil.isEmpty(adData.getShow())) return;
        if (position.contains("_carousel")) {
            pendingCarouselList.clear();
            List carouselList = adData.getShow();
            List list = new ArrayList();
            List expressAdList = new ArrayList();
            list.addAll(bannerData);
            // Sorted by the ads' natural ordering before insertion, because each insert shifts the
            // items after it, so the order decides where every ad ends up.
            Collections.sort(carouselList);
            for (Object data : carouselList) {
                CommonAD ad = (CommonAD) data;
                int insidePos = ad.getInside_position();
                // Inside position 0 marks an ad that is not placed in the carousel.
                if (insidePos == 0) {
                    continue;
                }
                if (ad.getThird_advertising() == 1) {
                    expressAdList.add(ad);
                } else {
                    // Example: with 3 banners, position 2 goes in at index 1 and position 7 is
                    // appended to the end.
                    if (insidePos <= list.size()) {
                        list.add(insidePos - 1, ad);
                    } else {
                        list.add(ad);
                    }

                }
            }

            // Rebinds only if at least one first-party ad was added; otherwise the banner-only
            // carousel from onBannersLoaded stays.
            if (list.size() > bannerData.size()) {
                showCarousel(list);
            }
            // Kept even when no ad was added, so a third-party ad rendered later merges into the
            // full banner list.
            pendingCarouselList.addAll(list);

            if (expressAdList.size() > 0) {
                // Only the first third-party ad is loaded, with a fixed code id; any others are
                // dropped.
                loadExpressAd((CommonAD) expressAdList.get(0), "103736051");
            }

            // Cleared so the next carousel ad result cannot merge into banners from an earlier
            // load.
            bannerData.clear();
        } else {
            Boolean isShow = UserManager.getInstance().isAdShown(tabItem.getmNewsChannel().getId());
            // A null flag means this channel has never shown its bottom ad, so it is treated the
            // same as false.
            if (isShow == null || !isShow) {
                cacheAdImages(adData);
                // These inherited view fields must be looked up before showBottomAd uses them.
                adContainer = (RelativeLayout) findView(R.id.rl_ad_container);
                adImage = (ImageView) findView(R.id.iv_ad);
                videoView = (FixedTextureVideoView) findView(R.id.video_view);
                audioLayout = (FrameLayout) findView(R.id.audio_layout);
                skipLayout = (FrameLayout) findView(R.id.skip_layout);
                audioToggleIcon = (ImageView) findView(R.id.iv_audio_switcher);
                skipText = (TextView) findView(R.id.skip_text_view);
                showBottomAd(adData.getShow().get(0));
                UserManager.getInstance().setAdShown(tabItem.getmNewsChannel().getId(), true);
            }
        }
    }

    private void loadExpressAd(final CommonAD ad, String codeId) {
        // Builds an express ad request 24 dp narrower than the screen with height 0. On load, the
        // old ad is destroyed, the first new one is kept, and its listener is bound before
        // render() so the render callback is not missed.
        if (adNative == null) {
            adNative = AdManagerHolder.get().createAdNative(getActivity());
        }

        float adWidth = UIUtils.getScreenWidthDp(getActivity()) - 24.0f;
        int height = 0;
        AdSlot builder = new AdSlot.Builder().setCodeId(codeId)
                .setExpressViewAcceptedSize(adWidth, height)
                .build();

        // The SDK holder can return null, in which case no request is made.
        if (adNative == null) {
            return;
        }

        adNative.loadNativeExpressAd(builder, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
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
                bindExpressAdListener(ad);
                expressAd.render();
            }
        });

    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onChannelSelected(int channelId) {
        currentChannelId = channelId;
        if (channelId != tabItem.getmNewsChannel().getId()) {
            if (videoView != null && audioLayout != null && audioLayout.getVisibility()
                    == View.VISIBLE && !audioOn) {
                videoView.closeAudio();
                audioToggleIcon.setImageResource(R.drawable.close_audio);
                audioOn = !audioOn;
            }
        } else {
            presenter.loadBanners(tabItem.getmNewsChannel().getId());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && lastRefreshTime == 0 && tabItem != null && refreshView != null) {
            refreshOnFirstShow();
        }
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

    @Override
    protected int getViewTypeForPosition(int position) {
        return position == 0
                ? R.layout.item_news_list_text
                : R.layout.item_news_list_ex;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("头条" + channelId + "频道");
        if (banner != null) {
            banner.stopAutoPlay();
        }
        if (videoView != null && audioLayout != null && audioLayout.getVisibility()
                == View.VISIBLE && !audioOn) {
            videoView.closeAudio();
            audioToggleIcon.setImageResource(R.drawable.close_audio);
            audioOn = !audioOn;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("头条" + channelId + "频道");
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPreLoad() {
        if (!NetworkUtil.isConnected(getContext())) {
            ToastUtil.show(R.string.fe_nonet_tip);
            refreshView.stopRefresh();
            if (adapter.getItemCount() <= 0 && carouselView == null) {
                showLoadError();
            }
            stopLoading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((HeadlineFragment) getParentFragment()).removeChannelChangeListener(this);
        RxBus.getInstance().unregister("head_visible_change", headVisibleSubscription);
        RxBus.getInstance().unregister("pic_model_changed", picModelSubscription);
        RxBus.getInstance().unregister("click_other_tab", otherTabSubscription);
    }

    @Override
    public int getViewTypeForItem(int position, Object item) {
        if (item instanceof NewsFour) {
            if (((NewsFour) item).getImg_flag().equals("0")) {
                return 0;
            } else {
                return 1;
            }
        }
        return -1;
    }

    @Override
    public void onStop() {
        super.onStop();
        NewsTrackHelperNew.getInstance().saveCacheToDisk();
    }

    private void subscribeEvents() {
        // Three bus streams, each handled on the main thread. The header visibility event works
        // only while this tab is the selected channel: a visible header stops autoplay and a
        // hidden one starts it. A tab click on "headline" resumes autoplay and reloads banners,
        // any other tab stops it and runs the audio step, and a picture mode change redraws every
        // row.
        headVisibleSubscription = RxBus.getInstance().register("head_visible_change", Boolean.class);
        headVisibleSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean visible) {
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

        otherTabSubscription = RxBus.getInstance().register("click_other_tab", String.class);
        otherTabSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String tabName) {
                if (tabName.equals("headline")) {
                    if (banner != null) {
                        banner.startAutoPlay();
                    }
                    presenter.loadBanners(tabItem.getmNewsChannel().getId());
                } else {
                    if (banner != null) {
                        banner.stopAutoPlay();
                    }
                    if (videoView != null && audioLayout != null && audioLayout.getVisibility() == View.VISIBLE
                            && !audioOn) {
                        videoView.closeAudio();
                        audioToggleIcon.setImageResource(R.drawable.close_audio);
                        audioOn = !audioOn;
                    }
                }
            }
        });

        picModelSubscription = RxBus.getInstance().register("pic_model_changed", Boolean.class);
        picModelSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isNoImgMode) {
                adapter.notifyDataSetChanged();
            }
        });
    }
}
