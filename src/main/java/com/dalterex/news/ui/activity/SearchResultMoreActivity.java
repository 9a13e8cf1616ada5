/*
 * Shows search results for one keyword across five tabs, each backed by its own fragment in a
 * ViewPager, and lets the user search again from the box at the top. init reads the keyword and
 * category type from the launching intent, fills the search box and adds the keyword to the stored
 * history. It then builds the tab strip, creates the fragments and selects the tab that matches
 * the type. A search submitted from the keyboard sends the new keyword to the adapter, refreshes
 * the pager and records the word in history. The back, cancel and clear buttons swap visibility as
 * the box gains focus, loses it through cancel, or changes text.
 */
package com.dalterex.news.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.open.douyin.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.widgets.zhcustom.ColorFlipPagerTitleView;
import com.dalterex.news.ui.fragment.SearchLiveFragment;
import com.dalterex.news.ui.fragment.SearchNewsFragment;
import com.dalterex.news.ui.fragment.SearchSubscribeFragment;
import com.dalterex.news.ui.fragment.SearchTopicFragment;
import com.dalterex.news.ui.fragment.SearchVideoFragment;
import com.library.thrift.api.service.thrift.gen.FeHotSearchWord;
import com.umeng.analytics.MobclickAgent;

import app.adapter.SearchPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.dalterex.news.common.widgets.vplayer.DensityUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import util.KeyboardUtil;
import toast.ToastUtil;

public class SearchResultMoreActivity extends NBaseActivity {
    private MagicIndicator tabIndicator;
    protected EditText searchInput;
    protected ImageView clearButton;
    protected ImageView backButton;
    protected TextView cancelButton;
    private ViewPager viewPager;
    private SearchPagerAdapter pagerAdapter;
    /**
     * Tab labels, in the same order as the fragments built by createFragments; a new category
     * needs a label here and a fragment there at the same index.
     */
    private String[] categoryNames = new String[] { "快讯", "文章", "专题", "视频", "引力号" };
    /**
     * Fixed-size list over categoryNames; its size is the tab count the indicator shows.
     */
    private List<String> tabTitles = Arrays.asList(categoryNames);

    /**
     * Current search term, set from the intent on start and replaced by the trimmed input on each
     * performSearch.
     */
    private String     keyword;
    /**
     * Stored history, newest first; addSearchHistory does nothing until initSearchBox has loaded
     * it.
     */
    private List<FeHotSearchWord> searchHistory;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result_more;
    }

    @Override
    protected void init() {
        super.init();
        // The keyword may be absent or empty; then the box stays blank and no history entry is
        // added.
        keyword = getIntent().getStringExtra("keyword");
        String type = getIntent().getStringExtra("type");
        // The search box and history are set up first, so the starting keyword is already recorded
        // when the pages are built.
        initSearchBox();
        initTabIndicator();

        // Keeps every page within five of the current one attached, which with five tabs covers
        // all of them.
        viewPager.setOffscreenPageLimit(5);
        // Each fragment gets the starting keyword as an argument; later searches pass the new
        // keyword through setTitle instead.
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), createFragments());
        pagerAdapter.setTitle(keyword);
        viewPager.setAdapter(pagerAdapter);
        // Stays at the first tab when type matches none of the cases; for example, "video" selects
        // index 3, the fourth tab.
        int position = 0x00;

        // 根据传入的类型选中对应的标签页
        switch (type) {
            case "live":
                position = 0;
                break;
            case "news":
                position = 1;
                break;
            case "topic":
                position = 2;
                break;
            case "video":
                position = 3;
                break;
            case "sub":
                position = 4;
                break;
        }
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void initViews() {
        searchInput = (EditText) getView(R.id.iw_off_line_download);
        clearButton = (ImageView) getView(R.id.cb_headline);
        backButton = (ImageView) getView(R.id.antiClockwise);
        cancelButton = (TextView) getView(R.id.cancel);
        tabIndicator = (MagicIndicator) getView(R.id.iw_recommend);
        viewPager = (ViewPager) getView(R.id.tag_on_apply_window_listener);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clearing the text fires afterTextChanged, which hides the clear button again.
        if (id == R.id.cb_headline) {
            searchInput.setText("");
        } else if (id == R.id.cancel) {
            hideSoftKeyboard();
            searchInput.clearFocus();
            clearButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        } else if (id == R.id.antiClockwise) {
            finish();
        }
    }

    @Override
    protected void setListeners() {
        clearButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Gaining focus enters edit mode, with cancel replacing back and clear shown only if text
        // is already present; losing focus changes nothing here, as the cancel branch of onClick
        // restores the buttons.
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    cancelButton.setVisibility(View.VISIBLE);
                    backButton.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(searchInput.getText().toString())) {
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
                // Whitespace-only text counts as empty, so "  " hides the clear button; any
                // non-blank change, including one made by setText, switches to edit mode if cancel
                // is not yet shown.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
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
                // Only the search action runs a search, but true is returned for every action, so
                // all of them count as handled.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    performSearch();
                }
                return true;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name must match the one passed in onResume so analytics can pair the start and
        // end of the visit.
        MobclickAgent.onPageEnd("搜索结果更多页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("搜索结果更多页");
        MobclickAgent.onResume(this);
    }

    /**
     * Inserts word at the front of the history and persists the whole list; empty words are
     * ignored, and nothing happens before the history is loaded.
     */
    public void addSearchHistory(String word) {

        if(TextUtils.isEmpty(word)) {
            return;
        }

        if (searchHistory == null) {
            return;
        }

        FeHotSearchWord st;
        // Entries whose word equals the new one are dropped, so the re-added entry moves to the
        // front instead of being stored twice.
        for (int i = 0; i < searchHistory.size(); i++) {
            st = searchHistory.get(i);
            if (word.equals(st.getWord())) {
                searchHistory.remove(st);
            }
        }

        st = new FeHotSearchWord();
        st.setWord(word);
        st.setDegree(word);
        // Index 0 keeps the newest search first.
        searchHistory.add(0, st);

        SharepreferenceUtils.saveSearchHistory(this, searchHistory);
    }

    /**
     * 隐藏系统的键盘
     */
    private void hideSoftKeyboard() {
        // The window token comes from the focused view; with nothing focused there is no token and
        // the keyboard is left as it is.
        if (getCurrentFocus() != null){
            ((InputMethodManager)getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(SearchResultMoreActivity.this
                                    .getCurrentFocus()
                                    .getWindowToken(),
                            0);
        }
    }


    /**
     * 执行搜索
     */
    public void performSearch() {
        String inputStr = searchInput.getText().toString();
        // Spaces are removed only for the blankness check: "  " becomes "" and shows the second
        // message, while the keyword stored below is only trimmed at the ends, so "a b" stays "a
        // b".
        inputStr = inputStr.replaceAll(" ", "");
        // Empty raw input gets one message; input made only of spaces gets the other one below.
        if (TextUtils.isEmpty(searchInput.getText())) {
            ToastUtil.show(R.string.s_if_00cc);
            return;
        }
        if(TextUtils.isEmpty(inputStr)) {
            ToastUtil.show(R.string.s_if_00cb);
            return;
        }

        KeyboardUtil.hideSoftInput(this, searchInput);

        String input = searchInput.getText().toString().trim();
        keyword = input;
        // The adapter title carries the new keyword to the pages, and notifyDataSetChanged asks
        // the pager to refresh them.
        pagerAdapter.setTitle(keyword);
        pagerAdapter.notifyDataSetChanged();

        addSearchHistory(input);
    }

    /**
     * Builds one fragment per tab, in the order of categoryNames; all five share one Bundle
     * holding the keyword as it was when they were created.
     */
    private List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();
        Bundle b = new Bundle();
        b.putString("keyword", keyword);
        Fragment fragment = new SearchLiveFragment();
        fragment.setArguments(b);
        list.add(fragment);

        fragment = new SearchNewsFragment();
        fragment.setArguments(b);
        list.add(fragment);

        fragment = new SearchTopicFragment();
        fragment.setArguments(b);
        list.add(fragment);

        fragment = new SearchVideoFragment();
        fragment.setArguments(b);
        list.add(fragment);

        fragment = new SearchSubscribeFragment();
        fragment.setArguments(b);
        list.add(fragment);
        return list;
    }

    private void initTabIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // With adjust mode off, tabs keep their natural widths and the strip scrolls sideways
        // instead of stretching them to fill the bar.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                linePagerIndicator.setYOffset(1f);
                // Sizes are given in dp and converted to pixels for the current screen density.
                linePagerIndicator.setLineHeight(DensityUtil.dipToPx(context, 2.5));
                linePagerIndicator.setLineWidth(DensityUtil.dipToPx(context, 16.0));
                linePagerIndicator.setRoundRadius(DensityUtil.dipToPx(context, 4.0));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(ContextCompat.getColor(SearchResultMoreActivity.this, R.color.c_line_pager_indicator_0052));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
                titleView.setText(tabTitles.get(index));
                titleView.setNormalColor(ContextCompat.getColor(SearchResultMoreActivity.this, R.color.c_title_view_00ec));
                titleView.setSelectedColor(ContextCompat.getColor(SearchResultMoreActivity.this, R.color.c_title_view_0060));
                titleView.setTextSize(15f);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab jumps to its page without the slide animation; the binding
                        // set up below then moves the indicator.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        // Links the pager's scrolling and page selection to the indicator, so swiping pages moves
        // the underline.
        ViewPagerHelper.bind(tabIndicator, viewPager);
    }

    private void initSearchBox() {
        // Only a non-empty keyword is placed in the box.
        if (!TextUtils.isEmpty(keyword)) {
            searchInput.setText(keyword);
        }

        searchHistory = SharepreferenceUtils.getSearchHistory(this);
        // A missing stored history starts as an empty list, so the call below can record the
        // intent's keyword as the newest entry.
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }

        addSearchHistory(keyword);
    }
}
