/*
 * Serves a fixed list of fragments as pager pages in list order. The page count is the list size
 * and index i returns the fragment at that position, so the list must not be null.
 */
package com.dratavan.erban.avroom.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class RoomRankFragmentPageAdapter extends FragmentPagerAdapter{

    private List<Fragment> fragments;

    protected RoomRankFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
