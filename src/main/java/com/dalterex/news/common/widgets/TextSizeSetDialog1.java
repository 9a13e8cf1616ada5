/*
 * Shows a bottom-sheet picker for five text sizes and reports each choice to an
 * onTextSizeChangeListener. Tapping a row calls setChecked to reset the previously marked row,
 * marks the tapped one with the checked icon and highlight color, and calls the matching listener
 * method with a size name. The complete button dismisses the dialog and then calls the listener's
 * dismiss. initCheck marks the row for the size stored under "textSize" and fires the same
 * callback. The listener has to be set before initCheck or any tap, since both call it without a
 * null check.
 */
package com.dalterex.news.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.HawkUtil;

public class TextSizeSetDialog1 extends Dialog implements View.OnClickListener {
    /**
     * Called on every selection and on completion; supplied through setTextSizeChangeListener.
     */
    private onTextSizeChangeListener textSizeChangeListener;
    private Window window;
    private View tv_complete;
    private ImageView iv_tiny,iv_normal,iv_big,iv_large,iv_huge;
    private TextView text_tiny,text_normal,text_big,text_large,text_huge;
    /**
     * The label and icon of the currently marked row, kept so the next selection can restore them;
     * both stay null until the first selection.
     */
    private TextView lastTextView;
    private ImageView lastImageView;

    /**
     * Every constructor applies the bottom_sheet_dialog style and builds the content right away.
     */
    public TextSizeSetDialog1(@NonNull Context context) {
        super(context, R.style.bottom_sheet_dialog);
        setCustomView();
    }

    /**
     * The cancel listener is registered before the views are built.
     */
    public TextSizeSetDialog1(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.bottom_sheet_dialog);
        setOnCancelListener(cancelListener);
        setCustomView();
    }

    public TextSizeSetDialog1(@NonNull Context context, int themeResId) {
        super(context, R.style.bottom_sheet_dialog);
        setCustomView();
    }

    /**
     * The five row containers and the complete button all route to onClick. Each row's icon and
     * label are kept so the selection can be redrawn without looking them up again.
     */
    private void setCustomView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View content = inflater.inflate(R.layout.dialog_text_size_set, null);
        tv_complete = content.findViewById(R.id.tv_complete);
        iv_tiny = content.findViewById(R.id.iv_tiny);
        iv_normal = content.findViewById(R.id.iv_normal);
        iv_big = content.findViewById(R.id.iv_big);
        iv_large = content.findViewById(R.id.iv_large);
        iv_huge = content.findViewById(R.id.iv_huge);
        text_tiny = content.findViewById(R.id.text_tiny);
        text_normal = content.findViewById(R.id.text_normal);
        text_big = content.findViewById(R.id.text_big);
        text_large = content.findViewById(R.id.text_large);
        text_huge = content.findViewById(R.id.text_huge);
        tv_complete.setOnClickListener(this);
        content.findViewById(R.id.rl_tiny).setOnClickListener(this);
        content.findViewById(R.id.rl_normal).setOnClickListener(this);
        content.findViewById(R.id.rl_big).setOnClickListener(this);
        content.findViewById(R.id.rl_large).setOnClickListener(this);
        content.findViewById(R.id.rl_huge).setOnClickListener(this);
        super.setContentView(content);
        windowDeploy(R.style.dialog_slide_anim);
    }

    /**
     * Reads the stored size, with 18 passed to HawkUtil.get as the default, and maps 16, 18, 20,
     * 22 and 24 to the tiny, normal, big, large and huge rows. For example, a stored 20 marks the
     * big row and calls onSetBig("big"). A value outside these five marks nothing and calls no
     * listener method.
     */
    public void initCheck() {
        Integer textSize = HawkUtil.get("textSize", 18);
        switch (textSize) {
            case 16:
                setChecked();
                lastTextView = text_tiny;
                lastImageView = iv_tiny;
                iv_tiny.setImageResource(R.mipmap.text_size_checked);
                text_tiny.setTextColor(getContext().getResources().getColor(R.color.c_init_arguments_00ac));
                textSizeChangeListener.onSetSmall("small");
                break;
            case 18:
                setChecked();
                lastTextView = text_normal;
                lastImageView = iv_normal;
                iv_normal.setImageResource(R.mipmap.text_size_checked);
                text_normal.setTextColor(getContext().getResources().getColor(R.color.c_init_arguments_00ac));
                textSizeChangeListener.onSetNormal("normal");
                break;
            case 20:
                setChecked();
                lastTextView = text_big;
                lastImageView = iv_big;
                iv_big.setImageResource(R.mipmap.text_size_checked);
                text_big.setTextColor(getContext().getResources().getColor(R.color.c_init_arguments_00ac));
                textSizeChangeListener.onSetBig("big");
                break;
            case 22:
                setChecked();
                lastTextView = text_large;
                lastImageView = iv_large;
                iv_large.setImageResource(R.mipmap.text_size_checked);
                text_large.setTextColor(getContext().getResources().getColor(R.color.c_init_arguments_00ac));
                textSizeChangeListener.onSetLarge("large");
                break;
            case 24:
                setChecked();
                lastTextView = text_huge;
                lastImageView = iv_huge;
                iv_huge.setImageResource(R.mipmap.text_size_checked);
                text_huge.setTextColor(getContext().getResources().getColor(R.color.c_init_arguments_00ac));
                textSizeChangeListener.onSetHuge("huge");
                break;
        }
    }

    /**
     * Restores the unchecked icon and the plain text color on the previous row. On the first call
     * both fields are null and nothing changes.
     */
    private void setChecked() {
        if (lastTextView != null) {
            lastTextView.setTextColor(getContext().getResources().getColor(R.color.c_get_text_view_0063));
        }
        if (lastImageView != null) {
            lastImageView.setImageResource(R.mipmap.text_size_unchecked);
        }
    }

    /**
     * Each row case resets the old row, records the new one as last, marks it, then reports the
     * size name. Resetting before marking means tapping the row that is already marked leaves it
     * marked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_tiny:
                setChecked();
                lastTextView = text_tiny;
                lastImageView = iv_tiny;
                iv_tiny.setImageResource(R.mipmap.text_size_checked);
                text_tiny.setTextColor(getContext().getResources().getColor(R.color.c_init_arguments_00ac));
                textSizeChangeListener.onSetSmall("small");
                break;
            case R.id.rl_normal:
                setChecked();
                lastTextView = text_normal;
                lastImageView = iv_normal;
                iv_normal.setImageResource(R.mipmap.text_size_checked);
                text_normal.setTextColor(getContext().getResources().getColor(R.color.c_init_arguments_00ac));
                textSizeChangeListener.onSetNormal("normal");
                break;
            case R.id.rl_big:
                setChecked();
                lastTextView = text_big;
                lastImageView = iv_big;
                iv_big.setImageResource(R.mipmap.text_size_checked);
                text_big.setTextColor(getContext().getResources().getColor(R.color.c_init_arguments_00ac));
                textSizeChangeListener.onSetBig("big");
                break;
            case R.id.rl_large:
                setChecked();
                lastTextView = text_large;
                lastImageView = iv_large;
                iv_large.setImageResource(R.mipmap.text_size_checked);
                text_large.setTextColor(getContext().getResources().getColor(R.color.c_init_arguments_00ac));
                textSizeChangeListener.onSetLarge("large");
                break;
            case R.id.rl_huge:
                setChecked();
                lastTextView = text_huge;
                lastImageView = iv_huge;
                iv_huge.setImageResource(R.mipmap.text_size_checked);
                text_huge.setTextColor(getContext().getResources().getColor(R.color.c_init_arguments_00ac));
                textSizeChangeListener.onSetHuge("huge");
                break;
            // The dialog is dismissed before the listener's dismiss is called; the selection is
            // not stored here.
            case R.id.tv_complete:
                TextSizeSetDialog1.this.dismiss();
                textSizeChangeListener.dismiss();
                break;
        }
    }


    /**
     * Anchors the window to the bottom, sets its width to the display width in pixels and applies
     * the slide animation; the height keeps the theme's value.
     */
    public void windowDeploy(int animationStyle) {
        window = getWindow(); // 得到对话框的窗口
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(wl);
        window.setWindowAnimations(animationStyle); // 设置窗口弹出动画
    }

    public void setTextSizeChangeListener(onTextSizeChangeListener textSizeChangeListener) {
        this.textSizeChangeListener = textSizeChangeListener;
    }

    /**
     * Each setter receives the row's name: "small", "normal", "big", "large" or "huge".
     */
    public interface onTextSizeChangeListener {
        void dismiss();

        void onSetSmall(String textSize);

        void onSetNormal(String textSize);

        void onSetBig(String textSize);

        void onSetLarge(String textSize);

        void onSetHuge(String textSize);
    }
}
