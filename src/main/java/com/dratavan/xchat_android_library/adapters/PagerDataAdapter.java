/*
 * Pager adapter that serves a caller-supplied list of fragments and takes each page's title from
 * the fragment itself.
 */
package com.dratavan.xchat_android_library.adapters;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import contract.FragmentContract;

import java.util.ArrayList;
import java.util.List;

public class PagerDataAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments=new ArrayList<Fragment>();

    public PagerDataAdapter(FragmentManager fm) {
        // Only the current page's fragment is moved to the resumed state; the other fragments stay
        // at most started.
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setFragments(List<Fragment> fragments){
        // Replaces the list reference without notifying the pager.
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        Fragment fragment=fragments.get(position);
        // Every fragment in the list must implement FragmentContract, or this cast throws a
        // ClassCastException.
        FragmentContract contract= (FragmentContract) fragment;
        return contract.getTitle();
    }
}
