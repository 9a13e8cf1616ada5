/*
 * Shows one headline news channel as a list with a carousel header that mixes banner news with
 * carousel ads. A refresh resets the lastSortId paging cursor and asks the presenter for banners
 * and the first page. onBannersLoaded keeps a copy of the banners and requests carousel ads, and
 * onAdLoaded merges those ads into it and rebuilds the carousel. onRefreshSuccess replaces the
 * list and onLoadMoreSuccess appends to it, each moving the cursor to the last item's sort id. Bus
 * events, lifecycle callbacks and channel selection start or stop carousel autoplay and mute the
 * ad video, while a null bannerHeaderView stands for "no carousel" in the empty and retry checks.
 */
package com.dalterex.news.ui.fragment;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bus.RxBus;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import stack.ActivityStackUtil;
import app.presenter.HomeNewsPresenter;
import toast.ToastUtil;
import app.upload.PlayerManager;
import app.upload.UserManager;
import util.ListUtil;
import util.NetworkUtil;
import app.view.HomeNewsView;

import com.dalterex.news.R;
import com.dalterex.news.common.adapter.BannerAdapter;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.CarNews;
import com.dalterex.news.common.bean.CommonAD;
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
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Implements HomeNewsView so the presenter can hand results back, and ChannelChangeListener so the
 * parent HeadlineTabFragment can report which channel is selected.
 */
public class HeadlineNewsFragment extends TabItemFragment implements HomeNewsView, NewsTabItemFragment.ChannelChangeListener
{
    private HomeNewsPresenter newsPresenter;
    private LinearLayout carouselContainer;
    private View bannerHeaderView;
    private View liveTipView;
    /**
     * Copy of the latest banner news only. onAdLoaded merges carousel ads into a fresh list built
     * from it, so the banners stay free of ads between loads.
     */
    private List<BannerNews> bannerNewsList;
    /**
     * Derived from screen width in initViews4 and used only in the scroll listener's header
     * visibility check.
     */
    private int bannerHeight;
    private float statusBarOffset;
    /**
     * Set by the scroll listener while the carousel header is considered on screen. onPageSelected
     * uses it to send ad impression tracking only while the header is visible.
     */
    private boolean adShown;
    /**
     * The items currently bound to the carousel, banners and ads together, kept for the scroll
     * listener's single-ad impression check.
     */
    private List headerItems;
    /**
     * Last channel id reported by onChannelSelected. head_visible_change events are ignored unless
     * it equals this fragment's own channel.
     */
    private int currentChannelId;
    /**
     * Paging cursor: the sort id of the last loaded news item, sent with each load request.
     * onRefresh resets it to 0 to fetch from the start.
     */
    private long lastSortId = 0;
    /**
     * Both bus observables are kept so onDestroy can unregister them under the same keys they were
     * observed with.
     */
    private Observable<String> tabClickObservable;
    private XBanner carouselBanner;
    private Observable<Boolean> headVisibleObservable;

    private void setupItemDecoration()
    {
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext())
                .color(ContextCompat.getColor(activityRef.get(), R.color.divider_line))
                .size((int) (0.1f * activityRef.get().getResources().getDisplayMetrics().density))
                .build();
        // A single divider, colored with the divider_line color, is drawn between all list rows.
        recyclerView.addItemDecoration(divider);
    }

    private void setupHeaderViews()
    {
        // The container is inflated once and reused when this method runs again, so the live tip
        // and carousel views already added to it are kept.
        if (carouselContainer == null)
        {
            carouselContainer = (LinearLayout) View.inflate(getContext(), R.layout.item_carousel_container, null);
        }
        // Any existing header is removed first, and the container is taken out of its old parent,
        // because an Android view can have only one parent and adding it again would throw.
        RecyclerViewUtils.removeHeaderView(recyclerView);
        if (carouselContainer.getParent() != null)
        {
            ((ViewGroup) carouselContainer.getParent()).removeView(carouselContainer);
        }
        RecyclerViewUtils.setHeaderView(recyclerView, carouselContainer);

        if (liveTipView == null)
        {
            liveTipView = View.inflate(getContext(), R.layout.banner_live_tip, null);
            // Added at index 0 only on first inflation. The carousel view added later by
            // updateCarousel also goes to index 0, so it ends up above this tip.
            carouselContainer.addView(liveTipView, 0);
        }
    }

    /**
     * Returns its argument unchanged; showNewsList passes each mapped item through it before
     * collecting it.
     */
    private TabItem.ItemContent<CarNews> toItemContent(TabItem.ItemContent<CarNews> content)
    {
        return content;
    }

    private void openBannerNews(BannerNews news)
    {
        Bundle bundle = new Bundle();
        // Picks the screen by obj_type: 1 news detail, 2 topic, 3 the morning detail screen, 4
        // video playback, 5 a web view. Any other type opens nothing but is still tracked below.
        switch (news.getObj_type())
        {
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
                this.playBannerVideo(news);
                break;
            case 5:
                bundle.putString("titleText", news.getTitle());
                bundle.putString("webUrl", news.getLive_url());
                bundle.putString("web_desc", news.getContent());
                // The share image is added only when present, so the web view gets no webShare key
                // at all when it is empty.
                if (!TextUtils.isEmpty(news.getShare_img_url()))
                {
                    bundle.putString("webShare", news.getShare_img_url());
                }
                activityRef.get().GOTO(WebViewActivity.class, bundle);
                break;
            default:
                break;
        }
        // Runs for every obj_type, including unknown ones. isMorning is true only for type 3.
        trackEvent("pg_news", "click", "click_top_carousel", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName()
                , "channelid", tabItem.getmNewsChannel().getId(), "newsid", news.getObj_id(), "news_skip", news.getObj_type(), "isMorning", news.getObj_type() == 3));
    }

    private void openCarNews(CarNews news)
    {
        Bundle bundle = new Bundle();
        bundle.putLong("newsId", news.getObj_id());
        bundle.putBoolean("isNews", true);
        activityRef.get().GOTO(NewsDetailActivity.class, bundle);
    }

    /**
     * Builds a single Video from the banner fields and opens TikTok2Activity with it at position
     * 0, passing -1 as video_channel_id.
     */
    private void playBannerVideo(BannerNews news)
    {
        Video video = new Video();
        video.setId((int) news.getObj_id());
        video.setUrl(news.getUrl());
        video.setWidth(news.getWidth());
        video.setHeight(news.getHeight());
        video.setTitle(news.getTitle());
        video.setOrigin(news.getOrigin());
        video.setImg_thum_url(news.getThumbnail());
        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
        intent.putExtra("video", video);
        intent.putExtra("from", "头条_推荐轮播");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);
        // The shared player is paused after the new activity is launched, so any playing video
        // stops once the full-screen player opens.
        if (PlayerManager.getInstance().isPlaying())
        {
            PlayerManager.getInstance().pause();
        }
    }

    /**
     * A non-empty list creates the carousel view on first use and rebinds it. An empty or null
     * list removes the view and nulls bannerHeaderView, which the retry checks elsewhere read as
     * "no carousel".
     */
    private void updateCarousel(List items)
    {
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(items))
        {
            showLoadingState();
            if (bannerHeaderView == null)
            {
                bannerHeaderView = View.inflate(getContext(), R.layout.container_carousel, null);
                // Index 0 keeps the carousel above the live tip view that setupHeaderViews added.
                carouselContainer.addView(bannerHeaderView, 0);
            }
            bindCarousel(items);
        }
        else
        {
            if (bannerHeaderView != null)
            {
                carouselContainer.removeView(bannerHeaderView);
                bannerHeaderView = null;
            }
        }
    }

    /**
     * Replaces the whole list with a fresh first page. On success the footer is reset, a count tip
     * is shown and the cursor moves to the last item's sort id.
     */
    private void showNewsList(List<CarNews> list)
    {
        lastRefreshTime = System.currentTimeMillis();
        adapter.clear();
        if (!ListUtil.isEmpty(list))
        {
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
            showLoadingState();
            showTip(String.format(getString(R.string.tip_news_loaded_format), list.size()));
            List<TabItem.ItemContent> items = new ArrayList<>();
            // Observable.from with no scheduler emits synchronously on subscribe, so items is
            // fully filled before adapter.addAll runs on the next statement.
            add(Observable.from(list).map(new Func1<CarNews, TabItem.ItemContent<CarNews>>()
            {
                @Override
                public TabItem.ItemContent<CarNews> call(CarNews mContent)
                {
                    TabItem.ItemContent<CarNews> content = new TabItem.ItemContent<>();
                    content.mContent = mContent;
                    // Img_flag 0 selects view type 0. Any other value selects type 1, the only
                    // type for which bindNewsItem loads a picture.
                    if (mContent.getImg_flag() == 0)
                    {
                        content.mViewType = 0;
                    }
                    else
                    {
                        content.mViewType = 1;
                    }
                    items.add(toItemContent(content));
                    return content;
                }
            }).subscribe());
            adapter.addAll(items);
            lastSortId = list.get(list.size() - 1).getSort_id();
        }
        else
        {
            showTip(String.format(getString(R.string.tip_news_loaded_default)));
            // Content is hidden only when the list, the carousel and the channel check all show
            // nothing to display; channel id 1 never reaches hideLoadingState here.
            if (adapter.getItemCount() <= 0 && bannerHeaderView == null && tabItem.getmNewsChannel().getId() != 1)
            {
                hideLoadingState();
            }
        }
    }

    /**
     * Both listeners index into items with the banner position, so items must be the same list
     * passed to setBannerData in bindCarousel.
     */
    private void setupCarouselListeners(final List items)
    {
        carouselBanner.setOnItemClickListener(new XBanner.OnItemClickListener()
        {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, final int position)
            {
                // The same map is reused for the ad callback below, so AD_CALLBACK click events
                // also carry channel_id and position.
                HashMap m = new HashMap();
                m.put("channel_id", tabItem.getmNewsChannel().getId());
                m.put("position", "" + position);
                MobclickAgent.onEvent(getActivity(), "channel_carousel_click", m);
                if (items.get(position) instanceof BannerNews)
                {
                    final BannerNews news = (BannerNews) items.get(position);
                    openBannerNews(news);
                }
                else if (items.get(position) instanceof CommonAD)
                {
                    final CommonAD ad = (CommonAD) items.get(position);
                    // The click URL is reported only when it is non-empty. The Umeng event, the ad
                    // collection, the navigation and the tracking run on every ad click.
                    if (!TextUtils.isEmpty(ad.getClickUrl()))
                    {
                        newsPresenter.reportLog(ad.getClickUrl());
                    }
                    m.put("type", "click");
                    m.put("activityID", "" + ad.getActivity_id());
                    m.put("adID", "" + ad.getId());
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", m);
                    YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, ad.getUrl(), getContext(), "tuijian_lunbo");
                    activityRef.get().GOTOAD(ad);
                    trackEvent("pg_tabitem", "click", "clickAD_top_carousel", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName()
                            , "channelid", tabItem.getmNewsChannel().getId(), "id", ad.getId(), "activity_id", ad.getActivity_id(),
                            "actionType", ad.getInteraction().getType(), "type", ad.getType(), "toUrl", ad.getUrl()));
                }
            }
        });
        carouselBanner.loadImage(new BannerAdapter(getActivity()));
        carouselBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Returns early if the host activity is no longer valid, since the ad reporting
                // below needs getActivity().
                if (!ActivityStackUtil.isActivityValid(getActivity()))
                {
                    return;
                }
                if (items.get(position) instanceof CommonAD)
                {
                    CommonAD data = (CommonAD) items.get(position);
                    HashMap map = new HashMap();
                    map.put("type", "show");
                    map.put("activityID", "" + data.getActivity_id());
                    map.put("adID", "" + data.getId());
                    MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
                    // The Umeng show event fires on every selection of an ad page, while the
                    // trackEvent below fires only while adShown says the header is on screen.
                    if (!TextUtils.isEmpty(data.getImpressionUrl()))
                    {
                        newsPresenter.reportLog(data.getImpressionUrl());
                    }
                    if (adShown)
                    {
                        trackEvent("pg_tabitem", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName()
                                , "channelid", tabItem.getmNewsChannel().getId(), "id", data.getId(), "activity_id", data.getActivity_id(),
                                "actionType", data.getInteraction().getType(), "imgUrl", data.getImg(), "videoUrl", data.getVideo_url()
                        ));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }

    /**
     * Starts a refresh without the swipe tracking event. The bottom carousel advert is requested
     * only when the app has been opened more than once.
     */
    private void requestBottomCarousel()
    {
        onRefresh(false);
        if (SharepreferenceUtils.builder(getActivity()).getAppOpenCount() > 1)
        {
            // 加载底部轮播
            newsPresenter.loadAdvert(tabItem.getmNewsChannel().getId() + "_bottom");
        }
    }

    private void subscribeVisibilityEvents()
    {
        headVisibleObservable = RxBus.getDefault().observe("head_visible_change", Boolean.class);
        headVisibleObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>()
        {
            @Override
            public void call(Boolean isShown)
            {
                // Only the fragment whose channel is currently selected reacts. Autoplay stops
                // while the head is shown and starts when it is hidden.
                if (currentChannelId == tabItem.getmNewsChannel().getId())
                {
                    if (!isShown)
                    {
                        if (carouselBanner != null)
                        {
                            carouselBanner.startAutoPlay();
                        }
                    }
                    else
                    {
                        if (carouselBanner != null)
                        {
                            carouselBanner.stopAutoPlay();
                        }
                    }
                }
            }
        });
        tabClickObservable = RxBus.getDefault().observe("click_other_tab", String.class);
        tabClickObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>()
                {
                    @Override
                    public void call(String tab)
                    {
                        // Autoplay runs only while the headline tab is the active bottom tab; any
                        // other tab stops it and may mute the ad video.
                        if (tab.equals("headline"))
                        {
                            if (carouselBanner != null)
                            {
                                carouselBanner.startAutoPlay();
                            }
                        }
                        else
                        {
                            if (carouselBanner != null)
                            {
                                carouselBanner.stopAutoPlay();
                            }
                            // Audio is muted only if the sound button is showing and audio is
                            // still on. audioEnabled then flips to true, so a repeat event does
                            // nothing.
                            if (videoView != null && soundButton != null && soundButton.getVisibility() == View.VISIBLE && !audioEnabled)
                            {
                                videoView.closeAudio();
                                soundIcon.setImageResource(R.drawable.ic_close_audio);
                                audioEnabled = !audioEnabled;
                            }
                        }
                    }
                });
    }

    /**
     * The layout holds two XBanner views, one for a single item and one for many. The unused one
     * is hidden and carouselBanner points at the other, so later start and stop calls hit the
     * right view.
     */
    private void bindCarousel(List items)
    {
        headerItems = items;
        if (items.size() == 1)
        {
            carouselBanner = bannerHeaderView.findViewById(R.id.banner_view_single);
            bannerHeaderView.findViewById(R.id.banner_view).setVisibility(View.GONE);
        }
        else
        {
            carouselBanner = bannerHeaderView.findViewById(R.id.banner_view);
            bannerHeaderView.findViewById(R.id.banner_view_single).setVisibility(View.GONE);
        }
        carouselBanner.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) carouselBanner.getLayoutParams();
        // Height is 40% of the screen width less 24dp. For example, 1080 px wide at density 3
        // gives (1080 - 72) * 0.4 = 403.2, truncated to 403 px.
        lp.height = (int) ((getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24)) * 0.4);
        carouselBanner.setLayoutParams(lp);
        // Autoplay is enabled only with more than one item; a single item stays still.
        carouselBanner.setAutoPlayAble(items.size() > 1);
        // Listeners are installed before setBannerData, so the first page selection the banner
        // reports already reaches onPageSelected.
        setupCarouselListeners(items);
        if (items.size() == 1)
        {
            carouselBanner.setBannerData(R.layout.item_carousel_single, items);
        }
        else
        {
            carouselBanner.setBannerData(R.layout.item_carousel, items);
        }
    }

    @Override
    protected void convertItem(QuickViewHolder holder, TabItem.ItemContent content)
    {
        // Only view types 0 and 1 are bound here. Other types, such as 9 from getItemType, get no
        // data binding in this method.
        switch (content.mViewType)
        {
            case 0:
            case 1:
                bindNewsItem(holder, content, content.mViewType);
                break;
            default:
                break;
        }
    }

    @Override
    public void retry()
    {
        super.retry();
        // Unlike onRefresh, this keeps the current lastSortId, so the news request resumes from
        // the existing cursor.
        newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());
        newsPresenter.loadCarNews(tabItem.getmNewsChannel().getId(), lastSortId);
        trackEvent("pg_news", "click", "click_empty_retry", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName()
                , "channelid", tabItem.getmNewsChannel().getId()));
    }

    @Override
    protected int getItemType(int viewType)
    {
        // Maps each view type to its row layout. Unknown types fall back to the right-picture
        // layout, the same one used for type 1.
        int layoutByType;
        switch (viewType)
        {
            case 0:
                layoutByType = R.layout.item_list_news_gif_pic_lefty;
                break;
            case 1:
                layoutByType = R.layout.item_list_news_gif_pic_right;
                break;
            case 9:
                layoutByType = R.layout.item_headline_news_0143;
                break;
            default:
                layoutByType = R.layout.item_list_news_gif_pic_right;
                break;
        }
        return layoutByType;
    }

    @Override
    public void onLoadMoreSuccess(boolean result, List<CarNews> data, String error)
    {
        // The load-more spinner and footer are reset even on failure. A failed or empty page
        // leaves lastSortId unchanged, so the next loadData asks for the same page again.
        refreshView.stopLoadMore(true);
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        if (result && !ListUtil.isEmpty(data))
        {
            showLoadingState();
            List<TabItem.ItemContent> sources = new ArrayList<>();
            for (CarNews news : data)
            {
                TabItem.ItemContent<CarNews> content = new TabItem.ItemContent<>();
                if (news.getImg_flag() == 0)
                {
                    content.mViewType = 0;
                }
                else
                {
                    content.mViewType = 1;
                }
                content.mContent = news;
                sources.add(content);
            }
            adapter.addAll(sources);
            lastSortId = data.get(data.size() - 1).getSort_id();
        }
    }

    @Override
    public void loadData()
    {
        // Requests the page after lastSortId. The results come back through onLoadMoreSuccess.
        newsPresenter.loadCarNewsQuietly(tabItem.getmNewsChannel().getId(), lastSortId);
        trackEvent("pg_news", "requestOldData", "oldData_news", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName()
                , "channelid", tabItem.getmNewsChannel().getId()));
    }

    @Override
    protected void onItemClick4(View v, int position)
    {
        super.onItemClick4(v, position);
        Map param = new HashMap();
        param.put("channel_id", tabItem.getmNewsChannel().getId() + "");
        MobclickAgent.onEvent(getActivity(), "channel_item_click", param);
        // Rows store their ItemContent as a view tag under this key. The content is cast straight
        // to CarNews, so only news rows are expected to carry that tag.
        Object tag = v.getTag(R.string.s_obj_00e1);
        if (tag != null && tag instanceof TabItem.ItemContent)
        {
            CarNews news = (CarNews) ((TabItem.ItemContent) tag).mContent;
            openCarNews(news);
            // The id is saved to the read tracker, and the title is greyed at once to match what
            // bindNewsItem shows for read items when the row is bound again.
            NewsTrackHelperNew.getInstance().save(news.getObj_id());
            TextView tvTitle = (TextView) v.findViewById(R.id.tv_content);
            tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.text_sub_title));
        }
    }

    @Override
    public void onRefresh(boolean fromSwip)
    {
        // Returns without loading when canRefresh() reports true.
        if (canRefresh())
        {
            return;
        }
        if (carouselBanner != null)
        {
            carouselBanner.stopAutoPlay();
        }
        // The cursor is reset before both requests so the news load starts from the first page.
        lastSortId = 0L;
        newsPresenter.loadBanners(tabItem.getmNewsChannel().getId());
        newsPresenter.loadCarNews(tabItem.getmNewsChannel().getId(), lastSortId);
        // Only refreshes started by a swipe are tracked; requestBottomCarousel passes false.
        if (fromSwip)
        {
            trackEvent("pg_news", "requestNewData", "newData_news", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName()
                    , "channelid", tabItem.getmNewsChannel().getId()));
        }
    }

    @Override
    protected void openUrl(String url)
    {
        newsPresenter.reportLog(url);
    }

    @Override
    protected void reportAdError(int errorCode, String message, String clickUrl)
    {
        newsPresenter.reportVideoAdException(errorCode, message, clickUrl);
    }

    /**
     * Binds every field on each call, including visibility, because holders are recycled and would
     * otherwise keep the previous row's state.
     */
    protected void bindNewsItem(final QuickViewHolder holder, final TabItem.ItemContent<CarNews> content, int viewType)
    {
        final CarNews mContent = content.mContent;
        if (viewType == 1)
        {
            // Only view type 1 loads a picture; with no image URL it shows the default picture.
            if (!TextUtils.isEmpty(mContent.getImg_url()))
            {
                ImageLoadHelper.load11(getContext(), holder.getImageView(R.id.iv_icon), mContent.getImg_url());
            }
            else
            {
                ImageLoadHelper.load(getContext(), holder.getImageView(R.id.iv_icon), R.drawable.ic_default_pic_11);
            }
        }
        TextView time = holder.getTextView(R.id.tv_time);
        // Shows publish time relative to now, comparing the current Date with the item's pub_time.
        time.setText(DateUtil.compareDate(new Date(), new Date(mContent.getPub_time())));
        TextView tvource = holder.getTextView(R.id.tv_source);
        String source = mContent.getOrigin();
        if (TextUtils.isEmpty(source))
        {
            tvource.setVisibility(View.GONE);
        }
        else
        {
            tvource.setVisibility(View.VISIBLE);
            // Sources longer than 9 characters are cut to their first 7 plus "...". A 10-character
            // origin shows 7 characters and the dots, while a 9-character one is shown whole.
            if (source.length() > 9)
            {
                tvource.setText(source.substring(0, 7) + "...");
            }
            else
            {
                tvource.setText(source);
            }
        }
        SelectableTextView title = (SelectableTextView) holder.getView(R.id.tv_content);
        title.setText(mContent.getTitle());
        // Titles of items already in the read tracker use the subtitle color, others the attach
        // color. onItemClick4 applies the same rule at click time.
        if (NewsTrackHelperNew.getInstance().hasSaved(mContent.getObj_id()))
        {
            title.setTextColor(getResources().getColor(R.color.text_sub_title));
        }
        else
        {
            title.setTextColor(getResources().getColor(R.color.colorAttach));
        }
        // The "uninterested" button starts hidden on every bind, so a recycled holder never shows
        // it open.
        holder.getView(R.id.tv_uninterested).setVisibility(View.GONE);
        holder.getView(R.id.i_close).setVisibility(View.GONE);
        holder.getView(R.id.operator_layout).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each tap toggles the "uninterested" button: visible means rotate back and slide
                // it away, hidden means rotate forward and slide it in.
                if (holder.getView(R.id.tv_uninterested).getVisibility()
                        == View.VISIBLE)
                {
                    holder.getView(R.id.operator_layout).startAnimation(AnimationUtils.loadAnimation(HeadlineNewsFragment.this.getContext(), R.anim.rotate_backward));
                    holder.getView(R.id.tv_uninterested).startAnimation(AnimationUtils.loadAnimation(HeadlineNewsFragment.this.getContext(), R.anim.slide_up_disappear));
                    holder.getView(R.id.tv_uninterested).setVisibility(View.GONE);
                }
                else
                {
                    holder.getView(R.id.operator_layout).startAnimation(AnimationUtils.loadAnimation(HeadlineNewsFragment.this.getContext(), R.anim.rotate_forward));
                    holder.getView(R.id.tv_uninterested).startAnimation(AnimationUtils.loadAnimation(HeadlineNewsFragment.this.getContext(), R.anim.slide_up_appear));
                    holder.getView(R.id.tv_uninterested).setVisibility(View.VISIBLE);
                }
                trackEvent("pg_news", "click", "click_news_close", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName()
                        , "channelid", tabItem.getmNewsChannel().getId(), "newsid", tabItem.getmNewsChannel().getId()));
            }
        });
        holder.getView(R.id.tv_uninterested).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Removes this row's content object from the adapter, which drops it from the list
                // for this session only.
                adapter.remove(content);
                trackEvent("pg_news", "click", "click_news_uninterest", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName()
                        , "channelid", tabItem.getmNewsChannel().getId(), "newsid", tabItem.getmNewsChannel().getId()));
            }
        });
    }

    @Override
    public void onAdLoaded(String channelId, ADData data)
    {
        // A null response or one with no ads to show changes nothing, so the carousel keeps its
        // banner-only content.
        if (data == null || ListUtil.isEmpty(data.getShow()))
        {
            return;
        }
        // Channel ids ending in _carousel are merged into the carousel. Any other id, such as the
        // _bottom request, goes to the single ad layout below.
        if (channelId.contains("_carousel"))
        {
            List<CommonAD> show = data.getShow();
            List allItems = new ArrayList();
            allItems.addAll(bannerNewsList);
            // Ads are sorted with CommonAD's own ordering before being inserted one by one, so
            // earlier inserts shift the slots of later ones.
            Collections.sort(show);
            for (CommonAD ad : show)
            {
                // inside_position is 1-based and 0 means skip. With banners [A, B, C], an ad at
                // position 2 gives [A, ad, B, C], and one at position 9 is appended at the end.
                int position = ad.getInside_position();
                if (position == 0)
                {
                    continue;
                }
                else if (position <= allItems.size())
                {
                    allItems.add(position - 1, ad);
                }
                else
                {
                    allItems.add(ad);
                }
            }
            updateCarousel(allItems);
        }
        else
        {
            // The per-channel flag guards the ad so it is shown once per channel. null counts as
            // not yet shown, and the flag is set to true right after showing.
            Boolean hasShowed = UserManager.getInstance().isChannelSubscribed(tabItem.getmNewsChannel().getId());
            if (hasShowed == null || !hasShowed)
            {
                cacheAdImages(data);
                // The ad views are looked up here, just before showAd, which then uses them; the
                // pause and channel handlers check videoView for null in case no ad was shown.
                this.adLayout = (RelativeLayout) this.findViewById2(R.id.ad_view_layout);
                this.adImage = (ImageView) this.findViewById2(R.id.iv_advert);
                this.videoView = (FixedTextureVideoView) this.findViewById2(R.id.vv_video_view);
                this.soundButton = (FrameLayout) this.findViewById2(R.id.tag_video_sound);
                this.closeButton = (FrameLayout) this.findViewById2(R.id.tag_video_close);
                this.soundIcon = (ImageView) this.findViewById2(R.id.tag_sound_icon);
                this.countdownText = (TextView) this.findViewById2(R.id.tag_count_down_time);
                // Only the first ad in the response is displayed.
                showAd(data.getShow().get(0));
                UserManager.getInstance().setChannelSubscribed(tabItem.getmNewsChannel().getId(), true);
            }
        }
    }

    @Override
    public void onPositionChanged(int position)
    {

    }

    @Override
    protected int getLayoutId()
    {
        return layoutId;
    }

    @Override
    public void onBannersLoaded(List<BannerNews> data)
    {
        // The stored banners are cleared and refilled before rebuilding the carousel, so the ad
        // merge in onAdLoaded always starts from the latest banners.
        this.bannerNewsList.clear();
        if (!ListUtil.isEmpty(data))
        {
            bannerNewsList.addAll(data);
        }
        updateCarousel(data);
        // Carousel ads are requested after the banners are shown; if they arrive, onAdLoaded
        // rebuilds the carousel with them merged in.
        newsPresenter.loadAdvert(tabItem.getmNewsChannel().getId() + "_carousel");
    }

    @Override
    protected void initViews4()
    {
        // The parent fragment must be a HeadlineTabFragment, since it is cast directly to register
        // for channel changes. onDestroy removes the registration the same way.
        super.initViews4();
        ((HeadlineTabFragment)this.getParentFragment()).addChannelChangeListener(this);
        this.channelId = "" + tabItem.getmNewsChannel().getId();
        bannerNewsList = new ArrayList<>();
        newsPresenter = new HomeNewsPresenter(this, "pg_news");
        subscribeVisibilityEvents();
        initRecyclerView();
        setupItemDecoration();
        setupHeaderViews();
        pageState.totalCount = Integer.MAX_VALUE;
        // Loads right away only if this tab is already visible and has never been refreshed;
        // otherwise setUserVisibleHint triggers the first load.
        if (getUserVisibleHint() && lastRefreshTime == 0)
        {
            requestBottomCarousel();
        }
        // bannerHeight is 57% of the screen width, and statusBarOffset is 74dp plus the status bar
        // height. Both are used only by the scroll listener below.
        bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels * 0.57f);
        statusBarOffset = DeviceInfoUtil.dp2px(getActivity(), 74) + DeviceInfoUtil.getStatusBarHeight(getActivity());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy)
            {
                super.onScrolled(view, dx, dy);
                if (bannerHeaderView != null)
                {
                    int[] coordinate = new int[2];
                    bannerHeaderView.getLocationInWindow(coordinate);
                    // The header counts as visible when row 0 is first and the header top is above
                    // the threshold. At 1080 px width and density 3 with a 72 px status bar:
                    // bannerHeight 615, offset 222 + 72 = 294, threshold -321. A top at -300
                    // counts as visible, one at -400 does not.
                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0 && coordinate[1] > -(bannerHeight - statusBarOffset))
                    {
                        // A single-ad carousel is tracked only on the change from hidden to
                        // visible, since adShown is already true on later scrolls.
                        if (!adShown && !ListUtil.isEmpty(headerItems) && headerItems.size() == 1 && headerItems.get(0) instanceof CommonAD)
                        {
                            CommonAD ad = (CommonAD) headerItems.get(0);
                            trackEvent("pg_tabitem", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName()
                                    , "channelid", tabItem.getmNewsChannel().getId(), "id", ad.getId(), "activity_id", ad.getActivity_id(), "actionType", ad.getInteraction().getType(), "imgUrl", ad.getImg(), "videoUrl", ad.getVideo_url()));
                        }
                        adShown = true;
                    }
                    else
                    {
                        adShown = false;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ((HeadlineTabFragment) this.getParentFragment()).removeChannelChangeListener(this);
        // Unregisters the bus observables with the same keys they were observed under in
        // subscribeVisibilityEvents.
        RxBus.getDefault().unregister("head_visible_change", headVisibleObservable);
        RxBus.getDefault().unregister("click_other_tab", tabClickObservable);
    }

    @Override
    public void onLoadCompleted()
    {
        super.onLoadCompleted();
        // The retry state is shown only when there are no list rows and no banners.
        if (adapter.getItemCount() <= 0 && bannerNewsList.size() == 0)
        {
            showRetryState();
        }
        refreshView.stopRefresh();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Ends the page tracking opened in onResume, using the same channel-based page name.
        MobclickAgent.onPageEnd("头条" + channelId + "频道");
        if (carouselBanner != null)
        {
            carouselBanner.stopAutoPlay();
        }
        // Pausing mutes a playing ad video under the same condition as a tab switch in
        // subscribeVisibilityEvents.
        if (videoView != null && soundButton != null && this.soundButton.getVisibility() == View.VISIBLE && !this.audioEnabled)
        {
            videoView.closeAudio();
            this.soundIcon.setImageResource(R.drawable.ic_close_audio);
            this.audioEnabled = !this.audioEnabled;
        }
    }

    @Override
    public void onPreLoad()
    {
        // With no network the load is abandoned: a toast is shown, the refresh stops, the retry
        // state appears if nothing is on screen, and subscriptions are dropped.
        if (!NetworkUtil.isConnected(getContext()))
        {
            ToastUtil.show(R.string.toast_no_network);
            refreshView.stopRefresh();
            if (adapter.getItemCount() <= 0 && bannerHeaderView == null)
            {
                showRetryState();
            }
            unsubscribeAll();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("头条" + channelId + "频道");
        if (carouselBanner != null)
        {
            carouselBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Writes the read item ids to disk when the fragment stops.
        NewsTrackHelperNew.getInstance().saveCacheToDisk();
    }

    /**
     * With no banners the carousel ads are still requested. onAdLoaded then starts from an empty
     * list and appends every ad whose position is not 0, for example a position 3 ad becomes the
     * only item.
     */
    @Override
    public void onBannersCleared()
    {
        this.bannerNewsList.clear();
        newsPresenter.loadAdvert(tabItem.getmNewsChannel().getId() + "_carousel");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        // Requests the first load on any visibility change while nothing has been loaded yet, but
        // only once views exist, which means tabItem and refreshView are set.
        if (lastRefreshTime == 0 && tabItem != null && refreshView != null)
        {
            requestBottomCarousel();
        }
        // Carousel autoplay follows tab visibility, running only while this channel's page is
        // visible.
        if (isVisibleToUser)
        {
            if (carouselBanner != null)
            {
                carouselBanner.startAutoPlay();
            }
        }
        else
        {
            if (carouselBanner != null)
            {
                carouselBanner.stopAutoPlay();
            }
        }
    }

    @Override
    public void onRefreshSuccess(boolean result, List<CarNews> data, String error)
    {
        refreshView.stopRefresh();
        // A failed refresh keeps the current rows. The retry state appears only when there are no
        // rows and no carousel.
        if (result)
        {
            showNewsList(data);
        }
        else
        {
            if (adapter.getItemCount() <= 0 && bannerHeaderView == null)
            {
                showRetryState();
            }
        }
    }

    @Override
    public void onChannelSelected(int channelId)
    {
        // Stores the selected channel for the head_visible_change filter, and mutes this
        // fragment's ad video when another channel is selected.
        currentChannelId = channelId;
        if (channelId != tabItem.getmNewsChannel().getId() && videoView != null && soundButton != null && this.soundButton.getVisibility() == View.VISIBLE && !this.audioEnabled)
        {
            videoView.closeAudio();
            this.soundIcon.setImageResource(R.drawable.ic_close_audio);
            this.audioEnabled = !this.audioEnabled;
        }
    }
}
