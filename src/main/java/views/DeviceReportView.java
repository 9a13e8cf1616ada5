package views;

import com.library.thrift.api.service.thrift.gen.FeArea;

import mvp.BaseView;

/** Device location result (DeviceReportPresenter). */
public interface DeviceReportView extends BaseView {

    void onAreaLocated(FeArea area);
}
