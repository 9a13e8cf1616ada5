/*
 * Loads one paged stock list, type GGT_STOCK_LIST_TYPE, either from the server through a
 * Request51000 task or from the local cache that every successful fetch writes. The ResponseAction
 * sets each ListCacheBean row's type, fills in the market and trims codes, caches the rows under
 * key "1", then passes them to the caller's ICallBack. With a module list, onResume starts a timer
 * per module that fetches once and then only in HK refresh time, sending rows to
 * notifyDataObserver. onStop stops them by the same keys.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.GGTServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request51000;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 港股通UI层Service
 */
public class GGTListServiceImpl extends BasicListService {

    // 港股通
    public static final int GGT_STOCK_LIST_TYPE = 1; // 港股通

    public static final int SORT_BY_NOW_PRICE = 2;
    public static final int SORT_BY_UP_PERCENT = 1;
    public static final int SORT_DOWN = 0;
    public static final int SORT_UP = 1;

    /**
     * One first-run flag shared by all modules: after the first timer task run clears it, every
     * module's task waits for refresh time.
     */
    boolean isFirst = true;
    /**
     * Cache namespace passed to every readFromDataBase and writeIntoDataBase call here.
     */
    String mFragmentName = "港股通";
    /**
     * Null after the one-argument constructor, so onResume and onStop do nothing and
     * refreshData(ICallBack) throws.
     */
    private List<String> mModules = null;

    public GGTListServiceImpl(TKFragmentActivity mTkFragmentActivity) {
        super();
        this.mTkFragmentActivity = mTkFragmentActivity;
    }

    public GGTListServiceImpl(TKFragmentActivity mTkFragmentActivity, List<String> modules) {
        super();
        this.mTkFragmentActivity = mTkFragmentActivity;
        // Module names are kept for onResume, onStop and refreshData(ICallBack), each resolving
        // them through getFieldValue.
        mModules = modules;
    }

   
    /**
     * 港股通列表
     * 
     * @param sort
     * @param order
     * @param curPage
     * @param rowOfPage
     * @param uiCallBack
     */
    private void ggtStockList(final int sort, final int order, final int curPage,
            final int rowOfPage, final ICallBack uiCallBack) {
        // Maps seven ListCacheBean field names to column positions, including market and type; the
        // map goes to the request with the bean class.
        Map<String, Integer> cols = new HashMap<String, Integer>();
        cols.put("name", 0);
        cols.put("code", 1);
        cols.put("cacheCol1", 2);
        cols.put("cacheCol2", 3);
        cols.put("cacheCol3", 4);
        cols.put("market", 5);
        cols.put("type", 6);
        Parameter param = new Parameter();
        // The same fixed field string is sent with every request, whatever the paging or sort.
        param.addParameter("field", "22:24:2:3:1:23:21");
        param.addParameter("sort", sort + "");
        param.addParameter("order", order + "");
        param.addParameter("curPage", curPage + "");
        param.addParameter("rowOfPage", rowOfPage + "");
        Request51000 request51000 = new Request51000(param, new ResponseAction() {

            @Override
            protected void onOK(Context arg0, Bundle arg1) {
                // The rows arrive under the request class name as Bundle key.
                ArrayList<ListCacheBean> beans = arg1.getParcelableArrayList("Request51000");
                for (ListCacheBean listCacheBean : beans) {
                    // After parsing, every row's type is set to -2, and a null or empty market
                    // becomes HK.
                    listCacheBean.setType(-2);
                    if (listCacheBean.getMarket() == null || listCacheBean.getMarket().equals("")) {
                        listCacheBean.setMarket("HK");
                    }
                    // A 6-character code drops its first character, e.g. "012345" becomes "12345";
                    // codes of other lengths stay as they are.
                    if (listCacheBean.getCode().length() == 6) {
                        listCacheBean.setCode(listCacheBean.getCode().substring(1, 6));
                    }
                }
                // Cached under key "1" whatever the paging, the key both getDataCache methods read
                // for GGT_STOCK_LIST_TYPE.
                writeIntoDataBase(beans, mFragmentName, "1", null);
                uiCallBack.successCallBack(beans);
            }

            @Override
            protected void onInternalError(Context arg0, Bundle arg1) {
                // Each failure path passes the Bundle's errorCode and errorInfo to failCallBack,
                // and nothing is cached.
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
        // The request is only started here; results reach uiCallBack through the ResponseAction
        // above.
        mTkFragmentActivity.startTask(request51000);
    }

    /**
     * 获取的数据缓存
     * 
     * @param type
     * @param uiCallBack
     */
    @Override
    public void getDataCache(int type, ICallBack uiCallBack) {
        // Reads cached page 1 of 20 rows, the page getDataList(int) fetches; any other type
        // returns without a callback.
        switch (type) {
            case GGT_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, "1", "1", "20", uiCallBack);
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
        // The cast is unchecked, so another parameter subclass throws ClassCastException.
        GGTServiceParam ggtServiceParam = (GGTServiceParam) paramter;
        int moduleType = ggtServiceParam.getServiceType();
        int curPage = ggtServiceParam.getCurPage();
        int rowOfPage = ggtServiceParam.getRowOfPage();
        // A service type of -999 or a page or page size of zero or less throws
        // ParamterWrongException.
        if (moduleType == -999 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }
        switch (moduleType) {
            case GGT_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, "1", curPage + "", rowOfPage + "", uiCallBack);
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
        // Fetches page 1 of 20 rows with sort 1 and order 0, i.e. SORT_BY_UP_PERCENT in SORT_DOWN
        // order.
        switch (type) {
            case GGT_STOCK_LIST_TYPE:
                ggtStockList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 20, uiCallBack);
                break;
            default:
                break;
        }
    }

    @Override
    public void getDataList(BasicServiceParameter paramter, ICallBack uiCallBack) {
        GGTServiceParam ggtServiceParam = (GGTServiceParam) paramter;
        int moduleType = ggtServiceParam.getServiceType();
        int sortBy = ggtServiceParam.getSortBy();
        int order = ggtServiceParam.getOrder();
        int curPage = ggtServiceParam.getCurPage();
        int rowOfPage = ggtServiceParam.getRowOfPage();
        // Negative sortBy or order, non-positive paging, or a service type of -999 throw
        // ParamterWrongException.
        if (moduleType == -999 || sortBy < 0 || order < 0 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }
        // moduleType only decides whether a request is sent; ggtStockList takes no type.
        switch (moduleType) {
            case GGT_STOCK_LIST_TYPE:
                ggtStockList(sortBy, order, curPage, rowOfPage, uiCallBack);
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
                final Integer field = (Integer) getFieldValue(mModules.get(i));
                // Each timer is keyed by the module's type for onStop; refreshtime is read at this
                // call, so a value set in run only affects timers started later.
                startTimer(field, mTkFragmentActivity, "is_trade_date", new TimerTask() {
                    @Override
                    public void run() {
                        // Because isFirst is shared, only the first task run across all modules
                        // fetches unconditionally.
                        if (isFirst) {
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
                            // Sets the inherited refresh interval to the configured price interval
                            // for later startTimer calls.
                            refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                            isFirst = false;
                        } else if (DateUtils.isRefreshTime(System.currentTimeMillis(), "HK")) {
                            getDataList(field, new ICallBack() {
                                @Override
                                public void successCallBack(Object obj) {
                                    ArrayList<ListCacheBean> beans = (ArrayList<ListCacheBean>) obj;
                                    // The empty fail handlers mean a failed timed fetch sends no
                                    // notification.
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
        if (mModules != null) {
            for (int i = 0; i < mModules.size(); i++) {
                Integer fieldValue = (Integer) getFieldValue(mModules.get(i));
                // Stops the timers by the same type keys onResume used.
                stopTimer(fieldValue);
            }
        }
    }

    @Override
    public void refreshData(int refrshBean, final ICallBack back) {
        // Forwards both outcomes unchanged; a type other than GGT_STOCK_LIST_TYPE sends no request
        // and back is never called.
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

    @SuppressWarnings("unchecked")
    @Override
    public void refreshData(final ICallBack back) {
        if (mModules == null) {
            // Without a module list this throws, and the message points to refreshData(type,
            // uiCallBack).
            throw new ParamterWrongException(
                    "modules is null can not call this method.please call refreshData(type,uiCallBack)");
        } else {
            // Fetches every module, notifying the observer before back on success; back gets one
            // call per fetched module.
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
