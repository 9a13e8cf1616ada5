/*
 * Shows a centred dialog where the user picks between a headline module and a live flash module,
 * then stores that choice. Two image and checkbox pairs act like a radio group: a click on either
 * part forces its own box on and the other off, then reports "headline" or "live" through
 * selectType. The confirm view passes the checked choice to saveType, posts it on the RxBus, saves
 * it with Hawk and dismisses. The saved value sets the boxes the next time the dialog is built.
 * Every handler calls mChooseListener without a null check, so setChooseListener must run before
 * the user taps anything.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import bus.RxBus;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.HawkUtil;
import com.orhanobut.hawk.Hawk;

public class ChooseModuleDialog extends Dialog {

    private View tv_headline;
    private View tv_flash;
    private CheckBox cb_flash, cb_headline;
    private View img_flash, img_headline;
    private View tv_choose;
    private Window window;
    public static String APP_SHOW_TIMES = "appShowTimes";//应用打开次数
    /**
     * Serves both as the Hawk storage key and as the RxBus tag, so the saved value and the
     * broadcast always share one name.
     */
    public static String IS_HEADLINE_MODULE = "isHeadlineEntry";//是否进入头条模块

    public ChooseModuleDialog(Context context) {
        super(context, R.style.settingDialog);
        setCustomView();
    }

    public ChooseModuleDialog(Context context, int themeResId) {
        super(context, R.style.settingDialog);
        setCustomView();
    }

    public ChooseModuleDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, R.style.settingDialog);
        setOnCancelListener(cancelListener);
        setCustomView();
    }

    /**
     * Runs once per construction: inflate the layout, look up the views, attach handlers and set
     * the initial checks, set the content view, then size and animate the window.
     */
    private void setCustomView() {
        final WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_choose_module, null);//填充自定义的布局layout
        tv_headline = mView.findViewById(R.id.tv_headline);
        tv_flash = mView.findViewById(R.id.tv_flash);

        img_headline = mView.findViewById(R.id.img_headline);
        img_flash = mView.findViewById(R.id.img_flash);
        tv_choose = mView.findViewById(R.id.tv_choose);
        cb_headline = mView.findViewById(R.id.cb_headline);
        cb_flash = mView.findViewById(R.id.cb_flash);
        setOnCheckListener();
        setOnChooseListener();
        super.setContentView(mView);

        windowDeploy(dm.widthPixels / 2, dm.heightPixels / 2, R.style.theme_dialog_anim_center);
    }

    private void setOnCheckListener() {
        img_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_flash.setChecked(true);
                cb_headline.setChecked(false);
                mChooseListener.selectType("live");
            }
        });
        img_headline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_headline.setChecked(true);
                cb_flash.setChecked(false);
                mChooseListener.selectType("headline");
            }
        });
        // A CheckBox toggles itself before its click listener runs, so forcing it back to true
        // means tapping the box that is already checked leaves it checked and exactly one box
        // stays on.
        cb_flash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_flash.setChecked(true);
                cb_headline.setChecked(false);
                mChooseListener.selectType("live");

            }
        });
        cb_headline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_headline.setChecked(true);
                cb_flash.setChecked(false);
                mChooseListener.selectType("headline");
            }
        });
        // The initial state comes from the stored choice and defaults to true, so on first launch
        // headline is checked and flash is not. Setting checks in code fires no click listener, so
        // selectType is not called here.
        cb_headline.setChecked(HawkUtil.get(IS_HEADLINE_MODULE, true));
        cb_flash.setChecked(!cb_headline.isChecked());
    }

    private void setOnChooseListener() {
        tv_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the headline box is read, because the handlers keep the two boxes opposite;
                // an unchecked headline box therefore means "live".
                mChooseListener.saveType(cb_headline.isChecked() ? "headline" : "live");

                RxBus.getInstance().post(IS_HEADLINE_MODULE, cb_headline.isChecked());
                Hawk.put(IS_HEADLINE_MODULE, cb_headline.isChecked());
                dismiss();
            }
        });
    }

    /**
     * 修改dialog的显示位置和显示动画
     */
    public void windowDeploy(int leftX, int leftY, int animation) {


        window = getWindow(); // 得到对话框窗口
        WindowManager.LayoutParams wl = window.getAttributes();

        // 设置宽度
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        wl.gravity = Gravity.CENTER;
        // 设置显示位置
        window.setAttributes(wl);
        // 设置动画
        window.setWindowAnimations(animation);

    }

    public void setChooseListener(ChooseListener listener) {
        this.mChooseListener = listener;
    }

    public ChooseListener mChooseListener;

    public interface ChooseListener {
        void selectType(String type);

        void saveType(String type);
    }
}
