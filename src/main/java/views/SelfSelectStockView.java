package views;

import com.library.thrift.api.service.thrift.gen.FeQuotesResult;
import com.library.thrift.api.service.thrift.gen.FeSubscribeListResult;
import mvp.BaseView;

/** Self-selected stocks: the subscribed list and its quotes (SelfSelectStockPresenter). */
public interface SelfSelectStockView extends BaseView {

    void onSubscribeListLoaded(FeSubscribeListResult result);

    void onQuotesLoaded(FeQuotesResult result);

    void onRequestFailed();
}
