/*
 * Loads sector rankings of one type from a paged server request, writes each successful page to
 * the local database and hands the list to a callback. plateList builds and sends the request,
 * reached through getDataList, while getDataCache reads earlier pages back from the database. When
 * built with a module list, onResume starts one repeating timer per module, keyed by the value
 * getFieldValue returns for the module name, and that value is also the plate type fetched. Each
 * timer result goes to notifyDataObserver under that key, and onStop cancels the same timers.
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
import com.jalvirex.aqf.bean.parameter.PlateServiceParam;
import com.jalvirex.aqf.exceptions.ParamterWrongException;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request30004;
import com.jalvirex.aqf.utils.DateUtils;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 板块
 * **/
public class PlateListServiceImpl extends BasicListService {
    /*行业板块*/
    public static final int INDUSTRY_LIST_TYPE = 1;
    /*概念板块*/
    public static final int CONCEPT_LIST_TYPE = 2;
    /*地域板块*/
    public static final int REGIONAL_LIST_TYPE= 3;
    /*排序规则-降序*/
    public static final int SORT_DOWN = 0;
    /*排序规则-按涨幅*/
    public static final int SORT_BY_UP_PERCENT = 1;

    /**
     * Cache name under which plateList writes rows and getDataCache reads them; the plate type
     * string is the second key.
     */
    String mFragmentName ="板块";

    /**
     * One first-run flag per module, matched to mModules by index. Only the two-argument
     * constructor fills it, so with the one-argument constructor it stays empty and mModules stays
     * null.
     */
    List<Boolean> isFirst = new ArrayList<>();

    private List<String> mModules = null;

    public PlateListServiceImpl(TKFragmentActivity mTkFragmentActivity){
        this.mTkFragmentActivity = mTkFragmentActivity;
    }

    /**
     * A null list makes onResume and onStop do nothing and makes refreshData(ICallBack) throw; an
     * empty list makes them loop zero times.
     */
    public PlateListServiceImpl(TKFragmentActivity mTkFragmentActivity, List<String> modules){
        this.mTkFragmentActivity = mTkFragmentActivity;
        this.mModules = modules;
        //初始化标志位
        if(modules != null && modules.size()> 0){
            for(int i=0;i<modules.size();i++){
                isFirst.add(true);
            }
        }
    }

    /**
     * sort, order, curPage and rowOfPage are sent as decimal strings, and serviceType is sent as
     * bkType. The result map gives the position of each ListCacheBean property in a response row
     * and is passed to Request30004 with the bean class. Each error path forwards the bundle's
     * errorCode and errorInfo to failCallBack.
     */
    private void plateList( final int serviceType,int sort,int order,int curPage,int rowOfPage,final ICallBack callBack) {

        Map resultMAp = new HashMap();
        resultMAp.put("name",0);
        resultMAp.put("code",1);
        resultMAp.put("type",2);
        resultMAp.put("cacheCol1",3);
        resultMAp.put("cacheCol2",4);

        Parameter parameter=new Parameter();
        String filed= "22:24:21:1:38";
        parameter.addParameter("field",filed);
        parameter.addParameter("sort",""+sort);
        parameter.addParameter("order", ""+order);
        parameter.addParameter("curPage",""+curPage);
        parameter.addParameter("rowOfPage",""+rowOfPage);
        parameter.addParameter("bkType",""+serviceType);

        mTkFragmentActivity.startTask(new Request30004(parameter, new ResponseAction() {
            @Override
            protected void onInternalError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"),bundle.getString("errorInfo"));
            }

            @Override
            protected void onNetError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"),bundle.getString("errorInfo"));
            }


            @Override
            protected void onOK(Context context, Bundle bundle) {
                ArrayList<ListCacheBean> list = bundle.getParcelableArrayList("Request30004");
                // Written before the success callback runs, keyed by the plate type, so
                // getDataCache for the same type can read it back.
                writeIntoDataBase(list,mFragmentName,"" + serviceType,null);
                callBack.successCallBack(list);
            }

            @Override
            protected void onServerError(Context context, Bundle bundle) {
                callBack.failCallBack(bundle.getString("errorCode"),bundle.getString("errorInfo"));
            }
        },resultMAp,ListCacheBean.class));
    }

    @Override
    public void getDataCache(int type, ICallBack callBack) {
        // Reads page 1 with 5 rows per page from the cache for this plate type; this page size is
        // separate from the 8 rows getDataList(int) fetches.
        readFromDataBase(mFragmentName,""+type,""+1,""+5,callBack);
    }
    @Override
    public void getDataCache(BasicServiceParameter basicServiceParameter, ICallBack callBack) {
        // The cast throws ClassCastException for any other parameter type. A serviceType of -999
        // counts as unset, and the page and the row count must each be at least 1, otherwise
        // ParamterWrongException is thrown.
        HSServiceParam param = (HSServiceParam) basicServiceParameter;
        int serviceType = param.getServiceType();
        int curPage =param.getCurPage();
        int rowOfPage =param.getRowOfPage();
        if (serviceType == -999 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }
        /***
         *从DB 读取
         * ***/
        readFromDataBase(mFragmentName,""+serviceType,""+curPage,""+rowOfPage,callBack);
    }

    @Override
    public void getDataList(int type, ICallBack callback) {
        // Fixed first page of 8 rows, with sort 1 and order 0, the same values as
        // SORT_BY_UP_PERCENT and SORT_DOWN.
        int count=8;
        //默认参数排序
        int sort= 1 ;
        int order = 0;
        int curPage =1;
         plateList(type, sort, order, curPage, count, callback);
    }
    @Override
    public void getDataList(BasicServiceParameter basicServiceParameter, ICallBack callback) {
        // sortBy and order may be 0 but not negative; -999 again marks an unset type.
        PlateServiceParam param = (PlateServiceParam)basicServiceParameter;
        int serviceType = param.getServiceType();
        int sortBy = param.getSortBy();
        int order = param.getOrder();
        int curPage = param.getCurPage();
        int rowOfPage = param.getRowOfPage();
        if (serviceType == -999 || sortBy < 0 || order < 0 || curPage <= 0 || rowOfPage <= 0) {
            throw new ParamterWrongException();
        }

        plateList(serviceType, sortBy, order, curPage, rowOfPage, callback);
    }

    @Override
    public void onResume() {
        // Every timer in this loop starts with the value refreshtime has at this call. The first
        // run of a task sets it to sPriceRefreshInterval, which only affects timers started by a
        // later onResume.
        if(mModules!=null) {
            for (int i = 0; i < mModules.size(); i++) {
                final int  moduleIndex  = i;
                // The task reads isFirst on each run, so once the first run clears it, later runs
                // take the refresh-time check.
                final Integer fieldValue = (Integer) getFieldValue(mModules.get(i));
                // fieldValue is both the key that onStop passes to stopTimer and the plate type
                // requested on each run.
                startTimer(fieldValue, mTkFragmentActivity, "is_trade_date", new TimerTask() {
                    @Override
                    public void run() {
                        //第一次执行,需要获取一页的数量
                        if (isFirst.get(moduleIndex)) {
                            getDataList(fieldValue, new ICallBack() {
                                @Override
                                public void successCallBack(Object obj) {
                                    notifyDataObserver(fieldValue, (ArrayList<ListCacheBean>) obj);
                                }

                                @Override
                                public void failCallBack(String failCode, String failInfo) {
                                    /*不做提示*/

                                }
                            });
                            // This runs as soon as the request is started, not when its reply
                            // comes back, so a failed first fetch is retried only when
                            // isRefreshTime allows it.
                            refreshtime = QuotationConfigUtils.sPriceRefreshInterval;
                            isFirst.set(moduleIndex, false);
                        }else if( DateUtils.isRefreshTime(System.currentTimeMillis(),"AB")){
                            getDataList(fieldValue, new ICallBack() {
                                @Override
                                public void successCallBack(Object obj) {
                                    notifyDataObserver(fieldValue, (ArrayList<ListCacheBean>) obj);
                                }

                                @Override
                                public void failCallBack(String failCode, String failInfo) {
                                     /*不做提示*/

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
        // Stops the same keys onResume started. isFirst is not reset, so after the next onResume
        // even the first run goes through the refresh-time check.
        if(mModules!=null){
            for(int i=0;i<mModules.size();i++){
                stopTimer((Integer) getFieldValue(mModules.get(i)));
            }
        }
    }

    @Override
    public void refreshData(int type, final ICallBack uiCallBack) {
         // Fetches the default page for type and passes the outcome straight through. Unlike
         // refreshData(ICallBack) it does not notify observers, though plateList still caches the
         // list.
         getDataList(type,new ICallBack(){
             @Override
             public void failCallBack(String errorCode, String errorInfo) {
                 uiCallBack.failCallBack(errorCode,errorInfo);
             }

             @Override
             public void successCallBack(Object obj) {
                 uiCallBack.successCallBack(obj);
             }
         });

    }

    @Override
    public void refreshData(final ICallBack uiCallBack) {
        //执行刷新
        if(mModules == null ){
            throw  new ParamterWrongException("modules is null can not call this method.please call refreshData(type,uiCallBack)");
        }
        // One request per module, so uiCallBack can run once for each module, with that module's
        // list or failure.
        for(int i=0;i<mModules.size();i++){

            final Integer fieldValue = (Integer) getFieldValue(mModules.get(i));
            getDataList(fieldValue, new ICallBack() {
                @Override
                public void successCallBack(Object obj) {
                    notifyDataObserver(fieldValue,(ArrayList<ListCacheBean>) obj);
                    uiCallBack.successCallBack(obj);
                }

                @Override
                public void failCallBack(String failCode, String failInfo) {
                    uiCallBack.failCallBack(failCode, failInfo);
                }
            });
        }
    }
}
