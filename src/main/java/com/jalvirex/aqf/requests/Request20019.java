/*
 * Requests function 20019 and hands its results array, as a JSON string, to a response action. The
 * constructor adds version, funcno and urlName to the caller's Parameter, and handler sends it,
 * passing failures to RequestUtil.doErrorResponse.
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

public class Request20019 extends RequestCache{

	public static final String BUNDLE_KEY = "Request20019";

	private Map mMapper = new HashMap();
	private Class mClazz = null;

	ResponseAction mAction;
	private Parameter param;
	public static final String SAME = "same";

	public Request20019(Parameter parameter, ResponseAction action){
		parameter.addParameter("version", "1");
		parameter.addParameter("funcno", "20019");
		parameter.addParameter("urlName", "HQ_URL_HTTP");
		this.param = parameter;
		this.mAction = action;
	}

	@Override
	public void handler(final MessageAction action) {
		Request.getJsonData(param, new ResponseListener<JSONObject>() {

			@Override
			public void onErrorResponse(Exception error) {
				RequestUtil.doErrorResponse(action, error ,mAction);
			}

			@Override
			public void onResponse(JSONObject response) {
				JSONArray jArr = response.optJSONArray("results");
				// A reply lacking a results array produces no bundle and no callback.
				if (jArr != null) {
					Bundle bundle = new Bundle();
					bundle.putString(BUNDLE_KEY, jArr.toString());
					// SAME is always an empty string for this request, whatever the server
					// returns, so a reader of the bundle finds the key present but blank.
					bundle.putString(SAME, "");
					action.transferAction(1, bundle,
							mAction);
				}
			}
		});
	}
}
