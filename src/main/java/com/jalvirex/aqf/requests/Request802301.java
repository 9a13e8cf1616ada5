/*
 * Issues a funcNo 802301 request with urlName HQ_SYSC_OPTIONAL_URL when handler runs, and routes
 * the outcome to the MessageAction with the stored ResponseAction. A results array is built into a
 * list of mClazz beans via mMapper and sent under BUNDLE_KEY with code 1. Errors become an
 * errorInfo bundle sent with code 3.
 */
package com.jalvirex.aqf.requests;

import android.os.Bundle;

import com.android.thinkive.framework.compatible.MessageAction;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.thinkive.framework.network.http.VolleyErrorHelper;
import com.jalvirex.aqf.utils.BeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Request802301 extends RequestHttpCache{

	/**
	 * Key for reading the bean list out of the success Bundle.
	 */
	public static final String BUNDLE_KEY = "Request802301";
	
	private Parameter param;
	ResponseAction mAction;
	Map mMapper = new HashMap();
	Class mClazz = null;
	
	/**
	 * The caller's Parameter is changed in place by the two added entries. The mapper and class
	 * drive bean building later.
	 */
	public Request802301( Parameter param,ResponseAction action ,Map mapper,Class clazz )
	{
		param.addParameter("funcNo", "802301");
		param.addParameter("urlName","HQ_SYSC_OPTIONAL_URL");
		this.param = param;
		mAction = action;
		mMapper = mapper;
		mClazz = clazz;
	}
	
	@Override
	public void handler(final MessageAction action ) {
		// Runs asynchronously through the static RequestHttpNoCache.getJsonData. Only one listener
		// callback carries the outcome.
		RequestHttpNoCache.getJsonData(param, new ResponseListener<JSONObject>() {
			@Override
			public void onErrorResponse(Exception error) {
				Bundle bundle = new Bundle();
        		bundle.putString("errorInfo", VolleyErrorHelper.getMessage(error, null));
        		bundle.putString("errorCode", "");
        		action.transferAction(3, bundle, mAction);
			}
			
			@Override
			public void onResponse(JSONObject response) {
				// When results is missing or is not an array, transferAction is never reached.
				JSONArray jsonArray = response.optJSONArray("results");
				if(jsonArray != null){
				ArrayList beanList = BeanUtils.createBeanList(mMapper, mClazz, jsonArray);
				Bundle bundle = new Bundle();
				bundle.putParcelableArrayList(Request802301.BUNDLE_KEY, beanList);
				action.transferAction(1, bundle, mAction);
				}
			}
		});
	}
}
