/*
 * Serves fragments and titles by page index from the list and array given at construction.
 */
package com.dratavan.erban.common;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a list of fragments with one title per page.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> fragments;
    private final String[] titles;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        // The list is stored as given, not copied.
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager; the pager only asks getItem for indexes below this
        // count.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are optional: a missing array, or one shorter than the page count, gives no title
        // for the pages past its end.
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
