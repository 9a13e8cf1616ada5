/*
 * Shows a pull-to-refresh feed of DynamicBean items, with a header holding the current user's name
 * and avatar and a footer that reports load-more status. DynamicPresenter performs the requests
 * and reports back through onLoadStart, onLoadFinish, onLoadSuccess and onLoadFailure, where
 * requestType 1000 is the feed, 1001 a praise and 1002 a posted comment. Pulling down sends the
 * newest time of each item type, and stopping at the bottom sends the oldest. A comment overlay
 * with an edit box hides the MainActivity tab bar while open. Login and logout events arrive
 * through EventBus between onViewCreated and onDestroyView, and they refresh the header and reload
 * the feed.
 */
package com.dalterex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalterex.GlobalData;
import com.dalterex.activity.FriendsActivity;
import com.dalterex.activity.LoginActivity;
import com.dalterex.activity.MainActivity;
import com.dalterex.activity.NewsDetailActivity;
import com.dalterex.activity.PersonalCommentsActivity;
import com.dalterex.adapter.DynamicAdapter;
import com.dalterex.model.DynamicBean;
import com.dalterex.mvp.presenter.DynamicPresenter;
import com.dalterex.mvp.presenter.Parameter;
import com.dalterex.mvp.view.DynamicView;
import com.dalterex.news.R;
import com.dalterex.utils.LoginEvent;
import com.dalterex.utils.LogoutEvent;
import com.dalterex.utils.ProgressHUD;
import com.dalterex.utils.SharedPrefsUtil;
import com.dalterex.utils.StringTool;
import com.dalterex.utils.Util;
import com.dalterex.utils.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import de.greenrobot.event.EventBus;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The presenter reports to this fragment as its DynamicView, the pull gesture calls onRefresh, and
 * row taps call onItemClick.
 */
public class DynamicFragment extends Fragment implements DynamicView, PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener {
    private Context mContext;
    private PullToRefreshListView mPullRefreshView;
    private LinearLayout mLoadingProgress;
    private ImageView mLoadErrorView;
    private RelativeLayout mTopLayoutView;
    private DynamicPresenter mDynamicPresenter;
    private LinearLayout mFooter;
    /**
     * Starts true and is cleared only when onActivityCreated starts the first network load;
     * setUserVisibleHint runs the expiry check only after that.
     */
    private Boolean mFristLoad = true;
    private ListView dynamicListView;
    private TextView mListViewFooter;
    private DynamicAdapter mDynamicAdapter;
    private DisplayImageOptions mOptions;
    private ImageView mHeadImage;
    private Activity mActivity;
    private InputMethodManager mImm;
    private LinearLayout mMaskLayer;
    private Button mButton;
    private long mNewsId;
    private String mUserName;
    private EditText mEditText;
    private String mUnicode;
    private Boolean mIsRefresh;
    private TextView mDynamicAccountName;
    /**
     * A list position counted with header and footer views included, rewritten on every scroll
     * callback and compared when scrolling stops.
     */
    private int mVisibleLastIndex = 0; //最后的可视项索引
    RelativeLayout mCommenRelativeLayout;
    /**
     * Passed unchanged to the adapter constructor and not reassigned in this class.
     */
    private String mChannelType = "";
    RelativeLayout mHeadView;
    private RelativeLayout mSyncCcontacts;
    //评论中间缓存MAP
    private HashMap<Long,Integer> mStopCommentSmapMap = new HashMap<Long,Integer>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both fields hold the same host activity, so later methods and listeners assume the
        // fragment is still attached.
        mContext = getActivity();
        mActivity = getActivity();
        View rootView = inflater.inflate(R.layout.fragment_dynamic, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needed for the two onEventMainThread handlers; the matching unregister is in
        // onDestroyView, so events are delivered only while the view exists.
        EventBus.getDefault().register(this);

        mOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .displayer(new RoundedBitmapDisplayer(0))
                .build();

        // This local is captured by the mask listener below; mImm, set further down, is the same
        // service and is used by the send button and showCommenUi.
        final InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(mActivity.INPUT_METHOD_SERVICE);

        //评论页加载错误类
        mLoadErrorView = (ImageView) view.findViewById(R.id.load_error);
        //评论页加载进度条类
        mLoadingProgress = (LinearLayout) view.findViewById(R.id.loading_progress);
        //评论页丝网加载遮罩类
        mTopLayoutView = (RelativeLayout) view.findViewById(R.id.top_layout);
        //PULL设置
        mPullRefreshView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_view);
        // A pull gesture calls onRefresh on this fragment.
        mPullRefreshView.setOnRefreshListener(this);
        //设置PULL顶部
        mPullRefreshView.setPullLabel(mActivity.getString(R.string.pull_to_refresh_from_bottom_pull_labels));
        mPullRefreshView.setRefreshingLabel(mActivity.getString(R.string.pull_to_refresh_from_bottom_release_labels));
        mPullRefreshView.setReleaseLabel(mActivity.getString(R.string.pull_to_refresh_from_bottom_refreshing_labels));
        //dynamicListView
        dynamicListView = mPullRefreshView.getRefreshableView();
        // The header is inflated without a parent and later added as a list header, which is why
        // onItemClick has to offset row positions.
        mHeadView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.dynamic_head_view, null);
        mSyncCcontacts = (RelativeLayout)mHeadView.findViewById(R.id.sync_ccontacts);
        mSyncCcontacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest goes to the login screen; a logged-in user opens FriendsActivity with
                // tabIndex 2.
                if(!Util.isLogin()){
                    Intent intentLogin = new Intent(mContext,LoginActivity.class);
                    startActivity(intentLogin);
                    Utils.overridePendingTransition(mActivity);
                }else{
                    Intent intent = new Intent(mContext,FriendsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tabIndex", 2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mHeadImage = (ImageView) mHeadView.findViewById(R.id.user_image);
        //评论编辑框
        mCommenRelativeLayout = (RelativeLayout) view.findViewById(R.id.dynamic_comments_layout);
        // An empty listener still makes the panel clickable, so taps on it are consumed instead of
        // reaching the list underneath.
        mCommenRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //评论编辑框遮罩层
        mMaskLayer = (LinearLayout) mCommenRelativeLayout.findViewById(R.id.mask_layer);
        // Tapping outside the edit box closes the panel, hides the keyboard and restores the tab
        // bar, the same steps the back key takes in onKeyDown.
        mMaskLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommenRelativeLayout.setVisibility(View.GONE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                ((MainActivity)mActivity).showTabBar();
            }
        });
        // An empty listener, as on the comment panel, so taps on the header background are
        // consumed.
        mHeadView.findViewById(R.id.dynamic_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dynamicListView.addHeaderView(mHeadView);

        mDynamicAccountName = (TextView)mHeadView.findViewById(R.id.dynamic_account_name);
        // Filled once here; initUser rewrites it after a login or logout event.
        mDynamicAccountName.setText(GlobalData.getInstance().getUser().username);

        dynamicListView.setSelector(R.drawable.list_item_selected);
        dynamicListView.setOnItemClickListener(this);
        //PULL底部
        mFooter = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.list_view_footer, null);
        mListViewFooter = (TextView) mFooter.findViewById(R.id.list_view_footer);
        // The footer text shows loading, no-more-data or retry, depending on the last feed
        // callback.
        dynamicListView.addFooterView(mFooter);

        //dynamicList Adapter
        mDynamicAdapter = new DynamicAdapter(mContext, this,mChannelType);
        dynamicListView.setAdapter(mDynamicAdapter);
        //dynamicPresenter
        mDynamicPresenter = new DynamicPresenter(mContext, this);
        // Implements load-more: the onScroll callback records the last visible position, and the
        // idle callback decides whether a request is sent.
        dynamicListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //计算末尾可视项索引
                mVisibleLastIndex = firstVisibleItem + visibleItemCount - 1;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int itemsLastIndex = mDynamicAdapter.getCount() - 1;    //存储数据的最后一个元素的索引
                // Position of the last list row. With 20 items, one header and one footer it is 19
                // + 1 + 1 = 21, which is the footer's position.
                int lastIndex = itemsLastIndex + dynamicListView.getHeaderViewsCount() + dynamicListView.getFooterViewsCount();
                //滚动停止并到了最底部
                if (scrollState == SCROLL_STATE_IDLE && mVisibleLastIndex == lastIndex) {
                    mListViewFooter.setText("正在加载...");
                    if (mDynamicAdapter.getCount() != 0) {
                        ArrayList<DynamicBean> array = mDynamicAdapter.getItems();
                        long hotTimeMin =  0;
                        long lastTimeMin =  0;
                        // Finds the smallest time for type 1 and for type 0, with 0 meaning "not
                        // set yet". For type-0 times 500, 300 and 400, lastTimeMin ends at 300. A
                        // type with no items stays 0, and other types are ignored.
                        for(int i = 0;i < array.size();i++){
                            DynamicBean dynamicBean = array.get(i);
                            if(dynamicBean.getType() == 1){
                                if(hotTimeMin == 0){
                                    hotTimeMin = dynamicBean.getTime();
                                }
                                if(dynamicBean.getTime() < hotTimeMin){
                                    hotTimeMin = dynamicBean.getTime();
                                }
                            }

                            if(dynamicBean.getType() == 0){
                                if(lastTimeMin == 0){
                                    lastTimeMin = dynamicBean.getTime();
                                }
                                if(dynamicBean.getTime() < lastTimeMin){
                                    lastTimeMin = dynamicBean.getTime();
                                }
                            }
                        }
                        //加载
                        mDynamicPresenter.loadDynamicData(hotTimeMin,lastTimeMin,1, 1000);
                    }
                }
            }
        });

        mImm = (InputMethodManager) mContext.getSystemService(mContext.INPUT_METHOD_SERVICE);
        //用户头像显示
        if(GlobalData.getInstance().getUser().user_id != 0 && GlobalData.getInstance().getUser().avatar!= null){
            ImageLoader.getInstance().displayImage(GlobalData.getInstance().getUser().avatar , (ImageView) mHeadView.findViewById(R.id.user_image));
        }
        mButton = (Button) view.findViewById(R.id.send);
        mButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String unicode = "";
                String msd = "";
                try {
                    msd = mEditText.getText().toString().trim();
                    // The trimmed text is used only for the empty check, while the untrimmed text
                    // is URL-encoded as UTF-8. For example, "  hi " gives "hi" and "++hi+". If
                    // encoding throws, unicode stays "".
                    unicode = URLEncoder.encode(mEditText.getText().toString(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Whitespace-only input shows a message and leaves the panel open.
                if (!StringTool.isNotEmpty(msd)) {
                    ProgressHUD.show(mContext, "评论内容不能为空");
                } else {
                    // Posts under request type 1002, whose success only hides the HUD. The panel
                    // is closed and the text cleared at once, without waiting for the result.
                    mDynamicPresenter.newsComment(mNewsId, unicode, 1002);
                    ProgressHUD.showLoding(mContext);
                    mCommenRelativeLayout.setVisibility(View.GONE);
                    mImm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    mEditText.setText("");
                    ((MainActivity)mActivity).showTabBar();
                }
            }
        });
        //个人评论
        mHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Util.isLogin()){
                    Intent intentLogin = new Intent(mContext,LoginActivity.class);
                    startActivity(intentLogin);
                    Utils.overridePendingTransition(mActivity);
                }else{
                    Intent intent = new Intent(mContext,PersonalCommentsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("friendId", GlobalData.getInstance().getUser().user_id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    Utils.overridePendingTransition(mActivity);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When loadCacheData returns false and the fragment is visible, a first network load is
        // sent with both times 0 and mode 0, and mFristLoad is cleared.
        if (!mDynamicPresenter.loadCacheData() && getUserVisibleHint()) {
            mFristLoad = false;
            mDynamicPresenter.loadDynamicData(0,0,0,1000);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so that no event reaches the handlers after the view is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before onViewCreated. The && short-circuits on mFristLoad, so
        // mDynamicAdapter is not read until the first load has happened.
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            if(!mFristLoad && mDynamicAdapter.getCount() > 0){
                // The expiry check runs one second after the fragment becomes visible.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        checkDataExpireStatus();
                    }
                }, 1000);
            }
            if(mDynamicPresenter != null){
            }
        }
    }

    // 通过SharedPrefs 检查数据的缓存时间是否过期
    public void checkDataExpireStatus() {
        // Refreshes only when a network is connected and the current Date time minus the stored
        // "dynamic_update_time" is above 300. For example, a stored 1000 and a current 1400 give
        // 400, which triggers setRefreshing and then onRefresh.
        if(Utils.isNetworkConnected(mContext) && (((new Date().getTime() - SharedPrefsUtil.getLong(mContext, "dynamic_update_time")) <= 300L ? false : true))){
            mPullRefreshView.setRefreshing();
        }
    }

    @Override
    public void onLoadStart(Parameter param) {
        // Only feed requests change the list UI; praise and comment requests are ignored here.
        if (param.requestType == 1000) {
            mPullRefreshView.setVisibility(View.VISIBLE);
            // An empty list shows the full-page progress; otherwise the footer shows loading text.
            // Retry listeners from an earlier failure are removed in the next lines.
            if (mDynamicAdapter.getCount() == 0) {
                mLoadingProgress.setVisibility(View.VISIBLE);
            }else{
                mListViewFooter.setText("正在加载...");
            }
            mTopLayoutView.setOnClickListener(null);
            mLoadErrorView.setVisibility(View.GONE);
            mListViewFooter.setOnClickListener(null);
        }
    }

    @Override
    public void onLoadFinish(Parameter param) {
        if (param.requestType == 1000) {
            //设置img隐藏
            mPullRefreshView.onRefreshComplete();
            mLoadingProgress.setVisibility(View.GONE);
            //判断所有数据加载完
            ArrayList<DynamicBean> array = (ArrayList<DynamicBean>)param.data;
            // Fewer than 20 rows means there is nothing further to page. For example, 12 rows sets
            // the no-more text and 20 keeps the footer visible, and null data also keeps it
            // visible.
            if(array != null && array.size() < 20){
                mListViewFooter.setText("已没有更多数据");
            }else{
                mFooter.setVisibility(View.VISIBLE);
            }

            // The header is shown only once the adapter holds at least one row.
            if (mDynamicAdapter.getCount() > 0) {
                mHeadView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoadFailure(Parameter param) {
        // The network message is shown for a failure of every request type, including praise and
        // comment.
        ProgressHUD.show(mContext, "无法链接服务器，请检查网络");
        if (param.requestType == 1000) {
            // With nothing shown, the list is swapped for the error image and a tap on the top
            // layout retries the first load; onLoadStart removes that listener again.
            if (mDynamicAdapter.getCount() == 0) {
                mPullRefreshView.setVisibility(View.GONE);
                mLoadErrorView.setVisibility(View.VISIBLE);
                mTopLayoutView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDynamicPresenter.loadDynamicData(0,0,0,1000);
                    }
                });
            } else if (mDynamicAdapter.getCount() > 0) {
                // With rows already shown, the footer text changes to a retry prompt and a click
                // listener is set on it.
                mListViewFooter.setText("加载失败，点击重试");
                mListViewFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DynamicBean sopicCommentsVO = mDynamicAdapter.getItem(mDynamicAdapter.getCount() - 1);
                        sopicCommentsVO.getTime();
                    }
                });
            }
        }
    }

    @Override
    public void onLoadSuccess(Parameter param) {
        if (param.requestType == 1000) {
            ArrayList<DynamicBean> array = (ArrayList<DynamicBean>)param.data;
            // Each item's top-step is recorded before the rows are added, so commentsPraise knows
            // which ones are already praised.
            for(DynamicBean dynamicBean : array){
                mStopCommentSmapMap.put(dynamicBean.getId(),Integer.valueOf((int) dynamicBean.getTopStep()));
            }
            // param.dataType is passed through to addItems unchanged.
            mDynamicAdapter.addItems(array, param.dataType);
            mDynamicAdapter.notifyDataSetChanged();
            if(array.size() > 0){
                long dynamic = 0;
                // For dataType 0, the largest type-0 time in the batch is stored in GlobalData.
                // For example, times 100 and 250 store 250, and a batch with no type-0 item stores
                // 0.
                if(param.dataType == 0){
                    for(int i = 0;i < array.size();i++){
                        DynamicBean dynamicBean = array.get(i);
                        if(dynamicBean.getType() == 0){
                            if(dynamicBean.getTime() > dynamic){
                                dynamic = dynamicBean.getTime();
                            }
                        }
                    }
                    mPullRefreshView.setVisibility(View.VISIBLE);
                    GlobalData.getInstance().dynamicLatestPubTime = dynamic;
                }
            }
            if(array.size() > 0){
                mHeadView.setVisibility(View.VISIBLE);
            }
            // A short batch hides the footer entirely.
            if(array.size() < 20){
                mFooter.setVisibility(View.GONE);
            }
        }
        else if (param.requestType == 1001) {
            // Praise (1001) and comment (1002) results only hide the HUD.
            ProgressHUD.hidden();
        } else if (param.requestType == 1002) {
            ProgressHUD.hidden();
        }
    }

    /**
     * Works like the load-more scan but keeps the largest time per type. For example, type-1 times
     * 700 and 900 give hotTime 900. An empty list only ends the pull animation and sends no
     * request.
     */
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if(mDynamicAdapter.getCount() != 0){
            ArrayList<DynamicBean> array = mDynamicAdapter.getItems();
            long hotTime =  0;
            long lastTime =  0;
            for(int i = 0;i < array.size();i++){
                DynamicBean dynamicBean = array.get(i);
                if(dynamicBean.getType() == 1){
                    if(hotTime == 0){
                        hotTime = dynamicBean.getTime();
                    }
                    if(dynamicBean.getTime() > hotTime){
                        hotTime = dynamicBean.getTime();
                    }
                }

                if(dynamicBean.getType() == 0){
                    if(lastTime == 0){
                        lastTime = dynamicBean.getTime();
                    }
                    if(dynamicBean.getTime() > lastTime){
                        lastTime = dynamicBean.getTime();
                    }
                }
            }
            // Mode 0 with the newest times asks for items newer than those already shown.
            mDynamicPresenter.loadDynamicData(hotTime,lastTime,0, 1000);
        }else{
            mPullRefreshView.onRefreshComplete();
        }
    }

    //评论UI显示
    public void showCommenUi(long newsId,String userName,String comments) {
        // Stored so the send button posts against this news id; the user name becomes the quote
        // prefix.
        mNewsId = newsId;
        mUserName = userName;
        // A user_id of 0 means nobody is logged in, so the login screen opens instead of the
        // panel.
        if (GlobalData.getInstance().getUser().user_id == 0) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            Utils.overridePendingTransition(mActivity);

        } else {
            ((MainActivity)mActivity).hiddenTabBar();
            // In InputMethodManager, 2 is SHOW_FORCED and 1 is HIDE_IMPLICIT_ONLY, so the keyboard
            // is forced open before the panel appears.
            mImm.showSoftInput(null, 2);
            mImm.toggleSoftInput(2, 1);
            mCommenRelativeLayout.setVisibility(View.VISIBLE);
            mEditText = (EditText) mCommenRelativeLayout.findViewById(R.id.comments_edit);
            try {
                // The comment is URL-decoded as UTF-8 and prefixed, so user "amy" with "ok%21"
                // gives "//@amy:ok!". If decoding throws, the box keeps its previous text.
                mUnicode = URLDecoder.decode(comments, "utf-8");
                mUnicode = "//@" + mUserName + ":" +mUnicode;
                mEditText.setText(mUnicode);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mEditText.setFocusable(true);
            mEditText.requestFocus();
            // The cursor goes to position 0, so the user types in front of the quoted text.
            mEditText.setSelection(0);
        }
    }

    //评论点赞
    public void commentsPraise(final TextView textView, TextView TopNumText,Animation Animation, long commentId, long newsId) {
        // A missing entry reads as 0. An entry of 1 means already praised and nothing is done;
        // otherwise the request is sent and the entry set to 1.
        Integer isStop = mStopCommentSmapMap.get(commentId);
        int commentTop =  isStop == null ? 0 : isStop.intValue();
        if (commentTop == 1) {
            return;
        }
        // Uses request type 1001. The map entry is set to 1 before any reply, so a second tap does
        // nothing even if the request fails.
        mDynamicPresenter.commentsPraiseStep(commentId, 1, 1001);
        mStopCommentSmapMap.put(commentId,Integer.valueOf(1));
        // Increments the count shown on screen; "7" becomes "8", and non-numeric text throws
        // NumberFormatException.
        int top =  Integer.parseInt(TopNumText.getText().toString());
        top++;
        TopNumText.setText(""+top);
        textView.setVisibility(View.VISIBLE);
        textView.startAnimation(Animation);
        // The animated label is hidden again after one second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                textView.setVisibility(View.GONE);
            }
        }, 1000);
        // Stores the new count in the presenter's cache under newsId.
        mDynamicPresenter.updateCache(newsId,top);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 are not adapter rows, so position 2 maps to item 0. The upper bound
        // excludes the footer. A null collection flag is sent as false.
        if(position >= 2 && position - 2 < mDynamicAdapter.getCount()){
            DynamicBean dynamicBean = mDynamicAdapter.getItem(position - 2);
            Intent intent = new Intent(mContext, NewsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("newsId", dynamicBean.getNewsId());
            bundle.putString("sourceUrl", dynamicBean.getUrl());
            bundle.putBoolean("isCollection",dynamicBean.getCollection() == null ? false :dynamicBean.getCollection());
            intent.putExtras(bundle);
            startActivity(intent);
            Utils.overridePendingTransition(mActivity);
        }
    }

    //手动刷新
    public void manualRefresh() {
        // Refreshes only when the fragment is visible, its view exists, and the presenter is not
        // already loading, so requests do not overlap.
        if (getUserVisibleHint() && mPullRefreshView != null && !mDynamicPresenter.mLoading) {
            mPullRefreshView.setRefreshing();
        }
    }

    /**
     * Opens the comment list for any given user id, with no login check, unlike the header avatar,
     * which uses the current user's id.
     */
    public void getUserInfo(long userId) {
        Intent intent = new Intent(mContext, PersonalCommentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("friendId", userId);
        intent.putExtras(bundle);
        startActivity(intent);
        Utils.overridePendingTransition(mActivity);
    }

    //登陆后用户信息显示
    public void initUser() {
        //初始化用户信息
        if (GlobalData.getInstance().getUser().user_id != 0) {
            mDynamicAccountName.setText(GlobalData.getInstance().getUser().username);
            if (StringTool.isNotEmpty(GlobalData.getInstance().getUser().avatar)) {
                // 显示
                ImageLoader.getInstance().displayImage(GlobalData.getInstance().getUser().avatar, mHeadImage);
            }
        } else {
            mDynamicAccountName.setText("");
            mHeadImage.setImageResource(R.drawable.user_dynamic_default);
            mIsRefresh = true;
        }
        // Guarded because the presenter is created partway through onViewCreated.
        if(mDynamicPresenter != null){
            mDynamicPresenter.loadDynamicData(0,0,2,1000);
        }

    }

    //登陆用户信息
    public void onEventMainThread(LoginEvent event) {
        initUser();
    }

    //退出用户信息清空
    public void onEventMainThread(LogoutEvent event) {
        initUser();
    }

    /**
     * Returns true when handled: back closes an open comment panel and restores the tab bar, back
     * with the panel closed returns false, and any other key returns true.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mCommenRelativeLayout.getVisibility() == View.VISIBLE) {
                mCommenRelativeLayout.setVisibility(View.GONE);
                EditText commentsText = (EditText) mCommenRelativeLayout.findViewById(R.id.comments_edit);
                commentsText.setFocusable(true);
                commentsText.requestFocus();
                ((MainActivity)mActivity).showTabBar();
                return true;
            } else {
                return false;
            }
        }
        return true;
    }
}
