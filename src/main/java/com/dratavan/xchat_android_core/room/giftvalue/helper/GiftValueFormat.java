/*
 * Formats a count for display: values below 1000000 print as plain digits, 100000000 and up show
 * one fixed resource string, and the rest show value / 10000 plus a resource suffix.
 */
package com.dratavan.xchat_android_core.room.giftvalue.helper;

import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.xchat_android_core.R;

public class GiftValueFormat {

    public static String longToString(long value) {
        if (value < 1000000) {
            return value + "";
        } else if (value >= 100000000) {
            return AppContextHolder.getContext().getString(R.string.md5_4d387907d1b1f8ae0c6030d371904ebb);
        } else {
            // Integer division truncates, so 2345678 gives 234 followed by the suffix.
            return value / 10000 + AppContextHolder.getContext().getString(R.string.md5_9d03206671827d3678b69b71b3dd9338);
        }
    }
}
