/*
 * Animates rings that grow outward from a fixed centre circle and fade as they go, redrawing every
 * frameDelay milliseconds. The constructor reads the attributes and sets up the paints.
 * onSizeChanged derives the centre, the ring limit, the per-frame growth and fade, and seeds the
 * rings. onDraw advances every ring, adds one when the newest reaches the limit, and drops the
 * oldest once ringCount is reached.
 */
package com.bralavan.melrevik.audio.player.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import screen.ScreenUtils;

import com.solnobex.android.asmr.R;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class WavingView extends View {

    private int ringCount;
    private int ringColor;
    private float strokeWidth;
    private int frameDelay;

    private float maxRadius;
    private float centerX, centerY;
    private float radius; // 最小圈的半径
    private float maxOffset; // 最大圈的最大偏移量
    private float step;
    private int alphaStep;

    /**
     * Offset and alpha of each ring, kept in step by index; every add or remove touches both
     * lists.
     */
    private List<Float> radii = new ArrayList<>();
    private List<Integer> alphas = new ArrayList<>();

    private Paint strokePaint;
    private Paint alphaPaint;

    public WavingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WavingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(ringColor);

        // A copy of the stroke paint, so rings share its width and colour while their alpha is set
        // per ring.
        alphaPaint = new Paint(strokePaint);
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WavingView);
        // Defaults are a 13dp radius, 1dp stroke, 2 rings and a 40ms delay.
        ringColor = typedArray.getColor(R.styleable.WavingView_waveRingColor, ContextCompat.getColor(context, com.netease.nim.uikit.R.color.appColor));
        radius = typedArray.getDimension(R.styleable.WavingView_waveRingRadius, ScreenUtils.dpToPx(context, 13.0));
        strokeWidth = typedArray.getDimension(R.styleable.WavingView_waveLineWidth, ScreenUtils.dpToPx(context, 1.0));
        ringCount = typedArray.getInt(R.styleable.WavingView_waveRingsNum, 2);
        frameDelay = typedArray.getInt(R.styleable.WavingView_waveFrameDelay, 40);
        typedArray.recycle();

        initPaints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < radii.size(); i++) {
            float rippleRadius = radii.get(i);
            int alpha = alphas.get(i);

            // 由内到外一层一层扩散
            rippleRadius = Math.min(rippleRadius + step * i, maxOffset);
            float drawRadius = radius + rippleRadius;
            alphaPaint.setAlpha(alpha);
            canvas.drawCircle(centerX, centerY, drawRadius - alphaPaint.getStrokeWidth() * 2, alphaPaint);

            rippleRadius += step;
            radii.set(i, rippleRadius);
            // Alpha stops at 1 instead of reaching 0 or going below it.
            alpha = (alpha - alphaStep > 0) ? alpha - alphaStep : 1;
            alphas.set(i, alpha);
        }

        if (!CollectionUtils.isEmpty(radii) && radii.get(radii.size() - 1) >= maxOffset) {
            // 绘制一个波，加一个值
            radii.add(0f);
            alphas.add(255);
        }

        // With the default ringCount of 2, the two seeded rings drop to one on the first frame,
        // and each later add is followed by removing the oldest, so one ring shows at a time.
        if (radii.size() >= ringCount) {
            // 到达最大值，移除值
            radii.remove(0);
            alphas.remove(0);
        }

        canvas.drawCircle(centerX, centerY, radius, strokePaint);

        // Schedules the next frame, so the animation keeps running for as long as the view is
        // drawn.
        postInvalidateDelayed(frameDelay);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerX = getPaddingLeft() + (getMeasuredWidth() - getPaddingStart() - getPaddingEnd()) / 2f;
        centerY = getPaddingTop() + (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The ring limit is the distance from the centre to the left content edge, but never less
        // than radius, so maxOffset is never negative.
        maxRadius = Math.max(centerX - getPaddingLeft(), radius); // 取较大值
        maxOffset = maxRadius - radius;
        // Example: width 200 with no padding, radius 39px and delay 40 give centre 100, maxOffset
        // 61, a step of about 1.5px and an alphaStep of 6 after integer division, so a ring
        // reaches the limit in about 40 frames, roughly 1.6 s.
        step = maxOffset / frameDelay;
        alphaStep = 255 / frameDelay;

        // Seeds ringCount rings at offset 0 and full opacity.
        for (int i = 0; i < ringCount; i++) {
            radii.add(0f);
            alphas.add(255);
        }
    }

}
