/*
 * Requests function 21000 and delivers its results array, mapped into a list of beans, to a
 * response action. The constructor adds funcno, version and urlName to the caller's Parameter and
 * stores the mapper and bean class; handler sends the request and, on success, hands the list from
 * BeanUtils.createBeanList over in a Bundle under BUNDLE_KEY.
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

public class Request21000 extends RequestCache {

	public static final String BUNDLE_KEY = "Request21000";

	Map mMapper = new HashMap();
	Class mClazz = null;

	ResponseAction mAction;
	private Parameter param;

	public Request21000(Parameter parameter, ResponseAction action, Map mapper,
			Class clazz) {

		parameter.addParameter("funcno", "21000");
		parameter.addParameter("version", "1");
		parameter.addParameter("urlName", "HQ_URL_HTTP");
		this.param = parameter;
		this.mAction = action;
		// The caller's map replaces the empty default, so passing null leaves mMapper null.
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
				// A missing or non-array results value ends the callback here, so neither data nor
				// an error reaches mAction.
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
