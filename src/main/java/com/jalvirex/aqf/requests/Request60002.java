/*
 * Sends a funcno 60002 request, with urlName HQ_NDO_URL, and delivers the mapped rows to a
 * ResponseAction. The constructor stamps the request keys onto the caller's Parameter and keeps
 * the mapper and class. handler fetches through Request.getJsonData, has BeanUtils build a list
 * from the "results" array, and passes it on in a Bundle under BUNDLE_KEY; failures are sent to
 * RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新三板协议
 */

public class Request60002 extends RequestCache{
    public static final String BUNDLE_KEY = "Request60002";
    private Parameter param;
    ResponseAction mAction;
    Map mMapper = new HashMap();
    Class mClazz = null;

    public Request60002(
            Parameter param, ResponseAction action, Map mapper, Class clazz)
    {
        param.addParameter("funcno","60002");
        param.addParameter("version","1");
        param.addParameter("urlName", "HQ_NDO_URL");
        this.param = param;
        this.mAction = action;
        mMapper = mapper;
        mClazz = clazz;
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
                // When "results" is missing, neither the data path nor the error path runs, so
                // mAction hears nothing.
                final JSONArray jsonArray = json.optJSONArray("results");
                if(jsonArray != null)
                {
                    ArrayList arrayList = BeanUtils.createBeanList(mMapper, mClazz, jsonArray);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(BUNDLE_KEY, arrayList);
                    // The code 1 and the Bundle reach mAction through the framework's
                    // MessageAction.
                    action.transferAction(1, bundle, mAction);
                }
            }
        });
    }
}
