/*
 * Handles the delete entry of the popup opened by SelfMenuClickListener: it closes the popup, asks
 * the owning fragment to show its delete dialog for the row's id and adapter position, and logs
 * the click.
 */
package com.dalterex.news.ui.fragment;

import android.view.View;

import com.dalterex.news.common.custom.DeletePopupWindow;
import com.dalterex.news.common.tool.util.JsonUtil;

class DeleteMenuItemClickListener implements DeletePopupWindow.OnItemClick {
    final SelfMenuClickListener selfMenuListener;
    final DeletePopupWindow window;

    DeleteMenuItemClickListener(SelfMenuClickListener listener, DeletePopupWindow window) {
        this.selfMenuListener = listener;
        this.window = window;
    }

    @Override
    public void itemClick(View view) {
        window.dismiss();
        // The position is read at click time, so it reflects rows added or removed since binding;
        // it is RecyclerView.NO_POSITION (-1) if the row has left the adapter.
        selfMenuListener.fragment.showDeleteDialog(selfMenuListener.bean.getId(), selfMenuListener.holder.getAbsoluteAdapterPosition());
        selfMenuListener.fragment.trackEvent("pg_friend", "click", "click_menu_item", JsonUtil.getJsonStr("caiyou_item_id", selfMenuListener.bean.getId(), "type", "delete"));
    }
}
