package view;

import com.dalterex.news.common.bean.ChartData;
import com.dalterex.news.common.bean.DataDetailBean;
import com.dalterex.news.common.bean.FinanceData;
import java.util.List;
import mvp.BaseView;

/** Financial calendar, data detail and history (EconomicPresenter). */
public interface EconomicView extends BaseView {

    void onFinanceDataLoaded(boolean isSuccess, boolean isRefresh, FinanceData data, int year, int month, int day);

    void onDataDetailLoaded(boolean isSuccess, DataDetailBean data, String msg);

    void onChartDataLoaded(boolean isSuccess, List<ChartData> resultBean, int type);
}
