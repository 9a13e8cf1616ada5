/*
 * A URLSpan that keeps the normal link drawing, such as link colour, but turns off the underline.
 */
package com.dalterex.news.common.tool.util;

import android.text.TextPaint;
import android.text.style.URLSpan;

public class  URLSpanNoUnderline extends URLSpan {


    public URLSpanNoUnderline(String url) {
        super(url);
    }
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);   //去掉下划线
    }
}
