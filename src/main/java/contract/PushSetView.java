package contract;

import com.dalterex.news.common.bean.Frequency;
import com.dalterex.news.common.bean.PushData;
import java.util.List;
import mvp.BaseView;

/** Push time screen: saved time range and the default restored (PushSetPresenter). */
public interface PushSetView extends BaseView {

    void onPushTimeLoaded(boolean success, PushData pushData, String msg);

    void onPushSettingUpdated(boolean success, String type, String startTime, String endTime);

    void onPushDataLoaded(boolean success, String msg, PushData pushData);

    void onFrequencyLoaded(boolean success, List<Frequency> data, String msg);
}
