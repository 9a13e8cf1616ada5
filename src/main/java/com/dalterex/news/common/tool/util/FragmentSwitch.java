/*
 * Switches which fragment is visible in a single container: each call hides the last shown
 * fragment, then shows or adds the target, all in one transaction.
 */
package com.dalterex.news.common.tool.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalterex.news.ui.activity.MainActivity;

public class FragmentSwitch {
    private int containerViewId;
    private Fragment displayFragment;

    public FragmentSwitch(int containerViewId) {
        this.containerViewId = containerViewId;
    }

    public void showFragment(Fragment targetFragment, FragmentManager manager, MainActivity pActivity) {
        FragmentTransaction ft = manager.beginTransaction();
        if (displayFragment != null) {
            ft.hide(displayFragment);
        }
        if (targetFragment.isAdded()) {
            ft.show(targetFragment);
        } else {
            ft.add(containerViewId, targetFragment);
        }
        // If the activity is finishing or destroyed, the transaction is dropped uncommitted and
        // displayFragment keeps its old value.
        if (!pActivity.isFinishing() && !pActivity.isDestroyed()) {
            ft.commitAllowingStateLoss();
            this.displayFragment = targetFragment;
        }
    }
}
