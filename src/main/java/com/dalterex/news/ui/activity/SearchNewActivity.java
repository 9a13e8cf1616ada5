/*
 * Drives a search screen with two states that take turns on screen: a hot-search list, shown while
 * the input is blank, and a strip of eight result tabs over a ViewPager, shown once a keyword is
 * in play. The first row of the hot-search list is a header that holds the saved search history as
 * tags. initViews loads the persisted history into searchHistory and historyTags, and init then
 * asks the presenter for hot searches and builds the list, the tab indicator and the pager. Each
 * edit that leaves the input non-blank runs doSearch, which passes the keyword to the pager
 * adapter and shows the tabs; the keyboard's search action saves the word to history in shared
 * preferences. historyTagLayout, historyAdapter and clearHistoryButton are assigned only when the
 * header row is bound, so any code that uses them depends on that binding having happened.
 */
package com.dalterex.news.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.City;
import com.dalterex.news.common.bean.HotSearch;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.player.TikTok2Activity;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.widgets.flowLayout.tagflowlayout.OnTagClickListener;
import com.dalterex.news.common.widgets.flowLayout.tagflowlayout.TagAdapter;
import com.dalterex.news.common.widgets.flowLayout.tagflowlayout.TagFlowLayout;
import com.dalterex.news.common.widgets.flowLayout.tagflowlayout.bean.TagBean;
import com.dalterex.news.common.widgets.flowLayout.tagflowlayout.tags.DefaultTagView;
import com.dalterex.news.common.widgets.zhcustom.ColorFlipPagerTitleView;
import com.dalterex.news.ui.fragment.SearchAllFragment;
import com.dalterex.news.ui.fragment.SearchDynamicFragment;
import com.dalterex.news.ui.fragment.SearchFlashNewsFragment;
import com.dalterex.news.ui.fragment.SearchLiveFragment;
import com.dalterex.news.ui.fragment.SearchNewsFragment;
import com.dalterex.news.ui.fragment.SearchFollowFragment;
import com.dalterex.news.ui.fragment.SearchTopicFragment;
import com.dalterex.news.ui.fragment.SearchVideoFragment;
import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeHotSearchWord;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import app.adapter.SearchPagerAdapter;
import app.presenter.SearchPresenter;
import app.upload.PlayerManager;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import toast.ToastUtil;
import view.SearchView;
import util.KeyboardUtil;
import util.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SearchNewActivity extends NBaseActivity implements SearchView {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Persisted history, newest first; kept index-for-index in step with the tags in
     * historyAdapter, so a position in one names the same word in the other.
     */
    private List<FeHotSearchWord> searchHistory = new ArrayList<>();
    /**
     * 搜索历史
     */
    private List<TagBean> historyTags = new ArrayList<>();
    /**
     * Stays null until the header row is bound, and is replaced with a new instance on each bind.
     */
    private SearchHistoryTagAdapter historyAdapter;
    private SearchPagerAdapter pagerAdapter;

    /**
     * 热搜列表
     */
    private RecyclerView resultRecyclerView;
    /**
     * Holds the "header" string at position 0, followed by HotSearch items; convert picks the row
     * type from the item's class.
     */
    private QuickAdapter resultAdapter;


    protected ImageView clearInputButton;

    protected EditText searchInput;

    protected TextView cancelButton;

    /**
     * Comes from the "searchTerm" intent extra; it is shown as the input hint and used as the
     * query when the input is blank.
     */
    private String defaultSearchTerm;

    private SearchPresenter presenter;

    /**
     * The current query; its value when createFragments runs goes into every fragment's arguments,
     * and later queries reach the pager through pagerAdapter.setTitle.
     */
    private String keyword;

    /**
     * 这些id是徽章icon对应的图片id
     */
    private int[] rankBadgeIds = {
            R.mipmap.ic_res_008e,
            R.mipmap.ic_res_0090,
            R.mipmap.ic_res_0091,
            R.mipmap.ic_res_0092,
            R.mipmap.ic_res_0093,
            R.mipmap.ic_res_0094,
            R.mipmap.ic_res_0095,
            R.mipmap.ic_res_0096,
            R.mipmap.ic_res_0097,
            R.mipmap.ic_res_008f
    };

    /**
     * 创建ViewPager的Fragment集合
     *
     * @return Fragment集合
     */
    private List<Fragment> createFragments() {

        // The order here must match tabTitles, because a tab's index is also the page index used
        // by the title click handler and by selectTab.
        List<Fragment> fragments = new ArrayList<>();

        // All eight fragments receive this one bundle, which holds the keyword as it stands when
        // this method runs (the default term or null during init).
        Bundle keywordAllBundle = new Bundle();
        keywordAllBundle.putString("keyword", keyword);

        // 综合
        Fragment searchAll = new SearchAllFragment();
        searchAll.setArguments(keywordAllBundle);
        fragments.add(searchAll);

        // 文章
        Fragment searchNews = new SearchNewsFragment();
        searchNews.setArguments(keywordAllBundle);
        fragments.add(searchNews);

        // 快讯
        Fragment searchFlashNews = new SearchFlashNewsFragment();
        searchFlashNews.setArguments(keywordAllBundle);
        fragments.add(searchFlashNews);

        // 社区
        Fragment searchDynamicFragment = new SearchDynamicFragment();
        searchDynamicFragment.setArguments(keywordAllBundle);
        fragments.add(searchDynamicFragment);

        // 视频
        Fragment searchVideoFragment = new SearchVideoFragment();
        searchVideoFragment.setArguments(keywordAllBundle);
        fragments.add(searchVideoFragment);

        // 直播
        Fragment searchLiveFragment = new SearchLiveFragment();
        searchLiveFragment.setArguments(keywordAllBundle);
        fragments.add(searchLiveFragment);

        // 专题
        Fragment searchTopicFragment = new SearchTopicFragment();
        searchTopicFragment.setArguments(keywordAllBundle);
        fragments.add(searchTopicFragment);

        // 用户
        Fragment searchFollowFragment = new SearchFollowFragment();
        searchFollowFragment.setArguments(keywordAllBundle);
        fragments.add(searchFollowFragment);

        return fragments;
    }

    /**
     * Eight titles, one per fragment in createFragments order; getCount returns this array's
     * length.
     */
    private String[] tabTitles = new String[]{"综合", "文章", "快讯", "社区",
            "视频", "直播", "专题", "用户"};


    /**
     * City results are not used by this screen.
     */
    @Override
    public void onCityResult(boolean success, City city, String msg) {

    }

    @Override
    public void onHotSearchResult(boolean success, List<HotSearch> hotSearchList, String msg) {
        // Hot searches are appended after the header row, so the first hot item sits at adapter
        // position 1.
        if (success && !ListUtil.isEmpty(hotSearchList)) {
            resultAdapter.addAll(hotSearchList);
        } else {
            hotSearchEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the window token of whatever view has focus, and does nothing when no view does; the
     * cancel button calls it before finish.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Generic HTTP results are not handled here.
     */
    @Override
    public void onHttpResult(boolean success, BaseHttpData data) {

    }

    private void initMagicIndicator() {
        // With adjust mode off, titles keep their own widths in a strip that scrolls, rather than
        // being stretched to fill the width; the pivot sets where the selected title settles
        // within that strip while it scrolls.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        // getCount() is the tab count, getIndicator() builds the underline indicator, and
        // getTitleView() builds the title view for each tab.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 16dp width set below instead of
                // matching the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(1f);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.5d));
                indicator.setLineWidth(UIUtil.dip2px(context, 16d));
                indicator.setRoundRadius(UIUtil.dip2px(context, 4d));
                // Different start and end interpolators make the two ends of the line move at
                // different speeds, so it stretches and then shrinks as it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(androidx.core.content.ContextCompat.getColor(SearchNewActivity.this, R.color.topic_indicator));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(tabTitles[index]);
                colorFlipPagerTitleView.setNormalColor(androidx.core.content.ContextCompat.getColor(SearchNewActivity.this, R.color.user_c_tab_title_normal));
                colorFlipPagerTitleView.setSelectedColor(androidx.core.content.ContextCompat.getColor(SearchNewActivity.this, R.color.topic_tab_selected));
                colorFlipPagerTitleView.setTextSize(15);
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false switches the page without the scroll animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return colorFlipPagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding ties page scrolls and selection to the indicator, so swipes move the underline
        // and the selected title.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Called from the keyboard's search action. An empty or null word changes nothing. Otherwise
     * matching entries are removed from searchHistory and from the tag adapter at the same index,
     * the word is inserted at the front of both, and the whole list is saved again. Example:
     * history [a, b, c] with "b" saved: "b" is removed at index 1, leaving [a, c], and inserting
     * gives [b, a, c].
     */
    public void saveSearchWord(String searchWord) {
        if (TextUtils.isEmpty(searchWord) || searchHistory == null) {
            return;
        }

        // 删除掉已存在的相同搜索
        for (int i = 0; i < searchHistory.size(); i++) {
            FeHotSearchWord hotSearchWord = searchHistory.get(i);
            if (searchWord.equals(hotSearchWord.getWord())) {
                searchHistory.remove(hotSearchWord);
                historyAdapter.removeTag(i);
            }
        }

        FeHotSearchWord feHotSearchWord = new FeHotSearchWord();
        feHotSearchWord.setWord(searchWord);
        // The word itself is also stored as the degree, since the history has no separate value
        // for it.
        feHotSearchWord.setDegree(searchWord);

        // The clear button is shown once history holds at least one entry.
        if (clearHistoryButton != null && clearHistoryButton.getVisibility() != View.VISIBLE) {
            clearHistoryButton.setVisibility(View.VISIBLE);
        }

        searchHistory.add(0, feHotSearchWord);
        historyAdapter.addTagToFirst(new TagBean(0, searchWord));

        if (historyTagLayout.getVisibility() != View.VISIBLE) {
            historyTagLayout.setVisibility(View.VISIBLE);
        }

        // The full list is rewritten on each save, so the preferences always mirror searchHistory.
        SharepreferenceUtils.saveSearchHistory(this, searchHistory);
    }


    /**
     * 搜索历史
     */
    private TagFlowLayout historyTagLayout;


    /**
     * 搜索历史标签点击事件
     */
    private OnTagClickListener tagClickListener = new OnTagClickListener() {
        @Override
        public void onClick(View view, int position) {
            // position indexes the adapter's tag beans, which follow the same order as
            // searchHistory.
            String word = historyAdapter.getTagBeans().get(position).getName();

            // Setting the text fires the TextWatcher, which also runs doSearch when the word is
            // not blank.
            searchInput.setText(word);
            // Puts the cursor after the last character.
            searchInput.setSelection(word.length());
            KeyboardUtil.hideKeyboard(SearchNewActivity.this, searchInput);
            doSearch();

            // Logs the history tap along with the chosen word as JSON.
            recordBehaviorWithPageName("pg_news_search", "click", "click_search_history",
                    JsonUtil.getJsonStr("searchText", word));
        }
    };

    /**
     * Does nothing if the layout has no recyclerView. Row type 1 (String items) uses the header
     * layout and row type 0 (everything else) uses the hot-search row layout.
     */
    protected void initResultList() {
        if (resultRecyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            resultRecyclerView.setLayoutManager(layoutManager);

            MultiItemTypeSupport<Object> typeSupport = new MultiItemTypeSupport<Object>() {
                @Override
                public int getItemViewType(int position, Object item) {
                    return item instanceof String ? 1 : 0;
                }

                @Override
                public int getLayoutId(int itemType) {
                    if (itemType == 0) {
                        return R.layout.item_recommend_fragment3_0182;
                    } else {
                        return R.layout.item_recommend_fragment3_0181;
                    }
                }
            };

            resultAdapter = new QuickAdapter<Object>(this, typeSupport) {
                @Override
                protected void convert(QuickViewHolder holder, final Object item) {
                    // Header row: the history views are looked up again and rewired on each bind,
                    // and a new tag adapter is filled from historyTags. Because of this, clearing
                    // historyTags and rebinding position 0 is enough to empty the displayed tags.
                    if (item instanceof String) {

                        // 初始化 搜索历史 部分view
                        historyTagLayout = (TagFlowLayout) holder.getView(R.id.search_record_tags);
                        clearHistoryButton = (ImageView) holder.getView(R.id.clear_history);
                        hotSearchEmptyView = (ImageView) holder.getView(R.id.hotsearch_bang);

                        historyTagLayout.setTagListener(tagClickListener);
                        // This one-shot listener waits for the first layout, resets the minimum
                        // visible height to 0, and then removes itself so it does not run on later
                        // layouts.
                        historyTagLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                                new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        historyTagLayout.initMinVisibleHeight(0);
                                        historyTagLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                });

                        historyAdapter = new SearchHistoryTagAdapter();
                        historyAdapter.addAllTags(historyTags);
                        historyTagLayout.setTagAdapter(historyAdapter);
                        // The clear button and the tag area are hidden together whenever history
                        // is empty.
                        clearHistoryButton.setVisibility(ListUtil.isEmpty(searchHistory)
                                ? View.GONE : View.VISIBLE);

                        // 没有搜索历史时，隐藏
                        historyTagLayout.setVisibility(ListUtil.isEmpty(searchHistory) ? View.GONE : View.VISIBLE);

                    } else {
                        // Hot-search row: the title is always set, and the logo and title width
                        // depend on obj_type.
                        final HotSearch hotSearch = (HotSearch) item;
                        holder.setText(R.id.title, hotSearch.getTitle());

                        // Rows of type "news" have no logo, so the title may use the display width
                        // minus 40dp. Other types lose 82dp to make room for the icon. On a
                        // 1080px-wide screen at 3x density that is 960px versus 834px.
                        if (hotSearch.getObj_type().equals("news")) {
                            holder.setVisible(R.id.content_logo, false);
                            holder.getTextView(R.id.title).setMaxWidth(
                                    DeviceInfoUtil.getDisplayWidth(SearchNewActivity.this)
                                            - DeviceInfoUtil.dp2px(SearchNewActivity.this, 40));
                        } else {
                            // Picks the icon: "video" and "topic" each have their own, and any
                            // other non-news type gets the third.
                            holder.setImageResource(R.id.content_logo, hotSearch.getObj_type().equals("video") ? R.mipmap.ic_holder_009b :
                                    (hotSearch.getObj_type().equals("topic") ? R.mipmap.ic_holder_009a : R.mipmap.ic_holder_0098));
                            holder.setVisible(R.id.content_logo, true);
                            holder.getTextView(R.id.title).setMaxWidth(
                                    DeviceInfoUtil.getDisplayWidth(SearchNewActivity.this)
                                            - DeviceInfoUtil.dp2px(SearchNewActivity.this, 82));
                        }

                        // position 0 is the search history header
                        holder.setImageResource(R.id.order, rankBadgeIds[holder.getAdapterPosition() - 1]);

                        // The tap opens a screen chosen by obj_type, and types not listed below do
                        // nothing. The "news" case passes the id as a long, while the "live" case
                        // passes it as a string.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                switch (hotSearch.getObj_type()) {
                                    //文章
                                    case "news":
                                        bundle.putLong("newsId", hotSearch.getObj_id());
                                        GOTO(NewsDetailActivity.class, bundle);
                                        break;
                                    //快讯
                                    case "live":
                                        bundle.putString("newsId", hotSearch.getObj_id() + "");
                                        GOTO(FlashNewsCommentActivity.class, bundle);
                                        break;
                                    //视频
                                    case "video":
                                        // Builds a Video from the inner video data and opens the
                                        // player at position 0 with channel id -1. If the shared
                                        // player is playing, it is paused after the launch.
                                        HotSearch.InnerVideo innerVideo = hotSearch.getVideo();
                                        Video video = new Video();
                                        video.setId((int) hotSearch.getObj_id());
                                        video.setUrl(innerVideo.getVideo_url());
                                        video.setWidth(innerVideo.getWidth());
                                        video.setHeight(innerVideo.getHeight());
                                        video.setTitle(hotSearch.getTitle());
                                        video.setOrigin(innerVideo.getOrigin());
                                        video.setImg_thum_url(innerVideo.getThumbnail());
                                        Intent mIntent = new Intent(SearchNewActivity.this, TikTok2Activity.class);
                                        mIntent.putExtra("video", video);
                                        mIntent.putExtra("from", "关键词搜索");
                                        mIntent.putExtra("video_channel_id", -1);
                                        mIntent.putExtra("position", 0);
                                        startActivity(mIntent);
                                        if (PlayerManager.getInstance().isPlaying()) {
                                            PlayerManager.getInstance().pause();
                                        }
                                        break;
                                    //专题
                                    case "topic":
                                        // Topics open with their id passed as a long under
                                        // "topicId".
                                        bundle.putLong("topicId", hotSearch.getObj_id());
                                        GOTO(TopicActivity.class, bundle);
                                        break;
                                }


                            }
                        });
                    }
                }
            };

            // The wrapper adapter is what the RecyclerView displays. The "header" string is added
            // to the inner adapter right away, so the history header holds position 0 before any
            // hot searches come in.
            HeaderAndFooterRecyclerViewAdapter headerWrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(resultAdapter);
            resultRecyclerView.setAdapter(headerWrapperAdapter);
            resultAdapter.add("header");
        }
    }

    /**
     * Hides the keyboard and jumps to the tab at index with no animation; index follows the
     * createFragments order.
     */
    public void selectTab(int index) {
        KeyboardUtil.hideKeyboard(this, searchInput);
        viewPager.setCurrentItem(index, false);
    }

    /**
     * Renders each history tag as a new DefaultTagView holding the tag's name; convertView is not
     * reused.
     */
    class SearchHistoryTagAdapter extends TagAdapter<TagBean> {


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view is created on each call, whether or not convertView is present.
            DefaultTagView tagView = new DefaultTagView(SearchNewActivity.this);
            TagBean tagBean = getItem(position);
            tagView.setText(tagBean.getName());

            return tagView;
        }
    }

    public void doSearch() {
        // When the trimmed input is blank, the default term is written into the field and used as
        // the key.
        String key = searchInput.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            searchInput.setText(defaultSearchTerm);
            searchInput.setSelection(defaultSearchTerm.length());
            key = defaultSearchTerm;
        }
        keyword = key;
        // If both the input and the fallback are empty, a message is shown and no search runs.
        if (TextUtils.isEmpty(key)) {
            ToastUtil.show(R.string.s_if_00db);
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(R.string.s_if_00da);
            return;
        }

        // Logs the query that the tabs will use.
        recordBehaviorWithPageName("pg_news_search", "click", "click_input_search",
                JsonUtil.getJsonStr("searchText", key));

        // Hands the new keyword to the pager adapter and notifies it that its data has changed.
        pagerAdapter.setTitle(keyword);
        pagerAdapter.notifyDataSetChanged();

        // Switches from the hot-search list to the tabs only if the tabs are hidden, so searches
        // that follow one another keep the current view.
        if (magicIndicator.getVisibility() == View.GONE) {
            magicIndicator.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            resultRecyclerView.setVisibility(View.GONE);
        }

        // Sends one analytics count each time a search gets this far.
        HashMap<String, String> countArg = new HashMap<>();
        countArg.put("search_count", "1");
        MobclickAgent.onEvent(this, "news_search", countArg);
    }

    /**
     * Hides the keyboard only if the input method is currently accepting text, using the search
     * field's window token.
     */
    public void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isAcceptingText()) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    private ImageView hotSearchEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_new;
    }

    private ImageView clearHistoryButton;

    /**
     * Clears both history lists, then rebinds row 0 so the header rebuilds its tag adapter from
     * the now-empty historyTags and hides the tags and clear button. It also persists the empty
     * list and logs the tap.
     */
    public void clearSearchRecord(View v) {
        searchHistory.clear();
        historyTags.clear();
        resultAdapter.notifyItemChanged(0);
        SharepreferenceUtils.saveSearchHistory(this, searchHistory);

        recordBehaviorWithPageName("pg_news_search", "click", "click_search_clear",
                null);
    }

    @Override
    protected void init() {
        super.init();

        // Hot searches are requested before initResultList creates resultAdapter, and
        // onHotSearchResult writes into that adapter.
        presenter = new SearchPresenter(this, this, "pg_news_search");
        presenter.loadHotSearch();

        defaultSearchTerm = getIntent().getStringExtra("searchTerm");
        // A non-empty default term becomes the hint and the starting keyword, so createFragments
        // gives it to every tab.
        if (!TextUtils.isEmpty(defaultSearchTerm)) {
            searchInput.setHint(defaultSearchTerm);
            keyword = defaultSearchTerm;
        }

        initResultList();

        initMagicIndicator();

        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), createFragments());
        pagerAdapter.setTitle(keyword);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Any page change hides the keyboard.
            @Override
            public void onPageSelected(int position) {
                KeyboardUtil.hideKeyboard(SearchNewActivity.this, searchInput);
            }
        });

        // The input starts with focus so the user can type right away.
        searchInput.requestFocus();
    }

    @Override
    protected void initViews() {
        // Views are looked up here, and the saved history is loaded into both lists in the same
        // order. historyTags must be ready before the header row is first bound.
        resultRecyclerView = getView(R.id.recyclerView);
        searchInput = getView(R.id.mEtSearch);
        clearInputButton = getView(R.id.clearKey);
        cancelButton = getView(com.bytedance.sdk.open.douyin.R.id.cancel);
        magicIndicator = getView(R.id.magic_indicator);
        viewPager = getView(R.id.view_pager);

        // 搜索历史
        List<FeHotSearchWord> records = SharepreferenceUtils.getSearchHistory(this);
        // A null or empty saved list leaves both lists as they were.
        if (records != null && records.size() != 0) {
            searchHistory.clear();
            searchHistory.addAll(records);
            historyTags.clear();
            for (FeHotSearchWord searchWord : records) {
                historyTags.add(new TagBean(0, searchWord.getWord()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // clearKey empties the input, which also fires the TextWatcher, switches back to the
        // hot-search list, and arms a one-shot layout listener that resets the minimum visible
        // height of the history tags. cancel hides the keyboard and closes the screen.
        switch (v.getId()) {
            case R.id.clearKey:
                searchInput.requestFocus();
                searchInput.setText("");
                magicIndicator.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                resultRecyclerView.setVisibility(View.VISIBLE);
                // historyTagLayout is assigned only after the header row has been bound.
                historyTagLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                historyTagLayout.setMinVisibleHeight(0);
                                historyTagLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
                break;
            case com.bytedance.sdk.open.douyin.R.id.cancel:
                hideKeyboard();
                finish();
                break;

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the analytics page and session here, in pair with the start calls in onResume.
        MobclickAgent.onPageEnd("搜索");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the "搜索" page timing and the analytics session each time the screen returns to
        // the foreground.
        MobclickAgent.onPageStart("搜索");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void setListeners() {
        // Both buttons are routed to this activity's onClick.
        clearInputButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the clear button is shown only if the input holds non-blank text.
                if (hasFocus && !TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    clearInputButton.setVisibility(View.VISIBLE);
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
                // Each edit is checked. Blank input hides the clear button and tabs and shows the
                // hot-search list; any other input shows the clear button and runs doSearch, so
                // results follow the typing.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    clearInputButton.setVisibility(View.GONE);
                    searchInput.requestFocus();
                    magicIndicator.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    resultRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    clearInputButton.setVisibility(View.VISIBLE);
                    doSearch();
                }
            }
        });

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action saves the word to history. The method returns
                // true for every action, so the IME never gets to handle any of them itself.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtil.hideKeyboard(SearchNewActivity.this, searchInput);
                    String searchWord = searchInput.getText().toString().trim();
                    saveSearchWord(searchWord);
                }
                return true;
            }
        });
    }
}
