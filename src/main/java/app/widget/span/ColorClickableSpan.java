/*
 * Clickable span whose subclasses supply onClick. With a color it paints text in that color and
 * sets the underline. With a null color it changes nothing and skips super, so no default link
 * styling is applied.
 */
package app.widget.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public abstract class ColorClickableSpan extends ClickableSpan {

    private final Integer color;

    public ColorClickableSpan() {
        this(null);
    }

    public ColorClickableSpan(@ColorInt Integer color) {
        this.color = color;
    }

    /**
     * This initializer runs for every constructor, so only the two-argument constructor can turn
     * the underline off.
     */
    private boolean underline = true;

    public ColorClickableSpan(Integer color, boolean underline) {
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (color != null) {
            ds.setColor(color);
            ds.setUnderlineText(underline);
        }
    }
}
