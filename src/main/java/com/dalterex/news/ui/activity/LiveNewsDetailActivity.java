/*
 * Shows one live news item as a header of HTML-styled content and publish time above a list of
 * related news, with recommend, comment and share actions. initViews builds the list and inflates
 * the header, and init reads the intent extras and asks the presenter for the detail. onLoadDetail
 * stores the item, attaches the header, renders it and only then requests the related news, so the
 * two loads always run in that order. liveNews stays null until onLoadDetail runs, and sharing and
 * the comments screen read from it. Every button click goes through onClick, which dispatches by
 * view id.
 */
package com.dalterex.news.ui.activity;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import app.upload.UserManager;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.NewsTrackHelper;
import com.dalterex.news.common.tool.util.TextViewUtil;
import com.dalterex.news.common.widgets.CommentEditDialog;
import com.dalterex.news.common.widgets.ShareDialog;
import com.dalterex.news.mvp.presenter.LiveNewsPresenter;
import views.LiveNewsDetailView;
import com.dalterex.news.mvp.model.UserTrackModel;
import com.library.thrift.api.service.thrift.gen.FE_TOP_TYPE;
import com.library.thrift.api.service.thrift.gen.FeLiveNewsV2;
import com.library.thrift.api.service.thrift.gen.FeRelatedNews;
import util.ListUtil;
import toast.ToastUtil;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import com.library.widget.quickadpter.BaseQuickAdapter;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

public class LiveNewsDetailActivity extends NBaseActivity implements LiveNewsDetailView {
    RecyclerView recyclerView;
    TextView pubTimeView;
    LiveNewsPresenter presenter;
    long newsId;
    int commentsSum;
    View recommendView, shareFriendsView, commentView, commentsImage, shareImage, relativeNewsLayout, commentSumView;
    QuickAdapter<FeRelatedNews> relatedNewsAdapter;
    View headerView;
    CommentEditDialog commentEditDialog;
    TextView contentView;
    FeLiveNewsV2 liveNews;
    /**
     * A nonzero value shows the recommended icon and makes the view unclickable, so the same item
     * cannot be recommended twice from this screen. Zero restores the default icon and
     * clickability. The only shown caller passes 1, after the server accepts the recommendation.
     */
    private void setRecommendState(int recommended) {
        if (recommended != 0) {
            TextViewUtil.setTopDrawable(this, (TextView) recommendView, R.mipmap.recommended);
            recommendView.setClickable(false);
        } else {
            TextViewUtil.setTopDrawable(this, (TextView) recommendView, R.mipmap.recommend);
            recommendView.setClickable(true);
        }
    }
    /**
     * Looks up the header's child views. The related news section starts hidden and is shown only
     * when onLoadRelatedNews receives a non-empty list.
     */
    private void bindViews(View headerView) {
        recommendView = headerView.findViewById(R.id.tv_recommend);
        shareFriendsView = headerView.findViewById(R.id.tv_ShareFriends);
        relativeNewsLayout = headerView.findViewById(R.id.ll_relativeNews);
        pubTimeView = (TextView) headerView.findViewById(R.id.tv_pubTime);
        contentView = (TextView) headerView.findViewById(R.id.tv_content);
        relativeNewsLayout.setVisibility(View.GONE);
    }
    /**
     * 打开相关新闻
     *
     */
    private void openRelatedNews(FeRelatedNews newsItem) {
        // An item with a null skip type is ignored: nothing opens and nothing is tracked.
        if (newsItem.getSkip() != null) {
            Bundle bundle = new Bundle();
            String trackType = "";
            // Each case fills the bundle keys its target screen reads. A skip value with no case
            // here leaves trackType empty but is still tracked below.
            switch (newsItem.skip) {
                case NORMAL:
                    trackType = "news";
                    bundle.putLong("newsId", newsItem.getId());
                    bundle.putInt("commentsSum", newsItem.getComment_count());
                    bundle.putBoolean("isNews", true);
                    // Normal news from a partner origin whose id is 149 opens the morning news
                    // detail screen, and all other normal news opens the standard detail. The null
                    // check on origin keeps items without an origin on the standard path.
                    if (newsItem.getOrigin()!=null&&newsItem.getOrigin().is_partner && newsItem.getOrigin().getId() == 149)
                        GOTO(FeMorningNewsDetailActivity.class, bundle);
                    else
                        GOTO(NewsDetailActivity.class, bundle);
                    break;
                case TOPIC:
                    trackType = "topic";
                    bundle.putLong("topicId", newsItem.getId());
                    GOTO(TopicActivity.class, bundle);
                    break;
                case AD:
                    trackType = "ad";
                    bundle.putString("titleText", newsItem.title);
                    bundle.putString("webUrl", newsItem.news_url);
                    GOTO(WebViewActivity.class, bundle);
                    break;
            }

            // Records the click with "livenews" as the source screen and the type chosen by the
            // switch above.
            UserTrackModel.track("livenews", trackType, String.valueOf(newsItem.getId()), "link");
        }
    }
    /**
     * Binds one related news row. The first image, if any, is loaded at 190 by 140, and otherwise
     * the default image is shown.
     */
    private void bindRelatedNewsItem(QuickViewHolder holder, FeRelatedNews relatedNews) {
        if (!ListUtil.isEmpty(relatedNews.getImages())) {
            ImageLoadHelper.load(this, holder.getImageView(R.id.img), relatedNews.getImages()
                    .get(0), 190, 140);
        } else {
            ImageLoadHelper.load(this, holder.getImageView(R.id.img), R.mipmap.default_img);
        }

        holder.getTextView(R.id.tv_content).setText(relatedNews.title);
        holder.getTextView(R.id.tv_source).setText(relatedNews.origin.getName());
        // Shows the publish time relative to now. publish_time is passed to the Date constructor,
        // so it is read as milliseconds since the epoch.
        holder.getTextView(R.id.tv_time).setText(DateUtil.compareDate(new Date(), new Date(relatedNews.publish_time)));
        // Items NewsTrackHelper reports as saved are drawn light gray and all others black. Both
        // branches set a color because row views are recycled and would otherwise keep the
        // previous row's color.
        if (NewsTrackHelper.getInstance().isSaved(relatedNews)) {
            holder.getTextView(R.id.tv_content).setTextColor(ContextCompat.getColor(this, R.color.light_gray));
        } else {
            holder.getTextView(R.id.tv_content).setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    /**
     * The presenter is created even without extras. In that case no detail is requested and newsId
     * stays 0. A missing commentsSum counts as 0.
     */
    private void loadArguments() {
        presenter = new LiveNewsPresenter(this, this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            newsId = bundle.getLong("newsId");
            commentsSum = bundle.getInt("commentsSum", 0);
            presenter.loadDetail(newsId);
        }
    }

    private void updateCommentSum() {
        // The count badge appears only for a positive count. For example, 3 shows "3", while 0
        // hides the badge.
        if (commentsSum > 0) {
            ((TextView) commentSumView).setText(String.valueOf(commentsSum));
            commentSumView.setVisibility(View.VISIBLE);
        } else {
            commentSumView.setVisibility(View.GONE);
        }
    }
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Draws a thin divider between related news rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.light_smoke_white))
                .size(getResources().getDimensionPixelSize(R.dimen.space_xxs))
                .build());

        relatedNewsAdapter = new QuickAdapter<FeRelatedNews>(this, R.layout.item_related_news) {
            @Override
            protected void convert(QuickViewHolder holder, FeRelatedNews item) {
                bindRelatedNewsItem(holder, item);
            }
        };

        // A tapped row turns light gray at once, the same color bindRelatedNewsItem uses for items
        // already read, before the item is opened.
        relatedNewsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                TextView textView = (TextView) v.findViewById(R.id.tv_content);
                textView.setTextColor(ContextCompat.getColor(LiveNewsDetailActivity.this, R.color.light_gray));
                openRelatedNews(relatedNewsAdapter.getItem(position));
            }
        });

        // The related news adapter is wrapped so that a header can be added later. The header
        // inflated below is attached only in onLoadDetail.
        HeaderAndFooterRecyclerViewAdapter wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(relatedNewsAdapter);
        recyclerView.setAdapter(wrapperAdapter);

        headerView = View.inflate(this, R.layout.include_live_detail_header, null);
        bindViews(headerView);

    }
    /**
     * 点击输入评价
     */
    private void onClickInputComment() {
        // Users who are not logged in are sent to the login screen instead of the comment box.
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
        } else {
            // The dialog and its send listener are created once and then reused, so text typed
            // earlier stays until clearComment runs.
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
    }
    /**
     * 点赞推荐
     */
    private void recommendNews() {
        // The result arrives in onPostTopStepSuccess, which updates the icon.
        presenter.postTopStep(newsId, FE_TOP_TYPE.TOP);
    }

    /**
     * 分享到朋友圈
     */
    private void shareToWechatMoments() {
        // The share dialog is created lazily and reused. buildShareParams reads liveNews, so this
        // needs the detail to have loaded.
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this);
        }
        shareDialog.share(buildShareParams(), WechatMoments.NAME, 2);
    }
    /**
     * 发送评论内容
     */
    private void sendComment() {
        // Comments shorter than 2 characters only show a hint. For example, "ok" is sent and "a"
        // is rejected.
        String content = commentEditDialog.getComment();
        if(content.length()>=2){
            String currEncodedComment = "";
            try
            {
                // The comment is URL-encoded as UTF-8 before posting. If encoding throws, an empty
                // string is posted.
                currEncodedComment = URLEncoder.encode(content, "utf-8");
            }
            catch(Exception e){
                e.printStackTrace();
            }
            presenter.postComment(newsId, currEncodedComment);
            // The dialog closes as soon as the request is sent. Its text is cleared only after
            // onPostCommentSuccess.
            commentEditDialog.dismiss();
        }else{
            ToastUtil.show(R.string.input_comment_notification);
        }
    }

    /**
     * 打开评论界面
     */
    private void openComments() {
        openCommentsActivity();
    }
    /**
     * 分享快讯
     */
    private void shareLiveNews() {
        // Does nothing until onLoadDetail has stored the item.
        if (liveNews != null) {
            showShareDialog(buildShareParams(), 1, 2);
        }
    }
    /**
     * Builds the share payload from the loaded item and the current user. The link is made from
     * newsId and the user id, and the text is the item's content with HTML tags removed. It
     * dereferences liveNews and the current user, so both must be present.
     */
    private Platform.ShareParams buildShareParams() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(4);
        String url = "http://webapp.news.example/event/" + newsId + "/" + UserManager.getInstance().getUser().getUser_id();
        sp.setTitle(getString(R.string.live_news_share_title));
        sp.setTitleUrl(url); // 标题的超链接
        sp.setText(HtmlUtil.removeHtmlTag(liveNews.content));
        sp.setUrl(url);
        sp.setImageUrl("http://cdn.news.example/weixin_share.png");
        sp.set("objectid", String.valueOf(liveNews.getId()));
        return sp;
    }
    private void clearComment() {
        if (commentEditDialog != null) {
            commentEditDialog.clear();
        }
    }
    /**
     * 打开评论页面
     */
    private void openCommentsActivity() {
        // Passes the whole loaded item to the comments screen. isNews false marks it as live news,
        // unlike the normal news path in openRelatedNews, which sets true.
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveNews", liveNews);
        bundle.putBoolean("isNews", false);
        bundle.putLong("newsId", newsId);
        GOTO(CommentsActivity.class, bundle);
    }

    @Override
    protected void setListeners() {
        // All five views share this activity's onClick, which tells them apart by id.
        recommendView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        shareFriendsView.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        commentsImage.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // updateCommentSum reads commentSumView, which initViews assigns, so this step assumes
        // initViews has already run.
        super.init();
        loadArguments();
        updateCommentSum();
    }

    @Override
    protected void initViews() {
        commentView = getView(R.id.tv_comment);
        commentSumView = getView(R.id.tv_commentSum);
        commentsImage = getView(R.id.img_comments);
        shareImage = getView(R.id.img_share);
        recyclerView = (RecyclerView) getView(R.id.recyclerView);
        // This screen offers no collect action, so that icon is hidden.
        getView(R.id.img_collect).setVisibility(View.GONE);
        initRecyclerView();
        titleView.hideRight();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_recommend:
                recommendNews();
                break;
            case R.id.tv_ShareFriends:
                shareToWechatMoments();
                break;
            case R.id.tv_comment:
                onClickInputComment();
                break;
            case R.id.img_comments:
                openComments();
                break;
            case R.id.img_share:
                shareLiveNews();
                break;

        }
    }
    @Override
    public void onLoadDetail(FeLiveNewsV2 liveNews) {
        this.liveNews = liveNews;
        // The header is attached only once content exists, so an empty header is never shown.
        RecyclerViewUtils.setHeaderView(recyclerView, headerView);
        String content = liveNews.getContent();
        // Turns the custom red tags into font tags that Html.fromHtml understands. For example,
        // "<red>Up</red>" becomes "<font color='#FF0000'>Up</font>".
        content = content.replace("<red>", "<font color='#FF0000'>").replace("</red>", "</font>");
        content = content.trim();
        contentView.setText(Html.fromHtml(content));
        pubTimeView.setText(DateUtil.format(liveNews.pubTime));
        // Related news is requested only after the detail arrives, which chains the two loads.
        presenter.loadRelatedNews(newsId);
    }


    @Override
    public void onLoadRelatedNews(List<FeRelatedNews> relatedNewsList) {
        // A null or empty list leaves the section hidden. Results are appended, so any further
        // call adds to the rows already shown.
        if (!ListUtil.isEmpty(relatedNewsList)) {
            relativeNewsLayout.setVisibility(View.VISIBLE);
            relatedNewsAdapter.addAll(relatedNewsList);
        }
    }

    @Override
    public void onPostTopStepSuccess() {
        ToastUtil.show(R.string.recommend_success);
        setRecommendState(1);
    }

    @Override
    public void onPostCommentSuccess() {
        // After a successful post the dialog text is cleared and the comments screen opens with
        // the loaded item.
        clearComment();
        openCommentsActivity();
    }

}
