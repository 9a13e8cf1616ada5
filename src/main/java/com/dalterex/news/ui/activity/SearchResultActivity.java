/*
 * Shows the results of one search term as a single scrolling list of section headers and result
 * rows, and lets the user start a new search from the input bar. The term arrives as an intent
 * extra and is saved to the search history. It is then passed to SourceFollowPresenter.searchNews,
 * which calls back onSearchResult; that method rebuilds the adapter section by section, and
 * bindItem draws each row according to its runtime type. The highlighting code and every "more"
 * button read the shared searchTerm field, and performSearch replaces that field before it calls
 * searchNews. Subscribe taps go through the presenter and come back in onSubscribeResult, and a
 * login event on RxBus runs the current search again.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.open.douyin.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.City;
import com.dalterex.news.common.bean.HotSearch;
import com.dalterex.news.common.bean.News;
import com.dalterex.news.common.bean.RxSubscribe;
import com.dalterex.news.common.bean.Search;
import com.dalterex.news.common.bean.SearchLive;
import com.dalterex.news.common.bean.SearchTopic;
import com.dalterex.news.common.bean.SearchVideo;
import com.dalterex.news.common.bean.SubscribeInfo;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.bean.Wiki;
import com.dalterex.news.common.custom.RoundCornerImageView;
import com.dalterex.news.common.custommedia.Jzvd;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeHotSearchWord;
import com.library.widget.quickadpter.QuickViewHolder;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.tagflow.FlowLayout;
import com.library.widget.tagflow.TagAdapter;
import com.library.widget.tagflow.TagFlowLayout;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import app.upload.PlayerManager;
import app.upload.UserManager;

import app.presenter.SourceFollowPresenter;
import com.dalterex.news.mvp.view.NewsFollowView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import bus.RxBus;

import toast.ToastUtil;

import util.KeyboardUtil;
import util.ListUtil;

import view.SearchView;

public class SearchResultActivity extends NBaseActivity implements SearchView, NewsFollowView {


    /**
     * The input-bar controls have two states. In the idle state searchIcon is shown. In the
     * editing state cancelView is shown, and clearButton is shown when there is text. The focus
     * and text listeners, onClick and the end of performSearch switch them together.
     */
    protected ImageView clearButton;
    protected TextView cancelView;
    protected ImageView searchIcon;
    protected RecyclerView recyclerView;
    protected EditText searchInput;
    /**
     * Holds the current term. It is read from the "searchTerm" extra and replaced by the trimmed
     * input in performSearch. The login refresh, the highlight spans in bindItem and the "keyword"
     * extra of every "more" button all read it.
     */
    private String searchTerm;
    /**
     * Header icons indexed by the Integer marker rows that onSearchResult adds: 0 wiki, 1 live, 2
     * news, 3 topic, 4 video, 5 subscriptions. A marker outside 0 to 5 would throw
     * ArrayIndexOutOfBoundsException in bindItem.
     */
    private int[] iconResIds = {R.mipmap.ic_res_011b, R.mipmap.ic_res_011d, R.mipmap.ic_res_011f, R.mipmap.ic_res_0123, R.mipmap.ic_res_0124, R.mipmap.ic_res_0121};
    private SourceFollowPresenter searchPresenter;
    /**
     * Saved search history, newest first. It is loaded once in initSearchTerm and written back in
     * full on every saveSearchHistory call.
     */
    private List<FeHotSearchWord> searchHistory;
    /**
     * Holds rows of mixed types: Integer markers, the "wiki" String and result beans.
     * onSearchResult fills it, and onSubscribeResult reads from it by position.
     */
    private QuickAdapter adapter;
    private int highlightColor;
    /**
     * Set by onSearchResult only when the wiki section is non-empty. The tag adapter and
     * tagClickListener both index into it, so a tag position is also an index into this list.
     */
    private List<Wiki> wikiList;
    /**
     * One instance is shared by every rebinding of the wiki row. It reads wikiList at tap time and
     * opens WebViewActivity on the URL of the tapped entry, under a fixed title string.
     */
    private TagFlowLayout.OnTagClickListener tagClickListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            Bundle bundle = new Bundle();
            bundle.putString("titleText", "财经百科");
            bundle.putString("webUrl", wikiList.get(position).getUrl());
            GOTO(WebViewActivity.class, bundle);
            return false;
        }
    };
    /**
     * Stream of login events from RxBus. It is kept so that onDestroy can unregister this same
     * instance under the same key.
     */
    private Observable<Boolean> loginSubscription;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void init() {
        super.init();
        initSearchTerm();
        highlightColor = ContextCompat.getColor(this, R.color.c_highlight_color_0082);
        initRecyclerView();
        searchPresenter = new SourceFollowPresenter(this, this, "pg_news_search_results");

        searchPresenter.searchNews(searchTerm);
        // A true login event runs the current term again, which rebuilds the whole result list. A
        // false event is ignored.
        loginSubscription = RxBus.getInstance().register("IS_LOGIN_SUCESS_MAIN", Boolean.class);
        loginSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    searchPresenter.searchNews(searchTerm);
                }
            }
        });

    }

    private void initSearchTerm() {
        // The extras may be absent. In that case searchTerm stays null, the input shows only its
        // hint, and saveSearchHistory returns early on the empty term.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            searchTerm = bundle.getString("searchTerm");
        }
        searchInput.setHint(R.string.s_search_input_0023);
        if (!TextUtils.isEmpty(searchTerm)) {
            searchInput.setText(searchTerm);
        }
        // When nothing is stored, the history starts as an empty list, so saveSearchHistory always
        // has a list to insert into. The incoming term is then moved to the front.
        searchHistory = SharepreferenceUtils.getSearchHistory(this);
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        saveSearchHistory(searchTerm);
    }

    @Override
    protected void initViews() {
        searchInput = (EditText) getView(R.id.et_search_input);
        clearButton = (ImageView) getView(R.id.iv_search_clear);
        cancelView = (TextView) getView(R.id.cancel);
        searchIcon = (ImageView) getView(R.id.search_icon);
        recyclerView = (RecyclerView) getView(R.id.recycler_view);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Maps a row's runtime type to a view type from 0 to 6. Any other object yields -1, and
        // getLayoutId also maps -1 to -1.
        MultiItemTypeSupport typeSelector = new MultiItemTypeSupport<Object>() {

            @Override
            public int getItemViewType(int position, Object entity) {
                if (entity instanceof Integer) {
                    return 0;
                } else if (entity instanceof String) {
                    return 1;
                } else if (entity instanceof SearchLive) {
                    return 2;
                } else if (entity instanceof News) {
                    return 3;
                } else if (entity instanceof SearchTopic) {
                    return 4;
                } else if (entity instanceof SearchVideo) {
                    return 5;
                } else if (entity instanceof SubscribeInfo) {
                    return 6;
                }
                return -1;
            }

            // Each view type uses its own layout, and bindItem relies on the view ids that layout
            // contains.
            @Override
            public int getLayoutId(int viewType) {
                switch (viewType) {
                    case 0:
                        return R.layout.item_search_result_0159;
                    case 1:
                        return R.layout.item_search_result_0154;
                    case 2:
                        return R.layout.item_search_result_0155;
                    case 3:
                        return R.layout.item_search_result_0156;
                    case 4:
                        return R.layout.item_search_result_015a;
                    case 5:
                        return R.layout.item_search_result_015b;
                    case 6:
                        return R.layout.item_search_result_0157;
                    default:
                        return -1;
                }
            }
        };
        // convert sends every row to bindItem, which keeps all the binding logic in one method.
        adapter = new QuickAdapter<Object>(this, typeSelector) {

            @Override
            protected void convert(QuickViewHolder helper, Object item) {
                bindItem(helper, item);
            }
        };

        // The recycler shows the wrapper adapter, while rows are added to and read from the inner
        // adapter.
        HeaderAndFooterRecyclerViewAdapter wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(wrapperAdapter);
    }


    /**
     * Branches on the same runtime types as the type selector, so the views each branch looks up
     * exist in the chosen layout. Each result branch ends the same way. The row that
     * onSearchResult flagged isLast shows btn_more, which opens SearchResultMoreActivity with the
     * current searchTerm and a type key ("live", "news", "topic", "video" or "sub"). Every other
     * row hides the button, because rows are recycled.
     */
    protected void bindItem(QuickViewHolder helper, Object item) {
        if (item instanceof Integer) {
            // The marker value picks the header icon. For example, marker 2 gives iconResIds[2],
            // the news header.
            int resId = iconResIds[(int) item];
            helper.setImageResource(R.id.iv_wikipedia_icon, resId);
        } else if (item instanceof String) {
            TagFlowLayout tagLayout = (TagFlowLayout) helper.getView(R.id.tag_layout);
            // Each tag is capped at 90% of the screen width. On a screen 1080 px wide, maxWidth is
            // 972, and a longer title is cut with an ellipsis on a single line.
            final int maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);

            // The tag adapter is rebuilt from the current wikiList on every bind, with one tag per
            // entry showing its title.
            tagLayout.setAdapter(new TagAdapter<Wiki>(wikiList) {
                @Override
                public View getView(FlowLayout parent, int position, Wiki s) {
                    TextView tv = (TextView) LayoutInflater.from(SearchResultActivity.this).inflate(R.layout.search_result_tv, tagLayout, false);
                    tv.setSingleLine(true);
                    tv.setMaxWidth(maxWidth);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setText(s.getTitle());
                    return tv;
                }
            });
            tagLayout.setOnTagClickListener(tagClickListener);
        } else if (item instanceof SearchLive) {
            final SearchLive live = (SearchLive) item;
            // The highlight offsets are computed on this padded string, so they match the
            // displayed text. Only the first match is coloured: with nine spaces of padding and
            // then "rate cut, rate", the term "rate" gives index 9 and end 13.
            String content = "         " + live.getContent();
            if (!TextUtils.isEmpty(content) && content.contains(searchTerm)) {
                int index = content.indexOf(searchTerm);
                int end = index + searchTerm.length();
                SpannableString spannableString = new SpannableString(content);
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // When the term matches, the time goes in its own label. Otherwise the label is
                // cleared, and the time is shown in colour as HTML in front of the unpadded
                // content.
                helper.getTextView(R.id.tv_live_time).setText(DateUtil.format(live.getPub_time(), "HH:mm"));
                helper.getTextView(com.bytedance.sdk.open.aweme.R.id.tv_content).setText(spannableString);
            } else {
                helper.getTextView(R.id.tv_live_time).setText("");
                helper.getTextView(com.bytedance.sdk.open.aweme.R.id.tv_content).setText(Html.fromHtml("<font color=\"#0080AB\" >" + DateUtil.format(live.getPub_time(), "HH:mm") + "</font> " + live.getContent()));
            }
            // Relative age of the item, computed by DateUtil.compareDate against the current time.
            helper.getTextView(com.bumptech.glide.R.id.time).setText(DateUtil.compareDate(new Date(), new Date(live.getPub_time())));
            if (live.isLast()) {
                helper.setVisible(R.id.btn_more, true);
                helper.getTextView(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", searchTerm);
                        bundle.putString("type", "live");
                        GOTO(SearchResultMoreActivity.class, bundle);
                    }
                });
            } else {
                // Only the last row shows the button, so a row that is not last hides it.
                helper.setVisible(R.id.btn_more, false);

            }
            // Tapping the row opens FlashNewsCommentActivity and passes the live id as a String
            // under "newsId".
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundleM = new Bundle();
                    bundleM.putString("newsId", live.getLive_id() + "");
                    GOTO(FlashNewsCommentActivity.class, bundleM);
                }
            });
        } else if (item instanceof News) {
            final News news = (News) item;
            String title = news.getTitle();
            // Uses the same first-match highlight as live rows, but on the unpadded title. For
            // example, the title "gold and gold" with the term "gold" colours characters 0 to 4
            // only.
            if (!TextUtils.isEmpty(title) && title.contains(searchTerm)) {
                int index = title.indexOf(searchTerm);
                int end = index + searchTerm.length();
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.getTextView(com.bytedance.sdk.open.aweme.R.id.tv_content).setText(spannableString);
            } else {
                helper.getTextView(com.bytedance.sdk.open.aweme.R.id.tv_content).setText(title);
            }
            helper.getTextView(R.id.tv_live_time).setText(DateUtil.compareDate(new Date(), new Date(news.getPub_time())));
            // The cover is loaded through ImageLoadHelper.load11 when the images string is
            // non-empty. Otherwise a fixed placeholder resource is shown.
            if (!TextUtils.isEmpty(news.getImages())) {
                ImageLoadHelper.load11(this, helper.getImageView(R.id.news_imageView), news.getImages());
            } else {
                ImageLoadHelper.load(this, helper.getImageView(R.id.news_imageView), R.mipmap.ic_search_result_00db);
            }
            helper.getTextView(R.id.tv_from).setText(news.getOrigin());
            if (news.isLast()) {
                helper.setVisible(R.id.btn_more, true);
                helper.getTextView(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", searchTerm);
                        bundle.putString("type", "news");
                        GOTO(SearchResultMoreActivity.class, bundle);
                    }
                });
            } else {
                helper.setVisible(R.id.btn_more, false);

            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // News detail receives the id as a long under "newsId", whereas live rows pass
                    // a String under the same key.
                    bundle.putLong("newsId", news.getNews_id());
                    GOTO(NewsDetailActivity.class, bundle);
                }
            });

        } else if (item instanceof SearchTopic) {
            final SearchTopic topic = (SearchTopic) item;
            RoundCornerImageView imgTopic = (RoundCornerImageView) helper.getView(R.id.img_topic);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgTopic.getLayoutParams();
            // Height = (display width − DeviceInfoUtil.dp2px(this, 24)) × 3 / 7, computed in float
            // and truncated to int. For example, a width of 1080 and a dp2px result of 72 give
            // 1008 × 3 / 7 = 432.
            layoutParams.height = (int) ((DeviceInfoUtil.getDisplayWidth(this) - DeviceInfoUtil.dp2px(this, 24)) * 3f / 7f);
            imgTopic.setLayoutParams(layoutParams);
            String title = topic.getTitle();
            if (!TextUtils.isEmpty(title) && title.contains(searchTerm)) {
                int index = title.indexOf(searchTerm);
                int end = index + searchTerm.length();
                SpannableString spannableString = new SpannableString(title);
                spannableString.setSpan(new ForegroundColorSpan(highlightColor), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.getTextView(com.bumptech.glide.R.id.title).setText(spannableString);
            } else {
                helper.getTextView(com.bumptech.glide.R.id.title).setText(title);
            }
            // Glide loads the topic image straight into the resized view, so the image fills the
            // height set above.
            Glide.with(this).load(topic.getImages()).into(imgTopic);
            if (topic.isLast()) {
                helper.setVisible(R.id.btn_more, true);
                helper.getTextView(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", searchTerm);
                        bundle.putString("type", "topic");
                        GOTO(SearchResultMoreActivity.class, bundle);
                    }
                });
            } else {
                helper.setVisible(R.id.btn_more, false);

            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // TopicActivity receives the topic id as a long under "topicId".
                    bundle.putLong("topicId", topic.getTopic_id());
                    GOTO(TopicActivity.class, bundle);
                }
            });
        } else if (item instanceof SearchVideo) {
            final SearchVideo searchVideo = (SearchVideo) item;
            helper.setText(R.id.tv_title, searchVideo.getTitle());
            helper.setText(R.id.new_time, DateUtil.compareDate(new Date(), new Date(searchVideo.getPub_time())));
            helper.setText(R.id.ll_praise, searchVideo.getOrigin());
            ImageView videoCover = helper.getImageView(R.id.video_imageView);
            // An empty images string shows the placeholder. A URL is loaded with the same
            // placeholder as its error image, so a failed load looks the same as no image.
            if (TextUtils.isEmpty(searchVideo.getImages())) {
                Glide.with(this).load(R.mipmap.ic_search_result_00db).into(videoCover);
            } else {
                Glide.with(this).load(searchVideo.getImages()).apply(new RequestOptions().error(R.mipmap.ic_search_result_00db)).into(videoCover);
            }
            // Only the cover responds to taps. It copies the search fields into a new Video and
            // opens TikTok2Activity at position 0, with video_channel_id -1 and a fixed "from"
            // label. It then pauses the shared PlayerManager if that player is playing.
            videoCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Video video = new Video();
                    video.setId(searchVideo.getVideo_id());
                    video.setUrl(searchVideo.getUrl());
                    video.setWidth(searchVideo.getWidth());
                    video.setHeight(searchVideo.getHeight());
                    video.setTitle(searchVideo.getTitle());
                    video.setOrigin(searchVideo.getOrigin());
                    video.setImg_thum_url(searchVideo.getImages());
                    Intent intent = new Intent(SearchResultActivity.this, TikTok2Activity.class);
                    intent.putExtra("video", video);

                    intent.putExtra("from", "关键词搜索");
                    intent.putExtra("video_channel_id", -1);
                    intent.putExtra("position", 0);

                    startActivity(intent);
                    if (PlayerManager.getInstance().isPlaying()) {
                        PlayerManager.getInstance().pause();
                    }
                }
            });
            if (searchVideo.isLast()) {
                helper.setVisible(R.id.btn_more, true);
                helper.getTextView(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", searchTerm);
                        bundle.putString("type", "video");
                        GOTO(SearchResultMoreActivity.class, bundle);
                    }
                });
            } else {
                helper.setVisible(R.id.btn_more, false);

            }
        } else if (item instanceof SubscribeInfo) {
            final SubscribeInfo sub = (SubscribeInfo) item;
            // Picasso shows a fixed placeholder until the avatar loads.
            Picasso.with(this).load(sub.getAvatar()).placeholder(R.mipmap.ic_search_result_0157).into(helper.getImageView(R.id.img_avatar));
            helper.setText(com.bumptech.glide.R.id.title, sub.getName());
            helper.setText(R.id.tv_count, sub.getDescription());
            TextView btnSub = helper.getTextView(R.id.tv_subscribe);
            // An is_subscribe value of 0 means not subscribed and gets the add style. Any other
            // value gets the subscribed style.
            if (sub.getIs_subscribe() == 0) {
                btnSub.setText("+ 订阅");
                btnSub.setTextColor(getResources().getColor(R.color.c_btn_sub_011a));
                btnSub.setBackgroundResource(R.drawable.bg_btn_sub_00ec);
            } else {
                btnSub.setText("已订阅");
                btnSub.setTextColor(getResources().getColor(R.color.c_btn_sub_0102));
                btnSub.setBackgroundResource(R.drawable.bg_btn_sub_009a);
            }

            helper.getView(R.id.tv_subscribe).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 去登陆
                    if (!UserManager.getInstance().isLogin()) {
                        GOTO(LoginActivity.class);
                        return;
                    }
                    // Passes true to subscribe when the row is currently unsubscribed and false
                    // otherwise. The adapter position travels with the request, and
                    // onSubscribeResult uses it to find the row again.
                    searchPresenter.followSource(helper.getAdapterPosition(), sub.getIs_subscribe() == 0, sub.getSource_id(), sub.getSource_type());
                }
            });
            // Tapping the row opens SubScribeDetailActivity1 with the source's id and type.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("source_id", sub.getSource_id());
                    bundle.putInt("source_type", sub.getSource_type());
                    GOTO(SubScribeDetailActivity1.class, bundle);
                }
            });
            if (sub.isLast()) {
                helper.setVisible(R.id.btn_more, true);
                helper.getTextView(R.id.btn_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", searchTerm);
                        bundle.putString("type", "sub");
                        GOTO(SearchResultMoreActivity.class, bundle);
                    }
                });
            } else {
                helper.setVisible(R.id.btn_more, false);
            }
        }
    }

    @Override
    public void onHttpResult(boolean success, BaseHttpData search) {

    }

    @Override
    public void onSearchResult(boolean success, Search search, String errorMsg) {
        if (success) {
            adapter.clear();
            if (search != null) {
                if (!ListUtil.isEmpty(search.getWiki())) {
                    // The wiki section differs from the others. It adds marker 0 and then one
                    // String row whose tags come from wikiList, so the whole wiki list renders
                    // inside a single row.
                    adapter.add(0);
                    wikiList = search.getWiki();
                    adapter.add("wiki");
                }
                if (!ListUtil.isEmpty(search.getLive())) {
                    adapter.add(1);
                    int anInt = search.getLive().size();
                    // The non-empty check guarantees that size is at least 1, so anInt − 1 is a
                    // valid index. With 3 live items, index 2 is flagged and is the only live row
                    // that shows btn_more.
                    search.getLive().get(anInt - 1).setLast(true);
                    adapter.addAll(search.getLive());
                }
                if (!ListUtil.isEmpty(search.getNews())) {
                    adapter.add(2);
                    int anInt = search.getNews().size();
                    search.getNews().get(anInt - 1).setLast(true);
                    adapter.addAll(search.getNews());
                }
                if (!ListUtil.isEmpty(search.getTopic())) {
                    adapter.add(3);
                    int anInt = search.getTopic().size();
                    search.getTopic().get(anInt - 1).setLast(true);
                    adapter.addAll(search.getTopic());
                }
                if (!ListUtil.isEmpty(search.getVideo())) {
                    adapter.add(4);
                    int anInt = search.getVideo().size();
                    search.getVideo().get(anInt - 1).setLast(true);
                    adapter.addAll(search.getVideo());
                }
                if (!ListUtil.isEmpty(search.getSub())) {
                    adapter.add(5);
                    int anInt = search.getSub().size();
                    search.getSub().get(anInt - 1).setLast(true);
                    adapter.addAll(search.getSub());
                }
            }
        } else {
            ToastUtil.showText(errorMsg);
        }
    }

    @Override
    public void onSubscribeResult(int pos, boolean success, boolean isSubscribe, String errorMsg) {
        dismissLoading();
        if (success) {
            try {
                SubscribeInfo subscribeInfo = (SubscribeInfo) adapter.getItem(pos);
                subscribeInfo.setIs_subscribe(isSubscribe ? 1 : 0);
                adapter.notifyItemChanged(pos);
                RxBus.getInstance().post("add_subscribe", new RxSubscribe(subscribeInfo.getSource_id(), subscribeInfo.getSource_type()));
            } catch (Exception e) {

            }

        } else {
            ToastUtil.showText(errorMsg);
        }
    }

    @Override
    public void onUnsubscribeResult(int position, boolean success, int blacklist_status, String msg) {

    }

    @Override
    public void onCityResult(boolean success, City city, String errorMsg) {

    }

    @Override
    public void onHotSearchResult(boolean success, List<HotSearch> searchList, String errorMsg) {

    }

    @Override
    public void onLoadSuccess(BaseHttpData search) {

    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, the back press is consumed and the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Ends the analytics page timing that onResume starts; both use the same page name.
        super.onPause();
        MobclickAgent.onPageEnd("搜索结果");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        // Starts the analytics page timing under the same name that onPause ends.
        super.onResume();
        MobclickAgent.onPageStart("搜索结果");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void setListeners() {
        // These three clicks are handled in onClick, which tells them apart by view id.
        clearButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        searchIcon.setOnClickListener(this);

        // Gaining focus switches to the editing state and shows the clear button only when there
        // is text. Losing focus changes nothing here; cancel and performSearch restore the idle
        // state.
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cancelView.setVisibility(View.VISIBLE);
                    searchIcon.setVisibility(View.GONE);
                    String trim = searchInput.getText().toString();
                    if (!TextUtils.isEmpty(trim)) {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    if (cancelView.getVisibility() != View.VISIBLE) {
                        cancelView.setVisibility(View.VISIBLE);
                        searchIcon.setVisibility(View.GONE);
                    }
                }
            }
        });
        //监听回车键
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                performSearch();
                recordBehaviorWithPageName("pg_news_search_results", "click", "click_input_search", JsonUtil.getJsonStr("searchText", searchInput.getText().toString()));
                return true;
            }
        });
    }

    /**
     * Validation has two steps. Empty raw text shows one message. Text made only of spaces, for
     * example "   ", passes the first check but is empty once spaces are removed, so it shows the
     * second message.
     */
    public void performSearch() {
        String searchTerm = searchInput.getText().toString().replaceAll(" ", "");
        if (TextUtils.isEmpty(searchInput.getText())) {
            ToastUtil.showTextRes(R.string.s_if_00cc);
            return;
        } else if (TextUtils.isEmpty(searchTerm)) {
            ToastUtil.showTextRes(R.string.s_if_00cb);
            return;
        }
        KeyboardUtil.hideSoftInput(this, searchInput);
        // The stored term is trimmed, but inner spaces are kept: "  gold price " becomes "gold
        // price". The space-stripped copy is used only for the check above.
        this.searchTerm = searchInput.getText().toString().trim();
        searchPresenter.searchNews(this.searchTerm);
        saveSearchHistory(this.searchTerm);
        // After the search starts, focus is dropped and the bar returns to the idle state.
        searchInput.clearFocus();
        cancelView.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
        searchIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the term to the front of the history and persists it. An empty term is ignored, as is
     * a history that was never loaded.
     */
    public void saveSearchHistory(String searchTerm) {
        if (TextUtils.isEmpty(searchTerm)) return;
        if (searchHistory == null) return;
        //判断是否重复
        for (int i = 0; i < searchHistory.size(); i++) {
            FeHotSearchWord searchNew = searchHistory.get(i);
            if (searchTerm.equals(searchNew.getWord())) {
                searchHistory.remove(searchNew);
            }
        }
        // The new entry uses the term as both its word and its degree. It is inserted at index 0,
        // and the whole list is then saved.
        FeHotSearchWord search = new FeHotSearchWord();
        search.setWord(searchTerm);
        search.setDegree(searchTerm);
        searchHistory.add(0, search);
        SharepreferenceUtils.saveSearchHistory(this, searchHistory);
    }

    private void hideKeyboard() {
        // Acts only when some view has focus, because its window token is needed to hide the soft
        // keyboard.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.search_icon) {
            finish();
        } else if (id == R.id.cancel) {
            hideKeyboard();
            searchInput.clearFocus();
            clearButton.setVisibility(View.GONE);
            cancelView.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_search_clear) {
            // Setting empty text fires afterTextChanged, which hides the clear button.
            searchInput.setText("");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait always leaves fullscreen. Landscape enters fullscreen unless
        // DeviceInfoUtil.isStrangePhone() returns true.
        super.onConfigurationChanged(newConfig);
        // 横竖屏切换
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (!DeviceInfoUtil.isStrangePhone()) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the login stream under the key it was registered with in init, so events
        // stop reaching this screen.
        RxBus.getInstance().unregister("IS_LOGIN_SUCESS_MAIN", loginSubscription);
    }
}
