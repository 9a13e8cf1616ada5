package presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import okhttp3.FormBody;
import rx.Subscriber;
import util.ApiConfig;
import view.SignView;

/**
 * Signs in for today and loads the days signed in the month of the given date, through the same
 * fe-sign-detail request the task list uses. The reward and task title come at the top level of
 * the reply, the signed days of the month in "data".
 */
public class SignPresenter extends BasePresenterImpl {

    private SignView view;
    private CommonModel commonModel;
    private String requestTag;

    public SignPresenter(SignView view, String requestTag) {
        super((Context) view);
        this.view = view;
        this.requestTag = requestTag;
        commonModel = new CommonModel(mContext);
    }

    public void loadSignRecords(long dateMillis, final String month) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("date", dateMillis + "");
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "fe-sign-detail", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onSignError(-1, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onSignSuccess(JSON.parseArray(json.getString("data"), Integer.class), month,
                                    json.getString("per_integration"), json.getString("task_title"));
                        } else {
                            view.onSignError(json.getIntValue("code"), json.getString("message"));
                        }
                    }
                }));
    }
}
