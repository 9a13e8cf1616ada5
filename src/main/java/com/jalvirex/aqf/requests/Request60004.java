/*
 * Sends function 60004 to the endpoint named HQ_NDO_URL and hands back the reply's "results" array
 * as JSON text, so the receiver does its own parsing. The constructor adds the fixed fields to the
 * caller's Parameter and keeps it. handler sends the request through RequestCache.getJsonData, and
 * both outcomes return through the MessageAction along with the stored ResponseAction.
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

public class Request60004 extends RequestCache {
    public static final String BUNDLE_KEY = "Request60004_";
    private Parameter param;
    ResponseAction mAction;
    public Request60004(Parameter param, ResponseAction action){
        param.addParameter("funcno", "60004");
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
                // A reply with no "results" array, or one where it is not an array, is dropped
                // without calling the error handler.
                if(array != null){
                    Bundle revBundle = new Bundle();
                    // Receivers read this string under BUNDLE_KEY and must parse it back into a
                    // JSON array themselves.
                    revBundle.putString(BUNDLE_KEY, array.toString());
                    action.transferAction(1, revBundle, mAction);
                }
            }
        });
    }
}
