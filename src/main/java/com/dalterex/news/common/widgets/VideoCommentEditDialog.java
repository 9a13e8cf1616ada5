/*
 * A comment input dialog that sits at the bottom of the screen. It shows an edit field and a send
 * view, opens the soft keyboard on show and hides it on dismiss. Each text change restyles the
 * send view and passes the trimmed text to an optional change callback. A layout listener tracks
 * the panel's position on screen and dismisses the dialog once the panel drops back down. Callers
 * attach the send action with setSendListener and read the text with getComment.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;

import util.KeyboardUtil;

public class VideoCommentEditDialog extends Dialog {

    private EditText edt_comment;
    private View tv_send;
    private ChangeEditTextInterface mChangeEditTextInterface;
    private Window window;

    /**
     * Every constructor applies the same dialog style and then builds the view; the theme and
     * cancelable arguments are not used, and setCustomView makes the dialog cancelable in every
     * case.
     */
    public VideoCommentEditDialog(Context context) {
        super(context, R.style.shell_dialog_permission);
        setCustomView();
    }

    public VideoCommentEditDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, R.style.shell_dialog_permission);
        setOnCancelListener(cancelListener);
        setCustomView();
    }

    public VideoCommentEditDialog(Context context, int theme) {
        super(context, R.style.shell_dialog_permission);
        setCustomView();
    }

    /**
     * Screen y of the panel's top at the previous layout pass; zero means no pass has been
     * recorded since the dialog was built or last dismissed.
     */
    private int lastScreenHeight;

    private void setCustomView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_comment_edit, null);
        final LinearLayout ll_parent = view.findViewById(R.id.ll_parent);
        edt_comment = view.findViewById(R.id.edt_comment);
        tv_send = view.findViewById(R.id.tv_send);
        edt_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Chosen on raw length, spaces included: two or more characters picks one send
                // background, and fewer (including empty) picks the other; the callback below gets
                // the trimmed text instead.
                if (editable.length() >= 2) {
                    tv_send.setBackgroundResource(R.drawable.send_button_disabled);
                } else {
                    tv_send.setBackgroundResource(R.drawable.send_button_enabled);
                }
                if (mChangeEditTextInterface != null) {
                    mChangeEditTextInterface.onChange(edt_comment.getText().toString().trim());
                }
            }
        });
        setContentView(view);
        final int screenHeight = DeviceInfoUtil.getDisplayHeight(getContext());  //获取屏幕高度
        final int keyHeight = screenHeight / 3;   //弹起高度为屏幕高度的1/3
        ll_parent.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

                int[] location = new int[2];
                ll_parent.getLocationOnScreen(location);
                // Dismisses when the panel's top falls from above the bottom third of the screen
                // to inside it, taken as the keyboard closing. On an 1800 px screen keyHeight is
                // 600: a previous top of 900 passes 900+600<1800, a new top of 1500 passes
                // 1500+600>1800, so dismiss runs 100 ms later. The zero check skips the first pass
                // after showing.
                if (lastScreenHeight != 0 && lastScreenHeight + keyHeight < screenHeight && location[1] + keyHeight > screenHeight) {
                    ll_parent.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 100);
                }
                lastScreenHeight = location[1];
            }
        });
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        windowDeploy(R.style.dialog_bottom_anim);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Reset so the next show does not compare against a position from the previous
                // session.
                lastScreenHeight = 0;
            }
        });

    }


    public void clear() {
        edt_comment.setText("");
    }


    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss removes the window.
        KeyboardUtil.hideKeyboard(getContext(), edt_comment);
        super.dismiss();
    }

    public String getComment() {
        return edt_comment.getText().toString().trim();
    }

    public void setComment(String comment) {
        edt_comment.setText(comment);
        if (!TextUtils.isEmpty(comment)) {
            edt_comment.setSelection(comment.length());

        }
    }

    public EditText getEdt_comment() {
        return edt_comment;
    }

    public void setEditFocus() {
        edt_comment.requestFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void setSendListener(View.OnClickListener listener) {
        tv_send.setOnClickListener(listener);
    }

    @Override
    public void show() {
        super.show();
        // Requested after super.show so the edit field is already in a visible window.
        KeyboardUtil.showKeyboard(getContext(), edt_comment);
    }

    public void windowDeploy(int styleId) {
        window = getWindow();
        // Width is set to the full display width and gravity to bottom so the panel spans the
        // lower edge; styleId only selects the window animations.
        WindowManager.LayoutParams wl = window.getAttributes();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        wl.gravity = Gravity.BOTTOM;
        // 设置显示位置
        window.setAttributes(wl);
        window.setWindowAnimations(styleId);
    }

    public interface ChangeEditTextInterface {
        void onChange(String text);
    }

    public void setChangeEditTextInterface(ChangeEditTextInterface changeEditTextInterface) {
        this.mChangeEditTextInterface = changeEditTextInterface;
    }
}
