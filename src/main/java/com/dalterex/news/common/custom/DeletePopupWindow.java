package com.dalterex.news.common.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small menu under a row's more-button with one "删除" item.
 */
public class DeletePopupWindow extends PopupWindow {
    private final TextView deleteItem;
    private OnItemClick onItemClick;

    public DeletePopupWindow(Context context) {
        super(context);
        deleteItem = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        deleteItem.setPadding(padding, padding / 2, padding, padding / 2);
        deleteItem.setText("删除");
        deleteItem.setTextColor(Color.WHITE);
        deleteItem.setOnClickListener(v -> {
            if (onItemClick != null) onItemClick.itemClick(v);
        });
        setContentView(deleteItem);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xCC333333));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setOnItemCellClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void showDown(View anchor) {
        showAsDropDown(anchor);
    }

    public interface OnItemClick {
        void itemClick(View view);
    }
}
