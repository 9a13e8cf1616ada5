/*
 * Push notification settings screen that shows whether system notifications are allowed and lets
 * the user subscribe to two push channels, stored as JPush tags with a plain or silent form.
 * setListeners subscribes to tag sets posted on RxBus under check_all_tags and asks JPush for the
 * current tags. Each received set goes to refreshToggles, which rebuilds the subscription flags
 * and the toggle images. Channel and silence toggle clicks change the flags and call submitTags,
 * which sends the rebuilt tag list through the presenter, and onSubscribeResult saves a successful
 * reply to shared preferences. onResume calls refreshToggles with null, so returning from the
 * system notification settings re-reads the permission without resetting the flags.
 */
package com.dalterex.news.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jpush.android.api.JPushInterface;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.SubscribeBean;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.widgets.ItemToggle;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.presenter.PushSettingPresenter;

import bus.RxBus;
import toast.ToastUtil;
import view.PushSettingView;
import util.ListUtil;

public class PushSettingActivity extends NBaseActivity implements PushSettingView {
    /**
     * Set only by refreshToggles from the JPush permission check; while it is false the channel
     * and silence toggles ignore clicks.
     */
    private boolean notificationAllowed;
    private LinearLayout settingsLayout;
    private ImageView permissionHintIcon; // 权限未开启提示图标
    private ItemToggle notificationToggle; // 通知开关
    private ItemToggle flashToggle; // 电报消息提醒开关
    private ItemToggle newsToggle; // 新闻消息提醒开关
    private ItemToggle silenceToggle; // 沉默频道开关
    private LinearLayout tagLayout;
    private ImageView notificationIcon;
    private ImageView notificationStatusIcon;
    /**
     * These three flags are the only input submitTags reads. They start false, so until a tag set
     * arrives the screen shows every channel off.
     */
    private boolean flashSubscribed; //是否订阅电报推送
    private boolean newsSubscribed; //是否订阅快讯推送
    private boolean silenceMode; // 是否勿扰模式
    private PushSettingPresenter pushPresenter;
    /**
     * Registered in setListeners and unregistered with the same key in onDestroy, so the bus stops
     * delivering to a destroyed activity.
     */
    private Observable<Set> tagsObservable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_setting;
    }

    @Override
    protected void initViews() {
        super.initViews();
        StatusBarUtil.setStatusBarColor(this, R.color.topic_toolbar_solid);
        settingsLayout = getView(R.id.setting_content_layout);
        permissionHintIcon = getView(R.id.not_allowed_hint_view);
        notificationToggle = getView(R.id.allow_push_notification_toggle);
        flashToggle = getView(R.id.intraday_flash_notification_toggle);
        newsToggle = getView(R.id.news_notification_toggle);
        silenceToggle = getView(R.id.silence_mode_toggle);
        tagLayout = getView(R.id.flash_news_layout);
        notificationIcon = getView(R.id.toggle_icon);
        notificationStatusIcon = getView(R.id.push_open_icon);
        pushPresenter = new PushSettingPresenter(this, this, "pg_push_set");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("推送设置");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null keeps the last known flags and only redraws the images and the permission state,
        // since the user may have changed the permission in the system settings opened by the
        // notification toggle.
        refreshToggles(null);
        MobclickAgent.onPageStart("推送设置");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        RxBus.getInstance().unregister("check_all_tags", tagsObservable);
        super.onDestroy();
    }

    @Override
    protected void setListeners() {
        // The subscription is made before getAllTags is requested below, so a Set posted in reply
        // under this key can be received. observeOn moves delivery to the main thread because
        // refreshToggles touches views.
        tagsObservable = RxBus.getInstance().register("check_all_tags", Set.class);
        tagsObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Set>() {
            @Override
            public void call(Set result) {
                refreshToggles(result);
            }
        });
        JPushInterface.getAllTags(this, 1006);

        notificationToggle.getToggleImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app cannot grant notification permission itself, so it opens the system
                // settings page; onResume picks up any change when the user returns.
                JPushInterface.goToAppNotificationSettings(PushSettingActivity.this);
            }
        });

        flashToggle.getToggleImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only the local flag and image, then sends the full tag list. The tag
                // layout and silence toggle stay shown while at least one channel is on and are
                // hidden once both are off.
                if (notificationAllowed) {
                    flashSubscribed = !flashSubscribed;
                    flashToggle.setToggleImageResource(flashSubscribed ? R.mipmap.user_ic_switch_on : R.mipmap.user_ic_switch_off);
                    if (newsSubscribed || flashSubscribed) {
                        tagLayout.setVisibility(View.VISIBLE);
                        silenceToggle.setVisibility(View.VISIBLE);
                    } else {
                        tagLayout.setVisibility(View.GONE);
                        silenceToggle.setVisibility(View.GONE);
                    }
                    submitTags();
                }
            }
        });

        newsToggle.getToggleImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the flash toggle, with the roles of the two flags swapped.
                if (notificationAllowed) {
                    newsSubscribed = !newsSubscribed;
                    newsToggle.setToggleImageResource(newsSubscribed ? R.mipmap.user_ic_switch_on : R.mipmap.user_ic_switch_off);
                    if (newsSubscribed || flashSubscribed) {
                        tagLayout.setVisibility(View.VISIBLE);
                        silenceToggle.setVisibility(View.VISIBLE);
                    } else {
                        tagLayout.setVisibility(View.GONE);
                        silenceToggle.setVisibility(View.GONE);
                    }
                    submitTags();
                }
            }
        });

        silenceToggle.getToggleImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Silence only applies to subscribed channels, so this toggle does nothing while
                // both are off. The choice is written to push_silence before the tags are
                // submitted, and onSubscribeResult later overwrites it with what the server
                // returned.
                if (notificationAllowed && (newsSubscribed || flashSubscribed)) {
                    silenceMode = !silenceMode;
                    SharepreferenceUtils.builder(PushSettingActivity.this).putBoolean("push_silence", silenceMode);
                    silenceToggle.setToggleImageResource(silenceMode ? R.mipmap.user_ic_switch_on : R.mipmap.user_ic_switch_off);
                    submitTags();
                }
            }
        });
    }

    @Override
    public void onSubscribeResult(boolean is_success, SubscribeBean subscribeBean, String msg) {
        // Handles the reply to submitTags; a failed call or a null bean leaves the stored values
        // unchanged.
        if (is_success && subscribeBean != null) {
            ToastUtil.show("设置成功");
            //拼接数据，保存到本地
            String subscribe = subscribeBean.getSubscribe_time() + ",";
            boolean is_silent = false;
            List<String> data = subscribeBean.getTag_name();
            if (!ListUtil.isEmpty(data)) {
                for (String str : data) {
                    subscribe += str + ",";
                }
                // Silence is derived from the returned tags rather than from the local flag; a
                // null or empty tag list stores false.
                is_silent = data.contains("tag_news_silence") || data.contains("tag_flash_silence");
            }
            SharepreferenceUtils.builder(this).putBoolean("push_silence", is_silent);
            SharepreferenceUtils.builder(this).putString("push_subscribe", subscribe);
        }
    }

    /**
     * Takes the tag set from JPush, or null to only redraw from the current flags. With a set,
     * silence is true if either silent tag is present, false if only plain tags are, and unchanged
     * if neither is. The silent check runs second and wins, e.g. {tag_news, tag_flash_silence}
     * gives silenceMode true, newsSubscribed true and flashSubscribed true.
     */
    private void refreshToggles(Set tagSet) {
        int notificationEnabled = JPushInterface.isNotificationEnabled(this);
        // An on toggle uses the plain on image when notifications are enabled and the silent on
        // image otherwise; an off toggle always uses the off image.
        boolean isWork = notificationEnabled == 1;
        if (tagSet != null) {
            if (tagSet.contains("tag_news") || tagSet.contains("tag_flash")) {
                silenceMode = false;
            }
            if (tagSet.contains("tag_news_silence") || tagSet.contains("tag_flash_silence")) {
                silenceMode = true;
            }
            SharepreferenceUtils.builder(this).putBoolean("push_silence", silenceMode);
            silenceToggle.setToggleImageResource(silenceMode ? (isWork ? R.mipmap.user_ic_switch_on : R.mipmap.user_ic_switch_on_silent) : R.mipmap.user_ic_switch_off);
            // A channel counts as subscribed if either its plain or its silent tag is present.
            if (tagSet.contains("tag_news_silence") || tagSet.contains("tag_news")) {
                newsSubscribed = true;
                newsToggle.setToggleImageResource(isWork ? R.mipmap.user_ic_switch_on : R.mipmap.user_ic_switch_on_silent);
            } else {
                newsSubscribed = false;
                newsToggle.setToggleImageResource(R.mipmap.user_ic_switch_off);
            }
            if (tagSet.contains("tag_flash_silence") || tagSet.contains("tag_flash")) {
                flashSubscribed = true;
                flashToggle.setToggleImageResource(isWork ? R.mipmap.user_ic_switch_on : R.mipmap.user_ic_switch_on_silent);
            } else {
                flashSubscribed = false;
                flashToggle.setToggleImageResource(R.mipmap.user_ic_switch_off);
            }
            if (newsSubscribed || flashSubscribed) {
                tagLayout.setVisibility(View.VISIBLE);
                silenceToggle.setVisibility(View.VISIBLE);
            } else {
                tagLayout.setVisibility(View.GONE);
                silenceToggle.setVisibility(View.GONE);
            }
        } else { // 检测通知是否打开后重新刷新界面
            flashToggle.setToggleImageResource(flashSubscribed ? (isWork ? R.mipmap.user_ic_switch_on : R.mipmap.user_ic_switch_on_silent) : R.mipmap.user_ic_switch_off);
            newsToggle.setToggleImageResource(newsSubscribed ? (isWork ? R.mipmap.user_ic_switch_on : R.mipmap.user_ic_switch_on_silent) : R.mipmap.user_ic_switch_off);
            silenceToggle.setToggleImageResource(silenceMode ? (isWork ? R.mipmap.user_ic_switch_on : R.mipmap.user_ic_switch_on_silent) : R.mipmap.user_ic_switch_off);
        }
        Log.e("设置--","---" + notificationEnabled +"---");
        // 1 is treated as enabled and 0 as disabled. Any other value counts as not allowed: it
        // shows a failure toast and leaves the notification toggle, icons and layouts as they
        // were.
        switch (notificationEnabled) {
            case 1:
                notificationAllowed = true;
                notificationToggle.setToggleImageResource(R.mipmap.user_ic_switch_on);
                notificationIcon.setImageResource(R.mipmap.user_ic_notification_icon);
                notificationStatusIcon.setImageResource(R.mipmap.user_ic_notification_status_icon);
                permissionHintIcon.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.VISIBLE);
                break;
            case 0:
                notificationAllowed = false;
                notificationToggle.setToggleImageResource(R.mipmap.user_ic_switch_off);
                notificationIcon.setImageResource(R.mipmap.user_ic_notification_icon_2);
                notificationStatusIcon.setImageResource(R.mipmap.user_ic_notification_status_icon_2);
                permissionHintIcon.setVisibility(View.VISIBLE);
                settingsLayout.setVisibility(View.GONE);
                break;
            default:
                notificationAllowed = false;
                ToastUtil.show("检测失败");
                break;
        }
    }

    /**
     * Rebuilds the whole tag list from the flags instead of adding or removing one tag, and each
     * subscribed channel sends its silent tag when silenceMode is on. For example, flash on, news
     * off and silence on sends [tag_flash_silence], while both channels off sends an empty list.
     * The current time and the registration ID go with it.
     */
    private void submitTags() {
        ArrayList<String> tagSet = new ArrayList<>();
        if (flashSubscribed) {
            tagSet.add(silenceMode ? "tag_flash_silence" : "tag_flash");
        }
        if (newsSubscribed) {
            tagSet.add(silenceMode ? "tag_news_silence" : "tag_news");
        }
        pushPresenter.subscribeTags(System.currentTimeMillis(), JPushInterface.getRegistrationID(this), tagSet);
    }
}
