/*
 * Pager whose height is pinned to two thirds of the screen height. Each child is measured with
 * that value as its ceiling, and any shorter result is raised to it, so with children the pager is
 * normally exactly that tall; with no children it measures zero. Both touch hooks return false, so
 * swipes neither page nor get consumed.
 */
package com.dratavan.erban.avroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

// Takes the height of its tallest child and ignores touch paging.
public class RoomRankWrapViewPager extends ViewPager {

    private Context context;
    private int minChildHeight;

    protected RoomRankWrapViewPager() {
        super(null);
    }

    public RoomRankWrapViewPager(Context context) {
        this(context, null);
    }

    public RoomRankWrapViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        minChildHeight = getMinHeight();
    }

    private int getMinHeight() {
        // 800 px is used only when no WindowManager is available.
        int h = 800;
        WindowManager mWindowsManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (null != mWindowsManager) {
            DisplayMetrics outMetrics = new DisplayMetrics();
            mWindowsManager.getDefaultDisplay().getMetrics(outMetrics);
            // Integer division happens first: 2400 px gives 800 × 2 = 1600, and 2341 px gives 780
            // × 2 = 1560.
            h = outMetrics.heightPixels / 3 * 2;
        }
        return h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // AT_MOST lets a child be shorter than the limit, and the check below then raises it.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(minChildHeight, MeasureSpec.AT_MOST));
            int h = child.getMeasuredHeight();
            if (h < minChildHeight)
                h = minChildHeight;
            if (h > max)
                max = h;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
