/*
 * Sends function 60008 to the endpoint named HQ_NDO_URL and returns two strings: the reply's
 * "results" array as JSON text under BUNDLE_KEY, and the reply's "same" value under SAME. The
 * constructor fills the caller's Parameter with the fixed fields. handler sends the request
 * through Request.getJsonData, and both outcomes go back through the MessageAction with the stored
 * ResponseAction.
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

public class Request60008 extends Request {
    public static final String BUNDLE_KEY = "Request60008";
    public static final String SAME = "same";
    public static final String TOKEN = "token";
    ResponseAction mAction;
    private Parameter param;
    public Request60008(Parameter param, ResponseAction action){
        param.addParameter("funcno", "60008");
        param.addParameter("version", "1");
        param.addParameter("urlName", "HQ_NDO_URL");
        mAction = action;
        this.param = param;
    }

    @Override
    public void handler(final MessageAction action) {
        Request.getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onErrorResponse(Exception error) {
                RequestUtil.doErrorResponse(action, error,mAction);
            }

            @Override
            public void onResponse(JSONObject response) {
                // optString never returns null, so SAME always gets a string when a bundle is
                // sent, even if the reply lacks that field.
                String  same  =response.optString(Request60008.SAME);
                JSONArray array = response.optJSONArray("results");
                // The "same" value is read before this check, but it is only delivered when
                // "results" is an array; otherwise nothing is sent.
                if(array != null){
                    Bundle revBundle = new Bundle();
                    revBundle.putString(BUNDLE_KEY, array.toString());
                    // The reply field and the bundle key share the same name, so receivers read it
                    // back with Request60008.SAME.
                    revBundle.putString(Request60008.SAME, same);
                    action.transferAction(1, revBundle, mAction);
                }
            }
        });
    }
}
