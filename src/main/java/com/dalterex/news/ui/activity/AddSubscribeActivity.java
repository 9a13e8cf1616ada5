/*
 * Shows subscribable sources page by page and lets the user search them, follow or unfollow one,
 * lift a blacklist, or open a source's home page. SubscribePresenter loads each page from the
 * cursor lastSortId and returns it through onSubscribeList, which adds the rows and sets the
 * footer state that the endless-scroll listener checks before asking for more. Follow and
 * blacklist actions come back through onFollowStateChanged and onBlacklistChanged. These update
 * the one row and post RxBus events so other screens can update. The activity also listens for the
 * same events: one it posted itself is recognised by the followChanged or blacklistChanged flag,
 * while any other one resets the search and reloads the first page.
 */
package com.dalterex.news.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.MySubscribeData;
import com.dalterex.news.common.bean.PersonalInfo;
import com.dalterex.news.common.bean.RxSubscribe;
import com.dalterex.news.common.bean.SourceInfo;
import com.dalterex.news.common.bean.SubscribeInfo;
import com.dalterex.news.common.bean.SubscribeNewsData;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;

import app.upload.UserManager;
import app.presenter.SubscribePresenter;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import recycler.PageConfig;
import bus.RxBus;
import toast.ToastUtil;
import util.ListUtil;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import com.dalterex.news.app.view.SubscribeView;

public class AddSubscribeActivity extends NBaseActivity implements SubscribeView {
    /**
     * Set just before this screen posts remove_blacking, so that its own subscriber skips the
     * reload once and clears the flag.
     */
    private boolean blacklistChanged;
    protected QuickAdapter adapter;
    protected ImageView clearButton;
    /**
     * Set just before this screen posts follow_author, so that its own subscriber skips the reload
     * once and clears the flag.
     */
    private boolean followChanged;
    protected TextView cancelButton;
    protected RecyclerView recyclerView;
    protected EditText searchInput;
    protected PageConfig pageInfo;
    /**
     * Paging cursor: 0 requests the first page; otherwise it holds the sort id of the last row
     * received.
     */
    private int lastSortId;
    private LinearLayout emptyView;
    private SubscribePresenter subscribePresenter;
    private Observable<RxSubscribe> followSubscription, blacklistSubscription;

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // A Loading footer means a request is still running, and TheEnd means the last page
            // was short. In both cases the scroll is ignored.
            LoadingFooter.State localState = RecyclerViewStateUtils.getFooterViewState(recyclerView);
            if (localState == LoadingFooter.State.Loading) {
                return;
            }
            if (localState == LoadingFooter.State.TheEnd) {
                return;
            }
            // Marking the footer Loading before the request makes the checks above drop further
            // scroll callbacks until onSubscribeList changes the footer state.
            RecyclerViewStateUtils.setFooterViewState(AddSubscribeActivity.this, recyclerView, pageInfo.pageSize, LoadingFooter.State.Loading,
                    null);
            // 开始加载更多
            loadMore();
        }
    };


    /**
     * Uses the search input's window token, which is available even when no view has focus.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                (searchInput
                        .getWindowToken(), 0);
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are recycled, so each branch below sets the icon, gravity, text and background
        // again instead of relying on the row's earlier state.
        adapter = new QuickAdapter<SubscribeInfo>(this, R.layout.subscribe_user_item) {
            @Override
            protected void convert(final QuickViewHolder holder, final SubscribeInfo info) {
                // An empty avatar URL shows the placeholder directly, and a URL that fails to load
                // falls back to the same image.
                if (TextUtils.isEmpty(info.getAvatar())) {
                    holder.getImageView(R.id.avatar).setImageResource(R.mipmap.placeholder_avatar);
                } else {
                    Glide.with(AddSubscribeActivity.this).load(info.getAvatar()).error(R.mipmap.placeholder_avatar)
                            .into(holder.getImageView(R.id.avatar));
                }

                holder.setText(R.id.title, info.getName());
                SourceInfo mediaInfo = info.getBase_info();
                if (mediaInfo != null) {
                    // Only level-2 sources get a badge: personal accounts get the big-V icon and
                    // any other identify type gets the media icon.
                    if (mediaInfo.getLevel() == 2) {
                        holder.setVisible(R.id.author_level, true);
                        if (mediaInfo.getIdentify_type().equals("personal")) {
                            holder.setImageResource(R.id.author_level, R.mipmap.big_v);
                        } else {
                            holder.setImageResource(R.id.author_level, R.mipmap.media_small);
                        }
                    } else {
                        holder.setVisible(R.id.author_level, false);
                    }
                    holder.setText(R.id.introduce, mediaInfo.getSummary());
                } else {
                    holder.setText(R.id.introduce, "");
                }
                final TextView followView = holder.getTextView(R.id.state);
                // The button is hidden for the user's own entry, which is a source of type 3 whose
                // id equals the logged-in user id.
                if (info.getSource_id() == UserManager.getInstance().getLoginUser().getUser_id() && info
                        .getSource_type() == 3) {
                    followView.setVisibility(View.INVISIBLE);
                } else {
                    followView.setVisibility(View.VISIBLE);
                    // Blacklist status 1 or 2 turns the button into an unlock button with a left
                    // icon, so it uses vertical centring instead of full centring.
                    if (info.getBlacklist_status() == 1 || info.getBlacklist_status() == 2) {
                        Drawable drawable = getResources().getDrawable(R.mipmap.unlock_black);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        followView.setCompoundDrawables(drawable, null, null, null);
                        followView.setGravity(Gravity.CENTER_VERTICAL);
                        followView.setText("解除");
                        followView.setTextColor(getResources().getColor(R.color.color_FFFFFF));
                        followView.setBackgroundResource(R.drawable.subscribe_unlock_bg);
                    } else {
                        followView.setCompoundDrawables(null, null, null, null);
                        followView.setGravity(Gravity.CENTER);

                        if (info.getIs_subscribe() == 0) {
                            followView.setText("+ 关注");
                            followView.setTextColor(getResources().getColor(R.color
                                    .color_FFFFFF));
                            followView.setBackgroundResource(R.drawable.subscribe_detail_bg);
                        } else {
                            followView.setText("已关注");
                            followView.setTextColor(getResources().getColor(R.color
                                    .color_767676));
                            followView.setBackgroundResource(R.drawable
                                    .subscribe_followed_bg);
                        }
                    }

                    holder.getView(R.id.state).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // 解除拉黑，或关注/取消关注
                            if (info.getBlacklist_status() == 1 || info
                                    .getBlacklist_status() == 2) {
                                // The position is read when the row is clicked, not when it was
                                // bound, and is passed back in the callback so that only this row
                                // is updated.
                                subscribePresenter.cancelBlacklist(holder.getAdapterPosition(),
                                        info.getSource_id(), info.getSource_type());
                            } else {
                                // Asks to follow when the source is not followed (is_subscribe 0),
                                // and to unfollow otherwise.
                                subscribePresenter.setFollowState(holder.getAdapterPosition(),
                                        info.getIs_subscribe() == 0 ? true : false,
                                        info.getSource_id(), info.getSource_type());
                            }
                        }
                    });
                }
                // A tap anywhere else on the row opens the source's home page, identified by
                // source id and type.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("source_id", info.getSource_id());
                        bundle.putInt("source_type", info.getSource_type());
                        GOTO(PersonalHomePageActivity.class, bundle);
                    }
                });
            }
        };
        // The footer wrapper is what RecyclerViewStateUtils uses to show the Loading, Normal and
        // TheEnd states.
        recyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(adapter));
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * This screen uses only the list, follow and blacklist callbacks, so this one and the two
     * other empty callbacks do nothing.
     */
    @Override
    public void onSourceInfo(boolean success, boolean edit, PersonalInfo info,
                                     String error) {

    }

    /**
     * Fetches the next page for the current trimmed keyword from the current cursor, without
     * clearing the list.
     */
    public void loadMore() {
        String keyword = searchInput.getText().toString().trim();
        subscribePresenter.loadSubscribeList(false, keyword, lastSortId);
    }

    @Override
    public void onSubscribeList(boolean refresh, boolean success, List<SubscribeInfo>
            subscribeList, String error) {
        if (success) {
            if (refresh) {
                adapter.clear();
            }
            if (!ListUtil.isEmpty(subscribeList)) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                adapter.addAll(subscribeList);
                // A page shorter than pageSize is the last one. With a pageSize of 20, a reply of
                // 12 rows sets TheEnd, and a reply of 20 sets Normal so that the next scroll asks
                // for more.
                if (pageInfo.pageSize > subscribeList.size()) {
                    RecyclerViewStateUtils.setFooterViewState(this, recyclerView,
                            subscribeList.size(), LoadingFooter.State.TheEnd, null, "");
                } else {
                    RecyclerViewStateUtils.setFooterViewState(this, recyclerView,
                            pageInfo.pageSize, LoadingFooter.State.Normal, null);
                }
                // 如果是第一页
                if (lastSortId == 0) {
                    recyclerView.scrollToPosition(0);
                } else {
                    // Scrolls to the last row before the new page: with 20 rows already shown and
                    // 20 added, the list holds 40 and this is position 19.
                    recyclerView.scrollToPosition(adapter.getItemCount() - subscribeList.size() - 1);
                }
                // Updated only after the scroll choice above, so the lastSortId == 0 check there
                // still means this reply was the first page.
                lastSortId = subscribeList.get(subscribeList.size() - 1).getSort_id();
            } else {
                // An empty reply shows the empty view only when the list has no rows; otherwise it
                // just ends paging.
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    RecyclerViewStateUtils.setFooterViewState(this, recyclerView,
                            0, LoadingFooter.State.TheEnd, null, "");
                }
            }
        } else {
            ToastUtil.show(error);
            // After a failed page request the footer goes back to Normal, so a later scroll can
            // try again.
            if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
                RecyclerViewStateUtils.setFooterViewState(this, recyclerView,
                        pageInfo.pageSize, LoadingFooter.State.Normal, null);
            }
        }

    }

    @Override
    public void onMySubscribeInfo(boolean success, MySubscribeData currentPageInfo, String
            error) {

    }

    @Override
    public void onSubscribeNews(boolean success, boolean refresh, List<SubscribeNewsData>
            newsList, String error) {

    }

    @Override
    public void onBlacklistChanged(int position, boolean success, int removeStatus, String
            error) {
        if (success) {
            ToastUtil.show("解除成功");
            try {
                // Any exception from looking up or updating the row, for example a position no
                // longer in the list, is dropped and the row is left unchanged.
                SubscribeInfo item = (SubscribeInfo) adapter.getItem(position);
                item.setBlacklist_status(removeStatus);
                // A source taken off the blacklist is shown as not followed, and an unfollow event
                // is posted for it as well.
                item.setIs_subscribe(0);
                adapter.notifyItemChanged(position);
                // Each flag is set before its event is posted so that this screen's own subscriber
                // skips the reload.
                blacklistChanged = true;
                RxBus.getInstance().post("remove_blacking", new RxSubscribe(item.getSource_id(), item
                        .getSource_type()));
                followChanged = true;
                RxBus.getInstance().post("follow_author", new RxSubscribe(item
                        .getSource_id(), item.getSource_type(), false));
            } catch (Exception ignored) {
            }
        } else {
            ToastUtil.show(error);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscribe_add;
    }

    @Override
    protected void init() {
        super.init();
        setupList();
        // Created after setupList; the scroll listener reads pageInfo only when a scroll happens.
        pageInfo = new PageConfig();
        pageInfo.totalCount = Integer.MAX_VALUE;

        subscribePresenter = new SubscribePresenter(this, "pg_news_subscribe_add");
        // First load with no keyword and cursor 0; refresh is false because the list is still
        // empty.
        subscribePresenter.loadSubscribeList(false, "", lastSortId);
    }

    @Override
    protected void initViews() {
        recyclerView = (RecyclerView) getView(R.id.list);
        searchInput = (EditText) getView(R.id.keyword);
        clearButton = (ImageView) getView(R.id.clear);
        cancelButton = (TextView) getView(R.id.cancel);
        emptyView = (LinearLayout) getView(R.id.empty_view);
    }

    @Override
    public void onFollowStateChanged(int position, boolean success, boolean
            isFollow, String error) {
        // Ends the loading indicator, which is not started anywhere in this class.
        dismissLoading();
        if (success) {
            try {
                SubscribeInfo item = (SubscribeInfo) adapter.getItem(position);
                // Stores 1 for a follow and 0 for an unfollow so that convert draws the matching
                // button.
                item.setIs_subscribe(isFollow ? 1 : 0);
                adapter.notifyItemChanged(position);
                followChanged = true;
                RxBus.getInstance().post("follow_author", new RxSubscribe(item
                        .getSource_id(), item.getSource_type(), isFollow));
                // 关注或取消关注成功不需要刷新
            } catch (Exception ignored) {

            }
        } else {
            ToastUtil.show(error);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Leaves search mode: the keyboard is hidden, the keyword and buttons are cleared,
                // and the full list reloads from the first page.
                hideKeyboard();
                searchInput.clearFocus();
                searchInput.setText("");
                clearButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                lastSortId = 0;
                subscribePresenter.loadSubscribeList(true, "", lastSortId);
                break;
            case R.id.clear:
                // Clears only the keyword and the rows. There is no reload, so the field keeps
                // focus for a new search.
                searchInput.setText("");
                adapter.clear();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same Observables that register returned in setListeners.
        RxBus.getInstance().unregister("follow_author", followSubscription);
        RxBus.getInstance().unregister("remove_blacking", blacklistSubscription);
    }

    @Override
    protected void setListeners() {
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean focus) {
                // Focusing the search field empties the list, so old rows don't mix with search
                // results.
                if (focus) {
                    adapter.clear();
                    cancelButton.setVisibility(View.VISIBLE);
                }
            }
        });
        searchInput.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
                // A blank keyword hides the clear button; typing any text also shows the cancel
                // button.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    if (cancelButton.getVisibility() != View.VISIBLE) {
                        cancelButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only the search action starts a search, but returning true consumes every editor
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                }
                return true;
            }
        });
        blacklistSubscription = RxBus.getInstance().register("remove_blacking", RxSubscribe.class);
        // Observed on the main thread because the handler changes views and starts a reload.
        blacklistSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxSubscribe>() {
            public void call(RxSubscribe item) {
                // An event from another screen resets the search and reloads from the top; an
                // event posted by this screen only clears the flag.
                if (!blacklistChanged) {
                    lastSortId = 0;
                    searchInput.setText("");
                    clearButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    subscribePresenter.loadSubscribeList(true, "", lastSortId);
                } else {
                    blacklistChanged = false;
                }

            }
        });
        followSubscription = RxBus.getInstance().register("follow_author", RxSubscribe.class);
        followSubscription.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RxSubscribe>() {
            public void call(RxSubscribe item) {
                // Same handling as the blacklist event, using followChanged.
                if (!followChanged) {
                    lastSortId = 0;
                    searchInput.setText("");
                    clearButton.setVisibility(View.GONE);
                    cancelButton.setVisibility(View.GONE);
                    subscribePresenter.loadSubscribeList(true, "", lastSortId);
                } else {
                    followChanged = false;
                }
            }
        });
    }

    public void search() {
        String keyword = searchInput.getText().toString().trim();
        // An empty or blank keyword shows a hint and sends no request.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showRes(R.string.tips_input_search_keyword_not_allowed_empty);
            return;
        }
        // A new search starts again from the first page and replaces the current rows.
        lastSortId = 0;
        subscribePresenter.loadSubscribeList(true, keyword, lastSortId);
    }

}
