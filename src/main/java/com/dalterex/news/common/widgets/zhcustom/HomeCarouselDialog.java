/*
 * Shows an ad in a centered dialog that closes itself after a countdown. The constructor builds
 * the view right away: it sizes the image, shows a promotion flag, loads the picture, and wires
 * the close, image and skip controls. It also starts a 7 second timer whose finish dismisses the
 * dialog. onCreate later attaches that prepared view and sizes the window. Every dismissal stops
 * the timer through the dismiss listener, and only a tap on the image passes the ad to the
 * registered ClickListener.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalterex.news.R;
import com.dalterex.news.common.bean.CommonAD;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;

import util.SmsCountDownTimer;

public class HomeCarouselDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private View contenView;
    private final LayoutInflater inflater;
    /**
     * 倒计时
     */
    private SmsCountDownTimer countDownTimeUtil;

    private TextView startJump;

    private ClickListener clickListener;
    /**
     * The ad being shown; it supplies the promote flag and the image URL, and is the object passed
     * to clickAd.
     */
    private CommonAD mCommonAD;

    public HomeCarouselDialog(Context context,CommonAD mCommonAD) {
        super(context, R.style.shell_dialog_carousel);
        this.mCommonAD=mCommonAD;
        this.mContext=context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        setCustomView();

    }

    /**
     * 取消倒计时
     */
    private void cancelCountTime() {
        if (countDownTimeUtil != null) {
            countDownTimeUtil.cancel();
        }
    }


    private void setCustomView() {
        contenView = inflater.inflate(R.layout.dialog_home_carousel, null);
        contenView.findViewById(R.id.close).setOnClickListener(this);
        startJump=(TextView)contenView.findViewById(R.id.tv_start_jump);
        ImageView iv_ad_img=(ImageView)contenView.findViewById(R.id.iv_ad_img);
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) iv_ad_img.getLayoutParams();
        // The image is three quarters of the display width, and its height is 1.35 times that. For
        // example, 1080 px gives 810 by 1093 px.
        layoutParams.width=(int) (DeviceInfoUtil.getDisplayWidth(mContext)*0.75);
        layoutParams.height=(int)(layoutParams.width*1.35);
        iv_ad_img.setLayoutParams(layoutParams);
        // Only a promote value of 1 reveals the flag; otherwise the flag keeps the visibility set
        // in the layout.
        if (mCommonAD.getIs_promote()==1){
            contenView.findViewById(R.id.iv_ad_flag).setVisibility(View.VISIBLE);
        }
        // A null or empty URL skips loading and shows the default cover directly. A failed load
        // falls back to the same cover.
        if (!TextUtils.isEmpty(mCommonAD.getImg())){
            Glide.with(mContext).load(mCommonAD.getImg()).placeholder(R.mipmap.default_topic_cover).error(R.mipmap.default_topic_cover).into(iv_ad_img);
        }else {
            iv_ad_img.setImageResource(R.mipmap.default_topic_cover);
        }
        iv_ad_img.setOnClickListener(this);
        startJump.setOnClickListener(this);
        startCountTime();

        // Runs on any dismissal, including the timer's own finish, a back press and the click
        // handlers, so the countdown stops on every path.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cancelCountTime();
                startJump = null;
            }
        });
    }


    /**
     * The timer is created only once, for 7000 ms in 1000 ms ticks, and is handed the skip text
     * view. Calling cancel before start makes any later call restart the countdown from the full 7
     * seconds.
     */
    private void startCountTime() {
        if (countDownTimeUtil == null) {
            countDownTimeUtil = new SmsCountDownTimer(7000L, 1000L, startJump, "null");
            countDownTimeUtil.setOnAdCountDownListener(new SmsCountDownTimer.OnAdCountDownListener() {

                @Override
                public void onFinish() {
                    dismiss();
                }
            });
        }
        countDownTimeUtil.cancel();
        countDownTimeUtil.start();
    }


    @Override
    public void onClick(View v) {
        // All three branches cancel the timer and dismiss the dialog. The image branch then calls
        // clickListener with mCommonAD, after the dialog is already gone.
        int i = v.getId();
        if (i == R.id.close) {
            cancelCountTime();
            dismiss();

        } else if (i == R.id.iv_ad_img) {
            cancelCountTime();
            dismiss();
            clickListener.clickAd(mCommonAD);
        } else if (i == R.id.tv_start_jump) {
            cancelCountTime();
            dismiss();
        }
    }

    /**
     * The content view was inflated in the constructor, so this step only attaches it. The back
     * key can close the dialog, but a tap outside cannot. The window is 80% of the display width,
     * for example 864 px on a 1080 px display, and wraps its content height.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contenView);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (DeviceInfoUtil.getDisplayWidth(mContext) * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);

    }

    public void setClickListener(ClickListener clickListener){
        this.clickListener=clickListener;
    }

    public interface ClickListener{
        void clickAd(CommonAD commonAD);
    }
}
