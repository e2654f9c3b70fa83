/*
 * Draws a filled circle at the centre of a fixed-size drawable, shaded by a radial gradient of one
 * colour whose alpha rises from 200 at the centre to 255 at the edge. The constructor only stores
 * parameters. The gradient and the fill style are built on the first draw and reused after that.
 * The minimum size is reported as 50dp each way.
 */
package app.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratavan.xchat_android_library.utils.DensityUtils;

public class RadialGlowDrawable extends Drawable {

    private int width, height;

    private int radius;
    private int strokeWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int glowWidth;
    private RadialGradient gradient = null;

    private final Context context;
    private float opacity;

    private int color;

    public RadialGlowDrawable(Context context, int width, int height, int color, int radius, int glowWidth, float opacity) {
        strokeWidth = DensityUtils.dpToPx(context, 2.4f);

        paint.setStrokeWidth(strokeWidth);

        this.width = width;
        this.height = height;
        this.color = color;
        this.context = context;
        // The radius argument is halved before it is stored, so passing 60 draws a circle of
        // radius 30.
        this.radius = radius / 2;
        this.glowWidth = glowWidth;
        this.opacity = opacity;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The gradient is built once, centred on the drawable and spanning the stored radius, and
        // is set as the paint's shader; later calls only redraw the circle with it.
        if (gradient == null) {
            final int cx = this.width / 2;
            final int cy = this.height / 2;

            strokeWidth = DensityUtils.dpToPx(context, 1.8f);

            int iR = Color.red(this.color);
            int iG = Color.green(this.color);
            int iB = Color.blue(this.color);

            int centerAlpha = 200;
            int edgeAlpha = 255;

            int color1 = Color.argb(
                    centerAlpha,
                    iR, iG, iB
            );
            int color2 = Color.argb(
                    edgeAlpha,
                    iR, iG, iB
            );


            paint.setStyle(Paint.Style.FILL);

            // CLAMP keeps the edge colour beyond the radius, though the circle itself ends there.
            gradient = new RadialGradient(cx, cy, radius, color1, color2, Shader.TileMode.CLAMP);
            paint.setShader(gradient);
        }
        // 渐变只创建一次，每次绘制都要画出圆
        canvas.drawCircle(this.width / 2, this.height / 2, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getMinimumWidth() {
        // Reports a minimum of 50dp in each direction, whatever width and height were passed in.
        return DensityUtils.dpToPx(context, 50);
    }

    @Override
    public int getMinimumHeight() {
        return DensityUtils.dpToPx(context, 50);
    }
}
