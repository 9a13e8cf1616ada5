// Stands for the Thinkive invest SDK's OnItemMoveListener (not in the tree): told when a dragged
// item moves from one adapter position to another.
package com.android.thinkive.invest_sd.widget.recycleviewhelper;

public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
