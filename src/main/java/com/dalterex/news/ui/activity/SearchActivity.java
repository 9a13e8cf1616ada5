/*
 * Search entry screen: a text field opens SearchResultActivity with the typed term, falling back
 * to the term passed in the Intent. A RecyclerView shows a header row of saved search-history tags
 * followed by hot searches loaded by SearchPresenter. The history list is reloaded through
 * SharepreferenceUtils in each onResume and emptied by clearSearchRecord. The history tag layout,
 * its adapter, the clear-history button and the hot-search icon live in the header row, so they
 * stay null until that row is bound by the list adapter. Tapping a hot search opens a news, topic,
 * live or video screen chosen by its obj_type.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.City;
import com.dalterex.news.common.bean.HotSearch;
import com.dalterex.news.common.bean.Search;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeHotSearchWord;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.library.widget.tagflow.FlowLayout;
import com.library.widget.tagflow.TagAdapter;
import com.library.widget.tagflow.TagFlowLayout;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import app.upload.PlayerManager;

import app.presenter.SearchPresenter;

import view.SearchView;

import toast.ToastUtil;

import util.ListUtil;

public class SearchActivity extends NBaseActivity implements SearchView {

    protected ImageView backButton;

    protected EditText searchInput;
    protected TextView cancelButton;
    protected ImageView clearInputButton;
    private TagFlowLayout historyTagLayout;
    private TagAdapter<FeHotSearchWord> historyAdapter;
    /**
     * The header's TagAdapter is built on this very list, so it is cleared and refilled in place
     * and never replaced.
     */
    private List<FeHotSearchWord> searchHistory = new ArrayList<>();
    // 热搜item
    private QuickAdapter adapter;
    private RecyclerView recyclerView;
    private SearchPresenter presenter;
    /**
     * Term passed in the Intent, shown as the field hint and searched when the field is blank.
     */
    private String searchTerm;
    /**
     * Ten rank icons for the hot-search rows, picked by adapter position in convert.
     */
    private int[] iconIds = {R.mipmap.ic_hots_1, R.mipmap.ic_hots_2,
            R.mipmap.ic_hots_3, R.mipmap.ic_hots_4,
            R.mipmap.ic_hots_5, R.mipmap.ic_hots_6,
            R.mipmap.ic_hots_7, R.mipmap.ic_hots_8,
            R.mipmap.ic_hots_9, R.mipmap.ic_hots_other};
    private ImageView clearHistoryButton;
    private ImageView hotSearchIcon;

    /**
     * 搜索历史标签点击监听
     */
    private TagFlowLayout.OnTagClickListener historyTagListener = new TagFlowLayout.OnTagClickListener() {
        @Override
        public boolean onTagClick(View view, int position, FlowLayout parent) {
            // position indexes searchHistory, the list the tag adapter shows. A tag tap opens
            // results directly rather than via performSearch, so it logs its own event and reports
            // no Umeng search count.
            String searchWord = searchHistory.get(position).getWord();
            searchInput.setText(searchWord);
            Bundle bundle = new Bundle();
            bundle.putString("searchTerm", searchWord);
            GOTO(SearchResultActivity.class, bundle);
            // 记录埋点
            recordBehaviorWithPageName("pg_news_search", "click", "click_search_history", JsonUtil.getJsonStr("searchText", searchWord));
            return false;
        }
    };


    private void hideKeyboard() {
        // The window token comes from the focused view, so with nothing focused the call is
        // skipped.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Part of SearchView; unused on this screen.
     */
    @Override
    public void onHttpResult(boolean success, BaseHttpData data) {

    }

    /**
     * Not used on this screen.
     */
    public void onSearchLoaded(boolean success, Search v_data, String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }


    public void clearSearchRecord(View v) {
        // Empties the shared list in place, refreshes the tags and saves the empty list. onResume
        // restores only a non-empty history, so the cleared state survives returning to the
        // screen.
        searchHistory.clear();
        clearHistoryButton.setVisibility(View.GONE);
        historyAdapter.notifyDataChanged();
        // 保存清空标签历史的状态到本地shareference
        SharepreferenceUtils.saveSearchHistory(this, searchHistory);
        // 记录埋点
        recordBehaviorWithPageName("pg_news_search", "click", "click_search_clear", null);

    }

    @Override
    protected void init() {
        super.init();
        // Relies on initViews having already found searchInput and recyclerView.
        presenter = new SearchPresenter(this, this, "pg_news_search");
        presenter.loadHotSearch();
        searchTerm = getIntent().getStringExtra("searchTerm");
        if (!TextUtils.isEmpty(searchTerm)) {
            searchInput.setHint(searchTerm);
        }
        setupRecyclerView();
    }

    @Override
    protected void initViews() {
        // Only views of the activity layout are found here; the history views sit inside the
        // header row and are captured when it is bound.
        recyclerView = (RecyclerView) getView(R.id.rv_hot_searches);
        searchInput = (EditText) getView(R.id.et_news_search);
        clearInputButton = (ImageView) getView(R.id.iv_delete_input);
        cancelButton = (TextView) getView(R.id.cancel);
        backButton = (ImageView) getView(R.id.lv_back);
    }

    @Override
    protected void setListeners() {
        clearInputButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus swaps the back button for the cancel button, and shows the clear button
                // only if the field holds non-blank text.
                if (hasFocus) {
                    cancelButton.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                        clearInputButton.setVisibility(View.VISIBLE);
                    }
                    backButton.setVisibility(View.GONE);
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
                // Whitespace-only text counts as empty and hides the clear button. Typing while
                // cancel is hidden also brings cancel in and hides back, as on focus.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    clearInputButton.setVisibility(View.GONE);
                } else {
                    clearInputButton.setVisibility(View.VISIBLE);
                    if (cancelButton.getVisibility() != View.VISIBLE) {
                        cancelButton.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.GONE);
                    }
                }
            }
        });
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action searches, but returning true consumes every
                // editor action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                }
                return true;
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete_input:
                // Clearing the text fires afterTextChanged, which hides the clear button.
                searchInput.setText("");
                break;
            case R.id.cancel:
                // Cancel reverses the focus state: the keyboard is hidden, focus is dropped and
                // the back button comes back.
                hideKeyboard();
                searchInput.clearFocus();
                clearInputButton.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                backButton.setVisibility(View.VISIBLE);
                break;
            case R.id.lv_back:
                finish();
                break;

        }
    }

    public void performSearch() {
        // Blank input falls back to searchTerm. With the field "  " and searchTerm "gold", "gold"
        // is searched; when both are empty only the hint toast shows.
        String searchContent = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(searchContent)) {
            searchContent = searchTerm;
        }
        if (TextUtils.isEmpty(searchContent)) {
            ToastUtil.showTextRes(R.string.hint_search);
            return;
        }
        // 记录埋点
        recordBehaviorWithPageName("pg_news_search", "click", "click_input_search", JsonUtil.getJsonStr("searchText", searchContent));
        Bundle bundle = new Bundle();
        bundle.putString("searchTerm", searchContent);
        GOTO(SearchResultActivity.class, bundle);

        // Reports the count stored under "news_search" (0 when absent) plus one. Int addition runs
        // before string concatenation, so a stored 3 is sent as "4", not "31".
        int curSearchCount = Hawk.get("news_search", 0);
        HashMap<String, String> map = new HashMap<>();
        map.put("search_count", curSearchCount + 1 + "");
        MobclickAgent.onEvent(this, "news_search", map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取搜索历史
        List<FeHotSearchWord> history = SharepreferenceUtils.getSearchHistory(this);
        if (history != null && history.size() != 0) {
            searchHistory.clear();
            searchHistory.addAll(history);
            if (historyAdapter != null) {
                historyAdapter.notifyDataChanged();
            }
            if (clearHistoryButton != null) {
                clearHistoryButton.setVisibility(View.VISIBLE);
            }
        }

        MobclickAgent.onPageStart("搜索");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("搜索");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onHotSearchResult(boolean success, List<HotSearch> data, String msg) {
        // Hot items are appended after the "header" placeholder, so they occupy positions 1
        // onward; a failure or empty list hides the hot-search icon in the header.
        if (success && !ListUtil.isEmpty(data)) {
            adapter.addAll(data);
        } else {
            hotSearchIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Part of SearchView; unused here.
     */
    @Override
    public void onCityResult(boolean success, City cityData, String msg) {

    }

    public void onStatusResult(int from, boolean result, boolean shouldFull, String msg) {

    }

    protected void setupRecyclerView() {
        // Returns early when the layout has no hot-search list.
        if (recyclerView == null)
            return;

        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layout);

        // A String item, which is only the "header" placeholder, gets view type 1 and the history
        // header layout. Every other item, a HotSearch, gets type 0 and the hot-search row.
        MultiItemTypeSupport typeSupport = new MultiItemTypeSupport<Object>() {
            @Override
            public int getItemViewType(int position, Object data) {
                if (data instanceof java.lang.String) return 1;
                else
                    return 0;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 0) return R.layout.item_hot_search;
                return R.layout.item_header_history_search;
            }
        };
        adapter = new QuickAdapter<Object>(SearchActivity.this, typeSupport) {
            @Override
            protected void convert(QuickViewHolder holder, final Object item) {
                if (item instanceof String) {
                    // Binding the header stores its child views in activity fields and builds a
                    // new TagAdapter over searchHistory each time, so later calls on
                    // historyAdapter reach the tags currently on screen.
                    historyTagLayout = (TagFlowLayout) holder.getView(R.id.tag_his);
                    clearHistoryButton = (ImageView) holder.getView(R.id.id_iv_delete);
                    hotSearchIcon = (ImageView) holder.getView(R.id.iv_hot_icon);
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    // Tags are capped at 90% of screen width, cast down to whole pixels: a 1080 px
                    // screen gives 972 px.
                    final int maxWidth = (int) (screenWidth * 0.9);
                    historyAdapter = new TagAdapter<FeHotSearchWord>(searchHistory) {
                        @Override
                        public View getView(FlowLayout parent, int position, FeHotSearchWord data) {
                            TextView view = (TextView) LayoutInflater.from(SearchActivity.this)
                                    .inflate(R.layout.item_his, historyTagLayout, false);
                            view.setSingleLine(true);							// 强制单行显示
                            view.setMaxWidth(maxWidth);							// 最大宽度限制
                            view.setEllipsize(TextUtils.TruncateAt.END);		// 限制超出最大宽度的字符
                            view.setText(data.getWord());
                            return view;
                        }
                    };
                    historyTagLayout.setAdapter(historyAdapter);
                    historyTagLayout.setOnTagClickListener(historyTagListener);
                    // The clear button shows only while there is history to clear.
                    clearHistoryButton.setVisibility(ListUtil.isEmpty(searchHistory) ? View.GONE : View.VISIBLE);
                } else {
                    final HotSearch hotSearch = (HotSearch) item;
                    holder.setText(R.id.title, hotSearch.getTitle());
                    // A "news" row hides the type icon and lets the title use the display width
                    // less 40 dp; other types show an icon and leave 82 dp. Types other than video
                    // and topic get the live icon.
                    if (hotSearch.getObj_type().equals("news")) {
                        holder.setVisible(R.id.obj_type, false);
                        holder.getTextView(R.id.title).setMaxWidth(DeviceInfoUtil.getDisplayWidth(SearchActivity.this) - DeviceInfoUtil.dp2px(SearchActivity.this, 40));
                    } else {
                        holder.setImageResource(R.id.obj_type, hotSearch.getObj_type().equals("video") ? R.mipmap.ic_hotsearch_video
                                : hotSearch.getObj_type().equals("topic") ? R.mipmap.ic_hotsearch_topic : R.mipmap.ic_hotsearch_live);
                        holder.setVisible(R.id.obj_type, true);
                        holder.getTextView(R.id.title).setMaxWidth(DeviceInfoUtil.getDisplayWidth(SearchActivity.this) - DeviceInfoUtil.dp2px(SearchActivity.this, 82));
                    }
                    // Position 0 is the "header" row, so hot items start at 1 and map to
                    // iconIds[0..]. iconIds holds 10 entries, so items past the 10th reuse the last
                    // entry.
                    holder.setImageResource(R.id.img, iconIds[Math.min(holder.getAdapterPosition() - 1, iconIds.length - 1)]);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle data = new Bundle();
                            // An obj_type matching none of the cases does nothing on tap.
                            switch (hotSearch.getObj_type()) {
                                case "news":   // 来自新闻的搜索 跳转到新闻详情
                                    data.putLong("newsId", hotSearch.getObj_id());
                                    GOTO(NewsDetailActivity.class, data);
                                    break;
                                case "topic":  // 来自专题的搜索 跳转到专题列表
                                    data.putLong("topicId", hotSearch.getObj_id());
                                    GOTO(TopicActivity.class, data);
                                    break;
                                case "live":  // 来自快讯的搜索, 跳转到直播详情
                                    // The live screen takes the id as a String under "newsId",
                                    // unlike the long used for news.
                                    data.putString("newsId", hotSearch.getObj_id() + "");
                                    GOTO(FlashNewsCommentActivity.class, data);
                                    break;
                                case "video":
                                    // 跳转到视频详情
                                    HotSearch.InnerVideo video = hotSearch.getVideo();
                                    Video fvideo = new Video();
                                    fvideo.setId((int) hotSearch.getObj_id());
                                    fvideo.setUrl(video.getVideo_url());
                                    fvideo.setWidth(video.getWidth());
                                    fvideo.setHeight(video.getHeight());
                                    fvideo.setTitle(hotSearch.getTitle());
                                    fvideo.setOrigin(video.getOrigin());
                                    fvideo.setImg_thum_url(video.getThumbnail());
                                    // The video screen gets a Video built from the hot search's
                                    // id, title and inner video fields, and starts at position 0
                                    // with channel id -1.
                                    startActivity(new Intent(SearchActivity.this, TikTok2Activity.class).putExtra("video", fvideo)
                                            .putExtra("from", "关键词搜索")
                                            .putExtra("video_channel_id", -1)
                                            .putExtra("position", 0));
                                    // Any playback already running is paused once the video screen
                                    // has been started.
                                    if (PlayerManager.getInstance().isPlaying()) {
                                        PlayerManager.getInstance().pause();
                                    }
                                    break;
                            }
                        }
                    });
                }
            }
        };
        HeaderAndFooterRecyclerViewAdapter headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerAdapter);
        // Added right after the adapter is created, the placeholder is its first item, so the
        // history header is row 0 and hot searches appended later follow it.
        adapter.add("header");
    }
}
