package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

/**
 * Spacing of a grouped list: a gap (and optional divider drawable) under each header, footer and
 * child row, and a gap between the columns of child rows.
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    private final GroupedRecyclerViewAdapter adapter;
    private final int headerSpace;
    private final Drawable headerDivider;
    private final int footerSpace;
    private final Drawable footerDivider;
    private final int childSpace;
    private final Drawable childDivider;
    private final int columnSpace;
    private final Drawable columnDivider;

    public SpaceItemDecoration2(GroupedRecyclerViewAdapter adapter,
                                int headerSpace, Drawable headerDivider,
                                int footerSpace, Drawable footerDivider,
                                int childSpace, Drawable childDivider,
                                int columnSpace, Drawable columnDivider) {
        this.adapter = adapter;
        this.headerSpace = headerSpace;
        this.headerDivider = headerDivider;
        this.footerSpace = footerSpace;
        this.footerDivider = footerDivider;
        this.childSpace = childSpace;
        this.childDivider = childDivider;
        this.columnSpace = columnSpace;
        this.columnDivider = columnDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        int type = adapter.judgeType(position);
        if (type == GroupedRecyclerViewAdapter.TYPE_HEADER) {
            outRect.set(0, 0, 0, headerSpace);
        } else if (type == GroupedRecyclerViewAdapter.TYPE_FOOTER) {
            outRect.set(0, 0, 0, footerSpace);
        } else {
            outRect.set(columnSpace / 2, 0, columnSpace / 2, childSpace);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            int type = adapter.judgeType(position);
            Drawable divider = type == GroupedRecyclerViewAdapter.TYPE_HEADER ? headerDivider
                    : type == GroupedRecyclerViewAdapter.TYPE_FOOTER ? footerDivider : childDivider;
            int space = type == GroupedRecyclerViewAdapter.TYPE_HEADER ? headerSpace
                    : type == GroupedRecyclerViewAdapter.TYPE_FOOTER ? footerSpace : childSpace;
            if (divider != null && space > 0) {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space);
                divider.draw(c);
            }
            if (columnDivider != null && type == GroupedRecyclerViewAdapter.TYPE_CHILD && columnSpace > 0) {
                columnDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + columnSpace / 2, child.getBottom());
                columnDivider.draw(c);
            }
        }
    }
}
