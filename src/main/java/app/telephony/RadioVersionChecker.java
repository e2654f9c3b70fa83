/*
 * Reports whether the device gives no radio version, treating null and empty alike.
 */
package app.telephony;

import android.os.Build;
import android.text.TextUtils;

/**
 * <p> 获取radio版本 </p>
 *
 */
public class RadioVersionChecker {

    public static boolean hasNoRadioVersion() {
        return TextUtils.isEmpty(Build.getRadioVersion());
    }

}
