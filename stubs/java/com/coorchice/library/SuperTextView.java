// Stand-in for SuperTextView (com.coorchice.library, not served by any registry): a TextView whose background
// is a solid fill of the colour its caller sets.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SuperTextView extends TextView {

    private int solid;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getSolid() {
        return solid;
    }

    /** Fills the background with the given colour. */
    public SuperTextView setSolid(int color) {
        this.solid = color;
        GradientDrawable background = getBackground() instanceof GradientDrawable
                ? (GradientDrawable) getBackground().mutate() : new GradientDrawable();
        background.setColor(color);
        setBackground(background);
        return this;
    }
}
