// Stands for an anonymous listener of the Thinkive invest SDK's ChannelAdapter (in the tree) that
// decompilation lost: a tap on a my item's edit icon takes the item out of the my list in edit mode.
package com.android.thinkive.invest_sd.widget.recycleviewhelper;

import android.view.View;
import android.view.ViewGroup;

class ChannelAdapter$1 implements View.OnClickListener {
    final ChannelAdapter adapter;
    final ChannelAdapter.MyViewHolder holder;
    final ViewGroup parent;

    ChannelAdapter$1(ChannelAdapter adapter, ChannelAdapter.MyViewHolder holder, ViewGroup parent) {
        this.adapter = adapter;
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.isEditMode) {
            this.adapter.moveMyToOther(this.holder);
        }
    }
}
