package contract;

import com.library.thrift.api.service.thrift.gen.FeSubscribeListResult;
import mvp.BaseView;

/** Subscription list and (un)subscribe results of one source page (presenter.SubscribePresenter). */
public interface SubscribeView extends BaseView {

    void onSubscribeListLoaded(FeSubscribeListResult result);

    void onSubscribeListFailed(FeSubscribeListResult result);

    void onSubscribed();

    void onUnsubscribed();
}
