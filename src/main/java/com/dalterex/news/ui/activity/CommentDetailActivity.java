/*
 * Shows one comment in detail: its author, time, decoded text and linked news item sit in a list
 * header, with the replies listed below. init reads the detail id from the launching intent and
 * asks the presenter to load it. The presenter answers through the view callbacks, and
 * onGetCommentDetailSuccess fills the header and refills the reply list. The reply bar opens an
 * edit dialog for logged-in users; sendComment URL-encodes the text and posts it, and
 * onPostCommentSuccess reloads the same detail so the new reply appears.
 */
package com.dalterex.news.ui.activity;

import presenter.CommentDetailPresenter;
import iview.CommentDetailView;
import toast.ToastUtil;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import adapter.CommentListAdapter;
import app.upload.UserManager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.widgets.CommentEditDialog;
import com.library.custom.CircleImageView;
import com.library.thrift.api.service.thrift.gen.CommentComment;
import com.library.thrift.api.service.thrift.gen.FeCommentDetailResult;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class CommentDetailActivity extends NBaseActivity implements CommentDetailView {
    //评论列表
    private RecyclerView commentsRecyclerView;
    private CommentListAdapter commentAdapter;
    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter;
    /**
     * Backing list handed to the adapter at construction; later refills go through the adapter's
     * clearData and addData, not through this field.
     */
    private List<CommentComment> commentList = new ArrayList<>();
    /**
     * Stays 0 when the intent carries no extras; the same id is used for the first load, for
     * reloads and for posting replies.
     */
    private long detailId;
    //顶部view
    private View headerView;
    private CircleImageView avatarImage;
    private TextView userNameText;
    private TextView pubTimeText;
    private TextView contentText;
    private TextView commentCountText;
    private ImageView newsImage;
    private TextView newsTitleText;
    private TextView moreCommentsText;
    //评论
    private View replyView;
    private CommentEditDialog editDialog;
    private CommentDetailPresenter presenter;
    private FeCommentDetailResult detailResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    protected void init() {
        super.init();
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // Bundle.getLong returns 0 when the key is absent.
            detailId = bd.getLong("personal_comment_detail_id");
        }
        presenter = new CommentDetailPresenter(this, this);
        presenter.loadCommentDetail(detailId);
    }

    @Override
    protected void initViews() {
        super.initViews();
        replyView = getView(R.id.cv_reply);
        commentsRecyclerView = (RecyclerView) getView(R.id.rv);
        commentAdapter = new CommentListAdapter(commentList);
        // The adapter is wrapped so the header can be added as a non-data row; change
        // notifications therefore go to wrapperAdapter.
        wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(commentAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        commentsRecyclerView.setLayoutManager(manager);
        commentsRecyclerView.setAdapter(wrapperAdapter);

        // The header fields are looked up on headerView rather than the activity, since they live
        // in the inflated header layout.
        headerView = View.inflate(this, R.layout.layout_comment_detail_header, null);
        RecyclerViewUtils.addHeaderView(commentsRecyclerView, headerView);
        avatarImage = (CircleImageView) headerView.findViewById(R.id.img_avatar);
        userNameText = (TextView) headerView.findViewById(R.id.tv_user_name);
        pubTimeText = (TextView) headerView.findViewById(R.id.tv_time);
        contentText = (TextView) headerView.findViewById(R.id.tv_comment_content);
        commentCountText = (TextView) headerView.findViewById(R.id.tv_comment_count);

        newsTitleText = (TextView) headerView.findViewById(R.id.tv_news_title);
        newsImage = (ImageView) headerView.findViewById(R.id.img_news);

        moreCommentsText = (TextView) headerView.findViewById(R.id.tv_all_comment);
    }

    @Override
    public void onGetCommentDetailSuccess(final FeCommentDetailResult detail) {
        // The result is stored even when null, so onRightClicked stops sharing after an empty load.
        detailResult = detail;
        if (detail == null) return;
        if (!TextUtils.isEmpty(detail.getUser_imgUrl())) {
            Picasso.with(this).load(detail.getUser_imgUrl())
                    .placeholder(R.mipmap.default_user_head_img_new)
                    .error(R.mipmap.default_user_head_img_new)
                    .into(avatarImage);
        } else {
            avatarImage.setImageResource(R.mipmap.default_user_head_img_new);
        }
        // Opens the author's profile with the user id passed as an int under "u_id"; each
        // successful load replaces this listener with one bound to the new result.
        avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CommentDetailActivity.this, CaiYouPersonInforActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("u_id", (int) detail.getUser_id());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        userNameText.setText(detail.getUser_name());
        pubTimeText.setText(DateUtil.format(detail.getComment_pubTime()));
        String comment = "";

        // Before decoding, a "%" not followed by two hex digits becomes "%25" and each "+" becomes
        // "%2B", so both stay literal instead of failing or turning into a space. For example
        // "100% +1" becomes "100%25 %2B1" and decodes back to "100% +1", while "%41" is left alone
        // and decodes to "A".
        try {
            comment =
                    URLDecoder
                            .decode(
                                    detail.getComment_content().
                                            replaceAll("%(?![0-9a-fA-F]{2})", "%25")
                                            .replaceAll("\\+", "%2B"),
                                    "utf-8");
        } catch (Exception e) {
            // Any decoding failure shows the raw stored text instead.
            comment = detail.getComment_content();
            e.printStackTrace();
        }
        contentText.setText(comment);
        commentCountText.setText("全部评论 ( " + detail.getCommentListSize() + " )");
        // Only the first news image is used, resized through processPath to 120x120; with no
        // images the view keeps whatever it showed before.
        if (detail.getNews_images() != null && !detail.getNews_images().isEmpty()) {
            String imgUrl = detail.getNews_images().get(0);
            if (!TextUtils.isEmpty(imgUrl)) {
                imgUrl = ImageLoadHelper.processPath(imgUrl, 120, 120);
                Picasso.with(this).load(imgUrl)
                        .placeholder(R.mipmap.default_feed)
                        .error(R.mipmap.default_feed)
                        .into(newsImage);
            } else {
                newsImage.setImageResource(R.mipmap.default_feed);
            }
        }
        final String title = detail.getNews_title();
        newsTitleText.setText(title);
        // The "all comments" link is hidden when the reply count is zero or negative.
        if (detail.getCommentListSize() <= 0) {
            moreCommentsText.setVisibility(View.GONE);
        } else {
            moreCommentsText.setVisibility(View.VISIBLE);
        }
        headerView.findViewById(R.id.ll_hot_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putLong("newsId", detail.getNews_id());
                // Opens the morning-news screen only when the title starts with "【财经早餐】", contains
                // "星期" and lacks "粤语版"; any other title opens the regular news detail. So
                // "【财经早餐】星期一…" opens FeMorningNewsDetailActivity, while the same title with "粤语版"
                // opens NewsDetailActivity.
                if (!title.startsWith("【财经早餐】") || !title.contains("星期") || title.contains("粤语版")) {
                    GOTO(NewsDetailActivity.class, bundle);
                } else {
                    GOTO(FeMorningNewsDetailActivity.class, bundle);
                }
            }
        });
        // The header is made visible only once a non-null result has been bound.
        headerView.setVisibility(View.VISIBLE);
        // The list is replaced, not appended to, so the reload after posting does not duplicate
        // earlier replies.
        commentAdapter.clearData();
        commentAdapter.addData(detail.getCommentList());
        wrapperAdapter.notifyDataSetChanged();

    }

    @Override
    public void onGetCommentDetailFailure() {

    }

    @Override
    protected void setListeners() {
        super.setListeners();
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCommentDialog();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end and pause are reported under the same page name that onResume starts, so the
        // analytics pair matches.
        MobclickAgent.onPageEnd("我的消息->评论详情");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的消息->评论详情");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPostCommentSuccess() {
        // Reloads the whole detail so the header count and the reply list include the reply just
        // posted.
        presenter.loadCommentDetail(detailId);
    }

    /**
     * 显示评论框
     */
    private void showCommentDialog() {
        // A logged-out user is sent to login and the dialog is not shown; they must tap the reply
        // bar again afterwards.
        if (!UserManager.getInstance().isLogin())
            GOTO(LoginActivity.class);
        else {
            // The dialog is created once and reused, so its send listener is attached only once.
            if (editDialog == null) {
                editDialog = new CommentEditDialog(this);
                editDialog.setSendListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendComment();
                    }
                });
            }
            editDialog.show();
        }
    }

    /**
     * 编码并发送评论
     */
    private void sendComment() {

        String content = editDialog.getComment();

        // At least two characters are needed to post; String.length counts UTF-16 units, so one
        // emoji outside the basic plane already counts as two.
        if(content.length()>=2){
            String content2 = "";
            try {
                // URLEncoder turns spaces into "+", which are rewritten to "%20"; a literal "+" is
                // already encoded as "%2B" and is not touched. For example "a b+c" becomes
                // "a+b%2Bc" and then "a%20b%2Bc".
                content2 = URLEncoder.encode(content, "utf-8").replaceAll("\\+", "%20");
            } catch (Exception e) {
                e.printStackTrace();
            }
            presenter.postComment(detailId, content2);
            // The input is cleared and the dialog closed right after handing off to the presenter,
            // before any post result arrives.
            editDialog.getEdt_comment().setText("");
            editDialog.dismiss();
        }else {
            ToastUtil.show(R.string.comment_content_error);
        }


    }

    @Override
    public void onRightClicked() {
        // Sharing does nothing until a non-null result has been loaded.
        if (detailResult == null) return;
        Platform.ShareParams params = createShareParams();
        showShareDialog(params, 1, 1);
    }

    /**
     * 创建分享参数
     */
    private Platform.ShareParams createShareParams() {
        return new Platform.ShareParams();
    }
}
