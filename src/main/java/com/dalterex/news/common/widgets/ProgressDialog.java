/*
 * A centered dialog that shows download progress on an AnimDownloadProgressButton and can switch
 * to an installing state. setCustomView, run by every constructor, inflates dialog_progress and
 * puts the button in its downloading state with a labelled progress text. It then centers the
 * window at four fifths of the display width. Callers push progress with updatePregress and call
 * showInstalling to change the state.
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

import com.dalterex.news.R;
import com.xiaochen.progressroundbutton.AnimDownloadProgressButton;

import com.dalterex.news.common.widgets.vplayer.DensityUtil;

public class ProgressDialog extends Dialog {
    private AnimDownloadProgressButton progressButton;

    public ProgressDialog(Context context) {
        super(context, R.style.shell_dialog_permission);
        setCustomView();
    }

    private void init() {
        // Neither an outside touch nor the back key closes the dialog; only code can dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        progressButton.setState(AnimDownloadProgressButton.DOWNLOADING);
        progressButton.setTextSize(getContext().getResources().getDimensionPixelSize(R.dimen.progress_button_text));
        // The first label uses the button's current progress, so text shows before any update
        // arrives.
        progressButton.setProgressText(getContext().getString(R.string.download_progress_label), progressButton.getProgress());
    }

    private void setCustomView() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics d = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(d);
        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_progress, null);
        progressButton = (AnimDownloadProgressButton) view.findViewById(R.id.dpb_progress);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dipToPx(getContext(), 600), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        //初始化
        init();
        super.setContentView(view);
        //设置window属性
        windowDeploy(d.widthPixels / 2, d.heightPixels / 2, R.style.dialog_center_anim);
    }

    public void showInstalling() {
        // Switches the button's state and replaces its text with the installing string; later
        // progress updates reuse the same button.
        progressButton.setState(AnimDownloadProgressButton.INSTALLING);
        progressButton.setCurrentText(getContext().getString(R.string.installing));
    }

    /**
     * The value goes straight to setProgressText with the same label, in whatever range the button
     * uses.
     */
    public void updatePregress(float preogress) {
        progressButton.setProgressText(getContext().getString(R.string.download_progress_label), preogress);
    }

    private Window window;

    public void windowDeploy(int x, int y, int anim) {
        window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Example: a display 1080 pixels wide gives a window 864 pixels wide.
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        window.setWindowAnimations(anim);
    }

    /**
     * Registers the cancel listener before the view is built.
     */
    public ProgressDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, R.style.shell_dialog_permission);
        setOnCancelListener(cancelListener);
        setCustomView();
    }


    public ProgressDialog(Context context, int theme) {
        super(context, R.style.shell_dialog_permission);
        setCustomView();
    }
}
