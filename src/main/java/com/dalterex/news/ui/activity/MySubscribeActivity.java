/*
 * Shows the user's followed sources as a horizontal strip above a paged feed of their recent
 * posts, with muted video that plays on its own. The presenter is asked for data with lastSortId,
 * and onMySubscribeInfo treats a value of 0 as the first page: it rebuilds both lists and then
 * stores the last group's sort id, which the endless-scroll listener sends with the next request.
 * Each source group with posts becomes a flat run of feed rows: a header, up to two posts and,
 * when more exist, a count row. Both getItemViewType and bindItem branch on each row's class and
 * obj_type. One shared RoundedVideoView is moved into whichever row's video_container is fully on
 * screen when scrolling stops, and is released on pause or when no such row is visible; a
 * follow_author bus event resets paging and reloads from the start.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bus.RxBus;

import com.bumptech.glide.Glide;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.MySubscribeData;
import com.dalterex.news.common.bean.PersonalInfo;
import com.dalterex.news.common.bean.RxSubscribe;
import com.dalterex.news.common.bean.SourceInfo;
import com.dalterex.news.common.bean.SubscribeInfo;
import com.dalterex.news.common.bean.SubscribeNews;
import com.dalterex.news.common.bean.SubscribeNewsData;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.player.PlayerRenderFactories;
import com.dalterex.news.common.player.RoundedVideoView;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.player.VideoViewUtil;
import com.dalterex.news.common.player.component.ListPrepareView;
import com.dalterex.news.common.player.component.MuteView;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.spacetextview.SelectableTextView;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;

import com.dalterex.news.app.view.SubscribeView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.upload.PlayerManager;
import app.upload.UserManager;

import app.presenter.SubscribePresenter;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import recycler.PageConfig;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import toast.ToastUtil;

import util.ListUtil;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.player.BaseVideoView;

/**
 * Acts as the SubscribeView for its presenter; of the view callbacks, only onMySubscribeInfo does
 * any work here.
 */
public class MySubscribeActivity extends NBaseActivity implements SubscribeView{
    /**
     * Requests the next page when the feed nears its end, unless the footer shows that a request
     * is already in flight (Loading) or that a response brought no groups (TheEnd); the footer
     * state is the only guard against duplicate requests.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View maxVisibleItem) {
            super.onLoadNextPage(maxVisibleItem);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(newsListView);
            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (state == LoadingFooter.State.TheEnd) {
                return;
            }
            // The footer switches to Loading before data is requested, so further scroll events
            // are ignored until onMySubscribeInfo sets it back to Normal.
            RecyclerViewStateUtils.setFooterViewState(MySubscribeActivity.this, newsListView, pageCursor.pageSize, LoadingFooter.State.Loading, null);
            loadNextPage();
        }
    };
    private LayoutInflater inflater;
    /**
     * Paging cursor sent to the presenter; 0 means start from the beginning, and after each
     * non-empty response it holds the sort id of the last source group received.
     */
    private int lastSortId = 0;
    private RecyclerView subscribeListView, newsListView;
    private LinearLayoutManager layoutManager;
    /**
     * Holds a blank placeholder at index 0, followed by the followed sources.
     */
    protected QuickAdapter subscribeAdapter; //关注栏
    /**
     * Holds a mix of SubscribeNewsData headers, SubscribeNews posts and Integer count rows, laid
     * out group by group.
     */
    protected QuickAdapter newsAdapter; //档案新闻列表
    private SubscribePresenter presenter;
    /**
     * Only pageSize is read in this class, for the footer, and totalCount is set to the maximum
     * int in initViews.
     */
    protected PageConfig pageCursor;
    private LinearLayout emptyView;
    /**
     * Stream from the bus for the follow_author key, kept so that onDestroy can unregister the
     * same instance.
     */
    private Observable<RxSubscribe> followSubscription;
    protected StandardVideoController videoController;
    /**
     * A single player shared by every video row; playVideoAt moves it into the target row's
     * container.
     */
    protected RoundedVideoView videoView;
    /**
     * View-type ids for the feed; the COMPRESS type has no case in getLayoutId, so it falls
     * through to the generic "other" layout.
     */
    private static final int TYPE_SUBSCRIBE_NEWS = 1;
    private static final int TYPE_SUBSCRIBE_NEWS_ITEM = 2;
    private static final int TYPE_SUBSCRIBE_NEWS_ITEM_COMPRESS = 3;
    private static final int TYPE_SUBSCRIBE_NEWS_ITEM_NORMAL_ARTICLE = 4;
    private static final int TYPE_SUBSCRIBE_NEWS_ITEM_NORMAL_ARTICLE_PICTURE = 10;
    private static final int TYPE_SUBSCRIBE_NEWS_ITEM_NORMAL_ARTICLE_LITTLE_PICTURE = 11;
    /**
     * Adapter position of the row now playing, or -1 when nothing plays; previousPlayingPosition
     * keeps the last value when the player goes idle.
     */
    protected int playingPosition = -1;
    protected int previousPlayingPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_subscribe;
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.nav_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GOTO(AddSubscribeActivity.class);
            }
        });
    }

    @Override
    protected void initViews() {
        inflater = LayoutInflater.from(this);
        subscribeListView = (RecyclerView) getView(R.id.rv_subscribe);
        newsListView = (RecyclerView) getView(R.id.rv_news);
        emptyView = (LinearLayout) getView(R.id.empty_ll);
        // The presenter reports back through this activity's SubscribeView callbacks.
        presenter = new SubscribePresenter(this, "pg_my_subscribe");
        pageCursor  = new PageConfig();
        // Set to the largest int; the end of data is marked here through the footer's TheEnd
        // state, not through this count.
        pageCursor.totalCount = Integer.MAX_VALUE;
        // The adapters and the player must exist before the first load, because onMySubscribeInfo
        // fills the adapters and may post playVisibleVideoInNews.
        initAdapters();
        initVideoPlayer();
        presenter.loadMySubscribeInfo(lastSortId);
        // 收到关注作者的消息时从头重新加载
        followSubscription = RxBus.getInstance().register(
                "follow_author", RxSubscribe.class);
        followSubscription
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxSubscribe>() {
                    @Override
                    public void call(RxSubscribe rxSubscribe) {
                        // Zero makes the next response be handled as a first page, which clears
                        // both lists; resetting the footer to Normal lets scrolling request pages
                        // again after an earlier TheEnd.
                        lastSortId = 0;
                        RecyclerViewStateUtils.setFooterViewState(newsListView, LoadingFooter.State.Normal);
                        presenter.loadMySubscribeInfo(lastSortId);
                    }
                });
    }

    /**
     * Builds the horizontal sources adapter and the multi-type feed adapter, and attaches both
     * scroll listeners to the feed.
     */
    private void initAdapters() {
        subscribeListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        subscribeAdapter = new QuickAdapter<SubscribeInfo>(this,R.layout.item_my_subscribe_source) {
            @Override
            protected void convert(QuickViewHolder holder, final SubscribeInfo info) {
                // Position 0 holds the blank SubscribeInfo added in onMySubscribeInfo and is drawn
                // as the fixed add-follow entry instead of a source.
                if(holder.getAdapterPosition() == 0){
                    holder.getImageView(R.id.user_avatar_iv).setImageResource(R.mipmap.user_ic_my_subscribe);
                    holder.setText(R.id.title,"添加关注");
                    holder.setTextColorRes(R.id.title, R.color.user_c_followed_text);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GOTO(AddSubscribeActivity.class);
                        }
                    });
                } else {
                    Glide.with(MySubscribeActivity.this).load(info.getAvatar())
                            .error(R.mipmap.ic_search_all_019c)
                            .into(holder.getImageView(R.id.user_avatar_iv));
                    holder.setTextColorRes(R.id.title, R.color.topic_tab_selected);
                    holder.setText(R.id.title, info.getName());
                    SourceInfo sourceInfo = info.getBase_info();
                    if (sourceInfo != null) {
                        // Level 2 shows the badge, with one image for identify_type "personal" and
                        // another for any other value; when base_info is null, the badge view is
                        // not touched.
                        if (sourceInfo.getLevel() == 2) {
                            holder.setVisible(R.id.v_ic, true);
                            holder.setImageResource(R.id.v_ic,sourceInfo.getIdentify_type().equals("personal") ? R.mipmap.ic_holder_0011
                                    :R.mipmap.ic_holder_000f);
                        } else {
                            holder.setVisible(R.id.v_ic, false);
                        }
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle b = new Bundle();
                            // The profile page is opened with the source's id and type.
                            b.putInt("source_id", info.getSource_id());
                            b.putInt("source_type", info.getSource_type());
                            GOTO(PersonalHomePageActivity.class, b);
                        }
                    });
                }
            }
        };
        subscribeListView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(subscribeAdapter));
        layoutManager = new LinearLayoutManager(this);
        newsListView.setLayoutManager(layoutManager);
        // Maps each feed row to a layout, with the view type chosen from the row's class and, for
        // posts, from obj_type and img_flag.
        MultiItemTypeSupport multiItemSupport = new MultiItemTypeSupport() {
            @Override
            public int getLayoutId(int viewType) {
                switch (viewType) {
                    case TYPE_SUBSCRIBE_NEWS:
                        return R.layout.item_my_subscribe_news_source;
                    case TYPE_SUBSCRIBE_NEWS_ITEM:
                        return R.layout.item_my_subscribe_news_video;
                    case TYPE_SUBSCRIBE_NEWS_ITEM_NORMAL_ARTICLE:
                        return R.layout.item_my_subscribe_news_article;
                    case TYPE_SUBSCRIBE_NEWS_ITEM_NORMAL_ARTICLE_PICTURE:
                        return R.layout.item_my_subscribe_news_picture;
                    case TYPE_SUBSCRIBE_NEWS_ITEM_NORMAL_ARTICLE_LITTLE_PICTURE:
                        return R.layout.item_my_subscribe_news_little_picture;
                }
                return R.layout.item_my_subscribe_news_other;
            }

            @Override
            public int getItemViewType(int position, Object item) {
                if (item instanceof  SubscribeNewsData) {
                    return TYPE_SUBSCRIBE_NEWS;
                } else if (item instanceof  SubscribeNews) {
                    SubscribeNews subscribeNews = (SubscribeNews) item;
                    // 如果obj_type = 1， 是新闻item
                    if (subscribeNews.getObj_type() == 1) {
                        // For obj_type 1, an img_flag of "0" picks the picture layout and any
                        // other value picks the little-picture layout; bindItem loads a thumbnail
                        // only in the second case.
                        if (subscribeNews.getImg_flag().equals("0")) {
                            return TYPE_SUBSCRIBE_NEWS_ITEM_NORMAL_ARTICLE_PICTURE;
                        } else {
                            return TYPE_SUBSCRIBE_NEWS_ITEM_NORMAL_ARTICLE_LITTLE_PICTURE;
                        }
                    } else if (subscribeNews.getObj_type() == 2) {
                        // 如果obj_type = 2，是快讯item
                        return TYPE_SUBSCRIBE_NEWS_ITEM;
                    } else {
                        return TYPE_SUBSCRIBE_NEWS_ITEM_NORMAL_ARTICLE;
                    }
                } else if (item instanceof Integer) {
                    // Count rows (Integer) and any other class, including the String row that
                    // bindItem handles, share the COMPRESS type and so use the "other" layout.
                    return TYPE_SUBSCRIBE_NEWS_ITEM_COMPRESS;
                }
                return TYPE_SUBSCRIBE_NEWS_ITEM_COMPRESS;
            }
        };
        newsAdapter = new QuickAdapter<Object>(this, multiItemSupport) {
            @Override
            protected void convert(QuickViewHolder holder, final Object obj) {
                // All feed binding goes through bindItem, which branches on the same class and
                // obj_type tests as getItemViewType.
                bindItem(holder, obj);
            }
        };
        newsListView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(newsAdapter));
        newsListView.addOnScrollListener(scrollListener);
        newsListView.addOnScrollListener(new RecyclerView.OnScrollListener() { // 当RecyclerView停止滚动时：播放画面出现在屏幕内的视频
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only on SCROLL_STATE_IDLE, so the player is not moved again and again while
                // a fling is in progress.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleVideo(recyclerView);
                }
            }
        });
    }

    /**
     * Target of the method reference posted in onMySubscribeInfo; it runs the visibility check
     * once the first page has been laid out.
     */
    private void playVisibleVideoInNews() {
        playVisibleVideo(newsListView);
    }

    /**
     * Uses the lastSortId stored by the previous response as the cursor.
     */
    private void loadNextPage () {
        presenter.loadMySubscribeInfo(lastSortId);
    }

    /**
     * Stops the shared player, leaves fullscreen, forces portrait if the orientation was changed
     * and marks nothing as playing; does nothing before initVideoPlayer has created the view.
     */
    private void releaseVideo() {
        if (videoView != null) {
            videoView.release();
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // Cleared here so that a later playVideoAt for the same position is not skipped by its
            // already-playing check.
            playingPosition = -1;
        }
    }

    /**
     * Scans only the child views currently attached, from first to last, and plays the first one
     * whose video_container is entirely visible; rows without that container are skipped.
     */
    private void playVisibleVideo(RecyclerView recyclerView) {
        if (recyclerView == null) return;
        int itemCount = recyclerView.getChildCount();
        boolean found = false;
        for (int i = 0; i < itemCount; i++) {
            View itemView = recyclerView.getChildAt(i);
            if (itemView == null) continue;
            // The holder is read from a view tag set by the QuickAdapter, and children without
            // that tag are skipped.
            QuickViewHolder viewHolder = (QuickViewHolder) itemView.getTag(R.string.tag_quick_view_holder);
            if (viewHolder == null) continue;
            Rect rect = new Rect();
            View mPlayerContainer = viewHolder.getView(R.id.video_container);
            if (mPlayerContainer != null) {
                mPlayerContainer.getLocalVisibleRect(rect);
                int height = mPlayerContainer.getHeight();
                //等于0说明该View当前处于完全可见的状态
                if (rect.top == 0 && rect.bottom == height) {
                    playVideoAt(viewHolder.getAdapterPosition());
                    found = true;
                    break;
                }
            }
        }
        // With no fully visible player row, any video that is playing is stopped.
        if (!found) {
            // 释放
            releaseVideo();
        }
    }

    /**
     * Binds one feed row by its runtime class: SubscribeNewsData is a source header, SubscribeNews
     * is a post branched by obj_type, Integer is a remaining-count row, and String is a link row
     * that opens this page or login.
     */
    public void bindItem(QuickViewHolder holder, final Object obj) {
        if (obj instanceof SubscribeNewsData) {
            final SubscribeNewsData data = (SubscribeNewsData) obj;
            // An empty avatar loads the placeholder directly instead of relying on Glide's error
            // fallback.
            if (TextUtils.isEmpty(data.getAvatar())) {
                Glide.with(MySubscribeActivity.this).load(R.mipmap.ic_search_all_019c).into(holder.getImageView(R.id.user_avatar_iv));
            } else {
                Glide.with(MySubscribeActivity.this).load(data.getAvatar()).error(R.mipmap.ic_search_all_019c).into(holder.getImageView(R.id.user_avatar_iv));
            }
            SourceInfo sourceInfo = data.getBase_info();
            if (sourceInfo != null) {
                if (sourceInfo.getLevel() == 2) {
                    holder.setVisible(R.id.v_ic, true);
                    holder.setImageResource(R.id.v_ic,
                            sourceInfo.getIdentify_type().equals("personal") ? R.mipmap.ic_holder_0011
                                    :R.mipmap.ic_holder_000f);
                } else {
                    holder.setVisible(R.id.v_ic, false);
                }
            }
            holder.setText(R.id.title, data.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putInt("source_id", data.getSource_id());
                    b.putInt("source_type", data.getSource_type());
                    GOTO(PersonalHomePageActivity.class, b);
                }
            });
        } else if (obj instanceof SubscribeNews) {
            final SubscribeNews subscribeNews = (SubscribeNews) obj;
            // isLast is set only in onMySubscribeInfo, on the final post of a group with at most
            // two posts, and it selects a different background for the v_tm view.
            holder.setBackgroundRes(R.id.v_tm, subscribeNews.isLast() ? R.drawable.user_bg_my_subscribe
                    : R.drawable.user_bg_my_subscribe_2);
            // 如果obj_type = 1,则是新闻item
            if (subscribeNews.getObj_type() == 1) {
                // A flag of "0" leaves the thumb view unloaded; that flag value maps to the
                // picture layout in getItemViewType.
                if (!subscribeNews.getImg_flag().equals("0")) {
                    ImageLoadHelper.loadChoice(MySubscribeActivity.this, holder.getImageView(R.id.thumb), subscribeNews.getImg_thum_url());
                }
                // pub_time is used as epoch milliseconds and shown relative to the current time by
                // DateUtil.compareDate.
                holder.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(subscribeNews.getPub_time())));
                SelectableTextView articleTitleTv =  (SelectableTextView) holder.getView(R.id.title);
                articleTitleTv.setText(subscribeNews.getTitle());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        // The detail page gets the id as a long here, while the flash branch
                        // passes it as a string.
                        b.putLong("newsId", subscribeNews.getObj_id());
                        b.putBoolean("isNews", true);
                        GOTO(NewsDetailActivity.class, b);
                    }
                });
            }else if (subscribeNews.getObj_type() == 2) { // 如果obj_type = 2, 则是快讯item
                ImageView imageView = holder.getImageView(R.id.thumb);
                // The thumbnail view is hidden when the post has none, and shown again when it has
                // one, since rows are reused.
                if(!TextUtils.isEmpty(subscribeNews.getThumbnail())) {
                    ImageLoadHelper.loadChoice(MySubscribeActivity.this, imageView, subscribeNews.getThumbnail());
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
                // Prefixes the content with the publish time as HH:mm inside a coloured font tag;
                // the whole string goes through Html.fromHtml, so any markup in the content is
                // rendered as well.
                holder.getTextView(R.id.tv_content).setText(Html.fromHtml("<font color=\"#0080AB\" >" + DateUtil.format(subscribeNews.getPub_time(), "HH:mm")
                        + "</font> " + subscribeNews.getContent()));
                holder.setText(R.id.time, DateUtil.compareDate(new Date(), new Date(subscribeNews.getPub_time())));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        b.putString("newsId", subscribeNews.getObj_id()+"");
                        GOTO(FlashNewsCommentActivity.class, b);
                    }
                });
            } else { // 引力号
                // Sizes the player box: width >= height (landscape or square) gets the display
                // width minus 42dp by 182dp, otherwise a fixed 216dp by 386dp portrait box; for
                // example, 1280x720 takes the first branch.
                RelativeLayout mPlayerContainer = (RelativeLayout) holder.getView(R.id.rl_play_container);
                ViewGroup.LayoutParams lp = mPlayerContainer.getLayoutParams();
                if (subscribeNews.getWidth() >= subscribeNews.getHeight()) {
                    lp.width = DeviceInfoUtil.getDisplayWidth(this) - DeviceInfoUtil.dp2px(this, 42);
                    lp.height = DeviceInfoUtil.dp2px(this, 182);
                } else {
                    lp.width = DeviceInfoUtil.dp2px(this, 216);
                    lp.height = DeviceInfoUtil.dp2px(this, 386);
                }
                holder.setText(R.id.tv_desc, subscribeNews.getTitle());
                View prepareView = holder.getView(R.id.prepare_view);
                ImageView thumb = (ImageView) prepareView.findViewById(R.id.thumb);
                // With no thumbnail URL the default video image is set, so the prepare view always
                // shows a cover.
                if (!TextUtils.isEmpty(subscribeNews.getImg_thum_url())) {
                    ImageLoadHelper.loadNoCut(MySubscribeActivity.this, thumb, subscribeNews.getImg_thum_url());
                } else {
                    thumb.setImageResource(R.mipmap.default_video_thumbnail);
                }

                // A tap opens the full-screen video activity with just this clip, position 0 and
                // channel id -1.
                holder.getView(R.id.view_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Video video = new Video();
                        // obj_id is a long, narrowed to int for the Video id.
                        video.setId((int)subscribeNews.getObj_id());
                        video.setUrl(subscribeNews.getUrl());
                        video.setWidth(subscribeNews.getWidth());
                        video.setHeight(subscribeNews.getHeight());
                        video.setTitle(subscribeNews.getTitle());
                        video.setOrigin(subscribeNews.getOrigin());
                        video.setImg_thum_url(subscribeNews.getImg_thum_url());
                        Intent intent = new Intent(MySubscribeActivity.this, TikTok2Activity.class);
                        intent.putExtra("video", video);
                        intent.putExtra("from", "引力号");
                        intent.putExtra("video_channel_id", -1);
                        intent.putExtra("position", 0);
                        startActivity(intent);
                        // Pauses the app-wide PlayerManager if it is playing; the list's own muted
                        // player is released separately, by onPause.
                        if (PlayerManager.getInstance().isPlaying()) {
                            PlayerManager.getInstance().pause();
                        }
                    }
                });
            }
        } else if (obj instanceof Integer) {
            int count = ((Integer) obj).intValue();
            // The count row holds the group's full post count, and two posts are already shown, so
            // a group of 5 posts displays 余下3篇.
            holder.setText(R.id.count_tv, "余下" + (count - 2 )  + "篇");
        } else if (obj instanceof String) {
                // Login is checked at click time, not at bind time, so the result follows the
                // user's state when the row is tapped.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // 未登录用户点击跳转到登录页面
                        if (!UserManager.getInstance().isLogin()) {
                            GOTO(LoginActivity.class);
                            return;
                        }
                       // 已登录跳转档案页面
                        GOTO(MySubscribeActivity.class);
                    }
                });
        }
    }

    // 初始化播放组件
    protected void initVideoPlayer() {
        // Muted, looping and without audio focus, the feed player plays silently and repeats; it
        // is built once, and playVideoAt reuses this view and controller.
        videoView = new RoundedVideoView(this);
        videoView.setRenderViewFactory(PlayerRenderFactories.create());
        videoView.setEnableAudioFocus(false);
        videoView.setMute(true);
        videoView.setLooping(true);
        videoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    // Going idle detaches the view from its row and clears playingPosition,
                    // keeping the old value in previousPlayingPosition.
                    case BaseVideoView.STATE_IDLE:
                        VideoViewUtil.removeFromParent(videoView);
                        previousPlayingPosition = playingPosition;
                        playingPosition = -1;
                        break;
                }
            }
        });
        // The controller carries the error, complete and mute components, and each playVideoAt
        // adds the target row's prepare view as well.
        videoController = new StandardVideoController(this);
        videoController.addControlComponent(new ErrorView(this));
        videoController.addControlComponent(new CompleteView(this));
        videoController.addControlComponent(new MuteView(this));
        videoView.setVideoController(videoController);
    }

    /**
     * Plays the post at an adapter position inside its row's video_container, releasing any other
     * video first.
     */
    protected void playVideoAt(final int position) {
        // 当前位置已在播放
        if (playingPosition == position) {
            return;
        }
        // 停止之前播放的视频
        if (playingPosition != -1) {
            releaseVideo();
        }
        // Positions past the last item are ignored; any release has already happened by this
        // point.
        if (position > newsAdapter.getItemCount() -1) {
            return;
        }
        try {
            // The item must be a SubscribeNews; any other type throws ClassCastException, which
            // the catch below absorbs, so nothing starts.
            SubscribeNews flashNews = (SubscribeNews)newsAdapter.getItem(position);
            videoView.setUrl(flashNews.getUrl());
            // Finds the row through the layout manager; a row that is not laid out gives null, and
            // nothing plays even though the URL is already set.
            View itemView = layoutManager.findViewByPosition(position);
            if (itemView == null) {
                return;
            }
            QuickViewHolder viewHolder = (QuickViewHolder) itemView.getTag(R.string.tag_quick_view_holder);
            FrameLayout mPlayerContainer = (FrameLayout) viewHolder.getView(R.id.video_container);
            ListPrepareView listPrepareView = (ListPrepareView) viewHolder.getView(R.id.prepare_view);
            if (listPrepareView != null) {
                videoController.addControlComponent(listPrepareView, true);
            }
            // The view is detached from any earlier parent before being added, since a view can
            // have only one parent; index 0 draws the video beneath the row's other children.
            VideoViewUtil.removeFromParent(videoView);
            if (mPlayerContainer != null) {
                mPlayerContainer.addView(videoView, 0);
            }
            videoView.start();
            // Recorded only after start, so an early return above leaves playingPosition at -1.
            playingPosition = position;
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared player is released whenever the page is left, and it starts again only after
        // the next idle scroll or first-page load.
        releaseVideo();
    }

    @Override
    public void onMySubscribeInfo(boolean hasData, MySubscribeData data, String errorMessage) {
        RecyclerViewStateUtils.setFooterViewState(newsListView, LoadingFooter.State.Normal);
        if(hasData && data != null) {
            // lastSortId still being 0 means this response is the first page, so both lists are
            // rebuilt from scratch.
            if (lastSortId == 0) {
                subscribeAdapter.clear();
                newsAdapter.clear();
                List<SubscribeInfo> subscribeInfos = data.getSubscribe();
                // With no followed sources, the empty view replaces both lists and any news in the
                // response is not shown.
                if (ListUtil.isEmpty(subscribeInfos)) {
                    emptyView.setVisibility(View.VISIBLE);
                    subscribeListView.setVisibility(View.GONE);
                    newsListView.setVisibility(View.GONE);
                    return;
                }
                emptyView.setVisibility(View.GONE);
                subscribeListView.setVisibility(View.VISIBLE);
                newsListView.setVisibility(View.VISIBLE);
                // A blank entry at index 0 becomes the add-follow item drawn by the first convert
                // branch.
                subscribeAdapter.add( new SubscribeInfo() );
                subscribeAdapter.addAll(subscribeInfos);
            }
            List<SubscribeNewsData> subscribeNewsDatas = data.getSubscribe_news();
            if (!ListUtil.isEmpty(subscribeNewsDatas)) {
                List<Object> newlist = new ArrayList<>();
                for (SubscribeNewsData subscribeNewsData : subscribeNewsDatas) {
                    List<SubscribeNews> subscribeNews = subscribeNewsData.getNews_list();
                    if (!ListUtil.isEmpty(subscribeNews)) {
                        newlist.add(subscribeNewsData);
                        int len = subscribeNews.size();
                        // Groups with more than two posts show only the first two, plus an Integer
                        // row holding the full size; for example, 5 posts add the header, post 1,
                        // post 2 and the value 5.
                        if (subscribeNews.size() > 2) {
                            newlist.addAll(subscribeNews.subList(0,2));
                            newlist.add(subscribeNews.size());
                        } else {
                            // Groups of one or two posts add every post, with the last one marked
                            // for the end-of-group background.
                            subscribeNews.get(len -1).setLast(true);
                            newlist.addAll(subscribeNews);
                        }
                    }
                }
                newsAdapter.addAll(newlist);
                if (lastSortId == 0) {
                    newsListView.scrollToPosition(0);
                } else {
                    // Later pages scroll to the item count minus the number of groups minus one;
                    // for example, 40 items after adding 4 groups scrolls to position 35.
                    newsListView.scrollToPosition(newsAdapter.getItemCount() - subscribeNewsDatas.size() - 1);
                }
                // 播放可见视频
                // 上次的lastSortId为0，意味着这次完成的是第一次加载，需要播放可见视频
                if (lastSortId == 0) {
                    // Posted so that the check runs after the new rows are laid out; later pages
                    // rely on the idle-scroll listener instead.
                    newsListView.post(MySubscribeActivity.this::playVisibleVideoInNews);
                }
                // The last group's sort id becomes the cursor for the next request; this must run
                // after the lastSortId == 0 checks above, which depend on the old value.
                lastSortId = subscribeNewsDatas.get(subscribeNewsDatas.size() - 1).getSort_id();
            } else  {
                // A response without groups ends paging: TheEnd makes the scroll listener stop
                // requesting until a follow event resets the footer.
                RecyclerViewStateUtils.setFooterViewState(MySubscribeActivity.this, newsListView,
                        0, LoadingFooter.State.TheEnd, null, "");
            }
        } else {
            // A failure only shows the message, and the existing rows and lastSortId stay as they
            // were.
            ToastUtil.show(errorMessage);
        }
    }

    /**
     * This page ignores the presenter's other results, so this and the callbacks below are left
     * empty.
     */
    @Override
    public void onSubscribeList(boolean hasData, boolean hasMore, List<SubscribeInfo> subscribeInfos, String errorMessage) {

    }

    @Override
    public void onSubscribeNews(boolean hasData, boolean hasMore, List<SubscribeNewsData> subscribeNews, String errorMessage) {

    }

    @Override
    public void onBlacklistChanged(int id, boolean success, int type, String errorMessage) {

    }

    @Override
    public void onFollowStateChanged(int id, boolean success, boolean success1, String errorMessage) {

    }

    @Override
    public void onSourceInfo(boolean hasData, boolean hasMore, PersonalInfo personalInfo, String errorMessage) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar colour is set after the base onCreate has run.
        StatusBarUtil.setStatusBarColor(this, R.color.flash_top_line);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same stream registered in initViews, so the bus stops delivering follow
        // events to this finished activity.
        RxBus.getInstance().unregister("follow_author", followSubscription);
    }
}
