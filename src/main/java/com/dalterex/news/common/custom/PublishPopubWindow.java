package com.dalterex.news.common.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Publish menu shown above its anchor: position 0 a discussion, 1 an article, 2 a video.
 */
public class PublishPopubWindow extends PopupWindow {
    private static final String[] ITEMS = {"发讨论", "写文章", "传视频"};
    private OnItemClick onItemClick;

    public PublishPopubWindow(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < ITEMS.length; i++) {
            final int pos = i;
            TextView item = new TextView(context);
            item.setPadding(padding, padding / 2, padding, padding / 2);
            item.setText(ITEMS[i]);
            item.setTextColor(Color.WHITE);
            item.setOnClickListener(v -> {
                dismiss();
                if (onItemClick != null) onItemClick.itemClick(pos);
            });
            layout.addView(item);
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xCC333333));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnItemCellClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Shows the menu above the anchor, right-aligned with it.
     */
    public void showUp2(View anchor) {
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = getContentView().getMeasuredWidth();
        int height = getContentView().getMeasuredHeight();
        showAsDropDown(anchor, anchor.getWidth() - width, -anchor.getHeight() - height);
    }

    public interface OnItemClick {
        void itemClick(int pos);
    }
}
