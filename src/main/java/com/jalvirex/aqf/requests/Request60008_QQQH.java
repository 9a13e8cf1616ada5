/*
 * Sends function 60008 to the endpoint named BOND_FUTURES_URL and returns the reply's "results"
 * array as JSON text under BUNDLE_KEY, along with its "IsSame" value. The constructor fills the
 * caller's Parameter with the fixed fields. handler sends the request through Request.getJsonData,
 * and both outcomes return through the MessageAction with the stored ResponseAction.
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

public class Request60008_QQQH extends Request{

    public static final String BUNDLE_KEY = "Request60008_QQQH";
    public static final String SAME = "same";
    private Parameter param;
    ResponseAction mAction;
    public Request60008_QQQH(Parameter param, ResponseAction action){
        param.addParameter("version", "1");
        param.addParameter("funcno", "60008");
        param.addParameter("urlName", "BOND_FUTURES_URL");
        this.param = param;
        mAction = action;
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
                // The value is read from the reply field "IsSame" but stored under SAME, whose key
                // is "same"; receivers must use SAME, not the reply's field name.
                String  same  =response.optString("IsSame");
                JSONArray array = response.optJSONArray("results");
                // Without a "results" array, the IsSame value is dropped as well and no callback
                // is made.
                if(array != null){
                    Bundle revBundle = new Bundle();
                    revBundle.putString(BUNDLE_KEY, array.toString());
                    revBundle.putString(SAME, same);
                    action.transferAction(1, revBundle, mAction);
                }
            }
        });
    }
}
