// Stand-in for JPush's JPushMessageReceiver (cn.jpush.android, not served by any registry): the receiver the
// push SDK hands its events to. The push service is absent; what reaches the receiver is the broadcast
// JPushInterface.ACTION_RECEIVE_MESSAGE, decoded here into the callbacks: a registration id (kept as the
// device's), a pass-through message, or a notification with its extras (JSON) that arrived or was opened.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String id = intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID);
        if (id != null) {
            JPushInterface.registrationId = id;
            onRegister(context, id);
        }
        if (intent.hasExtra(JPushInterface.EXTRA_MESSAGE)) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            onMessage(context, message);
        }
        if (intent.hasExtra(JPushInterface.EXTRA_EXTRA)) {
            NotificationMessage notification = new NotificationMessage();
            notification.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            if (intent.getBooleanExtra(JPushInterface.EXTRA_OPENED, false)) {
                onNotifyMessageOpened(context, notification);
            } else {
                onNotifyMessageArrived(context, notification);
            }
        }
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
