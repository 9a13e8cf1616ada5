/*
 * Sends a quote request with funcno 20000, version 1, to HQ_URL_HTTP and turns the "results" array
 * of the JSON reply into a list of beans of mClazz. The constructor adds the fixed keys to the
 * caller's Parameter. handler then fires the request and reports back through the MessageAction:
 * code 1 with the ArrayList under BUNDLE_KEY on success, or RequestUtil.doErrorResponse when the
 * request fails.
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
 * 批量获取行情数据，结果为列表
 *
 */
public class Request20000 extends Request{
    public static final String BUNDLE_KEY="Request20000";
    ResponseAction mAction;
    /**
     * Passed with mClazz to BeanUtils.createBeanList; the empty default map is always replaced by
     * the constructor argument.
     */
    Map mMapper=new HashMap<String,String>();
    Class mClazz=null;
    private Parameter param;

    public Request20000(Parameter param,ResponseAction action,Map mapper,Class clazz){
         // These keys are written into the Parameter object the caller passed in, so reusing that
         // object for another request carries them along.
         param.addParameter("version", "1");
         param.addParameter("funcno", "20000");
         param.addParameter("urlName", "HQ_URL_HTTP");

        this.param=param;
        this.mAction=action;
        this.mMapper=mapper;
        this.mClazz=clazz;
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
                // A reply without a "results" array sends nothing at all, neither a success nor an
                // error message.
                if (mArrayData != null) {
                    ArrayList arrayList = BeanUtils.createBeanList(mMapper, mClazz, mArrayData);

                    Bundle mBundle = new Bundle();
                    mBundle.putParcelableArrayList(BUNDLE_KEY, arrayList);
                    action.transferAction(1, mBundle, mAction);
                }
            }
        });
    }
}
