/*
 * Shows the user's collected news as a paged list where each row can be swiped open to delete it.
 * Paging uses lastPublishTime as a cursor: 0 fetches the first page, and each loaded page moves it
 * to the publish_time of its last item. The scroll listener asks for the next page only while
 * loadState is 0, and onCollectLoaded sets the state again from the page size. collectList is
 * shared with MyCollectAdapter, so every change to it is followed by a matching notify call.
 * Tapping a row opens a detail screen chosen from the title; the swipe menu calls the presenter
 * with the news id and removes the row locally.
 */
package com.dalterex.news.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.widgets.SwapRecyclerView;
import com.dalterex.news.common.widgets.swapRecycle.SwipeMenu;
import com.dalterex.news.common.widgets.swapRecycle.SwipeMenuBuilder;
import com.dalterex.news.common.widgets.swapRecycle.SwipeMenuItem;
import com.dalterex.news.common.widgets.swapRecycle.SwipeMenuView;
import com.library.thrift.api.service.thrift.gen.FE_NEWSID_TYPE;
import com.library.thrift.api.service.thrift.gen.FeNews;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.umeng.analytics.MobclickAgent;

import com.dalterex.news.app.view.CollectView;
import com.dalterex.news.common.adapter.MyCollectAdapter;
import app.presenter.CollectionPresenter;
import recycler.PageConfig;

import java.util.ArrayList;
import java.util.List;

import util.ListUtil;

public class MyCollectActivity extends NBaseActivity implements CollectView, SwipeMenuBuilder {

    private SwapRecyclerView listView;

    private CollectionPresenter presenter;
    /**
     * 0 means that no page has loaded yet; it also decides in onCollectLoaded whether to scroll
     * back to the old rows.
     */
    private long lastPublishTime = 0;
    private MyCollectAdapter favoriteAdapter;

    /**
     * The adapter gets this same list in init, so items added or removed here appear only after
     * the matching notify call.
     */
    private List<FeNews> collectList = new ArrayList<FeNews>();

    // 0:正常 1:加载更多中 2：加载完毕
    private int loadState = 0;

    private PageConfig pageConfig;

    EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // State 1 stops a second request while one is still running, and state 2 stops paging
            // after the last page.
            if (loadState == 1) {
                return;
            }
            if (loadState == 2) {
                return;
            }
            loadState = 1;
            loadMore();
        }
    };
    private SwipeMenuView.OnMenuItemClickListener menuClickListener = new SwipeMenuView.OnMenuItemClickListener() {
        @Override
        public void onMenuItemClick(int adapterPosition, SwipeMenu menu, int menuPosition) {
            // The menu is closed before the row is removed, using the position from before the
            // removal.
            listView.smoothCloseMenu(adapterPosition);
            // adapterPosition is used as an index into collectList directly, so the adapter must
            // not add rows ahead of the data.
            FeNews news = collectList.get(adapterPosition);
            presenter.addCollection(news.getId(), FE_NEWSID_TYPE.NEWS);
            collectList.remove(news);
            favoriteAdapter.notifyItemRemoved(adapterPosition);
            // Deleting the last row switches to the empty layout, the same view onCollectLoaded
            // uses when nothing loads.
            if (collectList.size() == 0) {
                getView(R.id.layout_empty).setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void init() {
        super.init();
        pageConfig = new PageConfig();
        // pageSize is used only to detect the end: a page with fewer than 20 items sets loadState
        // to 2.
        pageConfig.pageSize = 20;
        pageConfig.totalCount = Integer.MAX_VALUE;
        // The adapter is set up here and not in initViews, but it uses listView and presenter,
        // which initViews assigns.
        favoriteAdapter = new MyCollectAdapter(collectList, NewsApplication.getAppContext(), this);
        listView.setLayoutManager(new LinearLayoutManager(NewsApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        listView.setItemAnimator(new DefaultItemAnimator());
        listView.setAdapter(favoriteAdapter);
        listView.addOnScrollListener(scrollListener);
        favoriteAdapter.setOnItemClickListener(new MyCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, FeNews news, int position) {
                Bundle bundle = new Bundle();
                bundle.putLong("newsId", news.getId());
                // Titles with this prefix that lack the second marker open
                // FeMorningNewsDetailActivity3 and are logged as type "morning"; all other titles
                // open NewsDetailActivity as type "news".
                if (news.title.startsWith("【财经早餐】") && !news.title.contains("粤语版")) {
                    recordBehaviorWithPageName("pg_personal_collection", "click", "click_collect_content_308",
                            JsonUtil.getJsonStr("newsid", news.getId(), "type", "morning", "platform", "android", "position", "list"));
                    GOTO(FeMorningNewsDetailActivity3.class, bundle);
                } else {
                    recordBehaviorWithPageName("pg_personal_collection", "click", "click_collect_content_308",
                            JsonUtil.getJsonStr("newsid", news.getId(), "type", "news", "platform", "android", "position", "list"));
                    GOTO(NewsDetailActivity.class, bundle);
                }
            }
        });
        loadCollection();
    }

    private void loadCollection() {
        presenter.loadCollection(lastPublishTime);
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = (SwapRecyclerView) getView(R.id.listView);
        presenter = new CollectionPresenter(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的收藏");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的收藏");
        MobclickAgent.onResume(this);

    }

    /**
     * Called only from the scroll listener after it sets loadState to 1; the request reuses the
     * current cursor.
     */
    protected void loadMore() {
        recordBehaviorWithPageName("pg_personal_collection", "requestOldData", "oldData_collection", null);
        loadCollection();
        dismissLoading();
    }

    @Override
    public void onCollectLoaded(List<FeNews> list) {
        // The empty layout appears only when the response is empty and nothing is shown yet; an
        // empty later page keeps the list visible.
        if (ListUtil.isEmpty(list) && favoriteAdapter.getItemCount() == 0) {
            getView(R.id.layout_empty).setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            getView(R.id.layout_empty).setVisibility(View.GONE);

            listView.setVisibility(View.VISIBLE);
            collectList.addAll(list);
            // The inserted range starts at the old size: with 20 rows shown and 20 new items, rows
            // 20 to 39 are reported as new.
            favoriteAdapter.notifyItemRangeInserted(collectList.size() - list.size(), list.size());
            // A full page of 20 leaves paging open (state 0); 13 items, or an empty page after
            // earlier ones, sets state 2.
            if (pageConfig.pageSize > list.size()) {
                loadState = 2;
            } else {
                loadState = 0;
            }
            if (lastPublishTime != 0) {
                // After a later page this scrolls to the last row that was already shown: with 40
                // items after adding 20, it goes to position 19.
                listView.scrollToPosition(favoriteAdapter.getItemCount() - list.size() - 1);
            }
            // An empty later page keeps the current cursor.
            if (!list.isEmpty()) {
                lastPublishTime = list.get(list.size() - 1).publish_time;
            }
        }
    }

    @Override
    public void onNoMoreData() {
    }

    @Override
    public SwipeMenuView create() {
        SwipeMenu swipeMenu = new SwipeMenu(this);
        SwipeMenuItem item = new SwipeMenuItem(this);
        item.setTitle("删除").setTitleColor(Color.WHITE).setBackground(new ColorDrawable(Color.RED));
        swipeMenu.addMenuItem(item);
        SwipeMenuView menuView = new SwipeMenuView(swipeMenu);

        menuView.setOnMenuItemClickListener(menuClickListener);
        return menuView;
    }

}
