package stickyheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表的分组头: 相邻且 header id 相同的行共用一个头; id 为 {@link #NO_HEADER} 的行没有头.
 */
public interface StickyHeaderAdapter<T extends RecyclerView.ViewHolder> {
    long NO_HEADER = 0;

    long getHeaderId(int position);

    T createHeader(ViewGroup parent);

    void bindHeader(T holder, int position);
}
