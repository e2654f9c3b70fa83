/*
 * Custom view that draws a white circle with a soft shadow, then overlays a pie-shaped wedge that
 * grows clockwise from twelve o'clock as progress rises from 0 to 100. Measurement fixes the
 * centre, radius and arc bounds. setPrecess turns a percentage into a sweep angle and asks for a
 * redraw.
 */
package com.dratavan.erban.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solnobex.android.asmr.R;

import com.dratavan.xchat_android_library.utils.DensityUtils;

public class FloatingMusicPrecessView extends View{
    private float radius;
    private int precess;//0-100
    private Paint circlePaint;
    private Paint progressPaint;
    private int shadowRadius;

    private float centerX;
    private float centerY;
    private RectF arcBounds;
    private int sweepAngle;

    public FloatingMusicPrecessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setColor(Color.WHITE);
        // The shadow blur is 3dp, and the same value later insets the circle and arc so the shadow
        // is not clipped at the view's edges.
        int shadowRadius = DensityUtils.dpToPx(getContext(), 3f);
        this.shadowRadius = shadowRadius;
        circlePaint.setShadowLayer(shadowRadius, 0, 0, getContext().getResources().getColor(R.color.color_1a1a1a));
        circlePaint.setAntiAlias(true);
        // Android draws setShadowLayer on non-text shapes reliably only with software rendering,
        // so hardware acceleration is turned off for this view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        progressPaint = new Paint();
        progressPaint.setColor(getContext().getResources().getColor(R.color.color_FFC70F));
        progressPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        // Angle -90 is the top of the circle, and useCenter true fills a wedge back to the centre
        // rather than a thin arc.
        canvas.drawArc(arcBounds, -90f, sweepAngle, true, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        centerX = getMeasuredWidth() / 2f;
        centerY = getMeasuredHeight() / 2f;
        // The radius comes from the width alone, so a view taller than it is wide still gets a
        // circle sized to its width.
        radius = getMeasuredWidth() / 2f - shadowRadius;
        // The arc bounds come from the first measurement only and are kept, even if later passes
        // report a different size.
        if (arcBounds == null) {
            arcBounds = new RectF(shadowRadius, shadowRadius, getMeasuredWidth() - shadowRadius, getMeasuredHeight() - shadowRadius);
        }
    }

    public void setPrecess(int precess) {
        // Values outside 0..100 are ignored rather than clamped.
        if (precess < 0 || precess > 100) {
            return;
        }
        // Because precess starts at 0, calling setPrecess(0) first does nothing, which matches the
        // initial zero sweep.
        if (precess == this.precess) {
            return;
        }
        // For example, 25 gives (25 / 100) * 360 = 90 degrees, a quarter wedge.
        this.sweepAngle = (int) ((precess / 100f) * 360);
        invalidate();
        this.precess = precess;
    }
}
