package com.dalterex.news.ui.fragment;

import com.dalterex.news.R;
import com.dalterex.news.app.NBaseFragment;

/**
 * Registration step of RegisterActivity; back from it pops to the previous step. This version has
 * no register presenter, so the step shows its layout only.
 */
public class RegisterFragment extends NBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }
}
