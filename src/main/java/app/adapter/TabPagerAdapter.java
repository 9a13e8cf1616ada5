/*
 * Supplies ViewPager pages from a SparseArray of TabItem, creating each fragment through a
 * TabItemHolder factory and using the tab's title as the page title. setTabs stores a shallow
 * clone, so edits to the caller's array reach the adapter only through another setTabs call. The
 * stablePositions flag decides whether notifyDataSetChanged keeps existing pages or recreates them
 * all.
 */
package app.adapter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalterex.news.ui.fragment.tabitemhelper.TabItem;
import com.dalterex.news.ui.fragment.tabitemhelper.TabItemHolder;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private SparseArray<TabItem> tabs = new SparseArray<>();
    private boolean stablePositions;
    private TabItemHolder tabFactory;

    /**
     * stablePositions stays false here, so every page is recreated on each change.
     */
    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabPagerAdapter(FragmentManager fm, boolean stablePositions) {
        // behavior 1: only the current fragment is resumed
        super(fm, 1);
        this.stablePositions = stablePositions;
    }

    public void setTabs(SparseArray<TabItem> src) {
        this.tabs = src.clone();
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    public void setTabFactory(TabItemHolder tabFactory) {
        this.tabFactory = tabFactory;
    }

    @Override
    public Fragment getItem(int position) {
        // create it with factory
        return tabFactory.createFragment(tabs.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // -2: POSITION_NONE, forces the page to be recreated
        return stablePositions ? super.getItemPosition(object) : -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = tabs.get(position).getmTabTitle();
        // Titles longer than 8 characters are cut to their first 8 plus "...", so a 10-character
        // title becomes 11 characters; null and empty titles pass through unchanged.
        if (!TextUtils.isEmpty(title) && title.length() > 8) {
            title = title.substring(0, 8) + "...";
        }
        return title;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
