package iview;

import com.dalterex.news.common.bean.TipNotice;
import mvp.BaseView;

import java.util.ArrayList;

/** Message tab: the four notice rows and the friend push switch (presenter.MessagePresenter). */
public interface MessageView extends BaseView {

    void onLoadComplete(boolean isSuccess, String error);

    void onTipsLoaded(ArrayList<TipNotice> tips);

    void onFriendPushSwitchUpdated(boolean isSuccess, String error, int state);
}
