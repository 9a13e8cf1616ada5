package statelayout;

import android.view.View;

/**
 * 空页面/出错页面第一次建出来时回调, 供页面给它绑定重试.
 */
public interface StateListener {
    void onEmptyView(View emptyView);

    void onErrorView(View errorView);
}
