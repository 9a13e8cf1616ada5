package presenter;

import com.library.base.BaseHttpData;
import com.library.thrift.api.service.thrift.gen.FeArea;
import com.library.thrift.api.service.thrift.gen.FeStatus;

import rx.Subscription;
import views.DeviceReportView;
import views.LocationView;

/** Lets a LocationView host receive DeviceReportPresenter's results: a located area is a received location. */
class LocationReportView implements DeviceReportView {

    private final LocationView view;

    LocationReportView(LocationView view) {
        this.view = view;
    }

    @Override
    public void onAreaLocated(FeArea area) {
        view.onLocationReceived(area);
    }

    @Override
    public void onLoading(int requestCode) {
        view.onLoading(requestCode);
    }

    @Override
    public void onPreLoad() {
        view.onPreLoad();
    }

    @Override
    public void onLoadSuccess(BaseHttpData result) {
        view.onLoadSuccess(result);
    }

    @Override
    public void onLoadFailure(FeStatus status) {
        view.onLoadFailure(status);
    }

    @Override
    public void onLoadCompleted() {
        view.onLoadCompleted();
    }

    @Override
    public void add(Subscription s) {
        view.add(s);
    }
}
