package com.dratavan.erban.ui.widget.magicindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager page change listener with empty callbacks, so callers override only what they need.
 */
public class ViewPagerPageChangeWrapper implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
