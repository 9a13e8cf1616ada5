/*
 * Base for screens that show one vertical list loaded page by page through a ProfilePresenter.
 * initViews runs a fixed sequence: title bar, view lookups, initDataManager, initRecyclerView,
 * then the first requestData. Subclasses supply the row layout, view type, row binding and the
 * request itself. The base routes the adapter's callbacks to them. More pages are fetched when
 * scrolling reaches the end or the retry footer is tapped. The footer state decides whether
 * another request goes out.
 */
package com.dalterex.news.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import recycler.PageConfig;

import app.presenter.ProfilePresenter;

import app.view.ProfileView;

public abstract class CommonOnlyMoreActivity extends NBaseActivity implements ProfileView {

    protected RecyclerView recyclerView;
    protected LinearLayout loadingLayout;
    protected TextView emptyText;
    protected QuickAdapter adapter;
    protected String pageName;

    private MultiItemTypeSupport<Object> viewTypeSupport;

    /**
     * Created in initDataManager with this activity as its view and pageName as its page name.
     */
    protected ProfilePresenter dataManager;
    /**
     * Subclasses compare each returned page's size against pageParams.pageSize to decide whether
     * paging has ended.
     */
    protected PageConfig pageParams;

    //记录lastTime，用以进行加载使用。
    protected long lastTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_needmore;
    }


    @Override
    public void onRequestResult(int type, boolean success, int errorType, String errorMsg) {

    }

    @Override
    public void onNetError(String errorMsg) {
        // On a network error the footer offers retryListener, so tapping it sets Loading and
        // requests again.
        RecyclerViewStateUtils.setFooterViewState(this, recyclerView, pageParams.pageSize, LoadingFooter.State.NetWorkError, retryListener);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupTitleBar();
        // Views are looked up before initDataManager, so subclass overrides of that method can
        // already use emptyText.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loadingLayout = (LinearLayout) findViewById(R.id.loading);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        initDataManager();
        initRecyclerView();
        // The first request is sent only after the adapter exists, so results have somewhere to
        // go.
        requestData();
    }


    @Override
    public void onRequestFinished(boolean success, int type, int errorType, String errorMsg) {

    }

    protected void initDataManager() {
        pageParams = new PageConfig();
        pageParams.totalCount = Integer.MAX_VALUE;
        // pageName must already hold the subclass's value here, or the presenter receives null.
        dataManager = new ProfilePresenter(this, pageName);
    }

    protected void initRecyclerView() {
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Bridges the adapter's view-type and layout queries to the subclass's abstract
            // methods.
            viewTypeSupport=new MultiItemTypeSupport<Object>() {
                @Override
                 public int getItemViewType(int position, Object data) {
                  return CommonOnlyMoreActivity.this.getItemViewType(position,data);
                }
                @Override
                public int getLayoutId(int position) {
                return CommonOnlyMoreActivity.this.getItemLayoutId(position);
            }
        };
            // Row binding is likewise forwarded to convertItem in the subclass.
            adapter = new QuickAdapter<Object>(this,viewTypeSupport) {
            @Override
            protected void convert(QuickViewHolder holder, Object item) {
                CommonOnlyMoreActivity.this.convertItem(holder,item);
            }
        };
            // Wrapping in HeaderAndFooterRecyclerViewAdapter lets a loading footer sit below the
            // rows.
            HeaderAndFooterRecyclerViewAdapter headerWrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            recyclerView.setAdapter(headerWrapperAdapter);
            recyclerView.addOnScrollListener(scrollListener);
            //防闪 核心代码
          ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        }
    }

    abstract void convertItem(QuickViewHolder holder, Object item);

    protected void setupTitleBar() {
        titleView.setText(getString(R.string.home_group_more));
        titleView.hideRight();
    }

    /**
     * Skips the request while the footer is Loading or TheEnd. Otherwise it sets Loading before
     * calling loadOldData, so repeated end-of-list scroll events cannot send duplicate requests
     * until a result changes the footer.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view){
            super.onLoadNextPage(view);
            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);

            if (state == LoadingFooter.State.Loading) {
                return;
            }
            if (state == LoadingFooter.State.TheEnd) {
                return;
            }
            RecyclerViewStateUtils.setFooterViewState(CommonOnlyMoreActivity.this, recyclerView,pageParams.pageSize, LoadingFooter.State.Loading, null);
            loadOldData();
        }
    };

    //RecyclerView 的点击重试操作
    protected View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sets the footer back to Loading and retries the same request.
            RecyclerViewStateUtils.setFooterViewState(CommonOnlyMoreActivity.this, recyclerView, pageParams.pageSize, LoadingFooter.State.Loading, null);
            loadOldData();
        }
    };

    /**
     * Shared by scrolling and retry: sends the request, dismisses any loading indicator and
     * records the action under pageName.
     */
    public void loadOldData() {
        requestData();
        dismissLoading();
        recordBehaviorWithPageName(pageName,"requestOldData","oldData",null);
    }

    abstract void requestData();

    abstract int getItemViewType(int pos,Object data);

    abstract int getItemLayoutId(int pos);

}
