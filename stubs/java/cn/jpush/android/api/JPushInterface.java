// Stand-in for JPush's JPushInterface (cn.jpush.android, not served by any registry): the push service is
// absent, so the device has a registration id only once a registration broadcast has been delivered to the
// app's receiver (JPushMessageReceiver keeps it here), and there are no local notifications.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** The push service's broadcast to the app's receiver and its extras. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    /** With EXTRA_EXTRA: the user opened the notification (else it arrived). */
    public static final String EXTRA_OPENED = "cn.jpush.android.NOTIFICATION_OPENED";

    /** The registration id the push service delivered (JPushMessageReceiver keeps it). */
    public static volatile String registrationId = "";

    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void clearLocalNotifications(Context context) {
    }
}
