/*
 * Sends user reports and image uploads for a PublishView. Each of the three methods encodes its
 * picture list as a JSON array string in a form body and posts it with the stored token to its own
 * endpoint. The outcome reaches the view only through onSuccess and onFailure, since the
 * doOnSubscribe and onCompleted bodies are empty. reportPhoto and submitReport pass null to
 * onSuccess, while uploadScrawl passes the AddScoreBean parsed from the response.
 */
package app.presenter;

import com.dalterex.news.app.view.PublishView;
import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.impl.BasePresenterImpl;
import util.ApiConfig;
import com.dalterex.news.mvp.model.CommonModel;

import com.alibaba.fastjson.JSON;
import okhttp3.FormBody;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.functions.Action0;

public class ReportPresenter extends BasePresenterImpl{

    private PublishView view;
    private CommonModel model;
    private String token;

    public ReportPresenter(PublishView view,String token){
        super(view);
        this.view=view;
        model=new CommonModel(mContext);
        this.token=token;
    }

    /**
     * Posts a photo report against the source given by source_id and source_type. report_to is
     * always "account".
     */
    public void reportPhoto(ArrayList<String> picList,String content,String category,int source_id,int source_type ){
        FormBody.Builder formBody=new FormBody.Builder();
        // The list becomes one JSON array string, e.g. a.jpg and b.jpg become ["a.jpg","b.jpg"],
        // and an empty list gives [].
        JSONArray jsonArray=new JSONArray(picList);
        formBody.add("category",category);
        formBody.add("upfile",jsonArray.toString());
        formBody.add("content",content);
        formBody.add("source_id",""+source_id);
        formBody.add("source_type",""+source_type);
        formBody.add("report_to","account");
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"send-fe-photo?action=uploadreported",formBody)).doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onFailure(e.getMessage());
            }

            @Override
            public void onNext(String s) {
                try {
                    // A reply that is not JSON or has no boolean success is only printed, so the
                    // view hears nothing. The same holds in the two methods below.
                    JSONObject jsonObject=new JSONObject(s);
                    boolean success=jsonObject.getBoolean("success");
                    if(success!=false){
                        view.onSuccess(null);
                    }else{
                        view.onFailure(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Posts a generic report in which type and data identify what is reported. Here the images go
     * under upfiles and the text under comment, unlike reportPhoto, which uses upfile and content.
     */
    public void submitReport(String type,String data,ArrayList<String> picList
            ,String content,String category ){
        FormBody.Builder formBody=new FormBody.Builder();
        JSONArray jsonArray=new JSONArray(picList);
        // The string concatenation turns a null data into the text "null" rather than leaving the
        // key out.
        formBody.add("data",""+data);
        formBody.add("type",type);
        formBody.add("category",category);
        formBody.add("upfiles",jsonArray.toString());
        formBody.add("comment",content);
        view.add(onUi(model.postData(token,ApiConfig.baseUrl+"common/report",formBody)).doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject=new JSONObject(s);
                            boolean success=jsonObject.getBoolean("success");
                            if(success!=false){
                                view.onSuccess(null);
                            }else{
                                view.onFailure(jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    public void uploadScrawl(ArrayList<String> picList,String content,int forward_userid){
        FormBody.Builder formBody=new FormBody.Builder();
        JSONArray jsonArray=new JSONArray(picList);
        // A forward_userid of 0 means there is no forwarding target, so the key is left out.
        if(forward_userid!=0){
            formBody.add("forward_userid",""+forward_userid);
        }
        formBody.add("upfile",jsonArray.toString());
        formBody.add("comment",content);
        view.add(onUi(model.postData(token, ApiConfig.baseUrl+"send-fe-photo?action=uploadscrawl",formBody)).doOnSubscribe(new Action0() {
            @Override
            public void call() {

            }
        }).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.onFailure(e.getMessage());
            }

            @Override
            public void onNext(String s) {
                try {
                    JSONObject jsonObject=new JSONObject(s);
                    boolean success=jsonObject.getBoolean("success");
                    if(success!=false){
                        // Success here also requires a data object. If it is missing,
                        // getJSONObject throws, the exception is printed and neither callback
                        // runs.
                        AddScoreBean addScoreBean=JSON.parseObject(jsonObject.getJSONObject("data").toString()
                                ,AddScoreBean.class);
                        view.onSuccess(addScoreBean);
                    }else{
                        view.onFailure(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));
    }
}
