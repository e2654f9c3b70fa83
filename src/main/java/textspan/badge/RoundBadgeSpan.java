/*
 * Replaces its text range with a badge: a rounded rectangle in the background color, spanning the
 * line from top to bottom, with the text drawn inside it in its own color and size. getSize and
 * draw use the same text size and width formula, so layout reserves exactly the space that draw
 * fills, plus the end margin.
 */
package textspan.badge;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

public class RoundBadgeSpan extends ReplacementSpan {
    private int backgroundColor;
    private int endMargin;
    private int horizontalPadding;
    private int radius;
    private int startMargin;
    private int textColor;
    private int textSize;

    public RoundBadgeSpan(int backgroundColor, int radius, int textColor, int textSize, int horizontalPadding, int margin) {
        this.backgroundColor = backgroundColor;
        this.radius = radius;
        this.textColor = textColor;
        this.textSize = textSize;
        this.horizontalPadding = horizontalPadding;
        // One margin value is applied to both the start and the end of the badge.
        this.startMargin = margin;
        this.endMargin = margin;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The text size and color are set on the passed paint itself, so the size must be set
        // again before measuring, here and in getSize, for the two widths to agree.
        paint.setTextSize((float) this.textSize);
        paint.setAntiAlias(true);
        RectF rectF = new RectF();
        rectF.left = (float) (((int) x) + this.startMargin);
        paint.getFontMetricsInt();
        rectF.top = (float) top;
        rectF.bottom = (float) bottom;
        // Example: x 10, margin 4, measured text 30 and padding 6 give left 14 and right 14 + 30 +
        // 12 = 56.
        rectF.right = rectF.left + ((float) ((int) paint.measureText(charSequence, start, end))) + ((float) (this.horizontalPadding * 2));
        paint.setColor(this.backgroundColor);
        float cornerRadius = (float) this.radius;
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        paint.setColor(this.textColor);
        // The text starts after the margin and padding (20 in the example above), and the baseline
        // is lifted 1.5 pixels from the line's baseline.
        canvas.drawText(charSequence, start, end, ((float) this.horizontalPadding) + x + ((float) this.startMargin), ((float) y) - 1.5f, paint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        paint.setTextSize((float) this.textSize);
        // Same example: 30 + 12 + 4 + 4 = 50 pixels of advance for the badge.
        return ((int) paint.measureText(charSequence, start, end)) + (this.horizontalPadding * 2) + this.startMargin + this.endMargin;
    }
}
