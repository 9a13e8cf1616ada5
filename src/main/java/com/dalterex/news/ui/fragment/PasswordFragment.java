package com.dalterex.news.ui.fragment;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseFragment;

/**
 * First step of RegisterActivity (argument "pwd_type" 0). This version has no register or
 * password presenter (sign-in is phone and SMS code in LoginActivity), so the step shows its
 * layout only.
 */
public class PasswordFragment extends NBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_password;
    }
}
