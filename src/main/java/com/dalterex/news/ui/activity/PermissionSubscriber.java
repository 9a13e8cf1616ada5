/*
 * Receives the storage permission result requested by PermissionResultListener. A grant starts the
 * download for the view saved in that listener. A denial shows a toast and adds one to the stored
 * PERMISSION_WRITE_EXTERNAL_STORAGE count, which click2download compares with 2 when deciding
 * whether to show the explanation dialog.
 */
package com.dalterex.news.ui.activity;

import toast.ToastUtil;

import com.dalterex.news.R;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;

import rx.Subscriber;

class PermissionSubscriber extends Subscriber<Boolean> {
    final PermissionResultListener listener;

    PermissionSubscriber(PermissionResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Boolean aBoolean) {
        if (aBoolean) {
            //授权成功
            listener.activity.startDownload2(listener.view);
        } else {
            //授权失败
            ToastUtil.showRes(R.string.permission_error);
            SharepreferenceUtils.builder(listener.activity).putInt("PERMISSION_WRITE_EXTERNAL_STORAGE", SharepreferenceUtils
                    .builder
                            (listener.activity).getInt("PERMISSION_WRITE_EXTERNAL_STORAGE") + 1);
        }
    }
}
