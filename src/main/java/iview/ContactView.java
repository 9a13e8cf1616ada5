package iview;

import com.dalterex.news.common.bean.Fans;
import mvp.BaseView;

/** Contacts tab with follows, fans and the address book (presenter.ContactPresenter). */
public interface ContactView extends BaseView {

    void onMessageReceived(String e);

    void onItemChanged(int position, Object data);

    void onItemUpdated(int position, Object data);

    void onFansStateChanged(Fans fans, int result, boolean isFocused);
}
