/*
 * Shows one news item as a header above a paged comment list, lets a logged-in user post a
 * comment, and lets a live item be shared. The intent extras pick a mode: a morning item, a live
 * item, or only a newsId whose live detail is fetched first. Binding the header starts the first
 * comment request. Each page adds rows, sets the footer state and moves the lastPublishTime
 * cursor, and the scroll listener or retry button asks for the next page. After each page, and
 * after a posted comment, a keyword search runs, and a non-empty result opens CommentBackActivity.
 */
package com.dalterex.news.ui.activity;

import a4.LiveNewsDetailPresenter;
import a4.CommentPresenter;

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

import b4.CommentsView;

import cc.shinichi.library.ImagePreview;

import cn.sharesdk.framework.Platform;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.Morning;
import com.dalterex.news.common.bean.SerializeBean;
import com.dalterex.news.common.custom.ZoomTouchRecyclerVIew;
import com.dalterex.news.common.impl.LiveNewsDetailViewImpl;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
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
import com.library.thrift.api.service.thrift.gen.FeRelatedNews;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import bus.RxBus;
import toast.ToastUtil;
import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;
import recycler.PageConfig;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.transforms.DefaultTransformer;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.upload.UserManager;
import stack.ActivityStackUtil;
import util.ListUtil;
import y7.TextSizeUtil;

public class FemorningCommentsActivity
        extends NBaseActivity implements CommentsView {
    RecyclerView recyclerView;
    /**
     * Runs when the list scrolls near its end. The footer state guards the request: Loading means
     * a request is already in flight, and TheEnd means no more pages, so either returns without
     * asking again.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            if (state == LoadingFooter.State.Loading) {
                Log.d("loading . . . ", "the state is Loading, just wait..");
                return;
            }
            if (state == LoadingFooter.State.TheEnd) {
                Log.d("TheEnd . . . ", "the state is TheEnd, just wait..");
                return;
            }
            // The footer goes to Loading before the request, so the Loading check above blocks
            // repeat scroll events until a result or error callback changes it.
            RecyclerViewStateUtils.setFooterViewState(FemorningCommentsActivity.this, recyclerView, pageCounter.pageSize,
                    LoadingFooter.State.Loading, null);
            requestComments();
        }
    };
    /**
     * Holds only the comment rows. It is wrapped in a header/footer adapter, so list positions
     * seen by the RecyclerView are shifted by the header.
     */
    QuickAdapter<FeComment> adapter;
    View headerView;
    /**
     * True selects the morning-item mode and false the live-item mode. It is read from the
     * "isNews" extra, defaulting to true, and it decides which presenter methods and header binder
     * are used.
     */
    boolean isNews = true;
    Morning morning;
    FeLiveNewsV2 liveNews;
    long newsId;
    TextSizeSetDialog textSizeDialog;
    ConvenientBanner banner;
    TextView titleTextView;
    /**
     * Cursor for paging: the publish_time of the last comment received, sent with each request.
     * Zero means no page has arrived yet.
     */
    private long lastPublishTime = 0;
    CommentEditDialog commentDialog;
    CommentPresenter commentPresenter;
    /**
     * Page size 10 is the threshold for deciding whether a page was the last one; totalCount is
     * set but not read in this class.
     */
    PageConfig pageCounter;
    /**
     * Local copy of the user's just-sent comment. It is inserted at the top of the list only once
     * the server reports success.
     */
    private FeComment pendingComment;
    /**
     * URL-encoded text of the last sent comment, reused as the search term after a successful
     * post.
     */
    private String encodedContent;
    /**
     * Search term, first taken from the "keywords" extra and replaced by the raw text of each
     * comment the user sends.
     */
    private String keywords;

    /**
     * Attached to the footer when a page load fails. It puts the footer back into Loading and
     * repeats the same cursor-based request.
     */
    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(FemorningCommentsActivity.this, recyclerView, pageCounter.pageSize, LoadingFooter.State.Loading, null);
            requestComments();
        }
    };

    /**
     * Fills one comment row. The avatar is resized to 90x90 through processPath, decoded as
     * RGB_565, which uses 2 bytes per pixel instead of 4, and loaded with NO_CACHE and NO_STORE so
     * Picasso neither reads nor fills its memory cache. The time shown comes from
     * DateUtil.compareDate with the current time and the publish time.
     */
    private void bindCommentItem(QuickViewHolder holder, FeComment item) {
        //评论头像
        Picasso.with(this).load(ImageLoadHelper.processPath(item.publisher_avatar, 90, 90))
                .error(R.mipmap.avatardefault)
                .placeholder(R.mipmap.avatardefault)
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .into(holder.getImageView(R.id.img_head));
        //评论者
        holder.getTextView(R.id.tv_name).setText(item.publisher_username);
        //评论内容
        holder.getTextView(R.id.tv_content).setText(item.content);
        //评论发布时间
        holder.getTextView(R.id.tv_time).setText(DateUtil.compareDate(new Date(), new Date(item.publish_time)));
    }

    /**
     * Null-guarded because the dialog is only created on the first tap on the input field.
     */
    private void clearCommentDialog() {
        if (commentDialog != null) {
            commentDialog.clear();
        }
    }

    /**
     * Requests the page after lastPublishTime for whichever item is present. It creates the
     * presenter if it is missing and does nothing if neither item is set.
     */
    private void loadComments() {
        if (commentPresenter == null) {
            commentPresenter = new CommentPresenter(this);
        }
        // Morning mode needs the morning object itself; otherwise the live item's id is used. With
        // neither object set, no request is sent.
        if (isNews && morning != null) {
            commentPresenter.loadMorningComments(morning.getNews_id(), lastPublishTime);
        } else if (liveNews != null) {
            commentPresenter.loadLiveNewsComments(liveNews.id, lastPublishTime);
        }
    }

    /**
     * Builds the share payload. It reads liveNews.content, so callers must make sure liveNews is
     * set, as shareLiveNews does.
     */
    private Platform.ShareParams buildShareParams() {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(4);
        // The link is built from newsId and the logged-in user's id, so getAccount() must return
        // an account when sharing.
        String path = "http://webapp.newsportal.example/event/" + newsId + "/" + UserManager.getInstance().getAccount().getUser_id();
        try {
            // Only the bracket-and-quote pieces are URL-encoded; the scene path between them is
            // appended unencoded. UTF-8 is a charset every Java platform supports, so the catch
            // below does not fire in practice.
            path += "?path=" + URLEncoder.encode("['", "UTF-8") + "/scene/flashNewsDetail" + URLEncoder.encode("']", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        shareParams.setTitle(getString(R.string.WebApp_title));
        shareParams.setTitleUrl(path);
        // HTML tags are stripped so the share text is plain text.
        shareParams.setText(HtmlUtil.removeHtmlTag(liveNews.content));
        shareParams.setUrl(path);
        shareParams.setImageUrl("http://qn-cover.newsportal.example/weixin_share.png");
        return shareParams;
    }

    /**
     * Runs after back handling. It fires only in live-item mode and only when the activity stack
     * holds at most one activity, posting "isFlashMsg" = true on the RxBus.
     */
    private void notifyFlashMsgIfNeeded() {
        if (!isNews && ActivityStackUtil.getInstance().getActivityCount() <= 1) {
            RxBus.getInstance().post("isFlashMsg", true);
        }
    }

    /**
     * The banner reference is stored even when there is no item, so the field always points at the
     * header's banner view.
     */
    private void setupBanner(final FeLiveNewsV2 newsDetailV2, ConvenientBanner banner2) {
        this.banner = banner2;
        if (newsDetailV2 == null) {
            return;
        }
        // No images hides the banner entirely.
        if (ListUtil.isEmpty(newsDetailV2.getImages())) {
            banner2.setVisibility(View.GONE);
        } else {
            banner2.setVisibility(View.VISIBLE);

            // One image turns off looping and the page dots, since there is nothing to cycle
            // through; two or more turn both on.
            if (newsDetailV2.getImages().size() == 1) {
                banner2.setCanLoop(false);
                banner2.setPointViewVisible(false);
            } else {
                banner2.setCanLoop(true);
                banner2.setPointViewVisible(true);
            }

            banner2.setPages(new CBViewHolderCreator<LiveNewsNetWorkImageHolderView>() {
                @Override
                public LiveNewsNetWorkImageHolderView createHolder() {
                    return new LiveNewsNetWorkImageHolderView();
                }
            }, newsDetailV2.getImages())
                    .setPageIndicator(new int[]{
                                    R.drawable.dot_normal,
                                    R.drawable.dot_s_c
                            })
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageTransformer(new DefaultTransformer());
            // Tapping a page opens the full-screen preview at that page's index over the same
            // image list.
            banner2.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    ImagePreview.getInstance().setContext(FemorningCommentsActivity.this).setIndex(position)
                            .setImageList(newsDetailV2.getImages()).start();
                }
            });
        }
    }

    /**
     * Must run before initRecyclerView: setupHeader reads isNews, morning and liveNews set here,
     * and requestComments uses pageCounter.
     */
    private void initIntentData() {
        pageCounter = new PageConfig();
        pageCounter.pageSize = 10;
        pageCounter.totalCount = Integer.MAX_VALUE;
        commentPresenter = new CommentPresenter(this);

        // Without extras every field keeps its default: isNews stays true and morning stays null,
        // so setupHeader takes the loadDetail path with newsId 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            morning = (Morning) bundle.getSerializable("news");
            liveNews = (FeLiveNewsV2) bundle.getSerializable("liveNews");
            isNews = bundle.getBoolean("isNews", true);
            newsId = bundle.getLong("newsId");
            keywords = bundle.getString("keywords");
        }
        // Sharing is offered only for live items, both as the iv_share view and as the title bar's
        // right image.
        if (!isNews) {
            getView(R.id.iv_share).setVisibility(View.VISIBLE);
            titleView.setRightImg(R.mipmap.share_white);
        } else {
            getView(R.id.iv_share).setVisibility(View.GONE);
            titleView.hideRight();
        }
    }

    /**
     * Fallback when the intent carried no usable item: the live detail is fetched by newsId. The
     * callback stores it and binds the header, which in turn starts the first comment request.
     */
    private void loadDetail() {
        LiveNewsDetailPresenter liveNewsDetailPresenter = new LiveNewsDetailPresenter(this, new LiveNewsDetailViewImpl() {

            @Override
            public void onLoadCompleted() {
                FemorningCommentsActivity.this.onLoadCompleted();
            }

            @Override
            public void onLoadDetail(FeLiveNewsV2 liveNews) {
                // The header binder reads liveNews, so the field has to be assigned before it is
                // called.
                FemorningCommentsActivity.this.liveNews = liveNews;
                bindLiveNewsHeader(headerView);
            }

            @Override
            public void onPreLoad() {
                FemorningCommentsActivity.this.onPreLoad();
            }
        });
        liveNewsDetailPresenter.getLiveNewsDetail(newsId);
    }

    /**
     * Like loadComments, but it assumes commentPresenter already exists, which initIntentData
     * guarantees. It also records a behavior event and hides the loading indicator right after
     * issuing the request.
     */
    private void requestComments() {
        if (isNews && morning != null) {
            commentPresenter.loadMorningComments(morning.getNews_id(), lastPublishTime);
        } else if (liveNews != null) {
            commentPresenter.loadLiveNewsComments(liveNews.id, lastPublishTime);
        }
        recordBehaviorWithPageName("pg_news_morning_comment_detail", "requestOldData", "oldData_comment", null);
        dismissLoading();
    }

    /**
     * Opens a related item by its skip type. A null skip type does nothing, and unlisted types
     * fall through to default with no navigation.
     */
    private void openRelatedNews(FeRelatedNews candidateNews) {
        if (candidateNews.skip == null) return;
        Bundle bundle = new Bundle();
        switch (candidateNews.skip) {
            case NORMAL:
                bundle.putLong("newsId", candidateNews.id);
                bundle.putInt("commentsSum", candidateNews.comment_count);
                bundle.putBoolean("isNews", true);
                // A NORMAL item goes to FeMorningNewsDetailActivity only when its origin is
                // present, is_partner is true and the origin id is 149; every other NORMAL item
                // goes to NewsDetailActivity.
                if (candidateNews.getOrigin() != null && candidateNews.getOrigin().is_partner && candidateNews.getOrigin().getId() == 149) {
                    GOTO(FeMorningNewsDetailActivity.class, bundle);
                } else {
                    GOTO(NewsDetailActivity.class, bundle);
                }
                break;
            case TOPIC:
                bundle.putLong("topicId", candidateNews.id);
                GOTO(TopicActivity.class, bundle);
                break;
            // AD items open a web detail screen with the item's title and news_url.
            case AD:
                bundle.putString("titleText", candidateNews.title);
                bundle.putString("webUrl", candidateNews.news_url);
                GOTO(StorkDetailActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the dialog's text. Text shorter than 2 characters is rejected with a toast and the
     * dialog stays open.
     */
    private void sendComment() {
        String content = commentDialog.getComment();
        if (content.length() >= 2) {
            keywords = content;
            try {
                // URLEncoder turns spaces into "+", so they are rewritten as "%20": "nice view"
                // becomes "nice%20view". If encoding throws, encodedContent keeps its previous
                // value.
                encodedContent = URLEncoder.encode(content, "utf-8").replaceAll("\\+", "%20");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // newsId from the intent identifies the item in both modes.
            if (isNews) {
                commentPresenter.postMorningComment(newsId, encodedContent);
            } else {
                commentPresenter.postLiveNewsComment(newsId, encodedContent);
            }
            // The local copy is built right after the request is issued and reads the dialog text
            // again before dismissing.
            addLocalComment(commentDialog.getComment());
            commentDialog.dismiss();
        } else {
            ToastUtil.showResource(R.string.comment_content_error);
        }
    }

    /**
     * Builds the optimistic row from the logged-in user's name and avatar, timestamped with the
     * device clock.
     */
    private void addLocalComment(String content) {
        pendingComment = new FeComment();
        pendingComment.content = content;
        pendingComment.publisher_username = UserManager.getInstance().getUserInfo().getName();
        pendingComment.publisher_avatar = UserManager.getInstance().getUserInfo().getAvatar();
        pendingComment.publish_time = System.currentTimeMillis();
    }

    /**
     * Wires the list: vertical layout, 1px dividers, the comment adapter wrapped for header and
     * footer support, and the paging scroll listener. The header is then built, which may trigger
     * the first load.
     */
    private void initRecyclerView() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(ContextCompat.getColor(this, R.color.color_ee))
                .size(1).build());
        adapter = new QuickAdapter<FeComment>(this, R.layout.item_comment) {
            @Override
            protected void convert(QuickViewHolder holder, FeComment item) {
                bindCommentItem(holder, item);
            }
        };
        HeaderAndFooterRecyclerViewAdapter mWrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(mWrapperAdapter);
        recyclerView.addOnScrollListener(scrollListener);
        // The header is inflated with no parent and attached through RecyclerViewUtils, so it sits
        // above the adapter items.
        headerView = View.inflate(this, R.layout.item_live_news, null);
        RecyclerViewUtils.setHeaderView(recyclerView, headerView);
        // Header setup comes last because its binders call loadComments, and results must find the
        // adapter and footer already attached.
        setupHeader(headerView);
    }

    /**
     * Applies the stored size, defaulting to 18sp, then hooks pinch zoom on the list. The list
     * view must be a ZoomTouchRecyclerVIew or the cast fails.
     */
    private void applyTextSize(TextView textView) {
        int textSize = HawkUtil.get("textSize", 18);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        ((ZoomTouchRecyclerVIew) recyclerView).setZoomListener(new ZoomTouchRecyclerVIew.ZoomListener() {
            @Override
            public void zoomIn() {

                int textSize = TextSizeUtil.px2sp(textView.getTextSize(),
                        getResources().getDisplayMetrics().scaledDensity);
                // zoomIn shrinks the title by 2sp but not below 16: 18 becomes 16, while 16 stays
                // 16. The current size is read back from the view in px and converted to sp before
                // stepping.
                if (textSize > 16) {
                    textSize = textSize - 2;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    Hawk.put("textSize", textSize);
                }
                showTextSizeToast(textSize);
            }

            @Override
            public void zoomOut() {

                int textSize = TextSizeUtil.px2sp(textView.getTextSize(),
                        getResources().getDisplayMetrics().scaledDensity);
                // zoomOut grows by 2sp up to 24: 22 becomes 24, while 24 stays 24. The toast is
                // shown even when the size did not change.
                if (textSize < 24) {
                    textSize = textSize + 2;
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    Hawk.put("textSize", textSize);
                }
                showTextSizeToast(textSize);
            }
        });
    }

    /**
     * Shows only the first related item. An empty or null list hides the section.
     */
    private void bindRelatedNewsSection(List<FeRelatedNews> condidateNews, View headerView) {
        if (ListUtil.isEmpty(condidateNews)) {
            headerView.findViewById(R.id.rv_related_news).setVisibility(View.GONE);
        } else {
            headerView.findViewById(R.id.rv_related_news).setVisibility(View.VISIBLE);
            // A row with no images gets the default small picture; otherwise its first image is
            // loaded at 150x120.
            final FeRelatedNews news = condidateNews.get(0);
            if (!ListUtil.isEmpty(news.getImages())) {
                ImageLoadHelper.load(this, (ImageView) headerView.findViewById(R.id.iv_icon), news.getImages().get(0), 150, 120);
            } else {
                ImageLoadHelper.load(this, (ImageView) headerView.findViewById(R.id.iv_icon), R.mipmap.default_small_pic);
            }
            ((TextView) headerView.findViewById(R.id.tv_content)).setText(news.title);
            // Items that NewsTrackHelper reports as saved, meaning already opened, are drawn in
            // grey.
            if (NewsTrackHelper.getInstance().isSaved(news)) {
                ((TextView) headerView.findViewById(R.id.tv_content)).setTextColor(ContextCompat.getColor(this, R.color.txt_888888));
            } else {
                ((TextView) headerView.findViewById(R.id.tv_content)).setTextColor(ContextCompat.getColor(this, R.color.common_txt_color));
            }
            // The title turns grey as soon as it is tapped, before navigation, so it looks read
            // when the user comes back.
            headerView.findViewById(R.id.rl_related_news).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TextView) v.findViewById(R.id.tv_content)).setTextColor(ContextCompat.getColor(FemorningCommentsActivity.this, R.color.txt_888888));
                    openRelatedNews(news);
                }
            });
        }
    }

    /**
     * The header starts hidden and each binder shows it, so with the loadDetail path it stays
     * hidden until the detail arrives. These sections are hidden in every mode.
     */
    private void setupHeader(View headerView) {
        //闪电头部区域
        headerView.setVisibility(View.GONE);
        headerView.findViewById(R.id.layout_bottom_top).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_morning_count).setVisibility(View.GONE);
        headerView.findViewById(R.id.tv_from_caiyou).setVisibility(View.GONE);
        headerView.findViewById(R.id.layout_comment).setVisibility(View.GONE);
        //如果是早餐就用早餐装载，否则都用闪电装载
        if (isNews && morning != null) {
            // Morning mode uses the morning binder; otherwise a live item from the extras is used;
            // with neither, the detail is fetched.
            bindMorningHeader(headerView);
        } else if (liveNews != null) {
            bindLiveNewsHeader(headerView);
        } else {
            loadDetail();
        }
    }

    /**
     * Requires liveNews to be set. Only this binder sets titleTextView, so the text-size dialog
     * works only in live-item mode.
     */
    private void bindLiveNewsHeader(View headerView) {
        headerView.setVisibility(View.VISIBLE);
        titleTextView = headerView.findViewById(R.id.tv_title);
        // Content is rendered through TextViewUtil.setSpan, and the stored text size is then
        // applied to that title.
        TextViewUtil.setSpan(this, titleTextView, liveNews.content);
        applyTextSize(titleTextView);
        ((TextView) headerView.findViewById(R.id.tv_publish_time)).setText(DateUtil.compareDate(new Date(), new Date(liveNews.pubTime)));
        headerView.findViewById(R.id.tv_source).setVisibility(View.GONE);

        ConvenientBanner banner = headerView.findViewById(R.id.cb_news_details);
        setupBanner(liveNews, banner);
        bindRelatedNewsSection(liveNews.getRelated_news(), headerView);
        // Comments are requested only after the header is bound, so the first page follows the
        // item's data.
        loadComments();
    }

    /**
     * Binds a morning item: no related section, title set as plain text, and no stored text size
     * or zoom applied.
     */
    private void bindMorningHeader(View headerView) {
        headerView.setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.rv_related_news).setVisibility(View.GONE);
        ((TextView) headerView.findViewById(R.id.tv_title)).setText(morning.getTitle());
        ((TextView) headerView.findViewById(R.id.tv_publish_time)).setText(DateUtil.compareDate(new Date(), new Date(morning.getPub_time())));
        // The origin is shown only if it is non-empty and not the literal string "null"; otherwise
        // the source view is hidden.
        if (!TextUtils.isEmpty(morning.getOrigin()) && !morning.getOrigin().equals("null")) {
            ((TextView) headerView.findViewById(R.id.tv_source)).setText(morning.getOrigin());
        } else {
            headerView.findViewById(R.id.tv_source).setVisibility(View.GONE);
        }
        loadComments();
    }

    /**
     * Maps a size to its label: 16, 18, 20, 22 and 24 get their own strings, and any other value
     * falls back to the normal label.
     */
    private void showTextSizeToast(int textSize) {
        String textStr = getResources().getString(R.string.newsdetail_settings_textsize_normal);

        switch (textSize) {
            case 16:
                textStr = getResources().getString(R.string.newsdetail_settings_textsize_small);
                break;

            case 18:
                textStr = getResources().getString(R.string.newsdetail_settings_textsize_normal);
                break;

            case 20:
                textStr = getResources().getString(R.string.newsdetail_settings_textsize_big);
                break;

            case 22:
                textStr = getResources().getString(R.string.newsdetail_settings_textsize_large);
                break;

            case 24:
                textStr = getResources().getString(R.string.newsdetail_settings_textsize_huge);
                break;

            default:
                break;
        }

        ToastUtil.show(textStr);
    }

    /**
     * Asks the presenter to search live items. The result arrives in onLiveNewsListLoaded.
     */
    public void requestCommentsByKeyword(String keywords) {
        commentPresenter.searchLiveNews(keywords);
    }

    /**
     * Callback for the search. A null result or an empty list does nothing. Otherwise the list is
     * wrapped with the current keywords as title and handed to CommentBackActivity.
     */
    @Override
    public void onLiveNewsListLoaded(FeLiveNewsListResultV2 feNewsListResultV2) {
        if (feNewsListResultV2 != null) {
            List<FeLiveNewsV2> liveNewsList = feNewsListResultV2.getLive_news_list();
            if (liveNewsList != null && liveNewsList.size() > 0) {
                Bundle bundle = new Bundle();
                SerializeBean serializeBean = new SerializeBean();
                serializeBean.setArrayList(liveNewsList);
                serializeBean.setTitle(keywords);
                bundle.putSerializable("list", serializeBean);
                GOTO(CommentBackActivity.class, bundle);
            }
        }
    }

    /**
     * Returns silently until a live item is available, for example while the detail is still
     * loading.
     */
    public void shareLiveNews() {
        if (liveNews == null) return;
        showShareDialog(buildShareParams(), 1, 2);
    }

    /**
     * Intent data is read before the list is built; see initIntentData for why the order matters.
     */
    @Override
    protected void init() {
        super.init();
        initIntentData();
        initRecyclerView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_femorning_comments;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView = (RecyclerView) getView(R.id.recyclerview);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        notifyFlashMsgIfNeeded();
    }

    /**
     * Records the tap and sends logged-out users to login. The dialog and its send listener are
     * created once and reused, so the listener is set only once.
     */
    public void onClickInputComment(View view) {
        recordBehaviorWithPageName("pg_news_morning_comment_detail", "click", "click_input", JsonUtil.getJsonStr("newsid", newsId));
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }
        if (commentDialog == null) {
            commentDialog = new CommentEditDialog(this);
            commentDialog.setSendListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendComment();
                    recordBehaviorWithPageName("pg_news_morning_comment_detail", "click", "click_input_send", JsonUtil.getJsonStr("newsid", newsId));
                }
            });
        }
        commentDialog.show();
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        notifyFlashMsgIfNeeded();
    }

    /**
     * A failed page shows the error footer with retryListener, which repeats the request with the
     * same cursor.
     */
    @Override
    public void onLoadMoreErr() {
        RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageCounter.pageSize, LoadingFooter.State.NetWorkError, retryListener);
    }

    /**
     * Page tracking is closed here and reopened in onResume under the same page name, so the two
     * calls stay paired.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("早餐评论");
        MobclickAgent.onPause(this);
    }

    /**
     * Called after a post succeeds: clears the dialog, shows the pending comment at the top, and
     * marks the end of the list when fewer than 10 rows exist.
     */
    @Override
    public void onPostCommentSuccess() {
        clearCommentDialog();
        // pendingComment is not cleared afterwards, so it holds the most recent local copy.
        if (pendingComment != null) {
            adapter.addEleToFirst(pendingComment);
        }
        if (adapter.getItemCount() < pageCounter.pageSize) {
            RecyclerViewStateUtils.setFooterViewState(FemorningCommentsActivity.this, recyclerView, 0, LoadingFooter.State.TheEnd, null,
                    getString(R.string.footer_hint_normal));
        }
        // A 400ms timer delivered on the main thread gives the list time to lay out the new row.
        // Then it scrolls to position 1, the first row under the header at 0, and searches with
        // the encoded comment. The subscription is passed to add.
        add(Observable.timer(400, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                recyclerView.smoothScrollToPosition(1);
                requestCommentsByKeyword(encodedContent);
            }
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("早餐评论");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRightClicked() {
        shareLiveNews();
    }

    /**
     * Handles one page. It appends rows, sets the footer, scrolls, moves the cursor, and then runs
     * a keyword search every time.
     */
    @Override
    public void onCommentsLoaded(List<FeComment> comments) {
        // An empty page ends paging. The hint says "no comment" only when the list is still empty;
        // otherwise the normal end hint is shown.
        if (ListUtil.isEmpty(comments)) {
            if (adapter.getItemCount() >= 1) {
                RecyclerViewStateUtils.setFooterViewState(FemorningCommentsActivity.this, recyclerView, adapter.getItemCount(), LoadingFooter.State.TheEnd, null,
                        getString(R.string.footer_hint_normal));
            } else {
                RecyclerViewStateUtils.setFooterViewState(FemorningCommentsActivity.this, recyclerView, 0, LoadingFooter.State.TheEnd, null,
                        getString(R.string.footer_hint_no_comment));
            }
        } else {
            adapter.addAll(comments);
            // A short page ends paging. With pageSize 10, a page of 7 gives TheEnd, while a page
            // of 10 gives Normal and allows another request.
            if (pageCounter.pageSize > comments.size()) {
                RecyclerViewStateUtils.setFooterViewState(FemorningCommentsActivity.this, recyclerView, comments.size(), LoadingFooter.State.TheEnd, null,
                        getString(R.string.footer_hint_normal));
            } else {
                RecyclerViewStateUtils.setFooterViewState(FemorningCommentsActivity.this, recyclerView, pageCounter.pageSize, LoadingFooter.State.Normal, null);
            }
            // The first page, with the cursor still 0, scrolls to the top. Later pages scroll to
            // count minus page size minus 1: with 20 rows after a second page of 10, that is 20 -
            // 10 - 1 = 9.
            if (lastPublishTime == 0) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(adapter.getItemCount() - comments.size() - 1);
            }
            // The last row's publish_time becomes the cursor, so the next request continues after
            // the oldest comment received, assuming the server returns comments in publish order.
            lastPublishTime = comments.get(comments.size() - 1).publish_time;
        }
        requestCommentsByKeyword(keywords);
    }

    /**
     * Returns early until the live title exists. The dialog and its listener are created once and
     * reused.
     */
    public void showTextSizeSetDialog(View v) {
        if (titleTextView == null) return;
        if (textSizeDialog == null) {
            textSizeDialog = new TextSizeSetDialog(this);
            // Each option sets the title to a fixed sp value (16, 18, 20, 22 or 24) and stores it
            // under "textSize", the key applyTextSize reads.
            textSizeDialog.setTextSizeChangeListener(new TextSizeSetDialog.onTextSizeChangeListener() {
                @Override
                public void dismiss() {
                }

                @Override
                public void onSetBig(String size) {
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    Hawk.put("textSize", 20);
                }

                @Override
                public void onSetHuge(String size) {
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                    Hawk.put("textSize", 24);
                }

                @Override
                public void onSetLarge(String size) {
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    Hawk.put("textSize", 22);
                }

                @Override
                public void onSetNormal(String size) {
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    Hawk.put("textSize", 18);
                }

                @Override
                public void onSetSmall(String size) {
                    titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    Hawk.put("textSize", 16);
                }
            });
        }
        // initCheck runs before every show, so the dialog's selection can reflect the current
        // setting.
        textSizeDialog.initCheck();
        textSizeDialog.show();
    }
}
