/*
 * Shows a stock news channel as a pull-to-refresh list with a header carousel, driven by
 * CachedNewsPresenter, which calls back into the view methods here. initViews4 builds the
 * presenter, event subscriptions, list and header, and when the tab is visible
 * refreshIfNetworkAvailable either loads cached news offline or calls onRefresh, which resets
 * lastNewsId to 0 and requests banners and news. onBannerLoaded stores banners and asks for
 * carousel ads, and onAdLoaded merges those ads into a copy and rebuilds the carousel through
 * updateBanner and bindBanner. onNewsLoaded and onMoreNewsLoaded wrap each News in an ItemContent
 * whose view type comes from its image flag. RxBus subscriptions made in initViews4 and
 * subscribeEvents are unregistered in onDestroy.
 */
package com.dalterex.news.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalterex.news.R;
import com.dalterex.news.common.adapter.BannerAdapter;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.News;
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
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.spacetextview.SelectableTextView;
import com.dalterex.news.common.widgets.zhcustom.videoplayer.FixedTextureVideoView;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.NewsTabItemFragment;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItemFragment;
import com.library.thrift.api.service.thrift.gen.AD_TYPE;
import com.library.widget.quickadpter.QuickViewHolder;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stack.ActivityStackUtil;
import bus.RxBus;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import app.upload.PlayerManager;
import app.upload.UserManager;
import app.presenter.CachedNewsPresenter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import toast.ToastUtil;
import util.ListUtil;
import util.NetworkUtil;
import app.view.CachedNewsView;

public class StockNewsFragment extends TabItemFragment implements CachedNewsView, NewsTabItemFragment.ChannelChangeListener {
    private CachedNewsPresenter newsPresenter;
    /**
     * The carousel currently in use; bindBanner points it at either the single-item or the
     * multi-item XBanner inside bannerContainer, and it stays null until a non-empty banner list
     * is bound.
     */
    private XBanner banner;
    /**
     * Banners from the last onBannerLoaded, holding BannerNews only; onAdLoaded copies it and
     * inserts ads into the copy, so this list itself never gains ads.
     */
    private List<BannerNews> bannerNews;
    /**
     * Raw list that the reload_new_news handler fills once from the adapter data while it is null
     * or empty, and then reuses on later reloads.
     */
    private List interestItems;
    private Drawable placeholderDrawable;
    private Drawable errorDrawable;

    /**
     * id of the last loaded news, used to page older news
     */
    private long lastNewsId = 0;
    private LinearLayout headerView;
    private View bannerContainer;
    private Observable<Boolean> headVisibleObservable;
    private Observable<Boolean> picModelObservable;
    /**
     * Created at construction, but only subscribed in initViews4, and unregistered in onDestroy
     * together with the other three bus streams.
     */
    private Observable<Boolean> reloadNewsObservable = RxBus.getDefault().observe("reload_new_news", Boolean.class);
    private Observable<String> clickOtherTabObservable;
    //是否展示兴趣标签
    private boolean showInterestLabel =true;
    /**
     * Id last passed to onChannelSelected; the head_visible_change handler only reacts while it
     * equals this tab's own channel id.
     */
    private int currentChannelId;

    /**
     * Set by the scroll listener in initViews4, and read in onPageSelected so the carousel ad
     * impression event is only tracked while the banner is on screen.
     */
    private boolean bannerVisible;
    /**
     * 0.57 of the screen width, for example 615 px on a 1080 px wide screen after the int cast.
     */
    private int bannerHeight;
    /**
     * Vertical pixels from dp2px(74) plus the status bar height, subtracted from bannerHeight to
     * give the scroll threshold used for bannerVisible.
     */
    private float headerOffset;

    /**
     * Builds the list header once and reattaches it on each call. The drawables get square bounds
     * of toutiao_image_width on both sides so they take a fixed size wherever they are drawn.
     */
    private void initHeaderView() {
        if (headerView == null) {
            headerView = (LinearLayout) View.inflate(getContext(), R.layout.image_header, null);
            placeholderDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.image_placeholder);
            int toutiao_image_width = (int) getResources().getDimension(R.dimen.toutiao_image_width);
            placeholderDrawable.setBounds(0, 0, toutiao_image_width, toutiao_image_width);

            errorDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.image_error);
            errorDrawable.setBounds(0, 0, toutiao_image_width, toutiao_image_width);
        }

        // Drops any header the recycler view already has before adding, so repeated calls leave
        // exactly one header.
        RecyclerViewUtils.removeHeader(recyclerView);
        // An Android View can have only one parent, and adding one that is still attached throws,
        // so headerView is detached from any previous parent first.
        if (headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        RecyclerViewUtils.addHeader(recyclerView, headerView);
    }

    /**
     * Rewrites one item in place for the interest-label switch and returns the same object. With
     * the switch on, each "兴趣" tag is renamed to "猜你喜欢", and a listed item carrying either tag
     * gets view type 0 or 1 from its image flag, as in onNewsLoaded. With the switch off, a listed
     * item with either tag gets view type 9. Only items found in interestItems change view type;
     * the tag rename applies to any item passed in.
     */
    private TabItem.ItemContent<News> applyInterestTag(TabItem.ItemContent<News> itemContent) {
        News news = itemContent.mContent;
        if (showInterestLabel) {
            //去除其他的兴趣 之后统一为‘猜你喜欢’
            if (news.getTag_name() != null && !news.getTag_name().isEmpty() && news.getTag_name().contains("兴趣")) {
                for (int i = 0; i < news.getTag_name().size(); i++) {
                    if (news.getTag_name().get(i).equals("兴趣")) {
                        news.getTag_name().set(i, "猜你喜欢");
                    }
                }
            }
            // contains relies on the ItemContent objects being the same instances that the reload
            // handler copied from the adapter.
            if (interestItems != null && interestItems.contains(itemContent)) {
                if (news.getTag_name() != null && !news.getTag_name().isEmpty() && (news.getTag_name().contains("兴趣") || news.getTag_name().contains("猜你喜欢"))) {
                    if (news.getImg_flag().equals("0")) {
                        itemContent.mViewType = 0;
                    } else {
                        itemContent.mViewType = 1;
                    }

                }
            }
        } else {
            // Tags renamed while the switch was on still match here through the "猜你喜欢" check.
            if (interestItems != null && interestItems.contains(itemContent)) {
                if (news.getTag_name() != null && !news.getTag_name().isEmpty() && (news.getTag_name().contains("兴趣") || news.getTag_name().contains("猜你喜欢"))) {
                    itemContent.mViewType = 9;
                }
            }
        }
        return itemContent;
    }

    /**
     * Opens the screen for a carousel entry by obj_type. Types 1 and 3 pass obj_id as newsId and
     * differ only in the target activity, 2 opens a topic, 4 plays a video, 5 opens a web page;
     * any other type opens nothing but is still tracked below.
     */
    private void onBannerClick(BannerNews item) {
        Bundle bundle = new Bundle();
        switch (item.getObj_type()) {
            case 1://资讯
                bundle.putLong("newsId", item.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(NewsDetailActivity.class, bundle);
                break;
            case 2://专题
                bundle.putLong("topicId", item.getObj_id());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            case 3://早盘
                bundle.putLong("newsId", item.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
                break;
            case 4://视频
                openVideo(item);
                break;
            case 5://h5
                bundle.putString("titleText", item.getTitle());
                bundle.putString("webUrl", item.getLive_url());
                bundle.putString("web_desc", item.getContent());
                // The share image key is only put when a URL exists, so the web page sees it as
                // absent, not empty.
                if (!TextUtils.isEmpty(item.getShare_img_url())) {
                    bundle.putString("webShare", item.getShare_img_url());
                }
                activityRef.get().GOTO(WebViewActivity.class, bundle);
                break;
        }
        // isMorning is true only for obj_type 3, matching the branch that opens
        // FeMorningNewsDetailActivity3.
        trackEvent("pg_news", "click", "click_top_carousel", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId(), "newsid", item.getObj_id(), "news_skip", item.getObj_type(), "isMorning", item.getObj_type() == 3 ? true : false));
    }

    /**
     * Routes a list item by its skip value: 0 opens the detail page, 1 a topic using the item id,
     * 2 an ad page from title, URL and images. Other values open nothing, yet the click is still
     * tracked.
     */
    private void onNewsClick(News item) {
        Bundle bundle = new Bundle();
        switch (item.getSkip()) {
            case 0:
                openNewsDetail(bundle, item);
                break;
            case 1:
                bundle.putLong("topicId", item.getId());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            case 2:
                activityRef.get().GOTOAD(item.getTitle(), item.getNews_url(), item.getImages());
                break;
        }
        trackEvent("pg_stock", "click", "click_news_308", JsonUtil.getJsonStr(new String[]{"channelName", "channelid", "newsid", "news_skip", "isMorning", "platform", "position"}, new Object[]{tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(), item.getNews_id(), item.getSkip(), item.isIs_femorning(), "android", "list"}));

    }


    /**
     * Copies a carousel video entry into a Video and opens TikTok2Activity at position 0 with
     * channel id -1. Any playback in PlayerManager is paused once the activity has been started.
     */
    private void openVideo(BannerNews item) {
        Video video = new Video();
        video.setId((int) (item.getObj_id()));
        video.setUrl(item.getUrl());
        video.setWidth(item.getWidth());
        video.setHeight(item.getHeight());
        video.setTitle(item.getTitle());
        video.setOrigin(item.getOrigin());
        video.setImg_thum_url(item.getThumbnail());

        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
        Video playVideo = video;
        intent.putExtra("video", playVideo);
        intent.putExtra("from", "头条_推荐轮播");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);

        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }

    }


    /**
     * Rebuilds the header carousel from a list that may mix BannerNews and CommonAD. A non-empty
     * list inflates bannerContainer once, at index 0 of the header so it sits above other header
     * views, then binds it. An empty list removes the container and nulls it, which the
     * empty-state checks elsewhere read as "no banner".
     */
    private void updateBanner(List<BannerNews> bannerNews) {
        // Stops the refresh indicator in both branches, since the banner reply can be the first
        // result of a refresh.
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(bannerNews)) {
            showLoadingState();
            if (bannerContainer == null) {
                bannerContainer = View.inflate(getContext(), R.layout.layout_banner_layout, null);
                headerView.addView(bannerContainer, 0);
            }
            bindBanner(bannerNews);

        } else {
            if (bannerContainer != null) {
                headerView.removeView(bannerContainer);
                bannerContainer = null;
            }
        }
    }

    /**
     * Wires clicks, image loading and page-change tracking for the list just bound; the listeners
     * keep this list and index it by the carousel position, so it must match the data given to
     * setBannerData.
     */
    private void setupBannerListeners(final List bannerNews) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Map eventValue = new HashMap<>();
                eventValue.put("channel_id", tabItem.getmNewsChannel().getId());
                eventValue.put("position", position + "");
                MobclickAgent.onEvent(getActivity(), "channel_carousel_click", eventValue);

                // A position can hold either a news banner or an ad inserted by onAdLoaded, so the
                // element type decides how the click is handled.
                if (bannerNews.get(position) instanceof BannerNews) {
                    BannerNews item = (BannerNews) bannerNews.get(position);
                    onBannerClick(item);
                } else if (bannerNews.get(position) instanceof CommonAD) {
                    CommonAD item = (CommonAD) bannerNews.get(position);
                    // The ad click URL is reported through the presenter only when present; the
                    // analytics events below are sent either way.
                    if (!TextUtils.isEmpty(item.getClickUrl())) {
                        newsPresenter.reportLog(item.getClickUrl());
                    }
                    //  友盟广告点击统计
                    eventValue.put("type", "click");
                    eventValue.put("activityID", item.getActivity_id() + "");
                    eventValue.put("adID", item.getId() + "");
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", eventValue);
                    YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO,item.getUrl(),getContext(),"tuijian_lunbo");
                    activityRef.get().GOTOAD(item);
                    trackEvent("pg_tabitem", "click", "clickAD_top_carousel"
                            , JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName()
                                    , "channelid", tabItem.getmNewsChannel().getId()
                                    , "id", item.getId(), "activity_id", item.getActivity_id(), "actionType", item.getInteraction().getType()
                                    , "type", item.getType(), "toUrl", item.getUrl()));
                }
            }
        });
        banner.loadImage(new BannerAdapter(getActivity()));
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change onto an ad counts as one show event and one impression report,
                // so an ad seen again on a later loop is counted again. The alive check avoids
                // sending events for an activity that is already finishing.
                if (ActivityStackUtil.isAlive(getActivity()) && bannerNews.get(position) instanceof CommonAD) {
                    CommonAD item = (CommonAD) bannerNews.get(position);
                    // 友盟广告展示统计
                    Map<String, String> eventValue = new HashMap<>();
                    eventValue.put("type", "show");
                    eventValue.put("activityID", item.getActivity_id() + "");
                    eventValue.put("adID", item.getId() + "");
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", eventValue);
                    if (!TextUtils.isEmpty(item.getImpressionUrl())) {
                        newsPresenter.reportLog(item.getImpressionUrl());
                    }
                    if (bannerVisible) {
                        trackEvent("pg_tabitem", "itemShow", "itemShowAD_ad"
                                , JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName()
                                        , "channelid", tabItem.getmNewsChannel().getId()
                                        , "id", item.getId(), "activity_id", item.getActivity_id(), "actionType", item.getInteraction().getType()
                                        , "imgUrl", item.getImg(), "videoUrl", item.getVideo_url()));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Offline it falls back to cached news; online it refreshes without tracking and, only when
     * the app has been opened more than once, also requests the channel's "_bottom" advert, which
     * arrives in onAdLoaded's non-carousel branch.
     */
    private void refreshIfNetworkAvailable() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            showOfflineState();
        } else {
            onRefresh(false);
            if (SharepreferenceUtils.builder(getActivity()).getAppOpenCount() >1){
                newsPresenter.loadAdvert(tabItem.getmNewsChannel().getId() + "_bottom");
            }
        }
    }

    /**
     * Subscribes to three bus topics on the main thread; each stream is unregistered in onDestroy
     * under the same key.
     */
    private void subscribeEvents() {
        clickOtherTabObservable = RxBus.getDefault().observe("click_other_tab", String.class);
        clickOtherTabObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String value) {
                // Any tab other than "headline" mutes the ad video if its sound is on. audioEnabled
                // is flipped so the mute is not repeated.
                if (!value.equals("headline")) {
                    if (videoView != null && soundButton != null && soundButton.getVisibility() == View.VISIBLE && !audioEnabled){
                        videoView.closeAudio();
                        soundIcon.setImageResource(R.mipmap.ic_audio_close);
                        audioEnabled = !audioEnabled;
                    }
                }
            }
        });


        headVisibleObservable = RxBus.getDefault().observe("head_visible_change", Boolean.class);
        headVisibleObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean value) {
                // Only the tab whose channel is currently selected changes carousel playback: a
                // false value starts auto play and true stops it.
                if (currentChannelId == tabItem.getmNewsChannel().getId()) {
                    if (!value) {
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

        picModelObservable = RxBus.getDefault().observe("pic_model_changed", Boolean.class);
        picModelObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean value) {
                // Rebinds every row so the picture setting takes effect on rows already shown.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void showOfflineState() {
        newsPresenter.loadCachedNews();
    }

    /**
     * Picks one of two XBanner views in the container: a single entry uses single_banner and hides
     * banner, more than one uses banner and hides single_banner. Both the layout and auto play
     * depend on the count, so a list going from one entry to many switches to the other view.
     */
    private void bindBanner(List bannerNews) {
        if (bannerNews.size() == 1) {
            banner = (XBanner) bannerContainer.findViewById(R.id.single_banner);
            bannerContainer.findViewById(R.id.banner).setVisibility(View.GONE);
        } else {
            banner = (XBanner) bannerContainer.findViewById(R.id.banner);
            bannerContainer.findViewById(R.id.single_banner).setVisibility(View.GONE);
        }
        banner.setVisibility(View.VISIBLE);
        if (banner != null) {
            banner.stopAutoPlay();
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // Height is 0.4 of the screen width less a 24 dp margin; on a 1080 px screen where dp2px
        // gives 72 for 24, that is 0.4 × 1008 = 403 px after truncation.
        layoutParams.height = (int) (0.4 * (getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24)));
        banner.setLayoutParams(layoutParams);
        //多张轮播开启自动轮播 1张不轮播
        banner.setAutoPlayAble(bannerNews.size() > 1 ? true : false);
        // Listeners are set before the data so clicks and page changes refer to this list from the
        // first page on.
        setupBannerListeners(bannerNews);
        if (bannerNews.size() == 1) {
            banner.setBannerData(R.layout.item_banner_single, bannerNews);
        } else {
            banner.setBannerData(R.layout.item_banner, bannerNews);
        }

    }
    @Override
    protected void convertItem(QuickViewHolder viewHolder, TabItem.ItemContent item) {
        bindNewsItem(viewHolder, item, item.mViewType);
    }

    @Override
    public void retry() {
        super.retry();
        newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());
        newsPresenter.loadChannelNews(tabItem.getmNewsChannel().getId(), lastNewsId);
        trackEvent("pg_news", "click", "click_empty_retry", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId()));
    }

    @Override
    protected int getItemType(int position) {
        if (position == 0) {
            return R.layout.item_stack_news_content_02;
        } else {
            return R.layout.item_stack_news_content;
        }
    }

    @Override
    public void onNewsLoaded(boolean isRefresh, long lastNewsId, List<News> list, String errorMsg) {
        if (isRefresh) {
            // A first-page reply replaces the list, so old rows are cleared before new ones are
            // added at the front.
            if (lastNewsId == 0) {
                adapter.clear();
            }

            refreshView.stopRefresh();
            lastRefreshTime = System.currentTimeMillis();
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Normal,
                    null);

            if (!ListUtil.isEmpty(list)) {
                showLoadingState();
                showTip(String.format(getString(R.string.update_tip), list.size()));
                List<TabItem.ItemContent> itemContents = new ArrayList<>();
                for (News item : list) {
                    TabItem.ItemContent<News> content = new TabItem.ItemContent<>();
                    // Image flag "0" selects view type 0 and any other value type 1, which is the
                    // only type bindNewsItem loads an image for.
                    if (item.getImg_flag().equals("0")) {
                        content.mViewType = 0;
                    } else {
                        content.mViewType = 1;
                    }
                    content.mContent = item;
                    itemContents.add(content);
                }
                // Only first pages are written to the channel cache, which is what
                // showOfflineState reads back when there is no network.
                if (lastNewsId == 0) {
                    newsPresenter.cacheNews(tabItem.getmNewsChannel().getId(), list);
                    adapter.addAllToFirst(itemContents);
                } else {
                    adapter.addAll(itemContents);
                }
                // The next paging request continues from the id of the last item of this reply,
                // for example 5031 if the list ends with that id.
                this.lastNewsId = list.get(list.size() - 1).getId();
            } else {
                showTip(String.format(getString(R.string.no_more_update)));
                // The loading state is hidden only when the list is empty, no carousel is shown
                // and the channel id is not 1.
                if (adapter.getItemCount() <= 0 && (bannerContainer == null && tabItem.getmNewsChannel().getId() != 1)) {
                    hideLoadingState();
                }
            }
        } else {
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            // On failure the retry view appears only if neither rows nor a carousel are on screen,
            // so existing content stays visible.
            if (adapter.getItemCount() <= 0 && bannerContainer == null) {
                showRetryState();
            }
            refreshView.stopRefresh();
        }
    }


    @Override
    public void loadData() {
        newsPresenter.loadChannelNews(tabItem.getmNewsChannel().getId(), lastNewsId);
        trackEvent("pg_news", "requestOldData", "oldData_news", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId()));
    }

    @Override
    public void removeItem(TabItem.ItemContent<News> item) {
        adapter.remove(item);
    }


    @Override
    protected void onItemClick4(View view, int position) {
        super.onItemClick4(view, position);
        Map<String, String> eventValue = new HashMap<>();
        eventValue.put("channel_id", tabItem.getmNewsChannel().getId() + "");
        MobclickAgent.onEvent(getActivity(), "channel_item_click", eventValue);
        Object tag = view.getTag(R.string.item_click);
        if (tag == null || !(tag instanceof TabItem.ItemContent)) {
            return;
        }
        TabItem.ItemContent<News> item = (TabItem.ItemContent<News>) tag;
        onNewsClick(item.mContent);
        // Only plain news (skip 0) is recorded in NewsTrackHelperNew and has its title recolored
        // at once, matching the color bindNewsItem uses for saved ids.
        if (item.mContent.getSkip() == 0) {
            NewsTrackHelperNew.getInstance().save(item.mContent.getNews_id());
            TextView textView = view.findViewById(R.id.tv_content);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.default_gray_100_color));
        }

    }

    @Override
    public void onRefresh(boolean track) {
        if (!isAdded()) {
            return;
        }

        if (canRefresh()) {
            return;
        }
        if (banner != null) {
            banner.stopAutoPlay();
        }
        this.lastRefreshTime = System.currentTimeMillis();
        this.lastNewsId = 0;
        newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());
        newsPresenter.loadChannelNews(tabItem.getmNewsChannel().getId(), lastNewsId);
        if (track) {
            trackEvent("pg_news", "requestNewData", "newData_news", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId()));
        }
    }


    @Override
    protected void openUrl(String url) {
        newsPresenter.reportLog(url);
    }

    @Override
    protected void reportAdError(int errorCode, String adId, String advert_id) {
        newsPresenter.reportVideoAdException(errorCode, adId, advert_id);
    }


    /**
     * Fills one row. Only view type 1 loads an image, falling back to default_image when the news
     * has no image string; the date, origin, title color, audio icon and the hide menu are set for
     * every type.
     */
    protected void bindNewsItem(QuickViewHolder viewHolder, TabItem.ItemContent<News> item, int itemViewType) {
        final News news = item.mContent;

        switch (itemViewType) {
            case 1:
                if (!TextUtils.isEmpty(news.getImages())) {
                    ImageLoadHelper.load11(getContext(), viewHolder.getImageView(R.id.iv_adapter_images1), news.getImages());
                } else {
                    ImageLoadHelper.load(getContext(), viewHolder.getImageView(R.id.iv_adapter_images1), R.mipmap.default_image);
                }
                break;
        }

        // The date text is computed from the current time and the publish time at bind time, so it
        // reflects when the row was last bound.
        viewHolder.getTextView(R.id.tv_date).setText(DateUtil.compareDate(new Date(), new Date(news.getPub_time())));

        TextView tvOrigin = viewHolder.getTextView(R.id.tv_origin);
        String origin = news.getOrigin();
        if (TextUtils.isEmpty(origin)) {
            tvOrigin.setVisibility(View.GONE);
        } else {
            tvOrigin.setVisibility(View.VISIBLE);
            // Origins longer than 9 characters show their first 7 plus "...", so a 12-character
            // origin shows 7 characters and the ellipsis, while a 9-character one is shown whole.
            if (origin.length() > 9) {
                tvOrigin.setText(origin.substring(0, 7) + "...");
            } else {
                tvOrigin.setText(origin);
            }
        }

        SelectableTextView tvContent = (SelectableTextView) viewHolder.getView(R.id.tv_content);
        tvContent.setText(news.getTitle());

        // Ids saved by NewsTrackHelperNew, as onItemClick4 does when a news item is opened, are
        // drawn in gray_100 and all others in gray_66.
        if (NewsTrackHelperNew.getInstance().hasSaved(news.getNews_id())) {
            tvContent.setTextColor(getResources().getColor(R.color.default_gray_100_color));
        } else {
            tvContent.setTextColor(getResources().getColor(R.color.default_gray_66_color));
        }

        // Hidden on every bind so a recycled holder never keeps the action button open from a
        // previous row.
        viewHolder.getView(R.id.iv_action).setVisibility(View.GONE);

        View mAudioIcon = viewHolder.getView(R.id.iv_audio_icon);
        mAudioIcon.setVisibility(TextUtils.isEmpty(news.getAudioUrl()) ? View.GONE : View.VISIBLE);

        View move = viewHolder.getView(R.id.iv_move);
        move.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the action button with a pair of animations: a visible button rotates
                // iv_move and fades out, a hidden one rotates the other way and fades in.
                if (viewHolder.getView(R.id.iv_action).getVisibility() == View.VISIBLE) {
                    viewHolder.getView(R.id.iv_move).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate));
                    viewHolder.getView(R.id.iv_action).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_out));
                    viewHolder.getView(R.id.iv_action).setVisibility(View.GONE);
                } else {
                    viewHolder.getView(R.id.iv_move).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.rotate_ni));
                    viewHolder.getView(R.id.iv_action).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.alpha_in));
                    viewHolder.getView(R.id.iv_action).setVisibility(View.VISIBLE);
                }
                trackEvent("pg_news", "click", "click_news_close", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId(), "newsid", tabItem.getmNewsChannel().getId()));

            }
        });
        viewHolder.getView(R.id.iv_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackEvent("pg_news", "click", "click_news_uninterest", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId(), "newsid", tabItem.getmNewsChannel().getId()));
                // Asks the presenter to drop this item from the channel's cached news; removeItem
                // is the view callback that takes an item out of the adapter.
                newsPresenter.removeCachedNews(tabItem.getmNewsChannel().getId(), item);
            }
        });
    }

    /**
     * Both detail pages receive the same newsId and isNews keys; the morning flag alone picks the
     * activity.
     */
    public void openNewsDetail(Bundle bundle, News item) {
        bundle.putLong("newsId", item.getNews_id());
        bundle.putBoolean("isNews", true);
        if (item.isIs_femorning()) {
            activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
        } else {
            activityRef.get().GOTO(NewsDetailActivity.class, bundle);
        }
    }

    @Override
    public void onAdLoaded(String channelID, ADData adData) {
        if (adData != null && !ListUtil.isEmpty(adData.getShow())) {
            if (channelID.contains("_carousel")) { //轮播
                List<CommonAD> banner = adData.getShow();
                List bannerList = new ArrayList();
                // Ads are merged into a fresh copy of bannerNews, so a later ad reply starts again
                // from the plain banner list and earlier ads are not duplicated.
                bannerList.addAll(bannerNews);
                Collections.sort(banner);
                // 按广告的 inside_position（从 1 开始）插入轮播，超出范围的追加到末尾
                for (CommonAD commonAD : banner) {
                    // Ads are inserted one after another into the growing list, so each position
                    // counts the ads already placed. With banners A, B, C and positions 2 and 4 in
                    // that order, the result is A, ad, B, ad, C; position 0 is skipped and 10 is
                    // appended at the end.
                    int pos = commonAD.getInside_position();
                    if (pos == 0) {
                        continue;
                    }
                    if (pos <= bannerList.size()) {
                        bannerList.add(pos - 1, commonAD);
                    } else {
                        bannerList.add(commonAD);
                    }
                }
                updateBanner(bannerList);
            } else {
                // A null flag means this channel never recorded a shown ad, so it is treated the
                // same as false.
                Boolean hasShown = UserManager.getInstance().isAdShown(tabItem.getmNewsChannel().getId());
                if (hasShown == null || !hasShown) {
                    cacheAdImages(adData);
                    // The ad views are looked up just before showAd so it has them ready; the mute
                    // code elsewhere only runs once videoView and soundButton are set here.
                    adLayout = (RelativeLayout) findViewById2(R.id.ll_animenu);
                    adImage = (ImageView) findViewById2(R.id.im_welcome_anim);
                    videoView = (FixedTextureVideoView) findViewById2(R.id.videoview);
                    soundButton = (FrameLayout) findViewById2(R.id.bt_sound);
                    soundIcon = (ImageView) findViewById2(R.id.iv_sound);
                    closeButton = (FrameLayout) findViewById2(R.id.bt_close_ad);
                    countdownText = (TextView) findViewById2(R.id.tv_countdown);
                    showAd(adData.getShow().get(0));
                    UserManager.getInstance().setAdShown(tabItem.getmNewsChannel().getId(), true);
                }
            }
        }
    }

    @Override
    public void onNetworkError() {
        // Shows the network error footer with retryClickListener so a tap can request the page
        // again.
        RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.NetWorkError,
                retryClickListener);
    }

    @Override
    public void onPositionChanged(int position) {
    }


    @Override
    protected int getLayoutId() {
        return layoutId;
    }


    @Override
    public void onBannerLoaded(List<BannerNews> banner) {
        bannerNews.clear();
        if (!ListUtil.isEmpty(banner)) {
            bannerNews.addAll(banner);
        }
        updateBanner(bannerNews);
        newsPresenter.loadAdvert(tabItem.getmNewsChannel().getId() + "_carousel");
    }






    @Override
    protected void initViews4() {
        super.initViews4();
        ((HeadlineTabFragment) getParentFragment()).addChannelChangeListener(this);
        showInterestLabel = SharepreferenceUtils.builder(getActivity()).getBoolean("show_Interest_label_switch", true);
        reloadNewsObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean value) {
                showInterestLabel = SharepreferenceUtils.builder(getActivity()).getBoolean("show_Interest_label_switch", true);
                if (interestItems == null || ListUtil.isEmpty(interestItems)) {
                    interestItems = new ArrayList<>();
                    interestItems.addAll(adapter.getData());
                }
                for (int i=0;i<interestItems.size();i++){
                    applyInterestTag((TabItem.ItemContent<News>) interestItems.get(i));
                }

                adapter.notifyDataSetChanged();
            }
        });

        bannerNews = new ArrayList<>();
        // The channel label is fixed for this fragment and assigned before the presenter is
        // created.
        channelId = "股票频道";
        showLoading();
        newsPresenter = new CachedNewsPresenter(this,"pg_news");
        subscribeEvents();
        initRecyclerView();
        if (isAdded()) {
            initHeaderView();
        }
        // The total count is set to the int maximum, so paging is never stopped by reaching a
        // total.
        pageState.totalCount = Integer.MAX_VALUE;
        lastRefreshTime = 0;
        // lastRefreshTime was just set to 0, so this refreshes whenever the fragment is visible
        // and attached; setUserVisibleHint covers the case where it becomes visible later.
        if (getUserVisibleHint() && lastRefreshTime == 0 && isAdded()) {
            refreshIfNetworkAvailable();
        }
        bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels * 0.57f);
        headerOffset = DeviceInfoUtil.dp2px(getActivity(), 74)+DeviceInfoUtil.getStatusBarHeight(getActivity());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(bannerContainer != null){
                    int[] location = new int[2];
                    bannerContainer.getLocationInWindow(location);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) StockNewsFragment.this.recyclerView.getLayoutManager();
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    // The banner counts as visible while the first row is at position 0 and its
                    // top has not gone more than bannerHeight − headerOffset above the window top;
                    // with values 615 and 300 that is 315 px.
                    if(firstVisibleItem == 0 && location[1] > -(bannerHeight -headerOffset)){
                        bannerVisible = true;
                    }else {
                        bannerVisible = false;
                    }
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        ((HeadlineTabFragment) getParentFragment()).removeChannelChangeListener(this);
        RxBus.getDefault().unregister("head_visible_change", headVisibleObservable);
        RxBus.getDefault().unregister("click_other_tab", clickOtherTabObservable);
        RxBus.getDefault().unregister("pic_model_changed", picModelObservable);
        RxBus.getDefault().unregister("reload_new_news", reloadNewsObservable);
        super.onDestroy();
    }

    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
        if (adapter.getItemCount() <= 0 && bannerNews.size() == 0) {
            showRetryState();
        }
        refreshView.stopRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("头条->股票");//手动统计页面
        if (banner != null) {
            banner.stopAutoPlay();
        }
        if (videoView != null && soundButton != null && soundButton.getVisibility() == View.VISIBLE && !audioEnabled){
            videoView.closeAudio();
            soundIcon.setImageResource(R.mipmap.ic_audio_close);
            audioEnabled = !audioEnabled;
        }
    }

    @Override
    public void onPreLoad() {
        if (!NetworkUtil.isNetworkAvailable(getContext())) {
            ToastUtil.show(R.string.failed_loading_tip);
            refreshView.stopRefresh();
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            if (adapter.getItemCount() <= 0 && bannerContainer == null) {
                showRetryState();
            }
            dismissLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("头条->股票");//手动统计页面
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        // Writes the saved news ids to disk so the gray title color survives a restart.
        super.onStop();
        NewsTrackHelperNew.getInstance().saveCacheToDisk();
    }

    @Override
    public void onBannerReset() {
        bannerNews.clear();
        newsPresenter.loadAdvert(tabItem.getmNewsChannel().getId() + "_carousel");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (lastRefreshTime == 0 && tabItem != null && refreshView != null) {
            refreshIfNetworkAvailable();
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
    public void onChannelSelected(int channelId) {
        currentChannelId = channelId;
        if(channelId != tabItem.getmNewsChannel().getId()){
            if(videoView != null && soundButton != null && soundButton.getVisibility()==View.VISIBLE && !audioEnabled){
                videoView.closeAudio();
                soundIcon.setImageResource(R.mipmap.ic_audio_close);
                audioEnabled = !audioEnabled;
            }
        }
    }

    @Override
    public void onMoreNewsLoaded(List<News> networkNews) {
        // Each load-more page is appended. pageState.loadedCount counts the items added by load-more only.
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        refreshView.stopLoadMore(true);
        if (!ListUtil.isEmpty(networkNews)) {
            // loadedCount grows by the size of each non-empty page, for example 20 after one page
            // of 20 items.
            pageState.loadedCount += networkNews.size();

            showLoadingState();
            List<TabItem.ItemContent> itemContents = new ArrayList<>();
            for (News item : networkNews) {
                TabItem.ItemContent<News> content = new TabItem.ItemContent<>();
                if (item.getImg_flag().equals("0")) {
                    content.mViewType = 0;
                } else {
                    content.mViewType = 1;
                }
                content.mContent = item;
                itemContents.add(content);
            }
            adapter.addAll(itemContents);
        }
        // Checks the banner view, not bannerContainer, so the loading state is hidden only when
        // there are no rows and no carousel has ever been bound.
        if (adapter.getItemCount() <= 0 && banner == null) {
            hideLoadingState();
        }

    }
}
