package com.dratavan.erban.room.service;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.helper.EnterRoomHelper;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import appserver.ScreensServer;

/** The room screen as a user reaches it, for the room events' tests. */
public final class RoomScreens {

    private RoomScreens() {
    }

    /**
     * Enters the room of an owner as a list's entry does (EnterRoomHelper): AVRoomActivity comes up and the enter it
     * enqueues with RoomIntentService runs, as the system would run it; returns the room screen once in the room.
     */
    public static AVRoomActivity enter(long owner) {
        new EnterRoomHelper(RuntimeEnvironment.getApplication(), null).enterRoomById(owner);
        Intent screen = ScreensServer.nextStarted(AVRoomActivity.class);
        AVRoomActivity room = Robolectric.buildActivity(AVRoomActivity.class, screen).setup().get();
        RoomIntentService service = Robolectric.buildService(RoomIntentService.class).create().get();
        service.onHandleWork(new Intent("enter").putExtra("roomUid", owner));
        waitUntil(() -> AvRoomDataManager.get().isInRoom() && AvRoomDataManager.get().getTempRoom() == null);
        return room;
    }

    /** Taps a row of a list: the nearest view, from the given one up, that takes clicks. */
    public static void click(View view) {
        View v = view;
        while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        assertNotNull(v);
        v.performClick();
    }
}
