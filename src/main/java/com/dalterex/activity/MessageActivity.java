/*
 * Shows the message list in a pull-to-refresh view, filling it first from the presenter's cache
 * and then starting a refresh half a second later. onRefresh asks the presenter to load messages
 * newer than the last stored one. loadDataSuccess rereads the cache and shows either the rows or
 * the empty view. loadDataFinish closes the refresh header. The activity is registered on EventBus
 * from onCreate until onDestroy, so a SendMessageEvent makes it reread the cache into the adapter.
 */
package com.dalterex.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterex.adapter.MessageListViewAdapter;
import com.dalterex.model.MessageBean;
import com.dalterex.news.R;
import com.dalterex.presenter.MessagePresenter;
import com.dalterex.utils.GetMessageEvent;
import com.dalterex.utils.SendMessageEvent;
import com.dalterex.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>,
        AdapterView.OnItemClickListener {

    private PullToRefreshListView mPullRefreshView;
    private ListView mListView;

    private MessageListViewAdapter mListAdapter;
    private MessagePresenter mMessagePresenter;
    private RelativeLayout mMessageEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        // Must stay paired with the unregister in onDestroy; while registered, onEventMainThread
        // receives each posted SendMessageEvent.
        EventBus.getDefault().register(this);

        TextView titleTextView = (TextView) findViewById(R.id.title_textview);
        titleTextView.setBackgroundResource(R.drawable.sl);

        mPullRefreshView = (PullToRefreshListView) findViewById(R.id.pull_refresh_view);
        mPullRefreshView.setTextType(0);
        mPullRefreshView.setOnRefreshListener(this);

        mListView = (ListView) mPullRefreshView.getRefreshableView();
        mListView.setSelector(R.drawable.list_item_selected);
        mListView.setOnItemClickListener(this);
        mListAdapter = new MessageListViewAdapter(this);
        mListView.setAdapter(mListAdapter);

        mMessageEmpty = (RelativeLayout) findViewById(R.id.message_empty);
        // Hidden at start; only loadDataSuccess makes it visible, and only when the cache is still
        // empty after a load.
        mMessageEmpty.setVisibility(View.GONE);

        // Created before loadCacheData runs, because that method reads the presenter's cache
        // straight away.
        mMessagePresenter = new MessagePresenter(this, this);

        loadCacheData();
    }

    /**
     * 载入缓存数据
     */
    public void loadCacheData() {

        ArrayList<MessageBean> list = mMessagePresenter.getListFromCache();

        // With an empty cache the adapter is left untouched, and the empty view keeps whatever
        // visibility it already has.
        if (list.size() > 0) {
            mListAdapter.addItems(list);
            mListAdapter.notifyDataSetChanged();
            mMessageEmpty.setVisibility(View.GONE);
        }

        // The 500 ms delay lets the first layout finish. setRefreshing then puts the view into its
        // refreshing state, which in this library reaches the registered listener, onRefresh, so a
        // network load follows the cached display.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mPullRefreshView.setRefreshing();
            }
        }, 500);
    }

    /**
     * 加载数据成功
     */
    public void loadDataSuccess() {

        ArrayList<MessageBean> list = mMessagePresenter.getListFromCache();

        // GetMessageEvent.SUCCESS is posted only when the cache holds at least one message after a
        // load.
        if (list.size() > 0) {
            EventBus.getDefault().post(new GetMessageEvent(GetMessageEvent.SUCCESS));
            mListAdapter.addItems(list);
            mListAdapter.notifyDataSetChanged();
            mMessageEmpty.setVisibility(View.GONE);
        } else {
            mMessageEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载完成
     */
    public void loadDataFinish() {
        mPullRefreshView.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int pos, long id) {
        // The pull-to-refresh list can carry header rows, so the adapter index is offset by them:
        // with one header, a click at position 1 maps to item 0.
        final int handledPos = pos - mListView.getHeaderViewsCount();

        MessageBean messageBean = ((MessageBean) mListAdapter.getItems().get(handledPos));

        // 更新数据库is_read
        messageBean.is_read = 1;
        mMessagePresenter.updateIsRead(messageBean);

        // 更新列表is_read
        mListAdapter.updateItem(handledPos, messageBean);

        // 变回未加粗
        ((TextView) view.findViewById(R.id.user_name)).setTypeface(Typeface
                .defaultFromStyle(Typeface.NORMAL));
        ((TextView) view.findViewById(R.id.content)).setTypeface(Typeface
                .defaultFromStyle(Typeface.NORMAL));

        Intent intent = new Intent(this, MessageDetailActivity.class);
        Bundle bundle = new Bundle();
        // These keys are the ones MessageDetailActivity reads from its extras.
        bundle.putString("friend_id", messageBean.friend_id);
        bundle.putString("friend_name", messageBean.friend_name);
        intent.putExtras(bundle);
        startActivity(intent);
        Utils.overridePendingTransition(this);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        // The time of the newest cached message is passed as the starting point, so a refresh asks
        // only for later messages.
        long pubTimestamp = mMessagePresenter.getLastMessageTime();

        mMessagePresenter.loadData(pubTimestamp);
    }

    /**
     * EventBus calls this on the main thread whenever a SendMessageEvent is posted, for example by
     * MessageDetailActivity.clickFinish. It refills the adapter from the cache but leaves the
     * empty view unchanged.
     */
    public void onEventMainThread(SendMessageEvent event) {

        ArrayList<MessageBean> list = mMessagePresenter.getListFromCache();

        if (list.size() > 0) {
            mListAdapter.addItems(list);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
