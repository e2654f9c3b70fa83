// Stand-in for RollViewPager's RollPagerView (com.jude.rollviewpager, not served by any registry): a ViewPager
// that rolls to the next page every playDelay ms (each slide taking animationDuration ms) while it is shown,
// with an optional hint view of page dots along its bottom.
package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.lang.reflect.Field;

public class RollPagerView extends FrameLayout {

    private final ViewPager viewPager;
    private ColorPointHintView hintView;
    private PagerAdapter adapter;
    private int playDelay;
    private int animationDuration;
    private final Runnable roll = this::rollToNext;

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attrs go only to FrameLayout, so no play delay, hint or other RollViewPager XML
     * attribute is read here, unlike RollViewPager's own RollPagerView, which reads them (a play
     * delay set in XML, for instance). In this stub the roll starts only after setPlayDelay gives
     * a positive delay, and dots appear only after setHintView.
     */
    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrentHint();
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        if (adapter instanceof LoopPagerAdapter) {
            viewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        initHint();
        restartPlay();
    }

    /** Called by a LoopPagerAdapter when its pages change. */
    public void onDataSetChanged() {
        if (adapter instanceof LoopPagerAdapter && viewPager.getAdapter() == adapter) {
            viewPager.setCurrentItem(((LoopPagerAdapter) adapter).getStartPosition(), false);
        }
        initHint();
        restartPlay();
    }

    public void setHintView(ColorPointHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        if (hintView != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = Util.dip2px(getContext(), 8);
            addView(hintView, lp);
            initHint();
        }
    }

    public void setPlayDelay(int playDelay) {
        this.playDelay = playDelay;
        restartPlay();
    }

    public void setAnimationDurtion(int duration) {
        this.animationDuration = duration;
        // ViewPager takes its slide time from its private Scroller; one that keeps the given duration
        // replaces it.
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            field.set(viewPager, new FixedDurationScroller(getContext(), (Interpolator) interpolatorField.get(null)));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the pager keeps its own slide time
        }
    }

    private int realCount() {
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) adapter).getRealCount();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    private void initHint() {
        if (hintView != null) {
            hintView.initView(realCount());
            showCurrentHint();
        }
    }

    private void showCurrentHint() {
        int real = realCount();
        if (hintView != null && real > 0) {
            hintView.setCurrent(viewPager.getCurrentItem() % real);
        }
    }

    private void restartPlay() {
        removeCallbacks(roll);
        if (playDelay > 0 && adapter != null && realCount() > 1 && isAttachedToWindow()) {
            postDelayed(roll, playDelay);
        }
    }

    private void rollToNext() {
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = viewPager.getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            next = adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getStartPosition() : 0;
            viewPager.setCurrentItem(next, false);
        } else {
            viewPager.setCurrentItem(next, true);
        }
        restartPlay();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger on the pager holds the roll; it resumes when the finger lifts.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(roll);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(roll);
        super.onDetachedFromWindow();
    }

    private class FixedDurationScroller extends Scroller {

        FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, animationDuration > 0 ? animationDuration : duration);
        }
    }
}
