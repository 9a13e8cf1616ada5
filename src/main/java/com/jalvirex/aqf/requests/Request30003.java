/*
 * Requests function 30003 and passes its results array, converted to a bean list with the supplied
 * mapper and class, to a response action. The constructor adds funcno, version and urlName to the
 * caller's Parameter; handler sends it, routes failures through RequestUtil.doErrorResponse, and
 * on success wraps the list in a Bundle under BUNDLE_KEY for transferAction.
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

public class Request30003 extends RequestCache {

	public static final String BUNDLE_KEY = "Request30003";

	Map mMapper = new HashMap();
	Class mClazz = null;

	ResponseAction mAction;
	private Parameter param;

	public Request30003 (Parameter parameter, ResponseAction action, Map mapper, Class clazz) {

		parameter.addParameter("funcno", "30003");
		parameter.addParameter("version", "1");
		parameter.addParameter("urlName", "HQ_URL_HTTP");
		mAction = action;
		this.param = parameter;
		this.mMapper = mapper;
		this.mClazz = clazz;

	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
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
				// optJSONArray gives null for a missing or non-array results value, and then the
				// reply is dropped with no callback to mAction.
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
