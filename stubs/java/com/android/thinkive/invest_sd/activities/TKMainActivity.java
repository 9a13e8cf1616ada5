// Stands for the SDK's main screen (market, trade and news tabs) of the Thinkive invest SDK, which is not in
// the tree. Only TkSdkAgent starts it, and only after registTkAgent, which nothing in the app calls.
// It shows no tabs: the current tab is the first, and the pages the SDK's message handler opens are
// kept in its FragmentAdapter.
package com.android.thinkive.invest_sd.activities;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TKMainActivity extends FragmentActivity {
    /** The module and page the last H5 message asked for. */
    public static String moduleName;
    public static String toPage;

    public int getCuItem() {
        return 0;
    }

    public static class FragmentAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public List<Fragment> getmFragments() {
            return mFragments;
        }

        public void addFragment(Fragment fragment) {
            mFragments.add(fragment);
            notifyDataSetChanged();
        }

        public void removeFragment(Fragment fragment) {
            mFragments.remove(fragment);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }
}
