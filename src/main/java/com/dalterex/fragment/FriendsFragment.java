/*
 * Shows the followed-users list, loaded page by page through FriendsFragmentPresenter, which
 * reports back through the onLoadData* delegate methods. It mirrors the fans list but passes 0
 * instead of 1 to getFollowFriend and resets mFoucsPage instead of mFansPage. Loads happen when
 * the activity is ready and the page is visible, each time the page is shown, on reaching the end
 * of the list, and when a profile opened from a row returns. Row buttons follow, unfollow or open
 * a profile through button_onClick.
 */
package com.dalterex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalterex.activity.PersonalCommentsActivity;
import com.dalterex.adapter.FriendsFragmentAdapter;
import com.dalterex.model.FollowFriendBean;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.news.R;
import com.dalterex.presenter.FriendsFragmentPresenter;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.Utils;

import java.util.ArrayList;

/**
 * 名字： FriendsFragment
 * 功能： 关注，粉丝，通讯录中的关注界面
 */
public class FriendsFragment extends Fragment implements FriendsFragmentPresenter.FriendsPresenterDelegate, FriendsFragmentAdapter.FriendsAdapterDelegate {


    private Context mContext;
    public FriendsFragmentAdapter mAdpter;
    private Activity mActivity;
    private ListView mListView;
    private FriendsFragmentPresenter mFriendsFragmentPresenter;
    private ArrayList<FollowFriendBean> mResultList;
    private LinearLayout mLoadingProgress;
    private LinearLayout mFooter;
    private TextView mListViewFooter;
    /**
     * Checked together with the visibility hint before the first load in onActivityCreated.
     */
    private Boolean mFristLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host activity is stored in both fields; they are null until the view is created.
        mContext = getActivity();
        mActivity = getActivity();
        return inflater.inflate(R.layout.fragment_friend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadingProgress = (LinearLayout) view.findViewById(R.id.loading_progress);
        mListView = (ListView) view.findViewById(R.id.list_view_fragment);
        mAdpter = new FriendsFragmentAdapter(mContext, FriendsFragment.this);
        mFooter = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.list_view_footer, null);
        mListViewFooter = (TextView) mFooter.findViewById(R.id.list_view_footer);
        mListView.setAdapter(mAdpter);
        // Created last; callbacks that can arrive before this check the presenter for null.
        mFriendsFragmentPresenter = new FriendsFragmentPresenter(this, mContext);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 懒加载
        if (getUserVisibleHint() && mFristLoad) {
            mFriendsFragmentPresenter.mFoucsPage = 0;
            // Request type 1001 is the list load the delegate callbacks handle. The last argument
            // is 0 for this first load, 1 for reloads and 2 for the next page.
            mFriendsFragmentPresenter.getFollowFriend(1001, 0, 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from page 0 each time the page is shown, once the presenter exists.
        if (isVisibleToUser && getUserVisibleHint() && mFriendsFragmentPresenter != null) {
            mFriendsFragmentPresenter.mFoucsPage = 0;
            mFriendsFragmentPresenter.getFollowFriend(1001, 0, 1);
        }
    }


    @Override
    public void onLoadDataStart(Parameter param) {
        if (param.requestType == 1001) {
            // Reattaching the listener at each load start lets paging resume after
            // onLoadDataFinish removed it.
            mListView.setOnScrollListener(scroll);
            // The full progress view appears only while the list is empty.
            if (mAdpter.getCount() == 0) {
                mLoadingProgress.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onLoadDataFailure(Parameter param) {
        if (param.requestType == 1001) {
            // Shows a failure message and retry text in the footer, then hides the progress
            // through onLoadDataFinish.
            ProgressHUD.show(mContext, mActivity.getResources().getString(R.string.failure_message));
            if (param.requestType == 1001) {
                mListViewFooter.setText("加载失败，点击从新加载");
                tensileLoadFailure = true;
            }
        }
        onLoadDataFinish(param);
    }

    @Override
    public void onLoadDataSuccess(Parameter param) {
        if (param.requestType == 1001) {
            if (param.data != null) {
                // The cast assumes the presenter sends an ArrayList of FollowFriendBean. The rows
                // and dataType go to the adapter, which is redrawn even when no data came.
                mResultList = (ArrayList<FollowFriendBean>) param.data;
                mAdpter.addItem(mResultList,param.dataType);
            }
            mAdpter.notifyDataSetChanged();
        }
        // Called for every request type, so follow requests of type 1000 also end here.
        onLoadDataFinish(param);
    }

    @Override
    public void onLoadDataFinish(Parameter param) {
        if (param.requestType == 1001) {
            mLoadingProgress.setVisibility(View.GONE);
            // Pages hold 20 rows, so a short page such as 12 rows turns off scroll paging until
            // the next load start; mResultList is the list stored by onLoadDataSuccess.
            if (param.data != null && mResultList.size() < 20) {
                mListView.setOnScrollListener(null);
            }
            ProgressHUD.hidden();
        } else if (param.requestType == 1000) {

            // Type 1000 is the follow or unfollow request sent from button_onClick.
            ProgressHUD.hidden();
        }
    }

    @Override
    public void button_onClick(View v) {
        // The tag must be a list of three values parsed from their string form: follow type,
        // friend id and row position.
        ArrayList<Object> tempArrayList = (ArrayList<Object>)v.getTag();
        int followType = Integer.parseInt(tempArrayList.get(0).toString());
        int friendId = Integer.parseInt(tempArrayList.get(1).toString());
        int position = Integer.parseInt(tempArrayList.get(2).toString());
        switch (followType) {
            case 0://取消关注
                mFriendsFragmentPresenter.focusUser(1000, friendId, 0);
                // The follow flag changes in the adapter at once, without waiting for the
                // presenter's reply.
                mAdpter.getItem(position).setFollow(false);
                break;
            case 1://关注
                mFriendsFragmentPresenter.focusUser(1000, friendId, 1);
                mAdpter.getItem(position).setFollow(true);
                break;
            case 2://打开个人主页
                Intent intent = new Intent(mContext, PersonalCommentsActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putLong("friendId", friendId);
                intent.putExtras(mBundle);
                // Request code 0 triggers a reload in onActivityResult when the profile screen
                // closes.
                startActivityForResult(intent, 0);
                Utils.overridePendingTransition(mActivity);
                break;
        }
        mAdpter.notifyDataSetChanged();
    }

    /**
     * Last visible position, kept by the scroll listener.
     */
    private int mVisibleLastIndex = 0;

    private Boolean tensileLoadFailure = false;
    AbsListView.OnScrollListener scroll = new AbsListView.OnScrollListener() {

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // For example, rows 5 to 14 visible give 5 + 10 - 1 = 14.
            mVisibleLastIndex = firstVisibleItem + visibleItemCount - 1;
        }

        public void onScrollStateChanged(AbsListView view, int scrollState) {
            int itemsLastIndex = mAdpter.getCount() - 1;
            // Header and footer views take list positions, so their counts are added to the last
            // adapter index; 15 rows and none added give 14.
            int lastIndex = itemsLastIndex + mListView.getHeaderViewsCount() + mListView.getFooterViewsCount();
            // The next page loads only when scrolling stops with the last position visible, as in
            // the example above.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mVisibleLastIndex == lastIndex) {
                mListViewFooter.setText("正在加载...");
                mFriendsFragmentPresenter.getFollowFriend(1001, 0, 2);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result reloads from page 0, so changes made on the profile screen appear.
        if (0 == requestCode && mFriendsFragmentPresenter != null) {
            mFriendsFragmentPresenter.mFoucsPage = 0;
            mFriendsFragmentPresenter.getFollowFriend(1001, 0, 1);
        }
    }

}
