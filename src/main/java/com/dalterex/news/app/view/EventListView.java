package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.FlashData;
import java.util.List;
import mvp.BaseView;

/** Flash event list (EventListPresenter). */
public interface EventListView extends BaseView {

    void onLoadEvents(int opKind, List<FlashData> data, boolean animate);

    void onLoadMoreEvents(List<FlashData> data);

    void onLoadEventsFailed(String msg);
}
