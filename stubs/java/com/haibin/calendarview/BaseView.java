// Stand-in for CalendarView (com.haibin:calendarview), not served: only the members this app calls.
// The paints and sizes month and week views draw with, under the names the app's subclasses use:
// b current-month text, c other-month text, h scheme, i selected fill, j scheme text, k selected text,
// l today's text; p item height, q item width, r text baseline.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public abstract class BaseView extends View {
    protected Paint b = text(0xFF333333);
    protected Paint c = text(0xFFBBBBBB);
    protected Paint h = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint j = text(0xFF0080AB);
    protected Paint k = text(Color.WHITE);
    protected Paint l = text(0xFFE53935);
    protected int p;
    protected int q;
    protected float r;

    Calendar selected;

    public BaseView(Context context) {
        super(context);
        h.setColor(0xFF0080AB);
        i.setColor(0xFF00AFD6);
        p = (int) (44 * context.getResources().getDisplayMetrics().density);
    }

    private Paint text(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        return paint;
    }

    void measureItems(int width) {
        q = width / 7;
        Paint.FontMetrics m = b.getFontMetrics();
        r = p / 2f - (m.ascent + m.descent) / 2;
    }
}
