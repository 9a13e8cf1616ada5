/*
 * Serves the quote-detail views for one stock: order-book levels, a fixed ten-row trade list, an
 * incremental trade list and a stock summary, chosen by the service type in a
 * HandicapDetailsParam. getDataList stores that parameter in _param and dispatches to one fetch
 * method. Each fetch starts a request task on the activity and answers through the ICallBack.
 * onResume starts a timer that replays getDataList with the stored _param and forwards results to
 * notifyDataObserver, and onStop cancels it. getDataList with a parameter must therefore run
 * before onResume for the timer to fetch anything.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.DealDetailsBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.HandicapDetailsParam;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request20000;
import com.jalvirex.aqf.requests.Request20003;
import com.jalvirex.aqf.requests.Request20005;
import com.jalvirex.aqf.requests.Request20006;
import com.jalvirex.aqf.requests.Request50000;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealDetailsServiceImp extends BasicDetailService {
	
	/**
	 * Lets the first timer tick fetch without the trading-time check. It is set false after that
	 * tick and never reset, so a later onResume on the same instance goes straight to the gated
	 * branch.
	 */
	boolean isFirst = true;
	/**
	 * Key that ties startTimer in onResume to stopTimer in onStop.
	 */
	private static final String DEALDETAILS_TIMER = "DEALDETAILS_TIMER";
	
	/**通信协议配置为 1 时为 true，港股代码需补前导 0**/
	private boolean isCrequest = false;
	
	public DealDetailsServiceImp(TKFragmentActivity activity) {

		super();
		this.mTkFragmentActivity = activity;

		// The config is read once here; any value other than "1", including none, leaves
		// isCrequest false.
		if ("1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
			isCrequest = true;
		}
		else if ("0".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL"))) {
			
			isCrequest = false;
		}
		else {
			isCrequest = false;
			
		}
	}

	/**
	 * Values matched against HandicapDetailsParam.getServiceType() in getDataList.
	 */
	public static final int GET_DEAL_FIVE = 0;// 五档
	public static final int GET_QUANTITATIVE_DEAL_DETAILS = 1;// 定量成交明细
	public static final int GET_INCREMENTALDEAL_DETAILS = 2; // 增量成交明细
	public static final int GET_STOCK_DETAILS = 3; // 股票详情

	@Override
	public void getDataList(BasicServiceParameter param, ICallBack back) {
		// Stored before the null check, so a null param also replaces the value the timer replays.
		// The cast throws ClassCastException for any other parameter subtype. An unknown service
		// type matches no case, and the callback is never called.
		_param = param;
		HandicapDetailsParam detailsParam = (HandicapDetailsParam) param;
		if (detailsParam != null) {
			switch (detailsParam.getServiceType()) {
				case DealDetailsServiceImp.GET_DEAL_FIVE: {
					getHandicapData(back, detailsParam.getStockCode(), detailsParam.getMarket());
				}
				break;
				case DealDetailsServiceImp.GET_QUANTITATIVE_DEAL_DETAILS: {
					getQuantitativeDetailsData(back, detailsParam.getStockCode(), detailsParam.getMarket());
				}
				break;
				case DealDetailsServiceImp.GET_INCREMENTALDEAL_DETAILS: {
					getIncrementalDetailsData(back, detailsParam.getStockCode(), detailsParam.getMarket());
				}
				break;
				case DealDetailsServiceImp.GET_STOCK_DETAILS: {
					stockDetail(back, detailsParam.getStockCode(), detailsParam.getMarket());
				}
			}
		}
	}

	/**
	 * 错误情况下 返回 14 条占位数据
	 *
	 */
	final void detailsErrorCallback(ICallBack back) {
		// Placeholder rows are reported through successCallBack, not failCallBack, so the view
		// fills with -1 markers instead of showing an error.
		DealDetailsBean dealDetailsBean = new DealDetailsBean();
		for (int i = 0; i < 14; i++) {
			dealDetailsBean.getDealTimeList().add("-1");
			dealDetailsBean.getDealPriceList().add(-1.0);
			dealDetailsBean.getDealHandAmountList().add(-1L);
			dealDetailsBean.getDealMarkList().add(-1);
		}
		dealDetailsBean.setYesterdayPrice(-1.0);
		back.successCallBack(dealDetailsBean);
	}

	/**
	 * 五档
	 * @param back
	 * @param code
	 * @param market
	 */
	private void getHandicapData(final ICallBack back, String code, String market) {
		// market must be non-null, since equals is called on it. With protocol "1", HK code "700"
		// becomes "0700" and stock_list becomes "HK:0700".
		if (market.equals("HK") && isCrequest) {
			code = "0"+code;
		}
		Map<String, Object> other = new HashMap<String, Object>();
		other.put("dealPriceList",
				"6,7,8,9,10,16,17,18,19,20");
		other.put("dealAmountList",
				"11,12,13,14,15,21,22,23,24,25");
		other.put("yesterdayPrice", 26); // 昨收价

		Parameter param = new Parameter();
		param.addParameter("stock_list",
				market + ":" + code);
		mTkFragmentActivity.startTask(new Request20003(param,
				new ResponseAction() {
					@Override
					protected void onOK(Context context, Bundle data) {
						// The result is passed on as a plain Object, whatever type the request
						// stored under its key.
						Object obj = data.get("Request20003");
						back.successCallBack(obj);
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
				}, other, DealDetailsBean.class));
	}

	/**
	 * 增量
	 *
	 * @param back
	 * @param code
	 * @param market
	 */
	private void getIncrementalDetailsData(final ICallBack back, String code, String market) {
		if (market.equals("HK") && isCrequest) {
			code = "0"+code;
		}
		Parameter param = new Parameter();
		param.addParameter("stock_code", code);
		param.addParameter("market", market);
		mTkFragmentActivity.startTask(
				new Request20005(param, new ResponseAction() {

					@Override
					protected void onOK(Context context, Bundle data) {
						try {
							// Any JSONException, such as unparsable text, a missing results array
							// or a row that is not an array, is turned into failCallBack with code
							// -999.
							JSONObject contentObj = new JSONObject(data.getString("Request20005"));
							JSONArray jsonArray = contentObj.getJSONArray("results");
							parseDetailsData(jsonArray,back);
						} catch (JSONException e) {
							e.printStackTrace();
							back.failCallBack("-999", "解析成交明细数据失败,"+e.getMessage());
						}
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
				}));
	}

	/**
	 * 定量
	 *
	 * @param back
	 * @param code
	 * @param market
	 */
	private void getQuantitativeDetailsData(final ICallBack back, String code, String market) {
		if (market.equals("HK") && isCrequest) {
			code = "0"+code;
		}
		Parameter param = new Parameter();
		param.addParameter("stock_code", code);
		param.addParameter("market", market);
		// Asks for ten rows, matching the ten slots that the three-argument parseDetailsData
		// fills.
		param.addParameter("count", "10");

		mTkFragmentActivity.startTask(
				new Request20006(param, new ResponseAction() {

					@Override
					protected void onOK(Context context, Bundle data) {
						try {
							JSONObject contentObj = new JSONObject(data.getString("Request20006"));
							double yesterdayClose=0;
							// Prefers yesterdayClose, then fLastClose. When neither key exists,
							// optDouble returns NaN, which becomes the bean's yesterday price.
							if(contentObj.has("yesterdayClose")){
								yesterdayClose = contentObj.optDouble("yesterdayClose");
							}else if(contentObj.has("fLastClose")){
								yesterdayClose = contentObj.optDouble("fLastClose");
							}else{
								yesterdayClose = contentObj.optDouble("yesterdayClose");
							}
							JSONArray jsonArray = contentObj.getJSONArray("results");
							parseDetailsData(jsonArray,back,yesterdayClose);
						} catch (JSONException e) {
							e.printStackTrace();
							back.failCallBack("-999", "解析定量成交明细数据失败,"+e.getMessage());
						}
					}

					@Override
					protected void onNetError(Context context, Bundle bundle) {
						back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
					}

					@Override
					protected void onServerError(Context context, Bundle bundle) {
						// Unlike the other three error paths, a server error here reports
						// placeholder rows through success instead of failing.
						detailsErrorCallback(back);
					}

					@Override
					protected void onInternalError(Context context, Bundle bundle) {
						back.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
					}
				})
		);
	}

	/**
	 * Keeps every row in order, reading column 0 as time, 1 as price, 2 as hand amount and 3 as
	 * mark. The yesterday price comes from column 4 of the first row; with an empty array it is
	 * never set on the bean.
	 */
	final void parseDetailsData(JSONArray array,ICallBack back) throws JSONException {
		DealDetailsBean dealDetailsBean = new DealDetailsBean();
		for (int i = 0; i < array.length(); i++) {
			JSONArray jsonArray = array.getJSONArray(i);
			dealDetailsBean.getDealTimeList().add(jsonArray.optString(0));
			dealDetailsBean.getDealPriceList().add(jsonArray.optDouble(1));
			dealDetailsBean.getDealHandAmountList().add(jsonArray.optLong(2));
			dealDetailsBean.getDealMarkList().add(jsonArray.optInt(3));
		}

		if (array.length() > 0) {
			dealDetailsBean.setYesterdayPrice(array.getJSONArray(0).optDouble(4));
		}
		back.successCallBack(dealDetailsBean);
	}

	/**
	 * Yields ten slots when every row is an array: missing rows are padded with -1 placeholders at
	 * the front, and with ten or more rows only the first ten are read. A row that is not an array
	 * is skipped, which leaves fewer than ten entries.
	 */
	final void parseDetailsData(JSONArray array,ICallBack back,double yesterdayPrice) {
		DealDetailsBean detailsBean = new DealDetailsBean();
		// Stays -1 when there are at least ten rows; otherwise it holds the real row count, which
		// places the rows at the end.
		int length = -1;
		boolean isHave = array.length() >= 10;
		if(array.length() < 10){
			length = array.length();
		}
		// 不足 10 条时前面补占位数据，真实数据排在末尾
		for (int i = 0; i < 10; i++) {
			// This marks the slot where real rows start. With 3 rows, slots 0 to 6 are
			// placeholders and isHave becomes true at slot 7. Slots 7 to 9 then read rows 0 to 2.
			// With 10 or more rows the target slot would be 11, which is never reached, so isHave
			// keeps its start value true. With 0 rows the target slot is 10, also never reached, so
			// all ten slots are placeholders.
			if(10-length == i){
				isHave = true;
			}
			if(length==-1){
				JSONArray jsonArray = array.optJSONArray(i);
				if(jsonArray !=null) {
					detailsBean.getDealTimeList().add(jsonArray.optString(0));
					detailsBean.getDealPriceList().add(jsonArray.optDouble(1));


					detailsBean.getDealHandAmountList().add(jsonArray.optLong(2));
					detailsBean.getDealMarkList().add(jsonArray.optInt(3));
				}
			}else if (!isHave){
				detailsBean.getDealTimeList().add("-1");
				detailsBean.getDealPriceList().add(-1.0);
				detailsBean.getDealHandAmountList().add(-1L);
				detailsBean.getDealMarkList().add(-1);
			}else{
				JSONArray jsonArray = array.optJSONArray(i-(10-length));
				if (jsonArray !=null) {
					detailsBean.getDealTimeList().add(jsonArray.optString(0));
					detailsBean.getDealPriceList().add(jsonArray.optDouble(1));

					detailsBean.getDealHandAmountList().add(jsonArray.optLong(2));
					detailsBean.getDealMarkList().add(jsonArray.optInt(3));
				}
			}

		}


		detailsBean.setYesterdayPrice(yesterdayPrice);
		// isHave is false only when there were no rows.
		detailsBean.setIsHave(isHave);
		back.successCallBack(detailsBean);
	}


	/**
	 * 股票详情
	 *
	 * @param back
	 * @param code
	 * @param market
	 */
	private void stockDetail(final ICallBack back, String code, String market) {
		// Unlike the other fetches, HK is matched case-insensitively here, and the HK stock_list
		// carries only the code with no market prefix: code "700" with protocol "1" sends "0700".
		// Other markets send market:code, for example "SZ:000001".
		Map<String, Object> other = new HashMap<String, Object>();
		other.put("inside", 2);
		other.put("outside", 3);
		other.put("wb", 0);
		other.put("wc", 1);
		
		Parameter param = new Parameter();
		param.addParameter("field", "30:29:18:19");
		if ("HK".equalsIgnoreCase(market)) {
			if (isCrequest){
				param.addParameter("stock_list","0" + code);
			}else {
				param.addParameter("stock_list",code);
			}
			mTkFragmentActivity.startTask(new Request50000(param, new ResponseAction() {
				@Override protected void onOK(Context context, Bundle data) {
					ArrayList<DealDetailsBean> list = data.getParcelableArrayList("Request50000");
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
			}, other, DealDetailsBean.class));
		}
		else {
			param.addParameter("stock_list",market + ":" + code);
			mTkFragmentActivity.startTask(new Request20000(param, new ResponseAction() {
				@Override protected void onOK(Context context, Bundle data) {
					ArrayList<DealDetailsBean> list = data.getParcelableArrayList("Request20000");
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
			}, other, DealDetailsBean.class)); 
		}
	}

	@Override
	public void onResume() {
		// The timer period is the value refreshtime has at this call, so the assignment in the
		// first tick only affects timers started by later onResume calls.
		startTimer(DEALDETAILS_TIMER,mTkFragmentActivity,"is_trade_date", new TimerTask() {
			@Override
			public void run() {
				if (isFirst) {
					// With no stored _param, getDataList does nothing and no callback fires.
					// Failures are ignored on both branches.
					getDataList(_param, new ICallBack() {
						@Override
						public void successCallBack(Object result) {
							// Tags the result with the service type so observers can tell which
							// fetch produced it.
							notifyDataObserver(((HandicapDetailsParam) _param).getServiceType(), result);
						}
						@Override
						public void failCallBack(String errorId, String errorMsg) {
							
						}});
					refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
					isFirst = false;
				}
				else {
					// After the first tick, data is fetched only when DateUtils.isRefreshTime
					// allows it for the stock's own market.
					String market = _param != null ? ((HandicapDetailsParam) _param).getMarket() : null;
					if (DateUtils.isRefreshTime(System.currentTimeMillis(), "HK".equalsIgnoreCase(market) ? "HK" : "AB")) {
						getDataList(_param, new ICallBack() {
							@Override
							public void successCallBack(Object result) {
								notifyDataObserver(((HandicapDetailsParam) _param).getServiceType(), result);
							}
							@Override
							public void failCallBack(String errorId, String errorMsg) {
								
							}});
					}
				}
			}
		}, refreshtime);
	}
	
	@Override
	public void onStop() {
		// Only the timer stops; _param and isFirst keep their values for the next onResume.
		stopTimer(DEALDETAILS_TIMER);
	}

	/**
	 * No-op; only the getDataList that takes a parameter fetches data.
	 */
	@Override
	public void getDataList(ICallBack back) {
	}

}
