/*
 * Sends caibi from the current user to the user id passed as "to_id". On start the activity asks
 * UserInfoPresenter for the score. onUserValueLoaded stores that score in heapScore and shows it.
 * The typed amount is mirrored into amountText, which also enables the give button. A tap checks
 * that amount against heapScore before handing it to IntegrationSendPresenter, and onSendResult
 * reports the outcome and closes the screen on success.
 */
package com.dalterex.news.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.ADData;
import com.dalterex.news.common.bean.AddScoreBean;
import com.dalterex.news.common.bean.SignData;
import com.dalterex.news.common.bean.UserInfoStatus;
import com.dalterex.news.common.bean.UserValue;
import com.umeng.analytics.MobclickAgent;

import toast.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import filter.AmountInputFilter;

import app.presenter.IntegrationSendPresenter;

import app.presenter.UserInfoPresenter;

import com.dalterex.news.app.view.MineView;
import views.SendView;

public class GiveCaibiActivity extends NBaseActivity implements SendView, MineView {

    private EditText amountInput;
    private EditText messageInput;
    private TextView balanceText;
    private TextView amountText;
    private TextView giveButton;
    private String toUserId;
    /**
     * Balance last reported by onUserValueLoaded. It stays 0 until then, so any positive amount is
     * refused as insufficient before the score arrives.
     */
    private int heapScore;
    private IntegrationSendPresenter giveHelper;
    private UserInfoPresenter balancePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_give_caibi;
    }

    @Override
    protected void initViews() {
        toUserId = getIntent().getStringExtra("to_id");
        giveHelper = new IntegrationSendPresenter(this, "pg_give_caibi");
        balancePresenter = new UserInfoPresenter(this, this, "pg_give_caibi");
        //初始化用户积分；
        balancePresenter.loadScoreInfo();
        amountInput = (EditText) findViewById(R.id.memo_value);
        amountInput.setFilters(new InputFilter[]{new AmountInputFilter()});
        messageInput = (EditText) findViewById(R.id.memo_content);
        balanceText = (TextView) findViewById(R.id.amount);
        amountText = (TextView) findViewById(R.id.gift_amount);
        giveButton = (TextView) findViewById(R.id.btn_give_caibi);
        // The message field is limited by amountFilter below, while the amount field uses
        // AmountInputFilter.
        messageInput.setFilters(new InputFilter[]{amountFilter});
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s.toString())) {
                    amountText.setText("0");
                    giveButton.setEnabled(false);
                    giveButton.setBackgroundResource(R.drawable.user_bg_give_button);
                } else {
                    amountText.setText(s.toString());
                    giveButton.setEnabled(true);
                    giveButton.setBackgroundResource(R.drawable.user_bg_give_button_2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("赠送财币");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("赠送财币");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void setListeners() {
        findViewById(R.id.btn_give_caibi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordBehaviorWithPageName("pg_give_caibi", "click", "click_give", null);
                String message = messageInput.getText().toString().trim();
                // The amount is read from amountText, the copy kept by the TextWatcher, not from
                // the input itself.
                String caibiAmount = amountText.getText().toString().trim();
                try {
                    // parseInt throws for text that is not an int, including values above
                    // Integer.MAX_VALUE such as 3000000000, and that case ends in the catch below.
                    if (heapScore < Integer.parseInt(caibiAmount)) {
                        ToastUtil.show("余额不足");
                        return;
                    }
                    // An empty or whitespace-only message is replaced by a default greeting.
                    String giveMessage = TextUtils.isEmpty(message) ? "确认过眼神，是财友圈的人" : message;
                    giveHelper.sendIntegration(toUserId, caibiAmount, giveMessage);
                } catch (NumberFormatException e) {
                    ToastUtil.show("数字不合法");
                }
            }
        });
    }

    InputFilter amountFilter = new InputFilter() {
        // Matches any character other than ASCII letters, digits, underscore and CJK ideographs
        // from U+4E00 to U+9FA5, so spaces and punctuation are refused.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int sstart, int send,
                                   Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            try {
                // Counts all of dest plus the inserted text, without subtracting a replaced
                // selection. With 15 characters present, typing one more gives 16, which is
                // rejected.
                int amount = dest.toString().length() + source.toString().length();
                // One disallowed character rejects the whole insertion, so pasted text is taken or
                // dropped as a unit.
                if (matcher.find()) {
                    return "";
                }
                if (isInRange(1, 15, amount)) {
                    return null;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return "";
        }
    };

    /**
     * Inclusive range check that accepts the bounds in either order. isInRange(1, 15, 15) and
     * isInRange(15, 1, 15) are both true, and isInRange(1, 15, 16) is false.
     */
    private boolean isInRange(int startNumber, int endNumber, int mNumber) {
        boolean result;
        if (endNumber > startNumber) {
            result = mNumber >= startNumber && mNumber <= endNumber ? true : false;
        } else {
            result = mNumber >= endNumber && mNumber <= startNumber ? true : false;
        }
        return result;
    }


    @Override
    public void onSendResult(boolean result, String message) {
        dismissLoading();
        // On failure the presenter's message is shown as it is.
        ToastUtil.show(result ? "赠送成功" : message);
        if (result) {
            finish();
        }
    }

    /**
     * The remaining view callbacks are left empty, because this screen only uses the balance from
     * onUserValueLoaded.
     */
    @Override
    public void onSignDataLoaded(boolean b, SignData signData, String message) {
    }

    @Override
    public void onAddScoreResult(boolean b, AddScoreBean addScoreBean, String message) {
    }

    @Override
    public void onUserInfoLoaded(boolean b, UserInfoStatus userInfoStatus, String message) {
    }

    @Override
    public void onUserValueLoaded(UserValue userValue) {
        // A null value leaves the previous balance, initially 0, in place.
        if (userValue != null) {
            heapScore = userValue.getHeap_score();
            balanceText.setText("财币余额：" + heapScore);
        }
    }

    @Override
    public void onSignResult(boolean isSuccess, String score, String errMsg) {

    }

    @Override
    public void onAdDataLoaded(String s, ADData adData) {

    }

    @Override
    public void onStatusResult(int i, String s) {

    }

}
