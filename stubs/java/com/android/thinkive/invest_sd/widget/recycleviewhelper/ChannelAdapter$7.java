// Stands for an anonymous listener of the Thinkive invest SDK's ChannelAdapter (in the tree) that
// decompilation lost: a long press on an other item enters edit mode, as one on a my item does
// (other items are not dragged).
package com.android.thinkive.invest_sd.widget.recycleviewhelper;

import android.view.View;

class ChannelAdapter$7 implements View.OnLongClickListener {
    final ChannelAdapter adapter;

    ChannelAdapter$7(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onLongClick(View view) {
        if ((!this.adapter.isEditMode) && (this.adapter.mChannelItemClickListener != null)) {
            this.adapter.mChannelItemClickListener.onItemLongClik();
        }
        return true;
    }
}
