/*
 * Fetches a paged, sorted list of index quotations, caches it in the database and reads it back.
 * Both getDataList overloads end in IndexQuotationList, which sends a Request21000. On success it
 * writes the rows under mFragmentName and the list type, then hands them to the caller's callback.
 * Both getDataCache overloads read those stored rows back by page through readFromDataBase. When
 * modules are given, onResume starts one timer per module and pushes each fresh list to observers,
 * and onStop stops the same timers by the same keys.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.IndexServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request21000;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * <功能描述>    指数报价页面--数据的获取<br>
 */
public class IndexListServiceImpl extends BasicListService {

    /**
     * Module names, each turned by getFieldValue into an Integer that serves as service type,
     * timer key and observer key. When null, onResume and onStop do nothing and refreshData(back)
     * throws.
     */
    private List<String> mModules = null;
    /**
     * Only service type handled by every switch below; its string form is also the type key for
     * the database cache.
     */
    public static final int INDEX_QUOTATION_LIST_TYPE=1;
    /**
     * Cache key written by IndexQuotationList and read by getDataCache, so both sides must use the
     * same value.
     */
    String mFragmentName = "指数";

    public IndexListServiceImpl(TKFragmentActivity mTkFragmentActivity) {
        super();
        this.mTkFragmentActivity = mTkFragmentActivity;
    }

    /**
     * Only this constructor sets mModules, which the timer and refreshData(back) paths need.
     */
    public IndexListServiceImpl(TKFragmentActivity mTkFragmentActivity, List<String> mModules) {
        super();
        this.mTkFragmentActivity = mTkFragmentActivity;
        this.mModules = mModules;
    }

    /**
     * Values for the "order" request parameter.
     */
    public static final int SORT_DOWN = 0;// 从上到下
    public static final int SORT_UP = 1;// 从下到上
    public static final int SORT_NORMAL = 2;// 默认返回


    /**
     * Values for the "sort" request parameter.
     */
    public static final int SORT_BY_UP_PERCENT = 1;// 按照涨跌幅排序
    public static final int SORT_BY_NOW_PRICE = 2;// 按现价排序

    /**
     * 指数接口
     *
     * @param sort
     * @param order
     */
    private void IndexQuotationList(int sort, int order, int curPage, int rowOfPage, final ICallBack back) {
        // Maps each ListCacheBean property to a column position in a result row, e.g. code comes
        // from position 1 and cacheCol3 from position 6; the "field" parameter below lists seven
        // codes, matching these seven positions.
        Map<String, Integer> mInfo = new HashMap<>();
        mInfo.put("name", 0);
        mInfo.put("code", 1);
        mInfo.put("market", 2);
        mInfo.put("type", 3);
        mInfo.put("cacheCol1", 4);
        mInfo.put("cacheCol2", 5);
        mInfo.put("cacheCol3", 6);

        Parameter mParameter = new Parameter();
        mParameter.addParameter("field", "22:24:23:21:2:3:1");
        mParameter.addParameter("type", "7:15");
        // Integers are sent as strings by appending an empty string.
        mParameter.addParameter("sort", sort + "");
        mParameter.addParameter("order", order + "");
        mParameter.addParameter("curPage", curPage + "");
        mParameter.addParameter("rowOfPage", rowOfPage + "");

        Request21000 request = new Request21000(mParameter, new ResponseAction() {
            @SuppressWarnings("unchecked")
            @Override
            protected void onOK(Context context, Bundle resultObject) {
                // Rows are stored before the callback runs, so a later getDataCache call can
                // return this page even without a network.
                ArrayList<ListCacheBean> list = resultObject.getParcelableArrayList("Request21000");
                writeIntoDataBase(list, mFragmentName, INDEX_QUOTATION_LIST_TYPE+"", null);
                back.successCallBack(list);
            }

            @Override
            protected void onServerError(Context context, Bundle resultObject) {
                // All three failure paths forward the same errorCode and errorInfo pair, so
                // callers cannot tell server, network and internal errors apart.
                back.failCallBack(resultObject.getString("errorCode"), resultObject.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle resultObject) {
                back.failCallBack(resultObject.getString("errorCode"), resultObject.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle resultObject) {
                back.failCallBack(resultObject.getString("errorCode"), resultObject.getString("errorInfo"));
            }
        }, mInfo, ListCacheBean.class);

        mTkFragmentActivity.startTask(request);
    }



    @Override
    public void getDataCache(int serviceType, ICallBack back) {
        switch (serviceType) {
            case INDEX_QUOTATION_LIST_TYPE:
                readFromDataBase(mFragmentName, INDEX_QUOTATION_LIST_TYPE + "", "1", "20", back);
                break;
        }
    }

    @Override
    public void getDataCache(BasicServiceParameter indexServiceParam, ICallBack back) {

        // The cast throws ClassCastException for any BasicServiceParameter that is not an
        // IndexServiceParam.
        IndexServiceParam param = (IndexServiceParam) indexServiceParam;

        int serviceType = param.getServiceType();
        int curPage = param.getCurPage();
        int rowOfPage = param.getRowOfPage();

        // A service type of -999 is rejected, and page and row count must both be at least 1; e.g.
        // curPage 0 throws before any database read.
        if (serviceType == -999 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }

        switch (serviceType) {
            case INDEX_QUOTATION_LIST_TYPE:
                readFromDataBase(mFragmentName, INDEX_QUOTATION_LIST_TYPE + "", curPage + "", rowOfPage + "", back);
                break;
        }
    }


    @Override
    public void getDataList(int serviceType, ICallBack back) {
        switch (serviceType) {
            case INDEX_QUOTATION_LIST_TYPE:
                IndexQuotationList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 20, back);
                break;
        }
    }

    @Override
    public void getDataList(BasicServiceParameter indexServiceParam, ICallBack back) {

        IndexServiceParam param = (IndexServiceParam) indexServiceParam;

        int serviceType = param.getServiceType();
        int sortBy = param.getSortBy();
        int order = param.getOrder();
        int curPage = param.getCurPage();
        int rowOfPage = param.getRowOfPage();

        // sortBy and order are only checked to be non-negative, so values other than the constants
        // above reach the request as they are.
        if (serviceType == -999 || sortBy < 0 || order < 0 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }

        switch (serviceType) {
            case INDEX_QUOTATION_LIST_TYPE:
                IndexQuotationList(sortBy, order, curPage, rowOfPage, back);
                break;
        }
    }


    /**
     * One flag shared by every timer that onResume starts, and nothing here sets it back to true.
     */
    boolean isFirst = true;

    /**
     * 开始刷新交易数据
     */
    @Override
    public void onResume() {
        if(mModules!=null){
            for (int i = 0; i < mModules.size(); i++) {
                // The same Integer drives the fetch, names the timer and selects the observer
                // slot.
                final Integer fieldValue = (Integer) getFieldValue(mModules.get(i));
                startTimer(fieldValue, mTkFragmentActivity, "is_trade_date", new TimerTask() {
                    @Override
                    public void run() {
                        // The first tick fetches unconditionally and then switches refreshtime to
                        // the configured price interval. Because refreshtime was already passed as
                        // the timer's argument, the new value only affects timers started
                        // afterwards.
                        if (isFirst) {
                            getDataList(fieldValue, new ICallBack() {
                                @Override
                                public void successCallBack(Object object) {
                                    notifyDataObserver(fieldValue, (ArrayList<ListCacheBean>) object);
                                }

                                @Override
                                public void failCallBack(String errorId, String errorInfo) {

                                }
                            });
                            refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                            isFirst = false;
                        } else if (DateUtils.isRefreshTime(System.currentTimeMillis(), "AB")) {
                            getDataList(fieldValue, new ICallBack() {
                                @Override
                                public void successCallBack(Object object) {
                                    notifyDataObserver(fieldValue, (ArrayList<ListCacheBean>) object);
                                }

                                @Override
                                public void failCallBack(String errorId, String errorInfo) {

                                }
                            });
                        }
                    }
                }, refreshtime);
            }
        }
    }

    /**
     * 结束刷新交易数据
     */
    @Override
    public void onStop() {
        if(mModules !=null){
            for (int i = 0; i < mModules.size(); i++) {
                Integer fieldValue = (Integer) getFieldValue(mModules.get(i));
                stopTimer(fieldValue);
            }
        }
    }

    @Override
    public void refreshData(int fieldId,final ICallBack back) {
        getDataList(fieldId, new ICallBack() {
            @Override
            public void successCallBack(Object object) {
                back.successCallBack(object);
            }

            @Override
            public void failCallBack(String errorId, String errorInfo) {
                back.failCallBack(errorId, errorInfo);
            }
        });
    }

    @Override
    public void refreshData(final ICallBack back) {
        // Module-based refresh needs the module list from the two-argument constructor.
        if(mModules ==null){
            throw new ParamterWrongException("modules is null can not call this method.please call refreshData(type,uiCallBack)");
        }

        // One request per module, so back can be called once per module and in any order; each
        // success notifies observers before back runs.
        for (int i = 0; i < mModules.size(); i++) {
            final Integer fieldValue = (Integer) getFieldValue(mModules.get(i));
                getDataList(fieldValue, new ICallBack() {
                    @Override
                    public void successCallBack(Object object) {
                        notifyDataObserver(fieldValue, (ArrayList<ListCacheBean>) object);
                        back.successCallBack(object);
                    }

                    @Override
                    public void failCallBack(String errorId, String errorInfo) {
                        back.failCallBack(errorId, errorInfo);
                    }
                });
        }
    }
}
