/*
 * Drives the task-center screen: a vertical list of task groups, a seven-day sign-in row, an
 * optional horizontal strip of rewarded-video tasks and an optional ad carousel, with both extra
 * sections placed in one header layout above the list. The presenter loads the data, and its
 * TaskCenterView callbacks (onTaskListLoaded, onSignDataLoaded, onRewardTasksLoaded, onAdsLoaded
 * and the rest) rebuild the matching section. Tapping a task either opens another screen, posts an
 * RxBus event, or loads a rewarded video whose completion is reported back to the presenter.
 * initView must run before initData, because the presenter, the task-code index map and the header
 * container it builds are used by every later callback.
 */
package com.dalterex.news.ui.fragment;

import com.dalterex.news.app.view.TaskCenterView;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseFragment;
import com.dalterex.news.common.AdManagerHolder;
import com.dalterex.news.common.HorizontalItemSpacingDecoration;
import com.dalterex.news.common.RewardResult;
import com.dalterex.news.common.WrapContentLinerLayout;
import com.dalterex.news.common.adapter.BannerAdapter;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.bean.RewardTask;
import com.dalterex.news.common.bean.Sign;
import com.dalterex.news.common.bean.SignData;
import com.dalterex.news.common.bean.TaskList;
import com.dalterex.news.common.bean.TaskTitle;
import com.dalterex.news.common.tool.util.DebugLog;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.tool.utils.UIUtils;
import com.dalterex.news.common.widgets.zhcustom.DoubleRewardDialog;
import com.dalterex.news.common.widgets.zhcustom.LogoAdView;
import com.dalterex.news.common.widgets.zhcustom.RemindSignDialog;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.dalterex.news.ui.activity.BandingPhoneActivity;
import com.dalterex.news.ui.activity.InputInvationCodeActivity;
import com.dalterex.news.ui.activity.InvateFriendActivity;
import com.dalterex.news.ui.activity.LoginActivity;
import com.dalterex.news.ui.activity.PublishContentActivity;
import com.dalterex.news.ui.activity.UserInfoActivity;
import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.stx.xhb.androidx.XBanner;
import com.umeng.analytics.MobclickAgent;

import appstate.AppForegroundUtils;

import util.ListUtil;

import bus.RxBus;

import toast.ToastUtil;

import com.library.widget.loadmorerecyclerview.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import me.grantland.widget.AutofitTextView;

import app.upload.UserManager;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.presenter.TaskCenterPresenter;

/**
 * Implements TaskCenterView, so the presenter built in initView calls back into the on...Loaded
 * and on...Result methods here to fill the screen.
 */
public class TaskFragment extends NBaseFragment implements TaskCenterView {

    private TaskCenterPresenter taskPresenter;
    private RecyclerView taskRecyclerView;
    private QuickAdapter taskAdapter;
    /**
     * Kept so onDestroy can unregister the same observable that subscribeEvents registered for
     * login events.
     */
    private Observable<Boolean> loginSubscription;

    /**
     * Registered as soon as the fragment object is built, not in a lifecycle method, and
     * unregistered in onDestroy; subscribeEvents attaches the subscriber that reloads the task
     * list.
     */
    private Observable<Integer> refreshObservable = RxBus.get().register("refresh_task", Integer.class);
    /**
     * Parallel to taskTextIds and taskBackgroundIds: the task code at index i selects the button
     * text and icon at the same index, through taskIndexMap.
     */
    private String[] taskCodes = new String[]{"task_1", "task_2", "task_3", "task_4", "task_5", "task_6", "task_7", "task_8", "task_9", "task_10",
            "task_11", "task_12", "task_13", "task_28","task_62"};
    /**
     * Button text per task code, read by getTaskTextRes; an unknown code falls back to the first
     * entry.
     */
    private int[] taskTextIds = new int[]{R.string.user_s_task_text_ids, R.string.user_s_task_text_ids_2, R.string.user_s_task_list_2, R.string.user_s_task_list_2, R.string.user_s_task_list_7
            , R.string.user_s_task_text_ids, R.string.user_s_task, R.string.user_s_task_2, R.string.user_s_task_3, R.string.user_s_task_4, R.string.user_s_task_list_6
            , R.string.user_s_task_list_8, R.string.user_s_task_list_8, R.string.user_s_task_list_5, R.string.user_s_task_list};
    /**
     * Icon background per task code, read by getTaskBackgroundRes, with the same fallback rule as
     * the text table.
     */
    private int[] taskBackgroundIds = new int[]{R.mipmap.ic_ad_voice_view_01e2, R.mipmap.user_ic_task_background_ids_2, R.mipmap.user_ic_task_background_ids_3, R.mipmap.user_ic_task_background_ids_4,
            R.mipmap.user_ic_task, R.mipmap.user_ic_task_2, R.mipmap.user_ic_task_3, R.mipmap.user_ic_task_4, R.mipmap.user_ic_task_5, R.mipmap.user_ic_task_6,
            R.mipmap.ic_audio_toggle_icon_01df, R.mipmap.user_ic_task_8, R.mipmap.user_ic_task_9, R.mipmap.user_ic_task_10, R.mipmap.user_ic_task_11};
    /**
     * The reward strip views are created lazily by onRewardTasksLoaded the first time it gets a
     * non-empty list, and dropped again when a later load is empty.
     */
    private RecyclerView rewardRecyclerView;
    private View rewardHeaderView;
    private QuickAdapter<RewardTask> rewardAdapter;
    private TextView rewardStatusText;

    /**
     * Inflated lazily by showBanner and removed again when an empty ad list arrives; bannerView is
     * the carousel found inside it.
     */
    private View bannerAdView;
    private XBanner bannerView;

    /**
     * The ad whose express view is being rendered; the render-success callback inserts it into the
     * carousel.
     */
    private CommonAD currentAd;

    /**
     * At most one express banner ad is held; loadBannerAd destroys the old one before storing the
     * next.
     */
    private TTNativeExpressAd expressAd;

    private RemindSignDialog remindSignDialog;
    private DoubleRewardDialog doubleRewardDialog;
    /**
     * Set when the publish screen is opened so onResume reloads the task list once on return, then
     * clears it.
     */
    private boolean needRefreshOnResume;

    /**
     * One vertical container set as the task list's header; the reward strip and the ad banner are
     * added to it and removed from it as their data arrives.
     */
    private LinearLayout headerContainer;

    /**
     * Maps each entry of taskCodes to its index; filled in initView and required by getTaskTextRes
     * and getTaskBackgroundRes.
     */
    private Map<String, Integer> taskIndexMap;


    /**
     * Installs headerContainer as the list header, inflating it only once, so the reward and
     * banner views already added to it survive a second call.
     */
    private void addHeaderContainer() {
        if (headerContainer == null) {
            headerContainer = (LinearLayout) View.inflate(getContext(), R.layout.header_task_list, null);
        }
        // Any old header is removed first, and the container is detached from a former parent,
        // because a view can have only one parent and adding it twice would throw.
        RecyclerViewUtils.removeHeaderView(taskRecyclerView);
        if (headerContainer.getParent() != null) {
            ((ViewGroup) headerContainer.getParent()).removeView(headerContainer);
        }
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerContainer.setLayoutParams(layoutParams);
        RecyclerViewUtils.setHeaderView(taskRecyclerView, headerContainer);
    }

    private TTAdNative adNative;

    /**
     * First-party carousel ads from the latest onAdsLoaded; a third-party express ad rendered
     * later is merged into this list and the list is then cleared.
     */
    private List<CommonAD> pendingBannerAds;

    /**
     * Attaches render callbacks to the current express ad; only a successful render changes the
     * screen, so a failed render leaves the carousel as it was.
     */
    private void setExpressAdListener(final CommonAD ad) {

        currentAd = ad;
        if (expressAd != null) {
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {
                }

                //渲染失败
                @Override
                public void onRenderFail(View view, String msg, int code) {
                }

                //渲染成功
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    try {
                        View adView = expressAd.getExpressAdView();
                        // The rendered express view is wrapped in a LogoAdView and stored on the
                        // ad, so the carousel can show it like any other item.
                        LogoAdView logoAdView = new LogoAdView(requireContext(), adView, ad.getIs_promote());
                        ad.setView(logoAdView);
                        // If no carousel exists yet, which happens when no first-party ads were
                        // shown, the third-party ad is shown alone.
                        if (bannerView == null) {
                            List<CommonAD> dataList = new ArrayList<>();
                            dataList.add(currentAd);
                            showBanner(dataList);
                        } else {
                            List<CommonAD> dataList = new ArrayList<>();
                            if (pendingBannerAds.size() > 0) {
                                dataList.addAll(pendingBannerAds);
                            }
                            // inside_position is 1-based. With three pending ads and position 2
                            // the ad goes to index 1, becoming the second slide; position 0, a
                            // negative value or anything above the list size appends it instead.
                            int inserPosition = currentAd.getInside_position();
                            int size = dataList.size();
                            if (inserPosition <= 0 || inserPosition > size) {
                                dataList.add(currentAd);
                            } else {
                                dataList.add(inserPosition - 1, currentAd);
                            }
                            showBanner(dataList);
                            // Clearing the pending list makes a repeat render start from an empty
                            // list rather than insert the same first-party ads twice.
                            pendingBannerAds.clear();
                        }
                    } catch (Exception ignore) {
                    }
                }
            });
        }
    }

    /**
     * Binds one row of the task adapter. Task items get text, icon, reward line and action button;
     * the sign-in item gets its button and seven day cells; TaskTitle rows match neither branch,
     * so this method binds nothing for them.
     */
    private void bindTaskItem(final QuickViewHolder helper, final Object item) {
        if (item instanceof TaskList.TaskGroupBean) {
            final TaskList.TaskGroupBean taskGroup = (TaskList.TaskGroupBean) item;
            helper.getTextView(R.id.title).setText(taskGroup.getName());
            helper.getImageView(R.id.icon).setBackgroundResource(getTaskBackgroundRes(taskGroup.getTask_code()));
            // Type 1 shows a single reward. Type 2 shows a per-time reward, plus progress unless
            // max_frequency is -1. Example: 10 per time, 2 done of 5 gives "奖励10财币/次 (20/50)".
            if (taskGroup.getTask_type() == 1) {
                helper.getTextView(R.id.status).setText("奖励" + taskGroup.getPer_integration() + "财币");
            } else if (taskGroup.getTask_type() == 2) {
                if (taskGroup.getMax_frequency() == -1) {
                    helper.getTextView(R.id.status).setText("奖励" + taskGroup.getPer_integration() + "财币/次");
                } else {
                    helper.getTextView(R.id.status).setText("奖励" + taskGroup.getPer_integration() + "财币/次 (" + taskGroup.getDone_count() * taskGroup
                            .getPer_integration() + "/" + taskGroup.getMax_frequency() * taskGroup.getPer_integration() + ")");
                }
            }
            TextView statusView = helper.getTextView(R.id.action);
            // task_28 always keeps its active button, even when done_count equals max_frequency;
            // every other task switches to the finished style once the two counts are equal.
            if (taskGroup.getTask_code().equals("task_28")) {
                statusView.setText(getTaskTextRes(taskGroup.getTask_code()));
                statusView.setBackgroundResource(R.drawable.user_bg_status_view);
                statusView.setTextColor(getResources().getColor(R.color.user_c_status_view));
            } else {
                if (taskGroup.getMax_frequency() == taskGroup.getDone_count()) {
                    statusView.setText(R.string.user_s_status_view);
                    statusView.setBackgroundResource(R.drawable.user_bg_status_view_2);
                    statusView.setTextColor(getResources().getColor(R.color.user_c_status_view_2));
                } else {
                    statusView.setText(getTaskTextRes(taskGroup.getTask_code()));
                    statusView.setBackgroundResource(R.drawable.user_bg_status_view);
                    statusView.setTextColor(getResources().getColor(R.color.user_c_status_view));
                }
            }

            //分割线
            helper.setVisible(com.bytedance.gromore.R.id.line, helper.getAbsoluteAdapterPosition() != 7);
            // The row at absolute adapter position 7 hides its divider and gets a different
            // background; the position counts from the start of the whole adapter.
            helper.setBackgroundRes(R.id.ivType, helper.getAbsoluteAdapterPosition() == 7 ? R.drawable.user_bg_task : R.drawable.user_bg_task_2);
            helper.getTextView(R.id.action).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click repeats the finished-task check, so a finished task's button does
                    // nothing. task_28 is exempt, as it is in the styling above.
                    if (taskGroup.getTask_code().equals("task_28")) {
                        handleTaskJump(taskGroup, helper.getAdapterPosition());
                    } else {
                        if (taskGroup.getMax_frequency() == taskGroup.getDone_count()) {
                            return;
                        }
                        handleTaskJump(taskGroup, helper.getAdapterPosition());
                    }
                }
            });
        } else if (item instanceof SignData) {
            final SignData data = (SignData) item;
            List<Sign> signs = data.getList();
            final int todayIsSign = data.getTodayIsSign();
            TextView signDaysText = helper.getTextView(R.id.signdays);
            TextView actionText = helper.getTextView(R.id.sign);
            // todayIsSign 0 shows the sign button. Otherwise the button offers doubling when the
            // incentive switch is on and the double reward was not yet taken (getStatus 0), and in
            // all other cases shows the already-signed style with an icon.
            if (todayIsSign == 0) {
                actionText.setBackgroundResource(R.drawable.user_bg_action_text);
                actionText.setText(R.string.user_s_action_text);
                actionText.setCompoundDrawables(null, null, null, null);
                actionText.setTextColor(Color.parseColor("#FFFFFF"));
                actionText.setGravity(Gravity.CENTER);
            } else {
                if (data.getIncentiveSwitch() == 1 && data.getGetStatus() == 0) {//没有领取过签到翻倍奖励
                    actionText.setText("立即翻倍");
                    actionText.setBackgroundResource(R.drawable.user_bg_action_text);
                    actionText.setCompoundDrawables(null, null, null, null);
                    actionText.setTextColor(Color.parseColor("#FFFFFF"));
                    actionText.setGravity(Gravity.CENTER);
                } else {
                    actionText.setGravity(Gravity.CENTER_VERTICAL);
                    actionText.setText(R.string.user_s_action_text_2);
                    actionText.setTextColor(Color.parseColor("#818B9A"));
                    actionText.setBackgroundResource(R.drawable.user_bg_action_text_2);
                    Drawable drawable1 = getResources().getDrawable(R.mipmap.user_ic_drawable1_2);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so they
                    // are set to its minimum size first.
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                    actionText.setCompoundDrawables(drawable1, null, null, null);
                }
            }
            actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to login instead of signing. After today's
                    // sign-in, a click only opens the doubling dialog when the doubling button is
                    // shown.
                    if (!UserManager.getInstance().isLogin()) {
                        activityRef.get().GOTO(LoginActivity.class);
                        return;
                    }
                    if (todayIsSign == 0) {
                        taskPresenter.sign();
                    } else {
                        if (data.getIncentiveSwitch() == 1 && data.getGetStatus() == 0) {
                            showDoubleRewardDialog(data.getPerIntegration(), data.getIncentivePoints());
                        }
                    }
                }
            });

            ViewGroup signCardView = helper.getViewGroup(R.id.sign_container);
            LayoutInflater mLayoutInflater = LayoutInflater.from(getActivity());
            if (UserManager.getInstance().isLogin()) {
                signDaysText.setText("" + data.getSignInDays());
                signDaysText.setTextColor(getResources().getColor(R.color.user_c_sign_days_text));

                // Day cells are rebuilt on every bind, and only when the list has at least seven
                // entries; otherwise the row stays empty.
                signCardView.removeAllViews();
                if (!ListUtil.isEmpty(signs) && signs.size() >= 7) {
                    int signDaysNum = data.getSignInDays();
                    for (int i = 0; i < 7; i++) {
                        Sign sign = signs.get(i);
                        View signItem = mLayoutInflater.inflate(R.layout.item_task_sign_day, null, false);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        layoutParams.rightMargin = DeviceInfoUtil.dp2px(getContext(), 4);
                        signItem.setLayoutParams(layoutParams);
                        TextView signItemText = (TextView) signItem.findViewById(R.id.sign_day_num);
                        // At seven or more signed days every cell is marked signed except the
                        // last, which becomes "today" and shows done or to-do according to
                        // todayIsSign.
                        if (signDaysNum >= 7) {
                            if (i == 6) {//7天都签到了
                                signItemText.setText("今天");
                                signItemText.getPaint().setFakeBoldText(true);
                                signItemText.setTextSize(14);
                                signItemText.setTextColor(getResources().getColor(R.color.user_c_sign_item_text));
                                ImageView imageView = (ImageView) signItem.findViewById(R.id.sign_day_status_img);
                                imageView.setImageResource(todayIsSign == 1 ? R.mipmap.user_ic_sign_done : R.mipmap.user_ic_sign_todo);
                                signItem.setBackgroundResource(todayIsSign == 1 ? R.drawable.user_bg_sign_today : R.drawable.user_bg_sign_day);
                            } else {
                                signItemText.setText(sign.getCountNum() + "天");
                                ImageView imageView = (ImageView) signItem.findViewById(R.id.sign_day_status_img);
                                imageView.setImageResource(R.mipmap.user_ic_sign_done);
                                signItem.setBackgroundResource(R.drawable.user_bg_sign_today);
                            }
                        } else {
                            // Below seven days, cells 0 to signInDays-1 are signed. Example with 3
                            // days: signed today, cells 0 to 2 are done and cell 2 reads "today";
                            // not signed today, cells 0 to 2 are done and the unsigned cell 3
                            // reads "today"; cells 4 to 6 stay plain.
                            if (i < signDaysNum) {
                                signItem.setBackgroundResource(R.drawable.user_bg_sign_today);
                                if (todayIsSign == 1 && i == (signDaysNum - 1)) {
                                    signItemText.setText("今天");
                                    signItemText.setTextSize(14);
                                    signItemText.setTextColor(getResources().getColor(R.color.user_c_sign_item_text));

                                } else {
                                    signItemText.setText(sign.getCountNum() + "天");
                                }
                                ImageView imageView = (ImageView) signItem.findViewById(R.id.sign_day_status_img);
                                imageView.setImageResource(R.mipmap.user_ic_sign_done);
                            } else {
                                signItem.setBackgroundResource(R.drawable.user_bg_sign_day);
                                if (todayIsSign == 0 && i == signDaysNum) {
                                    signItemText.setText("今天");
                                    signItemText.setTextSize(14);
                                    signItemText.setTextColor(getResources().getColor(R.color.user_c_sign_item_text));
                                } else {
                                    signItemText.setText(sign.getCountNum() + "天");
                                }
                                ImageView imageView = (ImageView) signItem.findViewById(R.id.sign_day_status_img);
                                imageView.setImageResource(R.mipmap.user_ic_sign_todo);
                            }
                        }
                        AutofitTextView scoreText = (AutofitTextView) signItem.findViewById(R.id.sign_day_score);
                        scoreText.setText("+" + sign.getPointNum() + "财币");
                        signCardView.addView(signItem);
                    }
                }
            } else {
                // Logged out, the count reads 0 and the seven cells show only their day and
                // points, with no signed or today marks.
                signDaysText.setTextColor(getResources().getColor(R.color.user_c_sign_days_text_2));
                signDaysText.setText("0");
                signCardView.removeAllViews();
                if (!ListUtil.isEmpty(signs) && signs.size() >= 7) {
                    for (int i = 0; i < 7; i++) {
                        Sign sign = signs.get(i);
                        View signItem = mLayoutInflater.inflate(R.layout.item_task_sign_day, null, false);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        layoutParams.rightMargin = DeviceInfoUtil.dp2px(getContext(), 4);
                        signItem.setLayoutParams(layoutParams);
                        TextView signItemText = (TextView) signItem.findViewById(R.id.sign_day_num);
                        signItemText.setText(sign.getCountNum() + "天");
                        AutofitTextView scoreText = (AutofitTextView) signItem.findViewById(R.id.sign_day_score);
                        scoreText.setText("+" + sign.getPointNum() + "财币");
                        signCardView.addView(signItem);
                    }
                }
            }
        }
    }

    /**
     * Looks up the task's index in taskIndexMap and returns the text at that index, clamping an
     * index past the end to the last entry; an empty or unknown code gets the first entry.
     */
    private int getTaskTextRes(String taskCode) {
        if (!TextUtils.isEmpty(taskCode) && taskIndexMap.get(taskCode) != null) {
            int index = taskIndexMap.get(taskCode);
            int[] taskTextIds = this.taskTextIds;
            if (index > taskTextIds.length - 1) {
                return taskTextIds[taskTextIds.length - 1];
            } else {
                return taskTextIds[index];
            }
        } else {
            return taskTextIds[0];
        }
    }

    /**
     * Same lookup as getTaskTextRes but against the icon table, with the same clamp and fallback.
     */
    private int getTaskBackgroundRes(String taskCode) {
        if (!TextUtils.isEmpty(taskCode) && taskIndexMap.get(taskCode) != null) {
            int index = taskIndexMap.get(taskCode);
            int[] taskBackgroudIds = this.taskBackgroundIds;
            if (index > taskBackgroudIds.length - 1) {
                return taskBackgroudIds[taskBackgroudIds.length - 1];
            } else {
                return taskBackgroudIds[index];
            }
        } else {
            return taskBackgroundIds[0];
        }
    }

    /**
     * Routes a task tap by its jump_page value after a login check; a value not listed below does
     * nothing.
     */
    private void handleTaskJump(TaskList.TaskGroupBean task, int position) {
        if (!UserManager.getInstance().isLogin()) {
            activityRef.get().GOTO(LoginActivity.class);
            return;
        }
        String jumpPage = task.getJump_page();
        switch (jumpPage) {
            // The home_* cases post an RxBus event naming the tab to switch to and then finish the
            // hosting activity, so the user returns to the screen that listens for it.
            case "home_headline":
                RxBus.get().post("change_headline", true);
                requireActivity().finish();
                break;
            case "home_caiyou":
                RxBus.get().post("change_caiyou", true);
                requireActivity().finish();
                break;
            case "home_newsFlash":
                RxBus.get().post("change_flashnew", true);
                requireActivity().finish();
                break;
            case "home_video":
                RxBus.get().post("change_video", true);
                requireActivity().finish();
                break;
            case "day_reward_video":
                showLoading();
                // The daily video uses the daily ad code, so onRewardTaskFinished later reloads
                // the task list; the loading indicator is dismissed by the video load listener.
                loadRewardVideo("DAILY_REWARD_VIDEO_CODE_ID", task.getTask_code(), task.getPer_integration());
                break;
            case "invite":
                activityRef.get().GOTO(InvateFriendActivity.class);
                break;
            case "bindingPhone":
                activityRef.get().GOTO(BandingPhoneActivity.class);
                break;
            case "personalInfo":
                activityRef.get().GOTO(UserInfoActivity.class);
                break;
            case "caiyou_publish":
            case "newsFlash_publish":
                Bundle bundle = new Bundle();
                bundle.putString("webUrl","http://webapp.news.example/creator_center/index.html#/pages/dispatches/discuss");
                bundle.putBoolean("hide_right", true);
                activityRef.get().GOTO(PublishContentActivity.class, bundle);
                // The list is reloaded in onResume after the publish screen closes, because
                // completing the task happens on that screen.
                needRefreshOnResume = true;
                break;
            case "input_invitation_code":
                activityRef.get().GOTO(InputInvationCodeActivity.class);
                break;
            case "app_market":
                // The task is reported and has_goodeva is stored before the store opens, so
                // onTaskListLoaded drops task_28 from later lists; the store intent is started
                // only when some app can handle it.
                taskPresenter.doTask("task_28");
                SharepreferenceUtils.builder(getActivity()).putBoolean("has_goodeva", true);
                SharepreferenceUtils.builder(getActivity()).putHasFeedBack(true);
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                try {
                    Intent goodPingIntent = new Intent(Intent.ACTION_VIEW, uri);
                    if (goodPingIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                        goodPingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(goodPingIntent);

                    }
                } catch (ActivityNotFoundException e) {
                    e.getMessage();
                }
                break;
        }
    }

    /**
     * A non-empty list creates the banner section on first use and refreshes its data; an empty
     * list removes the section. The section goes second in the header when the reward strip
     * exists, otherwise first.
     */
    private void showBanner(List<CommonAD> ads) {
        if (!ListUtil.isEmpty(ads)) {
            if (bannerAdView == null) {
                bannerAdView = View.inflate(getContext(), R.layout.header_task_banner, null);
                if (rewardHeaderView != null) {
                    headerContainer.addView(bannerAdView, 1);
                } else {
                    headerContainer.addView(bannerAdView, 0);
                }
            }
            showBannerData(ads);
        } else {
            if (bannerAdView != null) {
                headerContainer.removeView(bannerAdView);
                bannerAdView = null;
            }
        }
    }

    private TTRewardVideoAd rewardVideoAd;
    private TTAdNative.RewardVideoAdListener rewardVideoListener;
    private TTRewardVideoAd.RewardAdInteractionListener rewardInteractionListener;
    private SignData signData;

    /**
     * Builds a new load listener and a new interaction callback for each video request, so the
     * rewarded flag starts false for every video.
     */
    private void prepareRewardVideo(final int rewardAmount, final String task_code) {
        rewardVideoListener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                // A load failure must dismiss the loading indicator shown by the caller, or it
                // stays on screen.
                dismissLoading();
                ToastUtil.show("暂无任务视频，请稍后再试");
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                //视频缓存成功
                dismissLoading();
                TaskFragment.this.rewardVideoAd = rewardVideoAd;
                showRewardVideo();
            }

            //当广告填充成功后，会在该回调返回广告素材
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                TaskFragment.this.rewardVideoAd = rewardVideoAd;
            }
        };
        rewardInteractionListener = new RewardVideoCallback(rewardAmount, task_code);
    }

    /**
     * Tracks one rewarded-video playback. rewardAmount is the amount asked for in the ad request
     * and is what the toast shows; taskCode is the string passed in by loadRewardVideo, which is
     * the ad code.
     */
    private class RewardVideoCallback implements TTRewardVideoAd.RewardAdInteractionListener {

        private boolean rewarded;
        private String taskCode;
        private int rewardAmount;

        public RewardVideoCallback(int rewardAmount, String task_code) {
            this.taskCode = task_code;
            this.rewardAmount = rewardAmount;
        }

        @Override
        public void onAdShow() {

        }

        @Override
        public void onAdVideoBarClick() {

        }

        @Override
        public void onAdClose() {
            // The success toast waits one second after the ad closes; when no valid reward arrived
            // before closing, the failure message is shown instead.
            if (rewarded) {
                taskRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ScoreToast.show("恭喜您获得 " + rewardAmount + "财币");
                    }
                }, 1000);
            } else {
                ToastUtil.show("任务失败，未达到领取条件");
            }
        }

        @Override
        public void onVideoComplete() {

        }

        @Override
        public void onVideoError() {
            DebugLog.logE("TAG", "onVideoError");
            ToastUtil.show("暂无任务视频，请稍后再试");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            // Only a valid reward marks the playback as rewarded and reports the SDK's reward name
            // and amount to the presenter with this callback's code.
            RewardResult rewardResult = new RewardResult(extraInfo);
            if (isRewardValid) {
                rewarded = true;
                taskPresenter.reportRewardArrived(taskCode, rewardResult.getRewardName(), rewardResult.getRewardAmount());
            }

        }

        @Override
        public void onSkippedVideo() {

        }
    }

    /**
     * Wires carousel clicks and page changes to reporting; ads is the same list given to the
     * banner, so a position indexes it directly.
     */
    private void setupBanner(final List<CommonAD> ads) {
        bannerView.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                final CommonAD ad = ads.get(position);
                //上报轮播图的点击 统计
                if (!TextUtils.isEmpty(ad.getClickUrl())) {
                    taskPresenter.reportAdUrl(ad.getClickUrl());
                }
                HashMap<String, String> aegis_click_map = new HashMap<>();
                aegis_click_map.put("type", "click");
                aegis_click_map.put("activityID", "" + ad.getActivity_id());
                aegis_click_map.put("adID", "" + ad.getId());
                MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", aegis_click_map);

                activityRef.get().GOTOAD(ad);
                trackEvent("pg_personal", "click", "clickAD_carousel",
                        ((JsonUtil.getJsonStr("id", ad.getId(),
                                "activity_id", ad.getActivity_id(),
                                "actionType", null != ad.getInteraction() ? ad.getInteraction().getType() : "",
                                "type", ad.getType(),
                                "toUrl", ad.getUrl()))));

            }
        });
        bannerView.loadImage(new BannerAdapter(getActivity()));
        bannerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Impressions are reported only while the app is in the foreground, so auto-play
                // in the background does not count views; any exception during reporting is
                // swallowed so paging carries on.
                if (AppForegroundUtils.isForeground(getActivity())) {
                    try {
                        CommonAD ad = ads.get(i);
                        HashMap<String, String> fhuishow_map = new HashMap<>();
                        fhuishow_map.put("type", "show");
                        fhuishow_map.put("activityID", "" + ad.getActivity_id());
                        fhuishow_map.put("adID", "" + ad.getId());
                        MobclickAgent.onEvent(getActivity(), "AD_CALLBACK", fhuishow_map);
                        if (!TextUtils.isEmpty(ad.getImpressionUrl())) {
                            taskPresenter.reportAdUrl(ad.getImpressionUrl());
                        }
                        trackEvent("pg_personal", "itemShow", "itemShowAD_ad",
                                ((JsonUtil.getJsonStr("id", ad.getId(),
                                        "activity_id", ad.getActivity_id(),
                                        "actionType", null != ad.getInteraction() ? ad.getInteraction().getType() : "",
                                        "imgUrl", ad.getImg(), "videoUrl", ad.getVideo_url()))));
                    } catch (Exception ignore) {
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Subscribes to login and refresh events on the main thread. A successful login reloads the
     * reward tasks, task list and carousel ads, because all three depend on the user; a refresh
     * event reloads only the task list.
     */
    private void subscribeEvents() {
        loginSubscription = RxBus.get().register("is_login_success", Boolean
                .class);
        loginSubscription
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean loginSuccess) {
                        if (loginSuccess) {
                            taskPresenter.loadRewardTasks();
                            taskPresenter.loadTaskList();
                            taskPresenter.loadAds("tasklist_carousel");
                        }
                    }
                });

        refreshObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer target) {
                        //刷新任务数据
                        taskPresenter.loadTaskList();
                    }
                });
    }

    /**
     * Sets up the multi-type task list. TaskTitle, TaskGroupBean and SignData map to view types 0,
     * 1 and 2 and to their layouts; any other item gets -1.
     */
    private void initTaskList() {
        taskRecyclerView.setLayoutManager(new WrapContentLinerLayout(getContext(), LinearLayoutManager.VERTICAL, false));
        MultiItemTypeSupport<Object> selector = new MultiItemTypeSupport<Object>() {
            @Override
            public int getItemViewType(int position, Object item) {
                if (item instanceof TaskTitle) {
                    return 0;
                } else if (item instanceof TaskList.TaskGroupBean) {
                    return 1;
                } else if (item instanceof SignData) {
                    return 2;
                } else {
                    return -1;
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 0) {
                    return R.layout.item_task_sign;
                } else if (viewType == 1) {
                    return R.layout.item_task_newbie;
                } else if (viewType == 2) {
                    return R.layout.item_task_daily;
                } else {
                    return -1;
                }
            }
        };
        taskAdapter = new QuickAdapter<Object>(getActivity(), selector) {
            @Override
            protected void convert(QuickViewHolder helper, Object item) {
                bindTaskItem(helper, item);
            }
        };

        // The adapter is wrapped so RecyclerViewUtils can attach headerContainer as a header;
        // addHeaderContainer depends on this wrapper being set first.
        HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(taskAdapter);
        taskRecyclerView.setAdapter(adapter);
    }

    /**
     * Requests one express banner for a third-party carousel ad. The accepted width is the screen
     * width in dp minus 24 and the height is passed as 0; the SDK object is created once and
     * reused.
     */
    private void loadBannerAd(final CommonAD ad, String interaction_code) {
        if (adNative == null) {
            adNative = AdManagerHolder.get().createAdNative(getActivity());
        }
        float expressViewWidth = UIUtils.getScreenWidthDp(getActivity()) - 24;
        AdSlot adSlot = new AdSlot.Builder().setCodeId(interaction_code).setExpressViewAcceptedSize(expressViewWidth, 0).build();
        if (adNative == null) {
            return;
        }
        //请求广告数据
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first returned ad is used; the previous express ad is destroyed before
                // it is replaced, and the listener is attached before render so render success can
                // reach the carousel.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                if (expressAd != null) {
                    expressAd.destroy();
                }
                expressAd = ads.get(0);
                setExpressAdListener(ad);
                //渲染流程
                expressAd.render();

            }
        });
    }

    /**
     * Requests a rewarded video for the given ad code. task_code travels as the mediation extra,
     * giving e.g. "android|task_7|1" for doubling from the remind dialog, or "android|" plus task
     * code, "@" and id for a reward-strip task.
     */
    private void loadRewardVideo(String code, String task_code, int rewardAmount) {
        if (adNative == null) {
            adNative = AdManagerHolder.get().createAdNative(getActivity().getApplicationContext());
        }

        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(code)
                .setUserID("" + UserManager.getInstance().getUser().getUser_id())
                .setOrientation(1)
                // gromore 配置信息
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setExtraObject("gromoreExtra", "android|" + task_code)
                        .build())
                .setRewardAmount(rewardAmount)
                .setRewardName("财币")
                .build();
        // Listeners are rebuilt before the request, so the callbacks for this video carry its
        // reward amount and ad code.
        prepareRewardVideo(rewardAmount, code);
        //开始广告的请求流程
        if (adNative != null) {
            adNative.loadRewardVideoAd(adSlot, rewardVideoListener);
        }
    }

    /**
     * The finally block clears the field even when destroy throws IllegalArgumentException, so a
     * later load never destroys the same ad twice.
     */
    private void destroyExpressAd() {
        if (expressAd != null) {
            try {
                expressAd.destroy();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } finally {
                expressAd = null;
            }
        }
    }

    /**
     * Sizes the carousel at a quarter of (screen width minus 24dp). Example: 1080 px wide at
     * density 3 gives (1080 - 72) / 4 = 252 px. Auto-play and page dots are on only for more than
     * one ad.
     */
    private void showBannerData(List<CommonAD> ads) {
        bannerView = (XBanner) bannerAdView.findViewById(R.id.banner);
        FrameLayout.LayoutParams bannerLayoutParams = (FrameLayout.LayoutParams) bannerView.getLayoutParams();
        int bannerHeight = (int) ((getResources().getDisplayMetrics().widthPixels - DeviceInfoUtil.dp2px(getActivity(), 24)) / 4f);
        bannerLayoutParams.height = bannerHeight;
        bannerView.setLayoutParams(bannerLayoutParams);
        bannerView.setAutoPlayAble(ads.size() > 1);
        bannerView.setPointsIsVisible(ads.size() > 1);
        // Listeners are set before the data, and the slide layout depends on the count: fewer than
        // three ads use the single-item layout, three or more the multi-item one.
        setupBanner(ads);
        if (ads.size() < 3) {
            bannerView.setBannerData(R.layout.banner_item_single, ads);
        } else {
            bannerView.setBannerData(R.layout.banner_item_multi, ads);
        }
    }

    /**
     * The dialog is built once with its listener; later calls only update the reward numbers, so
     * the data passed on a later call does not reach the existing dialog.
     */
    private void showRemindSignDialog(int perIntegration, int incentivePoints, final SignData data) {
        if (remindSignDialog == null) {
            remindSignDialog = new RemindSignDialog(getActivity(), perIntegration, incentivePoints, data);
            remindSignDialog.setDoubleListener(new RemindSignDialog.DoubleListener() {
                @Override
                public void normalSign() {
                    taskPresenter.sign();
                }

                @Override
                public void doubleSign(int integration) {
                    showLoading();
                    // Doubling from the remind dialog uses the "task_7|1" extra, while doubling
                    // after signing uses "task_7|0" in showDoubleRewardDialog.
                    loadRewardVideo("SIGN_DOUBLE_VIDEO_CODE_ID", "task_7|1", integration);
                }
            });
        } else {
            remindSignDialog.setRewardNum(perIntegration, incentivePoints);
        }
        remindSignDialog.show();
    }

    /**
     * Reuses one dialog the same way as showRemindSignDialog: created with its listener on first
     * use, then only the reward numbers change.
     */
    private void showDoubleRewardDialog(int perIntegration, int incentivePoints) {

        if (doubleRewardDialog == null) {
            doubleRewardDialog = new DoubleRewardDialog(getActivity(), perIntegration, incentivePoints);
            doubleRewardDialog.setDoubleListener(new DoubleRewardDialog.DoubleListener() {
                @Override
                public void clickDouble(int integration) {
                    showLoading();
                    loadRewardVideo("SIGN_DOUBLE_VIDEO_CODE_ID", "task_7|0", integration);
                }
            });
        } else {
            doubleRewardDialog.setRewardNum(perIntegration, incentivePoints);
        }
        doubleRewardDialog.show();
    }

    /**
     * The interaction callback must be set before showing, or playback results such as the reward
     * would not reach RewardVideoCallback.
     */
    private void showRewardVideo() {
        if (rewardVideoAd == null) {
            return;
        }
        //渲染视频的流程，播放结果会回调至 rewardInteractionListener
        rewardVideoAd.setRewardAdInteractionListener(rewardInteractionListener);
        rewardVideoAd.showRewardVideoAd(getActivity());

    }

    /**
     * Compares year, month and day of month in the device's default time zone, so two times just
     * either side of local midnight count as different days.
     */
    public boolean isSameDay(long time1, long time2) {
        TimeZone tz = TimeZone.getDefault();
        Calendar cal1 = Calendar.getInstance(tz);
        Calendar cal2 = Calendar.getInstance(tz);

        cal1.setTimeInMillis(time1);
        cal2.setTimeInMillis(time2);
        boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean sameMonth = cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean sameDate = cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        return sameYear && sameDate && sameMonth;
    }

    /**
     * After a reported reward, reloads only the section the ad code belongs to: sign data for
     * doubling, the task list for the daily video, and the reward strip for reward-strip tasks;
     * other codes and failures do nothing.
     */
    @Override
    public void onRewardTaskFinished(boolean success, String errorInfo, String ad_code) {
        if (success) {
            if (ad_code.equals("SIGN_DOUBLE_VIDEO_CODE_ID")) {//签到翻倍
                taskPresenter.loadSignData();
            } else if (ad_code.equals("DAILY_REWARD_VIDEO_CODE_ID")) {
                taskPresenter.loadTaskList();
            } else if (ad_code.equals("REWARD_TASK_VIDEO_CODE_ID")) {
                taskPresenter.loadRewardTasks();
            }
        }
    }

    @Override
    public void onRewardTasksLoaded(boolean success, final List<RewardTask> dataList, String errorInfo) {

        if (success) {
            if (dataList == null || dataList.size() == 0) {
                if (rewardHeaderView != null) {
                    headerContainer.removeView(rewardHeaderView);
                    rewardHeaderView = null;
                }
                return;
            }

            int currentTaskIndex = -1;
            if (rewardHeaderView == null) {
                rewardHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_task_reward, headerContainer, false);
                headerContainer.addView(rewardHeaderView);
                rewardRecyclerView = (RecyclerView) rewardHeaderView.findViewById(R.id.rv_reward_task);
                rewardRecyclerView.addItemDecoration(new HorizontalItemSpacingDecoration(getActivity(), 8.0f));
                rewardRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                MultiItemTypeSupport<RewardTask> selector = new MultiItemTypeSupport<RewardTask>() {
                    @Override
                    public int getItemViewType(int position, RewardTask item) {
                        // The current task uses view type 1 and the item_reward_task layout; every
                        // other task uses type 0 and the item_reward_task_first layout.
                        return item.isCurrentTask() ? 1 : 0;
                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        return viewType == 0 ? R.layout.item_reward_task_first : R.layout.item_reward_task;
                    }
                };
                rewardAdapter = new QuickAdapter<RewardTask>(getActivity(), selector) {
                    @Override
                    protected void convert(QuickViewHolder helper, final RewardTask item) {

                        View container = helper.getView(R.id.reward_task_item_container);
                        ViewGroup.LayoutParams containerLp = container.getLayoutParams();
                        // Three items fit beside 105dp of spacing. Example: 1080 px at density 3
                        // gives (1080 - 315) / 3 = 255 px wide and 255 * 10 / 9 = 283 px high.
                        int itemWidth = (int) ((DeviceInfoUtil.getDisplayWidth(getActivity()) - DeviceInfoUtil.dp2px(getActivity(), 105)) / 3f);
                        containerLp.width = itemWidth;
                        containerLp.height = itemWidth * 10 / 9;
                        TextView scoreNum = helper.getTextView(R.id.score_num);
                        TextView unit = helper.getTextView(R.id.unit);
                        scoreNum.setText("" + item.getIncentive_points());
                        if (!item.isCurrentTask()) {
                            LinearLayout.LayoutParams bgLp = (LinearLayout.LayoutParams) helper.getView(R.id.reward_bg).getLayoutParams();
                            // Non-current items get a background 43/45 of the item width (243 px
                            // in the example above), styled as finished when complete_flag is 1
                            // and as to-do otherwise.
                            bgLp.height = itemWidth * 43 / 45;
                            boolean isFinished = item.getComplete_flag() == 1;
                            helper.setBackgroundRes(R.id.reward_bg, isFinished ? R.mipmap.user_ic_back_button_3 : R.mipmap.user_ic_task_12);
                            helper.setImageResource(R.id.reward_status, isFinished ? R.mipmap.user_ic_reward_done : R.mipmap.user_ic_reward_todo);
                            scoreNum.setTextColor(getResources().getColor(isFinished ? R.color.user_c_score_num : R.color.user_c_score_num_2));
                            unit.setTextColor(getResources().getColor(isFinished ? R.color.user_c_unit : R.color.user_c_score_num_2));
                        }
                        container.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the current task starts a video; taps on other items are
                                // ignored.
                                if (!item.isCurrentTask()) {
                                    return;
                                }
                                if (!UserManager.getInstance().isLogin()) {
                                    activityRef.get().GOTO(LoginActivity.class);
                                    return;
                                }
                                showLoading();
                                loadRewardVideo("REWARD_TASK_VIDEO_CODE_ID", item.getTask_code() + "@" + item.getId(), item.getIncentive_points());
                            }
                        });
                    }

                };
                HeaderAndFooterRecyclerViewAdapter adapter = new HeaderAndFooterRecyclerViewAdapter(rewardAdapter);
                rewardRecyclerView.setAdapter(adapter);
                rewardStatusText = (TextView) rewardHeaderView.findViewById(R.id.status_text);
            }
            final int size = dataList.size();
            // The first item with complete_flag 0 becomes the current task. Example: flags [1, 1,
            // 0, 0] give index 2; all ones leave it at -1.
            for (int i = 0; i < size; i++) {
                RewardTask item = dataList.get(i);
                if (item.getComplete_flag() == 0) {
                    currentTaskIndex = i;
                    item.setCurrentTask(true);
                    break;
                }
            }
            rewardAdapter.replaceAll(dataList);
            LinearLayoutManager layoutManager = (LinearLayoutManager) rewardRecyclerView.getLayoutManager();
            // Scrolls to the current task, or to the position just after the last item when all
            // are complete.
            layoutManager.scrollToPositionWithOffset(currentTaskIndex == -1 ? dataList.size() : currentTaskIndex, 0);
            if (currentTaskIndex == -1) {
                rewardStatusText.setText("全部完成 明天再来");
                rewardStatusText.setTextColor(getResources().getColor(R.color.user_c_unit));
                rewardStatusText.setBackgroundResource(R.drawable.user_bg_action_text_2);

            } else {
                RewardTask currentItem = dataList.get(currentTaskIndex);
                rewardStatusText.setText("完成任务 得 " + currentItem.getIncentive_points() + "财币");
                rewardStatusText.setTextColor(getResources().getColor(com.kwad.sdk.R.color.white));
                rewardStatusText.setBackgroundResource(R.drawable.user_bg_action_text);
            }
            // The status button captures this load's list and index; when all tasks are complete
            // it does nothing after the login check.
            final int finalCurrentTaskIndex = currentTaskIndex;
            rewardStatusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!UserManager.getInstance().isLogin()) {
                        activityRef.get().GOTO(LoginActivity.class);
                        return;
                    }
                    if (finalCurrentTaskIndex == -1) {
                        return;
                    }
                    showLoading();
                    RewardTask currentItem = dataList.get(finalCurrentTaskIndex);
                    loadRewardVideo("REWARD_TASK_VIDEO_CODE_ID", currentItem.getTask_code() + "@" + currentItem.getId(), currentItem.getIncentive_points());
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }

    /**
     * Unregisters both RxBus observables and releases the express ad and the reward video's
     * mediation resources when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("is_login_success", loginSubscription);
        RxBus.get().unregister("refresh_task", refreshObservable);
        destroyExpressAd();
        if (null != rewardVideoAd) {
            if (rewardVideoAd.getMediationManager() != null) {
                rewardVideoAd.getMediationManager().destroy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reload once after returning from the publish screen, then clear the flag so later
        // resumes skip it.
        if (needRefreshOnResume) {
            taskPresenter.loadTaskList();
            needRefreshOnResume = false;
        }
    }


    /**
     * Starts the three loads and then subscribes to events; it relies on initView having created
     * the presenter.
     */
    @Override
    protected void initData() {
        super.initData();
        taskPresenter.loadRewardTasks();

        taskPresenter.loadTaskList();
        // 任务页面 轮播广告位请求
        taskPresenter.loadAds("tasklist_carousel");
        subscribeEvents();
    }

    /**
     * Order matters: pendingBannerAds, the presenter and taskIndexMap must exist before any
     * callback can arrive, and the list adapter must be set before the header is added.
     */
    @Override
    protected void initView() {
        super.initView();
        pendingBannerAds = new ArrayList<>();
        taskPresenter = new TaskCenterPresenter(getActivity(), this, "pg_tasklist");
        taskIndexMap = new HashMap<>();
        // Fills the code-to-index map used by the text and icon lookups.
        for (int i = 0; i < taskCodes.length; i++) {
            taskIndexMap.put(taskCodes[i], i);
        }
        taskRecyclerView = (RecyclerView) findView(R.id.task_list);
        initTaskList();
        addHeaderContainer();
    }

    @Override
    public void onSignResult(boolean success, String score, String errorInfo, int doubleing, int incentivePoints, String doubleImage) {
        // The remind dialog is dismissed on every result, success or not.
        if (remindSignDialog != null) {
            remindSignDialog.dismiss();
        }
        // An empty score means no success: nothing is refreshed and nothing is shown.
        if (!TextUtils.isEmpty(score)) {//结果展示
            //需要跟新 个人中心的财币值
            RxBus.get().post("refresh_caibi_num", 0);
            //签到成功后 更新签到状态
            taskPresenter.loadSignData();
            if (doubleing == 1) {
                // The leading plus is stripped so a score such as "+20" parses to 20 for the
                // doubling dialog.
                int i_score = Integer.parseInt(!TextUtils.isEmpty(score) ? score.replace("+", "") : score);
                showDoubleRewardDialog(i_score, incentivePoints);
            } else {
                // Without doubling, errorInfo and the score form the toast text, e.g. a message
                // followed by "+20财币".
                String message = errorInfo + " " + score + "财币";
                ScoreToast.show(message);
            }
        }
    }

    /**
     * Keeps the sign-in item as the adapter's last row: it is appended on first load and replaced
     * at the last position afterwards, which relies on onTaskListLoaded also putting it last.
     */
    @Override
    public void onSignDataLoaded(boolean success, SignData data, String errorInfo) {
        if (success) {
            if (data != null) {
                if (signData == null) {
                    signData = data;
                    taskAdapter.add(data);
                } else {
                    signData = data;
                    taskAdapter.set(taskAdapter.getItemCount() - 1, data);
                }
                // The remind dialog opens at most once per calendar day, and only for a logged-in
                // user who has not signed today while the incentive switch is on; a stored time of
                // 0 means it was never shown.
                if (UserManager.getInstance().isLogin() && data.getTodayIsSign() == 0 && data.getIncentiveSwitch() == 1) {
                    long lastTime = SharepreferenceUtils.builder(getActivity()).getLong("last_in_task");
                    long currentTimeMillis = System.currentTimeMillis();
                    if (lastTime == 0 || !isSameDay(lastTime, currentTimeMillis)) {
                        SharepreferenceUtils.builder(getActivity()).putLong("last_in_task", currentTimeMillis);
                        showRemindSignDialog(signData.getPerIntegration(), signData.getIncentivePoints(), data);
                    }
                }
            }
        }
    }

    @Override
    public void onToastMessage(boolean success, String message) {
        ToastUtil.show(message);
    }

    /**
     * Flattens the groups into rows: a title for each non-empty group, typed by its first task,
     * followed by its tasks; groups with no tasks are skipped.
     */
    @Override
    public void onTaskListLoaded(boolean success, int pageNum, List<TaskList> dataList, String errorInfo) {
        if (success) {
            if (ListUtil.isEmpty(dataList)) {
                return;
            }
            List<Object> allTasks = new ArrayList<>();
            for (TaskList taskList : dataList) {
                if (!ListUtil.isEmpty(taskList.getTask_group())) {
                    allTasks.add(new TaskTitle(taskList.getTask_group_name(), taskList.getTask_group().get(0).getTask_type()));

                        // In the daily group, task_28 is kept only after at least three app opens
                        // and before has_goodeva is stored; otherwise its first occurrence is
                        // removed from the group list itself before the tasks are added.
                        if (taskList.getTask_group_name().equals("每日任务")) {
                            if (taskList.getTask_group() != null && taskList.getTask_group().size() > 0) {
                                //app 打开次数不少于3次且未好评时 保留好评任务
                                if(SharepreferenceUtils.builder(getActivity()).getAppOpenCount() >= 3
                                        && !SharepreferenceUtils.builder(getActivity()).getBoolean("has_goodeva", false)){
                                    allTasks.addAll(taskList.getTask_group());
                                }else{
                                    for (TaskList.TaskGroupBean taskGroupBean : taskList.getTask_group()) {
                                        if (taskGroupBean.getTask_code().equals("task_28")) {
                                            taskList.getTask_group().remove(taskGroupBean);
                                            break;
                                        }
                                    }
                                    allTasks.addAll(taskList.getTask_group());
                                }
                            }
                        }else{
                            allTasks.addAll(taskList.getTask_group());
                        }

                }
            }

            // The known sign-in item goes last, matching what onSignDataLoaded expects, and sign
            // data is then reloaded so the row is refreshed.
            if (signData != null) {
                allTasks.add(signData);
            }
            taskAdapter.replaceAll(allTasks);
            taskPresenter.loadSignData();
        }
    }

    /**
     * Clears the pending ads, tags each ad with position "mine", then splits by third_advertising:
     * first-party ads are shown and kept as pending, and only the first third-party ad is
     * requested as an express banner.
     */
    @Override
    public void onAdsLoaded(String positon, ADData adData) {
        pendingBannerAds.clear();
        // With no ads, only the pending list is cleared; a carousel already on screen is left as
        // it was.
        if (adData != null && !ListUtil.isEmpty(adData.getShow())) {
            List<CommonAD> ads = adData.getShow();
            List<CommonAD> filteredBannerAds = new ArrayList<>();
            List<CommonAD> thirdPartyAds = new ArrayList<>();
            for (CommonAD ad : ads) {
                ad.setPosition("mine");
                if (ad.getThird_advertising() == 1) {
                    thirdPartyAds.add(ad);
                } else {
                    filteredBannerAds.add(ad);
                }
            }
            if (!ListUtil.isEmpty(filteredBannerAds)) {
                pendingBannerAds.addAll(filteredBannerAds);
                showBanner(filteredBannerAds);
            }
            // The third-party ad is loaded after the first-party banner is shown, so its render
            // callback finds the carousel and merges into the pending list.
            if (thirdPartyAds.size() > 0) {
                loadBannerAd(thirdPartyAds.get(0), "TASK_BANNER_CODE_ID");
            }
        }
    }
}
