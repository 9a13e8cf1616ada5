/*
 * Lets the user choose the daily window in which push notifications may arrive, shown as "HH:MM"
 * text in a start row and an end row. The times passed in the launching Intent become the baseline
 * in startTime and endTime, and the picker dialogs change only the row text. Leaving the screen
 * compares the rows with that baseline and, when either differs, sends the pair through
 * PushSetPresenter. Its callbacks turn the window into a JPush silence period and hand the times
 * back to the caller with result code 14.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.Frequency;
import com.dalterex.news.common.bean.PushData;
import com.dalterex.news.common.tool.util.JsonUtil;
import com.dalterex.news.common.widgets.ItemWidget;
import com.dalterex.news.common.widgets.SetPushTimeDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import presenter.PushSetPresenter;

import contract.PushSetView;

import toast.ToastUtil;

import util.ListUtil;

public class PushTimeActivity extends NBaseActivity implements PushSetView {

    private PushSetPresenter presenter;

    private ItemWidget startTimeItem;
    private ItemWidget endTimeItem;

    /**
     * Baseline times compared against the row text on back; set from the Intent in initViews and
     * replaced when onPushTimeLoaded succeeds.
     */
    private String startTime;
    private String endTime;

    /**
     * Opens the picker seeded with an hour and a minute value; on confirm it logs the choice and
     * writes "hour:minute" into the start row when timeType is 0 and the end row otherwise. The
     * baseline fields are left alone, so the change is saved only when the user leaves.
     */
    private void showTimePicker(final int timeType, int hourStr, int minuteStr) {
        SetPushTimeDialog dialog = new SetPushTimeDialog(this, hourStr, minuteStr);
        dialog.setSureClickListener(new SetPushTimeDialog.SureClickListener() {
            @Override
            public void click(int hour, String hourStr, int minute, String minuteStr) {
                // 记录埋点
                recordBehaviorWithPageName("pg_pushtime_set", "click", timeType == 0 ? "click_starttime_sure" : "click_endtime_sure", JsonUtil.getJsonStr("time", hourStr + ":" + minuteStr));
                if (timeType == 0) {
                    startTimeItem.setRightContent(hourStr + ":" + minuteStr);
                } else {
                    endTimeItem.setRightContent(hourStr + ":" + minuteStr);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onPushTimeLoaded(boolean success, PushData pushData, String msg) {
        if (success && pushData != null) {
            // push_time must hold at least two entries, start at index 0 and end at index 1; an
            // empty or shorter list returns without changing the screen.
            List<String> list = pushData.getPush_time();
            if (ListUtil.isEmpty(list)) {
                return;
            }
            if (list.size() < 2) {
                return;
            }
            startTimeItem.setRightContent(list.get(0));
            endTimeItem.setRightContent(list.get(1));
            startTime = list.get(0);
            endTime = list.get(1);
            // Each time splits on ':' into hour and minute, so "22:30" gives 22 and 30.
            String startTimeSplit[] = startTime.split(":");
            String endTimeSplit[] = endTime.split(":");
            // JPush silences pushes from its first hour/minute pair to its second, so passing the
            // end time first makes the quiet period the complement of the chosen window: start
            // 08:00 and end 22:00 silence 22:00 to 08:00.
            JPushInterface.setSilenceTime(this, Integer.parseInt(endTimeSplit[0]), Integer.parseInt(endTimeSplit[1]), Integer.parseInt(startTimeSplit[0]), Integer.parseInt(startTimeSplit[1]));
            Intent intent = new Intent();
            intent.putExtra("start_time", startTime);
            intent.putExtra("end_time", endTime);
            // Result code 14 returns both times to the caller; the screen stays open here.
            setResult(14, intent);
        } else {
            ToastUtil.showText(msg);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_time;
    }


    @Override
    protected void initViews() {
        super.initViews();
        TextView anewsNotificationtip = (TextView) getView(R.id.anews_notificationtip);
        anewsNotificationtip.setText(Html.fromHtml("设置时间为<font color=\"#F16F69\" > 北京时间 </font>" +
                "<br>因网络等因素影响，推送实际发送时间与接收时间存在偏差"));

        startTimeItem = (ItemWidget) getView(R.id.sll_start_time);
        endTimeItem = (ItemWidget) getView(R.id.sll_end_time);
        startTime = getIntent().getStringExtra("start_time");
        endTime = getIntent().getStringExtra("end_time");
        startTimeItem.setRightContent(startTime);
        endTimeItem.setRightContent(endTime);
        presenter = new PushSetPresenter(this, this, "pg_push_set");
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Clicks on both rows and on the restore button are routed to onClick below.
        startTimeItem.setOnClickListener(this);
        endTimeItem.setOnClickListener(this);
        getView(R.id.button_recovery).setOnClickListener(this);
    }


    /**
     * Part of PushSetView; this screen has no use for it.
     */
    @Override
    public void onPushDataLoaded(boolean success, String msg, PushData pushData) {

    }

    @Override
    public void onPushSettingUpdated(boolean success, String btnType, String startTime, String endTime) {
        // Only a successful "push_time" update applies the window to JPush, the same way as
        // onPushTimeLoaded, and returns it with result 14; the final finish() closes the screen in
        // every case.
        if (success) {
            if (btnType.equals("push_time")) {
                ToastUtil.showText("修改成功");
                String endTimeSplit[] = endTime.split(":");
                String startTimeSplit[] = startTime.split(":");
                JPushInterface.setSilenceTime(this, Integer.parseInt(endTimeSplit[0]), Integer.parseInt(endTimeSplit[1]), Integer.parseInt(startTimeSplit[0]), Integer.parseInt(startTimeSplit[1]));
                Intent intent = new Intent();
                intent.putExtra("start_time", startTime);
                intent.putExtra("end_time", endTime);
                setResult(14, intent);
                finish();
            }
        } else {
            ToastUtil.showText(endTime);
        }
        finish();
    }

    @Override
    public void onFrequencyLoaded(boolean success, List<Frequency> data, String msg) {
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_recovery:
                // 记录埋点
                recordBehaviorWithPageName("pg_pushtime_set", "click", "click_restore_default", null);
                presenter.restoreDefaultPushTime();
                break;
            case R.id.sll_start_time:
                // 记录埋点
                recordBehaviorWithPageName("pg_pushtime_set", "click", "click_select_starttime", null);
                // The row text is "HH:MM". The hour passed to the picker is the part before ':'.
                // The minute value is 0 when the minute text starts with "0" (as in "00" or "05")
                // and 1 otherwise (as in "30"). Empty text opens no picker.
                String startTimeStr = startTimeItem.getRightContent();
                if (!TextUtils.isEmpty(startTimeStr)) {
                    int index = startTimeStr.indexOf(":");
                    String min = startTimeStr.substring(index + 1);
                    if (min.startsWith("0")) {
                        showTimePicker(0, Integer.parseInt(startTimeStr.substring(0, index)), 0);
                    } else {
                        showTimePicker(0, Integer.parseInt(startTimeStr.substring(0, index)), 1);
                    }
                }
                break;
            case R.id.sll_end_time:
                // 记录埋点
                recordBehaviorWithPageName("pg_pushtime_set", "click", "click_select_endtime", null);
                // Same parsing as the start row, for the end time.
                String endTimeStr = endTimeItem.getRightContent();
                if (!TextUtils.isEmpty(endTimeStr)) {
                    int index = endTimeStr.indexOf(":");
                    String min = endTimeStr.substring(index + 1);
                    if (min.startsWith("0")) {
                        showTimePicker(1, Integer.parseInt(endTimeStr.substring(0, index)), 0);
                    } else {
                        showTimePicker(1, Integer.parseInt(endTimeStr.substring(0, index)), 1);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackClicked() {
        // The top-bar back compares the rows with the baseline. Unchanged rows leave at once.
        // Changed rows show loading and ask the presenter to save, and this method does not close
        // the screen itself.
        String startTime = startTimeItem.getRightContent();
        String endTime = endTimeItem.getRightContent();
        if (this.startTime.equals(startTime) && this.endTime.equals(endTime)) {
            super.onBackClicked();
        } else {
            showLoading();
            presenter.updatePushSetting("push_time", startTime, endTime);
        }
    }

    @Override
    public void onBackPressed() {
        // Same check for the system back key.
        String startTime = startTimeItem.getRightContent();
        String endTime = endTimeItem.getRightContent();
        if (this.startTime.equals(startTime) && this.endTime.equals(endTime)) {
            super.onBackPressed();
        } else {
            // This path shows no loading dialog, unlike onBackClicked.
            presenter.updatePushSetting("push_time", startTime, endTime);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng page tracking; the page name must match the one passed to onPageStart in onResume.
        MobclickAgent.onPageEnd("推送时间设置");
        MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("推送时间设置");
        MobclickAgent.onResume(this);
    }
}
