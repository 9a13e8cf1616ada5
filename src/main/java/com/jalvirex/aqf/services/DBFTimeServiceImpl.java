/*
 * Fetches one time-related quote record for a single stock and hands the resulting DBFTimeBean
 * list to an ICallBack. Callers set the code and market through the setters, then call getDataList
 * with any service type; the other overrides do nothing. getList sends Request50000 for the HK
 * market and Request20000 for every other market. Both requests report failures with the errorCode
 * and errorInfo strings from the response bundle.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.DBFTimeBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request20000;
import com.jalvirex.aqf.requests.Request50000;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DBFTimeServiceImpl extends BasicListService {

	/**
	 * Activity that runs the request tasks; the constructor supplies it.
	 */
	protected TKFragmentActivity mTkFragmentActivity = null;
	private String code;
	private String maket;
	/**
	 * True only when the INTERFACE_COMMUNICATION_PROTOCOL config value is "1"; "0", any other
	 * value or no value leaves it false. When true, getList puts a leading 0 on HK codes.
	 */
	private boolean isCrequest = false;

	public DBFTimeServiceImpl(TKFragmentActivity activity) {
		mTkFragmentActivity = activity;
		if ("1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
			isCrequest = true;
		} else if ("0".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
			isCrequest = false;
		} else {
			isCrequest = false;
		}

	}

	@Override
	public void getDataCache(BasicServiceParameter servicePar, ICallBack back) {

	}

	@Override
	public void refreshData(ICallBack back) {

	}

	/**
	 * Builds the request from the code and maket fields, so both must be set first; a null maket
	 * throws NullPointerException at the equals check. Example: code "700", maket "HK" and
	 * protocol "1" give stock_list "HK:0700"; maket "SH" with code "600000" gives "SH:600000".
	 */
	private void getList(final ICallBack back) {
		Map<String, Object> other = new HashMap<String, Object>();

		other.put("DBFTime", 0);
		other.put("marginTradMarkType", 1);

		Parameter param = new Parameter();
		param.addParameter("field", "56:58");
		String stockCode = code;
		if (maket.equals("HK") && isCrequest) {
			stockCode = "0" + code;
		}
		param.addParameter("stock_list", maket + ":" + stockCode);
		if (maket.equals("HK")) {
			mTkFragmentActivity.startTask(new Request50000(param, new ResponseAction() {
				@Override protected void onOK(Context context, Bundle data) {
					ArrayList<DBFTimeBean> list = data.getParcelableArrayList("Request20000");
					back.successCallBack(list);
				}

				@Override
				protected void onNetError(Context context, Bundle bundle) {
					back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
				}

				@Override
				protected void onServerError(Context context, Bundle bundle) {
					back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
				}

				@Override
				protected void onInternalError(Context context, Bundle bundle) {
					back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
				}
			}, other, DBFTimeBean.class));
		} else {
			mTkFragmentActivity.startTask(new Request20000(param, new ResponseAction() {
				@Override protected void onOK(Context context, Bundle data) {
					ArrayList<DBFTimeBean> list = data.getParcelableArrayList("Request20000");
					back.successCallBack(list);
				}

				@Override
				protected void onNetError(Context context, Bundle bundle) {
					back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
				}

				@Override
				protected void onServerError(Context context, Bundle bundle) {
					back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
				}

				@Override
				protected void onInternalError(Context context, Bundle bundle) {
					back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
				}
			}, other, DBFTimeBean.class));
		}

	}

	@Override
	public void getDataCache(int servicebyType, ICallBack back) {

	}

	@Override
	public void refreshData(int servicebyType, ICallBack back) {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void getDataList(BasicServiceParameter servicePar, ICallBack back) {

	}

	/**
	 * servicebyType is ignored, so every value issues the same request.
	 */
	@Override
	public void getDataList(int servicebyType, ICallBack back) {
		// 目前只有一种服务
		getList(back);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMaket() {
		return maket;
	}

	public void setMaket(String maket) {
		this.maket = maket;
	}
}
