/*
 * Shows one car news channel as a pull-to-refresh list, with a header carousel that mixes banner
 * news, in-house ads and at most one third-party express ad. The presenter answers through the
 * HomeNewsView callbacks. onBannersLoaded keeps the banners and requests carousel ads. onAdLoaded
 * merges those ads into the banners by their inside position and keeps the result in expressAdList
 * until a rendered express ad is spliced in. News pages arrive in onRefreshSuccess and
 * onLoadMoreSuccess, and lastSortId carries the last item's sort id into the next request.
 * Carousel auto-play and the ad video's sound follow lifecycle, RxBus tab and header events, and
 * channel changes from the parent HeadlineFragment.
 */
package com.dalterex.news.ui.fragment;

import com.dalterex.news.R;
import app.view.HomeNewsView;

import android.content.Intent;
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

import appstate.AppForegroundUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dalterex.news.common.adapter.BannerAdapter;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CarNews;
import com.dalterex.news.common.bean.CommonAD;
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
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;

import util.ListUtil;
import util.NetworkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.upload.PlayerManager;
import app.upload.UserManager;

import app.presenter.HomeNewsPresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import bus.RxBus;

import toast.ToastUtil;

public class CarFragmentV352 extends TabItemFragment implements HomeNewsView, NewsTabItemFragment.ChannelChangeListener {
    /**
     * Banners from the latest banner load, kept only as the base for the next carousel ad merge;
     * onAdLoaded copies it and then clears it.
     */
    private List<BannerNews> bannerNewsList;
    /**
     * Merged carousel items from the last carousel ad merge, held so the express ad render
     * callback can insert into them; that callback clears it after use.
     */
    private List expressAdList;
    private HomeNewsPresenter newsPresenter;
    /**
     * Sort id of the last news item loaded, sent as the cursor for the next request; 0 makes the
     * next load start from the top.
     */
    private long lastSortId = 0;
    private XBanner banner;
    private Observable<Boolean> headVisibleSubscription;
    private Observable<String> tabClickSubscription;
    private LinearLayout headerLayout;
    private View bannerContainer;
    private View placeholderView;
    private TTAdNative adNative;
    private TTNativeExpressAd expressAd;
    /**
     * Items currently bound to the carousel; the scroll listener reads it to detect a carousel
     * made of a single in-house ad.
     */
    private List bannerData;
    /**
     * Set by the scroll listener while the carousel is judged on screen; the internal ad show
     * event on page select fires only while this is true.
     */
    private boolean adExposed;
    /**
     * 57% of the screen width; with scrollThreshold it decides how far the carousel may scroll off
     * the top and still count as seen.
     */
    private int bannerHeight;
    private float scrollThreshold;
    /**
     * Channel id last reported by the parent; header visibility events are ignored unless it
     * equals this tab's channel.
     */
    private int currentChannelId;

    private void addItemDivider() {
        // Divider thickness is 0.1 times the display density, cast to whole pixels.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).color(ContextCompat.getColor(activityRef.get(), R.color.c_add_item_divider_00e8)).size((int) (0.1F * activityRef.get().getResources().getDisplayMetrics().density)).build());
    }

    /**
     * Reuses one header layout for every call. The list's headers are cleared, and the layout is
     * detached from any old parent before it is added again, because a view that already has a
     * parent cannot be added elsewhere. The placeholder is inflated and put at index 0 only once.
     * A banner container added later also goes to index 0, so it sits above the placeholder.
     */
    private void addHeaderViews() {
        if (headerLayout == null) {
            headerLayout = (LinearLayout) View.inflate(getContext(), R.layout.header_task_list, null);
        }
        RecyclerViewUtils.clearHeaders(recyclerView);
        if (headerLayout.getParent() != null) {
            ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
        }
        RecyclerViewUtils.addHeader(recyclerView, headerLayout);
        if (placeholderView == null) {
            placeholderView = View.inflate(getContext(), R.layout.car_fragment_v352_placeholder_view, null);
            headerLayout.addView(placeholderView, 0);
        }
    }

    /**
     * Installs a render listener on the current express ad; only onRenderSuccess acts. On success
     * the ad view is wrapped in a LogoAdView. If no carousel was ever bound, the ad alone becomes
     * the carousel. Otherwise it is inserted into a copy of expressAdList at its 1-based inside
     * position; for example, position 2 in a list of 3 goes to index 1, and 0 or a position past
     * the size appends it. expressAdList is then cleared, so the splice happens once.
     */
    private void bindExpressAd(CommonAD mCommonAd) {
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
                    mCommonAd.setView(new LogoAdView(getActivity(), adView, mCommonAd.getIs_promote()));
                    if (banner == null) {
                        List bannerItems = new ArrayList();
                        bannerItems.add(mCommonAd);
                        showBanner(bannerItems);
                    } else {
                        List bannerItems = new ArrayList();
                        if (expressAdList.size() > 0)
                            bannerItems.addAll(expressAdList);
                        int insidePosition = mCommonAd.getInside_position();
                        int bannerItemSize = bannerItems.size();

                        //返回的插入位置
                        if (insidePosition > 0 && insidePosition <= bannerItemSize) {
                            //List的插入是插入到前面
                            bannerItems.add(insidePosition - 1, mCommonAd);
                        } else {
                            bannerItems.add(mCommonAd);
                        }
                        showBanner(bannerItems);
                        expressAdList.clear();
                    }
                }
            });
        }

    }

    /**
     * Opens the target of a banner by its obj_type: 1 and 3 open two different detail screens with
     * the same newsId and isNews extras, 2 opens a topic, 4 plays a video, and 5 opens a web page.
     * Any other type opens nothing, but the click is still tracked below.
     */
    private void handleBannerClick(BannerNews mItem) {
        Bundle bundle = new Bundle();
        switch (mItem.getObj_type()) {
            case 1: // 新闻
                bundle.putLong("newsId", mItem.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(NewsDetailActivity.class, bundle);
                break;

            case 2:
                // 专题
                bundle.putLong("topicId", mItem.getObj_id());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            case 3:
                //晨读界面
                bundle.putLong("newsId", mItem.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
                break;
            case 4:
                //播放视频界面
                openVideo(mItem);
                break;
            case 5:
                //h5
                bundle.putString("titleText", mItem.getTitle());
                bundle.putString("webUrl", mItem.getLive_url());
                bundle.putString("web_desc", mItem.getContent());
                // The share image is only passed when it is non-empty, so the web screen gets no
                // key at all otherwise.
                if (!TextUtils.isEmpty(mItem.getShare_img_url())) {
                    bundle.putString("webShare", mItem.getShare_img_url());
                }
                activityRef.get().GOTO(WebViewActivity.class, bundle);
                break;
            default:
        }
        // Tracked for every obj_type, including unknown ones; isMorning is true only for type 3.
        trackEvent("pg_news", "click", "click_top_carousel", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId(), "newsid", mItem.getObj_id(), "news_skip", mItem.getObj_type(), "isMorning", mItem.getObj_type() == 3));
    }

    /**
     * Returns the content unchanged; renderNewsList passes each row through it before collecting
     * it.
     */
    private TabItem.ItemContent<CarNews> wrapItemContent(TabItem.ItemContent<CarNews> content) {
        return content;
    }

    private void openNewsDetail(CarNews item) {
        Bundle bundle = new Bundle();
        bundle.putLong("newsId", item.getObj_id());
        bundle.putBoolean("isNews", true);
        activityRef.get().GOTO(NewsDetailActivity.class, bundle);
    }

    /**
     * Builds a single Video from the banner's fields, with obj_id narrowed to int. It starts the
     * player at position 0 with video channel -1, then pauses any playback in the shared
     * PlayerManager.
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
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }
    }

    @Override
    protected void convertItem(QuickViewHolder helper, TabItem.ItemContent content) {
        // Only view types 0 (no image) and 1 (with image) are bound here; rows of any other type,
        // such as 9 in getItemType, keep their inflated layout as is.
        int viewType = content.mViewType;
        if (viewType == 0 || viewType == 1) {
            bindNewsItem(helper, content, viewType);
        }
    }

    @Override
    public void retry() {
        // Reloads banners and news, but keeps lastSortId, unlike onRefresh, which resets it to 0
        // first.
        super.retry();
        newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());
        newsPresenter.loadCarNews(tabItem.getmNewsChannel().getId(), lastSortId);
        trackEvent("pg_news", "click", "click_empty_retry", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId()));
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    /**
     * item类型layoutId
     */
    @Override
    protected int getItemType(int viewType) {
        // Maps a row's view type to its layout; type 1 and any unknown type share the default
        // layout.
        int layoutId = 0;
        switch (viewType) {
            case 1:
            default:
                layoutId = R.layout.item_car_fragment_v352_0172;
                break;
            case 0:
                layoutId = R.layout.item_car_fragment_v352_0173;
                break;
            case 9:
                layoutId = R.layout.item_car_fragment_v352_0155;
                break;
        }
        return layoutId;
    }


    public void onPageChanged(int index) {
    }

    @Override
    public void loadData() {
        // Requests news after lastSortId through the quiet presenter call, then tracks an old-data
        // request for this channel.
        newsPresenter.loadCarNewsQuietly(tabItem.getmNewsChannel().getId(), lastSortId);
        trackEvent("pg_news", "requestOldData", "oldData_news", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId()));
    }

    @Override
    protected void onItemClick4(View view, int position) {
        super.onItemClick4(view, position);

        Map map = new HashMap();
        map.put("channel_id", tabItem.getmNewsChannel().getId() + "");
        MobclickAgent.onEvent(getActivity(), "channel_item_click", map);

        // The row's tag holds its ItemContent. The id is saved as read and the title is recolored
        // at once, using the same read color that bindNewsItem applies on later binds.
        Object object = view.getTag(R.string.s_object_00e7);
        if (object != null && object instanceof TabItem.ItemContent) {
            TabItem.ItemContent content = (TabItem.ItemContent) object;
            CarNews item = (CarNews) content.mContent;
            openNewsDetail(item);
            NewsTrackHelperNew.getInstance().save(item.getObj_id());
            TextView textView = view.findViewById(com.bytedance.sdk.open.aweme.R.id.tv_content);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.c_text_view_0061));
        }
    }

    @Override
    public void onRefresh(boolean showLoadingView) {
        // Returns without loading anything when canRefresh() reports true.
        if (canRefresh()) {
            return;
        }
        // Auto-play is stopped while reloading; showBanner rebinds the carousel, and onResume or
        // the visibility hooks start it again.
        if (banner != null) {
            banner.stopAutoPlay();
        }
        // Reset to 0 so this load starts from the top of the feed.
        lastSortId = 0;
        newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());
        newsPresenter.loadCarNews(tabItem.getmNewsChannel().getId(), lastSortId);

        // Only refreshes that show a loading view are tracked as new-data requests; loadFirstPage
        // passes false.
        if (showLoadingView) {
            trackEvent("pg_news", "requestNewData", "newData_news", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId()));
        }
    }

    private void renderNewsList(List<CarNews> newsList) {
        // Replaces the whole list and stamps the refresh time, which loadFirstPage's callers check
        // against 0. Each news item becomes an ItemContent with view type 0 when img_flag is 0 and
        // 1 otherwise. Observable.from with no scheduler emits synchronously on subscribe, so
        // viewItems is full before addAll runs. lastSortId becomes the last item's sort id; for
        // example, items with sort ids 900 down to 871 leave 871 as the next cursor.
        lastRefreshTime = System.currentTimeMillis();
        adapter.clear();
        if (!ListUtil.isEmpty(newsList)) {
            //满屏刷新成功，底部loading状态的footer恢复正常
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            showLoadingState();
            showTip(String.format(getString(R.string.s_show_status_0211), newsList.size()));
            final List viewItems = new ArrayList();
            add(Observable.from(newsList).map(new Func1<CarNews, TabItem.ItemContent<CarNews>>() {
                @Override
                public TabItem.ItemContent<CarNews> call(CarNews mContent) {
                    TabItem.ItemContent content = new TabItem.ItemContent();
                    content.mContent = mContent;
                    if (mContent.getImg_flag() == 0) {
                        content.mViewType = 0;
                    } else {
                        content.mViewType = 1;
                    }
                    viewItems.add(wrapItemContent(content));
                    return content;
                }
            }).subscribe());
            adapter.addAll(viewItems);
            lastSortId = newsList.get(newsList.size() - 1).getSort_id();
        } else {
            // For an empty result a tip is shown. The retry view appears only when the list is
            // empty, no carousel is shown, and the channel id is not 1.
            showTip(String.format(getString(R.string.s_show_status_01a1)));
            if (adapter.getItemCount() <= 0) {
                if (bannerContainer == null && tabItem.getmNewsChannel().getId() != 1)
                    showRetryState();
            }
        }
    }

    /**
     * Installs click and page listeners that index into mItemList, so it must be the same list
     * later passed to setBannerData. Banner clicks open their content. In-house ad clicks report
     * the click URL, log analytics and open the ad. Items with third_advertising equal to 1 return
     * without action here.
     */
    private void setupBanner(final List mItemList) {
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Map mMap = new HashMap();
                mMap.put("channel_id", tabItem.getmNewsChannel().getId());
                mMap.put("position", position + "");
                MobclickAgent.onEvent(getActivity(), "channel_carousel_click", mMap);
                if (mItemList.get(position) instanceof BannerNews) {
                    BannerNews mItem = (BannerNews) mItemList.get(position);
                    handleBannerClick(mItem);
                } else if (mItemList.get(position) instanceof CommonAD) {
                    CommonAD mItem = (CommonAD) mItemList.get(position);
                    if (mItem.getThird_advertising() == 1)
                        return;
                    if (!TextUtils.isEmpty(mItem.getClickUrl())) {
                        newsPresenter.reportLog(mItem.getClickUrl());
                    }
                    mMap.put("type", "click");
                    int activityId = mItem.getActivity_id();
                    mMap.put("activityID", activityId + "");
                    mMap.put("adID", mItem.getId() + "");
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", mMap);
                    YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, mItem.getUrl(), getContext(), "tuijian_lunbo");
                    activityRef.get().GOTOAD(mItem);
                    trackEvent("pg_tabitem", "click", "clickAD_top_carousel", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId(), "id", mItem.getId(), "activity_id", mItem.getActivity_id(), "actionType", mItem.getInteraction() != null ? mItem.getInteraction().getType() : "", "type", mItem.getType(), "toUrl", mItem.getUrl()));
                }
            }

        });
        //设置适配器
        banner.loadImage(new BannerAdapter(getActivity()));
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page-select show reporting runs only while the app is in the foreground, and
                // only for in-house ads; the internal show event also needs adExposed.
                if (AppForegroundUtils.isForeground(getActivity())) {
                    if (mItemList.get(position) instanceof CommonAD) {
                        CommonAD mItem = (CommonAD) mItemList.get(position);
                        if (mItem.getThird_advertising() == 1)
                            return;
                        Map map = new HashMap();
                        map.put("type", "show");
                        int activityId = mItem.getActivity_id();
                        map.put("activityID", activityId + "");
                        map.put("adID", mItem.getId() + "");
                        MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
                        if (!TextUtils.isEmpty(mItem.getImpressionUrl())) {
                            newsPresenter.reportLog(mItem.getImpressionUrl());
                        }
                        if (adExposed) {
                            trackEvent("pg_tabitem", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId(), "id", mItem.getId(), "activity_id", mItem.getActivity_id(), "actionType", mItem.getInteraction() != null ? mItem.getInteraction().getType() : "", "imgUrl", mItem.getImg(), "videoUrl", mItem.getVideo_url()));
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    public void onBannersLoaded(List<BannerNews> bannerList) {
        // Keeps a copy of the banners for the ad merge and shows them right away; a null or empty
        // list removes the carousel. It then requests ads for the "<channelId>_carousel" area,
        // whose result arrives in onAdLoaded.
        bannerNewsList.clear();
        if (!ListUtil.isEmpty(bannerList)) {
            bannerNewsList.addAll(bannerList);
        }
        showBanner(bannerList);
        //请求banner中间广告
        newsPresenter.loadAdvert(tabItem.getmNewsChannel().getId() + "_carousel");
    }

    @Override
    public void onBannersCleared() {
        // Still requests carousel ads with no banners, so a carousel made only of ads can appear.
        bannerNewsList.clear();
        newsPresenter.loadAdvert(tabItem.getmNewsChannel().getId() + "_carousel");
    }
    @Override
    protected void openUrl(String url){
        // URLs given to openUrl are only reported as logs through the presenter.
        newsPresenter.reportLog(url);
    }

    /**
     * Binds one row. The image is set only for type 1, with a placeholder when the URL is empty.
     * The time is shown relative to now. An origin longer than 9 characters shows its first 7 plus
     * "...", so a 12-character name shows 7 characters; 8 or 9 characters are shown whole. The
     * title is colored by read state. The dislike panel and error text are hidden on every bind
     * because rows are recycled.
     */
    protected void bindNewsItem(QuickViewHolder helper, final TabItem.ItemContent<CarNews> content, int type) {
        CarNews news = content.mContent;
        if (type == 1) {
            if (!TextUtils.isEmpty(news.getImg_url())) {
                ImageLoadHelper.load11(getContext(), helper.getImageView(R.id.iw_clearCache), news.getImg_url());
            } else {
                ImageLoadHelper.load(getContext(), helper.getImageView(R.id.iw_clearCache), R.mipmap.ic_car_fragment_v352_0113);
            }
        }

        TextView tvTime = helper.getTextView(R.id.collect_time_0a92);
        tvTime.setText(DateUtil.compareDate(new Date(), new Date(news.getPub_time())));
        TextView textView = helper.getTextView(R.id.collect_origin_0a6e);
        String venderName = news.getOrigin();
        if (TextUtils.isEmpty(venderName)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            if (venderName.length() > 9) {
                textView.setText(venderName.substring(0, 7) + "...");
            } else {
                textView.setText(venderName);
            }
        }

        TextView tvtitle = (SelectableTextView) helper.getView(com.bytedance.sdk.open.aweme.R.id.tv_content);
        tvtitle.setText(news.getTitle());
        if (NewsTrackHelperNew.getInstance().hasSaved(news.getObj_id())) {
            tvtitle.setTextColor(getResources().getColor(R.color.c_text_view_0061));
        } else {
            tvtitle.setTextColor(getResources().getColor(R.color.user_c_score_num_2));
        }
        helper.getView(R.id.car_uninterest_0a55).setVisibility(View.GONE);
        helper.getView(R.id.err_text).setVisibility(View.GONE);
        // The dot toggles the dislike panel with paired in and out animations; tapping the visible
        // panel removes this row's content from the adapter.
        helper.getView(R.id.img_video_dot).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (helper.getView(R.id.car_uninterest_0a55).getVisibility() == View.VISIBLE) {
                    helper.getView(R.id.img_video_dot).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_if_0013));
                    helper.getView(R.id.car_uninterest_0a55).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_get_view_0011));
                    helper.getView(R.id.car_uninterest_0a55).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.img_video_dot).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_get_view_0012));
                    helper.getView(R.id.car_uninterest_0a55).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_get_view_0010));
                    helper.getView(R.id.car_uninterest_0a55).setVisibility(View.VISIBLE);
                }
                trackEvent("pg_news", "click", "click_news_close", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId(), "newsid", tabItem.getmNewsChannel().getId()));
            }
        });
        helper.getView(R.id.car_uninterest_0a55).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                adapter.remove(content);
                trackEvent("pg_news", "click", "click_news_uninterest", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId(), "newsid", tabItem.getmNewsChannel().getId()));
            }
        });
    }

    @Override
    protected void reportAdError(int areaId, String width, String height) {
        newsPresenter.reportVideoAdException(areaId, width, height);
    }

    @Override
    public void onAdLoaded(String areaId, ADData mData) {
        if (mData != null && !ListUtil.isEmpty(mData.getShow())) {
            if (areaId.contains("_carousel")) {
                expressAdList.clear();
                List bannerItems = mData.getShow();
                List mBannerItem = new ArrayList();
                List mExpressAdCommon = new ArrayList();
                mBannerItem.addAll(bannerNewsList);
                Collections.sort(bannerItems);
                for (Object object : bannerItems) {
                    CommonAD mItem = (CommonAD) object;
                    int insidePosition = mItem.getInside_position();
                    //大于等于1
                    if (insidePosition == 0)
                        continue;
                    // Third-party ads are not placed now; bindExpressAd splices them in after they
                    // render.
                    if (mItem.getThird_advertising() == 1) {
                        mExpressAdCommon.add(mItem);
                        continue;
                    }
                    if (insidePosition <= mBannerItem.size()) {
                        //List的插入是插入到前面
                        mBannerItem.add(insidePosition - 1, mItem);
                    } else {
                        mBannerItem.add(mItem);
                    }
                }
                // The carousel is redrawn only when at least one in-house ad was merged; otherwise
                // the banners already shown stay.
                if (mBannerItem.size() > bannerNewsList.size())
                    showBanner(mBannerItem);
                expressAdList.addAll(mBannerItem);
                //三方广告拿出来单独加载，在回调里面拼接进去
                if (mExpressAdCommon.size() > 0) {
                    loadExpressAd((CommonAD) mExpressAdCommon.get(0), "103736051");
                }
                bannerNewsList.clear();
            } else {
                // Other areas, such as "_bottom" from loadFirstPage, show once per channel through
                // a flag kept in UserManager; a null flag counts as not shown. The ad views are
                // looked up, the first ad is shown, and the flag is set.
                Boolean has_new = UserManager.getInstance().isChannelAdShown(tabItem.getmNewsChannel().getId());
                if (has_new != null && has_new)
                    return;
                cacheAdImages(mData);
                adLayout = (RelativeLayout) findView(R.id.car_ad_layout_081e);
                adImage = (ImageView) findView(R.id.img_send);
                videoView = (FixedTextureVideoView) findView(R.id.car_video_view_0ace);
                soundButton = (FrameLayout) findView(R.id.car_sound_layout_0848);
                closeButton = (FrameLayout) findView(R.id.frame_image);
                soundIcon = (ImageView) findView(R.id.car_sound_icon_0b09);
                countdownText = (TextView) findView((R.id.car_countdown_text_0a14));
                showAd(mData.getShow().get(0));
                UserManager.getInstance().setChannelAdShown(tabItem.getmNewsChannel().getId(), true);
            }
        }
    }

    @Override
    public void onRefreshSuccess(boolean refreshSuccess, List<CarNews> newsList, String tip) {
        // The refresh indicator always stops. On failure the existing rows stay, and the retry
        // view appears only when the list is empty and no carousel container exists.
        refreshView.stopRefresh();
        if (refreshSuccess) {
            renderNewsList(newsList);
        } else {
            if (adapter.getItemCount() <= 0) {
                if (bannerContainer == null) {
                    showRetryState();
                }
            }
        }
    }

    @Override
    public void onLoadMoreSuccess(boolean loadSuccess, List<CarNews> newsList, String tip) {
        // The footer is reset even when the load fails or the page is empty. Rows are built with
        // the same view type rule as renderNewsList and appended, and lastSortId moves to the new
        // last item.
        refreshView.stopLoadMore(true);
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        if (!loadSuccess || ListUtil.isEmpty(newsList)) {
            return;
        }

        showLoadingState();
        final List<TabItem.ItemContent> viewItems = new ArrayList<>();
        for(CarNews carNews : newsList) {
            TabItem.ItemContent content = new TabItem.ItemContent();
            if (carNews.getImg_flag() == 0) {
                content.mViewType = 0;
            } else {
                content.mViewType = 1;
            }
            content.mContent = carNews;
            viewItems.add(content);
        }
        adapter.addAll(viewItems);
        lastSortId = newsList.get(newsList.size() - 1).getSort_id();
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in initViews4 and subscribeEvents; the cast requires the
        // parent to be a HeadlineFragment.
        super.onDestroy();
        ((HeadlineFragment) getParentFragment()).removeChannelChangeListener(this);
        RxBus.get().unregister("head_visible_change", headVisibleSubscription);
        RxBus.get().unregister("click_other_tab", tabClickSubscription);
    }


    @Override
    public void onDestroyView() {
        // Releases the express ad together with the fragment's views.
        super.onDestroyView();
        if (expressAd != null)
            expressAd.destroy();
    }

    @Override
    public void onLoadCompleted() {
        // The retry view needs an empty list and no carousel ever bound; it checks the banner
        // field, which showBanner never nulls.
        super.onLoadCompleted();
        if (adapter.getItemCount() <= 0) {
            if (banner == null) {
                showRetryState();
            }
        }
        refreshView.stopRefresh();
    }

    @Override
    public void onPause() {
        // The page name matches the one in onResume, so analytics start and end calls pair up.
        super.onPause();
        MobclickAgent.onPageEnd("头条" + channelId + "频道");
        if (banner != null)
            banner.stopAutoPlay();
        // The same mute step appears in onChannelSelected and on a click on another tab. When the
        // ad video's sound button is visible and audioEnabled is false, audio is closed, the muted
        // icon is shown and the flag is flipped, so a repeated call does nothing.
        if (videoView != null && soundButton != null && soundButton.getVisibility() == View.VISIBLE && !audioEnabled) {
            videoView.closeAudio();
            soundIcon.setImageResource(R.mipmap.sound_el);
            audioEnabled = !audioEnabled;
        }
    }

    @Override
    public void onPreLoad() {
        // Without a network the load is abandoned: a toast is shown, the refresh stops, the retry
        // view appears if there is nothing to show, and every subscription held by the fragment is
        // cancelled.
        if (!NetworkUtil.isConnected(getContext())) {
            ToastUtil.show(R.string.s_if_0051);
            refreshView.stopRefresh();
            if (adapter.getItemCount() <= 0) {
                if (bannerContainer == null) {
                    showRetryState();
                }
            }
            unsubscribeAll();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("头条" + channelId + "频道");
        if (banner != null)
            banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Persists the read-news ids so read titles keep their color after restart.
        NewsTrackHelperNew.getInstance().saveCacheToDisk();
    }

    @Override
    protected void initViews4() {
        super.initViews4();
        ((HeadlineFragment) getParentFragment()).addChannelChangeListener(this);
        channelId = tabItem.getmNewsChannel().getId() + "";
        bannerNewsList = new ArrayList<>();
        expressAdList = new ArrayList<>();
        newsPresenter = new HomeNewsPresenter(this, "pg_news");
        subscribeEvents();
        //设置刷新样式
        initRecyclerView();
        //设置分割线
        addItemDivider();
        addHeaderViews();
        //设置不分页
        pageState.pageSize = Integer.MAX_VALUE;
        if (getUserVisibleHint() && lastRefreshTime == 0) {
            loadFirstPage();
        }
        // For a 1080 px wide screen the carousel height is 615 px; the threshold is 74 dp plus the
        // status bar.
        bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels * 0.57f);
        scrollThreshold = DeviceInfoUtil.dp2px(getActivity(), 74) + DeviceInfoUtil.getStatusBarHeight(getActivity());
        // The carousel counts as seen when the header is the first visible item and its top lies
        // above -(bannerHeight - scrollThreshold). At density 3 with a 72 px status bar, the
        // threshold is 222 + 72 = 294; with a height of 615, the carousel counts until its top is
        // more than 321 px above the window top. The single-ad show event fires only on the change
        // from unseen to seen.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //如果存在轮播图，当轮播图不可见的情况下，广告不算已播出
                if (bannerContainer != null) {
                    int[] location = new int[2];
                    bannerContainer.getLocationInWindow(location);
                    LinearLayoutManager manager = (LinearLayoutManager) CarFragmentV352.this.recyclerView.getLayoutManager();
                    int firstPosition = manager.findFirstVisibleItemPosition();
                    //当轮播图可见，且第一个可见的item下标为0的时候才说明轮播图可能被看到了
                    if (firstPosition == 0 && location[1] > -(bannerHeight - scrollThreshold)) {
                        if (!adExposed && !ListUtil.isEmpty(bannerData) && bannerData.size() == 1 && bannerData.get(0) instanceof CommonAD) {
                            CommonAD commonAd = (CommonAD) bannerData.get(0);
                            trackEvent("pg_tabitem", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId(), "id", commonAd.getId(), "activity_id", commonAd.getActivity_id(), "actionType", commonAd.getInteraction() != null ? commonAd.getInteraction().getType() : "", "imgUrl", commonAd.getImg(), "videoUrl", commonAd.getVideo_url()));
                        }
                        adExposed = true;
                    } else {
                        adExposed = false;
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint can arrive before the views exist, so the first load waits for
        // tabItem and refreshView. It runs whenever nothing has loaded yet, whatever
        // isVisibleToUser is.
        super.setUserVisibleHint(isVisibleToUser);
        if (lastRefreshTime == 0 && tabItem != null && refreshView != null)
            loadFirstPage();
        if (isVisibleToUser) {
            if (banner != null)
                banner.startAutoPlay();
        } else {
            //不在可见状态停止轮播
            if (banner != null)
                banner.stopAutoPlay();
        }
    }

    @Override
    public void onPositionChanged(int position) {
    }

    @Override
    public void onChannelSelected(int id) {
        currentChannelId = id;
        if (id != tabItem.getmNewsChannel().getId()) {
            if (videoView != null && soundButton != null && soundButton.getVisibility() == View.VISIBLE && !audioEnabled) {
                videoView.closeAudio();
                soundIcon.setImageResource(R.mipmap.sound_el);
                audioEnabled = !audioEnabled;
            }
        } else {
            newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());
        }
    }

    private void loadFirstPage() {
        // The first load refreshes without loading-view tracking. The bottom ad is requested only
        // when the stored app open count is above 1, that is from the second open on.
        onRefresh(false);
        //动态获取appOpencount 满足两次才允许请求底部
        if(SharepreferenceUtils.builder(getActivity()).getAppOpenCount() > 1)
            newsPresenter.loadAdvert(tabItem.getmNewsChannel().getId() + "_bottom");
    }

    private void subscribeEvents() {
        // Registers two RxBus streams handled on the main thread. A hidden header starts auto-play
        // and a visible one stops it, but only for the current channel. A click on the "headline"
        // tab restarts auto-play and reloads banners; any other tab stops auto-play and mutes the
        // ad video.
        headVisibleSubscription = RxBus.get().register("head_visible_change", Boolean.class);
        headVisibleSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean isVisible) {
                if (currentChannelId == tabItem.getmNewsChannel().getId()) {
                    if (!isVisible) {
                        if (banner != null) {
                            banner.startAutoPlay();
                        }
                    } else {
                        if (banner != null)
                            banner.stopAutoPlay();
                    }
                }
            }
        });
        tabClickSubscription = RxBus.get().register("click_other_tab", String.class);
        tabClickSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String tabName) {
                if (tabName.equals("headline")) {
                    if (banner != null)
                        banner.startAutoPlay();
                    newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());
                } else {
                    if (banner != null)
                        banner.stopAutoPlay();
                    if (videoView != null && soundButton != null && soundButton.getVisibility() == View.VISIBLE && !audioEnabled) {
                        videoView.closeAudio();
                        soundIcon.setImageResource(R.mipmap.sound_el);
                        audioEnabled = !audioEnabled;
                    }
                }
            }
        });
    }

    private void showBanner(List bannerData) {
        // Always stops the refresh indicator. A non-empty list inflates the container once at
        // header index 0 and rebinds it. A null or empty list removes the container and nulls it,
        // which the other methods read as no carousel shown.
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(bannerData)) {
            showLoadingState();
            if (bannerContainer == null) {
                bannerContainer = View.inflate(getContext(), R.layout.car_fragment_v352_banner_container, null);
                headerLayout.addView(bannerContainer, 0);
            }
            bindBannerView(bannerData);
        } else {
            if (bannerContainer != null) {
                headerLayout.removeView(bannerContainer);
                bannerContainer = null;
            }
        }
    }

    //绑定bannerview
    private void bindBannerView(List bannerData) {
        // Carousel height is (screen width - 24 dp) * 0.4; at 1080 px and density 3 that is (1080
        // - 72) * 0.4 = 403 px. Auto-play and indicator dots are on only for more than one item.
        // Fewer than 3 items use the single layout, otherwise the multi layout. setupBanner runs
        // before setBannerData so the listeners index the same list.
        this.bannerData = bannerData;
        banner = bannerContainer.findViewById(R.id.dataBinding);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = (int) ((getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24)) * 0.4);
        banner.setLayoutParams(layoutParams);
        banner.setAutoPlayAble(bannerData.size() > 1);
        banner.setPointsIsVisible(bannerData.size() > 1);
        setupBanner(bannerData);
        if (bannerData.size() < 3) {
            banner.setBannerData(R.layout.banner_item_single, bannerData);
        } else {
            banner.setBannerData(R.layout.banner_item_multi, bannerData);
        }
    }

    //三方广告
    private void loadExpressAd(final CommonAD ad, String channelCodeId) {
        // The native loader is created lazily and reused; if creation fails, nothing is loaded.
        // The accepted width is the screen width in dp minus 24, and the height is passed as 0.
        // Errors are ignored.
        if (adNative == null) {
            adNative = AdManagerHolder.get().createAdNative(getActivity());
        }
        float expressViewWidth = UIUtils.getScreenWidthDp(getActivity()) - 24;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(channelCodeId).setExpressViewAcceptedSize(expressViewWidth, 0).build();
        if (adNative == null)
            return;
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Keeps only the first ad and destroys the one it replaces. The listener is bound
                // before render, so onRenderSuccess in bindExpressAd receives the result.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                if (expressAd != null) {
                    expressAd.destroy();
                }
                expressAd = ads.get(0);
                bindExpressAd(ad);
                expressAd.render();
            }
        });


    }
}
