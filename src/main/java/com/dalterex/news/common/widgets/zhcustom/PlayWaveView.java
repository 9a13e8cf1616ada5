/*
 * Draws a row of vertical bars standing on the bottom edge, with a fresh random height for each
 * bar on every draw. startPlay cancels any earlier task and schedules a VoicePlayDrawTask. On the
 * timer thread, that task loops calling postInvalidate every 200 to 299 ms while not paused, so
 * the bars keep changing. maxLines is computed in onLayout from the width. onDetachedFromWindow
 * stops the loop and discards the timer.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dalterex.news.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class PlayWaveView extends View {

    //画笔
    private Paint paintLine;
    //定时器
    private Timer timer;
    //播放定时器
    private VoicePlayDrawTask voicePlayDrawTask;
    //播放波形数据
    private ArrayList<Float> waveDatas;
    volatile private float waveHeight;
    //播放暂停标志位
    private boolean isPlayPause;
    private Context context;
    //线条宽度
    private float lineWidth;
    //线条间隔
    private float dividerWidth;
    //未录制完成线条颜色
    private int inactiveLineColor;
    //录制完成线条颜色
    private int activeLineColor;
    //当前位置
    private int currentPosition = 0;
    //画的线的条数
    private int maxLines;
    private Random mRandom;
    private Random mRandomMills;

    public PlayWaveView(Context context) { this(context, null); }

    public PlayWaveView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public PlayWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttrs(attrs);
        initParameters();
    }

    /**
     * 初始化定时器
     */
    private void initParameters() { timer = new Timer(); }

    /**
     * 初始化属性
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WaveView);
        // Indices must follow R.styleable.WaveView: 3 active color, 0 inactive color, 5 line width
        // (default 10 px), 4 gap (default 30 px). Only the active color is given to the paint.
        activeLineColor = ta.getColor(3, Color.GREEN);
        inactiveLineColor = ta.getColor(0, Color.WHITE);
        lineWidth = ta.getDimensionPixelSize(5, 10);
        dividerWidth = ta.getDimensionPixelSize(4, 30);
        ta.recycle();
        paintLine = new Paint();
        paintLine.setStrokeWidth(lineWidth);
        paintLine.setAntiAlias(true);
        paintLine.setColor(activeLineColor);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPlayWave(canvas);
    }

    /**
     * 画播放的波形
     */
    private void drawPlayWave(Canvas canvas) {
        for (int i = 0; i < maxLines; i++) {
            // getRandom returns 0 to 9, so a bar is 0 to 1.08 times the view height. For a 100-px
            // view, 5 gives 60 px and 9 gives 108 px, which runs past the top and is clipped.
            int height = (int) (getRandom() * 0.12 * getHeight());
            // A zero height would draw nothing, so it becomes 10 px and every bar stays visible.
            if (height == 0) {
                height = 10;
            }
            // x is the centre of bar i: with a line width of 10 and a gap of 30, bar 2 sits at 2 *
            // 40 + 5 = 85.
            canvas.drawLine((int) (i * (dividerWidth + lineWidth) + lineWidth / 2), getHeight() - height, (int) (i * (dividerWidth + lineWidth) + lineWidth / 2), getHeight(), paintLine);
        }
    }

    private int getRandom() {
        if (mRandom == null) {
            mRandom = new Random();
        }
        return mRandom.nextInt(10);
    }

    private int getRandomMills() {
        if (mRandomMills == null) {
            mRandomMills = new Random();
        }
        // Sleep interval between redraws: 200 to 299 ms.
        return 200 + mRandomMills.nextInt(100);
    }

    /**
     * 画默认波形
     */
    private void drawDefaultWave(Canvas canvas) {
        // Each waveDatas value is a fraction of the view height, and the bar count is capped at
        // maxLines.
        for (int i = 0; i < Math.min(waveDatas.size(), maxLines); i++) {
            int height = (int) (waveDatas.get(i) * getHeight());
            canvas.drawLine((int) (i * (dividerWidth + lineWidth) + lineWidth / 2), getHeight() - height, (int) (i * (dividerWidth + lineWidth) + lineWidth / 2), getHeight(), paintLine);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The step is cast to int before dividing: a width of 1080 with a step of 40 gives 27
        // bars. A step of 0 would throw ArithmeticException.
        maxLines = getWidth() / (int) (dividerWidth + lineWidth);
    }

    /**
     * 开始播放动画
     */
    public void startPlay() {
        // Cancelling the earlier task first leaves only one redraw loop running on the timer
        // thread.
        releaseThread();
        // onDetachedFromWindow cancels the timer and sets it to null, and a cancelled Timer can't
        // schedule again, so a new one is created here.
        if (timer == null) {
            timer = new Timer();
        }
        isPlayPause = false;
        voicePlayDrawTask = new VoicePlayDrawTask();
        // Scheduled once with a 200 ms delay; run then loops on its own instead of using a
        // periodic schedule.
        timer.schedule(voicePlayDrawTask, 200);
    }

    /**
     * 开始线程画线
     */
    private class VoicePlayDrawTask extends TimerTask {

        private volatile boolean stopped;

        public VoicePlayDrawTask() {
            isPlayPause = false;
        }

        /**
         * Does not call TimerTask.cancel. It only sets the flags, so run exits after its current
         * sleep, and it always returns true.
         */
        @Override
        public boolean cancel() {
            stopped = true;
            isPlayPause = true;
            return true;
        }

        @Override
        public void run() {
            // The loop keeps the timer thread busy until stopped, sleeping between passes even
            // while paused.
            while (!stopped) {
                try {
                    if (!isPlayPause) {
                        postInvalidate();
                    }
                    Thread.sleep(getRandomMills());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (voicePlayDrawTask != null) {
            // Stops the loop; the timer is then cancelled and set to null so startPlay builds a
            // new one.
            voicePlayDrawTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 释放播放点画线程资源
     */
    private void releaseThread() {
        if (voicePlayDrawTask != null) {
            voicePlayDrawTask.cancel();
        }
    }

    /**
     * 播放暂停标志位反转
     */
    public void pauseOrResumePlay() {
        // While paused, the loop keeps running but skips postInvalidate, so the bars freeze until
        // the flag flips back.
        isPlayPause = !isPlayPause;
    }

    /**
     * 刷新界面
     */
    public void refreshWave(int length) {
        // invalidate must be called on the UI thread, unlike the postInvalidate used by the timer
        // thread.
        this.currentPosition = length;
        invalidate();
    }

    /**
     * 重置当前位置
     */
    public void setCurrentPosition() {
        currentPosition = 0;
        invalidate();
    }
}
