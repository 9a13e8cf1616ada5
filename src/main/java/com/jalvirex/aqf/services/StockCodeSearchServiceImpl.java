/*
 * Looks up instruments by keyword, keeps a running result list, and maintains a local code table
 * and a search history. getSearchList compares today's yyyyMMdd date with the stored
 * lastUpdateTime preference: when they differ it searches over the network with Request21007,
 * otherwise it queries the local code table through RequestSearchDataBase and falls back to the
 * network when that returns nothing. Both paths can remove excluded types, then append the rows to
 * mSearchList and hand that whole list to the callback, so pages build up until clearSearchList.
 * updateStockIncrementally pulls code-table changes since a given date and applies them on a new
 * thread; insertHistory copies an entry of mSearchList into the history store.
 */
package com.jalvirex.aqf.services;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.android.thinkive.framework.compatible.Parameter;
import com.android.thinkive.framework.compatible.ResponseAction;
import com.android.thinkive.framework.compatible.TKFragmentActivity;
import com.android.thinkive.framework.util.PreferencesUtil;
import com.jalvirex.aqf.bean.CodeTableBean;
import com.jalvirex.aqf.bean.HistoryBean;
import com.jalvirex.aqf.bean.UpdateCodeTableBean;
import com.jalvirex.aqf.db.manager.CodeTableDBManager;
import com.jalvirex.aqf.db.manager.HistoryDBManager;
import com.jalvirex.aqf.interfaces.ICallBack;
import com.jalvirex.aqf.requests.Request21007;
import com.jalvirex.aqf.requests.Request60003;
import com.jalvirex.aqf.requests.RequestSearchDataBase;
import com.jalvirex.aqf.utils.QuotationConfigUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockCodeSearchServiceImpl {
    private HistoryDBManager mHistoryDBManager;
    private CodeTableDBManager mCodeTableDBManager;
    /**
     * Page counter kept for callers through setCurrentPage, addCurrentPage and getmCurrentPage;
     * the search methods take page and size as arguments and read neither this field nor
     * mPageSize.
     */
    private int mCurrentPage = 1;
    private int mPageSize = 20;
    public static final int SEARCH_HS = 1;
    // 港股
    public static final int SEARCH_HK = 2;
    public static final int SEARCH_HK_HS = 3;
    public static final int SEARCH_HS_HK = 4;
    public TKFragmentActivity mTkFragmentActivity;
    /**
     * Shared result list: searches append to it, getHistoryList replaces its contents with history
     * rows, and insertHistory reads positions from it, so an index only makes sense against the
     * list as last filled.
     */
    ArrayList<CodeTableBean> mSearchList;

    public StockCodeSearchServiceImpl( TKFragmentActivity mTkFragmentActivity ) {
        this.mTkFragmentActivity = mTkFragmentActivity;
        initObject();
    }


    /**
     * init variables
     */
    private void initObject() {
        mSearchList = new ArrayList<CodeTableBean>();
        mHistoryDBManager = HistoryDBManager.getInstance( mTkFragmentActivity );
        // Both managers come from getInstance calls with this activity; the code table file name
        // is read from the quotation config under DATABASE_FILE_NAME.
        mCodeTableDBManager = CodeTableDBManager.getInstance( mTkFragmentActivity, QuotationConfigUtils.getConfigValue( "DATABASE_FILE_NAME" ) );
    }

    final void updateData( List<UpdateCodeTableBean> list ) {
        // Applies changes one by one in list order; an update type other than 0, 1 or 2 matches no
        // case and that row is skipped.
        for( UpdateCodeTableBean bean : list ) {
            // update type: 0 delete, 1 update, 2 insert
            switch( bean.getUpdateType() ) {
                case 0:
                    mCodeTableDBManager.delete( bean.getMarket(), bean.getCode() );
                    break;
                case 1:
                    mCodeTableDBManager.update( bean );
                    break;
                case 2:
                    mCodeTableDBManager.insert( bean );
                    break;
            }
        }
    }

    /**
     * get search data from the network
     */
    final void getNetworkQuery( final String keyWord, final boolean isFilter, int pageSize, final String[] filterTypeStr, int marketType, final ICallBack back ) {
        // Names positions 0 to 4 of each row; the map goes to the request with
        // CodeTableBean.class.
        Map indexMap = new HashMap();
        indexMap.put( "name", 0 );
        indexMap.put( "code", 1 );
        indexMap.put( "market", 2 );
        indexMap.put( "abbreviation", 3 );
        indexMap.put( "type", 4 );
        Parameter parameter = new Parameter();
        parameter.addParameter( "q", keyWord );
        // The network request carries no page number: count is pageSize and is_start is fixed at
        // "0".
        parameter.addParameter( "count", pageSize + "" );
        parameter.addParameter( "is_start", "0" );
        parameter.addParameter( "field", "22:24:23:28:21" );
        parameter.addParameter( "type", "99:0:1:2:3:4:5:6:7:9:10:11:12:13:14:15:17:18:19:20:21:22:23:24:25:26:27:64:65:66:30:31:32:33:34:35:36" );
        parameter.addParameter( "marketType", marketType + "" );
        mTkFragmentActivity.startTask( new Request21007( parameter, new ResponseAction() {

            @Override
            protected void onServerError( Context context, Bundle bundle ) {
                back.failCallBack( bundle.getString( "errorCode" ), bundle.getString( "errorInfo" ) );
            }

            @Override
            protected void onOK( Context context, Bundle bundle ) {
                ArrayList<CodeTableBean> tempList = bundle.getParcelableArrayList( "Request21007" );
                ArrayList<CodeTableBean> list;
                // With isFilter set, rows whose type is listed in filterTypeStr are removed before
                // they are appended.
                if( isFilter ) {
                    list = filter( tempList, filterTypeStr );
                } else {
                    list = tempList;
                }
                pageAddSearchList( list );
                // back receives the whole accumulated mSearchList, not just the rows from this
                // response.
                back.successCallBack( mSearchList );
            }

            @Override
            protected void onNetError( Context context, Bundle bundle ) {
                back.failCallBack( bundle.getString( "errorCode" ), bundle.getString( "errorInfo" ) );
            }

            @Override
            protected void onInternalError( Context context, Bundle bundle ) {
                back.failCallBack( bundle.getString( "errorCode" ), bundle.getString( "errorInfo" ) );
            }
        }, indexMap, CodeTableBean.class ) );
    }

    /**
     * return with search data list
     */
    public final ArrayList<CodeTableBean> getSearchList() {
        return mSearchList;
    }

    /**
     * clear the search data list
     */
    public final void clearSearchList() {
        mSearchList.clear();
    }

    /**
     * return with search history data list
     */
    public final ArrayList<CodeTableBean> getHistoryList() {
        // The cast expects the manager to return an ArrayList; the history rows then replace
        // everything in mSearchList.
        ArrayList<HistoryBean> hList = ( ArrayList<HistoryBean> ) mHistoryDBManager.query();
        historyAddSearchList( hList );
        return mSearchList;
    }

    /**
     * return with search history data list size
     */
    public final int getHistoryListCount() {
        ArrayList<HistoryBean> hList = ( ArrayList<HistoryBean> ) mHistoryDBManager.query();
        return hList.size();
    }

    public final void getSearchList( final String keyword, int currentPage, final int pageSize, final boolean isFilter, final String[] filterTypeStr, final int marketType, final ICallBack back ) {
        // When the stored lastUpdateTime is missing or is not today's yyyyMMdd string, the network
        // is searched; only an exact match uses the local table.
        if( !getCurDate().equals( PreferencesUtil.getString( mTkFragmentActivity, "lastUpdateTime" ) ) ) {
            getNetworkQuery( keyword, isFilter, pageSize, filterTypeStr, marketType, back );
        } else {
            // The local search sends keyword, page number and page size, and the request is given
            // the code table manager instead of an index map.
            Parameter parameter = new Parameter();
            parameter.addParameter( "key", keyword );
            parameter.addParameter( "currentpage", String.valueOf( currentPage ) );
            parameter.addParameter( "rowofpage", String.valueOf( pageSize ) );

            mTkFragmentActivity.startTask( new RequestSearchDataBase( parameter, new ResponseAction() {
                @Override
                protected void onServerError( Context context, Bundle bundle ) {
                    back.failCallBack( bundle.getString( "errorCode" ), bundle.getString( "errorInfo" ) );
                }

                @Override
                protected void onOK( Context context, Bundle bundle ) {
                    ArrayList<CodeTableBean> list = bundle.getParcelableArrayList( "stockCachSearchRequest" );
                    // An empty local result is retried over the network with the same arguments,
                    // so a keyword not yet in the local table can still be found.
                    if( list.size() == 0 ) {
                        getNetworkQuery( keyword, isFilter, pageSize, filterTypeStr, marketType, back );
                    } else {
                        ArrayList<CodeTableBean> tempList;
                        if( isFilter ) {
                            tempList = filter( list, filterTypeStr );
                        } else {
                            tempList = list;
                        }
                        pageAddSearchList( tempList );
                        back.successCallBack( mSearchList );
                    }
                }

                @Override
                protected void onNetError( Context context, Bundle bundle ) {
                    back.failCallBack( bundle.getString( "errorCode" ), bundle.getString( "errorInfo" ) );
                }

                @Override
                protected void onInternalError( Context context, Bundle bundle ) {
                    back.failCallBack( bundle.getString( "errorCode" ), bundle.getString( "errorInfo" ) );
                }
            }, mCodeTableDBManager ) );
        }
    }

    public void updateStockIncrementally( String lastUpdateTime, final ICallBack back ) {
        Parameter parameter = new Parameter();
        // Asks for changes since lastUpdateTime; position 4 of each row is given no name here.
        parameter.addParameter( "startDate", lastUpdateTime );
        Map indexMap = new HashMap();
        indexMap.put( "abbreviation", 0 );
        indexMap.put( "name", 1 );
        indexMap.put( "market", 2 );
        indexMap.put( "type", 3 );
        indexMap.put( "code", 5 );
        indexMap.put( "updateType", 6 );
        mTkFragmentActivity.startTask( new Request60003( parameter, new ResponseAction() {
            @Override
            protected void onServerError( Context context, Bundle bundle ) {
                // Each error handler only logs, and back is not called on any of them.
                Log.e( "SERVICE", "更新码表请求出错" );
            }

            @Override
            protected void onOK( Context context, final Bundle bundle ) {
                // Applies the database changes on a new thread; successCallBack(null) also runs on
                // that thread, after the changes, whether or not the list was empty.
                Thread updateThread = new Thread() {
                    @Override
                    public void run() {
                        List<UpdateCodeTableBean> data = bundle.getParcelableArrayList( "Request60003" );
                        if( !data.isEmpty() ) {
                            updateData( data );
                        }
                        back.successCallBack( null );
                    }
                };
                updateThread.start();
            }

            @Override
            protected void onNetError( Context context, Bundle bundle ) {
                Log.e( "SERVICE", "更新码表请求出错" );
            }

            @Override
            protected void onInternalError( Context context, Bundle bundle ) {
                Log.e( "SERVICE", "更新码表请求出错" );
            }
        }, indexMap, UpdateCodeTableBean.class ) );
    }

    /**
     * clear all search history
     */
    public final void clearHistoryAll() {
        mHistoryDBManager.deleteAll();
    }

    /**
     * add bean to history
     *
     * @param index
     */
    public final void insertHistory( int index ) {
        // index is a position in mSearchList as last filled; a value outside it throws
        // IndexOutOfBoundsException.
        CodeTableBean bean = mSearchList.get( index );
        HistoryBean hisBean = mHistoryDBManager.query( bean.getName(), bean.getMarket(), bean.getCode() );
        // Inserts only when no history row has the same name, market and code, so repeated
        // selections keep a single entry.
        if( hisBean == null ) {
            hisBean = new HistoryBean();
            hisBean.setCode( bean.getCode() );
            hisBean.setMarket( bean.getMarket() );
            hisBean.setName( bean.getName() );
            hisBean.setType( bean.getType() );
            mHistoryDBManager.insert( hisBean );
        }
    }

    /**
     * Removes rows in place from the given list and returns that same list; a null filterTypeStr
     * keeps every row.
     */
    final ArrayList<CodeTableBean> filter( ArrayList<CodeTableBean> list, String[] filterTypeStr ) {
        int size = list.size();
        for( int i = 0 ; i < size ; i++ ) {
            CodeTableBean bean = list.get( i );
            if( filterTypeStr != null && Arrays.asList( filterTypeStr ).contains( bean.getType() + "" ) ) {
                // After a removal the next row shifts into slot i, so i and size step back to
                // check it again: types 1, 2, 2, 3 with filter {"2"} remove slot 1 twice, leaving
                // 1, 3.
                list.remove( i );
                i--;
                size--;
            }
        }
        return list;
    }

    private void historyAddSearchList( ArrayList<HistoryBean> hList ) {
        mSearchList.clear();
        for( int i = 0 ; i < hList.size() ; i++ ) {
            mSearchList.add( i, hList.get( i ) );
        }
    }


    public void setCurrentPage( int mCurrentPage ) {
        this.mCurrentPage = mCurrentPage;
    }


    public final void addCurrentPage() {
        this.mCurrentPage++;
    }


    public int getmCurrentPage() {
        return mCurrentPage;
    }

    public final void pageAddSearchList( ArrayList<CodeTableBean> cList ) {
        // Appends after the existing rows, which is how successive pages build up one list.
        for( int i = 0 ; i < cList.size() ; i++ ) {
            mSearchList.add( cList.get( i ) );
        }
    }

    /**
     * return with page size
     */
    public final int getPageSize() {
        return mPageSize;
    }

    public final void setPageSize( int mPageSize ) {
        this.mPageSize = mPageSize;
    }

    private String getCurDate() {
        // Today's date as yyyyMMdd in the default time zone, compared as a plain string with
        // lastUpdateTime.
        SimpleDateFormat sdf = new SimpleDateFormat( "yyyyMMdd" );
        return sdf.format( new Date() );
    }

}
