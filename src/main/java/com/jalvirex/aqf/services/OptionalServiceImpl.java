/*
 * Keeps a watch list of stocks in a local database, keyed by the device identifier from OpenUDID,
 * and refreshes its quotes from the network. Every read goes through getDataList, which queries
 * the database with the current sort column and direction. A refresh splits the list into A-share
 * and HK code strings, sends one scheduled request per market, writes the returned quotes back
 * with updateData and hands the re-read list to the callback. Adding or deleting an entry writes
 * the database and then, if a phone number is stored in preferences, pushes the whole list to the
 * server; queryServerOptional pulls the server copy and merges it in. A timer started in onResume
 * repeats the refresh, and a two-element flag array lets callers ask whether both market requests
 * of the latest round have answered.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TaskScheduler;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.jalvirex.aqf.bean.OptionalBean;
import com.jalvirex.aqf.bean.parameter.BasicServiceParameter;
import com.jalvirex.aqf.db.manager.OptionalDBManager;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.openudid.OpenUDID;
import com.jalvirex.aqf.requests.Request20000;
import com.jalvirex.aqf.requests.Request50000;
import com.jalvirex.aqf.requests.Request802300;
import com.jalvirex.aqf.requests.Request802301;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;
import com.jalvirex.aqf.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance shares the database manager and task scheduler obtained in initObject, but keeps
 * its own sort state, which shapes every getDataList query and so the order of every list handed
 * to callbacks.
 */
public class OptionalServiceImpl extends BasicListService
{

    /**
     * Used for the database manager, for preference reads and writes, and for the refresh timer
     * started in onResume.
     */
    private Context mContext;

    OptionalDBManager mOptionalDBManager;
    /**
     * The timer task's first run always fetches quotes; it then clears this flag so that later
     * runs fetch only inside refresh hours.
     */
    boolean isFirst = true; //是否是第一次加载

	/**
	 * Holds one of the SORT_DIRECTION_* values; 0 turns into an empty direction string, so the
	 * query gets no explicit ASC or DESC.
	 */
	private int mSortDirection = 0;
	
	/**
	 * The initial -100 matches none of the column constants, so getSqlSortCol falls back to
	 * "_stock_sort" until setSortCol or setSortDirection changes it.
	 */
	private int mSortCol = -100;
	
	public static final int OPTIONAL_LIST_TYPE = 1;
	
    public static final int SORT_DIRECTION_DESC = 1;

    public static final int SORT_DIRECTION_ASC = 2;

    public static final int SORT_DIRECTION_NORMAL = 0;
    
    /**
     * HK_TYPE and HS_TYPE choose which market's codes generateStockCodesForSync collects;
     * getOptionalList uses flag 0 for the A-share request and flag 1 for the HK request.
     */
    public static final int HK_TYPE = 1;
    
    public static final int HS_TYPE = 0;
    
    //自选股排序列
    public static final int NOW_PRICE = 3;
    /**
     * Column keys passed to setSortCol; getSqlSortCol maps each to a database column name, and
     * SORT selects the stored manual order.
     */
    public static final int ZDF = 0;
    public static final int ZDE = 1;
    public static final int ZSZ = 2;
    public static final int SORT = -1;
    public static final int CODE = 4;
    
    public static final String DESC = "DESC";
    
    public static final String ASC = "ASC";

    /**
     * All network requests in this class, for quotes and for server sync, are started through this
     * scheduler.
     */
    private TaskScheduler mTaskScheduler;
    
    /**
     * 网络请求是否都已返回
     */
    boolean[] mIfRequestSuccess =
        {
            false, false
        };

    public OptionalServiceImpl(Context context)
    {
        mContext = context;
        initObject();
    }

    public OptionalServiceImpl(Context context, List<String> optionalStockList)
    {
        mContext = context;
        initObject();
    }

    /**
     * The config value holds entries separated by "_", each with four ":"-separated fields passed
     * as addOptional(field2, field3, field0, field1, 0); for example "a:b:c:d" adds name "c",
     * market "d", code "a", type "b". An entry with fewer than four fields throws
     * ArrayIndexOutOfBoundsException, and an empty value adds nothing.
     */
    private void addDefaultOptional()
    {
        String configOption = QuotationConfigUtils.getConfigValue("OPTION_DEFAULT_ADD_STOCK");
        if (StringUtils.isNotEmptyAsString(configOption))
        {
            String[] defaultList = configOption.split("_");
            for (String str : defaultList)
            {
                String[] item = str.split(":");
                addOptional(item[2], item[3], item[0], item[1], 0);
            }
        }
    }

    /**
     * Joins every non-null entry as "market:code" with "|" and removes the final separator; for
     * example SH 600000 and SZ 000001 give "SH:600000|SZ:000001", and an empty list gives "".
     */
    private String generateStockCodesForSync(ArrayList<OptionalBean> optionalList)
    {
        StringBuilder builder = new StringBuilder();

        for (OptionalBean optionalBean : optionalList)
        {
            if (null != optionalBean)
            {
                builder.append(optionalBean.getMarket());
                builder.append(":");
                builder.append(optionalBean.getCode());
                builder.append("|");
            }
        }
        String codes = builder.toString();
        if (codes.length() > 0)
        {
            int size = codes.length() - 1;
            codes = codes.substring(0, size);
        }
        return codes;
    }

    /**
     * 生成自选pb接口需要的代码
     * @param optionalList 自选列表
     * @param requestKey 1请求50000接口，0请求20000接口
     */
    private String generateStockCodesForSync(ArrayList<OptionalBean> optionalList, int requestKey)
    {
        StringBuilder builder = new StringBuilder();
        OptionalBean optionalBean = null;
        int size = optionalList.size();
        switch (requestKey)
        {
            // Collects every non-HK entry and leaves a trailing "|" in place, which
            // getOptionalList strips before sending.
            case HS_TYPE:
                for (int i = 0; i < size; i++)
                {
                    optionalBean = optionalList.get(i);
                    if ((null != optionalBean)
                            && !"HK".equals(optionalBean.getMarket()))
                    {
                        builder.append(optionalBean.getMarket());
                        builder.append(":");
                        builder.append(optionalBean.getCode());
                        builder.append("|");
                    }
                }
                break;

            case HK_TYPE:
                for (int i = 0; i < size; i++)
                {
                    optionalBean = optionalList.get(i);
                    if (null != optionalBean)
                    {
                        // The protocol setting is read again for each bean. With value "1", HK
                        // codes are sent as "HK:0" plus the code, so 00700 becomes "HK:000700".
                        // Any other value sends the bare code, as "00700|".
                        if ("1".equals(QuotationConfigUtils.getConfigValue("INTERFACE_COMMUNICATION_PROTOCOL")))
                        {
                            if ("HK".equals(optionalBean.getMarket()))
                            {
                                builder.append(optionalBean.getMarket());
                                builder.append(":");
                                builder.append("0" + optionalBean.getCode());
                                builder.append("|");
                            }
                        }
                        else
                        {
                            if ("HK".equals(optionalBean.getMarket()))
                            {
                                builder.append(optionalBean.getCode());
                                builder.append("|");
                            }
                        }
                    }
                }
                break;

            default:
                break;
        }
        return builder.toString();
    }

    /**
     * Both requests use the same key map, which names ten bean properties by their positions 0 to
     * 9, and the same ten-id field parameter. Each request writes its own results and calls back
     * on its own, so a round with both markets can reach back.successCallBack twice, each time
     * with the full re-read list.
     */
    private void getOptionalList(final ICallBack back)
    {
        HashMap<String, Integer> keyMap = new HashMap<String, Integer>();
        keyMap.put("name", 0);
        keyMap.put("market", 1);
        keyMap.put("code", 2);
        keyMap.put("now", 3);
        keyMap.put("changeRatio", 4);
        keyMap.put("type", 5);
        keyMap.put("open", 6);
        keyMap.put("changeValue", 7);
        keyMap.put("totalValue", 8);
        keyMap.put("isSuspend", 9);
        // getDataList queries the database again on each call, so the A-share and HK strings come
        // from two separate reads taken in the current sort order.
        String stockList = generateStockCodesForSync(getDataList(), HS_TYPE);
        if (stockList.endsWith("|"))
        {
            stockList = stockList.substring(0, stockList.length() - 1);
        }
        // Each round clears the flag of a market that has stocks to request; a market with none,
        // such as a list without A-share stocks, counts as already returned for that round.
        mIfRequestSuccess[0] = stockList.equals("");
        if (!stockList.equals(""))
        {

            Parameter parameter = new Parameter();
            parameter.addParameter("field", "22:23:24:2:1:21:9:3:31:48");
            parameter.addParameter("stock_list", stockList);

            mTaskScheduler.start(new Request20000(parameter, new ResponseAction()
                    {

                        @Override
                        protected void onInternalError(Context context, Bundle arg1)
                        {
                        }

                        @Override
                        protected void onNetError(Context context, Bundle arg1)
                        {
                        }

                        @Override
                        protected void onOK(Context context, Bundle bundle)
                        {
                            // The flag is set before the asynchronous database write starts, so
                            // ifRefreshComplete can report true while that write is still running.
                            mIfRequestSuccess[0] = true;
                            ArrayList<OptionalBean> beans = bundle.getParcelableArrayList(Request20000.class.getSimpleName());
                            writeIntoDataBaseUpdate(beans, back);
                        }

                        @Override
                        protected void onServerError(Context context, Bundle bundle)
                        {
                            // A server error also marks this market as answered for the round, so
                            // ifRefreshComplete can still turn true.
                            mIfRequestSuccess[0] = true;
                            back.failCallBack(bundle.getString("errorCode"),
                                    bundle.getString("errorInfo"));
                        }

                    }, keyMap, OptionalBean.class));
        }

        String hkstockList = generateStockCodesForSync(getDataList(), HK_TYPE);
        if (hkstockList.endsWith("|"))
        {
            hkstockList = hkstockList.substring(0, hkstockList.length() - 1);
        }
        mIfRequestSuccess[1] = hkstockList.equals("");
        if (!hkstockList.equals(""))
        {
            Parameter parameter = new Parameter();
            parameter.addParameter("field", "22:23:24:2:1:21:9:3:31:48");

            parameter.addParameter("stock_list", hkstockList);

            mTaskScheduler.start(new Request50000(parameter, new ResponseAction()
                    {

                        @Override
                        protected void onInternalError(Context context, Bundle arg1)
                        {
                        }

                        @Override
                        protected void onNetError(Context context, Bundle arg1)
                        {
                        }

                        @Override
                        protected void onOK(Context context, Bundle bundle)
                        {
                            mIfRequestSuccess[1] = true;
                            ArrayList<OptionalBean> beans = bundle.getParcelableArrayList(Request50000.class.getSimpleName());
                            // 港股代码去掉前导的一位
                            for (OptionalBean optionalBean : beans)
                            {
                                // This undoes the "0" prefix added when the code string was built:
                                // "000700" becomes "00700", while codes of any other length stay
                                // as they are.
                                if (optionalBean.getCode().length() == 6)
                                {
                                    optionalBean.setCode(optionalBean.getCode().substring(1, 6));
                                }
                            }
                            writeIntoDataBaseUpdate(beans, back);

                        }

                        @Override
                        protected void onServerError(Context context, Bundle bundle)
                        {
                            mIfRequestSuccess[1] = true;
                            back.failCallBack(bundle.getString("errorCode"),
                                    bundle.getString("errorInfo"));
                        }

                    }, keyMap, OptionalBean.class));
        }
    }

    /**
     * 获取数据库查询用的排序列名，自选页可以排序
     * @return Sql排序名称
     */
    private String getSqlSortCol()
    {
    	
    	// Any value outside the six constants, including the initial -100, falls through to
    	// "_stock_sort", the same column SORT selects.
    	return mSortCol==ZDF?"_stock_change_ratio":
    		mSortCol==ZDE?"_stock_change_value":
    			mSortCol==ZSZ?"_stock_total_value":
    				mSortCol==SORT?"_stock_sort":
    					mSortCol==NOW_PRICE?"_stock_now":
    						mSortCol==CODE?"_stock_code":"_stock_sort";
    }

    /**
     * Values outside the three constants also give "", leaving the query without a direction.
     */
    private String getSqlSortDirection()
    {
        String sortDirection = "";
        switch (mSortDirection)
        {
            case SORT_DIRECTION_NORMAL:
                sortDirection = "";
                break;
            case SORT_DIRECTION_ASC:
                sortDirection = ASC;
                break;

            case SORT_DIRECTION_DESC:
                sortDirection = DESC;
                break;

            default:
                break;
        }
        return sortDirection;
    }

    /**
     * The default stocks are added only while the "isFirstAdd" preference is unset, and the flag
     * is written after they are added. Each default goes through addOptional, whose server sync
     * returns at once when no phone number is stored.
     */
    private void initObject()
    {
        mOptionalDBManager = OptionalDBManager.getInstance(mContext);
        mTaskScheduler = ThinkiveInitializer.getInstance().getScheduler();
        if (!PreferencesUtil.getBoolean(mContext, "isFirstAdd"))
        {
            addDefaultOptional();
            PreferencesUtil.putBoolean(mContext, "isFirstAdd", true);
        }
    }

    /**
     * 从数据库中读取数据
     */
    private void readFromDataBase(final ICallBack back)
    {
        // The query runs on a background thread; onPostExecute runs on the UI thread and passes
        // the sorted list to the callback, or does nothing if back is null.
        new AsyncTask()
        {
            @Override
            protected ArrayList<OptionalBean> doInBackground(Object[] params)
            {
                ArrayList<OptionalBean> optionalBeanList = getDataList();
                return optionalBeanList;
            }

            @Override
            protected void onCancelled()
            {
                super.onCancelled();
                if (null != back)
                    back.failCallBack("-999", "用户取消操作");
            }

            @SuppressWarnings({ "unchecked", "rawtypes" })
            @Override
            protected void onPostExecute(Object result)
            {
                if (null != back)
                    back.successCallBack((ArrayList<OptionalBean>) result);
                super.onPostExecute(result);
            }
        }.execute();
    }

    /**
     * 把数据写入数据库
     * @param newDataList	新的数据
     */
    final void writeIntoDataBase(final ArrayList<OptionalBean> newDataList, final ICallBack back)
    {
        new AsyncTask()
        {
            @Override
            protected ArrayList<OptionalBean> doInBackground(Object[] params)
            {
                // The current stored list is read and passed alongside the new records. The result
                // is then read again so that the caller gets the merged list in the current sort
                // order.
                mOptionalDBManager.insert(newDataList, getDataList(), OpenUDID.getUdid());
                ArrayList<OptionalBean> optionalBeanList = getDataList();
                return optionalBeanList;
            }

            @Override
            protected void onCancelled()
            {
                if (null != back)
                    back.failCallBack("-999", "操作失败");
            }

            @SuppressWarnings({ "unchecked", "rawtypes" })
            @Override
            protected void onPostExecute(Object result)
            {
                if (null != back)
                    back.successCallBack((ArrayList<OptionalBean>) result);
                super.onPostExecute(result);
            }
        }.execute();
    }

    /**
     * Applies fresh quote values from a market request to stored rows, then re-reads the list so
     * the callback gets it sorted; a cancelled task reports code "-999" instead.
     */
    final void writeIntoDataBaseUpdate(final ArrayList<OptionalBean> newDataList, final ICallBack back)
    {
        new AsyncTask()
        {
            @Override
            protected ArrayList<OptionalBean> doInBackground(Object[] params)
            {
                mOptionalDBManager.updateData(newDataList);
                ArrayList<OptionalBean> optionalBeanList = getDataList();
                return optionalBeanList;
            }

            @Override
            protected void onCancelled()
            {
                if (null != back)
                    back.failCallBack("-999", "用户取消操作");
            }

            @SuppressWarnings({ "unchecked", "rawtypes" })
            @Override
            protected void onPostExecute(Object result)
            {
                if (null != back)
                    back.successCallBack((ArrayList<OptionalBean>) result);
                super.onPostExecute(result);
            }
        }.execute();
    }

    /**
     * 数据库添加一条自选记录
     * @param name
     * @param market
     * @param code
     * @param type
     */
    public final void addOptional(String name, String market, String code, String type, int listType)
    {
        // The insert runs on the calling thread, not in an AsyncTask; the server push that follows
        // is skipped when no phone number is stored.
        mOptionalDBManager.insert(name, market, code, type, listType, OpenUDID.getUdid());
        updateServerOptional();
    }

    /**
     * The list is read once before the loop. Each deletion triggers its own server sync, so n
     * entries can send n update requests, each carrying the list that remains at that point.
     */
    public final void deleteAllOptional()
    {
        ArrayList<OptionalBean> optionalBeans = getDataList();
        for (OptionalBean optionalBean : optionalBeans)
        {
            deleteOptional(optionalBean.getName(), optionalBean.getMarket(), optionalBean.getCode());
        }
    }

    /**
     * 删除一条自选
     * @param name
     * @param market
     * @param code
     */
    public final void deleteOptional(String name, String market, String code)
    {
        mOptionalDBManager.delete(name, market, code, OpenUDID.getUdid());
        updateServerOptional();
    }

    /**
     * 从本地数据库读取缓存的自选列表
     */
    @Override
    public void getDataCache(int type, ICallBack back)
    {
        // Only OPTIONAL_LIST_TYPE is handled; for any other type the callback is never called.
        switch (type)
        {
            case OPTIONAL_LIST_TYPE:
                readFromDataBase(back);
                break;
            default:
                break;
        }
    }

    @Override
    @Deprecated
    public void getDataCache(BasicServiceParameter parameter, ICallBack back)
    {

    }

    /**
     * 返回记录列表
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final ArrayList<OptionalBean> getDataList()
    {
        // The manager's query result is cast to a raw ArrayList; the order comes from the current
        // sort column and direction.
        ArrayList<OptionalBean> optionalBeanList = (ArrayList) mOptionalDBManager.query(OpenUDID.getUdid(), getSqlSortCol(),
                getSqlSortDirection());
        return optionalBeanList;
    }

    @Override
    public void getDataList(int type, ICallBack back)
    {
        // Only OPTIONAL_LIST_TYPE starts a network refresh; other types return without calling
        // back.
        switch (type)
        {
            case OPTIONAL_LIST_TYPE:
                // 从网络取数据
                this.getOptionalList(back);
                break;
            default:
                break;
        }
    }

    @Override
    @Deprecated
    public void getDataList(BasicServiceParameter parameter, ICallBack back)
    {
    }

    /**
     * An entry is kept when filtering is off, codes is null, or its type, turned into a string, is
     * not in codes. For example, isFilter true with codes {"2"} drops type-2 entries. An exception
     * stops the loop, and the entries added so far are returned.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final JSONArray getHotDataList(boolean isFilter, String[] codes)
    {
        JSONArray array = new JSONArray();
        try
        {
            ArrayList<OptionalBean> optionalBeanList = (ArrayList) mOptionalDBManager.queryHot(OpenUDID.getUdid());
            for (OptionalBean optionalBean : optionalBeanList)
            {
                if (!isFilter
                        || (null == codes)
                        || !Arrays.asList(codes).contains(optionalBean.getType() + ""))
                {
                    JSONObject json = new JSONObject();
                    json.put("code", optionalBean.getCode());
                    json.put("name", optionalBean.getName());
                    json.put("market", optionalBean.getMarket());
                    array.put(json);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return array;
    }

    public final int getOptionalCount()
    {
        return mOptionalDBManager.count();
    }

    /**
     * 获取自选股排序规则
     */
	public int getSortCol() {
		return mSortCol;
	}

    /**
     * 获取自选股排序方向
     */
	public int getSortDirection() {
		return mSortDirection;
	}

    /**
     * 如果这一轮的请求都已经返回结果（两个Handler都执行了），返回true；否则返回false
     * @return boolean 是否一轮刷新已经结束
     */
    public final boolean ifRefreshComplete()
    {
        // True only when both flags are set; getOptionalList resets them at the start of each
        // round.
        for (boolean i : mIfRequestSuccess)
        {
            if (!i)
            {
                return false;
            }
        }
        return true;
    }

    public final void insertClickedCount(String code, String market, String type)
    {
        // The stored click count is later sent as the fourth field of each record in
        // updateServerOptional.
        mOptionalDBManager.insertClickCount(code, market, type, OpenUDID.getUdid());
    }

    public final boolean isAddOptional(String name, String market, String code)
    {
        // The lookup includes the name, so the same market and code stored under a different name
        // counts as not added.
        return mOptionalDBManager.query(name, market, code, OpenUDID.getUdid()) != null;
    }

    @Override
    public void onResume()
    {
        // refreshtime is evaluated as an argument when startTimer is called, so the value assigned
        // inside run takes effect only from the next onResume.
        startTimer(OPTIONAL_LIST_TYPE, mContext, "is_trade_date", new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        // Both branches push the refreshed list to registered observers through
                        // notifyDataObserver, and both ignore failures.
                        if (isFirst)
                        {
                            getDataList(OPTIONAL_LIST_TYPE, new ICallBack()
                                    {

                                        @Override
                                        public void failCallBack(String arg0, String arg1)
                                        {

                                        }

                                        @Override
                                        public void successCallBack(Object arg0)
                                        {

                                            notifyDataObserver(OPTIONAL_LIST_TYPE, (ArrayList<OptionalBean>) arg0);
                                        }

                                    });
                            refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                            isFirst = false;
                        }
                        else
                        {
                            // After the first run, quotes are fetched only while
                            // DateUtils.isRefreshTime reports refresh hours for the "HK" market at
                            // the current time.
                            if (DateUtils.isRefreshTime(System.currentTimeMillis(), "HK"))
                            {
                                getDataList(OPTIONAL_LIST_TYPE, new ICallBack()
                                        {

                                            @Override
                                            public void failCallBack(String arg0, String arg1)
                                            {

                                            }

                                            @Override
                                            public void successCallBack(Object arg0)
                                            {

                                                notifyDataObserver(OPTIONAL_LIST_TYPE, (ArrayList<OptionalBean>) arg0);
                                            }

                                        });
                            }
                        }
                    }
                }, refreshtime);

    }

    @Override
    public void onStop()
    {
        // Stops the repeating refresh started by onResume under the same OPTIONAL_LIST_TYPE key.
        stopTimer(OPTIONAL_LIST_TYPE);
    }

    /**
     * 获取服务器自选股
     */
    public final void queryServerOptional(final ICallBack back)
    {
        // Without a stored phone number the method returns at once, and back is never called.
        String phone = PreferencesUtil.getString(mContext, "KEY_ACTIVATE_PHOEN");
        if (StringUtils.isEmptyAsString(phone))
        {
            return;
        }
        // 返回数据字段到实体属性的映射
        HashMap<String, String> keyMap = new HashMap<String, String>();
        // Maps the response field "stockcode" onto the bean property marketCodeName.
        keyMap.put("marketCodeName", "stockcode");

        Parameter param = new Parameter();
        String phoneNumber = null;
        try
        {
            phoneNumber = PreferencesUtil.getString(mContext, "KEY_ACTIVATE_PHOEN");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // The stored phone number serves as the client id that identifies the user's list on the
        // server.
        param.addParameter("clientid", phoneNumber);
        mTaskScheduler.start(new Request802300(param, new ResponseAction()
        {

            @Override
            protected void onInternalError(Context context, Bundle arg1)
            {
            }

            @Override
            protected void onNetError(Context context, Bundle arg1)
            {

            }

            @Override
            protected void onOK(Context context, Bundle bundle)
            {
                ArrayList<OptionalBean> beans = bundle.getParcelableArrayList(Request802300.class.getSimpleName());
                // writeIntoDataBase runs asynchronously, so updateServerOptional runs once the
                // server records have been merged in.
                writeIntoDataBase(beans, new ICallBack()
                {
                    @Override
                    public void failCallBack(String errorCode, String errorInfo)
                    {
                        if (null != back)
                            back.failCallBack(errorCode, errorInfo);
                    }

                    @Override
                    public void successCallBack(Object data)
                    {
                        updateServerOptional();
                        if (null != back)
                            back.successCallBack(data);
                    }
                });
            }

            @Override
            protected void onServerError(Context context, Bundle bundle)
            {
                // A server error is only logged; back is not called, so callers get no result in
                // that case.
                Log.d("服务器自选股查询失败", bundle.getString("errorCode")
                        + bundle.getString("errorInfo"));
            }

        }, keyMap, OptionalBean.class));
    }

    @Override
    @Deprecated
    public void refreshData(final int type, final ICallBack back)
    {

    }

    /**
     * back is called without a null check, and it can be called once per market request in a
     * round.
     */
    @Override
    public void refreshData(final ICallBack back)
    {
        // 从网络取数据
        getDataList(OPTIONAL_LIST_TYPE, new ICallBack()
                {
                    @Override
                    public void failCallBack(String errorCode, String errorInfo)
                    {
                        back.failCallBack(errorCode, errorInfo);
                    }

                    @Override
                    public void successCallBack(Object data)
                    {
                        notifyDataObserver(OPTIONAL_LIST_TYPE, (ArrayList<OptionalBean>) data);
                        back.successCallBack(data);
                    }
                });
    }

    /**
     * 设置自选股排序规则
     * @param sortKey
     */
    public final void setSortCol(int sortKey)
    {
        // Choosing a different column resets the direction to 0, which means no explicit order;
        // choosing the same column again keeps the current direction.
        if (sortKey != mSortCol)
        {
            mSortDirection = 0;
        }
        mSortCol = sortKey;
    }

    /**
     * 设置自选股排序方向
     * @param sortMethod
     */
    public final void setSortDirection(int sortMethod)
    {
        // Setting direction 0 also resets the column to SORT, so the list goes back to
        // "_stock_sort" order.
        if (sortMethod == 0)
        {
            mSortCol = -1;
        }
        mSortDirection = sortMethod;
    }
    
    /**
     * 更新本地自选记录的用户标识
     */
    public final void updateOptionalUserId(String phoneNumber)
    {
        mOptionalDBManager.updateOptionalId(phoneNumber);
    }

    /**
     * 同步本地自选股到服务器
     */
    public final void updateServerOptional()
    {
        // Sync is skipped entirely without a stored phone number, so local changes stay on the
        // device only.
        String phone = PreferencesUtil.getString(mContext, "KEY_ACTIVATE_PHOEN");
        if (StringUtils.isEmptyAsString(phone))
        {
            return;
        }
        ArrayList<OptionalBean> beans = getDataList();
        StringBuilder builder = new StringBuilder();
        // The records are walked from last to first in the current sort order. Each becomes
        // "market|code|name|clickedCount|type,", and the trailing comma is kept; for example SH,
        // 600000, name X, count 3, type 2 gives "SH|600000|X|3|2,".
        for (int i = beans.size() - 1; i >= 0; i--)
        {
            builder.append(beans.get(i).getMarket()).append("|").append(beans.get(i).getCode()).append("|")
                    .append(beans.get(i).getName()).append("|").append(beans.get(i).getClickedCount() + "")
                    .append("|").append(beans.get(i).getType()).append(",");
        }
        // The key map is left empty because the onOK handler below only logs the response.
        HashMap<String, String> keyMap = new HashMap<String, String>();

        Parameter param = new Parameter();
        String phoneNumber = null;
        try
        {
            phoneNumber = PreferencesUtil.getString(mContext, "KEY_ACTIVATE_PHOEN");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        param.addParameter("clientid", phoneNumber);
        try
        {
            // The string is URL-decoded before it is sent, so a '+' inside a stock name turns into
            // a space.
            param.addParameter("stockcode", URLDecoder.decode(builder.toString(), "UTF-8"));
        }
        catch (UnsupportedEncodingException e1)
        {
            e1.printStackTrace();
        }

        mTaskScheduler.start(new Request802301(param, new ResponseAction()
        {

            @Override
            protected void onInternalError(Context context, Bundle arg1)
            {
            }

            @Override
            protected void onNetError(Context context, Bundle arg1)
            {

            }

            @Override
            protected void onOK(Context context, Bundle bundle)
            {
                // Success is only logged; callers of updateServerOptional get no result either
                // way.
                Log.d("服务器自选股更新成功", bundle.getString("errorCode")
                        + bundle.getString("errorInfo"));
            }

            @Override
            protected void onServerError(Context context, Bundle bundle)
            {
                Log.d("服务器自选股更新失败", bundle.getString("errorCode")
                        + bundle.getString("errorInfo"));
            }

        }, keyMap, OptionalBean.class));
    }
}
