/*
 * Supplies a state-saving pager with one CaiYouFragmentNew page per title, each page given a
 * "category" argument chosen only by its position.
 */
package app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalterex.news.ui.fragment.CaiYouFragmentNew;

    public class CaiYouPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Only the length of this array is read here, so it fixes the page count.
         */
        private String[] titles;

        public CaiYouPagerAdapter(FragmentManager fm, String[] mtitles) {
            super(fm);
            titles = mtitles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new CaiYouFragmentNew();
            Bundle bundle = new Bundle();
            // Position 0 gets "follow" and every other page gets "recommend"; with three titles,
            // pages 1 and 2 both get "recommend".
            bundle.putString("category",position==0?"follow":"recommend");
            fragment.setArguments(bundle);
            return fragment;
        }
    }
