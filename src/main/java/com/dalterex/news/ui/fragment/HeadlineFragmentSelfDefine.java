/*
 * Shows a news list for a user-defined channel. It asks SelfDefineNewsPresenter for pages of
 * FeNews and gets results back through the SelfDefineNewsView callbacks (onPreLoad, onDataLoaded,
 * onNetworkError, onLoadCompleted). Each item is wrapped in a TabItem.ItemContent with a view type
 * and pushed into the inherited adapter. pageIndex is the shared paging state: pull-refresh and
 * retry reset it to 1 and replace the list, loadData increments it and appends, and a network
 * error rolls it back. Two RxBus streams re-tag or redraw rows and are unregistered in onDestroy.
 * initData must run before any load, because it creates the presenter and sets channelName.
 */
package com.dalterex.news.ui.fragment;

import presenter.SelfDefineNewsPresenter;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import view.SelfDefineNewsView;

import bus.RxBus;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.spacetextview.SelectableTextView;
import com.dalterex.news.ui.activity.FeMorningNewsDetailActivity3;
import com.dalterex.news.ui.activity.NewsDetailActivity;
import com.dalterex.news.ui.activity.TopicActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.library.thrift.api.service.thrift.gen.FE_NEWS_SKIP;
import com.library.thrift.api.service.thrift.gen.FeNews;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import toast.ToastUtil;

import util.ListUtil;
import util.NetworkUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class HeadlineFragmentSelfDefine extends FemorningTabItemFragment implements SelfDefineNewsView {
    SelfDefineNewsPresenter presenter;
    private String channelName;
    /**
     * One-based page of the latest request. A value of 1 makes onNewsLoaded replace the list, and
     * any larger value makes it append.
     */
    private int pageIndex = 1;
    /**
     * Only passed as the count to loadCachedNews. The footer logic in onNewsLoaded uses the
     * inherited pageState.pageSize instead.
     */
    private int pageSize = 20;
    /**
     * Registered when the field is initialised, subscribed in initData and unregistered under the
     * same key in onDestroy.
     */
    private Observable<Boolean> reloadEvents = RxBus.getInstance().register("reload_new_news", Boolean.class);
    private Observable<Boolean> picModelChanges;
    private int highlightColor;
    /**
     * Mirrors the preference "show_Interest_label_switch", which defaults to true. It is read in
     * initData and again on every reload event.
     */
    private boolean showInterestLabel = true;
    /**
     * Stays null until the first reload event, then holds a snapshot of the adapter data.
     * markInterestTag only changes view types of items found in this list.
     */
    private List interestItems;

    @Override
    protected int getItemType(int viewType) {
        // View type 1 maps to the news row, 5 to the row used for ads, and 9 to
        // item_temp_headline. Any other type falls back to item_headline.
        int layout = R.layout.item_headline;
        switch (viewType) {
            case 1:
                layout = R.layout.item_headline;
                break;
            case 5:
                layout = R.layout.item_femorning;
                break;
            case 9:
                layout = R.layout.item_temp_headline;
                break;
        }
        return layout;
    }

    private void loadFirstImage(ImageView imageView, List<String> urls) {
        // Loads the first URL only. An empty list gets the bundled default drawable.
        if (!ListUtil.isEmpty(urls)) {
            ImageLoadHelper.load(getContext(), imageView, urls.get(0));
        } else {
            int ranImageId = R.drawable.default_news_img;
            ImageLoadHelper.load(getContext(), imageView, ranImageId);
        }
    }

    @Override
    public void retryLoading() {
        super.retryLoading();
        // Resetting to page 1 makes the retried result replace the list rather than append to it.
        pageIndex = 1;
        presenter.loadNews(channelName, 1);
        trackEvent("pg_news", "click", "click_empty_retry",
                JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid", tabItem.getmNewsChannel().getId()));
    }

    @Override
    protected void convertItem(QuickViewHolder helper, TabItem.ItemContent data) {
        // Type 1 goes to bindNewsItem and type 5 to bindTextItem. Type 9 and any other type are
        // left with the layout as inflated.
        switch (data.mViewType) {
            case 1:
                bindNewsItem(helper, data);
                break;
            case 5:
                bindTextItem(helper, data);
                break;
            default:
                break;
        }
    }

    protected void bindTextItem(QuickViewHolder helper, TabItem.ItemContent<FeNews> data) {
        FeNews content = data.mContent;
        SelectableTextView stv = (SelectableTextView) helper.getView(R.id.tv_content);
        stv.setText(content.title);
        // The recommend image is only loaded when the item has at least one image URL.
        if (!ListUtil.isEmpty(content.getImages())) {
            ImageLoadHelper.load(getContext(), helper.getImageView(R.id.img_recommend), content.getImages().get(0));
        }
        // The tag view is hidden when there is no tag value, so a recycled row does not show a
        // previous item's tag.
        if (TextUtils.isEmpty(content.tag_value)) {
            helper.getTextView(R.id.tv_femorning_tag).setVisibility(View.GONE);
        } else {
            helper.getTextView(R.id.tv_femorning_tag).setVisibility(View.VISIBLE);
            helper.getTextView(R.id.tv_femorning_tag).setText(content.tag_value);
        }
        helper.getTextView(R.id.tv_content).setTextColor(ContextCompat.getColor(getContext(), R.color.black));
    }

    /**
     * 根据兴趣标签开关调整标签文字和列表项类型
     */
    private TabItem.ItemContent<FeNews> markInterestTag(TabItem.ItemContent<FeNews> data) {
        FeNews content = data.mContent;
        if (showInterestLabel) {
            // With the switch on, the tag "兴趣" is rewritten to "猜你喜欢" on the FeNews itself, so the
            // rename persists for later binds and calls.
            if (!TextUtils.isEmpty(content.tag_value) && content.tag_value.equals("兴趣")) {
                content.tag_value = "猜你喜欢";
            }
            // List.contains relies on ItemContent equality. Items built by onNewsLoaded are only
            // affected here once they are in the interestItems snapshot.
            if (interestItems != null && interestItems.contains(data)) {
                if (!TextUtils.isEmpty(content.tag_value) && (content.tag_value.equals("兴趣") || content.tag_value.equals("猜你喜欢"))) {
                    // Non-ad interest items are set back to type 1. This undoes an earlier switch
                    // to type 9 when the label is turned on again.
                    if (content.skip != FE_NEWS_SKIP.AD) {
                        data.mViewType = 1;
                    }
                }
            }
        } else {
            if (interestItems != null && interestItems.contains(data)) {
                if (!TextUtils.isEmpty(content.tag_value) && (content.tag_value.equals("兴趣") || content.tag_value.equals("猜你喜欢"))) {

                    // Example: with the switch off, an item tagged "猜你喜欢" in the snapshot becomes
                    // type 9. If a later reload event arrives with the switch on, it returns to
                    // type 1.
                    data.mViewType = 9;
                }
            }
        }

        return data;
    }

    protected void bindNewsItem(QuickViewHolder helper, TabItem.ItemContent<FeNews> data) {
        FeNews content = data.mContent;
        ImageView img = helper.getImageView(R.id.iv_cover);
        TextView source = (TextView) helper.getView(R.id.tv_source);
        // publish_time is used as epoch milliseconds, and DateUtil.compareDate formats it relative
        // to the current time.
        helper.getTextView(R.id.tv_time).setText(DateUtil.compareDate(new Date(),
                new Date(content.publish_time)));
        String title = content.title;
        // Only the first occurrence of the channel name is coloured. Example: channel "AI" and
        // title "New AI chip" give indexOf 4 and end 6, so the span covers "AI".
        if (!TextUtils.isEmpty(title) && title.contains(channelName)) {
            int startInclude = title.indexOf(channelName);
            int endIndex = startInclude + channelName.length();
            SpannableString spannableString = new SpannableString(title);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(highlightColor);
            spannableString.setSpan(foregroundColorSpan, startInclude, endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.getTextView(R.id.tv_content).setText(spannableString);
        } else {
            helper.getTextView(R.id.tv_content).setText(title);
        }

        // Both action views are hidden on every bind because rows are recycled.
        helper.getView(R.id.ll_tip_action).setVisibility(View.GONE);
        helper.getView(R.id.iv_open_menu).setVisibility(View.GONE);
        // hasRead is set by onItemClick3, so read items bind in brow_color_9 and unread ones in
        // brow_color_6.
        helper.getTextView(R.id.tv_content).setTextColor(ContextCompat.getColor(getContext(), data.hasRead ? R.color.brow_color_9 : R.color.brow_color_6));
        // A tag hides the source and logo. For NEWS items, the branch below makes them visible
        // again, so the hiding only holds for other id types.
        if (!TextUtils.isEmpty(content.tag_value)) {
            helper.getTextView(R.id.iv_interest_flag).setVisibility(View.VISIBLE);
            if (showInterestLabel) {
                helper.getTextView(R.id.iv_interest_flag).setText(content.tag_value);
            } else {
                // With the switch off, only interest tags are hidden. Other tags stay visible.
                if (content.tag_value.equals("猜你喜欢") || content.tag_value.equals("兴趣")) {
                    helper.getTextView(R.id.iv_interest_flag).setVisibility(View.GONE);
                }
            }
            helper.getView(R.id.tv_source).setVisibility(View.GONE);
            helper.getView(R.id.logo).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_interest_flag).setVisibility(View.GONE);
        }
        // The id type is compared by enum name, ignoring case. Every other type hides the cover,
        // source and logo.
        if ("NEWS".equalsIgnoreCase(content.getNewsid_type().name())) {
            loadFirstImage(img, content.getImages());

            img.setVisibility(View.VISIBLE);
            source.setVisibility(View.VISIBLE);


            helper.getView(R.id.logo).setVisibility(View.VISIBLE);
            // A missing origin leaves the source text empty instead of showing stale text from a
            // recycled row.
            source.setText(content.origin == null ? "" : content.origin.getName());

            // The logo is fetched only when the origin has one, with default_icon as the
            // placeholder.
            if (content.origin != null && !TextUtils.isEmpty(content.origin.logo)) {
                ImageLoadHelper.loadSimple(getActivity(),
                        helper.getImageView(R.id.logo), content.origin.logo, R.drawable.default_icon);
            }
        } else {
            img.setVisibility(View.GONE);
            source.setVisibility(View.GONE);

            helper.getView(R.id.logo).setVisibility(View.GONE);

        }
    }

    private void onNewsLoaded(List<FeNews> loadedContents) {
        refreshView.stopRefresh();
        // This is set on every delivery, even an empty one. That stops setUserVisibleHint from
        // loading again and feeds isRecentlyRefreshed.
        lastRefreshTime = System.currentTimeMillis();
        if (!ListUtil.isEmpty(loadedContents)) {
            pageState.loadedCount += loadedContents.size();
            showContent();
            // Page 1 shows a fixed "已更新" tip. Later pages show the count from the format string,
            // for example 20 for a full page.
            if (pageIndex == 1) {
                showTip("已更新");
            } else {
                showTip(String.format(getString(R.string.msg_news_refresh_success_format),
                        loadedContents.size()));
            }
            List items = new ArrayList<TabItem.ItemContent<FeNews>>();
            // Observable.from with no scheduler emits synchronously on the calling thread, so
            // items is complete before replaceAll or addAll below.
            Subscription subscription = Observable.from(loadedContents).map(new Func1<FeNews,
                    TabItem.ItemContent<FeNews>>() {
                @Override
                public TabItem.ItemContent<FeNews> call(FeNews item) {
                    TabItem.ItemContent<FeNews> itemContent = new TabItem.ItemContent<>();
                    itemContent.mContent = item;
                    // Ad items become type 5 and are never passed through markInterestTag. All
                    // other items start as type 1.
                    if (item.skip == FE_NEWS_SKIP.AD) {
                        itemContent.mViewType = 5;
                    } else {
                        itemContent.mViewType = 1;
                    }
                    if (item.skip != FE_NEWS_SKIP.AD) {
                        itemContent = markInterestTag(itemContent);
                    }
                    items.add(itemContent);
                    return itemContent;
                }
            }).subscribe();
            add(subscription);
            // Every non-empty page, including appended ones, is handed to the presenter's cache
            // under the channel name.
            presenter.cacheNews(tabItem.getmNewsChannel().getName(), loadedContents);
            if (pageIndex == 1) {
                adapter.replaceAll(items);
            } else {
                adapter.addAll(items);
            }
            // A short page means there is nothing more to load. With a page size of 20, 12 items
            // give the TheEnd footer with remain_zero, while 20 items keep it Normal.
            if (pageState.pageSize > loadedContents.size()) {
                RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize,
                        LoadingFooter.State.TheEnd, null, getString(R.string.remain_zero));
            } else {
                RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize,
                        LoadingFooter.State.Normal, null);
            }
            // Scrolls to the first new row. Example: appending 20 items to 20 gives a count of 40
            // and position 20. On page 1 the list was replaced, so the position is 0.
            recyclerView.scrollToPosition(adapter.getItemCount() - loadedContents.size());

        } else {
            // An empty page ends paging. The empty view is shown only when the adapter holds
            // nothing and the channel id is not 1.
            RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize,
                    LoadingFooter.State.TheEnd, null);
            showTip(String.format(getString(R.string.msg_news_refresh_success)));

            if (adapter.getItemCount() <= 0 && tabItem.getmNewsChannel().getId() != 1) {
                showEmpty();
            }
        }
    }

    @Override
    public void onLoadCompleted() {
        super.onLoadCompleted();
        // An empty list after a completed load is presented as a network error. The footer is
        // reset to Normal with the retry listener.
        if (adapter.getItemCount() <= 0) {
            showNetError();
        }
        refreshView.stopRefresh();
        RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize,
                LoadingFooter.State.Normal, retryClickListener);
    }

    @Override
    public void onNetworkError() {
        RecyclerViewStateUtils.setFooterViewState(activityRef.get(), recyclerView, pageState.pageSize,
                LoadingFooter.State.NetWorkError, retryClickListener);
        // Rolls back the increment made by loadData, so the next scroll requests the same page
        // again. Page 1 is never decremented.
        if (pageIndex > 1) {
            pageIndex--;
        }
    }

    @Override
    public void onPreLoad() {
        // When offline, the spinner and loading state are dismissed right away. The network error
        // view is shown only if there is nothing to display.
        if (!NetworkUtil.isConnected(getContext())) {
            ToastUtil.show(R.string.refresh_no_network);
            refreshView.stopRefresh();
            if (adapter.getItemCount() <= 0) {
                showNetError();
            }
            dismissLoading();

        }
    }

    @Override
    public void onDataLoaded(List<FeNews> data) {
        onNewsLoaded(data);
    }

    @Override
    public void removeItem(TabItem.ItemContent<FeNews> data) {
        adapter.remove(data);
    }

    @Override
    public void onPullRefresh(boolean isUserAction) {
        // Refreshes that arrive too soon after the last one are dropped before any state changes.
        if (isRecentlyRefreshed()) {
            return;
        }
        // prepareRefresh runs before pageIndex is reset and page 1 is requested.
        presenter.prepareRefresh(channelName);
        pageIndex = 1;
        presenter.loadNews(channelName, 1);
        // Only user-initiated pulls are tracked. refreshData passes false.
        if (isUserAction) {
            trackEvent("pg_news", "requestNewData", "newData_news",
                    JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid",
                            tabItem.getmNewsChannel().getId()));
        }

    }

    @Override
    public void loadData() {
        // Increments before requesting. onNetworkError decrements again on failure.
        pageIndex++;
        presenter.loadMoreNews(channelName, pageIndex);
        trackEvent("pg_news", "requestOldData", "oldData_news",
                JsonUtil.getJsonStr("channelName", tabItem.getmNewsChannel().getName(), "channelid",
                        tabItem.getmNewsChannel().getId()));
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void initData() {
        super.initData();
        // The switch is read before the first load so that markInterestTag sees the stored value.
        showInterestLabel = SharepreferenceUtils.builder(getActivity()).getBoolean("show_Interest_label_switch", true);
        reloadEvents.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                showInterestLabel = SharepreferenceUtils.builder(getActivity()).getBoolean("show_Interest_label_switch", true);
                // A snapshot is taken only when the list is null or empty. Items loaded afterwards
                // are not re-tagged until the snapshot is empty again.
                if (interestItems == null || ListUtil.isEmpty(interestItems)) {
                    interestItems = new ArrayList();
                    interestItems.addAll(adapter.getData());
                }
                if (!ListUtil.isEmpty(interestItems)) {
                    for (int i = 0; i < interestItems.size(); i++) {
                        markInterestTag((TabItem.ItemContent<FeNews>) interestItems.get(i));
                    }
                }
                // A full redraw is needed because view types and tag text may have changed in
                // place.
                adapter.notifyDataSetChanged();
            }
        });
        // The channel name serves as channelId, as the highlight text in titles and as the key for
        // presenter calls.
        channelId = channelName = tabItem.getmNewsChannel().getName();
        highlightColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        showLoading();
        // The presenter must exist before refreshData below can request news.
        presenter = new SelfDefineNewsPresenter(this);
        observePicModel();
        initViews3();
        addDivider();
        // Reset to 0 so that the visibility check can start the first load. setUserVisibleHint
        // uses the same condition for tabs shown later.
        lastRefreshTime = 0L;
        if (getUserVisibleHint() && lastRefreshTime == 0L) {
            refreshData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // tabItem and refreshView are checked because this can be called before initData has set
        // up the views. After the first load has set lastRefreshTime, this no longer triggers a
        // load.
        if (lastRefreshTime == 0L && tabItem != null && refreshView != null) {
            refreshData();
        }
    }

    private void addDivider() {
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.deep_line))
                .size(getResources().getDimensionPixelSize(R.dimen.dp_05))
                .build();
        recyclerView.addItemDecoration(divider);
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Offline, the stored news for the channel is read. Online, a non-user pull refresh runs,
        // which skips tracking.
        refreshView.stopRefresh();
        if (!NetworkUtil.isConnected(getContext())) {
            loadCachedNews();
        } else {
            onPullRefresh(false);
        }
    }


    private void observePicModel() {
        picModelChanges = RxBus.getInstance().register("pic_model_changed", Boolean.class);
        picModelChanges.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                // Rows are only redrawn, since bind code loads images on every bind.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 载入缓存的新闻
     */
    private void loadCachedNews() {
        // Cached news is requested by channel name, with pageSize passed as the count.
        presenter.loadCachedNews(tabItem.getmNewsChannel().getName(), pageSize);
    }

    @Override
    protected void onItemClick3(View view, int position) {
        super.onItemClick3(view, position);
        Object tag = view.getTag(R.string.s_obj_00e1);
        // Rows carry their ItemContent as a view tag. Clicks on rows with any other tag are
        // ignored.
        if (tag != null && tag instanceof TabItem.ItemContent) {
            TabItem.ItemContent<FeNews> data = (TabItem.ItemContent<FeNews>) tag;
            FeNews news = data.mContent;
            onNewsClick(news, false);
            // Ads and items with no skip value are not marked read. The title is recoloured
            // directly instead of waiting for a rebind.
            if (news.skip != null && news.skip != FE_NEWS_SKIP.AD) {
                data.hasRead = true;
                ((TextView) view.findViewById(R.id.tv_content)).setTextColor(ContextCompat
                        .getColor(getContext(), R.color.brow_color_9));
            }
        }

    }

    private void onNewsClick(FeNews news, boolean isHeader) {
        Bundle bundle = new Bundle();
        // A null skip opens nothing but is still tracked below. NORMAL opens the partner detail
        // screen when the origin is a partner, and the regular one otherwise.
        if (news.skip != null) switch (news.skip) {
            case AD:
                activityRef.get().GOTOAD(news.title, news.news_url, "");
                break;
            case TOPIC:
                bundle.putLong("topicId", news.id);
                activityRef.get().GOTO(TopicActivity.class, bundle);
                break;
            case NORMAL:
                bundle.putLong("newsId", news.id);
                bundle.putBoolean("isNews", true);
                if (news.getOrigin() != null && news.getOrigin().isIs_partner()) {
                    activityRef.get().GOTO(FeMorningNewsDetailActivity3.class, bundle);
                } else {
                    activityRef.get().GOTO(NewsDetailActivity.class, bundle);
                }
                break;
            default:
                break;
        }
        // Sent for every click handled here, with the partner flag reported as false when there is
        // no origin.
        trackEvent("pg_self_define", "click", "click_news_308",
                JsonUtil.getJsonStr(new String[]{"channelName", "channelid", "newsid", "news_skip", "isMorning",
                                "platform", "position"},
                        new Object[]{tabItem.getmNewsChannel().getName(), tabItem.getmNewsChannel().getId(),
                                news.id, news.skip,
                                news.getOrigin() != null ? news.getOrigin().isIs_partner() : false, "android", "list"}));
    }

    @Override
    public void onDestroy() {
        // Both bus registrations are released before the superclass teardown.
        RxBus.getInstance().unregister("pic_model_changed", picModelChanges);
        RxBus.getInstance().unregister("reload_new_news", reloadEvents);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are paired across onResume and onPause under the same page name.
        MobclickAgent.onPageStart("头条自定义频道");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("头条自定义频道");
    }

}
