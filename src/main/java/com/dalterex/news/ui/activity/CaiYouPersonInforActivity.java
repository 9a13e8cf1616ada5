/*
 * Shows one user's profile page: a header with the user's stats and a follow button, and below it
 * a paged list of that user's posts that can be praised, commented on, shared, forwarded or
 * deleted. onCreate takes the user id from the intent, initViews builds the list, comment box and
 * listeners, and init subscribes to two RxBus streams and requests the first page from
 * CaiYouPresenter. The presenter answers through the CaiYouPersonView callbacks (onUserInfoLoaded,
 * onMoreDataLoaded, onPraiseResult, onCommentResult, onDeleteResult, onFollowResult and others),
 * which update the adapter's data list and the views. Paging keeps two create-time cursors and the
 * size of the last page, and row actions store their row position in fields that the matching
 * result callback reads later. Most user actions also post RxBus events so other screens can
 * update the same post.
 */
package com.dalterex.news.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.tool.image.DownloadPictureUtil;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import cn.sharesdk.framework.Platform;

import com.andview.refreshview.XRefreshView;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.adapter.CaiyouAdapter;
import com.dalterex.news.common.adapter.DynamicListAdapter;
import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.CYCommentBean;
import com.dalterex.news.common.bean.CaiYouBean;
import com.dalterex.news.common.bean.CaiYouCommentListBean;
import com.dalterex.news.common.bean.CaiYouNews;
import com.dalterex.news.common.bean.CaiYouSub;
import com.dalterex.news.common.bean.CaiYouUserInfor;
import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.common.bean.Video;
import com.dalterex.news.common.custom.CustomRefreshFoot;
import com.dalterex.news.common.custom.CustomRefreshHeader;
import com.dalterex.news.common.custommedia.Jzvd;
import com.dalterex.news.common.player.TikTok2Activity;
import util.KeyboardUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.HtmlUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.NotificationUtils;
import com.dalterex.news.common.tool.util.RecyclerViewStateUtils;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.tool.weight.LoadingFooter;
import com.dalterex.news.common.widgets.IdentityImageView;
import com.dalterex.news.common.widgets.ShareDialog;
import com.dalterex.news.common.widgets.SoftKeyboardStateHelper;
import com.dalterex.news.common.widgets.ToastUtils;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.library.widget.loadmorerecyclerview.EndlessRecyclerOnScrollListener;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import constant.ForwardObjectType;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.upload.UserManager;
import app.upload.PlayerManager;

import app.explain.PermissionCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import v3.CaiYouPresenter;

import util.ListUtil;

import w3.CaiYouPersonView;

import bus.RxBus;

import toast.ToastUtil;

/**
 * Implements CaiYouPersonView so that CaiYouPresenter, created in initViews with this activity,
 * can send list, praise, comment, delete and follow results back here. The overridden getLayoutId,
 * initViews and init hooks and helpers such as GOTO, getView and recordBehaviorWithPageName come
 * from the NBaseActivity supertype.
 */
public class CaiYouPersonInforActivity extends NBaseActivity implements CaiYouPersonView {
    /**
     * Create-time cursors of the loaded list. oldestCreateTime holds the last row's time and tells
     * the next older-page request where to continue; newestCreateTime holds the first row's time.
     * A value of 0 means nothing has been loaded yet: onUserInfoLoaded sets oldestCreateTime only
     * while it is still 0, and onActivityResult zeroes both to force a fresh first load.
     */
    private long oldestCreateTime = 0;
    private long newestCreateTime = 0;
    private int personId;
    /**
     * Expected page size. loadMoreListener compares loadedCount, the size of the most recent page,
     * against it to decide whether another page may exist. For example, a page of 10 rows allows
     * another request, while a page of 7 shows the end footer.
     */
    private int pageSize = 10;
    private int loadedCount = 0;
    /*是否已关注*/
    private boolean isAttention;
    private com.dalterex.news.common.adapter.DynamicListAdapter adapter;
    private HeaderAndFooterRecyclerViewAdapter headerAdapter = null;
    private CaiYouPresenter presenter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private XRefreshView refreshView;
    /**
     * Both streams are registered when the instance is constructed, before onCreate, and are
     * subscribed in init. Their keys must match the keys passed to unregister in onDestroy.
     * attentionEvent listens on the same key that onFollowResult posts to.
     */
    private Observable<Integer> infoModifyEvent = RxBus.getInstance().register("caiyou_infor_modify", Integer.class);
    private Observable<Integer> attentionEvent = RxBus.getInstance().register("attent_id_caiyou", Integer.class);

    private RelativeLayout titleBarLayout;
    private android.view.View headerView;
    private ImageView backButton;
    /**
     * These are the title-bar copies of the avatar, name and follow button. The scroll listener in
     * initViews shows them only after the header has scrolled up far enough.
     */
    private IdentityImageView titleAvatar;
    private TextView titleNameText;
    private TextView titleFollowButton;
    /**
     * This follow button sits in the list header inflated by addHeaderView. Follow styling goes to
     * it instead of followButton when hasDynamicList is true.
     */
    private TextView headerFollowButton;

    private android.view.View statusBarView;

    /*用户个人信息页-头部相关控件*/
    private IdentityImageView avatarView;
    /**
     * This follow button is found in the activity layout before the list header is added. Follow
     * styling goes to it when hasDynamicList is false, and updateFollowState shows or hides it
     * together with the header button.
     */
    private TextView followButton;
    private TextView nicknameText;
    private TextView professionText;
    private TextView ipAddressText;

    private TextView fansCountText;
    private TextView influenceText;
    private TextView integrationText;

    private android.view.View bottomActionView;

    //评论模块
    private LinearLayout commentLayout;
    private EditText commentInput;
    private TextView sendCommentButton;
    /**
     * Holds the post the comment box was opened for, set by the comment action on a row. While it
     * is non-null, a send creates a top-level comment on that post; a successful top-level result
     * sets it back to null.
     */
    private CaiYouBean commentTargetBean;
    /**
     * Holds the reply target comment and the post it belongs to. The send button's second branch
     * uses them, and a successful reply result sets replyTargetComment back to null.
     */
    private CYCommentBean replyTargetComment;
    private CaiYouBean replyTargetBean;
    /**
     * These fields remember row positions between a request and its result. commentItemPosition
     * and subCommentPosition locate the post and the comment a reply goes under. praisePosition is
     * the row of the last praise, comment or share action. deletePosition is the row that is
     * redrawn when a delete result is not the removal case.
     */
    private int commentItemPosition;
    private int subCommentPosition;
    private int praisePosition;
    private int deletePosition;
    /**
     * Holds the exact object to remove when a delete succeeds. onDeleteResult matches it by
     * reference, not by id.
     */
    private CaiYouBean pendingDeleteBean;
    /**
     * Holds the profile from the last onUserInfoLoaded and is null until then. While it is null,
     * the follow buttons and the give action do nothing, and onDeleteResult skips row removal.
     */
    private CaiYouUserInfor userInfo;
    /**
     * Records the post ids already counted for the view-comment statistic. Expanding comments or
     * opening images of the same post therefore records the event only once per page instance.
     */
    private ArrayList<Integer> viewedCommentIds;

    /**
     * Set when infoModifyEvent triggers a detail fetch. onResume then redraws the whole list once
     * and clears the flag.
     */
    private boolean needsRefresh = false;
    /**
     * True after a profile answer that contained posts. It decides whether follow styling goes to
     * the list-header button or the page-layout button.
     */
    private boolean hasDynamicList;

    /**
     * Holds the post passed in under the bean extra, if any. Its is_attention flag is updated
     * after a successful follow or unfollow.
     */
    private CaiYouBean sourceBean;

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() is asked first. The normal back handling runs only when it returns
        // false.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // In portrait the fullscreen window flag is cleared. In landscape the flag is set, unless
        // DeviceInfoUtil.isStrangePhone() is true, in which case the window is left unchanged.
        super.onConfigurationChanged(newConfig);
        // 监听屏幕方向
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (!DeviceInfoUtil.isStrangePhone()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The user id comes from the bean's user_id when a post was passed. Otherwise it comes
        // from the u_id int extra, which defaults to 0 when absent.
        sourceBean = (CaiYouBean) intent.getSerializableExtra("bean");
        if (sourceBean == null) {
            personId = intent.getIntExtra("u_id", 0);
        } else {
            personId = sourceBean.getUser_id();
        }
        // This is assigned before super.onCreate, so mDataShow already records whether this is the
        // signed-in user's own page when the base class's creation code runs.
        mDataShow = JsonUtil.getJsonStr("isSelf", UserManager.getInstance().getUserInfo().getUser_id() == personId);
        super.onCreate(savedInstanceState);
    }

    /**
     * Fires when the list is scrolled to its end. A footer already in the Loading state means a
     * request is still outstanding, so the method returns to avoid sending a duplicate.
     */
    protected EndlessRecyclerOnScrollListener  loadMoreListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View refreshView) {
            super.onLoadNextPage(refreshView);
            if (RecyclerViewStateUtils.getFooterViewState(recyclerView) == LoadingFooter.State.Loading) {
                return;
            }
            // A last page at least pageSize long suggests more rows, so the footer switches to
            // Loading and loadMore asks for the next page. Otherwise the end footer is shown and
            // loadedCount is raised to pageSize, so the next end-of-list scroll requests again.
            // Example: a first load returns 7 rows; 7 is less than 10, so the end footer shows and
            // loadedCount becomes 10; a later scroll to the end then calls loadMore.
            if (loadedCount >= pageSize) {
                RecyclerViewStateUtils.setFooterViewState(CaiYouPersonInforActivity.this, recyclerView, pageSize, LoadingFooter.State.Loading, null);
                loadMore();
            } else {//没有更多了
                RecyclerViewStateUtils.setFooterViewState(CaiYouPersonInforActivity.this, recyclerView, pageSize, LoadingFooter.State.TheEnd, null);
                loadedCount = pageSize;

            }
        }
    };

    @Override
    protected void onDestroy() {
        // Both bus streams are unregistered here.
        RxBus.getInstance().unregister("attent_id_caiyou", attentionEvent);
        RxBus.getInstance().unregister("caiyou_infor_modify", infoModifyEvent);
        super.onDestroy();
        ToastUtils.reset();
    }

    @Override
    public void onUserInfoLoaded(CaiYouUserInfor caiYouUserInfor) {
        // Handles the answer to both the first load and pull-to-refresh. It stops the refresh
        // animation, keeps the profile for later callbacks and resets the footer to Normal before
        // updating the views.
        refreshView.stopRefresh();
        userInfo=caiYouUserInfor;
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);

        // The title-bar avatar, VIP badge and name are set on every answer, including the
        // non-empty path, where the page-header fields below are not touched.
        Picasso.with(this).load(caiYouUserInfor.getAvatar())
                .error(R.mipmap.user_ic_cai_you_person_infor).placeholder(R.mipmap.user_ic_cai_you_person_infor).into(titleAvatar.getBigCircleImageView());
        if (caiYouUserInfor.isVip()){
            titleAvatar.getSmallCircleImageView().setVisibility(View.VISIBLE);
            titleAvatar.getSmallCircleImageView().setImageResource(R.mipmap.user_ic_cai_you_person_infor_2);
        }else {
            titleAvatar.getSmallCircleImageView().setVisibility(View.GONE);

        }
        titleNameText.setText(caiYouUserInfor.getName());

        // When posts are returned, the header follow button is hidden on one's own page, the list
        // is marked non-empty and the cursors are taken from the returned rows. The profile,
        // including its post list, then goes to the adapter through setUserInfo.
        if(!ListUtil.isEmpty(caiYouUserInfor.getDynamic_list())){//如果动态列表没有空
            if (String.valueOf(personId).equals(String.valueOf(UserManager.getInstance().getUser().getUser_id()))){
                headerFollowButton.setVisibility(View.GONE);
            }
                hasDynamicList = true;
                CaiYouBean empctyBean = new CaiYouBean();
                // When fewer than three posts are returned, an extra item of obj_type 666 is
                // appended to the returned list before it reaches the adapter. A 2-post answer
                // therefore becomes 3 items, and on a first load loadedCount becomes 3.
                if(caiYouUserInfor.getDynamic_list().size()<3){//少于3条数据，添加一条没有数据的标记位
                    empctyBean.setObj_type(666);
                    caiYouUserInfor.getDynamic_list().add(empctyBean);
                }else{
                    caiYouUserInfor.getDynamic_list().remove(empctyBean);
                }
                // newestCreateTime always follows the first row of the latest answer.
                // oldestCreateTime and loadedCount are set only while oldestCreateTime is still 0,
                // so a later refresh leaves the older-page position unchanged.
                newestCreateTime = caiYouUserInfor.getDynamic_list().get(0).getCreate_time();
                if(oldestCreateTime==0){//第一次加载
                    oldestCreateTime = caiYouUserInfor.getDynamic_list().get(caiYouUserInfor.getDynamic_list().size()-1).getCreate_time();
                    loadedCount = caiYouUserInfor.getDynamic_list().size();
                }
                // Stamps the viewed user's id on the profile before it is handed to the adapter.
                caiYouUserInfor.setUid(personId);
                adapter.setUserInfo(caiYouUserInfor);
        }else{//为空
            // When the answer is empty, the empty page is built only on a first load, meaning the
            // adapter holds no rows, or exactly one row while a header view exists. A later empty
            // refresh leaves the screen as it is, apart from follow styling.
            if(adapter.getDataList().size()==0|| (adapter.getDataList().size()==1&&adapter.getHeaderView()!=null)){//第一次加载数据，并且为空
                hasDynamicList = false;
                getView(R.id.line_title).setVisibility(View.VISIBLE);
                getView(R.id.view).setVisibility(View.VISIBLE);
                // The bottom action bar and the layout's comment, praise, share and header-area
                // views all share the adapter's clickListener.
                bottomActionView.setOnClickListener(adapter.clickListener);
                findViewById(R.id.pinglun).setOnClickListener(adapter.clickListener);
                findViewById(R.id.dianzan).setOnClickListener(adapter.clickListener);
                findViewById(R.id.share).setOnClickListener(adapter.clickListener);
                findViewById(R.id.other_info_root).setOnClickListener(adapter.clickListener);
                // The bottom action bar is hidden only when a signed-in user views their own page.
                // Logged-out viewers and other users' pages show it.
                if (UserManager.getInstance().isLogin()){
                    if (String.valueOf(personId).equals(String.valueOf(UserManager.getInstance().getUser().getUser_id()))){
                        bottomActionView.setVisibility(android.view.View.GONE);
                    }else {
                        bottomActionView.setVisibility(android.view.View.VISIBLE);
                    }
                }else {
                    bottomActionView.setVisibility(android.view.View.VISIBLE);

                }
                //初始化
                if("".equals(caiYouUserInfor.getIp_address())){
                    // Only an IP string that is exactly empty hides the label. INVISIBLE keeps its
                    // space in the layout; any other value is shown after the prefix.
                    ipAddressText.setVisibility(android.view.View.INVISIBLE);
                }else {
                    ipAddressText.setText("IP属地： " + caiYouUserInfor.getIp_address());
                    ipAddressText.setVisibility(android.view.View.VISIBLE);

                }
                nicknameText.setText(caiYouUserInfor.getName());
                professionText.setText(caiYouUserInfor.getProfession() + " @ " + caiYouUserInfor.getCompany());

                // An influence score above 100000 is shown in units of 10000 with one decimal and
                // a W suffix. For example, 123456 becomes 12.3456 and is formatted as 12.3W. A
                // score of exactly 100000 or less is shown as the plain number.
                DecimalFormat fnum = new DecimalFormat("#.0");
                influenceText.setText(caiYouUserInfor.getInfluence_score() > 100000 ? fnum.format((double) caiYouUserInfor.getInfluence_score() / 10000) + "W" : ("" + caiYouUserInfor.getInfluence_score()));
                fansCountText.setText("" + caiYouUserInfor.getFans_count());
                integrationText.setText("" + caiYouUserInfor.getToday_integration());

                Picasso.with(getApplicationContext()).load(caiYouUserInfor.getAvatar())
                        .error(R.mipmap.user_ic_cai_you_person_infor).placeholder(R.mipmap.user_ic_cai_you_person_infor).into(avatarView.getBigCircleImageView());
                if (caiYouUserInfor.isVip()){
                    avatarView.getSmallCircleImageView().setVisibility(View.VISIBLE);
                    avatarView.getSmallCircleImageView().setImageResource(R.mipmap.user_ic_cai_you_person_infor_2);
                }else {
                    avatarView.getSmallCircleImageView().setVisibility(View.GONE);

                }
                // On one's own empty page, the follow button is hidden and the empty-state image,
                // text and send button are shown. The send button opens the post composer.
                if(String.valueOf(personId).equals(String.valueOf(UserManager.getInstance().getUser().getUser_id()))){//自己
                    followButton.setVisibility(android.view.View.GONE);
                    ImageView dynamicEmpty0=(ImageView)getView(R.id.dynamic_empty0);
                    dynamicEmpty0.setVisibility(View.VISIBLE);
                    dynamicEmpty0.setImageResource(R.mipmap.user_ic_dynamic_empty0);
                    TextView dynamicEmpty1=(TextView)getView(R.id.dynamic_empty1);
                    dynamicEmpty1.setVisibility(View.VISIBLE);
                    dynamicEmpty1.setText("您还没发布动态~");
                    getView(R.id.dynamic_empty_send).setVisibility(android.view.View.VISIBLE);
                    getView(R.id.dynamic_empty_send).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            openSendMessage();
                        }
                    });
                }
            }
        }
        // Runs for both empty and non-empty answers, after hasDynamicList may have changed, so the
        // styling goes to the matching follow button.
        updateFollowState(caiYouUserInfor);
    }

    @Override
    public void onMoreDataLoaded(CaiYouUserInfor caiYouUserInfor) {
        // Handles the answer to loadMore. New rows are appended, loadedCount becomes this page's
        // size for the next loadMoreListener check, and oldestCreateTime moves to the adapter's
        // last row so the next request continues from there.
        RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.Normal);

        if(!ListUtil.isEmpty(caiYouUserInfor.getDynamic_list())){
            loadedCount = caiYouUserInfor.getDynamic_list().size();
            adapter.addData(caiYouUserInfor.getDynamic_list());
            oldestCreateTime = adapter.getDataList().get(adapter.getItemCount()-1).getCreate_time();
        }else {
            // An empty page shows the end footer. When a first page had already set the cursor,
            // loadedCount is zeroed, so the next end-of-list scroll takes loadMoreListener's end
            // branch instead of requesting.
            RecyclerViewStateUtils.setFooterViewState(recyclerView, LoadingFooter.State.TheEnd);
            if(oldestCreateTime!=0) {
                loadedCount = 0;
            }
        }
    }

    /**
     * Handles the answer to presenter.getDynamicDetail from the infoModifyEvent handler. The fresh
     * post replaces the row at the index that handler passed, and a null result leaves the row
     * unchanged. The list is redrawn later in onResume through needsRefresh.
     */
    @Override
    public void onItemUpdated(CaiYouBean caiYouBean, int position) {
        if(caiYouBean!=null){
            adapter.getDataList().set(position,caiYouBean);
        }
    }

    /**
     * Hides both follow buttons on one's own page and shows them otherwise. It then styles the
     * title button and either the header or the page follow button from is_attention, and stores
     * the state in isAttention. Ids are compared as strings, which matches equal numbers even when
     * one side is an int and the other a long.
     */
    private void updateFollowState(CaiYouUserInfor userInfor) {
        if (String.valueOf(personId).equals(String.valueOf(UserManager.getInstance().getUser().getUser_id()))){
            followButton.setVisibility(android.view.View.GONE);
            headerFollowButton.setVisibility(android.view.View.GONE);
        }else {
            followButton.setVisibility(android.view.View.VISIBLE);
            headerFollowButton.setVisibility(android.view.View.VISIBLE);
        }

        if (userInfor.is_attention()) {
            titleFollowButton.setText("已关注");
            titleFollowButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button));
            titleFollowButton.setBackgroundResource(R.drawable.user_bg_title_follow_button);
            if (hasDynamicList){
                headerFollowButton.setText("已关注");
                headerFollowButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button));
                headerFollowButton.setBackgroundResource(R.drawable.user_bg_title_follow_button);
            }else {
                followButton.setText("已关注");
                followButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button));
                followButton.setBackgroundResource(R.drawable.user_bg_title_follow_button);
            }
            isAttention = true;
        } else {
            titleFollowButton.setText("+ 关注");
            titleFollowButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button_2));
            titleFollowButton.setBackgroundResource(R.drawable.user_bg_title_follow_button_2);
            if (hasDynamicList){
                headerFollowButton.setText("+ 关注");
                headerFollowButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button_2));
                headerFollowButton.setBackgroundResource(R.drawable.user_bg_title_follow_button_2);
            }else {
                followButton.setText("+ 关注");
                followButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button_2));
                followButton.setBackgroundResource(R.drawable.user_bg_title_follow_button_2);
            }
            isAttention = false;
        }
    }

    /**
     * Opens the post composer and logs the click. The empty-state send button on one's own page
     * calls it.
     */
    private void openSendMessage() {
        GOTO(SendCaiYouMessageActivity.class);
        recordBehaviorWithPageName("pg_friend_personal", "click", "click_go_send", null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caiyou_person_infor;
    }

    /**
     * The subscribers and loadFirstPage here use presenter and adapter, so initViews must already
     * have created them. isAttention, shown on the buttons, is read by onClick to choose between
     * follow and unfollow.
     */
    @Override
    protected void init() {
        super.init();
        viewedCommentIds = new ArrayList<>();
        // Another page followed a user. Only events for this page's user restyle the buttons and
        // update isAttention.
        attentionEvent.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        if (integer == null || integer != personId) {
                            return;
                        }
                        isAttention = true;
                        titleFollowButton.setText("已关注");
                        titleFollowButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button));
                        titleFollowButton.setBackgroundResource(R.drawable.user_bg_title_follow_button);
                        if (hasDynamicList){
                            headerFollowButton.setText("已关注");
                            headerFollowButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button));
                            headerFollowButton.setBackgroundResource(R.drawable.user_bg_title_follow_button);
                        }else {
                            followButton.setText("已关注");
                            followButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button));
                            followButton.setBackgroundResource(R.drawable.user_bg_title_follow_button);
                        }
                    }
                });
        // Another screen changed a post. Every row whose id equals the posted value is fetched
        // again with its row index, and needsRefresh makes onResume redraw the list once. Ids are
        // compared as strings, so post id 42 matches a posted 42.
        infoModifyEvent.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        for (int i = 0; i < adapter.getDataList().size(); i++) {
                            if (String.valueOf(adapter.getDataList().get(i).getId()).equals(String.valueOf(integer))) {
                                presenter.getDynamicDetail(integer, i);
                                needsRefresh = true;
                            }
                        }
                    }
                });
        loadFirstPage();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The page draws under the status bar, so the spacer view is given the status bar height.
        StatusBarUtil.immersive(this);
        statusBarView = getView(R.id.caiyou_detail_status_bar);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = DeviceInfoUtil.getStatusBarHeight(this);
        statusBarView.setLayoutParams(layoutParams);
        titleBarLayout = (RelativeLayout) getView(R.id.layout_cai_detail_title);
        backButton = (ImageView) getView(R.id.btn_caiyou_detail_back);
        titleAvatar = (IdentityImageView) getView(R.id.iv_caiyou_detail_title_avatar);
        titleNameText = (TextView) getView(R.id.tv_caiyou_detail_title_name);
        titleFollowButton = (TextView) getView(R.id.btn_caiyou_detail_title_follow);

        avatarView = (IdentityImageView) findViewById(R.id.caiyou_infor_avatar_zh);
        followButton = (TextView) findViewById(R.id.caiyou_infor_follow_zh);
        nicknameText = (TextView) findViewById(R.id.tv_caiyou_infor_name_zh);
        professionText = (TextView) findViewById(R.id.tv_caiyou_infor_company_zh);
        ipAddressText = (TextView) findViewById(R.id.tv_ip_address);

        bottomActionView = findViewById(R.id.line_action);

        fansCountText = (TextView) findViewById(R.id.tv_caiyou_infor_fans_num_zh);
        influenceText = (TextView) findViewById(R.id.tv_caiyou_infor_quali_num_zh);
        integrationText = (TextView) findViewById(R.id.tv_caiyou_infor_integration_num_zh);

        //添加底部评论框
        commentLayout = (LinearLayout) getView(R.id.ll_edittext);
        // Whenever the soft keyboard closes, the comment box is hidden as well (see
        // listenKeyboard).
        listenKeyboard((RelativeLayout) getView(R.id.rl_content), commentLayout);
        commentInput = (EditText) getView(R.id.edit_send);
        sendCommentButton = (TextView) getView(R.id.sendcomment);
        sendCommentButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // The text is trimmed and URL-encoded as UTF-8, then each + becomes %20, so spaces
                // are sent as %20. For example, "a b" becomes "a+b" and then "a%20b". Encoding
                // leaves an empty input empty, so the emptiness check below still works after it.
                String commentStr=commentInput.getText().toString().trim();
                try {
                    commentStr = URLEncoder.encode(commentStr, "utf-8");
                    commentStr = commentStr.replaceAll("\\+","%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(commentStr)) {
                    ToastUtil.show("评论内容不能为空...");
                    return;
                }
                recordBehaviorWithPageName("pg_friend_personal", "click", "click_send_comment", null);
                // A top-level comment (type 0) goes to commentTargetBean's post; otherwise, when a
                // reply target is set, a reply (type 1) goes to that comment's id. Both branches
                // post the owning post id on caiyou_modify_index and caiyou_detail_modify right
                // after sending, before the result arrives. The box is closed whichever branch
                // ran, including when neither target is set.
                if (presenter != null && commentTargetBean != null) {
                    presenter.sendComment(commentTargetBean.getId(), commentStr, 0);
                    RxBus.getInstance().post("caiyou_modify_index", commentTargetBean.getId());
                    RxBus.getInstance().post("caiyou_detail_modify", commentTargetBean.getId());
                } else if (presenter != null && replyTargetComment != null) {
                    presenter.sendComment(replyTargetComment.getComment_id(), commentStr, 1);
                    RxBus.getInstance().post("caiyou_modify_index", replyTargetBean.getId());
                    RxBus.getInstance().post("caiyou_detail_modify", replyTargetBean.getId());
                }
                hideCommentInput();
            }
        });

        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send button looks active while there is any text and inactive when the field
                // is empty. The check uses the raw length, so spaces alone count as text.
                if (s.length() != 0) {
                    sendCommentButton.setBackground(getResources().getDrawable(R.drawable.user_bg_cai_you_person_infor));
                    sendCommentButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button_2));
                } else {
                    sendCommentButton.setBackground(getResources().getDrawable(R.drawable.user_bg_cai_you_person_infor_2));
                    sendCommentButton.setTextColor(getResources().getColor(R.color.user_c_send_comment_button));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The second argument is the same page name that every recordBehaviorWithPageName call
        // here passes.
        presenter = new CaiYouPresenter(this,"pg_friend_personal");
        backButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        titleFollowButton.setOnClickListener(this);
        refreshView = (XRefreshView) getView(R.id.dynamic_refresh);
        // Refresh happens only by pulling: automatic refresh and the view's own automatic
        // load-more are both off. Loading older pages is handled by loadMoreListener on the
        // RecyclerView.
        refreshView.setAutoRefresh(false);
        CustomRefreshHeader customRefreshHeader = new CustomRefreshHeader(this);
        refreshView.setCustomHeaderView(customRefreshHeader);
        refreshView.setXRefreshViewListener(refreshListener);
        CustomRefreshFoot refreshFooter = new CustomRefreshFoot(this);
        refreshView.setCustomFooterView(refreshFooter);
        refreshView.setSilenceLoadMore(true);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedTime(1500);
        refreshView.setMoveForHorizontal(true);
        // The adapter is wrapped in HeaderAndFooterRecyclerViewAdapter below. The profile header
        // itself is added to DynamicListAdapter through addHeaderView.
        adapter = new DynamicListAdapter(this, false);
        recyclerView = (RecyclerView) getView(R.id.dynamic_list);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Switches the title bar between two looks. While row 0, the header, is the first
                // visible row and has scrolled up less than 102dp, the bar uses the header look
                // and hides the title avatar, name and follow button. Past 102dp, or once a later
                // row is first, the bar turns solid and shows them, with the follow button
                // INVISIBLE on one's own page. At a density of 3, 102dp is about 306px.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                if (firstVisiblePosition == 0) {
                    // The offset is the absolute top of the first visible row's view, so it grows
                    // as the header scrolls up.
                    android.view.View firstView = manager.findViewByPosition(firstVisiblePosition);
                    int offset = Math.abs(firstView.getTop());
                    if (offset >= DeviceInfoUtil.dp2px(CaiYouPersonInforActivity.this, 102)) {
                        headerView.setBackgroundColor(getResources().getColor(R.color.user_c_title_follow_button_2));
                        backButton.setImageResource(R.mipmap.user_ic_back_button_2);
                        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.user_c_title_follow_button_2));
                        statusBarView.setBackgroundColor(getResources().getColor(R.color.user_c_title_follow_button_2));
                        titleAvatar.setVisibility(android.view.View.VISIBLE);
                        titleNameText.setVisibility(android.view.View.VISIBLE);
                        if(String.valueOf(personId).equals(String.valueOf(UserManager.getInstance().getUser().getUser_id()))){
                            titleFollowButton.setVisibility(android.view.View.INVISIBLE);
                        }else {
                            titleFollowButton.setVisibility(android.view.View.VISIBLE);
                        }
                    } else {
                        headerView.setBackgroundResource(R.drawable.user_bg_header_view);
                        backButton.setImageResource(R.mipmap.user_ic_back_button_3);
                        titleBarLayout.setBackgroundColor(getResources().getColor(R.color.user_c_cai_you_person_infor));
                        statusBarView.setBackgroundColor(getResources().getColor(R.color.user_c_cai_you_person_infor));
                        titleAvatar.setVisibility(android.view.View.INVISIBLE);
                        titleNameText.setVisibility(android.view.View.INVISIBLE);
                        titleFollowButton.setVisibility(android.view.View.INVISIBLE);
                    }
                } else {
                    headerView.setBackgroundColor(getResources().getColor(R.color.user_c_title_follow_button_2));
                    backButton.setImageResource(R.mipmap.user_ic_back_button_2);
                    titleBarLayout.setBackgroundColor(getResources().getColor(R.color.user_c_title_follow_button_2));
                    statusBarView.setBackgroundColor(getResources().getColor(R.color.user_c_title_follow_button_2));
                    titleAvatar.setVisibility(android.view.View.VISIBLE);
                    titleNameText.setVisibility(android.view.View.VISIBLE);
                    if(String.valueOf(personId).equals(String.valueOf(UserManager.getInstance().getUser().getUser_id()))){
                        titleFollowButton.setVisibility(android.view.View.INVISIBLE);
                    }else {
                        titleFollowButton.setVisibility(android.view.View.VISIBLE);
                    }
                }
            }
        });
        // Expanding a post's comments records one view-comment event per post id, and ids of 0 or
        // less are never counted. The expand or collapse click itself is logged every time.
        adapter.setOnExpandChangeListener(new CaiyouAdapter.OnExpandChangeListener() {
            @Override
            public void onExpandChanged(int groupPosition, int caiyouId, boolean isExpand) {
                if (isExpand && !viewedCommentIds.contains(caiyouId) && caiyouId > 0) {
                    statisticsHelper.recordEvent("view", "comment", "" + caiyouId);
                    viewedCommentIds.add(caiyouId);
                }
                recordBehaviorWithPageName("pg_friend_personal", "click", "click_content_controller", JsonUtil.getJsonStr("caiyou_item_id", caiyouId, "isExpand", isExpand));
            }
        });
        // Opening images counts the same once-per-post view event as expanding, then starts
        // ImagePreview at the tapped index.
        adapter.setImageClickListener(new DynamicListAdapter.ImageClickListener() {
            @Override
            public void onImageClick(int position, final List<String> images, int caiyouId) {
                if (!viewedCommentIds.contains(caiyouId) && caiyouId > 0) {
                    statisticsHelper.recordEvent("view", "comment", "" + caiyouId);
                    viewedCommentIds.add(caiyouId);
                }
                ImagePreview.getInstance()
                        .setContext(CaiYouPersonInforActivity.this)
                        .setIndex(position)
                        .setImageList(images)
                        .setDownloadClickListener(new OnDownloadClickListener() {
                            @Override
                            public void onClick(final Activity activity, android.view.View view, final int pos) {
                                // The download goes through ExplainPermissionActivity, which asks
                                // for storage write permission with an explanation. The image at
                                // the preview's current position is saved only when the callback
                                // reports the permission granted.
                                ExplainPermissionActivity.Companion.start((FragmentActivity) activity, ExplainPermissionActivity.Intercept.MEDIUM, new PermissionCallback<Boolean>() {
                                    @Override
                                    public void onCallback(Boolean granted) {
                                        if (granted)
                                            DownloadPictureUtil.INSTANCE.downloadPicture(activity, pos, images.get(pos));
                                    }
                                }, new ExplainBean("存储权限", "“资讯阅读器”需要访问您的照片、媒体内容和文件的权限,用于存储平台图片等内容", Manifest.permission.WRITE_EXTERNAL_STORAGE));
                            }

                            @Override
                            public boolean isInterceptDownload() {
                                return true;
                            }
                        })
                        .start();
                recordBehaviorWithPageName("pg_friend_personal", "click", "click_picture", JsonUtil.getJsonStr("caiyou_item_id", caiyouId, "index", position));
            }
        });
        headerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerAdapter);
        recyclerView.addOnScrollListener(loadMoreListener);
        // Touching the list closes the comment box. Returning false leaves the touch unconsumed,
        // so scrolling and taps still work.
        recyclerView.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View view, MotionEvent motionEvent) {
                hideCommentInput();
                return false;
            }
        });
        adapter.setAdapterListener(adapterListener);
        adapter.setRelatedNewsClickListener(new DynamicListAdapter.RelatedNewsClickListener() {
            @Override
            public void onRelatedNewsClick(int type, CaiYouBean bean) {
                // Type 1 opens the flash-news comment page with the news id as a string. Type 2
                // opens FeMorningNewsDetailActivity3 when the title contains the first bracketed
                // marker and not the second marker, and NewsDetailActivity otherwise. Other types
                // do nothing.
                if (type == 1) {//闪资
                    Intent intent = new Intent(CaiYouPersonInforActivity.this, FlashNewsCommentActivity.class);
                    intent.putExtra("newsId", "" + bean.getComment_data().getNews().getNewsid());
                    startActivity(intent);
                    recordBehaviorWithPageName("pg_friend_personal", "click", "click_relate_308", JsonUtil.getJsonStr("caiyou_item_id", bean.getId(), "type", "flash", "id", bean.getComment_data().getNews().getNewsid(), "platform", "android", "position", "list"));

                } else if (type == 2) {//news
                    Bundle bundle = new Bundle();
                    String title = bean.getComment_data().getNews().getTitle();
                    if (title.contains("【财经早餐】") && !title.contains("粤语版")) {
                        bundle.putLong("newsId", bean.getComment_data().getNews().getNewsid());
                        bundle.putBoolean("isNews", true);
                        GOTO(FeMorningNewsDetailActivity3.class, bundle);
                        recordBehaviorWithPageName("pg_friend_personal", "click", "click_relate_308", JsonUtil.getJsonStr("caiyou_item_id", bean.getId(), "type", "morning", "id", bean.getComment_data().getNews().getNewsid(), "platform", "android", "position", "list"));

                    } else {
                        bundle.putLong("newsId", bean.getComment_data().getNews().getNewsid());
                        bundle.putBoolean("isNews", true);
                        GOTO(NewsDetailActivity.class, bundle);
                        recordBehaviorWithPageName("pg_friend_personal", "click", "click_relate_308", JsonUtil.getJsonStr("caiyou_item_id", bean.getId(), "type", "news", "id", bean.getComment_data().getNews().getNewsid(), "platform", "android", "position", "list"));

                    }
                }
            }
        });
        adapter.setOnVideoClickListener(new CaiyouAdapter.OnVideoClickListener() {
            @Override
            public void onVideoClick(CaiYouSub data) {
                // Builds a Video from the post for TikTok2Activity. A post without inner video
                // data is ignored. video_id must be numeric text because it goes through
                // Integer.parseInt. The thumbnail is set only when the list has a non-empty first
                // entry.
                CaiYouSub.InnerVideo innerVideo = data.getVideo();
                Video video = new Video();

                if (innerVideo == null) {
                    return;
                }

                video.setId(Integer.parseInt(data.getVideo_id()));
                video.setUrl(data.getVideo_url());
                video.setWidth(innerVideo.getWidth());
                video.setHeight(innerVideo.getHeight());
                video.setTitle(data.getVideo_title());
                video.setOrigin(innerVideo.getOrigin());
                if (!ListUtil.isEmpty(data.getImg_thum_url()) && !TextUtils.isEmpty(data.getImg_thum_url().get(0))) {
                    video.setImg_thum_url(data.getImg_thum_url().get(0));
                }


                Intent intent = new Intent(CaiYouPersonInforActivity.this, TikTok2Activity.class);
                intent.putExtra("video", video);
                intent.putExtra("from", "个人主页");
                intent.putExtra("video_channel_id", -1);
                intent.putExtra("position", 0);
                startActivity(intent);

                // After the player page is started, any playback running in PlayerManager is
                // paused.
                if (PlayerManager.getInstance().isPlaying()) {
                    PlayerManager.getInstance().pause();
                }
            }
        });
        adapter.setMenuActionListener(new DynamicListAdapter.MenuActionListener() {
            @Override
            public void onMenuClick(int caiyouId) {
                recordBehaviorWithPageName("pg_friend_personal", "click", "click_selfMenu", JsonUtil.getJsonStr("caiyou_item_id", caiyouId));

            }

            @Override
            public void onDeleteClick(CaiYouBean bean) {
                // The bean is stored so that onDeleteResult can remove that exact object. The bus
                // events go out right after the request, before the result arrives.
                pendingDeleteBean = bean;
                presenter.deleteDynamic(bean.getId(), 0);
                RxBus.getInstance().post("caiyou_modify_index", bean.getId());
                RxBus.getInstance().post("caiyou_detail_modify", bean.getId());
                recordBehaviorWithPageName("pg_friend_personal", "click", "click_menu_item", JsonUtil.getJsonStr("caiyou_item_id", bean.getId(), "type", "delete"));

            }
        });

        adapter.setPraiseCommentShareListener(new DynamicListAdapter.PraiseCommentShareListener() {
            @Override
            public void onAction(final CaiYouBean bean, final int position, android.view.View view, int type) {
                // All three row actions need a signed-in user. Otherwise the login page opens and
                // nothing else happens.
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                    return;
                }
                // Stored for every action type, not only praise. onPraiseResult and the top-level
                // branch of onCommentResult both read the row at praisePosition, while the share
                // success handler uses its own captured position.
                praisePosition = position;
                if (type == 0) {//点赞
                    // Acts as a toggle: an already praised post sends praise(0, id), otherwise
                    // praise(1, id). onPraiseResult treats type 1 as a praise and any other type
                    // as an unpraise.
                    if (bean.isIs_praised()) {
                        recordBehaviorWithPageName("pg_friend_personal", "click", "click_praise", JsonUtil.getJsonStr("caiyou_item_id", bean.getId(), "isPraise", false));
                        presenter.praise(0, bean.getId());
                    } else {
                        recordBehaviorWithPageName("pg_friend_personal", "click", "click_praise", JsonUtil.getJsonStr("caiyou_item_id", bean.getId(), "isPraise", true));
                        presenter.praise(1, bean.getId());
                    }
                    RxBus.getInstance().post("caiyou_modify_index", bean.getId());
                    RxBus.getInstance().post("caiyou_detail_modify", bean.getId());
                } else if (type == 1) {//评论
                    // The comment box toggles. Opening it sets the hint from the post's
                    // commentator name; a second tap closes it. commentTargetBean is set in both
                    // cases.
                    commentTargetBean = bean;
                    if (commentLayout.getVisibility() != android.view.View.VISIBLE) {
                        showCommentInput();
                        commentInput.setHint("回复" + bean.getCommentator_name());
                    } else {
                        hideCommentInput();
                    }
                    recordBehaviorWithPageName("pg_friend_personal", "click", "click_comment", JsonUtil.getJsonStr("caiyou_item_id", bean.getId()));

                } else if (type == 2) {//分享
                    recordBehaviorWithPageName("pg_friend_personal", "click", "click_item_share", JsonUtil.getJsonStr("caiyou_item_id", bean.getId()));

                    // When the dialog reports a successful share, the share count is raised
                    // locally and the row redrawn, the server is told through addShareCount, and
                    // other screens are notified.
                    final ShareDialog shareDialog = new ShareDialog(getApplicationContext());
                    shareDialog.setOnListenShareSucess(new ShareDialog.ShareSucess() {
                        @Override
                        public void shareSucess() {
                            bean.setShare_count(bean.getShare_count() + 1);
                            adapter.notifyItemChanged(position);
                            presenter.addShareCount(bean.getId());
                            RxBus.getInstance().post("caiyou_modify_index", bean.getId());
                            RxBus.getInstance().post("caiyou_detail_modify", bean.getId());

                        }
                    });

                    // Share data comes from buildShareParams and is tagged with the post id. The
                    // item listener below acts only when the selected platform is 5.
                    Platform.ShareParams shareParams = buildShareParams(bean);
                    shareParams.set("share_name","caiyou_item_id");
                    shareParams.set("share_id",""+bean.getId());
                    setShareObjInfo("comment", "" + bean.getId());
                    showShareDialog(shareParams, 5, 11);
                    setItemClickListener(new OnItemSelectListener() {
                        @Override
                        public void onItemSelected(int platform) {
                            if (platform == 5) {
                                if (!UserManager.getInstance().isLogin()) {
                                    GOTO(LoginActivity.class);
                                    return;
                                }
                                // Plain posts (obj_type 0) go to the composer with the quoted
                                // author name, decoded content, images and author id. Other posts
                                // go to ForwardCaiYouActivity with the linked video or news.
                                // Before decoding, each stray % not followed by two hex digits
                                // becomes %25, so 50%off decodes back to 50%off instead of making
                                // URLDecoder throw, while %20 still becomes a space.
                                int objType = bean.getObj_type();
                                Bundle bundle = new Bundle();
                                if (objType == 0) {//评论,自己的拼接
                                    bundle.putString("forward_content", "//@" + bean.getCommentator_name() + ":" + URLDecoder.decode(bean.getContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25")));
                                    bundle.putSerializable("forward_images", bean.getPic_address());
                                    bundle.putInt("forward_userid", bean.getUser_id());
                                    GOTO(SendCaiYouMessageActivity.class, bundle);
                                } else {//新闻、闪资、视频
                                    if (objType == 3) {//视频
                                        bundle.putInt("forward_type", 1);
                                        bundle.putString("forward_image", ListUtil.isEmpty(bean.getComment_data().getImg_thum_url()) ? "http://qn-cover.newsportal.example/weixin_share.png" : bean.getComment_data().getImg_thum_url().get(0));
                                        bundle.putString("forward_title", bean.getComment_data().getVideo_title());
                                        bundle.putInt("obj_type", ForwardObjectType.VIDEO);
                                        bundle.putString("obj_id", bean.getComment_data().getVideo_id());

                                    } else {//新闻
                                        bundle.putInt("forward_type", 0);
                                        CaiYouNews news = bean.getComment_data().getNews();
                                        // News forwards use the first thumbnail, or no image if
                                        // the list is empty. Video forwards fall back to a
                                        // fixed image instead.
                                        bundle.putString("forward_image", ListUtil.isEmpty(news.getThumbnail()) ? null : news.getThumbnail().get(0));
                                        bundle.putString("forward_title", news.getTitle());
                                        // obj_type 1 is forwarded as FLASH_NEWS. Type 2, and any
                                        // other type that is not video, is forwarded as NEWS.
                                        bundle.putInt("obj_type", objType == 1 ? ForwardObjectType.FLASH_NEWS : ForwardObjectType.NEWS);
                                        bundle.putString("obj_id", news.getNewsid()+"");

                                    }
                                    bundle.putInt("forward_userid", bean.getUser_id());
                                    bundle.putString("forward_content", "//@" + bean.getCommentator_name() + ":" + URLDecoder.decode(bean.getContent().replaceAll("%(?![0-9a-fA-F]{2})","%25")));
                                    GOTO(ForwardCaiYouActivity.class, bundle);
                                }
                            }
                        }
                    });
                }
            }
        });
        adapter.setItemDetailListener(new DynamicListAdapter.ItemDetailListener() {
            @Override
            public void onItemClick(CaiYouBean caiYouBean, int position, android.view.View commentLayout) {
                // Opens the post's detail page. The signed-in user's id is narrowed to int with a
                // cast, and cellForIndexPath is the adapter position minus one, so position 3 is
                // sent as 2.
                recordBehaviorWithPageName("pg_friend_personal", "click", "click_item", JsonUtil.getJsonStr("caiyou_item_id", caiYouBean.getId()));


                Bundle bundle = new Bundle();
                bundle.putInt("user_id", (int) UserManager.getInstance().getUser().getUser_id());
                bundle.putInt("c_id", caiYouBean.getId());
                bundle.putInt("cellForIndexPath", position - 1);
                GOTO(CaiYouCommentDetailActivity.class, bundle);

            }
        });
        adapter.setUserClickListener(new DynamicListAdapter.UserClickListener() {
            @Override
            public void onUserClick(int uid) {
                // Tapping another user opens a new instance of this same page with that user's id
                // in u_id. onCreate reads u_id when no bean extra is given.
                Intent intent = new Intent(getApplication(), CaiYouPersonInforActivity.class);
                Bundle b = new Bundle();
                b.putInt("u_id", uid);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        // Must run after the adapter is created. It also sets headerView and headerFollowButton,
        // which the scroll listener and the follow styling use.
        addHeaderView(recyclerView);
    }

    /**
     * Inflates the profile header with the list as parent only for layout params, without
     * attaching it. It keeps the header's root area and follow button, then gives the view to the
     * adapter as its header. The header's follow button has the same id as followButton, so
     * onClick treats both in the same case.
     */
    private void addHeaderView(RecyclerView headerView) {
        android.view.View view = LayoutInflater.from(this).inflate(R.layout.header_caiyou_person_infor, headerView, false);
        this.headerView = view.findViewById(R.id.other_info_root);
        headerFollowButton = view.findViewById(R.id.caiyou_infor_follow_zh);
        headerFollowButton.setOnClickListener(this);
        adapter.addHeaderView(view);
    }

    /**
     * Sends the same call as a refresh, but with both cursors at 0.
     */
    private void loadFirstPage() {
        presenter.getDynamicList(2, 0,0,personId);
    }

    /**
     * Sends a refresh request with the current cursors. When isLoad is true (a silent refresh from
     * the XRefreshView listener), it is also logged as a new-data request. onActivityResult calls
     * it after zeroing both cursors, which turns it into a first-page load.
     */
    private void loadData(boolean isLoad) {
        if (isLoad) {
            recordBehaviorWithPageName("pg_friend_personal", "requestNewData", "newData_caiyou", null);
        }
        presenter.getDynamicList(2,oldestCreateTime,newestCreateTime,personId);
    }

    /**
     * Requests an older page (first argument 1) from the current cursors. The answer arrives in
     * onMoreDataLoaded.
     */
    private void loadMore() {
        if(presenter!=null){
            presenter.getDynamicList(1,oldestCreateTime,newestCreateTime,personId);
            recordBehaviorWithPageName("pg_friend_personal", "requestOldData", "oldData_caiyou", null);
        }
    }

    /**
     * Pull-to-refresh passes its silence flag on to loadData as the logging switch.
     */
    private XRefreshView.SimpleXRefreshListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isSilence) {
            super.onRefresh(isSilence);
            loadData(isSilence);
        }
    };

    /**
     * On success, any earned-score toast is shown first, then the post at praisePosition is
     * updated. Type 1 sets praised and adds one; any other type clears the flag and subtracts one,
     * never going below 0, so a count of 0 stays 0. A visible row is patched directly through its
     * holder so that the like animation plays.
     */
    @Override
    public void onPraiseResult(boolean b, int type, AddScoreBean bean) {
        if (b) {
            if (bean != null) {
                String centStr = bean.getPer_integration();
                if (!TextUtils.isEmpty(centStr)) {
                    ScoreToast.show(bean.getTask_title() + " " + centStr + "财币");
                }
            }
            CaiYouBean caiYouBean = adapter.getDataList().get(praisePosition);
            if (type == 1) {// 点赞
                caiYouBean.setIs_praised(true);
                caiYouBean.setPraise_count(caiYouBean.getPraise_count() + 1);

            } else {
                caiYouBean.setIs_praised(false);
                // The floor keeps a count of 0 at 0 rather than letting it become -1.
                caiYouBean.setPraise_count(caiYouBean.getPraise_count() == 0 ? 0 : caiYouBean.getPraise_count() - 1);
            }
            android.view.View view = layoutManager.findViewByPosition(praisePosition);
            // The holder is read from the row view's tag. This is skipped when that row is not
            // attached to the list.
            if (view != null) {
                DynamicListAdapter.DynamicViewHolder holder = (DynamicListAdapter.DynamicViewHolder) view.getTag(R.id.sign1);
                holder.praiseCountText.setText(caiYouBean.getPraise_count() == 0 ? "" : caiYouBean.getPraise_count() + "");
                holder.praiseButton.setLiked(caiYouBean.isIs_praised());
                holder.praiseButton.playAnimation();
            }
        } else if (type == 1) {
            // Only a failed praise (type 1) shows an error toast. A failed unpraise is silent.
            ToastUtil.show(getResources().getString(R.string.user_s_cai_you_person_infor));

        }
    }

    //评论、回复
    @Override
    public void onCommentResult(boolean b, int type, Object obj) {
        // Only a success that carries a response object updates the list. On failure, obj is shown
        // as the message, or a default text when obj is null.
        if (b && obj != null) {
            MobclickAgent.onEvent(this,"php_comment_count");
            // For a top-level comment, the row at praisePosition (set by the comment tap) gains
            // one comment. Its second-level list is replaced by a one-item list holding the new
            // comment, built from the response with content decoded the same stray-% way. The
            // input is cleared and commentTargetBean reset, so the next send needs a new target.
            if (type == 0) {//一级评论
                if (obj instanceof CaiYouCommentListBean) {
                    CaiYouCommentListBean responseBean = (CaiYouCommentListBean) obj;
                    String centStr = responseBean.getPer_integration();
                    if (!TextUtils.isEmpty(centStr)) {
                        ScoreToast.show(responseBean.getTask_title() + " " + centStr + "财币");
                    }
                    CaiYouBean caiYouBean = adapter.getDataList().get(praisePosition);
                    caiYouBean.setComment_count(caiYouBean.getComment_count() + 1);
                    List<CYCommentBean> list = new ArrayList<>();
                    CYCommentBean commentBean = new CYCommentBean();
                    String comment = responseBean.getContent();
                    String decodeComment= URLDecoder.decode(comment.replaceAll("%(?![0-9a-fA-F]{2})","%25"));
                    commentBean.setContent(decodeComment);
                    commentInput.setText("");
                    commentBean.setName(responseBean.getCommentator_name());
                    commentBean.setUser_id(responseBean.getCommentator_id());
                    commentBean.setComment_id(responseBean.getComment_id());
                    commentBean.setIp_address(responseBean.getIp_address1());
                    list.add(0, commentBean);
                    caiYouBean.setSecond_level_comments(list);
                    adapter.notifyItemChanged(praisePosition);
                    this.commentTargetBean = null;
                }
            } else if (type == 1) {//二级评论
                // For a reply, the post at commentItemPosition gets a copy of its second-level
                // list with the new comment inserted right after the comment at
                // subCommentPosition. That comment also supplies the reply's target user. For
                // example, replying to index 2 in a list of five puts the new comment at index 3,
                // giving six.
                if (obj instanceof CaiYouCommentListBean) {
                    CaiYouCommentListBean responseBean = (CaiYouCommentListBean) obj;
                    String centStr = responseBean.getPer_integration();
                    if (!TextUtils.isEmpty(centStr)) {
                        ScoreToast.show(responseBean.getTask_title() + " " + centStr + "财币");
                    }
                    CaiYouBean caiYouBean = adapter.getDataList().get(commentItemPosition);
                    caiYouBean.setComment_count(caiYouBean.getComment_count() + 1);
                    List<CYCommentBean> list = new ArrayList<>();
                    CYCommentBean commentBean = new CYCommentBean();
                    String comment = responseBean.getContent();
                    String decodeComment= URLDecoder.decode(comment.replaceAll("%(?![0-9a-fA-F]{2})","%25"));
                    commentBean.setContent(decodeComment);
                    commentInput.setText("");
                    commentBean.setName(responseBean.getCommentator_name());
                    commentBean.setUser_id(responseBean.getCommentator_id());
                    commentBean.setComment_id(responseBean.getComment_id());
                    commentBean.setIp_address(responseBean.getIp_address1());
                    commentBean.setTarget_user_id(caiYouBean.getSecond_level_comments().get(subCommentPosition).getUser_id());
                    commentBean.setTarget_user_name(caiYouBean.getSecond_level_comments().get(subCommentPosition).getName());
                    list.addAll(caiYouBean.getSecond_level_comments());
                    list.add(subCommentPosition + 1, commentBean);
                    caiYouBean.setSecond_level_comments(list);
                    adapter.notifyItemChanged(commentItemPosition);
                    this.replyTargetComment = null;
                }
            }
        } else {
            ToastUtil.show(obj == null ? "评论失败" : (String) obj);
        }
    }

    /**
     * 删除评论回调
     */
    @Override
    public void onDeleteResult(boolean b, int index) {
        // Row removal happens only in the index-0 case with a loaded profile. Any other successful
        // result just redraws the row at deletePosition.
        if (b) {
            if(userInfo!=null&&index==0){
                // If the profile reports more than 10 comments but fewer than 6 rows remain,
                // another page is requested to refill the list.
                if (userInfo.getComment_count() > 10 && adapter.getDataList().size() < 6) {
                    loadMore();
                }
                // With exactly 3 entries left, the empty-page header fields are filled in again
                // from userInfo, as in the empty branch of onUserInfoLoaded, including the
                // own-page empty state and the hidden bottom bar. Here a null or empty avatar sets
                // the placeholder image directly, and the VIP badge goes on the title avatar.
                if (adapter.getDataList().size() == 3) {
                    getView(R.id.line_title).setVisibility(android.view.View.VISIBLE);
                    getView(R.id.view).setVisibility(android.view.View.VISIBLE);
                    //初始化
                    if("".equals(userInfo.getIp_address())){
                        ipAddressText.setVisibility(android.view.View.INVISIBLE);
                    }else {
                        ipAddressText.setText("IP属地： " + userInfo.getIp_address());
                        ipAddressText.setVisibility(android.view.View.VISIBLE);

                    }
                    nicknameText.setText(userInfo.getName());
                    professionText.setText(userInfo.getProfession() + " @ " + userInfo.getCompany());
                    DecimalFormat fnum = new DecimalFormat("#.0");
                    influenceText.setText(userInfo.getInfluence_score() > 100000 ? fnum.format((double) userInfo.getInfluence_score() / 10000) + "W" : ("" + userInfo.getInfluence_score()));
                    fansCountText.setText("" + userInfo.getFans_count());
                    integrationText.setText("" + userInfo.getToday_integration());
                    if(userInfo.getAvatar()!=null&&!userInfo.getAvatar().isEmpty()){
                        Picasso.with(getApplicationContext()).load(userInfo.getAvatar())
                                .error(R.mipmap.user_ic_cai_you_person_infor).placeholder(R.mipmap.user_ic_cai_you_person_infor).into(avatarView.getBigCircleImageView());

                    }else{
                        avatarView.getBigCircleImageView().setImageResource(R.mipmap.user_ic_cai_you_person_infor);
                    }
                    if (userInfo.isVip()){
                        titleAvatar.getSmallCircleImageView().setVisibility(View.VISIBLE);
                        titleAvatar.getSmallCircleImageView().setImageResource(R.mipmap.user_ic_cai_you_person_infor_2);
                    }else {
                        titleAvatar.getSmallCircleImageView().setVisibility(View.GONE);

                    }
                    if(String.valueOf(personId).equals(String.valueOf(UserManager.getInstance().getUser().getUser_id()))){//自己
                        followButton.setVisibility(android.view.View.GONE);
                        bottomActionView.setVisibility(android.view.View.GONE);
                        ImageView dynamicEmpty0=(ImageView)getView(R.id.dynamic_empty0);
                        dynamicEmpty0.setVisibility(View.VISIBLE);
                        dynamicEmpty0.setImageResource(R.mipmap.user_ic_dynamic_empty0);
                        TextView dynamicEmpty1=(TextView)getView(R.id.dynamic_empty1);
                        dynamicEmpty1.setVisibility(View.VISIBLE);
                        dynamicEmpty1.setText("您还没发布动态~");
                        getView(R.id.dynamic_empty_send).setVisibility(android.view.View.VISIBLE);
                        getView(R.id.dynamic_empty_send).setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                openSendMessage();
                            }
                        });
                    }
                }
                // Messages go through showToast when NotificationUtils.is8848Phone() is true and
                // through ToastUtil otherwise. The follow, unfollow and delete results all use
                // this same split.
                if (NotificationUtils.is8848Phone()){
                    showToast("删除成功");
                }else{
                    ToastUtil.show("删除成功");
                }
                // The stored bean is found by reference and removed. The loop breaks right after
                // the removal, because going on with a for-each over a list it has just changed is
                // not allowed by the standard list iterators. The deleted id is then posted on
                // deletecaiyou.
                for (CaiYouBean item : adapter.getDataList()) {
                    if (item == pendingDeleteBean) {
                        adapter.getDataList().remove(item);
                        adapter.notifyDataSetChanged();
                        RxBus.getInstance().post("deletecaiyou", pendingDeleteBean.getId());
                        break;
                    }
                }
            }else{
                adapter.notifyItemChanged(deletePosition);
            }

        } else {
            if(NotificationUtils.is8848Phone()){
                showToast("删除失败");
            }else{
                ToastUtil.show("删除失败");
            }
        }
    }

    /**
     * Nothing is done when the presenter reports that a refresh has finished.
     */
    @Override
    public void onRefreshDone(boolean b) {

    }

    @Override
    public void onClick(android.view.View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            // The header follow button and the page follow button share this id, and the title
            // follow button shares this branch. Nothing happens until the profile has loaded, and
            // logged-out users go to login. Otherwise isAttention decides between
            // attention(personId, 0) and attention(personId, 1).
            case R.id.caiyou_infor_follow_zh:
            case R.id.btn_caiyou_detail_title_follow:
                if (userInfo != null) {
                    if (!UserManager.getInstance().isLogin()) {
                        GOTO(LoginActivity.class);
                    } else if (isAttention) {
                        recordBehaviorWithPageName("pg_friend_personal", "click", "click_attention", JsonUtil.getJsonStr("be_userId", personId, "type", 0));
                        presenter.attention(personId,0);
                    } else {
                        recordBehaviorWithPageName("pg_friend_personal", "click", "click_attention", JsonUtil.getJsonStr("be_userId", personId, "type", 1));
                        presenter.attention(personId,1);
                    }
                }
                break;
            // Back closes the comment box before leaving, then posts on deletecaiyou.
            case R.id.btn_caiyou_detail_back:
                hideCommentInput();
                super.onBackClicked();
                RxBus.getInstance().post("deletecaiyou", 438);
                break;
            default:
                break;
        }
    }

    /**
     * Needs a signed-in user; otherwise it opens login and returns. It shows the box, focuses the
     * field and opens the keyboard.
     */
    private void showCommentInput() {
        if (!UserManager.getInstance().isLogin()) {
            GOTO(LoginActivity.class);
            return;
        }
        commentLayout.setVisibility(android.view.View.VISIBLE);
        commentInput.requestFocus();
        KeyboardUtil.showSoftInput(this, commentInput);
    }

    /**
     * Hides the keyboard and the box and clears focus and hint. The hint is set again each time a
     * comment tap opens the box.
     */
    private void hideCommentInput() {
        KeyboardUtil.hideSoftInput(this, commentInput);
        commentLayout.setVisibility(android.view.View.GONE);
        commentInput.clearFocus();
        commentInput.setHint("");
    }


    //监听软键盘的弹出和收起
    private void listenKeyboard(RelativeLayout root, final android.view.View commentBox) {
        // Only the close event has an effect: it hides the comment box, so the box does not stay
        // open once the keyboard closes.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(root);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                hideCommentInput();
            }
        });
    }

    /**
     * Builds a web-page share whose link is made from the post id and the signed-in user's id. By
     * default the title is the decoded content (or the fixed text when it is empty) and the text
     * is the fixed text; the obj_type branches below change these.
     */
    private Platform.ShareParams buildShareParams(CaiYouBean bean) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setShareType(Platform.SHARE_WEBPAGE);
        String content = bean.getContent() ;
        String title = URLDecoder.decode(content.replaceAll("%(?![0-9a-fA-F]{2})","%25"));
        String url = "http://webapp.newsportal.example/comment/" + bean.getId() + "/" + UserManager.getInstance().getUserInfo().getUser_id();
        String text = "每日资讯速递";
        if (title == null || title.isEmpty()) {
            title = "每日资讯速递";
        }
        String imageUrl = null;
        // For obj_type 0, the image is the author's avatar, or a bundled bitmap when the avatar is
        // null. The title becomes the fixed sentence with the author's name, and the text becomes
        // the decoded content when there is any.
        if(bean.getObj_type()==0){//默认是评论
            if(bean.getCommentator_avatar() != null){//评论
                imageUrl = bean.getCommentator_avatar();
            }else{
                shareParams.setImageData(BitmapFactory.decodeResource(this.getResources(), R.mipmap.user_ic_cai_you_person_infor));
            }
            String shareTitle = "【"+bean.getCommentator_name()+"】发布了最新的商业情报，请速来围观哦";
            if(bean.getContent() != null && !bean.getContent().isEmpty()){
                text = title;
            }
            title = shareTitle;
        }else if(bean.getObj_type()==1||bean.getObj_type()==2){
            // For types 1 and 2, the title is the news title with HTML tags removed, the text is
            // the decoded content, and the image is the first thumbnail or else the bundled
            // bitmap.
            String newsTitle = HtmlUtil.removeHtmlTag(bean.getComment_data().getNews().getTitle());
            if(!ListUtil.isEmpty(bean.getComment_data().getNews().getThumbnail())){
                imageUrl = bean.getComment_data().getNews().getThumbnail().get(0)  ;
            }else{
                shareParams.setImageData(BitmapFactory.decodeResource(this.getResources(), R.mipmap.user_ic_cai_you_person_infor));
            }
            text = title;
            title = newsTitle;
        }else if(bean.getObj_type()==3){
            // For type 3, the title is the video title and the text is the decoded content. The
            // image is the first thumbnail, with no fallback bitmap when there is none.
            String videoTitle = bean.getComment_data().getVideo_title();
            if(!ListUtil.isEmpty(bean.getComment_data().getImg_thum_url())){
                imageUrl = bean.getComment_data().getImg_thum_url().get(0);
            }
            text = title;
            title = videoTitle;
        }else{
            // Any other type keeps the decoded content as the title and uses it as the text too.
            text = title;
        }
        shareParams.setTitle(title);
        shareParams.setTitleUrl(url);
        shareParams.setText(text);
        shareParams.setUrl(url);
        shareParams.setImageUrl(imageUrl);
        return shareParams;
    }

    private void showToast(String msg){
        ToastUtils.makeText(this,msg,1).show();
    }

    /**
     * On success, other screens are notified and the title button is styled as followed, along
     * with the header or page follow button. isAttention and sourceBean are updated, and finally
     * personId is posted on attent_id_caiyou, the key attentionEvent listens to. On failure, only
     * a toast is shown.
     */
    @Override
    public void onFollowResult(Boolean isAttention) {
        if (isAttention) {
            RxBus.getInstance().post("caiyou_detail_modify", 0);
            if (NotificationUtils.is8848Phone()){
                showToast("关注成功");
            }else{
                ToastUtil.show("关注成功");
            }
            RxBus.getInstance().post("NOTIFYREFRESTACTION", Boolean.TRUE);
            titleFollowButton.setText("已关注");
            titleFollowButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button));
            titleFollowButton.setBackgroundResource(R.drawable.user_bg_title_follow_button);
            if (hasDynamicList){
                headerFollowButton.setText("已关注");
                headerFollowButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button));
                headerFollowButton.setBackgroundResource(R.drawable.user_bg_title_follow_button);
            }else {
                followButton.setText("已关注");
                followButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button));
                followButton.setBackgroundResource(R.drawable.user_bg_title_follow_button);
            }
            this.isAttention = true;
            if (sourceBean != null) {
                sourceBean.setIs_attention(true);
            }
            RxBus.getInstance().post("attent_id_caiyou", personId);
        } else {
            if (NotificationUtils.is8848Phone()){
                showToast("关注失败");
            }else{
                ToastUtil.show("关注失败");
            }
        }
    }

    /**
     * Works like onFollowResult for unfollowing, but posts personId on unattent_id_caiyou, which
     * this page does not subscribe to.
     */
    @Override
    public void onUnfollowResult(Boolean isAttention) {
        if (isAttention) {
            RxBus.getInstance().post("caiyou_detail_modify", 0);
            if (NotificationUtils.is8848Phone()){
                showToast("取消关注成功");
            }else{
                ToastUtil.show("取消关注成功");
            }
            RxBus.getInstance().post("NOTIFYREFRESTACTION", Boolean.TRUE);
            titleFollowButton.setText("+ 关注");
            titleFollowButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button_2));
            titleFollowButton.setBackgroundResource(R.drawable.user_bg_title_follow_button_2);
            if (hasDynamicList){
                headerFollowButton.setText("+ 关注");
                headerFollowButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button_2));
                headerFollowButton.setBackgroundResource(R.drawable.user_bg_title_follow_button_2);
            }else {
                followButton.setText("+ 关注");
                followButton.setTextColor(getResources().getColor(R.color.user_c_title_follow_button_2));
                followButton.setBackgroundResource(R.drawable.user_bg_title_follow_button_2);
            }
            this.isAttention = false;
            if (sourceBean != null) {
                sourceBean.setIs_attention(false);
            }
            RxBus.getInstance().post("unattent_id_caiyou", personId);
        } else {
            if (NotificationUtils.is8848Phone()){
                showToast("取消关注失败");
            }else{
                ToastUtil.show("取消关注失败");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("个人主页");
        MobclickAgent.onResume(this);
        // Redraws the list once after infoModifyEvent has updated rows, then clears the flag.
        if (needsRefresh) {
            adapter.notifyDataSetChanged();
            needsRefresh = !needsRefresh;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the own-profile editor started in onHeadClick, and 2 from the
        // give screen started in onGiveClick. For either code, whatever the result code, both
        // cursors are zeroed and the list reloaded, so onUserInfoLoaded treats the answer as a
        // first load and resets oldestCreateTime and loadedCount.
        if (requestCode == 1||requestCode == 2) {
            oldestCreateTime = 0;
            newestCreateTime = 0;
            loadData(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        /**Description：
         *分析页面停留时间 每个页面结束处
         *传递页面名
         */
        MobclickAgent.onPageEnd("个人主页");
        MobclickAgent.onPause(this);

    }

    /**
     * Handles the clicks in the profile header part of the list. Every handler logs the click with
     * the viewed user's id before acting.
     */
    DynamicListAdapter.DynamicAdapterListener adapterListener = new DynamicListAdapter.DynamicAdapterListener() {
        @Override
        public void onInfluenceClick() {
            // Opens the influence web page for the viewed user inside WebViewActivity.
            recordBehaviorWithPageName("pg_friend_personal", "click", "click_effect", JsonUtil.getJsonStr("be_userId", personId));
            Bundle bundle = new Bundle();
            bundle.putString("titleText", "影响力");
            bundle.putString("webUrl", "http://webapp.newsportal.example/news/myscore/" + String.valueOf(personId));
            GOTO(WebViewActivity.class, bundle);
        }

        @Override
        public void onGiveClick() {
            // Giving needs the profile to be loaded and a signed-in user. It starts
            // GiveCaibiActivity with request code 2 and the target id as text.
            if (userInfo!=null) {
                recordBehaviorWithPageName("pg_friend_personal", "click", "click_give", JsonUtil.getJsonStr("be_userId", personId));
                if (!UserManager.getInstance().isLogin()) {
                    GOTO(LoginActivity.class);
                } else {
                    Intent intent = new Intent(getApplicationContext(), GiveCaibiActivity.class);
                    intent.putExtra("to_id", personId + "");
                    startActivityForResult(intent, 2);
                }
            }
        }

        @Override
        public void onHeadClick() {
            recordBehaviorWithPageName("pg_friend_personal", "click", "click_head_area", JsonUtil.getJsonStr("be_userId", personId));
            // Only on one's own page does a header tap open the profile editor, with request code
            // 1.
            if (UserManager.getInstance().getUser().getUser_id() == personId) {
               Intent intent = new Intent(NewsApplication.getAppContext(), UserInfoActivity.class);
                startActivityForResult(intent, 1);
            }
        }
        @Override
        public void onTodayGiftClick() {
            recordBehaviorWithPageName("pg_friend_personal", "click", "click_today_gift", JsonUtil.getJsonStr("be_userId", personId));
            Bundle bundle = new Bundle();
            bundle.putInt("person_id", personId);
            GOTO(TodayGiftActivity.class, bundle);
        }

        @Override
        public void onFansClick() {
            recordBehaviorWithPageName("pg_friend_personal", "click", "click_fans", JsonUtil.getJsonStr("be_userId",personId));
            // The fans list needs a signed-in user; logged-out users are sent to login instead.
            if (UserManager.getInstance().isLogin()) {//已经登录
                Intent intent = new Intent(NewsApplication.getAppContext(), MailListActivity_New.class);
                intent.putExtra("person_id", personId + "");
                startActivity(intent);
            } else {
                GOTO(LoginActivity.class);
            }
        }
    };
}
