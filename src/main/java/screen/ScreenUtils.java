/*
 * Reads pixel sizes from the context's display metrics and converts dp to pixels; the navigation
 * bar height comes from the system resources instead.
 */
package screen;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and dp conversions against a context's display.
 */
public class ScreenUtils {

    public static int dpToPx(Context context, double dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static int getNavigationBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // An id of 0 means no such dimension, so the height is 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
