/*
 * Shows a month calendar of the user's sign-in days. Each month's records are loaded through
 * SignPresenter the first time that month is displayed, and later visits are served from an
 * in-memory cache keyed by year and two-digit month. The calendar's month-change callback updates
 * the title, uses cached records or requests them, and logs whether the move came from an arrow
 * button or a swipe. The presenter reports back through onSignSuccess or onSignError.
 * setListeners() needs initViews() to have bound calendarView and the text views first.
 */
package com.dalterex.news.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.tool.util.DateUtil;
import com.dalterex.news.common.widgets.zhcustom.ScoreToast;
import com.dalterex.news.common.widgets.zhcustom.calendar.ZWCalendarView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import presenter.SignPresenter;

import view.SignView;

import bus.RxBus;

public class SignActivity extends NBaseActivity implements SignView {

    /**
     * Maps a month key (year, "-", two-digit month) to that month's day map, whose keys are the
     * month key plus "-" and a two-digit day, all set to true, so its size is the signed-day
     * count.
     */
    private HashMap<String, HashMap<String, Boolean>> monthRecords;
    private HashMap<String, Boolean> currentMonthRecords;
    private ZWCalendarView calendarView;
    /**
     * Millis of the previously shown month; zero means no change has been seen yet, which
     * suppresses the swipe log on the first change.
     */
    private long lastDateMillis;
    private boolean isLeftArrowPressed, isRightArrowPressed;
    private TextView monthTitle, signCountText;
    private SignPresenter signPresenter;

    /**
     * Limits the "has_signed" post to the first successful result in this activity instance.
     */
    private boolean isFirstSignRequest = true;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_activity_sign;
    }

    @Override
    protected void initViews() {
        signPresenter = new SignPresenter(this, "pg_score_sign");
        calendarView = (ZWCalendarView) getView(R.id.calendar_view);
        monthTitle = (TextView) getView(R.id.month_title);
        signCountText = (TextView) getView(R.id.sign_count_text);
        monthRecords = new HashMap<>();
    }


    /**
     * Pads values up to 9 with a leading zero for month and day keys: 5 gives "05", 12 stays "12",
     * and 0 gives "00".
     */
    private String formatTwoDigits(int num) {
        if (num <= 9) {
            return "0" + num;
        } else {
            return num + "";
        }
    }

    private void loadRecords(long dateMillis, String month) {
        signPresenter.loadSignRecords(dateMillis, month);
    }

    @Override
    protected void setListeners() {
        calendarView.setSelectListener(new ZWCalendarView.SelectListener() {

            @Override
            public void change(int y, int m) {
                monthTitle.setText(String.format("%s年%s月", y, formatTwoDigits(m)));
                // This key must match the month string the presenter returns, because
                // onSignSuccess caches under that string.
                String month = y + "-" + formatTwoDigits(m);
                HashMap<String, Boolean> signDatas = monthRecords.get(month);
                if (signDatas != null) {
                    calendarView.setSignRecords(signDatas);
                    signCountText.setText("本月已签" + signDatas.size() + "天");
                } else {
                    loadRecords(DateUtil.strToDateLong(month), month);
                }

                long currentMillis = DateUtil.strToDateLong(month);
                // With no arrow flag set and a previous month known, the move was a swipe: going
                // from a later month to an earlier one (lastDateMillis greater) is logged as a
                // right swipe, otherwise as a left swipe.
                if (!isLeftArrowPressed && !isRightArrowPressed && lastDateMillis != 0) {
                    if (lastDateMillis > currentMillis) {
                        recordBehaviorWithPageName("pg_score_sign", "rightSwipe", "swipe_calendar_right", null);
                    } else {
                        recordBehaviorWithPageName("pg_score_sign", "leftSwipe", "swipe_calendar_left", null);
                    }

                } else {
                    // An arrow click sets its flag before changing month, so that change is not
                    // logged as a swipe; both flags are cleared here so the next change is judged
                    // fresh.
                    isLeftArrowPressed = false;
                    isRightArrowPressed = false;
                }
                lastDateMillis = currentMillis;

            }

            @Override
            public void select(int y, int m, int d, int t) {

            }

        });

        findViewById(R.id.left_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLeftArrowPressed = true;
                calendarView.showPreviousMonth();
                recordBehaviorWithPageName("pg_score_sign", "click", "click_calendar_left", null);
            }
        });

        findViewById(R.id.right_arrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRightArrowPressed = true;
                calendarView.showNextMonth();
                recordBehaviorWithPageName("pg_score_sign", "click", "click_calendar_right", null);
            }
        });


    }

    @Override
    public void onSignSuccess(List<Integer> list, String month, String random, String title) {
        if (isFirstSignRequest) {
            RxBus.getInstance().post("has_signed", true);
            isFirstSignRequest = false;
        }

        if (!TextUtils.isEmpty(random)) {
            ScoreToast.show(title + " " + random + "财币");
        }

        currentMonthRecords = new HashMap<>();
        // Duplicate day numbers collapse into one key, so each day is counted once.
        if (list != null && list.size() > 0) {
            for (int i : list) {
                currentMonthRecords.put(month + "-" + formatTwoDigits(i), true);
            }
            calendarView.setSignRecords(currentMonthRecords);
        }
        // A null or empty list still caches an empty map, so returning to that month shows 0 days
        // without another request; the calendar only receives records when there is at least one
        // day.
        monthRecords.put(month, currentMonthRecords);
        signCountText.setText("本月已签" + currentMonthRecords.size() + "天");
    }

    @Override
    public void onSignError(int code, String message) {
        // Nothing is cached on error, so the month is requested again the next time it is shown.
        signCountText.setText("本月已签0天");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("签到");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("签到");
        MobclickAgent.onResume(this);
    }
}
