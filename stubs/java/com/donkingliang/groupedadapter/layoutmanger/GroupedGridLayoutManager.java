// Stand-in for GroupedRecyclerViewAdapter (com.github.donkingliang:GroupedRecyclerViewAdapter), not served: only the members this app calls.
// Headers and footers take the whole row; a child takes getChildSpanSize(group, child) spans (1 unless overridden).
package com.donkingliang.groupedadapter.layoutmanger;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;

public class GroupedGridLayoutManager extends GridLayoutManager {

    public GroupedGridLayoutManager(Context context, final int spanCount, final GroupedRecyclerViewAdapter adapter) {
        super(context, spanCount);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.judgeType(position) != GroupedRecyclerViewAdapter.TYPE_CHILD) {
                    return spanCount;
                }
                int group = adapter.getGroupPositionForPosition(position);
                return getChildSpanSize(group, adapter.getChildPositionForPosition(group, position));
            }
        });
    }

    public int getChildSpanSize(int groupPosition, int childPosition) {
        return 1;
    }
}
