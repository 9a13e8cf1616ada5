/*
 * Shows a bottom-sheet prompt with cancel and login buttons and a sentence whose two bracketed
 * titles are tappable links. Taps on the titles call the listener's clickAgreement and
 * clickPrivacyPolicy; login dismisses and then calls login, and cancel only dismisses.
 * setAgreeListener must be called before any of these taps, since the listener is used without a
 * null check.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalterex.news.R;

public class UserAgreementDialog extends Dialog implements View.OnClickListener {
    public AgreeListener mAgreeListener;

    public UserAgreementDialog(Context context) {
        super(context, R.style.bottom_sheet_dialog);
        setCustomView();
    }

    private void setCustomView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View sectionList = inflater.inflate(R.layout.dialog_user_agreement, null);
        sectionList.findViewById(R.id.tv_cancel).setOnClickListener(this);
        sectionList.findViewById(R.id.tv_login).setOnClickListener(this);
        TextView agreeProtocol = sectionList.findViewById(R.id.tv_agree_protocol);
        // Span offsets count characters of this string. 5 to 11 covers the first bracketed title
        // with its brackets, and 12 to 18 covers the second, ending at the string's length;
        // editing the text means moving these offsets.
        SpannableString spannableString = new SpannableString("阅读并同意《用户协议》和《隐私政策》");
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                // Makes the tap highlight transparent, so the tapped link gets no colored
                // background.
                agreeProtocol.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
                mAgreeListener.clickAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Both links are drawn in the same color, without an underline.
                ds.setColor(Color.parseColor("#0080AB"));
                ds.setUnderlineText(false);
            }
        }, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                agreeProtocol.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
                mAgreeListener.clickPrivacyPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#0080AB"));
                ds.setUnderlineText(false);
            }
        }, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeProtocol.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        agreeProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        super.setContentView(sectionList);
        windowDeploy(R.style.dialog_slide_anim);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_login:
                // The dialog closes before the listener is notified.
                dismiss();
                mAgreeListener.login();
                break;
        }
    }

    public void setAgreeListener(AgreeListener agreeListener) {
        this.mAgreeListener = agreeListener;
    }

    /**
     * Anchors the window to the bottom, widens it to the display width and applies the slide
     * animation.
     */
    public void windowDeploy(int animationStyle) {
        Window window = getWindow(); // 得到对话框的窗口
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(wl);
        window.setWindowAnimations(animationStyle); // 设置窗口弹出动画
    }

    public interface AgreeListener {
        public void login();

        public void clickAgreement();

        public void clickPrivacyPolicy();
    }

}
