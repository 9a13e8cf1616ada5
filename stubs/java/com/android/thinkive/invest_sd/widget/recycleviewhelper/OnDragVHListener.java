// Stands for the Thinkive invest SDK's OnDragVHListener (not in the tree): a view holder told when
// its drag starts and ends.
package com.android.thinkive.invest_sd.widget.recycleviewhelper;

public interface OnDragVHListener {
    void onItemSelected();

    void onItemFinish();
}
