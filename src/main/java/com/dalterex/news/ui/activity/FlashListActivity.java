/*
 * Shows one channel's flash news as a timeline list with pinned day headers, pull-to-refresh and
 * scroll-triggered paging. init reads the channel from the intent, builds the scroll listener and
 * the list, then asks FlashNewsPresenter for the first page; results come back through
 * onFlashDataLoaded, which replaces the adapter contents on refresh or appends on paging. It keeps
 * the `last` value from each response and passes it to the next page request. buildItems inserts a
 * day-header item ahead of each new day, and lastDate carries across pages. Expanding an item
 * records it in LiveTrackHelper and shows a seen badge.
 */
package com.dalterex.news.ui.activity;

import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.RelativeExpandableTextView;
import com.dalterex.news.common.bean.ChannelFlash;
import com.dalterex.news.common.bean.ChannelFlashData;
import com.dalterex.news.common.bean.Last;
import com.dalterex.news.common.custom.CustomRefreshFoot;
import com.dalterex.news.common.custom.CustomRefreshHeader;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.LiveTrackHelper;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.util.TextViewUtil;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.PinnedHeaderItemDecoration;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.luck.picture.lib.R;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import recycler.PageConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.presenter.FlashNewsPresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import com.dalterex.news.app.view.FlashDataView;

import util.ListUtil;

public class FlashListActivity extends NBaseActivity implements FlashDataView {
  private int channelId;
  /**
   * Taken from the latest successful response and sent with next-page requests. Refresh requests
   * send null instead, and a refresh that returns nothing sets it to null.
   */
  private Last last;
  private FlashNewsPresenter flashPresenter;
  private boolean isLoading;
  protected MultiItemTypeSupport<TabItem.ItemContent> typeSupport;
  protected LinearLayoutManager layoutManager;
  protected EndlessRecyclerOnScrollListener scrollListener;
  private LinearLayout emptyLayout;
  protected QuickAdapter<TabItem.ItemContent> adapter;
  protected RecyclerView recyclerView;
  protected XRefreshView refreshView;
  /**
   * The day of the last item passed through buildItems. It is kept between calls so an appended
   * page that starts on the same day gets no second header. It is cleared before a refresh
   * rebuilds the list.
   */
  private String lastDate = "";
  /**
   * Adapter position of the row toggled most recently, or -1 when there is none. A refresh resets
   * it because positions change when the list is replaced.
   */
  private int expandedPosition = -1;
  private PageConfig pageConfig;
  private SparseBooleanArray expandStates = new SparseBooleanArray();

  @Override protected int getLayoutId() {
    return R.layout.activity_flash_list;
  }

  private void resetLastDate() {
    lastDate = "";
  }

  /**
   * For posts on days A, A, B the result is [header A, A1, A2, header B, B1]. If lastDate already
   * holds A from the previous page, the result is [A1, A2, header B, B1]. A header item holds the
   * same ChannelFlash as the item after it, so its date can be formatted later.
   */
  private List<TabItem.ItemContent> buildItems(List<ChannelFlash> list) {
    List<TabItem.ItemContent> itemContents = new ArrayList<>();
    for (ChannelFlash channelFlash : list) {

      if (!lastDate.equals(DateUtil.format(channelFlash.getPost_at(), "yyyy年MM月dd日"))) {
        lastDate = DateUtil.format(channelFlash.getPost_at(), "yyyy年MM月dd日");
        TabItem.ItemContent dayContent = new TabItem.ItemContent<>();
        dayContent.mContent = channelFlash;
        dayContent.mViewType = 3;
        itemContents.add(dayContent);
      }

      TabItem.ItemContent itemContent = new TabItem.ItemContent<>();
      itemContent.mContent = channelFlash;
      itemContent.mViewType = 1;
      itemContents.add(itemContent);
    }
    return itemContents;
  }

  private void bindFlashItem(final QuickViewHolder holder,
      TabItem.ItemContent<ChannelFlash> itemContent) {
    final ChannelFlash channelFlash = itemContent.mContent;

    // Looks at the row just above this one. When that row is a day header, the top connector's
    // background is removed; otherwise it is painted with the line color.
    if (adapter.getItemViewType(holder.getAdapterPosition() - 1) == 3) {
      holder.getView(R.id.top_line).
          setBackground(null);
    } else {
      holder.setBackgroundColor(R.id.top_line, getResources().getColor(R.color.flash_top_line));
    }
    holder.getTextView(R.id.time).setText(DateUtil.format(channelFlash.getPost_at(), "HH:mm"));
    // A level of 1 or more marks an important item. The same threshold picks the expand/collapse
    // text color further down.
    holder.getTextView(R.id.time).setTextColor(
        ContextCompat.getColor(this, channelFlash.getLevel() >= 1 ? R.color.flash_important_text : R.color.flash_normal_text));
    final RelativeExpandableTextView expandableText =
        (RelativeExpandableTextView) holder.getView(R.id.expandable_text);
    expandableText.setText(channelFlash.getId(), channelFlash.getLevel(),
        channelFlash.getContent(), expandStates, holder.getAdapterPosition());
    TextView content = holder.getTextView(R.id.expand_collapse);

    // The seen badge depends only on whether LiveTrackHelper already holds this id.
    if (LiveTrackHelper.getInstance().hasSaved(channelFlash.getId())) {
      holder.getView(R.id.has_seen).setVisibility(View.VISIBLE);
    } else {
      holder.getView(R.id.has_seen).setVisibility(View.GONE);
    }
    if (channelFlash.getLevel() >= 1) {
      content.setTextColor(ContextCompat.getColor(this, R.color.flash_important_text));
    } else {
      content.setTextColor(ContextCompat.getColor(this, R.color.flash_content_text));
    }
    expandableText.setOnExpandStateChangeListener(new RelativeExpandableTextView.OnExpandStateChangeListener() {
      @Override public void onExpandStateChanged(TextView view, boolean isExpanded) {
        // This check must run before saveLiveTrack. Once the id is saved, hasSaved is true, so the
        // view event is recorded and share info reset only on the first expansion of an untracked
        // item.
        if (isExpanded && !LiveTrackHelper.getInstance().hasSaved(channelFlash.getId())) {
          resetShareInfo();
          statisticsHelper.recordEvent("view", "lives", "" + channelFlash.getId());
        }
        saveLiveTrack(channelFlash);
        // The badge is refreshed only when this row is the one toggled last. The toggle then works
        // like this: with -1, tapping row 5 sets 5; tapping row 5 again refreshes its badge and
        // sets -1; tapping row 7 instead moves it to 7.
        if (expandedPosition != -1 && expandedPosition == holder.getAdapterPosition()) {
          if (LiveTrackHelper.getInstance().hasSaved(channelFlash.getId())) {
            holder.getView(R.id.has_seen).setVisibility(View.VISIBLE);
          } else {
            holder.getView(R.id.has_seen).setVisibility(View.GONE);
          }
        }

        if (expandedPosition == holder.getAdapterPosition()) {
          expandedPosition = -1;
        } else {
          expandedPosition = holder.getAdapterPosition();
        }
      }

      @Override public void onLongClicked(TextView view) {
        TextViewUtil.copy(FlashListActivity.this, view);
      }

      // Brings this row into view and tells the text view its current adapter position.
      public void onRequestScroll() {
        recyclerView.scrollToPosition(holder.getAdapterPosition());
        expandableText.setPosition(holder.getAdapterPosition());
      }

      // Same tracking and toggle as an expand change, but it records no view event.
      @Override public void onTextClicked(TextView view) {
        saveLiveTrack(channelFlash);
        if (expandedPosition != -1 && expandedPosition == holder.getAdapterPosition()) {
          if (LiveTrackHelper.getInstance().hasSaved(channelFlash.getId())) {
            holder.getView(R.id.has_seen).setVisibility(View.VISIBLE);
          } else {
            holder.getView(R.id.has_seen).setVisibility(View.GONE);
          }
        }

        if (expandedPosition == holder.getAdapterPosition()) {
          expandedPosition = -1;
        } else {
          expandedPosition = holder.getAdapterPosition();
        }
      }
    });
  }

  private void bindDateHeader(QuickViewHolder holder, TabItem.ItemContent<ChannelFlash> itemContent) {
    ChannelFlash channelFlash = itemContent.mContent;
    // The header shows the dot-separated date followed by the week string from DateUtil. The time
    // line is hidden on header rows.
    String date = DateUtil.format(channelFlash.getPost_at(), "yyyy·MM·dd");
    holder.getTextView(R.id.date).setText(date + " " + DateUtil.getWeekFromTime(channelFlash.getPost_at()));
    holder.getView(R.id.time_line).setVisibility(View.GONE);
  }

  private void initScrollListener() {
    scrollListener = new EndlessRecyclerOnScrollListener() {
      @Override public void onLoadNextPage(View newState) {
        super.onLoadNextPage(newState);
        LoadingFooter.State state =
            RecyclerViewStateUtils.getFooterViewState(recyclerView);
        // While the footer already shows Loading, repeated scroll callbacks send no duplicate
        // request.
        if (state == LoadingFooter.State.Loading) {
          return;
        }

        // TheEnd means no further pages exist. Any other state switches the footer to Loading and
        // requests the page after `last`.
        if (state != LoadingFooter.State.TheEnd) {
          RecyclerViewStateUtils.setFooterViewState(FlashListActivity.this, recyclerView,
              pageConfig.pageSize, LoadingFooter.State.Loading, null);
          flashPresenter.loadFlashNews(isLoading ? 1 : 0, channelId, last, false,
              false);
        }
      }
    };
  }

  private void saveLiveTrack(ChannelFlash channelFlash) {
    if (channelFlash == null) {
      return;
    }
    LiveTrackHelper.getInstance().save(channelFlash.getId());
  }

  /**
   * 根据本次加载的条数更新footer状态
   *
   * @param itemNum 本次加载的条数
   */
  private void updateFooterState(int itemNum) {
    // A page shorter than pageSize is taken as the last one. With pageSize 10, a page of 7 items
    // sets TheEnd, while a page of 10 keeps Normal because more may follow.
    if (pageConfig.pageSize > itemNum) {
      RecyclerViewStateUtils.setFooterViewState(this,
          recyclerView,
          pageConfig.pageSize,
          LoadingFooter.State.TheEnd,
          null, getString(R.string.list_footer_the_end));
    } else {
      RecyclerViewStateUtils.setFooterViewState(this, recyclerView,
          pageConfig.pageSize, LoadingFooter.State.Normal, null);
    }
  }

  @Override public void onFlashDataLoaded(boolean success, ChannelFlashData data
      , String msg, boolean isRefresh, boolean isCache) {
    // The refresh indicator stops in every outcome, failures included.
    refreshView.stopRefresh();
    if (!success || data == null) {
      // A failed page load resets the footer to Normal so a later scroll can retry. A failed
      // refresh leaves the list as it was.
      if (!isRefresh) {
        RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageConfig.pageSize,
            LoadingFooter.State.Normal, null);
      }
      return;
    }
    List<ChannelFlash> list = data.getList();
    if (isRefresh) {
      // The tip must be worked out before replaceAll, because showRefreshTip compares against the
      // current first adapter item.
      showRefreshTip(list, isCache);
      if (!ListUtil.isEmpty(list)) {
        refreshView.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        RecyclerViewStateUtils.setFooterViewState(this,
            recyclerView,
            pageConfig.pageSize,
            LoadingFooter.State.Normal, null);
        // Clearing lastDate makes the rebuilt list start with a day header.
        resetLastDate();
        List<TabItem.ItemContent> buildItems = buildItems(list);
        adapter.replaceAll(buildItems);
        recyclerView.scrollToPosition(0);
        last = data.getLast();
      } else {
        // An empty refresh hides the list and shows the empty layout instead.
        refreshView.setVisibility(View.GONE);
        last = null;
        emptyLayout.setVisibility(View.VISIBLE);
      }
    } else {
      if (!ListUtil.isEmpty(list)) {
        updateFooterState(list.size());
        List<TabItem.ItemContent> buildItems = buildItems(list);
        adapter.addAll(buildItems);
        last = data.getLast();
      } else {
        // An empty page means nothing older remains, so the footer shows the end text.
        RecyclerViewStateUtils.setFooterViewState(this,
            recyclerView,
            pageConfig.pageSize,
            LoadingFooter.State.TheEnd,
            null, getString(R.string.list_footer_the_end));
      }
    }
  }

  @Override protected void init() {
    super.init();
    pageConfig = new PageConfig();
    // Page size 10 drives both the footer end check and the footer state calls.
    pageConfig.pageSize = 10;
    pageConfig.totalCount = Integer.MAX_VALUE;

    // Falls back to channel 0 when the extra is missing.
    channelId = getIntent().getIntExtra("channel_id", 0);
    String channelName = getIntent().getStringExtra("channel_name");
    titleView.setText(channelName + "快讯");
    flashPresenter = new FlashNewsPresenter(this, "flash_list");

    // The scroll listener must exist before initRecyclerView runs, because that method registers
    // it with the list.
    initScrollListener();
    initRecyclerView();

    refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {


      @Override public void onRefresh(boolean isSilence) {
        super.onRefresh(isSilence);
        expandedPosition = -1;
        flashPresenter.loadFlashNews(isLoading ? 1 : 0, channelId, null, true,
            false);
      }
    });

    // The decoration pins rows whose view type the adapter reports as pinned, which here are day
    // headers.
    recyclerView.addItemDecoration(new PinnedHeaderItemDecoration());
    // First load: no `last`, and it is the only call that passes true as the final flag.
    flashPresenter.loadFlashNews(isLoading ? 1 : 0, channelId, null, true, true);
  }

  protected void initRecyclerView() {
    recyclerView = (RecyclerView) getView(R.id.recyclerView);
    emptyLayout = (LinearLayout) getView(R.id.empty_layout);
    refreshView = (XRefreshView) getView(R.id.refreshView);
    refreshView.setPullLoadEnable(true);
    recyclerView.setHasFixedSize(true);
    refreshView.setAutoRefresh(false);
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);

    final CustomRefreshHeader customHeader = new CustomRefreshHeader(this);
    refreshView.setCustomHeaderView(customHeader);
    final CustomRefreshFoot customFooter = new CustomRefreshFoot(this);
    refreshView.setCustomFooterView(customFooter);
    refreshView.setSilenceLoadMore(true);
    refreshView.setAutoLoadMore(false);
    refreshView.setPinnedTime(1100);
    refreshView.setMoveForHorizontal(true);

    typeSupport = new MultiItemTypeSupport<TabItem.ItemContent>() {
      @Override public int getLayoutId(int type) {
        // Type 3, the day header, uses the ad layout; every other type uses the item layout.
        return type == 1 ? R.layout.item_flash_list : type == 3 ? R.layout.item_flash_list_ad : R.layout.item_flash_list;
      }

      @Override public int getItemViewType(int position, TabItem.ItemContent itemContent) {
        return itemContent.mViewType;
      }
    };

    adapter = new QuickAdapter<TabItem.ItemContent>(this, typeSupport) {
      @Override public boolean isPinnedViewType(int viewType) {
        return viewType == 3;
      }

      @Override protected void convert(QuickViewHolder holder, TabItem.ItemContent data) {

        FlashListActivity.this.convertItem(holder, data);
      }
    };
    HeaderAndFooterRecyclerViewAdapter headerWrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
    recyclerView.setAdapter(headerWrapperAdapter);
    recyclerView.addOnScrollListener(scrollListener);
  }

  @Override protected void initViews() {
    Drawable drawable =
        getResources().getDrawable(R.mipmap.ic_flash_title_refresh);
    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    titleText = (TextView) getView(R.id.title_text);
  }

  protected void convertItem(QuickViewHolder holder, TabItem.ItemContent data) {
    // Dispatches on the item's view type. Unknown types are left unbound.
    int type = data.mViewType;
    switch (type) {
      case 1:
        bindFlashItem(holder, data);
        break;
      case 3:
        bindDateHeader(holder, data);
        break;
      default:
        break;
    }
  }

  protected void showToast(final String msg) {
    // While a tip is on screen, a new one is dropped rather than queued. Otherwise the tip
    // animates in on subscribe, and after 1200 ms it animates out on the main thread; errors are
    // ignored.
    if (titleText.getVisibility() == View.VISIBLE) {
      return;
    }
    //提示显示1200毫秒后自动隐藏
    Observable.just("").delay(1200, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Action0() {
          @Override public void call() {
            titleText.startAnimation(
                AnimationUtils.loadAnimation(FlashListActivity.this, R.anim.flash_tip_in));
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(msg);
          }
        })
        .subscribe(new Action1<String>() {
          @Override public void call(String s) {
            titleText.startAnimation(
                AnimationUtils.loadAnimation(FlashListActivity.this, R.anim.flash_tip_out));
            titleText.setVisibility(View.GONE);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {

          }
        });
  }

  /**
   * From cache, the count is just the list size. Otherwise the count is the index in the new list
   * of the current top item's id. For example, with the old top id 50 and new ids [53, 52, 51, 50,
   * …], the index is 3 and the tip shows 3. If the id is not found, every new item counts. An
   * index of 0 means no update.
   */
  private void showRefreshTip(List<ChannelFlash> list, boolean isCache) {
    if (ListUtil.isEmpty(list)) {
      showToast(getString(R.string.flash_no_update));
    } else {
      if (isCache) {
        showToast(String.format(getString(R.string.flash_update_count), list.size()));
        return;
      }

      ChannelFlash lastOld = new ChannelFlash();
      // The first adapter item may be a day header, but its content is the first flash item, so
      // the cast holds. With an empty adapter, a blank ChannelFlash's id is compared instead.
      if (adapter.getItemCount() > 0) {
        TabItem.ItemContent lastOldObject = adapter.getItem(0);
        lastOld = (ChannelFlash) lastOldObject.mContent;
      }
      int position = -1;
      for (int i = 0, size = list.size(); i < size; i++) {
        if (list.get(i).getId() == lastOld.getId()) {
          position = i;
          break;
        }
      }
      if (position == -1) {
        position = list.size();
      }
      if (position > 0) {
        showToast(String.format(getString(R.string.flash_update_count), position));
      } else {
        showToast(getString(R.string.flash_no_update));
      }
    }
  }
}
