/*
 * Sends function 60006 to the endpoint named HQ_NDO_URL and passes the reply's "results" array
 * back as JSON text under BUNDLE_KEY. The constructor adds the fixed fields to the caller's
 * Parameter and keeps it. handler sends the request through RequestCache.getJsonData, and success
 * or failure returns through the MessageAction with the stored ResponseAction.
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

public class Request60006 extends RequestCache {
    public static final String BUNDLE_KEY = "Request60006";
    public static final String TOKEN = "token";
    private Parameter param;
    ResponseAction mAction;
    /**
     * The caller's Parameter itself receives funcno, version and urlName, because it is changed
     * rather than copied.
     */
    public Request60006(Parameter param, ResponseAction action){
        param.addParameter("funcno", "60006");
        param.addParameter("version", "1");
        param.addParameter("urlName", "HQ_NDO_URL");
        this.param = param;
        mAction = action;
    }

    @Override
    public void handler(final MessageAction action) {
        RequestCache.getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onErrorResponse(Exception error) {
                RequestUtil.doErrorResponse(action, error,mAction);
            }

            @Override
            public void onResponse(JSONObject response) {
                JSONArray array = response.optJSONArray("results");
                // Only a reply whose "results" is an array gets a callback; otherwise the request
                // ends without success or error.
                if(array != null){
                    Bundle revBundle = new Bundle();
                    // The array goes out as text, so receivers parse it back from the string
                    // themselves.
                    revBundle.putString(BUNDLE_KEY, array.toString());
                    action.transferAction(1, revBundle, mAction);
                }
            }
        });
    }
}
