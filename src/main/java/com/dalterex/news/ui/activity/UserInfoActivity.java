package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.PersonalInfo;
import com.dalterex.news.common.bean.UserInfoStatus;

import app.presenter.UserInfoPresenter2;
import app.upload.UserManager;
import contract.InfoView;
import toast.ToastUtil;

/**
 * The logged-in user's own profile: avatar, nickname, sex and summary. The nickname is edited in
 * ModifyNicknameActivity (result code 10), the sex cycles through male, female and undisclosed,
 * and the summary is saved from its field.
 */
public class UserInfoActivity extends NBaseActivity implements InfoView {

    private static final int REQUEST_NICKNAME = 1;
    private static final int TYPE_NICKNAME = 0;
    private static final int TYPE_SUMMARY = 1;
    private static final int TYPE_SEX = 3;

    private UserInfoPresenter2 presenter;
    private ImageView avatarView;
    private TextView nickNameText;
    private TextView sexText;
    private EditText summaryEdit;
    private String nickName;
    private int sex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews() {
        super.initViews();
        avatarView = getView(R.id.iv_avatar);
        nickNameText = getView(R.id.tv_nick_name);
        sexText = getView(R.id.tv_sex);
        summaryEdit = getView(R.id.et_summary);
    }

    @Override
    protected void init() {
        super.init();
        presenter = new UserInfoPresenter2(this, "pg_user_info");
        presenter.getUserInfo((int) UserManager.getInstance().getUser().getUser_id());
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        nickNameText.setOnClickListener(this);
        sexText.setOnClickListener(this);
        getView(R.id.tv_save_summary).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_nick_name:
                Intent intent = new Intent(this, ModifyNicknameActivity.class);
                intent.putExtra("nickName", nickName);
                startActivityForResult(intent, REQUEST_NICKNAME);
                break;
            case R.id.tv_sex:
                presenter.updateSex(sex == 1 ? 2 : sex == 2 ? 0 : 1);
                break;
            case R.id.tv_save_summary:
                presenter.updateUserInfo(summaryEdit.getText().toString().trim(), TYPE_SUMMARY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NICKNAME && resultCode == 10 && data != null) {
            nickName = data.getStringExtra("nickName");
            presenter.updateUserInfo(nickName, TYPE_NICKNAME);
        }
    }

    private void showSex() {
        sexText.setText(sex == 1 ? "男" : (sex == 2 ? "女" : "保密"));
    }

    @Override
    public void onUserInfoLoaded(boolean success, UserInfoStatus info, String errorMsg) {
        if (!success || info == null) {
            ToastUtil.show(errorMsg);
            return;
        }
        nickName = info.getNick_name();
        sex = info.getSex();
        nickNameText.setText(nickName);
        showSex();
        summaryEdit.setText(info.getSummary());
        if (!TextUtils.isEmpty(info.getAvatar())) {
            Glide.with(this).load(info.getAvatar()).into(avatarView);
        }
    }

    /** Result of a field update; follow carries the field type (0 nickname, 1 summary, 3 sex). */
    @Override
    public void onSourceInfoLoaded(boolean success, int follow, String errorMsg) {
        if (!success) {
            ToastUtil.show(errorMsg);
            return;
        }
        if (follow == TYPE_NICKNAME) {
            nickNameText.setText(nickName);
        } else if (follow == TYPE_SEX) {
            sex = sex == 1 ? 2 : sex == 2 ? 0 : 1;
            showSex();
        }
        ToastUtil.show("修改成功");
    }

    @Override
    public void onPersonalInfoLoaded(boolean success, PersonalInfo info, String errorMsg) {
    }
}
