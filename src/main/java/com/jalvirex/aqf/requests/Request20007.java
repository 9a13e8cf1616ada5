/*
 * Requests function 20007 over HTTP and delivers the returned results array, turned into a list of
 * beans, to a response action. The constructor adds version, funcno and urlName to the caller's
 * Parameter and keeps the mapper and bean class that handler later passes to
 * BeanUtils.createBeanList.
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

public class Request20007 extends RequestCache {

	public static final String BUNDLE_KEY = "Request20007";

	Map mMapper = new HashMap();
	Class mClazz = null;

	ResponseAction mAction;
	private Parameter param;

	public Request20007(Parameter parameter, ResponseAction action,
			Map mapper, Class clazz) {
		parameter.addParameter("version", "1");
		parameter.addParameter("funcno", "20007");
		parameter.addParameter("urlName", "HQ_URL_HTTP");
		mAction = action;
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
				// optJSONArray yields null when results is absent or not an array; then neither
				// transferAction nor the error helper runs, so mAction is never called back.
				if (jArr != null) {
					ArrayList list = BeanUtils.createBeanList(mMapper, mClazz,
							jArr);
					Bundle bundle = new Bundle();
					// The list is stored under BUNDLE_KEY, the key a receiver uses to read it
					// back.
					bundle.putParcelableArrayList(BUNDLE_KEY, list);
					action.transferAction(1, bundle,
							mAction);
				}
			}
		});
	}
}
