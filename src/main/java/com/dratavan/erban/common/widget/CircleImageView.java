/*
 * Clips the normal image drawing to a circle inside the padding. It then strokes a ring over the
 * circle's edge when the ring has both width and a visible colour. Both setters skip the redraw
 * when the value has not changed.
 */
package com.dratavan.erban.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that shows its drawable cropped to the largest centred circle, with an optional
 * ring of setBorderColor's colour around it.
 */
public class CircleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderColor = Color.TRANSPARENT;
    private float borderWidth;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default ring width is one density-independent pixel, expressed in pixels: 3 on a
        // density-3 screen.
        borderWidth = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        // FIT_CENTER is ImageView's default, so unless the layout chose another scale type, the
        // picture is cropped to fill the circle rather than letterboxed inside it.
        if (getScaleType() == ScaleType.FIT_CENTER) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    public void setBorderColor(@ColorInt int borderColor) {
        if (this.borderColor == borderColor) return;
        this.borderColor = borderColor;
        invalidate();
    }

    /** Ring width in pixels; 0 draws no ring. */
    public void setBorderWidth(int borderWidth) {
        if (this.borderWidth == borderWidth) return;
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Half the smaller padded side. For example, a 100×80 view with 10 padding on every side
        // has an 80×60 content box, centre (50, 40) and radius 30.
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Nothing is drawn, not even the image, before layout or when padding takes up the whole
        // view.
        if (radius <= 0) return;

        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);

        if (borderWidth > 0 && Color.alpha(borderColor) != 0) {
            borderPaint.setColor(borderColor);
            // The stroke is centred on its path, so pulling it in by half the width keeps the ring
            // inside the clip circle: with width 2 and radius 30 the circle is drawn at 29 and the
            // ring covers 28 to 30.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
