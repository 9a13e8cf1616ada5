/*
 * Holds subscribed-stock beans for an auto-complete list, relying entirely on ArrayAdapter's
 * default item rendering.
 */
package com.dalterex.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dalterex.model.SubscribeStockBean;

public class AutoSearchAdapter extends ArrayAdapter<SubscribeStockBean> {

    public AutoSearchAdapter(Context context, int resource) {
        super(context, resource);
    }


}
