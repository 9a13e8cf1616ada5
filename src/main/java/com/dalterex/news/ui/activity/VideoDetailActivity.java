/*
 * Plays one video news item and lists its related videos and comments beneath the player. init
 * reads the news id and asks the presenter for the detail, which arrives in onNewsDetailLoaded and
 * goes through fillMoreItem. That method starts playback, attaches the header, adds the related
 * videos and requests the first comment page. Comment pages come back through onCommentListLoaded
 * and onMoreCommentListLoaded, which share data_comment_list and the lastPublishTime cursor. The
 * footer state on the RecyclerView decides whether scrolling to the end fetches the next page,
 * retries or stops.
 */
package com.dalterex.news.ui.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import app.upload.UserManager;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.CommentEditDialog;
import com.dalterex.news.common.widgets.MyMediaController;
import app.presenter.VideoNewsPresenter;
import com.dalterex.news.app.view.VideoNewsView;
import com.dalterex.news.mvp.model.UserTrackModel;
import com.dalterex.news.mvp.model.CommentNotice;
import com.dalterex.news.ui.fragment.views.MyVideoView;
import com.library.thrift.api.service.thrift.gen.FE_ADDREAD_TYPE;
import com.library.thrift.api.service.thrift.gen.FeComment;
import com.library.thrift.api.service.thrift.gen.FeNewsCommentListResult;
import com.library.thrift.api.service.thrift.gen.FeNewsDetailResult;
import com.library.thrift.api.service.thrift.gen.FeRelatedNews;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import util.ListUtil;
import toast.ToastUtil;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 视频详情
 */
public class VideoDetailActivity extends NBaseActivity implements VideoNewsView {

    /**
     * Presenter that performs every network call here and reports back through the VideoNewsView
     * callbacks this activity implements.
     */
    private VideoNewsPresenter newsDao;
    private MyMediaController controller;
    private MyVideoView videoView;
    private RecyclerView recyclerView;
    private ImageView img_placeholder;
    private ImageView img_pause;
    /**
     * Full list handed to the adapter, in order: related videos, one CommentNotice separator, then
     * comments in the order the pages arrived.
     */
    private ArrayList<Object> data_comment_list;
    /**
     * Related videos of the current news, kept apart so a full comment refresh can rebuild the
     * list with them first.
     */
    private ArrayList<Object> data_type_cluster;
    private TextView tv_comment;
    /**
     * Null until the detail loads; the share button and the replay button both read it.
     */
    private FeNewsDetailResult newsDetailResult;
    /**
     * Publish time of the last comment received, sent as the paging cursor; it stays 0 until a
     * non-empty page arrives.
     */
    private long lastPublishTime;
    private EndlessRecyclerOnScrollListener mOnScrollListener;
    private TextView tv_video_title;
    private TextView tv_playcount;
    private TextView tv_playTime;
    private TextView tv_origin;
    private TextView tv_relative_notce;


    private int default_thumb_height;//默认缩略图高
    private ImageView finish;
    private int curPosition;//暂停时保存播放位置，回到前台时恢复
    /**
     * Id from the launching intent, used for every presenter request so they do not wait for the
     * detail.
     */
    private long newsID;

    @Override
    protected void init() {
        // The superclass init runs before the lists are created and the requests are made.
        super.init();
        data_type_cluster = new ArrayList<>();
        data_comment_list = new ArrayList<>();

        // getExtras() must be non-null, so every launch has to pass a "news_id" long, as
        // fillRelativeVideoItem does.
        newsID = getIntent().getExtras().getLong("news_id");

        newsDao = new VideoNewsPresenter("pg_video_detail", this);
        // Only starts the detail request; playback and the comment requests begin later in
        // fillMoreItem when the result arrives.
        newsDao.getNewsDetail(newsID);
        newsDao.addRead(newsID, FE_ADDREAD_TYPE.VIDEO);//记录阅读历史
        MobclickAgent.onEvent(this, "video_play");
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newsDetailResult != null) {
                    shareContent(newsDetailResult);
                }
            }
        });
        videoView = (MyVideoView) findViewById(R.id.videoView);
        controller = (MyMediaController) findViewById(R.id.media_controller);
        //隐藏视频缩放按钮
        controller.findViewById(R.id.turn_button).setVisibility(View.GONE);
        // Attaching the controller lets the view show play and seek controls over the video.
        videoView.setMediaController(controller);

        video_layout = findViewById(R.id.video_layout);
        img_pause = (ImageView) findViewById(R.id.img_pause);
        img_placeholder = (ImageView) findViewById(R.id.img_placeholder);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_comment.setOnClickListener(this);
        final WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);


        //按 720x405 的比例根据布局宽度计算视频区域高度
        video_layout.post(new Runnable() {
            @Override
            public void run() {
                int width = video_layout.getWidth();
                default_thumb_height = (int) (width * 405.0F / 720.0F);
                ViewGroup.LayoutParams params = video_layout.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = default_thumb_height;
                video_layout.setLayoutParams(params);
            }
        });

        // At the end of playback the player is closed and the cover with a play button is shown
        // again; tapping it reloads the stream from the start.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                if (videoView != null) {
                    videoView.pause();
                    videoView.closePlayer();
                    img_placeholder.setVisibility(View.VISIBLE);
                    img_pause.setVisibility(View.VISIBLE);
                    img_pause.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (videoView != null) {
                                img_placeholder.setVisibility(View.GONE);
                                img_pause.setVisibility(View.GONE);
                                // Uses the stored detail, which is set before fillMoreItem starts
                                // playback, so completion can only follow a loaded detail.
                                videoView.setVideoPath(newsDetailResult.news.news_url);
                                videoView.start();
                                videoView.requestFocus();
                            }
                        }
                    });
                    // The cover is the first news image, scaled to the display width and the
                    // default video height.
                    if (newsDetailResult != null && newsDetailResult.news.images != null && newsDetailResult.news.images.size() > 0) {
                        ImageLoadHelper.load(VideoDetailActivity.this, img_placeholder, newsDetailResult.news.images.get(0), manager.getDefaultDisplay().getWidth(), default_thumb_height);
                    }
                }
            }
        });

        videoView.setVideoViewCallback(new MyVideoView.VideoViewCallback() {
            @Override
            public void onPause(MediaPlayer mp) {
                // Stores the position so onResume can seek back to it.
                curPosition = mp.getCurrentPosition();
            }


            @Override
            public void onStart(MediaPlayer mp) {
                img_placeholder.setVisibility(View.GONE);
                img_pause.setVisibility(View.GONE);
            }

            @Override
            public void onBufferingStart(MediaPlayer mp) {

            }

            @Override
            public void onBufferingEnd(MediaPlayer mp) {

            }


            // Full screen is entered only while the video is playing; the back button is hidden
            // there and shown again on return to the computed height.
            @Override
            public void onScaleChange(boolean fullScreen) {
                if (fullScreen) {
                    if (videoView != null && videoView.isPlaying()) {
                        ViewGroup.LayoutParams params = video_layout.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        video_layout.setLayoutParams(params);
                        finish.setVisibility(View.GONE);
                    }
                } else {
                    ViewGroup.LayoutParams params = video_layout.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = default_thumb_height;
                    video_layout.setLayoutParams(params);
                    finish.setVisibility(View.VISIBLE);
                }
            }
        });


        // finish is assigned after the callbacks above are registered; they read it only when a
        // scale change fires later.
        finish = (ImageView) findViewById(R.id.btn_back);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The list setup also inflates the header, but the header is attached only once the detail
        // has loaded.
        recyclerView = (RecyclerView) getView(R.id.recyclerView);
        recyclerviewInit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the comment bar is handled here; other ids go to the superclass.
        switch (v.getId()) {
            case R.id.tv_comment:
                showEditDialog();
                break;
        }
    }

    /**
     * Users who are not logged in are sent to the login screen instead of seeing the dialog. The
     * dialog is created once and reused, so its send listener is bound only once.
     */
    private void showEditDialog() {
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }
        if (commentEditDialog == null) {
            commentEditDialog = new CommentEditDialog(this);
            commentEditDialog.setSendListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendComment();
                }
            });
        }
        commentEditDialog.show();
    }

    private void sendComment() {

        // At least 2 characters are required; shorter input only shows a hint and keeps the dialog
        // open.
        String commentContent = commentEditDialog.getComment();

        if (commentContent.length() >= 2) {

            String et_comment_content = "";
            try {
                // The text is URL-encoded as UTF-8 before sending; if encoding throws, the empty
                // string set above is sent.
                et_comment_content = URLEncoder.encode(commentContent, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The news id from the intent is used, so sending does not depend on the loaded detail.
            newsDao.sendComment(newsID, et_comment_content);
            // The dialog closes right after the request is made; the list is refreshed later in
            // onSendCommentSuccess.
            commentEditDialog.dismiss();
        } else {
            ToastUtil.show(R.string.input_comment_notification);
        }
    }

    CommentEditDialog commentEditDialog;
    View head_view;
    View video_layout;


    /**
     * Item types map as follows: FeComment to 0, FeRelatedNews to 1, CommentNotice to 2. Each type
     * has its own layout, and any other object gives type -1.
     */
    private void recyclerviewInit() {
        addOnScrollListener();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new QuickAdapter<Object>(this, new MultiItemTypeSupport<Object>() {
            @Override
            public int getLayoutId(int itemType) {
                if (itemType == 0) return R.layout.item_video_comment;
                if (itemType == 1) return R.layout.item_relative_video;
                if (itemType == 2) return R.layout.video_detail_comment_notice;
                return -1;
            }

            @Override
            public int getItemViewType(int position, Object o) {
                if (o instanceof FeComment) return 0;
                if (o instanceof FeRelatedNews) return 1;
                if (o instanceof CommentNotice) return 2;
                return -1;
            }
        }) {
            @Override
            protected void convert(QuickViewHolder holder, Object model) {
                // Anything that is neither a comment nor a related video is cast to CommentNotice,
                // so the list must hold only these three kinds.
                if (model instanceof FeComment) {
                    fillCommentItem(holder, (FeComment) model);
                } else if (model instanceof FeRelatedNews) {

                    fillRelativeVideoItem(holder, (FeRelatedNews) model);
                } else {
                    fillCommentNoticeItem(holder, (CommentNotice) model);
                }
            }
        };


        // The wrapper adapter hosts the header and the loading footer whose state drives paging.
        HeaderAndFooterRecyclerViewAdapter mLoadMoreAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mLoadMoreAdapter);

        head_view = View.inflate(this, R.layout.video_detail_header, null);
        initHeaderView(head_view);


    }

    /**
     * Keeps references to the header's text views so fillMoreItem can fill them once the detail
     * arrives.
     */
    private void initHeaderView(View head) {
        tv_video_title = (TextView) head.findViewById(R.id.tv_video_title);
        tv_playcount = (TextView) head.findViewById(R.id.tv_playcount);
        tv_playTime = (TextView) head.findViewById(R.id.tv_playTime);
        tv_origin = (TextView) head.findViewById(R.id.tv_origin);
        tv_relative_notce = (TextView) head.findViewById(R.id.tv_relative_notce);
    }


    /**
     * The notice row's label follows the notice's own flag, shown or gone.
     */
    private void fillCommentNoticeItem(QuickViewHolder holder, CommentNotice notice) {
        if (notice.isShowNotice()) {
            holder.getTextView(R.id.tv_relative_notce).setVisibility(View.VISIBLE);
        } else {
            holder.getTextView(R.id.tv_relative_notce).setVisibility(View.GONE);
        }
    }

    /**
     * Pattern for the publish time of the video itself; list rows show a relative time from
     * DateUtil instead.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");

    private void fillCommentItem(QuickViewHolder holder, FeComment item) {


        // Avatars load at 24x24; when there is no avatar URL, the bundled default image is used.
        if (!TextUtils.isEmpty(item.publisher_avatar)) {
            ImageLoadHelper.load(VideoDetailActivity.this, holder.getImageView(R.id.civ_user_imgUrl), item.publisher_avatar, 24, 24);
        } else {
            ImageLoadHelper.load(VideoDetailActivity.this, holder.getImageView(R.id.civ_user_imgUrl), R.mipmap.default_img);
        }

        holder.getTextView(R.id.tv_user_name).setText(item.getPublisher_username());

        holder.getTextView(R.id.tv_comment_content).setText(item.content);

        // Shows the comment's age relative to now; publish_time is treated as epoch milliseconds.
        holder.getTextView(R.id.tv_comment_time).setText(DateUtil.compareDate(new Date(), new Date(item.publish_time)));
    }

    private void fillRelativeVideoItem(QuickViewHolder holder, final FeRelatedNews item) {

        // Shows the first image of the related item, or the default image when it has none.
        if (!ListUtil.isEmpty(item.images)) {
            ImageLoadHelper.load(VideoDetailActivity.this, holder.getImageView(R.id.img), item.images.get(0));
        } else {
            ImageLoadHelper.load(VideoDetailActivity.this, holder.getImageView(R.id.img), R.mipmap.default_img);
        }

        holder.getTextView(R.id.tv_recommend).setText(item.getOrigin().name);

        holder.getTextView(R.id.tv_content).setText(item.title);
        holder.getTextView(R.id.tv_time).setText(DateUtil.compareDate(new Date(), new Date(item.publish_time)));
        // Tapping a related video pauses the current one and opens a new instance of this screen
        // for that id.
        holder.getView(R.id.rl_relative_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("news_id", item.id);
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                }
                GOTO(VideoDetailActivity.class, bundle);
            }
        });
    }


    /**
     * 刷新全部评论
     */
    @Override
    public void onCommentListLoaded(FeNewsCommentListResult feNewsCommentListResult) {

        // A full refresh rebuilds the list from scratch: related videos, one separator, then this
        // page. An empty page changes nothing, so the related videos already added stay visible.
        CommentNotice commonType = new CommentNotice();
        if (feNewsCommentListResult.comment_list.size() > 0) {
            data_comment_list.clear();
            data_comment_list.addAll(data_type_cluster);
            data_comment_list.add(commonType);
            data_comment_list.addAll(feNewsCommentListResult.comment_list);
            adapter.replaceAll(data_comment_list);
            // The oldest comment of this page, which is the last one, becomes the cursor for the
            // next page.
            lastPublishTime = feNewsCommentListResult.comment_list.get(feNewsCommentListResult.comment_list.size() - 1).getPublish_time();
        }
    }

    /**
     * 视频详情
     */
    @Override
    public void onNewsDetailLoaded(FeNewsDetailResult feNewsDetailResult) {
        // All of the detail handling happens in fillMoreItem.
        fillMoreItem(feNewsDetailResult);
    }

    @Override
    public void onLoadFailed(FeStatus feStatus) {
    }

    /**
     * 下一页加载
     */
    @Override
    public void onMoreCommentListLoaded(FeNewsCommentListResult feNewsCommentListResult) {
        // An empty page means there is nothing more to load, so the footer switches to its end
        // text.
        if (feNewsCommentListResult.comment_list.size() > 0) {
            // Sets the footer from the page size before the items are added; see updateFootView
            // for the rule.
            updateFootView(feNewsCommentListResult.comment_list.size());

            // The page just received goes after the related videos, separator and comments
            // already listed.
            data_comment_list.addAll(feNewsCommentListResult.comment_list);
            adapter.replaceAll(data_comment_list);
            lastPublishTime = feNewsCommentListResult.comment_list.get(feNewsCommentListResult.comment_list.size() - 1).getPublish_time();


            /**
             * 移动到最后一条的位置
             */
            recyclerView.smoothScrollToPosition(data_comment_list.size() - 1);

        } else {
            RecyclerViewStateUtils.setFooterViewState(VideoDetailActivity.this, recyclerView, PAGE_SIZE, LoadingFooter.State.TheEnd, null, getString(R.string.list_footer_end));
        }

    }

    @Override
    public void onMoreCommentListFailed(FeStatus feStatus) {
        //显示网络错误footer
        RecyclerViewStateUtils.setFooterViewState(VideoDetailActivity.this, recyclerView, PAGE_SIZE, LoadingFooter.State.NetWorkError, mFooterClick);
    }

    @Override
    public void onSendCommentFailed() {
    }

    @Override
    public void onSendCommentSuccess() {
        // After a successful send, comments are reloaded from the first page with cursor 0. That
        // goes through onCommentListLoaded, which replaces the whole list.
        newsDao.getComments(newsID, 0L);//默认拉取评论
    }

    /**
     * Retry handler: sets the footer to Loading and requests the page after lastPublishTime again.
     */
    protected View.OnClickListener mFooterClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(VideoDetailActivity.this, recyclerView, PAGE_SIZE, LoadingFooter.State.Loading, null);
            loadDataFromServer();
        }
    };

    /**
     * A page shorter than PAGE_SIZE is taken as the last one. With PAGE_SIZE 5, a page of 3 sets
     * TheEnd, while a page of 5 sets Normal so the next scroll loads more.
     */
    private void updateFootView(int currentLoadPageSize) {
        if (PAGE_SIZE > currentLoadPageSize) {
            RecyclerViewStateUtils.setFooterViewState(VideoDetailActivity.this, recyclerView, PAGE_SIZE, LoadingFooter.State.TheEnd, null, getString(R.string.list_footer_end));
        } else {
            RecyclerViewStateUtils.setFooterViewState(VideoDetailActivity.this, recyclerView, PAGE_SIZE, LoadingFooter.State.Normal, null);
        }
    }

    private void addOnScrollListener() {
        // Runs when the list is scrolled to its end. The footer state acts as a guard against
        // sending the same request twice.
        mOnScrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View maskView) {
                super.onLoadNextPage(maskView);

                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                // A request is already running, so nothing is sent.
                if (state == LoadingFooter.State.Loading) {
                    //加载中
                    return;
                }
                // After an error, the scroll only shows the error footer again; the actual retry
                // needs a tap on the footer.
                if (state == LoadingFooter.State.NetWorkError) {
                    /**
                     * 尝试刷新,显示错误页面
                     */
                    showNetWorkErrorFooter();
                } else {
                    /**
                     * 可加载下一页数据逻辑,正在加载
                     */
                    RecyclerViewStateUtils.setFooterViewState(VideoDetailActivity.this, recyclerView, PAGE_SIZE, LoadingFooter.State.Loading, null);
                    // Footer is set to Loading before the request, so further scroll events are
                    // ignored until a result or failure changes it.
                    loadDataFromServer();
                }
            }
        };
        recyclerView.addOnScrollListener(mOnScrollListener);
    }

    private void showNetWorkErrorFooter() {
        RecyclerViewStateUtils.setFooterViewState(VideoDetailActivity.this, recyclerView, PAGE_SIZE, LoadingFooter.State.NetWorkError, mFooterClick);
    }

    private void loadDataFromServer() {
        // Uses the publish time of the last comment received as the cursor; before any comments
        // have arrived this is 0.
        newsDao.getMoreComments(newsID, lastPublishTime);//拉取下一页
    }

    @Override
    public void onPreLoad() {
        super.onPreLoad();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing in the background shows the play icon; the playback position itself is stored by
        // the view callback in onPause.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            img_pause.setVisibility(View.VISIBLE);
        }
        MobclickAgent.onPageEnd("视频详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On returning, playback restarts from the saved position if one was stored, otherwise
        // from the current one.
        if (videoView != null && !videoView.isPlaying()) {
            if (curPosition > 0) {
                videoView.seekTo(curPosition);
            }
            videoView.start();
        }
    }


    /**
     * Expected comment page size; it is compared with each page's length to decide whether more
     * pages exist.
     */
    private int PAGE_SIZE = 5;


    /**
     * Raw-typed QuickAdapter shared by recyclerviewInit and the load callbacks; the detail and
     * comment callbacks fill it.
     */
    QuickAdapter adapter;

    /**
     * Handles the loaded detail: it records a tracking event, stores the detail, starts playback
     * and fills the header. It then adds the related videos and fetches the first comment page, so
     * comments always come after the related videos.
     */
    private void fillMoreItem(FeNewsDetailResult latitudeResult) {
        UserTrackModel.trackEvent("newsvideo", "videodetail", String.valueOf(latitudeResult.news.getId()), "click", latitudeResult.news.title);
        // Storing the detail here is what enables the share button and the replay after
        // completion.
        newsDetailResult = latitudeResult;
        videoView.setVideoPath(latitudeResult.news.news_url);
        videoView.start();
        videoView.requestFocus();
        // The header is attached only now, so it does not appear before the detail loads.
        RecyclerViewUtils.setHeaderView(recyclerView, head_view);
        tv_video_title.setText(latitudeResult.news.title);

        // The count is shown in units of ten thousand with one decimal: 123456 gives "12.3" before
        // the suffix, and 5000 gives ".5" because "#" drops a zero integer part.
        tv_playcount.setText(new DecimalFormat("#.0").format(latitudeResult.news.voted_value / 10000.0) + "万次播放");
        tv_playTime.setText(sdf.format(new Date(latitudeResult.news.publish_time)));
        tv_origin.setText(latitudeResult.news.getOrigin().name);


        // Related videos go both into data_type_cluster, so later refreshes put them first, and
        // straight into the adapter, so they appear before any comments arrive. When there are
        // none, the header label for that case is shown instead.
        if (latitudeResult.news.related_news != null && latitudeResult.news.related_news.size() > 0) {
            tv_relative_notce.setVisibility(View.GONE);
            data_type_cluster.addAll(latitudeResult.news.related_news);
            adapter.addAll(latitudeResult.news.related_news);
        } else {
            tv_relative_notce.setVisibility(View.VISIBLE);
        }

        // First comment page; cursor 0 asks for the newest comments.
        newsDao.getComments(newsID, 0L);//默认拉取评论
    }

    /**
     * 构造分享内容
     */
    private void shareContent(FeNewsDetailResult latitudeResult) {

        // The share link is built from the news id followed by the current user's id.
        StringBuilder shareUrlSb = new StringBuilder();

        shareUrlSb.append("http://webapp.news-app.example/video/").append(latitudeResult.news.getId()).append("/").append(UserManager.getInstance().getUser().getUser_id());

        String shareUrl = shareUrlSb.toString();

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        sp.setTitle(latitudeResult.news.title);
        sp.setTitleUrl(shareUrl);

        sp.setText(latitudeResult.news.getTitle());
        sp.setUrl(shareUrl);

        // Uses the first news image when it is present and non-empty, otherwise a fixed fallback
        // image URL.
        if (latitudeResult.news.images == null || latitudeResult.news.images.isEmpty()
                || TextUtils.isEmpty(latitudeResult.news.images.get(0))) {
            sp.setImageUrl("http://news-app.cdn.example/weixin_share.png");
        } else {
            sp.setImageUrl(latitudeResult.news.images.get(0));
        }


        // The news id is passed as an extra "objectid" parameter with the share data before the
        // dialog opens.
        sp.set("objectid", String.valueOf(latitudeResult.news.getId()));
        showShareDialog(sp, 1, 7);
    }
}
