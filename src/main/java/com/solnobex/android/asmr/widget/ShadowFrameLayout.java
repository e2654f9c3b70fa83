/*
 * Frame layout that paints a filled rounded rectangle with a blurred shadow behind its children.
 * Style attributes are read once in the constructor into a shared paint, onMeasure recomputes the
 * rectangle from the measured size, and dispatchDraw paints it before the children so they sit on
 * top.
 */
package com.solnobex.android.asmr.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solnobex.android.asmr.R;

/**
 * 自定义FrameLayout，提供阴影效果
 */
public class ShadowFrameLayout extends FrameLayout {
    private Paint shadowPaint;
    private float shadowRadius;
    private float cornerRadius;
    private RectF bounds;
    private boolean extendBottom;

    public ShadowFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShadowFrameLayout);
        int shadowColor = a.getColor(R.styleable.ShadowFrameLayout_sfl_shadowColor, ContextCompat.getColor(context, R.color.color_1E686868));
        int backgroundColor = a.getColor(R.styleable.ShadowFrameLayout_sfl_backgroundColor, 0xFFFFFFFF);
        shadowRadius = a.getDimension(R.styleable.ShadowFrameLayout_sfl_shadowRadius, 0);
        cornerRadius = a.getDimension(R.styleable.ShadowFrameLayout_sfl_cornerRadius, 0);
        extendBottom = a.getBoolean(R.styleable.ShadowFrameLayout_sfl_shadowExtendBottom, false);
        a.recycle();

        shadowPaint = new Paint();
        shadowPaint.setShadowLayer(shadowRadius,0,0,shadowColor);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(backgroundColor);
        // Software rendering is forced because hardware acceleration on many Android versions
        // ignores shadow layers on shapes other than text.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        bounds = new RectF();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.drawRoundRect(bounds,cornerRadius,cornerRadius,shadowPaint);
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // With extendBottom the sides sit flush with the view and the bottom runs cornerRadius
        // past h, so the bottom corners fall outside the clip: 200x100 with shadowRadius 8 and
        // cornerRadius 12 gives (0,8,200,112).
        if (extendBottom){
            bounds.set(0,shadowRadius,w,h+cornerRadius);
        }else {
            // Otherwise the rectangle is inset by shadowRadius on every side so the blur fits
            // inside: 200x100 with radius 8 gives (8,8,192,92).
            bounds.set(shadowRadius,shadowRadius,w-shadowRadius,h-shadowRadius);
        }

    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Only the paint color changes; the view's own background stays unset, and the new color
        // shows on the next draw.
        shadowPaint.setColor(color);
    }
}
