/*
 * Pages a ViewPager over the fragment list passed in by the caller. The page count and each page
 * come straight from that list, so a position must be within its bounds.
 */
package com.dratavan.erban.avroom.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class RoomContributeListAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public RoomContributeListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
