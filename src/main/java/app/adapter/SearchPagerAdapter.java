/*
 * Pages a fixed list of search fragments and gives each page the keyword last passed to setTitle
 * whenever it is instantiated. Because getItemPosition always reports POSITION_NONE,
 * notifyDataSetChanged rebuilds every page, so setTitle followed by notifyDataSetChanged re-runs
 * the search with the new keyword.
 */
package app.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalterex.news.ui.fragment.CommonOnlyMoreFragment1;
import com.dalterex.news.ui.fragment.SearchAllFragment;

import java.util.List;

public class SearchPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private String title;

    public SearchPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return (fragments != null) ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // -2: POSITION_NONE, forces the page to be recreated
        return -2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if (position == 0) {
            // Page 0 must be a SearchAllFragment, and every other page must be a
            // CommonOnlyMoreFragment1, or these casts throw ClassCastException.
            SearchAllFragment fragment = (SearchAllFragment) super.instantiateItem(container, position);
            fragment.setKeyword(title);
            return fragment;
        } else {
            CommonOnlyMoreFragment1 fragment = (CommonOnlyMoreFragment1) super.instantiateItem(container, position);
            fragment.search(title);
            return fragment;
        }
    }
}
