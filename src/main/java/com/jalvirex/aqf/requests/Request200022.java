/*
 * Fetches funcNo 200022 from INFO_URL through RequestCache.getJsonData and maps the reply's
 * "results" array onto a list of mClazz beans. The constructor writes both keys into the caller's
 * Parameter. On success handler sends code 1 with the ArrayList under BUNDLE_KEY. On failure it
 * sends code 3 with an error bundle.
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

public class Request200022 extends RequestHttpCache{
    public static final String BUNDLE_KEY="Request200022";
    ResponseAction mAction;
    Map mMapper=new HashMap<String,String>();
    Class mClazz=null;
    private Parameter param;

    public Request200022(Parameter param,ResponseAction action,Map mapper,Class clazz){
        // The Parameter is changed in place; "funcNo" is in camel case here, while the quote
        // requests use "funcno".
        param.addParameter("funcNo", "200022");
        this.param=param;
        this.mAction=action;
        this.mMapper=mapper;
        this.mClazz=clazz;
        param.addParameter("urlName","INFO_URL");
    }

    @Override
    public void handler(final MessageAction action) {
        RequestCache.getJsonData(param , new ResponseListener<JSONObject>() {
            @Override
            public void onErrorResponse(Exception e) {
                Bundle mBundle=new Bundle();
                // The message comes from VolleyErrorHelper, and "errorCode" is left empty; the
                // bundle goes out with code 3.
                mBundle.putString("errorInfo", VolleyErrorHelper.getMessage(e, null));
                mBundle.putString("errorCode","");
                action.transferAction(3, mBundle, mAction);
            }

            @Override
            public void onResponse(JSONObject response) {
                JSONArray mArrayData = response.optJSONArray("results");
                // Without a "results" array the listener returns without notifying anyone.
                if (mArrayData != null) {
                    ArrayList arrayList = BeanUtils.createBeanList(mMapper, mClazz, mArrayData);
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelableArrayList(BUNDLE_KEY, arrayList);
                    action.transferAction(1, mBundle, mAction);
                }
            }
        }
        );
    }
}
