package com.dalterex.presenter;

import com.dalterex.model.SubscribeBean;
import com.dalterex.model.SubscribeStockBean;

import java.util.ArrayList;

/**
 * No-op hooks; success delivers the source list and stock list together.
 */
public class GetSubscribeIndexResponseHandler {
    public void onStart() {}

    public void onSuccess(ArrayList<SubscribeBean> sourceList, ArrayList<SubscribeStockBean> stockList) {}

    public void onFailure() {}

    public void onFinish() {}
}
