/*
 * Image span whose draw places its drawable so it is vertically centered between the line's top
 * and bottom, rather than where ImageSpan would put it. Both constructors pass straight to
 * ImageSpan.
 */
package com.dalterex.news.common.widgets.vplayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 *
 * ImageSpan 是默认垂直底部对齐的 ,想让Image Span按照Text Span垂直居中, 需要继承ImageSpan后重写此方法
 *
 */
public class CenterImageSpan extends ImageSpan {
	private static final String TAG = "CenterImageSpan";

	public CenterImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}
/**
* @param b 图片，需要自己创建
*/
	public CenterImageSpan(Drawable b) {
		super(b);
	}
	/*
	 * @see android.text.style.DynamicDrawableSpan#draw(android.graphics.Canvas,
	 * java.lang.CharSequence, int, int, float, int, int, int,
	 * android.graphics.Paint)
	 */
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		canvas.save();

        // With top 0, bottom 40 and a drawable 20 pixels tall, the shift is 20 - 10 = 10, so the
        // image spans 10 to 30, centered in the line.
        float transy = top + (bottom - top)/2.0f - b.getBounds().bottom/2.0f;

		canvas.translate(x, transy);//绘制图片位移一段距离
		b.draw(canvas);
		canvas.restore();
	}

}
