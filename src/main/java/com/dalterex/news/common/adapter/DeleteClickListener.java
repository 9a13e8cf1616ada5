/*
 * When the delete icon is tapped, tells the adapter's deleteListener which bean id is being
 * deleted. It then shows a popup with a single option below the tapped view. It hands itself, the
 * option list and the popup to DeleteItemClickListener, which finishes the confirmation using the
 * bean and bind-time position held here.
 */
package com.dalterex.news.common.adapter;

import android.view.View;

import com.dalterex.news.common.bean.CaiYouBean;
import com.dalterex.news.common.custom.PopupWindowView;

import java.util.ArrayList;

class DeleteClickListener implements View.OnClickListener {
    final CaiyouAdapter adapter;
    final CaiYouBean bean;
    final int position;

    DeleteClickListener(CaiyouAdapter adapter, CaiYouBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The request fires before the popup appears, whether or not the user later confirms.
        adapter.deleteListener.onDeleteRequest(bean.getId());
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("删除");
        PopupWindowView popupWindowView = new PopupWindowView(adapter.context, arrayList);
        popupWindowView.showDown(v);
        popupWindowView.setOnItemCellClick(new DeleteItemClickListener(this, arrayList, popupWindowView));
    }
}
