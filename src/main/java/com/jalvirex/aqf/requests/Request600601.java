/*
 * Sends a funcNo 600601 request through RequestHttpNoCache.getJsonData and forwards the result to
 * the MessageAction given to handler. A results array is mapped into mClazz beans through mMapper
 * and sent under BUNDLE_KEY with code 1. A network error is turned into an errorInfo bundle sent
 * with code 3.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.VolleyErrorHelper;
import com.jalvirex.aqf.utils.BeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request600601 extends RequestHttpNoCache {

    /**
     * Key under which the bean list is stored, so receivers must use this constant to read it.
     */
    public static final String BUNDLE_KEY = "Request600601";
    private Parameter param;
    ResponseAction mAction;
    Map mMapper = new HashMap();
    Class mClazz = null;

    /**
     * Writes its fixed entries into the Parameter passed in, which changes the caller's object.
     * The mapper and class are kept for building beans later.
     */
    public Request600601(Parameter param, ResponseAction action, Map mapper, Class clazz) {
        param.addParameter("funcNo", "600601");
        param.addParameter("urlName","HQ_WARN_URL");
        this.param = param;
        mAction = action;
        mMapper = mapper;
        mClazz = clazz;
    }

    @Override
    public void handler(final MessageAction action) {
        RequestHttpNoCache.getJsonData(param, new ResponseListener<JSONObject>() {

            @Override
            public void onErrorResponse(Exception error) {
            	Bundle bundle = new Bundle();
        		// The error text comes from VolleyErrorHelper with a null second argument. The
        		// errorCode key is always added as well.
        		bundle.putString("errorInfo", VolleyErrorHelper.getMessage(error, null));
        		bundle.putString("errorCode", "");
        		action.transferAction(3, bundle, mAction);
            }

            @Override
            public void onResponse(JSONObject response) {
                // A response without a results array produces no callback at all.
                JSONArray jsonArray = response.optJSONArray("results");
                if(jsonArray != null) {
                    ArrayList beanList = BeanUtils.createBeanList(mMapper, mClazz, jsonArray);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(Request600601.BUNDLE_KEY, beanList);
                    action.transferAction(1, bundle, mAction);
                }
            }
        });
    }
}
