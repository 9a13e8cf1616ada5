/*
 * Requests function 29999 and delivers its results array, converted to beans with the supplied
 * mapper and class, to a response action. The constructor adds version, funcno and urlName to the
 * caller's Parameter; handler sends it and forwards either the error or a Bundle holding the bean
 * list under BUNDLE_KEY.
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

public class Request29999 extends Request {

	public static final String BUNDLE_KEY = "Request29999";

	Map mMapper = new HashMap();
	Class mClazz = null;

	ResponseAction mAction;
	private Parameter param;

	public Request29999(Parameter parameter, ResponseAction action, Map mapper,
			Class clazz) {

		parameter.addParameter("version", "1");
		parameter.addParameter("funcno", "29999");
		parameter.addParameter("urlName", "HQ_URL_HTTP");
		mAction = action;
		mMapper = mapper;
		mClazz = clazz;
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
				JSONArray jArr = response.optJSONArray("results");
				// If results is missing or not an array, the callback returns without calling
				// transferAction or the error helper, so mAction gets nothing.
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
