package com.dalterex.news.common.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 收起时显示前几行 (末尾省略), 点击展开全文, 再点收起.
 */
public class ExpandTextView extends AppCompatTextView {
    private int maxLines;
    private int width;
    private boolean expanded;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (maxLines == 0) {
            maxLines = 3;
        }
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                ExpandTextView.super.setMaxLines(expanded ? Integer.MAX_VALUE : maxLines);
            }
        });
    }

    public void initWidth(int width) {
        this.width = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        super.setMaxLines(maxLines);
    }

    public void setCloseText(CharSequence text) {
        expanded = false;
        super.setMaxLines(maxLines);
        setText(text);
    }
}
