// Stands for an anonymous task of the Thinkive invest SDK's ChannelAdapter (in the tree) that
// decompilation lost: the other item already appended to the my list moves from its old row to
// the my list's end (position = my count, as my items start at 1).
package com.android.thinkive.invest_sd.widget.recycleviewhelper;

class ChannelAdapter$10 implements Runnable {
    final ChannelAdapter adapter;
    final int position;

    ChannelAdapter$10(ChannelAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        this.adapter.notifyItemMoved(this.position, this.adapter.mMyChannelItems.size());
    }
}
