/*
 * A popup with three option buttons from popup_option, shown centered just above an anchor view.
 * Each button calls a PopClickEvent method and then closes the popup. The constructor inflates and
 * measures the content once, so show can place it before it is drawn. show attaches the click
 * handlers on every call, so setOnPopClickEvent must come before show for the buttons to respond.
 */
package com.dalterex.news.common.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalterex.news.R;

/**
 * 选项按钮弹出框
 */
public class PopOptionUtil {
    private Context mContext;
    private PopupWindow popupWindow;
    private int popupWidth;
    private int popupHeight;
    public TextView nextBt;
    private TextView preBt;
    private TextView midBt;
    private PopClickEvent mEvent;
    public PopOptionUtil(Context context) {
        this.mContext = context;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_option, null);
        preBt = contentView.findViewById(R.id.pre_bt);
        nextBt = contentView.findViewById(R.id.next_bt);
        midBt = contentView.findViewById(R.id.mid_bt);
        // Created focusable (last argument true) and sized to its content.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Measured without constraints so popupWidth and popupHeight hold the content's natural
        // size for placement.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popupWidth = contentView.getMeasuredWidth();
        popupHeight = contentView.getMeasuredHeight();
    }

    /**
     * 开启选项按钮弹窗
     * @param view
     */
    public void show(View view) {
        initEvent();
        int x[] = new int[2];
        view.getLocationOnScreen(x);
        // Centers the popup over the anchor. Example: an anchor at x 100 and 200 wide, with a
        // popup 120 wide, gives 100+100-60 = 140. finalY is the anchor's top minus the popup
        // height, so the popup's bottom edge meets the anchor's top.
        int finalX = x[0] + view.getWidth()/2 - popupWidth/2;
        int finalY = x[1] - popupHeight;
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY,finalX,finalY);
    }
    private void dissMiss() {
        popupWindow.dismiss();
    }
    private void initEvent() {
        // With no event set, no handlers are attached, and any handlers from an earlier show stay
        // in place.
        if (mEvent!=null) {
            preBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEvent.onPreClick();
                    dissMiss();
                }
            });

            nextBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // next_bt calls onDelete and mid_bt calls onNextClick; the mapping follows the
                    // button, not the method names.
                    mEvent.onDelete();
                    dissMiss();
                }
            });
            midBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEvent.onNextClick();
                    dissMiss();
                }
            });
        }
    }
    /**
     * 设置弹窗点击监听器
     */
    public void setOnPopClickEvent(PopClickEvent event) {
        this.mEvent = event;
    }
    public interface PopClickEvent {
        void onPreClick();
        void onNextClick();
        void onDelete();
    }
}
