/*
 * start() runs an endless ValueAnimator that sweeps phase from 0 to 2π each second. Each update
 * stores phase and invalidates, and onDraw turns phase into bar heights. A non-null animator is
 * the playing flag that onDraw reads, which is why stop() sets it to null. Detaching from the
 * window calls stop(), so the loop ends with the view.
 */
package com.dratavan.erban.audio.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Row of rounded vertical bars that rise and fall like a sound level while a voice plays. When
 * stopped the bars lie flat at a low height.
 */
public class VoiceLine extends View {

    private static final int BAR_COUNT = 12;
    private static final float MIN_LEVEL = 0.2f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;
    private float lineWidth;

    public VoiceLine(Context context) {
        this(context, null);
    }

    public VoiceLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Width in pixels over which the bars are spread, centred in the view; 0 uses the whole view.
     */
    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void start() {
        // A call while the animation is already running does nothing, so repeated calls don't
        // stack animators.
        if (animator != null && animator.isRunning()) return;
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) return;
        float left = getPaddingLeft();
        // lineWidth can only narrow the row. A value of 0, a negative value, or one at least the
        // padded width leaves the whole width in use.
        if (lineWidth > 0 && lineWidth < width) {
            left += (width - lineWidth) / 2f;
            width = lineWidth;
        }
        // Each bar gets an equal slot and is drawn at half the slot's width in its middle. For
        // example, 240 px gives a slot of 20 and a bar of 10.
        float slot = width / BAR_COUNT;
        float barWidth = slot / 2f;
        paint.setStrokeWidth(barWidth);
        float centerY = getPaddingTop() + height / 2f;
        // When stopped, every bar stays at MIN_LEVEL. When running, |sin| moves each level between
        // 0.2 and 1.
        boolean running = animator != null;
        for (int i = 0; i < BAR_COUNT; i++) {
            float level = MIN_LEVEL;
            if (running) {
                // Neighbouring bars are out of step, so the row ripples.
                level = MIN_LEVEL + (1 - MIN_LEVEL) * (float) Math.abs(Math.sin(phase + i * 0.7));
            }
            // A round cap adds half the stroke width beyond each end, so the length available is
            // height minus barWidth. The floor of barWidth/2 leaves at least a dot. For example,
            // with height 100, bar 10 and level 0.2, half is 9, and the drawn bar is 28 px tall.
            float half = Math.max(barWidth / 2f, level * (height - barWidth) / 2f);
            float x = left + slot * i + slot / 2f;
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
        }
    }
}
