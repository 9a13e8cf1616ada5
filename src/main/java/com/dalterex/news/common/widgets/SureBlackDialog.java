/*
 * A confirmation dialog that cannot be cancelled by back or outside taps, set up entirely in the
 * constructor. Its close button dismisses the dialog and calls AgreeListener.sure, and its cancel
 * button only dismisses it. The window is centred and 4/5 of the display width.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.sdk.open.douyin.R;

public class SureBlackDialog extends Dialog implements View.OnClickListener {

    public SureBlackDialog(Context context) {
        super(context, R.style.shell_dialog_permission);
        setCustomView();
    }

    private void setCustomView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_black, null);
        TextView content = mView.findViewById(R.id.textView8);
        // The HTML font tag colours the last phrase, and Html.fromHtml turns the markup into
        // styled text.
        String text = "拉黑以后，将同时解除双方关注关系无法互动，且不再显示对方所发表的内容，<font color=\"#F82830\">请谨慎操作</font>。";
        content.setText(Html.fromHtml(text));
        mView.findViewById(R.id.cancel).setOnClickListener(this);
        mView.findViewById(R.id.close).setOnClickListener(this);
        super.setContentView(mView);
        // Only the two buttons can close the dialog.
        setCancelable(false);
        windowDeploy();

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            dismiss();
            // The dialog is dismissed first and the listener is called after it, so
            // setAgreeListener must be called before the user can tap close.
            mAgreeListener.sure();
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }

    public interface AgreeListener {
        void sure();
    }

    public AgreeListener mAgreeListener;

    public void setAgreeListener(AgreeListener agreeListener) {
        this.mAgreeListener = agreeListener;
    }

    // 设置窗口显示
    public void windowDeploy() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // For example, a 1080-pixel-wide display gives a dialog 864 pixels wide.
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

}
