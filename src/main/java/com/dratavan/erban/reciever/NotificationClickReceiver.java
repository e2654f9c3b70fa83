package com.dratavan.erban.reciever;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.lang.ref.WeakReference;

import app.activity.ActivityStack;

/**
 * Reopens the room stored as current in AvRoomDataManager. If no room is current, a notification
 * click does nothing.
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (mCurrentRoomInfo != null) {
            // The room is opened by the uid of the current RoomInfo, from the app's top activity:
            // AVRoomActivity enters a room only from an activity, not from this receiver's context.
            WeakReference<Activity> top = ActivityStack.getInstance().getTopActivityRef();
            AVRoomActivity.startRoom(top != null && top.get() != null ? top.get() : context, mCurrentRoomInfo.getUid());
        }
    }
}
