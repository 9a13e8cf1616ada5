package com.dalterex.news.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组标题: 每组第一行上方画出组名, 列表顶端的组名悬停, 被下一组顶上去.
 */
public class CustomItemDecoration extends RecyclerView.ItemDecoration {

    public interface TitleDecorationCallback {
        String getGroupId(int position);

        String getGroupName(int position);
    }

    private final TitleDecorationCallback callback;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int textLeft;

    public CustomItemDecoration(Context context, TitleDecorationCallback callback) {
        this.callback = callback;
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (28 * density);
        textLeft = (int) (15 * density);
        bgPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.parseColor("#999999"));
        textPaint.setTextSize(13 * density);
    }

    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        return !TextUtils.equals(callback.getGroupId(position - 1), callback.getGroupId(position));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
            outRect.top = titleHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && isFirstInGroup(position)) {
                int bottom = child.getTop();
                drawTitle(c, left, right, bottom - titleHeight, bottom, callback.getGroupName(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int top = parent.getPaddingTop();
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // 下一组的标题顶上来时, 悬停标题随之上移
        if (position + 1 < count && isFirstInGroup(position + 1) && first.getBottom() < top + titleHeight) {
            top = first.getBottom() - titleHeight;
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, top + titleHeight, callback.getGroupName(position));
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String name) {
        c.drawRect(left, top, right, bottom, bgPaint);
        if (name != null) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = top + (bottom - top - fm.bottom - fm.top) / 2;
            c.drawText(name, left + textLeft, baseline, textPaint);
        }
    }
}
