/*
 * Recommendation settings screen with a main switch and three sub-switches, each shown as an on or
 * off image. initViews asks the presenter to load the stored settings, and
 * onRecommendSettingsResult copies them into the four flags. A click calls saveSettings with the
 * one changed value and the others unchanged, and onRecommendSetResult applies the saved state.
 * Each refresh also brings a shared-preferences flag for interest labels in line with the switches
 * and posts on RxBus when that flag changes.
 */
package com.dalterex.news.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.RecommendSet;
import com.dalterex.news.common.tool.util.SharepreferenceUtils;
import com.dalterex.news.common.widgets.ChangeRecommendDialog;

import app.presenter.RecommendSettingsPresenter;

import bus.RxBus;
import toast.ToastUtil;
import app.view.RecommendSetView;

public class RecommendSetActivity extends NBaseActivity implements RecommendSetView {
    private ImageView mainSwitchView; // 推荐开关
    private ImageView posSwitchView; // 个性化推荐开关
    private ImageView similarSwitchView; //相似新闻开关
    private ImageView interestSwitchView; //兴趣标签开关
    private RecommendSettingsPresenter recommendPresenter;
    /**
     * Copies of the server values. Clicks never change them directly, only presenter results do,
     * so a failed save leaves the images as they were.
     */
    private boolean mainSwitch;
    private boolean posSwitch;
    private boolean interestSwitch;
    private boolean similarSwitch;
    private ChangeRecommendDialog changeRecommendDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_set;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mainSwitchView = (ImageView) findViewById(R.id.main_switch_toggle);
        posSwitchView = (ImageView) findViewById(R.id.pos_switch_toggle);
        similarSwitchView = (ImageView) findViewById(R.id.similar_switch_toggle);
        interestSwitchView = (ImageView) findViewById(R.id.interest_switch_toggle);
        recommendPresenter = new RecommendSettingsPresenter(this, this, "pg_recommend_set");
        // Loading starts before the click listeners are set. Until it returns, all four flags are
        // false, so a click sends values based on all switches being off.
        recommendPresenter.loadSettings();

        mainSwitchView.setOnClickListener(this);
        posSwitchView.setOnClickListener(this);
        similarSwitchView.setOnClickListener(this);
        interestSwitchView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.main_switch_toggle: // 总开关
                // Turning the main switch off needs confirmation in the dialog, while turning it
                // on is sent at once. Either way all four switches are sent as the opposite of the
                // current main switch, e.g. main on sends all four off.
                if (mainSwitch) {
                    if (changeRecommendDialog == null) {
                        // Created once and reused. The listener reads mainSwitch when the user
                        // agrees, not when the dialog was created, so it still sends the opposite
                        // of the current value.
                        changeRecommendDialog = new ChangeRecommendDialog(this);
                        changeRecommendDialog.setAgreeListener(new ChangeRecommendDialog.AgreeListener() {
                            @Override
                            public void close() {
                                recommendPresenter.saveSettings(0, !mainSwitch, !mainSwitch, !mainSwitch, !mainSwitch);
                            }
                        });
                    }
                    changeRecommendDialog.show();
                } else {
                    recommendPresenter.saveSettings(0, !mainSwitch, !mainSwitch, !mainSwitch, !mainSwitch);
                }
                break;
            case R.id.pos_switch_toggle: // 个性化推荐开关
                // The first argument tells the presenter which switch changed: 0 main, 1 pos, 2
                // similar, 3 interest.
                recommendPresenter.saveSettings(1, mainSwitch, !posSwitch, similarSwitch, interestSwitch);
                break;
            case R.id.similar_switch_toggle: // 相似新闻开关
                recommendPresenter.saveSettings(2, mainSwitch, posSwitch, !similarSwitch, interestSwitch);
                break;
            case R.id.interest_switch_toggle: // 兴趣标签开关
                recommendPresenter.saveSettings(3, mainSwitch, posSwitch, similarSwitch, !interestSwitch);
                break;
        }
    }

    @Override
    public void onRecommendSettingsResult(boolean is_success, RecommendSet settingSet, String msg) {
        if (is_success && settingSet != null) {
            // Only the exact string "on" counts as on; null or any other value is off. Unlike the
            // save path, the main switch is taken as given here.
            mainSwitch = !(settingSet.getMain_switch() == null) && settingSet.getMain_switch().equals("on");
            posSwitch = !(settingSet.getPos_switch() == null) && settingSet.getPos_switch().equals("on");
            similarSwitch = !(settingSet.getSimilar_switch() == null) && settingSet.getSimilar_switch().equals("on");
            interestSwitch = !(settingSet.getInterest_switch() == null) && settingSet.getInterest_switch().equals("on");
            refreshSwitchViews();
        } else {
            ToastUtil.show(msg);
        }
    }

    @Override
    public void onRecommendSetResult(int settingType, boolean is_success, RecommendSet settingSet, String msg) {
        if (is_success && settingSet != null) {
            // As in the load path, a null or missing value counts as off.
            mainSwitch = "on".equals(settingSet.getMain_switch());
            posSwitch = "on".equals(settingSet.getPos_switch());
            similarSwitch = "on".equals(settingSet.getSimilar_switch());
            interestSwitch = "on".equals(settingSet.getInterest_switch());
            // 如果有一个是开启状态，总开关也是开启状态
            if (similarSwitch || posSwitch || interestSwitch) {
                mainSwitch = true;
            }
            refreshSwitchViews();
        } else {
            ToastUtil.show(msg);
        }
    }

    private void refreshSwitchViews() {
        mainSwitchView.setBackgroundResource(mainSwitch ? R.mipmap.user_ic_switch_on : R.mipmap.user_ic_switch_off);
        posSwitchView.setBackgroundResource(posSwitch ? R.mipmap.user_ic_switch_on : R.mipmap.user_ic_switch_off);
        similarSwitchView.setBackgroundResource(similarSwitch ? R.mipmap.user_ic_switch_on : R.mipmap.user_ic_switch_off);
        interestSwitchView.setBackgroundResource(interestSwitch ? R.mipmap.user_ic_switch_on : R.mipmap.user_ic_switch_off);
        refreshInterestLabelSwitch();

    }

    /**
     * 如果个性化开关中的任意一个打开，并且主开关是开着的，那么要显示兴趣标签，否则关闭
     */
    private void refreshInterestLabelSwitch(){
        // The stored flag defaults to true when absent, and it is written only when it disagrees
        // with the switches. For example, main on with all three sub-switches off and a stored
        // true writes false and posts true.
        boolean show_label = SharepreferenceUtils.builder(RecommendSetActivity.this)
                .getBoolean("show_Interest_label_switch",true);
        if (mainSwitch && (posSwitch || similarSwitch || interestSwitch)){ //总开关是开的,并且个性化推荐中至少有一个开着
            if (!show_label){ //如果兴趣标签状态是关闭的，那么需要设置开启
                saveInterestLabelSwitch(true);
            }
        }else{ //总开关是关闭的,或者个性化都是关闭的
            if (show_label){ //设置关闭兴趣标签
                saveInterestLabelSwitch(false);
            }
        }
    }

    private void saveInterestLabelSwitch(boolean show_label){
        SharepreferenceUtils.builder(RecommendSetActivity.this)
                .putBoolean("show_Interest_label_switch",show_label);
        // Posts the inverse of show_label under close_interest_tag, so a posted true means the
        // labels are to be hidden.
        RxBus.getInstance().post("close_interest_tag",!show_label);
    }
}
