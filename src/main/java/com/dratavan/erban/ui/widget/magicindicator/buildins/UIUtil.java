/*
 * Turns dp into pixels with the display density.
 */
package com.dratavan.erban.ui.widget.magicindicator.buildins;

import android.content.Context;

/**
 * Size conversions for the indicator widgets.
 */
public final class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel for positive values: 1.5dp at density 3 is 4.5, plus 0.5,
        // which gives 5px.
        return (int) (dpValue * density + 0.5);
    }
}
