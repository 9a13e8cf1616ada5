// Stand-in for FlexibleDivider (com.yqritc:recyclerview-flexibledivider), not served: only the members this app calls.
// A line of the given colour and size under every item but the last.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    protected HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
    }

    private boolean isLast(View child, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        return adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, isLast(view, parent) ? 0 : size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent)) {
                continue;
            }
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    public static class Builder {
        int color = Color.LTGRAY;
        int size = 2;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
