/*
 * Shows the user's score and reward tasks, and routes each task button to the screen or action
 * that completes it. onResume and onBindSuccess ask TaskPresenter for the list; onTaskListLoaded
 * flattens each group into a TaskTitle header followed by its TaskGroupBean rows. A two-type
 * adapter binds these through bindTaskViewHolder and bindTaskItem. A button tap calls
 * handleTaskJump, which opens another screen, posts a bus event and closes, starts signing in
 * (answered by onSignResult), or starts WeChat binding. Binding runs loginWithWechat, then
 * removeWechatAccount and reportWechatLogin, which fill thirdUser before onBindSuccess reads it.
 */
package com.dalterex.news.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bytedance.sdk.open.aweme.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.TaskList;
import com.dalterex.news.common.bean.TaskTitle;
import com.dalterex.news.common.tool.thirdLogin.LoginApi;
import com.dalterex.news.common.tool.thirdLogin.OnLoginListener;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.google.android.material.appbar.AppBarLayout;
import com.library.thrift.api.service.thrift.gen.FeThirdUser;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import bus.RxBus;
import toast.ToastUtil;
import util.ListUtil;
import app.view.AccBindView;
import com.dalterex.news.app.view.TaskView;
import app.presenter.BindAccountPresenter;
import app.presenter.TaskPresenter;
import app.upload.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskListActivity extends NBaseActivity implements TaskView, AccBindView {
    private RecyclerView recyclerView;
    private QuickAdapter adapter;
    private ImageView backIcon;
    private TextView scoreText;
    private TaskPresenter taskPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_list;
    }

    /**
     * Button labels are indexed by task number minus one. The table has 14 entries, the same count
     * as buttonBackgroundIds, whose length both lookups use as the bound.
     */
    private int[] buttonTextIds = new int[]{
            R.string.user_s_task_list, R.string.user_s_task_list_2, R.string.user_s_task_list_3, R.string.user_s_task_list_3,
            R.string.user_s_task_list_4, R.string.user_s_task_list, R.string.user_s_task_list_5, R.string.user_s_task_list_6,
            R.string.user_s_task_list_7, R.string.user_s_task_list_8, R.string.user_s_task_list_9, R.string.user_s_task_list_10,
            R.string.user_s_task_list_10, R.string.user_s_task_list_11
    };
    /**
     * Row backgrounds, indexed the same way as buttonTextIds.
     */
    private int[] buttonBackgroundIds = new int[]{
            R.mipmap.user_ic_task_list, R.mipmap.user_ic_task_list_2, R.mipmap.user_ic_task_list_3, R.mipmap.user_ic_task_list_4, R.mipmap.user_ic_task_list_5,
            R.mipmap.user_ic_task_list_6, R.mipmap.user_ic_task_list_7, R.mipmap.user_ic_task_list_8, R.mipmap.user_ic_task_list_9, R.mipmap.user_ic_task_list_10,
            R.mipmap.user_ic_task_list_11, R.mipmap.user_ic_task_list_12, R.mipmap.user_ic_task_list_13, R.mipmap.user_ic_task_list_14
    };

    @Override
    protected void init() {
        super.init();
        // Both presenters report under the page name pg_tasklist, and this activity receives their
        // callbacks as TaskView and AccBindView.
        taskPresenter = new TaskPresenter(this, TaskListActivity.this, "pg_tasklist");
        sharePresenter = new BindAccountPresenter(this, TaskListActivity.this, "pg_tasklist");
    }

    @Override
    public void onError(String msg) {

    }

    /**
     * Maps a code of the form task_N to the label for N: task_3 strips to 3 and picks index 2,
     * while any N above 14, such as task_28, gives 27 >= 14 and falls back to the last entry. An
     * empty code uses the first entry.
     */
    private int getTaskButtonText(String task_code) {
        if (!TextUtils.isEmpty(task_code)) {
            String taskNum = task_code.replace("task_", "");
            if (Integer.parseInt(taskNum) - 1 >= buttonBackgroundIds.length) {
                return buttonTextIds[buttonBackgroundIds.length - 1];
            } else {
                return buttonTextIds[Integer.parseInt(taskNum) - 1];
            }
        } else {
            return buttonTextIds[0];
        }
    }

    /**
     * Same task_N mapping as getTaskButtonText but for the background: task_1 gives index 0,
     * task_14 index 13, and task_15 or higher the last image.
     */
    private int getTaskBackgroundRes(String task_code) {
        if (!TextUtils.isEmpty(task_code)) {
            String taskNum = task_code.replace("task_", "");
            if (Integer.parseInt(taskNum) - 1 >= buttonBackgroundIds.length) {
                return buttonBackgroundIds[buttonBackgroundIds.length - 1];
            } else {
                return buttonBackgroundIds[Integer.parseInt(taskNum) - 1];
            }
        } else {
            return buttonBackgroundIds[0];
        }
    }

    @Override
    protected void initViews() {
        final TextView titleLabel = (TextView) getView(R.id.tv_title);
        backIcon = getView(R.id.iv_back);
        scoreText = getView(R.id.tv_score);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TaskListActivity.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Switches to the dark back icon and title once more than half the bar has
                // scrolled away: with a range of 400 px, offset -250 gives 0.625 and the dark
                // style, while offset -100 gives 0.25 and the light style.
                float scrollRanges = (float) appBarLayout.getTotalScrollRange() * 1.0f;
                if (Math.abs(offset) / scrollRanges > 0.5) {
                    backIcon.setImageResource(R.mipmap.btn_common_back);
                    titleLabel.setTextColor(getResources().getColor(R.color.color_333));
                } else {
                    titleLabel.setTextColor(getResources().getColor(R.color.title_bar_white));
                    backIcon.setImageResource(R.mipmap.btn_common_back_light);
                }
            }
        });
        // There are two view types, 0 for group headers and 1 for task rows; onTaskListLoaded only
        // puts these two kinds into the list.
        MultiItemTypeSupport<Object> multiItemTypeSupport = new MultiItemTypeSupport<Object>() {
            @Override
            public int getItemViewType(int position, Object item) {
                if (item instanceof TaskTitle) {
                    return 0;
                } else if (item instanceof TaskList.TaskGroupBean) {
                    return 1;
                }
                return -1;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 0) {
                    return R.layout.item_task_title;
                } else if (viewType == 1) {
                    return R.layout.item_task_all;
                }
                return -1;
            }
        };
        adapter = new QuickAdapter<Object>(this, multiItemTypeSupport) {
            @Override
            protected void convert(QuickViewHolder holder, Object item) {
                bindTaskViewHolder(holder, item);
            }
        };
        // The typed adapter is wrapped in a header-and-footer adapter before it is attached, while
        // list updates still go through the inner adapter.
        HeaderAndFooterRecyclerViewAdapter headerWrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        recyclerView.setAdapter(headerWrapperAdapter);
    }

    /**
     * Any item that is not a task row is treated as a TaskTitle. Header type 1 hides the spacing
     * views and type 2 shows them, each with its own leading icon; other types leave those views
     * as the recycled holder had them.
     */
    private void bindTaskViewHolder(QuickViewHolder holder, Object item) {
        if (item instanceof TaskList.TaskGroupBean) {
            bindTaskItem(holder, (TaskList.TaskGroupBean) item);
        } else {
            TaskTitle taskTitle = (TaskTitle) item;
            holder.getTextView(R.id.task_title).setText(taskTitle.getTaskTitle());
            if (taskTitle.getTaskType() == 1) {
                holder.setVisible(R.id.view_padding, false);
                holder.setVisible(R.id.view_margin, false);
                Drawable drawable = getResources().getDrawable(R.mipmap.user_ic_drawable_5);
                // setCompoundDrawables draws nothing without bounds, so the icon is first sized to
                // its own minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getTextView(R.id.task_title).setCompoundDrawables(drawable, null, null, null);
            } else if (taskTitle.getTaskType() == 2) {
                holder.setVisible(R.id.view_padding, true);
                holder.setVisible(R.id.view_margin, true);
                Drawable drawable = getResources().getDrawable(R.mipmap.user_ic_drawable_6);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.getTextView(R.id.task_title).setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    private void bindTaskItem(QuickViewHolder holder, final TaskList.TaskGroupBean group) {
        holder.getTextView(R.id.task_title).setText(group.getName());
        holder.getView(R.id.ll_task).setBackgroundResource(getTaskBackgroundRes(group.getTask_code()));
        // Type 1 tasks show a flat reward. Type 2 shows a per-time reward, plus earned and maximum
        // totals when max_frequency is not -1: 10 coins per time with 2 of 5 done gives (20/50).
        if (group.getTask_type() == 1) {
            holder.getTextView(R.id.task_desc).setText("奖励" + group.getPer_integration() + "财币");
        } else if (group.getTask_type() == 2) {
            if (group.getMax_frequency() == -1) {
                holder.getTextView(R.id.task_desc).setText("奖励" + group.getPer_integration() + "财币" + "/次");
            } else {
                holder.getTextView(R.id.task_desc).setText("奖励" + group.getPer_integration() + "财币" + "/次" +
                        " (" + group.getDone_count() * group.getPer_integration() + "/" +
                        group.getMax_frequency() * group.getPer_integration() + ")");
            }
        }
        TextView buttonText = holder.getTextView(R.id.tv_button);
        // task_28 keeps an active button whatever its counts; every other task shows the greyed
        // finished button once done_count equals max_frequency.
        if (group.getTask_code().equals("task_28")) {
            buttonText.setText(getTaskButtonText(group.getTask_code()));
            buttonText.setBackgroundResource(R.drawable.shape_btn_red);
            buttonText.setTextColor(Color.WHITE);
        } else {
            if (group.getMax_frequency() == group.getDone_count()) {
                buttonText.setText(R.string.task_finished);
                buttonText.setBackgroundResource(R.drawable.shape_bg_disable);
                buttonText.setTextColor(getResources().getColor(R.color.color_C4C4C4));
            } else {
                buttonText.setText(getTaskButtonText(group.getTask_code()));
                buttonText.setBackgroundResource(R.drawable.shape_btn_red);
                buttonText.setTextColor(Color.WHITE);
            }
        }
        // The tap applies the same rule as the button state, so a finished task other than task_28
        // does nothing beyond the log entry. The adapter position is read at tap time and later
        // handed back through onSignResult.
        holder.getTextView(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // taskFrom is logged as newbie for type 1 tasks and daliy for all others.
                recordBehaviorWithPageName("pg_tasklist", "click", "click_task",
                        JsonUtil.getJsonStr("taskType", group.getJump_page(), "taskFrom", group.getTask_type() == 1 ? "newbie" : "daliy"));
                if (group.getTask_code().equals("task_28")) {
                    handleTaskJump(group, holder.getAdapterPosition());
                } else {
                    if (group.getMax_frequency() == group.getDone_count()) {
                        return;
                    }
                    handleTaskJump(group, holder.getAdapterPosition());
                }
            }
        });
    }

    private void removeWechatAccount(String platform, HashMap<String, Object> map) {
        // reportWechatLogin runs first, so it reads the platform record before the account is
        // removed; the removal itself runs for any platform name ShareSDK returns a platform for.
        if (platform.equals(Wechat.NAME)) {
            reportWechatLogin(platform, map);
        }
        Platform mPlatform = ShareSDK.getPlatform(platform);
        if (mPlatform != null) {
            mPlatform.removeAccount(true);
        }
    }

    private void reportWechatLogin(String platform, HashMap<String, Object> map) {
        Platform mPlatform = ShareSDK.getPlatform(platform);
        if (mPlatform != null) {
            // Saves the token and user id into thirdUser, then asks the bind presenter to link the
            // WeChat account to the signed-in user. It uses the name, id and icon from the
            // platform record and the unionid and sex from the login's user map.
            PlatformDb db = mPlatform.getDb();
            saveThirdUserInfo(db);
            sharePresenter.bindThirdAccount("", UserManager.getInstance().getUser().getUser_id(),
                    "wechat", "", "", "", db.getUserName(), db.getUserId(), "THIRD_WEIXIN",
                    (String) map.get("unionid"), (Integer) map.get("sex"), db.getUserIcon());
        }
    }

    private void saveThirdUserInfo(PlatformDb db) {
        if (db == null) {
            return;
        }
        // thirdUser is created lazily; onBindSuccess reads its user id, so it must be filled
        // by this point.
        if (thirdUser == null) {
            thirdUser = new FeThirdUser();
        }
        thirdUser.setToken(db.getToken());
        thirdUser.setUserId(db.getUserId());
    }

    private FeThirdUser thirdUser;
    private LoginApi loginApi;
    private BindAccountPresenter sharePresenter;

    /**
     * Starts WeChat sign-in for binding. The progress state from onPreLoad is closed by
     * onLoadCompleted on login failure, or by dismissLoading in showBindError.
     */
    private void loginWithWechat() {

        // The LoginApi is created once and reused, with its platform and listener set again on
        // each call.
        if (loginApi == null) {
            loginApi = new LoginApi();
        }
        loginApi.setPlatform(Wechat.NAME);
        loginApi.setOnLoginListener(new OnLoginListener() {
            @Override
            public boolean onLogin(String s, PlatformDb platformDb) {
                return false;
            }

            @Override
            public boolean onLoginFailed() {
                onLoadCompleted();
                recordBehaviorWithPageName("pg_tasklist", "thirdCallback", "callback_wechat_login",
                        JsonUtil.getJsonStr("result", "failure"));
                return false;
            }

            @Override
            public boolean onLogin(String platformName, HashMap<String, Object> userMap) {
                // Success binds the account through removeWechatAccount and logs the result;
                // failure only closes the progress state and logs.
                removeWechatAccount(platformName, userMap);
                recordBehaviorWithPageName("pg_tasklist", "thirdCallback", "callback_wechat_login",
                        JsonUtil.getJsonStr("result", "success"));
                return true;
            }
        });
        onPreLoad();
        loginApi.login(TaskListActivity.this);
    }

    @Override
    public void onTaskListLoaded(int score, List<TaskList> taskList) {
        // The score is shown even when the task list is empty.
        scoreText.setText(score + "");
        if (ListUtil.isEmpty(taskList)) {
            return;
        }
        List<Object> itemList = new ArrayList<>();
        for (TaskList mTaskList : taskList) {
            // Groups without tasks are skipped entirely, header included; a header takes its type
            // from the first task in its group.
            if (ListUtil.isEmpty(mTaskList.getTask_group())) {
                continue;
            }
            itemList.add(new TaskTitle(mTaskList.getTask_group_name(), mTaskList.getTask_group().get(0).getTask_type()));
            //如果存在评价任务，将评价任务从每日任务中去掉
            if (mTaskList.getTask_group_name().equals("每日任务") &&
                    mTaskList.getTask_group() != null && mTaskList.getTask_group().size() > 0) {
                // In the daily group, the review task task_28 is hidden while the app has been
                // opened fewer than three times, or once has_goodeva is set. The removal edits the
                // loaded list in place, and the loop stops right after it, so iteration never
                // continues over the changed list.
                if (SharepreferenceUtils.builder(TaskListActivity.this).getAppOpenCount() < 3 ||
                        SharepreferenceUtils.builder(TaskListActivity.this).getBoolean("has_goodeva", false)) {
                    for (TaskList.TaskGroupBean taskGroupBean : mTaskList.getTask_group()) {
                        if (taskGroupBean.getTask_code().equals("task_28")) {
                            mTaskList.getTask_group().remove(taskGroupBean);
                            break;
                        }
                    }
                }
            }
            itemList.addAll(mTaskList.getTask_group());
        }
        // replaceAll swaps in the whole list, so each reload redraws every header and row.
        adapter.replaceAll(itemList);
    }

    @Override
    public void showBindError(int offset, String msg) {
        // Closes the progress state started for WeChat binding and shows the error text.
        dismissLoading();
        ToastUtil.show(msg);
    }

    @Override
    public void onSignResult(boolean success, String score, String msg, int position) {
        if (success) {
            if (!TextUtils.isEmpty(score)) {
                /*
                 * 获取任务成功，显示任务名称 + 奖励数量
                 * */
                ScoreToast.show(msg + " " + score + "财币");
            }
            /*
             * 1、成功领取任务后，将该任务的已完成次数的置为最大完成次数，即在0/1中将0变成1
             * 2、当加载任务列表的时候，发现任务完成次数的与最大完成次数一致，则任务状态变为已完成
             * */

            TaskList.TaskGroupBean bean = (TaskList.TaskGroupBean) adapter.getItem(position);
            bean.setDone_count(bean.getMax_frequency());
            // Rebinding this row runs bindTaskItem again, which now sees done_count equal to
            // max_frequency and draws the finished button.
            adapter.notifyItemChanged(position);
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onBindSuccess(String access_token, String open_id, String unionid) {
        //重新加载积分列表
        taskPresenter.loadTaskList();
        // The WeChat id comes from thirdUser, filled earlier in reportWechatLogin; the open and
        // union ids come from this callback. The updated login is then saved to preferences.
        Login login = UserManager.getInstance().getLogin();
        login.setWeixin_id(thirdUser.getUserId());
        login.setWx_open_id(open_id);
        login.setWx_union_id(unionid);
        SharepreferenceUtil.builder(TaskListActivity.this).saveLoginUser(login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.immersive(TaskListActivity.this);
        StatusBarUtil.setPaddingSmart(TaskListActivity.this, (Toolbar) getView(R.id.toolbar));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("任务列表");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("任务列表");
        MobclickAgent.onResume(this);
        // Reloading on every resume refreshes the counts and score after returning from a task's
        // screen.
        taskPresenter.loadTaskList();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // This activity is the click listener for these four views; onClick dispatches by view id.
        getView(R.id.im_score_detail).setOnClickListener(this);
        getView(R.id.tv_redeem).setOnClickListener(this);
        getView(R.id.btn_exchange).setOnClickListener(this);
        backIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_score_detail:  //跳转到积分明细界面
                recordBehaviorWithPageName("pg_tasklist", "click", "click_score_detail", null);
                GOTO(ScoreDetailActivity.class);
                break;
            case R.id.tv_redeem: // 兑换记录
                // Redeem records and the coin mall need a signed-in user and otherwise open the
                // login screen; score detail opens without that check.
                if (UserManager.getInstance().isLogin()) {
                    GOTO(ExchangeRecordsActivity.class);
                } else {
                    GOTO(LoginActivity.class);
                }
                break;
            case R.id.btn_exchange: // 去兑换
                recordBehaviorWithPageName("pg_tasklist", "click", "click_score_mall", null);
                if (UserManager.getInstance().isLogin()) {
                    GOTO(CaibiMallActivity.class);
                } else {
                    GOTO(LoginActivity.class);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void handleTaskJump(TaskList.TaskGroupBean bean, int position) {
        // Dispatches on jump_page, and an unknown value does nothing. The home_ cases post a bus
        // event named for the target section and then close this screen.
        switch (bean.getJump_page()) {
            case "invite":
                GOTO(InvateFriendActivity.class);
                break;
            case "input_invitation_code":
                GOTO(InputInvationCodeActivity.class);
                break;
            case "home_headline":
                RxBus.getInstance().post("change_headline", true);
                finish();
                break;
            case "home_caiyou":
                RxBus.getInstance().post("change_caiyou", true);
                finish();
                break;
            case "home_newsFlash":
                RxBus.getInstance().post("change_flashnew", true);
                finish();
                break;
            case "personalInfo":
                GOTO(UserInfoActivity.class);
                break;
            case "bindingPhone":
                GOTO(BandingPhoneActivity.class);
                break;
            case "bindingWechat":
                loginWithWechat();
                break;
            case "sign":
                // position is passed through so onSignResult can update the same row.
                taskPresenter.loadSignDetail(position);
                break;
            case "caiyou_publish":
            // Both publish tasks open the same fixed web page with the right title button hidden.
            case "newsFlash_publish":
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", "http://webapp.publisher.example/creator_center/index.html#/pages/dispatches/discuss");
                bundle.putBoolean("hide_right", true);
                GOTO(PublishContentActivity.class, bundle);
                break;
            case "app_market":
                // Marked as done before the store opens, so the review task hides on the next load
                // even if no store app exists (no server path reports this task).
                SharepreferenceUtils.builder(TaskListActivity.this).putBoolean("has_goodeva", true);
                SharepreferenceUtils.builder(TaskListActivity.this).putHasFeedBack(true);
                // Opens the store page for this app's own package; resolveActivity guards the
                // start, so nothing launches when no app handles the market URI.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                try {
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
                    if (mIntent.resolveActivity(getPackageManager()) != null) {
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(mIntent);
                    }
                } catch (ActivityNotFoundException ex) {
                    ex.getMessage();
                }
                break;
            case "home_video":
                RxBus.getInstance().post("change_video", true);
                finish();
                break;
        }
    }


}
