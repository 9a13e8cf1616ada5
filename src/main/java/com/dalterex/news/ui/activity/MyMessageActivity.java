/*
 * Lists the user's comment messages with pull-to-refresh and endless scrolling, fetched from the
 * presenter in pages of 10. A NEW fetch with time 0 replaces the list, and an OLD fetch from
 * lastPubTime, the publish time of the last loaded message, appends older ones. The footer state
 * serves as the paging guard: Loading blocks duplicate requests, TheEnd stops paging, and
 * NetWorkError offers a retry. On destroy the current time is stored as the read time that later
 * loads pass to the adapter.
 */
package com.dalterex.news.ui.activity;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.adapter.CommentMessageAdapter;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.mvp.presenter.CommentMessagePresenter;
import com.dalterex.news.mvp.view.CommentMessageView;
import com.library.thrift.api.service.thrift.gen.CommentMessage;
import com.library.thrift.api.service.thrift.gen.FE_FETCH_TYPE;
import com.library.thrift.api.service.thrift.gen.FeCommentMessageResult;
import com.library.thrift.api.service.thrift.gen.FeStatus;
import util.ListUtil;
import com.library.util.preference.PreferenceUtils;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class MyMessageActivity extends NBaseActivity implements CommentMessageView {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * This one list is shared by reference with messageAdapter, so changes made in handleMessages
     * show after the wrapper is notified.
     */
    List<CommentMessage> messages;
    private CommentMessageAdapter messageAdapter;
    private HeaderAndFooterRecyclerViewAdapter wrapperAdapter;
    private EndlessRecyclerOnScrollListener scrollListener;
    private long lastPubTime;
    private CommentMessagePresenter presenter;
    private void updateFooter(int size) {
        // A page shorter than 10 means nothing older remains. For example, 7 items mark the end,
        // and 10 items leave the footer ready for the next page.
        if (10 > size) {
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 10, LoadingFooter.State.TheEnd, null, getString(R.string.list_footer_end));
        } else {
            RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 10, LoadingFooter.State.Normal, null);
        }
    }
    private void loadMessages(long t, FE_FETCH_TYPE fetchType, int n) {
        presenter.fetchMessages(t, fetchType, n);
    }

    private boolean isSuccess(FeStatus status) {
        return status != null && status.isSuccess();
    }

    /**
     * Locks on the class object while the shared list changes. The last message's publish time
     * becomes the cursor for the next OLD fetch. An empty page only marks the end, so a refresh
     * that returns nothing keeps the current list.
     */
    private void handleMessages(final FeCommentMessageResult data, final FE_FETCH_TYPE fetchType) {
        synchronized (MyMessageActivity.class) {
            List<CommentMessage> messagesLoad = data.getCommentMessageList();
            if (!ListUtil.isEmpty(messagesLoad)) {
                lastPubTime = messagesLoad.get(messagesLoad.size() - 1).getComment_pubTime();
                updateFooter(messagesLoad.size());
                // A NEW fetch replaces the list. An OLD fetch appends to it.
                if (fetchType == FE_FETCH_TYPE.NEW)
                    messages.clear();
                //设置小红点后面的红色更新时间
                long messageTime = HawkUtil.get("comment_message_read_time", 0l);
                messages.addAll(messagesLoad);
                messageAdapter.setReadTime(messageTime);
                wrapperAdapter.notifyDataSetChanged();
            } else {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView, 10, LoadingFooter.State.TheEnd, null, getString(R.string.list_footer_end));
            }
        }
    }
    @Override
    public void onLoadMessages(FeCommentMessageResult data, FE_FETCH_TYPE inFetchType) {
        // A null result changes nothing in the list, and a failed status shows the retry footer.
        // Either way onLoadCompleted still stops the refresh spinner.
        if (data != null) {
            if (isSuccess(data.getStatus())) {
                handleMessages(data, inFetchType);
            } else {
                showNetworkError();
            }
        }
        onLoadCompleted();
    }
    @Override
    protected void setListeners() {
        super.setListeners();
        /**
         * 刷新控件
         */
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling to refresh asks for the newest page again, with the same arguments as
                // the first load in init.
                presenter.fetchMessages(0, FE_FETCH_TYPE.NEW, 10);
            }
        });

        messageAdapter.setOnItemActionListener(new CommentMessageAdapter.OnItemActionListener() {

            @Override
            public void onItemAction(CommentMessageAdapter.CommonType type, int position, CommentMessage message) {
                switch (type) {
                    case TYPE_PERSONAL_COMMENT:
                        Bundle bundle = new Bundle();
                        bundle.putLong("personal_friend_id", message.getUser_id());
                        GOTO(PersonalCommentActivity.class, bundle);
                        break;
                    case TYPE_NEW_DETAIL:
                        Bundle bundle2 = new Bundle();
                        bundle2.putLong("newsId", message.getNews_id());
                        // Titles containing "财经早餐" but not "粤语版" open the morning news detail
                        // screen, and all others open the standard detail screen.
                        if (message.getNews_title().contains("财经早餐") && !message.getNews_title().contains("粤语版"))
                            GOTO(FeMorningNewsDetailActivity.class, bundle2);
                        else
                            GOTO(NewsDetailActivity.class, bundle2);
                        break;
                    case TYPE_COMMENT_DETAIL:
                        Bundle bundleComment = new Bundle();
                        bundleComment.putLong("personal_comment_detail_id", message.getComment_class1_id());
                        GOTO(CommentDetailActivity.class, bundleComment);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    @Override
    protected void init() {
        super.init();
        // The listener must be created before it is added, since createScrollListener assigns the
        // field.
        createScrollListener();
        recyclerView.addOnScrollListener(scrollListener);
        presenter = new CommentMessagePresenter(this, this);
        presenter.fetchMessages(0, FE_FETCH_TYPE.NEW, 10);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The list is created only if absent, before the adapter that wraps it.
        if (messages == null) {
            messages = new ArrayList<>();
        }
        refreshLayout = (SwipeRefreshLayout) getView(R.id.swipe_refresh);
        refreshLayout.setColorSchemeResources(R.color.circular_yellow, R.color.circular_blue, R.color.circular_green, R.color.circular_red);
        messageAdapter = new CommentMessageAdapter(messages);
        recyclerView = (RecyclerView) getView(R.id.recycler_view);
        wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(messageAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(wrapperAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }
    @Override
    public void onLoadFailed() {
        showNetworkError();
    }
    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
        // The spinner is stopped only if a pull-to-refresh started it.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Saves now as the read time for the next visit and clears the red notification flag.
        Hawk.put("comment_message_read_time", System.currentTimeMillis());
        PreferenceUtils.getInstance().put("red_message_hot_notify",false);
        super.onDestroy();
    }


    /**
     * Sets the footer to Loading first, so scrolling during the retry starts no second request,
     * and then fetches the page older than lastPubTime.
     */
    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerViewStateUtils.setFooterViewState(MyMessageActivity.this, recyclerView, 10, LoadingFooter.State.Loading, null);
            loadMessages(lastPubTime, FE_FETCH_TYPE.OLD, 10);
        }
    };
    private void showNetworkError() {
        RecyclerViewStateUtils.setFooterViewState(MyMessageActivity.this, recyclerView, 10, LoadingFooter.State.NetWorkError, retryListener);
    }
    /**
     * A scroll to the bottom is ignored while loading or at the end. After a network error it
     * shows the retry footer again instead of fetching. Otherwise it marks the footer as Loading
     * and fetches the next older page.
     */
    private void createScrollListener() {
        scrollListener = new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                super.onLoadNextPage(view);
                LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);
                if (state == LoadingFooter.State.Loading) {
                    return;
                }
                if (state == LoadingFooter.State.NetWorkError) {
                    showNetworkError();
                } else if (state == LoadingFooter.State.TheEnd) {
                    return;
                } else {
                    RecyclerViewStateUtils.setFooterViewState(MyMessageActivity.this, recyclerView, 10, LoadingFooter.State.Loading, null);
                    loadMessages(lastPubTime, FE_FETCH_TYPE.OLD, 10);
                }
            }
        };
    }
}
