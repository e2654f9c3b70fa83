/*
 * Animated equalizer icon made of a row of barCount vertical bars whose heights follow a moving
 * sine wave. Attributes are read in the constructor, and onLayout sets the baseline and the gap
 * between bars. Each onDraw computes the heights, advances the phase and schedules the next frame,
 * so the animation keeps running for as long as the view keeps being drawn.
 */
package com.solnobex.android.asmr.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.dratavan.xchat_android_library.utils.DensityUtils;

import com.solnobex.android.asmr.R;

import java.util.ArrayList;
import java.util.List;

public class VoicePlayingIcon extends View {
    // Paint
    private Paint paint;
    private int color = 0xffff0000;
    // 矩形个数
    private int barCount;
    // 每个矩形的宽度
    private float barWidth;
    // 每个矩形的间隔
    private float barSpacing;
    // 矩形集合
    private List<Bar> bars;
    // 底边
    private float baseline;
    // 开始Left
    private float barLeft;
    // 相位(控制动画效果)
    private float phase;

    /**
     * Milliseconds between frames, passed to postInvalidateDelayed; it defaults to 60.
     */
    private int frameDelay;

    public VoicePlayingIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs){
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VoicePlayingIcon, 0, 0);
            color = a.getColor(R.styleable.VoicePlayingIcon_pointer_color, 0xffff0000);
            barCount = a.getInt(R.styleable.VoicePlayingIcon_pointer_num, 4);
            barWidth = DensityUtils.dpToPx(getContext(), a.getFloat(R.styleable.VoicePlayingIcon_pointer_width, 5f));
            frameDelay = a.getInt(R.styleable.VoicePlayingIcon_pointer_speed, 60);
            a.recycle();
        } else {
            barCount = 4;
            barWidth = DensityUtils.dpToPx(getContext(), 5f);
            frameDelay = 60;
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);

        bars = new ArrayList<>();
        for (int i = 0; i < barCount; i++) {
            bars.add(new Bar());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        barLeft = 0f + getPaddingLeft();
        for (int i = 0; i < bars.size(); i++) {
            // Neighboring bars are offset by one radian, so at phase 0 bar 1 gets |sin 1|, about
            // 0.84, of the height between the top padding and the baseline.
            float height = (float) Math.abs(Math.sin(phase + i));
            bars.get(i).setHeight(height * (baseline - getPaddingTop()));
        }

        // The height pattern repeats every pi radians, about 32 frames, which is roughly 1.9 s at
        // the default 60 ms delay.
        phase += 0.1;
        for (int i = 0; i < bars.size(); i++) {
            canvas.drawRect(barLeft, baseline - bars.get(i).getHeight(), barLeft + barWidth, baseline, paint);
            barLeft += barWidth + barSpacing;
        }

        postInvalidateDelayed(frameDelay);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        baseline = getHeight() - getPaddingBottom();
        // Leftover width is split evenly between the bars: 100 px wide, no padding and four 10 px
        // bars give (100 - 40) / 3 = 20 px gaps.
        barSpacing = (getWidth() - getPaddingLeft() - getPaddingRight() - barWidth * barCount) / (barCount - 1);
    }

    public class Bar {
        private float height; // 高度

        public float getHeight() {
            return height;
        }

        public void setHeight(float height) {
            this.height = height;
        }
    }
}
