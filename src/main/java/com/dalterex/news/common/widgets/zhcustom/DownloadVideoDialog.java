/*
 * Shows a non-cancelable modal with a progress bar, a percentage label and a cancel control for
 * loading a video. Every constructor builds the same view through setCustomView. That method
 * inflates the layout, wires the cancel button, resets progress to zero, and then sizes and
 * centers the window. Callers push progress through updatePregress. They learn of a user cancel
 * through the CancelListener they register, which onClick calls without a null check.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.open.douyin.R;

import com.dalterex.news.common.widgets.vplayer.DensityUtil;

public class DownloadVideoDialog extends Dialog implements View.OnClickListener {
    private TextView textProgress;
    private ProgressBar progressButton;
    private Window window;
    private CancelListener mCancelListener;

    public DownloadVideoDialog(Context context) {
        super(context, R.style.shell_dialog_permission);
        setCustomView();
    }

    public DownloadVideoDialog(Context context, int themeResId) {
        super(context, R.style.shell_dialog_permission);
        setCustomView();
    }

    public DownloadVideoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.shell_dialog_permission);
        setOnCancelListener(cancelListener);
        setCustomView();
    }


    private void init(){
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        progressButton.setProgress(0);
    }

    /**
     * Reads the display metrics first because windowDeploy is passed half the screen width and
     * height. The inflated view gets a fixed 600dp width, while the window width is set separately
     * in windowDeploy. init must run after progressButton is looked up, since it resets that bar.
     */
    private void setCustomView() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View view = layoutInflater.inflate(R.layout.dialog_download_video, null);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        textProgress=(TextView)view.findViewById(R.id.tv_progressbar);
        progressButton = (ProgressBar) view.findViewById(R.id.pb_download);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp2px(getContext(), 600.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        init();
        super.setContentView(view);
        windowDeploy(dm.widthPixels / 2, dm.heightPixels / 2, R.style.dialog_center_anim);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The dialog is dismissed before the listener is told, so clickCancel runs with the dialog
        // already closed.
        if (i == R.id.cancel) {
            dismiss();
            mCancelListener.clickCancel();
        }
    }

    public void setCancelListener(CancelListener cancelListener){
        this.mCancelListener=cancelListener;
    }

    /**
     * Takes a percentage and shows it in both the bar and the label. For example, 42 sets the bar
     * to 42 and the label to the loading text followed by "42%". The bar's maximum comes from the
     * layout.
     */
    public void updatePregress(int pregress){
        progressButton.setProgress(pregress);
        textProgress.setText("正在加载视频"+pregress+"%");
    }




    //设置窗口显示
    public void windowDeploy(int x, int y, int windowAnimations) {
        window = getWindow(); // 得到对话框
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window width is four fifths of the display width, so a 1080 px wide display gives
        // 864 px. The window is centered by gravity.
        wl.width= window.getWindowManager().getDefaultDisplay().getWidth()*4/5;//设置对话框的宽度为屏幕的4/5
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        window.setWindowAnimations(windowAnimations);
    }

    /**
     * Called from onClick after the cancel button has dismissed the dialog.
     */
    public interface CancelListener{
        void clickCancel();
    }
}
