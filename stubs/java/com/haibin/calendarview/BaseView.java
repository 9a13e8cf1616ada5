// Stand-in for CalendarView (com.haibin:calendarview), not served: only the members this app calls.
// The paints and sizes month and week views draw with.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public abstract class BaseView extends View {
    protected Paint mCurMonthTextPaint = text(0xFF333333);
    protected Paint mOtherMonthTextPaint = text(0xFFBBBBBB);
    protected Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mSchemeTextPaint = text(0xFF0080AB);
    protected Paint mSelectTextPaint = text(Color.WHITE);
    protected Paint mCurDayTextPaint = text(0xFFE53935);
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    Calendar selected;

    public BaseView(Context context) {
        super(context);
        mSchemePaint.setColor(0xFF0080AB);
        mSelectedPaint.setColor(0xFF00AFD6);
        mItemHeight = (int) (44 * context.getResources().getDisplayMetrics().density);
    }

    private Paint text(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    void measureItems(int width) {
        mItemWidth = width / 7;
        Paint.FontMetrics m = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (m.ascent + m.descent) / 2;
    }
}
