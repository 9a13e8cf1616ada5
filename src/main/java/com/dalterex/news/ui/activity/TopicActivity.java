/*
 * Shows one news topic: a cover header with title and summary, then a list of the topic's news,
 * either split into tabbed groups or as one flat list paged in as the user scrolls. init asks the
 * presenter for the topic details and the first news load, and the TopicDetailView callbacks
 * onTopicLoaded and onTopicGroupNews fill the header and the adapter. In grouped mode, topTopics
 * ties each tab to the adapter row of its group header, and groupPositions maps group ids back to
 * tab indexes. Later "load more" inserts shift those recorded rows, so the tab clicks and the
 * scroll listener that syncs the indicator keep working. The share menu and the MobLink scene
 * restore both rely on the stored topicId.
 */
package com.dalterex.news.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;

import com.bytedance.sdk.open.aweme.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.Topic;
import com.dalterex.news.common.bean.TopicBottom;
import com.dalterex.news.common.bean.TopicListData;
import com.dalterex.news.common.bean.TopicNews;
import com.dalterex.news.common.bean.TopicTop;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.zhcustom.ColorFlipPagerTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import app.upload.PlayerManager;
import app.upload.UserManager;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import app.presenter.TopicDetailPresenter;

import com.dalterex.news.common.widgets.vplayer.DensityUtil;

import toast.ToastUtil;

import views.TopicDetailView;

import util.ListUtil;

public class TopicActivity extends NBaseActivity implements TopicDetailView, SceneRestorable {
    /**
     * The views are looked up in initViews and then used by the presenter callbacks, so initViews
     * must run before any data arrives.
     */
    private ImageView coverImage;
    private ImageView backButton;
    private ImageView shareButton;
    private TextView titleView5;
    private TextView toolbarTitle;
    private TextView summaryView;
    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MagicIndicator magicIndicator;
    private TopicDetailPresenter presenter;
    private long topicId;
    private Topic topic;
    private boolean openedFromMain;
    /**
     * Cover height in pixels. It stays 0 until onTopicLoaded sizes the cover, and while it is 0
     * the app bar offset listener does nothing.
     */
    private int headerHeight;
    /**
     * Page size for the flat list. A page shorter than this marks the footer as the end.
     */
    private final int pageSize = 10;
    /**
     * One entry per tab, in tab order. Each entry holds the group's title, its group id, its
     * adapter row (the header row) and its tab index. Entries are only added here, never removed.
     */
    private List<TopicTop> topTopics = new ArrayList<>();
    /**
     * Maps a group id to its tab index. It is rebuilt on each grouped first load and stays null
     * until then. The scroll listener reads it for image news rows.
     */
    private HashMap<Integer, Integer> groupPositions;
    private QuickAdapter adapter;
    /**
     * Set once a flat list loads with groupId 1. It hides the tabs, turns on endless scrolling and
     * stops the indicator sync in the scroll listener.
     */
    private boolean indicatorHidden;
    /**
     * Next page to ask for in flat mode. The first load asks for page 1 directly, and each
     * non-empty flat page adds one.
     */
    private int pageNum = 1;
    /**
     * Tab index currently shown as selected. Tab clicks and the scroll listener update it so they
     * only call the indicator on a real change.
     */
    private int selectedPosition = 0;

    /**
     * Endless-scroll pager for the flat list. It is only attached once onTopicGroupNews switches
     * to flat mode.
     */
    private EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View refreshView) {
            // The footer state is the only guard against duplicate requests. Loading means a
            // request is in flight, and TheEnd means a short or empty page was already seen.
            super.onLoadNextPage(refreshView);
            // 如果处于加载或结束状态，则忽略
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (state == LoadingFooter.State.TheEnd) {
                return;
            }
            // 本次加载新数据
            RecyclerViewStateUtils.setFooterViewState(TopicActivity.this, recyclerView, pageSize, LoadingFooter.State.Loading, null);
            // Requests with group 0 and the current pageNum. The reply goes through
            // onTopicGroupNews with loadMore false, which adds the page and advances pageNum.
            presenter.loadTopicGroupNews(false,topicId, 0, pageNum, 0);
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    protected void init() {
        // The presenter is built before the extras are read because both loads below go through
        // it. The second argument is the page name for analytics.
        super.init();
        presenter = new TopicDetailPresenter(this, "pg_news_topic");
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // topicId and the "main" flag are only read when the topicId extra is present. If the
            // bundle exists without it, both loads still run with topicId at 0.
            if (getIntent().hasExtra("topicId")) {
                topicId = bundle.getLong("topicId");
                openedFromMain = bundle.getBoolean("main", false);
            }

            //获取topic信息
            presenter.loadTopicDetail(topicId);
            //获取topic新闻列表
            presenter.loadTopicGroupNews(false,topicId, 0, 1, 0);
        }
    }

    @Override
    protected void initViews() {
        coverImage = (ImageView) getView(R.id.img_header);
        titleView5 = (TextView) getView(com.bumptech.glide.R.id.title);
        toolbarTitle = (TextView) getView(R.id.toolbar_title);
        summaryView = (TextView) getView(R.id.label);
        backButton = (ImageView) getView(R.id.back_button);
        shareButton = (ImageView) getView(R.id.share_button);
        appBarLayout = (AppBarLayout) getView(R.id.appBarLayout);
        Toolbar toolbar = (Toolbar) getView(R.id.toolbar);
        // The status bar is made immersive and the toolbar padded by its height, so the header
        // image can sit behind the status bar.
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, toolbar);
        magicIndicator = (MagicIndicator) getView(R.id.magic_indicator);
        recyclerView = (RecyclerView) getView(R.id.recycler_view_topic);

        //设置滑动监听
        AppBarLayout mAppBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
        // Switches the toolbar between two looks as the header collapses. Only runs its logic
        // after headerHeight is known.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                if (headerHeight > 0) {
                    // 最大滑动距离
                    float scrollRangeDis = headerHeight - StatusBarUtil.getStatusBarHeight(TopicActivity.this) - DeviceInfoUtil.dp2px(TopicActivity.this, 75);
                    if (Math.abs(verticalOffset) > scrollRangeDis) {
                        backButton.setImageResource(R.mipmap.ic_back_dark);
                        shareButton.setImageResource(R.mipmap.ic_share_dark);
                        toolbarTitle.setVisibility(View.VISIBLE);
                        toolbar.setBackgroundColor(getResources().getColor(R.color.topic_toolbar_solid));
                    } else {
                        toolbarTitle.setVisibility(View.GONE);
                        backButton.setImageResource(R.mipmap.ic_back_light);
                        shareButton.setImageResource(R.mipmap.ic_share_light);
                        toolbar.setBackgroundResource(R.drawable.bg_topic_toolbar_gradient);
                    }
                }
            }
        });
        // Must run in initViews, because the scroll listener and the adapter it creates are used
        // by onTopicGroupNews.
        initRecycler();
    }

    @Override
    public void onBackPressed() {
        // When opened from the main screen, back goes to MainActivity explicitly instead of plain
        // back navigation, which may have no screen behind it.
        if (openedFromMain) {
            GOTO(MainActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // Same rule as onBackPressed: reopen MainActivity first when launched with the
                // main flag, then run the base back handling.
                if (openedFromMain) {
                    GOTO(MainActivity.class);
                }
                super.onBackClicked();
                break;
            case R.id.share_button:
                // The share click is logged with the topic id before the share dialog opens. share
                // itself does nothing until the topic details have loaded.
                recordBehaviorWithPageName("pg_news_topic", "click", "click_topic_share", JsonUtil.getJsonStr("topicid", topicId));
                share();
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so getIntent returns the new intent. MobLink reads that intent and
        // can then deliver a scene through onReturnSceneData.
        setIntent(intent);
        // 将新的Intent传递给MobLink SDK
        MobLink.updateNewIntent(getIntent(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("专题详情");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("专题详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        // The scene parameter is expected to be a String holding a number, which Long.parseLong
        // turns into the topic id. Both loads then run again for that topic, just like init does.
        HashMap<String, Object> map = scene.params;
        if (map.containsKey("topicId")) {
            topicId = Long.parseLong((String) map.get("topicId"));
            presenter.loadTopicDetail(topicId);
            presenter.loadTopicGroupNews(false, topicId, 0, 1, 0);
        }
    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onTopicLoaded(boolean b, Topic topic, String msg) {
        if (b) {
            if (topic != null) {
                this.topic = topic;
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) coverImage.getLayoutParams();
                lp.width = DeviceInfoUtil.getDisplayWidth(this);
                // The cover keeps a 375:166 ratio with integer division. For example, a 1080px
                // wide screen gives 1080 * 166 / 375 = 478px. The same value becomes headerHeight
                // for the toolbar switch.
                lp.height = lp.width * 166 / 375;
                coverImage.setLayoutParams(lp);
                headerHeight = lp.height;
                coverImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recordBehaviorWithPageName("pg_news_topic", "click", "click_top_image", JsonUtil.getJsonStr("topicid", topicId));
                    }
                });
                // With no image URL, the default cover is set directly. Otherwise the loader uses
                // the same default as its placeholder and error image.
                if (!TextUtils.isEmpty(topic.getTopic_img())) {
                    ImageLoadHelper.loadZ(this, coverImage, topic.getTopic_img(), R.mipmap.default_topic_cover, R.mipmap.default_topic_cover);
                } else {
                    coverImage.setImageResource(R.mipmap.default_topic_cover);
                }
                titleView5.setText(topic.getTitle());
                toolbarTitle.setText(topic.getTitle());
                summaryView.setText(topic.getSummary());
            }
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onTopicGroupNews(boolean loadMore, final boolean b, List<TopicListData> topicNewsList, String msg, int groupId, final int position) {
        // In flat mode every non-load-more reply first resets the footer from Loading to Normal.
        // The branches below may then set it to TheEnd.
        if (!loadMore && indicatorHidden) {
            RecyclerViewStateUtils.setFooterViewState(TopicActivity.this, recyclerView, pageSize, LoadingFooter.State.Normal, null);
        }
        if (b) {
            if (!ListUtil.isEmpty(topicNewsList)) {
                if (!loadMore) {
                    // A single entry with group_id 0 means a flat list with no tabs. Any other
                    // shape is treated as grouped data.
                    if (topicNewsList.size() == 1 && topicNewsList.get(0).getGroup_id() == 0) {
                        // Only a reply with groupId 1 switches to flat mode. That hides the tabs
                        // and attaches the endless-scroll listener.
                        if (groupId == 1) {
                            indicatorHidden = true;
                            magicIndicator.setVisibility(View.GONE);
                            recyclerView.addOnScrollListener(loadMoreListener);
                        }
                        List<TopicNews> tempList = topicNewsList.get(0).getList();
                        if (ListUtil.isEmpty(tempList)) {
                            // An empty page ends the list, but the end footer is only shown when
                            // there are already rows to sit under.
                            if (adapter.getItemCount() > 0) {
                                RecyclerViewStateUtils.setFooterViewState(TopicActivity.this, recyclerView, adapter.getItemCount(), LoadingFooter.State.TheEnd, null, getString(R.string.list_footer_the_end));
                            }
                        } else {
                            adapter.addAll(tempList);
                            // A page shorter than pageSize is treated as the last one. For
                            // example, 7 items with a pageSize of 10 gives TheEnd. A full page of
                            // 10 leaves the footer Normal for the next scroll.
                            if (pageSize > tempList.size()) {
                                RecyclerViewStateUtils.setFooterViewState(TopicActivity.this, recyclerView, tempList.size(), LoadingFooter.State.TheEnd, null, getString(R.string.list_footer_the_end));

                            } else {
                                RecyclerViewStateUtils.setFooterViewState(TopicActivity.this, recyclerView, pageSize, LoadingFooter.State.Normal, null);
                            }
                            // Scrolls to the row just before the newly added page. For example,
                            // with 20 rows after adding 10, it scrolls to row 9.
                            recyclerView.scrollToPosition(adapter.getItemCount() - tempList.size() - 1);
                            pageNum += 1;
                        }
                    } else {
                        groupPositions = new HashMap<>();
                        // Tab indexes count only non-empty groups, so a group with no news gets no
                        // tab. Each group adds up to three kinds of row in this order: a header,
                        // its news rows, and a load-more row.
                        for (int i = 0, len = topicNewsList.size(); i < len; ++i) {
                            TopicListData newsList = topicNewsList.get(i);
                            if (!ListUtil.isEmpty(newsList.getList())) {
                                // The recorded recycler position is the adapter count before this
                                // group's header is added, so it points at the header row. The tab
                                // index is the number of tabs already added.
                                int magicPos = topTopics.size();
                                TopicTop topTopic = new TopicTop(newsList.getName(), newsList.getGroup_id(), adapter.getItemCount(), magicPos);
                                topTopics.add(topTopic);
                                groupPositions.put(newsList.getGroup_id(), magicPos);
                                // The first group gets no header row, so its recorded row is
                                // already its first news row. For example, with groups A (3 items,
                                // 2 pages) and B (2 items): A is tab 0 at row 0, has news at rows
                                // 0 to 2 and a bottom at row 3. B is tab 1 at row 4, with its
                                // header at row 4 and news at rows 5 and 6.
                                if (i > 0) {
                                    adapter.add(topTopic);
                                }
                                adapter.addAll(newsList.getList());
                                // A load-more row is added only when the group has more than one
                                // page. It carries the group's tab index, current page and page
                                // count.
                                if (newsList.getTotalPage() > 1) {
                                    adapter.add(new TopicBottom(newsList.getName(), newsList.getGroup_id(), magicPos, newsList.getPageNum(), newsList.getTotalPage()));
                                }
                            }
                        }
                        //底部
                        adapter.add("bottom");
                        initTabs();
                    }
                } else {
                    // position is the adapter row of the TopicBottom whose load-more was clicked.
                    // Every tab after that group has its recorded row shifted by however many rows
                    // this page adds or removes.
                    List<TopicNews> tempList = topicNewsList.get(0).getList();
                    TopicBottom topicBottom = (TopicBottom) adapter.getItem(position);
                    if (!ListUtil.isEmpty(tempList)) {
                        // When groupId equals the reported page count, the load-more row is
                        // replaced by the new items. Later tabs then move by size minus 1. For
                        // example, 5 items turn B's row 4 into 8.
                        if (groupId == topicNewsList.get(0).getTotalPage()) {
                            for (TopicTop topTopic : topTopics) {
                                if (topTopic.getMagicPosition() > topicBottom.getMagicPosition()) {
                                    topTopic.setRecyclerPosition(topTopic.getRecyclerPosition() + tempList.size() - 1);
                                }
                            }
                            adapter.remove(position);
                            adapter.addAllToPosition(position, tempList);
                        } else {
                            // On a middle page the new items go in above the load-more row, which
                            // stays and records the new page. Later tabs move by the full size, so
                            // 5 items turn row 4 into 9.
                            topicBottom.setPageNum(topicNewsList.get(0).getPageNum());
                            adapter.addAllToPosition(position, tempList);
                            for (TopicTop topTopic : topTopics) {
                                if (topTopic.getMagicPosition() > topicBottom.getMagicPosition()) {
                                    topTopic.setRecyclerPosition(topTopic.getRecyclerPosition() + tempList.size());
                                }
                            }
                        }
                    } else {
                        // An empty page shifts the recorded rows of later tabs back by one.
                        for (TopicTop topTopic : topTopics) {
                            if (topTopic.getMagicPosition() > topicBottom.getMagicPosition()) {
                                topTopic.setRecyclerPosition(topTopic.getRecyclerPosition() - 1);
                            }
                        }
                    }
                }
            }
        }
    }

    private void initTabs() {
        // Tabs scroll freely rather than stretching to fill the width. The pivot 0.65 sets where
        // the selected tab settles when the strip scrolls.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count is read from topTopics when the navigator builds. That is why
                // initTabs runs after the grouped loop has filled it.
                return topTopics == null ? 0 : topTopics.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line a fixed 16dp wide under each tab, regardless of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(DensityUtil.dip2px(context, 4));
                indicator.setLineHeight(DensityUtil.dip2px(context, 3));
                indicator.setLineWidth(DensityUtil.dip2px(context, 16));
                indicator.setRoundRadius(DensityUtil.dip2px(context, 4));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.topic_indicator));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(topTopics.get(index).getTitle());
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(TopicActivity.this,R.color.topic_tab_normal));
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(TopicActivity.this,R.color.topic_tab_selected));
                colorFlipPagerTitleView.setTextSize(15);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adding 1 to the recorded row skips the group header and lands on the
                        // group's first news row. The first group has no header, so this lands on
                        // its second row.
                        int pos = topTopics.get(index).getRecyclerPosition() + 1;
                        layoutManager.scrollToPositionWithOffset(pos, 0);
                        // There is no ViewPager, so the indicator is driven by hand: select the
                        // page, then report a zero-offset scroll so the line moves to it.
                        magicIndicator.onPageSelected(topTopics.get(index).getMagicPosition());
                        magicIndicator.onPageScrolled(topTopics.get(index).getMagicPosition(), 0, 0);
                        // The app bar is collapsed so the target row is not pushed down by the
                        // expanded header.
                        appBarLayout.setExpanded(false);
                        selectedPosition = topTopics.get(index).getMagicPosition();
                    }
                });
                return colorFlipPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    private void share() {
        if (topic != null) {
            Platform.ShareParams shareParams = new Platform.ShareParams();
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setTitle(topic.getTitle());
            shareParams.setText(topic.getSummary());
            // The share link is built from the topic id and the current user's id. A URL-encoded
            // path query is added after it.
            String url = "http://webapp.topic.example/subject/" + topic.getId() + "/" + UserManager.getInstance().getUser().getUser_id();
            try {
                url += "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/topicList" + URLEncoder.encode("']", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            shareParams.setTitleUrl(url);
            shareParams.setUrl(url);
            if (!TextUtils.isEmpty(topic.getTopic_img())) {
                shareParams.setImageUrl(topic.getTopic_img());
            }
            shareParams.set("share_name", "topicid");
            shareParams.set("share_id", "" + topicId);
            setShareObjInfo("topic", "" + topic.getId());
            // The share link and the topic's image, when it has one, go to the dialog. The share
            // name and id pair tags the shared item as a topic.
            showShareDialog(shareParams, 8, 3);
            setItemClickListener(new OnItemSelectListener() {
                @Override
                public void onItemSelected(int item) {
                    // Item 5 opens ShareTopicActivity with the topic's id, title, summary and
                    // image. An empty string is sent when there is no image. Any other item opens
                    // the report screen for this topic.
                    if (item == 5) {
                        //生成话题分享信息
                        Intent intent = new Intent(TopicActivity.this, ShareTopicActivity.class);
                        intent.putExtra("id", topic.getId());
                        intent.putExtra("title", topic.getTitle());
                        intent.putExtra("desc", topic.getSummary());
                        if (!TextUtils.isEmpty(topic.getTopic_img())) {
                            intent.putExtra("img", topic.getTopic_img());
                        } else {
                            intent.putExtra("img", "");
                        }
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "topic");
                        bundle.putString("data", "" + topicId);
                        GOTO(ReportActivity.class, bundle);
                    }
                }
            });
        }
    }

    protected void initRecycler() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        //根据不同的type展示不同的布局
        MultiItemTypeSupport<Object> multiItemTypeSupport = new MultiItemTypeSupport<Object>() {
            @Override
            public int getItemViewType(int position, Object o) {
                // View types: 0 is a news row with an image, 4 is a text-only news row (img_flag
                // "0"), 1 is a group header, 2 is a load-more row, and 3 is anything else, which
                // here is only the trailing "bottom" String.
                if (o instanceof TopicNews) {
                    if (((TopicNews) o).getImg_flag().equals("0")) {
                        return 4;
                    } else {
                        return 0;
                    }
                } else if (o instanceof TopicTop) {
                    return 1;
                } else if (o instanceof TopicBottom) {
                    return 2;
                } else {
                    return 3;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 0) {
                    return R.layout.item_topic_news_image;
                } else if (viewType == 1) {
                    return R.layout.item_topic_top;
                } else if (viewType == 2) {
                    return R.layout.item_topic_bottom;
                } else if (viewType == 4) {
                    return R.layout.item_topic_news_text;
                } else {
                    // Type 3 falls through to this layout. bindItem then only sizes its v_blank
                    // view.
                    return R.layout.item_topic_group_title;
                }
            }
        };

        adapter = new QuickAdapter<Object>(this, multiItemTypeSupport) {
            @Override
            protected void convert(QuickViewHolder holder, Object item) {
                bindItem(holder, item);
            }
        };

        //用支持headerView和footerView的适配器包装
        HeaderAndFooterRecyclerViewAdapter headerWrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerWrapperAdapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Syncs the tab indicator to the first visible row in grouped mode. Image news
                // rows give a group id, which groupPositions turns into a tab index. Load-more
                // rows carry their tab index directly. Other row types leave the selection
                // unchanged.
                if (!indicatorHidden) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int pos = layoutManager.findFirstVisibleItemPosition();
                    HeaderAndFooterRecyclerViewAdapter headerWrapperAdapter = (HeaderAndFooterRecyclerViewAdapter) recyclerView.getAdapter();
                    QuickAdapter quickAdapter = (QuickAdapter) headerWrapperAdapter.getInnerAdapter();
                    int type = quickAdapter.getItemViewType(pos);
                    if (type == 0) {
                        TopicNews item = (TopicNews) quickAdapter.getItem(pos);
                        // The tab only changes when the visible group differs from the selected
                        // tab's group. That avoids calling the indicator on every scroll pixel.
                        if (item.getGroup_id() != topTopics.get(selectedPosition).getGroup_id()) {
                            int magicPos = groupPositions.get(item.getGroup_id());
                            magicIndicator.onPageSelected(magicPos);
                            magicIndicator.onPageScrolled(magicPos, 0, 0);
                            selectedPosition = magicPos;
                        }
                    } else if (type == 2) {
                        TopicBottom item = (TopicBottom) quickAdapter.getItem(pos);
                        if (item.getMagicPosition() != selectedPosition) {
                            magicIndicator.onPageSelected(item.getMagicPosition());
                            magicIndicator.onPageScrolled(item.getMagicPosition(), 0, 0);
                            selectedPosition = item.getMagicPosition();
                        }
                    }
                }

            }
        });
    }

    private void bindItem(QuickViewHolder holder, final Object object) {
        if (object instanceof TopicNews) {
            final TopicNews topicNews = (TopicNews) object;
            holder.getTextView(R.id.tv_content).setText(topicNews.getTitle());
            // Shows publish time relative to now. pub_time is passed straight to Date, so it is
            // treated as milliseconds since the epoch.
            holder.getTextView(R.id.time_text).setText(DateUtil.compareDate(new Date(), new Date(topicNews.getPub_time())));
            // Only image rows (img_flag not "0") have an image to fill. A missing URL shows the
            // default cover.
            if (!topicNews.getImg_flag().equals("0")) {
                if (!TextUtils.isEmpty(topicNews.getImg_url())) {
                    ImageLoadHelper.load11(this, holder.getImageView(R.id.img), topicNews.getImg_url());
                } else {
                    ImageLoadHelper.load(this, holder.getImageView(R.id.img), R.mipmap.default_topic_cover);
                }
            }
            // The source view is hidden when there is no origin, but its text is still set, so a
            // recycled view never shows a stale source.
            holder.setVisible(R.id.source_text, !TextUtils.isEmpty(topicNews.getOrigin()));
            holder.getTextView(R.id.source_text).setText(topicNews.getOrigin());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Where a click goes depends on obj_type. 1 opens the flash news comment
                    // screen with obj_id. 2 opens either the morning detail or the article detail,
                    // parsing the id string with Long.valueOf, and logs the click. 3 plays the
                    // video. Any other type does nothing.
                    switch (topicNews.getObj_type()) {
                        case 1:
                            bundle.putString("newsId", topicNews.getObj_id() + "");
                            GOTO(FlashNewsCommentActivity.class, bundle);
                            break;
                        case 2:
                            if (topicNews.isFemorning()) {
                                bundle.putLong("newsId", Long.valueOf(topicNews.getNews_id()));
                                GOTO(FeMorningNewsDetailActivity3.class, bundle);
                                recordBehaviorWithPageName("pg_news_topic", "click", "click_topic_content_308", JsonUtil.getJsonStr("topicid", topicId, "type", "morning", "newsid", topicNews.getNews_id(), "platform", "android", "position", "list"));
                            } else {
                                bundle.putLong("newsId", Long.valueOf(topicNews.getArticle_id()));
                                GOTO(TopicNewsDetailActivity.class, bundle);
                                recordBehaviorWithPageName("pg_news_topic", "click", "click_topic_content_308", JsonUtil.getJsonStr("topicid", topicId, "type", "article", "newsid", topicNews.getArticle_id(), "platform", "android", "position", "list"));
                            }
                            break;
                        case 3:
                            TopicNews.InnerVideo innerVideo = topicNews.getVideo();
                            // The video screen receives a Video built from the news row and its
                            // inner video. It is marked as coming from the topic with channel id
                            // -1 and position 0.
                            Video video = new Video();
                            video.setId(topicNews.getObj_id());
                            video.setUrl(innerVideo.getVideo_url());
                            video.setWidth(innerVideo.getWidth());
                            video.setHeight(innerVideo.getHeight());
                            video.setTitle(topicNews.getTitle());
                            video.setOrigin(topicNews.getOrigin());
                            video.setImg_thum_url(topicNews.getImg_url());
                            Intent intent = new Intent(TopicActivity.this, TikTok2Activity.class);
                            intent.putExtra("video", video);
                            intent.putExtra("from", "专题");
                            intent.putExtra("video_channel_id", -1);
                            intent.putExtra("position", 0);
                            startActivity(intent);
                            // The shared player is paused after the video screen starts, so audio
                            // from another player does not overlap with it.
                            if (PlayerManager.getInstance().isPlaying()) {
                                PlayerManager.getInstance().pause();
                            }
                            break;
                    }
                }
            });
        } else if (object instanceof TopicTop) {
            TopicTop item = (TopicTop) object;
            holder.getTextView(com.bumptech.glide.R.id.title).setText(item.getTitle());
            // The divider above a header is hidden when the header is the list's first row.
            holder.getView(R.id.v_line).setVisibility(holder.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
        } else if (object instanceof TopicBottom) {
            final TopicBottom item = (TopicBottom) object;
            holder.getTextView(R.id.load_more_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bottom row's current adapter position is read at click time, not at bind
                    // time, because earlier inserts may have moved it. onTopicGroupNews uses that
                    // position to replace or insert rows.
                    presenter.loadTopicGroupNews(true, topicId, item.getGroup_id(), item.getPageNum() + 1, holder.getAdapterPosition());
                }
            });
        } else {
            View view = holder.getView(R.id.v_blank);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The blank height is the display height plus the navigation bar, minus the status bar
            // and 186dp. For example, 1920 + 0 - 60 - 558 (186dp at 3x) gives 1302px. This
            // trailing space lets the last group's rows scroll up toward the top.
            layoutParams.height = DeviceInfoUtil.getDisplayHeight(this) + DeviceInfoUtil.getNavigationHeight(this) - DeviceInfoUtil.getStatusBarHeight(this) - DeviceInfoUtil.dp2px(this, 186);
            view.setLayoutParams(layoutParams);
        }
    }
}
