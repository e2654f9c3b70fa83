// Stand-in for com.netease.nim.uikit.StatusBarUtil of the NetEase IM UI kit (not served by any
// registry): status-bar colour and icon mode of an activity window.
package com.netease.nim.uikit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /** A transparent status bar that the content is laid out behind. */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Dark status-bar icons (for a light status bar). */
    public static void StatusBarLightMode(Activity activity) {
        setDarkIcons(activity, true);
    }

    /** Dark (true) or light status-bar icons. */
    public static void StatusBarModeV2(Activity activity, boolean dark) {
        setDarkIcons(activity, dark);
    }

    /** Dark (true) or light icons; with fullScreen the status bar is transparent over the content. */
    public static void StatusBarModeV2(Activity activity, boolean dark, boolean fullScreen) {
        if (fullScreen) transparencyBar(activity);
        setDarkIcons(activity, dark);
    }

    /** Content behind a transparent status bar, with black (true) or white icons. */
    public static void setFullBlackStatuBar(Activity activity, boolean black) {
        transparencyBar(activity);
        setDarkIcons(activity, black);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static void setDarkIcons(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }
}
