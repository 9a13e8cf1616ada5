/*
 * Requests function 20009 and forwards its results array as a JSON string, together with the
 * response's same field, to a response action. The constructor marks the caller's Parameter with
 * funcno, version and urlName; handler sends it and routes failures to
 * RequestUtil.doErrorResponse.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.jalvirex.aqf.utils.RequestUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request20009 extends Request {

	public static final String BUNDLE_KEY = "Request20009";
	public static final String SAME = "same";
	public static final String TOKEN = "token";

	ResponseAction mAction;
	private Parameter param;

	public Request20009(Parameter parameter, ResponseAction action) {
		parameter.addParameter("funcno", "20009");
		parameter.addParameter("version", "1");
		parameter.addParameter("urlName", "HQ_URL_HTTP");
		mAction = action;
		this.param = parameter;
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
				// optString returns an empty string when same is missing, so the bundle's SAME
				// entry is never null.
				String same = response.optString(SAME);
				JSONArray jArr = response.optJSONArray("results");
				// No results array means no bundle and no callback at all.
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
