/*
 * Wraps another view in a FrameLayout that fills its area edge to edge. For type 1 it also lays a
 * small rounded label over the top end corner. All three touch methods return true, so every touch
 * sent to this view stops here and reaches neither the wrapped view nor the label.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalterex.news.R;

/**
 * 广告包装类
 */

public class LogoAdView extends FrameLayout {
    private View mTargetView;
    private TextView mLogoView;

    public LogoAdView(Context context , View targetView , int type){
        super(context);
        mTargetView = targetView;
        init(type);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.75, 6dp gives 16.5
     * + 0.5 = 17 px.
     */
    private int dp2px(int dpVal){
        return (int) (getResources().getDisplayMetrics().density * dpVal + 0.5F);
    }

    private void init(int type){
        setClickable(true);
        setFocusable(true);
        setLongClickable(false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mTargetView , params);
        // Any type other than 1 only wraps the target, and mLogoView stays null.
        if(type ==1) {
            mLogoView = new TextView(getContext());
            mLogoView.setText("广告");
            mLogoView.setTextColor(Color.parseColor("#FFFFFF"));
            mLogoView.setTextSize(10);
            mLogoView.setBackgroundResource(R.drawable.corner_ad_bg);
            mLogoView.setPadding(dp2px(6), dp2px(2), dp2px(6), dp2px(2));
            FrameLayout.LayoutParams paramsLogo = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The label is added after the target, so it draws above it in the frame.
            paramsLogo.gravity = Gravity.END | Gravity.TOP;
            addView(mLogoView, paramsLogo);
        }
    }

    /**
     * Returns without calling super, so the ViewGroup dispatch never runs for touches. That
     * dispatch is what would call onInterceptTouchEvent and onTouchEvent and pass events to
     * children.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
