package z3;

import com.dalterex.news.common.bean.FlashData;
import mvp.BaseView;

/** One flash event's detail (EventDetailPresenter). */
public interface EventDetailView extends BaseView {

    void onFlashDataLoaded(FlashData data);
}
