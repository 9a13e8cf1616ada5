/*
 * Shows an account's public profile (avatar, name, sex, summary and verification rows) in a
 * read-only page. `init` reads `source_id` and `source_type` from the intent and asks a presenter
 * for either source info or user info. The result arrives through the `InfoView` callbacks, which
 * fill the views or, on failure, show a toast and close the page. Tapping the avatar opens a
 * full-screen preview whose download button first asks for storage permission. The right header
 * action opens a report screen for the same source.
 */
package com.dalterex.news.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.bean.ExplainBean;
import com.dalterex.news.common.bean.PersonalInfo;
import com.dalterex.news.common.bean.UserInfoStatus;
import com.dalterex.news.common.tool.util.StatusBarUtil;
import com.dalterex.news.common.widgets.zhcustom.ItemEdit;
import com.library.custom.CircleImageView;

import app.presenter.UserInfoPresenter2;

import toast.ToastUtil;

import app.explain.PermissionCallback;

import cc.shinichi.library.tool.image.DownloadPictureUtil;

import cc.shinichi.library.view.listener.OnDownloadClickListener;

import contract.InfoView;

/**
 * 账号详情页
 */
public class YinLiAccountDetailActivity extends NBaseActivity implements InfoView {

    private CircleImageView avatar;
    private ItemEdit nameItem, sexItem, realNameItem, identifyItem, creditCodeItem;
    private TextView summaryView;
    /**
     * Both come from the intent and default to 0. A `sourceType` of 3 switches `init` to the
     * user-info request.
     */
    private int sourceType, sourceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yinli_account_detail;
    }

    @Override
    protected void init() {
        super.init();
        sourceId = getIntent().getIntExtra("source_id", 0);
        sourceType = getIntent().getIntExtra("source_type", 0);
        // The presenter is kept only as a local. Its results come back through this activity as
        // the `InfoView`.
        UserInfoPresenter2 presenter = new UserInfoPresenter2(this, "yinlihao");
        // `sourceType` 3 loads user info by id. Every other type loads source info using both id
        // and type.
        if (sourceType != 3) {
            presenter.getSourceInfo(sourceId, sourceType);
        } else {
            presenter.getUserInfo(sourceId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after `super.onCreate` so the status bar colour is applied once the window exists.
        StatusBarUtil.setStatusBarColor(this, R.color.flash_top_line);
    }

    @Override
    protected void initViews() {
        avatar = (CircleImageView) getView(R.id.civ_user_ava);
        nameItem = (ItemEdit) getView(R.id.nick_name);
        sexItem = (ItemEdit) getView(R.id.sex);
        summaryView = (TextView) getView(R.id.tv_about_me);
        realNameItem = (ItemEdit) getView(R.id.real_identify_name);
        identifyItem = (ItemEdit) getView(R.id.identify_name);
        creditCodeItem = (ItemEdit) getView(R.id.user_credit_code);
    }

    @Override
    public void onRightClicked() {
        // With no id there is nothing to report, so the tap is ignored.
        if (sourceId == 0) return;
        Intent intent = new Intent(this, ReportActivity.class);
        // Forwards the same id and type so the report refers to this account.
        intent.putExtra("source_id", sourceId);
        intent.putExtra("source_type", sourceType);
        startActivity(intent);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onSourceInfoLoaded(boolean success, int follow, String errorMsg) {

    }

    @Override
    public void onPersonalInfoLoaded(boolean success, PersonalInfo info, String errorMsg) {
        if (success && info != null) {
            // With no avatar URL the placeholder is shown and no preview listener is attached.
            // Glide also falls back to the placeholder if loading fails.
            if (TextUtils.isEmpty(info.getAvatar())) {
                avatar.setImageResource(R.mipmap.user_ic_avatar_placeholder);
            } else {
                Glide.with(this).load(info.getAvatar()).error(R.mipmap.user_ic_avatar_placeholder).into(avatar);
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The preview shows this single avatar at index 0.
                        ImagePreview.getInstance().setContext(YinLiAccountDetailActivity.this)
                                .setIndex(0)
                                .setImage(info.getAvatar())
                                .setDownloadClickListener(new OnDownloadClickListener() {
                                    @Override
                                    public boolean isInterceptDownload() {
                                        // Returning true stops the preview's own download. The
                                        // `onClick` below runs instead.
                                        return true;
                                    }

                                    @Override
                                    public void onClick(Activity activity, View view, int position) {
                                        // The preview's activity is cast to `FragmentActivity`, so
                                        // this only works when the preview runs in one.
                                        ExplainPermissionActivity.Companion.start((FragmentActivity) activity, ExplainPermissionActivity.Intercept.MEDIUM,
                                                new PermissionCallback<Boolean>() {
                                                    @Override
                                                    public void onCallback(Boolean aBoolean) {
                                                        // The picture is saved only when the permission
                                                        // callback reports true. A denial does nothing.
                                                        if (aBoolean) {
                                                            DownloadPictureUtil.INSTANCE.downloadPicture(activity, position, info.getAvatar());
                                                        }
                                                    }
                                                }, new ExplainBean("存储权限", "“示例资讯”需要访问您的照片、媒体内容和文件的权限,用于存储平台图片等内容", Manifest.permission.WRITE_EXTERNAL_STORAGE));
                                    }
                                })
                                .start();
                    }
                });
            }

            nameItem.setSelectContent(info.getName());
            // This model's sex is always shown as "保密".
            sexItem.setSelectContent("保密");
            // An empty or null summary shows "暂无介绍".
            summaryView.setText(TextUtils.isEmpty(info.getSummary()) ? "暂无介绍" : info.getSummary());

            int level = info.getLevel();
            // Level 0 hides all three verification rows. Any other level marks the account as
            // real-name verified.
            if (level == 0) {
                realNameItem.setVisibility(View.GONE);
                identifyItem.setVisibility(View.GONE);
                creditCodeItem.setVisibility(View.GONE);
            } else {
                realNameItem.setSelectContent("已实名", R.drawable.user_bg_yin_li_account_detail, R.color.user_c_followed_text);
                // Only level 2 shows the identity row. Levels other than 0 and 2 hide both the
                // identity and credit-code rows.
                if (level == 2) {
                    if (info.getIdentify_type().equals("personal")) {
                        identifyItem.setSelectContentAndDrawable(info.getIdentify_name(), R.mipmap.ic_holder_0011);
                        creditCodeItem.setVisibility(View.GONE);
                    } else {
                        identifyItem.setTitle("企业认证");
                        identifyItem.setSelectContentAndDrawable(info.getIdentify_name(), R.mipmap.ic_holder_000f);
                        creditCodeItem.setVisibility(View.GONE);
                    }
                } else {
                    identifyItem.setVisibility(View.GONE);
                    creditCodeItem.setVisibility(View.GONE);
                }
            }
        } else {
            // On a failed load or a null model, the error is toasted and the page closes.
            ToastUtil.show(errorMsg);
            finish();
        }
    }

    @Override
    public void onUserInfoLoaded(boolean success, UserInfoStatus info, String errorMsg) {
        if (success && info != null) {
            // Same avatar and preview behaviour as the personal-info path, but reading from
            // `UserInfoStatus`.
            if (TextUtils.isEmpty(info.getAvatar())) {
                avatar.setImageResource(R.mipmap.user_ic_avatar_placeholder);
            } else {
                Glide.with(this).load(info.getAvatar()).error(R.mipmap.user_ic_avatar_placeholder).into(avatar);
                avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImagePreview.getInstance().setContext(YinLiAccountDetailActivity.this)
                                .setIndex(0)
                                .setImage(info.getAvatar())
                                .setDownloadClickListener(new OnDownloadClickListener() {
                                    @Override
                                    public boolean isInterceptDownload() {
                                        return true;
                                    }

                                    @Override
                                    public void onClick(Activity activity, View view, int position) {
                                        ExplainPermissionActivity.Companion.start((FragmentActivity) activity, ExplainPermissionActivity.Intercept.MEDIUM,
                                                new PermissionCallback<Boolean>() {
                                                    @Override
                                                    public void onCallback(Boolean aBoolean) {
                                                        if (aBoolean) {
                                                            DownloadPictureUtil.INSTANCE.downloadPicture(activity, position, info.getAvatar());
                                                        }
                                                    }
                                                }, new ExplainBean("存储权限", "“示例资讯”需要访问您的照片、媒体内容和文件的权限,用于存储平台图片等内容", Manifest.permission.WRITE_EXTERNAL_STORAGE));
                                    }
                                })
                                .start();
                    }
                });
            }

            nameItem.setSelectContent(info.getNick_name());
            int sex = info.getSex();
            // Example: 1 gives "男", 2 gives "女", and 0 or any other value gives "保密".
            String sexStr = sex == 1 ? "男" : (sex == 2 ? "女" : "保密");
            sexItem.setSelectContent(sexStr);
            summaryView.setText(TextUtils.isEmpty(info.getSummary()) ? "暂无介绍" : info.getSummary());

            int level = info.getLevel();
            // The level rules match `onPersonalInfoLoaded`, except for the credit code.
            if (level == 0) {
                realNameItem.setVisibility(View.GONE);
                identifyItem.setVisibility(View.GONE);
                creditCodeItem.setVisibility(View.GONE);
            } else {
                realNameItem.setSelectContent("已实名", R.drawable.user_bg_yin_li_account_detail, R.color.user_c_followed_text);
                if (level == 2) {
                    if (info.getIdentify_type().equals("personal")) {
                        identifyItem.setSelectContentAndDrawable(info.getIdentify_name(), R.mipmap.ic_holder_0011);
                        creditCodeItem.setVisibility(View.GONE);
                    } else {
                        identifyItem.setTitle("企业认证");
                        identifyItem.setSelectContentAndDrawable(info.getIdentify_name(), R.mipmap.ic_holder_000f);
                        // Non-personal verification here also fills the credit-code row from
                        // `getCredit_code`.
                        creditCodeItem.setSelectContent(info.getCredit_code());
                    }
                } else {
                    identifyItem.setVisibility(View.GONE);
                    creditCodeItem.setVisibility(View.GONE);
                }
            }
        } else {
            // The error is toasted and the page closes, since there is no profile to show.
            ToastUtil.show(errorMsg);
            finish();
        }
    }

}
