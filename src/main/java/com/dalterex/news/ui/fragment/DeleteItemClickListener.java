/*
 * Handles a tap on the delete popup's item. It dismisses the popup, then calls the fragment's
 * showDeleteDialog with the bean's id and the holder's adapter position, which is read at tap time
 * rather than when the row was bound.
 */
package com.dalterex.news.ui.fragment;

import android.view.View;

import com.dalterex.news.common.custom.DeletePopupWindow;

class DeleteItemClickListener implements DeletePopupWindow.OnItemClick {
    final DeleteClickListener listener;
    final DeletePopupWindow window;

    DeleteItemClickListener(DeleteClickListener listener, DeletePopupWindow window) {
        this.listener = listener;
        this.window = window;
    }

    @Override
    public void itemClick(View v) {
        window.dismiss();//隐藏PopupWindow
        listener.fragment.showDeleteDialog(listener.bean.getId(), listener.helper.getAbsoluteAdapterPosition());


    }
}
