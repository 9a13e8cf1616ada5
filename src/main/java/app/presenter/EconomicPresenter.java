/*
 * Fetches economic calendar entries, a single indicator's detail and that indicator's paged
 * history, and hands each parsed result to the EconomicView. Each method posts a form through the
 * CommonModel to ApiConfig.baseUrl plus an endpoint, tagged with requestTag. Each one reads the
 * reply's "success" flag and maps "data" with fastjson: an object for the calendar and the detail,
 * an array for the history. Arguments the caller needs for matching are passed back unchanged with
 * the result. These are refresh, the date parts and pageSize.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.ChartData;
import com.dalterex.news.common.bean.DataDetailBean;
import com.dalterex.news.common.bean.FinanceData;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import java.util.List;

import okhttp3.FormBody;
import org.json.JSONException;
import org.json.JSONObject;
import view.EconomicView;
import util.ApiConfig;

import rx.Subscriber;
import rx.functions.Action0;

public class EconomicPresenter extends BasePresenterImpl {
    private EconomicView view;
    /**
     * Created once in the constructor from the inherited mContext and shared by all three
     * requests.
     */
    private final CommonModel model;
    private String requestTag;

    public EconomicPresenter(EconomicView view, String requestTag) {
        super(view);
        this.view = view;
        model = new CommonModel(mContext);
        this.requestTag = requestTag;
    }

    /**
     * 加载全部经济数据
     */
    public void loadFinancialCalendar(final boolean refresh, String category, boolean isImportant, final int month, final int day, final int endTime) {
        // Loads the calendar list. The view's loading state is closed on completion or error, but
        // nothing is signalled on subscribe.
        FormBody.Builder request = new FormBody.Builder();
        request.add("category", category);
        // The boolean is sent as a digit: true becomes "1" and false becomes "0".
        request.add("isImportant", "" + (isImportant ? 1 : 0));
        // The three ints are joined with hyphens and no zero padding, so month 3, day 7 and
        // endTime 5 give "3-7-5".
        request.add("currentDate", "" + month + "-" + day + "-" + endTime);
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "financialCalendarList", request)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                view.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadCompleted();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        FinanceData data = JSON.parseObject(jsonObject.getJSONObject("data").toString(), FinanceData.class);
                        // refresh, month, day and endTime are echoed so the view can tell which
                        // request and which mode the data belongs to; a failed reply sends them
                        // with a null bean.
                        view.onFinanceDataLoaded(true, refresh, data, month, day, endTime);
                    } else {
                        view.onFinanceDataLoaded(false, refresh, null, month, day, endTime);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * 加载经济指标详情
     */
    public void loadEconomicDetail(String id) {
        // Loads one indicator's detail by id, wrapped in onPreLoad and onLoadCompleted so the view
        // can show and hide its loading state.
        FormBody.Builder request = new FormBody.Builder();
        request.add("id", id);
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "economicDataDetail", request)).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.onPreLoad();
            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                view.onLoadCompleted();
            }

            @Override
            public void onError(Throwable e) {
                view.onLoadCompleted();
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        DataDetailBean data = JSON.parseObject(jsonObject.getJSONObject("data").toString(), DataDetailBean.class);
                        // Success passes a null message, and failure a null bean with the server
                        // message.
                        view.onDataDetailLoaded(true, data, null);
                    } else {
                        view.onDataDetailLoaded(false, null, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Requests one page of history for an indicator. pageNum and pageSize go out as decimal
     * strings, and errors produce no callback.
     */
    public void loadEconomicHistory(String id, int pageNum, final int pageSize) {
        FormBody.Builder request = new FormBody.Builder();
        request.add("id", id);
        request.add("pageNum", "" + pageNum);
        request.add("pageSize", "" + pageSize);
        view.add(onUi(model.postData(requestTag, ApiConfig.baseUrl + "economicDatahistory", request)).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success")) {
                        // Here "data" is read as a JSON array and mapped to a list of ChartData.
                        // pageSize is passed back on both outcomes for the view to use.
                        List<ChartData> list = JSON.parseArray(jsonObject.getJSONArray("data").toString(), ChartData.class);
                        view.onChartDataLoaded(true, list, pageSize);
                    } else {
                        view.onChartDataLoaded(false, null, pageSize);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
