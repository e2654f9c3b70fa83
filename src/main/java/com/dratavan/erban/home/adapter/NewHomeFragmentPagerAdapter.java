/*
 * Serves a fixed list of fragments to a ViewPager. Each page's title comes from the fragment
 * itself when it implements FragmentContract.
 */
package com.dratavan.erban.home.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import contract.FragmentContract;

import java.util.List;

public class NewHomeFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public NewHomeFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the pager shows zero pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        // A position past the end of the list returns null instead of throwing.
        if (fragments != null && i < fragments.size()) {
            return fragments.get(i);
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A fragment that does not implement FragmentContract gets a null title, and so does any
        // position when the list is null.
        if (fragments != null && fragments.get(position) instanceof FragmentContract) {
            return ((FragmentContract) fragments.get(position)).getTitle();
        }
        return null;
    }
}
