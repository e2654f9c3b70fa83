/*
 * Serves a fixed list of fragments to a ViewPager, using each fragment's own title as the tab
 * title. Every fragment in the list must implement FragmentContract, because getPageTitle casts to
 * it.
 */
package com.dratavan.erban.decoration.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import contract.FragmentContract;

import java.util.List;

public class FragmentTitlePagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentTitlePagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    public FragmentTitlePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen reaches the resumed
        // state, and the other pages stay started.
        this(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragmentList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // A fragment that does not implement FragmentContract throws ClassCastException here when
        // the tabs ask for titles.
        return ((FragmentContract) fragments.get(position)).getTitle();
    }
}
