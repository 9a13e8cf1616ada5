/*
 * Sends a funcno 60002 request to BOND_FUTURES_URL and forwards the "results" array as JSON text
 * rather than beans. handler uses Request.getJsonData and puts jsonArray.toString() in the Bundle
 * under BUNDLE_KEY; errors go to RequestUtil.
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

/**
 * 全球期货协议
 */

public class Request60002_QQQH extends RequestCache{
    public static final String BUNDLE_KEY = "Request60002_QQQH";
    private Parameter param;
    ResponseAction mAction;

    public Request60002_QQQH(
            Parameter param, ResponseAction action)
    {
        // The caller's Parameter is changed in place, and the same object is stored below and sent
        // by handler.
        param.addParameter("funcno","60002");
        param.addParameter("version","1");
        param.addParameter("urlName", "BOND_FUTURES_URL");
        this.mAction = action;
        this.param = param;
    }

    @Override
    public void handler(final MessageAction action)
    {
        Request.getJsonData(param, new ResponseListener<JSONObject>()
        {
            @Override
            public void onErrorResponse(Exception ex)
            {
                RequestUtil.doErrorResponse(action, ex, mAction);
            }

            @Override
            public void onResponse(JSONObject json)
            {
                final JSONArray jsonArray = json.optJSONArray("results");
                if(jsonArray != null)
                {
                    Bundle bundle = new Bundle();
                    // Receivers read this with getString and must parse it back into a JSONArray;
                    // an empty array arrives as the text [].
                    bundle.putString(BUNDLE_KEY, jsonArray.toString());
                    action.transferAction(1, bundle, mAction);
                }
            }
        });
    }
}
