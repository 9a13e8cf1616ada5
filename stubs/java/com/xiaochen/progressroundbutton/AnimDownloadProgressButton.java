// Stand-in for ProgressRoundButton (com.xiaochendev.progressroundbtn:library), not served: only the members this app calls.
// A button that fills with the download progress and shows its text.
package com.xiaochen.progressroundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AnimDownloadProgressButton extends TextView {
    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;
    public static final int INSTALLING = 2;

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state;
    private float progress;

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(android.view.Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        fill.setColor(0xFF3385FF);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgressText(String text, float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        setText(text + (int) this.progress + "%");
    }

    // The size is in pixels, as the library takes it.
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float right = state == DOWNLOADING ? getWidth() * progress / 100f : getWidth();
        if (state != NORMAL) {
            canvas.drawRect(0, 0, right, getHeight(), fill);
        }
        super.onDraw(canvas);
    }
}
