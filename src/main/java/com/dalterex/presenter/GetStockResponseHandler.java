package com.dalterex.presenter;

import com.dalterex.model.StockBean;

import java.util.ArrayList;

/**
 * No-op callback hooks for stock lists; override only what's needed.
 */
public class GetStockResponseHandler {
    public void onStart() {}
    public void onSuccess(ArrayList<StockBean> list) {}
    public void onFailure() {}
    public void onFinish() {}
}
