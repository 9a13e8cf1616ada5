package com.dalterex.news.common.widgets;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Text that counts down to a time, e.g. "距开播 01:02:03", ticking once a second, and tells a
 * listener when it reaches zero.
 */
public class CountDownTextView extends AppCompatTextView {

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    private String prefix = "";
    private String suffix = "";
    private boolean closeKeepCountDown;
    private boolean showFormatTime;
    private TimeUnit intervalUnit = TimeUnit.SECONDS;
    private OnCountDownFinishListener finishListener;
    private CountDownTimer timer;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
        return this;
    }

    /** When false, leaving the screen (detaching) stops the count. */
    public CountDownTextView setCloseKeepCountDown(boolean keep) {
        closeKeepCountDown = keep;
        return this;
    }

    public CountDownTextView setCountDownClickable(boolean clickable) {
        setClickable(clickable);
        return this;
    }

    /** true shows hh:mm:ss, false the plain number of units left. */
    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        return this;
    }

    public CountDownTextView setIntervalUnit(TimeUnit unit) {
        intervalUnit = unit;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        finishListener = listener;
        return this;
    }

    /** Counts down the given number of interval units; zero or less finishes at once. */
    public void startCountDown(long time) {
        cancel();
        final long totalMillis = intervalUnit.toMillis(Math.max(0, time));
        timer = new CountDownTimer(totalMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                if (finishListener != null) {
                    finishListener.onFinish();
                }
            }
        };
        show(totalMillis);
        timer.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void show(long millis) {
        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
        String time = showFormatTime
                ? String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
                : String.valueOf(intervalUnit.convert(millis, TimeUnit.MILLISECONDS));
        setText(prefix + time + suffix);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!closeKeepCountDown) {
            cancel();
        }
        super.onDetachedFromWindow();
    }
}
