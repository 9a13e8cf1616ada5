/*
 * Sends function 60010 to the endpoint named BOND_FUTURES_URL and passes the entire reply object
 * back as JSON text under BUNDLE_KEY. Unlike the other requests, it does not pull out the
 * "results" array. The constructor fills the caller's Parameter with the fixed fields. handler
 * sends the request through Request.getJsonData, and both outcomes return through the
 * MessageAction with the stored ResponseAction.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.RequestUtil;

import org.json.JSONObject;

public class Request60010_QQQH extends RequestCache{

    public static final String BUNDLE_KEY = "Request60010_QQQH";
    private Parameter param;
    ResponseAction mAction;

    /**
     * The caller's Parameter itself receives these three entries.
     */
    public Request60010_QQQH(Parameter param, ResponseAction action){
        param.addParameter("version", "1");
        param.addParameter("funcno", "60010");
        param.addParameter("urlName", "BOND_FUTURES_URL");
        this.param = param;
        mAction = action;

    }

    @Override
    public void handler(final MessageAction action) {
        Request.getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onErrorResponse(Exception error) {
                RequestUtil.doErrorResponse(action, error, mAction);
            }

            @Override
            public void onResponse(JSONObject response) {

                // Only a null reply is skipped; any non-null object is sent whole, whatever fields
                // it contains.
                if (response != null) {
                    Bundle revBundle = new Bundle();
                    // Receivers get the full reply as text and must parse it and find the fields
                    // they need themselves.
                    revBundle.putString(BUNDLE_KEY, response.toString());
                    action.transferAction(1, revBundle, mAction);
                }
            }
        });
    }
}
