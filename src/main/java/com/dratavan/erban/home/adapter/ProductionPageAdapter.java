/*
 * Feeds a list of fragments into a ViewPager as pages, rebuilding them whenever the adapter is
 * notified of a change. Each tab title is taken from the fragment when it implements
 * FragmentContract.
 */
package com.dratavan.erban.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import contract.FragmentContract;

import java.util.List;

public class ProductionPageAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragments;

    public ProductionPageAdapter(FragmentManager fm, @NonNull List<Fragment> fragments) {
        // With this behaviour only the visible fragment is moved to the resumed state, and
        // off-screen pages are held at started. A page's onResume therefore runs when that page
        // becomes the current one.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    /**
     * 始终返回 POSITION_NONE,刷新数据时重建所有页面
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (fragments != null && fragments.get(position) instanceof FragmentContract) {
            return ((FragmentContract) fragments.get(position)).getTitle();
        }
        // A single space is returned instead of null, so a tab for a fragment without
        // FragmentContract shows blank text.
        return " ";
    }
}
