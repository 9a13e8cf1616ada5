/*
 * Shows the comment list for one morning news item, with the item's title, time and origin as a
 * header and a bottom bar for sharing, collecting and liking. initPresenter reads the Morning
 * object from the intent's news extra, sets the comment source, and restores the collect icon,
 * like state and flower count; without that extra the activity finishes. Collect and like taps go
 * through ArticleDetailPresenter2, whose callbacks update the Morning's user tag, refresh the
 * icons and post collect_femorning or praise_femorning on RxBus. Focusing the comment box swaps
 * the share, collect and like buttons for the send button, and touching the list reverses this.
 */
package com.dalterex.news.ui.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import app.presenter.ArticleDetailPresenter2;
import bus.RxBus;
import toast.ToastUtil;
import app.upload.UserManager;
import view.ArticleDetailView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.CollectBean;
import com.dalterex.news.common.bean.Morning;
import com.dalterex.news.common.bean.PraiseBean;
import util.KeyboardUtil;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FemorningCommentActivity extends CommonCommentNewActivity implements ArticleDetailView {
    private Morning morning;
    private ImageView collectView;
    private DYLikeView likeView;
    private TextView flowerCountView;
    private ArticleDetailPresenter2 articleDetailPresenter;

    /**
     * Picks the presenter call from the current collection flag: loadArticleDetail when the item
     * is not collected, and loadTopicDetail with type NEWS when it is; does nothing while morning
     * is null.
     */
    private void toggleCollect() {
        if (morning != null) {
            if (!morning.getUser_tag().isCollection()) {
                articleDetailPresenter.loadArticleDetail(morning.getNews_id());
            } else {
                articleDetailPresenter.loadTopicDetail(morning.getNews_id(), FE_NEWSID_TYPE.NEWS);
            }
        }
    }

    @Override
    public void onCollectSuccess() {
        // Other screens are told through RxBus first; the collection flag and icon are then
        // updated, so the next tap takes the other branch of toggleCollect.
        RxBus.getDefault().post("collect_femorning", new CollectBean(morning.getNews_id(), true));
        ToastUtil.showRes(R.string.collect_success);
        morning.getUser_tag().setCollection(true);
        collectView.setImageResource(R.mipmap.collected);
    }

    private void share() {
        if (morning == null) {
            return;
        }
        // The news id is sent as a string both for the share object info and for the share_id
        // parameter.
        setShareObjInfo("news", morning.getNews_id() + "");
        Platform.ShareParams sp = buildShareParams();
        sp.set("share_name", "newsid");
        sp.set("share_id", morning.getNews_id() + "");
        showShareDialog(sp, 2, 121);
    }

    private Platform.ShareParams buildShareParams() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);

        String shareUrl = morning.getShare_url();

        try {
            // URLEncoder turns the bracket-and-quote wrappers into %5B%27 and %27%5D while the
            // path itself stays as written, so a share_url of X becomes
            // X?path=%5B%27/scene/femorningDetail%27%5D; if encoding threw, the unmodified
            // share_url would be used.
            shareUrl = shareUrl + "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/femorningDetail" + URLEncoder.encode("']", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        shareParams.setTitle(morning.getTitle());
        shareParams.setTitleUrl(shareUrl); // 标题的超链接
        // The summary is used as the share text, falling back to the title when the summary is
        // empty.
        shareParams.setText(TextUtils.isEmpty(morning.getSummary()) ? morning.getTitle() : morning.getSummary());
        shareParams.setUrl(shareUrl);
        // Without an image URL, the app logo is decoded from resources and attached as bitmap data
        // instead.
        if (TextUtils.isEmpty(morning.getImg_url())) {
            shareParams.setImageData(BitmapFactory.decodeResource(getResources(), com.library.widgets.R.mipmap.logo));
        } else {
            shareParams.setImageUrl(morning.getImg_url());
        }
        return shareParams;
    }

    @Override
    protected View createHeaderView() {
        return View.inflate(this, R.layout.layout_femorning_comment_header, null);
    }

    @Override
    protected void initPresenter() {
        // pageKey is assigned before super.initPresenter(), so it is already set for the base
        // class's call as well as for the ArticleDetailPresenter2 created below.
        pageKey = "pg_news_morning_comment_detail";
        super.initPresenter();
        Bundle b = getIntent().getExtras();
        if (b != null) {
            morning = (Morning) b.getSerializable("news");
            if (morning != null) {
                // sourceType and contentId are set only when a Morning is present.
                sourceType = 2;
                contentId = morning.getNews_id() + "";
            }
        }
        // Returning here leaves articleDetailPresenter unset, and nothing below runs for a missing
        // item.
        if (morning == null) {
            finish();
            return;
        }
        // collectView and likeView come from initViews, so this relies on initViews running before
        // initPresenter.
        collectView.setImageResource(morning.getUser_tag().isCollection() ? R.mipmap.collected : R.mipmap.not_collect);
        likeView.setLiked(morning.getUser_tag().getIs_liked() == 1);
        // A count of 0 shows as an empty label rather than "0".
        flowerCountView.setText(morning.getFlower_count() == 0 ? "" : morning.getFlower_count() + "");
        articleDetailPresenter = new ArticleDetailPresenter2(this, pageKey);
    }

    @Override
    protected void bindHeaderView(View headView) {
        // The header stays hidden unless a Morning is present; fillHeader makes it visible again.
        headView.setVisibility(View.GONE);
        if (morning != null) {
            fillHeader(headView);
        }
    }

    private void fillHeader(View headView) {
        headView.setVisibility(View.VISIBLE);
        TextView titleText = (TextView) headView.findViewById(com.bytedance.sdk.open.aweme.R.id.tv_title);
        titleText.setText(morning.getTitle());
        TextView timeText = (TextView) headView.findViewById(R.id.tv_time);
        timeText.setText(DateUtil.format(morning.getPub_time(), "yyyy-MM-dd HH:mm"));
        TextView writerText = (TextView) headView.findViewById(R.id.tv_writer);
        writerText.setText(TextUtils.isEmpty(morning.getOrigin()) ? "" : morning.getOrigin());
        // Comments are first requested here, so the first page loads only once the header has been
        // filled for a present item.
        requestCommentPage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_femorning_comment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        final RelativeLayout likeLayout = (RelativeLayout) getView(R.id.layout_like);
        likeView = (DYLikeView) getView(R.id.iv_like);
        flowerCountView = (TextView) getView(R.id.tv_flower_count);
        final ImageView shareButton = (ImageView) getView(R.id.iv_share);
        collectView = (ImageView) getView(R.id.iv_collect);
        collectView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        // While the comment box has focus, the send button replaces the share, collect and like
        // controls; losing focus restores them.
        commentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    sendView.setVisibility(View.VISIBLE);
                    shareButton.setVisibility(View.GONE);
                    collectView.setVisibility(View.GONE);
                    likeLayout.setVisibility(View.GONE);
                } else {
                    sendView.setVisibility(View.GONE);
                    shareButton.setVisibility(View.VISIBLE);
                    collectView.setVisibility(View.VISIBLE);
                    likeLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Clearing focus fires the focus listener above when the box had focus, which also
                // brings back collectView; returning false lets the list still handle the touch
                // and scroll.
                commentEdit.clearFocus();
                KeyboardUtil.hideSoftInput(getApplicationContext(), commentEdit);
                likeLayout.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                sendView.setVisibility(View.GONE);
                return false;
            }
        });
    }

    @Override
    public void onPraiseResult(boolean success, PraiseBean praiseBean, String message) {
        if (success) {
            // The score toast appears only when the response carries a non-empty points value.
            if (praiseBean != null && !TextUtils.isEmpty(praiseBean.getPer_integration())) {
                ScoreToast.show(praiseBean.getTask_title() + " " + praiseBean.getPer_integration() + "财币");
            }
            RxBus.getDefault().post("praise_femorning", praiseBean);
            // The local Morning takes its like flag and flower count from the response rather than
            // flipping them itself, so the stored state and the like icon follow what the response
            // reports.
            morning.getUser_tag().setIs_liked(praiseBean.getIs_liked());
            morning.setFlower_count(praiseBean.getFlower_count());
            likeView.setLiked(praiseBean.getIs_liked() == 1);
            likeView.playAnimation();
            flowerCountView.setText(morning.getFlower_count() == 0 ? "" : morning.getFlower_count() + "");
        } else {
            ToastUtil.showText(message);
        }
    }

    @Override
    public void onCancelCollectSuccess() {
        RxBus.getDefault().post("collect_femorning", new CollectBean(morning.getNews_id(), false));
        ToastUtil.showRes(R.string.uncollect_success);
        morning.getUser_tag().setCollection(false);
        collectView.setImageResource(R.mipmap.not_collect);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share: {
                share();
                break;
            }
            case R.id.iv_collect: {
                // Collecting and liking both require a logged-in user and open LoginActivity
                // otherwise; sharing does not.
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                } else {
                    toggleCollect();
                }
                break;
            }
            case R.id.layout_like: {
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                } else {
                    // The last argument toggles the like: a currently liked item (is_liked 1)
                    // sends 0, and anything else sends 1.
                    articleDetailPresenter.praise(morning.getNews_id(), "fmnews", morning.getUser_tag().getIs_liked() == 1 ? 0 : 1);
                }
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name given to onPageEnd matches the one given to onPageStart in onResume, so
        // Umeng can pair them.
        MobclickAgent.onPageEnd("早餐评论");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("早餐评论");
        MobclickAgent.onResume(this);
    }
}
