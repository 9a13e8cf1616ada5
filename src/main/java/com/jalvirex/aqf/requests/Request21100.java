/*
 * Requests function 21100 with a fixed type value and returns its results array as a list of beans
 * to a response action. The constructor adds funcno, version, type and urlName to the caller's
 * Parameter and keeps the mapper and bean class; handler sends the request and puts the converted
 * list into a Bundle under BUNDLE_KEY.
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

public class Request21100 extends RequestCache {

	public static final String BUNDLE_KEY = "Request21100";

	Map mMapper = new HashMap();
	Class mClazz = null;

	ResponseAction mAction;
	private Parameter param;

	public Request21100(Parameter parameter, ResponseAction action,
			Map mapper, Class clazz) {

		parameter.addParameter("funcno", "21100");
		parameter.addParameter("version", "1");
		// The type value is fixed in the constructor and sent verbatim with every call of handler
		// on this instance.
		parameter.addParameter("type", "0:2:9:18");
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
				// No results array means no bundle and no callback to mAction.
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
