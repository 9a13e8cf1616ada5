/*
 * Builds an update prompt from the cached app configuration during construction. It inflates the
 * layout, uses VersionUtil to choose which buttons show, wires their clicks, sets the content and
 * sizes the window. Every button click is routed to the UpdateListener given through
 * setUpdateListener(UpdateListener). That listener must be set before the user taps anything,
 * because the handlers call it without checking. A forced update leaves one button and blocks
 * every other way of dismissing the dialog.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.AppConfig;
import com.dalterex.news.common.tool.util.VersionUtil;

import appconfig.AppConfigCache;

import com.dalterex.news.common.widgets.vplayer.DensityUtil;

/**
 * 更新弹出框
 */
public class UpdateDailog extends Dialog {

    private Window window;
    private TextView tv_title, tv_content, tv_update, tv_cancel, tv_forceUpdate;
    private AppConfig appConfig;
    UpdateListener updateListener;

    public UpdateDailog(Context context) {
        super(context, R.style.MyDialogStyle);
        // Fetched before setCustomView because init and checkVersion read it while the views are
        // being set up.
        appConfig = AppConfigCache.getInstance().getAppConfig();
        setCustomView();
    }

    /**
     * Picks one of three states. An optional update shows cancel and update. A forced update shows
     * only tv_forceUpdate, which starts the update. With no update, tv_forceUpdate is reused as an
     * acknowledge button labelled with the known string.
     */
    private void checkVersion() {
        // Starts out dismissable; only the forced branch turns this off.
        setCanceledOnTouchOutside(true);
        if (VersionUtil.hasUpdate(appConfig,getContext())) {
            tv_content.setText(appConfig.getUpdate_expla());
            if (VersionUtil.isForceUpdate(appConfig,getContext())) {
                // Together with setCancelable(false), this makes neither an outside tap nor the
                // back key close the dialog, so the force-update button is the only exit.
                setCanceledOnTouchOutside(false);
                setCancelable(false);
                tv_cancel.setVisibility(View.GONE);
                tv_update.setVisibility(View.GONE);
                tv_forceUpdate.setVisibility(View.VISIBLE);
                // tv_forceUpdate gets a different click listener in each branch, so the handler
                // always matches its current role.
                setForceUpdateListener();
            } else {
                tv_cancel.setVisibility(View.VISIBLE);
                tv_update.setVisibility(View.VISIBLE);
                tv_forceUpdate.setVisibility(View.GONE);
            }
        } else {
            tv_cancel.setVisibility(View.GONE);
            tv_update.setVisibility(View.GONE);
            tv_content.setText(R.string.lasted_version);
            tv_forceUpdate.setVisibility(View.VISIBLE);
            tv_forceUpdate.setText(R.string.known);
            setKnowListener();
        }

    }

    private void init() {
        if (appConfig != null){
            tv_content.setText(appConfig.getApp_versionname());
        }
        checkVersion();
        // The cancel and update handlers are attached in every state, even when those buttons are
        // hidden.
        setCancelListener();
        setUpdateListener();
    }


    private void setCustomView() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(d);

        View msgView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update, null);
        tv_title = (TextView) msgView.findViewById(R.id.tv_title);
        tv_content = (TextView) msgView.findViewById(R.id.tv_content);
        tv_update = (TextView) msgView.findViewById(R.id.tv_update);
        tv_cancel = (TextView) msgView.findViewById(R.id.tv_cancel);
        tv_forceUpdate = (TextView) msgView.findViewById(R.id.tv_forceUpdate);
        // The width is 600dp converted to pixels by DensityUtil, and the height wraps the content.
        LinearLayout.LayoutParams mTipsLayoutParams = new LinearLayout
                .LayoutParams(DensityUtil.dp2px(getContext(), 600.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        msgView.setLayoutParams(mTipsLayoutParams);
        // The TextViews were already found above, so init can set their text and listeners before
        // the view becomes the content.
        init();
        super.setContentView(msgView);
        // Runs after setContentView; the window is centred and its width is set to four fifths of
        // the display.
        windowDeploy(d.widthPixels / 2, d.heightPixels / 2, R.style.popWindow_animation);
    }
    /**
     * Dismisses first, then hands control to the listener's doUpdate.
     */
    private void update() {
        dismiss();
        updateListener.doUpdate();
    }

    /**
     * 点击取消更新按钮时关闭对话框并回调点击事件
     */
    public void setCancelListener() {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                updateListener.clickIgnore();
            }
        });
    }

    public void setForceUpdateListener() {
        tv_forceUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets two calls per tap: clickForceUpdate, then doUpdate through
                // update().
                updateListener.clickForceUpdate();
                update();
            }
        });
    }

    public void setKnowListener() {
        tv_forceUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                updateListener.clickKnow();
            }
        });
    }

    /**
     * Overrides whatever text checkVersion chose, so call it after construction to replace the
     * message.
     */
    public void setTv_content(String tv_content) {
        this.tv_content.setText(tv_content);
    }

    public void setTv_left(String tv_left) {
        this.tv_cancel.setText(tv_left);
    }

    public void setTv_title(String tv_title) {
        this.tv_title.setText(tv_title);
    }

    /**
     * 立即更新
     */
    public void setUpdateListener() {
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the forced button, clickUpdate is reported before update() dismisses and
                // calls doUpdate.
                updateListener.clickUpdate();
                update();
            }

        });
    }

    //定义dialog弹出和隐藏时的动画
    public void windowDeploy(int x, int y, int animationStyle) {
        window = this.getWindow(); //得到对话框
        WindowManager.LayoutParams wl = window.getAttributes();
        // For example, a display 1080 pixels wide gives 1080 * 4 / 5 = 864. Multiplying before
        // dividing keeps integer precision.
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;


        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        window.setWindowAnimations(animationStyle); //设置窗口弹出动画
    }

    /**
     * This overload takes a string resource id rather than literal text.
     */
    public void setTv_content(int tv_content) {
        this.tv_content.setText(tv_content);
    }

    public void setTv_left(int tv_left) {
        this.tv_cancel.setText(tv_left);
    }


    public void setTv_title(int tv_title) {
        this.tv_title.setText(tv_title);
    }


    /**
     * Must be called before the dialog is shown, since every click handler calls this listener
     * directly.
     */
    public void setUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    //定义一个接口，要求接入者必须实现处理点击事件的方法，即doUpdate()
    public interface UpdateListener {
        void doUpdate();

        void clickUpdate();

        void clickIgnore();

        void clickForceUpdate();

        void clickKnow();
    }
}
