package com.dalterex.news.app.view;

import com.dalterex.news.common.bean.TaskList;
import java.util.List;
import mvp.BaseView;

/** Task list and sign-in results (TaskPresenter). */
public interface TaskView extends BaseView {

    void onTaskListLoaded(int score, List<TaskList> taskList);

    void onError(String msg);

    void onSignResult(boolean success, String score, String msg, int position);
}
