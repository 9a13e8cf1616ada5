// Stand-in for MarqueeView (com.sunfusheng:marqueeview 1.x), not served: only the members this app calls.
// A ViewFlipper that flips through one text line per notice.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {
    private List<? extends CharSequence> notices = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public List<? extends CharSequence> getNotices() {
        return notices;
    }

    public void setNotices(List<? extends CharSequence> notices) {
        this.notices = notices;
    }

    public int getPosition() {
        return getDisplayedChild();
    }

    public void startWithText(String notice) {
        List<String> list = new ArrayList<>();
        list.add(notice);
        startWithList(list);
    }

    public void startWithList(List<? extends CharSequence> notices) {
        setNotices(notices);
        start();
    }

    public boolean start() {
        List<? extends CharSequence> list = getNotices();
        if (list == null || list.isEmpty()) {
            return false;
        }
        removeAllViews();
        TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(500);
        TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            textView.setText(list.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setSingleLine();
            textView.setTag(i);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView);
        }
        if (list.size() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
