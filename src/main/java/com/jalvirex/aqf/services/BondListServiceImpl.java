/*
 * Fetches, caches and periodically refreshes paged lists for four bond categories, picked by the
 * type constants 1 to 4. Each of the four private request methods sends a Request21000 through the
 * activity's startTask with the same field and paging parameters but its own type code. On success
 * it writes the list to the cache under mFragmentName and the type number, then hands it to the
 * callback. getDataList and getDataCache choose the method or cache slot by type, either with
 * fixed paging or from a validated BondServiceParam. When built with a module list, onResume
 * starts one timer per module and onStop stops them; results go out through notifyDataObserver.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.BondServiceParam;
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
 * Description: 债券二级列表
 */
public class BondListServiceImpl extends BasicListService {

    /**
     * 国债二级 数据类型
     */
    public final static int NATIONAL_BOND_STOCK_LIST_TYPE = 1;
    /**
     * 企业债二级 数据类型
     */
    public final static int BUSINESS_DEBT_STOCK_LIST_TYPE = 2;
    /**
     * 可转债二级 数据类型
     */
    public final static int CONVERTIBLE_BOND_STOCK_LIST_TYPE = 3;
    /**
     * 逆回购二级 数据类型
     */
    public final static int BUY_BACK_STOCK_LIST_TYPE = 4;
    //对应模块的 是否首次加载 key 必须和 modules 大小保持一致
    List<Boolean> isFirst = new ArrayList<Boolean>();
    /**
     * Used as the first cache key in every writeIntoDataBase and readFromDataBase call, with the
     * type number as the second key, so cache reads look in the slot the request methods wrote to.
     */
    String mFragmentName = "债券";
    /**
     * 升序
     *
     */
    public final static int SORT_UP = 1;
    /**
     * 降序
     *
     */
    public final static int SORT_DOWN = 0;
    /**
     * 按指定自动排列
     *
     */
    public final static int SORT_BY_UP_PERCENT = 1;
    /**
     * 按最新价自动排列
     *
     */
    public final static int SORT_BY_NOW_PRICE = 2;
    /**
     * Module names that getFieldValue resolves to list types. It stays null with the one-argument
     * constructor, which makes onResume and onStop do nothing and refreshData(ICallBack) throw.
     */
    private List<String> mModules = null;
    /**
     * BondListServiceImpl 构造函数
     * @param mTkFragmentActivity
     *
     */
    public BondListServiceImpl(TKFragmentActivity mTkFragmentActivity) {
        // Leaves mModules null and isFirst empty, so this instance supports only the per-type
        // calls such as getDataList, getDataCache and refreshData(int, ...).
        this.mTkFragmentActivity = mTkFragmentActivity;
    }

    /**
     * BondListServiceImpl 构造函数 需要自动刷新用此构造函数
     * @param mTkFragmentActivity
     * @param modules 具体看 PyInterface 接口
     * @param refreshtime 刷新时间（未使用）
     */
    public BondListServiceImpl(TKFragmentActivity mTkFragmentActivity, List<String> modules, long refreshtime){
        this.mTkFragmentActivity = mTkFragmentActivity;
        // Iterated by index in onResume, onStop and refreshData; its positions must stay aligned
        // with isFirst.
        this.mModules = modules;
        //初始化首次加载集合
        if (modules!=null&&modules.size()>0)
        for (int i=0;i<modules.size();i++){
            // One true flag per module, so isFirst.get(i) in onResume belongs to mModules.get(i);
            // with a null or empty list nothing is added.
            isFirst.add(true);
        }
    }

    /**
     * 获得国债二级-详情列表数据
     *
     * @param sort_type   按什么方式排序
     * @param sort_order  升序还是降序
     * @param cur_page    当前第几页
     * @param rows_of_page 每页行数
     * @param uiCallBack   回调函数
     */
    private void nationalBondStockList(int sort_type, int sort_order, final int cur_page, final int rows_of_page, final ICallBack uiCallBack) {
        //relationMap 是字段名与列序号的对应关系
        Map<String, Integer> relationMap = new HashMap<>();
        // Maps result field names to column positions 0 to 6, passed with ListCacheBean.class to
        // Request21000; there are seven positions, as there are seven colon-separated entries in
        // the field parameter below, so a new column needs both changed together.
        relationMap.put("name", 0);
        relationMap.put("code", 1);
        relationMap.put("type", 2);
        relationMap.put("market", 3);
        relationMap.put("cacheCol1", 4);
        relationMap.put("cacheCol2", 5);
        relationMap.put("cacheCol3", 6);

        Parameter parameter = new Parameter();

        // Identical in all four request methods; only the type parameter differs between them.
        parameter.addParameter("field", "22:24:21:23:2:3:1");
        // Numbers travel as decimal strings, so SORT_BY_UP_PERCENT and SORT_DOWN are sent as "1"
        // and "0".
        parameter.addParameter("sort", sort_type + "");
        parameter.addParameter("order", sort_order + "");
        // Page and row count are sent unchecked here; only the BondServiceParam overload of
        // getDataList rejects values below 1.
        parameter.addParameter("curPage", cur_page + "");
        parameter.addParameter("rowOfPage", rows_of_page + "");
        parameter.addParameter("type", "21:25");

        // The request runs through the activity's startTask, so this method returns at once and
        // the outcome arrives later through the ResponseAction hooks below.
        mTkFragmentActivity.startTask(new Request21000(parameter, new ResponseAction() {
            @Override
            protected void onServerError(Context context, Bundle data) {
                // The three error hooks all pass the errorCode and errorInfo strings from the
                // response Bundle to the caller unchanged.
                uiCallBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle data) {
                // The parsed rows sit in the Bundle under the key "Request21000"; this one list is
                // both cached and returned.
                ArrayList<ListCacheBean> mDataList = data.getParcelableArrayList("Request21000");
                // Stored under the same keys that getDataCache uses for type 1, before the list is
                // handed to the caller.
                writeIntoDataBase(mDataList, mFragmentName, NATIONAL_BOND_STOCK_LIST_TYPE + "", null);
                uiCallBack.successCallBack(mDataList);
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                uiCallBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle data) {
                uiCallBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }, relationMap, ListCacheBean.class));
    }


    /**
     * 获得企业债二级-详情列表数据
     *
     * @param sort_type   按什么方式排序
     * @param sort_order  升序还是降序
     * @param cur_page    当前第几页
     * @param rows_of_page 每页行数
     * @param uiCallBack   回调函数
     */
    private void businessDebtStockList(int sort_type, int sort_order, final int cur_page, final int rows_of_page, final ICallBack uiCallBack) {
        Map<String, Integer> relationMap = new HashMap<>();
        relationMap.put("name", 0);
        relationMap.put("code", 1);
        relationMap.put("type", 2);
        relationMap.put("market", 3);
        relationMap.put("cacheCol1", 4);
        relationMap.put("cacheCol2", 5);
        relationMap.put("cacheCol3", 6);
        Parameter parameter = new Parameter();
        parameter.addParameter("field", "22:24:21:23:2:3:1");
        parameter.addParameter("sort", sort_type + "");
        parameter.addParameter("order", sort_order + "");
        parameter.addParameter("curPage", cur_page + "");
        parameter.addParameter("rowOfPage", rows_of_page + "");
        // Only this type code differs from nationalBondStockList; the result is cached under type
        // 2.
        parameter.addParameter("type", "22:26");


        mTkFragmentActivity.startTask(new Request21000(parameter, new ResponseAction() {
            @Override
            protected void onServerError(Context context, Bundle data) {
                uiCallBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle data) {
                ArrayList<ListCacheBean> mDataList = data.getParcelableArrayList("Request21000");
                writeIntoDataBase(mDataList, mFragmentName, BUSINESS_DEBT_STOCK_LIST_TYPE + "", null);
                uiCallBack.successCallBack(mDataList);

            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                uiCallBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle data) {
                uiCallBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }, relationMap, ListCacheBean.class));
    }


    /**
     * 获得可转债二级-详情列表数据
     *
     * @param sort_type   按什么方式排序
     * @param sort_order  升序还是降序
     * @param cur_page    当前第几页
     * @param rows_of_page 每页行数
     * @param uiCallBack   回调函数
     */
    private void convertibleBondStockList(int sort_type, int sort_order, final int cur_page, final int rows_of_page, final ICallBack uiCallBack) {
        Map<String, Integer> relationMap = new HashMap<>();
        relationMap.put("name", 0);
        relationMap.put("code", 1);
        relationMap.put("type", 2);
        relationMap.put("market", 3);
        relationMap.put("cacheCol1", 4);
        relationMap.put("cacheCol2", 5);
        relationMap.put("cacheCol3", 6);
        Parameter parameter = new Parameter();
        parameter.addParameter("field", "22:24:21:23:2:3:1");
        parameter.addParameter("sort", sort_type + "");
        parameter.addParameter("order", sort_order + "");
        parameter.addParameter("curPage", cur_page + "");
        parameter.addParameter("rowOfPage", rows_of_page + "");
        // Only this type code differs from the other request methods; the result is cached under
        // type 3.
        parameter.addParameter("type", "23:27");

        mTkFragmentActivity.startTask(new Request21000(parameter, new ResponseAction() {
            @Override
            protected void onServerError(Context context, Bundle data) {
                uiCallBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle data) {
                ArrayList<ListCacheBean> mDataList = data.getParcelableArrayList("Request21000");
                writeIntoDataBase(mDataList, mFragmentName, CONVERTIBLE_BOND_STOCK_LIST_TYPE + "", null);
                uiCallBack.successCallBack(mDataList);
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                uiCallBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onInternalError(Context context, Bundle data) {
                uiCallBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }, relationMap, ListCacheBean.class));
    }


    /**
     * 获得逆回购二级-详情列表数据
     *
     * @param sort_type   按什么方式排序
     * @param sort_order  升序还是降序
     * @param cur_page    当前第几页
     * @param rows_of_page 每页行数
     * @param uiCallBack   回调函数
     */
    private void buyBackStockList(int sort_type, int sort_order, final int cur_page, final int rows_of_page, final ICallBack uiCallBack) {
        Map<String, Integer> relationMap = new HashMap<>();
        relationMap.put("name", 0);
        relationMap.put("code", 1);
        relationMap.put("type", 2);
        relationMap.put("market", 3);
        relationMap.put("cacheCol1", 4);
        relationMap.put("cacheCol2", 5);
        relationMap.put("cacheCol3", 6);
        Parameter parameter = new Parameter();
        parameter.addParameter("field", "22:24:21:23:2:3:1");
        parameter.addParameter("sort", sort_type + "");
        parameter.addParameter("order", sort_order + "");
        parameter.addParameter("curPage", cur_page + "");
        parameter.addParameter("rowOfPage", rows_of_page + "");
        // Only this type code differs from the other request methods; the result is cached under
        // type 4.
        parameter.addParameter("type", "24:30");

        mTkFragmentActivity.startTask(new Request21000(parameter, new ResponseAction() {
            @Override
            protected void onServerError(Context context, Bundle data) {
                uiCallBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle data) {
                ArrayList<ListCacheBean> mDataList = data.getParcelableArrayList("Request21000");
                writeIntoDataBase(mDataList, mFragmentName, BUY_BACK_STOCK_LIST_TYPE + "", null);
                uiCallBack.successCallBack(mDataList);

            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                uiCallBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));

            }

            @Override
            protected void onInternalError(Context context, Bundle data) {
                uiCallBack.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }, relationMap, ListCacheBean.class));
    }

    /**
     * 从缓存读取第一页（5条）数据
     *
     * @param bond_type  数据类型
     * @param uiCallBack 回调函数
     */
    @Override
    public void getDataCache(int bond_type, ICallBack uiCallBack) {
        // Always reads page "1" with "5" rows, fewer than the 8 rows getDataList(int, ...)
        // fetches. A type outside 1 to 4 matches no case, so nothing is read and uiCallBack is
        // never called.
        switch (bond_type) {
            case NATIONAL_BOND_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, NATIONAL_BOND_STOCK_LIST_TYPE + "", "1", "5", uiCallBack);
                break;
            case BUSINESS_DEBT_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, BUSINESS_DEBT_STOCK_LIST_TYPE + "", "1", "5", uiCallBack);
                break;
            case CONVERTIBLE_BOND_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, CONVERTIBLE_BOND_STOCK_LIST_TYPE + "", "1", "5", uiCallBack);
                break;
            case BUY_BACK_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, BUY_BACK_STOCK_LIST_TYPE + "", "1", "5", uiCallBack);
                break;
        }
    }

    /**
     * 通用方法，从缓存获得债券二级-详情列表数据
     *
     * @param basicServiceParameter 请参考Bean类： BondServiceParam extends BasicServiceParameter
     * @param uiCallBack
     */
    @Override
    public void getDataCache(BasicServiceParameter basicServiceParameter, ICallBack uiCallBack) {
        int ServiceType, cur_page, rows_of_page;
        // The cast throws ClassCastException for any other BasicServiceParameter subclass, and a
        // null argument fails here with NullPointerException.
        ServiceType = ((BondServiceParam) basicServiceParameter).getServiceType();
        cur_page = ((BondServiceParam) basicServiceParameter).getCurPage();
        rows_of_page = ((BondServiceParam) basicServiceParameter).getRowOfPage();

        // Rejects type -999 and non-positive paging before any read. A type other than -999 but
        // outside 1 to 4 passes this check and matches no case below, so nothing is read. Example:
        // type 3, page 2, 10 rows reads slot "3" with "2" and "10".
        if (ServiceType == -999 || cur_page <= 0 || rows_of_page <= 0)
            throw new ParamterWrongException();
        switch (ServiceType) {
            case NATIONAL_BOND_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, NATIONAL_BOND_STOCK_LIST_TYPE + "", cur_page + "", rows_of_page + "", uiCallBack);
                break;
            case BUSINESS_DEBT_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, BUSINESS_DEBT_STOCK_LIST_TYPE + "", cur_page + "", rows_of_page + "", uiCallBack);
                break;
            case CONVERTIBLE_BOND_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, CONVERTIBLE_BOND_STOCK_LIST_TYPE + "", cur_page + "", rows_of_page + "", uiCallBack);
                break;
            case BUY_BACK_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, BUY_BACK_STOCK_LIST_TYPE + "", cur_page + "", rows_of_page + "", uiCallBack);
                break;

        }
    }


    /**
     * 获得债券二级-详情列表数据（第一页，8条）
     *
     * @param bond_type   数据类型
     * @param uiCallBack   回调函数
     */
    @Override
    public void getDataList(int bond_type, ICallBack uiCallBack) {
        // Fixed first-page request: sorted by SORT_BY_UP_PERCENT in SORT_DOWN order, page 1, 8
        // rows. Unknown types send nothing and never call uiCallBack.
        switch (bond_type) {
            case NATIONAL_BOND_STOCK_LIST_TYPE:
                nationalBondStockList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 8, uiCallBack);
                break;
            case BUSINESS_DEBT_STOCK_LIST_TYPE:
                businessDebtStockList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 8, uiCallBack);
                break;
            case CONVERTIBLE_BOND_STOCK_LIST_TYPE:
                convertibleBondStockList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 8, uiCallBack);
                break;
            case BUY_BACK_STOCK_LIST_TYPE:
                buyBackStockList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 8, uiCallBack);
                break;
        }
    }

    /**
     * 通用方法，获得债券二级-详情列表数据
     *
     * @param basicServiceParameter 请参考Bean类： BondServiceParam extends BasicServiceParameter
     * @param uiCallBack
     */
    @Override
    public void getDataList(BasicServiceParameter basicServiceParameter, ICallBack uiCallBack) {
        int ServiceType, sort_type, sort_order, cur_page, rows_of_page;
        // Same cast behaviour as the BondServiceParam overload of getDataCache.
        ServiceType = ((BondServiceParam) basicServiceParameter).getServiceType();
        sort_type = ((BondServiceParam) basicServiceParameter).getSortBy();
        sort_order = ((BondServiceParam) basicServiceParameter).getOrder();
        cur_page = ((BondServiceParam) basicServiceParameter).getCurPage();
        rows_of_page = ((BondServiceParam) basicServiceParameter).getRowOfPage();

        // Sort type and order are only checked to be non-negative, so any value from 0 upward is
        // sent as is. SORT_UP and SORT_BY_UP_PERCENT share the value 1 but go to different
        // parameters, order and sort.
        if (ServiceType == -999 || sort_type < 0 || sort_order < 0 || cur_page <= 0 || rows_of_page <= 0)
            throw new ParamterWrongException();

        switch (ServiceType) {
            case NATIONAL_BOND_STOCK_LIST_TYPE:
                nationalBondStockList(sort_type, sort_order, cur_page, rows_of_page, uiCallBack);
                break;
            case BUSINESS_DEBT_STOCK_LIST_TYPE:
                businessDebtStockList(sort_type, sort_order, cur_page, rows_of_page, uiCallBack);
                break;
            case CONVERTIBLE_BOND_STOCK_LIST_TYPE:
                convertibleBondStockList(sort_type, sort_order, cur_page, rows_of_page, uiCallBack);
                break;
            case BUY_BACK_STOCK_LIST_TYPE:
                buyBackStockList(sort_type, sort_order, cur_page, rows_of_page, uiCallBack);
                break;

        }
    }

    @Override
    public void onResume() {
        // Does nothing for instances made with the one-argument constructor.
        if (mModules!=null){
            for (int i=0;i<mModules.size();i++){
                // A final copy of i, so the TimerTask can index isFirst for its own module.
                final int count=i;
                // The flag is read on every tick, so setting it to false inside run() sends later
                // ticks of this same timer to the refresh-time branch.
                // A module name must resolve to an Integer list type (1 to 4); any other value
                // reaches getDataList() and falls through its switch, so no request is sent.
                final Integer fieldValue = (Integer) getFieldValue(mModules.get(i));
                // Each timer is keyed by the module's list type, the same key onStop passes to
                // stopTimer; the "is_trade_date" string and the inherited refreshtime period are
                // passed through to startTimer.
                startTimer(fieldValue, mTkFragmentActivity, "is_trade_date", new TimerTask() {
                    @Override
                    public void run() {
                        // The first tick for a module fetches whatever the time of day; each later
                        // tick fetches only when DateUtils.isRefreshTime accepts the current time.
                        if (isFirst.get(count)) {
                            // Failures from timer fetches go nowhere; only successes reach
                            // notifyDataObserver, keyed by the module's type.
                            getDataList(fieldValue, new ICallBack() {

                                @Override
                                public void failCallBack(String errorCode, String errorInfo) {

                                }

                                @Override
                                public void successCallBack(Object object) {
                                    notifyDataObserver(fieldValue, (ArrayList<ListCacheBean>) object);
                                }
                            });
                            // Writes the inherited refreshtime field, so later startTimer calls,
                            // such as on the next onResume, pass
                            // QuotationConfigUtils.sPriceRefreshInterval as the period.
                            refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                            // Neither onStop nor onResume resets isFirst, so after a stop and
                            // resume even the first tick goes to the refresh-time branch.
                            isFirst.set(count, false);
                        } else {
                            //处于刷新时间内才刷新
                            if (DateUtils.isRefreshTime(System.currentTimeMillis(), "AB")) {
                                getDataList(fieldValue, new ICallBack() {

                                    @Override
                                    public void failCallBack(String errorCode, String errorInfo) {
                                    }

                                    @Override
                                    public void successCallBack(Object object) {
                                        notifyDataObserver(fieldValue, (ArrayList<ListCacheBean>) object);
                                    }
                                });
                            }
                        }
                    }
                }, refreshtime);
            }
        }
    }

    @Override
    public void onStop() {
        if (mModules!=null){
            for (int i=0;i<mModules.size();i++){
                // Uses the same getFieldValue lookup and Integer cast as onResume, so each timer
                // started there is stopped by its list type.
                stopTimer((Integer) getFieldValue(mModules.get(i)));
            }
        }
    }

    @Override
    public void refreshData(int type, final ICallBack uiCallBack) {
        // Forwards both outcomes unchanged and does not call notifyDataObserver; a type outside 1
        // to 4 leaves uiCallBack uncalled.
        getDataList(type, new ICallBack() {
            @Override
            public void failCallBack(String errorCode, String errorInfo) {
                uiCallBack.failCallBack(errorCode, errorInfo);
            }

            @Override
            public void successCallBack(Object object) {
                uiCallBack.successCallBack(object);

            }
        });
    }

    @Override
    public void refreshData(final ICallBack uiCallBack) {
        // Throws when mModules is null, unlike onResume and onStop, which simply do nothing.
        if (mModules!=null){
            for (int i=0;i<mModules.size();i++){
                final Integer fieldValue = (Integer) getFieldValue(mModules.get(i));
                // Requests every module at once, so uiCallBack is called once per module response;
                // with three modules it may be called three times.
                getDataList(fieldValue, new ICallBack() {
                    @Override
                    public void failCallBack(String errorCode, String errorInfo) {
                        uiCallBack.failCallBack(errorCode, errorInfo);
                    }

                    @Override
                    public void successCallBack(Object object) {
                        // Observers for this type are notified first, then the caller gets the
                        // same list.
                        notifyDataObserver(fieldValue, (ArrayList<ListCacheBean>) object);
                        uiCallBack.successCallBack(object);
                    }
                });
            }
        }else {
            // Only the three-argument constructor sets mModules; instances from the one-argument
            // constructor must use refreshData(type, uiCallBack).
            throw new ParamterWrongException("modules is null can not call this method.please call refreshData(type,uiCallBack)");
        }


    }
}
