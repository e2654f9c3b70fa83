// Stand-in for jzxiang's pickerview Utils (com.jzxiang.pickerview, not served by any registry): the view
// helper its time picker uses to take the wheels a type does not show out of the layout.
package com.jzxiang.pickerview.utils;

import android.view.View;

public class Utils {

    /** Sets each given view GONE. */
    public static void hideViews(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }
}
