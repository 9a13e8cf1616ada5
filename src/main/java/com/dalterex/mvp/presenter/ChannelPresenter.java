/*
 * Presenter for channels that adds no handling of its own; its callbacks go straight to the base
 * Presenter.
 */
package com.dalterex.mvp.presenter;

import android.content.Context;

import com.dalterex.mvp.view.BaseView;

public class ChannelPresenter extends Presenter {

    public ChannelPresenter(BaseView baseView, Context context) {
        super(baseView, context);
    }

    @Override
    public void onSuccess(Parameter param) {
        /**
         * 频道没什么好处理的
         */
        super.onSuccess(param);
    }
}
