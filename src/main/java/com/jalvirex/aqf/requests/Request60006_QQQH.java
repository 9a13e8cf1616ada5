/*
 * Sends function 60006 to the endpoint named BOND_FUTURES_URL and returns the reply's "results"
 * array as JSON text under BUNDLE_KEY. The constructor fills the caller's Parameter with the fixed
 * fields. handler sends the request through Request.getJsonData, and both outcomes go back through
 * the MessageAction together with the stored ResponseAction.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.RequestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request60006_QQQH extends RequestCache{

    public static final String BUNDLE_KEY = "Request60006_QQQH";
    private Parameter param;
    ResponseAction mAction;

    /**
     * The Parameter is modified in place, so the caller's instance holds these three entries
     * afterwards.
     */
    public Request60006_QQQH(Parameter param, ResponseAction action){
        param.addParameter("version", "1");
        param.addParameter("funcno", "60006");
        param.addParameter("urlName","BOND_FUTURES_URL");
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
                JSONArray jsonArray = response.optJSONArray("results");
                // If "results" is missing or is not an array, no callback is made at all.
                if (jsonArray != null) {
                    Bundle revBundle = new Bundle();
                    // Receivers must parse this string back into a JSON array.
                    revBundle.putString(BUNDLE_KEY, jsonArray.toString());
                    action.transferAction(1, revBundle, mAction);
                }
            }
        });
    }
}
