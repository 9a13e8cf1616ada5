/*
 * Requests function 20031 and hands the results array, serialized as a JSON string under
 * BUNDLE_KEY, to a response action. The constructor adds version, funcno and urlName to the
 * caller's Parameter; handler sends it and routes errors through RequestUtil.doErrorResponse with
 * both the message action and the response action.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request20031 extends RequestCache {

	public static final String BUNDLE_KEY = "Request20031";

	private Map mMapper = new HashMap();
	private Class mClazz = null;

	ResponseAction mAction;
	private Parameter param;

	public Request20031(Parameter parameter, ResponseAction action) {
		parameter.addParameter("version", "1");
		parameter.addParameter("funcno", "20031");
		parameter.addParameter("urlName", "HQ_URL_HTTP");
		this.param = parameter;
		this.mAction = action;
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
				// When results is absent or not an array, the reply is ignored: no bundle is built
				// and mAction is not called.
				if (jArr != null) {
					Bundle bundle = new Bundle();
					bundle.putString(BUNDLE_KEY, jArr.toString());
					action.transferAction(1, bundle,
							mAction);
				}
			}
		});
	}
}
