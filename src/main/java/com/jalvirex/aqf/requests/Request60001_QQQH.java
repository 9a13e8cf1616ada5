/*
 * Sends a funcno 60001 request with urlName BOND_FUTURES_URL instead of HQ_URL_HTTP, and hands the
 * resulting bean list to a ResponseAction. handler calls getJsonData through the Request class
 * name and logs the whole reply at info level. It then builds beans from "results" with the stored
 * mapper and class and transfers them in a Bundle; errors go to RequestUtil.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;
import android.util.Log;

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
 * 请求全球期货报价数据
 */

public class Request60001_QQQH extends RequestCache{
    public static final String BUNDLE_KEY = "Request60001_QQQH";
    private Parameter param;
    ResponseAction mAction;
    /**
     * Always replaced by the constructor's argument, which may itself be null.
     */
    Map mMapper = new HashMap();
    Class mClazz = null;

    public Request60001_QQQH(
            Parameter param, ResponseAction action, Map mapper, Class clazz)
    {
        param.addParameter("version","1");
        param.addParameter("funcno","60001");
        param.addParameter("urlName", "BOND_FUTURES_URL");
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
                // Uses android.util.Log with tag "uuu" and prints the full reply on every success.
                Log.i("uuu", "60001   "+json.toString());
                // A missing or non-array "results" yields null from optJSONArray and ends the
                // callback with no transfer.
                final JSONArray jsonArray = json.optJSONArray("results");
                if(jsonArray != null)
                {
                    ArrayList arrayList = BeanUtils.createBeanList(mMapper, mClazz, jsonArray);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(BUNDLE_KEY, arrayList);
                    action.transferAction(1, bundle, mAction);
                }
            }
        });
    }
}
