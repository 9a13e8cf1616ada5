package views;

import com.dalterex.news.common.bean.City;
import com.library.thrift.api.service.thrift.gen.FeArea;

import mvp.BaseView;

/** Device location and the server's city for it (presenter.LocationPresenter). */
public interface LocationView extends BaseView {

    void onLocationReceived(FeArea area);

    void onCityLocated(boolean isSuccess, City city, String message);
}
