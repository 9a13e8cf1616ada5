/*
 * Shows the user's feed as a pull-to-refresh list, with a header holding the user's name and
 * avatar and a footer that reports load status. Every feed request goes through
 * DynamicPresenter.loadDynamicData tagged with requestType 1000, and the presenter answers through
 * onLoadStart, onLoadSuccess, onLoadFinish or onLoadFailure. These callbacks switch between the
 * full-screen spinner, the error image, the footer text and the list. Pull-down refresh anchors on
 * the first item's time with a third argument of 0, while reaching the bottom or tapping the
 * failure footer anchors on the last item's time with 1. Praise counts per item id are kept in a
 * map filled from each loaded page, and commentsPraise sends a requestType 1001 call.
 */
package com.dalterex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterex.GlobalData;
import com.dalterex.adapter.DynamicAdapter;
import com.dalterex.model.DynamicBean;
import com.dalterex.mvp.presenter.DynamicPresenter;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.mvp.view.DynamicView;
import com.dalterex.news.R;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;

public class DynamicActivity extends BaseActivity implements DynamicView, PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {

    private DynamicAdapter mDynamicAdapter;
    private Boolean mFristLoad = true;
    private ListView dynamicListView;
    private PullToRefreshListView mPullRefreshView;
    private DynamicPresenter mDynamicPresenter;
    private TextView mListViewFooter;
    /**
     * Adapter position of the last row on screen, written on every onScroll and read when
     * scrolling stops to detect that the footer has been reached.
     */
    private int mVisibleLastIndex = 0;
    private ImageView mLoadErrorView;
    private RelativeLayout mTopLayoutView;
    private DisplayImageOptions mOptions;
    private LinearLayout mLoadingProgress;
    private LinearLayout mFooter;

    RelativeLayout mHeadView;
    private String mChannelType = "";
    private RelativeLayout mWritingCommentsUi;
    /**
     * Maps each loaded item id to its getTopStep() value cast to int; commentsPraise sets an entry
     * to 1 once the user praises that id.
     */
    private HashMap<Long,Integer> mStopCommentSmapMap = new HashMap<Long, Integer>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        setTitleBar(this,"动态",null,null);

        mOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();

        mLoadErrorView = (ImageView) findViewById(R.id.load_error);
        mLoadingProgress = (LinearLayout) findViewById(R.id.loading_progress);
        mTopLayoutView = (RelativeLayout) findViewById(R.id.top_layout);
        mPullRefreshView = (PullToRefreshListView) findViewById(R.id.pull_refresh_view);
        mWritingCommentsUi = (RelativeLayout) findViewById(R.id.writing_comments_ui);


        mWritingCommentsUi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mPullRefreshView.setTextType(1);
        mPullRefreshView.setOnRefreshListener(this);

        dynamicListView = mPullRefreshView.getRefreshableView();

        mHeadView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dynamic_head_view, null);
        mHeadView.findViewById(R.id.dynamic_background)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });



        // The header is added before setAdapter, so it takes a list position ahead of the first
        // item; onItemClick relies on that offset.
        dynamicListView.addHeaderView(mHeadView);


        /********************** 填充 动态 界面信息 之 名字 ***********************************/
        TextView dynamic_account_name = ((TextView)mHeadView.findViewById(R.id.dynamic_account_name));
        dynamic_account_name.setText(GlobalData.getInstance().getUser().username);


        dynamicListView.setSelector(R.drawable.list_item_selected);
        dynamicListView.setOnItemClickListener(this);
        mFooter = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_view_footer, null);
        mListViewFooter = (TextView) mFooter.findViewById(R.id.list_view_footer);
        dynamicListView.addFooterView(mFooter);
        // The adapter starts with no items, so getCount() stays 0 until the first onLoadSuccess.
        mDynamicAdapter = new DynamicAdapter(this, null,mChannelType);
        dynamicListView.setAdapter(mDynamicAdapter);

        mDynamicPresenter = new DynamicPresenter(this, this);
        // Initial load with zero time anchors; requestType 1000 is the tag that every callback
        // below checks.
        mDynamicPresenter.loadDynamicData(0L,0L,0,1000);

        dynamicListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                int itemsLastIndex = mDynamicAdapter.getCount() - 1;
                // Position of the last footer. For example, 20 items with 2 headers and 1 footer
                // gives 19 + 2 + 1 = 22.
                int lastIndex = itemsLastIndex + dynamicListView.getHeaderViewsCount() + dynamicListView.getFooterViewsCount();
                // Paging starts only once scrolling has stopped with that footer row visible, not
                // on every scroll event.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mVisibleLastIndex == lastIndex) {
                    mListViewFooter.setText("正在加载...");
                    // Asks for the next page anchored on the last item's time.
                    mDynamicPresenter.loadDynamicData(0L, mDynamicAdapter.getItem(mDynamicAdapter.getCount() - 1).getTime(), 1, 1000);
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mVisibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }
        });


        // The avatar is loaded only for a signed-in user (non-zero id) who has an avatar URL.
        if (GlobalData.getInstance().getUser().user_id != 0) {
            if(GlobalData.getInstance().getUser().avatar != null){
                ImageLoader.getInstance().displayImage(GlobalData.getInstance().getUser().avatar, (ImageView) mHeadView.findViewById(R.id.user_image));
            }
        }
    }

    @Override
    public void onLoadStart(Parameter param) {
        if (param.requestType == 1000) {
            mPullRefreshView.setVisibility(View.VISIBLE);
            // The spinner is used only while the list is empty; otherwise progress is shown in the
            // footer so the list stays visible.
            if(mDynamicAdapter.getCount() == 0){
                mLoadingProgress.setVisibility(View.VISIBLE);
            }else{
                mListViewFooter.setText("正在加载...");
            }

            // Removes any retry handler set by onLoadFailure, so taps during a running load cannot
            // start a second request.
            mTopLayoutView.setOnClickListener(null);
            mLoadErrorView.setVisibility(View.GONE);

            mListViewFooter.setOnClickListener(null);
        }
    }

    @Override
    public void onLoadFinish(Parameter param) {
        if (param.requestType == 1000) {
            // Ends the pull-down indicator whether the load came from a refresh or from paging.
            mPullRefreshView.onRefreshComplete();
            mLoadingProgress.setVisibility(View.GONE);
            ArrayList<DynamicBean> dynamicBeen = (ArrayList<DynamicBean>) param.data;

            // A page of fewer than 20 items counts as the end. For example, 12 returned items show
            // the "no more data" text, while 20 items or null data keep the footer visible.
            if(dynamicBeen != null && dynamicBeen.size() < 20) {
                mListViewFooter.setText("已没有更多数据");
            }else{
                mFooter.setVisibility(View.VISIBLE);
            }
            if (mDynamicAdapter.getCount() > 0) {
                mHeadView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadFailure(Parameter param) {
        // The network-error message appears for every failed request type, not only for feed
        // loads.
        ProgressHUD.show(this, "无法链接服务器，请检查网络");
        if (param.requestType == 1000) {
            // With nothing loaded, the list is swapped for the error image and tapping the top
            // area repeats the initial zero-anchor load. With items already shown, the footer
            // becomes a retry button for the next page.
            if(mDynamicAdapter.getCount() == 0){
                mPullRefreshView.setVisibility(View.GONE);
                mLoadErrorView.setVisibility(View.VISIBLE);
                mTopLayoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDynamicPresenter.loadDynamicData(0L,0L,0,1000);
                    }
                });
            }else if(mDynamicAdapter.getCount() > 0){
                mListViewFooter.setText("加载失败，点击重试");
                mListViewFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDynamicPresenter.loadDynamicData(0L, mDynamicAdapter.getItem(mDynamicAdapter.getCount() - 1).getTime(), 1, 1000);
                    }
                });
            }
        }
    }

    @Override
    public void onLoadSuccess(Parameter param) {
        if (param.requestType == 1000) {
            ArrayList<DynamicBean> dynamicBeen = (ArrayList<DynamicBean>) param.data;
            // Records each item's praise count before the items reach the adapter; a repeated id
            // overwrites its earlier entry.
            for(DynamicBean dynamicBn :dynamicBeen){
                mStopCommentSmapMap.put(dynamicBn.getId(),(int)dynamicBn.getTopStep());
            }
            // param.dataType is passed on, so the adapter decides how the new page joins the
            // existing items.
            mDynamicAdapter.addItems(dynamicBeen,param.dataType);
            mDynamicAdapter.notifyDataSetChanged();
        } else if (param.requestType == 1001){
            //点赞成功
        }

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // An empty list has no first item to anchor on, so only the refresh indicator is stopped.
        if(mDynamicAdapter.getCount() != 0){
            mDynamicPresenter.loadDynamicData(0L, mDynamicAdapter.getItem(0).getTime(), 0, 1000);
        }else{
            mPullRefreshView.onRefreshComplete();
        }
    }

    public void commentsPraise(final TextView Votes, TextView TopNumText, Animation animation, long commentId) {
        Integer isStop = mStopCommentSmapMap.get(commentId);
        // An id with no map entry counts as 0.
        isStop = isStop == null ? 0 : isStop;

        // The count shown on screen is raised at once rather than after the server replies, whose
        // 1001 result onLoadSuccess ignores.
        mDynamicPresenter.commentsPraiseStep(commentId, 1, 1001);
        mStopCommentSmapMap.put(commentId, 1);
        // The label must hold a plain integer; for example, "7" becomes "8".
        int top = Integer.parseInt(TopNumText.getText().toString());
        TopNumText.setText(top + 1 + "");

        Votes.setVisibility(View.VISIBLE);
        Votes.startAnimation(animation);
        // The Handler posts to the calling thread's looper and hides the vote badge 1000 ms after
        // its animation starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Votes.setVisibility(View.GONE);
            }
        }, 1000);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // Positions 0 and 1 are treated as header rows, so position 2 maps to adapter item 0.
        if (position >= 2) {
            DynamicBean ib = mDynamicAdapter.getItem(position - 2);
            Intent intent = new Intent(DynamicActivity.this, NewsDetailActivity.class);
            Bundle b = new Bundle();
            b.putLong("newsId", ib.getNewsId());
            b.putString("sourceUrl", ib.getUrl());
            b.putBoolean("isCollection", false);
            if (StringTool.isNotEmpty(ib.getImgUrl())) {
                // Rewrites the 320x180 size query in the image URL to 160x90 before passing it on;
                // URLs without that exact text pass through unchanged.
                String imageUrl = ib.getImgUrl().replace("?imageView2/1/w/320/h/180", "?imageView2/1/w/160/h/90");
                b.putString("imageUrl", imageUrl);
            } else {
                // An empty string is sent rather than leaving the key unset when the item has no
                // image.
                b.putString("imageUrl", "");
            }
            intent.putExtras(b);
            startActivity(intent);
            Utils.overridePendingTransition(DynamicActivity.this);
        }
    }
}
