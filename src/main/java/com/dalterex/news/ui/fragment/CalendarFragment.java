/*
 * Shows a financial calendar: a CalendarView picks a day, and the events for that day, the chosen
 * category and the filter flag are loaded through EconomicPresenter into a RecyclerView. The
 * selected year, month and day fields are shared state: calendar selection writes them, pull-up
 * load-more moves them forward one day, and onFinanceDataLoaded either confirms that move by
 * scrolling the calendar or restores them from the calendar's selection. onViewsReady must run
 * before any load, since it creates the presenter, the views and the refresh wiring those paths
 * use. Tab, filter and "today" clicks all end in a reload, and some of them also send an analytics
 * event.
 */
package com.dalterex.news.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.andview.refreshview.XRefreshView;
import com.dalterex.news.R;
import com.dalterex.news.app.BaseLayoutFragment;
import com.dalterex.news.common.bean.ChartData;
import com.dalterex.news.common.bean.DataDetailBean;
import com.dalterex.news.common.bean.FinanceCalendar;
import com.dalterex.news.common.bean.FinanceData;
import com.dalterex.news.common.calendar_develop.MyFootView;
import com.dalterex.news.common.custom.CustomRefreshHeader;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.ui.activity.CalendarDataDetailActivity;
import com.dalterex.news.ui.fragment.tabitemhelper.NewsTabItemFragment;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter.CalendarAdapter;
import recycler.PageConfig;
import app.presenter.EconomicPresenter;
import toast.ToastUtil;
import util.ListUtil;
import view.EconomicView;

/**
 * 财经日历频道
 */

public class CalendarFragment extends BaseLayoutFragment implements
                                                                    CalendarView.OnCalendarSelectListener,
                                                                    CalendarView.OnMonthChangeListener,
                                                                    CalendarView.OnWeekChangeListener,
                                                                    EconomicView, NewsTabItemFragment.ChannelChangeListener {

    /**
     * Built over itemList in initRecyclerView. The code edits itemList directly and then notifies
     * this adapter.
     */
    private CalendarAdapter calendarAdapter;
    /**
     * Holds FinanceCalendar rows and also bare marker entries: the Integer 1 when a day has no
     * data, and the String "S" before the unannounced rows.
     */
    private List<Object> itemList = new ArrayList<>();
    private TextView economicsTab, eventTab, holidayTab, dateText, todayButton, filterText;
    private ImageView filterImage;
    private RecyclerView recyclerView;
    private CalendarView calendarView;
    private String economicsType;
    /**
     * needReload makes the next select callback reload even when it was not a click. filterChecked
     * is toggled by the filter button and sent with every load.
     */
    private boolean needReload, filterChecked;
    private EconomicPresenter calendarPresenter;
    /**
     * The day that the next request is for. It can run one day ahead of the calendar while a
     * load-more is in flight.
     */
    private int selectedYear, selectedMonth, selectedDay;
    protected PageConfig dataAdapterHelper;
    protected TabItem tabItem;
    protected XRefreshView refreshView;

    private void parseArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Only used by onChannelSelected, to tell whether this fragment's channel is the one
            // being shown.
            tabItem = (TabItem) bundle.getSerializable("tab_item");
        }
    }

    private void loadData(boolean isRefresh) {
        // Every load goes through here, so the current category, the filter flag and the selected
        // date always travel together. isRefresh picks which branch of onFinanceDataLoaded handles
        // the reply.
        calendarPresenter.loadFinancialCalendar(isRefresh, economicsType, filterChecked, selectedYear, selectedMonth, selectedDay);
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The today button is hidden only when the selected day equals the calendar's current
        // date.
        if (calendar.getYear() == calendarView.getCurYear() &&
                calendar.getMonth() == calendarView.getCurMonth() &&
                calendar.getDay() == calendarView.getCurDay()) {
            todayButton.setVisibility(View.GONE);
        } else {
            todayButton.setVisibility(View.VISIBLE);
        }

        // The date is read back from the view's selection rather than from the callback argument,
        // and it overwrites any date left behind by a load-more.
        Calendar calendar_ = calendarView.getSelectedCalendar();
        selectedYear = calendar_.getYear();
        selectedMonth = calendar_.getMonth();
        selectedDay = calendar_.getDay();
        // The month is zero-padded inline, so 2024-3-5 shows as "2024-03-05"; onWeekChange and onMonthChange compare
        // this text against an unpadded date string, so padding here decides whether the today
        // button hides.
        dateText.setText(selectedYear + "-" + (selectedMonth < 10 ? "0" : "") + selectedMonth + "-" + (selectedDay < 10 ? "0" + selectedDay : selectedDay));
        // Programmatic selections, such as the scroll after a load-more, only reload when
        // needReload is set. A user click always reloads.
        if (isClick || needReload) {
            loadData(true);
        }
    }

    @Override
    public void onWeekChange(List<Calendar> value) {
        // Week paging only hides the button when the visible week holds today and the header text
        // matches today's date.
        if (value.contains(calendarView.getCurrentCalendar())) {
            if ((calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay()).equals(dateText.getText().toString())) {
                todayButton.setVisibility(View.GONE);
            } else {
                todayButton.setVisibility(View.VISIBLE);
            }
        } else {
            todayButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        calendarView.setMonthText(month);
        if (calendarView.getCurYear() == year && calendarView.getCurMonth() == month) {
            // Same unpadded comparison as in onWeekChange; it only matches when both month and day have two
            // digits.
            if ((calendarView.getCurYear() + "-" + calendarView.getCurMonth() + "-" + calendarView.getCurDay()).equals(dateText.getText().toString())) {
                todayButton.setVisibility(View.GONE);
            } else {
                todayButton.setVisibility(View.VISIBLE);
            }
        } else {
            todayButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after the views are found and before the first loadData, because
     * onFinanceDataLoaded uses refreshView and calendarAdapter.
     */
    protected void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_content);
        recyclerView.setHasFixedSize(true);
        calendarAdapter = new CalendarAdapter(itemList, getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(calendarAdapter);

        refreshView = (XRefreshView) findViewById(R.id.xRefreshView);
        refreshView.setPullLoadEnable(true);
        refreshView.setAutoRefresh(false);
        CustomRefreshHeader customRefreshHeader = new CustomRefreshHeader(getActivity());
        refreshView.setCustomHeaderView(customRefreshHeader);
        refreshView.setAutoLoadMore(false);
        refreshView.setPinnedTime(1000);
        refreshView.setMoveForHorizontal(true);
        MyFootView myFootView = new MyFootView(getActivity());
        // The footer view is attached to the adapter rather than to the XRefreshView.
        calendarAdapter.setCustomLoadMoreView(myFootView);
        refreshView.enableReleaseToLoadMore(true);
        refreshView.enableRecyclerViewPullUp(true);//支持RecyclerView满屏上拉加载更多
        refreshView.enablePullUpWhenLoadCompleted(true);
        refreshView.setDampingRatio(5f);
        refreshView.setXRefreshViewListener(refreshListener);

        // A tapped row opens the detail screen for its event id and logs an analytics event.
        calendarAdapter.setOnItemClickListener(new CalendarAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String eventId) {
                MobclickAgent.onEvent(getActivity(), "news_calendar_data_click");
                Intent intent = new Intent(getActivity(), CalendarDataDetailActivity.class);
                intent.putExtra("eventId", eventId);
                startActivity(intent);
            }
        });
    }

    /**
     * Pull-down reloads the selected day. Pull-up moves on to the following day and loads it as a
     * non-refresh request.
     */
    XRefreshView.SimpleXRefreshListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh(boolean isSilence) {
            super.onRefresh(isSilence);
            loadData(true);
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            super.onLoadMore(isSilence);
            // The three entries of the returned array are taken as year, month and day. The fields
            // are advanced before the request, and onFinanceDataLoaded rolls them back if it
            // fails.
            int[] result = DateUtil.getNextDay(selectedYear, selectedMonth, selectedDay);
            selectedYear = result[0];
            selectedMonth = result[1];
            selectedDay = result[2];
            loadData(false);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    public void onFinanceDataLoaded(boolean isSuccess, boolean isRefresh, FinanceData data, int year, int month, int day) {

        // Pull-up is turned off once the loaded day is 31 December of the year after the current
        // one. For example, with a current year of 2024, loading 2025-12-31 disables it. Any other
        // day turns it back on.
        if (year == (calendarView.getCurYear() + 1) && month == 12 && day == 31) {
            refreshView.setPullLoadEnable(false);
        } else {
            refreshView.setPullLoadEnable(true);
        }

        // Each reply stops only the indicator that matches how it was started.
        if (isRefresh) {
            refreshView.stopRefresh();
        } else {
            refreshView.stopLoadMore(true);
            if (isSuccess) {
                // Cleared before scrollToCalendar(...) so the select callback it raises does not reload the day that
                // was just fetched.
                needReload = false;
                calendarView.scrollToCalendar(year, month, day);
                ToastUtil.show("已为您切换到 " + month + "月" + day + "日");
            } else {
                // On a failed load-more, the selected date returns to the day still selected in
                // the calendar, so the next pull-up tries the same day again.
                Calendar calendar_ = calendarView.getSelectedCalendar();
                selectedYear = calendar_.getYear();
                selectedMonth = calendar_.getMonth();
                selectedDay = calendar_.getDay();
            }
        }

        if (isSuccess) {

            // Each category tab label gets its count appended in parentheses. The labels are
            // updated on every successful reply, whatever tab is active.
            FinanceData.Count count = data.getCount();
            economicsTab.setText("经济数据(" + count.getEconomics() + ")");
            eventTab.setText("财经大事(" + count.getEvent() + ")");
            holidayTab.setText("假期休市(" + count.getHoliday() + ")");

            // Refresh and load-more both replace the list rather than append to it, so a load-more
            // shows only the new day.
            if (calendarAdapter.getItemCount() > 0) {
                itemList.clear();
                calendarAdapter.notifyDataSetChanged();
            }

            // When both lists are empty, a single Integer marker stands in for the empty-state
            // row.
            if (ListUtil.isEmpty(data.getList()) && ListUtil.isEmpty(data.getUnAnnouncedList())) {
                itemList.add(1);
            } else {
                List<FinanceCalendar> dateList = data.getList();
                if (!ListUtil.isEmpty(dateList)) {
                    for (FinanceCalendar financeCalendar : dateList) {
                        // Every row, announced or not, is stamped with the reply's category before
                        // it reaches the adapter.
                        financeCalendar.setCategory(data.getCategory());
                    }
                    calendarAdapter.addAll(dateList);
                }

                List<FinanceCalendar> unAnnouncedList = data.getUnAnnouncedList();

                if (!ListUtil.isEmpty(unAnnouncedList)) {
                    for (FinanceCalendar financeCalendar : unAnnouncedList) {
                        financeCalendar.setCategory(data.getCategory());
                    }
                    // The "S" marker goes in ahead of the unannounced rows, so it sits between the
                    // two groups.
                    itemList.add("S");
                    calendarAdapter.addAll(unAnnouncedList);
                }
            }

            // The whole list is signalled as changed, since several rows may have been added
            // after the earlier full reset.
            calendarAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onDataDetailLoaded(boolean isSuccess, DataDetailBean data, String msg) {
    }

    @Override
    public void onChartDataLoaded(boolean isSuccess, List<ChartData> resultBean, int type) {
    }

    /**
     * Registers with the parent HeadlineTabFragment for channel callbacks, and sets an unbounded
     * page size for this channel.
     */
    @Override
    protected void initViews4() {
        ((HeadlineTabFragment) getParentFragment()).addChannelChangeListener(this);
        dataAdapterHelper = new PageConfig();
        dataAdapterHelper.pageSize = Integer.MAX_VALUE;
        channelId = "日历频道";
        super.initViews4();
    }


    @Override
    public void onClick(View v) {

        // The three category tabs break out of the switch and fall through to the analytics event.
        // The today, refresh and filter buttons return first, so they never log it.
        switch (v.getId()) {
            case R.id.tv_good: {
                // The flag is set before scrolling, so the select callback raised by
                // scrollToCurrent loads today's data. It stays set until a successful load-more
                // clears it.
                needReload = true;
                calendarView.scrollToCurrent();
                return;
            }
            case R.id.title_bar_right_icon: {
                refreshView.startRefresh();
                loadData(true);
                return;
            }
            case R.id.tv_economics: {
                economicsType = "economics";
                // The chosen tab gets one text color and the other two share a second one. The
                // same pattern repeats in the next two cases.
                economicsTab.setTextColor(Color.parseColor("#0080AB"));
                eventTab.setTextColor(Color.parseColor("#818B9A"));
                holidayTab.setTextColor(Color.parseColor("#818B9A"));
                loadData(true);
                break;
            }
            case R.id.tv_event: {
                economicsType = "event";
                eventTab.setTextColor(Color.parseColor("#0080AB"));
                economicsTab.setTextColor(Color.parseColor("#818B9A"));
                holidayTab.setTextColor(Color.parseColor("#818B9A"));
                loadData(true);
                break;
            }
            case R.id.tv_holiday: {
                economicsType = "holiday";
                holidayTab.setTextColor(Color.parseColor("#0080AB"));
                eventTab.setTextColor(Color.parseColor("#818B9A"));
                economicsTab.setTextColor(Color.parseColor("#818B9A"));
                loadData(true);
                break;
            }
            case R.id.filter: {
                // Toggles the flag. The label color and the icon both follow it.
                filterChecked ^= true;
                filterText.setTextColor(getResources().getColor(filterChecked ? R.color.major : R.color.color818B9A));
                filterImage.setImageResource(filterChecked ? R.mipmap.filter_checked_icon : R.mipmap.filter_unchecked_icon);
                loadData(true);
                return;
            }
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("type", economicsType);
        MobclickAgent.onEvent(getActivity(), "news_calendar_view", map);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pull listener and unregisters from the parent, matching the registration in
        // initViews4.
        refreshListener = null;
        ((HeadlineTabFragment) getParentFragment()).removeChannelChangeListener(this);
    }

    @Override
    protected void onViewsReady() {
        calendarPresenter = new EconomicPresenter(this, "pg_news");
        economicsTab = (TextView) findViewById(R.id.tv_economics);
        eventTab = (TextView) findViewById(R.id.tv_event);
        holidayTab = (TextView) findViewById(R.id.tv_holiday);
        dateText = (TextView) findViewById(R.id.tv_date);
        todayButton = (TextView) findViewById(R.id.tv_good);
        filterText = (TextView) findViewById(R.id.tv_filter);
        filterImage = (ImageView) findViewById(R.id.filter_image);

        calendarView = (CalendarView) findViewById(R.id.cal_view_item);
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnMonthChangeListener(this);
        calendarView.setOnWeekChangeListener(this);

        // Starts on today's date, so the first load and the header text match the calendar's
        // current day and the today button starts hidden.
        selectedYear = calendarView.getCurYear();
        selectedMonth = calendarView.getCurMonth();
        selectedDay = calendarView.getCurDay();
        dateText.setText(selectedYear + "-" + (selectedMonth < 10 ? "0" + selectedMonth : selectedMonth) +
                "-" + (selectedDay < 10 ? "0" + selectedDay : selectedDay));
        calendarView.setMonthText(calendarView.getCurMonth());
        todayButton.setVisibility(View.GONE);

        initRecyclerView();
        // The default category is set before the first load, since loadData sends economicsType.
        economicsType = "economics";
        loadData(true);
    }

    @Override
    protected void initData() {
        // Every clickable control routes to onClick, which tells them apart by view id.
        todayButton.setOnClickListener(this);
        findViewById(R.id.filter).setOnClickListener(this);
        findViewById(R.id.title_bar_right_icon).setOnClickListener(this);
        economicsTab.setOnClickListener(this);
        eventTab.setOnClickListener(this);
        holidayTab.setOnClickListener(this);
    }

    @Override
    public void onPositionChanged(int newPosition) {
    }

    @Override
    public void onChannelSelected(int newPosition) {
        // Logs a view event for the active category only when the newly selected channel id is
        // this fragment's own.
        if (newPosition == tabItem.getmNewsChannel().getId()) {
            HashMap<String, String> map = new HashMap<>();
            map.put("type", economicsType);
            MobclickAgent.onEvent(getActivity(), "news_calendar_view", map);
        }
    }
}
