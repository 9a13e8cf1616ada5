/*
 * Shows the user's saved news items in a paged list, lets them delete items, and opens an item's
 * detail screen. onCreate builds the list with a footer row, then asks CollectionPresenter for the
 * first page under request type 1000. The presenter reports back through the onLoad* callbacks,
 * where 1000 means a page load and 1001 a delete. Reaching the bottom of the list fetches the next
 * page from the last item's publish time. mArrayList is a snapshot of the adapter's items taken in
 * onResume, and EventBus delete events rebuild the shown list from it.
 */
package com.dalterex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterex.adapter.UserCollectionAdapter;
import com.dalterex.model.CollectionBean;
import com.dalterex.mvp.presenter.CollectionPresenter;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.mvp.view.CollectionView;
import com.dalterex.news.R;
import com.dalterex.utils.DelCollectionEvent;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户收藏类 Activity
 */
public class UserCollectionActivity extends BaseActivity implements View.OnClickListener, CollectionView, AdapterView.OnItemClickListener {
    private ListView mCollectionListView;//显示布局文件
    private UserCollectionAdapter mCollectionAdapter;//适配器
    /**
     * Passed unchanged to the adapter constructor; it is never reassigned here.
     */
    private String mChannelType = "";
    private TextView mNotification;//提醒
    /**
     * Holds the item whose delete is in flight, which the 1001 success branch removes. The scroll
     * and failure handlers also use it for the last loaded item's publish time.
     */
    private CollectionBean mCollectionBean;//实体类
    private Boolean mFristLoad = true;
    private CollectionPresenter mCollectionPresenter;
    /**
     * Stays null unless a delete succeeds, which sets it to false; finish sends it back to the
     * caller.
     */
    private Boolean mIsCollect;
    private TextView mListViewFooter;
    private LinearLayout mFooter;
    private int mVisibleLastIndex = 0;   //最后一个可视条目
    private boolean mIsEditor = false;
    private long newsId;

    private ImageView mLoadErrorView;
    private LinearLayout mLoadingProgress;
    private RelativeLayout mTopLayoutView;

    /**
     * Copy of the adapter's items, used as the source when EventBus delete events rebuild the
     * list.
     */
    private ArrayList<CollectionBean> mArrayList = new ArrayList<CollectionBean>();


    /**
     * 滚动条监听
     */
    AbsListView.OnScrollListener scroll = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // The last reachable row is the last data row plus any header and footer rows. With 5
            // items, no header and the one footer, lastIndex = 4 + 0 + 1 = 5, which is the
            // footer's position.
            int itemsLastIndex = mCollectionAdapter.getCount() - 1;    //数据集最后一项的索引
            int lastIndex = itemsLastIndex + mCollectionListView.getHeaderViewsCount() + mCollectionListView.getFooterViewsCount();
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                    && mVisibleLastIndex == lastIndex) {
                mListViewFooter.setText("正在加载...");
                // Paging keys on the last item's publish time, so an empty adapter has nothing to
                // page from and no request is sent.
                if (mCollectionAdapter.getCount() > 0) {
                    mCollectionBean = mCollectionAdapter.getItem(mCollectionAdapter.getCount() - 1);
                    mCollectionPresenter.LoadData(mCollectionBean.getPubTime(), 0, 1000);
                }
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            // Position of the last row on screen. For example, first row 2 with 4 rows visible
            // gives 5, which matches lastIndex above and triggers the next load when scrolling
            // stops.
            mVisibleLastIndex = firstVisibleItem + visibleItemCount - 1;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_collection);
        super.setTitleBar(this, "", "编辑", this);
        // Registers for onEventMainThread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mTitleView.setBackgroundResource(R.drawable.sc);
        mLoadErrorView = (ImageView) findViewById(R.id.load_error);
        mLoadingProgress = (LinearLayout) findViewById(R.id.loading_progress);
        mTopLayoutView = (RelativeLayout) findViewById(R.id.top_layout);

        mCollectionListView = (ListView) findViewById(R.id.pull_refresh_view);//实例化listview
        mNotification = (TextView) findViewById(R.id.notification);
        mCollectionListView.setOnItemClickListener(this);//设置监听

        //增加底部加载
        mFooter = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_view_footer, null);
        mListViewFooter = (TextView) mFooter.findViewById(R.id.list_view_footer);
        mCollectionListView.addFooterView(mFooter);

        mCollectionAdapter = new UserCollectionAdapter(this, mChannelType);
        mCollectionListView.setAdapter(mCollectionAdapter);
        mCollectionPresenter = new CollectionPresenter(this, this, 1000);
        // First page request: publish time 0 and request type 1000, which the onLoad* callbacks
        // check to tell loads from deletes.
        mCollectionPresenter.LoadData(0, 1, 1000);

        mCollectionListView.setOnScrollListener(scroll);

    }

    /**
     * 删除收藏
     *
     * @param collectionBean
     */
    public void delCollection(CollectionBean collectionBean) {
        // Kept so the 1001 success branch knows which item to drop from the adapter and from
        // mArrayList.
        this.mCollectionBean = collectionBean;
        mCollectionPresenter.delUserCollection(collectionBean.getId(), 1001);
        ProgressHUD.showLoding(this);

    }

    /***** ButtonListener Start *****/
    @Override
    public void onClick(View v) {
        // The title button toggles edit mode, showing or hiding the adapter's delete buttons and
        // switching its label between "编辑" and "完成".
        if (!mIsEditor) {
            mCollectionAdapter.showDelBtn();
            mCollectionAdapter.notifyDataSetChanged();
            super.setTitleBar(this, "", "完成", this);
            mIsEditor = true;
        } else {
            mCollectionAdapter.hideDelBtn();
            mCollectionAdapter.notifyDataSetChanged();
            super.setTitleBar(this, "", "编辑", this);
            mIsEditor = false;
        }

    }
    /***** ButtonListener End *****/


    /***** onLoadStateChange & presenter Start *****/
    @Override
    public void onLoadStart(Parameter param) {
        if (param.requestType == 1000) {
            mCollectionListView.setVisibility(View.VISIBLE);
            if (mCollectionAdapter.getCount() == 0) {
                mLoadingProgress.setVisibility(View.VISIBLE);
            } else {
                mListViewFooter.setText("正在加载...");
            }
        }
        // Clears any retry listeners set by onLoadFailure, so taps during a pending request do not
        // start another one, and hides the error image.
        mTopLayoutView.setOnClickListener(null);
        mLoadErrorView.setVisibility(View.GONE);
        mListViewFooter.setOnClickListener(null);
    }

    @Override
    public void onLoadFinish(Parameter param) {
        if (param.requestType == 1000) {
            mLoadingProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadFailure(Parameter param) {
        ProgressHUD.hidden();
        ProgressHUD.show(this, getResources().getString(R.string.failure_message));
        if (param.requestType == 1000) {
            // With nothing loaded, the list is replaced by the error image and tapping the top
            // layout reloads from publish time 0. With items shown, only the footer turns into a
            // retry button for the next page.
            if (mCollectionAdapter.getCount() == 0) {
                mCollectionListView.setVisibility(View.GONE);
                mLoadErrorView.setVisibility(View.VISIBLE);
                mTopLayoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCollectionPresenter.LoadData(0, 0, 1000);
                    }
                });
            } else if (mCollectionAdapter.getCount() > 0) {
                mListViewFooter.setText("加载失败，点击重试");
                mListViewFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCollectionPresenter.LoadData(mCollectionBean.getPubTime(), 0, 1000);
                    }
                });

            }
        }

    }

    @Override
    public void onLoadSuccess(Parameter param) {
        ProgressHUD.hidden();
        HashMap<String, Object> map = (HashMap<String, Object>) param.data;
        if (param.requestType == 1000) {
            ArrayList<CollectionBean> collectionList = (ArrayList<CollectionBean>) map.get("collectionList");
            // An empty page shows the notification but still falls through, so the footer logic
            // below runs and adds nothing.
            if (collectionList != null && collectionList.size() <= 0) {
                mNotification.setVisibility(View.VISIBLE);
            }
            if (collectionList == null) {
                return;
            }
            // A page shorter than 20 items is treated as the last one, and the scroll listener is
            // removed so no further page is requested.
            if (collectionList.size() < 20) {
                mListViewFooter.setText("已没有更多数据");
                mCollectionListView.setOnScrollListener(null);
            }
            if (mCollectionAdapter.getCount() < 20) {
                mListViewFooter.setText("");
            }
            mArrayList.addAll(collectionList);
            mCollectionAdapter.addItems((ArrayList) collectionList, param.dataType);
            mCollectionAdapter.notifyDataSetChanged();

        } else if (param.requestType == 1001) {
            ProgressHUD.show(this, "删除成功");
            //为了通知首页数据发生变化
            this.mIsCollect = false;
            // Clears the item's collected flag through the presenter. mIsCollect set above is what
            // finish reports to the caller.
            mCollectionPresenter.setNewsIsCollection(mCollectionBean.getId(), 0);
            // The bean is removed from both the adapter's list and the snapshot so the two stay in
            // step.
            mCollectionAdapter.getItems().remove(mCollectionBean);
            mArrayList.remove(mCollectionBean);
            if (mCollectionAdapter.getCount() <= 0) {
                mNotification.setVisibility(View.VISIBLE);
            }
            mCollectionAdapter.notifyDataSetChanged();
        }
    }

    /***** onLoadStateChange & presenter End *****/

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Result code 500 with the isCollect extra is returned on every exit, not only after a
        // delete.
        intent.putExtra("isCollect", mIsCollect);
        setResult(500, intent);
        super.finish();
        overridePendingTransition(R.anim.pull_in_left, R.anim.pull_out_right);
    }

    @Override
    public void success_TaskDelegate(Object result, String TASK_ID) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CollectionBean newsBean = mCollectionAdapter.getItem(position);
        Intent intent = new Intent(this, NewsDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("newsId", newsBean.getId());
        bundle.putString("sourceUrl", newsBean.getSourceUrl());
        bundle.putBoolean("isCollection", newsBean.getCollection());
        // Only the first image URL is passed on, with its 320x180 size parameters swapped for
        // 160x90. Items without images send an empty string.
        if (newsBean.getImgUrl() != null && newsBean.getImgUrl().size() > 0) {
            String imageUrl = newsBean.getImgUrl().get(0);
            imageUrl = imageUrl.replace("?imageView2/1/w/320/h/180", "?imageView2/1/w/160/h/90");
            bundle.putString("imageUrl", imageUrl);
        } else {
            bundle.putString("imageUrl", "");
        }
        intent.putExtras(bundle);
        startActivityForResult(intent, 500);
        Utils.overridePendingTransition(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * @param event 通信
     */
    public void onEventMainThread(DelCollectionEvent event) {
        // An id of 0 or an adapter not yet built means there is nothing to apply. Both fields are
        // static on DelCollectionEvent.
        if (DelCollectionEvent.id == 0 || mCollectionAdapter == null) return;
        ArrayList<CollectionBean> arrayList = new ArrayList<CollectionBean>();
        // Rebuilds the list from the snapshot and keeps the matching id only when isDelCollection
        // is false. For snapshot ids [3, 7, 9] and event id 7, a delete gives [3, 9], while a
        // non-delete gives all three back.
        for (int i = 0; i < mArrayList.size(); i++) {
            CollectionBean newsBean = mArrayList.get(i);
            if (newsBean.getId() == DelCollectionEvent.id) {
                if (!DelCollectionEvent.isDelCollection) {
                    arrayList.add(newsBean);
                }
            } else {
                arrayList.add(newsBean);
            }
        }
        mCollectionAdapter.setItems(arrayList);
        mCollectionAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-snapshots the adapter's current items whenever the screen returns, so later events
        // filter from what was shown at that moment. The clone is shallow.
        mArrayList = (ArrayList<CollectionBean>) mCollectionAdapter.getItems().clone();

    }
}
