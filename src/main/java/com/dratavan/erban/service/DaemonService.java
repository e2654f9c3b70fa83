/*
 * Runs a foreground service with an ongoing notification tied to the room the user is in. start
 * launches it, via startForegroundService on Android O and later, and stop ends it. onCreate
 * registers the IN_ROOM channel that onStartCommand then posts to. onStartCommand reads the
 * current room from AvRoomDataManager. With a room it shows the room title and a tap action that
 * broadcasts to NotificationClickReceiver; with none it enters the foreground briefly and stops
 * itself.
 */
package com.dratavan.erban.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.luck.picture.lib.R;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.dratavan.erban.reciever.NotificationClickReceiver;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

public class DaemonService extends Service {

    /**
     * Resolved when the class is initialized, so AppContextHolder must already hold a context by
     * the time this class is first loaded.
     */
    private static final String channelName = AppContextHolder.getContext().getString(R.string.md5_d273c66f0f1a83da84c5b8c28e949e42);
    private String roomTitle;
    /**
     * Set once startForeground has run, so onDestroy calls stopForeground, which also removes the
     * notification, only after the service entered the foreground.
     */
    private boolean isForeground = false;

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel(String channelID, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelID, channelName, importance);

        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        nm.createNotificationChannel(channel);
    }

    /**
     * roomInfo must be non-null because its title is read before the intent is sent.
     */
    public static void start(Context context, RoomInfo roomInfo) {
        Intent intent = new Intent(context, DaemonService.class);
        intent.putExtra("title", roomInfo.getTitle());

        // From Android O on, starting through startForegroundService obliges onStartCommand to
        // call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, DaemonService.class);
        context.stopService(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The channel is made here because onCreate runs before the first onStartCommand, which
        // posts to IN_ROOM.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel("IN_ROOM", channelName, NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isForeground) {
            stopForeground(true);
        }
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The room shown comes from the shared room manager at the time of each start command.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {  // 在房间内

            roomTitle = roomInfo.getTitle();

            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(com.solnobex.android.asmr.R.drawable.ic_launcher);
            builder.setContentTitle(roomTitle);
            builder.setContentText(AppContextHolder.getContext().getString(R.string.md5_f299330e3c9f6a5e4d221288caee483f));
            builder.setTicker(AppContextHolder.getContext().getString(R.string.md5_3fcad72395a13ef634fa3ec57a1eff1a));

            Intent i = new Intent(this, NotificationClickReceiver.class);
            PendingIntent p;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Each call gets a request code from the current time truncated to int, so a new
                // PendingIntent is made rather than an earlier one reused.
                p = PendingIntent.getBroadcast(getApplicationContext(), (int) System.currentTimeMillis(), i, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                p = PendingIntent.getBroadcast(getApplicationContext(), (int) System.currentTimeMillis(), i, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            builder.setContentIntent(p);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("IN_ROOM");
            }

            // Both branches use id 100, so a later start replaces the same notification.
            startForeground(100, builder.build());
            isForeground = true;

        } else {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(com.solnobex.android.asmr.R.drawable.ic_launcher);
            builder.setContentText(AppContextHolder.getContext().getString(R.string.md5_69da9dccde84b94371b5eddd314c43f6));
            builder.setTicker(AppContextHolder.getContext().getString(R.string.md5_69da9dccde84b94371b5eddd314c43f6));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("IN_ROOM");
            }

            startForeground(100, builder.build());
            isForeground = true;

            // Outside a room the service still calls startForeground first, keeping the promise
            // made by startForegroundService, and then stops at once.
            stopSelf();
        }

        // If the process is killed, the system does not restart the service by itself.
        return START_NOT_STICKY;
    }
}
