/*
 * Shows a scrollable feed of posts, news cards, videos and reposts in a RecyclerView, with
 * pull-to-refresh, cursor-based paging, a hot-search header and one muted inline video player.
 * initViews4 creates the CommentPresenter3 and starts the first refresh. The presenter answers
 * through the CommentView3 callbacks (onNewDataLoaded, onMoreDataLoaded, onPraiseResult,
 * onCommentResponse and others), and these replace, append or patch rows in the shared
 * QuickAdapter. Several fields carry state from a user action to its asynchronous result:
 * commentPosition and replyId for replies, followBean for follows, isPullRefresh and hotSearchList
 * for merging the hot-search header. Event-bus subscriptions let other screens trigger refreshes,
 * follow updates and row reloads. The adapter and views built in onViewsReady must exist before
 * any presenter callback or bus event arrives, because the handlers use them directly.
 */
package com.dalterex.news.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bus.RxBus;

import app.explain.PermissionCallback;

import cc.shinichi.library.ImagePreview;

import cn.sharesdk.framework.Platform;

import util.ListUtil;

import com.andview.refreshview.XRefreshView;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.common.CustomTitleDescriptionView;
import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.CaiYouCommentListBean;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.DynamicBean;
import com.dalterex.news.common.bean.DynamicCommentData;
import com.dalterex.news.common.bean.DynamicData;
import com.dalterex.news.common.bean.DynamicNewsInfo;
import com.dalterex.news.common.bean.DynamicUserInfo;
import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.common.bean.HotSearch;
import com.dalterex.news.common.bean.RxSubscribe;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.custom.CustomRefreshFoot;
import com.dalterex.news.common.custom.CustomRefreshHeader;
import com.dalterex.news.common.custom.PublishPopubWindow;
import com.dalterex.news.common.player.PlayerRenderFactories;
import com.dalterex.news.common.player.RoundedVideoView;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.player.VideoViewUtil;
import com.dalterex.news.common.player.component.ListPrepareView;
import com.dalterex.news.common.player.component.MuteView;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.CommentEditDialog;
import com.dalterex.news.common.widgets.MultiImageView;
import com.dalterex.news.common.widgets.ShareDialog;
import com.dalterex.news.common.widgets.SureDeleteDialog;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.dalterex.news.common.widgets.zhcustom.banner.Banner;
import com.dalterex.news.common.widgets.zhcustom.banner.GlideImageLoader;
import com.dalterex.news.common.widgets.zhcustom.banner.OnBannerListener;
import com.dalterex.news.ui.activity.AddSubscribeActivity;
import com.dalterex.news.ui.activity.CaiYouCommentDetailNewActivity;
import com.dalterex.news.ui.activity.DeleteContentActivity;
import com.dalterex.news.ui.activity.ExplainPermissionActivity;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.FlashNewsCommentActivity;
import com.dalterex.news.ui.activity.ForwardCaiYouActivity;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.PersonalHomePageActivity;
import com.dalterex.news.ui.activity.PublishContentActivity;
import com.dalterex.news.ui.activity.PublishVideoActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.library.custom.CircleImageView;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnEmptyClickFinishListener;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.umeng.analytics.MobclickAgent;

import view.CommentView3;

import engine.PictureImageEngine;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.upload.PlayerManager;
import app.upload.UserManager;
import app.upload.VideoUploader;

import app.presenter.CommentPresenter3;

import cc.shinichi.library.view.listener.OnDownloadClickListener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import cc.shinichi.library.tool.image.DownloadPictureUtil;

import toast.ToastUtil;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.player.BaseVideoView;

public class CaiYouFragmentNew extends BaseLayoutFragment implements CommentView3, OnBannerListener, FinanceFragment.OnTabChangeListener {

    /**
     * View-type ids returned by typeSupport. TYPE_HEADER marks the hot-search List row and
     * TYPE_ACTIVITIES_WRAPPER marks a String marker row. The other constants are mapped from a
     * DynamicBean's obj_type; TYPE_ACTIVITIES_WRAPPER is also the fallback for an obj_type the
     * mapping does not list.
     */
    private static final int TYPE_HEADER = 10;
    private static final int TYPE_RICH_TEXT = 0;
    private static final int TYPE_MODERN_COVER = 1;
    private static final int TYPE_VIDEO = 2;
    private static final int TYPE_PUB_POST = 3;
    private static final int TYPE_PUB_VIDEO = 4;
    private static final int TYPE_FORWARD_POST = 5;
    private static final int TYPE_FLASH_NEWS = 6;
    private static final int TYPE_ACTIVITIES_WRAPPER = 11;
    private LinearLayoutManager layoutManager;
    protected QuickAdapter adapter;
    private RecyclerView recyclerView;
    private MultiItemTypeSupport typeSupport;
    private SureDeleteDialog deleteDialog;
    private CommentEditDialog commentDialog;
    /**
     * Adapter position of the row being replied to. onActionClick sets it when the comment action
     * is tapped, and onCommentResponse reads it later to update that same row.
     */
    private int commentPosition;
    private XRefreshView refreshView;
    /**
     * Paging cursor: the sort_id of the last item of the most recently loaded page. It is 0 before
     * the first load and moves forward on each refresh or load-more.
     */
    private long lastSortId = 0;
    /**
     * Passed to RecyclerViewStateUtils when the loading footer is shown. The requests themselves
     * pass no page size.
     */
    private int pageSize = 10;
    /**
     * Id of the post a reply is aimed at. A value of 0 means no reply is pending, and sendComment
     * then sends nothing. onCommentResponse resets it to 0 after a successful reply.
     */
    private int replyId;
    private CommentPresenter3 presenter2;
    /**
     * Post whose author's follow state was last toggled. onFollowResult uses its author's user id
     * to update every row by that author.
     */
    private DynamicBean followBean;

    /**
     * Bus subscriptions are registered when the field is initialized and subscribed to in
     * initViews4. onDestroy unregisters each one under the same key string, so each key here must
     * match the one used there.
     */
    private Observable<Boolean> clickCaiYouObservable = RxBus.getInstance().register("CLICK_CAI_YOU", Boolean.class);
    private Observable<String> loginStateObservable = RxBus.getInstance().register("login_state_changed", String.class);
    private Observable<Integer> modifyIndexObservable = RxBus.getInstance().register("caiyou_modify_index", Integer.class);
    private Observable<RxSubscribe> followObservable = RxBus.getInstance().register("follow_author", RxSubscribe.class);
    /**
     * Registered in initViews4 rather than at field initialization, but unregistered in onDestroy
     * like the others.
     */
    private Observable<String> clickTabObservable;
    private Observable<Boolean> sendMessageObservable = RxBus.getInstance().register("sendMessageSuccess", Boolean.class);
    private boolean isFirstResume = true;
    /**
     * A single player view shared by all rows. playVideoAt moves it into whichever row is playing,
     * and it is detached again when playback goes idle.
     */
    protected RoundedVideoView videoView;
    protected StandardVideoController videoController;
    /**
     * Adapter position of the row that holds the inline player, or -1 when nothing is playing.
     * playVideoAt uses it to skip a request for the row that is already playing.
     */
    protected int playingPosition = -1;
    /**
     * Position that was playing before the player last went idle. It is set only in the state
     * listener in initVideoPlayer.
     */
    protected int previousPosition = -1;
    /**
     * Read from the fragment arguments. refreshData, onNewDataLoaded and onTabChanged compare it
     * with "recommend" and "follow" through equals, so the arguments are expected to supply it.
     */
    private String category;
    /**
     * Stays 0 until the first non-empty refresh. onNewDataLoaded uses that 0 to pick the tip that
     * shows the item count.
     */
    private int lastFirstId;//记录上次顶部消息的id值
    private Banner bannerView;
    /**
     * Post ids whose images were already previewed. previewImages uses it so the view event for
     * each id is recorded once per fragment instance.
     */
    private ArrayList<Integer> commentedIds;
    /**
     * Hot-search results waiting to be merged into the list. onHotSearchLoaded stores them, and
     * onNewDataLoaded consumes and clears them when the recommend list arrives after them.
     */
    private List<HotSearch> hotSearchList;
    /**
     * Five rank icons for hot-search entries. convertItem indexes them with the loop counter,
     * which it caps at 5, so the index stays within the array.
     */
    private int[] iconResIds = new int[]{R.mipmap.dynamic_search_icon_1, R.mipmap.dynamic_search_icon_2,
            R.mipmap.dynamic_search_icon_3, R.mipmap.dynamic_search_icon_4, R.mipmap.dynamic_search_icon_5};

    /**
     * Fires when the list is scrolled to its end. It loads the next page unless the footer shows
     * that a load is already running or that the feed has ended.
     */
    protected EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            // The Loading state blocks a second request while one is in flight. Without this
            // check, repeated scroll callbacks could request and append the same page twice.
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            // TheEnd is set by onMoreDataLoaded after an empty page, so no more requests are made
            // until a refresh sets the footer back to Normal.
            if (state == LoadingFooter.State.TheEnd) {
                return;
            }

            // The footer is set to Loading before the request is made. onMoreDataLoaded resets it
            // to Normal or TheEnd, which allows the next load again.
            RecyclerViewStateUtils.setFooterViewState(getActivity(), recyclerView, pageSize, LoadingFooter.State.Loading, null);
            loadOldData();
        }
    };

    /**
     * Binds one adapter row by the runtime type of its item, in the same order as
     * typeSupport.getItemViewType. A List is the hot-search header, a String is the follow
     * wrapper, and anything else is cast to DynamicBean and bound as a card. bindHeader fills the
     * author bar, counters and actions shared by every card. The type-specific branch then fills
     * the body.
     */
    private void convertItem(QuickViewHolder holder, Object item) {
        if (item instanceof List) {
            List hotSearchs = (List) item;
            if (!ListUtil.isEmpty(hotSearchs)) {
                ViewGroup view = holder.getViewGroup(R.id.container_search);
                // Recycled holders keep the children added on a previous bind. Clearing the
                // container first stops the entries from piling up each time the header is
                // rebound.
                view.removeAllViews();
                // The cap of 5 matches the length of iconResIds. With 8 results only the first 5
                // are shown; with 3 results the loop runs 3 times.
                int length = Math.min(hotSearchs.size(), 5);
                for (int i = 0; i < length; i++) {
                    HotSearch hotSearch = ((HotSearch) hotSearchs.get(i));
                    // Each entry is inflated without a parent, so the container applies its
                    // default layout params when addView attaches it.
                    View searchView = LayoutInflater.from(getActivity()).inflate(R.layout.item_caiyou_search, null, false);
                    ImageView indexView = (ImageView) searchView.findViewById(R.id.iv_index);
                    ImageView typeView = (ImageView) searchView.findViewById(R.id.iv_type);
                    TextView titleView = (TextView) searchView.findViewById(R.id.title);
                    titleView.setText(hotSearch.getTitle());
                    // An obj_type of "news" hides the type icon. "video" and "topic" each get
                    // their own icon, and any other value, "live" included, gets the flash-news
                    // icon.
                    if (hotSearch.getObj_type().equals("news")) {
                        typeView.setVisibility(View.GONE);
                    } else {
                        typeView.setVisibility(View.VISIBLE);
                        int typeResId = hotSearch.getObj_type().equals("video")
                                ? R.mipmap.video_icon : (hotSearch.getObj_type().equals("topic"))
                                ? R.mipmap.crawl_topic_icon : R.mipmap.flashnews_icon_normal;
                        typeView.setImageResource(typeResId);
                    }
                    indexView.setImageResource(iconResIds[i]);
                    searchView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // Each obj_type opens a different screen. A "live" id is passed as a
                            // String, while "news" and "topic" pass a long. A type not listed here
                            // does nothing when tapped.
                            switch (hotSearch.getObj_type()) {
                                case "news": {
                                    bundle.putLong("newsId", hotSearch.getObj_id());
                                    ((NBaseActivity) getActivity()).GOTO(NewsDetailActivity.class, bundle);
                                }
                                break;
                                case "live": {
                                    bundle.putString("newsId", hotSearch.getObj_id() + "");
                                    ((NBaseActivity) getActivity()).GOTO(FlashNewsCommentActivity.class, bundle);
                                }
                                break;
                                case "video": {
                                    // Builds the Video the full-screen player expects from the
                                    // entry's inner video data. The long obj_id is cast to int for
                                    // the video id.
                                    HotSearch.InnerVideo innerVideo = hotSearch.getVideo();
                                    Video video = new Video();
                                    video.setId((int) hotSearch.getObj_id());
                                    video.setUrl(innerVideo.getVideo_url());
                                    video.setWidth(innerVideo.getWidth());
                                    video.setHeight(innerVideo.getHeight());
                                    video.setTitle(hotSearch.getTitle());
                                    video.setOrigin(innerVideo.getOrigin());
                                    video.setImg_thum_url(innerVideo.getThumbnail());
                                    Intent intent = new Intent(getActivity(), TikTok2Activity.class);
                                    intent.putExtra("video", video);
                                    intent.putExtra("from", "关键词搜索");
                                    intent.putExtra("video_channel_id", -1);
                                    intent.putExtra("position", 0);
                                    startActivity(intent);
                                    // The shared player is paused after the new screen is
                                    // launched, so background playback does not continue behind
                                    // it.
                                    if (PlayerManager.getInstance().isPlaying()) {
                                        PlayerManager.getInstance().pause();
                                    }
                                }
                                break;
                                case "topic": {
                                    bundle.putLong("topicId", hotSearch.getObj_id());
                                    ((NBaseActivity) getActivity()).GOTO(TopicActivity.class, bundle);
                                }
                                break;
                            }

                        }
                    });
                    view.addView(searchView);
                }
            }
        } else if (item instanceof String) {
            // Only the exact marker "empty_follow_list" shows the empty-follow layout. Any other
            // String, such as the "empty_list" marker that onNewDataLoaded adds, shows the
            // has-follow layout.
            if (item.equals("empty_follow_list")) {
                holder.setVisible(R.id.layout_has_follow, false);
                holder.setVisible(R.id.layout_empty_follow, true);
            } else {
                holder.setVisible(R.id.layout_has_follow, true);
                holder.setVisible(R.id.layout_empty_follow, false);
            }
            // The add-follow button sends a logged-out user to login instead of the subscription
            // screen.
            holder.getView(R.id.tv_add_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UserManager.getInstance().isLogin()) {
                        activityRef.get().GOTO(LoginActivity.class);
                    } else {
                        ((NBaseActivity) getActivity()).GOTO(AddSubscribeActivity.class);
                    }
                }
            });

        } else {
            // Any item that is neither a List nor a String is cast to DynamicBean without a check.
            // bindHeader receives the holder's current adapter position, and its click handlers
            // capture it.
            DynamicBean bean = (DynamicBean) item;
            bindHeader(holder, bean, holder.getAdapterPosition());
            // The type is recomputed through typeSupport so the branch chosen below matches the
            // layout the holder was inflated with.
            int type = typeSupport.getItemViewType(holder.getAdapterPosition(), item);

            // Rich-text post: its own content as the title and its own thumbnails in the image
            // grid.
            if (type == TYPE_RICH_TEXT) {
                if (!TextUtils.isEmpty(bean.getContent())) {
                    CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) holder.getView(R.id.tv_title);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTitle(bean.getContent());
                } else {
                    holder.setVisible(R.id.tv_title, false);
                }
                List<String> thumbnails = bean.getThumbnail();
                MultiImageView imageView = (MultiImageView) holder.getView(R.id.multi_image_view);
                if (!ListUtil.isEmpty(thumbnails)) {
                    imageView.setVisibility(View.VISIBLE);
                    // With a single image the grid is given the media width and height so that
                    // image keeps its aspect ratio. With several images the grid decides the
                    // sizes.
                    if (thumbnails.size() == 1) {
                        imageView.setImageSize(bean.getMedia_width(), bean.getMedia_height());
                    }
                    imageView.setList(thumbnails);
                    imageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            previewImages(position, thumbnails, bean.getId());
                        }
                    });
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else if (type == TYPE_VIDEO) {
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) holder.getView(R.id.tv_title);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTitle(bean.getTitle());
                } else {
                    holder.setVisible(R.id.tv_title, false);
                }
                RelativeLayout layout = (RelativeLayout) holder.getView(R.id.layout_play);
                ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
                // Landscape or square media (width >= height, e.g. 1920x1080 or 800x800) fills the
                // screen width minus 28dp at 182dp tall. Portrait media such as 720x1280 gets a
                // fixed 216x386dp box.
                if (bean.getMedia_width() >= bean.getMedia_height()) {
                    layoutParams.width = DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 28);
                    layoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 182);
                } else {
                    layoutParams.width = DeviceInfoUtil.dp2px(getActivity(), 216);
                    layoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 386);
                }

                // The cover comes from the first thumbnail, with a gray placeholder when there are
                // none. Inline autoplay later puts the shared player on top of this cover view.
                ImageView ivCover = (ImageView) holder.getView(R.id.player_container).findViewById(R.id.iv_cover);
                if (!ListUtil.isEmpty(bean.getThumbnail())) {
                    ImageLoadHelper.loadNoCut(getContext(), ivCover, bean.getThumbnail().get(0));
                } else {
                    ivCover.setImageResource(R.mipmap.gray_bg);
                }

                // Tapping the duration label opens the full-screen player. This is separate from
                // the muted inline autoplay.
                holder.getView(R.id.tv_video_duration).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playVideo(bean);
                    }
                });

            } else if (type == TYPE_MODERN_COVER) {
                // Title and content are joined only to test whether either has text. The view then
                // receives them as separate title and description.
                if (!TextUtils.isEmpty(bean.getContent() + bean.getTitle())) {
                    CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) holder.getView(R.id.tv_title);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTitleAndDescribe(bean.getTitle(), bean.getContent());
                } else {
                    holder.setVisible(R.id.tv_title, false);
                }
                List<String> thumbnails = bean.getThumbnail();
                MultiImageView imageView = (MultiImageView) holder.getView(R.id.multi_image_view);
                // Images are shown only when thumbnails exist and img_flag is 1. With any other
                // flag the grid is hidden even if thumbnails are present.
                if (!ListUtil.isEmpty(thumbnails) && bean.getImg_flag() == 1) {
                    imageView.setVisibility(View.VISIBLE);
                    if (thumbnails.size() == 1) {
                        imageView.setImageSize(bean.getMedia_width(), bean.getMedia_height());
                    }
                    imageView.setList(thumbnails);
                    imageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            previewImages(position, thumbnails, bean.getId());
                        }
                    });
                } else {
                    imageView.setVisibility(View.GONE);
                }
            } else if (type == TYPE_PUB_POST) {
                if (!TextUtils.isEmpty(bean.getContent())) {
                    CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) holder.getView(R.id.tv_title);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTitle(bean.getContent(), true);
                } else {
                    holder.setVisible(R.id.tv_title, false);
                }

                DynamicNewsInfo newsInfo = bean.getNewsinfo();
                CircleImageView imageView = (CircleImageView) holder.getView(R.id.iv_avatar);
                if (newsInfo != null) {
                    DynamicUserInfo userInfo = newsInfo.getBase_info();
                    if (userInfo != null) {
                        ImageLoadHelper.cashLoad(getActivity(), imageView, userInfo.getAvatar());
                        // Level 2 shows a badge. identify_type "personal" picks one icon and any
                        // other value picks the other; an identify_type of null would throw here.
                        if (userInfo.getLevel() == 2) {
                            holder.setVisible(R.id.civ_type, true);
                            holder.setImageResource(R.id.civ_type, userInfo.getIdentify_type().equals("personal") ? R.mipmap.v_icon : R.mipmap.hang_icon);
                        } else {
                            holder.setVisible(R.id.civ_type, false);
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The profile opens only when subscribe_id is positive. The source
                                // id and source type are passed, not a user id.
                                if (userInfo.getSubscribe_id() > 0) {
                                    openUserHome(userInfo.getSource_id(), userInfo.getSource_type());
                                }
                            }
                        });
                        TextView tvName = holder.getTextView(R.id.tv_name);
                        tvName.setText(userInfo.getName());
                        tvName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (userInfo.getSubscribe_id() > 0) {
                                    openUserHome(userInfo.getSource_id(), userInfo.getSource_type());
                                }
                            }
                        });
                    } else {
                        imageView.setImageResource(R.mipmap.avatar_default);
                        holder.setVisible(R.id.civ_type, false);
                        holder.setText(R.id.tv_name, "");
                    }

                    // valid == 1 shows the quoted title and images. Any other value shows the
                    // label view and hides the card body.
                    if (newsInfo.getValid() == 1) {
                        holder.setVisible(R.id.iv_label, false);
                        if (!TextUtils.isEmpty(newsInfo.getContent() + newsInfo.getTitle())) {
                            CustomTitleDescriptionView cardTitleView = (CustomTitleDescriptionView) holder.getView(R.id.tv_card_title);
                            cardTitleView.setVisibility(View.VISIBLE);
                            cardTitleView.setTitleAndDescribe(newsInfo.getTitle(), newsInfo.getContent());
                        } else {
                            holder.setVisible(R.id.tv_card_title, false);
                        }
                        List<String> thumbnails = newsInfo.getThumbnail();
                        MultiImageView cardImageView = (MultiImageView) holder.getView(R.id.multi_image_view_card);
                        if (!ListUtil.isEmpty(thumbnails) && newsInfo.getImg_flag() == 1) {
                            cardImageView.setVisibility(View.VISIBLE);
                            if (thumbnails.size() == 1) {
                                cardImageView.setImageSize(newsInfo.getMedia_width(), newsInfo.getMedia_height());
                            }
                            cardImageView.setList(thumbnails);
                            cardImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    previewImages(position, thumbnails, bean.getId());
                                }
                            });
                        } else {
                            cardImageView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.setVisible(R.id.iv_label, true);
                        holder.setVisible(R.id.multi_image_view_card, false);
                        holder.setVisible(R.id.tv_card_title, false);
                    }

                    // The card opens the news detail as type 2, which requires a non-null title in
                    // openNews. An item that is not valid opens the deleted-content notice.
                    holder.getView(R.id.card_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (newsInfo.getValid() == 1) {
                                openNews(2, newsInfo.getId(), newsInfo.getTitle());
                            } else {
                                openDeleteNotice();
                            }
                        }
                    });
                }
            } else if (type == TYPE_PUB_VIDEO) {
                if (!TextUtils.isEmpty(bean.getContent())) {
                    CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) holder.getView(R.id.tv_title);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTitle(bean.getContent(), true);
                } else {
                    holder.setVisible(R.id.tv_title, false);
                }

                DynamicNewsInfo videoInfo = bean.getVideo_info();
                if (videoInfo != null) {
                    DynamicUserInfo userInfo = videoInfo.getBase_info();
                    CircleImageView imageView = (CircleImageView) holder.getView(R.id.iv_avatar);
                    if (userInfo != null) {
                        ImageLoadHelper.cashLoad(getActivity(), imageView, userInfo.getAvatar());
                        if (userInfo.getLevel() == 2) {
                            holder.setVisible(R.id.civ_type, true);
                            holder.setImageResource(R.id.civ_type, userInfo.getIdentify_type().equals("personal") ? R.mipmap.v_icon : R.mipmap.hang_icon);
                        } else {
                            holder.setVisible(R.id.civ_type, false);
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (userInfo.getSubscribe_id() > 0) {
                                    openUserHome(userInfo.getSource_id(), userInfo.getSource_type());
                                }
                            }
                        });
                        TextView tvName = holder.getTextView(R.id.tv_name);
                        tvName.setText(userInfo.getName());
                        tvName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (userInfo.getSubscribe_id() > 0) {
                                    openUserHome(userInfo.getSource_id(), userInfo.getSource_type());
                                }
                            }
                        });
                    } else {
                        imageView.setImageResource(R.mipmap.avatar_default);
                        holder.setVisible(R.id.civ_type, false);
                        holder.setText(R.id.tv_name, "");
                    }

                    CustomTitleDescriptionView cardTitleView = (CustomTitleDescriptionView) holder.getView(R.id.tv_card_title);
                    View playContainer = (FrameLayout) holder.getView(R.id.video);
                    if (videoInfo.getValid() == 1) {
                        holder.setVisible(R.id.iv_label, false);
                        cardTitleView.setVisibility(View.VISIBLE);
                        playContainer.setVisibility(View.VISIBLE);
                        cardTitleView.setTitle(videoInfo.getTitle());
                        ViewGroup.LayoutParams layoutParams = playContainer.getLayoutParams();
                        // Same size rule as the TYPE_VIDEO branch, but portrait media gets a
                        // smaller 204x364dp box.
                        if (videoInfo.getMedia_width() >= videoInfo.getMedia_height()) {
                            layoutParams.width = DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 28);
                            layoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 182);
                        } else {
                            layoutParams.width = DeviceInfoUtil.dp2px(getActivity(), 204);
                            layoutParams.height = DeviceInfoUtil.dp2px(getActivity(), 364);
                        }

                        ImageView ivCover = (ImageView) holder.getView(R.id.player_container).findViewById(R.id.iv_cover);
                        // The gray placeholder is used both when there are no thumbnails and when
                        // the first thumbnail string is empty.
                        if (ListUtil.isEmpty(videoInfo.getThumbnail()) || TextUtils.isEmpty(videoInfo.getThumbnail().get(0))) {
                            ivCover.setImageResource(R.mipmap.gray_bg);
                        } else {
                            ImageLoadHelper.loadNoCut(getContext(), ivCover, videoInfo.getThumbnail().get(0));
                        }

                        holder.getView(R.id.tv_video_duration).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                playVideo(videoInfo);

                            }
                        });
                    } else {
                        holder.setVisible(R.id.iv_label, true);
                        cardTitleView.setVisibility(View.GONE);
                        playContainer.setVisibility(View.GONE);
                    }


                    // When creator_flag is set the card opens the comment detail for comment_id,
                    // passing position -1. Otherwise it opens the full-screen player for the
                    // video.
                    holder.getView(R.id.card_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (videoInfo.getValid() == 1) {
                                if (videoInfo.isCreator_flag()) {
                                    openDetail(false, videoInfo.getComment_id(), -1);
                                } else {
                                    playVideo(videoInfo);
                                }
                            } else {
                                openDeleteNotice();
                            }
                        }
                    });
                }
            } else if (type == TYPE_FORWARD_POST) {
                if (!TextUtils.isEmpty(bean.getContent())) {
                    CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) holder.getView(R.id.tv_title);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTitle(bean.getContent(), true);
                } else {
                    holder.setVisible(R.id.tv_title, false);
                }
                DynamicNewsInfo commentInfo = bean.getComment_info();
                if (commentInfo != null) {
                    DynamicUserInfo userInfo = commentInfo.getBase_info();
                    CircleImageView imageView = (CircleImageView) holder.getView(R.id.iv_avatar);
                    if (userInfo != null) {
                        ImageLoadHelper.cashLoad(getActivity(), imageView, userInfo.getAvatar());
                        if (userInfo.getLevel() == 2) {
                            holder.setVisible(R.id.civ_type, true);
                            holder.setImageResource(R.id.civ_type, userInfo.getIdentify_type().equals("personal") ? R.mipmap.v_icon : R.mipmap.hang_icon);
                        } else {
                            holder.setVisible(R.id.civ_type, false);
                        }
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (userInfo.getSubscribe_id() > 0) {
                                    openUserHome(userInfo.getSource_id(), userInfo.getSource_type());
                                }
                            }
                        });
                        TextView tvName = holder.getTextView(R.id.tv_name);
                        tvName.setText(userInfo.getName());
                        tvName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (userInfo.getSubscribe_id() > 0) {
                                    openUserHome(userInfo.getSource_id(), userInfo.getSource_type());
                                }
                            }
                        });
                    } else {
                        imageView.setImageResource(R.mipmap.avatar_default);
                        holder.setVisible(R.id.civ_type, false);
                        holder.setText(R.id.tv_name, "");
                    }

                    CustomTitleDescriptionView cardTitleView = (CustomTitleDescriptionView) holder.getView(R.id.tv_card_title);
                    MultiImageView imageViewCard = (MultiImageView) holder.getView(R.id.multi_image_view_card);
                    if (commentInfo.getValid() == 1) {
                        holder.setVisible(R.id.iv_label, false);
                        if (!TextUtils.isEmpty(commentInfo.getContent())) {
                            cardTitleView.setVisibility(View.VISIBLE);
                            cardTitleView.setTitle(commentInfo.getContent());
                        } else {
                            holder.setVisible(R.id.tv_card_title, false);
                        }
                        List<String> thumbnails = commentInfo.getThumbnail();
                        if (!ListUtil.isEmpty(thumbnails)) {
                            imageViewCard.setVisibility(View.VISIBLE);

                            if (thumbnails.size() == 1) {
                                imageViewCard.setImageSize(commentInfo.getMedia_width(), commentInfo.getMedia_height());
                            }
                            imageViewCard.setList(thumbnails);
                            imageViewCard.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    previewImages(position, thumbnails, bean.getId());
                                }
                            });
                        } else {
                            imageViewCard.setVisibility(View.GONE);
                        }
                    } else {
                        holder.setVisible(R.id.iv_label, true);
                        cardTitleView.setVisibility(View.GONE);
                        imageViewCard.setVisibility(View.GONE);
                    }

                    holder.getView(R.id.card_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (commentInfo.getValid() == 1) {
                                // The absolute position is read at click time, so it stays correct
                                // even if rows above have been inserted or removed since binding.
                                openDetail(false, commentInfo.getId(), holder.getAbsoluteAdapterPosition());
                            } else {
                                openDeleteNotice();
                            }
                        }
                    });
                }
            } else {
                if (!TextUtils.isEmpty(bean.getContent())) {
                    CustomTitleDescriptionView titleView = (CustomTitleDescriptionView) holder.getView(R.id.tv_title);
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTitle(bean.getContent(), true);
                } else {
                    holder.setVisible(R.id.tv_title, false);
                }
                DynamicNewsInfo flashInfo = bean.getNewsFlashInfo();
                if (flashInfo != null) {
                    // The thumbnail is loaded only when one exists. Otherwise the image view is
                    // left as it is.
                    if (!ListUtil.isEmpty(flashInfo.getThumbnail())) {
                        ImageView ivThumbnail = holder.getImageView(R.id.iv_thumbnail);
                        ImageLoadHelper.loadChoice(getActivity(), ivThumbnail, flashInfo.getThumbnail().get(0));
                    }
                    holder.setText(R.id.tv_title_card, flashInfo.getTitle());
                    holder.getView(R.id.news_flash_container).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (flashInfo.getValid() == 1) {
                                // obj_type 1 and 14 open the flash-news comment screen without a
                                // title. 2 and 15 open the news article with its title. Any other
                                // obj_type does nothing when tapped.
                                switch (bean.getObj_type()) {
                                    case 1:
                                    case 14:
                                        openNews(1, flashInfo.getId(), null);
                                        break;
                                    case 2:
                                    case 15:
                                        openNews(2, flashInfo.getId(), flashInfo.getTitle());
                                        break;
                                }
                            } else {
                                openDeleteNotice();
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Does nothing until showCommentDialog has created the dialog.
     */
    private void clearCommentInput() {
        if (commentDialog != null) {
            commentDialog.clear();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_caiyou_new;
    }


    /**
     * Fills the parts every card shares: author bar, follow button or own-post menu, time,
     * counters, action buttons and the hot-comment preview. It also sets the whole-row click. The
     * position argument is captured by the action listeners at bind time.
     */
    private void bindHeader(QuickViewHolder holder, final DynamicBean bean, int position) {
        final DynamicUserInfo base_info = bean.getBase_info();
        CircleImageView avatarView = (CircleImageView) holder.getView(R.id.iv_avatar_head);
        if (base_info != null) {
            int uid = base_info.getUser_id();

            // The current user's id and the author's id are compared as strings.
            String uuid = UserManager.getInstance().getUser().getUser_id() + "";
            boolean isMe = String.valueOf(uid).equals(uuid);
            // Your own posts show the menu button, which leads to delete, instead of the follow
            // button. INVISIBLE rather than GONE keeps the layout space the same as on other rows.
            if (isMe) {
                holder.getView(R.id.tv_follow).setVisibility(View.INVISIBLE);
                ImageView moreView = holder.getImageView(R.id.iv_more_head);
                moreView.setVisibility(View.VISIBLE);
                moreView.setOnClickListener(new SelfMenuClickListener(this, bean, holder));
            } else {
                holder.setVisible(R.id.iv_more_head, false);
                TextView tvFollow = holder.getTextView(R.id.tv_follow);
                tvFollow.setVisibility(View.VISIBLE);
                // Label, text colour and background all switch together on is_followed, so a row
                // always shows one consistent follow state.
                tvFollow.setText(bean.isIs_followed() ? "已关注" : "+ 关注");
                tvFollow.setTextColor(getResources().getColor(bean.isIs_followed() ? R.color.dynamic_official_pink : R.color.colorPrimary));
                tvFollow.setBackgroundResource(bean.isIs_followed() ? R.drawable.uncheck_tag_bg : R.drawable.check_tag_bg);
                tvFollow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleFollow(bean, view);
                    }
                });
            }
            ImageLoadHelper.cashLoad(getActivity(), avatarView, base_info.getAvatar());
            if (base_info.getLevel() == 2) {
                holder.setVisible(R.id.civ_type_head, true);
                holder.setVisible(R.id.tv_type_name_head, true);
                holder.setImageResource(R.id.civ_type_head, base_info.getIdentify_type().equals("personal") ? R.mipmap.v_icon : R.mipmap.hang_icon);
                holder.setText(R.id.tv_type_name_head, base_info.getIdentify_name());
            } else {
                holder.setVisible(R.id.civ_type_head, false);
                holder.setVisible(R.id.tv_type_name_head, false);
            }
            holder.setText(R.id.tv_name_head, base_info.getName());

            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile with source type 3, the same value buildUserSpan uses for
                    // user names.
                    openUserHome(base_info.getUser_id(), 3);
                    trackEvent("pg_friend", "click", "click_otherHead", JsonUtil.getJsonStr("caiyou_item_id", bean.getId(), "be_userId", base_info.getUser_id()));
                }
            });

        } else {
            avatarView.setImageResource(R.mipmap.avatar_default);
            holder.setVisible(R.id.civ_type_head, false);
            holder.setText(R.id.tv_name_head, "");
        }

        // The relative-time text from DateUtil.compareDate with the IP address appended directly,
        // without a separator.
        holder.setText(R.id.tv_time_head, DateUtil.compareDate(new Date(), new Date(bean.getPub_time())) + bean.getIpAddress());
        // A count of 0 shows no number at all instead of "0".
        holder.setText(R.id.tv_praise_head, bean.getPraise_count() == 0 ? "" : (bean.getPraise_count() + ""));
        DYLikeView likeView = (DYLikeView) holder.getView(R.id.dl_like_head);
        likeView.setLiked(bean.isIs_praise());

        if (bean.getComment_count() != 0) {
            // Counts above 99 are capped for display: 150 gives "99+", 42 gives "42", and 0 falls
            // to the else branch and shows an empty label.
            String comment = bean.getComment_count() > 99 ? "99+" : (bean.getComment_count() + "");
            holder.setText(R.id.tv_comment_counts_head, comment);
        } else {
            holder.setText(R.id.tv_comment_counts_head, "");
        }
        // The action flags are 0 for praise, 1 for comment and 2 for share. onActionClick branches
        // on them.
        holder.getView(R.id.ly_praise_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onActionClick(bean, position, view, 0);
            }
        });
        holder.getView(R.id.ly_comment_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onActionClick(bean, position, view, 1);
            }
        });
        holder.getView(R.id.ly_share_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onActionClick(bean, position, view, 2);
            }
        });

        DynamicCommentData subcomment = bean.getSubcomment();
        TextView commentView = holder.getTextView(R.id.tv_hot_comment);
        if (subcomment == null) {
            commentView.setVisibility(View.GONE);
        } else {
            commentView.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String username = subcomment.getName();
            if (!TextUtils.isEmpty(username)) {
                builder.append(buildUserSpan(username, subcomment.getUser_id()));
            }
            builder.append(" : ");
            // The text is escaped before URLDecoder sees it. A "%" not followed by two hex digits
            // becomes "%25", so decoding does not throw on it. A literal "+" becomes "%2B", so it
            // stays a plus sign rather than turning into a space. Example: "50% up+" becomes
            // "50%25 up%2B" and decodes back to "50% up+", while a stored "a%20b" decodes to "a
            // b".
            String content = URLDecoder.decode(subcomment.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"));
            builder.append(content);
            builder.append(" ");

            commentView.setText(builder);
            // LinkMovementMethod is required for the ClickableSpan on the user name to receive
            // taps.
            commentView.setMovementMethod(LinkMovementMethod.getInstance());
            commentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // obj_type 10 is a news item, so its content_id opens the news detail. Every
                    // other type opens the comment detail by the post id, together with the bound
                    // position.
                    openDetail(bean.getObj_type() == 10, bean.getObj_type() == 10 ? bean.getContent_id() : bean.getId(), position);
                }
            });
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail(bean.getObj_type() == 10, bean.getObj_type() == 10 ? bean.getContent_id() : bean.getId(), position);
                trackEvent("pg_friend", "click", "click_item", JsonUtil.getJsonStr("caiyou_item_id", bean.getId()));
            }
        });
    }

    /**
     * Builds the share payload for a post. The link, title, text and image depend on obj_type. By
     * default the link uses the post id and the current user's id, and the image is a fixed share
     * icon.
     */
    private Platform.ShareParams buildShareParams(DynamicBean bean) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        int objType = bean.getObj_type();
        String shareUrl = "http://webapp.newsapp.example/comment/" + bean.getId() + "/" + UserManager.getInstance().getUser().getUser_id();
        String shareTitle;
        String shareContent = null;

        String shareImage="https://cover.newsapp.example/ueup/Icon/share.jpg";
        DynamicUserInfo base_info = bean.getBase_info();
        // For news items (obj_type 10) the link uses content_id plus a URL-encoded path parameter
        // and the ukey. If UTF-8 encoding is reported unsupported, the link is set to null.
        if (objType == 10) {
            shareTitle = bean.getTitle();
            shareContent = bean.getContent();
            if (!ListUtil.isEmpty(bean.getThumbnail())) {
                shareImage = bean.getThumbnail().get(0);
            }
            try {
                shareUrl = "http://webapp.newsapp.example/news/" + bean.getContent_id() + "/" + UserManager.getInstance().getUser().getUser_id()
                        + "?path=" + URLEncoder.encode("['", "UTF-8")
                        + "/scene/news" + URLEncoder.encode("']", "UTF-8")
                        + "&ukey=" + bean.getUkey();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                shareUrl = null;
            }
        } else {
            // Branches other than obj_type 10 read the author's name from base_info, so those
            // posts must carry base_info. Video posts (11) add the "-waterPrintVideo" suffix to
            // their image, whether it is the thumbnail or the default icon.
            if (objType == 11) {
                shareTitle = bean.getTitle();
                shareContent = "【" + base_info.getName() + "】发布了最新的商业情报，请速来围观哦";
                if (!ListUtil.isEmpty(bean.getThumbnail()) && !TextUtils.isEmpty(bean.getThumbnail().get(0))) {
                    shareImage = bean.getThumbnail().get(0) + "-waterPrintVideo";
                } else {
                    shareImage = "https://cover.newsapp.example/ueup/Icon/share.jpg" + "-waterPrintVideo";
                }
            } else if (objType != 0 && objType != 9) {
                shareTitle = bean.getContent();
                shareContent = "【" + base_info.getName() + "】发布了最新的商业情报，请速来围观哦";
            } else {
                shareTitle = "【" + base_info.getName() + "】发布了最新的商业情报，请速来围观哦";
                shareContent = bean.getContent();
                if (!ListUtil.isEmpty(bean.getThumbnail())) {
                    shareImage = bean.getThumbnail().get(0);
                }
            }
        }

        // A fixed fallback text is used when the chosen text is null or empty.
        if (TextUtils.isEmpty(shareContent)) {
            shareContent = "财经只做头条";
        }
        sp.setTitle(shareTitle);
        sp.setTitleUrl(shareUrl);
        sp.setText(shareContent);
        sp.setUrl(shareUrl);
        sp.setImageUrl(shareImage);
        return sp;
    }

    @Override
    protected void initData() {
        findViewById2(R.id.caiyou_bottom_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VideoUploader.getInstance().getState() != 0) {
                    ToastUtil.show("请等待当前视频发布完成");
                } else {
                    showPublishPopup(v);
                }
            }
        });
    }


    /**
     * Builds the list views. Reads the category, configures the refresh view, creates the type
     * mapping and the adapter, and adds the two scroll listeners: one for autoplay on idle and one
     * for load-more.
     */
    @Override
    protected void onViewsReady() {
        super.onViewsReady();
        Bundle args = getArguments();
        if (args != null) {
            category = args.getString("category");
        }
        // Keeps the keyboard hidden when this screen is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        bannerView = (Banner) findViewById2(R.id.banner_view);
        refreshView = (XRefreshView) findViewById2(R.id.refresh_view);
        // Automatic refresh is off because the first load is started by refreshData in initViews4.
        refreshView.setAutoRefresh(false);
        CustomRefreshHeader header = new CustomRefreshHeader(getActivity());
        refreshView.setCustomHeaderView(header);
        refreshView.setXRefreshViewListener(refreshListener);
        CustomRefreshFoot foot = new CustomRefreshFoot(getActivity());
        refreshView.setCustomFooterView(foot);
        // The refresh view's own load-more is silenced and disabled. Paging is done by
        // loadMoreListener on the RecyclerView instead.
        refreshView.setSilenceLoadMore(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedTime(1500);
        refreshView.setMoveForHorizontal(true);
        recyclerView = (RecyclerView) findViewById2(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Maps each item to a view type. Plain posts (0, 9) are rich text, 10 is a cover card, 11
        // a video, 13 a quoted post, 3 and 16 quoted videos, 12 a repost, and 1 and 14 flash news.
        // Any other obj_type falls to the wrapper type.
        typeSupport = new MultiItemTypeSupport<Object>() {
            @Override
            public int getItemViewType(int position, Object item) {
                if (item instanceof List) {
                    return TYPE_HEADER;
                } else if (item instanceof String) {
                    return TYPE_ACTIVITIES_WRAPPER;
                } else {
                    DynamicBean bean = (DynamicBean) item;
                    int objType = bean.getObj_type();
                    switch (objType) {
                        case 9:
                        case 0:
                            return TYPE_RICH_TEXT;
                        case 10:
                            return TYPE_MODERN_COVER;

                        case 11:
                            return TYPE_VIDEO;

                        case 2:
                        case 15: {
                            // Subscribed sources are shown as posts, the rest as news cards
                            DynamicNewsInfo newsInfo = bean.getNewsinfo();
                            if (newsInfo != null && newsInfo.getSubscribe_flag() == 1) {
                                return TYPE_PUB_POST;
                            }
                            return TYPE_FLASH_NEWS;
                        }
                        case 13:
                            return TYPE_PUB_POST;
                        case 16:
                        case 3:
                            return TYPE_PUB_VIDEO;
                        case 12:
                            return TYPE_FORWARD_POST;
                        case 1:
                        case 14:
                            return TYPE_FLASH_NEWS;

                        default:
                            return TYPE_ACTIVITIES_WRAPPER;
                    }
                }

            }

            // Maps each view type to its row layout. Any type not listed, the String wrapper
            // included, uses the wrapper layout.
            @Override
            public int getLayoutId(int viewType) {
                if (viewType == TYPE_HEADER) {
                    return R.layout.header_caiyou;
                } else if (viewType == TYPE_RICH_TEXT) {
                    return R.layout.item_dynamic_1;
                } else if (viewType == TYPE_MODERN_COVER) {
                    return R.layout.item_dynamic_2;
                } else if (viewType == TYPE_VIDEO) {
                    return R.layout.item_dynamic_3;
                } else if (viewType == TYPE_PUB_POST) {
                    return R.layout.item_dynamic_5;
                } else if (viewType == TYPE_PUB_VIDEO) {
                    return R.layout.item_dynamic_7;
                } else if (viewType == TYPE_FORWARD_POST) {
                    return R.layout.item_dynamic_6;
                } else if (viewType == TYPE_FLASH_NEWS) {
                    return R.layout.item_dynamic_8;
                } else {
                    return R.layout.item_caiyou_wrapper;
                }
            }
        };

        adapter = new QuickAdapter<Object>(getContext(), typeSupport) {
            @Override
            protected void convert(QuickViewHolder holder, Object item) {
                convertItem(holder, item);
            }
        };

        // The quick adapter is wrapped before it is attached, so the RecyclerView sees the wrapper
        // rather than the QuickAdapter itself.
        HeaderAndFooterRecyclerViewAdapter headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerAdapter);
        // Checks for a video to autoplay only once scrolling settles, so the player is not
        // restarted for every frame of a scroll.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVisibleVideo(recyclerView, firstVisiblePosition, lastVisiblePosition);
                }
            }
        });

        recyclerView.addOnScrollListener(loadMoreListener);
    }

    /**
     * Run after a refresh. It passes a fixed range, and the check it calls scans the attached
     * children.
     */
    private void autoPlayFirstVideo() {
        autoPlayVisibleVideo(recyclerView, 0, 6);
    }

    /**
     * Walks the attached children in layout order and plays the first row whose R.id.video view is
     * fully on screen. If no such row exists, it releases the player. Rows without a holder tag or
     * without a video view are skipped.
     */
    private void autoPlayVisibleVideo(RecyclerView recyclerView, int firstVisiblePosition, int lastVisiblePosition) {
        if (recyclerView == null) return;

        boolean isVideoVisible = false;
        int childCount = recyclerView.getChildCount();
        //判断某个Item是否够全显示，是的话就直接播放
        for (int i = 0; i < childCount; i++) {
            View itemView = recyclerView.getChildAt(i);
            if (itemView == null) continue;
            QuickViewHolder viewHolder = (QuickViewHolder) itemView.getTag(R.string.acong_holder_key);
            if (viewHolder == null) {
                continue;
            }
            Rect eachPlayerRect = new Rect();
            View view = viewHolder.getView(R.id.video);
            if (view == null) continue;
            view.getLocalVisibleRect(eachPlayerRect);
            int height = view.getHeight();
            // Full visibility means the local visible rect spans from 0 to the view's height. For
            // a 500px view, top 0 and bottom 500 plays; top 0 and bottom 300, a clipped view, is
            // skipped.
            if (eachPlayerRect.top == 0 && eachPlayerRect.bottom == height) {
                playVideoAt(viewHolder.getAdapterPosition());
                isVideoVisible = true;
                break;
            }
        }

        if (!isVideoVisible) {
            releaseVideo();
        }
    }

    /**
     * Called by the pull-to-refresh gesture and by startRefresh. The analytics event is sent only
     * when isHiden is true, and the data is refreshed either way.
     */
    private XRefreshView.SimpleXRefreshListener refreshListener = new XRefreshView.SimpleXRefreshListener() {

        @Override
        public void onRefresh(boolean isHiden) {
            super.onRefresh(isHiden);
            if (isHiden) {
                trackEvent("pg_friend", "requestNewData", "newData_caiyou", null);
            }
            isPullRefresh = false;
            refreshData();
        }
    };
    /**
     * Records that the recommend list arrived before its hot-search results. onHotSearchLoaded
     * then prepends the header when the results come in. This handles either order of the two
     * responses.
     */
    private boolean isPullRefresh = false;

    /**
     * The recommend category also requests hot search, and the two responses may arrive in either
     * order. The flag is cleared first so leftover state from an earlier refresh cannot trigger a
     * header insert.
     */
    private void refreshData() {
        isPullRefresh = false;
        if (category.equals("recommend")) {
            presenter2.loadHotSearch();
        }
        presenter2.loadCaiYouList(category);
    }

    /**
     * Requests the page after lastSortId. The presenter answers through onMoreDataLoaded.
     */
    private void loadOldData() {
        presenter2.loadCaiYouListBySort(lastSortId, category);
        trackEvent("pg_friend", "requestOldData", "oldData_caiyou", null);
    }

    /**
     * The dialog is created once and reused. Later calls only change its hint and show it again.
     */
    private void showCommentDialog(String hint) {
        if (commentDialog == null) {
            commentDialog = new CommentEditDialog(getActivity());
            commentDialog.setSendListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sendComment();
                }
            });
        }
        commentDialog.setHint(hint);
        commentDialog.show();
        commentDialog.setEditFocus();
        // The keyboard is opened 200 ms later through a new Timer, whose task runs on that Timer's
        // own thread, after the dialog has been shown and focused.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                commentDialog.showKeyboard();
            }
        }, 200);
    }

    /**
     * Logged-out users go to login. Items 0 and 1 open web publish pages in
     * PublishContentActivity; any other item opens the video picker and sends the chosen video to
     * PublishVideoActivity.
     */
    private void showPublishPopup(View view) {
        if (!UserManager.getInstance().isLogin()) {
            activityRef.get().GOTO(LoginActivity.class);
            return;
        }
        PublishPopubWindow popubWindow = new PublishPopubWindow(activityRef.get());
        popubWindow.showUp2(view);
        popubWindow.setOnItemCellClick(new PublishPopubWindow.OnItemClick() {
            @Override
            public void itemClick(int pos) {
                if (pos == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", "http://webapp.newsapp.example/creator_center/index.html#/pages/dispatches/discuss");
                    bundle.putBoolean("hide_right", true);
                    activityRef.get().GOTO(PublishContentActivity.class, bundle);
                } else if (pos == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("webUrl", "http://webapp.newsapp.example/creator_center/releaseArticle/index.html");
                    bundle.putBoolean("hide_right", true);
                    activityRef.get().GOTO(PublishContentActivity.class, bundle);
                } else {
                    PictureSelectorStyle selectorStyle = new PictureSelectorStyle();

                    TitleBarStyle titleBarStyle = new TitleBarStyle();
                    titleBarStyle.setTitleDefaultText("选择视频");
                    titleBarStyle.setHideCancelButton(true);
                    titleBarStyle.setTitleBackgroundColor(Color.parseColor("#333333"));
                    selectorStyle.setTitleBarStyle(titleBarStyle);

                    SelectMainStyle selectMainStyle = new SelectMainStyle();
                    selectMainStyle.setPreviewSelectNumberStyle(false);
                    selectMainStyle.setMainListBackgroundColor(Color.parseColor("#333333"));
                    selectMainStyle.setAdapterItemSpacingSize(DeviceInfoUtil.sp2px(activityRef.get(), 7));
                    selectorStyle.setSelectMainStyle(selectMainStyle);

                    // Hands the picked video's path, available path, width and height to the
                    // publish screen. The key "alailable_path" must match the one the publish
                    // screen reads.
                    final OnEmptyClickFinishListener emptyClickFinishListener = new OnEmptyClickFinishListener() {
                                @Override
                                public void onSelectMedia(LocalMedia result) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("path", result.getPath());
                                    bundle.putString("alailable_path", result.getAvailablePath());
                                    bundle.putInt("width", result.getWidth());
                                    bundle.putInt("height", result.getHeight());
                                    activityRef.get().GOTO(PublishVideoActivity.class, bundle);
                                }
                            };
                    // The picker is set up for single video selection with direct return.
                    // Permission requests go through the explanation screen, and only the first
                    // result is forwarded.
                    PictureSelector.create(activityRef.get())
                            .openGallery(SelectMimeType.ofVideo())
                            .setImageEngine(PictureImageEngine.createEngine())
                            .setSelectorUIStyle(selectorStyle)
                            .setPermissionsInterceptListener(new OnPermissionsInterceptListener() {
                        @Override
                        public boolean hasPermissions(Fragment fragment, String[] allPermissions) {
                            return false;
                        }

                        @Override
                        public void requestPermission(final Fragment fragment, final String[] permissionArray, final OnRequestPermissionListener call) {
                            // The explanation screen's text depends on whether the first requested
                            // permission is CAMERA. The picker is told the result only when
                            // permission is granted; on denial call.onCall is not invoked.
                            ExplainPermissionActivity.Companion.start(getActivity(), ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                                @Override
                                public void onCallback(Boolean result) {
                                    if (result) {
                                        call.onCall(permissionArray, true);
                                    }
                                }
                            }, new ExplainBean(permissionArray[0].equals(Manifest.permission.CAMERA) ? "相机权限" : "存储权限",
                                    permissionArray[0].equals(Manifest.permission.CAMERA) ? "当您使用相机拍摄图片和录制视频时，我们会申请使用您的相机权限，以便您在发布讨论及文章时插入图片或用于更换头像" :
                                            "当您使用手机相册方式上传图片时，我们会申请使用您的存储权限，以便您在发布讨论及文章时插入图片或用于更换头像。",
                                    permissionArray[0].equals(Manifest.permission.CAMERA) ? "以拍摄视频" : "以查看图片", permissionArray));
                        }
                    })
                            .isVideoPauseResumePlay(true)
                            .isAutoVideoPlay(true)
                            .isFilterSizeDuration(true)
                            .isEmptyResultReturn(true)
                            .setSelectionMode(1)
                            .isDirectReturnSingle(true)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // An empty result is allowed to return, so the list is checked
                                    // before its first item is forwarded.
                                    if (!result.isEmpty()) emptyClickFinishListener.onSelectMedia(result.get(0));
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                }
            }
        });
    }


    /**
     * A single delete dialog is reused. On later calls only its comment id and position are
     * updated, and its listener receives those current values when the user confirms.
     */
    final void showDeleteDialog(int deleteId, int position) {
        if (deleteDialog == null) {
            deleteDialog = new SureDeleteDialog(getActivity(), deleteId, position);
            deleteDialog.setAgreeListener(new SureDeleteDialog.AgreeListener() {
                @Override
                public void sure(int deleteId, int position) {
                    presenter2.deleteComment(deleteId, position);
                }
            });
        } else {
            deleteDialog.setCommentIdAndPosition(deleteId, position);
        }

        deleteDialog.show();
    }

    /**
     * Answers loadCommentDetail, which the caiyou_modify_index event triggers. A valid item
     * replaces the row, an item that is no longer valid is removed with a toast, and a null bean
     * changes nothing.
     */
    @Override
    public void onCommentUpdated(DynamicBean bean, int position) {
        if (bean != null) {
            if (bean.getValid() == 1) {
                adapter.set(position, bean);

            } else {
                adapter.remove(position);
                ToastUtil.show("该评论已被删除");
            }
        }
    }

    /**
     * A failure or an empty result clears the pending list. On success, if the recommend list has
     * already been shown (isPullRefresh), the header is inserted at the top and the list scrolls
     * there. Otherwise the results wait for onNewDataLoaded.
     */
    @Override
    public void onHotSearchLoaded(boolean success, List<HotSearch> data, String message) {
        if (!success || ListUtil.isEmpty(data)) {
            hotSearchList = null;
        } else {
            hotSearchList = data;
            if (isPullRefresh) {
                adapter.addEleToFirst(data);
                isPullRefresh = false;
                recyclerView.scrollToPosition(0);
            }
        }

    }

    @Override
    public void OnAutoScroll(int position) {

    }

    /**
     * Logs the banner tap with the ad type and URL, then lets the host activity route the ad.
     */
    @Override
    public void OnBannerClick(int position, Object itemData) {
        CommonAD bean = (CommonAD) itemData;
        if (bean != null) {
            trackEvent("pg_friend", "click", "click_top_carousel", JsonUtil.getJsonStr("type", bean.getType(), "url", bean.getUrl()));
            activityRef.get().GOTOAD(bean);
        }
    }

    @Override
    public void OnSwipeLeft(int position) {
        trackEvent("pg_friend", "leftSwipe", "swipe_carousel_left", null);
    }

    @Override
    public void OnSwipeRight(int position) {
        trackEvent("pg_friend", "rightSwipe", "swipe_carousel_right", null);
    }

    /**
     * Shows the banner only on success with at least one ad. Otherwise its visibility is left
     * unchanged.
     */
    @Override
    public void onBannerLoaded(boolean success, List<CommonAD> data, String message) {
        if (success && !ListUtil.isEmpty(data)) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setImages(data).setIndicatorGravity(7).setImageLoader
                    (new GlideImageLoader()).setOnBannerListener(this).start();

        }
    }

    /**
     * Handles the three card actions, all of which require login. Praise sends the opposite of the
     * current state (1 to like, 0 to unlike) and picks the presenter call by obj_type. Comment
     * stores the target row and id for sendComment. Share builds the share payload and opens the
     * activity's share panel.
     */
    public void onActionClick(final DynamicBean bean, final int position, View view, final int actionFlag) {
        if (!UserManager.getInstance().isLogin()) {
            activityRef.get().GOTO(LoginActivity.class);
            return;
        }

        if (actionFlag == 0) {
            int objcType = bean.getObj_type();
            // News (10) and video (11) items are praised by content_id. Every other type is
            // praised by the post id.
            if (objcType == 10) {
                presenter2.praiseNews(bean.isIs_praise() ? 0 : 1, bean.getContent_id(), position);
            } else if (objcType == 11) {
                presenter2.praiseObject(bean.isIs_praise() ? 0 : 1, bean.getContent_id(), position);
            } else {
                presenter2.praiseComment(bean.isIs_praise() ? 0 : 1, bean.getId(), position);
            }
        } else if (actionFlag == 1) {
            // These two fields tie the later asynchronous reply result back to this row and this
            // post.
            commentPosition = position;
            replyId = bean.getId();
            showCommentDialog("回复" + (bean.getBase_info() != null ? bean.getBase_info().getName() : ""));
        } else if (actionFlag == 2) {
            // A successful share raises the local count, refreshes the row and reports the share
            // to the server.
            ShareDialog shareDialog = new ShareDialog(getContext());
            shareDialog.setOnListenShareSucess(new ShareDialog.ShareSucess() {
                @Override
                public void shareSucess() {
                    bean.setShare_count(bean.getShare_count() + 1);
                    adapter.notifyItemChanged(position);
                    presenter2.shareComment(bean.getId());
                }
            });

            Platform.ShareParams sp = buildShareParams(bean);
            // Extra keys passed along with the share so the share can be attributed to this page
            // and this post.
            sp.set("share_name", "caiyou_item_id");
            sp.set("share_id", bean.getId() + "");
            sp.set("pageName", "pg_friend");
            ((NBaseActivity) activityRef.get()).setShareObjInfo("comment", bean.getId() + "");
            ((NBaseActivity) activityRef.get()).showShareDialog(sp, 5, 11);
            ((NBaseActivity) activityRef.get()).setItemClickListener(new NBaseActivity.OnItemSelectListener() {
                @Override
                public void onItemSelected(int position) {
                    // 5 is the repost entry of the share panel
                    if (position == 5) {
                        if (!UserManager.getInstance().isLogin()) {
                            activityRef.get().GOTO(LoginActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            int objType = bean.getObj_type();
                            bundle.putInt("obj_type", objType);
                            DynamicUserInfo userInfo = bean.getBase_info();
                            // Sets a default forward text from the author's name and content. The
                            // branches for types 0, 9, 10 and 11 overwrite it with an empty
                            // string.
                            if (userInfo != null) {
                                bundle.putString("forward_content", "//@" + userInfo.getName() + ":" + bean.getContent());
                            }

                            // Each branch picks the forwarded object's id, title, image and author
                            // by obj_type. Types not handled by any branch forward only obj_type
                            // and the default text.
                            if (objType == 0 || objType == 9) {
                                bundle.putInt("obj_id", bean.getId());
                                bundle.putString("forward_title", bean.getContent());
                                bundle.putString("forward_content", "");
                                if (!ListUtil.isEmpty(bean.getThumbnail())) {
                                    bundle.putString("forward_image", bean.getThumbnail().get(0));
                                }
                                DynamicUserInfo userInfo1 = bean.getBase_info();
                                if (userInfo1 != null) {
                                    bundle.putInt("forward_userid", userInfo1.getUser_id());
                                    bundle.putString("forward_username", userInfo1.getName());
                                }

                            } else if (objType == 10 || objType == 11) {
                                bundle.putInt("obj_id", bean.getContent_id());
                                bundle.putString("forward_title", bean.getTitle());
                                bundle.putString("forward_content", "");
                                // Video items (11) forward their first thumbnail. News items (10)
                                // forward it only when img_flag is 1.
                                if (!ListUtil.isEmpty(bean.getThumbnail()) && (objType == 11 || (objType == 10 && bean.getImg_flag() == 1))) {
                                    bundle.putString("forward_image", bean.getThumbnail().get(0));
                                }
                                DynamicUserInfo userInfo1 = bean.getBase_info();
                                if (userInfo1 != null) {
                                    bundle.putInt("forward_userid", userInfo1.getUser_id());
                                    bundle.putString("forward_username", userInfo1.getName());
                                }
                            } else if (objType == 1 || objType == 2 || objType == 14 || objType == 15) {
                                DynamicNewsInfo newsinfo;
                                // Flash items (1, 14) take their data from flash_info, and news
                                // items (2, 15) from newsinfo.
                                if (objType == 1 || objType == 14) {
                                    newsinfo = bean.getFlash_info();
                                } else {
                                    newsinfo = bean.getNewsinfo();
                                }
                                if (newsinfo != null) {
                                    bundle.putInt("obj_id", newsinfo.getId());
                                    bundle.putString("forward_title", newsinfo.getTitle());
                                    // Flash items forward an image whenever a thumbnail exists.
                                    // News items need img_flag 1 as well.
                                    if (!ListUtil.isEmpty(newsinfo.getThumbnail()) && (((objType == 2 || objType == 15) && newsinfo.getImg_flag() == 1) || objType == 1 || objType == 14)) {
                                        bundle.putString("forward_image", newsinfo.getThumbnail().get(0));
                                    }
                                    if (objType == 2 || objType == 15) {
                                        DynamicUserInfo userInfo1 = newsinfo.getBase_info();
                                        if (userInfo1 != null) {
                                            bundle.putString("forward_username", userInfo1.getName());
                                        }
                                    }
                                }
                            } else if (objType == 3 || objType == 16) {
                                DynamicNewsInfo videoInfo = bean.getVideo_info();
                                if (videoInfo != null) {
                                    bundle.putInt("obj_id", videoInfo.getId());
                                    bundle.putString("forward_title", videoInfo.getTitle());
                                    if (!ListUtil.isEmpty(videoInfo.getThumbnail())) {
                                        bundle.putString("forward_image", videoInfo.getThumbnail().get(0));
                                    }
                                    DynamicUserInfo userInfo1 = videoInfo.getBase_info();
                                    if (userInfo1 != null) {
                                        bundle.putString("forward_username", userInfo1.getName());
                                    }
                                }
                            } else if (objType == 12) {
                                DynamicNewsInfo commentInfo = bean.getComment_info();
                                if (commentInfo != null) {
                                    bundle.putInt("obj_id", commentInfo.getId());
                                    bundle.putString("forward_title", commentInfo.getContent());
                                    if (!ListUtil.isEmpty(commentInfo.getThumbnail())) {
                                        bundle.putString("forward_image", commentInfo.getThumbnail().get(0));
                                    }
                                    DynamicUserInfo userInfo1 = commentInfo.getBase_info();
                                    if (userInfo1 != null) {
                                        bundle.putString("forward_username", userInfo1.getName());
                                    }
                                }
                            } else if (objType == 13) {
                                DynamicNewsInfo newsinfo = bean.getNewsinfo();
                                if (newsinfo != null) {
                                    bundle.putInt("obj_id", newsinfo.getId());
                                    bundle.putString("forward_title", newsinfo.getTitle());
                                    if (!ListUtil.isEmpty(newsinfo.getThumbnail()) && newsinfo.getImg_flag() == 1) {
                                        bundle.putString("forward_image", newsinfo.getThumbnail().get(0));
                                    }
                                    DynamicUserInfo userInfo1 = newsinfo.getBase_info();
                                    if (userInfo1 != null) {
                                        bundle.putString("forward_username", userInfo1.getName());
                                    }
                                }
                            }
                            activityRef.get().GOTO(ForwardCaiYouActivity.class, bundle);
                        }
                    }
                }
            });
        }
    }

    /**
     * On success, every loaded row whose author has the same user id as followBean's author gets
     * the new follow state, and the whole list is redrawn. toggleFollow has already read
     * followBean's base_info, so it is non-null here.
     */
    @Override
    public void onFollowResult(boolean success, int status) {
        if (!success) {
            ToastUtil.show("失败");
        } else {
            MobclickAgent.onEvent(getContext(), "trends_follow");
            ToastUtil.show(status == 1 ? "关注成功" : "已取消关注");
            if (followBean == null) return;
            List<Object> list = adapter.getData();
            for (Object obj : list) {
                if (obj instanceof DynamicBean) {
                    DynamicBean data = (DynamicBean) obj;
                    if (data.getBase_info() != null && data.getBase_info().getUser_id() == followBean.getBase_info().getUser_id()) {
                        data.setIs_followed(status == 1);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Opens a profile by source id and source type. Callers pass either a subscription source or a
     * user id with type 3.
     */
    public void openUserHome(int sourceId, int sourceType) {
        Intent intent = new Intent(getActivity(), PersonalHomePageActivity.class);
        intent.putExtra("source_id", sourceId);
        intent.putExtra("source_type", sourceType);
        startActivity(intent);
    }

    /**
     * News opens the news detail by a long id. Anything else opens the comment detail with the
     * post id and the list position, which may be -1 when no row is tied to it.
     */
    public void openDetail(boolean isNews, int id, int position) {
        Bundle bundle = new Bundle();
        if (isNews) {
            bundle.putLong("newsId", id);
            activityRef.get().GOTO(NewsDetailActivity.class, bundle);
        } else {
            bundle.putInt("dynamic_id", id);
            bundle.putInt("cellForIndexPath", position);
            activityRef.get().GOTO(CaiYouCommentDetailNewActivity.class, bundle);

        }
    }

    public void openDeleteNotice() {
        activityRef.get().GOTO(DeleteContentActivity.class);
    }

    /**
     * Runs the one-time setup. It registers with the parent FinanceFragment, which requires this
     * fragment to sit inside one. It creates the presenter before any load, prepares the player
     * before the first refresh so autoplay has a view, and subscribes to the bus events.
     */
    @Override
    protected void initViews4() {
        super.initViews4();
        ((FinanceFragment) getParentFragment()).addTabChangeListener(this);
        eventTracker.setPageName("pg_friend");
        commentedIds = new ArrayList<>();
        presenter2 = new CommentPresenter3(this, "pg_friend");
        presenter2.loadActivityList();

        initVideoPlayer();
        refreshData();

        clickCaiYouObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean b) {
                // A bus click is ignored while a refresh is running. Otherwise the refresh is
                // stopped and restarted, so the header shows the refresh animation.
                if (refreshView.mPullRefreshing) return;
                refreshView.stopRefresh();
                refreshView.startRefresh();
            }
        });

        // Follow changes made on other screens arrive here. They are matched by source id and
        // source type, whereas onFollowResult matches by user id. The list is redrawn only if at
        // least one row changed.
        followObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxSubscribe>() {
            @Override
            public void call(RxSubscribe subscribe) {
                boolean isChanged = false;
                List<Object> list = adapter.getData();
                for (Object obj : list) {
                    if (obj instanceof DynamicBean) {
                        DynamicBean bean = (DynamicBean) obj;
                        DynamicUserInfo userInfo = bean.getBase_info();
                        if (userInfo == null) continue;
                        if (userInfo.getSource_id() != subscribe.getSource_id() || userInfo.getSource_type() != subscribe.getSource_type())
                            continue;
                        bean.setIs_followed(subscribe.isIs_follow());
                        isChanged = true;
                    }
                }
                if (isChanged) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The event carries a post id, not a position. The first row with that id is reloaded, and
        // onCommentUpdated receives the row's index i.
        modifyIndexObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer index) {
                List<Object> list = adapter.getData();
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    Object obj = list.get(i);
                    if (obj instanceof DynamicBean) {
                        DynamicBean bean = (DynamicBean) obj;
                        if (bean.getId() == index.intValue()) {
                            presenter2.loadCommentDetail(bean.getId(), i);
                            break;
                        }
                    }
                }
            }
        });

        clickTabObservable = RxBus.getInstance().register("click_other_tab", String.class);
        clickTabObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String str) {
                // Any payload other than the literal "click_other_tab" releases the inline player.
                if (!str.equals("click_other_tab")) {
                    releaseVideoOnLeave();
                }
            }
        });

        sendMessageObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean b) {
                // Only a true value starts a refresh.
                if (b) {
                    refreshView.startRefresh();
                }
            }
        });

        loginStateObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String str) {
                // A login change reloads the list without requesting hot search.
                presenter2.loadCaiYouList(category);

            }
        });
    }

    /**
     * Plays the inline muted video in the row at this position. A request for the row already
     * playing is ignored, and any other playing row is released first. The row's item is cast to
     * DynamicBean.
     */
    protected void playVideoAt(int position) {
        if (playingPosition == position) return;
        if (playingPosition != -1) {
            releaseVideo();
        }
        if (position > adapter.getItemCount() - 1) return;
        try {
            DynamicBean data = (DynamicBean) adapter.getItem(position);

            String videoUrl = "";
            // Quoted videos (3, 16) take their URL from video_info and video posts (11) from the
            // post itself. Other types get an empty URL.
            if ((data.getObj_type() == 3 || data.getObj_type() == 16) && data.getVideo_info() != null) {
                videoUrl = data.getVideo_info().getVideo_url();
            } else if (data.getObj_type() == 11) {
                videoUrl = data.getVideo_url();
            }

            videoView.setUrl(videoUrl);
            View itemView = layoutManager.findViewByPosition(position);
            // If the row is not laid out, the method returns after setting the URL but before
            // starting playback, and playingPosition is not changed.
            if (itemView == null) {
                return;
            }

            QuickViewHolder viewHolder = (QuickViewHolder) itemView.getTag(R.string.acong_holder_key);
            FrameLayout playerContainer = (FrameLayout) viewHolder.getView(R.id.video);
            ListPrepareView prepareView = (ListPrepareView) viewHolder.getView(R.id.player_container);
            if (prepareView != null) {
                // The row's prepare view is attached to the controller, so the cover and its state
                // follow the shared player.
                videoController.addControlComponent(prepareView, true);
            }

            // The shared player is detached from its previous row before it is added at index 0.
            // Index 0 keeps it beneath the other children of the container.
            VideoViewUtil.removeFromParent(videoView);
            if (playerContainer != null) {
                playerContainer.addView(videoView, 0);
            }
            videoView.start();
            playingPosition = position;

        } catch (Exception e) {

        }
    }

    /**
     * Opens the full-screen image viewer at the tapped index. The first preview of each positive
     * post id records a view event and resets the host's share info; later previews of the same id
     * skip that step.
     */
    public void previewImages(int position, List<String> images, int id) {
        if (!commentedIds.contains(id) && id > 0) {
            ((NBaseActivity) activityRef.get()).resetShareInfo();
            eventTracker.recordEvent("view", "comment", id + "");
            commentedIds.add(id);
        }
        ImagePreview.getInstance().setContext(activityRef.get()).setIndex(position)
                .setImageList(images).
                setDownloadClickListener(new OnDownloadClickListener() {
                    @Override
                    public boolean isInterceptDownload() {
                        return true;
                    }

                    @Override
                    public void onClick(final Activity activity, View view, final int position) {
                        ExplainPermissionActivity.Companion.start(((FragmentActivity) activity), ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                            @Override
                            public void onCallback(Boolean result) {
                                if (result) {
                                    DownloadPictureUtil.INSTANCE.downloadPicture(activity, position, images.get(position));
                                }
                            }
                        }, new ExplainBean("存储权限",
                                "“资讯App”需要访问您的照片、媒体内容和文件的权限,用于存储平台图片等内容",
                                Manifest.permission.WRITE_EXTERNAL_STORAGE));
                    }
                }).start();
    }


    /**
     * Opens the full-screen player for a post's own video, using content_id as the video id, then
     * pauses the shared background player if it is playing.
     */
    public void playVideo(DynamicBean data) {
        Video video = new Video();
        video.setId(data.getContent_id());
        video.setUrl(data.getVideo_url());
        video.setWidth(data.getMedia_width());
        video.setHeight(data.getMedia_height());
        video.setTitle(data.getTitle());
        if (!ListUtil.isEmpty(data.getThumbnail())) {
            video.setImg_thum_url(data.getThumbnail().get(0));
        }

        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
        intent.putExtra("video", video);
        intent.putExtra("from", "财友圈");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }
    }


    /**
     * The same as the other overload but for quoted video info, which uses its own id.
     */
    public void playVideo(DynamicNewsInfo data) {

        Video video = new Video();
        video.setId(data.getId());
        video.setUrl(data.getVideo_url());
        video.setWidth(data.getMedia_width());
        video.setHeight(data.getMedia_height());
        video.setTitle(data.getTitle());
        if (!ListUtil.isEmpty(data.getThumbnail())) {
            video.setImg_thum_url(data.getThumbnail().get(0));
        }

        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
        intent.putExtra("video", video);
        intent.putExtra("from", "财友圈");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);

        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
        }
    }

    /**
     * Answers deleteComment. The row is removed only on success.
     */
    @Override
    public void onItemRemoved(boolean success, int position) {
        if (success) {
            adapter.remove(position);
        }
    }

    /**
     * Type 1 opens a flash item, whose id is passed as a String. Type 2 opens an article and
     * requires a non-null title: a title containing "【财经早餐】" but not "粤语版" opens the morning-news
     * screen, and any other title opens the normal news detail.
     */
    public void openNews(int type, int itemId, String title) {
        MobclickAgent.onEvent(getContext(), "trends_detail");
        if (type == 1) {
            Intent intent = new Intent(activityRef.get(), FlashNewsCommentActivity.class);
            intent.putExtra("newsId", itemId + "");
            startActivity(intent);

        } else if (type == 2) {
            Bundle bundle = new Bundle();
            if (title.contains("【财经早餐】") && !title.contains("粤语版")) {
                bundle.putLong("newsId", itemId);
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
            } else {
                bundle.putLong("newsId", itemId);
                activityRef.get().GOTO(NewsDetailActivity.class, bundle);
            }
        }
    }

    /**
     * Requests the opposite of the current follow state and stores the post for onFollowResult.
     * The tracking event is sent even when the user is sent to login instead, and it reads
     * base_info, so the post must carry one.
     */
    public void toggleFollow(final DynamicBean bean, View view) {
        if (UserManager.getInstance().isLogin()) {
            this.followBean = bean;
            presenter2.follow(bean.getBase_info().getUser_id(), bean.isIs_followed() ? 0 : 1);
        } else {
            activityRef.get().GOTO(LoginActivity.class);
        }
        trackEvent("pg_friend", "click", "click_attention", JsonUtil.getJsonStr("caiyou_item_id", bean.getId(), "be_userId", bean.getBase_info().getUser_id(), "type", 1));

    }

    /**
     * Builds the shared inline player: muted, looping and without audio focus. The state listener
     * detaches the player and clears playingPosition whenever it goes idle.
     */
    protected void initVideoPlayer() {

        videoView = new RoundedVideoView(getActivity());
        videoView.setRenderViewFactory(PlayerRenderFactories.create());
        videoView.setEnableAudioFocus(false);
        videoView.setMute(true);
        videoView.setLooping(true);
        videoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == BaseVideoView.STATE_IDLE) {
                    VideoViewUtil.removeFromParent(videoView);
                    previousPosition = playingPosition;
                    playingPosition = -1;
                }
            }
        });

        // The controller shows error, completion and mute overlays on top of the inline player.
        videoController = new StandardVideoController(getActivity());
        ErrorView errorView = new ErrorView(getActivity());
        videoController.addControlComponent(errorView);
        CompleteView completeView = new CompleteView(getActivity());

        videoController.addControlComponent(completeView);
        MuteView muteView = new MuteView(getActivity());
        videoController.addControlComponent(muteView);
        videoView.setVideoController(videoController);
    }

    protected void releaseVideoOnLeave() {
        releaseVideo();
    }

    /**
     * Stops playback, leaves full screen if it is active, forces the activity back to portrait and
     * clears playingPosition. Nothing happens before initVideoPlayer has run.
     */
    protected void releaseVideo() {
        if (videoView != null) {

            videoView.release();
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }

            Activity activity = getActivity();
            if (activity != null && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            playingPosition = -1;
        }
    }

    /**
     * Portrait clears the fullscreen window flag. Landscape sets it, except on devices that
     * DeviceInfoUtil.isStrangePhone reports.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (!DeviceInfoUtil.isStrangePhone()) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Sends the dialog text as a reply to replyId. Empty text after trimming shows a toast
     * instead.
     */
    private void sendComment() {
        String comment = commentDialog.getComment().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.show("评论内容不能为空...");
            return;
        }

        try {
            // The text is URL-encoded with "+" replaced by "%20", so spaces reach the server as
            // %20: "a b+c" becomes "a%20b%2Bc". If encoding throws, the trimmed raw text is sent
            // unchanged.
            comment = URLEncoder.encode(comment, "utf-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Nothing is sent unless the presenter exists and a reply target has been set by
        // onActionClick.
        if (presenter2 != null && replyId != 0) {
            presenter2.replyComment(replyId, comment, 0);
        }
    }


    /**
     * Makes the whole name a tappable span that opens the user's profile with source type 3. It is
     * drawn in the colour 0xff0080ab without underline.
     */
    public SpannableString buildUserSpan(String name, final int userId) {
        SpannableString spannableString = new SpannableString(name);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openUserHome(userId, 3);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xff0080ab);
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }


    /**
     * Leaving the page stops the inline video.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("财友列表");
        releaseVideoOnLeave();
    }

    /**
     * isFirstResume becomes false on the first resume and stays false afterwards.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isFirstResume) {
            isFirstResume = !isFirstResume;
        }

        MobclickAgent.onPageStart("财友列表");
    }

    /**
     * Removes the parent tab listener and unregisters every bus subscription under the key it was
     * registered with.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((FinanceFragment) getParentFragment()).removeTabChangeListener(this);
        RxBus.getInstance().unregister("click_other_tab", clickTabObservable);
        RxBus.getInstance().unregister("CLICK_CAI_YOU", clickCaiYouObservable);
        RxBus.getInstance().unregister("login_state_changed", loginStateObservable);
        RxBus.getInstance().unregister("follow_author", followObservable);
        RxBus.getInstance().unregister("sendMessageSuccess", sendMessageObservable);
        RxBus.getInstance().unregister("caiyou_modify_index", modifyIndexObservable);
    }

    /**
     * On success, updates the row's model, with the count never going below 0, then patches the
     * visible row and plays the like animation instead of rebinding it. A row that is off screen
     * shows the updated model on its next bind. On failure, a toast appears only for an attempted
     * like (status 1).
     */
    @Override
    public void onPraiseResult(boolean success, int flag, int position, int status, AddScoreBean scoreBean, String message) {
        if (success) {
            if (scoreBean != null && !TextUtils.isEmpty(scoreBean.getPer_integration())) {
                ScoreToast.show(scoreBean.getTask_title() + " " + scoreBean.getPer_integration() + "财币");
            }
            // The position indexes the adapter data directly, so it must be the same index that
            // findViewByPosition uses below.
            DynamicBean res = (DynamicBean) adapter.getData().get(position);
            if (status == 1) {
                res.setIs_praise(true);
                res.setPraise_count(res.getPraise_count() + 1);
            } else {
                res.setIs_praise(false);
                res.setPraise_count(res.getPraise_count() != 0 ? res.getPraise_count() - 1 : 0);
            }
            View itemView = layoutManager.findViewByPosition(position);
            if (itemView != null) {
                QuickViewHolder viewHolder = (QuickViewHolder) itemView.getTag(R.string.acong_holder_key);
                viewHolder.getTextView(R.id.tv_praise_head).setText(res.getPraise_count() != 0 ? res.getPraise_count() + "" : "");
                DYLikeView likeView = (DYLikeView) viewHolder.getView(R.id.dl_like_head);
                likeView.setLiked(res.isIs_praise());
                likeView.playAnimation();
            }
        } else if (status == 1) {
            ToastUtil.show(getResources().getString(R.string.praise_failed));
        }
    }

    /**
     * On success, clears replyId, raises the comment count, and makes the returned comment the
     * row's hot-comment preview. On failure, or with no data, only the server message is shown.
     */
    @Override
    public void onCommentResponse(boolean success, int flag, int position, CaiYouCommentListBean data, String message) {
        if (!success || data == null) {
            ToastUtil.show(message);
        } else {
            replyId = 0;
            MobclickAgent.onEvent(getContext(), "trends_comment_count");
            if (!TextUtils.isEmpty(data.getPer_integration())) {
                ScoreToast.show(data.getTask_title() + " " + data.getPer_integration() + "财币");
            }
            DynamicBean res = (DynamicBean) adapter.getData().get(commentPosition);
            res.setComment_count(res.getComment_count() + 1);
            DynamicCommentData subcomment = new DynamicCommentData();
            subcomment.setContent(data.getContent());
            subcomment.setName(data.getCommentator_name());
            subcomment.setUser_id(data.getCommentator_id());
            res.setSubcomment(subcomment);
            // The row is patched directly when it is laid out. Otherwise it is rebound from the
            // updated data.
            View itemView = layoutManager.findViewByPosition(commentPosition);
            if (itemView == null) {
                adapter.notifyItemChanged(commentPosition);
                clearCommentInput();
                return;
            }
            QuickViewHolder viewHolder = (QuickViewHolder) itemView.getTag(R.string.acong_holder_key);
            DynamicCommentData subcomment1 = res.getSubcomment();
            TextView commentView = viewHolder.getTextView(R.id.tv_hot_comment);

            if (subcomment1 == null) {
                commentView.setVisibility(View.GONE);
            } else {
                commentView.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String username = subcomment1.getName();
                if (!TextUtils.isEmpty(username)) {
                    // Unlike bindHeader, the name here is only coloured and not tappable until the
                    // row is rebound.
                    builder.append(username);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0080AB"));
                    builder.setSpan(colorSpan, 0, username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.append(" : ");
                // The same escaping as in bindHeader, so stray "%" and literal "+" survive
                // decoding.
                String content = URLDecoder.decode(subcomment1.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25").replaceAll("\\+", "%2B"));
                builder.append(content);
                builder.append(" ");

                commentView.setText(builder);
            }

            clearCommentInput();
        }

    }

    /**
     * Resets the footer first, then marks the feed as ended on an empty page. Otherwise it appends
     * the page and moves the cursor to the sort_id of the last item; for sort_ids 120 down to 111,
     * lastSortId becomes 111.
     */
    @Override
    public void onMoreDataLoaded(boolean success, DynamicData data, String message) {
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        if (!success || data == null) {
            ToastUtil.show(message);
        } else {
            List<DynamicBean> items = data.getList();
            if (ListUtil.isEmpty(items)) {
                RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
            } else {
                adapter.addAll(items);
                lastSortId = items.get(items.size() - 1).getSort_id();
            }
        }

    }

    /**
     * Handles the first page after a refresh. It stops the refresh animation and resets the
     * footer, then replaces the list, merging in the hot-search header or the empty-follow marker.
     * It moves the cursor, shows an update tip, and autoplays when this category is the selected
     * tab.
     */
    @Override
    public void onNewDataLoaded(boolean success, DynamicData data, String message) {
        refreshView.stopRefresh();
        dismissLoading();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);

        if (!success || data == null) {
            ToastUtil.show(message);
        } else {
            List<DynamicBean> items = data.getList();
            if (ListUtil.isEmpty(items)) {
                // With no items, only the follow category clears the list and adds a marker row.
                // The recommend list keeps what it already shows.
                if (category.equals("follow")) {
                    adapter.clear();
                    adapter.add("empty_list");
                }
                String msg = getString(R.string.caiyou_update);
                showTipAnimated(msg, R.id.tip_view_container);
            } else {
                // If hot-search results arrived first, they are merged in and consumed. Otherwise
                // isPullRefresh tells onHotSearchLoaded to prepend them later.
                if (category.equals("recommend")) {
                    if (!ListUtil.isEmpty(hotSearchList)) {
                        adapter.replaceAll(hotSearchList, items);
                        hotSearchList = null;
                    } else {
                        isPullRefresh = true;
                        adapter.replaceAll(items);
                    }
                } else {
                    adapter.replaceAll(items);
                    // A follow count of 0 puts the empty-follow prompt row above the items.
                    if (data.getFollow_count() == 0) {
                        adapter.addEleToPosition("empty_follow_list", 0);
                    }
                }
                lastSortId = items.get(items.size() - 1).getSort_id();

                // After the first refresh, a generic tip is shown and lastFirstId moves to the new
                // top item.
                if (lastFirstId != 0) {
                    int index = -1;
                    for (DynamicBean bean : items) {
                        if (bean.getId() == lastFirstId) {
                            index = items.indexOf(bean);
                            break;
                        }
                    }
                    lastFirstId = items.get(0).getId();
                    if (index == -1) {
                        String msg = getString(R.string.caiyou_update);
                        showTipAnimated(msg, R.id.tip_view_container);
                    } else {
                        String msg = getString(R.string.caiyou_update);
                        showTipAnimated(msg, R.id.tip_view_container);
                    }
                } else {
                    lastFirstId = items.get(0).getId();
                    // The first refresh shows the item count, so 10 items fill the format with 10.
                    String msg = String.format(getString(R.string.caiyou_update_count), items.size());
                    showTipAnimated(msg, R.id.tip_view_container);
                }
            }
            // Autoplay runs only when this fragment's category is the tab the parent last
            // selected. It is posted so it runs after the new rows are laid out.
            if (pendingCategory.equals(category)) {
                recyclerView.post(() -> autoPlayFirstVideo());
            }
        }
    }

    /**
     * Category of the tab the parent last reported. It starts as "recommend" and is compared with
     * category in onNewDataLoaded.
     */
    private String pendingCategory = "recommend";


    @Override
    public void onTabChanged(String category) {
        pendingCategory = category;
        if (!category.equals(this.category)) {
            releaseVideoOnLeave();
        }
    }

    /**
     * Opens the delete dialog for the user's own post. It reads the holder's absolute position at
     * click time, so the dialog targets the row's current position rather than its position at
     * bind time.
     */
    private static class SelfMenuClickListener implements View.OnClickListener {

        private CaiYouFragmentNew outerInstance;
        private final DynamicBean bean;
        private QuickViewHolder holder;

        public SelfMenuClickListener(CaiYouFragmentNew caiyou, DynamicBean bean, QuickViewHolder holder) {
            this.outerInstance = caiyou;
            this.bean = bean;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            outerInstance.showDeleteDialog(bean.getId(), holder.getAbsoluteAdapterPosition());
        }
    }

}
