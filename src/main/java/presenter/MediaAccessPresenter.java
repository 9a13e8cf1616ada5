package presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.MediaBean;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import org.json.JSONException;
import org.json.JSONObject;

import contract.MediaAccessView;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import util.ApiConfig;

/** Loads a media account's profile and follows or unfollows it (follow 1 follows, 0 unfollows). */
public class MediaAccessPresenter extends BasePresenterImpl {

    private MediaAccessView view;
    private CommonModel commonModel;
    private String requestTag;

    public MediaAccessPresenter(MediaAccessView view, String requestTag) {
        super((Context) view);
        this.view = view;
        this.requestTag = requestTag;
        commonModel = new CommonModel(mContext);
    }

    private RequestBody sourceBody(int sourceId) {
        JSONObject object = new JSONObject();
        try {
            object.put("source_id", sourceId);
        } catch (JSONException e) {
        }
        return RequestBody.create(object.toString(), MediaType.parse("application/json"));
    }

    public void loadMediaInfo(int sourceId) {
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "openNews/getMediaInfo", sourceBody(sourceId)))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showMediaInfo(false, null, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.showMediaInfo(true, JSON.parseObject(json.getString("data"), MediaBean.class), null);
                        } else {
                            view.showMediaInfo(false, null, json.getString("message"));
                        }
                    }
                }));
    }

    public void changeFollow(int sourceId, final int follow) {
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "openNews/" + (follow == 1 ? "followAdd" : "followCancel"), sourceBody(sourceId)))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showFollowResult(false, follow, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        view.showFollowResult(json.getBooleanValue("success"), follow, json.getString("message"));
                    }
                }));
    }
}
