// Stand-in for com.netease.nim.uikit.common.util.sys.ScreenUtil of the NetEase IM UI kit: screen size
// and unit conversions from the system display metrics.
package com.netease.nim.uikit.common.util.sys;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
    /** Width of the screen in pixels, as last read. */
    public static int screenWidth = getDisplayWidth();

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * metrics().density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * metrics().scaledDensity + 0.5f);
    }

    public static int getDisplayWidth() {
        screenWidth = metrics().widthPixels;
        return screenWidth;
    }

    public static int getDisplayHeight() {
        return metrics().heightPixels;
    }

    /** Dialogs take five sixths of the screen width. */
    public static int getDialogWidth() {
        return (int) (getDisplayWidth() * 5 / 6f);
    }
}
