/*
 * Handles the reply to one logout request for the given name. A network error or a nonzero
 * error_no shows a toast with that name. A zero error_no adds one to the exitcount shared on the
 * LoginManger, and the callback fires when that count reaches requestexitcount.
 */
package com.android.thinkive.invest_sd.util;

import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.util.JsonParseUtil;
import com.android.thinkive.invest_sd.jsonbean.BaseJsonbean;
import com.dalterex.news.common.widgets.ToastUtils;

import org.json.JSONObject;

class LoginManger$1 implements ResponseListener<JSONObject> {
    final LoginManger loginManger;
    final LoginManger.LoginCallback callback;
    final String name;

    LoginManger$1(LoginManger loginManger, LoginManger.LoginCallback callback, String name) {
        this.loginManger = loginManger;
        this.callback = callback;
        this.name = name;
    }

    @Override
    public void onErrorResponse(Exception exception) {
        ToastUtils.makeText(this.loginManger.activity, this.name + "注销失败,请检查网络", 0).show();
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        BaseJsonbean jsonbean = JsonParseUtil.parseJsonToObject(jsonObject, BaseJsonbean.class);
        if (jsonbean.getError_no() == 0) {
            this.loginManger.exitcount++;
            // The test is exact equality. With requestexitcount 2, the first success makes
            // exitcount 1 and the second makes it 2 and calls onSucceed. A failed reply adds
            // nothing, so that round does not complete through this listener.
            if (this.loginManger.exitcount == this.loginManger.requestexitcount) {
                this.callback.onSucceed();
            }
        } else {
            ToastUtils.makeText(this.loginManger.activity, this.name + "注销失败：" + jsonbean.getError_info(), 0).show();
        }
    }
}
