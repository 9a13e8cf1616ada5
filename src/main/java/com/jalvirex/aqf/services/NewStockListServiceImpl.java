/*
 * Supplies new-stock quotation and new-stock calendar data to a fragment activity by building
 * server requests, starting them with the activity's startTask, and passing the parsed bean list
 * or the error code and info to an ICallBack. An integer type chooses the request: type 1 pages
 * through quotations and hands each successful page to writeIntoDataBase, while types 2 to 9 fetch
 * calendar lists, calendar detail, specification titles and tab counts. The detail and
 * specification types read code and market from a NewStockCalendarParam that must first be stored
 * with setParam. When the service is built with a module name list, refreshData and onResume turn
 * each name into a type through getFieldValue, fetch it and pass each success to
 * notifyDataObserver. onResume starts one timer per module, and onStop stops those timers using
 * the same keys.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.InfoBean;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.NewStockCalendarBean;
import com.jalvirex.aqf.bean.NewStockCalendarCountBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.NewStockCalendarParam;
import com.jalvirex.aqf.bean.parameter.NewStockServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request200020;
import com.jalvirex.aqf.requests.Request200021;
import com.jalvirex.aqf.requests.Request200022;
import com.jalvirex.aqf.requests.Request200023;
import com.jalvirex.aqf.requests.Request30005;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class NewStockListServiceImpl extends BasicListService {

    /** 新股报价 */
    public static final int NEW_STOCK_QUOTATION_LIST_TYPE      = 1;
    /** 新股日历申购列表 */
    public static final int NEW_STOCK_CALENDAR_SUBSCRIBE_LIST_TYPE = 2;
    /** 新股日历中签列表 */
    public static final int NEW_STOCK_CALENDAR_APPEAR_LIST_TYPE    = 3;
    /** 新股日历待上市列表 */
    public static final int NEW_STOCK_CALENDAR_COMING_LIST_TYPE    = 4;
    /** 新股日历未上市列表 */
    public static final int NEW_STOCK_CALENDAR_UNLISTED_LIST_TYPE  = 5;
    /** 新股日历退款列表 */
    public static final int NEW_STOCK_CALENDAR_REFUNDMENT_LIST_TYPE = 6;
    /** 新股日历详情列表 */
    public static final int NEW_STOCK_CALENDAR_DETAIL_LIST_TYPE       = 7;
    /** 新股日历说明书列表 */
    public static final int NEW_STOCK_CALENDAR_DETAIL_SPECIFICATION_TYPE = 8; 
    /** 新股日历顶部tab所有数量 */
    public static final int NEW_STOCK_CALENDAR_COUNT_TYPE = 9;
    /** 排序规则为幅度排序 */
    public static final int SORT_BY_UP_PERCENT = 1;
    /** 排序规则为现价排序*/
    public static final int SORT_BY_NOW_PRICE = 2;
    /** 排序规则为幅度排序 */
    public static final int SORT_BY_ALL_UP_PERCENT = 62;
    
    /** 升序 */
    public static final int SORT_UP   = 1;
    /** 降序 */
    public static final int SORT_DOWN = 0;
    
    /**
     * Used as the same first argument to readFromDataBase and writeIntoDataBase, so a cached
     * quotation page is read back under the name it was written with.
     */
    String mFragmentName = "新股";

    /**
     * Only this constructor sets mModules, so only services built here can use
     * refreshData(ICallBack) or get timers from onResume; the refreshtime argument is not stored
     * by this body.
     */
    public NewStockListServiceImpl(TKFragmentActivity fragmentActivity, List<String> modules, long refreshtime) {
        this.mTkFragmentActivity = fragmentActivity;
        this.mModules = modules;
    }

    /**
     * Leaves mModules null: refreshData(ICallBack) then throws, and onResume and onStop do
     * nothing.
     */
    public NewStockListServiceImpl(TKFragmentActivity fragmentActivity) {
        mTkFragmentActivity = fragmentActivity;
    }
    
    /**
     * Field initializers run before any constructor body, so this null does not overwrite the list
     * assigned in the first constructor.
     */
    private List<String> mModules = null;
    /**
     * Only read through getParam by the calendar detail and specification types; stays null until
     * setParam is called.
     */
    private BasicServiceParameter param = null;
    
    public void setParam(BasicServiceParameter parameter ){
        this.param = parameter;
    }

	/**
	 * Only the quotation type has a cache path; for any other type nothing is read and the
	 * callback is never called.
	 */
	@Override
	public void getDataCache(int type,final ICallBack callBack) {

		switch (type) {
			case NEW_STOCK_QUOTATION_LIST_TYPE:
				// Reads cache page "1" with "20" rows, the same first page and page size that
				// getDataList(int) requests for type 1.
				readFromDataBase(mFragmentName, "1", "1", "20", callBack);
			break;
			default:
				
			break;
		}
	
	}

	/**
	 * Each type is turned into one request; types outside 1 to 9 fall to the empty default and
	 * never call back.
	 */
	@Override
	public void getDataList(int type, final ICallBack callBack) {
		switch (type) {
		case NEW_STOCK_QUOTATION_LIST_TYPE:
			// Default quotation query: sort field 62 (SORT_BY_ALL_UP_PERCENT), descending
			// (SORT_DOWN = 0), page 1 with 20 rows.
			newStockQuotationList(SORT_BY_ALL_UP_PERCENT, SORT_DOWN,1, 20, callBack);
			break;
		case NEW_STOCK_CALENDAR_SUBSCRIBE_LIST_TYPE:
		    // The calendar flag is not the type number: subscribe 2 sends "5", appear 3 sends "2",
		    // coming 4 sends "4", unlisted 5 sends "3", refundment 6 sends "1".
		    newStockCalendarList("5",callBack);
		    break;
		case NEW_STOCK_CALENDAR_APPEAR_LIST_TYPE:
		    newStockCalendarList("2",callBack);
		    break;
		case NEW_STOCK_CALENDAR_COMING_LIST_TYPE:
		    newStockCalendarList("4",callBack);
		    break;
		case NEW_STOCK_CALENDAR_UNLISTED_LIST_TYPE:
		    newStockCalendarList("3",callBack);
		    break;
		case NEW_STOCK_CALENDAR_REFUNDMENT_LIST_TYPE:
		    newStockCalendarList("1",callBack);
		    break;
		case NEW_STOCK_CALENDAR_DETAIL_LIST_TYPE:
		    // Precondition: setParam must have been given a NewStockCalendarParam, otherwise this
		    // cast or the getCode call throws before any request starts; the local name hides the
		    // field.
		    NewStockCalendarParam param = (NewStockCalendarParam) getParam();
		    newStockCalendarDetail(param.getCode(), param.getMarket(),callBack);
		    break;
		case NEW_STOCK_CALENDAR_DETAIL_SPECIFICATION_TYPE:
		    // Reuses the local declared in the previous case, which is in scope across the whole
		    // switch block; it is assigned here before use.
		    param = (NewStockCalendarParam) getParam();
		    getSpecificationTitle(param.getCode(), param.getMarket(),callBack);
		    break;
		case NEW_STOCK_CALENDAR_COUNT_TYPE:
		    getNewStockCalendarCount(callBack);
            break;
		default:
		}
	}
	
	
	/* (non-Javadoc)
     * @see com.jalvirex.aqf.services.BasicListService#getDataList(com.jalvirex.aqf.bean.parameter.BasicServiceParameter, com.jalvirex.aqf.interfaces.ICallBack)
     */
    @Override
    public void getDataList(BasicServiceParameter parameter, ICallBack callBack) {
        // Validates the paging and sort values before any request, so bad input surfaces as
        // ParamterWrongException on the calling thread, not through the callback.
        NewStockServiceParam param = (NewStockServiceParam)parameter;
        int type = param.getServiceType();
        int sortBy = param.getSortBy();
        int order = param.getOrder(); 
        int curPage = param.getCurPage();
        int rowPerPage = param.getRowOfPage();
        // -999 is treated as an unset service type; order 0 (SORT_DOWN) and 1 (SORT_UP) pass,
        // while negative values and page or row counts of 0 or below are rejected.
        if(type == -999 || sortBy<0 || order<0 || curPage<=0 || rowPerPage<=0){
            throw new ParamterWrongException();
        }
        switch (type) {
            case NEW_STOCK_QUOTATION_LIST_TYPE:
                 
                newStockQuotationList(sortBy, order, curPage, rowPerPage, callBack);
                break;
            // Types other than quotation pass validation but start no request and never call back.
            default:
            }
    }
    
    /* (non-Javadoc)
     * @see com.jalvirex.aqf.services.BasicListService#getDataCache(com.jalvirex.aqf.bean.parameter.BasicServiceParameter, com.jalvirex.aqf.interfaces.ICallBack)
     */
    @Override
    public void getDataCache(BasicServiceParameter parameter,
            final ICallBack callBack) {
        // Unlike the list path, sortBy and order are not checked here because the cache read takes
        // no sort arguments.
        NewStockServiceParam param = (NewStockServiceParam)parameter;
        int type = param.getServiceType();
        int curPage = param.getCurPage();
        int rowPerPage = param.getRowOfPage();
        if(type == -999 || curPage<=0 || rowPerPage<=0){
            throw new ParamterWrongException();
        }
        switch (type) {
            case NEW_STOCK_QUOTATION_LIST_TYPE:
                // Page and row counts become strings, e.g. curPage 2 and rowPerPage 20 read cache
                // page "2" with "20" rows under the key "1".
                readFromDataBase(mFragmentName, "1", curPage+"", rowPerPage+"", callBack);
                break;
            default:
            }
    }

    /** 新股报价 */
	private void newStockQuotationList(final int sortField, final int order,final int curPage, final int rowOfPage,
			final ICallBack callBack) {
		// Maps each ListCacheBean property to a column position in the response, 0 to 6, one
		// position for each of the seven field ids requested below.
		Map<String, Object> responseField = new HashMap<String, Object>();
		
		responseField.put("name", 0);
		responseField.put("code", 1);
		responseField.put("market", 2);
		responseField.put("type", 3);

		responseField.put("cacheCol1", 4);
		responseField.put("cacheCol2", 5);
		responseField.put("cacheCol3", 6);
		
		Parameter parameter = new Parameter();
		// Seven colon-separated field ids; 62 is also the default sort field, and changing the
		// count or order here needs the positions above to change with it.
		parameter.addParameter("field", "22:24:23:21:2:3:62");
		parameter.addParameter("sort", sortField+"");
		parameter.addParameter("order", order+"");
        parameter.addParameter("curPage",curPage+"");
        parameter.addParameter("rowOfPage", rowOfPage+"");
		
		// Each of the four outcome handlers routes to the same callback, so the caller always gets
		// exactly one success or one failure per request.
		Request30005 request = new Request30005(parameter,
				new ResponseAction() {

					// Errors read the "errorCode" and "errorInfo" keys from the bundle; if absent,
					// getString yields null and null is passed on.
					public void onInternalError(Context arg0, Bundle arg1) {
						callBack.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
					}

					public void onNetError(Context arg0, Bundle arg1) {
				        callBack.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
					}

					public void onOK(Context arg0, Bundle bundle) {
						ArrayList<ListCacheBean> list = bundle
								.getParcelableArrayList("Request30005");
						// The page is written before the caller is notified, under the same
						// fragment name and "1" key that the cache readers use.
						writeIntoDataBase(list, mFragmentName, "1", null);
						callBack.successCallBack(list);
					}

					public void onServerError(Context arg0, Bundle arg1) {
						
						callBack.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
					}
				}, responseField,ListCacheBean.class);
		mTkFragmentActivity.startTask(request);
		
	}
    /** 查询新股日历列表  */
    private void newStockCalendarList(final String flag, final ICallBack callBack){
        // Maps bean properties to server column names, unlike the quotation request, which maps
        // them to column positions.
        Map<String, Object> responseField = new HashMap<String, Object>();
        
        responseField.put("code", "stock_code");
        responseField.put("name","stock_name");
        responseField.put("market","market");
        responseField.put("subscribeCode","subscribe_code");
        responseField.put("subscribeDate","subscribe_date");
        responseField.put("applyMaxOnline","applymax_online");
        responseField.put("ballotDate","ballot_date");
        responseField.put("ballotRate","ballot_rate");
        responseField.put("listDate","list_date");
        responseField.put("issuePrice","issue_price");
        responseField.put("dilutedPeRatio","dilutedperatio");
        
        Parameter parameter = new Parameter();
        parameter.addParameter("flag", flag);
        // Only the flag is sent; the server chooses which calendar list to return from it.
        Request200020 request =  new Request200020(parameter, new ResponseAction() {
            
            @Override
            protected void onServerError(Context arg0, Bundle arg1) {
                callBack.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
            }
            
            @Override
            protected void onOK(Context arg0, Bundle arg1) {
                // The list key is the request name; the parsed beans arrive without being written
                // to any cache.
                ArrayList<NewStockCalendarBean> list  = arg1.getParcelableArrayList("Request200020");
                callBack.successCallBack(list);
                
            }
            
            @Override
            protected void onNetError(Context arg0, Bundle arg1) {
                callBack.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
            }
            
            @Override
            protected void onInternalError(Context arg0, Bundle arg1) {
                callBack.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
            }
        }, responseField, NewStockCalendarBean.class);
        mTkFragmentActivity.startTask(request);
    }
    /** 签详细 */
    private void newStockCalendarDetail(final String code, final String market,final ICallBack callBack){
        // Asks for more columns than the calendar list, including refund, issue and business
        // fields, into the same NewStockCalendarBean type.
        Map<String, Object> responseField = new HashMap<String, Object>();
        
        responseField.put("code", "stock_code");
        responseField.put("name","stock_name");
        responseField.put("market","market");
        responseField.put("subscribeCode","subscribe_code");
        responseField.put("subscribeDate","subscribe_date");
        responseField.put("applyMaxOnline","applymax_online");
        responseField.put("ballotDate","ballot_date");
        responseField.put("ballotRate","ballot_rate");
        responseField.put("ballotNum","ballot_num");
        responseField.put("refundmentDate","refundment_date");
        responseField.put("listDate","list_date");
        responseField.put("issuePrice","issue_price");
        responseField.put("dilutedPeRatio","dilutedperatio");
        responseField.put("issueVol","issuevol");
        responseField.put("sharesOnline","shares_online");
        responseField.put("subscribeMaxMoney","subscribemax_money");
        responseField.put("briefIntroText","briefintro_text");
        responseField.put("businessMajor","business_major");
        responseField.put("issueStartDate","issuestart_date");
        responseField.put("issueEndDate","issueend_date");
        
        Parameter parameter = new Parameter();
        // Code and market come from the stored NewStockCalendarParam via getDataList(int).
        parameter.addParameter("stock_code", code);
        parameter.addParameter("market",market);

        Request200022 request =  new Request200022(parameter, new ResponseAction() {
            
            @Override
            protected void onServerError(Context arg0, Bundle arg1) {
                callBack.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
            }
            
            @Override
            protected void onOK(Context arg0, Bundle arg1) {
                // The detail arrives as a list even though one stock is asked for; callers take
                // the entry they need.
                ArrayList<NewStockCalendarBean> list  = arg1.getParcelableArrayList("Request200022");
                callBack.successCallBack(list);
                
            }
            
            @Override
            protected void onNetError(Context arg0, Bundle arg1) {
                callBack.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
            }
            
            @Override
            protected void onInternalError(Context arg0, Bundle arg1) {
                callBack.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
            }
        }, responseField, NewStockCalendarBean.class);
        mTkFragmentActivity.startTask(request);
    }
    
    /** 获得新股说明书标题 */
    private void getSpecificationTitle(final String code, final String market, final ICallBack callBack){
        // Results are parsed into InfoBean rather than a calendar bean.
        Map<String,Object> responseField = new HashMap<String, Object>();
        
        responseField.put("id", "id");
        responseField.put("title","title");
        responseField.put("updateTime","updatetime");
        responseField.put("media","media");
        
        Parameter parameter = new Parameter();
        parameter.addParameter("stock_code",code);
        parameter.addParameter("market", market);

        Request200021 request = new Request200021(parameter, new ResponseAction() {
            
            @Override
            protected void onServerError(Context arg0, Bundle arg1) {
                
                // Server, network and internal errors are passed to the caller.
                callBack.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
            }
            
            @Override
            protected void onOK(Context arg0, Bundle arg1) {

                // Like the other calendar calls, the result is passed on without caching or
                // observer notification.
                ArrayList<InfoBean> list  = arg1.getParcelableArrayList("Request200021");
                callBack.successCallBack(list);
            }
            
            @Override
            protected void onNetError(Context arg0, Bundle arg1) {
                callBack.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
            }
            
            @Override
            protected void onInternalError(Context arg0, Bundle arg1) {
                callBack.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
            }
        },responseField,InfoBean.class);
        mTkFragmentActivity.startTask(request);
    }
    
    /** 查询新股日历顶部tab每项数量 */
    private void getNewStockCalendarCount(final ICallBack callBack) {
        // Five totals, one per calendar tab, are read into a NewStockCalendarCountBean.
        Map<String,Object> mResponseField = new HashMap<String, Object>();
        
        mResponseField.put("totalRefundment", "total_refundment");
        mResponseField.put("totalList", "total_list");
        mResponseField.put("totalNoList", "total_noList");
        mResponseField.put("totalIssueList", "total_issueList");
        mResponseField.put("totalSubNewStockList", "total_subNewStockList");
        
        // No request parameters are needed; the totals cover all tabs at once.
        Parameter parameter = new Parameter();

        Request200023 request = new Request200023(parameter, new ResponseAction() {
            
            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
            
            @Override
            protected void onOK(Context context, Bundle bundle) {

                ArrayList<NewStockCalendarCountBean> list  = bundle.getParcelableArrayList("Request200023");
                callBack.successCallBack(list);
            }
            
            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
            
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"), bundle.getString("errorInfo"));
            }
        }, mResponseField, NewStockCalendarCountBean.class);
        mTkFragmentActivity.startTask(request);
    }
    
    
	/**
	 * Fans out one request per module, so the caller's callback runs once for each module response
	 * and can mix successes with failures.
	 */
	@Override
	public void refreshData(final ICallBack callBack) {
      // Services built without a module list must use refreshData(int, ICallBack) instead.
      if(mModules == null){
          throw new ParamterWrongException("modules is null can not call this method.please call refreshData(type,uiCallBack)");
      }
      for (int i = 0; i < mModules.size(); i++) {
          // getFieldValue's result is cast to Integer and used as the list type; it is final so
          // the callback below can notify observers under that type.
          final Integer fieldValue = (Integer) getFieldValue(mModules.get(i));
          getDataList(fieldValue, new ICallBack() {
              
              @Override
              public void successCallBack(Object object) {
                  
                  notifyDataObserver(fieldValue, (ArrayList<? extends Parcelable>) object);
                  // Observers are notified before the caller, both with the same list object.
                  callBack.successCallBack(object);
              }
              
              @Override
              public void failCallBack(String errorCode, String errorMsg) {
                  
                  callBack.failCallBack(errorCode,errorMsg);
              }
          });
      }

	}

	/**
	 * Forwards one type straight to getDataList; unlike the module version it does not call
	 * notifyDataObserver.
	 */
	@Override
	public void refreshData(int type, final ICallBack callBack) {
		
		getDataList(type, new ICallBack() {

			@Override
			public void successCallBack(Object object) {
				callBack.successCallBack(object);
			}

			@Override
			public void failCallBack(String errorCode, String errorMsg) {
				callBack.failCallBack(errorCode, errorMsg);
			}
		});
	}

	@Override
	public void onResume() {
		// Without a module list no timers are started.
		if(mModules != null) {
			
			for (int i = 0; i < mModules.size(); i++) {
			   final Integer fieldValue = (Integer) getFieldValue(mModules.get(i));
				// The Integer type is both the timer key, later passed to stopTimer in onStop, and
				// the list type requested; "is_trade_date" is passed through to startTimer
				// unchanged.
				startTimer(
							fieldValue,
							mTkFragmentActivity, 
							"is_trade_date",
							new TimerTask() {
								private boolean mFirstRun = true;

								@Override
								public void run() {
								
								    // The first run loads without checking the time so the screen
								    // has data at once; later runs load only when
								    // DateUtils.isRefreshTime accepts the current time for "AB".
								    if(mFirstRun) {
	
		                                getDataList(fieldValue, new ICallBack() {
	
		                                    // Timer failures are dropped: nothing reaches
		                                    // observers or any caller callback on error.
		                                    @Override
		                                    public void failCallBack(String arg0, String arg1) {
		                                        
		                                    }
	
		                                    @Override
		                                    public void successCallBack(Object arg0) {
		                                        
		                                        notifyDataObserver(fieldValue, (ArrayList<? extends Parcelable>) arg0);
		                                    }
		                                });
		                                // The period for this timer was already passed by value to
		                                // startTimer, so this assignment changes only the
		                                // inherited refreshtime used by later startTimer calls,
		                                // such as the next onResume.
		                                refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
		                                // Each module's timer task has its own flag, so every
		                                // module gets the unconditional first load.
		                                mFirstRun = false;
								    }else if(DateUtils.isRefreshTime(System.currentTimeMillis(), "AB")){
                                        
                                        // Same request and observer notification as the first run,
                                        // repeated on each accepted tick.
                                        getDataList(fieldValue, new ICallBack() {

                                            @Override
                                            public void failCallBack(String arg0, String arg1) {
                                                
                                            }

                                            @Override
                                            public void successCallBack(Object arg0) {
                                                
                                                notifyDataObserver(fieldValue, (ArrayList<? extends Parcelable>) arg0);
                                            }
                                        });
                                    }
										
								}
				
				
							},refreshtime);
			}
		}
	}

	@Override
	public void onStop() {
		
		// Each module name resolves through getFieldValue to the same Integer key that onResume
		// used, so every timer it started is stopped.
		if(mModules != null) {
			
			for (int i = 0; i < mModules.size(); i++) {
				stopTimer((Integer)getFieldValue(mModules.get(i)));
			}
		}
	}

    /**
     * Returns the value last given to setParam, or null if none was set.
     */
    public BasicServiceParameter getParam() {

        return param;
    }

}
