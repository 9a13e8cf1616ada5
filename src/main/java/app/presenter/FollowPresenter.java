package app.presenter;

import com.alibaba.fastjson.JSON;
import com.dalterex.news.common.bean.ContentBean;
import com.dalterex.news.common.bean.MailListBean;
import com.dalterex.news.common.impl.BasePresenterImpl;
import com.dalterex.news.mvp.model.CommonModel;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import util.ApiConfig;
import view.FollowView;

/**
 * Presenter of the fans, follow and contacts lists: pages of accounts, follow and unfollow,
 * unblocking, and matching phone contacts to accounts. List positions are echoed back so the view
 * can update the row.
 */
public class FollowPresenter extends BasePresenterImpl {

    private FollowView view;
    private CommonModel commonModel;
    private String requestTag;

    public FollowPresenter(FollowView view, String requestTag) {
        super(view);
        this.view = view;
        this.requestTag = requestTag;
        commonModel = new CommonModel(mContext);
    }

    private RequestBody jsonBody(JSONObject object) {
        return RequestBody.create(object.toString(), MediaType.parse("application/json; charset=utf-8"));
    }

    /**
     * Loads one page of the fans ("fans") or followed ("follow") accounts of a source. Page 1
     * goes to onRefreshLoaded, later pages to onMoreDataLoaded.
     */
    public void loadFollowList(int sourceId, int sourceType, String listType, final int page) {
        JSONObject object = new JSONObject();
        try {
            object.put("source_id", sourceId);
            object.put("source_type", sourceType);
            object.put("list_type", listType);
            object.put("page", page);
        } catch (JSONException e) {
        }
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "openNews/followList", jsonBody(object)))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRequestFinished(false, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            List<MailListBean> list = JSON.parseArray(json.getString("data"), MailListBean.class);
                            if (page == 1) {
                                view.onRefreshLoaded(list);
                            } else {
                                view.onMoreDataLoaded(list);
                            }
                            view.onRequestFinished(true, null);
                        } else {
                            view.onRequestFinished(false, json.getString("message"));
                        }
                    }
                }));
    }

    /** follow 1 follows the source, 0 unfollows it. */
    public void setFollow(final int position, final int sourceId, final int sourceType, final int follow) {
        JSONObject object = new JSONObject();
        try {
            object.put("source_id", sourceId);
            object.put("source_type", sourceType);
        } catch (JSONException e) {
        }
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "openNews/" + (follow == 1 ? "followAdd" : "followCancel"), jsonBody(object)))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (follow == 1) {
                            view.onFollowResult(false, sourceId, sourceType, position, e.getMessage());
                        } else {
                            view.onUnfollowResult(false, sourceId, sourceType, position);
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        boolean success = json.getBooleanValue("success");
                        if (follow == 1) {
                            view.onFollowResult(success, sourceId, sourceType, position, json.getString("message"));
                        } else {
                            view.onUnfollowResult(success, sourceId, sourceType, position);
                        }
                    }
                }));
    }

    /** Removes a source from the blacklist; the view gets the new blacklist_status. */
    public void cancelBlacklist(final int position, int sourceId, int sourceType) {
        JSONObject object = new JSONObject();
        try {
            object.put("source_id", sourceId);
            object.put("source_type", sourceType);
            object.put("operate_type", "cancel");
        } catch (JSONException e) {
        }
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "blacklistOperate", jsonBody(object)))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onBlacklistResult(position, false, -1, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onBlacklistResult(position, true, json.getJSONObject("data").getIntValue("blacklist_status"), null);
                        } else {
                            view.onBlacklistResult(position, false, -1, json.getString("message"));
                        }
                    }
                }));
    }

    /**
     * Sends the phone contacts (number to name) and gets back each contact with its relation to
     * the user: -1 not registered, 0 not followed, 1 followed.
     */
    public void translateContacts(JSONObject contacts) {
        JSONObject object = new JSONObject();
        try {
            object.put("contacts", contacts);
        } catch (JSONException e) {
        }
        view.add(onUi(commonModel.postData(requestTag, ApiConfig.baseUrl + "openNews/translateContacts", jsonBody(object)))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onRequestFinished(false, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        com.alibaba.fastjson.JSONObject json = JSON.parseObject(s);
                        if (json.getBooleanValue("success")) {
                            view.onContentLoaded(JSON.parseArray(json.getString("data"), ContentBean.class));
                        } else {
                            view.onRequestFinished(false, json.getString("message"));
                        }
                    }
                }));
    }
}
