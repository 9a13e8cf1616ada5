/*
 * Loads paged futures quote lists for four types, each an int constant, either from the server
 * through a Request60001_QQQH task or from the local cache that each successful fetch writes. A
 * fetch builds a Parameter of string values. Its ResponseAction stamps the returned ListCacheBean
 * rows with type and market, and stores them under mFragmentName and the type. It then hands them
 * to the caller's ICallBack. When built with a module list, onResume starts one timer per module
 * whose task fetches on its first run and afterwards only in refresh time, pushing rows to
 * notifyDataObserver. onStop stops those timers by the same int keys.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.FuturesServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request60001_QQQH;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 股指期货UI层Service
 */
public class FuturesListServiceImpl extends BasicListService {

    public static final int SORT_BY_NOW_PRICE = 2;
    public static final int SORT_BY_UP_PERCENT = 1;
    public static final int SORT_DOWN = 0;
    public static final int SORT_UP = 1;

    // 股指期货
    public static final int STOCK_INDEX_FUTURES_ZJS = 1;
    /**
     * These type constants double as cache keys: the decimal string of the type is what onOK
     * writes and getDataCache reads, e.g. STOCK_INDEX_FUTURES_DL is stored and read under "3".
     */
    public static final int STOCK_INDEX_FUTURES_SH = 2;
    public static final int STOCK_INDEX_FUTURES_DL = 3;
    public static final int STOCK_INDEX_FUTURES_ZZ = 4;

    /**
     * One first-run flag per module, by index in mModules; only the module-list constructor fills
     * it, and the timer tasks in onResume read and clear it.
     */
    List<Boolean> isFirst = new ArrayList<Boolean>();
    /**
     * Cache namespace passed to every readFromDataBase and writeIntoDataBase call in this class.
     */
    String mFragmentName = "期权";
    /**
     * Module names resolved to type constants through getFieldValue; null after the one-argument
     * constructor, in which case onResume and onStop do nothing and refreshData(ICallBack) throws.
     */
    private List<String> mModules = null;

    /**
     * Builds a service for explicit-type calls; no modules are set and isFirst stays empty.
     */
    public FuturesListServiceImpl(TKFragmentActivity mTkFragmentActivity) {
        super();
        this.mTkFragmentActivity = mTkFragmentActivity;
    }

    /**
     * @param tKFragmentActivity
     * @param modules
     * @param refreshtime
     */
    public FuturesListServiceImpl(TKFragmentActivity tKFragmentActivity, List<String> modules,
            long refreshtime) {
        this.mTkFragmentActivity = tKFragmentActivity;
        mModules = modules;
        // Seeds one true flag per module so each timer task's first run fetches unconditionally; a
        // null or empty list leaves isFirst empty.
        if (modules != null && modules.size() > 0) {
            for (int i = 0; i < modules.size(); i++) {
                isFirst.add(true);
            }
        }
    }

    /**
     * 期权列表
     * 
     * @param sort
     * @param order
     * @param curPage
     * @param rowOfPage
     * @param type
     * @param uiCallBack
     */
    private void futuresStockList(int sort, int order, int curPage, int rowOfPage, final int type,
            final ICallBack uiCallBack) {
        // Maps each ListCacheBean field name to a column position; the map goes to the request
        // together with the bean class.
        Map<String, Integer> cols = new HashMap<String, Integer>();
        cols.put("name", 0);
        cols.put("code", 1);
        cols.put("cacheCol1", 2);
        cols.put("cacheCol2", 3);
        cols.put("cacheCol3", 4);

        // All query values are sent as strings; e.g. getDataList(int) with type 2 sends sort "0",
        // order "24", curPage "1", rowOfPage "8", type "2".
        Parameter param = new Parameter();
        param.addParameter("sort", sort + "");
        param.addParameter("order", order + "");
        param.addParameter("curPage", curPage + "");
        param.addParameter("rowOfPage", rowOfPage + "");
        param.addParameter("type", type + "");
        Request60001_QQQH request60001 = new Request60001_QQQH(param, new ResponseAction() {

            @Override
            protected void onOK(Context arg0, Bundle arg1) {
                // The rows arrive under the request class name as Bundle key.
                ArrayList<ListCacheBean> beans = arg1.getParcelableArrayList("Request60001_QQQH");
                for (ListCacheBean listCacheBean : beans) {
                    // Every row gets the requested type and market SPIF; a row whose name is empty
                    // shows its code as name instead.
                    listCacheBean.setType(type);
                    listCacheBean.setMarket("SPIF");
                    if (listCacheBean.getName().equals("")) {
                        listCacheBean.setName(listCacheBean.getCode());
                    }
                }
                // Rows are cached before the UI callback, keyed by the type as a string, so
                // getDataCache for that type can read them back later.
                writeIntoDataBase(beans, mFragmentName, type + "", null);
                uiCallBack.successCallBack(beans);
            }

            @Override
            protected void onInternalError(Context arg0, Bundle arg1) {
                // Each failure path passes the Bundle's errorCode and errorInfo strings to
                // failCallBack, and nothing is cached.
                uiCallBack.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context arg0, Bundle arg1) {
                uiCallBack.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
            }

            @Override
            protected void onServerError(Context arg0, Bundle arg1) {
                uiCallBack.failCallBack(arg1.getString("errorCode"), arg1.getString("errorInfo"));
            }
        }, cols, ListCacheBean.class);
        // The request is only started here; results reach uiCallBack later through the
        // ResponseAction above.
        mTkFragmentActivity.startTask(request60001);
    }

    /**
     * 获取的数据缓存
     * 
     * @param type
     * @param uiCallBack
     */
    @Override
    public void getDataCache(int type, ICallBack uiCallBack) {
        // Reads the first cached page of 8 rows, the same page getDataList(int) fetches; e.g. type
        // 4 reads key "4", page "1", size "8". Any other type returns without calling uiCallBack.
        switch (type) {
            case STOCK_INDEX_FUTURES_ZJS:
                readFromDataBase(mFragmentName, "1", "1", "8", uiCallBack);
                break;
            case STOCK_INDEX_FUTURES_SH:
                readFromDataBase(mFragmentName, "2", "1", "8", uiCallBack);
                break;
            case STOCK_INDEX_FUTURES_DL:
                readFromDataBase(mFragmentName, "3", "1", "8", uiCallBack);
                break;
            case STOCK_INDEX_FUTURES_ZZ:
                readFromDataBase(mFragmentName, "4", "1", "8", uiCallBack);
                break;
            default:
                break;
        }
    }

    /**
     * 获取缓存
     * 
     * @param paramter
     * @param uiCallBack
     */
    @Override
    public void getDataCache(BasicServiceParameter paramter, ICallBack uiCallBack) {
        // The cast is unchecked, so a parameter of another BasicServiceParameter subclass throws
        // ClassCastException.
        FuturesServiceParam futuresServiceParam = (FuturesServiceParam) paramter;
        int moduleType = futuresServiceParam.getServiceType();
        int curPage = futuresServiceParam.getCurPage();
        int rowOfPage = futuresServiceParam.getRowOfPage();
        // A service type of -999 or a page or page size of zero or less throws
        // ParamterWrongException before any read.
        if (moduleType == -999 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }
        // Only the four futures types read the cache, each under its own key with the caller's
        // paging; any other type does nothing and never calls uiCallBack.
        switch (moduleType) {
            case STOCK_INDEX_FUTURES_ZJS:
                readFromDataBase(mFragmentName, "1", curPage + "", rowOfPage + "", uiCallBack);
                break;
            case STOCK_INDEX_FUTURES_SH:
                readFromDataBase(mFragmentName, "2", curPage + "", rowOfPage + "", uiCallBack);
                break;
            case STOCK_INDEX_FUTURES_DL:
                readFromDataBase(mFragmentName, "3", curPage + "", rowOfPage + "", uiCallBack);
                break;
            case STOCK_INDEX_FUTURES_ZZ:
                readFromDataBase(mFragmentName, "4", curPage + "", rowOfPage + "", uiCallBack);
                break;
            default:
                break;
        }

    }

    /**
     * 获取返回数据
     */
    @Override
    public void getDataList(int type, ICallBack uiCallBack) {
        // Each type fetches the first page of 8 rows with sort 0 and order 24, and the type is
        // both the request's type value and the cache key.
        switch (type) {
            case STOCK_INDEX_FUTURES_ZJS:
                futuresStockList(0, 24, 1, 8, STOCK_INDEX_FUTURES_ZJS, uiCallBack);
                break;
            case STOCK_INDEX_FUTURES_SH:
                futuresStockList(0, 24, 1, 8, STOCK_INDEX_FUTURES_SH, uiCallBack);
                break;
            case STOCK_INDEX_FUTURES_DL:
                futuresStockList(0, 24, 1, 8, STOCK_INDEX_FUTURES_DL, uiCallBack);
                break;
            case STOCK_INDEX_FUTURES_ZZ:
                futuresStockList(0, 24, 1, 8, STOCK_INDEX_FUTURES_ZZ, uiCallBack);
                break;
            default:
                break;
        }
    }

    @Override
    public void getDataList(BasicServiceParameter paramter, ICallBack uiCallBack) {
        FuturesServiceParam futuresServiceParam = (FuturesServiceParam) paramter;
        int moduleType = futuresServiceParam.getServiceType();
        int sortBy = futuresServiceParam.getSortBy();
        int order = futuresServiceParam.getOrder();
        int curPage = futuresServiceParam.getCurPage();
        int rowOfPage = futuresServiceParam.getRowOfPage();
        // The request's type and cache key come from getType(), while moduleType only decides
        // whether a request is sent; the four cases make the same call.
        int type = futuresServiceParam.getType();
        // Negative sortBy or order, non-positive paging, or a service type of -999 throw
        // ParamterWrongException.
        if (moduleType == -999 || sortBy < 0 || order < 0 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }
        switch (moduleType) {
            case STOCK_INDEX_FUTURES_ZJS:
                futuresStockList(sortBy, order, curPage, rowOfPage, type, uiCallBack);
                break;
            case STOCK_INDEX_FUTURES_SH:
                futuresStockList(sortBy, order, curPage, rowOfPage, type, uiCallBack);
                break;
            case STOCK_INDEX_FUTURES_DL:
                futuresStockList(sortBy, order, curPage, rowOfPage, type, uiCallBack);
                break;
            case STOCK_INDEX_FUTURES_ZZ:
                futuresStockList(sortBy, order, curPage, rowOfPage, type, uiCallBack);
                break;
            default:
                break;
        }

    }

    /*
     * (non-Javadoc)
     * @see com.jalvirex.aqf.services.BasicListService#onResume()
     */
    @Override
    public void onResume() {
        // Without a module list no timers are started.
        if (mModules != null) {
            for (int i = 0; i < mModules.size(); i++) {
                // The task reads the flag on each run, so once isFirst.set below clears it, later
                // runs take the refresh-time check.
                // The module name is resolved to an int type. It must be one of the
                // STOCK_INDEX_FUTURES constants, or getDataList ignores it.
                final Integer field = (Integer) getFieldValue(mModules.get(i));
                // Copied into a final local so the timer task can index this module's flag in
                // isFirst.
                final int count = i;
                // Each timer is keyed by the module's type, the key onStop stops it by;
                // refreshtime is read when startTimer is called, so a value set inside run only
                // affects timers started by a later onResume.
                startTimer(field, mTkFragmentActivity, "is_trade_date", new TimerTask() {
                    @Override
                    public void run() {
                        // On the first run the list is fetched whatever the time.
                        if (isFirst.get(count)) {
                            getDataList(field, new ICallBack() {

                                @Override
                                public void successCallBack(Object obj) {
                                    ArrayList<ListCacheBean> beans = (ArrayList<ListCacheBean>) obj;
                                    // Rows go to notifyDataObserver keyed by type; the empty fail
                                    // handler means a failed fetch sends no notification.
                                    notifyDataObserver(field, beans);
                                }

                                @Override
                                public void failCallBack(String errorCode, String errorString) {

                                }
                            });
                            // Sets the inherited refresh interval to the configured price interval
                            // for later startTimer calls.
                            refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                            isFirst.set(count, false);
                        } else if (DateUtils.isRefreshTime(System.currentTimeMillis(), "AB")) {
                            getDataList(field, new ICallBack() {
                                @Override
                                public void successCallBack(Object obj) {
                                    ArrayList<ListCacheBean> beans = (ArrayList<ListCacheBean>) obj;
                                    notifyDataObserver(field, beans);
                                }

                                @Override
                                public void failCallBack(String errorCode, String errorString) {
                                }
                            });
                        }
                    }
                }, refreshtime);
            }

        }
    }

    /*
     * (non-Javadoc)
     * @see com.jalvirex.aqf.services.BasicListService#onStop()
     */
    @Override
    public void onStop() {
        // Stops the timers by the same type keys onResume started them with.
        if (mModules != null) {
            for (int i = 0; i < mModules.size(); i++) {
                Integer fieldValue1 = (Integer) getFieldValue(mModules.get(i));
                stopTimer(fieldValue1);
            }
        }
    }

    @Override
    public void refreshData(int refrshBean, final ICallBack back) {
        // Forwards both outcomes unchanged; a type outside the four constants sends no request, so
        // back is never called.
        getDataList(refrshBean, new ICallBack() {

            @Override
            public void successCallBack(Object obj) {
                back.successCallBack(obj);
            }

            @Override
            public void failCallBack(String errorCode, String errorString) {
                back.failCallBack(errorCode, errorString);
            }
        });

    }

    @Override
    public void refreshData(final ICallBack back) {
        // Needs a module list; without one it throws, and the message points to refreshData(type,
        // uiCallBack).
        if (mModules == null) {
            throw new ParamterWrongException(
                    "modules is null can not call this method.please call refreshData(type,uiCallBack)");
        } else {
            // Fetches every module, notifying the observer before back on success; back is called
            // once per fetched module, so three modules can produce three calls.
            for (int i = 0; i < mModules.size(); i++) {
                final Integer field = (Integer) getFieldValue(mModules.get(i));
                getDataList(field, new ICallBack() {

                    @Override
                    public void successCallBack(Object obj) {
                        ArrayList<ListCacheBean> beans = (ArrayList<ListCacheBean>) obj;
                        notifyDataObserver(field, beans);
                        back.successCallBack(obj);
                    }

                    @Override
                    public void failCallBack(String errorCode, String errorString) {
                        back.failCallBack(errorCode, errorString);
                    }
                });
            }
        }
    }
}
