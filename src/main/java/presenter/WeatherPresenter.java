package presenter;

import android.content.Context;

import com.dalterex.news.common.impl.BasePresenterImpl;

import app.presenter.DeviceReportPresenter;
import views.LocationView;

/** Reports the device position for the headline page (DeviceReportPresenter.reportUserState). */
public class WeatherPresenter extends BasePresenterImpl {

    private final DeviceReportPresenter reporter;

    public WeatherPresenter(Context context, LocationView view, String requestTag) {
        super(context);
        reporter = new DeviceReportPresenter(context, new LocationReportView(view), requestTag);
    }

    public void requestWeather(String latitude, String longitude, Context context) {
        reporter.reportUserState(latitude, longitude, context);
    }
}
