package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;

import com.dalterex.news.common.bean.ExchangeRecord;

/**
 * 商品兑换的底部框 (type 1 选数量, type 2 确认支付). 数量上限: 有兑换限额时为限额减去已兑换数.
 */
public class BottomDialogView extends CountBottomDialog<ExchangeRecord> {

    public interface PopubClickListener {
        void add();

        void subtract();

        void close();

        void sure(ExchangeRecord data);
    }

    private PopubClickListener popubClickListener;

    public BottomDialogView(Context context, ExchangeRecord data, int type) {
        super(context, data, type);
    }

    public void setPopubClickListener(PopubClickListener popubClickListener) {
        this.popubClickListener = popubClickListener;
    }

    @Override
    String getTitle(ExchangeRecord data) {
        return data.getGoods_name();
    }

    @Override
    int getUnitPrice(ExchangeRecord data) {
        return data.getCaibi_num();
    }

    @Override
    int getBalance(ExchangeRecord data) {
        return data.getUser_caibi_num();
    }

    @Override
    int getMaxCount(ExchangeRecord data) {
        return data.getExchange_limit() > 0 ? data.getExchange_limit() - data.getAlready_exchange_count() : Integer.MAX_VALUE;
    }

    @Override
    int getCount(ExchangeRecord data) {
        return data.getCustomExchangeNum();
    }

    @Override
    void setCount(ExchangeRecord data, int count) {
        data.setCustomExchangeNum(count);
    }

    @Override
    void onAdd() {
        if (popubClickListener != null) {
            popubClickListener.add();
        }
    }

    @Override
    void onSubtract() {
        if (popubClickListener != null) {
            popubClickListener.subtract();
        }
    }

    @Override
    void onClose() {
        if (popubClickListener != null) {
            popubClickListener.close();
        }
    }

    @Override
    void onSure(ExchangeRecord data) {
        if (popubClickListener != null) {
            popubClickListener.sure(data);
        }
    }
}
