/*
 * Comment screen for either a news item (NewsDetail) or an article (TopicNewsDetailBean), chosen
 * by the isNews extra. Intent extras fill the bean, and then a header shows its title, relative
 * publish time and origin before comments are requested. The bottom bar's like, collect and share
 * buttons hide while the comment field has focus. Like and collect actions go through
 * ArticleDetailPresenter2. Its callbacks (onPraiseResult, onCollectSuccess,
 * onCancelCollectSuccess) update the cached bean and the icons, and post RxBus events named
 * "*_news" or "*_article". initPresenter reads collectView, likeView and likeCountText, so it
 * relies on initViews having assigned them first.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.CollectBean;
import com.dalterex.news.common.bean.NewsDetail;
import com.dalterex.news.common.bean.PraiseBean;
import com.dalterex.news.common.bean.TopicNewsDetailBean;
import util.KeyboardUtil;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.widgets.likebutton.DYLikeView;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

import app.upload.UserManager;
import bus.RxBus;
import app.presenter.ArticleDetailPresenter2;
import share.ShareConstants;
import toast.ToastUtil;
import view.ArticleDetailView;

public class NewsCommentActivity extends CommonCommentNewActivity implements ArticleDetailView {

    private TopicNewsDetailBean topicNews;
    private NewsDetail newsDetail;
    /**
     * The id from the extras. It is used for collect requests, RxBus payloads and the forwarded
     * obj_id.
     */
    private long newsId;
    /**
     * Chooses which bean every branch reads. It stays true when the extras are missing.
     */
    private boolean isNews = true;
    private DYLikeView likeView;
    private TextView likeCountText;
    private ArticleDetailPresenter2 detailPresenter;
    private ImageView collectView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_news_new;
    }

    @Override
    protected void initPresenter() {
        // pageKey is set before super.initPresenter() and is also passed to the presenter below.
        pageKey = "pg_news_common_comment_detail";
        super.initPresenter();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            newsDetail = (NewsDetail) bundle.getSerializable("news");
            topicNews = (TopicNewsDetailBean) bundle.getSerializable("topnews");
            isNews = bundle.getBoolean("isNews", true);
            newsId = bundle.getLong("newsId");
            // sourceType and contentId are set only when extras exist. contentId is the newsId as
            // text.
            sourceType = 2;
            contentId = newsId + "";
        }
        // Whichever bean isNews selects must be non-null here, since its user tag, like state and
        // count are read without a check.
        if (isNews) {
            collectView.setImageResource(newsDetail.getUser_tag().isCollection() ? R.mipmap.ic_comment_archieve_solid : R.mipmap.ic_comment_archieve);
            likeView.setLiked(newsDetail.getIs_liked() == 1);
            // A count of 0 shows empty text, and for example a count of 5 shows "5".
            likeCountText.setText(newsDetail.getFlower_count() == 0 ? "" : newsDetail.getFlower_count() + "");
        } else {
            collectView.setImageResource(topicNews.getUser_tag().isCollection() ? R.mipmap.ic_comment_archieve_solid : R.mipmap.ic_comment_archieve);
            likeView.setLiked(topicNews.getIs_liked() == 1);
            likeCountText.setText(topicNews.getFlower_count() == 0 ? "" : topicNews.getFlower_count() + "");
        }
        detailPresenter = new ArticleDetailPresenter2(this, pageKey);
    }

    @Override
    protected View createHeaderView() {

        return View.inflate(this, R.layout.layout_news_detail_header, null);
    }

    @Override
    protected void bindHeaderView(final View headerView) {
        // The header stays hidden unless a bean was passed in.
        headerView.setVisibility(View.GONE);
        if (newsDetail != null || topicNews != null) {
            fillHeaderView(headerView);
        }
    }

    private void fillHeaderView(View headerView) {
        headerView.setVisibility(View.VISIBLE);
        TextView titleTv = (TextView) headerView.findViewById(R.id.tv_title);
        // When isNews is true but newsDetail is null, the title and time fall back to topicNews.
        titleTv.setText(isNews && newsDetail != null ? newsDetail.getTitle() : topicNews.getTitle());
        TextView collectTv = (TextView) headerView.findViewById(R.id.tv_share_time);
        collectTv.setText(DateUtil.compareDate(new Date(), new Date(isNews && newsDetail != null ? newsDetail.getPub_time() : topicNews.getPubtime())));
        if (isNews) {
            if (TextUtils.isEmpty(newsDetail.getOrigin())) {
                headerView.findViewById(R.id.tv_origin).setVisibility(View.GONE);
            } else {
                TextView originTv = headerView.findViewById(R.id.tv_origin);
                originTv.setText(newsDetail.getOrigin());
            }
        } else {
            if (TextUtils.isEmpty(topicNews.getOrigin())) {
                headerView.findViewById(R.id.tv_origin).setVisibility(View.GONE);
            } else {
                TextView originTv = headerView.findViewById(R.id.tv_origin);
                originTv.setText(topicNews.getOrigin());
            }
        }
        // Comments are requested here, after the header is filled, which happens only when a bean
        // exists.
        requestCommentPage();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_collected:
                // Collecting and liking both send a guest to LoginActivity first and do nothing
                // else.
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                onCollectClick();
                break;
            case R.id.iv_share:
                share(11);
                break;
            case R.id.rl_praise:
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                // Sends the opposite of the current like state (1 becomes 0, anything else becomes
                // 1), with "news" or "article" as the type.
                detailPresenter.praise(isNews ? newsDetail.getNews_id() : topicNews.getArticle_id(), isNews ? "news" : "article", (isNews ? newsDetail.getIs_liked() : topicNews.getIs_liked()) == 1 ? 0 : 1);
                break;
        }
    }

    /**
     * Picks a presenter call from the current collection flag, and changes no state itself. The
     * icon and flag change only in onCollectSuccess or onCancelCollectSuccess. Both branches send
     * newsId and FE_NEWSID_TYPE.NEWS, even for articles.
     */
    private void onCollectClick() {
        if (isNews && newsDetail != null) {
            if (!newsDetail.getUser_tag().isCollection()) {
                //收藏
                detailPresenter.loadArticleDetail(newsId);
            } else {//取消收藏
                detailPresenter.loadTopicDetail(newsId, FE_NEWSID_TYPE.NEWS);
            }
        } else if (!isNews && topicNews != null) {
            if (!topicNews.getUser_tag().isCollection()) {
                //收藏
                detailPresenter.loadArticleDetail(newsId);
            } else {//取消收藏
                detailPresenter.loadTopicDetail(newsId, FE_NEWSID_TYPE.NEWS);
            }
        }
    }

    @Override
    public void onCollectSuccess() {
        ToastUtil.showRes(R.string.collect_success);
        if (isNews) {
            // Other screens listening on "collect_news" or "collect_article" get the id and the
            // new flag. The cached bean is updated too, so the next click takes the opposite
            // branch in onCollectClick.
            RxBus.getDefault().post("collect_news", new CollectBean(newsId, true));
            newsDetail.getUser_tag().setCollection(true);
        } else{
            RxBus.getDefault().post("collect_article", new CollectBean(newsId, true));
            topicNews.getUser_tag().setCollection(true);
        }
        collectView.setImageResource(R.mipmap.ic_comment_archieve_solid);
    }


    @Override
    public void onCancelCollectSuccess() {
        ToastUtil.showRes(R.string.cancel_collect_success);
        if (isNews) {
            RxBus.getDefault().post("collect_news", new CollectBean(newsId, false));
            newsDetail.getUser_tag().setCollection(false);
        } else {
            RxBus.getDefault().post("collect_article", new CollectBean(newsId, false));
            topicNews.getUser_tag().setCollection(false);
        }
        collectView.setImageResource(R.mipmap.ic_comment_archieve);
    }

    @Override
    protected void initViews() {
        super.initViews();
        final RelativeLayout likeLayout = (RelativeLayout) getView(R.id.rl_praise);
        likeView = (DYLikeView) getView(R.id.like_button);
        likeCountText = (TextView) getView(R.id.tv_like_num);
        final ImageView shareButton = (ImageView) getView(R.id.iv_share);
        collectView = (ImageView) getView(R.id.iv_collected);
        collectView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        likeLayout.setOnClickListener(this);

        // While the comment field has focus only the send view shows, and losing focus brings the
        // other three buttons back.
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
        // Touching the list drops focus and hides the keyboard. Returning false lets the list
        // still handle the touch and scroll.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                commentEdit.clearFocus();
                KeyboardUtil.hideSoftInput(getApplicationContext(), commentEdit);
                likeLayout.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                sendView.setVisibility(View.GONE);
                return false;
            }
        });
    }


    /**
     * Sharing does nothing when the bean for the current mode is missing.
     */
    private void share(int shareId) {
        if (isNews && newsDetail == null) {
            return;
        } else if (!isNews && topicNews == null) {
            return;
        }
        setShareObjInfo("news", (isNews ? newsDetail.getNews_id() : topicNews.getArticle_id()) + "");
        Platform.ShareParams shareParams = buildShareParams();
        shareParams.set("share_name", "newsid");
        shareParams.set("share_id", (isNews ? newsDetail.getNews_id() : topicNews.getArticle_id()) + "");
        // The current collection state travels with the share parameters.
        shareParams.set("isCollect", isNews ? newsDetail.getUser_tag().isCollection() : topicNews.getUser_tag().isCollection());
        showShareDialog(shareParams, 9, shareId);
        // The dialog's item listener is set after the dialog is shown. id 5 forwards, 6 submits
        // the item, and other ids are ignored.
        setItemClickListener(new NBaseActivity.OnItemSelectListener() {
            @Override
            public void onItemSelected(int id) {
                switch (id) {
                    case 5://转发
                        if (isNews) {
                            Intent forward = new Intent(NewsCommentActivity.this, ForwardCaiYouActivity.class);
                            if (!TextUtils.isEmpty(newsDetail.getImages())) {
                                forward.putExtra("forward_image", newsDetail.getImages());
                            }
                            forward.putExtra("forward_username", newsDetail.getOrigin());
                            forward.putExtra("forward_content", "");
                            forward.putExtra("forward_title", newsDetail.getTitle());
                            forward.putExtra("obj_type", ShareConstants.OBJ_TYPE_NEWS);
                            // The (int) cast keeps only the low 32 bits of the long newsId.
                            forward.putExtra("obj_id", (int) newsId);
                            startActivity(forward);
                        } else {
                            Intent forward = new Intent(NewsCommentActivity.this, ForwardCaiYouActivity.class);
                            if (!TextUtils.isEmpty(topicNews.getImg_url())) {
                                forward.putExtra("forward_image", topicNews.getImg_url());
                            }
                            forward.putExtra("forward_username", topicNews.getOrigin());
                            forward.putExtra("forward_content", "");
                            forward.putExtra("forward_title", topicNews.getTitle());
                            forward.putExtra("obj_type", ShareConstants.OBJ_TYPE_NEWS);
                            forward.putExtra("obj_id", (int) newsId);
                            startActivity(forward);
                        }
                        break;
                    case 6://投稿
                        Intent intent = new Intent(NewsCommentActivity.this, ShareNewsArticleActivity.class);
                        intent.putExtra("is_news", isNews);
                        // The share_id, id, title, time, ukey and image all come from the bean
                        // selected by isNews.
                        intent.putExtra("id", isNews ? newsDetail.getNews_id() : topicNews.getArticle_id());
                        intent.putExtra("title", isNews ? newsDetail.getTitle() : topicNews.getTitle());
                        intent.putExtra("pub_time", isNews ? newsDetail.getPub_time() : topicNews.getPubtime());
                        intent.putExtra("ukey", isNews ? newsDetail.getUkey() : topicNews.getUkey());
                        intent.putExtra("img", isNews ? newsDetail.getImages() : topicNews.getImg_url());
                        startActivity(intent);
                        break;
                }
            }
        });
    }


    /**
     * Builds a web-page share. The link is a base path followed by the content id (newsId for
     * news, article_id for articles) and then the current user's id, plus a query string.
     */
    private Platform.ShareParams buildShareParams() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        long myId = UserManager.getInstance().getUserInfo().getUser_id();
        String value = isNews ? ("http://webapp.example/news/" + newsId + "/" + myId)
                : ("http://webapp.example/article/" + topicNews.getArticle_id() + "/" + myId);
        if (isNews) {
            try {
                // URLEncoder turns "['" into %5B%27 and "']" into %27%5D, so the path value reads
                // %5B%27/scene/news%27%5D. ukey is appended without encoding.
                value = value + "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/news" + URLEncoder.encode("']", "UTF-8") + "&ukey=" + newsDetail.getUkey();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                value = value + "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/articleDetail" + URLEncoder.encode("']", "UTF-8") + "&ukey=" + topicNews.getUkey();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        sp.setTitle(isNews ? newsDetail.getTitle() : topicNews.getTitle());
        String titleUrl = value;
        sp.setTitleUrl(titleUrl);
        // HTML tags are stripped from the summary. If nothing is left, listen_content is shared as
        // the text instead.
        String summary = HtmlUtil.removeHtmlTag(isNews ? newsDetail.getSummary() : topicNews.getSummary());
        if (!TextUtils.isEmpty(summary)) {
            sp.setText(HtmlUtil.removeHtmlTag(summary));
        } else {
            sp.setText(HtmlUtil.removeHtmlTag(isNews ? newsDetail.getListen_content() : topicNews.getListen_content()));
        }
        sp.setUrl(value);

        // Only null counts as no image. In that case the launcher icon is sent as bitmap data and
        // a fixed cover image is used for forwarding. An empty string still takes the URL branch.
        if ((isNews ? newsDetail.getImages() : topicNews.getImg_url()) == null) {
            sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            sp.set("forward_image", "http://cover.example/weixin_share.png");
        } else {
            sp.setImageUrl(isNews ? newsDetail.getImages() : topicNews.getImg_url());
            sp.set("forward_image", isNews ? newsDetail.getImages() : topicNews.getImg_url());
        }
        sp.set("forward_type", 0);
        sp.set("obj_type", ShareConstants.OBJ_TYPE_NEWS);
        // obj_id is a string here but an int in the forward intent.
        sp.set("obj_id", newsId + "");
        return sp;
    }


    @Override
    public void onPraiseResult(boolean success, PraiseBean praiseBean, String message) {
        if (success) {
            // The points toast shows only when per_integration is non-empty. The message is the
            // task title, the points and "财币".
            if (praiseBean != null && !TextUtils.isEmpty(praiseBean.getPer_integration())) {
                String s = praiseBean.getTask_title() + " " + praiseBean.getPer_integration() + "财币";
                ScoreToast.show(s);

            }
            // Like state and count are taken from the server's PraiseBean rather than flipped
            // locally, so the screen matches what was saved. The same bean is posted on RxBus for
            // other screens.
            if (isNews) {
                RxBus.getDefault().post("praise_news", praiseBean);
                newsDetail.setIs_liked(praiseBean.getIs_liked());
                newsDetail.setFlower_count(praiseBean.getFlower_count());
                likeView.setLiked(newsDetail.getIs_liked() == 1);
                // The animation plays on every successful response, whether the item was liked or
                // unliked.
                likeView.playAnimation();
                likeCountText.setText(newsDetail.getFlower_count() == 0 ? "" : newsDetail.getFlower_count() + "");
            } else {
                RxBus.getDefault().post("praise_article", praiseBean);
                topicNews.setIs_liked(praiseBean.getIs_liked());
                topicNews.setFlower_count(praiseBean.getFlower_count());
                likeView.setLiked(topicNews.getIs_liked() == 1);
                likeView.playAnimation();
                likeCountText.setText(topicNews.getFlower_count() == 0 ? "" : topicNews.getFlower_count() + "");
            }
        } else {
            ToastUtil.showText(message);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics page timing: onPageEnd here pairs with onPageStart in onResume under the same
        // page name.
        MobclickAgent.onPageEnd("新闻和article评论");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("新闻和article评论");
        MobclickAgent.onResume(this);
    }
}
