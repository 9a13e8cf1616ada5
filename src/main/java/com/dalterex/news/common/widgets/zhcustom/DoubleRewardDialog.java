/*
 * Shows a centred dialog with the reward already earned and the total reachable by doubling, then
 * reports which button the user tapped. The constructor stores both amounts and builds the content
 * view and window at once, so the dialog is ready to show as soon as it exists. setRewardNum can
 * later replace the amounts and rewrite the three labels. The reward button dismisses the dialog
 * and passes the video-only amount to the DoubleListener if one is set; cancel only dismisses.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalterex.news.R;

/**
 *  双倍领取奖励的dialog
 */
public class DoubleRewardDialog extends Dialog implements View.OnClickListener {
    private TextView rewardText, normalNumber, allNumber;
    private int mObtainedNum;
    private int mVideoNum;
    public DoubleRewardDialog(@NonNull Context context, int num, int videoNum) {
        super(context, R.style.Custom_Progress_Dialog_Style);
        mObtainedNum = num;
        mVideoNum = videoNum;
        setCustomView(mObtainedNum, mVideoNum);
    }

    /**
     * The layout is inflated without a parent. The total label is the plain int sum: num 10 and
     * videoNum 20 show 10 and 30.
     */
    private void setCustomView(int num, int videoNum) {
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_video_double, null);
        rewardText = customView.findViewById(R.id.tips_reward);
        normalNumber = customView.findViewById(R.id.tips_normal);
        allNumber = customView.findViewById(R.id.tips_all);
        rewardText.setText("已获得+" + num + "财币");
        normalNumber.setText(num + "");
        allNumber.setText((num + videoNum) + "");
        customView.findViewById(R.id.cancel).setOnClickListener(this);
        customView.findViewById(R.id.reward).setOnClickListener(this);
        super.setContentView(customView);
        windowDeploy();

    }



    /**
     * The window spans the full width and wraps its content, centred with no margins. Its
     * background is transparent, so only the inflated layout's own drawing shows.
     * FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen's decor bounds.
     */
    public void windowDeploy() {
        Window window = getWindow(); // 得到对话框的窗口．
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        wl.horizontalMargin = 0f;
        wl.verticalMargin = 0f;
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setAttributes(wl);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
            dismiss();
            break;
            // Dismisses before calling back, so the listener runs while the dialog is already
            // closing. The listener receives only mVideoNum, not the sum shown in the total label.
            case R.id.reward:
               dismiss();
               if (mDoubleListener != null) {
                   mDoubleListener.clickDouble(mVideoNum);
               }
               break;
        }
    }
    /**
     * Optional; while it is null, a reward tap only closes the dialog.
     */
    private DoubleListener mDoubleListener;
    public void setDoubleListener (DoubleListener listener) {
        this.mDoubleListener = listener;
    }

    /**
     * The labels are bound in the constructor, so this can be called at any time after
     * construction.
     */
    public void setRewardNum(int mObtainedNum, int mVideoNum) {
        this.mObtainedNum = mObtainedNum;
        this.mVideoNum = mVideoNum;
        rewardText.setText("已获得+" + mObtainedNum + "财币");
        normalNumber.setText(mObtainedNum + "");
        allNumber.setText((mObtainedNum + mVideoNum) + "");
    }

    public interface DoubleListener {
        void clickDouble(int videoNum);
    }
}
