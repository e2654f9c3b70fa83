/*
 * The pixel conversions read density from either the system Resources or the given context's
 * Resources. The bar sizes are framework resources looked up by name at runtime, so each gives 0
 * or false when the resource is absent.
 */
package com.dratavan.xchat_android_library.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Conversions between dp, sp and pixels, and the system bar sizes.
 */
public class DensityUtils {

    /** dp to pixels with the system display metrics. */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds a positive value to the nearest pixel: 3dp at
        // density 2.625 is 7.875, plus 0.5 is 8.375, which becomes 8.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Uses the context's own display metrics, which follow that context's configuration rather
     * than the system's.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dpToPx(context, (float) dp);
    }

    public static int dpToPx(Context context, double dp) {
        return dpToPx(context, (float) dp);
    }

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        // applyDimension also applies the user's font scale, and this cast truncates without the
        // 0.5 rounding.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        // The id is 0 when the platform has no such resource, and the method then returns 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // Absent resource or false both mean no navigation bar.
        return id > 0 && res.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
