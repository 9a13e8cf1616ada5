/*
 * Pages a fixed list of fragments for a search screen and pushes the current keyword into each
 * page whenever the pager instantiates it. Because getItemPosition always returns POSITION_NONE,
 * calling setKeyword and then notifyDataSetChanged re-runs instantiateItem for the pages, which
 * delivers the new keyword.
 */
package com.dalterex.news.common.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dalterex.news.ui.fragment.CommonOnlyMoreFragment1;
import com.dalterex.news.ui.fragment.SearchAllFragment;

import java.util.List;

public class VFPageAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private String keyword;
    public VFPageAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    public void setKeyword(String keyword){
        this.keyword=keyword;
    }

    @Override
    public int getCount() {
        return fragments!=null?fragments.size():0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Position 0 must hold a SearchAllFragment and every other position a
        // CommonOnlyMoreFragment1; any other type fails the cast with a ClassCastException.
        if (position == 0) {
            SearchAllFragment f = (SearchAllFragment) super.instantiateItem(container, position);
            f.setKeyword(keyword);
            return f;
        }
        CommonOnlyMoreFragment1 cf=(CommonOnlyMoreFragment1)super.instantiateItem(container,position);
        cf.search(keyword);
        return cf;
    }


}
