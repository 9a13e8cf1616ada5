/*
 * Builds a shareable card for one financial-calendar indicator: header values, importance stars, a
 * QR code, a line chart of actual against consensus values and an optional table of past releases.
 * All data comes from the launching Intent, with "detail" as a DataDetailBean and "list" as
 * ChartData items. initViews applies that data once and sets shareView to the card container that
 * ShareBaseActivity captures. The chart's load-finished callback sets chartLoaded, and canShare
 * blocks downloads until then so the saved image includes the chart.
 */
package com.dalterex.news.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalterex.news.R;
import com.dalterex.news.common.bean.ChartData;
import com.dalterex.news.common.bean.DataDetailBean;
import com.dalterex.news.common.bean.FinanceCalendar;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.tool.util.DeviceInfoUtil;
import com.dalterex.news.common.tool.util.ImageLoadHelper;
import com.dalterex.news.common.tool.util.QRUtil;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartModel;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartView;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAMoveOverEventMessageModel;
import com.github.AAChartModel.AAChartCore.AAChartCreator.AASeriesElement;
import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAOptions;
import com.library.widget.quickadpter.MultiItemTypeSupport;
import com.library.widget.quickadpter.QuickAdapter;
import com.library.widget.quickadpter.QuickViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import com.library.widget.loadmorerecyclerview.HeaderAndFooterRecyclerViewAdapter;
import toast.ToastUtil;
import util.ListUtil;

public class ShareCalendarActivity extends ShareBaseActivity implements AAChartView.AAChartViewCallBack {

    /**
     * Same view as aaChartView in initViews, kept so drawChart can draw into it.
     */
    private AAChartView chartView;

    /**
     * Set only by chartViewDidFinishLoad and read by canShare.
     */
    private boolean chartLoaded = false;

    /**
     * Binds one past release to a table row; empty actual, consensus and previous strings show a
     * dash placeholder instead of a blank cell.
     */
    private void fillChartItem(QuickViewHolder holder, ChartData chartData) {
        holder.setText(R.id.indicator_time, DateUtil.format(chartData.getDate_time(), "yyyy-MM-dd"));
        holder.setText(R.id.text2, chartData.getTime_period());
        holder.setText(R.id.indicator_actual_show, TextUtils.isEmpty(chartData.getActual_show()) ? "- -" : chartData.getActual_show());
        holder.setText(R.id.indicator_consensus_show, TextUtils.isEmpty(chartData.getConsensus_show()) ? "- -" : chartData.getConsensus_show());
        holder.setText(R.id.indicator_previous_show, TextUtils.isEmpty(chartData.getPrevious_show()) ? "- -" : chartData.getPrevious_show());
    }

    /**
     * Fills the history table with a single row type: getItemViewType returns 0 and every row uses
     * item_indicator. The QuickAdapter is wrapped in HeaderAndFooterRecyclerViewAdapter, though no
     * header or footer is added here.
     */
    private void setupIndicatorList(List<ChartData> chartDataList) {
        RecyclerView indicator_list = getView(R.id.indicator_list);
        indicator_list.setLayoutManager(new LinearLayoutManager(this));
        MultiItemTypeSupport mMultiItemTypeSupport = new MultiItemTypeSupport<Object>() {

            @Override
            public int getItemViewType(int position, Object item) {
                return 0;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_indicator;
            }
        };
        QuickAdapter<ChartData> quickAdapter = new QuickAdapter<ChartData>(this, mMultiItemTypeSupport, chartDataList) {
            @Override
            protected void convert(QuickViewHolder holder, ChartData chartData) {
                fillChartItem(holder, chartData);
            }
        };
        HeaderAndFooterRecyclerViewAdapter hd_quickAdapter = new HeaderAndFooterRecyclerViewAdapter(quickAdapter);

        indicator_list.setAdapter(hd_quickAdapter);
    }

    private void drawChart(List<ChartData> chartDataList, String unit) {
        // Parallel arrays indexed by position, so index i of category, data1 and data2 all
        // describe the same release.
        Object[] data1 = new Object[chartDataList.size()];
        Object[] data2 = new Object[chartDataList.size()];
        String[] category = new String[chartDataList.size()];
        String[] dates = new String[chartDataList.size()];
        for (int i = 0; i < chartDataList.size(); i++) {
            ChartData chartData = chartDataList.get(i);
            dates[i] = DateUtil.format(chartData.getDate_time(), "yyyy-MM-dd");
            // Drops the year and its dash from the yyyy-MM-dd string, leaving MM-dd as the x-axis
            // label.
            category[i] = dates[i].substring(5);
            data1[i] = chartData.getActual();
            data2[i] = chartData.getConsensus();
        }
        // The model is converted to options so the axis line colours and y-axis ticks can be
        // adjusted before drawing: six ticks, whole numbers only.
        AAChartModel aaChartModel = buildChartModel(category, data1, data2);
        AAOptions aaOptions = aaChartModel.aa_toAAOptions();
        aaOptions.xAxis.lineColor("#F2F2F6");
        aaOptions.yAxis.lineColor("#F2F2F6").tickAmount(6).allowDecimals(false);
        chartView.aa_drawChartWithChartOptions(aaOptions);
    }

    //准备图表的数据
    public AAChartModel buildChartModel(String[] category, Object[] data1, Object[] data2) {
        // Two series over the same categories: actual values as a solid line and consensus values
        // as a long-dashed line, both 1.5 wide. The model disables data labels and y-grid lines
        // and enables touch events.
        AASeriesElement series1 = new AASeriesElement()
                .name("公布值")
                .color("#00AFD6")
                .lineWidth(1.5)
                .data(data1);
        AASeriesElement series2 = new AASeriesElement()
                .name("预期值")
                .color("#D5DBE3")
                .lineWidth(1.5)
                .dashStyle("LongDash")
                .data(data2);

        AAChartModel aaChartModel = new AAChartModel()
                .dataLabelsEnabled(false)
                .yAxisGridLineWidth(0)
                .yAxisLineWidth(1)
                .touchEventEnabled(true)
                .chartType("line")
                .categories(category)
                .series(new AASeriesElement[]{series1, series2})
                .markerRadius(2)
                .axesTextColor("#AAA9B7");

        return aaChartModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_calendar;
    }

    @Override
    protected void initViews() {
        // detail is dereferenced below without a check, so the caller must always pass it; list
        // may be empty or absent, and then the table is skipped.
        DataDetailBean dataDetail = (DataDetailBean) getIntent().getSerializableExtra("detail");
        ArrayList<ChartData> chartDataList = (ArrayList) getIntent().getSerializableExtra("list");

        // Must be set here, before any click, because ShareBaseActivity captures this view for
        // sharing and saving.
        shareView = getView(R.id.ll_wx_share);

        AAChartView aaChartView = getView(R.id.aa_chart_view);
        chartView = aaChartView;
        // Registering this callback is what lets chartViewDidFinishLoad enable downloads.
        aaChartView.callBack = this;
        // Consuming every touch by returning true keeps the chart from reacting to taps or drags
        // on the share card.
        aaChartView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        FinanceCalendar financeCalendar = dataDetail.getDataDetail();

        ImageView qrView = getView(R.id.iv_qr);
        // The 90 dp size is converted to pixels for this screen; the QR encodes a link built from
        // the event id, with no logo bitmap.
        final int qrSize = DeviceInfoUtil.dp2px(this, 90);
        Bitmap logoBitmap = null;
        Bitmap qrImg = QRUtil.createQRCodeBitmap("http://share.example/calendar?eventId=" + financeCalendar.get_id(), qrSize, qrSize, "UTF-8", "L", "0", Color.BLACK, Color.WHITE, logoBitmap, 0.2F);
        qrView.setImageBitmap(qrImg);

        ImageView flagView = getView(R.id.flag);
        ImageLoadHelper.loadIcon(this, flagView, financeCalendar.getFlag_url(), R.drawable.country_flag_default);

        TextView summaryView = (TextView) findViewById(R.id.title);
        summaryView.setText(financeCalendar.getSummary());

        TextView actualValueView = (TextView) findViewById(R.id.actual_value);
        actualValueView.setText(TextUtils.isEmpty(financeCalendar.getActual_show()) ? "- -" : financeCalendar.getActual_show());

        TextView consensusValueView = (TextView) findViewById(R.id.consensus_value);
        consensusValueView.setText(TextUtils.isEmpty(financeCalendar.getConsensus_show()) ? "- -" : financeCalendar.getConsensus_show());

        TextView previousValueView = (TextView) findViewById(R.id.previous_value);
        previousValueView.setText(TextUtils.isEmpty(financeCalendar.getPrevious_show()) ? "- -" : financeCalendar.getPrevious_show());

        // The star count picks how many of the three icons are replaced: 3 or more sets all three,
        // 2 sets two, 1 sets one, and 0 or less leaves the layout's defaults. is_important picks
        // the colour, so star 2 with is_important 0 gives two gray stars.
        if (financeCalendar.getStar() >= 3) {
            ImageView ic1 = (ImageView) findViewById(R.id.ic_1);
            ic1.setImageResource(financeCalendar.getIs_important() == 1 ? R.drawable.calendar_star_2 : R.drawable.calendar_star_2_gray);
            ImageView ic2 = (ImageView) findViewById(R.id.ic_2);
            ic2.setImageResource(financeCalendar.getIs_important() == 1 ? R.drawable.calendar_star_2 : R.drawable.calendar_star_2_gray);
            ImageView ic3 = (ImageView) findViewById(R.id.ic_3);
            ic3.setImageResource(financeCalendar.getIs_important() == 1 ? R.drawable.calendar_star_2 : R.drawable.calendar_star_2_gray);
        } else if (financeCalendar.getStar() == 2) {
            ImageView ic1 = (ImageView) findViewById(R.id.ic_1);
            ic1.setImageResource(financeCalendar.getIs_important() == 1 ? R.drawable.calendar_star_2 : R.drawable.calendar_star_2_gray);
            ImageView ic2 = (ImageView) findViewById(R.id.ic_2);
            ic2.setImageResource(financeCalendar.getIs_important() == 1 ? R.drawable.calendar_star_2 : R.drawable.calendar_star_2_gray);
        } else if (financeCalendar.getStar() == 1) {
            ImageView ic1 = (ImageView) findViewById(R.id.ic_1);
            ic1.setImageResource(financeCalendar.getIs_important() == 1 ? R.drawable.calendar_star_2 : R.drawable.calendar_star_2_gray);
        }

        TextView lastUpdatedView = (TextView) findViewById(R.id.last_updated_date);
        lastUpdatedView.setText(DateUtil.format(financeCalendar.getDate_time(), "yyyy-MM-dd HH:mm:ss"));

        TextView periodView = (TextView) findViewById(R.id.period);
        periodView.setText(dataDetail.getDatePeriod());

        TextView unitView = (TextView) findViewById(R.id.unit);
        unitView.setText("单位 " + financeCalendar.getUnit());

        // The chart uses the detail's own indicator list, while the table uses the separate list
        // extra.
        drawChart(dataDetail.getIndicatorList(), financeCalendar.getUnit());

        if (!ListUtil.isEmpty(chartDataList)) {
            setupIndicatorList(chartDataList);
        }
    }

    @Override
    protected boolean canShare() {
        if (!chartLoaded) {
            ToastUtil.show("请等待折线图绘制完成");
        }
        return chartLoaded;
    }

    @Override
    protected void onPreShare() {
        MobclickAgent.onEvent(this, "news_calendar_share");
    }

    @Override
    public void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel) {

    }

    @Override
    public void chartViewDidFinishLoad(AAChartView aaChartView) {
        chartLoaded = true;
    }
}
