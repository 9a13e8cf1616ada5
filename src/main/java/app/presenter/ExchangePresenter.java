/*
 * Sends exchange requests for goods and life products to the server and turns each JSON reply into
 * a view callback. Every method builds form parameters, posts them with the stored token through
 * CommonModel.postData, passes the result through onUi and hands the subscription to view.add or
 * goodsView.add. A reply counts as successful only when its "success" flag is true. Then its
 * "data" object is mapped with fastjson to ExchangeRecord or WelfareDetail; otherwise its
 * "message" string is passed on. Each constructor fills only one of the two view fields, so the
 * constructor used decides which methods can be called.
 */
package app.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import util.ApiConfig;
import com.dalterex.news.app.view.ExchangeCallback;
import com.dalterex.news.common.bean.ExchangeRecord;
import com.dalterex.news.common.bean.WelfareDetail;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;
import view.ExchangeView;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class ExchangePresenter extends BasePresenterImpl
{

    /**
     * Set only by the ExchangeCallback constructor and used by exchangeGoods and
     * exchangeLifeProduct; after the other constructor it stays null, so those two methods would
     * throw NullPointerException.
     */
    private ExchangeCallback view;
    /**
     * Set only by the ExchangeView constructor and used only by loadGoodsDetail, which therefore
     * needs this constructor for the same reason.
     */
    private ExchangeView goodsView;
    private CommonModel commonModel;
    /**
     * Passed unchanged as the first argument of every postData call.
     */
    private String token;

    public ExchangePresenter(Context context, ExchangeCallback view, String token)
    {
        super(context);
        this.view = view;
        this.commonModel = new CommonModel(context);
        this.token = token;
    }

    public ExchangePresenter(Context context, ExchangeView goodsView, String token)
    {
        super(context);
        this.goodsView = goodsView;
        this.commonModel = new CommonModel(context);
        this.token = token;
    }

    /**
     * Loads one goods item with the user's balance and exchange count; isShowDialog is echoed
     * back so the screen opens the exchange dialog only after a tap.
     */
    public void loadGoodsDetail(String goodsId, final boolean isShowDialog)
    {
        FormBody.Builder params = new FormBody.Builder();
        // String concatenation turns a null goodsId into the text "null" instead of failing.
        params.add("goods_id", goodsId + "");
        goodsView.add(onUi(commonModel.postData(token, ApiConfig.serverUrl + "fe-goods-detail", params)).subscribe(new Subscriber<String>()
        {
            @Override public void onCompleted()
            {
                goodsView.onLoadCompleted();
            }

            // A failure is dropped here: no message reaches the view, and since onCompleted does
            // not follow onError, onLoadCompleted is not called either.
            @Override public void onError(Throwable e)
            {

            }

            @Override public void onNext(String s)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getBoolean("success"))
                    {
                        ExchangeRecord record = JSON.parseObject(jsonObject.getJSONObject("data").toString(), ExchangeRecord.class);
                        goodsView.onExchangeRecordLoaded(record, isShowDialog);
                    }
                    else
                    {
                        goodsView.onExchangeMessage(jsonObject.getString("message"));
                    }
                }
                catch (JSONException e)
                {
                    // A malformed reply only prints the stack trace; the view gets no record or
                    // message, though onCompleted still calls onLoadCompleted afterwards.
                    e.printStackTrace();
                }
            }
        }));
    }

    public void exchangeGoods(int goodId, int number, String name, String phone, String address, String message)
    {
        FormBody.Builder params = new FormBody.Builder();
        params.add("goods_id", goodId + "");
        params.add("exchange_num", number + "");
        params.add("receive_name", name);
        params.add("receive_phone", phone);
        params.add("receive_address", address);
        params.add("user_message", message);
        // onPreLoad runs when the subscription starts, so each exchange is bracketed by onPreLoad
        // and onLoadCompleted; onCompleted closes it on success and onError on failure.
        view.add(onUi(commonModel.postData(token, ApiConfig.serverUrl + "fe-exchange-pay", params)).doOnSubscribe(new Action0()
        {
            @Override public void call()
            {
                view.onPreLoad();
            }
        }).subscribe(new Subscriber<String>()
        {
            @Override public void onCompleted()
            {
                view.onLoadCompleted();
            }

            // On error the loading state started in onPreLoad is ended and the failure is passed
            // to the view.
            @Override public void onError(Throwable e)
            {
                view.onLoadCompleted();
                // number is passed back unchanged in every onExchangeResult call, success or
                // failure; the message here is whatever e.getMessage() returns, which can be null.
                view.onExchangeResult(false, e.getMessage(), null, number);
            }

            @Override public void onNext(String s)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    if (success)
                    {
                        ExchangeRecord record = JSON.parseObject(jsonObject.getJSONObject("data").toString(), ExchangeRecord.class);
                        // Success carries an empty message and the parsed record; the failure
                        // branches carry a null record.
                        view.onExchangeResult(true, "", record, number);
                    }
                    else
                    {
                        String message = jsonObject.getString("message");
                        view.onExchangeResult(false, message, null, number);
                    }
                }
                catch (JSONException e)
                {
                    // As in loadGoodsDetail, a JSON error yields no onExchangeResult call at all.
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Same flow as exchangeGoods, but it sends product_id instead of goods_id to a different
     * endpoint and reports through onWelfareDetail with a WelfareDetail instead of an
     * ExchangeRecord.
     */
    public void exchangeLifeProduct(int productId, int number, String name, String phone, String address, String message)
    {
        FormBody.Builder params = new FormBody.Builder();
        params.add("product_id", productId + "");
        params.add("exchange_num", number + "");
        params.add("receive_name", name);
        params.add("receive_phone", phone);
        params.add("receive_address", address);
        params.add("user_message", message);
        view.add(onUi(commonModel.postData(token, ApiConfig.serverUrl + "life-product-exchange-pay", params)).doOnSubscribe(new Action0()
        {
            @Override public void call()
            {
                view.onPreLoad();
            }
        }).subscribe(new Subscriber<String>()
        {
            @Override public void onCompleted()
            {
                view.onLoadCompleted();
            }

            // As with exchangeGoods, a failed request ends the loading state and reaches the view.
            @Override public void onError(Throwable e)
            {
                view.onLoadCompleted();
                view.onWelfareDetail(false, e.getMessage(), null, number);
            }

            @Override public void onNext(String s)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean success = jsonObject.getBoolean("success");
                    if (success)
                    {
                        WelfareDetail record = JSON.parseObject(jsonObject.getJSONObject("data").toString(), WelfareDetail.class);
                        view.onWelfareDetail(true, "", record, number);
                    }
                    else
                    {
                        String message = jsonObject.getString("message");
                        view.onWelfareDetail(false, message, null, number);
                    }
                }
                catch (JSONException e)
                {
                    // A malformed reply again produces no onWelfareDetail call, while onCompleted
                    // still ends the loading state.
                    e.printStackTrace();
                }
            }
        }));
    }
}
