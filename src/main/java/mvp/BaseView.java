package mvp;

import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import rx.Subscription;

/**
 * 所有 MVP 界面的公共回调: 请求开始/结束/失败, 以及把订阅交给界面随生命周期取消.
 */
public interface BaseView {
    void onLoading(int requestCode);

    void onPreLoad();

    void onLoadSuccess(BaseHttpData result);

    void onLoadFailure(FeStatus status);

    void onLoadCompleted();

    void add(Subscription s);
}
