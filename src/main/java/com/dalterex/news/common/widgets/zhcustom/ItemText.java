/*
 * Inflates a titled row with one content text, an optional red dot and an optional bottom divider,
 * all driven by styled attributes read once at construction; the content text can then be read or
 * replaced.
 */
package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalterex.news.R;

/**
 * 带标题和内容文本的条目
 */
public class ItemText extends LinearLayout {
    private TextView tvSelectContent;

    /**
     * With null attrs, obtainStyledAttributes returns only defaults, so the title is null, the dot
     * is hidden and the divider is shown.
     */
    public ItemText(Context context) { this(context, null); }

    public ItemText(Context context, AttributeSet attrs) { super(context, attrs); init(context, attrs); }

    /**
     * defStyleAttr is dropped; this constructor behaves like the two-argument one.
     */
    public ItemText(Context context, AttributeSet attrs, int defStyleAttr) { this(context, attrs); }

    private void init(Context context, AttributeSet attrs) {
        //属性集合对象
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemText);
        // The index mapping differs from ItemEdit: here 0 is the red dot (default false) and 1 is
        // the divider (default true).
        String title = array.getString(2);
        boolean isShowRedPoint = array.getBoolean(0, false);
        boolean isShowBottomSperate = array.getBoolean(1, true);
        //回收属性集资源
        array.recycle();

        LayoutInflater.from(context).inflate(R.layout.widget_item_text, this, true);
        TextView tvItemTitle = findViewById(R.id.tv_item_title);
        tvSelectContent = findViewById(R.id.tv_select_content);
        TextView point = findViewById(R.id.point);
        View divide_line = findViewById(R.id.divide_line_normal);

        tvItemTitle.setText(title);
        divide_line.setVisibility(isShowBottomSperate ? VISIBLE : GONE);
        point.setVisibility(isShowRedPoint ? VISIBLE : GONE);
    }

    /**
     * Trims the text, so content made only of whitespace comes back as an empty string.
     */
    public String getSelectContent() { return tvSelectContent.getText().toString().trim(); }

    public void setSelectContent(CharSequence contentStr) {
        tvSelectContent.setText(contentStr);
    }
}
