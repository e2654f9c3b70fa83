package com.dratavan.xchat_android_library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that draws its left or right drawable together with the text in the middle of the
 * view, instead of at the view's edge.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable right = drawables[2];
        if (left != null || right != null) {
            float textWidth = getPaint().measureText(getText().toString());
            int drawableWidth = left != null ? left.getIntrinsicWidth() : right.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + getCompoundDrawablePadding();
            float free = getWidth() - getPaddingLeft() - getPaddingRight() - bodyWidth;
            canvas.save();
            // Shift the whole body (drawable and text) so it sits in the middle.
            canvas.translate(left != null ? free / 2 : -free / 2, 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
