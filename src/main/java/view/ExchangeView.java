package view;

import com.dalterex.news.common.bean.ExchangeRecord;

import mvp.BaseView;

/** Goods detail result (ExchangePresenter.loadGoodsDetail). */
public interface ExchangeView extends BaseView {

    void onExchangeRecordLoaded(ExchangeRecord exchangeRecord, boolean isShowDialog);

    void onExchangeMessage(String msg);
}
