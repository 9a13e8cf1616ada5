/*
 * Confirmation dialog with sure and cancel buttons. Each button first dismisses the dialog, then
 * calls the optional listener. The window is centred and sized to four fifths of the display
 * width.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.sdk.open.douyin.R;

public class LogoutDialog extends Dialog implements View.OnClickListener {
    private Window window;
    private ClickButtonListener mClickButtonListener;

    /**
     * The style, layout and cancel id come from the imported SDK R class, while the sure id comes
     * from the app's R class. Both ids must resolve to views inside the inflated layout, or
     * findViewById returns null.
     */
    public LogoutDialog(Context context) { super(context, R.style.shell_dialog_permission); setCustomView(); }

    private void setCustomView() {
        // Inflating with a null root drops the layout root's own LayoutParams, so the dialog width
        // comes only from windowDeploy.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_logout_account, null);
        mView.findViewById(com.dalterex.news.R.id.sure).setOnClickListener(this);
        mView.findViewById(R.id.cancel).setOnClickListener(this);
        super.setContentView(mView);
        windowDeploy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dalterex.news.R.id.sure:
                // The dialog is dismissed before the callback runs. With no listener set, a click
                // only closes the dialog.
                dismiss();
                if (mClickButtonListener != null) {
                    mClickButtonListener.clickSure();
                }
                break;
            case R.id.cancel:
                dismiss();
                if (mClickButtonListener != null) {
                    mClickButtonListener.clickCancel();
                }
                break;
        }
    }
    /**
     * Passing null removes the listener; clicks then only dismiss.
     */
    public void setClickButtonListener(ClickButtonListener mClickButtonListener) {
        this.mClickButtonListener = mClickButtonListener;
    }

    public void windowDeploy() {
        window = getWindow(); // 得到对话框窗口
        WindowManager.LayoutParams wl = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        // Integer arithmetic multiplies before dividing, so a 1080-pixel-wide display gives 1080 *
        // 4 / 5 = 864.
        wl.width = d.getWidth() * 4 / 5; //  设置对话框宽度为屏幕的4/5
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    public interface ClickButtonListener {
        void clickSure();

        void clickCancel();
    }
}
