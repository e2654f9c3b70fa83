/*
 * Forwards each ViewPager page-change callback unchanged to a MagicIndicator.
 */
package app.indicator;

import androidx.viewpager.widget.ViewPager;

import com.dratavan.erban.ui.widget.magicindicator.MagicIndicator;

public class MagicIndicatorBinder {

    public static void bind(final MagicIndicator indicator, ViewPager viewPager) {
        // This adds a listener rather than replacing the existing ones, so binding the same pager
        // twice forwards every event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
            }
        });
    }
}
