/*
 * Sends a funcno 50000 request and delivers the rows as BasicStockBean objects marked for the HK
 * market. This class extends Request directly rather than RequestCache. After BeanUtils builds the
 * list from "results" with the stored mapper and class, every bean gets market "HK" and type -2,
 * overriding whatever the mapping set. The list is then transferred in a Bundle under BUNDLE_KEY.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.bean.BasicStockBean;
import com.jalvirex.aqf.utils.BeanUtils;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取港股列表数据
 */

public class Request50000 extends Request{
    public static final String BUNDLE_KEY = "Request50000";
    private Parameter param;
    ResponseAction mAction;
    Map mMapper = new HashMap();
    Class mClazz = null;

    public Request50000(
            Parameter param, ResponseAction action, Map mapper, Class clazz)
    {
        // version is added before funcno here; both keys, plus urlName, go onto the caller's
        // Parameter object.
        param.addParameter("version","1");
        param.addParameter("funcno","50000");
        param.addParameter("urlName", "HQ_URL_HTTP");
        this.param = param;
        this.mAction = action;
        mMapper = mapper;
        mClazz = clazz;
    }


    @Override
    public void handler(final MessageAction action)
    {
        getJsonData(param, new ResponseListener<JSONObject>()
        {
            @Override
            public void onErrorResponse(Exception ex)
            {
                RequestUtil.doErrorResponse(action, ex, mAction);
            }

            @Override
            public void onResponse(JSONObject json)
            {
                final JSONArray jsonArray = json.optJSONArray("results");
                if(jsonArray != null)
                {
                    // The loop treats every element as a BasicStockBean, so mClazz must be
                    // BasicStockBean or a subclass, or the cast in the loop throws
                    // ClassCastException.
                    ArrayList<BasicStockBean> arrayList = BeanUtils.createBeanList(mMapper, mClazz, jsonArray);
                    for(BasicStockBean bean : arrayList)
                    {
                        bean.setMarket("HK");
                        bean.setType(-2);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList(BUNDLE_KEY, arrayList);
                    action.transferAction(1, bundle, mAction);
                }
            }
        });
    }
}
