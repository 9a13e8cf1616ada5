package contract;

import com.dalterex.news.common.bean.QNToken;
import java.util.ArrayList;
import mvp.BaseView;

/** Upload token result (UploadTokenPresenter). */
public interface PublishView2 extends BaseView {

    void onTokenResult(boolean isSuccess, QNToken data, String errorMsg, ArrayList<String> key, String spec, int type, String path);
}
