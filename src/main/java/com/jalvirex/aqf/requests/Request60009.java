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
 * Sends function 60009 to the endpoint named HQ_NDO_URL and turns every element of the reply's
 * "results" array into a bean of the given class, returned as a Parcelable list under BUNDLE_KEY.
 * The constructor fills the caller's Parameter with the fixed fields and keeps the mapper and
 * class for when the reply arrives. handler sends the request through RequestCache.getJsonData,
 * and success or failure goes back through the MessageAction with the stored ResponseAction.
 */
public class Request60009 extends RequestCache {
    public static final String BUNDLE_KEY = "Request60009";
    Map mMapper = new HashMap();
    Class mClazz = null;
    private Parameter param;
    ResponseAction mAction;

    /**
     * mapper and clazz are only stored here; BeanUtils first uses them when handler's reply comes
     * in.
     */
    public Request60009(Parameter param, ResponseAction action, Map mapper, Class clazz){
        param.addParameter("funcno", "60009");
        param.addParameter("version", "1");
        param.addParameter("urlName", "HQ_NDO_URL");
        this.param = param;
        mAction = action;
        mMapper = mapper;
        mClazz = clazz;
    }

    @Override
    public void handler(final MessageAction action) {

        RequestCache.getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onErrorResponse(Exception error) {
                RequestUtil.doErrorResponse(action, error, mAction);
            }

            @Override
            public void onResponse(JSONObject response) {
                    JSONArray array = response.optJSONArray("results");
                    // If "results" is absent or not an array, nothing is delivered, not even
                    // through the error path.
                    if(array != null){
                        // One object of mClazz is built per array element, using mMapper for the
                        // field mapping.
                        ArrayList beanList = BeanUtils.createBeanList(mMapper, mClazz, array);
                        Bundle revBundle = new Bundle();
                        revBundle.putParcelableArrayList(BUNDLE_KEY, beanList);
                        action.transferAction(1, revBundle, mAction);
                    }
            }
        });
    }
}
