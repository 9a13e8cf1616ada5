package contract;

import com.dalterex.news.common.bean.MySubscribeData;
import com.dalterex.news.common.bean.SubscribeDetailData;
import com.dalterex.news.common.bean.SubscribeInfo;
import com.dalterex.news.common.bean.SubscribeNewsData;

import java.util.List;

import mvp.BaseView;

/** A subscription source's detail page and (un)subscribing it (SubscribeDetailPresenter). */
public interface SubscribeDetailView extends BaseView {

    void onSubscribeDetailResult(boolean success, SubscribeDetailData data, String errMsg);

    void onSubscribeResult(int code, boolean success, boolean isSubscribe, String errMsg);

    void onSubscribeNewsResult(boolean success, boolean isSubscribe, List<SubscribeNewsData> list, String errMsg);

    void onMySubscribeResult(boolean success, MySubscribeData data, String errMsg);

    void onSubscribeListResult(boolean success, boolean isSubscribe, List<SubscribeInfo> list, String errMsg);
}
