/*
 * Sends function 60004 to the endpoint named BOND_FUTURES_URL and converts every element of the
 * reply's "results" array into an object of the given class. The constructor fills the caller's
 * Parameter with the fixed fields and keeps the mapper and class for later. handler sends the
 * request through Request.getJsonData. The finished list goes back through the MessageAction with
 * the stored ResponseAction, and network errors take the RequestUtil error path.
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

public class Request60004_QQQH extends RequestCache{

    public static final String BUNDLE_KEY = "Request60004_QQQH";

    /**
     * Passed unchanged to BeanUtils; the HashMap default only lasts until the constructor assigns
     * the caller's mapper.
     */
    Map mMapper = new HashMap();
    Class mClazz = null;
    private Parameter param;
    ResponseAction mAction;

    /**
     * The caller's Parameter is modified rather than copied, so the caller's instance keeps these
     * three entries.
     */
    public Request60004_QQQH(Parameter param, ResponseAction action, Map mapper, Class clazz){
        param.addParameter("funcno", "60004");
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

                // Without a "results" array nothing is sent, not even an error, so the caller gets
                // no callback.
                if(array != null){
                    // One bean per array element, put into the bundle as a Parcelable list under
                    // BUNDLE_KEY.
                    ArrayList beanList = BeanUtils.createBeanList(mMapper, mClazz, array);
                    Bundle revBundle = new Bundle();
                    revBundle.putParcelableArrayList(BUNDLE_KEY, beanList);
                    action.transferAction(1, revBundle, mAction);
                }
            }
        });
    }
}
