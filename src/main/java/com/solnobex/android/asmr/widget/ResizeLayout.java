/*
 * RelativeLayout that also carries a plain integer counter through getCount and setCount; its
 * layout, measure and size-change overrides only forward to RelativeLayout, so it lays out exactly
 * like one.
 */
package com.solnobex.android.asmr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout
{
    /**
     * Starts at 0 and is changed only through setCount; any int is accepted.
     */
    private int count = 0;

    public ResizeLayout( Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCount() {
        return count;
    }

    @Override
    protected void onLayout(boolean changed,  int l,  int t,  int r,  int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOnResizeListener(OnResizeListener onResizeListener) {
    }


    public interface OnResizeListener {

    }
}
