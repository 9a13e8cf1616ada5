/*
 * Requests function 20012 and passes its results array as a JSON string, plus the IsSame flag, to
 * a response action. The constructor adds version, funcno and urlName to the caller's Parameter;
 * handler sends it, logs each raw response, and routes failures to RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;
import android.util.Log;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.RequestUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request20012 extends RequestCache {

	public static final String BUNDLE_KEY = "Request20012";
	
	private Map mMapper = new HashMap();
	private Class mClazz = null;

	ResponseAction mAction;
	private Parameter param;
	public static final String SAME = "same";

	public Request20012(Parameter parameter, ResponseAction action) {
		parameter.addParameter("version", "1");
		parameter.addParameter("funcno", "20012");
		parameter.addParameter("urlName", "HQ_URL_HTTP");
		this.param = parameter;
		this.mAction = action;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handler(final MessageAction action) {
		Request.getJsonData(param, new ResponseListener<JSONObject>() {

			@Override
			public void onErrorResponse(Exception error) {
				RequestUtil.doErrorResponse(action, error ,mAction);
			}

			@Override
			public void onResponse(JSONObject response) {
				// The server field IsSame is read here but stored under the key same, so receivers
				// look it up with SAME; it is an empty string when absent.
				String same = response.optString("IsSame");
				Log.i("uuu", "Request20012 = " + response.toString());
				JSONArray jArr = response.optJSONArray("results");
				// Without a results array the reply is dropped and mAction hears nothing.
				if (jArr != null) {
					Bundle bundle = new Bundle();
					bundle.putString(BUNDLE_KEY, jArr.toString());
					bundle.putString(SAME, same);
					action.transferAction(1, bundle,
							mAction);
				}

			}
		});
	}
}
