/*
 * Shows the comments for a news item, a topic item or a live news item below a header that
 * describes that item, and lets a logged-in user post a comment. init reads the intent extras and
 * then builds the list and its header. The header binder for whichever item is present calls
 * loadComments; when no item is present, a detail fetch by newsId runs first. The presenter
 * replies through the CommentsView callbacks, and onCommentsLoaded advances lastPublishTime, which
 * the scroll listener and the retry footer reuse to fetch the next page. A posted comment is kept
 * as pendingComment and is shown only after onPostCommentSuccess.
 */
package com.dalterex.news.ui.activity;

import a4.CommentsPresenter;
import a4.LiveNewsDetailPresenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bus.RxBus;

import b4.CommentsView;

import toast.ToastUtil;

import cc.shinichi.library.ImagePreview;

import cn.sharesdk.framework.Platform;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bytedance.sdk.open.aweme.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.TopicNewsDetailBean;
import com.dalterex.news.common.custom.ZoomTouchRecyclerVIew;
import com.dalterex.news.common.impl.LiveNewsDetailViewImpl;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.NewsTrackHelper;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.util.TextViewUtil;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.CommentEditDialog;
import com.dalterex.news.common.widgets.LiveNewsNetWorkImageHolderView;
import com.dalterex.news.common.widgets.TextSizeSetDialog;
import com.library.thrift.api.service.thrift.gen.FeComment;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsListResultV2;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.thrift.api.service.thrift.gen.FeNews;
import com.library.thrift.api.service.thrift.gen.FeRelatedNews;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.umeng.analytics.MobclickAgent;

import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import recycler.PageConfig;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import com.bigkoo.convenientbanner.transforms.DefaultTransformer;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.upload.UserManager;

import stack.ActivityStackUtil;

import util.ListUtil;
import y7.TextSizeUtil;

/**
 * Implements CommentsView so that the presenter created in initExtras can push loaded pages, load
 * errors and post results back to this screen.
 */
public class CommentsActivity extends NBaseActivity implements CommentsView {

    RecyclerView recyclerView;
    /**
     * Local copy of the most recently sent comment, built from the dialog text and the current
     * user's name and avatar. It is added to the list only when the post succeeds, and it is never
     * cleared, so every success prepends whichever copy was made last.
     */
    private FeComment pendingComment;
    CommentsPresenter presenter;
    QuickAdapter<FeComment> commentAdapter;
    FeLiveNewsV2 liveNews;
    /**
     * Read from the "newsId" extra. It is the target for posted comments and for the share link.
     * It is also the id used to load comments when fromCaiYou matches, and the id used to fetch
     * live news detail when no item object was passed.
     */
    long newsId;
    FeNews news;
    TopicNewsDetailBean topicNews;
    /**
     * True only until initExtras runs. When extras exist and lack the "isNews" key it becomes
     * false, which selects the live news layout with the text size control and the share button.
     */
    boolean isNews = true;
    /**
     * Read by saveFlashMsgFlag; it falls back to true when extras lack the key, so posting the bus
     * flag is enabled unless the caller turns it off.
     */
    boolean needBackToMain = true;
    // 标志是从才由过来的
    boolean fromCaiYou = false;
    boolean isTopicNews = false;
    CommentEditDialog commentDialog;
    /**
     * Paging cursor. A value of 0 requests the newest page; after each non-empty page it holds the
     * publish_time of that page's last comment, so the next request continues from there. A failed
     * load leaves it unchanged.
     */
    private long lastPublishTime = 0;
    /**
     * pageSize 10 is both the request size and the threshold for the end of the list: any page
     * shorter than 10 marks the footer TheEnd.
     */
    PageConfig pageConfig;
    /**
     * Fires when the list is scrolled to its end. Because the footer is switched to Loading before
     * requestComments, further scroll events during the request hit the Loading check and start no
     * duplicate request; after TheEnd, no more requests are made.
     */
    private EndlessRecyclerOnScrollListener endlessScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(CommentsActivity.this.recyclerView);

            if (state == LoadingFooter.State.Loading) {
                Log.d("loading . . . ", "the state is Loading, just wait..");
                return;
            }

            if (state == LoadingFooter.State.TheEnd) {
                Log.d("TheEnd . . . ", "the state is TheEnd, just wait..");
                return;
            }

            // loading more
            RecyclerViewStateUtils.setFooterViewState(CommentsActivity.this,
                    CommentsActivity.this.recyclerView, pageConfig.pageSize, LoadingFooter.State.Loading, null);
            requestComments();

        }
    };
    /**
     * Set on the error footer by onLoadMoreErr. A tap shows Loading again and repeats the same
     * request, because lastPublishTime did not advance on the failure.
     */
    protected View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(CommentsActivity.this, recyclerView, pageConfig.pageSize,
                    LoadingFooter.State.Loading, null);
            requestComments();
        }
    };

    ConvenientBanner imageBanner;
    View headerView;
    TextView titleTextView;
    TextSizeSetDialog textSizeDialog;

    /**
     * Posts true on the "isFlashMsg" bus topic only when all three conditions hold: a live news
     * item is shown (isNews false), at most one activity is in the stack, and needBackToMain is
     * set.
     */
    private void saveFlashMsgFlag() {
        if(!isNews && ActivityStackUtil.getInstance().getActivityCount() <=1&&needBackToMain){
            RxBus.getInstance().post("isFlashMsg",true);
        }
    }


    /**
     * Extras must be read first, because initRecyclerView ends by binding the header, and that
     * choice of binder and of the first comment request depends on the fields initExtras sets.
     */
    @Override
    protected void init() {
        super.init();
        initExtras();
        initRecyclerView();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Must be a ZoomTouchRecyclerVIew in the layout, because bindTextZoom casts it to that
        // type to attach the zoom listener.
        recyclerView = (RecyclerView) getView(R.id.rv_comment);

    }

    /**
     * Creates the presenter before reading extras, so loadComments normally finds it already set.
     * totalCount is set to Integer.MAX_VALUE, so only a short page, not a total, marks the end of
     * the list.
     */
    private void initExtras() {
        pageConfig = new PageConfig();
        pageConfig.pageSize = 10;
        pageConfig.totalCount = Integer.MAX_VALUE;

        presenter = new CommentsPresenter(this);
        Bundle extras = getIntent().getExtras();
        // With no extras, the defaults stay: isNews true, needBackToMain true, newsId 0 and all
        // item objects null.
        if (extras != null) {
            news = (FeNews) extras.getSerializable("news");
            topicNews = (TopicNewsDetailBean) extras.getSerializable("topnews");
            liveNews = (FeLiveNewsV2) extras.getSerializable("liveNews");
            // Missing boolean keys fall back to false, except needBackToMain, which falls back to
            // true; a missing newsId reads as 0.
            isNews = extras.getBoolean("isNews", false);
            isTopicNews = extras.getBoolean("isTopicNews", false);
            newsId = extras.getLong("newsId");
            fromCaiYou = extras.getBoolean("caiYou", false);
            needBackToMain = extras.getBoolean("needBackToMain", true);

        }

        // Only live news shows the text size row and the share icon. onRightClicked then shares,
        // and showTextSizeSetDialog works only for the live news header.
        if (!isNews) { // 快讯详情
            getView(R.id.lay_text_setting).setVisibility(View.VISIBLE);
            titleView.setRightImg(R.mipmap.share_white);
        } else {
            getView(R.id.lay_text_setting).setVisibility(View.GONE);
            titleView.hideRight();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments;
    }

    /**
     * Runs the base back handling first. It then either finishes explicitly (fromCaiYou) or posts
     * the bus flag; onBackPressed below follows the same rule.
     */
    @Override
    public void onBackClicked() {
        super.onBackClicked();
        if (fromCaiYou) {
            finish();
        } else {
            saveFlashMsgFlag();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (fromCaiYou) {
            finish();
        } else {
            saveFlashMsgFlag();
        }
    }

    /**
     * Logged-out users are sent to LoginActivity and no dialog opens. The dialog is created once
     * and reused, so its send listener is attached only once.
     */
    public void onClickInputComment(View et) {
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }

        if (commentDialog == null) {
            commentDialog = new CommentEditDialog(this);
            commentDialog.setSendListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    submitComment();
                }
            });
        }
        commentDialog.show();
    }

    private void clearCommentInput() {
        if (commentDialog != null) {
            commentDialog.clear();
        }
    }

    /**
     * Tries the sources in a fixed order: news item, then live news object, then newsId as live
     * news when fromCaiYou, then topic item. If none matches, no request is made. The presenter is
     * recreated if it is missing.
     */
    private void loadComments() {
        if (presenter == null) {
            presenter = new CommentsPresenter(this);
        }
        if (isNews && news != null) {
            presenter.loadNewsComments(news.id, lastPublishTime);
        } else if (liveNews != null) {
            presenter.loadLiveNewsComments(liveNews.getId(), lastPublishTime);
        } else if (fromCaiYou) {
            presenter.loadLiveNewsComments(newsId, lastPublishTime);
        } else if (isTopicNews && topicNews != null) {
            presenter.loadNewsComments(topicNews.getNews_id(), lastPublishTime);
        }
    }

    /**
     * Builds a webpage share. The link is the event base address followed by newsId and the
     * current user's id, plus a path query whose bracket characters are URL-encoded. It reads
     * liveNews without a null check, so callers must ensure liveNews is set.
     */
    private Platform.ShareParams buildShareParams() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        String content = "http://webapp.newsportal.example/event/" + newsId + "/"
                + UserManager.getInstance().getUserAccount().getUser_id();
        String deepLinkUrl = null;
        try {
            deepLinkUrl = "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/flashNewsDetail"
                    + URLEncoder.encode("']", "UTF-8");
            content = content + deepLinkUrl;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The title is the text between the first full-width brackets 【】. Without them, at most
        // the first 15 characters are used, as when no 】 follows the 【.
        String text = HtmlUtil.removeHtmlTag(liveNews.getContent());
        int titleBegin = text.indexOf("【");
        int titleEnd = text.indexOf("】", titleBegin + 1);
        // Example: for "【Rate cut】 markets rally" the title is "Rate cut". For a 40-character text
        // with no brackets, the title is its first 15 characters; for a 9-character text it is the
        // whole text.
        if (titleBegin >= 0 && titleEnd >= 0) {
            sp.setTitle(text.substring(titleBegin + 1, titleEnd));
        } else {
            if (text.length() >= 15) {
                sp.setTitle(text.substring(0, 15));
            } else {
                sp.setTitle(text.substring(0, text.length()));
            }
        }
        sp.setTitleUrl(content); // 标题的超链接
        sp.setText(text);
        sp.setUrl(content);
        // Falls back to a fixed cover image when the item has no share image.
        if (TextUtils.isEmpty(liveNews.getPartake_img())) {
            sp.setImageUrl("http://cover.newsportal.example/weixin_share.png");
        } else {
            sp.setImageUrl(liveNews.getPartake_img());
        }

        return sp;

    }

    @Override
    public void onRightClicked() {
        shareLiveNews();
    }

    /**
     * Does nothing until liveNews is set. For a launch with only an id, that happens only after
     * loadLiveDetail delivers the detail.
     */
    public void shareLiveNews() {
        if (liveNews == null) {
            return;
        }

        showShareDialog(buildShareParams(), 1, 2);
    }

    /**
     * Routes by skip type. NORMAL opens a detail screen with the id, the comment count and isNews
     * true; AD opens the web page with its title; TOPIC opens the topic by id. A null skip or any
     * other type does nothing.
     */
    private void openRelatedNews(FeRelatedNews relatedNews) {

        if (relatedNews.skip == null) {
            return;
        }
        Bundle extras = new Bundle();
        switch (relatedNews.skip) {
            case NORMAL:
                extras.putLong("newsId", relatedNews.id);
                extras.putInt("commentsSum", relatedNews.comment_count);
                extras.putBoolean("isNews", true);
                // A partner origin whose id is 149 opens FeMorningNewsDetailActivity; every other
                // NORMAL item opens NewsDetailActivity.
                if (relatedNews.getOrigin() != null && relatedNews.getOrigin().is_partner
                        && relatedNews.getOrigin().getId() == 149) {
                    GOTO(FeMorningNewsDetailActivity.class, extras);
                } else {
                    GOTO(NewsDetailActivity.class, extras);
                }
                break;
            case AD:
                extras.putString("titleText", relatedNews.title);
                extras.putString("webUrl", relatedNews.news_url);
                GOTO(StorkDetailActivity.class, extras);
                break;
            case TOPIC:
                extras.putLong("topicId", relatedNews.id);
                GOTO(TopicActivity.class, extras);
                break;
            default:
                break;
        }


    }


    /**
     * Text shorter than 2 characters only shows a toast and leaves the dialog open. Otherwise the
     * text is URL-encoded as UTF-8 and every "+" is replaced by "%20". Because a literal plus is
     * already encoded as %2B, "a b+c" becomes "a%20b%2Bc". The comment is posted to newsId as news
     * or as live news, according to isNews.
     */
    private void submitComment() {
        String text = commentDialog.getComment();
        if (text.length() < 2) {
            ToastUtil.show(R.string.comment_content_error);
        } else {
            String commentsdecode = "";
            try {
                commentsdecode = URLEncoder.encode(text, "utf-8");
                commentsdecode = commentsdecode.replaceAll("\\+", "%20");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isNews) {
                presenter.postNewsComment(newsId, commentsdecode);
            } else {
                presenter.postLiveNewsComment(newsId, commentsdecode);
            }
            // 先天添加评论
            addPendingComment(commentDialog.getComment());
            commentDialog.dismiss();
        }
    }

    /**
     * On an empty page, the footer is set to TheEnd with the no-comment hint if the list has no
     * rows, or with the normal hint if it does. On a non-empty page, rows are appended; fewer than
     * 10 rows sets TheEnd, exactly 10 sets Normal so that scrolling can fetch more.
     */
    @Override
    public void onCommentsLoaded(List<FeComment> comments) {
        if (ListUtil.isEmpty(comments)) {
            if (commentAdapter.getItemCount() < 1) {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 0,
                        LoadingFooter.State.TheEnd, null, getString(R.string.footer_hint_no_comment));
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, commentAdapter.getItemCount(),
                        LoadingFooter.State.TheEnd, null, getString(R.string.footer_hint_normal));
            }
        } else {
            commentAdapter.addAll(comments);
            if (pageConfig.pageSize > comments.size()) {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, comments.size(),
                        LoadingFooter.State.TheEnd, null, getString(R.string.footer_hint_normal));
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageConfig.pageSize,
                        LoadingFooter.State.Normal, null);
            }
            // A cursor of 0 means this was the first page, so the list is shown from the top.
            if (lastPublishTime == 0) {
                // 刷新操作,列表显示第一条
                recyclerView.scrollToPosition(0);

            } else {
                // 加载更多,列表显示没有显示到的数据
                recyclerView.scrollToPosition(commentAdapter.getItemCount() - comments.size() - 1);
            }

            // Updated only after the scroll choice above, because that choice uses 0 to recognise
            // the first page. The cursor relies on the last comment of the page being the oldest.
            lastPublishTime = comments.get(comments.size() - 1).publish_time;
        }

    }

    /**
     * Required by CommentsView; this screen ignores live news lists.
     */
    @Override
    public void onLiveNewsListLoaded(FeLiveNewsListResultV2 liveNewsList) {

    }

    /**
     * Shows the error footer with a retry action; lastPublishTime is left as it was, so the retry
     * asks for the same page.
     */
    @Override
    public void onLoadMoreErr() {
        RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageConfig.pageSize,
                LoadingFooter.State.NetWorkError, retryClickListener);
    }

    /**
     * The publish time comes from the device clock, not from the server, and the name and avatar
     * are those of the current user.
     */
    private void addPendingComment(String content) {
        pendingComment = new FeComment();
        pendingComment.content = content;
        pendingComment.publisher_username = UserManager.getInstance().getUserInfo().getName();
        pendingComment.publisher_avatar = UserManager.getInstance().getUserInfo().getAvatar();
        pendingComment.publish_time = System.currentTimeMillis();

    }

    /**
     * Clears the dialog input, then prepends the pending copy, because the list is not reloaded
     * after posting.
     */
    @Override
    public void onPostCommentSuccess() {
        clearCommentInput();
        if (pendingComment != null) {
            commentAdapter.addEleToFirst(pendingComment);
        }
        // Example: with 3 rows after posting, 3 < 10, so the footer becomes TheEnd and scrolling
        // will not request more.
        if (commentAdapter.getItemCount() < pageConfig.pageSize) {
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 0, LoadingFooter.State.TheEnd, null,
                    getString(R.string.footer_hint_normal));
        }

        // The scroll to position 1 runs 400 ms later on the main thread, after the insertion
        // above. The subscription is handed to add.
        add(Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Action1<Long>() {

                    @Override
                    public void call(Long aLong) {
                        recyclerView.smoothScrollToPosition(1);

                    }

                }
        ));
    }

    /**
     * Starts from the size stored under "textSize", or 18 sp if none is stored. Pinch zooming
     * changes the size in 2 sp steps within 16 to 24 sp and stores each new value under the same
     * key. The dialog presets use that key as well.
     */
    private void bindTextZoom(final TextView textView) {

        // 设置之前保存了文字大小；
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, HawkUtil.get("textSize", Integer.valueOf(18)).intValue());

        // 设置放大缩小的监听
        ((ZoomTouchRecyclerVIew) recyclerView).setZoomListener(new ZoomTouchRecyclerVIew.ZoomListener() {
            @Override
            public void zoomIn() {
                // 最小字体16sp
                int sizesp = TextSizeUtil.pxToSp(textView.getTextSize(), getResources().getDisplayMetrics().scaledDensity);

                // zoomIn shrinks the text and zoomOut enlarges it. At 16 sp or below, the size
                // stays unchanged but the toast still shows.
                if (sizesp > 16) {
                    sizesp -= 2;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizesp);
                    Hawk.put("textSize", sizesp);
                }
                showTextSizeToast(sizesp);
            }

            @Override
            public void zoomOut() {
                int sizesp = TextSizeUtil.pxToSp(textView.getTextSize(), getResources().getDisplayMetrics().scaledDensity);

                // At 24 sp or above, the size stays unchanged but the toast still shows the
                // current label.
                if (sizesp < 24) {
                    sizesp += 2;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizesp);
                    Hawk.put("textSize", sizesp);
                }
                showTextSizeToast(sizesp);
            }
        });
    }

    /**
     * Shows only the first related item, with its first image loaded at 150×120 or a default
     * picture. Its title is grey when NewsTrackHelper reports it as saved and in the normal colour
     * otherwise.
     */
    private void bindRelatedNews(final List<FeRelatedNews> relatedNewsList, View relatedNewsView) {
        if (ListUtil.isEmpty(relatedNewsList)) {
            relatedNewsView.findViewById(R.id.layout_recommend_news).setVisibility(View.GONE);
        } else {
            relatedNewsView.findViewById(R.id.layout_recommend_news).setVisibility(View.VISIBLE);

            final FeRelatedNews hotNews = relatedNewsList.get(0);
            if (!ListUtil.isEmpty(hotNews.getImages())) {
                ImageLoadHelper.load(this, (ImageView) relatedNewsView.findViewById(R.id.img_recommend_news), hotNews.getImages().get(0), 150, 120);
            } else {
                ImageLoadHelper.load(this, (ImageView) relatedNewsView.findViewById(R.id.img_recommend_news),
                        R.mipmap.default_small_pic);
            }
            TextView titleText = ((TextView) relatedNewsView.findViewById(R.id.tv_content));
            titleText.setText(hotNews.getTitle());
            if (NewsTrackHelper.getInstance().isSaved(hotNews)) {
                ((TextView) relatedNewsView.findViewById(R.id.tv_content)).setTextColor
                        (ContextCompat.getColor(this, R.color.txt_888888));
            } else {
                ((TextView) relatedNewsView.findViewById(R.id.tv_content)).setTextColor
                        (ContextCompat.getColor(this, R.color.common_txt_color));
            }
            relatedNewsView.findViewById(R.id.rl_related_news).setOnClickListener
                    (new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((TextView) view.findViewById(R.id.tv_content)).setTextColor
                                    (ContextCompat.getColor(CommentsActivity.this, R.color.txt_888888));
                            // The title turns grey before navigation, so the row already looks
                            // visited when the user comes back.
                            openRelatedNews(hotNews);
                        }
                    });

        }
    }

    /**
     * Follows the same order as loadComments, but the topic branch checks only isTopicNews, and
     * the presenter is not recreated here. dismissLoading runs right after the request is issued,
     * not when the response arrives.
     */
    private void requestComments() {

        if (isNews && news != null) {
            presenter.loadNewsComments(news.id, lastPublishTime);
        } else if (liveNews != null) {
            presenter.loadLiveNewsComments(liveNews.getId(), lastPublishTime);
        } else if (fromCaiYou) {
            presenter.loadLiveNewsComments(newsId, lastPublishTime);
        } else if (isTopicNews) {
            presenter.loadNewsComments(topicNews.getNews_id(), lastPublishTime);
        }
        dismissLoading();
    }

    /**
     * The page name passed here must match the one in onPause, so that start and end pair up for
     * the analytics agent.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("英文、粤语早餐、快讯评论"); //统计页面
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("英文、粤语早餐、快讯评论");
        MobclickAgent.onPause(this);
    }

    /**
     * Builds a vertical list with 1 px dividers. Each comment row is bound by bindCommentItem, and
     * the adapter is wrapped so that the header and the footer states can be added around the
     * rows. The header is set before initHeaderView binds it.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.color_ee))
                .size(1).build());
        commentAdapter = new QuickAdapter<FeComment>(this, R.layout.item_comment) {

            @Override
            protected void convert(QuickViewHolder itemView, FeComment item) {
                bindCommentItem(itemView, item);
            }
        };

        HeaderAndFooterRecyclerViewAdapter wRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(commentAdapter);

        recyclerView.setAdapter(wRecyclerViewAdapter);
        recyclerView.addOnScrollListener(endlessScrollListener);
        headerView = View.inflate(this, R.layout.item_live_news, null);
        RecyclerViewUtils.setHeaderView(recyclerView, headerView);
        initHeaderView(headerView);
    }

    /**
     * Hides the header and its optional sections until a binder fills them. Both binders end with
     * loadComments. With no item object, comments load only after loadLiveDetail delivers the
     * detail.
     */
    private void initHeaderView(View headerView) {

        headerView.setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_from_caiyou).setVisibility(View.GONE);
        headerView.findViewById(R.id.layout_bottom_top).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_morning_count).setVisibility(View.GONE);
        headerView.findViewById(R.id.layout_comment).setVisibility(View.GONE);

        if (isNews && news != null) {
            bindNewsDetailHeader(headerView);
        } else if (isTopicNews && topicNews != null) {
            bindNewsDetailHeader(headerView);
        } else if (liveNews != null) {
            bindLiveNewsHeader(headerView);
        } else {
            loadLiveDetail();
        }
    }

    /**
     * Fetches live news by newsId. The result is stored in liveNews and then bound, which also
     * starts the comment load. The loading callbacks are relayed to the activity's own handlers.
     */
    private void loadLiveDetail() {
        new LiveNewsDetailPresenter(this, new LiveNewsDetailViewImpl() {
            @Override
            public void onLoadDetail(FeLiveNewsV2 liveNewsDetail) {
                CommentsActivity.this.liveNews = liveNewsDetail;
                CommentsActivity.this.bindLiveNewsHeader(CommentsActivity.this.headerView);
            }

            @Override
            public void onLoadCompleted() {
                CommentsActivity.this.onLoadCompleted();
            }

            @Override
            public void onPreLoad() {
                CommentsActivity.this.onPreLoad();
            }

        }).getLiveNewsDetail(newsId);
    }

    /**
     * Requires liveNews to be set. Only this binder sets titleTextView and attaches the zoom
     * behaviour, and the source label is always hidden. loadComments runs last, after the banner
     * and the related item are bound.
     */
    private void bindLiveNewsHeader(View headerView) {
        headerView.setVisibility(View.VISIBLE);

        // 设置文字
        titleTextView = (TextView) headerView.findViewById(R.id.tv_title);
        TextViewUtil.setSpan(this, titleTextView, liveNews.getContent());
        bindTextZoom(titleTextView);
        ((TextView) headerView.findViewById(R.id.tv_date)).setText(DateUtil.compareDate(new Date(),
                new Date(liveNews.pubTime)));
        headerView.findViewById(R.id.news_from).setVisibility
                (View.GONE);
        //设置图片
        setupBanner(liveNews, ((ConvenientBanner) headerView.findViewById(R.id.iv_banner)));
        bindRelatedNews(liveNews.getRelated_news(), headerView);
        loadComments();
    }

    /**
     * Title, date and source come from the news item when isNews and news is set, and from
     * topicNews otherwise. The related news block is hidden, and an empty origin name hides the
     * source label.
     */
    private void bindNewsDetailHeader(final View headerView) {
        headerView.setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.layout_recommend_news).setVisibility(View.GONE);
        ((TextView) headerView.findViewById(R.id.tv_title)).setText(isNews && news != null ? news.getTitle() :
                topicNews.getTitle());
        ((TextView) headerView.findViewById(R.id.tv_date)).setText(DateUtil.compareDate(new Date(),
                new Date(isNews && news != null
                        ? news.publish_time : topicNews.getPubtime())));
        if ((isNews && news != null) || (isTopicNews && topicNews != null)) {

            if (isNews && news != null) {
                if (TextUtils.isEmpty(news.origin.getName())) {
                    // 为空,屏蔽相关来源
                    headerView.findViewById(R.id.news_from).setVisibility(View.GONE);
                } else {
                    ((TextView) headerView.findViewById(R.id.news_from)).setText(news.origin.getName());
                }
            } else if (isTopicNews) {
                if (TextUtils.isEmpty(topicNews.getOrigin())) {
                    // 为空,屏蔽相关来源
                    headerView.findViewById(R.id.news_from).setVisibility(View.GONE);
                } else {
                    ((TextView) headerView.findViewById(R.id.news_from)).setText(topicNews.getOrigin());
                }
            }

        }


        loadComments();
    }

    //加载banner
    private void setupBanner(final FeLiveNewsV2 mNews, final ConvenientBanner imageBanner) {
        // Stores the banner even when mNews is null. With no images the banner is hidden; one
        // image disables looping and the indicator dots, while two or more enable both. Tapping a
        // page opens a preview of all the images, starting at that index.
        this.imageBanner = imageBanner;
        if (mNews == null) {
            return;
        }

        if (ListUtil.isEmpty(mNews.getImages())) {
            imageBanner.setVisibility(View.GONE);
        } else {
            imageBanner.setVisibility(View.VISIBLE);
            if (mNews.getImages().size() == 1) {
                imageBanner.setCanLoop(false);
                imageBanner.setPointViewVisible(false);
            } else {
                imageBanner.setCanLoop(true);
                imageBanner.setPointViewVisible(true);
            }

            imageBanner.setPages(new CBViewHolderCreator<LiveNewsNetWorkImageHolderView>() {
                @Override
                public LiveNewsNetWorkImageHolderView createHolder() {
                    return new LiveNewsNetWorkImageHolderView();
                }
            }, mNews.getImages()).setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_s_c})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageTransformer(new DefaultTransformer());
            imageBanner.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    ImagePreview.getInstance()
                            .setContext(CommentsActivity.this)
                            .setIndex(position)
                            .setImageList(mNews.getImages())
                            .start();
                }
            });

        }

    }

    private void bindCommentItem(QuickViewHolder itemView, FeComment item) {
        // The avatar path is passed through ImageLoadHelper.processPath with 90×90 before loading.
        if (!TextUtils.isEmpty(item.publisher_avatar)) {
            // Avatars bypass Picasso's memory cache in both directions. Without an avatar a pending
            // load is cancelled and the default avatar is set, so a recycled row does not keep another
            // user's image.
            Picasso.with(this).load(ImageLoadHelper.processPath(item.publisher_avatar, 90, 90))
                    .error(R.mipmap.avatardefault).placeholder(R.mipmap.avatardefault)
                    .config(Bitmap.Config.RGB_565)
                     .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(itemView.getImageView(R.id.news_thumb));
        } else {
            Picasso.with(this).cancelRequest(itemView.getImageView(R.id.news_thumb));
            itemView.setImageResource(R.id.news_thumb, R.mipmap.avatardefault);
        }
        itemView.getTextView(R.id.tv_name).setText(item.publisher_username);


        // Content is stored URL-encoded. Before decoding, each % not followed by two hex digits
        // becomes %25 and each + becomes %2B, so both survive as literal characters instead of
        // failing or turning into a space. Example: "100%+" becomes "100%25%2B", which decodes to
        // "100%+"; "a%20b" decodes to "a b".
        String decode = "";
        try {
            decode = URLDecoder.decode(item.content.replaceAll("%(?![0-9a-fA-F]{2})", "%25").
                    replaceAll("\\+", "%2B"), "utf-8");
        } catch (Exception e) {
            // If decoding still fails, the stored content is shown as it is.
            decode = item.content;
            e.printStackTrace();
        }
        // 评论内容
        itemView.getTextView(R.id.tv_content)
                .setText(decode);

        itemView.getTextView(R.id.tv_time)

                .setText(DateUtil.compareDate(new Date(),
                        new Date(item.publish_time)));

        // 设置不同用户的角色
        if (TextUtils.isEmpty(item.role)) {
            // Only emptiness matters: any non-empty role shows the is_vip badge. Both branches set
            // the visibility because rows are recycled.
            itemView.getView(R.id.is_vip).setVisibility(View.GONE);
        } else {
            itemView.getView(R.id.is_vip).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until the live news header has set titleTextView. The dialog is created once,
     * and each preset applies its size and stores it under "textSize", the key that bindTextZoom
     * reads. initCheck runs before every show.
     */
    public void showTextSizeSetDialog(View view) {

        if (titleTextView == null) {
            return;
        }

        if (textSizeDialog == null) {
            textSizeDialog = new TextSizeSetDialog(this);
            textSizeDialog.setTextSizeChangeListener(new TextSizeSetDialog.onTextSizeChangeListener() {

                @Override
                public void onSetSmall(String txt) {
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    Hawk.put("textSize", 16);
                }

                @Override
                public void onSetNormal(String txt) {
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    Hawk.put("textSize", 18);
                }

                @Override
                public void onSetBig(String txt) {
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    Hawk.put("textSize", 20);
                }

                @Override
                public void onSetLarge(String txt) {
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    Hawk.put("textSize", 22);
                }

                @Override
                public void onSetHuge(String txt) {
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    Hawk.put("textSize", 24);
                }

                @Override
                public void dismiss() {

                }
            });
        }
        textSizeDialog.initCheck();
        textSizeDialog.show();
    }

    /**
     * Maps 16, 18, 20, 22 and 24 sp to their labels; any other value, such as 17, falls back to
     * the normal label.
     */
    private void showTextSizeToast(int sizesp) {
        String string = getResources().getString(R.string.newsdetail_settings_textsize_normal);
        switch (sizesp) {
            case 16:
                string = getResources().getString(R.string.newsdetail_settings_textsize_small);
                break;
            case 18:
                string = getResources().getString(R.string.newsdetail_settings_textsize_normal);
                break;
            case 20:
                string = getResources().getString(R.string.newsdetail_settings_textsize_big);
                break;
            case 22:
                string = getResources().getString(R.string.newsdetail_settings_textsize_large);
                break;
            case 24:
                string = getResources().getString(R.string.newsdetail_settings_textsize_huge);
                break;
        }

        ToastUtil.show(string);
    }

}
