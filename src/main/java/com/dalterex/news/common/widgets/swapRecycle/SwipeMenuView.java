package com.dalterex.news.common.widgets.swapRecycle;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 侧滑菜单的按钮条. 点击按钮时回调该行在列表中的位置、菜单和按钮序号.
 */
public class SwipeMenuView extends LinearLayout implements View.OnClickListener {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int adapterPosition, SwipeMenu menu, int menuPosition);
    }

    private final SwipeMenu menu;
    private OnMenuItemClickListener onMenuItemClickListener;

    public SwipeMenuView(SwipeMenu menu) {
        super(menu.getContext());
        this.menu = menu;
        setOrientation(HORIZONTAL);
        List<SwipeMenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            SwipeMenuItem item = items.get(i);
            TextView button = new TextView(getContext());
            button.setId(i);
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            button.setBackground(item.getBackground());
            button.setOnClickListener(this);
            addView(button, new LayoutParams(item.getWidth(), ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public SwipeMenu getMenu() {
        return menu;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onMenuItemClickListener == null) {
            return;
        }
        // 行视图 (SwipeMenuLayout) 是列表的直接子视图
        View row = this;
        ViewParent parent = getParent();
        while (parent instanceof View && !(parent instanceof RecyclerView)) {
            row = (View) parent;
            parent = parent.getParent();
        }
        int adapterPosition = parent instanceof RecyclerView
                ? ((RecyclerView) parent).getChildAdapterPosition(row) : RecyclerView.NO_POSITION;
        if (adapterPosition != RecyclerView.NO_POSITION) {
            onMenuItemClickListener.onMenuItemClick(adapterPosition, menu, v.getId());
        }
    }
}
