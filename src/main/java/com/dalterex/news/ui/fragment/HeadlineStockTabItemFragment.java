/*
 * Shows one news channel's feed inside the headline screen: a carousel header of banners mixed
 * with ads, above a paged news list. CachedNewsPresenter does the loading and calls back into the
 * CachedNewsView methods here (onBannerLoaded, onAdLoaded, onNewsLoaded, onMoreNewsLoaded,
 * removeItem); those callbacks rebuild the carousel through showBanner and bindBannerData and add
 * rows to the adapter. Carousel loading runs in stages: banners first, then a
 * "<channelId>_carousel" ad request whose results are merged into the banners, then at most one
 * SDK express ad inserted once it renders. RxBus events, parent channel changes and lifecycle
 * calls start and stop carousel autoplay and mute the feed video ad.
 */
package com.dalterex.news.ui.fragment;

import app.view.CachedNewsView;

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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItemFragment;
import com.library.thrift.api.service.thrift.gen.AD_TYPE;
import com.library.widget.quickadpter.QuickViewHolder;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;

import appstate.AppForegroundUtils;
import util.ListUtil;
import util.NetworkUtil;
import bus.RxBus;
import toast.ToastUtil;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import app.upload.PlayerManager;
import app.upload.UserManager;
import app.presenter.CachedNewsPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Loads lazily: the first refresh runs from initViews4 or setUserVisibleHint only while
 * lastRefreshTime is 0. The fragment must sit inside a HeadlineFragment, because it casts its
 * parent to that type on setup and teardown.
 */
public class HeadlineStockTabItemFragment extends TabItemFragment implements CachedNewsView, NewsTabItemFragment.ChannelChangeListener {

    private LinearLayout bannerContainer;
    /**
     * Banners from the last onBannerLoaded; onAdLoaded merges ads into them and then clears the
     * list, so it only holds data between those two calls.
     */
    private List<BannerNews> bannerNews;

    private View bannerView;
    private XBanner banner;

    /**
     * Pixel values set in initViews4 and used by the scroll listener to decide topCarouselVisible;
     * the worked example is there.
     */
    private float bannerTopOffset;
    private int carouselHeight;

    private CachedNewsPresenter newsPresenter;
    /**
     * Paging cursor for loadChannelNews. A value of 0 asks for the first page and makes
     * onNewsLoaded replace the list; otherwise it holds the getId of the last loaded news.
     */
    private long lastNewsId = 0;

    private Observable<Boolean> headVisibleSubscription;
    private Observable<Boolean> picModelSubscription;
    private Observable<String> otherTabSubscription;
    /**
     * Registered by the field initializer, before any view exists, but only subscribed in
     * initViews4; onDestroy unregisters it along with the other three topics.
     */
    private Observable<Boolean> reloadSubscription = RxBus.getInstance().register("reload_new_news", Boolean.class);

    private TTAdNative adNative;
    /**
     * The one express ad currently held; loadExpressAd destroys the previous one before replacing
     * it, and onDestroyView destroys the current one.
     */
    private TTNativeExpressAd expressAd;
    /**
     * True while the carousel is scrolled mostly into view; gates the ad show tracking in
     * onPageSelected.
     */
    private boolean topCarouselVisible;

    /**
     * Channel last reported by the parent through onChannelSelected; head_visible_change events
     * only act when it equals this tab's channel.
     */
    private int currentChannelId;
    /**
     * Last merged carousel list of banners and first-party ads from onAdLoaded, kept so that an
     * express ad rendered later can be inserted into it; bindExpressAd empties it after use.
     */
    private List carouselItems;

    private Drawable collapseIcon;

    private Drawable expandIcon;

    /**
     * Mirrors the show_Interest_label_switch preference, which is reread in initViews4 and on each
     * reload_new_news event.
     */
    private boolean showInterestLabel = true;
    /**
     * Snapshot of adapter rows taken on a reload_new_news event; markInterestItem only changes the
     * view types of rows in it.
     */
    private List interestItems;

    /**
     * Creates the header container and the two square icons once, then makes the container the
     * recycler view's only header; later calls reuse the same objects.
     */
    private void attachBannerHeader() {
        if (bannerContainer == null) {

            bannerContainer = (LinearLayout) View.inflate(getContext(), R.layout.header_task_list, null);
            expandIcon = ContextCompat.getDrawable(getContext(), R.mipmap.ic_expand_icon_0167);
            int size = (int) getResources().getDimension(R.dimen.dp_size_037a);
            expandIcon.setBounds(0, 0, size, size);
            collapseIcon = ContextCompat.getDrawable(getContext(), R.mipmap.ic_collapse_icon_0131);
            collapseIcon.setBounds(0, 0, size, size);
        }

        // Old headers are removed and the container is detached from any previous parent first,
        // because Android throws IllegalStateException when a view that still has a parent is
        // added again.
        RecyclerViewUtils.removeAllHeaderViews(recyclerView);
        if (bannerContainer.getParent() != null)
            ((ViewGroup) bannerContainer.getParent()).removeView(bannerContainer);

        RecyclerViewUtils.addHeaderView(recyclerView, bannerContainer);

    }

    /**
     * Hooks render success of the current express ad. The rendered view is wrapped in a LogoAdView
     * carrying the ad's promote flag, stored on the CommonAD, and the ad is then placed into the
     * carousel. The click, show and render-failure callbacks do nothing here.
     */
    private void bindExpressAd(final CommonAD data) {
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
                    LogoAdView logoAdView = new LogoAdView(getActivity(), adView, data.getIs_promote());
                    data.setView(logoAdView);

                    // No XBanner has been created yet, so the express ad forms a carousel on its
                    // own.
                    if (HeadlineStockTabItemFragment.this.banner == null) {
                        List list = new ArrayList<>();
                        list.add(data);
                        showBanner(list);
                    } else {
                        List list = new ArrayList<>();
                        if (carouselItems.size() > 0) {
                            list.addAll(carouselItems);
                        }

                        // inside_position is 1-based. With 4 items and position 3, the ad goes to
                        // index 2; a position of 0, a negative value or anything above 4 appends
                        // it as the fifth item.
                        int position = data.getInside_position();
                        int len = list.size();
                        if (position > 0 && position <= len) {
                            list.add(position - 1, data);
                        } else {
                            list.add(data);
                        }
                        showBanner(list);
                        // After this the base list is empty, so another render without a new
                        // onAdLoaded would show the express ad alone.
                        carouselItems.clear();

                    }
                }


            });
        }
    }

    /**
     * Every row, whatever its view type, is bound by bindNewsItem.
     */
    @Override
    protected void convertItem(QuickViewHolder helper, TabItem.ItemContent item) {
        bindNewsItem(helper, item, item.mViewType);
    }

    /**
     * Applies the interest-label switch to one row, changing it in place and returning the same
     * object. With the switch on, every "兴趣" tag is renamed to "猜你喜欢", and a snapshot row carrying
     * either tag gets view type 0 or 1 from img_flag. With the switch off, such a snapshot row
     * gets view type 9, which getItemType maps to the same layout as type 1 but for which
     * bindNewsItem loads no image.
     */
    private TabItem.ItemContent<News> markInterestItem(TabItem.ItemContent<News> item) {
        News news = item.mContent;
        if (showInterestLabel) {//开启
            if (news.getTag_name() != null && !news.getTag_name().isEmpty() && news.getTag_name().contains("兴趣")){
                for (int i = 0;i<news.getTag_name().size();i++){
                    if (news.getTag_name().get(i).equals("兴趣")){
                        news.getTag_name().set(i,"猜你喜欢");
                    }
                }
            }
            if (interestItems != null && interestItems.contains(item)) {
                if (news.getTag_name() != null && !news.getTag_name().isEmpty())
                    if (news.getTag_name().contains("兴趣") || news.getTag_name().contains("猜你喜欢")) {
                        // img_flag "0" gives view type 0 and any other value gives type 1, the
                        // same rule that onNewsLoaded and onMoreNewsLoaded use.
                        if (news.getImg_flag().equals("0")) {
                            item.mViewType = 0;
                        } else {
                            item.mViewType = 1;
                        }
                    }
            }
        } else {//关闭
            if (interestItems != null && interestItems.contains(item)) {
                if (news.getTag_name() != null && !news.getTag_name().isEmpty())
                    if (news.getTag_name().contains("兴趣") || news.getTag_name().contains("猜你喜欢")) {
                        item.mViewType = 9;
                    }
            }

        }
        return item;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    /**
     * Only view type 0 gets the _0173 layout; types 1, 9 and any other value share the _0172
     * layout.
     */
    @Override
    protected int getItemType(int viewType) {
        if (viewType == 0) {
            return R.layout.item_car_fragment_v352_0173;
        }
        return R.layout.item_car_fragment_v352_0172;
    }

    @Override
    public void onPositionChanged(int position) {

    }

    /**
     * Shows or removes the carousel for the given list. A non-empty list inflates the banner
     * container once, inserts it at index 0 of the header and rebinds it. An empty list removes
     * the container and clears bannerView, but leaves the banner field pointing at the old
     * XBanner.
     */
    private void showBanner(List banners) {
        // Any banner result ends a pull-to-refresh, even if the news list has not arrived yet.
        refreshView.stopRefresh();

        if (!ListUtil.isEmpty(banners)) {
            showLoadingState();
            if (bannerView == null) {
                bannerView = View.inflate(getContext(), R.layout.car_fragment_v352_banner_container, null);
                bannerContainer.addView(bannerView, 0);

            }
            bindBannerData(banners);
        } else {
            if (bannerView != null) {
                bannerContainer.removeView(bannerView);
                bannerView = null;
            }
        }

    }

    /**
     * Routes a carousel banner by obj_type: 1 opens news detail, 2 a topic, 3 the morning news
     * detail, 4 the video player, and 5 a web view of live_url. Any other type opens nothing but
     * is still tracked below.
     */
    private void onBannerClick(BannerNews item) {

        Bundle bundle = new Bundle();
        switch (item.getObj_type()) {
            case 1:
                bundle.putLong("newsId", item.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO( NewsDetailActivity.class, bundle);

                break;
            case 2:
                bundle.putLong("topicId", item.getObj_id());
                activityRef.get().GOTO( TopicActivity.class, bundle);

                break;

            case 3:
                bundle.putLong("newsId", item.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO( FeMorningNewsDetailActivity3.class, bundle);
                break;
            case 5:
                bundle.putString("titleText", item.getTitle());
                bundle.putString("webUrl", item.getLive_url());
                bundle.putString("web_desc", item.getContent());
                // The share image is only added when present, so WebViewActivity sees no webShare
                // key otherwise.
                if (!TextUtils.isEmpty(item.getShare_img_url())) {
                    bundle.putString("webShare", item.getShare_img_url());
                }
                activityRef.get().GOTO( WebViewActivity.class, bundle);

                break;
            case 4:
                openVideo(item);
                break;


        }

        // isMorning is true only for obj_type 3, the type that opened
        // FeMorningNewsDetailActivity3.
        trackEvent("pg_news", "click", "click_top_carousel", JsonUtil.getJsonStr(
                "channelName", tabItem.getmNewsChannel().getName(),
                "channelid", tabItem.getmNewsChannel().getId(),
                "newsid", item.getObj_id(),
                "news_skip", item.getObj_type(),
                "isMorning", item.getObj_type() == 3 ? true : false
        ));
    }

    /**
     * Builds a single Video from the banner's fields and opens the full-screen player at position
     * 0 with channel id -1; the cast narrows the long id to int.
     */
    private void openVideo(BannerNews item) {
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
        // The shared PlayerManager is paused only if it was playing, after the player activity has
        // been launched.
        if (PlayerManager.getInstance().isPlaying())
            PlayerManager.getInstance().pause();

    }

    /**
     * Sets the click, image and page listeners on the current XBanner. It runs on every
     * bindBannerData, and each listener captures this list, so positions are looked up in the list
     * that was just bound.
     */
    private void initBanner(final List banners) {


        //banner 点击事件
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object o, View view, int position) {

                // This map is reused for the ad callback below, so AD_CALLBACK click events also
                // carry channel_id and position.
                Map map = new HashMap<>();
                map.put("channel_id", tabItem.getmNewsChannel().getId());
                map.put("position", position + "");
                MobclickAgent.onEvent(getActivity(), "channel_carousel_click", map);
                if (banners.get(position) instanceof BannerNews) {
                    BannerNews item = (BannerNews) banners.get(position);
                    onBannerClick(item);

                } else if (banners.get(position) instanceof CommonAD) {

                    CommonAD ad = (CommonAD) banners.get(position);
                    if (ad.getThird_advertising() == 1) {//穿山甲广告，无需穿山甲sdk已处理点击事件
                        return;
                    }
                    // The click beacon goes through the presenter only when the ad has a click
                    // URL.
                    if (!TextUtils.isEmpty(ad.getClickUrl())) {
                        newsPresenter.reportLog(ad.getClickUrl());
                    }
                    map.put("type", "click");
                    map.put("activityID", ad.getActivity_id() + "");
                    map.put("adID", ad.getId() + "");
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);


                    YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, ad.getUrl(), getContext(), "tuijian_lunbo");
                    activityRef.get().GOTOAD( ad);
                    trackEvent("pg_tabitem", "click", "clickAD_top_carousel", JsonUtil.getJsonStr(
                            "channelName", tabItem.getmNewsChannel().getName(),
                            "channelid", tabItem.getmNewsChannel().getId(),
                            "id", ad.getId(),
                            "activity_id", ad.getActivity_id(),
                            "actionType", (ad.getInteraction() != null ? ad.getInteraction().getType() : ""),
                            "type", ad.getType(),
                            "toUrl", ad.getUrl()
                    ));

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
                //展示上报

                if (!AppForegroundUtils.isForeground(getActivity())) {
                    return;
                }
                if (banners.get(position) instanceof CommonAD) {
                    CommonAD mAD = (CommonAD) banners.get(position);
                    if (mAD.getThird_advertising() == 1) {//穿山甲广告，无需穿山甲sdk已处理事件上报
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "show");
                    map.put("activityID", mAD.getActivity_id() + "");
                    map.put("adID", mAD.getId() + "");
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);

                    // The AD_CALLBACK show event and the impression beacon fire for every selected
                    // first-party ad page; the trackEvent call below also requires
                    // topCarouselVisible.
                    if (!TextUtils.isEmpty(mAD.getImpressionUrl())) {
                        newsPresenter.reportLog(mAD.getImpressionUrl());
                    }

                    if (topCarouselVisible) {

                        trackEvent("pg_tabitem", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr(
                                "channelName", tabItem.getmNewsChannel().getName(),
                                "channelid", tabItem.getmNewsChannel().getId(),
                                "id", mAD.getId(),
                                "activity_id", mAD.getActivity_id(),
                                "actionType", (mAD.getInteraction() != null ? mAD.getInteraction().getType() : ""),
                                "imgUrl", mAD.getImg(),
                                "videoUrl", mAD.getVideo_url()
                        ));
                    }


                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * Binds one news row: an image for type 1, the time text, a shortened source, a title color
     * for read state, the audio icon and the close/uninterest toggle. Listeners are set on every
     * bind and capture this row's news and item, so a recycled holder acts on its current row.
     */
    protected void bindNewsItem(final QuickViewHolder helper, TabItem.ItemContent<News> item, int type) {
        final News news = item.mContent;
        // Only type 1 rows load an image; an empty image URL shows the default mipmap instead.
        if (type == 1) {//one image
            if (!TextUtils.isEmpty(news.getImages())) {
                ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.iv_header), news.getImages());
            } else {
                ImageLoadHelper.load(getContext(), helper.getImageView(R.id.iv_header), R.mipmap.ic_car_fragment_v352_0113);
            }

        }
        // DateUtil.compareDate turns the gap between now and pub_time into the displayed text.
        helper.getTextView(R.id.tv_time).
                setText(
                        DateUtil.compareDate(
                                new Date(),
                                new Date(news.getPub_time())
                        ));

        TextView mOrigin = helper.getTextView(R.id.tv_source);
        String origin = news.getOrigin();
        if (TextUtils.isEmpty(origin)) {
            mOrigin.setVisibility(View.GONE);
        } else {
            mOrigin.setVisibility(View.VISIBLE);
            // A source longer than 9 characters shows its first 7 plus "...". A 10-character
            // source therefore becomes 7 characters and the dots, while a 9-character one shows in
            // full.
            if (origin.length() > 9) {
                mOrigin.setText(origin.substring(0, 7) + "...");

            } else {
                mOrigin.setText(origin);
            }
        }

        SelectableTextView tvTitle = helper.getView(R.id.tv_content);
        tvTitle.setText(news.getTitle());
        // Rows whose news_id NewsTrackHelperNew has saved get the read color.
        if (NewsTrackHelperNew.getInstance().hasSaved(news.getNews_id())) {
            tvTitle.setTextColor(getResources().getColor(R.color.c_text_view_0061));
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.user_c_score_num_2));
        }
        // The uninterest panel is hidden on every bind because holders are recycled; otherwise a
        // panel opened on another row would stay visible.
        helper.getView(R.id.rl_uninterest).setVisibility(View.GONE);
        helper.getView(R.id.play_icon).setVisibility(TextUtils.isEmpty(news.getAudioUrl()) ? View.GONE : View.VISIBLE);
        helper.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button toggles the panel with a pair of animations in each direction.
                // Visibility changes at once, and the animations only play over it.
                if (helper.getView(R.id.rl_uninterest).getVisibility() == View.VISIBLE) {
                    helper.getView(R.id.iv_close).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_if_0013));
                    helper.getView(R.id.rl_uninterest).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_get_view_0011));
                    helper.getView(R.id.rl_uninterest).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.iv_close).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_get_view_0012));
                    helper.getView(R.id.rl_uninterest).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_get_view_0010));
                    helper.getView(R.id.rl_uninterest).setVisibility(View.VISIBLE);
                }

                trackEvent("pg_news", "click", "click_news_close",
                        JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(),
                                "channelid", tabItem.getmNewsChannel().getId(),
                                "newsid", news.getNews_id()
                        ));

            }
        });
        helper.getView(R.id.rl_uninterest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackEvent("pg_news", "click", "click_news_uninterest",
                        JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(),
                                "channelid", tabItem.getmNewsChannel().getId(),
                                "newsid", news.getNews_id()
                        ));
                // The row leaves the list only when the presenter calls removeItem.
                newsPresenter.removeCachedNews(tabItem.getmNewsChannel().getId(), item);
            }
        });

    }

    /**
     * Reloads banners and the news page at the current cursor, so after a failed first load
     * (cursor 0) it asks for the first page again.
     */
    @Override
    public void retry() {
        super.retry();
        newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());
        newsPresenter.loadChannelNews(tabItem.getmNewsChannel().getId(), lastNewsId);

        trackEvent("pg_news", "click", "click_empty_retry",
                JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(),
                        "channelid", tabItem.getmNewsChannel().getId()
                ));

    }

    /**
     * Appends a page loaded by scrolling. It resets the footer, ends load-more, adds the new items
     * to pageState.loadedCount and wraps each News using the img_flag rule. The lastNewsId cursor
     * is not advanced here.
     */
    @Override
    public void onMoreNewsLoaded(List<News> list) {
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        refreshView.stopLoadMore(true);
        if (!ListUtil.isEmpty(list)) {
            pageState.loadedCount += list.size();
            showLoadingState();
            List<TabItem.ItemContent> data = new ArrayList<>();
            for (News item : list) {
                TabItem.ItemContent<News> content = new TabItem.ItemContent<>();
                if (item.getImg_flag().equals("0")) {
                    content.mViewType = 0;
                } else {
                    content.mViewType = 1;
                }
                content.mContent = item;
                data.add(content);


            }
            adapter.addAll(data);
        }


        // With no rows and no XBanner ever created, hideLoadingState is called.
        if (adapter.getItemCount() <= 0 && banner == null) {
            hideLoadingState();
        }


    }

    /**
     * Load-more entry point: requests the page after lastNewsId and tracks an old-data request.
     */
    @Override
    public void loadData() {
        newsPresenter.loadChannelNews(tabItem.getmNewsChannel().getId(), lastNewsId);
        trackEvent("pg_news", "requestOldData", "oldData_news", JsonUtil.getJsonStr(
                "channelName", tabItem.getmNewsChannel().getName(),
                "channelid", tabItem.getmNewsChannel().getId()
        ));
    }

    /**
     * Handles a row tap after the base class. The row view must carry its ItemContent as a tag
     * under R.string.s_object_00e7; other taps only log the channel click.
     */
    @Override
    protected void onItemClick4(View view, int position) {

        super.onItemClick4(view, position);
        Map<String, String> map = new HashMap<>();
        map.put("channel_id", tabItem.getmNewsChannel().getId() + "");
        MobclickAgent.onEvent(getActivity(), "channel_item_click", map);
        Object tag = view.getTag(R.string.s_object_00e7);
        if (tag != null && tag instanceof TabItem.ItemContent) {
            News news = ((TabItem.ItemContent<News>) tag).mContent;
            onNewsClick(news);

            // Only ordinary news (skip 0) is saved as read, and its title is recolored right away
            // instead of waiting for a rebind.
            if (news.getSkip() == 0) {
                NewsTrackHelperNew.getInstance().save(news.getNews_id());
                TextView tvContent = view.findViewById(R.id.tv_content);
                tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.c_text_view_0061));
            }

        }

    }

    /**
     * Restarts the channel from its first page: stops autoplay, stamps lastRefreshTime, resets
     * lastNewsId to 0 and reloads banners and news. isReflesh only decides whether a newData_news
     * event is tracked; refreshIfNeeded passes false.
     */
    @Override
    public void onRefresh(boolean isReflesh) {

        if (!isAdded()) {
            return;
        }

        if (canRefresh()) {
            return;
        }

        if (banner != null){
            banner.stopAutoPlay();
        }
        lastRefreshTime = System.currentTimeMillis();
        lastNewsId = 0;
        newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());
        newsPresenter.loadChannelNews(tabItem.getmNewsChannel().getId(), lastNewsId);

        if (isReflesh) {

            trackEvent("pg_news", "requestNewData", "newData_news", JsonUtil.getJsonStr(
                    "channelName", tabItem.getmNewsChannel().getName(),
                    "channelid", tabItem.getmNewsChannel().getId()
            ));

        }


    }

    /**
     * The URL is only reported through the presenter; nothing is opened here.
     */
    @Override
    protected void openUrl(String category) {
        newsPresenter.reportLog(category);
    }

    @Override
    public void removeItem(TabItem.ItemContent<News> item) {
        adapter.remove(item);
    }

    @Override
    protected void reportAdError(int adId, String videoUrl, String error) {
        newsPresenter.reportVideoAdException(adId, videoUrl, error);
    }

    /**
     * Presenter callback for a page of news. isRefresh true marks a completed request and false a
     * failed one, which the last branch handles. The lastNewsId parameter is the cursor the
     * request used and shadows the field, which is only set at the end through this.
     */
    @Override
    public void onNewsLoaded(boolean isRefresh, long lastNewsId, List<News> list, String msg) {

        if (isRefresh) {
            // Cursor 0 means a first page, so the old rows are dropped before the new ones are
            // added.
            if (lastNewsId == 0) {
                adapter.clear();
            }

            refreshView.stopRefresh();
            lastRefreshTime = System.currentTimeMillis();
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.Normal, null);

            if (!ListUtil.isEmpty(list)) {

                showLoadingState();
                showTip(String.format(getString(R.string.s_show_status_0211), list.size()));


                List<TabItem.ItemContent> data = new ArrayList<>();
                for (News item : list) {
                    TabItem.ItemContent<News> content = new TabItem.ItemContent<>();
                    if (item.getImg_flag().equals("0")) {
                        content.mViewType = 0;
                    } else {
                        content.mViewType = 1;
                    }
                    content.mContent = item;
                    data.add(content);
                }
                // Only first pages are cached with the presenter and put at the top; later pages
                // are appended.
                if (lastNewsId == 0) {
                    newsPresenter.cacheNews(tabItem.getmNewsChannel().getId(), list);
                    adapter.addAllToFirst(data);
                } else {
                    adapter.addAll(data);

                }

                // The next cursor is the id of the last item (getId, not getNews_id), so loadChannelNews
                // continues from there.
                this.lastNewsId = list.get(list.size() - 1).getId();

            } else {//空数据
                showTip(String.format(getString(R.string.s_show_status_01a1)));
                // An empty result hides the loading state only when there are no rows, no carousel
                // view and the channel id is not 1.
                if (adapter.getItemCount() <= 0 && bannerView == null && tabItem.getmNewsChannel().getId() != 1) {
                    hideLoadingState();
                }
            }


        } else {//错误分支
            // On failure, the retry state appears only when neither rows nor a carousel are on
            // screen.
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            if (adapter.getItemCount() <= 0 && bannerView == null) {
                showRetryState();
            }
            refreshView.stopRefresh();
        }


    }

    /**
     * Subscribes to three RxBus topics, each delivered on the main thread. The Observables are
     * kept in fields so that onDestroy can unregister them.
     */
    private void subscribeEvents() {
        otherTabSubscription = RxBus.getInstance().register("click_other_tab", String.class);
        otherTabSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // "headline" resumes autoplay and reloads the banners. Any other tab
                        // pauses autoplay and may mute the feed video ad.
                        if (s.equals("headline")) {
                            if (banner != null)
                                banner.startAutoPlay();
                            newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());

                        } else {
                            if (banner != null)
                                banner.stopAutoPlay();


                            if (videoView != null && soundButton != null) {
                                if (soundButton.getVisibility() == View.VISIBLE) {
                                    // The mute runs only when the sound button is visible and
                                    // audioEnabled is false; it then closes the audio, swaps the
                                    // icon and flips audioEnabled to true. onChannelSelected and
                                    // onPause repeat this block.
                                    if (!audioEnabled) {
                                        videoView.closeAudio();
                                        soundIcon.setImageResource(R.mipmap.sound_el);
                                        audioEnabled = !audioEnabled;

                                    }
                                }
                            }

                        }
                    }
                });

        headVisibleSubscription = RxBus.getInstance().register("head_visible_change", Boolean.class);
        headVisibleSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean isVisible) {

                        // Events only affect the carousel when this tab's channel is the selected
                        // one: a hidden header starts autoplay and a shown header stops it.
                        if (currentChannelId == tabItem.getmNewsChannel().getId()) {

                            if (!isVisible) {

                                if (banner != null)
                                    banner.startAutoPlay();
                            } else {
                                if (banner != null)
                                    banner.stopAutoPlay();

                            }
                        }
                    }
                });

        picModelSubscription = RxBus.getInstance().register("pic_model_changed", Boolean.class);

        picModelSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                        // A picture-mode change rebinds every row without reloading any data.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void fetchCarouselData() {
        //离线下fetch上次数据
        newsPresenter.loadCachedNews();
    }

    /**
     * Replaces bannerNews and shows the banners at once (an empty list removes the carousel), then
     * requests carousel ads with the key "<channelId>_carousel" so that onAdLoaded can merge them.
     */
    @Override
    public void onBannerLoaded(List<BannerNews> list) {

        bannerNews.clear();

        if (!ListUtil.isEmpty(list)) {
            bannerNews.addAll(list);
        }
        showBanner(list);
        newsPresenter.loadAdvert(tabItem.getmNewsChannel().getId() + "_carousel");

    }

    /**
     * Clears the banners without touching the view and still requests carousel ads; onAdLoaded
     * then builds the carousel from ads alone.
     */
    @Override
    public void onBannerReset() {
        bannerNews.clear();
        newsPresenter.loadAdvert(tabItem.getmNewsChannel().getId() + "_carousel");

    }

    /**
     * Handles ads for a position key. Keys containing "_carousel" are merged into the carousel,
     * and any other key, such as the "_bottom" request from refreshIfNeeded, is treated as the
     * feed ad. A null ADData or an empty show list changes nothing, so carouselItems keeps its
     * earlier contents.
     */
    @Override
    public void onAdLoaded(String position, ADData data) {
        if (data == null)
            return;

        if (ListUtil.isEmpty(data.getShow())) {
            return;
        }

        if (position.contains("_carousel")) {
            List<CommonAD> list = data.getShow();
            List<CommonAD> threeAdDatalist = new ArrayList<>();
            carouselItems.clear();
            List allData = new ArrayList<>();
            allData.addAll(bannerNews);
            CommonAD item;
            // Ads are sorted by CommonAD's own ordering before insertion, so each insert sees the
            // list built by the earlier ones.
            Collections.sort(list);
            for (int i = 0; i < list.size(); i++) {
                item = list.get(i);
                int postion = item.getInside_position();
                // An inside_position of 0 keeps the ad out of the carousel.
                if (postion == 0) {
                    continue;
                }

                // Third-party ads (third_advertising 1) are set aside for the SDK; the rest are
                // inserted by their 1-based position. With 3 banners, position 2 lands at index 1,
                // giving banner, ad, banner, banner; position 6 is past the end and is appended.
                if (item.getThird_advertising() == 1) {
                    threeAdDatalist.add(item);
                } else {
                    if (postion <= allData.size()) {
                        allData.add(postion - 1, item);
                    } else {
                        allData.add(item);
                    }

                }

            }

            // The carousel is only rebuilt if a first-party ad was inserted; otherwise the banners
            // shown by onBannerLoaded stay as they are.
            if (allData.size() > bannerNews.size()) {
                showBanner(allData);
            }

            // The merged list is kept for bindExpressAd even when it was not redrawn.
            carouselItems.addAll(allData);

            // Only the first third-party ad is requested from the SDK.
            if (threeAdDatalist.size() > 0) {
                loadExpressAd(threeAdDatalist.get(0), "YOUR_AD_CODE_ID");
            }

            // bannerNews is consumed here, so a second onAdLoaded without a new onBannerLoaded
            // merges into an empty list.
            bannerNews.clear();

        } else {
            //每个频道只展示一次资讯流广告
            Boolean hasLoaded = UserManager.getInstance().isFeedAdShown(tabItem.getmNewsChannel().getId());
            // The per-channel flag allows the feed ad once; null, meaning no flag was stored,
            // counts as not shown.
            if (hasLoaded == null || !hasLoaded.booleanValue()) {

                cacheAdImages(data);


                // The ad views are looked up after the ad files are cached, just before showAd. Only
                // the first ad in the show list is displayed.
                adLayout = (RelativeLayout) findView(R.id.rl_root);
                adImage = (ImageView) findView(R.id.iv_video_mute);
                videoView = (FixedTextureVideoView) findView(R.id.xly_video);
                soundButton = (FrameLayout) findView(R.id.xly_video_bottom);
                soundIcon = (ImageView) findView(R.id.iv_bottom_video_mute);
                closeButton = (FrameLayout) findView(R.id.fl_ad_container);
                countdownText = (TextView) findView(R.id.btn_skip);

                showAd(data.getShow().get(0));
                UserManager.getInstance().setFeedAdShown(tabItem.getmNewsChannel().getId(), true);

            }
        }





    }

    /**
     * Turns the list footer into a network-error footer whose click runs retryClickListener.
     */
    @Override
    public void onNetworkError() {
        RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize, LoadingFooter.State.NetWorkError, retryClickListener);
    }

    /**
     * Checked before a presenter request. When offline, it shows a toast, ends refresh and footer
     * loading, shows the retry state if the screen is empty and dismisses the loading view; when
     * online it does nothing.
     */
    @Override
    public void onPreLoad() {

        if (!NetworkUtil.isConnected(getContext())) {
            ToastUtil.show(R.string.s_if_0051);
            refreshView.stopRefresh();
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            if (adapter.getItemCount() <= 0 && bannerView == null) {
                showRetryState();
            }
            dismissLoading();

        }

    }

    /**
     * After a load completes, an empty list with no XBanner shows the retry state.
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
     * Requests express ads for the given code id at the screen width in dp minus 24 (a 411 dp
     * screen asks for 387) with a height of 0. On success, it destroys the previous ad, keeps the
     * first one returned, binds it to the CommonAD and renders it; bindExpressAd then places it.
     * An empty result or an error leaves the current ad in place.
     */
    private void loadExpressAd(CommonAD data, String expressAdId) {


        if (adNative == null) {
            adNative = AdManagerHolder.get().createAdNative(getActivity());

        }


        float width = UIUtils.getScreenWidthDp(getActivity());
        width = width - 24;
        float height = 0;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(expressAdId) //广告位id
                .setExpressViewAcceptedSize(width, height) //期望模板广告view的size,单位dp
                .build();

        // Without an ad client, no request is made.
        if (adNative == null) {
            return;
        }

        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {


            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The previous ad is destroyed before the field is overwritten, so only one SDK ad
                // object is held at a time.
                if (expressAd != null) {
                    expressAd.destroy();
                }
                expressAd = ads.get(0);
                bindExpressAd(data);
                expressAd.render();

            }
        });


    }

    /**
     * Binds a list to the XBanner in the current container, which is looked up again each time so
     * it follows a re-inflated bannerView. The height is 40% of the screen width minus 24dp: on a
     * 1080 px screen at 3x density, (1080 - 72) * 0.4 = 403.2, which the cast turns into 403 px.
     */
    private void bindBannerData(List list) {
        banner = (XBanner) bannerView.findViewById(R.id.xbanner);
        FrameLayout.LayoutParams bannerLayoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        int boundaryWidth = (int) ((getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24)) * 0.4);
        bannerLayoutParams.height = boundaryWidth;
        banner.setLayoutParams(bannerLayoutParams);
        // Autoplay and page dots are only on for more than one item, and lists with fewer than 3
        // items use the single-item layout.
        banner.setAutoPlayAble(list.size() > 1);
        banner.setPointsIsVisible(list.size() > 1);
        initBanner(list);
        if (list.size() < 3) {
            banner.setBannerData(R.layout.banner_item_single, list);
        } else {
            banner.setBannerData(R.layout.banner_item_multi, list);
        }
    }

    /**
     * Parent callback on every channel switch. It stores the id for the head_visible_change
     * filter, then mutes the feed video ad when another channel is selected, or reloads the
     * banners when this one is.
     */
    @Override
    public void onChannelSelected(int channelId) {
        currentChannelId = channelId;

        if (channelId != tabItem.getmNewsChannel().getId()) {
            if (videoView != null && soundButton != null) {
                if (soundButton.getVisibility() == View.VISIBLE) {
                    if (!audioEnabled) {
                        videoView.closeAudio();
                        soundIcon.setImageResource(R.mipmap.sound_el);
                        audioEnabled = !audioEnabled;

                    }
                }
            }
        } else {
            newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("头条->股票");
        if (banner != null)
            banner.startAutoPlay();
    }

    /**
     * Ends the analytics page, stops autoplay and mutes a visible video ad whose audioEnabled is
     * false, as the tab-switch handler does. It returns early while either video view is still
     * null.
     */
    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("头条->股票");
        if (banner != null)
            banner.stopAutoPlay();

        if (videoView == null || soundButton == null) {
            return;
        }
        if (soundButton.getVisibility() == View.VISIBLE) {
            if (!audioEnabled) {
                videoView.closeAudio();
                soundIcon.setImageResource(R.mipmap.sound_el);
                audioEnabled = !audioEnabled;

            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Writes NewsTrackHelperNew's saved read ids to disk whenever the fragment stops.
        NewsTrackHelperNew.getInstance().saveCacheToDisk();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * Undoes the setup from initViews4 and subscribeEvents before the base teardown: leaves the
     * parent's listener list and unregisters all four RxBus topics. getParentFragment must still
     * return a HeadlineFragment at this point.
     */
    @Override
    public void onDestroy() {
        ((HeadlineFragment) getParentFragment()).removeChannelChangeListener(this);
        RxBus.getInstance().unregister("head_visible_change", headVisibleSubscription);
        RxBus.getInstance().unregister("click_other_tab", otherTabSubscription);
        RxBus.getInstance().unregister("pic_model_changed", picModelSubscription);
        RxBus.getInstance().unregister("reload_new_news", reloadSubscription);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Drives lazy loading. Whenever the hint changes while lastRefreshTime is 0 and the tab
        // and refresh view exist, refreshIfNeeded runs, whether the tab became visible or not. The
        // offline path does not set lastRefreshTime, so it can run again on a later change.
        super.setUserVisibleHint(isVisibleToUser);
        //控制是否预加载
        if (lastRefreshTime == 0 && tabItem != null && refreshView != null) {
            refreshIfNeeded();
        }
        // Carousel autoplay follows the visibility hint.
        if (isVisibleToUser) {
            if (banner != null)
                banner.startAutoPlay();
        } else {
            if (banner != null)
                banner.stopAutoPlay();
        }
    }

    /**
     * Sets up the tab in a fixed order: register with the parent, read the interest switch and
     * subscribe to reloads, create the lists and the presenter, subscribe to events, build the
     * recycler view, attach the header, then possibly refresh. The presenter and the lists must
     * exist before refreshIfNeeded, whose callbacks use them.
     */
    @Override
    protected void initViews4() {
        super.initViews4();

        ((HeadlineFragment) getParentFragment()).addChannelChangeListener(this);
        showInterestLabel = SharepreferenceUtils.builder(getActivity()).getBoolean("show_Interest_label_switch", true);
        reloadSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                showInterestLabel = SharepreferenceUtils.builder(getActivity()).getBoolean("show_Interest_label_switch", true);

                // The snapshot is only taken from the adapter when it is missing or empty; later
                // events re-mark the same rows, so rows loaded after that are not included.
                if (interestItems == null || ListUtil.isEmpty(interestItems)) {
                    interestItems = new ArrayList();
                    interestItems.addAll(adapter.getData());
                }
                for (int i = 0; i < interestItems.size(); i++) {
                    markInterestItem((TabItem.ItemContent<News>) interestItems.get(i));
                }

                //interestItems被解析，刷新列表
                adapter.notifyDataSetChanged();

            }
        });

        bannerNews = new ArrayList<>();
        carouselItems = new ArrayList();
        channelId = "股票频道";


        showLoading();
        newsPresenter = new CachedNewsPresenter(this, "pg_news");

        subscribeEvents();
        initRecyclerView();

        if (isAdded()) {
            // Needs recyclerView, so it runs after initRecyclerView.
            attachBannerHeader();
        }

        // A total of Integer.MAX_VALUE means no loaded count can reach it.
        pageState.totalCount = Integer.MAX_VALUE;
        // Reset to 0 so that the check below, and setUserVisibleHint, treat the tab as never
        // refreshed.
        lastRefreshTime = 0;

        if (getUserVisibleHint() && lastRefreshTime == 0 && isAdded()) {
            refreshIfNeeded();
        }
        // topCarouselVisible is true while the header is the first visible item and the banner's
        // top in the window is above -(carouselHeight - bannerTopOffset). With a 1080 px screen,
        // density 3 and a 72 px status bar, carouselHeight is 615 and the offset is 222 + 72 =
        // 294, so the flag stays true until the banner top moves past -321 px.
        carouselHeight = (int) ((getResources().getDisplayMetrics().widthPixels) * 0.57F);
        bannerTopOffset = DeviceInfoUtil.dp2px(getActivity(), 74) + DeviceInfoUtil.getStatusBarHeight(getActivity());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While there is no carousel view, the flag keeps its last value.
                if (bannerView != null) {
                    int[] xy = new int[2];
                    bannerView.getLocationInWindow(xy);
                    int firstPosition = ((LinearLayoutManager) (HeadlineStockTabItemFragment.this.recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                    if (firstPosition == 0 && xy[1] > -(carouselHeight - bannerTopOffset)) {
                        topCarouselVisible = true;
                    } else {
                        topCarouselVisible = false;
                    }
                }

            }
        });
    }

    /**
     * First-load path. Offline, it loads cached news through fetchCarouselData. Online, it
     * refreshes without tracking and, once the app has been opened more than once, requests the
     * "<channelId>_bottom" feed ad.
     */
    private void refreshIfNeeded() {
        if (!NetworkUtil.isConnected(getContext())) {
            fetchCarouselData();
        } else {
            onRefresh(false);
            if (SharepreferenceUtils.builder(getActivity()).getAppOpenCount() > 1) {
                newsPresenter.loadAdvert(tabItem.getmNewsChannel().getId() + "_bottom");

            }
        }
    }


    /**
     * Puts news_id into the caller's bundle and opens the morning detail screen when is_femorning
     * is set, otherwise the normal detail screen.
     */
    public void openNewsDetail(Bundle bundle, News news) {
        bundle.putLong("newsId", news.getNews_id());
        bundle.putBoolean("isNews", true);
        if (news.isIs_femorning()) {
            activityRef.get().GOTO( FeMorningNewsDetailActivity3.class, bundle);
        } else {
            activityRef.get().GOTO( NewsDetailActivity.class, bundle);
        }
    }


    /**
     * Routes a tapped row by skip: 0 opens the detail, 1 a topic using getId rather than news_id,
     * and 2 an ad page from the title, news URL and images. Other values open nothing; every tap
     * is tracked with the parallel key and value arrays below, which are matched by index.
     */
    private void onNewsClick(News news) {

        Bundle bundle = new Bundle();
        int skip = news.getSkip();
        switch (skip) {
            case 0:
                openNewsDetail(bundle, news);
                break;
            case 1:
                bundle.putLong("topicId", news.getId());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            case 2:
                activityRef.get().GOTOAD( news.getTitle(), news.getNews_url(), news.getImages());
                break;
        }

        trackEvent("pg_stock", "click", "click_news_308", JsonUtil.getJsonStr(
                new String[]{
                        "channelName",
                        "channelid",
                        "newsid",
                        "news_skip",
                        "isMorning",
                        "platform",
                        "position"
                },
                new Object[]{
                        tabItem.getmNewsChannel().getName(),
                        tabItem.getmNewsChannel().getId(),
                        news.getNews_id(),
                        news.getSkip(),
                        news.isIs_femorning(),
                        "android",
                        "list"
                }

        ));



    }

}
