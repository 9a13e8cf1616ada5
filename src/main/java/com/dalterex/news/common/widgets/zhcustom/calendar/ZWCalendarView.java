package com.dalterex.news.common.widgets.zhcustom.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 月历: 一行星期, 下面最多六行日期; 已签到的日子 (键 "yyyy-MM-dd") 画成实心圆. 左右滑动或
 * {@link #showPreviousMonth()}/{@link #showNextMonth()} 换月, 换月 (以及设监听时的当月) 回调 change;
 * 点某天回调 select.
 */
public class ZWCalendarView extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public interface SelectListener {
        /** 显示的月份变了, m 为 1-12 */
        void change(int y, int m);

        /** 点了某一天; t 为 1 表示这天已签到, 否则为 0 */
        void select(int y, int m, int d, int t);
    }

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint signPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final int rowHeight;
    private Map<String, Boolean> signRecords = new HashMap<>();
    private SelectListener selectListener;
    private int year;
    private int month;

    public ZWCalendarView(Context context) {
        this(context, null);
    }

    public ZWCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        rowHeight = (int) (40 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        signPaint.setColor(Color.parseColor("#E8412E"));
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                if (e2.getX() < e1.getX()) {
                    showNextMonth();
                } else {
                    showPreviousMonth();
                }
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int day = dayAt(e.getX(), e.getY());
                if (day > 0 && selectListener != null) {
                    selectListener.select(year, month, day, isSigned(day) ? 1 : 0);
                }
                return true;
            }
        });
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
        if (selectListener != null) {
            selectListener.change(year, month);
        }
    }

    public void setSignRecords(Map<String, Boolean> signRecords) {
        this.signRecords = signRecords == null ? new HashMap<String, Boolean>() : signRecords;
        invalidate();
    }

    public void showPreviousMonth() {
        moveMonth(-1);
    }

    public void showNextMonth() {
        moveMonth(1);
    }

    private void moveMonth(int delta) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        c.add(Calendar.MONTH, delta);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        invalidate();
        if (selectListener != null) {
            selectListener.change(year, month);
        }
    }

    private int firstWeekday() {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private boolean isSigned(int day) {
        Boolean signed = signRecords.get(String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day));
        return signed != null && signed;
    }

    /** 坐标处的日期, 不在日期格上时为 0 */
    private int dayAt(float x, float y) {
        int row = (int) (y / rowHeight) - 1;
        int col = (int) (x / (getWidth() / 7f));
        if (row < 0 || col < 0 || col > 6) {
            return 0;
        }
        int day = row * 7 + col - firstWeekday() + 1;
        return day >= 1 && day <= daysInMonth() ? day : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(rowHeight * 7, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2;
        textPaint.setColor(Color.parseColor("#999999"));
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * i + cellWidth / 2, rowHeight / 2f + textOffset, textPaint);
        }
        int first = firstWeekday();
        int days = daysInMonth();
        float radius = Math.min(cellWidth, rowHeight) * 0.4f;
        for (int day = 1; day <= days; day++) {
            int index = first + day - 1;
            float cx = cellWidth * (index % 7) + cellWidth / 2;
            float cy = rowHeight * (index / 7 + 1) + rowHeight / 2f;
            boolean signed = isSigned(day);
            if (signed) {
                canvas.drawCircle(cx, cy, radius, signPaint);
            }
            textPaint.setColor(signed ? Color.WHITE : Color.parseColor("#333333"));
            canvas.drawText(String.valueOf(day), cx, cy + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
