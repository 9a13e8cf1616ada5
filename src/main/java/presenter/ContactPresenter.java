package presenter;

import android.content.Context;

import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import iview.ContactView;
import okhttp3.FormBody;
import rx.Subscriber;
import util.ApiConfig;

/** Tells the server how many new fans are still unseen once the fans tab is opened. */
public class ContactPresenter extends BasePresenterImpl {

    private ContactView view;
    private CommonModel commonModel;
    private String requestTag;

    public ContactPresenter(Context context, ContactView view, String requestTag) {
        super(context);
        this.view = view;
        this.requestTag = requestTag;
        commonModel = new CommonModel(mContext);
    }

    public void updateFansCount(long count) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("count", count + "");
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "fe-update-fans-count", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                    }
                }));
    }
}
