/*
 * A confirmation dialog that cannot be cancelled by back or outside taps and holds a comment id
 * and list position. Its close button dismisses the dialog and passes both values to
 * AgreeListener.sure, and cancel only dismisses it. The values come from the constructor, and
 * setCommentIdAndPosition can change them, so one instance can be reused for different comments.
 * The window is centred and 4/5 of the display width.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bytedance.sdk.open.douyin.R;

public class SureDeleteDialog extends Dialog implements View.OnClickListener {
    /**
     * Stored only to be handed back to the listener on confirm.
     */
    private int mCommentId;
    private int mPosition;

    public SureDeleteDialog(Context context, int commentId, int position) {
        super(context, R.style.shell_dialog_permission);
        this.mCommentId = commentId;
        this.mPosition = position;
        setCustomView();
    }

    private void setCustomView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_delete, null);
        mView.findViewById(R.id.cancel).setOnClickListener(this);
        mView.findViewById(R.id.close).setOnClickListener(this);
        super.setContentView(mView);
        setCancelable(false);
        windowDeploy();

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            dismiss();
            // The listener gets whatever values were set last, either in the constructor or in
            // setCommentIdAndPosition.
            mAgreeListener.sure(mCommentId, mPosition);
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }

    public interface AgreeListener {
        void sure(int commentId, int position);
    }

    public AgreeListener mAgreeListener;

    public void setAgreeListener(AgreeListener agreeListener) {
        this.mAgreeListener = agreeListener;
    }

    /**
     * Call this before showing the dialog again so that a confirm reports the right comment.
     */
    public void setCommentIdAndPosition(int commentId, int position) {
        mCommentId = commentId;
        mPosition = position;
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
