/*
 * Adds nothing to BaseModelImpl but a constructor taking the Context.
 */
package com.dalterex.news.mvp.model;

import android.content.Context;

import com.dalterex.news.common.impl.BaseModelImpl;

public class SubscribeModel extends BaseModelImpl {

    public SubscribeModel(Context context) {
        super(context);
    }
}
