package views;

import com.dalterex.news.common.bean.PushHistoryData;

import mvp.BaseView;

/** Push message history pages (PushMessagePresenter). */
public interface PushMessageView extends BaseView {

    void onHistoryResult(boolean success, PushHistoryData data, String message);
}
