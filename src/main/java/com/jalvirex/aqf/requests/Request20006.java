/*
 * Sends a funcno 20006 request (version 1) to HQ_URL_HTTP and hands the raw JSON reply to the
 * receiver as text. Code 1 carries the string under BUNDLE_KEY. Errors are passed to
 * RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.RequestUtil;

import org.json.JSONObject;

public class Request20006 extends  Request{
    public static final String BUNDLE_KEY = "Request20006";
    ResponseAction mAction;
    private Parameter param;

    public Request20006(Parameter param, ResponseAction action) {
        // The caller's Parameter is changed in place and keeps these keys.
        param.addParameter("funcno", "20006");
        param.addParameter("version", "1");
        param.addParameter("urlName", "HQ_URL_HTTP");
        this.mAction = action;
        this.param = param;
    }

    @Override
    public void handler(final MessageAction action) {
        Request.getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onErrorResponse(Exception e) {
                RequestUtil.doErrorResponse(action,e,mAction);
            }

            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    Bundle mBundle = new Bundle();
                    // The entire reply is stored via toString, so fields are not checked. Any
                    // non-null response is reported as success, and the receiver has to parse the
                    // string itself.
                    mBundle.putString(BUNDLE_KEY, response.toString());
                    action.transferAction(1, mBundle, mAction);
                }
            }
        });

    }
}
