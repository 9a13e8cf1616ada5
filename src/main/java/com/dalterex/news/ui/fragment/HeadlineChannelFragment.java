/*
 * Shows one headline channel as a list of news items under a header that holds a fixed placeholder
 * and an optional banner carousel of news and ads, plus a one-time bottom ad. initViews4 wires the
 * views, bus subscriptions and scroll tracking, then fills the list from the local cache. A
 * refresh asks the presenter for banners and fresh news; onBannersLoaded then requests carousel
 * ads, and onAdDataLoaded merges them into the banner. Presenter results come back through the
 * ChannelNewsView callbacks, which prepend, append or remove items. Lifecycle, tab and channel
 * events start or stop the carousel and mute the ad video.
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
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem.ItemContent;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItemFragment;
import com.library.thrift.api.service.thrift.gen.AD_TYPE;
import com.library.thrift.api.service.thrift.gen.FeNews;
import com.library.widget.quickadpter.QuickViewHolder;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import com.dalterex.news.mvp.view.ChannelNewsView;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.upload.PlayerManager;
import app.upload.UserManager;
import app.presenter.ChannelNewsPresenter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import bus.RxBus;
import stack.ActivityStackUtil;
import toast.ToastUtil;
import util.ListUtil;
import util.NetworkUtil;

/**
 * <p>头条频道模块</p>
 */
public class HeadlineChannelFragment extends TabItemFragment implements
		ChannelNewsView, NewsTabItemFragment.ChannelChangeListener {

	/**
	 * Presenter that does all loading, caching and ad requests for this channel; its results come
	 * back through the ChannelNewsView callbacks below.
	 */
	private ChannelNewsPresenter presenter8;

	private Observable<String> clickOtherTabObservable;

	private Observable<Boolean> headVisibleObservable;

	private Observable<Boolean> picModelObservable;

	private View headPlaceholder;

	private LinearLayout headerContainer;

	private View bannerView;

	private XBanner banner;

	/**
	 * News-only banner entries from the last banner load, kept so carousel ads can be merged into
	 * a copy of them later.
	 */
	private List<BannerNews> bannerNewsList;

	/**
	 * Whether "兴趣" and "猜你喜欢" tags are shown as an interest label; reread from preferences on each
	 * reload_new_news event.
	 */
	private boolean showInterestLabel = true;

	/**
	 * Set by a reload_new_news event and consumed in onResume, which re-decorates cached items and
	 * forces a refresh.
	 */
	private boolean needRefresh = false;

	/**
	 * Channel last reported selected by the parent; head_visible_change events are ignored unless
	 * it equals this fragment's own channel.
	 */
	private int currentChannelId;
	
	/**
	 * True while the banner was in view at the last scroll callback; used to report ad impressions
	 * once per entry into view.
	 */
	private boolean adShowing;

	/**
	 * Banner height estimate used for visibility, set to 57% of screen width, e.g. 1080 px wide
	 * gives (int) 615.6 = 615.
	 */
	private int bannerHeight;

	/**
	 * Screen height in pixels of the bar above the list (74 dp plus the status bar); banner
	 * content hidden under it does not count as visible.
	 */
	private float stickyOffset;

	/**
	 * Snapshot of adapter items taken in onResume; decorateItem changes the view type of tagged
	 * items only when they are in this list.
	 */
	private List cachedItems;
	
	/**
	 * Registered at construction, before the views exist, so a reload_new_news event is not lost;
	 * unregistered in onDestroy.
	 */
	private Observable<Boolean> reloadNewsObservable = RxBus.getInstance().register("reload_new_news", Boolean.class);

	/**
	 * The list the banner currently shows, news and ads mixed; the scroll listener reads it to
	 * find a single-ad banner.
	 */
	private List bannerData;

	@Override
	protected void initViews4() {
		super.initViews4();
		((HeadlineTabFragment) getParentFragment()).addChannelChangeListener(this);
		showInterestLabel = SharepreferenceUtils.builder(getActivity())
				.getBoolean(
						"show_Interest_label_switch",
						true);
		// Stored as a string because onResume and onPause put it in the analytics page name.
		channelId = "" + tabItem.getmNewsChannel().getId();
		bannerNewsList = new ArrayList<>();
		// The steps that follow must run in this order: events are subscribed, the list and its
		// header are set up, and only then does the cache load, since the cache callbacks fill the
		// adapter.
		presenter8 = new ChannelNewsPresenter(this, "pg_news");
		subscribeEvents();
		initRecyclerView();
		addDividerDecoration();
		addHeaderViews();
		loadLocalCache();
		// First load when the tab is already visible; setUserVisibleHint covers a tab that becomes
		// visible later.
		if (getUserVisibleHint() && lastRefreshTime == 0) {
			requestBottomAd();
		}

		bannerHeight = (int) (getResources().getDisplayMetrics().widthPixels * 0.57f);
		stickyOffset = DeviceInfoUtil.dp2px(getActivity(), 74) + DeviceInfoUtil.getStatusBarHeight(getActivity());
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (bannerView == null) {
					return;
				}
				int[] bannerLocation = new int[2];
				bannerView.getLocationInWindow(bannerLocation);
				// The banner counts as visible only while the list is at its first row and the
				// banner's top is above a limit. With bannerHeight 615 and stickyOffset 294, the
				// limit is -321 px, so the banner stops counting once its top scrolls above -321.
				boolean bannerVisible = ((LinearLayoutManager) HeadlineChannelFragment.this.recyclerView
						.getLayoutManager()).findFirstVisibleItemPosition() == 0
						&& bannerLocation[1] > -(bannerHeight - stickyOffset);
				// Reports a single-ad banner once, on the scroll where it comes into view, because
				// adShowing is updated only after the check. Banners with several items report
				// impressions in onPageSelected.
				if (!adShowing && bannerVisible && !ListUtil.isEmpty(bannerData) && bannerData.size() == 1 && bannerData.get(0) instanceof CommonAD){
					CommonAD ad = (CommonAD) bannerData.get(0);
					trackEvent("pg_tabitem", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId(), "id", ad.getId(), "activity_id", ad.getActivity_id(), "actionType", ad.getInteraction().getType(), "imgUrl", ad.getImg(),"videoUrl", ad.getVideo_url()));
				}
				adShowing = bannerVisible;
			}
		});
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Runs on every visibility change, shown or hidden, until the first refresh sets
		// lastRefreshTime. The null checks skip calls made before initViews4 has created the
		// views.
		if (lastRefreshTime == 0 && tabItem != null && refreshView != null){
			requestBottomAd();
		}
		if (isVisibleToUser) {
			if (banner != null) {
				// These XBanner calls track visibility the same way as the comments
				// elsewhere: startAutoPlay starts the carousel and stopAutoPlay stops it.
				banner.startAutoPlay();
			}
			// Subscribes again each time the tab becomes visible. The handler only rereads the
			// label preference and sets needRefresh, so the actual reload waits for onResume.
			reloadNewsObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
				@Override
				public void call(Boolean aBoolean) {
					showInterestLabel = SharepreferenceUtils
							.builder(getActivity())
							.getBoolean(
									"show_Interest_label_switch",
									true);
					needRefresh = true;
				}
			});
		} else {
			if (banner != null) {
				banner.stopAutoPlay();
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return layoutId;
	}

	@Override
	public void onNewsLoadStarted() {

	}

	@Override
	public void showNetworkError() {
		// Puts the retry listener on the footer so the user can retry a failed page from the
		// bottom of the list.
		RecyclerViewStateUtils.setFooterViewState(activityRef.get(),
				recyclerView, pageState.pageSize, LoadingFooter.State.NetWorkError,
				retryClickListener);
	}

	@Override
	public void onNewsLoaded(boolean success, final List<News> newsList,
							 String message) {
		if (success) {
			handleNewData(newsList);
		} else {
			// Shows the full-page retry state only when there is nothing on screen at all, neither
			// list items nor a banner.
			if (adapter.getItemCount() <= 0 && bannerView == null) {
				showRetryState();
			}
			refreshView.stopRefresh();
		}
	}

	@Override
	public void onLoadCompleted() {
		super.onLoadCompleted();
		// Here emptiness is judged by the stored news banners rather than by whether a banner view
		// exists.
		if (adapter.getItemCount() <= 0 && bannerNewsList.size() == 0) {
			showRetryState();
		}
		refreshView.stopRefresh();
	}

	@Override
	public void onLoadMoreNews(final List<News> newsList, int currentPageNo) {
		// Older pages are appended at the end. img_flag "0" picks the small-image layout (type 0)
		// and any other value the large-image layout (type 1), before decorateItem can override
		// the choice.
		pageState.currentPage = currentPageNo;
		RecyclerViewStateUtils.setFooterViewState(recyclerView,
				LoadingFooter.State.Normal);
		refreshView.stopLoadMore(true);
		if (!ListUtil.isEmpty(newsList)) {
			pageState.loadedCount += newsList.size();
			showLoadingState();
			List<TabItem.ItemContent> items = new ArrayList<>();
			for (News news : newsList) {
				int type = 0;
				ItemContent content = new TabItem.ItemContent<News>();
				if (news.getImg_flag().equals("0")) {
					type = 0;
				} else {
					type = 1;
				}
				content.mViewType = type;
				content.mContent = news;
				items.add(decorateItem(content));
			}
			adapter.addAll(items);
		}
	}

	@Override
	public void onNewsRefreshed(List<News> newsList, int requestFlag) {

	}

	/**
	 * Hairline divider: 0.1 of the density in pixels, truncated to int, e.g. density 3 gives 0.3,
	 * which becomes 0.
	 */
	private void addDividerDecoration() {
		recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(
				getContext())
				.color(ContextCompat.getColor(activityRef.get(),
						R.color.cursor_splite)).size(
				(int) (activityRef.get().getResources().getDisplayMetrics().density * 0.1f))
				.build());
	}

	private void addHeaderViews() {
		if (headerContainer == null) {
			headerContainer = (LinearLayout) View.inflate(getContext(),R.layout.header_container, null);
		}
		// The old header is removed and the container detached from any earlier parent first,
		// because Android refuses to add a view that already has a parent.
		RecyclerViewUtils.removeHeader(recyclerView);
		if (headerContainer.getParent() != null) {
			((ViewGroup) headerContainer.getParent())
					.removeView(headerContainer);
		}
            RecyclerViewUtils.setHeader(recyclerView, headerContainer);

		// The placeholder is added once at index 0; showBanner later inserts the banner at index
		// 0, which places it above the placeholder.
		if (headPlaceholder == null) {
			headPlaceholder = View.inflate(getContext(),R.layout.head_placeholder, null);
			headerContainer.addView(headPlaceholder, 0);
		}
	}

	private void handleNewData(final List<News> newsList) {
		refreshView.stopRefresh();
		// Marks the first successful refresh even when the result is empty, which ends the
		// bottom-ad requests from setUserVisibleHint and gives onRefresh the timestamp it sends.
		lastRefreshTime = System.currentTimeMillis();
		if (!ListUtil.isEmpty(newsList)) {
			pageState.loadedCount += newsList.size();
			showLoadingState();
			// 显示刷新文案
			showTip(String.format(
					getString(R.string.msg_news_refresh_success_format),
					newsList.size()));
			final List<ItemContent> items = new ArrayList<>();

			// With no scheduler given, Observable.from emits on this thread during subscribe(). So
			// items is complete before addAllToFirst puts the new batch at the top of the list.
			add(Observable.from(newsList)
					.map(new Func1<News, ItemContent<News>>() {
						@Override
						public ItemContent<News> call(News news) {
							ItemContent<News> content = new ItemContent<>();
							content.mContent = news;
							if (news.getImg_flag().equals("0")) {
								content.mViewType = 0;
							} else {
								content.mViewType = 1;
							}
							items.add(decorateItem(content));
							return content;
						}
					}).subscribe());
			int channelId = tabItem.getmNewsChannel().getId();

			// The raw news list is cached per channel id, so a later loadLocalCache or loadData
			// can rebuild it.
			presenter8.cacheNewsList(channelId, newsList);
			adapter.addAllToFirst(items);
		} else {
			showTip(String.format(getString(R.string.msg_news_refresh_success)));
			// With an empty result, the loading state is hidden only when the list and banner are
			// both empty and the channel id is not 1.
			if (adapter.getItemCount() <= 0 && bannerView == null
					&& tabItem.getmNewsChannel().getId() != 1) {
				hideLoadingState();
			}
		}
	}

	@Override
	protected int getItemType(int viewType) {
		// Maps an item view type to a layout: 0 small image, 1 large image, 5 morning news, 9 temp
		// headline; any other value falls back to item_headline.
		int layoutId = R.layout.item_headline;
		switch (viewType) {
		case 0:
			layoutId = R.layout.item_headline_small_common;
			break;
		case 1:
			layoutId = R.layout.item_headline;
			break;
		case 5:
			layoutId = R.layout.item_femorning;
			break;
		case 9:
			layoutId = R.layout.item_temp_headline;
			break;
		}
		return layoutId;
	}

	@Override
	protected void convertItem(final QuickViewHolder viewHolder,
			TabItem.ItemContent item) {

		// Only types 0, 1 and 5 are bound here; type 9 items set by decorateItem get no binding
		// from this method.
		switch (item.mViewType) {
		case 0:
		case 1:
			bindNewsItem(viewHolder, item, item.mViewType);
			break;
		case 5:
			bindFeNewsItem(viewHolder, item);
			break;
		}
	}

	@Override
	public void loadData() {
		presenter8.loadCachedNews(tabItem.getmNewsChannel().getId(),
				pageState.loadedCount);
		trackEvent(
				"pg_news",
				"requestOldData",
				"oldData_news",
				JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(),
						"channelid", tabItem.getmNewsChannel().getId()));
	}

	@Override
	public void removeNews(ItemContent<News> news) {
		adapter.remove(news);
	}

	@Override
	protected void onItemClick4(View view, int position) {
		super.onItemClick4(view, position);
		Map map = new HashMap();
		map.put("channel_id", "" + tabItem.getmNewsChannel().getId());
		MobclickAgent.onEvent(getActivity(), "channel_item_click", map);

		// Rows carry their ItemContent as a view tag. mContent is cast to News, so this path
		// expects news rows.
		Object obj = view.getTag(R.string.s_obj_00e1);
		if (obj != null && obj instanceof ItemContent) {
			News feNews = (News) ((ItemContent) obj).mContent;
			onNewsClick(feNews);
			// Recording the id as read and recoloring the title at once keeps the row in step with
			// bindNewsItem, which picks brow_color_9 for saved ids.
			NewsTrackHelperNew.getInstance().save(feNews.getId());
			((TextView) view.findViewById(R.id.tv_content)).setTextColor(ContextCompat.getColor(
					getContext(), R.color.brow_color_9));
		}
	}

	@Override
	public void onRefresh(boolean isRefresh) {
		// Returns without loading when canRefresh() reports true.
		if (canRefresh()) {
			return;
		}
		if (banner != null) {
			banner.stopAutoPlay();// 停止轮播
		}

		// Both requests go out together; banners come back through onBannersLoaded and news
		// through onNewsLoaded. lastRefreshTime is 0 on the first load.
		presenter8.loadBanners(tabItem.getmNewsChannel().getId());
		presenter8.loadRecommendNews(tabItem.getmNewsChannel().getId(),lastRefreshTime);
		if (isRefresh) {
			trackEvent(
					"pg_news",
					"requestNewData",
					"newData_news",
					JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(),
							"channelid", tabItem.getmNewsChannel().getId()));
		}

	}

	@Override
	public void onAdDataLoaded(String adKey, ADData adData) {
		if (adData == null || ListUtil.isEmpty(adData.getShow())){
			return;
		}
		// Carousel ads are merged into a copy of the news banners, after sorting with CommonAD's
		// own ordering. inside_position is 1-based: with 3 banners, position 2 goes to index 1 and
		// position 5 is appended. Position 0 is skipped. Because inserts happen one at a time,
		// each later position counts the ads already placed.
		if (adKey.contains("_carousel")){
			List<CommonAD> adDataList = adData.getShow();
			List bannerList = new ArrayList();
			bannerList.addAll(bannerNewsList);
			Collections.sort(adDataList);
			for (CommonAD commonAD : adDataList) {
				int insidePosition = commonAD.getInside_position();
				if (insidePosition != 0){
					if (insidePosition  <= bannerList.size()){
						bannerList.add(insidePosition -1 , commonAD);
					} else {
						bannerList.add(commonAD);
					}
				}
			}

			showBanner(bannerList);
		} else {
			// Any other ad key is treated as the bottom ad. Only its first entry is shown, at most
			// once per channel as tracked by UserManager; a null flag counts as not shown. The ad
			// views are looked up just before showAd uses them.
			Boolean hasShown = UserManager.getInstance().isAdShown(tabItem.getmNewsChannel().getId());
			if (hasShown == null || !hasShown){
				cacheAdImages(adData);
				adLayout = (RelativeLayout) findViewById2(R.id.rl_ad_layout);
				adImage = (ImageView) findViewById2(R.id.iv_ad_image);
				videoView = (FixedTextureVideoView) findViewById2(R.id.videoView);
				soundButton = (FrameLayout) findViewById2(R.id.fl_sound_layout);
				closeButton = (FrameLayout) findViewById2(R.id.fl_close_layout);
				soundIcon = (ImageView) findViewById2(R.id.iv_sound_icon);
				countdownText = (TextView) findViewById2(R.id.tv_countdown);
				showAd(adData.getShow().get(0));
				UserManager.getInstance().setAdShown(tabItem.getmNewsChannel().getId(), true);
			}
		}
	}

	@Override
	public void onBannersLoaded(List<BannerNews> bannerNewsList) {
		// The field keeps its own copy, so onAdDataLoaded can merge ads into it after this list
		// has been replaced.
		this.bannerNewsList.clear();
		if (!ListUtil.isEmpty(bannerNewsList)) {
			this.bannerNewsList.addAll(bannerNewsList);
		}
        // The news banner is shown at once. The carousel-ad request that follows may replace it
        // through onAdDataLoaded; an empty ad result returns early and leaves the news banner as
        // it is.
        showBanner(bannerNewsList);
		presenter8.loadAdvert(tabItem.getmNewsChannel().getId() + "_carousel");
	}

	@Override
	protected void openUrl(String url) {
		presenter8.sendEvent(url);
	}

	@Override
	protected void reportAdError(int errorCode, String adId, String message) {
		presenter8.reportVideoAdError(errorCode, adId, message);
	}

	@Override
	public void onPreLoad() {
		// With no network, the refresh stops, an empty page shows retry, and pending subscriptions
		// are dropped.
		if (!NetworkUtil.isConnected(getContext())) {
			ToastUtil.show(R.string.refresh_no_network);
			refreshView.stopRefresh();
			if (adapter.getItemCount() <= 0 && bannerView == null) {
				showRetryState();
			}
			unsubscribeAll();
		}
	}

	@Override
	public void onPositionChanged(int position) {

	}

	@Override
	public void retry() {
		super.retry();
		// Unlike onRefresh, this sends the current time instead of lastRefreshTime.
		presenter8.loadBanners(tabItem.getmNewsChannel().getId());
		presenter8.loadRecommendNews(tabItem.getmNewsChannel().getId(),System.currentTimeMillis());
		trackEvent(
				"pg_news",
				"click",
				"click_empty_retry",
				JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid",
						tabItem.getmNewsChannel().getId()));
	}

	protected void bindFeNewsItem(QuickViewHolder viewHolder,
			ItemContent<FeNews> newsItem) {
		FeNews feNews = newsItem.mContent;
		SelectableTextView titleTv = (SelectableTextView) viewHolder
				.getView(R.id.tv_content);
		titleTv.setText(feNews.title);
		// Only the first image of a morning-news item is shown.
		if (!ListUtil.isEmpty(feNews.getImages())) {

			ImageLoadHelper.load(getContext(),
					viewHolder.getImageView(R.id.img_recommend),
					feNews.getImages().get(0));

		}

		// The tag view is hidden when the tag is empty and shown again otherwise, which also
		// resets recycled rows.
		if (TextUtils.isEmpty(feNews.tag_value)) {
			viewHolder.getTextView(R.id.tv_femorning_tag).setVisibility(View.GONE);
		} else {
			viewHolder.getTextView(R.id.tv_femorning_tag).setVisibility(
					View.VISIBLE);
			viewHolder.getTextView(R.id.tv_femorning_tag).setText(
					feNews.tag_value);
		}
		viewHolder.getTextView(R.id.tv_content).setTextColor(
				ContextCompat
						.getColor(getContext(), R.color.c_get_text_view_0030));
	}

	protected void bindNewsItem(final QuickViewHolder holder,
			final ItemContent<News> item, int type) {
		final News news = item.mContent;

		// Only the large-image layout (type 1) has a cover; with no image URL it shows the 16:9
		// placeholder.
		if (type == 1) {
			// 大图浏览模式
			if (!TextUtils.isEmpty(news.getImages())) {
				ImageLoadHelper.load11(getContext(),
						holder.getImageView(R.id.iv_cover),
						news.getImages());
			} else {
				ImageLoadHelper.load(getContext(),
						holder.getImageView(R.id.iv_cover),
						R.drawable.common_placeholder_16_9);
			}

		}

		holder.getTextView(R.id.tv_time).setText(
				DateUtil.compareDate(new Date(), new Date(news.getPub_time())));

		TextView originView = holder.getTextView(R.id.originView);
		String origin = news.getOrigin();
		if (TextUtils.isEmpty(origin)) {
			originView.setVisibility(View.GONE);
		} else {
			originView.setVisibility(View.VISIBLE);
			// Long sources are cut to 7 characters plus "...", e.g. a 12-character source shows as
			// 10 characters; sources of up to 9 characters are shown whole.
			if (origin.length() > 9) {
				originView.setText(origin.substring(0, 7) + "...");
			} else {
				originView.setText(origin);
			}

		}
		SelectableTextView titleTv = (SelectableTextView) holder
				.getView(R.id.tv_content);
		titleTv.setText(news.getTitle());
		
		// Ids already recorded by onItemClick4 get the read color; all others get the unread
		// color.
		if (NewsTrackHelperNew.getInstance().hasSaved(news.getId())) {
            titleTv.setTextColor(this.getResources().getColor(R.color.brow_color_9));
        } else {
            titleTv.setTextColor(this.getResources().getColor(R.color.brow_color_6));
        }
		// The action strip starts hidden on every bind, so a recycled row never keeps another
		// item's open menu.
		holder.getView(R.id.ll_tip_action).setVisibility(View.GONE);
		holder.getView(R.id.tv_play_icon).setVisibility(
				TextUtils.isEmpty(news.getAudioUrl()) ? View.GONE
						: View.VISIBLE);

		List<String> tags = news.getTag_name();
		if (!ListUtil.isEmpty(tags)) {
			// The text is always set to the first tag, but the label is visible only for the two
			// interest tags while labels are on.
			holder.setText(R.id.iv_interest_flag,
					tags.get(0));
			if (showInterestLabel
					&& (tags.get(0).equals("猜你喜欢") || tags.get(0).equals(
							"兴趣"))) {
				holder.setVisible(R.id.iv_interest_flag, true);
			} else {
				holder.setVisible(R.id.iv_interest_flag, false);
			}
		} else {
			holder.setVisible(R.id.iv_interest_flag, false);
		}
		holder.getView(R.id.iv_open_menu).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Toggles the action strip with rotate and slide animations; the open or
						// closed state is read from the strip's own visibility.
						boolean isOpen = (holder.getView(
								R.id.ll_tip_action).getVisibility() == View.VISIBLE);
						if (isOpen) {
							holder.getView(R.id.iv_open_menu).startAnimation(AnimationUtils
									.loadAnimation(getContext(),
											R.anim.rotate_180));
							holder.getView(
									R.id.ll_tip_action).startAnimation(
									AnimationUtils.loadAnimation(getContext(),
											R.anim.slide_exit_top));
							holder.getView(
									R.id.ll_tip_action).setVisibility(
									View.GONE);

						} else {
							holder.getView(R.id.iv_open_menu).startAnimation(AnimationUtils
									.loadAnimation(getContext(),
											R.anim.rotate_0));
							holder.getView(
									R.id.ll_tip_action).startAnimation(
									AnimationUtils.loadAnimation(getContext(),
											R.anim.slide_entry_top));
							holder.getView(
									R.id.ll_tip_action).setVisibility(
									View.VISIBLE);
						}
						trackEvent(
								"pg_news",
								"click",
								"click_news_close",
								JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(),
										"channelid", tabItem.getmNewsChannel().getId(), "newsid",
										news.getId()));
					}
				});

		holder.getView(R.id.ll_tip_action).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Asks the presenter to drop the item from this channel's cache;
						// removeNews is the view callback that removes it from the adapter.
						presenter8.removeCachedNews(tabItem.getmNewsChannel().getId(), item);
						trackEvent(
								"pg_news",
								"click",
								"click_news_uninterest",
								JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(),
										"channelid", tabItem.getmNewsChannel().getId(), "newsid",
										news.getId()));
					}
				});
	}

	private void requestBottomAd() {
		// Triggers a refresh without the refresh tracking event. The bottom ad is requested only
		// after the app has been opened more than once.
		onRefresh(false);
		if (SharepreferenceUtils.builder(getActivity()).getAppOpenCount() > 1) {
			presenter8.loadAdvert(tabItem.getmNewsChannel().getId() + "_bottom");
		}
	}

	/**
	 * Changes the item in place and returns it. With labels on, every "兴趣" tag is renamed "猜你喜欢"
	 * in the News's own tag list, and cached interest items get their image-based type back. With
	 * labels off, cached interest items switch to type 9. Items not in cachedItems keep their
	 * type.
	 */
	private TabItem.ItemContent<News> decorateItem(TabItem.ItemContent<News> item) {
		News news = item.mContent;
		if (showInterestLabel) {
			if (news.getTag_name() != null && !news.getTag_name().isEmpty()
					&& news.getTag_name().contains("兴趣")) {
				for (int i = 0; i < news.getTag_name().size(); i++) {
					if (news.getTag_name().get(i).equals("兴趣")) {
						news.getTag_name().set(i, "猜你喜欢");
					}
				}
			}
			if (cachedItems != null
					&& cachedItems.contains(item)
					&& news.getTag_name() != null
					&& !news.getTag_name().isEmpty()
					&& (news.getTag_name().contains("兴趣") || news
							.getTag_name().contains("猜你喜欢"))) {

				if (news.getImg_flag().equals("0")) {
					item.mViewType = 0;
				} else {
					item.mViewType = 1;
				}
			}
		} else {

			if (cachedItems != null
					&& cachedItems.contains(item)
					&& news.getTag_name() != null
					&& !news.getTag_name().isEmpty()
					&& (news.getTag_name().contains("兴趣") || news.getTag_name()
							.contains("猜你喜欢"))) {
				item.mViewType = 9;
			}
		}

		return item;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Writes the read-item record to disk so the read colors survive a restart.
		NewsTrackHelperNew.getInstance().saveCacheToDisk();
	}

	private void subscribeEvents() {
		headVisibleObservable = RxBus.getInstance().register("head_visible_change", Boolean.class);
        headVisibleObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean visible) {
                        // Every channel fragment receives this event, so only the fragment whose
                        // channel is selected reacts to it.
                        if (currentChannelId != tabItem.getmNewsChannel().getId()) {
							return;
						}
                        if (!visible) {
                            if (banner != null) {
                                banner.startAutoPlay();// 开始轮播
                            }

                        } else {
                            if (banner != null) {
                                banner.stopAutoPlay();
                            }
                        }
                    }
                });

		clickOtherTabObservable = RxBus.getInstance().register(
				"click_other_tab", String.class);
		clickOtherTabObservable.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<String>() {
					@Override
					public void call(String pageTag) {
						// Returning to the "headline" tab resumes the carousel. Any other tab
						// stops it and silences the ad video the same way onPause does.
						if (pageTag.equals("headline")) {
							if (banner != null)
								banner.startAutoPlay();// 开始轮播
						} else {
						      if (banner != null)
		                            banner.stopAutoPlay();// 停止轮播
							if (videoView != null) {
								// Mutes only when the sound button is shown and sound is on;
								// audioEnabled toggles to true.
								if (soundButton != null && soundButton.getVisibility() == View.VISIBLE && !audioEnabled){
									videoView.closeAudio();
									soundIcon.setImageResource(R.drawable.btn_sound_off);
									audioEnabled = !audioEnabled;
								}
							}
						}
					}
				});
		picModelObservable = RxBus.getInstance().register("pic_model_changed",
				Boolean.class);
		picModelObservable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean aBoolean) {
						// Rebinding all rows applies the new picture mode to rows already on
						// screen.
						adapter.notifyDataSetChanged();
					}
				});

	}

	private void loadLocalCache() {
		// Reads cached news from pageState's start index; results arrive through the presenter's
		// callbacks.
		presenter8.loadCachedNews(tabItem.getmNewsChannel().getId(),pageState.startIndex());
	}

	private void showBanner(List bannerNewsList) {
		refreshView.stopRefresh();
		// A non-empty list inflates the banner once and puts it at the top of the header. An empty
		// list removes it and sets bannerView to null, which the retry checks and the scroll
		// listener use to detect that no banner is shown.
		if (!ListUtil.isEmpty(bannerNewsList)) {
			showLoadingState();
			if (bannerView == null) {
				bannerView = View.inflate(getContext(),R.layout.frameview_banner, null);
                headerContainer.addView(bannerView, 0);
			}
			setBannerData(bannerNewsList);
		} else {
			if (bannerView != null) {
				headerContainer.removeView(bannerView);
				bannerView = null;
			}
		}
	}

	private void setBannerData(List bannerNewsList) {
		bannerData = bannerNewsList;
		// The layout holds two XBanner views: xb_view_one for a single entry and xb_view for
		// several. The unused one is hidden, and the banner field points at the one in use.
		if (bannerNewsList.size() == 1) {
			banner = (XBanner) bannerView.findViewById(R.id.xb_view_one);
			bannerView.findViewById(R.id.xb_view).setVisibility(View.GONE);
		} else {
			banner = (XBanner) bannerView.findViewById(R.id.xb_view);
			bannerView.findViewById(R.id.xb_view_one).setVisibility(View.GONE);
		}
		banner.setVisibility(View.VISIBLE);
		FrameLayout.LayoutParams lps = (FrameLayout.LayoutParams) banner.getLayoutParams();
		// Banner height is 40% of the screen width minus 24 dp, e.g. 1080 px at density 3 gives
		// (1080 - 72) * 0.4 = 403.
		lps.height = (int)((getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24)) * 0.4);
		banner.setLayoutParams(lps);
		// A single entry is never auto-played.
		banner.setAutoPlayAble(bannerNewsList.size() > 1);
		// Listeners and the image loader are set before setBannerData hands the entries to the
		// banner.
		setupBannerListeners(bannerNewsList);
		if (bannerNewsList.size() == 1) {
			banner.setBannerData(R.layout.xbanner_item2, bannerNewsList);
		} else {
			banner.setBannerData(R.layout.xbanner_item, bannerNewsList);
		}
	}

	private void setupBannerListeners(final List bannerNewsList) {
		banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
			@Override
			public void onItemClick(XBanner banner, Object model, View view, final int position) {
				Map map = new HashMap();
				map.put("channel_id", tabItem.getmNewsChannel().getId());
				map.put("position", position + "");
				MobclickAgent.onEvent(getActivity(), "channel_carousel_click", map);
				// Banner positions index into the list captured at setup. News entries open their
				// target; ad entries send the click URL if present, report the click, then open
				// the ad.
				if (bannerNewsList.get(position) instanceof BannerNews){
					BannerNews bannerNew = (BannerNews) bannerNewsList.get(position);
					onBannerClick(bannerNew);
				} else if (bannerNewsList.get(position) instanceof CommonAD){
					CommonAD ad = (CommonAD) bannerNewsList.get(position);
                    if (!TextUtils.isEmpty(ad.getClickUrl())) {
                        presenter8.sendEvent(ad.getClickUrl());
                    }
					map.put("type", "click");
					map.put("activityID", ad.getActivity_id() + "");
					map.put("adID", ad.getId() + "");
					MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);
					YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, ad.getUrl(), getContext(), "tuijian_lunbo");
					activityRef.get().GOTOAD(ad);
					trackEvent("pg_tabitem", "click", "clickAD_top_carousel", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(),
							"channelid", tabItem.getmNewsChannel().getId(), "id", ad.getId() , "activity_id", ad.getActivity_id(), "actionType", ad.getInteraction().getType(), "type", ad.getType(), "toUrl", ad.getUrl()));

				}

			}
		});
		// 加载图片
		banner.loadImage(
				new BannerAdapter(getActivity()));
		banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Each page that lands on an ad sends an impression event and URL. The extra
				// itemShow event goes out only while the banner is in view, as last seen by the
				// scroll listener.
				if (ActivityStackUtil.isActivityAlive(getActivity())){
					if (bannerNewsList.get(position) instanceof CommonAD){
						CommonAD ad = (CommonAD) bannerNewsList.get(position);
						Map map = new HashMap();
						map.put("type", "show");
						map.put("activityID", ad.getActivity_id() + "");
						map.put("adID", ad.getId() + "");
						MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", map);

                        if (!TextUtils.isEmpty(ad.getImpressionUrl())) {
                            presenter8.sendEvent(ad.getImpressionUrl());
                        }
						if (adShowing){
							trackEvent("pg_tabitem", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(),
									"channelid", tabItem.getmNewsChannel().getId(), "id", ad.getId() , "activity_id", ad.getActivity_id(), "actionType", ad.getInteraction().getType(), "imgUrl", ad.getImg(), "videoUrl", ad.getVideo_url()));
						}

					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		((HeadlineTabFragment) getParentFragment()).removeChannelChangeListener(this);
		// Unregisters every bus observable this fragment registered, including the one created at
		// construction.
		RxBus.getInstance().unregister("head_visible_change",
				headVisibleObservable);
		RxBus.getInstance().unregister("pic_model_changed", picModelObservable);
		RxBus.getInstance().unregister("click_other_tab",
				clickOtherTabObservable);

		RxBus.getInstance().unregister("reload_new_news", reloadNewsObservable);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("头条" + channelId + "频道");
		if (banner != null) {
			banner.startAutoPlay();// 开始轮播
		}

		// A pending reload_new_news event is applied here. The adapter data is snapshotted into
		// cachedItems if empty, each item is re-decorated for the current label setting, then a
		// refresh is started and the list jumps to its top.
		if (needRefresh) {
			if (cachedItems == null || ListUtil.isEmpty(cachedItems)) {
				cachedItems = new ArrayList();
				cachedItems.addAll(adapter.getData());
			}
			if (!ListUtil.isEmpty(cachedItems)) {
				for (int i = 0; i < cachedItems.size(); i++) {
					decorateItem((ItemContent) cachedItems.get(i));
				}
			}
			needRefresh = false;
			refreshView.startRefresh();
			recyclerView.scrollToPosition(0);
			((LinearLayoutManager) recyclerView.getLayoutManager())
					.scrollToPositionWithOffset(0, 0);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("头条" + channelId + "频道");
		if (banner != null) {
			banner.stopAutoPlay();// 停止轮播
		}
		if (videoView != null) {
			// Uses the same mute check as the tab-switch handler, so leaving the screen silences
			// an ad video left playing with sound.
			if (soundButton != null && soundButton.getVisibility() == View.VISIBLE && !audioEnabled){
				videoView.closeAudio();
				soundIcon.setImageResource(R.drawable.btn_sound_off);
				audioEnabled = !audioEnabled;
			}
		}
	}

	@Override
	public void onChannelSelected(int channelId) {
		// Stored for the head_visible_change filter; switching to any other channel also mutes
		// this channel's ad video.
		this.currentChannelId = channelId;
		if (channelId != tabItem.getmNewsChannel().getId()) {
			if (videoView != null) {
				if (soundButton != null && soundButton.getVisibility() == View.VISIBLE && !audioEnabled){
					videoView.closeAudio();
					soundIcon.setImageResource(R.drawable.btn_sound_off);
					audioEnabled = !audioEnabled;
				}
			}
		}
	}

	@Override
	public void refreshBanners() {
		// Clears the stored news banners first, so the carousel ads that come back are shown
		// without any news entries.
		this.bannerNewsList.clear();
		presenter8.loadAdvert(tabItem.getmNewsChannel().getId() + "_carousel");
	}

	private void onBannerClick(BannerNews bannerNew) {
		Bundle bundle = new Bundle();
		int skipType = bannerNew.getObj_type();
		// obj_type picks the target: 1 news, 2 topic, 3 morning news, 4 video, 5 live page. Any
		// other value opens nothing but is still tracked below.
		switch (skipType) {
		case 1: // 普通新闻
			bundle.putLong("newsId", bannerNew.getObj_id());
			bundle.putBoolean("isNews", true);
			activityRef.get()
					.GOTO(NewsDetailActivity.class, bundle);
			break;
		case 2: // 话题
			bundle.putLong("topicId", bannerNew.getObj_id());
			activityRef.get().GOTO(
					TopicActivity.class, bundle);
			break;
		case 3: // 早晨新闻
			bundle.putLong("newsId", bannerNew.getObj_id());
			bundle.putBoolean("isNews", true);
			activityRef.get()
					.GOTO(FeMorningNewsDetailActivity3.class,
							bundle);
			break;
		case 4: // 视频新闻
			openTikTokVideo(bannerNew);
			break;

		case 5: // 直播
			bundle.putString("titleText", bannerNew.getTitle());
			bundle.putString("webUrl", bannerNew.getLive_url());
			bundle.putString("web_desc", bannerNew.getContent());
			if (!TextUtils.isEmpty(bannerNew.getShare_img_url())) {
				bundle.putString("webShare", bannerNew.getShare_img_url());
			}
			activityRef.get().GOTO(
					WebViewActivity.class, bundle);
			break;
		}
		trackEvent(
				"pg_news",
				"click",
				"click_top_carousel",
				JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(),
						"channelid", tabItem.getmNewsChannel().getId(), "newsid", bannerNew.getObj_id(), "news_skip", bannerNew.getObj_type(),
						"isMorning", bannerNew.getObj_type() == 3));

	}

	private void openTikTokVideo(BannerNews mediaNewses) {
		// 使用tiktok播放
		Video video = new Video();
		// The long obj_id is cast to the int id that Video takes.
		video.setId((int) mediaNewses.getObj_id());
		video.setUrl(mediaNewses.getUrl());
		video.setWidth(mediaNewses.getWidth());
		video.setHeight(mediaNewses.getHeight());
		video.setTitle(mediaNewses.getTitle());
		video.setOrigin(mediaNewses.getOrigin());
		video.setImg_thum_url(mediaNewses.getThumbnail());
		Intent intent = new Intent(getActivity(), TikTok2Activity.class);
		intent.putExtra("video", video);
		intent.putExtra("from", "头条_推荐轮播");
		intent.putExtra("video_channel_id", -1);
		intent.putExtra("position", 0);
		startActivity(intent);
		// Pauses the shared player so its audio does not overlap the video that was just opened.
		if (PlayerManager.getInstance().isPlaying()) {
			PlayerManager.getInstance().pause();
		}
	}

	private void onNewsClick(News news) {
		Bundle bundle = new Bundle();
		// skip 0 opens a detail page, the morning-news one when is_femorning is set; skip 1 opens
		// a topic. Any other value only sends the click event.
		switch (news.getSkip()) {
			case 0:
				bundle.putLong("newsId", news.getId());
				bundle.putBoolean("isNews",true);
				if(news.isIs_femorning()) {
					activityRef.get().GOTO(
							FeMorningNewsDetailActivity3.class, bundle);
				}else {
					activityRef.get().GOTO(
							NewsDetailActivity.class, bundle);
				}
				break;
			case 1:
				bundle.putLong("topicId", news.getId());
				activityRef.get().GOTO(
						TopicActivity.class, bundle);
				break;
		}
		trackEvent(
				"pg_tabitem",
				"click",
				"click_news_308",
				JsonUtil.getJsonStr(new String[]{"channelName", "channelid", "newsid", "news_skip", "isMorning", "platform", "position"}, new Object[] {tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(), news.getId(), news.getSkip(), news.isIs_femorning(), "android", "list" }));
	}


}
