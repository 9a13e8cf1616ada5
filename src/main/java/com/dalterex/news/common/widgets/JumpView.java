/*
 * Round skip button that counts itself down. A Handler loop started from initView advances a
 * progress arc every 30 ms and redraws. When the arc is used up or setShowing(false) is called,
 * the loop stops and calls the JumpListener once. Sizes are fixed in density-scaled pixels, and
 * onMeasure ignores the parent's constraints.
 */
package com.dalterex.news.common.widgets;

import com.dalterex.news.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class JumpView extends View {

    private RectF progressRect;
    private Paint bgPaint;
    private Paint progressPaint;
    private Paint textPaint;
    private Context context;
    private int progressWidth;
    private int bgWidth;
    private int stokenWidth;
    private int[] colors = new int[3];
    // 默认大小
    private int textSize = 40;
    // 文字
    private String drawText = "跳过";

    private float textX;

    private float textY;
    /**
     * Arc sweep in degrees. It starts at -360, a full circle, and rises toward 0 by angleSize (3.6
     * degrees) per tick, so about 100 ticks of 30 ms, roughly 3 seconds.
     */
    private float sweepAngle = -360;
    private float angleSize = 360f / 100f;
    private boolean isShowing = true;
    private JumpListener jumpListener;

    public JumpView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public JumpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        // Sizes are given in dp and multiplied by density. At density 2 the circle is 80 px, the
        // view 88 px and the stroke 4 px, giving an arc rect from (2,2) to (80,80).
        float ratio = getResources().getDisplayMetrics().density;
        progressWidth = (int) (40 * ratio);
        bgWidth = (int) (44 * ratio);

        stokenWidth = (int) (2 * ratio);

        progressRect = new RectF(stokenWidth / 2, stokenWidth / 2, progressWidth, progressWidth);


        colors[0] = ContextCompat.getColor(context, R.color.title_view_bg);
        colors[1] = ContextCompat.getColor(context, R.color.jump_view_progress_end);
        colors[2] = ContextCompat.getColor(context, R.color.topic_toolbar_solid);


        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(ContextCompat.getColor(context, R.color.jump_view_bg));
        bgPaint.setAntiAlias(true);


        textPaint = new Paint();
        textPaint.setColor(colors[2]);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setAntiAlias(true);
        // textSize is in raw pixels and is not scaled by density, unlike the circle sizes.
        textPaint.setTextSize(textSize);

        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Font top is negative, so bottom + top is the offset which, subtracted from the box
        // height and halved, puts the text's vertical middle at the circle's centre.
        float height = metrics.bottom + metrics.top;
        float textWidth = textPaint.measureText(drawText);

        textX = (progressWidth - textWidth) / 2;
        textY = (progressWidth - height) / 2;


        progressPaint = new Paint();
        progressPaint.setStrokeWidth(stokenWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(colors[0]);
        progressPaint.setAntiAlias(true);
        // The loop starts as soon as the view is built, whether or not it is attached. The handler
        // field is already set here because field initializers run before the constructor body.
        handler.sendEmptyMessage(0);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background circle uses progressWidth, so the extra bgWidth margin is left empty at
        // the right and bottom.
        canvas.drawCircle(progressWidth / 2, progressWidth / 2, progressWidth / 2, bgPaint);
        canvas.drawText(drawText, textX, textY, textPaint);
        // Starting at -90 puts the arc's start at the top. The negative sweep draws it
        // counterclockwise, and it shrinks as sweepAngle nears 0.
        canvas.drawArc(progressRect, -90, sweepAngle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Always reports a square of bgWidth, whatever the layout asks for.
        setMeasuredDimension(bgWidth, bgWidth);
    }

    public void setJumpListener(JumpListener jumpListener) {
        this.jumpListener = jumpListener;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick continues only while the view is shown and the arc is not used up;
            // otherwise the loop ends by not scheduling again.
            if (isShowing && sweepAngle < 0) {
                sweepAngle += angleSize;

                // Once less than a quarter turn remains (above -90), the arc and text switch to
                // the second color.
                if (sweepAngle > -90) {
                    progressPaint.setColor(colors[1]);
                    textPaint.setColor(colors[1]);
                }

                invalidate();
                sendEmptyMessageDelayed(0, 30);
            } else {
                // This branch schedules no further message, so timeUp fires once per loop. If no
                // listener is set yet, the event is lost.
                isShowing = false;
                if (jumpListener != null) {
                    jumpListener.timeUp();
                }
            }

        }
    };

    public static interface JumpListener {
        void timeUp();
    }
}
