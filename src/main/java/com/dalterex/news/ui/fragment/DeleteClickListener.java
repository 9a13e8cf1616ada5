/*
 * Tapping a row's delete control shows a DeletePopupWindow below the tapped view, then gives the
 * popup a DeleteItemClickListener that keeps this listener's fragment, bean and view holder for
 * the later delete request to PersonalFragment.
 */
package com.dalterex.news.ui.fragment;

import android.view.View;

import com.dalterex.news.common.bean.DynamicBean;
import com.dalterex.news.common.custom.DeletePopupWindow;
import com.library.widget.quickadpter.QuickViewHolder;

class DeleteClickListener implements View.OnClickListener {

    final PersonalFragment fragment;
    final DynamicBean bean;
    final QuickViewHolder helper;

    DeleteClickListener(PersonalFragment fragment, DynamicBean bean, QuickViewHolder helper) {
        this.fragment = fragment;
        this.bean = bean;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        DeletePopupWindow window = new DeletePopupWindow(fragment.getActivity());
        window.showDown(v);
        window.setOnItemCellClick(new DeleteItemClickListener(this, window));

    }
}
