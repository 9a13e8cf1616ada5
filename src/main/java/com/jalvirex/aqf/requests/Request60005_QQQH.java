/*
 * Sends function 60005 to the endpoint named BOND_FUTURES_URL and turns every element of the
 * reply's "results" array into a bean of the given class. The constructor fills the caller's
 * Parameter with the fixed fields and keeps the mapper and class. handler sends the request
 * through Request.getJsonData. The bean list, or a network error, goes back through the
 * MessageAction with the stored ResponseAction.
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

public class Request60005_QQQH extends RequestCache{
    public static final String BUNDLE_KEY = "Request60005_QQQH";

    Map mMapper = new HashMap();
    Class mClazz = null;
    private Parameter param;
    ResponseAction mAction;

    /**
     * The Parameter is changed in place, so the caller's instance keeps these fields after
     * construction.
     */
    public Request60005_QQQH(Parameter param, ResponseAction action, Map mapper, Class clazz){
        param.addParameter("funcno", "60005");
        param.addParameter("version", "1");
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

                // A reply without a "results" array produces no callback at all.
                if(array != null){
                    // The whole array is converted, not just its first element, and the result
                    // goes into the bundle as a Parcelable list.
                    ArrayList beanList = BeanUtils.createBeanList(mMapper, mClazz, array);
                    Bundle revBundle = new Bundle();
                    revBundle.putParcelableArrayList(BUNDLE_KEY, beanList);
                    action.transferAction(1, revBundle, mAction);
                }
            }
        });
    }
}
