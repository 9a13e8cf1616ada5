package com.dalterex.presenter;

import com.dalterex.model.SingleShareBean;

import java.util.ArrayList;

/**
 * No-op callback hooks for share lists; override only what's needed.
 */
public class GetSingleShareResponseHandler {
    public void onStart() {}
    public void onSuccess(ArrayList<SingleShareBean> list) {}
    public void onFailure() {}
    public void onFinish() {}
}
