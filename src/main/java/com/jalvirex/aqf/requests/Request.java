package com.jalvirex.aqf.requests;

import com.android.thinkive.framework.compatible.CallBack;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.network.NetWorkService;
import com.android.thinkive.framework.network.RequestBean;
import com.android.thinkive.framework.network.ResponseListener;

import org.json.JSONObject;

/**
 * A quotation request run by the task scheduler. getJsonData sends the parameters to the server
 * address named by the "urlName" parameter.
 */
public abstract class Request implements CallBack.SchedulerCallBack {

    public static void getJsonData(Parameter param, ResponseListener<JSONObject> listener) {
        RequestBean bean = new RequestBean();
        bean.setUrlName(param.getString("urlName"));
        bean.setParam(param.getParams());
        NetWorkService.getInstance().request(bean, listener);
    }
}
