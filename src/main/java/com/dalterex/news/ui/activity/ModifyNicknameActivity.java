/*
 * Lets the user edit a nickname received in the "nickName" extra and returns the edited text to
 * the caller with result code 10. The save button is enabled only while the trimmed input is not
 * empty and differs from the received nickname. init relies on the fields that initViews looks up.
 */
package com.dalterex.news.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.common.impl.TextWatcherImpl;
import com.umeng.analytics.MobclickAgent;

public class ModifyNicknameActivity extends NBaseActivity {

    EditText nicknameEdit;

    View saveButton;

    String nickName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_nickname;
    }

    @Override
    protected void init() {
        super.init();

        // The text is filled in before the watcher is attached, so the prefill cannot enable the
        // save button.
        fillNickname();

        saveButton.setEnabled(false);
        nicknameEdit.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only trimmed text is compared: if the original is "abc", typing "abc " trims to
                // "abc" and keeps save disabled, and blank input also disables it.
                if (s.toString().trim().length() > 0 && !s.toString().trim().equals(nickName)) {
                    saveButton.setEnabled(true);
                } else {
                    saveButton.setEnabled(false);
                }
            }
        });
    }

    private void fillNickname() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            nickName = bundle.getString("nickName");
        }
        nicknameEdit.setText(nickName);
        // Puts the cursor after the prefilled text; a null or empty nickname puts it at 0.
        nicknameEdit.setSelection(TextUtils.isEmpty(nickName) ? 0 : nickName.length());
    }

    @Override
    protected void initViews() {
        nicknameEdit = (EditText)getView(R.id.edit_nickname);
        saveButton = getView(R.id.tv_save);
    }


    /**
     * Sends the untrimmed text; callers must check for result code 10 and read the "nickName"
     * extra.
     */
    public void onClickSave(View view){
        Bundle bundle = new Bundle();
        bundle.putString("nickName",nicknameEdit.getText().toString());
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(10,intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name passed to onPageEnd must match the one passed to onPageStart in onResume
        // so the page duration is recorded.
        MobclickAgent.onPageEnd("修改昵称");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("修改昵称");
        MobclickAgent.onResume(this);
    }
}
