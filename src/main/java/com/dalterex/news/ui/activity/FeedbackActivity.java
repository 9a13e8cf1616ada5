/*
 * Collects feedback text and an optional contact, sends them through FeedbackPresenter and reports
 * the result. send checks that the trimmed content is non-empty, logs the click with the content
 * and passes both strings to submitFeedback. The presenter answers through onFeedbackResult, which
 * toasts and closes the screen on success or shows the returned message on failure. While the soft
 * keyboard is up, a layout listener scrolls the root view so the submit button stays just above
 * it.
 */
package com.dalterex.news.ui.activity;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;

import util.KeyboardUtil;
import app.presenter.FeedbackPresenter;
import toast.ToastUtil;
import com.dalterex.news.app.view.FeedbackView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

public class FeedbackActivity extends NBaseActivity implements FeedbackView {
    EditText contentEdit;
    EditText contactEdit;
    Button submitButton;

    private FeedbackPresenter feedbackPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        submitButton = (Button) getView(R.id.btn_submit);
        contentEdit = (EditText) getView(R.id.content);
        contactEdit = (EditText) getView(R.id.contact);
    }


    /**
     * The keyboard is hidden for both fields before closing, so it does not stay on screen after
     * the activity goes, including when onFeedbackResult calls finish.
     */
    @Override
    public void finish() {
        KeyboardUtil.hideKeyboard(FeedbackActivity.this, contentEdit);
        KeyboardUtil.hideKeyboard(FeedbackActivity.this, contactEdit);
        super.finish();
    }

    /**
     * 获取activity的根布局，
     * 然后给根布局添加layout监听器，
     * 在layout中获取window中内容的高度，
     * 然后和windowManager中的高度比较，
     * 由于在键盘弹出的时候会压缩内容的高度，
     * 所以两个高度的差值就可以看做键盘的高度啦。
     */
    private void scrollOnKeyboardShow(final View root, final View anchor) {
        // The listener fires on every layout pass of root's tree, so the scroll is recomputed each
        // time the keyboard opens, closes or resizes.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // 获取root在窗体的可视区域
                root.getWindowVisibleDisplayFrame(rect);
                // 获取root在窗体的不可视区域高度(被遮挡的高度)
                int rootInvisibleHeight = root.getRootView().getHeight() - rect.bottom;
                // 若不可视区域高度大于100，则键盘显示
                if (rootInvisibleHeight > 100) {
                    // Example: a 1920px root view with rect.bottom at 1100 leaves 820 hidden, so
                    // the keyboard counts as shown; a button at y 1200 with height 100 then gives
                    // a scroll of 1200 + 100 - 1100 = 200.
                    int location[] = new int[2];
                    // 获取scrollToView在窗体的坐标
                    anchor.getLocationInWindow(location);
                    // 计算root滚动高度，使scrollToView在可见区域的底部
                    int srollHeight = (location[1] + anchor.getHeight()) - rect.bottom;
                    root.scrollTo(0, srollHeight);
                } else {
                    // 键盘隐藏
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    @Override
    protected void init() {
        super.init();
        // submitButton is assigned in initViews, so this call relies on initViews having run
        // first.
        scrollOnKeyboardShow(getView(R.id.rootview), submitButton);
        feedbackPresenter = new FeedbackPresenter(this, "pg_personal_feedback");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name given to onPageEnd must match the one given to onPageStart in onResume.
        MobclickAgent.onPageEnd("意见反馈");
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("意见反馈");
        MobclickAgent.onResume(this);
    }

    public void send(View view) {
        KeyboardUtil.hideKeyboard(FeedbackActivity.this, contentEdit);
        KeyboardUtil.hideKeyboard(FeedbackActivity.this, contactEdit);
        final String content = contentEdit.getText().toString().trim();
        String contact = contactEdit.getText().toString().trim();
        // The click is recorded before the emptiness check, so empty submissions are logged too,
        // with an empty content value.
        recordBehaviorWithPageName("pg_personal_feedback", "click",
                "click_send"
                , JsonUtil.getJsonStr("content", content));
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showText("请输入反馈内容");
            return;
        }
        // Only content is required; contact may be an empty string.
        feedbackPresenter.submitFeedback(content, contact);
    }

    @Override
    public void onFeedbackResult(boolean isSuccess, String message) {
        // Any loading indicator is dismissed whether or not the submission succeeded.
        dismissLoading();
        if (isSuccess) {
            ToastUtil.showRes(R.string.feedback_sucess);
            finish();
        } else {
            ToastUtil.showText(message);
        }
    }
}
