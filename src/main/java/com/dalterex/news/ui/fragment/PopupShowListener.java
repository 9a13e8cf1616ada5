/*
 * Click listener for one PersonalListFragment row that opens a DeletePopupWindow with showDown on
 * the clicked view and hands its item click to a PopupItemClickListener holding this listener and
 * the window. The fragment, bean and holder are fixed at construction and read when the delete
 * item is chosen.
 */
package com.dalterex.news.ui.fragment;

import android.view.View;

import com.dalterex.news.common.bean.DynamicBean;
import com.dalterex.news.common.custom.DeletePopupWindow;
import com.library.widget.quickadpter.QuickViewHolder;

class PopupShowListener implements View.OnClickListener {
    final PersonalListFragment fragment;
    final DynamicBean bean;
    final QuickViewHolder holder;

    PopupShowListener(PersonalListFragment fragment, DynamicBean bean, QuickViewHolder holder) {
        this.fragment = fragment;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        DeletePopupWindow deletePopupWindow = new DeletePopupWindow(fragment.getActivity());
        deletePopupWindow.showDown(v);
        deletePopupWindow.setOnItemCellClick(new PopupItemClickListener(this, deletePopupWindow));
    }
}
