/*
 * A RelativeLayout whose height can be tied to its width: when the styleable ratio is positive,
 * onMeasure forces the height to width times ratio, and otherwise it measures like a plain
 * RelativeLayout.
 */
package com.dratavan.erban.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.solnobex.android.asmr.R;

/**
 * <p> 自定义宽高的布局 </p>
 *
 */
public class RectLayout extends RelativeLayout {
    /**
     * -1, or any value not above 0, disables the height override.
     */
    private float aspectRatio = -1;

    public RectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RectLayout, defStyle, 0);
        // Index 0 is the first attribute of the RectLayout styleable; if it is absent the value is
        // -1.
        aspectRatio = a.getFloat(0, -1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass uses default sizes only to learn the width the parent allows.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int widthSpec = widthMeasureSpec;
        int heightSpec = heightMeasureSpec;
        if (aspectRatio > 0) {
            // For example, width 400 and ratio 0.75 give an exact height of 300; the width spec
            // passes through unchanged.
            heightSpec = MeasureSpec.makeMeasureSpec((int) (getMeasuredWidth() * aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
