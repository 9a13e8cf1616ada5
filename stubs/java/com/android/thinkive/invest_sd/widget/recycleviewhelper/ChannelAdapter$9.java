// Stands for an anonymous task of the Thinkive invest SDK's ChannelAdapter (in the tree) that
// decompilation lost: after a my item's removal, every row is bound again so the other items it
// matched show their add icon.
package com.android.thinkive.invest_sd.widget.recycleviewhelper;

class ChannelAdapter$9 implements Runnable {
    final ChannelAdapter adapter;

    ChannelAdapter$9(ChannelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.notifyDataSetChanged();
    }
}
