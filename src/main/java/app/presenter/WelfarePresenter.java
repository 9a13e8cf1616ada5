/*
 * Loads welfare and life-product data for two kinds of screens. Detail screens build the presenter
 * with a WelfareDetailView and call loadProductDetail or loadWelfareDetail, which post an id and
 * deliver one parsed bean. List screens use the WelfareView constructor and page through
 * welfare-list or life-product-list through the shared loadList. Every request posts a form body
 * with the stored token and checks the response's boolean success before parsing data with
 * fastjson.
 */
package app.presenter;

import com.dalterex.news.app.view.WelfareDetailView;
import com.dalterex.news.common.bean.Welfare;
import com.dalterex.news.common.bean.WelfareDetail;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import com.dalterex.news.mvp.model.CommonModel;
import view.WelfareView;

import java.util.List;

import com.alibaba.fastjson.JSON;
import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class WelfarePresenter extends BasePresenterImpl{

    /**
     * Used for view.add and the loader hooks in every request, list loads included.
     */
    private WelfareDetailView view;
    private CommonModel model;
    private String token;

    public WelfarePresenter(WelfareDetailView view,String token){
        super(view);
        this.view=view;
        model=new CommonModel(mContext);
        this.token=token;
    }

    /**
     * Set only by the WelfareView constructor. loadList calls it, so list loading needs that
     * constructor.
     */
    private WelfareView listView;

    /** For the welfare list: pages of welfares or life products go to listView.onDataLoaded. */
    public WelfarePresenter(WelfareView view,String token){
        // The cast requires the object passed to also be a WelfareDetailView; otherwise
        // ClassCastException is thrown before listView is set.
        this((WelfareDetailView) view,token);
        this.listView=view;
    }

    /**
     * 功能详情
     * @param product_id
     */
    public void loadProductDetail(int product_id){
        FormBody.Builder formBody=new FormBody.Builder();
        formBody.add("product_id",""+product_id);
        // One life product's detail comes back as a WelfareDetail through onWelfareDetailLoaded.
        view.add(onUi(model.postData(token,ApiConfig.baseUrl+"life-product-detail",formBody))
        .doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                // Network errors are reported to the view as a failed load with the error message.
                @Override
                public void onError(Throwable e) {
                    view.onWelfareDetailLoaded(false,null,e.getMessage());
                }

                @Override
                public void onNext(String s) {
                    try {
                        JSONObject jsonObject=new JSONObject(s);
                        boolean success=jsonObject.getBoolean("success");
                        if(success!=false){
                            // If data is missing, the JSONException is only printed and no
                            // callback runs.
                            WelfareDetail welfareDetail= JSON.parseObject(jsonObject.getJSONObject("data").toString(),WelfareDetail.class);
                            view.onWelfareDetailLoaded(true,welfareDetail,null);
                        }else{
                            view.onWelfareDetailLoaded(false,null,jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }));
    }

    /**
     * 福利详情
     * @param welfare_id
     */
    public void loadWelfareDetail(int welfare_id){
        FormBody.Builder formBody=new FormBody.Builder();
        formBody.add("welfare_id",""+welfare_id);
        view.add(onUi(model.postData(token,ApiConfig.baseUrl+"welfare-detail",formBody))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                }).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Welfare details use onWelfareLoaded with a Welfare bean, a different
                        // callback from the one product details use.
                        view.onWelfareLoaded(false,null,e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            boolean success=jsonObject.getBoolean("success");
                            if(success!=false){
                                Welfare welfare=JSON.parseObject(jsonObject.getJSONObject("data").toString(),
                                        Welfare.class);
                                view.onWelfareLoaded(true,welfare,null);
                            }else{
                                view.onWelfareLoaded(false,null,jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /** 福利列表: a page of welfares older than lastPubTime (0 is the first page). */
    public void loadWelfares(long lastPubTime){
        loadList("welfare-list",lastPubTime);
    }

    /** 生活商品列表: a page of life products older than lastPubTime (0 is the first page). */
    public void loadProducts(long lastPubTime){
        loadList("life-product-list",lastPubTime);
    }

    private void loadList(String path,long lastPubTime){
        FormBody.Builder formBody=new FormBody.Builder();
        // Paging is by time: last_time is the cursor and limit is fixed at 10 items per page.
        formBody.add("last_time",""+lastPubTime);
        formBody.add("limit","10");
        view.add(onUi(model.postData(token,ApiConfig.baseUrl+path,formBody))
                .doOnSubscribe(new Action0() {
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
                        // The loader ends before the failure is reported, the same order as
                        // onCompleted on the success path.
                        view.onLoadCompleted();
                        listView.onDataLoaded(false,null,e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            if(jsonObject.getBoolean("success")){
                                // Items from both endpoints are parsed into Welfare objects.
                                List<Welfare> list=JSON.parseArray(jsonObject.getJSONArray("data").toString(),Welfare.class);
                                listView.onDataLoaded(true,list,null);
                            }else{
                                listView.onDataLoaded(false,null,jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }
}
