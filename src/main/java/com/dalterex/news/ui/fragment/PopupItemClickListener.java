/*
 * Handles the delete item of the popup that PopupShowListener opens: it dismisses the window, then
 * asks the fragment for the delete dialog with the bean's id and the holder's adapter position
 * read at click time.
 */
package com.dalterex.news.ui.fragment;

import android.view.View;

import com.dalterex.news.common.custom.DeletePopupWindow;

class PopupItemClickListener implements DeletePopupWindow.OnItemClick {
    final PopupShowListener showListener;
    final DeletePopupWindow window;

    PopupItemClickListener(PopupShowListener showListener, DeletePopupWindow window) {
        this.showListener = showListener;
        this.window = window;
    }

    @Override
    public void itemClick(View v) {
        window.dismiss();
        showListener.fragment.showDeleteDialog(showListener.bean.getId(),
                showListener.holder.getAbsoluteAdapterPosition());
    }
}
