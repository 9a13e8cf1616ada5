/*
 * Shows a bottom-anchored comment input dialog: an edit box plus a send view whose background and
 * text colour switch between active and grey as the field becomes non-empty or empty. The dialog
 * sends nothing itself; callers attach a click handler with setSendListener and read the trimmed
 * text with getComment. They can also prefill, clear, change the hint, focus the field or raise
 * the keyboard. Dismissing always hides the soft keyboard before the window closes.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dalterex.news.R;

import util.KeyboardUtil;

public class CommentEditDialog extends Dialog {

    private EditText edt_comment;
    private TextView tv_send;
    private Window window;

    public CommentEditDialog(Context context) {
        super(context, R.style.settingDialog);
        setCustomView();
    }

    public CommentEditDialog(Context context, int themeResId) {
        super(context, R.style.settingDialog);
        setCustomView();
    }

    public CommentEditDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, R.style.settingDialog);
        setOnCancelListener(cancelListener);
        setCustomView();
    }

    private void setCustomView() {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comment, null);//填充自定义的布局layout
        edt_comment = mView.findViewById(R.id.edt_comment);
        tv_send = mView.findViewById(R.id.tv_send);
        edt_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the raw length rather than the trimmed text, so two spaces (length 2)
                // already show the active style even though getComment would return an empty
                // string.
                if (s.length() != 0) {
                    tv_send.setBackground(getContext().getResources().getDrawable(R.drawable.btn_bg_circle));
                    tv_send.setTextColor(getContext().getResources().getColor(R.color.white));
                } else {
                    tv_send.setBackground(getContext().getResources().getDrawable(R.drawable.btn_bg_gray));
                    tv_send.setTextColor(getContext().getResources().getColor(R.color.gray_text));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        super.setContentView(mView);

        windowDeploy(R.style.theme_dialog_anim);
    }

    /**
     * 修改dialog的显示位置和显示动画
     */
    public void windowDeploy(int animation) {

        window = getWindow(); // 得到对话框窗口
        WindowManager.LayoutParams wl = window.getAttributes();

        // Pinned to the bottom edge and stretched to the full display width.
        wl.gravity = Gravity.BOTTOM;
        // 设置宽度
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        // 设置显示位置
        window.setAttributes(wl);
        // 设置动画
        window.setWindowAnimations(animation);

    }

    public void setSendListener(View.OnClickListener sendListener) {
        // Replaces any earlier handler; the click runs only the caller's code, which can read the
        // text through getComment.
        tv_send.setOnClickListener(sendListener);
    }

    public String getComment() {
        return edt_comment.getText().toString().trim();
    }

    public void setComment(String comment) {
        edt_comment.setText(comment);
        // Moves the cursor to the end of the prefilled text, e.g. "hello" puts it at 5; the step
        // is skipped for null or empty input, where there is nothing to move past.
        if (!TextUtils.isEmpty(comment)) {
            edt_comment.setSelection(comment.length());
        }
    }

    public void clear() {
        edt_comment.setText("");
    }

    public void setHint(String hint) {
        edt_comment.setHint(hint);
        // Changing the hint also empties the field, so the new hint is the one shown.
        edt_comment.setText("");
    }

    public void setEditFocus() {
        edt_comment.requestFocus();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void dismiss() {
        // Hides the keyboard while the edit box is still attached, before the window goes away.
        KeyboardUtil.hide(getContext(),edt_comment);
        super.dismiss();
    }

    public EditText getEdt_comment(){
        return edt_comment;
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) edt_comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without forcing it; calling setEditFocus first gives the
        // field focus for the input method to attach to.
        imm.showSoftInput(edt_comment, 0); //显示键盘

    }

}
