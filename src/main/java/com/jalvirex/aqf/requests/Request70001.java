/*
 * Fetches a funcno 70001 request through RequestCache.getJsonData when handler runs. A results
 * array is turned into mClazz beans using mMapper and sent under BUNDLE_KEY with code 1. Errors
 * are handed to RequestUtil.doErrorResponse.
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

public class Request70001 extends RequestCache{
	/**
	 * Receivers read the bean list from the success Bundle with this key.
	 */
	public static final String BUNDLE_KEY = "Request70001";
	private Parameter param;
	ResponseAction mAction;
	Map mMapper = new HashMap();
	Class mClazz = null;
	
	/**
	 * Adds funcno, trading_day, version and urlName to the caller's Parameter, which changes that
	 * object for later use.
	 */
	public Request70001(Parameter param, ResponseAction action, Map mapper, Class clazz)
	{
		param.addParameter("funcno", "70001");
		param.addParameter("trading_day", "0");
		param.addParameter("version","1");
		param.addParameter("urlName","HQ_URL_HTTP");
		this.param = param;
		mAction = action;
		mMapper = mapper;
		mClazz = clazz;
	}
	
	@Override
	public void handler(final MessageAction action) {
		RequestCache.getJsonData(param, new ResponseListener<JSONObject>() {

			@Override
			public void onErrorResponse(Exception error) {
				// Delegates error reporting to RequestUtil.doErrorResponse instead of building an
				// error bundle here.
				RequestUtil.doErrorResponse(action, error, mAction);
			}

			@Override
			public void onResponse(JSONObject response) {
				// A missing or non-array results value means no callback.
				JSONArray jsonArray = response.optJSONArray("results");
				if(jsonArray != null) {
					ArrayList beanList = BeanUtils.createBeanList(mMapper, mClazz, jsonArray);
					Bundle bundle = new Bundle();
					bundle.putParcelableArrayList(Request70001.BUNDLE_KEY, beanList);
					action.transferAction(1, bundle, mAction);
				}
			}
		});
	}
}
