/*
 * Handles a choice in the delete popup. It compares the chosen entry with the delete label and, on
 * a match, calls onDeleteConfirm with the bean and position held by the owning
 * DeleteClickListener. The popup is dismissed after every choice.
 */
package com.dalterex.news.common.adapter;

import android.view.View;

import com.dalterex.news.common.custom.PopupWindowView;

import java.util.ArrayList;

class DeleteItemClickListener implements PopupWindowView.OnItemClick {
    final DeleteClickListener owner;
    final ArrayList arrayList;
    final PopupWindowView popupWindowView;

    DeleteItemClickListener(DeleteClickListener owner, ArrayList arrayList, PopupWindowView popupWindowView) {
        this.owner = owner;
        this.arrayList = arrayList;
        this.popupWindowView = popupWindowView;
    }

    @Override
    public void itemCellClick(int position, View v) {
        // The chosen entry is compared by text with the label that DeleteClickListener put in the
        // list.
        if (arrayList.get(position).equals("删除")) {
            owner.adapter.deleteListener.onDeleteConfirm(owner.bean, owner.position);
        }
        // Dismisses the popup whether or not the option matched.
        popupWindowView.dismiss();
    }
}
