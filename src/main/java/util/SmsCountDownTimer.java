package util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时显示在 TextView 上 (前缀 + 剩余秒数), 期间不可点; 结束时恢复原文字并通知监听.
 */
public class SmsCountDownTimer extends CountDownTimer {
    private final TextView textView;
    private final String prefix;
    private final CharSequence originalText;
    private OnAdCountDownListener listener;

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        this(millisInFuture, countDownInterval, textView, "");
    }

    public SmsCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, String prefix) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.prefix = prefix;
        this.originalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        textView.setText(prefix + (millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(originalText);
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void setOnAdCountDownListener(OnAdCountDownListener listener) {
        this.listener = listener;
    }

    public void setOnFinishListener(OnAdCountDownListener listener) {
        this.listener = listener;
    }

    public void setFinishListener(OnAdCountDownListener listener) {
        this.listener = listener;
    }

    public interface OnAdCountDownListener {
        void onFinish();
    }

    public interface FinishListener extends OnAdCountDownListener {
    }

    public interface OnFinishListener extends OnAdCountDownListener {
    }
}
