package com.dalterex.news.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.ChartData;
import com.dalterex.news.common.bean.DataDetailBean;
import com.dalterex.news.common.bean.FinanceCalendar;
import com.dalterex.news.common.tool.util.DateUtil;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;

import java.util.List;

import app.presenter.EconomicPresenter;
import toast.ToastUtil;
import view.EconomicView;

/**
 * Detail of one finance-calendar indicator, started from CalendarFragment with the extra
 * "eventId": the indicator's values (economicDataDetail) and its history (economicDatahistory).
 */
public class CalendarDataDetailActivity extends NBaseActivity implements EconomicView {

    private static final int PAGE_SIZE = 20;

    private EconomicPresenter presenter;
    private QuickAdapter<ChartData> historyAdapter;
    private String eventId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_calendar_data_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        RecyclerView historyList = getView(R.id.indicator_list);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new QuickAdapter<ChartData>(this, R.layout.item_indicator) {
            @Override
            protected void convert(QuickViewHolder holder, ChartData chartData) {
                holder.setText(R.id.indicator_time, DateUtil.format(chartData.getDate_time(), "yyyy-MM-dd"));
                holder.setText(R.id.indicator_actual_show, show(chartData.getActual_show()));
                holder.setText(R.id.indicator_consensus_show, show(chartData.getConsensus_show()));
                holder.setText(R.id.indicator_previous_show, show(chartData.getPrevious_show()));
            }
        };
        historyList.setAdapter(historyAdapter);
    }

    @Override
    protected void init() {
        super.init();
        eventId = getIntent().getStringExtra("eventId");
        presenter = new EconomicPresenter(this, "CalendarDataDetailActivity");
        presenter.loadEconomicDetail(eventId);
        presenter.loadEconomicHistory(eventId, 1, PAGE_SIZE);
    }

    private static String show(String value) {
        return TextUtils.isEmpty(value) ? "- -" : value;
    }

    @Override
    public void onFinanceDataLoaded(boolean isSuccess, boolean isRefresh, com.dalterex.news.common.bean.FinanceData data, int year, int month, int day) {
    }

    @Override
    public void onDataDetailLoaded(boolean isSuccess, DataDetailBean data, String msg) {
        if (!isSuccess || data == null || data.getDataDetail() == null) {
            ToastUtil.show(TextUtils.isEmpty(msg) ? getString(R.string.load_news_error) : msg);
            return;
        }
        FinanceCalendar detail = data.getDataDetail();
        ((TextView) getView(R.id.title)).setText(detail.getName());
        ((TextView) getView(R.id.actual_value)).setText(show(detail.getActual_show()));
        ((TextView) getView(R.id.consensus_value)).setText(show(detail.getConsensus_show()));
        ((TextView) getView(R.id.previous_value)).setText(show(detail.getPrevious_show()));
        ((TextView) getView(R.id.last_updated_date)).setText(DateUtil.format(detail.getDate_time(), "yyyy-MM-dd HH:mm"));
        ((TextView) getView(R.id.period)).setText(show(data.getDatePeriod()));
        ((TextView) getView(R.id.unit)).setText(show(detail.getUnit()));
    }

    @Override
    public void onChartDataLoaded(boolean isSuccess, List<ChartData> resultBean, int type) {
        if (isSuccess && resultBean != null) {
            historyAdapter.replaceAll(resultBean);
        }
    }
}
