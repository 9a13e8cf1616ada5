package com.dalterex.news.common.widgets.draggrid;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不自己滚动的格子: 高度按全部内容展开, 放在外层滚动视图里.
 */
public class OtherGridView extends GridView {

    public OtherGridView(Context context) {
        super(context);
    }

    public OtherGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
