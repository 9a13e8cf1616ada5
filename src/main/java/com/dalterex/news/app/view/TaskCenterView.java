package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.RewardTask;
import com.dalterex.news.common.bean.SignData;
import com.dalterex.news.common.bean.TaskList;
import java.util.List;
import mvp.BaseView;

/** Task centre tab: tasks, sign-in, reward videos and the banner ads (TaskCenterPresenter). */
public interface TaskCenterView extends BaseView {

    void onTaskListLoaded(boolean success, int score, List<TaskList> dataList, String errorInfo);

    void onSignDataLoaded(boolean success, SignData data, String errorInfo);

    void onSignResult(boolean success, String score, String errorInfo, int doubling, int incentivePoints, String doubleImage);

    void onRewardTasksLoaded(boolean success, List<RewardTask> dataList, String errorInfo);

    void onRewardTaskFinished(boolean success, String errorInfo, String adCode);

    void onAdsLoaded(String position, ADData adData);

    void onToastMessage(boolean success, String message);
}
