/*
 * Draws a rounded rectangle or a circle with a drop shadow, for use as a view background.
 * ShadowBuilder collects the shape, fill colour, corner radius and shadow settings on top of
 * defaults and builds the drawable; applyTo wraps that and installs the result on a view.
 * setBounds must run before draw, because it computes the inner rectangle that both paints use.
 * draw paints the shape twice: first with the shadow paint, then with the fill paint, as a solid
 * colour or a horizontal gradient.
 */
package app.face;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

public class ShadowDrawable extends Drawable {

    // 1 为圆角矩形，其它为圆形
    private int shape;

    //填充颜色
    private int[] colors;

    //圆角半径
    private int radius;

    //阴影半径
    private int shadowRadius;
    //阴影距离x
    private int shadowDx;
    //阴影距离y
    private int shadowDy;

    private Paint shadowPaint;
    private Paint fillPaint;

    //扣除阴影后的内部绘制区域
    private RectF bounds;

    private ShadowDrawable(int shape, int[] colors, int radius, int shadowColor, int shadowRadius, int shadowDx, int shadowDy) {
        this.shape = shape;
        this.colors = colors;
        this.radius = radius;
        this.shadowRadius = shadowRadius;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;

        // The shadow paint's own colour is transparent, so only the shadow layer it casts is
        // visible in the first pass.
        this.shadowPaint = new Paint();
        this.shadowPaint.setColor(Color.TRANSPARENT);
        this.shadowPaint.setAntiAlias(true);
        this.shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));


        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // One colour gives a solid fill. Two or more give a left-to-right gradient across the
        // inner rectangle, which is rebuilt on every draw. Drawables made by the builder always
        // carry exactly one colour.
        if (colors != null) {
            if (colors.length == 1) {
                fillPaint.setColor(colors[0]);
            } else {
                fillPaint.setShader(new LinearGradient(bounds.left, bounds.height() / 2, bounds.right, bounds.height() / 2, colors, null, Shader.TileMode.CLAMP));
            }
        }

        // Shape 1 is a rounded rectangle with corner radius radius; any other value draws a circle
        // with half the shorter side as its radius, centred in the inner rectangle.
        if (shape == 1) {
            //圆角矩形
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        } else {
            //圆形
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha and colour filter go to the shadow paint only; fillPaint keeps its own.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Insets by the shadow radius and shifts against the offset so the shadow fits. Example:
        // bounds 0,0,200,100 with shadowRadius 18 and no offset give 18,18,182,82; a dx of 5 moves
        // the rectangle 5 px left, so the shadow, cast 5 px right, stays inside.
        bounds = new RectF(left + shadowRadius - shadowDx, top + shadowRadius - shadowDy, right - shadowRadius - shadowDx, bottom - shadowRadius - shadowDy);
    }


    public static void applyTo(View view, int shape,
                               int colors,
                               int radius,
                               int shadowColor,
                               int shadowRadius,
                               int shadowDx,
                               int shadowDy) {

        ShadowDrawable drawable = new ShadowBuilder()
                .setShape(shape)
                .setColors(colors)
                .setRadius(radius)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setShadowDx(shadowDx)
                .setShadowDy(shadowDy)
                .build();

        // Paint.setShadowLayer on shapes is not rendered by hardware acceleration on older Android
        // versions, so the view is switched to a software layer before the drawable is attached.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setBackground(view, drawable);
    }


    public static class ShadowBuilder {
        private int shape;
        private int[] colors;
        private int radius;
        private int shadowColor;
        private int shadowRadius;
        private int shadowDx;
        private int shadowDy;

        /**
         * Defaults are a rounded rectangle, corner radius 12, shadow radius 18, no offset, a
         * shadow colour parsed from a hex string, and one transparent fill colour.
         */
        public ShadowBuilder() {
            this.shape = 1;
            this.radius = 12;
            this.shadowColor = Color.parseColor("#4d000000");
            this.shadowRadius = 18;
            this.shadowDx = 0;
            this.shadowDy = 0;
            this.colors = new int[1];
            this.colors[0] = Color.TRANSPARENT;
        }

        public ShadowDrawable build() {
            return new ShadowDrawable(shape, colors, radius, shadowColor, shadowRadius, shadowDx, shadowDy);
        }


        /**
         * Overwrites the only entry of the one-element colour array, so builder output always has
         * a single fill colour.
         */
        public ShadowBuilder setColors(int color) {
            colors[0] = color;
            return this;
        }

        public ShadowBuilder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public ShadowBuilder setShadowColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public ShadowBuilder setShadowRadius(int shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public ShadowBuilder setShadowDx(int shadowDx) {
            this.shadowDx = shadowDx;
            return this;
        }

        public ShadowBuilder setShadowDy(int shadowDy) {
            this.shadowDy = shadowDy;
            return this;
        }

        public ShadowBuilder setShape(int shape) {
            this.shape = shape;
            return this;
        }
    }


}
