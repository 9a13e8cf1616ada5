package contract;

import com.dalterex.news.common.bean.MessageData;
import mvp.BaseView;

/** Message centre totals and red-dot reset (MessagePresenter). */
public interface MessageListView extends BaseView {

    void onLoadMessages(boolean success, MessageData data, String errorMsg);

    void onRefreshResult(boolean isSuccess, String string);
}
