/*
 * Draws a circular progress ring around an image: first a full track circle, then an arc from the
 * top whose sweep is progress over maxProgress, then the image itself on top. setProgress clamps
 * its input and redraws only when something changed, while setMaxProgress changes the maximum
 * without redrawing.
 */
package com.dratavan.erban.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;

public class PlayLoadingImageView extends AppCompatImageView {

    private Paint paint;
    RectF arcBounds;
    private long progress;
    private long maxProgress = 1000;
    private int activeColor;
    private int trackColor;
    private int strokeWidth;
    private float insetX;
    private float insetY;

    public PlayLoadingImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        strokeWidth = ScreenUtils.dpToPx(context, 2.0);
        arcBounds = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        activeColor = ContextCompat.getColor(context, R.color.color_DE88F6);
        trackColor = ContextCompat.getColor(context, R.color.color_F2F4F4);
        insetX = strokeWidth / 2f;
        insetY = strokeWidth / 2f;
    }

    /**
     * Clamps progress into 0..maxProgress, then snaps it to full when 500 or less remains. For
     * example, 9600 of 10000 leaves 400 and draws a full ring. With a maximum of 500 or less,
     * every value draws full.
     */
    public void setProgress(long progress, long maxProgress) {
        if (progress > maxProgress) {
            progress = maxProgress;
        } else if (progress < 0) {
            progress = 0;
        }
        long remaining = maxProgress - progress;
        if (remaining <= 500) {
            progress = maxProgress;
        }
        // Skips invalidate when neither value changed, so repeated identical updates don't redraw.
        if (progress == this.progress && maxProgress == this.maxProgress) {
            return;
        }
        this.progress = progress;
        this.maxProgress = maxProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Arc bounds are inset by half the stroke width so the stroke stays inside the view.
        arcBounds.set(insetX,
                insetY,
                getWidth() - insetX,
                getHeight() - insetY);

        paint.setColor(trackColor);
        float baseRadius = (getWidth() - strokeWidth) / 2f;
        canvas.drawCircle(getWidth() / 2f,
                getHeight() / 2f,
                baseRadius,
                paint);

        paint.setColor(activeColor);
        // Sweep is in whole degrees, drawn clockwise from -90, which is the top. For example, 2500
        // of 10000 gives 90; a zero maximum draws no arc.
        int sweepAngle = maxProgress > 0 ? (int) ((progress * 360) / maxProgress) : 0;
        canvas.drawArc(arcBounds,
                -90,
                sweepAngle,
                false,
                paint);

        // Drawing the image last places it over both rings.
        super.onDraw(canvas);
    }

    /**
     * Doesn't invalidate, so the new maximum shows on the next redraw.
     */
    public void setMaxProgress(long maxProgress) {
        this.maxProgress = maxProgress;
    }
}
