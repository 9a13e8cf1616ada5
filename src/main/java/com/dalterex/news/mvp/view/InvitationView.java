package com.dalterex.news.mvp.view;

import mvp.BaseView;

/** Invitation code results (InvitationPresenter). */
public interface InvitationView extends BaseView {

    void onInvitationSuccess(String code);

    void onInvitationError(int code, String message);
}
