package com.dalterex.news.common.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 简介文字: 收起时最多显示 {@link #COLLAPSED_LINES} 行, 末尾省略; 点一下展开全文, 再点收起.
 */
public class ZZExpandTextView extends AppCompatTextView implements View.OnClickListener {
    private static final int COLLAPSED_LINES = 2;
    private boolean expanded;

    public ZZExpandTextView(Context context) {
        this(context, null);
    }

    public ZZExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
