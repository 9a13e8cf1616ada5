package com.dalterex.news.common.widgets.zhcustom;

import android.content.Context;

import com.dalterex.news.common.bean.WelfareDetail;

/**
 * 福利商品兑换的底部框 (type 1 选数量, type 2 确认支付). 数量上限为库存 (库存为 0 时不限).
 */
public class WBottomDialogView extends CountBottomDialog<WelfareDetail> {

    public interface PopubClickListener {
        void add();

        void subtract();

        void close();

        void sure(WelfareDetail data);
    }

    private PopubClickListener popubClickListener;

    public WBottomDialogView(Context context, WelfareDetail data, int type) {
        super(context, data, type);
    }

    public void setPopubClickListener(PopubClickListener popubClickListener) {
        this.popubClickListener = popubClickListener;
    }

    @Override
    String getTitle(WelfareDetail data) {
        return data.getTitle();
    }

    @Override
    int getUnitPrice(WelfareDetail data) {
        return data.getIntegration_price();
    }

    @Override
    int getBalance(WelfareDetail data) {
        return data.getUser_integration();
    }

    @Override
    int getMaxCount(WelfareDetail data) {
        return data.getInventory() > 0 ? data.getInventory() : Integer.MAX_VALUE;
    }

    @Override
    int getCount(WelfareDetail data) {
        return data.getCustomExchangeNum();
    }

    @Override
    void setCount(WelfareDetail data, int count) {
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
    void onSure(WelfareDetail data) {
        if (popubClickListener != null) {
            popubClickListener.sure(data);
        }
    }
}
