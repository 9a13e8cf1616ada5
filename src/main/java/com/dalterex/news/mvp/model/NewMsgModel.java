/*
 * A BaseModelImpl that has only a constructor passing the context through.
 */
package com.dalterex.news.mvp.model;

import android.content.Context;

import com.dalterex.news.common.impl.BaseModelImpl;

public class NewMsgModel extends BaseModelImpl {
    public NewMsgModel(Context context){
        super(context);
    }

}
