// Stand-in for RollViewPager's LoopPagerAdapter (com.jude.rollviewpager.adapter, not served by any registry):
// a PagerAdapter that repeats its getRealCount() pages so that the RollPagerView can roll on without end.
// getView(container, position) is always asked for a real position (0 .. getRealCount() - 1).
package com.jude.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    /** How many rounds of the real pages the pager holds when there are two or more of them. */
    private static final int ROUNDS = 1000;

    private final RollPagerView viewPager;

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.viewPager = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : real * ROUNDS;
    }

    /** The first position of the middle round, so that the user can roll both ways. */
    public int getStartPosition() {
        int real = getRealCount();
        return real <= 1 ? 0 : real * (ROUNDS / 2);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        viewPager.onDataSetChanged();
    }
}
