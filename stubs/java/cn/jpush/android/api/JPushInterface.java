// Stand-in for JPush's JPushInterface (cn.jpush.android, not served by any registry): the push service is
// absent, so the device never registers (empty registration id) and there are no local notifications.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void clearLocalNotifications(Context context) {
    }
}
