/*
 * Shows a list of stocks, each with a checkbox container that subscribes or unsubscribes it, plus
 * a search box that sends the trimmed query to the presenter on each non-empty text change. The
 * list is first filled from a serialized list in the launching intent, and the presenter's
 * subscribe-list callback replaces it. A toggle stores the stock in currentStork and asks the
 * presenter to subscribe or unsubscribe it. The matching callback then sets that stock's status,
 * redraws its row and marks the session as changed. When the screen finishes after such a change,
 * an update_subscribe event is posted on the bus.
 */
package com.dalterex.news.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import base.app.module.mvp.presenter.StorkSubscribePresenter;
import base.app.module.mvp.view.StorkSubscribeView;
import util.KeyboardUtil;
import util.NetworkUtil;
import bus.RxBus;
import toast.ToastUtil;

import com.dalterex.news.R;
import com.dalterex.news.common.impl.TextWatcherImpl;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_STATUS;
import com.library.thrift.api.service.thrift.gen.FE_SUBSCRIBE_TYPE;
import com.library.thrift.api.service.thrift.gen.FeSubscribeListResult;
import com.library.thrift.api.service.thrift.gen.FeSubscribeStork;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AStorkSubscribeActivity extends ListActivity implements StorkSubscribeView {
    View searchBar;
    EditText searchEdit;

    StorkSubscribePresenter presenter;
    /**
     * Set before each presenter request and read by onSubscribed and onUnsubscribed to know which
     * stock and row to update; only one pending toggle is tracked at a time.
     */
    FeSubscribeStork currentStork;
    /**
     * Cleared by the first onPreLoad that finds a network, so the loading indicator is shown only
     * for that first load.
     */
    boolean firstLoad = true;
    /**
     * Set by either subscription callback and read in finish to decide whether to broadcast an
     * update.
     */
    boolean subscriptionChanged = false;

    // Layout of a single list item
    @Override
    protected int getLayoutId() {
        return R.layout.item_astork;
    }

    private TextWatcherImpl searchWatcher = new TextWatcherImpl() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // Empty or whitespace-only text starts no search, so clearing the box leaves the
            // current list unchanged.
            if (!TextUtils.isEmpty(s.toString().trim())) {
                presenter.searchSubscribe(FE_SUBSCRIBE_TYPE.STORK,
                        FE_SUBSCRIBE_STATUS.ALL,
                        s.toString().trim());
            }
        }
    };

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only an Enter key event hides the keyboard and consumes the action; a null event or
            // any other key returns false and falls through to default handling.
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                KeyboardUtil.hideKeyboard(AStorkSubscribeActivity.this, searchEdit);

                return true;
            }

            return false;
        }
    };

    private void toggleSubscribe(FeSubscribeStork feSubscribeStork) {
        currentStork = feSubscribeStork;
        // A null status counts as not subscribed, so that stock is subscribed; statuses are
        // compared by their int value, and only YSE leads to an unsubscribe.
        if (feSubscribeStork.getStatus() == null ||
                (feSubscribeStork.getStatus() != null && feSubscribeStork.getStatus().getValue() != FE_SUBSCRIBE_STATUS.YSE.getValue()))
            subscribeStork(feSubscribeStork);
        else
            unsubscribeStork(feSubscribeStork);

    }

    private void loadSubscribedStorks() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Expects a serializable ArrayList under subAstorkList; with no extras the adapter is
            // left untouched.
            ArrayList<FeSubscribeStork> storkList = ((ArrayList<FeSubscribeStork>) bundle.getSerializable("subAstorkList"));
            adapter.replaceAll(storkList);
        }
    }

    private void setupSearch() {
        searchEdit.clearFocus();
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchEdit.addTextChangedListener(searchWatcher);
        searchEdit.setOnEditorActionListener(editorActionListener);
    }


    private void subscribeStork(FeSubscribeStork stork) {
        presenter.subscribe(stork.id, FE_SUBSCRIBE_TYPE.STORK);
    }

    private void unsubscribeStork(FeSubscribeStork stork) {
        presenter.unsubscribe(stork.id, FE_SUBSCRIBE_TYPE.STORK);
    }

    @Override
    protected void bindItem(QuickViewHolder holder, final Object item) {
        final FeSubscribeStork stork = ((FeSubscribeStork) item);
        holder.getTextView(R.id.tv_stockName).setText(stork.getName());
        holder.getTextView(R.id.tv_stockCode).setText(stork.getCode());
        // The checkbox is checked only for YSE and unchecked for null or any other status; both
        // branches set it explicitly because row holders are reused.
        if (stork.getStatus() != null && stork.getStatus().getValue() == FE_SUBSCRIBE_STATUS.YSE.getValue()) {
            holder.getCheckBox(R.id.cb_choose).setChecked(true);
        } else {
            holder.getCheckBox(R.id.cb_choose).setChecked(false);
        }
        // The listener sits on the ll_choose container and is rebound on every bind, so it always
        // toggles the stock currently shown in that row.
        holder.getView(R.id.ll_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSubscribe(stork);
            }
        });
    }

    @Override
    public void onSearchResult(FeSubscribeListResult result) {

    }

    @Override
    public void onSubscribeListLoaded(FeSubscribeListResult result) {
        adapter.replaceAll(result.getStork_list());
    }

    @Override
    public void onUnsubscribed() {
        currentStork.setStatus(FE_SUBSCRIBE_STATUS.NO);
        // Finds currentStork's position in the adapter and redraws only that row.
        adapter.notifyItemChanged(adapter.getItemPosition(currentStork));
        subscriptionChanged = true;
    }

    @Override
    public void onSubscribed() {
        currentStork.setStatus(FE_SUBSCRIBE_STATUS.YSE);
        adapter.notifyItemChanged(adapter.getItemPosition(currentStork));
        subscriptionChanged = true;
    }

    @Override
    public void finish() {
        // The event is posted after super.finish, with the same string as both arguments.
        super.finish();
        if (subscriptionChanged)//订阅有改动
            RxBus.getInstance().post("update_subscribe", "update_subscribe");
    }

    @Override
    protected void init() {
        super.init();
        titleText.setText(R.string.astork);
        titleView.right.setEnabled(false);
        // The presenter is created before the search listeners are attached, because the text
        // watcher calls it.
        presenter = new StorkSubscribePresenter(this, this);
        setupSearch();
        loadSubscribedStorks();
    }

    @Override
    protected void initViews() {
        super.initViews();
        searchBar = getView(R.id.include_searchBar);
        searchEdit = (EditText) getView(R.id.edt_search);
        searchBar.setVisibility(View.VISIBLE);
        getView(R.id.tv_cancel).setVisibility(View.GONE);
    }

    @Override
    protected void onItemClick(View view, int pos) {
        Bundle bundle = new Bundle();
        // Passes the tapped stock under astork, the key that AstorkNewsListActivity reads in
        // initParams.
        bundle.putSerializable("astork", ((FeSubscribeStork) adapter.getItem(pos)));
        GOTO(AstorkNewsListActivity.class, bundle);
    }

    @Override
    public void onLoadFailed() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page span that onResume starts under the same page name.
        MobclickAgent.onPageEnd("A股列表");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onPreLoad() {
        // With no network, only a toast is shown and firstLoad stays true, so the loading
        // indicator can still appear on a later load.
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (firstLoad) {
                showLoading();
                firstLoad = false;
            }
        } else {
            ToastUtil.show(R.string.check_network_notification);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("A股列表");
        MobclickAgent.onResume(this);
    }
}
