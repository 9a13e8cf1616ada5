/*
 * TextView whose marquee keeps scrolling because the view always reports itself focused. Each
 * constructor also calls setMarqueeScrollUnit with a direct value of 0, which tries to write a
 * scroll step into a private marquee object by reflection.
 */
package com.dalterex.videoplay.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;

public class AlwaysMarqueeTextView extends AppCompatTextView {
    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMarqueeScrollUnit(this, 0, false);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMarqueeScrollUnit(this, 0, false);
    }

    public AlwaysMarqueeTextView(Context context) {
        super(context);
        setMarqueeScrollUnit(this, 0, false);
    }

    @Override
    public boolean isFocused() {
        // TextView only runs an ellipsize=marquee animation while the view is focused or selected,
        // so answering true keeps the text scrolling even when focus is elsewhere.
        return true;
    }
    /**
     * 设置跑马灯的滚动速度
     *
     * @param tv
     * @param scrollUnit
     * @param isTimes    是否需要以倍数来进行滚动，如果这个值是是false，那么就说明传过来的scrllUnit是需要设置进去的值；
     *                   如果这个值是true，那么就说明传过来的是几倍的速度，需要进行乘法；
     */
    protected void setMarqueeScrollUnit(TextView tv, float scrollUnit, boolean isTimes) {
        try {
            // getDeclaredField searches only tv's runtime class. Any reflection failure ends up in
            // the empty catch, so the view keeps its default scroll speed.
            Field field = tv.getClass().getDeclaredField("mMarquee");
            field.setAccessible(true);
            TextView marquee = (TextView) field.get(tv);
            if (marquee != null) {
                field = marquee.getClass().getDeclaredField("mScrollUnit");
                field.setAccessible(true);
                // With isTimes true, a stored step of 0.5 and scrollUnit 2 give 1.0. With isTimes
                // false, 2 is written directly.
                float finalScrollUnit = isTimes ? field.getFloat(marquee) * scrollUnit : scrollUnit;
                field.setFloat(marquee, finalScrollUnit);
            }

        } catch (Exception e) {
        }
    }
}
