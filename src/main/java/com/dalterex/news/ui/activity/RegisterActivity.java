/*
 * Hosts registration in one activity: init places a PasswordFragment with pwd_type 0 into
 * R.id.content.
 */
package com.dalterex.news.ui.activity;

import android.os.Bundle;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseActivity;
import com.dalterex.news.ui.fragment.PasswordFragment;
import com.dalterex.news.ui.fragment.RegisterFragment;

public class RegisterActivity extends NBaseActivity {
    @Override protected void init () {
        super.init();
        Bundle arg=new Bundle();
        arg.putInt("pwd_type",0);
        addFragment(R.id.content, PasswordFragment.class.getName(),arg);
    }

    @Override protected int getLayoutId () {
        return R.layout.activity_register;
    }

    @Override
    public void onBackPressed() {
        // Only a current RegisterFragment pops the back stack; any other fragment closes the
        // activity.
        if(mCurFragment instanceof RegisterFragment){
            getSupportFragmentManager().popBackStack();
        }else {
            finish();
        }
    }
}
