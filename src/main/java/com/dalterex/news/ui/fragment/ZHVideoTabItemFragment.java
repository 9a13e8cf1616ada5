package com.dalterex.news.ui.fragment;

import contract.VideoListView;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.adapter.BannerAdapter;
import com.dalterex.news.common.bean.BannerNews;
import com.dalterex.news.common.bean.PraiseObject;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.bean.VideoOther;
import com.dalterex.news.common.player.VideoViewUtil;
import com.dalterex.news.common.player.PlayerRenderFactories;
import com.dalterex.news.common.player.RoundedVideoView;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.player.component.ListPrepareView;
import com.dalterex.news.common.player.component.MuteView;
import com.dalterex.news.common.tool.FeDownloadManager;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.MD5Utils;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;
import com.dalterex.news.common.widgets.zhcustom.DownloadVideoDialog;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.activity.WebViewActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItemFragment;
import com.dalterex.news.ui.fragment.VideoTabFragment;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.quickadpter.QuickViewHolder;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;

import util.ListUtil;
import util.NetworkUtil;

import bus.RxBus;

import toast.ToastUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import share.ShareConstants;

import app.upload.PlayerManager;
import app.upload.UserManager;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.player.BaseVideoView;

import app.presenter.FileDownloader;
import app.presenter.VideoPresenter;

public class ZHVideoTabItemFragment extends TabItemFragment implements VideoListView, VideoTabFragment.VideoChannelListener {
    /**
     * Copied into pageState.pageSize in initViews4, so each paged request is sized at 20 rows.
     */
    private int pageSize = 20;
    /**
     * Paging cursor: the pub_time of the last video loaded so far. It is passed to
     * loadMoreChannelVideos for the next older page and reset to 0 on every refresh.
     */
    private long oldestPubTime = 0;
    /**
     * The pub_time of the first video of the latest refreshed list. It is sent alongside
     * oldestPubTime and reset to 0 on refresh, so a refresh asks from scratch.
     */
    private long newestPubTime = 0;
    private VideoPresenter videoPresenter;
    private FileDownloader downloadPresenter;

    /**
     * Set when the player activity returns, so that onResume does not restart inline playback over
     * the position restored in onActivityResult. It is cleared only by a tab-switch bus event.
     */
    private boolean returnedFromPlayer;
    /**
     * Carousel entries shown by the banner row. A non-null value means index 0 of the adapter is
     * the banner row, and showVideos relies on this to re-insert that row after replacing the
     * list.
     */
    private List banners;
    /**
     * Created lazily on the first share that needs a download and reused afterwards. The
     * FileDownloader callbacks dismiss it and update its progress.
     */
    private DownloadVideoDialog downloadDialog;

    /**
     * Adapter position whose row currently holds videoView, or -1 when nothing is playing.
     * playInlineAt uses it to skip restarting the same row.
     */
    protected int playingPosition = -1;
    /**
     * Position to resume later. The idle-state listener copies playingPosition here when the
     * player goes idle, and resumeVideo plays it again.
     */
    protected int pendingPosition = -1;
    /**
     * Channel id as an int, taken from the tab's channel in initViews4. It stays -1 if the tab has
     * no channel, and it is compared against every bus event to decide whether this fragment
     * should react.
     */
    private int channelId = -1;
    private boolean isVideoTabSelected = true;  //视频tab是否被选中
    /**
     * True when a list arrived while this channel was not the selected one, or when a refresh came
     * back empty but rows were already shown. resumeVideo then plays the first video row instead
     * of a pending position.
     */
    private boolean pendingRefresh;
    protected StandardVideoController videoController;
    protected RoundedVideoView videoView;
    /**
     * Each of these five bus streams is kept so that onDestroy can unregister exactly the
     * observable it registered.
     */
    private Observable<Integer> loadMoreSubscription;
    private Observable<String> tabSwitchSubscription;
    private Observable<Video> praiseSubscription;
    private Observable<Video> detailPraiseSubscription;
    private Observable<Video> channelPraiseSubscription;
    /**
     * Channel currently selected in the parent fragment. Comparing it with this tab's channel
     * decides whether this instance auto-plays after a refresh or responds to tab switches.
     */
    private int selectedChannelId;
    //来自其他页面返回时
    private int scrollTarget = -1;

    /**
     * Wraps each Video as an ItemContent of view type 1. Observable.from with no scheduler runs
     * the map on the subscribe call, so items is fully filled before it is returned. For example,
     * 3 videos produce 3 rows in the same order.
     */
    private List<TabItem.ItemContent> toItemContents(List<Video> videos) {
        List<TabItem.ItemContent> items = new ArrayList();
        items.clear();
        add(Observable.from(videos).map(new Func1<Video, TabItem.ItemContent<Video>>() {
            @Override
            public TabItem.ItemContent<Video> call(Video video) {
                TabItem.ItemContent<Video> itemContent = new TabItem.ItemContent<Video>();
                itemContent.mContent = video;
                itemContent.mViewType = 1;
                items.add(itemContent);
                return itemContent;
            }
        }).subscribe());
        return items;
    }

    /**
     * Unwraps rows back to Video objects for the player activity. When row 0 holds the banner's
     * String it is dropped first, so with a banner and 5 rows the result has 4 videos.
     */
    private List<Video> toVideos(List<TabItem.ItemContent> itemContents) {
        if (itemContents.get(0).mContent instanceof String)
            itemContents = itemContents.subList(1, itemContents.size());
        List<Video> videos = new ArrayList();
        videos.clear();
        add(Observable.from(itemContents).map(new Func1<TabItem.ItemContent, Video>() {
            @Override
            public Video call(TabItem.ItemContent itemContent) {
                Video video = (Video) itemContent.mContent;
                videos.add(video);
                return video;
            }
        }).subscribe());
        return videos;
    }

    /**
     * Called by the parent fragment, with which this fragment registered in initViews4. It only
     * records the id; showVideos and the tab-switch handler read it later.
     */
    @Override
    public void onChannelSelected(int channelId) {
        selectedChannelId = channelId;
    }

    /**
     * An empty or null thumbnail path shows the bundled loading drawable. This also replaces any
     * image left on a recycled row.
     */
    private void loadThumb(ImageView imageView, String path) {
        if (!TextUtils.isEmpty(path)) {
            ImageLoadHelper.loadNoCut(getContext(), imageView, path);
        } else {
            imageView.setImageResource(R.drawable.video_loading_icon);
        }
    }

    /**
     * Routes a carousel tap by obj_type: 1 and 3 open different news detail screens with isNews
     * set, 2 opens a topic, 4 plays the video directly, and 5 opens a web page with an optional
     * share image. Any other type opens nothing, but the click is still tracked below.
     */
    private void onBannerClick(BannerNews bannerNews) {
        Bundle bundle = new Bundle();
        switch (bannerNews.getObj_type()) {
            case 1://新闻
                bundle.putLong("newsId", bannerNews.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(NewsDetailActivity.class, bundle);
                break;
            case 2://集锦
                bundle.putLong("topicId", bannerNews.getObj_id());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            case 3://早报
                bundle.putLong("newsId", bannerNews.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
                break;
            case 4://视频
                playBannerVideo(bannerNews);
                break;
            case 5:
                bundle.putString("titleText", bannerNews.getTitle());
                bundle.putString("webUrl", bannerNews.getLive_url());
                bundle.putString("web_desc", bannerNews.getContent());
                if (!TextUtils.isEmpty(bannerNews.getShare_img_url())) {
                    bundle.putString("webShare", bannerNews.getShare_img_url());
                }
                activityRef.get().GOTO(WebViewActivity.class, bundle);
                break;
        }
        // isMorning is true only for obj_type 3. The channel name and id come from the tab's
        // channel, which is assumed non-null here.
        trackEvent("pg_video", "click", "click_top_carousel", JsonUtil.getJsonStr("channelName", tabItem.getmFevideoChannel().getName(), "channelid", tabItem.getmFevideoChannel().getId(), "newsid", bannerNews.getObj_id(), "news_skip", bannerNews.getObj_type(), "isMorning", bannerNews.getObj_type() == 3 ? true : false));
    }

    /**
     * Binds either a video row or the single banner row, depending on what the item holds.
     * Listeners are reattached on every bind because rows are recycled, and each closure captures
     * the video of the current bind.
     */
    @Override
    protected void convertItem(QuickViewHolder helper, final TabItem.ItemContent content) {
        Object obj = content.mContent;
        if (obj instanceof Video) {
            final Video video = (Video) obj;
            ImageView cover = helper.getView(R.id.control_component).findViewById(R.id.thumb);
            TextView duration = helper.getView(R.id.control_component).findViewById(R.id.length);
            loadThumb(cover, video.getImg_thum_url());
            helper.getTextView(R.id.tv_title).setText(video.getTitle());
            // A count of zero shows an empty label rather than "0"; the same applies to comments
            // below.
            helper.getTextView(R.id.tv_praise).setText(video.getPraise_count() == 0 ? "" : video.getPraise_count() + "");
            helper.getTextView(R.id.tv_comments).setText(video.getComment_count() == 0 ? "" : video.getComment_count() + "");
            // A duration of 0 is treated as unknown and clears the label, so a recycled row does
            // not show the previous video's length.
            if (video.getDuration() != 0)
                duration.setText(DateUtil.formatLongToTimeStr(video.getDuration()));
            else
                duration.setText("");

            helper.getTextView(R.id.tv_video_channel).setText(video.getOrigin());

            // The share button is visible only for videos whose exclusive flag is 1.
            helper.getViewById(R.id.zh_video_share).setVisibility(video.getExclusive() == 1 ? View.VISIBLE : View.GONE);
            ((DYLikeView) helper.getView(R.id.tv_video_praise)).setLiked(video.getIs_praise() == 1 ? true : false);
            // Praise toggles on the current flag: is_praise 1 sends 0 (unlike), anything else
            // sends 1. The adapter position is read at click time rather than bind time, so it
            // stays correct after the banner row is inserted or removed. The result arrives in
            // onPraiseResult.
            helper.getView(R.id.praise).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否登录
                    if (!UserManager.getInstance().isLogin()) {
                        // Logged-out users are sent to login with the video id and this channel
                        // id, so that screen can tell which item started the flow.
                        Intent intent = new Intent(NewsApplication.getContext(), LoginActivity.class);
                        intent.putExtra("videoId", video.getId());
                        intent.putExtra("videochannelid", channelId);
                        startActivity(intent);
                    } else {
                        if (video.getIs_praise() == 1) {
                            videoPresenter.praiseVideoItem(ShareConstants.OBJ_TYPE_VIDEO, video.getId(), content, 0, helper.getAdapterPosition());
                            trackEvent("pg_video", "click", "click_video_praise", JsonUtil.getJsonStr("videoid", video.getId(), "isPraise", false));
                        } else {
                            videoPresenter.praiseVideoItem(ShareConstants.OBJ_TYPE_VIDEO, video.getId(), content, 1, helper.getAdapterPosition());
                            trackEvent("pg_video", "click", "click_video_praise", JsonUtil.getJsonStr("videoid", video.getId(), "isPraise", true));
                        }
                    }

                }
            });
            // The whole row and the play icon both open the full-screen player. The position comes
            // from the Integer tag on the row's convert view, which openTikTokPlayer then adjusts
            // for the banner row.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent("pg_video", "click", "click_video_play", JsonUtil.getJsonStr("videoid", video.getId(), "url", video.getUrl()));
                    openTikTokPlayer((Integer) helper.getConvertView().getTag());
                }
            });
            helper.getView(R.id.iv_play).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent("pg_video", "click", "click_video_play", JsonUtil.getJsonStr("videoid", video.getId(), "url", video.getUrl()));
                    openTikTokPlayer((Integer) helper.getConvertView().getTag());
                }
            });
            helper.getViewById(R.id.share1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured video is final and was already dereferenced during binding, so
                    // this guard does not normally trigger.
                    if (video == null)
                        return;
                    trackEvent("pg_video", "click", "click_video_share", JsonUtil.getJsonStr("videoid", video.getId()));
                    shareVideo(video);
                }
            });

        } else {
            XBanner xBanner;
            // A single banner uses the banner1 view and layout1 with autoplay off. Two or more use
            // the banner view with autoplay on; for 3 banners, banner is shown and banner1 is
            // hidden.
            if (banners.size() == 1) {
                xBanner = helper.getView(R.id.banner1);
                helper.setVisible(R.id.banner, false);
                helper.setVisible(R.id.banner1, true);
            } else {
                xBanner = helper.getView(R.id.banner);
                helper.setVisible(R.id.banner1, false);
                helper.setVisible(R.id.banner, true);
            }
            LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) xBanner.getLayoutParams());
            // 0.5625 is 9/16, so the height is nine sixteenths of the screen width minus 24 dp.
            // Example: 1080 px wide at density 3 gives (1080 - 72) * 0.5625 = 567 px.
            layoutParams.height = (int) ((getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24)) * 0.5625);
            xBanner.setLayoutParams(layoutParams);
            xBanner.setAutoPlayAble(banners.size() > 1 ? true : false);
            xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // The carousel position indexes banners directly; this relies on the same list
                    // being handed to setBannerData below.
                    onBannerClick((BannerNews) banners.get(position));
                }
            });
            xBanner.loadImage(new BannerAdapter(getActivity()));
            if (banners.size() == 1)
                xBanner.setBannerData(R.layout.video_banner_layout1, banners);
            else
                xBanner.setBannerData(R.layout.video_banner_layout, banners);
        }
    }

    /**
     * Maps the row's mViewType to a layout. Only 1 gets the video row, and every other value,
     * including the banner's 2, gets the banner layout.
     */
    @Override
    protected int getItemType(int viewType) {
        if (viewType == 1) {
            return R.layout.item_zh_video;
        }
        return R.layout.item_zh_video_banner;
    }

    /**
     * Left empty: this list ignores these presenter callbacks, and praise results are handled in
     * onPraiseResult.
     */
    @Override
    public void onOtherLoaded(boolean b, VideoOther videoOther, String desc) {
    }

    @Override
    public void onVideoPraised(int praiseType, int type, Video video, boolean b, PraiseObject presentEvent, String message) {

    }

    /**
     * Applies a praise result to the row. type is used as the adapter position captured at click
     * time, and isPraise is the state that was requested (1 for praise, 0 for unlike).
     */
    @Override
    public void onPraiseResult(int isPraise, int type, TabItem.ItemContent<Video> content, boolean b, PraiseObject presentEvent, String message) {
        if (b) {
            // A reward toast appears only when the response carries a non-empty points value.
            if (presentEvent != null && !TextUtils.isEmpty(presentEvent.getPer_integration())) {
                ScoreToast.show(presentEvent.getTask_title() + " " + presentEvent.getPer_integration() + "财币");
            }
            // The model is updated even when the row is off screen, so the next bind shows the new
            // counts. Only a visible row is patched directly and animated.
            Video mVideo = content.mContent;
            mVideo.setIs_praise(isPraise);
            mVideo.setPraise_count(presentEvent.getPraise_count());
            mVideo.setComment_count(presentEvent.getComment_count());
            View view = layoutManager.findViewByPosition(type);
            if (view != null) {
                QuickViewHolder helper = (QuickViewHolder) view.getTag(R.string.tag_adapter_helper);
                helper.getTextView(R.id.tv_praise).setText(mVideo.getPraise_count() != 0 ? mVideo.getPraise_count() + "" : "");
                DYLikeView button = helper.getView(R.id.tv_video_praise);
                button.setLiked(mVideo.getIs_praise() == 1);
                button.playAnimation();
            }
            // Tells other channel fragments which list to update: from channel 0 the video's own
            // channel is targeted, and from any other channel, channel 0 is. Example: praising in
            // channel 0 a video of channel 7 sets 7, so the channel-7 fragment's
            // channelPraiseSubscription matches it.
            if (channelId == 0)
                mVideo.setNeedRefreshChannelID(mVideo.getChannel_id());
            else
                mVideo.setNeedRefreshChannelID(0);
            RxBus.getInstance().post("refrsh_praise_channel", mVideo);
        } else {
            // On failure an error is shown only for a praise attempt, never for a failed unlike.
            if (isPraise == 1) {
                ToastUtil.showText(getResources().getString(R.string.praiseerror));
            }
        }
    }

    @Override
    public void onActionError(int praiseType, boolean b, int type, String desc) {

    }

    @Override
    public void onPraiseError(boolean isCancel, int pos, int position, String msg) {

    }

    /**
     * Hands the whole current list to the full-screen player by storing it as JSON in UserManager
     * rather than in the intent, and sends only the channel and start index as extras.
     */
    void openTikTokPlayer(int position) {
        Map<String, String> maps = new HashMap<>();
        maps.put("video_channel_id", channelId + "");
        MobclickAgent.onEvent(getActivity(), "video_channel_play", maps);
        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
        // toVideos strips the banner row, so the JSON array holds videos only and its indexes are
        // row positions minus one when a banner is present.
        String json = JSON.toJSONString(toVideos(adapter.getData()));
        UserManager.getInstance().setVideoListJson(json);
        intent.putExtra("video_channel_id", channelId);
        // Converts the row position to an index in that array. Example: with a banner, tapping row
        // 3 sends 2. onActivityResult adds the 1 back.
        intent.putExtra("position", adapter.getItem(0).mContent instanceof String ? position - 1 : position);
        //用来标记记录返回上一个页面
        startActivityForResult(intent, 198);
        // Any separately managed PlayerManager playback is paused so that two players do not run
        // at once.
        if (PlayerManager.getInstance().isPlaying())
            PlayerManager.getInstance().pause();
    }

    /**
     * Builds a one-off Video from the carousel entry's fields, with the id narrowed to int. It
     * starts the player with channel -1 and position 0, and without a result request, so returning
     * does not go through the request-198 restore.
     */
    void playBannerVideo(BannerNews bannerNews) {
        Video video = new Video();
        video.setId((int) bannerNews.getObj_id());
        video.setUrl(bannerNews.getUrl());
        video.setWidth(bannerNews.getWidth());
        video.setHeight(bannerNews.getHeight());
        video.setTitle(bannerNews.getTitle());
        video.setOrigin(bannerNews.getOrigin());
        video.setImg_thum_url(bannerNews.getThumbnail());

        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
        intent.putExtra("video", video);
        intent.putExtra("from", "头条_推荐轮播");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        startActivity(intent);
        if (PlayerManager.getInstance().isPlaying())
            PlayerManager.getInstance().pause();
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    //视频切换时 回复数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 198 is the one used by openTikTokPlayer. The flag is set before onResume runs,
        // which is what makes onResume skip its own resume.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 198) {
            returnedFromPlayer = true;
            if (data != null) {
                int lastPlayPosition = data.getIntExtra("position", 0);
                int channelId = data.getIntExtra("channelId", 0);
                // The returned position counts videos only, so it is shifted back by one when the
                // banner row occupies index 0.
                if (adapter.getItem(0).mContent instanceof String)
                    lastPlayPosition += 1;
                //必须这个tab页和返回的数据一致
                if (channelId == this.channelId && (adapter.getItemCount() - 1 >= lastPlayPosition)) {
                    // The local channelId read from the result shadows the field; only a result
                    // for this same tab, with a position inside the list, is restored.
                    scrollTarget = lastPlayPosition;
                    View childView = layoutManager.findViewByPosition(lastPlayPosition);
                    // An off-screen row is scrolled to; when scrolling settles, the idle handler's
                    // fully-visible check starts playback.
                    if (childView == null) {
                        recyclerView.smoothScrollToPosition(scrollTarget);
                    } else {
                        QuickViewHolder helper = (QuickViewHolder) childView.getTag(R.string.tag_adapter_helper);
                        Rect rect = new Rect();
                        View view = helper.getView(R.id.v_sp);
                        view.getLocalVisibleRect(rect);
                        int height = view.getHeight();
                        // A row counts as fully visible when its local visible rect spans its
                        // whole height. Example: with a height of 600, a rect of 0..600 plays at
                        // once, while 150..600 means it is clipped and the list scrolls it into
                        // view first.
                        if (rect.top == 0 && rect.bottom == height) {
                            // 完全可见，直接播放
                            playInlineAt(lastPlayPosition);
                        } else {
                            // 只有部分可见，将该条目滑动到完全可见
                            recyclerView.smoothScrollToPosition(scrollTarget);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the listener registration made with the parent in initViews4 before the bus
        // topics are released.
        super.onDestroy();
        ((VideoFragment) getParentFragment()).removeChannelChangeListener(this);
        // Each bus registration made in initViews4 is removed here.
        RxBus.getInstance().unregister("click_other_tab", tabSwitchSubscription);
        RxBus.getInstance().unregister("load_more_video", loadMoreSubscription);
        RxBus.getInstance().unregister("refrsh_praise", praiseSubscription);
        RxBus.getInstance().unregister("notice_videodetail_praise", detailPraiseSubscription);
        RxBus.getInstance().unregister("refrsh_praise_channel", channelPraiseSubscription);
    }

    @Override
    public void retry() {
        super.retry();
        //空页面重试
        trackEvent("pg_video", "click", "click_empty_retry", JsonUtil.getJsonStr("channelid", channelId));
        // Passes false so this retry is not logged as a user-initiated refresh in onRefresh.
        onRefresh(false);
    }

    /**
     * Creates the single player instance that playInlineAt moves from row to row. It is muted,
     * loops, and does not request audio focus.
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
                // When the player goes idle, its view is detached and the position it held is kept
                // in pendingPosition for resumeVideo. releaseVideo clears playingPosition only
                // after calling release, so a listener fired during release still sees the old
                // position.
                if (playState == BaseVideoView.STATE_IDLE) {
                    VideoViewUtil.removeFromParent(videoView);
                    pendingPosition = playingPosition;
                    playingPosition = -1;
                }
            }
        });
        // The controller carries only error, completion and mute components. Each row's own
        // prepare view is attached separately in playInlineAt.
        videoController = new StandardVideoController(getActivity());
        ErrorView errorView = new ErrorView(getActivity());
        videoController.addControlComponent(errorView);
        CompleteView completeView = new CompleteView(getActivity());
        videoController.addControlComponent(completeView);
        MuteView mute = new MuteView(getActivity());
        videoController.addControlComponent(mute);

        videoView.setVideoController(videoController);
    }

    //刷新接口 new 接口
    @Override
    public void onRefresh(boolean byUser) {
        // The refresh is skipped whenever canRefresh() returns true.
        if (canRefresh())
            return;
        if (byUser)
            trackEvent("pg_video", "requestNewData", "newData_video", JsonUtil.getJsonStr("channelid", channelId));
        // Both cursors go back to 0 so that the coming load is a fresh first page and not a
        // continuation.
        newestPubTime = oldestPubTime = 0;
        Map maps = new HashMap<>();
        maps.put("channel", channelId);
        maps.put("refreshType", 0);
        MobclickAgent.onEventValue(getContext(), "video_channel_refrsh", maps, 1);
        // Only the carousel is requested here; onBannersLoaded chains the request for the video
        // list.
        videoPresenter.loadCarousel(channelId);
    }

    /**
     * Loads the next older page and is also triggered by the load_more_video bus event. Its
     * results arrive in onMoreVideos.
     */
    @Override
    public void loadData() {
        Map maps = new HashMap<>();
        maps.put("channel", channelId);
        maps.put("refrshType", 1);
        MobclickAgent.onEventValue(getContext(), "video_channel_refrsh", maps, 1);
        trackEvent("pg_video", "requestOldData", "oldData_video", JsonUtil.getJsonStr("channelid", super.channelId));
        videoPresenter.loadMoreChannelVideos(channelId, newestPubTime, oldestPubTime);
    }

    /**
     * Replaces the rows only when the list is non-empty, so an empty result keeps whatever is
     * shown. The refresh indicator is started in both cases.
     */
    @Override
    public void onVideosReset(List<Video> lists) {
        if (!ListUtil.isEmpty(lists)) {
            adapter.clear();
            adapter.replaceAll(toItemContents(lists));
        }
        beginRefresh();
    }

    /**
     * Delivery of a refreshed first page; all handling is in showVideos.
     */
    @Override
    public void onRefreshed(List<Video> videos) {
        showVideos(videos);
    }

    /**
     * Appends an older page. A non-empty page moves oldestPubTime to its last video, and an empty
     * one marks the footer as the end, showing the empty state only if the list has no rows at
     * all.
     */
    @Override
    public void onMoreVideos(List<Video> videos) {
        refreshView.stopRefresh();
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        if (!ListUtil.isEmpty(videos)) {
            oldestPubTime = videos.get(videos.size() - 1).getPub_time();
            hideLoadingState();
            List<TabItem.ItemContent> items = toItemContents(videos);
            adapter.addAll(items, true);
        } else {
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
            if (adapter.getItemCount() <= 0) {
                stateHelper.showEmpty();
            }
        }
    }

    /**
     * The video request is issued first and regardless of whether the banner load succeeded, so a
     * banner failure never blocks the list. The banner row is kept at index 0.
     */
    @Override
    public void onBannersLoaded(boolean success, List<BannerNews> bannerNewsList) {
        videoPresenter.loadChannelVideos(channelId, newestPubTime, oldestPubTime);
        if (success) {
            if (!ListUtil.isEmpty(bannerNewsList)) {
                banners = bannerNewsList;
                TabItem.ItemContent<String> banner = new TabItem.ItemContent<String>();
                banner.mContent = "video";
                banner.mViewType = 2;
                // An existing banner row is removed before the new one is inserted, so repeated
                // refreshes never stack two banner rows.
                if (adapter.getItemViewType(0) == 2)
                    adapter.remove(0);
                adapter.addEleToFirst(banner);
            } else if (banners != null) {
                adapter.remove(0);
                banners = null;
            }
        }
    }

    /**
     * The retry state replaces the list only when there is nothing to show; otherwise the existing
     * rows stay and just the spinner stops.
     */
    @Override
    public void onLoadError(String desc) {
        if (adapter.getItemCount() <= 0)
            showRetryState();
        refreshView.stopRefresh();
    }

    public void onTaskResult(boolean success, int type, int runId, String url) {
    }

    /**
     * Page timing is started here and ended in onPause, so the two calls stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("头条->视频");
        //视频tab被选中并且并非从播放页返回时才恢复播放
        if (isVideoTabSelected) {
            // Inline playback resumes only when the video tab is selected and the fragment is not
            // returning from the full-screen player.
            if (!returnedFromPlayer) {
                resumeVideo();
            }
        }
    }

    /**
     * Leaving the screen always releases the inline player rather than just pausing it, so
     * resumeVideo later starts it again from the stored position.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("头条->视频");
        pauseVideo();
    }

    /**
     * After a deferred refresh with nothing pending, the first video row plays (index 1 when the
     * banner holds index 0). Otherwise the pending position plays, and with neither, nothing
     * plays.
     */
    protected void resumeVideo() {
        if (pendingRefresh && pendingPosition == -1) {
            if (adapter.getItemCount() > 0 && adapter.getItem(0).mContent instanceof String) {
                playInlineAt(1);
            } else {
                playInlineAt(0);
            }
            return;
        }
        if (pendingPosition == -1) {
            return;
        }
        playInlineAt(pendingPosition);
    }

    /**
     * Pausing is implemented as a full release.
     */
    protected void pauseVideo() {
        releaseVideo();
    }

    /**
     * Moves the shared player into the row at position and starts it. The call returns early for
     * the row already playing or a position past the end, and any exception, such as the cast
     * failing on the banner row, ends it with nothing started.
     */
    protected void playInlineAt(int position) {
        if (this.playingPosition == position)
            return;
        // Only one row plays at a time, so the previous one is released first; that release clears
        // playingPosition.
        if (this.playingPosition != -1)
            releaseVideo();
        if (position > adapter.getItemCount() - 1)
            return;
        try {
            Video video = (Video) adapter.getItem(position).mContent;
            videoView.setUrl(video.getUrl());
            View view = layoutManager.findViewByPosition(position);
            // If the row is not laid out, the URL is set but nothing starts and playingPosition
            // stays -1.
            if (view == null)
                return;
            QuickViewHolder helper = (QuickViewHolder) view.getTag(R.string.tag_adapter_helper);
            FrameLayout layout = helper.getView(R.id.v_sp);
            ListPrepareView listPrepareView = helper.getView(R.id.control_component);
            if (listPrepareView != null) {
                videoController.addControlComponent(listPrepareView, true);//添加 listPreparView
            }
            // A View can have only one parent, so the player is detached from its previous row
            // before being added here. Index 0 places it beneath the row's other children.
            VideoViewUtil.removeFromParent(videoView);
            if (layout != null)
                layout.addView(videoView, 0);
            videoView.start();
            // Recorded only after start succeeds, so an early return leaves the stored position as
            // it was.
            playingPosition = position;
        } catch (Exception e) {

        }
    }

    /**
     * Stops playback, leaves full screen if active, and forces portrait orientation back for any
     * activity left in another orientation, then marks no row as playing.
     */
    protected void releaseVideo() {
        videoView.release();
        //释放全屏模式
        if (videoView.isFullScreen()) {
            videoView.stopFullScreen();
        }
        //释放竖屏
        final Activity activity = getActivity();
        if (activity != null && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        playingPosition = -1;
    }

    /**
     * Replaces the list with a refreshed page, re-inserts the banner row if banners exist, starts
     * playback or defers it, honours a requested video id, caches the page, and sets both cursors.
     */
    private void showVideos(List<Video> videos) {
        hideLoadingState();
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(videos)) {
            List<TabItem.ItemContent> items = toItemContents(videos);
            if (banners != null) {
                TabItem.ItemContent<String> content = new TabItem.ItemContent<String>();
                content.mViewType = 2;
                content.mContent = "video";
                items.add(0, content);
            }
            adapter.replaceAll(items);
            // Only the channel selected in the parent auto-plays. The post waits until the new
            // rows are laid out, because playInlineAt needs the row's view.
            if (selectedChannelId == tabItem.getmFevideoChannel().getId()) {
                recyclerView.post(() -> playFirstItem());
            } else {
                // A hidden channel defers playback until resumeVideo runs for it.
                pendingRefresh = true;
            }
            //跳转视频列表ID，需要处理
            if (tabItem.getVideoId() != 0) {
                // A requested video id scrolls to the matching index and is then cleared, so later
                // refreshes return to the top. If no video matches, the list goes to the top and
                // the id stays set.
                int videoId = tabItem.getVideoId();
                boolean recommendVideo = false;
                for (int i = 0, size = videos.size(); i < size; i++) {
                    Video video = videos.get(i);
                    if (video.getId() == videoId) {
                        recommendVideo = true;
                        recyclerView.scrollToPosition(i);
                        tabItem.setVideoId(0);
                        break;
                    }
                }
                if (!recommendVideo)
                    recyclerView.scrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(0);
            }
            videoPresenter.cacheVideos(videos, channelId);
            // Cursors come from the ends of this page: the last video's pub_time feeds loadData,
            // and the first video's pub_time is the newest.
            oldestPubTime = videos.get(videos.size() - 1).getPub_time();
            newestPubTime = videos.get(0).getPub_time();
        } else {
            if (adapter.getItemCount() <= 0) {
                stateHelper.showEmpty();
            } else {
                // An empty refresh over existing rows keeps them and marks playback to restart
                // from the first video on the next resume.
                pendingRefresh = true;
            }
        }
    }

    private void beginRefresh() {
        refreshView.startRefresh();
    }

    /**
     * Asks the presenter for this channel's cached videos; onVideosReset is the callback that
     * replaces the list with such a batch.
     */
    private void loadCachedVideos() {
        videoPresenter.loadCachedVideos(channelId);
    }

    /**
     * Plays the first video row, skipping index 0 when it holds the banner's String. This assumes
     * the adapter is not empty.
     */
    private void playFirstItem() {
        if (adapter.getItem(0).mContent instanceof String) {
            playInlineAt(1);
        } else {
            playInlineAt(0);
        }
    }

    /**
     * Setup order matters: the player must exist before the list listeners can use it, channelId
     * must be set before the presenter and bus handlers read it, and the cached load starts before
     * the bus topics are registered.
     */
    @Override
    protected void initViews4() {
        super.initViews4();
        ((VideoFragment) getParentFragment()).addChannelChangeListener(this);
        initVideoPlayer();
        downloadPresenter = new FileDownloader(this);
        if (tabItem.getmFevideoChannel() != null) {
            // The same id is stored twice: as an int for this class and as a String in the parent
            // class's field, which loadData uses in tracking.
            channelId = tabItem.getmFevideoChannel().getId();
            super.channelId = tabItem.getmFevideoChannel().getId() + "";
        }
        pageState.pageSize = pageSize;
        // Integer.MAX_VALUE as the total means no item count ever reaches it, so paging continues
        // until an empty page is returned.
        pageState.totalCount = Integer.MAX_VALUE;
        videoPresenter = new VideoPresenter("pg_video", this);
        initRecyclerView();
        // Releases the player when its row scrolls out of the window. This is skipped in full
        // screen, where the player may still be shown even though its row is detached.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                ViewGroup viewGroup = view.findViewById(R.id.v_sp);
                if (viewGroup != null) {
                    View child = viewGroup.getChildAt(0);
                    if (child != null && child == videoView && !videoView.isFullScreen()) {
                        releaseVideo();
                    }
                }
            }
        });
        // Auto-play is decided only when scrolling settles, not on every scroll step.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playFullyVisible(recyclerView);
                }
            }

            // Scans the attached rows in layout order and plays the first one whose v_sp view is
            // fully visible. Rows without that view are skipped, and playInlineAt ignores the row
            // that is already playing.
            private void playFullyVisible(RecyclerView recyclerView) {
                if (recyclerView == null) {
                    return;
                }
                int childCount = recyclerView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    if (child == null)
                        continue;
                    QuickViewHolder helper = (QuickViewHolder) child.getTag(R.string.tag_adapter_helper);
                    Rect rect = new Rect();
                    View view = helper.getView(R.id.v_sp);
                    if (view == null)
                        continue;
                    view.getLocalVisibleRect(rect);
                    int height = view.getHeight();
                    // Same full-visibility test as in onActivityResult: the visible rect must
                    // start at 0 and end at the view's full height.
                    if (rect.top == 0 && rect.bottom == height) {
                        // 滚动停止时，哪个条目完整可见就直接播放它
                        playInlineAt(helper.getAdapterPosition());
                        break; // 找到了完整可见的，就不需要再继续找了
                    }
                }
            }
        });
        // Bus handlers touch the adapter and views, so each subscription observes on the main
        // thread.
        loadCachedVideos();
        loadMoreSubscription = RxBus.getInstance().register("load_more_video", Integer.class);
        loadMoreSubscription.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(integer -> loadData());
        tabSwitchSubscription = RxBus.getInstance().register("click_other_tab", String.class);
        tabSwitchSubscription.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Any tab switch clears the returned-from-player flag, so the next onResume may
                // resume playback again.
                returnedFromPlayer = false;
                // The event carries the tab name. Only the fragment whose channel is the selected
                // one resumes or pauses, while isVideoTabSelected is updated in every instance.
                if (s.equals("video")) {
                    isVideoTabSelected = true;
                    //视频tab重新选中时，当前频道恢复播放
                    if (selectedChannelId == tabItem.getmFevideoChannel().getId()) {
                        resumeVideo();
                    }
                } else {
                    isVideoTabSelected = false;
                    if (selectedChannelId == tabItem.getmFevideoChannel().getId()) {
                        pauseVideo();
                    }
                }
            }
        });

        // Praise changes from the detail screen for a video of this channel. The liked flag is
        // read from getIs_liked, unlike the other two topics, which read getIs_praise.
        detailPraiseSubscription = RxBus.getInstance().register("notice_videodetail_praise", Video.class);
        detailPraiseSubscription.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<Video>() {
            @Override
            public void call(Video mVideo) {
                if (mVideo.getChannel_id() == channelId) {
                    List<TabItem.ItemContent> mItemContents = adapter.getData();
                    for (int index = 0, size = mItemContents.size(); index < size; index++) {
                        // Index 0 is processed only when it holds a Video, which skips the banner
                        // row; the first row with a matching id is updated and redrawn.
                        if (index > 0 || (index == 0 && mItemContents.get(index).mContent instanceof Video)) {
                            Video video = (Video) mItemContents.get(index).mContent;
                            if (video.getId() == mVideo.getId()) {
                                video.setIs_praise(mVideo.getIs_liked());
                                video.setComment_count(mVideo.getComment_count());
                                video.setPraise_count(mVideo.getPraise_count());
                                adapter.notifyItemChanged(index);
                                break;
                            }
                        }
                    }
                }
            }
        });

        // Handles praise changes made in the full-screen player, in two steps: replacing the row
        // at the reported position for the channel the change came from, then matching by id for a
        // second channel.
        praiseSubscription = RxBus.getInstance().register("refrsh_praise", Video.class);
        praiseSubscription.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<Video>() {
            @Override
            public void call(Video mVideo) {
                if (mVideo.getCurrentChannelID() == channelId) {
                    // The reported position counts videos only, so it is shifted past the banner
                    // row. The shift is written into the event object itself.
                    if (adapter.getItemViewType(0) == 2)
                        mVideo.setPosition(mVideo.getPosition() + 1);
                    if (mVideo.getPosition() < adapter.getItemCount()) {
                        TabItem.ItemContent<Video> itemContent = adapter.getItem(mVideo.getPosition());
                        itemContent.mContent = mVideo;
                        adapter.set(mVideo.getPosition(), itemContent);
                    }
                }
                // The second target is the video's own channel when the change came from channel
                // 0, and channel 0 otherwise. Example: a change made in channel 5 evaluates to 0,
                // so the channel-0 fragment updates its matching row.
                if ((mVideo.getCurrentChannelID() == 0 ? mVideo.getChannel_id() : 0) == channelId) {
                    List<TabItem.ItemContent> mItemContents = adapter.getData();
                    for (int index = 0, size = mItemContents.size(); index < size; index++) {
                        if (index > 0 || (index == 0 && mItemContents.get(index).mContent instanceof Video)) {
                            Video video = (Video) mItemContents.get(index).mContent;
                            if (video.getId() == mVideo.getId()) {
                                video.setIs_praise(mVideo.getIs_praise());
                                video.setComment_count(mVideo.getComment_count());
                                video.setPraise_count(mVideo.getPraise_count());
                                adapter.notifyItemChanged(index);
                                break;
                            }
                        }
                    }
                }
            }
        });
        // Receives the updates posted by onPraiseResult; the target channel was chosen there and
        // stored in the video's NeedRefreshChannelID.
        channelPraiseSubscription = RxBus.getInstance().register("refrsh_praise_channel", Video.class);
        channelPraiseSubscription.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<Video>() {
            @Override
            public void call(Video mVideo) {
                if (mVideo.getNeedRefreshChannelID() == channelId) {
                    List<TabItem.ItemContent> mItemContents = adapter.getData();
                    for (int index = 0, size = mItemContents.size(); index < size; index++) {
                        if (index > 0 || (index == 0 && mItemContents.get(index).mContent instanceof Video)) {
                            Video video = (Video) mItemContents.get(index).mContent;
                            if (video.getId() == mVideo.getId()) {
                                video.setIs_praise(mVideo.getIs_praise());
                                video.setComment_count(mVideo.getComment_count());
                                video.setPraise_count(mVideo.getPraise_count());
                                adapter.notifyItemChanged(index);
                                break;
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Without a network connection the load is abandoned: a toast is shown, the spinner stops, the
     * retry state appears only over an empty list, and pending subscriptions are dropped.
     */
    @Override
    public void onPreLoad() {
        super.onPreLoad();
        if (!NetworkUtil.isConnected(getContext())) {
            ToastUtil.show(R.string.tip_nonet);
            refreshView.stopRefresh();
            if (adapter.getItemCount() <= 0)
                showRetryState();
            unsubscribeAll();
        }
    }

    /**
     * Opens the host activity's share dialog with web-page parameters for this video and registers
     * a handler for the item chosen. Only share type 5 is handled here; it posts the video file
     * itself to the app whose package the code checks for.
     */
    private void shareVideo(Video video) {
        // The share link combines the video id with the logged-in user's id and assumes a user
        // object is present.
        String shareUrl = "http://webapp.share.example/video/" + video.getId() + "/" + UserManager.getInstance().getUser().getUser_id();
        try {
            // UTF-8 is always supported by Java, so this encoding does not throw in practice and
            // the catch only logs.
            shareUrl += ("?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/videoDetail" + URLEncoder.encode("']", "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(video.getTitle());
        sp.setTitleUrl(shareUrl);
        sp.setText(video.getTitle());
        sp.setUrl(shareUrl);
        // Without a thumbnail, fixed default images are used for both the preview and the
        // forwarded image.
        if (TextUtils.isEmpty(video.getImg_thum_url())) {
            sp.setImageUrl("http://qn-cover.share.example/weixin_share.png-waterPrintVideo");
            sp.set("forward_image", "http://qn-cover.share.example/weixin_share.png");
        } else {
            sp.setImageUrl(video.getImg_thum_url() + "-waterPrintVideo");
            sp.set("forward_image", video.getImg_thum_url());
        }
        if (video.getBase_info() != null) {
            sp.set("forward_username", video.getBase_info().getName());
        }
        sp.set("obj_type", ShareConstants.OBJ_TYPE_VIDEO);
        sp.set("obj_id", video.getId() + "");
        sp.set("share_name", "videoid");
        sp.set("share_id", video.getId() + "");
        sp.set("pageName", "pg_video");
        ((NBaseActivity) activityRef.get()).setShareObjInfo("video", video.getId() + "");
        ((NBaseActivity) activityRef.get()).showShareDialog(sp, 6, 7);
        ((NBaseActivity) activityRef.get()).setItemClickListener(new NBaseActivity.OnItemSelectListener() {
            @Override
            public void onItemSelected(int shareType) {

                if (shareType == 5) {
                    // Sharing stops with a hint when the target app is not installed.
                    if (!DeviceInfoUtil.checkInstalled(getActivity(), "com.ss.android.ugc.aweme")) {
                        ToastUtil.show(R.string.install_douyin);
                        return;
                    }
                    // A previous download is looked up by the MD5 of the video URL; the same hash
                    // names the file that downloadFile saves below, so a second share reuses the
                    // file.
                    String downloadFilePath = FeDownloadManager.getInstance(activityRef.get()).getDownloadFilePathVideo(MD5Utils.getMD5String(video.getUrl()), "type_video");
                    if (!TextUtils.isEmpty(downloadFilePath)) {
                        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activityRef.get());
                        // The file is offered only through a FileProvider URI, and only when the
                        // SDK reports support for it; otherwise a long toast is shown.
                        if (douYinOpenApi.isShareSupportFileProvider()) {
                            com.bytedance.sdk.open.aweme.share.Share.Request request = new com.bytedance.sdk.open.aweme.share.Share.Request();
                            ArrayList<String> videodatas = new ArrayList<>();
                            File videoFile = new File(downloadFilePath);
                            // FileProvider.getUriForFile throws IllegalArgumentException when the
                            // file lies outside the provider's configured paths. Read permission
                            // is then granted to both receiving packages, since a content URI is
                            // unreadable to other apps without it.
                            Uri uri = FileProvider.getUriForFile(activityRef.get(), "com.dalterex.news.provider", videoFile);
                            //授权
                            activityRef.get().grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            activityRef.get().grantUriPermission("com.ss.android.ugc.aweme.lite", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            videodatas.add(uri.toString());
                            VideoObject video = new VideoObject();
                            video.mVideoPaths = videodatas;
                            MediaContent mediaContent = new MediaContent();
                            mediaContent.mMediaObject = video;
                            request.mMediaContent = mediaContent;
                            request.shareToPublish = true;
                            douYinOpenApi.share(request);
                        } else {
                            Toast.makeText(activityRef.get(), "版本不符合", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // The dialog and its cancel listener are built once; cancelling aborts the
                        // running download.
                        if (downloadDialog == null) {
                            downloadDialog = new DownloadVideoDialog(activityRef.get());
                            downloadDialog.setCancelListener(new DownloadVideoDialog.CancelListener() {
                                @Override
                                public void clickCancel() {
                                    downloadPresenter.cancel();
                                }
                            });
                        }
                        // Progress is reset only when the dialog opens. If it is already open,
                        // another download is still started.
                        if (!downloadDialog.isShowing()) {
                            downloadDialog.updatePregress(0);
                            downloadDialog.show();
                        }
                        // The result arrives in onLoadSuccess or onLoadFailure, and progress
                        // arrives in onLoading.
                        downloadPresenter.downloadFile(video.getUrl(), MD5Utils.getMD5String(video.getUrl()) + ".mp4");
                    }
                }
            }
        });
    }


    /**
     * Completes a share that had to download first. localData is treated as the saved file's path,
     * and the same FileProvider and permission steps as in shareVideo are repeated; a null or
     * empty path only closes the dialog.
     */
    @Override
    public void onLoadSuccess(BaseHttpData baseHttpData) {
        downloadDialog.dismiss();
        if (baseHttpData != null && !TextUtils.isEmpty((String) baseHttpData.localData)) {
            DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activityRef.get());
            if (douYinOpenApi.isShareSupportFileProvider()) {
                com.bytedance.sdk.open.aweme.share.Share.Request request = new com.bytedance.sdk.open.aweme.share.Share.Request();
                ArrayList<String> videodatas = new ArrayList<>();
                File videoFile = new File((String) baseHttpData.localData);
                Uri uri = FileProvider.getUriForFile(activityRef.get(), "com.dalterex.news.provider", videoFile);
                //授权
                activityRef.get().grantUriPermission("com.ss.android.ugc.aweme", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activityRef.get().grantUriPermission("com.ss.android.ugc.aweme.lite", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                videodatas.add(uri.toString());
                VideoObject video = new VideoObject();
                video.mVideoPaths = videodatas;
                MediaContent mediaContent = new MediaContent();
                mediaContent.mMediaObject = video;
                request.mMediaContent = mediaContent;
                request.shareToPublish = true;
                douYinOpenApi.share(request);
            } else {
                Toast.makeText(activityRef.get(), "版本不符合", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * On failure the dialog closes and the status message is treated as a file path; any file
     * found there is deleted so a partial download is not later taken for a finished one.
     */
    @Override
    public void onLoadFailure(FeStatus feStatus) {
        ToastUtil.showText("下载失败");
        downloadDialog.dismiss();
        if (feStatus != null && !TextUtils.isEmpty(feStatus.message)) {
            File file = new File(feStatus.message);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Forwards each progress value from the downloader directly to the dialog.
     */
    @Override
    public void onLoading(int i) {
        downloadDialog.updatePregress(i);
    }


    /**
     * After a load cycle ends, an empty list shows the retry state, and the refresh spinner is
     * stopped in every case.
     */
    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
        if (adapter.getItemCount() <= 0) {
            showRetryState();
        }
        refreshView.stopRefresh();
    }
}
