/*
 * Drives a recommended-news feed tab: a RecyclerView whose header holds pinned top stories, a
 * rotating carousel of banners and ads, and a scrolling live-news strip, and whose list mixes
 * plain News rows with curated SelectBean cards. RecommendPresenter fetches the data and calls
 * back through the RecommendView methods here. Fetched news first lands in pendingNews and is
 * moved into the adapter in batches of up to ten on refresh or load-more. After each batch,
 * waiting SelectBeans are spliced in at about one card per five news, and their shown and inserted
 * flags are saved through the presenter. Bind, scroll and click handlers report impressions and
 * clicks through trackEvent, while RxBus events pause video, start or stop the carousel, and reset
 * the feed after a long time in the background.
 */
package com.dalterex.news.ui.fragment;

import com.dalterex.news.R;

import app.presenter.RecommendPresenter;

import bus.RxBus;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import view.RecommendView;

import toast.ToastUtil;

import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import app.adapter.ChoiceTopicAdapter;

import util.ListUtil;

import permission.PermissionRequester;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.AllConfig;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.ChoiceComment;
import com.dalterex.news.common.bean.ChoiceLife;
import com.dalterex.news.common.bean.ChoiceTopicBean;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.Direction;
import com.dalterex.news.common.bean.DiscussBean;
import com.dalterex.news.common.bean.Live;
import com.dalterex.news.common.bean.News;
import com.dalterex.news.common.bean.RecommendNews;
import com.dalterex.news.common.bean.RecommendVideo;
import com.dalterex.news.common.bean.SelectBean;
import com.dalterex.news.common.bean.Template;
import com.dalterex.news.common.bean.TopNews;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.custommedia.Jzvd;
import com.dalterex.news.common.custommedia.JzvdStd;
import com.dalterex.news.common.slidconflict.HorizontalRecyclerview;
import com.dalterex.news.common.tool.YoumengAdCollection;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.SubMarqueeView;
import com.dalterex.news.common.widgets.zhcustom.RecommendImageHolder;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity;
import com.dalterex.news.ui.activity.FlashNewsCommentActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.ThinkDeailActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.activity.TopicNewsDetailActivity;
import com.dalterex.news.ui.activity.VideoDetailActivityZ;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.dalterex.news.ui.activity.WelfareActivity;
import com.dalterex.news.ui.activity.ZFlashNewsPlayerActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.NewTabItemFragment;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.library.thrift.api.service.thrift.gen.AD_TYPE;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.quickadpter.QuickAdapter;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import com.library.widget.quickadpter.QuickViewHolder;

/**
 * Serves both as the presenter's view and as the listener for topic cells inside curated cards. It
 * is also set as the click listener of the three top-news titles, so onClick below must only
 * receive views whose tag holds a news id.
 */
public class RecommendFragment2 extends NewTabItemFragment implements RecommendView, ChoiceTopicAdapter.OnTopicClickListener {

    /**
     * Created in initData before any load call is made; every data callback below is driven by it.
     */
    private RecommendPresenter presenter;
    /**
     * Offset handed to loadCachedNews. onNewsLoaded sets it, and onMoreNews reduces it by the size
     * of each page it appends.
     */
    private int pageOffset;
    /**
     * Passed to loadTopNews on every refresh and updated to the id of the last top story actually
     * shown.
     */
    private int lastTopId; // 最后一条置顶新闻的id
    /**
     * Set when the user taps play on a video card; the scroll listener and the close_playing_video
     * event pause playback only while this is non-null.
     */
    private JzvdStd playingVideo; // 当前正在播放的视频
    /**
     * Bus streams are kept as fields so onDestroy can unregister them under the same tags used in
     * subscribeEvents.
     */
    private Observable<String> closePlayingSubscription;
    private Observable<String> otherTabSubscription;
    /**
     * Together with bottomVisiblePosition and lastInsertPosition, decides which rows onRefreshing
     * treats as never bound and moves back to the top.
     */
    private int topVisiblePosition; // 刷新状态下已展示到的最大位置
    private int bottomVisiblePosition; // 加载更多状态下已展示到的最大位置
    private int lastInsertPosition; // 最后一批新加入内容的末尾位置
    private Observable<Boolean> foregroundSubscription;
    private long lastRefreshTime; // 上次刷新的时间
    private LinearLayout headerContainer; // 列表头部容器
    private View topNewsView;
    private TextView topNewsTitle1, topNewsTitle2, topNewsTitle3;
    private List<BannerNews> bannerNewsList;
    private List<FeLiveNewsV2> liveNewsList;
    private View liveMarqueeView;
    private SubMarqueeView liveMarquee;
    private Live liveInfo;
    private View bannerView;
    private ConvenientBanner convenientBanner;
    /**
     * True while the carousel counts as on screen by the rule in onScrolled; page changes log ad
     * exposure only while it is set.
     */
    private boolean adExposed;
    /**
     * Carousel height in pixels, computed with the same formula that setupBanner applies to the
     * banner view.
     */
    private int bannerHeight;
    private float bannerScrollThreshold;
    /**
     * Whatever list the carousel currently shows. It may mix BannerNews and CommonAD entries,
     * which is why it is untyped and every use checks with instanceof.
     */
    private List bannerDataList;

    private List<News> pendingNews = new ArrayList<>(); // 暂未被加入list中的新闻
    private List<SelectBean> selectBeanList = new ArrayList<>(); // 精选新闻
    /**
     * Consumed from index 0 by insertSelectBeans and onRefreshing; each bean taken is flagged
     * hasInsert and moved into insertedSelectBeans.
     */
    private List<SelectBean> pendingSelectBeans = new ArrayList<>(); // 等待插入的精选新闻
    /**
     * Its size is the number of curated cards already placed in the adapter, which
     * insertSelectBeans uses to work out how many more fit.
     */
    private List<SelectBean> insertedSelectBeans = new ArrayList<>(); // 已插入的精选新闻
    private boolean refreshing = true; // 列表是否处于刷新状态,true 刷新，false 加载更多
    private List<News> readNewsBuffer = new ArrayList<>(); // 缓存用户阅读过的新闻

    @Override
    protected void initData() {
        super.initData();
        bannerNewsList = new ArrayList<>();
        channelId = "推荐频道";
        showContent();
        presenter = new RecommendPresenter(this, "pg_news");
        // The list must exist before initHeader attaches the header container and before the
        // adapter and scroll listeners below are added.
        initRecyclerView();

        initHeader();
        // Total count is set to Integer.MAX_VALUE, so no finite size is assumed for this feed.
        pageState.totalCount = Integer.MAX_VALUE;
        // This class declares its own lastRefreshTime field, so super is needed to reset the
        // inherited one.
        super.lastRefreshTime = 0L;
        // Header parts and curated positions are requested here. Results return later through this
        // class's view callbacks in no fixed order, so each header part inserts itself into
        // headerContainer on its own.
        presenter.loadTopNews(lastTopId);
        presenter.loadBanners(tabItem.getmNewsChannel().getId());
        presenter.loadLiveNews();
        presenter.loadRecommendPosition();

        adapter.setOnItemClickListener(new com.library.widget.quickadpter.BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // The item is either a News or a SelectBean; onSelectItemClick routes the two
                // kinds separately.
                Object content = adapter.getItem(position);
                onSelectItemClick(content, position);
            }
        });

        // The carousel is 0.4375 of the width left after 24dp of margins. Example: a 1080 px
        // screen where 24dp is 72 px gives (1080 - 72) * 0.4375 = 441 px.
        bannerHeight = (int) ((getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24)) * 0.4375);
        // The carousel still counts as visible until all but this many pixels (60dp plus the
        // status bar height) have scrolled above the window top.
        bannerScrollThreshold = DeviceInfoUtil.dp2px(getActivity(), 60) + DeviceInfoUtil.getStatusBarHeight(getActivity());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滑动状态变化时暂停正在播放的视频
                if (playingVideo != null) {
                    // Any scroll state change, including the start of a drag, pauses the current
                    // video.
                    Jzvd.goOnPlayOnPause();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (bannerView != null) {
                    // 记录广告曝光
                    int[] location = new int[2];
                    // location[1] is the carousel's top edge in window coordinates; it goes
                    // negative as the header scrolls up.
                    bannerView.getLocationInWindow(location);
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    // Visible means the header is the first visible item and the carousel top is
                    // below -(bannerHeight - threshold). Example: height 441 and threshold 252
                    // give a cut-off of -189, so y = -100 counts and y = -200 does not.
                    if (position == 0 && location[1] > -(bannerHeight - bannerScrollThreshold)) {
                        // Logs only on the transition into view and only when the carousel holds a
                        // single ad. With several pages, onPageSelected does the logging while
                        // adExposed stays true.
                        if (!adExposed && !ListUtil.isEmpty(bannerDataList) && bannerDataList.size() == 1 && bannerDataList.get(0) instanceof CommonAD) {
                            CommonAD ad = (CommonAD) bannerDataList.get(0);
                            trackEvent("pg_recommend", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("id", ad.getId(), "activity_id", ad.getActivity_id(),
                                    "actionType", ad.getInteraction().getType(), "imgUrl", ad.getImg(), "videoUrl", ad.getVideo_url()));
                        }
                        adExposed = true;
                    } else {
                        // Clearing the flag lets the next return into view log the ad again.
                        adExposed = false;
                    }
                }
            }
        });
        // Bus listeners are registered last, after the adapter and presenter they touch exist.
        subscribeEvents();
    }

    private void initHeader() {
        // The container is inflated once and reused, so header parts already added survive later
        // calls.
        if (headerContainer == null) {
            headerContainer = (LinearLayout) View.inflate(getContext(), R.layout.recommend_fragment2_header_container, null);
        }
        // The old header is removed and the container detached from any parent first, because
        // adding a view that already has a parent throws IllegalStateException.
        RecyclerViewUtils.removeHeaderView(recyclerView);
        if (headerContainer.getParent() != null) {
            ((ViewGroup) headerContainer.getParent()).removeView(headerContainer);
        }
        RecyclerViewUtils.setHeaderView(recyclerView, headerContainer);
    }

    /**
     * Despite its name, returns the layout resource for each code produced by getItemType. News
     * rows (0), unrecognised curated items (-1) and any other code all fall to the default layout.
     */
    @Override
    protected int getSpanSize(int viewItemType) {
        int layoutId;
        switch (viewItemType) {
            case 1:
                layoutId = R.layout.item_recommend_fragment2_0163;
                break;
            case 2:
                layoutId = R.layout.item_recommend_fragment2_015e;
                break;
            case 3:
                layoutId = R.layout.item_recommend_fragment2_015d;
                break;
            case 4:
                layoutId = R.layout.item_recommend_fragment2_015b;
                break;
            case 5:
                layoutId = R.layout.item_recommend_fragment2_0161;
                break;
            case 6:
                layoutId = R.layout.item_recommend_fragment2_015f;
                break;
            case 7:
                layoutId = R.layout.item_recommend_fragment2_0164;
                break;
            case 8:
                layoutId = R.layout.item_recommend_fragment2_015a;
                break;
            case 41:
                layoutId = R.layout.item_recommend_fragment2_015c;
                break;
            default:
                layoutId = R.layout.item_recommend_fragment2_0169;
                break;
        }

        return layoutId;
    }

    /**
     * Binds one row and logs its impression. Because it runs whenever a row is bound, it is also
     * where the fragment tracks how far the user has seen and which news counts as read.
     */
    @Override
    public void convertItem(QuickViewHolder adapterHelper, Object item) {
        // 记录已展示到的位置
        if (refreshing && adapterHelper.getAdapterPosition() > topVisiblePosition) {
            topVisiblePosition = adapterHelper.getAdapterPosition();
        } else if (!refreshing && adapterHelper.getAdapterPosition() > bottomVisiblePosition) {
            bottomVisiblePosition = adapterHelper.getAdapterPosition();
        }

        if (item instanceof News) {
            // 新闻类型
            News news = (News) item;
            // A news item enters the read buffer only the first time it is bound, since setRead(1)
            // below stops repeat binds from adding it again.
            if (news.getRead() != 1) {
                readNewsBuffer.add(news);
            }
            news.setRead(1);
            // Non-forced flush: the buffer goes to the presenter only once it holds ten or more
            // items.
            flushReadNews(false);

            adapterHelper.getTextView(com.bytedance.sdk.open.aweme.R.id.tv_content).setText(news.getTitle());
            adapterHelper.getTextView(R.id.tv_time).setText(DateUtil.compareDate(new Date(), new Date(news.getPub_time())));
            // Falls back to a bundled placeholder image when the news has no image string.
            if (!TextUtils.isEmpty(news.getImages())) {
                ImageLoadHelper.load11(getContext(), adapterHelper.getImageView(R.id.iv_cover), news.getImages());
            } else {
                ImageLoadHelper.load(getContext(), adapterHelper.getImageView(R.id.iv_cover), R.mipmap.ic_recommend_fragment2_0050);
            }
            adapterHelper.setVisible(R.id.earphone, news.getListen_status() != 0);
            // With tags, the origin name and avatar are hidden; without them, the tag views are
            // hidden and the origin is shown. Each branch sets every one of these views because
            // holders are recycled.
            if (!ListUtil.isEmpty(news.getTag_name())) {
                // 显示多个标签,最多三个
                adapterHelper.setVisible(R.id.tv_origin, false);
                adapterHelper.setVisible(R.id.originAvatar, false);

                List<String> tags = news.getTag_name();
                if (tags.size() == 1) {
                    adapterHelper.setText(R.id.tv_tag1, tags.get(0));
                    adapterHelper.setVisible(R.id.tv_tag1, true);
                    adapterHelper.setVisible(R.id.tv_tag2, false);
                    adapterHelper.setVisible(R.id.tv_tag3, false);
                } else if (tags.size() == 2) {
                    adapterHelper.setText(R.id.tv_tag1, tags.get(0));
                    adapterHelper.setVisible(R.id.tv_tag1, true);

                    adapterHelper.setText(R.id.tv_tag2, tags.get(1));
                    adapterHelper.setVisible(R.id.tv_tag2, true);

                    adapterHelper.setVisible(R.id.tv_tag3, false);
                } else {
                    adapterHelper.setText(R.id.tv_tag1, tags.get(0));
                    adapterHelper.setVisible(R.id.tv_tag1, true);

                    adapterHelper.setText(R.id.tv_tag2, tags.get(1));
                    adapterHelper.setVisible(R.id.tv_tag2, true);

                    adapterHelper.setText(R.id.tv_tag3, tags.get(2));
                    adapterHelper.setVisible(R.id.tv_tag3, true);
                }
            } else {
                adapterHelper.setVisible(R.id.tv_tag1, false);
                adapterHelper.setVisible(R.id.tv_tag2, false);
                adapterHelper.setVisible(R.id.tv_tag3, false);

                adapterHelper.setVisible(R.id.tv_origin, true);
                adapterHelper.setVisible(R.id.originAvatar, true);
                adapterHelper.getTextView(R.id.tv_origin).setText(news.getOrigin());
                // Without an avatar URL the default icon is set explicitly, replacing any image
                // left by a recycled row.
                if (!TextUtils.isEmpty(news.getOrigin_avatar())) {
                    ImageLoadHelper.loadSimple(getActivity(), adapterHelper.getImageView(R.id.originAvatar), news.getOrigin_avatar(), R.mipmap.ic_if_0104);
                } else {
                    adapterHelper.getImageView(R.id.originAvatar).setImageResource(R.mipmap.ic_if_0104);
                }

            }
            // 曝光单条埋点
            trackEvent("pg_recommend", "itemShow", "itemShow_news",
                    JsonUtil.getJsonStr("news_id", news.getId(), "isMorning", news.isIs_femorning() ? 1 : 0, "position", "list", "platform", "android"));
        } else {
            // Uses the adapter's view type at the holder position minus one; the case labels match
            // the codes from getItemType. Any other code reaches the default case, binds nothing,
            // and still logs an impression.
            int viewType = adapter.getItemViewType(adapterHelper.getAdapterPosition() - 1);
            SelectBean selectBean = (SelectBean) item;
            // Marks the card as shown; onSelectsLoaded reads this flag to decide whether to keep
            // or requeue the card when curated content reloads.
            selectBean.setHasPosition(true);
            Template selectContent = selectBean.getTemplate();
            switch (viewType) {
                case 1:
                    RecommendVideo video = selectContent.getVideo();
                    final JzvdStd player = (JzvdStd) adapterHelper.getView(R.id.player);

                    if (!TextUtils.isEmpty(selectBean.getOrigin_avatar())) {
                        ImageLoadHelper.loadSimple(getActivity(), adapterHelper.getImageView(R.id.originAvatar), selectBean.getOrigin_avatar(), R.mipmap.ic_if_0104);
                    }
                    adapterHelper.setText(R.id.tv_videoName, selectBean.getTitle());
                    adapterHelper.setText(R.id.newTime, DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                    adapterHelper.setText(R.id.origin, selectBean.getOrigin());

                    if (!TextUtils.isEmpty(selectBean.getOrigin_avatar())) {
                        ImageLoadHelper.loadSimple(getActivity(), adapterHelper.getImageView(R.id.originAvatar), selectBean.getOrigin_avatar(), R.mipmap.ic_if_0104);
                    }
                    adapterHelper.setVisible(R.id.earphone, selectBean.getListen_status() != 0);

                    // The player gets the video URL. The poster is loaded separately below from
                    // the bean's first image, so the image list needs at least one entry.
                    player.setUp(video.getVideo_url(),
                            "", "1.0x", "pg_selected_list");
                    player.setOnVideoCompleteListener(new Jzvd.OnVideoCompleteListener() {
                        @Override
                        public void videoPlayClick() {
                            // Remembering the player lets the scroll listener and the bus event
                            // pause it later.
                            playingVideo = player;
                            String[] keys = new String[]{"channelName", "channelid", selectBean.getObj_type() + "_id", "news_skip", "isMorning", "platform", "position"};
                            Object[] values = new Object[]{tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(), selectBean.getObj_id(), 6, false, "android", "fixed"};
                            trackEvent("pg_recommend", "click", "click_" + selectBean.getObj_type() + "_308", JsonUtil.getJsonStr(keys, values));
                        }

                        @Override
                        public void onVideoPlayComplete() {
                            // Playback is left as soon as the clip finishes.
                            Jzvd.backPress();
                        }

                        @Override
                        public void showWillPlayNextTip() {
                        }
                    });
                    Glide.with(getActivity())
                            .load(selectBean.getImages().get(0))
                            .into(player.posterImageView);
                    break;
                case 6:
                    RecyclerView recyclerView = (HorizontalRecyclerview) adapterHelper.getView(R.id.recyclerview);
                    adapterHelper.setText(R.id.topic_title, selectBean.getTitle());
                    // A fresh horizontal layout manager and adapter are set on every bind, so a
                    // recycled holder always shows this bean's topics.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(new ChoiceTopicAdapter(getActivity(), selectContent.getTopic().getData(), this));
                    break;
                case 5:
                    ImageView ivLeftBg = (ImageView) adapterHelper.getView(R.id.topic_cover);
                    LinearLayout layoutRight = (LinearLayout) adapterHelper.getView(R.id.ll_topic);
                    ConstraintLayout.LayoutParams leftBgParam = (ConstraintLayout.LayoutParams) ivLeftBg.getLayoutParams();
                    // Cover height keeps a 350:170 ratio of the width minus 24dp. Example: 1008 px
                    // available gives 1008 * 170 / 350 = 489 px after truncation.
                    leftBgParam.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 24)) * 170.0f / 350.0f);
                    ivLeftBg.setLayoutParams(leftBgParam);
                    ImageLoadHelper.loadChoice(getActivity(), ivLeftBg, selectBean.getImages().get(0));
                    adapterHelper.setText(R.id.topic_title, selectBean.getTitle());
                    // The right-hand list is shown only when the topic has at least three entries;
                    // otherwise it is hidden.
                    if (selectContent.getTopic() != null && !ListUtil.isEmpty(selectContent.getTopic().getData()) && selectContent.getTopic().getData().size() >= 3) {
                        // Cleared first because a recycled holder may still hold rows from another
                        // card.
                        layoutRight.removeAllViews();
                        layoutRight.setVisibility(View.VISIBLE);
                        final List<ChoiceTopicBean> datas = selectContent.getTopic().getData();
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        for (final ChoiceTopicBean topic : datas) {
                            View divider = inflater.inflate(R.layout.recommend_fragment2_divider, null, false);
                            TextView tvTitle = (TextView) divider.findViewById(R.id.title);
                            RoundCornerImageView roundCornerImageView = (RoundCornerImageView) divider.findViewById(R.id.cover);
                            tvTitle.setText(topic.getTitle());
                            ImageLoadHelper.loadChoice(getActivity(), roundCornerImageView, topic.getThumbnail());
                            divider.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onTopicClick(topic, divider);
                                }
                            });
                            layoutRight.addView(divider);

                            // Stops after the third row, even when the topic has more entries.
                            if (layoutRight.getChildCount() >= 3) {
                                break;
                            }
                        }
                    } else {
                        layoutRight.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    // Plain news card: an optional summary, a list of comments, then either one
                    // large image, three small ones, or no image area.
                    LinearLayout layout_comment = (LinearLayout) adapterHelper.getView(R.id.ll_comment);
                    LinearLayout image_grid = (LinearLayout) adapterHelper.getView(R.id.ll_cover);
                    RecommendNews news1 = selectContent.getNews();
                    adapterHelper.setText(R.id.desc, news1.getSummary());
                    // The summary view is hidden when the summary is empty, so a recycled holder
                    // does not keep an old one.
                    adapterHelper.setVisible(R.id.desc, !TextUtils.isEmpty(news1.getSummary()));

                    List<ChoiceComment> comments = news1.getComment();
                    if (ListUtil.isEmpty(comments)) {
                        layout_comment.setVisibility(View.GONE);
                    } else {
                        // Comment rows are rebuilt from scratch on every bind because holders are
                        // recycled.
                        layout_comment.removeAllViews();
                        layout_comment.setVisibility(View.VISIBLE);
                        LayoutInflater inflater = LayoutInflater.from(getActivity());
                        for (ChoiceComment comment : comments
                        ) {
                            View divider = inflater.inflate(R.layout.recommend_fragment2_divider_v2, null, false);
                            TextView tvComment = (TextView) divider.findViewById(R.id.tv_comment);
                            String content = comment.getContent();
                            // Before decoding, every % not followed by two hex digits becomes %25
                            // and every + becomes %2B, so literal percent signs and pluses survive
                            // decoding. Example: "50% off+1" becomes "50%25 off%2B1" and decodes
                            // back to "50% off+1".
                            String regex = "%(?![0-9a-fA-F]{2})";
                            content = content.replaceAll(regex, "%25");
                            content = content.replaceAll("\\+", "%2B");
                            content = URLDecoder.decode(content);
                            // The commenter name is shown in grey before a full-width colon,
                            // followed by the decoded comment, all rendered as HTML.
                            tvComment.setText(Html.fromHtml("<font color=\"#666666\" >" + comment.getName() + "：" + "</font>" + content));
                            layout_comment.addView(tvComment);
                        }
                    }
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) image_grid.getLayoutParams();
                    image_grid.setVisibility(View.VISIBLE);
                    // big_picture templates show one image at 351:134 of the width minus 24dp, so
                    // 1008 px wide gives 384 px high. Other templates with fewer than three images
                    // hide the image area. Three or more images show the first three at 339:93 of
                    // the width minus 36dp, so 972 px gives 266 px.
                    if (selectContent.getTemplate_name().equals("big_picture") || selectContent.getTemplate_name().equals("big_picture_comment")) {
                        // 单张大图
                        layoutParams.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 24)) * 134.0f / 351.0f);
                        image_grid.setLayoutParams(layoutParams);
                        ImageLoadHelper.loadChoice(getActivity(), adapterHelper.getImageView(R.id.cover), selectBean.getImages().get(0));
                        adapterHelper.setVisible(R.id.cover, true);
                        adapterHelper.setVisible(R.id.cover1, false);
                        adapterHelper.setVisible(R.id.cover2, false);
                        adapterHelper.setVisible(R.id.cover3, false);
                    } else if (ListUtil.isEmpty(selectBean.getImages()) || selectBean.getImages().size() < 3) {
                        // 图片不足三张时隐藏
                        image_grid.setVisibility(View.GONE);
                    } else {
                        // 三张小图
                        layoutParams.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 36)) * 93.0f / 339.0f);
                        image_grid.setLayoutParams(layoutParams);
                        ImageLoadHelper.loadChoice(getActivity(), adapterHelper.getImageView(R.id.cover1), selectBean.getImages().get(0));
                        ImageLoadHelper.loadChoice(getActivity(), adapterHelper.getImageView(R.id.cover2), selectBean.getImages().get(1));
                        ImageLoadHelper.loadChoice(getActivity(), adapterHelper.getImageView(R.id.cover3), selectBean.getImages().get(2));
                        adapterHelper.setVisible(R.id.cover, false);
                        adapterHelper.setVisible(R.id.cover1, true);
                        adapterHelper.setVisible(R.id.cover2, true);
                        adapterHelper.setVisible(R.id.cover3, true);
                    }

                    if (!TextUtils.isEmpty(selectBean.getOrigin_avatar())) {
                        ImageLoadHelper.loadSimple(getActivity(), adapterHelper.getImageView(R.id.originAvatar), selectBean.getOrigin_avatar(), R.mipmap.ic_if_0104);
                    }

                    adapterHelper.setText(R.id.title, selectBean.getTitle());
                    adapterHelper.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                    adapterHelper.setText(R.id.origin, selectBean.getOrigin());
                    adapterHelper.setVisible(R.id.earphone, selectBean.getListen_status() != 0);
                    break;

                case 4:
                    // Big-image card; the height is 35:17 of the width minus 24dp, so 1008 px
                    // gives 489 px.
                    ImageView imageView = adapterHelper.getImageView(R.id.cover);
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                    params.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 24)) * 17.0f / 35.0f);
                    imageView.setLayoutParams(params);
                    ImageLoadHelper.loadChoice(getActivity(), imageView, selectBean.getImages().get(0));
                    if (!TextUtils.isEmpty(selectBean.getOrigin_avatar())) {
                        ImageLoadHelper.loadSimple(getActivity(), adapterHelper.getImageView(R.id.originAvatar), selectBean.getOrigin_avatar(), R.mipmap.ic_if_0104);
                    }
                    adapterHelper.setText(R.id.title, selectBean.getTitle());
                    adapterHelper.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                    adapterHelper.setText(R.id.origin, selectBean.getOrigin());
                    adapterHelper.setVisible(R.id.earphone, selectBean.getListen_status() != 0);
                    break;
                case 8:
                    // Discussion card: an almost square image at 33:35 (1008 px wide gives 1069 px
                    // high), using the original thumbnail when the image list is empty.
                    DiscussBean discuss = selectContent.getDiscuss();
                    ImageView iv_picture = adapterHelper.getImageView(R.id.cover);
                    ConstraintLayout.LayoutParams discussParams = (ConstraintLayout.LayoutParams) iv_picture.getLayoutParams();
                    discussParams.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 24)) * 35.0f / 33.0f);
                    iv_picture.setLayoutParams(discussParams);
                    ImageLoadHelper.loadChoice(getActivity(), iv_picture,
                            ListUtil.isEmpty(selectBean.getImages()) ? selectBean.getOriginal_thumbnail() : selectBean.getImages().get(0));
                    adapterHelper.setText(R.id.think_title, selectBean.getTitle());
                    adapterHelper.setText(R.id.tv_num, "NO." + discuss.getNum());
                    List<Direction> directions = discuss.getDirection_list();
                    // The two stance labels are filled only when at least two directions exist;
                    // otherwise the views keep whatever text they held.
                    if (!ListUtil.isEmpty(directions) && directions.size() >= 2) {
                        adapterHelper.setText(R.id.red_word, directions.get(0).getText());
                        adapterHelper.setText(R.id.blue_word, directions.get(1).getText());
                    }
                    break;
                case 41:
                    // Big picture with summary: shows the first image, the summary and the source
                    // line.
                    RecommendNews bigPictureText = selectContent.getNews();
                    ImageLoadHelper.loadChoice(getActivity(), adapterHelper.getImageView(R.id.cover), selectBean.getImages().get(0));

                    if (!TextUtils.isEmpty(selectBean.getOrigin_avatar())) {
                        ImageLoadHelper.loadSimple(getActivity(), adapterHelper.getImageView(R.id.originAvatar), selectBean.getOrigin_avatar(), R.mipmap.ic_if_0104);
                    }
                    adapterHelper.setText(R.id.desc, bigPictureText.getSummary());
                    adapterHelper.setText(R.id.title, selectBean.getTitle());
                    adapterHelper.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                    adapterHelper.setText(R.id.origin, selectBean.getOrigin());
                    adapterHelper.setVisible(R.id.earphone, selectBean.getListen_status() != 0);
                    break;
                case 7:
                    // Life and welfare cards share this layout at 35:19 of the width minus 24dp,
                    // so 1008 px gives 547 px. The logo shows one icon for life and another for
                    // every other type.
                    RoundCornerImageView lifeImage = (RoundCornerImageView) adapterHelper.getView(R.id.cover);
                    ConstraintLayout.LayoutParams lifeParams = (ConstraintLayout.LayoutParams) lifeImage.getLayoutParams();
                    lifeParams.height = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 24)) * 19.0f / 35.0f);
                    lifeImage.setLayoutParams(lifeParams);
                    ImageLoadHelper.loadChoice(getActivity(), lifeImage,
                            ListUtil.isEmpty(selectBean.getImages()) ? selectBean.getOriginal_thumbnail() : selectBean.getImages().get(0));

                    adapterHelper.setText(R.id.title, selectBean.getTitle());
                    adapterHelper.getImageView(R.id.logo).setImageResource(selectBean.getObj_type().equals("life") ?
                            R.mipmap.ic_get_image_view_0199 : R.mipmap.ic_get_image_view_019b);
                    break;
                case 2:
                    // General news card: a single cover, using the original thumbnail when there
                    // are no images.
                    ImageLoadHelper.loadChoice(getActivity(), adapterHelper.getImageView(R.id.cover),
                            ListUtil.isEmpty(selectBean.getImages()) ? selectBean.getOriginal_thumbnail() : selectBean.getImages().get(0));
                    if (!TextUtils.isEmpty(selectBean.getOrigin_avatar())) {
                        ImageLoadHelper.loadSimple(getActivity(), adapterHelper.getImageView(R.id.originAvatar), selectBean.getOrigin_avatar(), R.mipmap.ic_if_0104);
                    }
                    adapterHelper.setText(R.id.title, selectBean.getTitle());
                    adapterHelper.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(selectBean.getPub_time())));
                    adapterHelper.setText(R.id.origin, selectBean.getOrigin());
                    adapterHelper.setVisible(R.id.earphone, selectBean.getListen_status() != 0);
                    break;
                default:
                    break;
            }
            // item 的曝光埋点
            trackEvent("pg_recommend", "itemShow", "itemShow_" + selectBean.getObj_type(),
                    JsonUtil.getJsonStr(selectBean.getObj_type() + "_id", selectBean.getObj_id(), "isMorning", selectBean.getObj_type().equals("news")
                            && selectContent.getNews().getIs_morning() == 1 ? 1 : 0, "position", "fixed", "platform", "android"));
        }
    }

    /**
     * Maps a row to a view type: 0 for News, otherwise a code chosen from the bean's object type
     * and template name. Example: news with small_picture gives 3, news with
     * big_picture_text_comment gives 41, topic with topic_vertical gives 5, and life or welfare
     * gives 7.
     */
    @Override
    public int getItemType(int position, Object item) {
        int itemType = 0;

        if (!(item instanceof News)) {
            // 精选页样式
            itemType = -1;
            // Any exception while reading the bean leaves the item at -1, for example a null type
            // or template name making the string switch throw. getSpanSize sends -1 to the default
            // layout.
            try {
                SelectBean content = (SelectBean) item;
                String type = content.getObj_type();
                String content_template_name = content.getTemplate().getTemplate_name();
                int selectCode = -1;
                // selectCode is only an intermediate value; an unknown object type keeps -1,
                // matches none of the branches below, and the item type stays -1.
                switch (type) {
                    case "video":
                        selectCode = 0;
                        break;
                    case "news":
                        selectCode = 1;
                        break;
                    case "discuss":
                        selectCode = 3;
                        break;

                    case "life":
                        selectCode = 4;
                        break;
                    case "topic":
                        selectCode = 2;
                        break;
                    case "welfare":
                        selectCode = 5;
                        break;
                    default:
                        break;
                }
                if (selectCode == 0) {
                    itemType = 1;
                } else if (selectCode == 1) {
                    switch (content_template_name) {
                        case "big_picture_comment":
                        case "big_picture":
                        case "small_picture_comment":
                        case "small_picture":
                            itemType = 3;
                            break;
                        case "big_picture_text":
                            itemType = 41;
                            break;
                        case "big_picture_text_title":
                            itemType = 4;
                            break;
                        case "big_picture_text_comment":
                            itemType = 41;
                            break;
                        // general and any unrecognised news template share type 2.
                        case "general":
                        default:
                            itemType = 2;
                            break;
                    }
                } else if (selectCode == 2) {
                    if (content_template_name.equals("topic_vertical")) {
                        itemType = 5;
                    } else {
                        // 横滑主题
                        itemType = 6;
                    }
                } else if (selectCode == 3) {
                    itemType = 8;
                } else if (selectCode == 4) {
                    itemType = 7;
                } else if (selectCode == 5) {
                    itemType = 7;
                }
            } catch (Exception e) {
                itemType = -1;
            }
        }
        return itemType;
    }

    @Override
    public void onMoreNews(List<News> tempList, int currentPage) {
        // Ends the load-more spinner and resets the footer before the page is appended.
        refreshView.stopLoadMore(true);
        RecyclerViewStateUtils.setFooterViewState(activityRef.get(),
                recyclerView, pageState.pageSize,
                LoadingFooter.State.Normal, null);
        // Only later pages are appended. The page is added, curated cards are spliced in,
        // pageOffset shrinks by the page size, and bottomVisiblePosition jumps to the last row.
        if (currentPage > 0) {
            // 添加到列表底部
            adapter.addAll(tempList);
            insertSelectBeans();
            pageOffset -= tempList.size();
            bottomVisiblePosition = adapter.getItemCount() - 1;
        }
    }

    @Override
    public void onStatusError(FeStatus feStatus) {
        // An error status only ends the pull-to-refresh indicator; the list state is left
        // unchanged.
        refreshView.stopRefresh();
    }

    @Override
    public void onBannerLoaded(List<BannerNews> bannerNews) {
        // The banner list is replaced, not merged. The carousel is shown at once with news only,
        // and the ad request then rebuilds it through onAdLoaded with ads mixed in.
        bannerNewsList.clear();
        if (!ListUtil.isEmpty(bannerNews)) {
            bannerNewsList.addAll(bannerNews);
            showBanner(bannerNewsList);
        }
        // The ad request is made even when no banners came back, so ads alone can still fill the
        // carousel.
        presenter.loadAdvert("recommend_carousel");
    }

    @Override
    public void onSelectsLoaded(boolean result, boolean isSuccess, List<SelectBean> selectBeanList, String userType) {
        if (isSuccess) {
            presenter.loadRecommendNews(0);
        }
        if (result) {
            // The waiting queue is rebuilt from scratch for every delivered result.
            pendingSelectBeans.clear();
            if (ListUtil.isEmpty(selectBeanList)) {
                this.selectBeanList.clear();
                presenter.saveRecommendPosition(this.selectBeanList);
                return;
            }
            long currentTime = System.currentTimeMillis();
            // First load: the incoming list is adopted as is, and only beans whose start/end
            // window contains the current time are queued. Beans outside their window stay in the
            // list but are not queued.
            if (this.selectBeanList.size() == 0) {
                this.selectBeanList = selectBeanList;
                for (SelectBean selectBean : selectBeanList
                ) {
                    if (currentTime < selectBean.getStart_time() || currentTime > selectBean.getEnd_time()) {
                        continue;
                    }
                    pendingSelectBeans.add(selectBean);
                }
                presenter.saveRecommendPosition(this.selectBeanList);
                return;
            }
            // Old and new beans are matched through indexOf, that is SelectBean.equals, so flags
            // carry over only to beans that compare equal.
            Iterator<SelectBean> oldSelectBeanIterator = this.selectBeanList.iterator();
            if (isSuccess) {
                // 将没有显示过的selectBean全部移除
                while (oldSelectBeanIterator.hasNext()) {
                    SelectBean oldSelectBean = oldSelectBeanIterator.next();
                    if (!oldSelectBean.isHasPosition()) {
                        oldSelectBeanIterator.remove();
                    }
                }
                // 遍历返回的selectBean,在旧列表中有相同的，沿用其是否显示的标志
                for (SelectBean newSelectBean : selectBeanList
                ) {
                    // Unshown old beans were removed just above, so any match here copies
                    // hasPosition as true.
                    int index = this.selectBeanList.indexOf(newSelectBean);
                    if (index != -1) {
                        // 已经展示的部分
                        SelectBean oldSelectBean = this.selectBeanList.get(index);
                        newSelectBean.setHasPosition(oldSelectBean.isHasPosition());
                    }
                }
            } else {
                // 移除既未显示也未插入的内容
                while (oldSelectBeanIterator.hasNext()) {
                    SelectBean oldSelectBean = oldSelectBeanIterator.next();
                    if (!oldSelectBean.isHasPosition() && !oldSelectBean.isHasInsert()) {
                        oldSelectBeanIterator.remove();
                    }
                }
                // 遍历返回的selectBean,在旧列表中有相同的，沿用其是否显示、插入的标志
                for (SelectBean newSelectBean : selectBeanList
                ) {
                    // Both flags are copied, so a bean that was already inserted is not queued
                    // again below.
                    int index = this.selectBeanList.indexOf(newSelectBean);
                    if (index != -1) {
                        SelectBean oldSelectBean = this.selectBeanList.get(index);
                        newSelectBean.setHasPosition(oldSelectBean.isHasPosition());
                        newSelectBean.setHasInsert(oldSelectBean.isHasInsert());
                    }
                }
            }
            // From here on the new list, carrying the copied flags, replaces the old one.
            this.selectBeanList = selectBeanList;

            if (isSuccess) {
                List<SelectBean> tempSelectBeans = new ArrayList<>();
                // Never-shown beans are queued first. Shown beans still inside their time window
                // are reset to unshown and queued after them, and shown beans outside their window
                // are not queued.
                for (SelectBean selectBean : this.selectBeanList
                ) {
                    // 将未展示的 和 已展示且在展示时间内的内容等待插入
                    if (!selectBean.isHasPosition()) {
                        // 位置未设置过，将其添加进等待插入列表
                        pendingSelectBeans.add(selectBean);
                    } else if (currentTime >= selectBean.getStart_time() && currentTime <= selectBean.getEnd_time()) {
                        // 位置设置过 && 在有效期内，重设位置为false再等待插入
                        selectBean.setHasPosition(false);
                        tempSelectBeans.add(selectBean);
                    }
                }
                // 将在有效期内的位置已设置的精选内容放在列表后面
                pendingSelectBeans.addAll(tempSelectBeans);
            } else {
                for (SelectBean selectBean : selectBeanList) {
                    // 只需将没有插入过的精选内容放入等待插入列表，不需要管是否设置过位置
                    if (!selectBean.isHasInsert()) {
                        pendingSelectBeans.add(selectBean);
                    }
                }
            }

            // Flags are saved after every merge, so the next load can restore them.
            presenter.saveRecommendPosition(this.selectBeanList);
        }
    }

    @Override
    public void onNewsLoaded(List<News> tempList, int currentPage, int pageOffset, int maxPage) {
        this.pageOffset = pageOffset;
        topVisiblePosition = 0;
        bottomVisiblePosition = 0;
        if (currentPage > 0) {
            adapter.addAll(tempList);
            insertSelectBeans();
            lastInsertPosition = adapter.getItemCount() - 1;
            if (ListUtil.isEmpty(tempList)) {
                presenter.loadFeed(false, 10, 0, presenter.getLastFetchTime(), 10);
            } else if (tempList.size() < 10) {
                presenter.loadFeed(false, 10 - tempList.size(), 0, presenter.getLastFetchTime(), 10);
            } else {
                presenter.loadFeed(false, 0, 0, presenter.getLastFetchTime(), 10);
            }
        } else {
            presenter.loadFeed(false, 10, 0, presenter.getLastFetchTime(), 10);
        }
    }

    @Override
    public void onAdLoaded(String obj_type, ADData adData) {
        if (adData == null || ListUtil.isEmpty(adData.getShow())) {
            return;
        }
        List<CommonAD> adList = adData.getShow();
        List newNewsList = new ArrayList();
        newNewsList.addAll(bannerNewsList);
        Collections.sort(adList);
        for (CommonAD ad : adList) {
            int position = ad.getInside_position();
            // Position 0 means the ad is not placed. A position within the list inserts at
            // position - 1, and one past the end appends. Example: with 3 banners, an ad at
            // position 2 goes to index 1 and one at position 9 goes last.
            if (position != 0) {
                if (position <= newNewsList.size()) {
                    newNewsList.add(position - 1, ad);
                } else {
                    newNewsList.add(ad);
                }
            }
        }
        // showBanner returns early on an empty list, so with no banners and no placed ads the
        // carousel stays as it was.
        showBanner(newNewsList);
    }

    /**
     * Opens the target by object type: 1 opens news detail, 2 opens a topic, 3 opens the
     * morning-edition detail. Other types open nothing, but the click is still logged.
     */
    private void onBannerClick(BannerNews bannerNews) {
        Bundle bundleClick;
        switch (bannerNews.getObj_type()) {
            case 1:
                bundleClick = new Bundle();
                bundleClick.putLong("newsId", bannerNews.getObj_id());
                bundleClick.putBoolean("isNews", true);
                activityRef.get().GOTO(NewsDetailActivity.class, bundleClick);
                break;
            case 2:
                bundleClick = new Bundle();
                bundleClick.putLong("topicId", bannerNews.getObj_id());
                activityRef.get().GOTO(TopicActivity.class, bundleClick);
                break;
            case 3: // 跳转晨报详情页
                bundleClick = new Bundle();
                bundleClick.putLong("newsId", bannerNews.getObj_id());
                bundleClick.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity.class, bundleClick);
                break;
        }
        trackEvent("pg_news", "click", "click_top_carousel", JsonUtil.getJsonStr(
                "channelName", tabItem.getmNewsChannel().getName(),
                "channelid", tabItem.getmNewsChannel().getId(),
                "newsid", bannerNews.getObj_id(),
                "news_skip", bannerNews.getObj_type(),
                "isMorning", bannerNews.getObj_type() == 3));
    }

    @Override
    public void onTopNewsLoaded(boolean result, List<TopNews> topNewsList, String userType) {
        if (result && !ListUtil.isEmpty(topNewsList)) {
            // The view is inflated once and placed at header index 0, ahead of the carousel and
            // live strip. Its titles send clicks to this fragment's onClick, which reads the news
            // id from the view tag.
            if (topNewsView == null) {
                topNewsView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_fragment2_top_news_view, headerContainer, false);
                headerContainer.addView(topNewsView, 0);
                topNewsTitle1 = (TextView) headerContainer.findViewById(R.id.text_right);
                topNewsTitle2 = (TextView) headerContainer.findViewById(R.id.text_right1);
                topNewsTitle3 = (TextView) headerContainer.findViewById(R.id.text_right2);
                topNewsTitle1.setOnClickListener(this);
                topNewsTitle2.setOnClickListener(this);
                topNewsTitle3.setOnClickListener(this);
            }
            // Fills as many titles as there are stories, hides the rest, and stores the id of the
            // last story shown in lastTopId. Example: two stories hide the third title and keep
            // the second story's id.
            if (topNewsList.size() >= 3) {
                bindTopNews(topNewsTitle1, topNewsList.get(0));
                bindTopNews(topNewsTitle2, topNewsList.get(1));
                bindTopNews(topNewsTitle3, topNewsList.get(2));
                lastTopId = topNewsList.get(2).getId();
            } else if (topNewsList.size() == 2) {
                bindTopNews(topNewsTitle1, topNewsList.get(0));
                bindTopNews(topNewsTitle2, topNewsList.get(1));
                topNewsTitle3.setVisibility(View.GONE);
                lastTopId = topNewsList.get(1).getId();
            } else {
                bindTopNews(topNewsTitle1, topNewsList.get(0));
                topNewsTitle2.setVisibility(View.GONE);
                topNewsTitle3.setVisibility(View.GONE);
                lastTopId = topNewsList.get(0).getId();
            }
        }
    }

    /**
     * skip 0 opens news detail, or the morning-edition detail when is_femorning is set; skip 1
     * opens a topic using the news id. Any other value opens nothing, but the click is still
     * logged.
     */
    private void openNews(News news) {
        Bundle bundle = new Bundle();
        switch (news.getSkip()) {
            case 0:
                bundle.putLong("newsId", news.getId());
                bundle.putBoolean("isNews", true);
                if (news.isIs_femorning()) {
                    activityRef.get().GOTO(FeMorningNewsDetailActivity.class, bundle);
                } else {
                    activityRef.get().GOTO(NewsDetailActivity.class, bundle);
                }
                break;
            case 1:
                bundle.putLong("topicId", news.getId());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
        }
        trackEvent("pg_recommend", "click", "click_news_308",
                JsonUtil.getJsonStr(new String[]{"channelName", "channelid", "newsid", "news_skip", "isMorning",
                                "platform", "position"},
                        new Object[]{tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(),
                                news.getId(), news.getSkip(),
                                news.isIs_femorning() ? 1 : 0, "android", "list"})
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("头条->推荐");
        flushReadNews(true);
        presenter.saveRecommendPosition(selectBeanList);
        if (Jzvd.CURRENT_JZVD != null) {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("头条->推荐");
    }

    @Override
    public void loadMoreData() {
        refreshing = false;
        topVisiblePosition = 0;
        lastInsertPosition = 0;
        flushReadNews(true);
        if (pendingNews.size() > 0) {
            // The batch is copied before removal because subList is a view over pendingNews.
            // removeAll deletes by equals, so duplicates of these news elsewhere in the pool are
            // removed too.
            List<News> firstList = new ArrayList<>(pendingNews.subList(0, pendingNews.size() >= 10 ? 10 : pendingNews.size()));
            pendingNews.removeAll(firstList);
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView,
                    pageState.pageSize,
                    LoadingFooter.State.Normal, null);
            adapter.addAll(firstList);
            insertSelectBeans();
            refreshView.stopLoadMore(true);
        } else {
            presenter.loadCachedNews(0, pageOffset, 10);
        }
        loadMoreIfNeeded();
    }

    @Override
    public void onRefreshing(boolean top) {
        this.presenter.loadTopNews(lastTopId);
        this.presenter.loadBanners(tabItem.getmNewsChannel().getId());
        this.presenter.loadLiveNews();
        this.presenter.loadPositionList(false);
        flushReadNews(true);
        List<Object> defaultList = new ArrayList<>();
        // Refresh mode with rows beyond the last one seen: the slice from topVisiblePosition
        // through lastInsertPosition is cut out and re-added at the top below. Example: seen up to
        // 4 with the batch ending at 11 moves rows 4 to 11.
        if (refreshing && lastInsertPosition > topVisiblePosition) {
            refreshing = true;
            defaultList.addAll(adapter.getData().subList(topVisiblePosition, lastInsertPosition + 1));
            adapter.removeAll(topVisiblePosition, defaultList);
        } else if (!refreshing && bottomVisiblePosition < adapter.getItemCount()) {
            refreshing = true;
            defaultList.addAll(adapter.getData().subList(bottomVisiblePosition + 1, adapter.getItemCount()));
            adapter.removeAll(bottomVisiblePosition + 1, defaultList);
        } else {
            // Nothing to move: up to ten pending news go to the top, with one curated card per
            // five news at index 5, 11 and so on. Example: ten news add two cards at 5 and 11, and
            // lastInsertPosition becomes 9 + 2 = 11.
            refreshing = true;
            if (!ListUtil.isEmpty(pendingNews)) {
                topVisiblePosition = 0;
                List<News> firstList = new ArrayList<>(pendingNews.subList(0, pendingNews.size() <= 10 ? pendingNews.size() : 10));
                pendingNews.removeAll(firstList);
                adapter.addAllToFirst(firstList);
                int insertCount = (firstList.size() / 5);
                int startIndex = insertedSelectBeans.size();
                int selectInsertCount = 0;
                for (int i = 0; i < insertCount && pendingSelectBeans.size() > 0; i++) {
                    SelectBean selectBean = pendingSelectBeans.get(0);
                    selectBean.setHasInsert(true);
                    insertedSelectBeans.add(selectBean);
                    selectInsertCount++;
                    // Card k of this batch goes to index k * 6 - 1, counted from the top of the
                    // list.
                    adapter.addEleToPosition(selectBean, (insertedSelectBeans.size() - startIndex) * 6 - 1);
                    pendingSelectBeans.remove(0);
                }
                lastInsertPosition = firstList.size() - 1 + selectInsertCount;
            }
            loadMoreIfNeeded();
            refreshView.stopRefresh();
            return;
        }
        topVisiblePosition = 0;
        // When fewer than ten rows were moved, the batch is topped up from pendingNews. Example: 4
        // moved rows take up to 6 pending news.
        if (defaultList.size() < 10 && !ListUtil.isEmpty(pendingNews)) {
            // 刷新时补齐新闻量
            List<News> firstList = new ArrayList<>(pendingNews.subList(0,
                    pendingNews.size() > 10 - defaultList.size() ? (10 - defaultList.size()) : pendingNews.size()));
            defaultList.addAll(firstList);
            pendingNews.removeAll(firstList);
        }
        // Finds the last curated card in the batch; new cards are spaced out after it.
        int lastSelectPosition = -1;
        for (int i = defaultList.size() - 1; i >= 0; i--) {
            if (defaultList.get(i) instanceof SelectBean) {
                lastSelectPosition = i;
                break;
            }
        }
        // 在最后一个精选内容后面等间隔插入selectBeans，并设为已插入
        if (lastSelectPosition != -1) {
            // Adds one card per five rows after that card, six apart. Example: 10 rows with the
            // last card at index 2 give (10 - 2 - 1) / 5 = 1 card, at index 8. A batch with no
            // card gets no new ones.
            int insertCount = (defaultList.size() - lastSelectPosition - 1) / 5;
            int startIndex = insertedSelectBeans.size();
            for (int i = 0; i < insertCount && pendingSelectBeans.size() > 0; i++) {
                SelectBean selectBean = pendingSelectBeans.get(0);
                selectBean.setHasInsert(true);
                insertedSelectBeans.add(selectBean);
                defaultList.add(lastSelectPosition + (6 * (insertedSelectBeans.size() - startIndex)), selectBean);
                pendingSelectBeans.remove(0);
            }
        }
        // Marks the end of the batch so the next refresh can tell which rows are still unseen.
        lastInsertPosition = defaultList.size() - 1;
        adapter.addAllToFirst(defaultList);

        loadMoreIfNeeded();
        refreshView.stopRefresh();
    }

    @Override
    public void onCarouselRefresh(String error) {
        bannerNewsList.clear();
        presenter.loadAdvert("recommend_carousel");
    }

    /**
     * This feed asks only for carousel ads, so a failed ad request leaves the banner as it is.
     */
    @Override
    public void onBottomRefresh(String type) {
    }

    @Override
    public void onNewsPageLoaded(int listSize, List<News> tempList, List<News> flashList) {
        lastRefreshTime = System.currentTimeMillis();
        if (!ListUtil.isEmpty(tempList)) {
            pendingNews.addAll(tempList);
            if (listSize > 0) {
                if (pendingNews.size() >= listSize) {
                    RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView,
                            pageState.pageSize,
                            LoadingFooter.State.Normal, null);
                    List<News> recommendList = new ArrayList<>(pendingNews.subList(0, listSize));
                    pendingNews.removeAll(recommendList);
                    adapter.addAll(recommendList);
                    insertSelectBeans();
                    lastInsertPosition = adapter.getItemCount() - 1;
                } else {
                    adapter.addAll(pendingNews);
                    insertSelectBeans();
                    lastInsertPosition = adapter.getItemCount() - 1;
                    // The shortfall is computed before pendingNews is cleared on the next line;
                    // with the two swapped, it would always request the full listSize.
                    presenter.loadCachedNews(0, pageOffset, listSize - pendingNews.size());
                    pendingNews.clear();
                }
            }
            // Every fetched batch is also passed to appendRecommendNews, whether or not it was
            // shown.
            presenter.appendRecommendNews(0, tempList);
        } else {
            // Nothing was fetched, so the whole shortfall is requested from the cache.
            if (listSize > 0) {
                presenter.loadCachedNews(0, pageOffset, listSize - pendingNews.size());
            }
        }
        loadMoreIfNeeded();
    }

    @Override
    public void onRefreshNews(List<News> tempList, List<News> flashList) {
        lastRefreshTime = System.currentTimeMillis();
        if (!ListUtil.isEmpty(tempList)) {
            pendingNews.addAll(tempList);
            presenter.appendRecommendNews(0, tempList);
        }
    }

    @Override
    public void appendSelects(List<SelectBean> list, int currentPage) {
        // Later pages of curated beans are appended; loadPositionList(true) runs for every page,
        // including the first.
        if (currentPage > 0) {
            selectBeanList.addAll(list);
        }
        presenter.loadPositionList(true);
    }

    /**
     * Sets up the live banner in the header from the config's live block using the current time.
     * Type live has a preview window followed by an on-air window; any other type has a single
     * window.
     */
    public void onConfigLoaded(boolean result, AllConfig config, String error) {
        if (result && config != null && config.getLive() != null) {
            liveInfo = config.getLive();
            long currentTime = System.currentTimeMillis();
            LinearLayout headerLive = (LinearLayout) headerContainer.findViewById(R.id.ll_live);
            // This local liveMarquee shadows the field of the same name and is looked up in the
            // whole header container.
            SubMarqueeView liveMarquee = (SubMarqueeView) headerContainer.findViewById(R.id.marquee_view);
            TextView tvLiving = (TextView) headerContainer.findViewById(R.id.live_state);
            View divider = headerContainer.findViewById(R.id.view_line);
            TextView titleLive = (TextView) headerContainer.findViewById(R.id.liveMsg);
            ImageView typeLive = (ImageView) headerContainer.findViewById(R.id.liveLogo);

            liveMarquee.stopFlipping();
            // For type live: before the preview start or after the live end, the banner is hidden.
            // From preview start to live start it shows the preview title with the start time as
            // HH:mm. From live start to live end it shows the live title with the on-air label.
            if (liveInfo.getType().equals("live")) {
                if (currentTime < liveInfo.getStart_time_yugao() || currentTime > liveInfo.getEnd_time_live()) {
                    // 不在播出时段
                    headerLive.setVisibility(View.GONE);
                    // The marquee restarts with mode 2 wherever the banner is hidden and with mode
                    // 1 wherever it is shown.
                    liveMarquee.startList(liveNewsList, 2);
                } else {
                    if (liveInfo.getStart_time_yugao() <= currentTime && currentTime < liveInfo.getStart_time_live()) {
                        // 在预告时段内
                        headerLive.setVisibility(View.VISIBLE);
                        tvLiving.setVisibility(View.GONE);
                        divider.setBackgroundColor(getResources().getColor(R.color.c_divider_0062));
                        headerLive.setBackgroundResource(R.drawable.bg_header_live_008e);
                        titleLive.setText(Html.fromHtml("<font color=\"#0080AB\" >" + DateUtil.format(liveInfo.getStart_time_live(), "HH:mm")
                                + "</font> " + liveInfo.getTitle_yugao()));
                        typeLive.setImageResource(R.mipmap.ic_type_live_00c4);
                        liveMarquee.startList(liveNewsList, 1);
                    } else if (liveInfo.getStart_time_live() <= currentTime && currentTime < liveInfo.getEnd_time_live()) {
                        // 在播出时段内
                        headerLive.setVisibility(View.VISIBLE);
                        headerLive.setBackgroundResource(R.drawable.bg_header_live_008e);
                        divider.setBackgroundColor(getResources().getColor(R.color.c_divider_0062));
                        tvLiving.setVisibility(View.VISIBLE);
                        typeLive.setImageResource(R.mipmap.ic_type_live_00c2);
                        titleLive.setText(Html.fromHtml("<font color=\"#0080AB\" >" + DateUtil.format(liveInfo.getStart_time_live(), "HH:mm")
                                + "</font> " + liveInfo.getTitle_live()));
                        liveMarquee.startList(liveNewsList, 1);
                    }
                }
            } else {
                if (liveInfo.getStart_time_live() <= currentTime && currentTime < liveInfo.getEnd_time_live()) {
                    // 在活动时间内
                    headerLive.setVisibility(View.VISIBLE);
                    tvLiving.setVisibility(View.GONE);
                    divider.setBackgroundColor(getResources().getColor(R.color.c_divider_006a));
                    headerLive.setBackgroundResource(R.drawable.bg_header_live_00ac);
                    typeLive.setImageResource(R.mipmap.ic_type_live_01e6);
                    titleLive.setText(liveInfo.getTitle_live());
                    liveMarquee.startList(liveNewsList, 1);
                } else {
                    // 不在活动时段
                    headerLive.setVisibility(View.GONE);
                    liveMarquee.startList(liveNewsList, 2);
                }
            }

            // The click re-checks the time, so a banner left on screen after its window has closed
            // opens nothing and shows a toast that the show has ended.
            headerLive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long now = System.currentTimeMillis();
                    if (liveInfo.getType().equals("live")) {
                        if (liveInfo.getStart_time_yugao() <= now && now < liveInfo.getStart_time_live()) {
                            openWebPage(liveInfo.getTitle_yugao(), liveInfo.getUrl_yugao());
                        } else if (liveInfo.getStart_time_live() <= now && now < liveInfo.getEnd_time_live()) {
                            openWebPage(liveInfo.getTitle_live(), liveInfo.getUrl_live());
                        } else {
                            ToastUtil.show("节目已结束");
                        }
                    } else {
                        if (liveInfo.getStart_time_live() <= now && now < liveInfo.getEnd_time_live()) {
                            openWebPage(liveInfo.getTitle_live(), liveInfo.getUrl_live());
                        } else {
                            ToastUtil.show("节目已结束");
                        }
                    }
                }
            });
        }

    }

    @Override
    public void showLiveNews(List<FeLiveNewsV2> feLiveNewsV2List) {
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(feLiveNewsV2List)) {
            this.liveNewsList = feLiveNewsV2List;
            // The strip is inflated and added once; later results only restart the marquee with
            // new data.
            if (liveMarqueeView == null) {
                liveMarqueeView = View.inflate(getContext(), R.layout.recommend_fragment2_live_marquee_view, null);
                headerContainer.addView(liveMarqueeView);
                liveMarquee = (SubMarqueeView) liveMarqueeView.findViewById(R.id.marquee_view);
            }

            liveMarquee.stopFlipping();
            liveMarquee.startList(feLiveNewsV2List, 2);
            liveMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    // Tapping a line posts goflash on the bus instead of opening a page here.
                    RxBus.get().post("goflash", "goflash");
                }
            });

            liveMarqueeView.findViewById(R.id.fl_live).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The marquee's current position picks which live item is logged and opened.
                    trackEvent("pg_news", "click", "click_liveScroll_play",
                            JsonUtil.getJsonStr(
                                    "channelName", tabItem.getmNewsChannel().getName(),
                                    "channelid", tabItem.getmNewsChannel().getId(),
                                    "liveid", feLiveNewsV2List.get(liveMarquee.getPosition()).getId()));
                    final List<TabItem.ItemContent<FeLiveNewsV2>> tempList = new ArrayList<>();
                    // Wraps each live item as view type 7 content. Observable.from with no
                    // scheduler emits synchronously inside subscribe, so tempList is full before
                    // addAll below.
                    add(Observable.from(feLiveNewsV2List)
                            .map(new Func1<FeLiveNewsV2, TabItem.ItemContent<FeLiveNewsV2>>() {
                                @Override
                                public TabItem.ItemContent<FeLiveNewsV2> call(FeLiveNewsV2 mContent) {
                                    TabItem.ItemContent<FeLiveNewsV2> selectContent = new TabItem.ItemContent<>();
                                    selectContent.mContent = mContent;
                                    selectContent.mViewType = 7;
                                    tempList.add(selectContent);
                                    return selectContent;
                                }
                            })
                            .subscribe()
                    );
                    // This adapter binds nothing; here it only carries the wrapped items to the
                    // player screen and the bus event.
                    final QuickAdapter<TabItem.ItemContent<FeLiveNewsV2>> listSimpleAdapter =
                            new QuickAdapter<TabItem.ItemContent<FeLiveNewsV2>>(getContext(), null) {
                        @Override
                        protected void convert(QuickViewHolder adapterHelper, TabItem.ItemContent<FeLiveNewsV2> item) {
                        }

                        @Override
                        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        }
                    };
                    listSimpleAdapter.addAll(tempList);
                    // The player opens only after READ_PHONE_STATE is granted; a denial or an
                    // error does nothing.
                    new PermissionRequester(RecommendFragment2.this)
                            .request(Manifest.permission.READ_PHONE_STATE)
                            .subscribe(new Subscriber<Boolean>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(Boolean aBoolean) {
                                    if (aBoolean) {
                                        Bundle bundle = new Bundle();
                                        // 快讯设置数据
                                        bundle.putSerializable("flash_news_adapter", (Serializable) listSimpleAdapter.getItem(liveMarquee.getPosition()));
                                        bundle.putInt("flash_news_position", liveMarquee.getPosition());
                                        bundle.putBoolean("flash_flashdata", false);
                                        Intent intent = new Intent(getActivity(), ZFlashNewsPlayerActivity.class);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        // The adapter is posted on the bus 300 ms after the
                                        // activity is started.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                RxBus.get().post("flash_speech_init", listSimpleAdapter);
                                            }
                                        }, 300);
                                    }
                                }
                            });
                }
            });
        }
    }

    @Override
    public void onTopicClick(ChoiceTopicBean topic, View view) {
        long newsId = topic.getObj_id();
        int objType = topic.getObj_type();
        Bundle bundle = new Bundle();
        switch (objType) {
            case 2:// 普通新闻
                trackEvent("pg_recommend", "click", "click_news_308",
                        JsonUtil.getJsonStr(new String[]{"channelName", "channelid", "newsid", "news_skip", "isMorning",
                                        "platform", "position"},
                                new Object[]{tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(),
                                        newsId, 0, 0, "android", "fixed"}));
                Intent intent = new Intent(activityRef.get(), TopicNewsDetailActivity.class);
                intent.putExtra("newsId", newsId);
                com.dalterex.news.common.pageanim.PageAnimHelper.startAnimatedActivity(activityRef.get(), intent, view);
                break;
            case 3:// 视频新闻
                bundle.putLong("news_id", newsId);
                activityRef.get().GOTO(VideoDetailActivityZ.class, bundle);
                trackEvent("pg_recommend", "click", "click_video_308",
                        JsonUtil.getJsonStr(new String[]{"channelName", "channelid", "video_id", "news_skip",
                                        "isMorning", "platform", "position"},
                                new Object[]{tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(),
                                        newsId, 6, 0, "android", "fixed"}));
                break;
            case 1:// 快讯
                bundle.putString("newsId", newsId + "");
                activityRef.get().GOTO(FlashNewsCommentActivity.class, bundle);
                break;
        }
    }

    private void bindTopNews(TextView textView, TopNews topNews) {
        // setCompoundDrawables needs explicit bounds, so they are set to the drawable's minimum
        // size first. is_red 1 selects the other icon and text colour.
        Drawable drawable = ContextCompat.getDrawable(getActivity(), topNews.getIs_red() == 1 ? R.mipmap.ic_bind_top_news_01a4 : R.mipmap.ic_bind_top_news_0016);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);

        textView.setVisibility(View.VISIBLE);
        textView.setText(topNews.getTitle());
        // The tag holds the news id that onClick later reads.
        textView.setTag(topNews.getNews_id());
        textView.setTextColor(getResources().getColor(topNews.getIs_red() == 1 ? R.color.c_text_view_011a : R.color.c_text_view_0063));
    }

    public void updateRefreshTime() {
        // Lets callers mark the feed as fresh, which postpones the one-hour reset in
        // subscribeEvents.
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消事件订阅
        RxBus.get().unregister("close_playing_video", closePlayingSubscription);
        RxBus.get().unregister("app_from_back2foreground", foregroundSubscription);
        RxBus.get().unregister("click_other_tab", otherTabSubscription);
    }

    private void onSelectItemClick(Object obj, int position) {
        // skipType also serves as the logged news_skip: news 0, topic 1, life 3, welfare 4,
        // discuss 5. Video and unknown types keep -1, open nothing here, and log nothing.
        int skipType = -1;
        if (obj instanceof News) {
            News news = (News) obj;
            openNews(news);
            return;
        } else {
            SelectBean selectBean = (SelectBean) obj;
            Template selectContent = selectBean.getTemplate();
            String type = selectBean.getObj_type();
            switch (type) {
                case "news":
                    skipType = 0;
                    Intent intent = new Intent(activityRef.get(), NewsDetailActivity.class);
                    intent.putExtra("newsId", selectBean.getObj_id());
                    intent.putExtra("isNews", true);
                    startActivity(intent);
                    break;
                case "topic":
                    skipType = 1;
                    Bundle bundle = new Bundle();
                    bundle.putLong("topicId", selectBean.getObj_id());
                    activityRef.get().GOTO(TopicActivity.class, bundle);
                    break;
                case "welfare":
                case "life":
                    // Life and welfare both open WelfareActivity: type 2 for life and 3 for
                    // welfare, with the web URL from the matching part of the template.
                    if (selectBean.getObj_type().equals("life")) {
                        skipType = 3;
                    } else {
                        skipType = 4;
                    }

                    ChoiceLife choiceLife = null;
                    if (selectBean.getObj_type().equals("life")) {
                        choiceLife = selectBean.getTemplate().getLife();
                    } else {
                        choiceLife = selectBean.getTemplate().getWelfare();
                    }

                    // 跳转优惠页
                    Intent activityintent = new Intent(getContext(), WelfareActivity.class);
                    activityintent.putExtra("type", selectBean.getObj_type().equals("life") ? 2 : 3);
                    activityintent.putExtra("type_id", (int) selectBean.getObj_id());
                    activityintent.putExtra("web_url", choiceLife.getWeb_url());
                    startActivity(activityintent);
                    break;
                case "discuss":
                    Intent discussIntent = new Intent(getActivity(), ThinkDeailActivity.class);
                    discussIntent.putExtra("discuss_id", (int) selectBean.getObj_id());
                    startActivity(discussIntent);

                    skipType = 5;
                    break;
            }

            if (skipType != -1) {
                // The id key is newsid for news and <type>_id for every other type.
                String[] keys = new String[]{"channelName", "channelid", selectBean.getObj_type().equals("news") ? "newsid" : selectBean.getObj_type() + "_id"
                        , "news_skip", "isMorning", "platform", "position"};
                Object[] values = new Object[]{tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(), selectBean.getObj_id(), skipType,
                        selectBean.getObj_type().equals("news") && selectContent.getNews().getIs_morning() == 1 ? 1 : 0, "android", "fixed"};
                trackEvent("pg_recommend", "click", "click_" + selectBean.getObj_type() + "_308", JsonUtil.getJsonStr(keys, values));
            }
        }
    }

    /**
     * Sends buffered read news to markNewsRead in batches: unforced calls wait for ten, while
     * forced calls send any non-empty buffer. A copy is sent, so clearing the buffer afterwards
     * does not empty the list passed.
     */
    public void flushReadNews(boolean forceClear) {
        if (ListUtil.isEmpty(this.readNewsBuffer)) {
            return;
        }
        if (!forceClear && this.readNewsBuffer.size() < 10) {
            return;
        }
        presenter.markNewsRead(new ArrayList<>(this.readNewsBuffer));
        this.readNewsBuffer.clear();
    }

    private void subscribeEvents() {
        // The carousel turns every 4000 ms only while the tab event names headline; any other tab
        // stops it.
        otherTabSubscription = RxBus.get().register("click_other_tab", String.class);
        otherTabSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String event) {
                        if (event.equals("headline")) {
                            if (convenientBanner != null) {
                                convenientBanner.startTurning(4000);
                            }
                        } else {
                            if (convenientBanner != null) {
                                convenientBanner.stopTurning();
                            }
                        }
                    }
                });

        closePlayingSubscription = RxBus.get().register("close_playing_video", String.class);
        closePlayingSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String event) {
                        if (playingVideo != null) {
                            Jzvd.goOnPlayOnPause();
                        }
                    }
                });

        foregroundSubscription = RxBus.get().register("app_from_back2foreground", Boolean.class);
        foregroundSubscription.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean event) {
                        // 从后台回来超过一小时则重新加载
                        if (System.currentTimeMillis() - lastRefreshTime > 60 * 60 * 1000) {
                            adapter.clear();
                            pendingNews.clear();
                            selectBeanList.clear();
                            pendingSelectBeans.clear();
                            insertedSelectBeans.clear();
                            pageOffset = 0;
                            lastTopId = 0;
                            playingVideo = null;
                            topVisiblePosition = 0;
                            bottomVisiblePosition = 0;
                            lastInsertPosition = 0;
                            lastRefreshTime = System.currentTimeMillis();
                            refreshing = true;
                            // The fetch time is reset to 0, so the next feed request is not tied
                            // to the old time.
                            presenter.setLastFetchTime(0L);
                            presenter.loadRecommendPosition();
                        }
                    }
                });
    }

    /**
     * Counts news rows as adapter items minus placed cards, allows one card per five of them, and
     * subtracts the cards already placed. Example: 12 items with none placed give 2 cards at 5 and
     * 11; then 14 items with 2 placed give (14 - 2) / 5 - 2 = 0.
     */
    private void insertSelectBeans() {
        // 每5条新闻插入一条等待中的精选内容
        int insertCount = (adapter.getItemCount() - insertedSelectBeans.size()) / 5 - insertedSelectBeans.size();
        for (int i = 0; i < insertCount && pendingSelectBeans.size() > 0; i++) {
            SelectBean selectBean = pendingSelectBeans.get(0);
            selectBean.setHasInsert(true);
            insertedSelectBeans.add(selectBean);
            adapter.addEleToPositionRecommend(selectBean, insertedSelectBeans.size() * 6 - 1);
            pendingSelectBeans.remove(0);
        }
        // A full data-set change is signalled because cards may have been inserted anywhere.
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty URL shows a toast that the show has not started yet instead of opening a page.
     */
    private void openWebPage(String title, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show("节目暂未开始，请稍后");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("titleText", title);
            bundle.putString("webUrl", url);
            bundle.putBoolean("hide_right", true);
            activityRef.get().GOTO(WebViewActivity.class, bundle);
        }
    }

    private void loadMoreIfNeeded() {
        // Keeps a buffer of pending news: below 20 it fetches 10 more from the presenter's last
        // fetch time.
        if (pendingNews.size() < 20) {
            presenter.loadRecommendFeed(0, presenter.getLastFetchTime(), 10);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is set in bindTopNews; a view without a long tag would fail this cast.
        long newsId = (long) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putLong("newsId", newsId);
        bundle.putBoolean("isNews", true);
        ((NBaseActivity) getActivity()).GOTO(NewsDetailActivity.class, bundle);
    }


    private void showBanner(List dataList) {
        // Refresh is ended first, even when the list is empty and nothing else changes.
        refreshView.stopRefresh();
        if (ListUtil.isEmpty(dataList)) {
            return;
        }

        showContent();

        if (bannerView == null) {
            bannerView = View.inflate(getContext(), R.layout.recommend_fragment2_banner_view, null);
            // With top news present the carousel goes right below it; otherwise it goes first in
            // the header.
            if (topNewsView != null) {
                // 如果有置顶新闻，添加到置顶新闻下方
                headerContainer.addView(bannerView, 1);
            } else {
                headerContainer.addView(bannerView, 0);
            }
        }

        setupBanner(dataList);
    }


    private void setupBanner(final List dataList) {
        this.bannerDataList = dataList;
        if (convenientBanner == null) {
            convenientBanner = (ConvenientBanner) bannerView
                    .findViewById(R.id.convenientBanner);
        }
        if (convenientBanner != null)
            convenientBanner.stopTurning();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) convenientBanner.getLayoutParams();
        layoutParams.height = (int) ((getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24)) * 0.4375);
        convenientBanner.setLayoutParams(layoutParams);

        // A single page neither loops nor shows indicator dots.
        if (dataList.size() == 1) {
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        } else {
            convenientBanner.setCanLoop(true);
            convenientBanner.setPointViewVisible(true);
        }
        convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Ad pages are logged only while adExposed says the carousel is on screen.
                if (adExposed) {
                    if (dataList.get(position) instanceof CommonAD) {
                        CommonAD ad = (CommonAD) dataList.get(position);
                        trackEvent("pg_recommend", "itemShow", "itemShowAD_ad", JsonUtil.getJsonStr("id", ad.getId(), "activity_id", ad.getActivity_id()
                                , "actionType", ad.getInteraction().getType(), "imgUrl", ad.getImg(), "videoUrl", ad.getVideo_url()));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state2) {

            }
        });
        convenientBanner.setPages(new CBViewHolderCreator<RecommendImageHolder>() {
            @Override
            public RecommendImageHolder createHolder() {
                return new RecommendImageHolder();
            }
        }, dataList)
                .setPageIndicator(new int[]{R.mipmap.ic_set_page_indicator_01ad, R.mipmap.ic_set_page_indicator_014b})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A banner-news page opens through onBannerClick; an ad page is reported
                        // through collectionAdClick, opened with GOTOAD, and logged.
                        if (dataList.get(position) instanceof BannerNews) {
                            BannerNews bannerNews = (BannerNews) dataList.get(position);
                            onBannerClick(bannerNews);
                        } else if (dataList.get(position) instanceof CommonAD) {
                            CommonAD ad = (CommonAD) dataList.get(position);
                            YoumengAdCollection.collectionAdClick(AD_TYPE.TOUTIAO, ad.getUrl(), getContext(), "tuijian_lunbo");
                            activityRef.get().GOTOAD(ad);
                            trackEvent("pg_recommend", "click", "clickAD_top_carousel", JsonUtil.getJsonStr("id", ad.getId(), "activity_id", ad.getActivity_id()
                                    , "actionType", ad.getInteraction().getType(), "type", ad.getType(), "toUrl", ad.getUrl()));
                        }
                    }
                });

        convenientBanner.startTurning(4000);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The carousel turns only while the fragment is visible to the user, and stops as soon as
        // it is hidden.
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (convenientBanner != null) {
                convenientBanner.startTurning(4000);
            }
        } else {
            if (convenientBanner != null) {
                convenientBanner.stopTurning();
            }
        }
    }
}
