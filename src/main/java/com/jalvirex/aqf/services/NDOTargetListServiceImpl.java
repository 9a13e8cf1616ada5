/*
 * Loads a paged, sorted list of option underlyings, keeps a copy in the local cache and pushes
 * timed refreshes to observers. A fetch is two chained requests: RequestNDO60001 returns the
 * page's names, codes, markets and types, and Request20000 then fetches those same stocks with
 * three extra columns. The second response has its type codes folded into 60 or 61, is written to
 * the cache, and is then handed to the caller's callback. Cache reads go through readFromDataBase
 * under the same fragment name. onResume starts one timer per module and onStop stops them, and
 * all timers share the isFirst flag and the inherited refreshtime.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.NDOTargetServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request20000;
import com.jalvirex.aqf.requests.RequestNDO60001;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

public class NDOTargetListServiceImpl extends BasicListService {

    /**
     * 期权标的：1
     */
    public static final int NDO_TARGET_QUOTATION_LIST_TYPE = 0x00000001;

    /**
     * 按照涨跌幅排序 1
     */
    public static final int SORT_BY_UP_PERCENT = 1;

    /**
     * 按照现价排序 2
     */
    public static final int SORT_BY_NOW_PRICE = 2;

    /**
     * 0 降序
     */
    public static final int SORT_DOWN = 0;

    /**
     * 1 升序
     */
    public static final int SORT_UP = 1;

    /**
     * One flag for the whole instance, not one per module, so only the first timer tick to run
     * takes the unconditional-fetch branch in onResume.
     */
    boolean isFirst = true;
    /**
     * Used as the name for both writeIntoDataBase and readFromDataBase, so cache reads only find
     * lists written under this same value.
     */
    String mFragmentName = "期权标的";

    /**
     * Field names that getFieldValue turns into Integer service types for the timers. When this is
     * null, as with the one-argument constructor, onResume and onStop do nothing.
     */
    private List<String> mModules = null;

    public NDOTargetListServiceImpl(TKFragmentActivity mTkFragmentActivity) {
        this.mTkFragmentActivity = mTkFragmentActivity;
    }

    public NDOTargetListServiceImpl(TKFragmentActivity mTkFragmentActivity, List<String> modules) {
        this.mTkFragmentActivity = mTkFragmentActivity;
        this.mModules = modules;
    }

    @Override
    public void getDataList(int serviceType, ICallBack callBack) {
        // Uses fixed defaults: sort 1 (change percent), order 0 (descending), page 1, 20 rows,
        // types "60:61". An unknown serviceType falls to default and the callback is never called.
        switch (serviceType) {
            // 期权标的行情列表
            case NDO_TARGET_QUOTATION_LIST_TYPE:
                newNDOTargetQuotationList(1,
                        0,
                        1,
                        20,
                        "60:61",
                        callBack);
                break;

            default:
                break;
        }
    }

    @Override
    public void getDataCache(int serviceType, ICallBack callBack) {
        switch (serviceType) {
            // 期权标的行情列表
            case NDO_TARGET_QUOTATION_LIST_TYPE:
                // Reads page "1" of 20 rows, which matches what the parameterless getDataList
                // fetches. The second argument "1" is the same one writeIntoDataBase receives.
                readFromDataBase(mFragmentName,
                        "1",
                        "1",
                        "20",
                        callBack);
                break;

            default:
                break;
        }
    }

    @Override
    public void refreshData(int serviceType, final ICallBack callBack) {
        // Forwards both outcomes unchanged, so a refresh is just a fresh network fetch with the
        // default page.
        getDataList(serviceType, new ICallBack() {

            @Override
            public void successCallBack(Object result) {
                callBack.successCallBack(result);
            }

            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                callBack.failCallBack(errorCode, errorInfo);
            }
        });
    }

    @Override
    public void refreshData(ICallBack callBack) {
    }

    @Override
    public void onResume() {
        if (mModules != null) {
            for (int i = 0; i < mModules.size(); i++) {
                // The cast needs getFieldValue to return an Integer for every module name. The
                // same value is the timer key, the service type and the observer key.
                final Integer fieldValue = (Integer) getFieldValue(mModules.get(i));
                // refreshtime is passed by value here, so a later change to it does not affect a
                // timer that is already started. It only affects timers started by a later
                // onResume.
                startTimer(fieldValue,
                        mTkFragmentActivity,
                        "is_trade_date",
                        new TimerTask() {
                            @Override
                            public void run() {
                                // The first tick fetches whatever the time. It then sets the
                                // interval to QuotationConfigUtils.sPriceRefreshInterval and
                                // clears the flag so that later ticks are time-gated.
                                if (isFirst) {
                                    getDataList(fieldValue.intValue(), new ICallBack() {
                                        @Override
                                        public void successCallBack(Object result) {
                                            // Observers are notified only on success, and the
                                            // failure callbacks below are empty, so a failed tick
                                            // leaves observers with their previous data.
                                            notifyDataObserver(fieldValue, (ArrayList) result);
                                        }

                                        @Override
                                        public void failCallBack(String errorCode, String errorInfo) {
                                        }
                                    });
                                    refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                                    isFirst = false;
                                } else {
                                    // After the first tick, a fetch happens only when
                                    // DateUtils.isRefreshTime accepts the current time for the
                                    // "AB" argument. Otherwise the tick does nothing.
                                    if (DateUtils.isRefreshTime(System.currentTimeMillis(), "AB")) {
                                        getDataList(fieldValue.intValue(), new ICallBack() {
                                            @Override
                                            public void successCallBack(Object result) {
                                                notifyDataObserver(fieldValue, (ArrayList) result);
                                            }

                                            @Override
                                            public void failCallBack(String errorCode, String errorInfo) {
                                            }
                                        });
                                    }
                                }
                            }
                        },
                        refreshtime);
            }
        }
    }

    @Override
    public void onStop() {
        if (mModules != null) {
            for (int i = 0; i < mModules.size(); i++) {
                final Integer fieldValue = (Integer) getFieldValue(mModules.get(i));
                // Stops timers by the same Integer keys that onResume used, so mModules must not
                // change between the two calls.
                stopTimer(fieldValue);
            }
        }
    }

    /**
     * 获取期权标的
     *
     * @param sortBy    1：涨跌幅    2：现价
     * @param order     0：降序    1：升序
     * @param curPage   当前页
     * @param rowOfPage 每页显示多少行
     * @param type      品种类型，如 "60:61"
     */
    private void newNDOTargetQuotationList(int sortBy,
                                           int order,
                                           final int curPage,
                                           final int rowOfPage,
                                           final String type,
                                           final ICallBack callBack) {
        // 返回字段按请求顺序从0开始计算偏移；
        // 也就是： 名称 ：0 ， 代码：1， 市场：2
        final Map mapField_method1 = new HashMap();
        // These offsets index the columns of the "field" list below, so name is read from the
        // first listed id and type from the fourth. Reordering either the map or the field string
        // without the other mislabels the columns.
        mapField_method1.put("name", 0);
        mapField_method1.put("code", 1);
        mapField_method1.put("market", 2);
        mapField_method1.put("type", 3);
        Parameter parameter_method1 = new Parameter();
        parameter_method1.addParameter("field", "22:24:23:21");
        parameter_method1.addParameter("sort", sortBy + "");
        parameter_method1.addParameter("order", order + "");
        parameter_method1.addParameter("curPage", curPage + "");
        parameter_method1.addParameter("rowOfPage", rowOfPage + "");
        parameter_method1.addParameter("type", type);
        // The first request supplies only the membership and order of the page. Its beans are used
        // solely to build the stock list for the second request.
        mTkFragmentActivity.startTask(new RequestNDO60001(parameter_method1,
                new ResponseAction() {
                    @Override
                    protected void onOK(Context context, Bundle bundle) {
                        final ArrayList<ListCacheBean> list = bundle.getParcelableArrayList(
                                "RequestNDO60001");
                        final Map mapField_method2 = new HashMap();
                        mapField_method2.put("name", 0);
                        mapField_method2.put("code", 1);
                        mapField_method2.put("market", 2);
                        mapField_method2.put("type", 3);
                        // Offsets 4 to 6 pick up the three extra ids "2:3:1" appended to the same
                        // four base fields. They land in cacheCol1 to cacheCol3 in that order.
                        mapField_method2.put("cacheCol1", 4);
                        mapField_method2.put("cacheCol2", 5);
                        mapField_method2.put("cacheCol3", 6);
                        Parameter parameter_method2 = new Parameter();
                        // For example, beans with market M1 and code 100, and market M2 and code
                        // 200, give "M1:100|M2:200".
                        parameter_method2.addParameter("stock_list", getParameterStr(list));
                        parameter_method2.addParameter("field", "22:24:23:21:2:3:1");
                        // The list passed on is this second response, so its rows and their order
                        // come from Request20000, not from the first page.
                        mTkFragmentActivity.startTask(new Request20000(parameter_method2,
                                new ResponseAction() {
                                    @Override
                                    protected void onOK(Context context, Bundle bundle) {
                                        ArrayList<ListCacheBean> list = bundle.getParcelableArrayList(
                                                "Request20000");
                                        // 按品种类型归为 60 或 61
                                        for (ListCacheBean bean : list) {
                                            // For example, a bean of type 17 becomes 60 and a bean
                                            // of type 11 becomes 61. A type in neither list, such
                                            // as 5, keeps its value.
                                            if ((9 == bean.getType())
                                                    || (10 == bean.getType())
                                                    || (0 == bean.getType())
                                                    || (1 == bean.getType())
                                                    || (2 == bean.getType())
                                                    || (17 == bean.getType())
                                                    || (18 == bean.getType())
                                                    || (16 == bean.getType())
                                                    || (8 == bean.getType())
                                                    ) {
                                                bean.setType(60);
                                            } else if ((4 == bean.getType())
                                                    || (12 == bean.getType())
                                                    || (3 == bean.getType())
                                                    || (11 == bean.getType())
                                                    || (19 == bean.getType())
                                                    || (20 == bean.getType())
                                                    ) {
                                                bean.setType(61);
                                            }
                                        }

                                        // The cache is written before the callback runs, with the
                                        // same "1" the reads pass. The write happens whatever
                                        // curPage was requested.
                                        writeIntoDataBase(list, mFragmentName, "1", null);
                                        callBack.successCallBack(list);
                                    }

                                    @Override
                                    protected void onServerError(Context context, Bundle bundle) {
                                        // Every error path of the second request makes exactly one
                                        // failCallBack, using the errorCode and errorInfo strings
                                        // from the bundle.
                                        callBack.failCallBack(bundle.getString("errorCode"),
                                                bundle.getString("errorInfo"));
                                    }

                                    @Override
                                    protected void onInternalError(Context context, Bundle bundle) {
                                        callBack.failCallBack(bundle.getString("errorCode"),
                                                bundle.getString("errorInfo"));
                                    }

                                    @Override
                                    protected void onNetError(Context context, Bundle bundle) {
                                        callBack.failCallBack(bundle.getString("errorCode"),
                                                bundle.getString("errorInfo"));
                                    }
                                },
                                mapField_method2,
                                ListCacheBean.class));

                    }

                    // When the first request fails, the second is never started, and the caller
                    // gets this single failure.
                    @Override
                    protected void onServerError(Context context, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"),
                                bundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onInternalError(Context context, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"),
                                bundle.getString("errorInfo"));
                    }

                    @Override
                    protected void onNetError(Context context, Bundle bundle) {
                        callBack.failCallBack(bundle.getString("errorCode"),
                                bundle.getString("errorInfo"));
                    }
                },
                mapField_method1,
                ListCacheBean.class));
    }

    /**
     * 拼接 "market:code"，多项之间以 "|" 分隔
     */
    final String getParameterStr(List<ListCacheBean> list) {
        // An empty list yields an empty string. The separator is added only between items, so
        // there is never a trailing "|".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getMarket()).append(":").append(list.get(i).getCode());
            if (i < list.size() - 1) {
                sb.append("|");
            }
        }
        return sb.toString();
    }

    @Override
    public void getDataCache(BasicServiceParameter serviceParameter, ICallBack callBack) {
        // The cast throws ClassCastException for any other parameter type. sortBy and order are
        // not read here because the cache read ignores sorting.
        NDOTargetServiceParam parameter = (NDOTargetServiceParam) serviceParameter;
        int serviceType = parameter.getServiceType();
        int curPage = parameter.getCurPage();
        int rowOfPage = parameter.getRowOfPage();

        // -999 marks an unset service type. The checks run before any cache access, so bad input
        // throws ParamterWrongException at once and the callback is never called.
        if (serviceType == -999 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }

        switch (serviceType) {
            // 期权标的行情列表
            case NDO_TARGET_QUOTATION_LIST_TYPE:
                readFromDataBase(mFragmentName,
                        "1",
                        curPage + "",
                        rowOfPage + "",
                        callBack);
                break;

            default:
                break;
        }
    }

    @Override
    public void getDataList(BasicServiceParameter serviceParameter, ICallBack callBack) {
        NDOTargetServiceParam parameter = (NDOTargetServiceParam) serviceParameter;
        int serviceType = parameter.getServiceType();
        int sortBy = parameter.getSortBy();
        int order = parameter.getOrder();
        int curPage = parameter.getCurPage();
        int rowOfPage = parameter.getRowOfPage();
        String type = parameter.getType();

        // sortBy and order only need to be non-negative, so values such as 0 pass through to the
        // server. type is not checked and is sent as given.
        if (serviceType == -999 || sortBy < 0 || order < 0 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }

        switch (serviceType) {
            // 期权标的行情列表
            case NDO_TARGET_QUOTATION_LIST_TYPE:
                // Unlike the int overload, the caller's sort, order, page, size and type are
                // passed through. The results are still cached with "1" as the second write
                // argument.
                newNDOTargetQuotationList(sortBy, order, curPage, rowOfPage, type, callBack);
                break;

            default:
                break;
        }
    }
}
