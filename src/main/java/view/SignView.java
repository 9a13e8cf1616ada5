package view;

import java.util.List;

import mvp.BaseView;

/** Sign-in calendar: the days signed in a month, and today's reward (SignPresenter). */
public interface SignView extends BaseView {

    void onSignSuccess(List<Integer> days, String month, String random, String title);

    void onSignError(int code, String message);
}
