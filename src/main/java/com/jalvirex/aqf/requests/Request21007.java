/*
 * Requests function 21007 and passes back its results array as beans built from the given mapper
 * and class. The constructor adds version, funcno and urlName to the caller's Parameter; handler
 * sends it, hands failures to RequestUtil.doErrorResponse, and on success puts the bean list into
 * a Bundle under BUNDLE_KEY before calling transferAction.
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

public class Request21007 extends RequestCache {

	public static final String BUNDLE_KEY = "Request21007";

	Map mMapper = new HashMap();
	Class mClazz = null;

	ResponseAction mAction;
	private Parameter param;

	public Request21007(Parameter parameter, ResponseAction action, Map mapper,
			Class clazz) {
		parameter.addParameter("version", "1");
		parameter.addParameter("funcno", "21007");
		parameter.addParameter("urlName", "HQ_URL_HTTP");
		mAction = action;
		// mapper and clazz are kept as given and used only when a response arrives.
		this.mMapper = mapper;
		this.mClazz = clazz;
		this.param = parameter;
	}

	@Override
	public void handler(final MessageAction action) {
		Request.getJsonData(param, new ResponseListener<JSONObject>() {

			@Override
			public void onErrorResponse(Exception error) {
				RequestUtil.doErrorResponse(action, error, mAction);
			}

			@Override
			public void onResponse(JSONObject response) {
				JSONArray jArr = response.optJSONArray("results");
				// Replies without a results array are silently dropped: no bundle is made and
				// mAction receives no callback.
				if (jArr != null) {
					ArrayList list = BeanUtils.createBeanList(mMapper, mClazz,
							jArr);
					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList(BUNDLE_KEY, list);
					action.transferAction(1, bundle,
							mAction);
				}
			}
		});
	}
}
