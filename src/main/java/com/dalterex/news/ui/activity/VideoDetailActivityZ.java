/*
 * Shows one video's detail page: it reads the video id from the launching intent, asks
 * VideoDetailPresenter for the detail and a view count, and when onVideoDetailLoaded returns it
 * fills the header, starts the player and appends related videos before the base class requests
 * comments. The shared video field stays null until that load succeeds, so the share and like
 * handlers check it first. A like goes through the presenter and comes back in onPraiseResult,
 * which updates the video and the counter and, when a channel id or list position was passed in,
 * reports the change back. Sharing builds ShareSDK parameters; the Douyin option downloads the
 * video through FileDownloader if no local copy exists and hands the file to the Douyin SDK
 * through a FileProvider URI.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import cn.sharesdk.framework.Platform;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.FlashComment;
import com.dalterex.news.common.bean.IdentificationModel;
import com.dalterex.news.common.bean.PraiseObject;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.bean.VideoDetailData;
import com.dalterex.news.common.custommedia.Jzvd;
import com.dalterex.news.common.custommedia.JzvdStd;
import com.dalterex.news.common.tool.FeDownloadManager;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.MD5Utils;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;
import com.dalterex.news.common.widgets.zhcustom.DownloadVideoDialog;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import com.library.widget.quickadpter.QuickViewHolder;
import com.mob.moblink.MobLink;
import com.mob.moblink.Scene;
import com.mob.moblink.SceneRestorable;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.upload.UserManager;

import app.presenter.FileDownloader;
import app.presenter.VideoDetailPresenter;

import bus.RxBus;
import toast.ToastUtil;
import share.ShareConstants;
import util.ListUtil;

import com.dalterex.news.app.view.VideoDetailView;

/**
 * Detail screen built on the comment list of CommonCommentNewActivity: the video's title, date and
 * source sit in the list header, and related videos come before the comments in the same adapter.
 * It also receives MobLink scene data so that a link can reopen a given video.
 */
public class VideoDetailActivityZ extends CommonCommentNewActivity implements VideoDetailView,
        SceneRestorable {
    private TextView titleView6;

    private TextView dateView;

    private TextView originView;

    private TextView relatedHeaderView;

    private JzvdStd videoPlayer;

    /**
     * Stays 0 when the intent has no news_id extra, and the detail request is still sent with that
     * value.
     */
    private long newsId;

    private Video video;

    /**
     * Set to true after any successful praise call, whether it liked or unliked; onBackPressed
     * only returns a result when this is set.
     */
    private boolean isPraised;

    private VideoDetailPresenter detailPresenter;

    private ImageView backButton;

    private RelativeLayout likeLayout;

    private DYLikeView likeView;

    private TextView praiseCountView;

    private ImageView shareButton;

    private int channelId;//频道来源的id

    private int adapterPosition;//解析该频道对应列表数据的位置
    private FileDownloader fileDownloader;

    private DownloadVideoDialog downloadDialog;

    /**
     * Runs the base init first and then loadExtras, which starts the network requests.
     */
    @Override
    protected void init() {
        super.init();
        loadExtras();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail_ui;
    }

    @Override
    protected void initPresenter() {
        pageKey = "pg_video_detail";
        // Created before the base call, together with pageKey, so both already exist when the base
        // initialisation runs.
        fileDownloader = new FileDownloader(this);
        super.initPresenter();
    }

    private void loadExtras() {
        if (getIntent().hasExtra("news_id")) newsId = getIntent().getLongExtra("news_id", 0);

        // -1 means no channel was passed; onPraiseResult then posts no praise event.
        channelId = getIntent().getIntExtra("video_channel_id", -1);
        // -1 means the screen was not opened from a list row; onBackPressed then sets no result.
        adapterPosition = getIntent().getIntExtra("adapterPosition", -1);

        detailPresenter = new VideoDetailPresenter("pg_video_detail", this);
        // Both requests use the intent id. A MobLink scene can later replace it in
        // onReturnSceneData.
        detailPresenter.loadVideoDetail(newsId);
        detailPresenter.addViewCount(ShareConstants.OBJ_TYPE_VIDEO, newsId);
    }

    @Override
    protected void initViews() {
        super.initViews();

        FrameLayout videoView = findViewById(R.id.lay_video_player);
        // 16:9
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        // Fixed 16:9 box: with a display width of 1080 the height is 1080 * 720 / 1280 = 607 after
        // integer division.
        layoutParams.width = DeviceInfoUtil.getDisplayWidth(this);
        layoutParams.height = layoutParams.width * 720 / 1280;
        videoView.setLayoutParams(layoutParams);

        videoPlayer = (JzvdStd) findViewById(R.id.videoplayer);
        backButton = (ImageView) findViewById(R.id.btn_back_arrow);
        backButton.setOnClickListener(this);
        likeLayout = getView(R.id.rl_like);
        likeView = getView(R.id.likeview);
        praiseCountView = getView(R.id.activity_video_detail_tv_like);
        shareButton = getView(R.id.btn_share);
        likeLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        findViewById(R.id.btn_comment).setOnClickListener(this);
        // While the comment box has focus, the send button takes the place of the share and like
        // buttons, and they return when focus leaves.
        commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    sendView.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.GONE);
                    likeLayout.setVisibility(View.GONE);
                } else {
                    shareButton.setVisibility(View.VISIBLE);
                    likeLayout.setVisibility(View.VISIBLE);
                    sendView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void bindHeaderView(View headerView) {
        titleView6 = (TextView) headerView.findViewById(R.id.tv_title1);
        dateView = (TextView) headerView.findViewById(R.id.tv_date);
        originView = (TextView) headerView.findViewById(R.id.tv_from);
        relatedHeaderView = (TextView) headerView.findViewById(R.id.activity_video_detail_tv_recommend);
    }

    @Override
    protected View createHeaderView() {
        return View.inflate(this, R.layout.feed_video_detail_header, null);
    }

    /**
     * The codes 0, 1 and 2 must match the layouts chosen in getItemLayoutRes. Any other item type
     * gets -1.
     */
    @Override
    protected int getItemViewType(int position, Object item) {
        if (item instanceof FlashComment) {
            return 0;
        } else if (item instanceof Video) {
            return 1;
        } else if (item instanceof IdentificationModel) {
            return 2;
        }
        return -1;
    }

    @Override
    protected void bindItem(QuickViewHolder holder, Object item) {
        if (item instanceof FlashComment) {
            bindCommentItem(holder, (FlashComment) item);
        } else if (item instanceof Video) {
            bindRelatedVideo(holder, (Video) item);
        } else {
            bindHeaderItem(holder, (IdentificationModel) item);
        }
    }

    private void bindRelatedVideo(QuickViewHolder holder, final Video item) {
        // Items without a thumbnail show the bundled default image.
        if (!TextUtils.isEmpty(item.getImg_thum_url())) {
            ImageLoadHelper.load11(this, holder.getImageView(R.id.iv_img), item.getImg_thum_url());
        } else {
            ImageLoadHelper.load(this, holder.getImageView(R.id.iv_img), R.mipmap.news_default);
        }
        holder.setVisible(R.id.tv_from, !TextUtils.isEmpty(item.getOrigin()));
        holder.getTextView(R.id.tv_from).setText(item.getOrigin());
        // The time shown is the publish time relative to now, as DateUtil.compareDate formats it.
        holder.getTextView(R.id.tv_time).setText(DateUtil.compareDate(new Date(), new Date(item.getPub_time())));
        holder.getTextView(com.bytedance.sdk.open.aweme.R.id.tv_content).setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putLong("news_id", item.getId());
                // The log uses the id of the video on this page (the video field) together with
                // the id of the related video that was tapped.
                recordBehaviorWithPageName("pg_video_detail", "click",
                        "click_related_video", JsonUtil.getJsonStr("videoid", video.getId(),
                                "relatedVideoid", item.getId()));
                // Opens another instance of this activity for the related video, passing its id
                // under the same news_id key that loadExtras reads.
                GOTO(VideoDetailActivityZ.class, bundle);
            }
        });
    }

    @Override
    protected int getItemLayoutRes(int viewType) {
        if (viewType == 0) {
            return R.layout.feed_commoncomment_item_comment;
        } else if (viewType == 1) {
            return R.layout.subitem_news_common;
        } else if (viewType == 2) {
            return R.layout.feed_commoncomment_item_identification_model;
        }
        return -1;
    }

    @Override
    public void onBackPressed() {
        // When the player itself handles the back press, nothing else happens and the activity
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }

        // Result code 1 carries the new like state and count back to the list row at
        // adapterPosition. It is only sent when a praise call succeeded.
        if (adapterPosition != -1 && isPraised) {
            Intent intent = new Intent();
            intent.putExtra("adapterPosition", adapterPosition);
            intent.putExtra("video_id", video.getId());
            intent.putExtra("is_praise", video.getIs_liked());
            intent.putExtra("praise_count", video.getPraise_count());
            setResult(1, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //统计页面---视频详情
        MobclickAgent.onPageEnd("视频详情");
        MobclickAgent.onPause(this);
        // The player is paused only if one is currently registered as active.
        if (Jzvd.CURRENT_JZVD != null) {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //统计页面---视频详情
        MobclickAgent.onPageStart("视频详情");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the old one so that MobLink reads the link data from it. That
        // can lead to onReturnSceneData loading another video.
        this.setIntent(intent);
        MobLink.updateNewIntent(this.getIntent(), this);
    }

    @Override
    public void onReturnSceneData(Scene scene) {
        HashMap<String, Object> params = scene.params;
        if (params.containsKey("videoId")) {
            // The MobLink scene sends videoId as a string. A non-numeric value is ignored. The
            // detail request in loadExtras used the old newsId, so the linked id is requested here.
            try {
                newsId = Long.parseLong((String) params.get("videoId"));
                detailPresenter.loadVideoDetail(newsId);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back_arrow:
                onBackClicked();
                break;
            case R.id.btn_comment:
                if (video != null) {
                    // This button and the share button both log click_video_share. They differ
                    // only in the share range passed to shareVideo.
                    recordBehaviorWithPageName("pg_video_detail", "click", "click_video_share",
                            JsonUtil.getJsonStr("videoid", video.getId()));
                    shareVideo(7);
                }
                break;
            case R.id.btn_share:
                if (video != null) {
                    recordBehaviorWithPageName("pg_video_detail", "click", "click_video_share",
                            JsonUtil.getJsonStr("videoid", video.getId()));
                    shareVideo(71);
                }
                break;
            case R.id.rl_like:
                // Users who are not logged in are sent to the login screen and no praise request
                // is made.
                if (!UserManager.getInstance().isLoggedIn()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                if (video != null) {
                    // Toggles the like: a video with is_liked 1 sends 0, and any other value sends
                    // 1.
                    if (video.getIs_liked() == 1) {
                        detailPresenter.praiseObject(ShareConstants.OBJ_TYPE_VIDEO, video.getId(), 0);
                    } else {
                        detailPresenter.praiseObject(ShareConstants.OBJ_TYPE_VIDEO, video.getId(), 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait shows the status bar again. Landscape hides it, except on devices for which
        // DeviceInfoUtil.isStrangePhone returns true.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (!DeviceInfoUtil.isStrangePhone()) {
                //这个bit位就是不显示状态栏
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    private void showVideoDetail(VideoDetailData detail) {
        // With no video in the response the page stays empty, video stays null, and no comment
        // page is requested.
        if (detail.getVideo() == null) {
            return;
        }
        video = detail.getVideo();
        sourceType = 3;
        // sourceType and contentId are set before requestCommentPage at the end of this method,
        // which loads the first comment page.
        contentId = "" + video.getId();
        setupPlayer(video);
        videoPlayer.requestFocus();
        titleView6.setText(video.getTitle());
        dateView.setText(DateUtil.format(video.getPub_time(), "yyyy-MM-dd HH:mm"));
        originView.setText(video.getOrigin());

        if (!ListUtil.isEmpty(detail.getRelated_videos())) {
            // The related-video heading is hidden when related videos exist and shown when the
            // list is empty.
            relatedHeaderView.setVisibility(View.GONE);
            // The count of related videos is passed to the base class before they are added, since
            // they take the first positions in the adapter ahead of the comments.
            setNewCommentPosition(detail.getRelated_videos().size());
            commentAdapter.addAll(detail.getRelated_videos());
        } else {
            relatedHeaderView.setVisibility(View.VISIBLE);
        }

        // A count of 0 leaves the label blank. A count of 12 shows "12".
        praiseCountView.setText(video.getPraise_count() == 0 ? "" : video.getPraise_count() + "");
        likeView.setLiked(video.getIs_liked() == 1);
        requestCommentPage();
    }

    private void setupPlayer(Video video) {
        videoPlayer.setUp(video.getUrl(), video.getTitle(), "1.0x", "pg_video_detail");
        videoPlayer.setOnVideoCompleteListener(new Jzvd.OnVideoCompleteListener() {
            @Override
            public void videoPlayClick() {

            }

            @Override
            public void onVideoPlayComplete() {
                // When playback finishes, Jzvd.backPress is called, the same call onBackPressed
                // makes first.
                Jzvd.backPress();
            }

            @Override
            public void showWillPlayNextTip() {

            }
        });
        if (!TextUtils.isEmpty(video.getImg_thum_url())) {
            // The poster image is only loaded when a thumbnail URL exists.
            Glide.with(this).load(video.getImg_thum_url()).into(videoPlayer.posterImageView);
        }
        // Clicking the start button in code starts playback as soon as the detail is shown.
        videoPlayer.startButton.performClick();
    }

    private void shareVideo(int shareRange) {
        if (video == null) return;
        // The link holds the video id and the current user's id. The path query below is added
        // only if encoding succeeds; otherwise the link stays without it.
        String url = "http://webapp.news.example/video/" + video.getId() + "/" +
                UserManager.getInstance().getUser().getUser_id();
        try {
            // Only the opening and closing bracket-quote pairs are URL-encoded. The scene path
            // between them is appended as it is.
            url += "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/videoDetail" +
                    URLEncoder.encode("']", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(4);
        shareParams.setTitle(video.getTitle());// 标题
        shareParams.setTitleUrl(url);
        shareParams.setText(video.getTitle());
        shareParams.setUrl(url);
        // The share image is the thumbnail with the -waterPrintVideo suffix, while forward_image
        // keeps the plain thumbnail. Without a thumbnail, a fixed default cover is used in both
        // forms.
        if (TextUtils.isEmpty(video.getImg_thum_url())) {
            shareParams.setImageUrl("http://cover.news.example/weixin_share.png-waterPrintVideo");
            shareParams.set("forward_image", "http://cover.news.example/weixin_share.png");
        } else {
            shareParams.setImageUrl(video.getImg_thum_url() + "-waterPrintVideo");
            shareParams.set("forward_image", video.getImg_thum_url());
        }
        shareParams.set("forward_type", 1);
        if (video.getBase_info() != null)
            shareParams.set("forward_username", video.getBase_info().getName());
        shareParams.set("obj_type", ShareConstants.OBJ_TYPE_VIDEO);
        shareParams.set("obj_id", video.getId() + "");
        shareParams.set("share_name", "videoid");
        shareParams.set("share_id", video.getId() + "");
        setShareObjInfo("video", video.getId() + "");
        showShareDialog(shareParams, 6, shareRange);
        // The listener only acts on item id 5, which starts the Douyin path. The base dialog
        // handles every other item.
        setItemClickListener(new NBaseActivity.OnItemSelectListener() {
            @Override
            public void onItemSelected(int itemId) {

                if (itemId == 5) {
                    // The share stops with a message when the Douyin app package is not installed.
                    if (!DeviceInfoUtil.checkInstalled(VideoDetailActivityZ.this, "com.ss.android.ugc.aweme")) {
                        ToastUtil.showRes(R.string.no_douyin);
                        return;
                    }
                    // A local copy is looked up under the MD5 of the video URL. The download below
                    // saves its file under that same MD5 with .mp4 added.
                    String videoPath = FeDownloadManager.getInstance(getApplicationContext()).getDownloadFilePathVideo(MD5Utils.getMD5String(video.getUrl()), "type_video");
                    if (TextUtils.isEmpty(videoPath)) {
                        // The dialog is created once and reused. Cancelling it cancels the running
                        // download.
                        if (downloadDialog == null) {
                            downloadDialog = new DownloadVideoDialog(VideoDetailActivityZ.this);
                            downloadDialog.setCancelListener(new DownloadVideoDialog.CancelListener() {
                                @Override
                                public void clickCancel() {
                                    fileDownloader.cancel();
                                }
                            });
                        }
                        // Progress is reset to 0 only when the dialog is newly shown. A dialog
                        // that is already visible keeps its current progress.
                        if (!downloadDialog.isShowing()) {
                            downloadDialog.updatePregress(0);
                            downloadDialog.show();
                        }
                        fileDownloader.downloadFile(video.getUrl(), MD5Utils.getMD5String(video.getUrl()) + ".mp4");
                    } else {
                        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(VideoDetailActivityZ.this);
                        // Sharing needs the SDK to support FileProvider and Android N (API 24) or
                        // later. Otherwise a toast says the version does not match.
                        if (douYinOpenApi.isShareSupportFileProvider() && android.os.Build.VERSION.SDK_INT
                                >= android.os.Build.VERSION_CODES.N) {
                            Share.Request request = new Share.Request();
                            ArrayList<String> listImg = new ArrayList<>();
                            File videoFile = new File(videoPath);
                            Uri uri = FileProvider.getUriForFile(
                                    VideoDetailActivityZ.this, "com.dalterex.news.provider", videoFile);

                            // The Douyin app gets read permission on this content URI so that it
                            // can open the file, which is given by URI rather than by path.
                            grantUriPermission("com.ss.android.ugc.aweme", // 包名
                                    uri,
                                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            listImg.add(uri.toString());
                            VideoObject aweme = new VideoObject();
                            aweme.mVideoPaths = listImg;
                            MediaContent content = new MediaContent();
                            content.mMediaObject = aweme;
                            request.mMediaContent = content;
                            // Asks the Douyin SDK to open its publish screen with the video.
                            request.shareToPublish = true;
                            douYinOpenApi.share(request);
                        } else {
                            Toast.makeText(VideoDetailActivityZ.this, "版本不符合", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onVideoDetailLoaded(VideoDetailData video) {
        showVideoDetail(video);
    }

    @Override
    public void onPraiseResult(int result, boolean isPraised, PraiseObject praiseObject, String message) {
        if (isPraised) {
            // Any successful praise call marks the page as changed for onBackPressed, even when it
            // removed the like.
            this.isPraised = true;
            if (null != praiseObject && !TextUtils.isEmpty(praiseObject.getPer_integration())) {
                ScoreToast.show(praiseObject.getTask_title() + " " + praiseObject
                        .getPer_integration() + "财币");
            }
            // The result code returned by the server becomes the new is_liked value that the like
            // toggle reads.
            video.setIs_liked(result);
            // The counts are updated only when the server returned a praise object.
            if (null != praiseObject) {
                video.setPraise_count(praiseObject.getPraise_count());
                video.setComment_count(praiseObject.getComment_count());
            }

            praiseCountView.setText(video.getPraise_count() == 0 ? "" : video.getPraise_count() + "");
            likeView.setLiked(video.getIs_liked() == 1);
            likeView.playAnimation();

            // Only screens opened with a channel id post the updated video. The channel id is
            // written onto the video first, so that receivers can tell which channel it belongs
            // to.
            if (channelId != -1) {
                video.setChannel_id(channelId);
                RxBus.getInstance().post("notice_videodetail_praise", video);
            }
        } else {
            // On failure a toast appears only when result is 1.
            if (result == 1) {
                ToastUtil.show(getResources().getString(R.string.error_praise));
            }
        }
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onLoadSuccess(BaseHttpData data) {
        // The dialog is dismissed first, and then localData, the path of the downloaded file, is
        // shared the same way as a file that was already stored.
        downloadDialog.dismiss();
        if (data != null && !TextUtils.isEmpty((String) data.localData)) {
            DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(this);
            if (douYinOpenApi.isShareSupportFileProvider() && android.os.Build.VERSION.SDK_INT
                    >= android.os.Build.VERSION_CODES.N) {
                Share.Request request = new Share.Request();
                ArrayList<String> listImg = new ArrayList<>();
                Uri uri = FileProvider.getUriForFile(
                        this, "com.dalterex.news.provider", new File((String) data.localData));

                grantUriPermission("com.ss.android.ugc.aweme", // 包名
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                listImg.add(uri.toString());
                VideoObject aweme = new VideoObject();
                aweme.mVideoPaths = listImg;
                MediaContent content = new MediaContent();
                content.mMediaObject = aweme;
                request.mMediaContent = content;
                request.shareToPublish = true;
                douYinOpenApi.share(request);
            } else {
                Toast.makeText(VideoDetailActivityZ.this, "版本不符合", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onLoadFailure(FeStatus failure) {
        ToastUtil.show("下载失败");
        downloadDialog.dismiss();
        // The failure message is used as a file path, and a file left at that path is deleted.
        if (failure != null && !TextUtils.isEmpty(failure.message)) {
            File file = new File(failure.message);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void onLoading(int progress) {
        // Forwards download progress to the dialog that shareVideo opened.
        downloadDialog.updatePregress(progress);
    }
}
