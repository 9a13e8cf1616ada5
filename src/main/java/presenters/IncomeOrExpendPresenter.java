package presenters;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dalterex.news.common.bean.Score;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import okhttp3.FormBody;
import rx.Subscriber;
import util.ApiConfig;
import views.IncomeOrExpendView;

/**
 * Pages the coin detail of one kind (type 0 income, 1 expenditure), 10 rows at a time after the
 * row id lastId; lastId 0 asks for the first page, which replaces the list.
 */
public class IncomeOrExpendPresenter extends BasePresenterImpl {

    private IncomeOrExpendView view;
    private CommonModel commonModel;
    private String requestTag;

    public IncomeOrExpendPresenter(IncomeOrExpendView view, String requestTag) {
        super(view);
        this.view = view;
        this.requestTag = requestTag;
        commonModel = new CommonModel(mContext);
    }

    public void loadScores(int type, final long lastId) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", type + "");
        builder.add("last_id", lastId + "");
        builder.add("limit", "10");
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "fe-income-expend-detail", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            if (lastId == 0) {
                                view.showScores(JSON.parseArray(json.getString("data"), Score.class));
                            } else {
                                view.appendScores(JSON.parseArray(json.getString("data"), Score.class));
                            }
                        } else {
                            view.onLoadFailed(json.getString("message"));
                        }
                    }
                }));
    }
}
