/*
 * Fetches the Shanghai/Shenzhen quote lists (index, industry and concept plates, leader stocks,
 * money flow, turnover and plate members) as tasks on the host activity. Each result is cached
 * under this fragment name plus a list-type number, and cached pages can be read back later.
 * Public entry points take either a bare list type, which uses fixed sort and page defaults, or an
 * HSServiceParam, which is checked first. Both forms switch on the type constants to reach one
 * private request builder. On success a builder stores the list and hands it to the caller's
 * ICallBack; every error goes to failCallBack. With a module list, onResume starts one timer per
 * module that refetches the list and notifies observers, and onStop stops those timers.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.jalvirex.aqf.bean.ListCacheBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.bean.parameter.HSServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request20000;
import com.jalvirex.aqf.requests.Request21000;
import com.jalvirex.aqf.requests.Request21100;
import com.jalvirex.aqf.requests.Request30004;
import com.jalvirex.aqf.requests.Request70001;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 实现沪深板块基础接口,对处理句柄\定时器\自动启动\Activity生命周期进行管理
 */
public class HSListServiceImpl extends BasicListService {
    /**
     * List type codes. Each value is the switch key in the four dispatch methods and, turned into
     * a string, the cache key given to writeIntoDataBase and readFromDataBase. A cached list is
     * only found again under the same number.
     */
    public static final int LEADER_DOWN_STOCK_LIST_TYPE = 5;
    public static final int LEADER_UP_CONCEPT_LIST_TYPE = 3;
    public static final int LEADER_UP_PLATE_LIST_TYPE = 2;
    public static final int LEADER_UP_STOCK_LIST_TYPE = 4;
    public static final int MONEY_IN_LIST_TYPE = 7;
    public static final int MONEY_OUT_LIST_TYPE = 6;
    public static final int PLATE_MEMBERS_STOCK = 9;
    /**
     * Sort and order codes sent to the server. They share values with each other and with the list
     * types: SORT_BY_FLOW_IN_PRICE and SORT_BY_UP_PERCENT are both 1, and SORT_BY_TURNOVER_TATE
     * equals TURNOVER_TATE_LIST_TYPE at 8. The two flow codes are passed as moneyFlowList's
     * ioType, not as a sort.
     */
    public static final int SORT_BY_FLOW_IN_PRICE = 1;
    public static final int SORT_BY_FLOW_OUT_PRICE = 0;
    public static final int SORT_BY_NOW_PRICE = 2;
    public static final int SORT_BY_TURNOVER_TATE = 8;
    public static final int SORT_BY_UP_PERCENT = 1;
    public static final int SORT_DOWN = 0;
    public static final int SORT_UP = 1;
    public static final int TURNOVER_TATE_LIST_TYPE = 8;
    public static final int ZS_LIST_TYPE = 1;

    /**
     * One flag per entry of mModules. Only the two-argument constructor fills it, with true.
     * onResume reads it by module index and sets it to false after the first timed fetch.
     */
    List<Boolean> isFirst = new ArrayList<>();
    /**
     * First part of the cache key for every read and write in this class.
     */
    String mFragmentName = "沪深";
    /**
     * Module names that getFieldValue turns into list types. With the one-argument constructor
     * this stays null, so refreshData(ICallBack) throws and onResume and onStop do nothing.
     */
    private List<String> mModules = null;

    /**
     * Builds a service without modules, for callers that fetch by explicit type only.
     */
    public HSListServiceImpl(TKFragmentActivity mTkFragmentActivity) {
        this.mTkFragmentActivity = mTkFragmentActivity;
    }

    public HSListServiceImpl(TKFragmentActivity mTkFragmentActivity, List<String> mModules) {
        this.mTkFragmentActivity = mTkFragmentActivity;
        this.mModules = mModules;
        // Adds one true flag per module so that isFirst.get(i) in onResume matches
        // mModules.get(i). A null or empty list adds no flags.
        if (mModules != null && mModules.size() > 0) {
            for (int i = 0; i < mModules.size(); i++) {
                isFirst.add(true);
            }
        }
    }

    /**
     * 获取指数列表
     */
    private void ZSList(final ICallBack back) {
        // Keys are ListCacheBean fields and values are positions in each returned row. The seven
        // positions follow the order of the seven codes in the field parameter below.
        Map sortBitArr = new HashMap();//返回字段的所对应的位置
        sortBitArr.put("name", 0);
        sortBitArr.put("code", 1);
        sortBitArr.put("market", 2);
        sortBitArr.put("type", 3);
        sortBitArr.put("cacheCol1", 4);
        sortBitArr.put("cacheCol2", 5);
        sortBitArr.put("cacheCol3", 6);
        Parameter parameter = new Parameter();
        // A fixed set of three indices with no sort or paging parameters. This is why getDataCache
        // reads three rows for this type.
        parameter.addParameter("stock_list", "SH:000001|SZ:399001|SZ:399006");
        parameter.addParameter("field", "22:24:23:21:2:3:1");
        // startTask runs the request on the host activity. onOK then reads the list from the
        // Bundle under the request's own name as key.
        mTkFragmentActivity.startTask(new Request20000(parameter, new ResponseAction() {
            // All three error paths report the same way: the errorCode and errorInfo strings from
            // the Bundle go to failCallBack.
            @Override
            protected void onInternalError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle data) {
                ArrayList models = data.getParcelableArrayList("Request20000");
                // The list is stored under "1" (ZS_LIST_TYPE) before the caller gets it. So a
                // cache read made from inside the callback already sees the new rows.
                writeIntoDataBase(models, mFragmentName, 1 + "", null);//写到数据库中
                back.successCallBack(models);
            }

            @Override
            protected void onServerError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }, sortBitArr, ListCacheBean.class));
    }

    /**
     * 领涨股下跌榜
     *
     * @param sort index
     * @param dec  0 从高到底，1从低到高
     */
    private void leaderDownStockList(int sort, final int dec, int curPage, int rowOfPage, final ICallBack back) {
        Map sortBitArr = new HashMap();//返回字段的所对应的位置
        sortBitArr.put("name", 0);
        sortBitArr.put("code", 1);
        sortBitArr.put("market", 2);
        sortBitArr.put("type", 3);
        sortBitArr.put("cacheCol1", 4);
        sortBitArr.put("cacheCol2", 5);
        sortBitArr.put("cacheCol3", 6);

        Parameter parameter = new Parameter();
        // Same type filter, fields and request as leaderUpStockList. getDataList passes SORT_UP
        // here, which is 1 and means low to high per the doc above, so the same sort column comes
        // back in ascending order.
        parameter.addParameter("type", "0:2:9:18");
        //返回字段，冒号分割
        parameter.addParameter("field", "22:24:23:21:2:3:1");
        parameter.addParameter("sort", sort + "");
        parameter.addParameter("order", dec + "");
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        mTkFragmentActivity.startTask(new Request21000(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle data) {
                ArrayList models = data.getParcelableArrayList("Request21000");
                // Here the caller is notified before the list is cached under "5", the reverse of
                // ZSList. If successCallBack throws, the write does not happen.
                back.successCallBack(models);
                //条件返回回来之后 写到数据库中
                writeIntoDataBase(models, mFragmentName, 5 + "", null);
            }

            @Override
            protected void onServerError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }, sortBitArr, ListCacheBean.class));
    }

    /**
     * 获取概念板块
     *
     * @param sort 排序序列
     * @param dec  0 降序，1升序
     */
    private void leaderUpConceptList(int sort, int dec, final int curPage, final int rowOfPage, final ICallBack back) {
        // Plate rows have no market column, so positions shift by one compared with the stock
        // lists. type sits at 2, and a fourth cache column takes position 6, which matches the
        // seven codes in the field string.
        Map sortBitArr = new HashMap();//返回字段的所在数组的位置
        sortBitArr.put("name", 0);
        sortBitArr.put("code", 1);
        sortBitArr.put("type", 2);
        sortBitArr.put("cacheCol1", 3);
        sortBitArr.put("cacheCol2", 4);
        sortBitArr.put("cacheCol3", 5);
        sortBitArr.put("cacheCol4", 6);

        Parameter parameter = new Parameter();
        //返回字段，冒号分割
        parameter.addParameter("field", "22:24:21:1:38:40:39");
        parameter.addParameter("sort", sort + "");
        parameter.addParameter("order", dec + "");
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        //行业板块：1；概念板块：2
        parameter.addParameter("bkType", 2 + "");
        mTkFragmentActivity.startTask(new Request30004(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle data) {
                // Cached under "3" (LEADER_UP_CONCEPT_LIST_TYPE). The industry list below uses the
                // same Request30004 key but caches under "2". The bkType value is the only
                // difference between the two requests.
                ArrayList models = data.getParcelableArrayList("Request30004");
                back.successCallBack(models);
                //条件返回回来之后 写到数据库中
                writeIntoDataBase(models, mFragmentName, 3 + "", null);
            }

            @Override
            protected void onServerError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }, sortBitArr, ListCacheBean.class));
    }

    /**
     * 获取行业板块
     *
     * @param sort 排序序列
     * @param dec  0 降序，1升序
     */
    private void leaderUpPlateList(int sort, int dec, int curPage, int rowOfPage, final ICallBack back) {
        // Identical to leaderUpConceptList except for bkType 1 and cache key "2". A column change
        // made to one is not picked up by the other.
        Map sortBitArr = new HashMap();//返回字段的所在数组的位置
        sortBitArr.put("name", 0);
        sortBitArr.put("code", 1);
        sortBitArr.put("type", 2);
        sortBitArr.put("cacheCol1", 3);
        sortBitArr.put("cacheCol2", 4);
        sortBitArr.put("cacheCol3", 5);
        sortBitArr.put("cacheCol4", 6);

        Parameter parameter = new Parameter();
        //返回字段，冒号分割
        parameter.addParameter("field", "22:24:21:1:38:40:39");
        parameter.addParameter("sort", sort + "");
        parameter.addParameter("order", dec + "");
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        //行业板块：1；概念板块：2
        parameter.addParameter("bkType", 1 + "");
        mTkFragmentActivity.startTask(new Request30004(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle data) {
                ArrayList models = data.getParcelableArrayList("Request30004");
                back.successCallBack(models);
                //条件返回回来之后 写到数据库中
                writeIntoDataBase(models, mFragmentName, 2 + "", null);
            }

            @Override
            protected void onServerError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }, sortBitArr, ListCacheBean.class));
    }

    /**
     * 获取板块股票
     *
     * @param code     板块代码
     * @param sort     排序序列
     * @param dec      0 降序，1升序
     * @param startNum 页码
     * @param perPage  每页行数
     */
    private void plateMembersStock(String code, int sort, int dec, final int startNum,
                                   final int perPage, final ICallBack back) {
        // Fetches the stocks of the plate named by code, which is sent as bk_code. startNum and
        // perPage go out as curPage and rowOfPage, so startNum is a page number, not a row offset.
        Map sortBitArr = new HashMap();//返回字段的所在数组的位置
        sortBitArr.put("name", 0);
        sortBitArr.put("code", 1);
        sortBitArr.put("market", 2);
        sortBitArr.put("type", 3);
        sortBitArr.put("cacheCol1", 4);
        sortBitArr.put("cacheCol2", 5);
        sortBitArr.put("cacheCol3", 6);

        Parameter parameter = new Parameter();
        //返回字段，冒号分割
        parameter.addParameter("field", "22:24:23:21:2:3:1");
        parameter.addParameter("sort", sort + "");
        parameter.addParameter("order", dec + "");
        parameter.addParameter("curPage", startNum + "");
        parameter.addParameter("rowOfPage", perPage + "");
        parameter.addParameter("bk_code", code);
        mTkFragmentActivity.startTask(new Request21100(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle data) {
                ArrayList models = data.getParcelableArrayList("Request21100");
                //条件返回回来之后 写到数据库中
                writeIntoDataBase(models, mFragmentName, "9", null);
                back.successCallBack(models);
            }

            @Override
            protected void onServerError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }, sortBitArr, ListCacheBean.class));
    }

    /**
     * 领涨股上涨榜
     *
     * @param sort index
     * @param dec  0 从高到底，1从低到高
     */
    private void leaderUpStockList(int sort, int dec, int curPage, int rowOfPage, final ICallBack back) {
        Map sortBitArr = new HashMap();//返回字段的所对应的位置
        sortBitArr.put("name", 0);
        sortBitArr.put("code", 1);
        sortBitArr.put("market", 2);
        sortBitArr.put("type", 3);
        sortBitArr.put("cacheCol1", 4);
        sortBitArr.put("cacheCol2", 5);
        sortBitArr.put("cacheCol3", 6);

        // Type filter and field list match leaderDownStockList. getDataList calls this method with
        // SORT_DOWN (0), so the same sort column comes back in descending order.
        final Parameter parameter = new Parameter();
        parameter.addParameter("type", "0:2:9:18");
        //返回字段，冒号分割
        parameter.addParameter("field", "22:24:23:21:2:3:1");
        parameter.addParameter("sort", sort + "");
        parameter.addParameter("order", dec + "");
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        mTkFragmentActivity.startTask(new Request21000(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle data) {
                ArrayList models = data.getParcelableArrayList("Request21000");
                back.successCallBack(models);
                //条件返回回来之后 写到数据库中
                writeIntoDataBase(models, mFragmentName, "4", null);
            }

            @Override
            protected void onServerError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }, sortBitArr, ListCacheBean.class));
    }

    /**
     * 资金流向列表
     */
    private void moneyFlowList(final int ioType, int sortType, final int curPage,
                               final int rowOfPage, final ICallBack back) {
        // This response is mapped by column name rather than by position, so each value names a
        // key in the server's rows. net_money_flow fills cacheCol3.
        Map sortBitArr = new HashMap();//返回字段的所对应的位置
        sortBitArr.put("name", "stockname");
        sortBitArr.put("code", "stockcode");
        sortBitArr.put("market", "market");
        sortBitArr.put("type", "stktype");
        sortBitArr.put("cacheCol1", "now");
        sortBitArr.put("cacheCol2", "up");
        sortBitArr.put("cacheCol3", "net_money_flow");


        // ioType selects the flow direction: callers pass SORT_BY_FLOW_OUT_PRICE (0) or
        // SORT_BY_FLOW_IN_PRICE (1). sortType carries the order, and there is no field list. The
        // paging keys are lowercase here (curpage, rowofpage), unlike the other requests.
        Parameter parameter = new Parameter();
        parameter.addParameter("sortType", sortType + "");
        parameter.addParameter("ioType", ioType + "");
        parameter.addParameter("curpage", curPage + "");
        parameter.addParameter("rowofpage", rowOfPage + "");
        mTkFragmentActivity.startTask(new Request70001(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle data) {
                ArrayList models = data.getParcelableArrayList("Request70001");
                back.successCallBack(models);
                //条件返回回来之后 写到数据库中
                if (ioType == 1) {
                    writeIntoDataBase(models, mFragmentName, "7", null);
                } else if (ioType == 0) {
                    writeIntoDataBase(models, mFragmentName, "6", null);
                }
            }

            @Override
            protected void onServerError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }, sortBitArr, ListCacheBean.class));
    }

    /**
     * 换手率+ 实时报价 上涨榜
     *
     * @param sort index
     * @param dec  0 从高到底，1从低到高
     */
    private void turnoverTateList(int sort, int dec, final int curPage, final int rowOfPage, final ICallBack back) {
        Map sortBitArr = new HashMap();//返回字段的所对应的位置
        sortBitArr.put("name", 0);
        sortBitArr.put("code", 1);
        sortBitArr.put("market", 2);
        sortBitArr.put("type", 3);
        sortBitArr.put("cacheCol1", 4);
        sortBitArr.put("cacheCol2", 5);
        sortBitArr.put("cacheCol3", 6);


        Parameter parameter = new Parameter();
        parameter.addParameter("type", "0:2:9:18");
        //返回字段，冒号分割
        parameter.addParameter("field", "22:24:23:21:2:3:8");
        parameter.addParameter("sort", sort + "");
        parameter.addParameter("order", dec + "");
        parameter.addParameter("curPage", curPage + "");
        parameter.addParameter("rowOfPage", rowOfPage + "");
        mTkFragmentActivity.startTask(new Request21000(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }

            @Override
            protected void onOK(Context context, Bundle data) {
                ArrayList models = data.getParcelableArrayList("Request21000");
                back.successCallBack(models);
                //条件返回回来之后 写到数据库中
                writeIntoDataBase(models, mFragmentName, "8", null);
            }

            @Override
            protected void onServerError(Context context, Bundle data) {
                back.failCallBack(data.getString("errorCode"), data.getString("errorInfo"));
            }
        }, sortBitArr, ListCacheBean.class));
    }

    /**
     * 获取缓存的数据
     */
    @Override
    public void getDataCache(int type, ICallBack back) {
        // Reads cached page 1 with the row count that the matching getDataList default fetches: 3
        // for the index list, 6 for the two plate lists and 10 for the rest. PLATE_MEMBERS_STOCK
        // and unknown types match no case, so back is never called.
        switch (type) {
            case ZS_LIST_TYPE:
                readFromDataBase(mFragmentName, ZS_LIST_TYPE + "", "1", "3", back);
                break;
            case LEADER_UP_PLATE_LIST_TYPE:
                readFromDataBase(mFragmentName, LEADER_UP_PLATE_LIST_TYPE + "", "1", "6", back);
                break;
            case LEADER_UP_CONCEPT_LIST_TYPE:
                readFromDataBase(mFragmentName, LEADER_UP_CONCEPT_LIST_TYPE + "", "1", "6", back);
                break;
            case LEADER_UP_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, LEADER_UP_STOCK_LIST_TYPE + "", "1", "10", back);
                break;
            case LEADER_DOWN_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, LEADER_DOWN_STOCK_LIST_TYPE + "", "1", "10", back);
                break;
            case MONEY_OUT_LIST_TYPE:
                readFromDataBase(mFragmentName, MONEY_OUT_LIST_TYPE + "", "1", "10", back);
                break;
            case MONEY_IN_LIST_TYPE:
                readFromDataBase(mFragmentName, MONEY_IN_LIST_TYPE + "", "1", "10", back);
                break;
            case TURNOVER_TATE_LIST_TYPE:
                readFromDataBase(mFragmentName, TURNOVER_TATE_LIST_TYPE + "", "1", "10", back);
                break;
        }
    }

    /**
     * 获取数据
     */
    @Override
    public void getDataList(int type, final ICallBack back) {
        // Fixed defaults are page 1 and sort code 1 in descending order. The down list uses
        // ascending order instead, and the money lists pass their direction as ioType.
        // PLATE_MEMBERS_STOCK needs a plate code and has no case here, so it and any unknown type
        // return without calling back.
        switch (type) {
            case ZS_LIST_TYPE:
                ZSList(back);
                break;
            case LEADER_UP_PLATE_LIST_TYPE:
                leaderUpPlateList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 6, back);
                break;
            case LEADER_UP_CONCEPT_LIST_TYPE:
                leaderUpConceptList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 6, back);
                break;
            case LEADER_UP_STOCK_LIST_TYPE:
                leaderUpStockList(SORT_BY_UP_PERCENT, SORT_DOWN, 1, 10, back);
                break;
            case LEADER_DOWN_STOCK_LIST_TYPE:
                // Same sort code as the up list, but SORT_UP reverses the order.
                leaderDownStockList(SORT_BY_UP_PERCENT, SORT_UP, 1, 10, back);
                break;
            case MONEY_OUT_LIST_TYPE:
                moneyFlowList(SORT_BY_FLOW_OUT_PRICE, SORT_DOWN, 1, 10, back);
                break;
            case MONEY_IN_LIST_TYPE:
                moneyFlowList(SORT_BY_FLOW_IN_PRICE, SORT_DOWN, 1, 10, back);
                break;
            case TURNOVER_TATE_LIST_TYPE:
                turnoverTateList(SORT_BY_TURNOVER_TATE, SORT_DOWN, 1, 10, back);
                break;
        }
    }


    @Override
    public void getDataCache(BasicServiceParameter parameter, ICallBack back) {
        // parameter must be an HSServiceParam, or the cast throws ClassCastException. A type of
        // -999 counts as unset. That, or a page or row count of zero or less, throws
        // ParamterWrongException before anything is read.
        HSServiceParam parameter1 = (HSServiceParam) parameter;
        int type = parameter1.getServiceType();
        int page = parameter1.getCurPage();
        int size = parameter1.getRowOfPage();
        if (type == -999 || page <= 0 || size <= 0) {
            throw new ParamterWrongException();
        }
        switch (type) {
            case ZS_LIST_TYPE:
                readFromDataBase(mFragmentName, ZS_LIST_TYPE + "", page + "", size + "", back);
                break;
            case LEADER_UP_PLATE_LIST_TYPE:
                readFromDataBase(mFragmentName, LEADER_UP_PLATE_LIST_TYPE + "", page + "", size + "", back);
                break;
            case LEADER_UP_CONCEPT_LIST_TYPE:
                readFromDataBase(mFragmentName, LEADER_UP_CONCEPT_LIST_TYPE + "", page + "", size + "", back);
                break;
            case LEADER_UP_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, LEADER_UP_STOCK_LIST_TYPE + "", page + "", size + "", back);
                break;
            case LEADER_DOWN_STOCK_LIST_TYPE:
                readFromDataBase(mFragmentName, LEADER_DOWN_STOCK_LIST_TYPE + "", page + "", size + "", back);
                break;
            case MONEY_OUT_LIST_TYPE:
                readFromDataBase(mFragmentName, MONEY_OUT_LIST_TYPE + "", page + "", size + "", back);
                break;
            case MONEY_IN_LIST_TYPE:
                readFromDataBase(mFragmentName, MONEY_IN_LIST_TYPE + "", page + "", size + "", back);
                break;
            case TURNOVER_TATE_LIST_TYPE:
                readFromDataBase(mFragmentName, TURNOVER_TATE_LIST_TYPE + "", page + "", size + "", back);
                break;
            case PLATE_MEMBERS_STOCK:
                // Plate members can only be read from the cache through this overload, under the
                // single key "9" with no plate code.
                readFromDataBase(mFragmentName, PLATE_MEMBERS_STOCK + "", page + "", size + "", back);
        }
    }

    @Override
    public void getDataList(BasicServiceParameter parameter, ICallBack back) {
        // Besides page and size, sort and order must be zero or more. Even so, ZS_LIST_TYPE
        // ignores all four values, since ZSList takes only the callback.
        HSServiceParam parameter1 = (HSServiceParam) parameter;
        int type = parameter1.getServiceType();
        int sort = parameter1.getSortBy();
        int order = parameter1.getOrder();
        int page = parameter1.getCurPage();
        int size = parameter1.getRowOfPage();
        if (type == -999 || sort < 0 || order < 0 || page <= 0 || size <= 0) {
            throw new ParamterWrongException();
        }
        switch (type) {
            case ZS_LIST_TYPE:
                ZSList(back);
                break;
            case LEADER_UP_PLATE_LIST_TYPE:
                leaderUpPlateList(sort, order, page, size, back);
                break;
            case LEADER_UP_CONCEPT_LIST_TYPE:
                leaderUpConceptList(sort, order, page, size, back);
                break;
            case LEADER_UP_STOCK_LIST_TYPE:
                leaderUpStockList(sort, order, page, size, back);
                break;
            case LEADER_DOWN_STOCK_LIST_TYPE:
                leaderDownStockList(sort, order, page, size, back);
                break;
            case MONEY_OUT_LIST_TYPE:
                // For money flow the sort value is dropped. The direction comes from the fixed
                // ioType 0 or 1, and order is passed in as moneyFlowList's sortType.
                moneyFlowList(SORT_BY_FLOW_OUT_PRICE, order, page, size, back);
                break;
            case MONEY_IN_LIST_TYPE:
                moneyFlowList(SORT_BY_FLOW_IN_PRICE, order, page, size, back);
                break;
            case TURNOVER_TATE_LIST_TYPE:
                turnoverTateList(sort, order, page, size, back);
                break;
            case PLATE_MEMBERS_STOCK:
                // The plate code is passed on as bk_code without any check.
                plateMembersStock(parameter1.getPlateCode(), sort, order, page, size, back);
                break;
        }
    }

    @Override
    public void onResume() {
        // Starts one timer per module, keyed by the list type that getFieldValue returns for the
        // module name. "is_trade_date" is also passed to startTimer.
        if (mModules != null) {
            for (int i = 0; i < mModules.size(); i++) {
                // first is read once, when this timer is set up, so every run of this task sees
                // the same value. Setting the flag inside run only changes what the next onResume
                // reads.
                final boolean first = isFirst.get(i);
                final Integer fieldValue = (Integer) getFieldValue(mModules.get(i));
                final int finalI = i;
                // refreshtime is read when startTimer is called. The assignment inside run
                // therefore only affects timers started after that run.
                startTimer(fieldValue, mTkFragmentActivity, "is_trade_date", new TimerTask() {
                    @Override
                    public void run() {
                        if (first) {
                            // Both branches fetch the same list and pass it to notifyDataObserver.
                            // Fetch errors are ignored, so observers get nothing for a failed run.
                            getDataList(fieldValue, new ICallBack() {
                                @Override
                                public void successCallBack(Object result) {
                                    notifyDataObserver(fieldValue, (ArrayList) result);
                                }

                                @Override
                                public void failCallBack(String code, String msg) {

                                }
                            });
                            // Timers started after this use the configured price refresh interval.
                            refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                            // Marks this module as already fetched. The index is valid only while
                            // isFirst and mModules have the same length.
                            isFirst.set(finalI, false);
                        } else {
                            getDataList(fieldValue, new ICallBack() {
                                @Override
                                public void successCallBack(Object result) {
                                    notifyDataObserver(fieldValue, (ArrayList) result);
                                }

                                @Override
                                public void failCallBack(String code, String msg) {

                                }
                            });
                        }
                    }
                }, refreshtime);
            }
        }
    }

    @Override
    public void onStop() {
        // Stops the timers by the same list-type key that onResume used, so both must get the same
        // value from getFieldValue.
        if (mModules != null) {
            for (int i = 0; i < mModules.size(); i++) {
                Integer fieldValue = (Integer) getFieldValue(mModules.get(i));
                stopTimer(fieldValue);
            }
        }
    }

    @Override
    public void refreshData(int type, final ICallBack back) {
        // One-shot fetch for a single type, passed straight to the caller. Unlike the module
        // refreshes it does not call notifyDataObserver. Like getDataList(int), it never calls
        // back for types with no case.
        getDataList(type, new ICallBack() {
            @Override
            public void successCallBack(Object result) {
                back.successCallBack(result);
            }

            @Override
            public void failCallBack(String code, String msg) {
                back.failCallBack(code, msg);
            }
        });
    }

    @Override
    public void refreshData(final ICallBack back) {
        // Needs the module list, so it only works on a service built with the two-argument
        // constructor.
        if (mModules == null) {
            throw new ParamterWrongException("modules is null can not call this method.please call refreshData(type,uiCallBack)");
        }
        // Starts one fetch per module, so back is called once for each module, with that module's
        // list or its error.
        for (int i = 0; i < mModules.size(); i++) {
            final Integer fieldValue = (Integer) getFieldValue(mModules.get(i));
            getDataList(fieldValue, new ICallBack() {
                @Override
                public void successCallBack(Object result) {
                    // Observers get the list before the caller does, so they still have it if back
                    // throws.
                    notifyDataObserver(fieldValue, (ArrayList) result);
                    back.successCallBack(result);
                }

                @Override
                public void failCallBack(String code, String msg) {
                    back.failCallBack(code, msg);
                }
            });
        }
    }

}
