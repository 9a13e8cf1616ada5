package com.dalterex.news.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向列表: 除第一项外, 每项左侧留 spacingDp 的间距.
 */
public class HorizontalItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public HorizontalItemSpacingDecoration(Context context, float spacingDp) {
        spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = spacing;
        }
    }
}
