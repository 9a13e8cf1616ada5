/*
 * Permission dialog listener that holds the activity and the download view that was tapped. When
 * the dialog is dismissed, it requests storage write permission and passes the result to a
 * PermissionSubscriber, which reads the activity and view back from this object.
 */
package com.dalterex.news.ui.activity;

import permission.PermissionRequester;

import android.Manifest;
import android.view.View;

import com.dalterex.news.common.widgets.PermissionDialog;

class PermissionResultListener implements PermissionDialog.PermissionListener {
    final FeMorningNewsDetailActivity3 activity;
    final View view;

    PermissionResultListener(FeMorningNewsDetailActivity3 activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDissmiss() {
        //动态请求权限
        PermissionRequester permissionRequester = new PermissionRequester(activity);
        permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new
                PermissionSubscriber(this));
    }
}
