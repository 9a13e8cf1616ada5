/*
 * Sends function 60003 to the endpoint named BOND_FUTURES_URL and turns the reply's "results"
 * array into a list of beans for the caller. The constructor writes the fixed request fields into
 * the caller's Parameter and keeps it. handler later sends that Parameter through
 * Request.getJsonData. Success and failure both go back through the MessageAction passed to
 * handler, together with the ResponseAction stored at construction.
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

public class Request60003_QQQH extends RequestCache {
    public static final String BUNDLE_KEY = "Request60003_QQQH";

    /**
     * Mapping handed to BeanUtils when the beans are built; the empty HashMap is replaced by
     * whatever the constructor receives.
     */
    Map mMapper = new HashMap();
    Class mClazz = null;
    private Parameter param;
    ResponseAction mAction;
    /**
     * The Parameter object is changed in place, so after this call the caller's own instance holds
     * version, funcno and urlName.
     */
    public Request60003_QQQH(Parameter param, ResponseAction action, Map mapper, Class clazz){
        param.addParameter("version", "1");
        param.addParameter("funcno", "60003");
        param.addParameter("urlName", "BOND_FUTURES_URL");
        this.param = param;
        mAction = action;
        mMapper = mapper;
        mClazz = clazz;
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
                JSONArray array = response.optJSONArray("results");
                // optJSONArray gives null when "results" is missing or is not an array; then
                // neither transferAction nor the error path runs, so the caller hears nothing.
                if(array != null){
                    // Built from the whole array with mMapper and mClazz, then stored as a
                    // Parcelable list under BUNDLE_KEY.
                    ArrayList beanList = BeanUtils.createBeanList(mMapper, mClazz, array);
                    Bundle revBundle = new Bundle();
                    revBundle.putParcelableArrayList(BUNDLE_KEY, beanList);
                    action.transferAction(1, revBundle, mAction);
                }
            }
        });
    }
}
