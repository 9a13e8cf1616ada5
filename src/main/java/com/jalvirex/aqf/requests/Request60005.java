/*
 * Sends function 60005 to the endpoint named HQ_NDO_URL and builds a single object of the given
 * class from the first entry of the reply's "results" array. That object is returned as a
 * Parcelable under BUNDLE_KEY. Unlike the list-based requests, failing to read that entry is
 * reported through the same RequestUtil error path as a network error. The constructor fills the
 * caller's Parameter with the fixed fields and keeps the mapper and class for handler.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;
import android.os.Parcelable;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Request60005 extends RequestCache {
    public static final String BUNDLE_KEY = "Request60005";
    Map mMapper = new HashMap();
    Class mClazz = null;
    private Parameter param;
    ResponseAction mAction;
    /**
     * mapper and clazz are only stored here and are first used when a reply arrives.
     */
    public Request60005(Parameter param, ResponseAction action,Map mapper,Class clazz){
        param.addParameter("funcno", "60005");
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
                RequestUtil.doErrorResponse(action, error,mAction);
            }

            @Override
            public void onResponse(JSONObject response) {
                JSONArray array = response.optJSONArray("results");
                // If "results" is absent or not an array, the method ends without calling either
                // transferAction or the error handler.
                if(array != null){
                    // Declared before the try so the bean stays in scope for the bundle after the
                    // catch block.
                    Object bean = null;
                    try {
                        // Only element 0 is used, and it must itself be a JSON array. If it is
                        // missing or is not an array, an error is reported instead of a result.
                        bean = BeanUtils.createBean(mMapper, mClazz, array.getJSONArray(0));
                    } catch (JSONException e) {
                        // The stack trace is printed first, and then the exception goes to the
                        // same handler used for request failures.
                        e.printStackTrace();
                        RequestUtil.doErrorResponse(action, e, mAction);
                        // Returning here stops the method before a null bean could be put in a
                        // bundle and sent after the error was already reported.
                        return;
                    }
                    Bundle revBundle = new Bundle();
                    // The cast assumes mClazz produces Parcelable objects.
                    revBundle.putParcelable(BUNDLE_KEY, (Parcelable) bean);
                    // The code 1 and the stored mAction are passed the same way as in the
                    // list-returning requests.
                    action.transferAction(1, revBundle, mAction);
                }
            }
        });
    }
}
