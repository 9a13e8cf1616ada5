package com.dalterex.news.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

import util.ListUtil;

/**
 * Unlike the platform setter of the same name, this keeps every listener added and calls each one
 * on every scroll change, in the order added.
 */
public class MorningScrollView extends NestedScrollView {

    private List<OnScrollChangeListener> scrollLists;

    public MorningScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The list is created lazily, so nothing is called until a listener has been added.
        if (!ListUtil.isEmpty(scrollLists)) {
            for (OnScrollChangeListener onScrollChangeListener : scrollLists) {
                onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
            }
        }
    }

    /**
     * Each call appends. A listener added twice is called twice, and there is no way to remove
     * one.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        if (scrollLists == null)
            scrollLists = new ArrayList<>();
        scrollLists.add(onScrollChangeListener);
    }

    public interface OnScrollChangeListener {
        /**
         * Called when the scroll position of a view changes.
         *
         * @param v          The view whose scroll position has changed.
         * @param scrollX    Current horizontal scroll origin.
         * @param scrollY    Current vertical scroll origin.
         * @param oldScrollX Previous horizontal scroll origin.
         * @param oldScrollY Previous vertical scroll origin.
         */
        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);

    }


}
