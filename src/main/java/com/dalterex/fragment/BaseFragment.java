package com.dalterex.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dalterex.activity.BaseAutoActivity;

/**
 * Base for fragments hosted by a BaseAutoActivity; loadView and viewDidLoad are no-op hooks
 * subclasses may override.
 */
public abstract class BaseFragment extends Fragment {
	protected View view;
	protected BaseAutoActivity mActivity;
	protected Context mContext;
	protected int mLayoutID;

	public Object loadView() {
		return null;
	}

	public void viewDidLoad() {
	}

}
