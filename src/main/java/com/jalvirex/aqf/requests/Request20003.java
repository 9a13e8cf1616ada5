/*
 * Requests one quote record (funcno 20003, version 1, HQ_URL_HTTP) and builds a single bean of
 * mClazz from the first row of the reply's "results" array. The constructor adds these keys to the
 * caller's Parameter. handler sends the bean as a Parcelable under BUNDLE_KEY with code 1. A
 * failed request and an unreadable first row are both reported through
 * RequestUtil.doErrorResponse.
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

/**
 * 获取单条行情数据，取结果中的第一项
 *
 */
public class Request20003 extends Request{
    public static final String BUNDLE_KEY="Request20003";
    ResponseAction mAction;
    Map mMapper=new HashMap<String,String>();
    Class mClazz=null;
    private Parameter param;

    public Request20003(Parameter param,ResponseAction action,Map mapper,Class clazz){
        // Written into the caller's Parameter, which keeps these keys after the constructor
        // returns.
        param.addParameter("funcno", "20003");
        param.addParameter("version", "1");
        param.addParameter("urlName", "HQ_URL_HTTP");
        this.mAction=action;
        this.mMapper=mapper;
        this.mClazz=clazz;
        this.param=param;
    }

    @Override
    public void handler(final MessageAction action) {

        Request.getJsonData(param, new ResponseListener<JSONObject>() {
            @Override
            public void onErrorResponse(Exception e) {
                RequestUtil.doErrorResponse(action,e,mAction);
            }

            @Override
            public void onResponse(JSONObject response) {
                JSONArray mArrayData = response.optJSONArray("results");
                // A missing "results" array sends no message, unlike an empty one, which reaches
                // the catch below.
                if (mArrayData != null) {
                    // Stays null until the first row is read; if it cannot be read an error is
                    // reported instead of a success message.
                    Object object=null;
                    try {
                        // Each entry of "results" is read as a JSONArray row. getJSONArray(0)
                        // throws when the array is empty or its first entry is not an array; for
                        // example, results = [] goes to the catch.
                        object=BeanUtils.createBean(mMapper,mClazz,mArrayData.getJSONArray(0));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        RequestUtil.doErrorResponse(action,e,mAction);
                        // Without this return, a success message would follow the error report.
                        return;
                    }
                    Bundle mBundle = new Bundle();
                    // The cast requires the bean built for mClazz to be Parcelable; any other type
                    // throws ClassCastException inside the callback.
                    mBundle.putParcelable(BUNDLE_KEY,(Parcelable) object);
                    action.transferAction(1, mBundle, mAction);
                }
            }
        });
    }
}
