package com.dratavan.erban.ui.widget;

import androidx.viewpager.widget.ViewPager;

/**
 * Page change listener for callers that only care which page was selected.
 */
public abstract class OnPageSelectedListener implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public abstract void onPageSelected(int position);

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
