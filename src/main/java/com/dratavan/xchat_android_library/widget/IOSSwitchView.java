package com.dratavan.xchat_android_library.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An iOS-style on/off switch: a rounded track with a round thumb. A tap flips it and tells the
 * listener; {@link #setOn(boolean)} sets the state without telling it.
 */
public class IOSSwitchView extends View {

    public interface OnSwitchStateChangeListener {
        void onStateSwitched(boolean isOn);
    }

    private static final int ON_COLOR = Color.parseColor("#4CD964");
    private static final int OFF_COLOR = Color.parseColor("#E5E5E5");
    private static final int THUMB_COLOR = Color.WHITE;
    private static final int STROKE_COLOR = Color.parseColor("#D9D9D9");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean on;
    /** 0 = thumb at the off end, 1 = at the on end. */
    private float progress;
    private ValueAnimator animator;
    private OnSwitchStateChangeListener listener;
    /** True: the track has no border line. */
    private boolean noStrokeColor;

    public IOSSwitchView(Context context) {
        this(context, null);
    }

    public IOSSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IOSSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(v -> {
            setOn(!on, true);
            if (listener != null) {
                listener.onStateSwitched(on);
            }
        });
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        this.listener = listener;
    }

    /** True drops the border line drawn round the track. */
    public void setNoStrokeColor(boolean noStrokeColor) {
        this.noStrokeColor = noStrokeColor;
        invalidate();
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        setOn(on, false);
    }

    /**
     * Sets the state, sliding the thumb when animate is true; notify also tells the state listener,
     * as a click does.
     */
    public void setOn(boolean on, boolean animate, boolean notify) {
        setOn(on, animate);
        if (notify && listener != null) {
            listener.onStateSwitched(on);
        }
    }

    private void setOn(boolean on, boolean animate) {
        this.on = on;
        if (animator != null) {
            animator.cancel();
        }
        float target = on ? 1f : 0f;
        if (animate && isAttachedToWindow()) {
            animator = ValueAnimator.ofFloat(progress, target);
            animator.setDuration(200);
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            progress = target;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (51 * density), widthMeasureSpec);
        int height = resolveSize((int) (31 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = height / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(OFF_COLOR, ON_COLOR, progress));
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (!noStrokeColor) {
            float strokeWidth = getResources().getDisplayMetrics().density;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(STROKE_COLOR);
            rect.inset(strokeWidth / 2f, strokeWidth / 2f);
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        float inset = height * 0.06f;
        float thumbRadius = radius - inset;
        float cx = left + radius + (width - 2 * radius) * progress;
        paint.setColor(THUMB_COLOR);
        canvas.drawCircle(cx, top + radius, thumbRadius, paint);
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
