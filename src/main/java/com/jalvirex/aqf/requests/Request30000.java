/*
 * Requests function 30000 and hands the results array, turned into a list of beans, to a response
 * action. The constructor adds version, funcno and urlName to the caller's Parameter and stores
 * the mapper and bean class that BeanUtils.createBeanList uses on each successful reply; handler
 * sends the request and routes failures to RequestUtil.doErrorResponse.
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

public class Request30000 extends RequestCache {

	public static final String BUNDLE_KEY = "Request30000";

	Map mMapper = new HashMap();
	Class mClazz = null;

	ResponseAction mAction;
	private Parameter param;

	public Request30000(Parameter parameter, ResponseAction action, Map mapper,
			Class clazz) {

		parameter.addParameter("version", "1");
		parameter.addParameter("funcno", "30000");
		parameter.addParameter("urlName", "HQ_URL_HTTP");
		this.param = parameter;
		this.mAction = action;
		this.mMapper = mapper;
		this.mClazz = clazz;

	}

	@Override
	public void handler(final MessageAction action) {

		getJsonData(param, new ResponseListener<JSONObject>() {

			@Override
			public void onErrorResponse(Exception error) {
				RequestUtil.doErrorResponse(action, error, mAction);
			}

			@Override
			public void onResponse(JSONObject response) {
				JSONArray jArr = response.optJSONArray("results");
				// When the reply has no results array, nothing is forwarded and mAction is never
				// called.
				if (jArr != null) {
					ArrayList list = BeanUtils.createBeanList(mMapper, mClazz,
							jArr);
					Bundle bundle = new Bundle();
					// Receivers read the list back with BUNDLE_KEY.
					bundle.putParcelableArrayList(BUNDLE_KEY, list);
					action.transferAction(1, bundle,
							mAction);
				}
			}
		});
	}
}
