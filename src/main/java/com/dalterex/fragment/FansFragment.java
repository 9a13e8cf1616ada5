/*
 * Shows the list of fans in a ListView and loads it page by page through FriendsFragmentPresenter,
 * which reports back through the onLoadData* delegate methods. Loading starts on first visibility
 * in onActivityCreated. It repeats each time the page becomes visible or a profile screen returns,
 * each time after resetting the presenter's mFansPage to 0. A scroll listener requests the next
 * page when the list comes to rest on its last row, and it is removed once a page returns fewer
 * than 20 items. Row buttons report through button_onClick, which sends follow or unfollow
 * requests of type 1000 or opens a profile.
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
 * 名字： FansFragment
 * 功能： 粉丝界面
 */
public class FansFragment extends Fragment implements FriendsFragmentPresenter.FriendsPresenterDelegate, FriendsFragmentAdapter.FriendsAdapterDelegate {

    /**
     * Guards the lazy load in onActivityCreated so it runs only once for this instance; it is set
     * to false there.
     */
    private Boolean mFristLoad = true;
    private Context mContext;
    public FriendsFragmentAdapter mAdpter;
    private ListView mListView;
    private FriendsFragmentPresenter mFriendsFragmentPresenter;
    private ArrayList<FollowFriendBean> mResultList;
    private LinearLayout mLoadingProgress;
    private LinearLayout mFooter;
    private TextView mListViewFooter;
    private Activity mActivity;
    /**
     * Index of the last row on screen, kept by the scroll listener and compared with the last list
     * position when scrolling stops.
     */
    private int mVisibleLastIndex = 0;

    private Boolean tensileLoadFailure = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Both fields hold the host activity and stay null until this runs, so the later callbacks
        // assume the view has been created.
        mContext = getActivity();
        mActivity = getActivity();
        return inflater.inflate(R.layout.fragment_friend, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLoadingProgress = (LinearLayout) view.findViewById(R.id.loading_progress);
        mListView = (ListView) view.findViewById(R.id.list_view_fragment);
        mAdpter = new FriendsFragmentAdapter(mContext, FansFragment.this);
        mListView.setAdapter(mAdpter);
        // The presenter is created last, after the adapter is attached; setUserVisibleHint and
        // onActivityResult check it for null because the pager can call them before this runs.
        mFriendsFragmentPresenter = new FriendsFragmentPresenter(this, mContext);


        // The footer is inflated without a parent so that its TextView can carry the loading and
        // failure messages.
        mFooter = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.list_view_footer, null);
        mListViewFooter = (TextView) mFooter.findViewById(R.id.list_view_footer);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 懒加载
        if (getUserVisibleHint() && mFristLoad) {
            mFristLoad = false;
            mFriendsFragmentPresenter.mFansPage = 0;
            // Request type 1001 is the list load that the delegate callbacks here filter on. The
            // last argument is 0 here, 1 for a reload on becoming visible or returning from a
            // profile, and 2 for the next page.
            mFriendsFragmentPresenter.getFollowFriend(1001, 1, 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page is shown it reloads from page 0; before onViewCreated the presenter
        // is null and the call is skipped.
        if (isVisibleToUser && mFriendsFragmentPresenter != null) {
            mFriendsFragmentPresenter.mFansPage = 0;
            mFriendsFragmentPresenter.getFollowFriend(1001, 1, 1);
        }
    }


    @Override
    public void onLoadDataStart(Parameter param) {
        if (param.requestType == 1001) {
            // The scroll listener is reattached at the start of each list load, since
            // onLoadDataFinish removes it after a short page.
            mListView.setOnScrollListener(scroll);
            // The full-screen progress shows only while the list is empty; later loads keep the
            // current rows in view.
            if (mAdpter.getCount() == 0) {
                mLoadingProgress.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadDataFailure(Parameter param) {
        if (param.requestType == 1001) {
            // A failure shows a message and puts retry text in the footer, then still goes through
            // onLoadDataFinish so the progress views are hidden.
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
                // The cast assumes the presenter delivers an ArrayList of FollowFriendBean for
                // type 1001; dataType is passed to the adapter along with the rows.
                mResultList = (ArrayList<FollowFriendBean>) param.data;
                mAdpter.addItem(mResultList, param.dataType);
                mAdpter.notifyDataSetChanged();
            }
            onLoadDataFinish(param);
        } else if (param.requestType == 1000) {
            ProgressHUD.hidden();

        }
    }

    @Override
    public void onLoadDataFinish(Parameter param) {
        if (param.requestType == 1001) {
            mLoadingProgress.setVisibility(View.GONE);
            if (param.data != null) {
                mResultList = (ArrayList<FollowFriendBean>) param.data;
                // Pages hold 20 rows, so a page of fewer, for example 7, means no more data and
                // paging by scroll stops until the next load start.
                if (mResultList.size() < 20) {
                    mListView.setOnScrollListener(null);
                }
            }
        }
        // Runs for every request type, so the HUD and the progress view are hidden after list
        // loads and follow requests alike.
        ProgressHUD.hidden();
        mLoadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void button_onClick(View v) {
        // The HUD is shown for every button, including the profile button, and stays up until a
        // later callback hides it.
        ProgressHUD.showLoding(mContext);

       // The view's tag must be a list of three values: follow type, friend id and row position,
       // each parsed from its string form. A tag with other contents throws.
       ArrayList<Object> tempArrayList = (ArrayList<Object>)v.getTag();
        int followType = Integer.parseInt(tempArrayList.get(0).toString());
        int friendId = Integer.parseInt(tempArrayList.get(1).toString());
        int position = Integer.parseInt(tempArrayList.get(2).toString());
        switch (followType) {
          case 0:  // 取消关注
              mFriendsFragmentPresenter.focusUser(1000, friendId, 0);
              // The row's follow flag changes at once, before the presenter answers, and the list
              // is redrawn below.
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
              // Request code 0 makes onActivityResult reload the list when the profile screen
              // closes.
              startActivityForResult(intent, 0);
              Utils.overridePendingTransition(mActivity);
              break;
      }
      mAdpter.notifyDataSetChanged();
    }

    AbsListView.OnScrollListener scroll = new AbsListView.OnScrollListener() {
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // For example, with rows 10 to 19 on screen, firstVisibleItem 10 and visibleItemCount
            // 10 give 19.
            mVisibleLastIndex = firstVisibleItem + visibleItemCount - 1;
        }
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            int itemsLastIndex = mAdpter.getCount() - 1;
            // Header and footer views take list positions, so their counts are added to the last
            // adapter index; with 20 rows and none added the value is 19.
            int lastIndex = itemsLastIndex + mListView.getHeaderViewsCount() + mListView.getFooterViewsCount();
            // A next page is requested only when scrolling stops with the last position on screen.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mVisibleLastIndex == lastIndex) {
                mListViewFooter.setText("正在加载...");
                mFriendsFragmentPresenter.getFollowFriend(1001, 1, 2);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads from page 0 whatever the result code, so follow changes made on the profile
        // screen show here.
        if (0 == requestCode && mFriendsFragmentPresenter != null) {
            mFriendsFragmentPresenter.mFansPage = 0;
            mFriendsFragmentPresenter.getFollowFriend(1001, 1, 1);

        }
    }
}
