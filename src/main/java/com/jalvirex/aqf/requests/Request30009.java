/*
 * Sends a funcno 30009 request and forwards the raw "results" array to a ResponseAction as JSON
 * text. Unlike the bean-building requests, it takes no mapper or class. handler calls getJsonData
 * through the Request class name and stores jsonArray.toString() in the Bundle, so receivers must
 * parse the string themselves.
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
 * 获取行业指数报价和异动数据
 */

public class Request30009 extends RequestCache{
    public static final String BUNDLE_KEY = "Request30009";
    private Parameter param;
    ResponseAction mAction;

    public Request30009(
            Parameter param, ResponseAction action)
    {
        param.addParameter("funcno","30009");
        param.addParameter("version","1");
        param.addParameter("urlName", "HQ_URL_HTTP");
        this.param = param;
        this.mAction = action;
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
                // No transfer happens when "results" is missing, so mAction is then left without
                // any callback.
                if(jsonArray != null)
                {
                    Bundle bundle = new Bundle();
                    // For example, a reply whose results are [{"a":1}] is stored as the string
                    // [{"a":1}] under BUNDLE_KEY.
                    bundle.putString(BUNDLE_KEY, jsonArray.toString());
                    action.transferAction(1, bundle, mAction);
                }
            }
        });
    }
}
