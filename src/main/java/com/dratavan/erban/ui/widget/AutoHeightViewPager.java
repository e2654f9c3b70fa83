/*
 * A ViewPager that sizes its height to the page at the current item index instead of filling the
 * space it is offered. The page is measured with the pager's own specs, and its height is then
 * bounded by the height spec.
 */
package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AutoHeightViewPager extends ViewPager {

    /**
     * 根据测量模式和子View的高度确定高度
     */
    private int measureHeight(int measureSpec, View view) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // With EXACTLY 400 the result is 400. With AT_MOST 500, a 320 child gives 320 and a 700
        // child gives 500.
        if (specMode == MeasureSpec.EXACTLY) {
            //精确值模式
            result = specSize;
        } else {
            //不是精确值模式，取决于子view的高度
            result = 0;
            if (view != null) {
                result = view.getMeasuredHeight();
            }
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This treats the child index as equal to the item index. If no child exists there, the
        // height falls to 0 unless the spec is EXACTLY.
        View view = getChildAt(getCurrentItem());
        if (view != null) {
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }
        int height = measureHeight(heightMeasureSpec, view);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    protected AutoHeightViewPager() {
        super(null);
    }

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
