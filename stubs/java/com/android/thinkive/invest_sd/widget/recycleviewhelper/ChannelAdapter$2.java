// Stands for an anonymous listener of the Thinkive invest SDK's ChannelAdapter (in the tree) that
// decompilation lost: a tap on a my item takes it out in edit mode, else is passed on as an item
// click, as the other items' taps are.
package com.android.thinkive.invest_sd.widget.recycleviewhelper;

import android.view.View;

class ChannelAdapter$2 implements View.OnClickListener {
    final ChannelAdapter adapter;
    final ChannelAdapter.MyViewHolder holder;

    ChannelAdapter$2(ChannelAdapter adapter, ChannelAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.isEditMode) {
            this.adapter.moveMyToOther(this.holder);
        } else {
            this.adapter.mChannelItemClickListener.onItemClick(this.adapter.mMyChannelItems.get(this.holder.getAdapterPosition() - 1));
        }
    }
}
