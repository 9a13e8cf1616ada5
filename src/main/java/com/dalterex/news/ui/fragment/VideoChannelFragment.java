/*
 * Shows one video channel as a RecyclerView list, with an optional banner row at position 0, and
 * auto-plays the first fully visible row in a single muted, looping player that moves from row to
 * row. A refresh resets the paging cursors and asks the presenter for the carousel;
 * onBannersLoaded inserts or removes the banner row and then requests the channel videos, which
 * arrive in onRefreshed (replace the list) or onMoreVideos (append). The player position fields
 * are shared by playAt, releasePlayer, the player state listener and resumePlayback. RxBus events,
 * registered in initViews4 and unregistered in onDestroy, sync praise state between screens and
 * pause or resume playback on tab switches. Sharing a video first downloads it through
 * FileDownloader, whose callbacks drive the progress dialog and the final share request.
 */
package com.dalterex.news.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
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
import com.dalterex.news.common.player.PlayerRenderFactories;
import com.dalterex.news.common.player.RoundedVideoView;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.player.VideoViewUtil;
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
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem.ItemContent;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItemFragment;
import com.dalterex.news.ui.fragment.tabitemhelper.VideoTabItemFragment;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.quickadpter.QuickViewHolder;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.upload.PlayerManager;
import app.upload.UserManager;

import app.presenter.FileDownloader;
import app.presenter.VideoPresenter;

import bus.RxBus;
import toast.ToastUtil;
import share.ShareConstants;
import util.ListUtil;
import util.NetworkUtil;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videoplayer.player.BaseVideoView;

import contract.VideoListView;

/**
 * 视频频道界面
 * 展示视频列表，滑动停止时自动播放完全可见的视频
 */
public class VideoChannelFragment extends TabItemFragment implements VideoListView, VideoTabItemFragment.VideoChannelListener {

    /**
     * 加载更多事件
     */
    private Observable<Integer> mLoadMoreEvent;
    /**
     * Stream of "refrsh_praise" bus events; each event carries the item's list position and is
     * written straight into that row.
     */
    private Observable<Video> mPraiseRefreshEvent;
    /**
     * Stream of "notice_videodetail_praise" bus events; the matching row is found by video id
     * within this fragment's channel.
     */
    private Observable<Video> mPraiseDetailEvent;
    /**
     * Stream of "refrsh_praise_channel" events, which this fragment also posts itself from
     * onPraiseResult.
     */
    private Observable<Video> mRefreshPraiseChannelIdEvent;
    /**
     * Created in initViews4 with this fragment as its callback, so download progress reaches
     * onLoading, onLoadSuccess and onLoadFailure.
     */
    private FileDownloader downloader;
    private Observable<String> mTabObservable;//切换TAB时暂停或恢复播放
    /**
     * Created on the first share download and reused afterwards; the download callbacks
     * dereference it, so it must exist before any download starts.
     */
    private DownloadVideoDialog downloadProgressDialog;
    /**
     * Raw banner list; when it is non-null, adapter position 0 holds the banner row (view type 2
     * with String content) and every video sits one position later.
     */
    private List mBannerNewses;
    /**
     * Set when loaded videos could not start playing because another channel was current, or when
     * a load returned nothing while rows were still shown; resumePlayback then starts the first
     * video if there is no remembered position.
     */
    private boolean mInterruptRefresh;
    /**
     * Set in onActivityResult so that the onResume which follows skips resumePlayback; any
     * tab-switch event clears it again.
     */
    private boolean mBackFromTikTokActivity;
    /**
     * Copied into pageState in initViews4.
     */
    private int pageSize = 20;
    /**
     * Paging cursor: the pub_time of the last video in the most recent load, passed to the
     * presenter by loadData; onRefresh resets it to 0.
     */
    private long mPreLoadTime = 0;
    /**
     * The pub_time of the first video in the last full load; it is not advanced by onMoreVideos
     * and is reset to 0 on refresh.
     */
    private long mLastPubTime = 0;
    /**
     * Stays -1 when tabItem has no channel; otherwise it keys the presenter calls, the cache and
     * analytics, and is matched against the channel ids carried by bus events.
     */
    private int mChannelId3 = -1;
    /**
     * String form of the channel id, used only by the tracking call in loadData.
     */
    private String mChannelId;
    /**
     * Only a "click_other_tab" event naming another tab makes this false; onResume resumes
     * playback only while it is true.
     */
    private boolean mVideoTabSelected = true;
    /**
     * One player instance for the whole list; playAt detaches it and adds it to the target row's
     * rl_layout container.
     */
    protected RoundedVideoView mVideoView;
    protected StandardVideoController mController;
    /**
     * Channel reported by the parent through onChannelSelected; auto-play and tab-driven pause or
     * resume happen only while it equals this fragment's channel.
     */
    private int mCurrentChannelId;
    /**
     * Adapter position to scroll to after TikTok2Activity returns, already shifted for the banner
     * row.
     */
    private int mScrollPosition = -1;
    /**
     * Adapter position whose row holds the playing player, or -1 when none does; playAt sets it
     * only after start().
     */
    protected int mCurPos = -1;
    /**
     * Starts at -1 because mCurPos is still -1 at field initialisation; the idle-state listener
     * copies mCurPos here so resumePlayback can restart the same row.
     */
    protected int mLastPos = mCurPos;
    private VideoPresenter mVideoListPresenter;


    /**
     * 将视频转换为列表项
     */
    private List<ItemContent> convertList(List<Video> list) {
        // The list is filled as a side effect inside map; with no schedulers, Observable.from
        // emits synchronously during subscribe(), so items is complete by the time it is returned.
        final List<ItemContent> items = new ArrayList<>();
        items.clear();
        add(Observable.from(list).map(new Func1<Video, ItemContent<Video>>() {
            @Override
            public ItemContent<Video> call(Video mContent) {
                ItemContent<Video> item = new ItemContent<>();
                item.mContent = mContent;
                // View type 1 selects item_video_channel in getItemType.
                item.mViewType = 1;
                items.add(item);
                return item;
            }
        }).subscribe());
        return items;
    }

    /**
     * 过滤第一个的Banner，取出视频
     */
    private List<Video> convertVideoListData(final List<ItemContent> videos) {
        // Precondition: videos is not empty, because get(0) on an empty list throws.
        List<ItemContent> realVideo = videos;
        // String content marks the banner row, and subList skips it, for example [banner, v1, v2]
        // becomes [v1, v2].
        if (videos.get(0).mContent instanceof String) {
            realVideo = videos.subList(1, videos.size());
        }
        final List<Video> myList = new ArrayList<>();
        myList.clear();
        add(Observable.from(realVideo).map(new Func1<ItemContent, Video>() {
            @Override
            public Video call(ItemContent content) {
                // Every remaining item must hold a Video, or this cast throws.
                final Video video = (Video) content.mContent;
                myList.add(video);
                return video;
            }
        }).subscribe());
        return myList;
    }

    private void loadThumbnail(ImageView iv_thumbnail, String url) {
        // A null or empty URL falls back to the default thumbnail resource, so reused rows never
        // keep an old image.
        if (!TextUtils.isEmpty(url)) {
            ImageLoadHelper.loadNoCut(getContext(), iv_thumbnail, url);
        } else {
            iv_thumbnail.setImageResource(R.mipmap.default_video_thumbnail);
        }
    }

    /**
     * banner交互
     */
    private void onBannerClicked(BannerNews banner) {
        Bundle bundle = new Bundle();
        // Maps obj_type 1 to news detail, 2 to a topic, 3 to the morning-news detail, 4 to an
        // in-place video and 5 to a web page; any other type opens nothing but is still tracked
        // below.
        switch (banner.getObj_type()) {
            case 1:
                //newsId
                bundle.putLong("newsId", banner.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(NewsDetailActivity.class, bundle);
                break;
            case 2:
                //topicId
                bundle.putLong("topicId", banner.getObj_id());
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            case 3:
                bundle.putLong("newsId", banner.getObj_id());
                bundle.putBoolean("isNews", true);
                activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
                break;
            case 4:
                //videoId
                openBannerVideo(banner);
                break;
            case 5:
                //webUrl
                bundle.putString("titleText", banner.getTitle());
                bundle.putString("webUrl", banner.getLive_url());
                bundle.putString("web_desc", banner.getContent());
                // The share image is passed only when present, so WebViewActivity receives no key
                // when there is none.
                if (!TextUtils.isEmpty(banner.getShare_img_url())) {
                    bundle.putString("webShare", banner.getShare_img_url());
                }
                activityRef.get().GOTO(WebViewActivity.class, bundle);
                break;
        }
        // isMorning is true only for obj_type 3; the channel name and id come from tabItem, so
        // tabItem must carry a channel here.
        trackEvent("pg_video", "click", "click_top_carousel", JsonUtil.getJsonStr(
                "channelName"
                , tabItem.getmFevideoChannel().getName()
                , "channelid", tabItem.getmFevideoChannel().getId()
                , "newsid", banner.getObj_id()
                , "news_skip", banner.getObj_type()
                , "isMorning", banner.getObj_type() == 3 ? true : false));
    }

    private void onVideosLoaded(List<Video> videos) {
        // Loading UI is cleared first, so the page leaves its loading state whether or not videos
        // arrived.
        hideLoadingState();
        refreshView.stopRefresh();
        if (!ListUtil.isEmpty(videos)) {
            List<ItemContent> items = convertList(videos);
            // Re-adds the banner row at position 0 so it stays in front of the videos after the
            // replace.
            if (mBannerNewses != null) {
                ItemContent item = new ItemContent<>();
                item.mContent = "video";
                item.mViewType = 2;
                items.add(0, item);
            }
            adapter.replaceAll(items);
            // Posting defers playback until the new rows are laid out; findViewByPosition in
            // playAt returns null for rows that are not yet laid out.
            if (mCurrentChannelId == tabItem.getmFevideoChannel().getId()) {
                recyclerView.post(() -> playFirstItem());
            } else {
                // Another channel is showing, so playback is deferred to resumePlayback.
                mInterruptRefresh = true;
            }
            // A non-zero videoId in tabItem asks to scroll to that video; it is reset to 0 once
            // found, so the request applies to one load only, and the loop index i is the video's
            // index in videos.
            if (tabItem.getVideoId() != 0) {
                int foundCount = videos.size();
                boolean found = false;
                for (int i = 0; i < foundCount; i++) {
                    if (videos.get(i).getId() == tabItem.getVideoId()) {
                        recyclerView.scrollToPosition(i);
                        found = true;
                        tabItem.setVideoId(0);
                        break;
                    }
                }
                if (!found) {
                    recyclerView.scrollToPosition(0);
                }
            } else {
                recyclerView.scrollToPosition(0);
            }
            // Caches the fresh list under this channel so loadInitialData can show it next time.
            mVideoListPresenter.cacheVideos(videos, mChannelId3);
            // The cursors come from the two ends of the list: for pub_time values 300, 200, 100 in
            // that order, mPreLoadTime becomes 100 and mLastPubTime becomes 300.
            mPreLoadTime = videos.get(videos.size() - 1).getPub_time();
            mLastPubTime = videos.get(0).getPub_time();
        } else if (adapter.getItemCount() <= 0) {
            stateHelper.showEmpty();
        } else {
            mInterruptRefresh = true;
        }
    }

    private void startRefresh() {
        refreshView.startRefresh();
    }

    private void loadInitialData() {
        mVideoListPresenter.loadCachedVideos(mChannelId3);
    }

    private void playFirstItem() {
        // Precondition: the adapter has at least one item; a banner row at 0 moves the first video
        // to position 1.
        ItemContent version = adapter.getItem(0);
        if (version.mContent instanceof String) {
            playAt(1);
        } else {
            playAt(0);
        }
    }

    private void releasePlayer() {
        // The state listener in initPlayer copies mCurPos into mLastPos and detaches the view when
        // the player reaches STATE_IDLE; clearing mCurPos afterwards lets the next playAt treat no
        // row as playing.
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        Activity activity = getActivity();
        // Puts the activity back into portrait if full-screen playback left it in another
        // orientation.
        if (activity != null && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    private void shareVideo(final Video video) {
        // The share link combines the video id with the current user's id, so a logged-in user is
        // assumed here.
        String shareWebUrl = "http://webapp.videonews.example/video/" + video.getId() + "/"+ UserManager.getInstance().getUser().getUser_id();
        try {
            // Only the two bracket-and-quote fragments are URL-encoded; the path between them is
            // appended as is. UTF-8 is a charset every Java platform must support, so the catch is
            // not expected to run.
            shareWebUrl = shareWebUrl + "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/videoDetail" + URLEncoder.encode("']", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        sp.setTitle(video.getTitle());
        sp.setTitleUrl(shareWebUrl);
        sp.setText(video.getTitle());
        sp.setUrl(shareWebUrl);
        // Without a thumbnail a fixed default image is shared; otherwise the share image is the
        // thumbnail URL with a suffix and the forward image is the bare thumbnail URL.
        if (TextUtils.isEmpty(video.getImg_thum_url())) {
            sp.setImageUrl("http://qn-cover.videonews.example/weixin_share.png-waterPrintVideo");
            sp.set("forward_image", "http://qn-cover.videonews.example/weixin_share.png");
        } else {
            sp.setImageUrl(video.getImg_thum_url() + "-waterPrintVideo");
            sp.set("forward_image", video.getImg_thum_url());
        }
        // forward_username is set only when base_info is present.
        if (null != video.getBase_info()) {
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
            public void onItemSelected(int itemIndex) {
                if (itemIndex == 5) {
                    // The share needs the target app installed; without it a toast is shown and
                    // nothing is downloaded.
                    if (!DeviceInfoUtil.checkInstalled(getActivity(), "com.ss.android.ugc.aweme")) {
                        ToastUtil.show(R.string.douyin_not_installed);
                        return;
                    }
                    // Downloaded files are keyed by the MD5 of the video URL, so an empty path
                    // means this video has not been downloaded yet.
                    String filePath = FeDownloadManager.getInstance(activityRef.get()).getDownloadFilePathVideo(MD5Utils.getMD5String(video.getUrl()), "type_video");
                    if (TextUtils.isEmpty(filePath)) {
                        // The dialog is built once; its cancel button aborts the shared
                        // downloader.
                        if (downloadProgressDialog == null) {
                            downloadProgressDialog = new DownloadVideoDialog(activityRef.get());
                            downloadProgressDialog.setCancelListener(new DownloadVideoDialog.CancelListener() {
                                @Override
                                public void clickCancel() {
                                    downloader.cancel();
                                }
                            });
                        }
                        // Progress is reset to 0 only when the dialog is not already showing, so a
                        // download already in progress keeps its bar.
                        if (!downloadProgressDialog.isShowing()) {
                            downloadProgressDialog.updatePregress(0);
                            downloadProgressDialog.show();
                        }
                        // The share continues in onLoadSuccess once the file named MD5 plus ".mp4"
                        // is downloaded.
                        downloader.downloadFile(video.getUrl(), MD5Utils.getMD5String(video.getUrl()) + ".mp4");
                        return;
                    }
                    DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activityRef.get());
                    // The share needs FileProvider support from the API and Android N or later;
                    // content URIs are used instead of file paths.
                    if (douYinOpenApi.isShareSupportFileProvider() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Share.Request request = new Share.Request();
                        ArrayList<String> videoList = new ArrayList<>();
                        File videoFile = new File(filePath);
                        // The authority string must match a FileProvider declared by the app, or
                        // getUriForFile throws.
                        Uri videoURI = FileProvider.getUriForFile(activityRef.get(), "com.dalterex.news.provider", videoFile);
                        final String APP_PACKAGE_NAME_DY = "com.ss.android.ugc.aweme";
                        // Read permission is granted to both receiving package names so whichever
                        // one handles the share can open the content URI.
                        activityRef.get().grantUriPermission(APP_PACKAGE_NAME_DY, videoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        activityRef.get().grantUriPermission("com.ss.android.ugc.aweme.lite", videoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        String shareUri = videoURI.toString();
                        videoList.add(shareUri);
                        VideoObject videoObject = new VideoObject();
                        videoObject.mVideoPaths = videoList;
                        MediaContent mediaContent = new MediaContent();
                        mediaContent.mMediaObject = videoObject;
                        request.mMediaContent = mediaContent;
                        request.shareToPublish = true;
                        douYinOpenApi.share(request);
                    } else {
                        Toast.makeText(activityRef.get(), "版本不符合", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    @Override
    protected void convertItem(QuickViewHolder holder, ItemContent item) {
        Object content = item.mContent;
        // Video content binds a video row; anything else is the banner row, which reads
        // mBannerNewses, so that list must be non-null whenever a banner row is bound.
        if (content instanceof Video) {
            final Video item_video = (Video) content;
            ImageView iv_video_image = holder.getView(R.id.videoChannelListItem_root).findViewById(R.id.imgItemVideo);
            TextView tv_duration = holder.getView(R.id.videoChannelListItem_root).findViewById(R.id.tvDuration);
            loadThumbnail(iv_video_image, item_video.getImg_thum_url());
            holder.getTextView(R.id.tvItemVideoTitle).setText(item_video.getTitle());
            // A zero count shows blank text rather than 0; the comment count below follows the
            // same rule.
            holder.getTextView(R.id.tvItemVideoPraiseCount).setText(item_video.getPraise_count() == 0 ? "" : "" + item_video.getPraise_count());
            holder.getTextView(R.id.tvItemVideoCommentCount).setText(item_video.getComment_count() == 0 ? "" : "" + item_video.getComment_count());
            if (item_video.getDuration() != 0) {
                tv_duration.setText(DateUtil.formatLongToTimeStr(item_video.getDuration()));
            } else {
                tv_duration.setText("");
            }
            holder.getTextView(R.id.videoChannelListItem_originTv).setText(item_video.getOrigin());
            holder.getImageView(R.id.bottomExclusive).setVisibility(item_video.getExclusive() == 1 ? View.VISIBLE : View.GONE);
            DYLikeView ibPraise = holder.getView(R.id.ibPraise);
            ibPraise.setLiked(item_video.getIs_praise() == 1);
            // Logged-out users go to LoginActivity with the video and channel ids. Otherwise the
            // tap toggles: a praised video sends action 0, an unpraised one sends 1, and that
            // action comes back as pos in onPraiseResult.
            holder.getView(R.id.llytCenter).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!UserManager.getInstance().isLogin()) {
                        final Intent loginIntent = new Intent(NewsApplication.getAppContext(), LoginActivity.class);
                        loginIntent.putExtra("videoId", item_video.getId());
                        loginIntent.putExtra("videochannelid", mChannelId3);
                        startActivity(loginIntent);
                        return;
                    }
                    if (item_video.getIs_praise() == 1) {
                        mVideoListPresenter.praiseVideoItem(ShareConstants.OBJ_TYPE_VIDEO, item_video.getId(), item, 0, holder.getAdapterPosition());
                        trackEvent("pg_video", "click", "click_video_praise", JsonUtil.getJsonStr("videoid"
                                , item_video.getId(), "isPraise", false));
                    } else {
                        mVideoListPresenter.praiseVideoItem(ShareConstants.OBJ_TYPE_VIDEO, item_video.getId(), item, 1, holder.getAdapterPosition());
                        trackEvent("pg_video", "click", "click_video_praise", JsonUtil.getJsonStr("videoid"
                                , item_video.getId(), "isPraise", true));
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    trackEvent("pg_video", "click", "click_video_play", JsonUtil.getJsonStr("videoid", item_video.getId(), "url", item_video.getUrl()));
                    // openTikTok receives the Integer stored as the row's convert-view tag; this
                    // handler and the player_top one below both open the player page.
                    openTikTok((Integer) holder.getConvertView().getTag());
                }
            });
            holder.getView(R.id.player_top).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackEvent("pg_video", "click", "click_video_play", JsonUtil.getJsonStr("videoid", item_video.getId(), "url", item_video.getUrl()));
                    openTikTok((Integer) holder.getConvertView().getTag());
                }
            });

            holder.getImageView(R.id.ivShare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item_video == null) {
                        return;
                    }
                    trackEvent("pg_video", "click", "click_video_share", JsonUtil.getJsonStr("videoid", item_video.getId()));
                    shareVideo(item_video);
                }
            });
        } else {
            final XBanner banner;
            // One banner uses banner2 with auto-carousel off and layout_type_24; two or more use
            // banner with auto-carousel on and layout_type_23.
            if (mBannerNewses.size() == 1) {
                //一个数据的时候，关闭轮播
                banner = holder.getView(R.id.banner2);
                holder.setVisible(R.id.banner, false);
                holder.setVisible(R.id.banner2, true);
            } else {
                //大于1个数据的时候，打开自动轮播
                banner = holder.getView(R.id.banner);
                holder.setVisible(R.id.banner2, false);
                holder.setVisible(R.id.banner, true);
            }
            LinearLayout.LayoutParams imgBannerLp = (LinearLayout.LayoutParams) banner.getLayoutParams();
            // The value is a height for a 16:9 banner: with a 1080 px screen and 24 dp at density
            // 3 (72 px), (1080 - 72) * 9 / 16 = 567 px.
            int width = (getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24)) * 9 / 16;
            imgBannerLp.height = width;
            banner.setLayoutParams(imgBannerLp);
            banner.setAutoPlayAble(mBannerNewses.size() > 1);
            banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    // The carousel position indexes mBannerNewses directly.
                    onBannerClicked((BannerNews) mBannerNewses.get(position));
                }
            });
            banner.loadImage(new BannerAdapter(getActivity()));
            if (mBannerNewses.size() == 1) {
                banner.setBannerData(R.layout.layout_type_24, mBannerNewses);
            } else {
                banner.setBannerData(R.layout.layout_type_23, mBannerNewses);
            }
        }
    }

    @Override
    public void retry() {
        // A retry runs a full refresh with refresh false, so only the retry event is tracked and
        // not the new-data event.
        super.retry();
        trackEvent("pg_video", "click", "click_empty_retry", JsonUtil.getJsonStr("channelid", mChannelId3));
        onRefresh(false);
    }

    @Override
    public void onPraiseError(boolean isCancel, int pos, int position, String msg) {

    }

    @Override
    protected int getItemType(int viewType) {
        // View type 1 is a video row; every other type, in practice 2, gets the banner layout.
        if (viewType == 1) {
            return R.layout.item_video_channel;
        } else {
            return R.layout.item_video_channel_banner;
        }
    }

    /**
     * 打开竖屏视频页，从指定位置开始播放
     *
     * @param position 列表中的位置
     */
    void openTikTok(int position) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("video_channel_id", mChannelId3 + "");
        MobclickAgent.onEvent(getActivity(), "video_channel_play", map);
        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
        // The list goes to the player page through UserManager as JSON rather than inside the
        // intent; it excludes the banner row.
        final List<Video> videos = convertVideoListData(adapter.getData());
        String json = JSON.toJSONString(videos);
        UserManager.getInstance().setVideoListJson(json);
        intent.putExtra("video_channel_id", mChannelId3);
        //有Banner时位置减一
        position = adapter.getItem(0).mContent instanceof String ? position - 1 : position;
        intent.putExtra("position", position);
        // Request code 198 is matched in onActivityResult to scroll back to the video the user
        // ended on.
        startActivityForResult(intent, 198);
        //释放正在播放的播放器
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().stop();
        }
    }

    @Override
    public void loadData() {
        Map map = new HashMap<>();
        map.put("channel", mChannelId3);
        map.put("refrshType", 1);
        MobclickAgent.onEventValue(getContext(), "video_channel_refrsh", map, 1);
        trackEvent("pg_video", "requestOldData", "oldData_video", JsonUtil.getJsonStr("channelid", mChannelId));
        mVideoListPresenter.loadMoreChannelVideos(mChannelId3, mLastPubTime, mPreLoadTime);
    }

    protected void initPlayer() {
        mVideoView = new RoundedVideoView(getActivity());
        mVideoView.setRenderViewFactory(PlayerRenderFactories.create());
        // Previews are muted, loop forever and do not take audio focus, so other audio keeps
        // playing.
        mVideoView.setEnableAudioFocus(false);
        mVideoView.setMute(true);
        mVideoView.setLooping(true);
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                //播放器释放后，重置状态
                if (playState == BaseVideoView.STATE_IDLE) {
                    VideoViewUtil.removeFromParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });

        // The error, completion and mute components are shared by every row; each row's
        // ListPrepareView is added in playAt.
        mController = new StandardVideoController(getActivity());
        ErrorView errorView = new ErrorView(getActivity());
        mController.addControlComponent(errorView);
        CompleteView completeView = new CompleteView(getActivity());
        mController.addControlComponent(completeView);
        MuteView muteView = new MuteView(getActivity());
        mController.addControlComponent(muteView);
        mVideoView.setVideoController(mController);
    }

    @Override
    public void onRefresh(boolean refresh) {
        // The refresh proceeds only when canRefresh() returns false.
        if (canRefresh()) {
            return;
        }
        // Zero cursors make the next channel load start from the newest videos.
        mLastPubTime = 0;
        mPreLoadTime = 0;
        if (refresh) {
            trackEvent("pg_video", "requestNewData", "newData_video", JsonUtil.getJsonStr("channelid", mChannelId3));
        }
        Map map = new HashMap<>();
        map.put("channel", mChannelId3);
        map.put("refreshType", 0);
        MobclickAgent.onEventValue(getContext(), "video_channel_refrsh", map, 1);
        // Only the carousel is requested here; onBannersLoaded then requests the channel videos,
        // so banners and videos load in that order.
        mVideoListPresenter.loadCarousel(mChannelId3);
    }

    protected void pausePlayer() {
        // The player is fully released rather than paused; resumePlayback restarts from mLastPos.
        releasePlayer();
    }

    /**
     * 打开Banner中的视频
     */
    void openBannerVideo(BannerNews banner) {
        // Builds a one-off Video from the banner's fields; channel id -1 and position 0 tell the
        // player page that this does not come from a channel list.
        Video video = new Video();
        video.setId((int) banner.getObj_id());
        video.setUrl(banner.getUrl());
        video.setWidth(banner.getWidth());
        video.setHeight(banner.getHeight());
        video.setTitle(banner.getTitle());
        video.setOrigin(banner.getOrigin());
        video.setImg_thum_url(banner.getThumbnail());


        Intent intent = new Intent(getActivity(), TikTok2Activity.class);
        intent.putExtra("video", video);
        intent.putExtra("from", "头条_推荐轮播");
        intent.putExtra("video_channel_id", -1);
        intent.putExtra("position", 0);
        // Started without a result, so returning from it does not trigger the scroll-back in
        // onActivityResult.
        startActivity(intent);
        //释放正在播放的播放器
        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().stop();
        }
    }

    protected void resumePlayback() {
        // Three cases: a deferred load with no remembered row plays the first video (position 1
        // behind a banner); a remembered row plays again; otherwise nothing happens.
        if (mInterruptRefresh && mLastPos == -1) {
            if (adapter.getItemCount() > 0) {
                ItemContent version = adapter.getItem(0);
                if (version.mContent instanceof String) {
                    playAt(1);
                } else {
                    playAt(0);
                }
            } else {
                // With an empty adapter this call returns early in playAt, since 0 is greater than
                // itemCount - 1 = -1.
                playAt(0);
            }
        } else if (mLastPos != -1) {
            playAt(mLastPos);
        }
    }

    @Override
    public void onRefreshed(List<Video> videos) {
        onVideosLoaded(videos);
    }

    protected void playAt(final int position) {
        // Returns at once for the row already playing, so repeated idle scroll checks do not
        // restart it.
        if (mCurPos == position) return;
        if (mCurPos != -1) {
            releasePlayer();
        }
        // Positions past the end are ignored, after any current playback was released.
        if (position > adapter.getItemCount() - 1) return;
        try {
            // A banner row's String content fails this cast; the exception is caught and ignored,
            // so nothing plays for that position.
            Video video = (Video) adapter.getItem(position).mContent;
            mVideoView.setUrl(video.getUrl());
            View itemView = layoutManager.findViewByPosition(position);
            // The URL is already set when the row is not laid out; the player then returns
            // unstarted and mCurPos stays unchanged.
            if (itemView == null) return;
            QuickViewHolder holder = (QuickViewHolder) itemView.getTag(R.string.tag_quick_view_holder);
            ViewGroup container = (FrameLayout) holder.getView(R.id.rl_layout);
            ListPrepareView prepareView = holder.getView(R.id.videoChannelListItem_root);
            if (prepareView != null) {
                // Registers the row's ListPrepareView with the shared controller.
                mController.addControlComponent(prepareView, true);
            }
            VideoViewUtil.removeFromParent(mVideoView);
            if (container != null) {
                // Index 0 puts the player beneath the container's other children.
                container.addView(mVideoView, 0);
            }
            mVideoView.start();
            mCurPos = position;
        } catch (Exception e) {
        }
    }

    @Override
    public void onOtherLoaded(boolean isCache, VideoOther mNewsOthers, String channelName) {

        // 不作处理
    }

    @Override
    public void onVideosReset(List<Video> videos) {
        // The cached list replaces the rows only when non-empty; a refresh then starts either way.
        if (!ListUtil.isEmpty(videos)) {
            adapter.clear();
            List<ItemContent> items = convertList(videos);
            adapter.replaceAll(items);
        }
        startRefresh();

    }

    @Override
    public void onActionError(int pos, boolean isCancel, int index, String msg) {

    }

    @Override
    public void onLoadError(String error) {
        // The retry state appears only when there are no rows, so a failed refresh keeps cached
        // content on screen.
        if (adapter.getItemCount() <= 0) showRetryState();
        refreshView.stopRefresh();
    }

    @Override
    public void onBannersLoaded(boolean success, List<BannerNews> bannerNews) {
        // Channel videos are requested before the success check, so a failed carousel load still
        // loads videos.
        mVideoListPresenter.loadChannelVideos(mChannelId3, mLastPubTime, mPreLoadTime);
        if (!success) return;
        if (!ListUtil.isEmpty(bannerNews)) {
            mBannerNewses = bannerNews;
            ItemContent item = new ItemContent<>();
            item.mContent = "video";
            item.mViewType = 2;
            // Replaces an existing banner row instead of stacking a second one at position 0.
            if (adapter.getItemViewType(0) == 2) {
                adapter.remove(0);
            }
            adapter.addEleToFirst(item);
        } else {
            // An empty banner list removes the banner row only if one was shown before, then
            // clears the list so no later row is bound as a banner.
            if (mBannerNewses != null) {
                adapter.remove(0);
                mBannerNewses = null;
            }
        }
    }

    @Override
    public void onVideoPraised(int action, int pos, Video video, boolean originalData, PraiseObject praiseObject, String error) {

    }

    @Override
    public void onPraiseResult(int pos, int position, final ItemContent<Video> item, boolean originalData, PraiseObject praiseObject, String msg) {
        // originalData true is the success path; the false branch only reports failures.
        if (originalData) {
            if (null != praiseObject && !TextUtils.isEmpty(praiseObject.getPer_integration())) {
                // The points toast appears only when the result carries a non-empty
                // per_integration.
                ScoreToast.show(praiseObject.getTask_title() + " " + praiseObject.getPer_integration() + "财币");

            }

            Video video = item.mContent;
            // pos is the 0 or 1 action sent from convertItem, which becomes the new is_praise.
            video.setIs_praise(pos);
            video.setPraise_count(praiseObject.getPraise_count());
            video.setComment_count(praiseObject.getComment_count());
            // The adapter position comes from the click; the view lookup can still miss if the
            // list changed since the click.
            View itemView = layoutManager.findViewByPosition(position);
            // A row scrolled away gives a null view here; only its data is updated then.
            if (itemView != null) {
                QuickViewHolder holder = (QuickViewHolder) itemView.getTag(R.string.tag_quick_view_holder);
                holder.getTextView(R.id.tvItemVideoPraiseCount).setText(video.getPraise_count() == 0 ? "" : "" + video.getPraise_count());
                DYLikeView ibPraise = holder.getView(R.id.ibPraise);
                ibPraise.setLiked(video.getIs_praise() == 1);
                ibPraise.playAnimation();
            }
            // Channel 0 tags the event with the video's own channel, and any other channel tags it
            // with 0, so the other list showing the same video updates through the
            // "refrsh_praise_channel" handler.
            if (mChannelId3 == 0) {
                video.setNeedRefreshChannelID(video.getChannel_id());
            } else {
                video.setNeedRefreshChannelID(0);
            }
            RxBus.getInstance().post("refrsh_praise_channel", video);
        } else {
            // The failure toast appears only for a failed praise (action 1), not for a failed
            // cancel.
            if (pos == 1) {
                ToastUtil.showText(getResources().getString(R.string.praise_failed));
            }
        }
    }

    @Override
    public void onMoreVideos(List<Video> videos) {
        refreshView.stopRefresh();
        // The footer is reset to Normal first and switched to TheEnd when the page is empty.
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);
        if (!ListUtil.isEmpty(videos)) {
            // Only the older cursor advances on paging; mLastPubTime keeps the value from the last
            // full load.
            mPreLoadTime = videos.get(videos.size() - 1).getPub_time();
            hideLoadingState();
            List<ItemContent> items = convertList(videos);
            adapter.addAll(items, true);
        } else {
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
            if (adapter.getItemCount() <= 0) {
                stateHelper.showEmpty();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void initViews4() {
        super.initViews4();
        ((VideoTabFragment) getParentFragment()).addChannelChangeListener(this);
        initPlayer();
        downloader = new FileDownloader(this);
        // Without a channel, mChannelId3 stays -1 and mChannelId stays null.
        if (tabItem.getmFevideoChannel() != null) {
            mChannelId3 = tabItem.getmFevideoChannel().getId();
            mChannelId = tabItem.getmFevideoChannel().getId() + "";
        }

        pageState.pageSize = pageSize;
        // A total of Integer.MAX_VALUE keeps paging open; an empty page instead marks the end in
        // onMoreVideos.
        pageState.totalCount = Integer.MAX_VALUE;
        mVideoListPresenter = new VideoPresenter("pg_video", this);
        initRecyclerView();
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The player is always added at child index 0 of rl_layout, so checking that child
                // tells whether the detached row holds it.
                ViewGroup viewGroup = (FrameLayout) view.findViewById(R.id.rl_layout);
                if (viewGroup != null) {
                    View v = viewGroup.getChildAt(0);
                    if (v != null) {
                        // Playback stops when its row scrolls off screen, except in full screen,
                        // where the view is not in the row.
                        if (v == mVideoView && !mVideoView.isFullScreen()) {
                            releasePlayer();
                        }
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Plays the first child, in layout order, whose rl_layout is fully visible; rows where
            // getView yields null are skipped.
            private void checkVisibleItem(RecyclerView recyclerView) {
                if (recyclerView == null) return;
                int count = recyclerView.getChildCount();
                for (int i = 0; i < count; i++) {
                    View itemView = recyclerView.getChildAt(i);
                    if (itemView == null) continue;
                    QuickViewHolder holder = (QuickViewHolder) itemView.getTag(R.string.tag_quick_view_holder);
                    Rect rect = new Rect();
                    View bottomWidget = holder.getView(R.id.rl_layout);
                    if (bottomWidget != null) {
                        bottomWidget.getLocalVisibleRect(rect);
                        int playerHeight = bottomWidget.getHeight();
                        // Full visibility means the local visible rect spans the whole height: a
                        // 200 px container clipped by 50 px at the top gives top 50, so it is
                        // skipped.
                        if (rect.top == 0 && rect.bottom == playerHeight) {
                            playAt(holder.getAdapterPosition());
                            return;
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check runs only when scrolling stops, not on every scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleItem(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Runs after the presenter is created; the cached videos arrive through onVideosReset.
        loadInitialData();

        mLoadMoreEvent = RxBus.getInstance().register("load_more_video", Integer.class);
        mLoadMoreEvent.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        loadData();
                    }
                });
        mTabObservable = RxBus.getInstance().register("click_other_tab", String.class);
        mTabObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // Any tab switch clears the return-from-player flag, so later onResume
                        // calls resume playback again.
                        mBackFromTikTokActivity = false;
                        if (s.equals("video")) {
                            mVideoTabSelected = true;
                            if (mCurrentChannelId == tabItem.getmFevideoChannel().getId()) {
                                resumePlayback();
                            }
                        } else {
                            mVideoTabSelected = false;
                            if (mCurrentChannelId == tabItem.getmFevideoChannel().getId()) {
                                pausePlayer();
                            }
                        }
                    }
                });

        mPraiseDetailEvent = RxBus.getInstance().register("notice_videodetail_praise", Video.class);
        mPraiseDetailEvent.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Video>() {
                    @Override
                    public void call(Video videoitem) {
                        if (videoitem.getChannel_id() == mChannelId3) {
                            List<ItemContent> data = adapter.getData();
                            int count = data.size();
                            for (int i = 0; i < count; i++) {
                                // Skips index 0 only when it is the banner row; every other item
                                // is assumed to hold a Video.
                                if (i > 0 || (i == 0 && data.get(i).mContent instanceof Video)) {
                                    Video video = (Video) data.get(i).mContent;
                                    if (video.getId() == videoitem.getId()) {
                                        // This event carries the praised state as is_liked, while
                                        // the other two handlers read is_praise.
                                        video.setIs_praise(videoitem.getIs_liked());
                                        video.setComment_count(videoitem.getComment_count());
                                        video.setPraise_count(videoitem.getPraise_count());
                                        adapter.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
        mPraiseRefreshEvent = RxBus.getInstance().register("refrsh_praise", Video.class);
        mPraiseRefreshEvent.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Video>() {
                    @Override
                    public void call(Video videoitem) {
                        if (videoitem.getCurrentChannelID() == mChannelId3) {
                            // The event's position counts videos only, so a banner row shifts it
                            // by one; note that this changes the event object itself.
                            if (adapter.getItemViewType(0) == 2) {
                                videoitem.setPosition(videoitem.getPosition() + 1);
                            }
                            if (videoitem.getPosition() < adapter.getItemCount()) {
                                ItemContent object = adapter.getItem(videoitem.getPosition());
                                object.mContent = videoitem;
                                adapter.set(videoitem.getPosition(), object);
                            }
                        }

                        // A second match by id: when the event came from channel 0 it targets the
                        // video's own channel, otherwise the channel-0 list. For example, from
                        // channel 0 for a video of channel 7, the fragment for channel 7 updates.
                        int refreshDateId = videoitem.getCurrentChannelID() == 0 ? videoitem.getChannel_id() : 0;
                        if (refreshDateId == mChannelId3) {
                            List<ItemContent> data = adapter.getData();
                            int count = data.size();
                            for (int j = 0; j < count; j++) {
                                if (j > 0 || (j == 0 && data.get(j).mContent instanceof Video)) {
                                    Video video = (Video) data.get(j).mContent;
                                    if (video.getId() == videoitem.getId()) {
                                        video.setIs_praise(videoitem.getIs_praise());
                                        video.setComment_count(videoitem.getComment_count());
                                        video.setPraise_count(videoitem.getPraise_count());
                                        adapter.notifyItemChanged(j);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });


        mRefreshPraiseChannelIdEvent = RxBus.getInstance().register("refrsh_praise_channel", Video.class);
        mRefreshPraiseChannelIdEvent.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Video>() {
                    @Override
                    public void call(Video videoitem) {
                        // Matches the NeedRefreshChannelID set in onPraiseResult, so only the
                        // other list showing the video updates.
                        if (videoitem.getNeedRefreshChannelID() == mChannelId3) {
                            List<ItemContent> data = adapter.getData();
                            int count = data.size();
                            for (int j = 0; j < count; j++) {
                                if (j > 0 || (j == 0 && data.get(j).mContent instanceof Video)) {
                                    Video video = (Video) data.get(j).mContent;
                                    if (video.getId() == videoitem.getId()) {
                                        video.setIs_praise(videoitem.getIs_praise());
                                        video.setComment_count(videoitem.getComment_count());
                                        video.setPraise_count(videoitem.getPraise_count());
                                        adapter.notifyItemChanged(j);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 198 is the request code used by openTikTok; the flag set here makes the following
        // onResume skip resumePlayback.
        if (requestCode == 198) {
            mBackFromTikTokActivity = true;
            if (data != null) {
                int pos = data.getIntExtra("position", 0);
                int channelId = data.getIntExtra("channelId", 0);
                // The player page returns a video index, so a banner row adds one to get the
                // adapter position.
                pos = (adapter.getItem(0).mContent instanceof String ? pos + 1 : pos);
                if (channelId == mChannelId3 && adapter.getItemCount() - 1 >= pos) {
                    mScrollPosition = pos;
                    View itemView = layoutManager.findViewByPosition(pos);
                    // An unlaid-out row is scrolled to; when the scroll stops, the idle scroll
                    // check plays it.
                    if (itemView == null) {
                        recyclerView.smoothScrollToPosition(mScrollPosition);
                    } else {
                        QuickViewHolder holder = (QuickViewHolder) itemView.getTag(R.string.tag_quick_view_holder);
                        Rect rect = new Rect();
                        View bottomWidget = holder.getView(R.id.rl_layout);
                        bottomWidget.getLocalVisibleRect(rect);
                        int playerHeight = bottomWidget.getHeight();
                        // A fully visible row plays at once; a partly visible one is scrolled into
                        // view first.
                        if (rect.top == 0 && rect.bottom == playerHeight) {
                            playAt(pos);
                        } else {
                            recyclerView.smoothScrollToPosition(mScrollPosition);
                        }
                    }
                }

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((VideoTabFragment) getParentFragment()).removeChannelChangeListener(this);
        // Unregisters every bus stream registered in initViews4, by the same keys.
        RxBus.getInstance().unregister("click_other_tab", mTabObservable);
        RxBus.getInstance().unregister("load_more_video", mLoadMoreEvent);
        RxBus.getInstance().unregister("refrsh_praise", mPraiseRefreshEvent);
        RxBus.getInstance().unregister("notice_videodetail_praise", mPraiseDetailEvent);
        RxBus.getInstance().unregister("refrsh_praise_channel", mRefreshPraiseChannelIdEvent);
    }

    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
        // Shows the retry state only when the list is empty.
        if (adapter.getItemCount() <= 0) showRetryState();
        refreshView.stopRefresh();
    }


    @Override
    public void onLoadFailure(FeStatus feStatus) {
        ToastUtil.showText("下载失败");
        // The dialog exists because shareVideo creates it before starting any download.
        downloadProgressDialog.dismiss();
        // The status message is treated as a file path; a leftover file at that path is deleted.
        if (feStatus != null && !TextUtils.isEmpty(feStatus.message)) {
            File file = new File(feStatus.message);
            if (file.exists()) {
                file.delete();
            }
        }

    }

    @Override
    public void onLoadSuccess(BaseHttpData baseinfo) {
        downloadProgressDialog.dismiss();
        // localData holds the downloaded file's path; the share steps then match the ones
        // shareVideo runs for an already-downloaded file.
        if (baseinfo != null && !TextUtils.isEmpty((String) baseinfo.localData)) {
            DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activityRef.get());
            if (douYinOpenApi.isShareSupportFileProvider() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Share.Request request = new Share.Request();
                ArrayList<String> videoList = new ArrayList<>();
                File videoFile = new File((String) baseinfo.localData);
                Uri videoURI = FileProvider.getUriForFile(activityRef.get(), "com.dalterex.news.provider", videoFile);
                final String APP_PACKAGE_NAME_DY = "com.ss.android.ugc.aweme";
                activityRef.get().grantUriPermission(APP_PACKAGE_NAME_DY, videoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activityRef.get().grantUriPermission("com.ss.android.ugc.aweme.lite", videoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                String shareUri = videoURI.toString();
                videoList.add(shareUri);
                VideoObject videoObject = new VideoObject();
                videoObject.mVideoPaths = videoList;
                MediaContent mediaContent = new MediaContent();
                mediaContent.mMediaObject = videoObject;
                request.mMediaContent = mediaContent;
                request.shareToPublish = true;
                douYinOpenApi.share(request);
            } else {
                Toast.makeText(activityRef.get(), "版本不符合", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onLoading(int percent) {
        // Forwards download progress to the dialog, created before the download started.
        downloadProgressDialog.updatePregress(percent);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("头条->视频");
        // Leaving the page releases the player; resumePlayback later restarts it from mLastPos.
        pausePlayer();
    }

    @Override
    public void onPreLoad() {
        super.onPreLoad();
        // When offline, the refresh indicator stops, the retry state appears only if no rows
        // exist, and unsubscribeAll runs.
        if (!NetworkUtil.isConnected(getContext())) {

            ToastUtil.show(R.string.network_error);
            refreshView.stopRefresh();
            if (adapter.getItemCount() <= 0) showRetryState();
            unsubscribeAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("头条->视频");
        // Android delivers onActivityResult before onResume, so a return from TikTok2Activity is
        // already flagged here and its own scroll-and-play logic is used instead.
        if (mVideoTabSelected && !mBackFromTikTokActivity) resumePlayback();
    }

    @Override
    public void onChannelSelected(int channelId) {
        // Stored for the comparisons with this fragment's channel before auto-play and tab-driven
        // pause or resume.
        mCurrentChannelId = channelId;
    }
}
