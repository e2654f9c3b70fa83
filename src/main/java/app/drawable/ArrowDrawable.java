/*
 * Draws a downward-pointing arrow that fills the drawable's bounds: a vertical shaft runs from the
 * top edge to a tip at the bottom centre, and two slanted wings reach the left and right edges at
 * half height. The outline is kept in a Path that is rebuilt only when width or height differs
 * from the last draw, then drawn with the inherited paint.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import app.drawable.base.BaseDrawable;

public class ArrowDrawable extends BaseDrawable {

    /**
     * Size the cached path was built for; starting at 0 makes the first draw with non-empty bounds
     * build the path.
     */
    private int lastWidth = 0;
    private int lastHeight = 0;
    private final Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        // Rebuild the arrow path only when the bounds change
        if (lastWidth != w || lastHeight != h) {
            float kW = w;
            float kH = h;

            // Shaft thickness is 30/225 of the width in integer math, so w=225 gives 30 and w=100
            // gives 13.
            int minWidth = w * 30 / 225;

            path.reset();

            float lineWidth = minWidth * 1.0f;
            float lineWidth2 = lineWidth / 2;
            float trim = lineWidth * 0.70710677F;
            float bottom = lineWidth / 0.70710677F;

            path.moveTo(kW / 2, kH);
            path.lineTo(0, kH / 2);
            path.lineTo(0 + trim, kH / 2 - trim);

            path.lineTo(kW / 2 - lineWidth2, kH - bottom - lineWidth2);
            path.lineTo(kW / 2 - lineWidth2, 0);
            path.lineTo(kW / 2 + lineWidth2, 0);
            path.lineTo(kW / 2 + lineWidth2, kH - bottom - lineWidth2);

            path.lineTo(kW - trim, kH / 2 - trim);
            path.lineTo(kW, kH / 2);
            path.close();

            lastWidth = w;
            lastHeight = h;
        }
        canvas.drawPath(path, paint);
    }
}
