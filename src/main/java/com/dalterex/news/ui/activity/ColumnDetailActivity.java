/*
 * Shows a vertical list of identical news rows with a paging footer. init builds a single-layout
 * adapter, fills it with four entries and registers the scroll listener. When the list nears its
 * end, the scroll listener switches the footer to Loading unless the footer is already Loading or
 * TheEnd. init dereferences recyclerView, which only initViews assigns, so initViews has to have
 * run before init.
 */
package com.dalterex.news.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.library.widget.quickadpter.QuickViewHolder;
import com.library.widget.quickadpter.BaseQuickAdapter;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;

import recycler.PageConfig;

public class ColumnDetailActivity extends NBaseActivity {
    private RecyclerView recyclerView;
    /**
     * totalCount is set to Integer.MAX_VALUE in init; here only pageSize is read, when the footer
     * is switched to Loading.
     */
    protected PageConfig pageInfo;


    @Override
    protected void init() {
        super.init();
        pageInfo =new PageConfig();
        pageInfo.totalCount=Integer.MAX_VALUE;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Every position maps to view type 0 and the same simple feed layout, so one holder layout
        // serves the whole list.
        MultiItemTypeSupport itemTypeSupport = new MultiItemTypeSupport<Object>() {

            @Override
            public int getItemViewType(int position, Object item) {
                return 0;
            }

            @Override
            public int getLayoutId(int position) {
                return R.layout.item_feed_news_simple;
            }
        };

        BaseQuickAdapter<Object,QuickViewHolder> adapter = new QuickAdapter<Object>(this,itemTypeSupport){
            @Override
            protected void convert(QuickViewHolder helper, Object item) {
                // The time line is hidden only for adapter position 0, so the top row has no
                // connector above it while each later row shows one.
                helper.setVisible(R.id.time_line, helper.getAdapterPosition() != 0);
                helper.setVisible(R.id.news_level_text,false);
                helper.setVisible(R.id.news_level_icon, false);
                helper.setVisible(R.id.flash_news_segments, false);

                helper.setText(R.id.time,"1分钟前");
                helper.setText(R.id.news_content, "这个是标题回家就军军军军军军军军军所");
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        // convert never reads the item value, so these four entries render identically.
        adapter.add(1);adapter.add(1);adapter.add(1);adapter.add(1);

    }
    /**
     * Field initializer, so the listener already exists when init registers it.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View currentView) {
            super.onLoadNextPage(currentView);

            LoadingFooter.State state = RecyclerViewStateUtils.getFooterViewState(recyclerView);

            // Both guards leave the footer as it is, so a load that is still running or a finished
            // list is not restarted.
            if (state == LoadingFooter.State.Loading) {
                return;
            }

            if (state == LoadingFooter.State.TheEnd) {
                return;
            }

            // Switches the footer to Loading, passing pageSize and no retry listener.
            RecyclerViewStateUtils.setFooterViewState(ColumnDetailActivity.this, recyclerView, pageInfo.pageSize, LoadingFooter.State.Loading, null);

        }
    };
    @Override
    protected void initViews() {
        super.initViews();
        recyclerView=getView(R.id.recyclerView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_column_depth;
    }
}
