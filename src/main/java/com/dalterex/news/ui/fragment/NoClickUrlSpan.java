/*
 * Link-styled span without underline that carries a null URL and reacts to no clicks.
 */
package com.dalterex.news.ui.fragment;

import android.view.View;

import com.dalterex.news.common.tool.util.URLSpanNoUnderline;

class NoClickUrlSpan extends URLSpanNoUnderline {

    protected NoClickUrlSpan() {
        super(null);
    }

    @Override
    public void onClick(View widget) {

    }
}
