/*
 * Draws a circular progress ring: a full background circle with the progress arc on top, starting
 * at twelve o'clock and running clockwise. Colors, stroke width, progress and maximum come from
 * XML attributes, and setCurrentProgress repaints. The geometry is computed in onSizeChanged from
 * the measured width only, and onDraw relies on that call having run first.
 */
package com.dratavan.erban.audio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.solnobex.android.asmr.R;

public class RingProgressView extends View {
    private int backgroundColor = 0xffffff;
    private int progressColor = 0xffffffff;
    /**
     * Default stroke of 4dp converted to pixels, kept when no attribute overrides it.
     */
    private int strokeWidth = ScreenUtil.dip2px(4);
    private int progress = 0;
    private int maxProgress = 100;

    private Paint paint;
    private int viewWidth;
    private RectF arcBounds;

    public RingProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RingProgressView);
        backgroundColor = array.getColor(2, backgroundColor);
        progressColor = array.getColor(3, progressColor);
        strokeWidth = (int) array.getDimension(4, strokeWidth);
        progress = array.getInt(0, progress);
        maxProgress = array.getColor(1, maxProgress);
        array.recycle();

        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 获取当前进度
     */
    public int getCurrentProgress() {
        return progress;
    }

    /**
     * 获取设定的最大进度
     */
    public int getMaxProgress() {
        return maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = viewWidth / 2;
        float centerY = viewWidth / 2;
        // The radius is pulled in by half the stroke so the stroke stays inside the view; e.g.
        // width 100 and stroke 8 give a center of 50 and a radius of 46.
        float radius = (viewWidth / 2) - (strokeWidth / 2);

        //绘制背景圆
        paint.setColor(backgroundColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
        //绘制进度
        paint.setColor(progressColor);
        // The sweep is integer math in degrees from -90: progress 25 of 100 gives 90 degrees, and
        // progress 1 of 3 gives 120; maxProgress has to be non-zero here.
        canvas.drawArc(arcBounds, -90, progress * 360 / maxProgress, false, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        // Inset by half the stroke on every side to match the circle radius, e.g. 4 to 96 for
        // width 100 and stroke 8; the height is ignored, so the ring assumes a square view.
        arcBounds = new RectF(
                strokeWidth / 2,
                strokeWidth / 2,
                viewWidth - strokeWidth / 2,
                viewWidth - strokeWidth / 2
        );
    }

    /**
     * 设置当前进度
     */
    public void setCurrentProgress(int progress) {
        // Only values above the maximum are capped; negative values are stored as given.
        this.progress = progress > maxProgress ? maxProgress : progress;
        postInvalidate();
    }

    /**
     * 设置最大进度
     */
    public void setMaxProgress(int maxProgress) {
        // Does not repaint or re-cap the current progress; the new maximum applies from the next
        // draw.
        this.maxProgress = maxProgress;
    }
}
