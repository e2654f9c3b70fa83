// Stand-in for JPush's NotificationMessage (cn.jpush.android, not served by any registry): a notification
// from the push service, with its extras as JSON. The service is absent, so none is ever delivered.
package cn.jpush.android.api;

public class NotificationMessage {

    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
