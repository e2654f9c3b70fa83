/*
 * startAnim() runs an endless animator that sweeps phase from 0 to 2π every 800 ms and redraws on
 * each step. setVolume() stores a level from 0 to 1. onDraw multiplies each bar's sine by that
 * level. The heights are computed whether or not the animator runs. stopAnim() zeroes both phase
 * and volume, so the bars drop to MIN_LEVEL, and detaching from the window calls it.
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
 * Recording level display: a row of bars that move while recording, their height following the
 * last microphone volume (0 to 100).
 */
public class VoiceWave extends View {

    private static final int BAR_COUNT = 16;
    private static final float MIN_LEVEL = 0.1f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;
    private float volumeLevel;

    public VoiceWave(Context context) {
        this(context, null);
    }

    public VoiceWave(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceWave(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Microphone volume, 0 (silence) to 100; values outside are clamped.
     */
    public void setVolume(int volume) {
        // For example, 150 becomes 1.0, -5 becomes 0, and 45 becomes 0.45.
        volumeLevel = Math.max(0, Math.min(100, volume)) / 100f;
        invalidate();
    }

    public void startAnim() {
        // A call while the animation is already running does nothing.
        if (animator != null && animator.isRunning()) return;
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0f;
        // Clearing the volume is what flattens the bars, because onDraw does not check whether the
        // animator is running.
        volumeLevel = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnim();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) return;
        float slot = width / BAR_COUNT;
        float barWidth = slot / 2f;
        paint.setStrokeWidth(barWidth);
        float centerY = getPaddingTop() + height / 2f;
        for (int i = 0; i < BAR_COUNT; i++) {
            float wave = (float) Math.abs(Math.sin(phase + i * 0.5));
            // With volume 0, every bar sits at 0.1. With volume 0.5 and a wave of 0.8, the level
            // is 0.1 + 0.9 * 0.4 = 0.46.
            float level = MIN_LEVEL + (1 - MIN_LEVEL) * volumeLevel * wave;
            // The round caps extend beyond the line ends, so barWidth is removed from the height
            // first. The floor keeps each bar at least a dot.
            float half = Math.max(barWidth / 2f, level * (height - barWidth) / 2f);
            float x = getPaddingLeft() + slot * i + slot / 2f;
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
        }
    }
}
