package app.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.app.NewsApplication;
import com.dalterex.news.app.view.TaskCenterView;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.Login;
import com.dalterex.news.common.bean.RewardTask;
import com.dalterex.news.common.bean.SignData;
import com.dalterex.news.common.bean.TaskList;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.common.tool.Token;
import com.dalterex.news.common.tool.util.PhoneInfoUtil;
import com.dalterex.news.mvp.model.CommonModel;

import java.util.List;

import app.upload.UserManager;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONException;
import org.json.JSONObject;
import rx.Subscriber;
import util.ApiConfig;
import util.ChannelUtil;

/**
 * Presenter for the task centre tab (TaskFragment): the task list, the sign-in card and signing
 * in, the reward-video tasks and their rewards, a finished task, and the tab's banner ads.
 */
public class TaskCenterPresenter extends BasePresenterImpl {

    private TaskCenterView view;
    private CommonModel model;
    private String token;

    public TaskCenterPresenter(Context context, TaskCenterView view, String token) {
        super(context);
        this.view = view;
        this.model = new CommonModel(context);
        this.token = token;
    }

    public void loadTaskList() {
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-task-list", new FormBody.Builder()))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onLoadCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                JSONObject data = object.getJSONObject("data");
                                List<TaskList> list = JSON.parseArray(data.getJSONArray("task_list").toString(), TaskList.class);
                                view.onTaskListLoaded(true, data.getInt("heap_score"), list, null);
                            } else {
                                view.onTaskListLoaded(false, 0, null, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /** 签到卡片: the week's sign-in days and whether today is signed. */
    public void loadSignData() {
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "signInList", new FormBody.Builder()))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onSignDataLoaded(true, JSON.parseObject(object.getJSONObject("data").toString(), SignData.class), null);
                            } else {
                                view.onSignDataLoaded(false, null, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /** 签到: the reward comes back at the top level of the reply; a refusal is toasted. */
    public void sign() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("date", System.currentTimeMillis() + "");
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-sign-detail", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onSignResult(true, object.getString("per_integration"), object.getString("task_title"),
                                        object.optInt("doubling"), object.optInt("incentive_points"), object.optString("double_image"));
                            } else {
                                view.onSignResult(false, null, object.getString("message"), 0, 0, null);
                                view.onToastMessage(false, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /** 看视频任务: today's reward-video tasks, each with its points and whether it is done. */
    public void loadRewardTasks() {
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-reward-task-list", new FormBody.Builder()))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onRewardTasksLoaded(true, JSON.parseArray(object.getJSONArray("data").toString(), RewardTask.class), null);
                            } else {
                                view.onRewardTasksLoaded(false, null, object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /** A reward video was watched to the end: the server credits the reward of the ad code. */
    public void reportRewardArrived(final String adCode, String rewardName, int rewardAmount) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("ad_code", adCode);
        builder.add("reward_name", rewardName);
        builder.add("reward_amount", "" + rewardAmount);
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-reward-video-finish", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRewardTaskFinished(false, e.getMessage(), adCode);
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onRewardTaskFinished(true, null, adCode);
                            } else {
                                view.onRewardTaskFinished(false, object.getString("message"), adCode);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /** A task done outside the app (e.g. task_28, rating the app): the reply only updates the server. */
    public void doTask(String taskCode) {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("task_code", taskCode);
        view.add(onUi(model.postData(token, ApiConfig.baseUrl + "fe-do-task", builder))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                    }
                }));
    }

    /** The ads of a position, asked with the same JSON body as the mine tab's ads. */
    public void loadAds(final String position) {
        JSONObject json = new JSONObject();
        Login login = UserManager.getInstance().getLogin();
        String channelName = ChannelUtil.getChannel(NewsApplication.getAppContext());
        String accessToken = Token.getToken();
        try {
            json.put("user_id", login.getUser_id());
            json.put("user_token", login.getUserToken());
            json.put("access_token", accessToken == null ? "" : accessToken);
            json.put("app_channel", channelName == null ? "" : channelName);
            json.put("app_plantform", "android");
            json.put("app_versionname", "3.5.4");
            json.put("app_versioncode", 30504);
            json.put("app_source", "dalterex");
            json.put("position", position);
            json.put("mo", PhoneInfoUtil.isHarmonyOs() ? 4 : 0);
            JSONObject device = new JSONObject();
            device.put("OAID", "");
            device.put("IMEI", PhoneInfoUtil.getIMEI(NewsApplication.getAppContext()));
            device.put("AndroidID", PhoneInfoUtil.getAndroidId(NewsApplication.getAppContext()));
            device.put("MAC", PhoneInfoUtil.getMacAddress());
            json.put("android", device);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json.toString());
        view.add(onUi(model.postData(token, ApiConfig.generalBaseUrl + "general-app-get-positionactivity", body))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getBoolean("success")) {
                                view.onAdsLoaded(position, JSON.parseObject(object.getJSONObject("data").toString(), ADData.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /** Reports an ad's click or impression url with a plain GET; the reply is not read. */
    public void reportAdUrl(String url) {
        view.add(onUi(model.getRequest(token, url))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String s) {
                    }
                }));
    }
}
