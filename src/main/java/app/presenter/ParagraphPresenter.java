/*
 * Loads and saves the paragraph choices for a news item, reporting to a ParagraphView.
 * loadParagraphList posts news_id as a form and parses "data" into a CustomPlate for
 * onPlateLoaded. saveParagraph posts a JSON body holding the unliked entries plus login and app
 * fields, and reports onEditResult. Both report network errors, a false "success" and org.json
 * parse errors to the view as failures carrying a message.
 */
package app.presenter;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.common.bean.CustomPlate;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.mvp.model.CommonModel;
import com.google.gson.JsonArray;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.functions.Action0;

import app.upload.UserManager;
import util.ApiConfig;
import util.ChannelUtil;
import util.ListUtil;
import views.ParagraphView;

public class ParagraphPresenter extends BasePresenterImpl {
    private ParagraphView view;
    private CommonModel commonModel;
    private String requestTag;

    public ParagraphPresenter(ParagraphView view, String requestTag) {
        super(view);
        this.view = view;
        commonModel = new CommonModel(mContext);
        this.requestTag = requestTag;
    }

    public void loadParagraphList(String newsId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("news_id", newsId);
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.BASE_URL + "fe-get-fmParagraphList", builder))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // A network error is reported with the throwable's own message, which may
                        // be null.
                        view.onPlateLoaded(false, null, e.getMessage());
                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject res = new JSONObject(result);
                            if (res.getBoolean("success"))
                                view.onPlateLoaded(true, JSON.parseObject(res.getJSONObject("data").toString(), CustomPlate.class), null);
                            else
                                view.onPlateLoaded(false, null, res.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.onPlateLoaded(false, null, e.getMessage());
                        }
                    }
                }));
    }

    /**
     * The body is built by hand: unlikeList is copied into a Gson JsonArray, and a null or empty
     * list leaves that array empty rather than dropping the unlike_list key.
     */
    public void saveParagraph(String newsId, List<String> unlikeList) {
        JSONObject json = new JSONObject();
        JsonArray jsonArray = new JsonArray();
        if (!ListUtil.isEmpty(unlikeList)) {
            for (String str : unlikeList) {
                jsonArray.add(str);
            }
        }
        // Login is used without a null check, so UserManager must hold one. user_id, the version
        // code and client_time are sent as strings here, whereas the ad request in
        // ArticleDetailPresenter sends its version code as a number.
        Login login = UserManager.getInstance().getLogin();
        String channel = ChannelUtil.getChannel(NewsApplication.getAppContext());
        String accessToken = Token.getToken();
        try {
            json.put("news_id", newsId);
            json.put("unlike_list", jsonArray);
            json.put("user_id", "" + login.getUser_id());
            json.put("user_token", login.getUserToken());
            json.put("access_token", accessToken == null ? "" : accessToken);
            json.put("app_plantform", "android");
            json.put("app_versionname", "3.5.4");
            json.put("app_versioncode", "30504");
            json.put("app_channel", channel == null ? "" : channel);
            // The device's current epoch milliseconds, sent as text.
            json.put("client_time", System.currentTimeMillis() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String generateChaJson = json.toString();
        RequestBody jsonComment = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), generateChaJson);
        // The body goes out with a JSON UTF-8 content type. Success carries no data, so
        // onEditResult gets only the flag, plus the server message on failure.
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.BASE_URL + "fe-save-fmParagraph", jsonComment))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        view.onEditResult(false, e.getMessage());
                    }

                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject res = new JSONObject(result);
                            if (res.getBoolean("success"))
                                view.onEditResult(true, null);
                            else
                                view.onEditResult(false, res.getString("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            view.onEditResult(false, e.getMessage());
                        }
                    }
                }));
    }
}
