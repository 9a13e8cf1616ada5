package view;

import com.dalterex.news.common.bean.SubscribeBean;
import mvp.BaseView;

/** Push settings screen: result of subscribing the push tags (PushSettingPresenter). */
public interface PushSettingView extends BaseView {

    void onSubscribeResult(boolean success, SubscribeBean subscribeBean, String msg);
}
