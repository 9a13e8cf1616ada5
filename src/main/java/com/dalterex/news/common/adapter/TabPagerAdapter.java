/*
 * Feeds a ViewPager with one fragment per TabItem, asking a TabItemHolder factory to build each
 * page from the item stored under that position. Tab items are copied in through setTabItems, and
 * the factory must be set before the pager first asks for a page. Unless keepPositions is on,
 * every page reports POSITION_NONE, so notifyDataSetChanged rebuilds all pages.
 */
package com.dalterex.news.common.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalterex.news.ui.fragment.tabitemhelper.TabItemHolder;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Keyed by page position: getItem and getPageTitle call get(position), which looks up a key,
     * not an index. Keys must therefore run from 0 to size-1; a missing key yields null.
     */
    private SparseArray<TabItem> tabItems = new SparseArray<>();
    private TabItemHolder fragmentFactory;
    private boolean keepPositions;

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabPagerAdapter(FragmentManager fm, boolean keepPositions) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.keepPositions = keepPositions;
    }

    public void setTabItems(SparseArray<TabItem> tabItems) {
        this.tabItems = tabItems.clone();
    }

    public void setFragmentFactory(TabItemHolder fragmentFactory) {
        this.fragmentFactory = fragmentFactory;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return tabItems == null ? 0 : tabItems.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragmentFactory.createFragment(tabItems.get(position));
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        if (keepPositions) {
            return super.getItemPosition(object);
        }

        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = tabItems.get(position).getmTabTitle();
        // Titles longer than 8 characters are cut, so a 10-character title becomes its first 8
        // characters followed by "...". Null or empty titles pass through unchanged.
        if (!TextUtils.isEmpty(title) && title.length() > 8) {
            title = title.substring(0, 8) + "...";
        }
        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
