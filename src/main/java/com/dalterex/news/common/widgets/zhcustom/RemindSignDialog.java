/*
 * Prompts the user about today's check-in by showing the normal reward and the doubled total. For
 * a logged-in user with at least seven Sign entries, it also shows a row of seven day cells
 * marking which days are signed and which one is today. The constructor builds the whole view from
 * the SignData at once; setRewardNum later updates only the three amount labels. The normal-sign
 * button calls the listener and leaves the dialog open. The reward button dismisses the dialog and
 * passes the combined amount.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.Sign;
import com.dalterex.news.common.bean.SignData;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;

import util.ListUtil;

import java.util.List;

import me.grantland.widget.AutofitTextView;

import app.upload.UserManager;

/**
 *  今日签到的提示信息
 */
public class RemindSignDialog extends Dialog implements View.OnClickListener {
    private TextView rewardText, normalNumber, allNumber;
    private int mObtainedNum;
    private int mVideoNum;
    public RemindSignDialog(@NonNull Context context, int num, int videoNum, SignData data) {
        super(context, R.style.Custom_Progress_Dialog_Style);
        mObtainedNum = num;
        mVideoNum = videoNum;
        setCustomView(mObtainedNum, mVideoNum, data);
    }

    /**
     * The day row is rebuilt only for a logged-in user; otherwise days_continuous_layout keeps
     * whatever its XML holds. A logged-in user whose list is empty or shorter than seven gets an
     * emptied row.
     */
    private void setCustomView(int num, int videoNum, SignData data) {
        View customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_remind_sign, null);
        rewardText = customView.findViewById(R.id.tips_reward);
        normalNumber = customView.findViewById(R.id.tips_normal);
        allNumber = customView.findViewById(R.id.tips_all);
        rewardText.setText("今日签到可获得+" + num + "财币");
        normalNumber.setText(num + "");
        allNumber.setText((num + videoNum) + "");
        customView.findViewById(R.id.reward_tv).setOnClickListener(this);
        customView.findViewById(R.id.reward).setOnClickListener(this);
        LinearLayout inLayout = customView.findViewById(R.id.days_continuous_layout);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        if (UserManager.getInstance().isLogin()) {
            inLayout.removeAllViews();
            List<Sign> list = data.getList();
            if (!ListUtil.isEmpty(list)) {
                // Only the first seven entries are drawn; any further entries are ignored.
                if (list.size() >= 7) {
                    int signInDay = data.getSignInDays();
                    int isSignToday =  data.getTodayIsSign();
                    for (int i = 0; i < 7; i++) {
                        Sign sign = list.get(i);
                        // Inflated without a parent, so the LinearLayout params are set by hand
                        // below, giving each cell a 4dp gap on its right.
                        View view = inflater.inflate(R.layout.continuous_day_item_layout, null,
                                false);
                        LinearLayout.LayoutParams itemParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        itemParams.rightMargin = DeviceInfoUtil.dp2px(getContext(), 4);
                        view.setLayoutParams(itemParams);
                        TextView daysTv = view.findViewById(R.id.days_tv);
                        AutofitTextView daysNum = view.findViewById(R.id.days_tv_num);
                        // With seven or more signed days, the last cell is styled as today and the
                        // other six as signed.
                        if (signInDay >= 7) {
                            if (i == 6) {
                                daysTv.setText("今天");
                                daysTv.getPaint().setFakeBoldText(true);
                                daysTv.setTextSize(14);
                                daysTv.setTextColor(Color.parseColor("#FC9100"));
                                view.setBackgroundResource(R.drawable.checked_in_background);
                                daysNum.setBackgroundResource(R.mipmap.circle_shape_red);
                                daysNum.setTextColor(Color.parseColor("#C7862D"));
                            } else {
                                daysTv.setText("已签");
                                daysNum.setBackgroundResource(R.mipmap.circle_shape_red);
                                daysNum.setTextColor(Color.parseColor("#C7862D"));
                                view.setBackgroundResource(R.drawable.checked_in_background_color);
                            }
                        } else {
                            // Under seven days, cells before signInDay are signed. If today is
                            // already signed (flag 1), the last of them, index signInDay-1, is
                            // styled as today. Example: signInDay 3 with flag 1 gives cells 0–1
                            // signed, cell 2 today and cells 3–6 showing their day count.
                            if (i < signInDay) {
                                if (isSignToday == 1 && i == signInDay - 1) {
                                    daysTv.setText("今天");
                                    daysTv.getPaint().setFakeBoldText(true);
                                    daysTv.setTextSize(14);
                                    daysTv.setTextColor(Color.parseColor("#FC9100"));
                                    view.setBackgroundResource(R.drawable.checked_in_background);
                                    daysNum.setBackgroundResource(R.mipmap.circle_shape_red);
                                    daysNum.setTextColor(Color.parseColor("#C7862D"));
                                } else {
                                    daysTv.setText("已签");
                                    daysNum.setBackgroundResource(R.mipmap.circle_shape_red);
                                    daysNum.setTextColor(Color.parseColor("#C7862D"));
                                    view.setBackgroundResource(R.drawable.checked_in_background_color);
                                }
                            }
                            else if (isSignToday == 0 && i == signInDay) {
                                daysTv.setText("今天");
                                daysTv.getPaint().setFakeBoldText(true);
                                daysTv.setTextSize(14);
                                daysTv.setTextColor(Color.parseColor("#FC9100"));
                                view.setBackgroundResource(R.drawable.checked_in_background);
                                daysNum.setBackgroundResource(R.mipmap.circle_shape_red);
                                daysNum.setTextColor(Color.parseColor("#C7862D"));
                            }
                            else {
                                daysTv.setText(sign.getCountNum() + "天");
                            }
                        }
                        // Every cell shows its entry's point amount, whatever its state.
                        daysNum.setText(sign.getPointNum() + "");
                        inLayout.addView(view);
                    }
                }
            }
        }
        super.setContentView(customView);
        windowDeploy();

    }



    /**
     * Full width, wrapped height, centred, with a transparent background and
     * FLAG_LAYOUT_NO_LIMITS. This runs after setContentView in the constructor.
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
            // Does not dismiss; the listener decides whether the dialog closes.
            case R.id.reward_tv:
                if (mDoubleListener != null) {
                    mDoubleListener.normalSign();
                }
               break;
            // Dismisses first, then hands the listener the full total, obtained plus video amount
            // (10 + 20 = 30), even though the parameter is named videoNum.
            case R.id.reward:
            dismiss();
               if (mDoubleListener != null) {
                   mDoubleListener.doubleSign(mObtainedNum + mVideoNum);
               }
               break;
        }
    }
    private DoubleListener mDoubleListener;
    public void setDoubleListener (DoubleListener listener) {
        this.mDoubleListener = listener;
    }

    /**
     * Updates only the stored amounts and the three labels; the day row built in the constructor
     * stays as it was.
     */
    public void setRewardNum(int mObtainedNum, int mVideoNum) {
        this.mObtainedNum = mObtainedNum;
        this.mVideoNum = mVideoNum;
        rewardText.setText("已获得+" + mObtainedNum + "财币");
        normalNumber.setText(mObtainedNum + "");
        allNumber.setText((mObtainedNum + mVideoNum) + "");
    }

    public interface DoubleListener {
        void doubleSign(int videoNum);
        void normalSign();
    }
}
