/*
 * Shows one subscription source's profile header (avatar, name, expandable description, subscribe
 * state) above a paged news list, all filled through the SubscribeDetailView callbacks of
 * SubscribeDetailPresenter. init reads the source id, type and search position from the intent and
 * asks for the detail, while initViews binds views, fades the title bar as the app bar scrolls and
 * listens on the bus for "newsdetail_subscribe". onSubscribeDetailResult fills the header only
 * while lastPubTime is 0, appends news and sets the loading footer, unless fromSubscribeEvent is
 * set, in which case it only restyles the two subscribe buttons. Subscribe clicks go through
 * changeSubscribe, and onSubscribeResult restyles both buttons and posts "detail_subscribe",
 * adding "detail_subscribe_search" when a search position was passed in.
 */
package com.dalterex.news.ui.activity;

import presenter.SubscribeDetailPresenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contract.SubscribeDetailView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.MySubscribeData;
import com.dalterex.news.common.bean.RxSubscribe;
import com.dalterex.news.common.bean.SubscribeDetailData;
import com.dalterex.news.common.bean.SubscribeInfo;
import com.dalterex.news.common.bean.SubscribeNews;
import com.dalterex.news.common.bean.SubscribeNewsData;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.ExpandTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.library.custom.CircleImageView;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.QuickViewHolder;
import com.library.widget.quickadpter.QuickAdapter;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import bus.RxBus;
import toast.ToastUtil;
import recycler.PageConfig;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import app.upload.UserManager;
import util.ListUtil;

/**
 * @description: 息媒体的详情页
 */
public class SubScribeDetailActivity extends NBaseActivity implements SubscribeDetailView {


    private RelativeLayout titleBarLayout;//标题栏布局
    private ExpandTextView introTextView;//头像布局里面的简介
    private TextView subscribeButton;//头部的关注按钮


    private TextView titleText;//标题栏里面的title文字
    private CircleImageView avatarImage;//头部的头像
    private CircleImageView toolbarAvatar;//标题栏里面的头像
    private TextView nameText;//头像布局里面的频道名
    private TextView bottomSubscribeButton;//底部的关注按钮
    private ImageView backButton;//返回button
    private QuickAdapter adapter;
    /**
     * pageSize is compared with each returned page's item count to decide between the Normal and
     * TheEnd footer, and the same value sizes the Loading footer; init sets totalCount to
     * Integer.MAX_VALUE.
     */
    private PageConfig pageParams;
    private SubscribeDetailPresenter presenter;
    /**
     * Publish time of the last loaded item; while it is 0 no page has been shown yet, so the next
     * detail result fills the header and scrolls the list to the top.
     */
    private long lastPubTime;
    /**
     * Set by the "newsdetail_subscribe" bus event and cleared once the next detail result has
     * refreshed only the subscribe buttons, so later results append news again.
     */
    private boolean fromSubscribeEvent;//是否是来自订阅之后的状态设置


    RecyclerView recyclerView;
    /**
     * Source info from the latest detail result; it stays null until the first result arrives, so
     * subscribe clicks before then change nothing.
     */
    private SubscribeInfo subscribeInfo;

    private int sourceId;
    private int sourceType;
    private int position;//在搜索列表中的位置，非搜索进入时为-1
    /**
     * Kept so onDestroy can unregister exactly the observable that initViews registered under
     * "newsdetail_subscribe".
     */
    private Observable<RxSubscribe> rxSubscription;

    /**
     * The adapter is wrapped in HeaderAndFooterRecyclerViewAdapter so RecyclerViewStateUtils can attach the loading
     * footer; items are added directly to the inner adapter.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QuickAdapter<SubscribeNews>(this, R.layout.item_news) {
            @Override
            protected void convert(QuickViewHolder holder, SubscribeNews item) {
                ImageLoadHelper.loadChoice(SubScribeDetailActivity.this, holder.getImageView(R.id.iv), item.getImg_thum_url());
                holder.setText(R.id.tv_title, item.getTitle());
                // Time text comes from comparing now with the item's pub_time, which new
                // Date(long) reads as epoch milliseconds.
                holder.setText(R.id.tv_news_info, DateUtil.compareDate(new Date(), new Date(item.getPub_time())));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }
        };
        HeaderAndFooterRecyclerViewAdapter wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
        // Paging is driven only by this listener calling onLoadNextPage near the end of the list.
        recyclerView.addOnScrollListener(scrollListener);


    }


    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View footView) {
            super.onLoadNextPage(footView);
            // A Loading footer means a request is already in flight, and TheEnd means an earlier
            // page came back shorter than pageSize; in both cases no new request is sent.
            if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
                return;
            }

            if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.TheEnd) {
                return;
            }
            // The footer is switched to Loading before the request, so further scroll callbacks
            // stop at the check above until the result sets it to Normal or TheEnd.
            RecyclerViewStateUtils.setFooterViewState(SubScribeDetailActivity.this, recyclerView, pageParams.pageSize, LoadingFooter.State.Loading, null);
            loadData();

        }
    };

    public void loadData() {
        // The request carries only the source id and type, the same arguments used by init and by
        // the bus handler.
        presenter.loadSubscribeDetail(sourceId, sourceType);

    }


    @Override
    protected void init() {
        super.init();
        // Missing extras fall back to 0 for the id and type and to -1 for position, the value that
        // means "not opened from search".
        sourceId = getIntent().getIntExtra("source_id", 0);
        sourceType = getIntent().getIntExtra("source_type", 0);
        position = getIntent().getIntExtra("position", -1);
        pageParams = new PageConfig();
        pageParams.totalCount = Integer.MAX_VALUE;
        presenter = new SubscribeDetailPresenter(this, "pg_news_subscribe_detail");
        // This first request runs while lastPubTime is still 0, so its result takes the first-page
        // path and fills the header.
        presenter.loadSubscribeDetail(sourceId, sourceType);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_article;
    }

    @Override
    protected void initViews() {
        //主内容部分
        introTextView = (ExpandTextView) getView(R.id.expand_text_view);
        //标题栏


        titleBarLayout = (RelativeLayout) getView(R.id.title_bar_layout);
        avatarImage = (CircleImageView) getView(R.id.avatar_image_view);
        toolbarAvatar = (CircleImageView) getView(R.id.iv_avatar_toolbar);
        ImageView shareImageView = (ImageView) getView(R.id.share_button);
        ImageView backImageView = (ImageView) getView(R.id.back_image);
        titleText = (TextView) getView(R.id.tv_channel_name_toolbar);
        nameText = (TextView) getView(R.id.tv_channel_name);
        bottomSubscribeButton = (TextView) getView(R.id.bottom_subscribe_button);
        subscribeButton = (TextView) getView(R.id.subscribe_button);
        Toolbar mToolbar = (Toolbar) getView(R.id.toolbar);
        backButton = ((ImageView) getView(R.id.iv_back));
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPaddingSmart(this, mToolbar);

        //内容的list
        recyclerView = (RecyclerView) getView(R.id.recycler_view);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // i is the app bar's offset, from 0 down to minus the scroll range, so
                // abs(i)/range grows from 0 to 1; with a range of 400 and i = -300 the fraction is
                // 0.75, giving title alpha (0.75 - 0.5) * 2 = 0.5 and the white back icon, while
                // any fraction up to 0.5 hides the bar and uses the other icon.
                float top = appBarLayout.getTotalScrollRange() * 1.0f;
                float oAlpha = Math.abs(i) / top;
                if (oAlpha > 0.5) {
                    titleBarLayout.setAlpha((oAlpha - 0.5f) * 2);
                    backButton.setImageResource(R.mipmap.zhi_back_white);
                } else {
                    backButton.setImageResource(R.mipmap.back_img);
                    titleBarLayout.setAlpha(0f);
                }
            }

        });
        initRecyclerView();
        // Events whose source id differs from this screen's sourceId are ignored in the handler
        // below.
        rxSubscription = RxBus.getInstance().register("newsdetail_subscribe", RxSubscribe.class);
        rxSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxSubscribe>() {
            @Override
            public void call(RxSubscribe rxSubscribe) {
                if (rxSubscribe.getSource_id() == sourceId) {
                    // The flag must be set before the request so that its result takes the
                    // buttons-only branch instead of appending news again.
                    fromSubscribeEvent = true;
                    presenter.loadSubscribeDetail(sourceId, sourceType);
                }
            }
        });
    }


    @Override
    protected void setListeners() {
        subscribeButton.setOnClickListener(this);
        bottomSubscribeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.subscribe_button:
            case R.id.bottom_subscribe_button:
                // Logged-out users are sent to LoginActivity and no subscribe request is made.
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                } else {
                    // Asks for the opposite of the current state: is_subscribe 0 sends true
                    // (subscribe) and 1 sends false (unsubscribe).
                    if (subscribeInfo != null)
                        presenter.changeSubscribe(0, subscribeInfo.getIs_subscribe() == 0, subscribeInfo.getSource_id(), subscribeInfo.getSource_type());
                }
                break;

            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onSubscribeResult(int code, boolean success, boolean is_subscribe, String errMsg) {
        // The loading dialog is dismissed on both success and failure.
        dismissLoading();
        if (success) {
            try {
                // The returned state is stored as 1 or 0, and both buttons are then styled from
                // the stored value.
                subscribeInfo.setIs_subscribe(is_subscribe ? 1 : 0);
                if (subscribeInfo.getIs_subscribe() == 0) {
                    subscribeButton.setText("+ 订阅");
                    subscribeButton.setTextColor(getResources().getColor(R.color.headline_color));
                    subscribeButton.setBackgroundResource(R.drawable.zhi_border_red_subscribe_bg);
                    bottomSubscribeButton.setText("+ 订阅");
                    bottomSubscribeButton.setTextColor(getResources().getColor(R.color.headline_color));
                    bottomSubscribeButton.setBackgroundResource(R.drawable.zhi_border_red_subscribe_bg);
                } else {
                    subscribeButton.setText("已订阅");
                    subscribeButton.setTextColor(getResources().getColor(R.color.new_666));
                    subscribeButton.setBackgroundResource(R.drawable.zhi_border_canclesubscribe_bg);

                    bottomSubscribeButton.setText("已订阅");
                    bottomSubscribeButton.setTextColor(getResources().getColor(R.color.new_666));
                    bottomSubscribeButton.setBackgroundResource(R.drawable.zhi_border_canclesubscribe_bg);
                }
                // The event carries this activity's sourceId and sourceType from the intent, not
                // the ids inside subscribeInfo.
                RxSubscribe rxSubscribe = new RxSubscribe(sourceId, sourceType);
                RxBus.getInstance().post("detail_subscribe", rxSubscribe);
                // The same RxSubscribe object posted above is given the search position and the
                // follow state, then posted again on the search channel.
                if (position != -1) {//来自搜索的状态返回
                    rxSubscribe.setPosition(position);
                    rxSubscribe.setIs_follow(subscribeInfo.getIs_subscribe() == 1);
                    RxBus.getInstance().post("detail_subscribe_search", rxSubscribe);
                }
            } catch (Exception e) {
            }
        } else {
            ToastUtil.showText(errMsg);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering with the stored observable stops the bus from calling back into this
        // finished activity.
        RxBus.getInstance().unregister("newsdetail_subscribe", rxSubscription);
    }

    @Override
    public void onSubscribeDetailResult(boolean success, SubscribeDetailData subscribeDetailData, String errMsg) {
        if (success && subscribeDetailData != null) {

            if (fromSubscribeEvent) {
                //来自外面的订阅，只提供订阅按钮状态的时候
                fromSubscribeEvent = false;
                // Only subscribeInfo and the buttons are updated; the header, the list and
                // lastPubTime are left as they are.
                subscribeInfo = subscribeDetailData.getSubscribe_info();
                if (subscribeInfo.getIs_subscribe() == 0) {
                    subscribeButton.setText("+ 订阅");
                    subscribeButton.setTextColor(getResources().getColor(R.color.headline_color));
                    subscribeButton.setBackgroundResource(R.drawable.zhi_border_red_subscribe_bg);
                    bottomSubscribeButton.setText("+ 订阅");
                    bottomSubscribeButton.setTextColor(getResources().getColor(R.color.headline_color));
                    bottomSubscribeButton.setBackgroundResource(R.drawable.zhi_border_red_subscribe_bg);

                } else {
                    subscribeButton.setText("已订阅");
                    subscribeButton.setTextColor(getResources().getColor(R.color.new_666));
                    subscribeButton.setBackgroundResource(R.drawable.zhi_border_canclesubscribe_bg);
                    bottomSubscribeButton.setText("已订阅");
                    bottomSubscribeButton.setTextColor(getResources().getColor(R.color.new_666));
                    bottomSubscribeButton.setBackgroundResource(R.drawable.zhi_border_canclesubscribe_bg);
                }
                // The new state is rebroadcast on "detail_subscribe", just as after a subscribe
                // click.
                RxBus.getInstance().post("detail_subscribe", new RxSubscribe(sourceId, sourceType));

            } else {
                // The header is filled only for the first page; later pages leave it unchanged.
                if (lastPubTime == 0) {
                    //第一页的时候才需要显示
                    subscribeInfo = subscribeDetailData.getSubscribe_info();
                    Picasso.with(this).load(subscribeInfo.getAvatar()).placeholder(R.mipmap.bg_order).into(toolbarAvatar);
                    Picasso.with(this).load(subscribeInfo.getAvatar()).placeholder(R.mipmap.bg_order).into(avatarImage);
                    nameText.setText(subscribeInfo.getName());
                    titleText.setText(subscribeInfo.getName());
                    // The expandable text is given the display width minus 24dp so it can measure
                    // its lines before the three-line limit and the text are applied.
                    introTextView.initWidth(DeviceInfoUtil.getDisplayWidth(this) - DeviceInfoUtil.dp2px(this, 24));
                    introTextView.setMaxLines(3);
                    introTextView.setCloseText(subscribeInfo.getDescription());
                    // Only the subscribed style is applied here; an unsubscribed source keeps
                    // whatever style the layout already has.
                    if (subscribeInfo.getIs_subscribe() == 1) {
                        subscribeButton.setText("已订阅");
                        subscribeButton.setTextColor(getResources().getColor(R.color.new_666));
                        subscribeButton.setBackgroundResource(R.drawable.zhi_border_canclesubscribe_bg);
                        bottomSubscribeButton.setText("已订阅");
                        bottomSubscribeButton.setTextColor(getResources().getColor(R.color.new_666));
                        bottomSubscribeButton.setBackgroundResource(R.drawable.zhi_border_canclesubscribe_bg);

                    }
                }
                List<SubscribeNews> newsList = subscribeDetailData.getNews_list();
                if (!ListUtil.isEmpty(newsList)) {
                    adapter.addAll(newsList);
                    // For example, with a pageSize of 20, a page of 7 items sets TheEnd sized to
                    // 7, while a page of 20 keeps the footer Normal so the next scroll loads
                    // again.
                    if (pageParams.pageSize > newsList.size()) {//返回条数少于一页，说明已无更多数据，底部显示结尾
                        RecyclerViewStateUtils.setFooterViewState(this, recyclerView, newsList.size(), LoadingFooter.State.TheEnd, null, "");
                    } else {
                        RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageParams.pageSize, LoadingFooter.State.Normal, null);
                    }
                    // Scrolling to the top happens only on the first page, so pages appended later
                    // keep the user's scroll position.
                    if (lastPubTime == 0) {
                        recyclerView.scrollToPosition(0);
                    }
                    // The last item's pub_time becomes the new cursor and makes lastPubTime
                    // non-zero, so no later result goes through the header code again.
                    lastPubTime = newsList.get(newsList.size() - 1).getPub_time();
                } else {
                    // An empty or null page also ends the list; a null list counts as size 0.
                    RecyclerViewStateUtils.setFooterViewState(this, recyclerView, newsList == null ? 0 : newsList.size(), LoadingFooter.State.TheEnd, null, "");
                }
            }
        } else {
            // Failed or null results only show errMsg, and a pending fromSubscribeEvent flag stays
            // set for the next result.
            ToastUtil.showText(errMsg);
        }

    }

    @Override
    public void onSubscribeNewsResult(boolean success, boolean is_subscribe, List<SubscribeNewsData> subscribeNewsDataList, String errMsg) {

    }

    @Override
    public void onMySubscribeResult(boolean success, MySubscribeData mySubscribeData, String errMsg) {
    }

    @Override
    public void onSubscribeListResult(boolean success, boolean is_subscribe, List<SubscribeInfo> subscribeInfoList, String errMsg) {

    }


}
