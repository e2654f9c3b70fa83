/*
 * Supplies the failure icon and text for list status views; both methods ignore the listener
 * argument, and the text is a string resource resolved through the application context.
 */
package com.dratavan.erban.base.list;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.AppContextHolder;

public final class FailureResources<T, K extends BaseViewHolder> {

    public static int getFailureIcon(IRecyclerListener clientListener) {
        return R.drawable.icon_common_failure;
    }

    public static String getFailureText(IRecyclerListener clientListener) {
        return AppContextHolder.getContext().getString(com.luck.picture.lib.R.string.md5_21efd88b67a39834582ad99aabb9dc60);
    }
}
