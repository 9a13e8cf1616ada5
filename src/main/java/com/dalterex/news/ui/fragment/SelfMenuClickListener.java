/*
 * Handles a tap on a feed row's own menu: it logs the click, opens a delete popup below the tapped
 * view and installs a listener for its delete entry. The fragment, bean and holder are kept so
 * that listener can reach them.
 */
package com.dalterex.news.ui.fragment;

import android.view.View;

import com.dalterex.news.common.bean.DynamicBean;
import com.dalterex.news.common.custom.DeletePopupWindow;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.library.widget.quickadpter.QuickViewHolder;

class SelfMenuClickListener implements View.OnClickListener {
    final CaiYouFragmentNew fragment;
    final DynamicBean bean;
    final QuickViewHolder holder;

    SelfMenuClickListener(CaiYouFragmentNew cyfn, DynamicBean bean, QuickViewHolder holder) {
        this.fragment = cyfn;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        fragment.trackEvent("pg_friend", "click", "click_selfMenu", JsonUtil.getJsonStr("caiyou_item_id", bean.getId()));
        DeletePopupWindow window = new DeletePopupWindow(fragment.getActivity());
        window.showDown(v);
        // Passing this object and the window lets the delete handler reach the fragment, bean and
        // holder, and close this popup.
        window.setOnItemCellClick(new DeleteMenuItemClickListener(this, window));
    }
}
