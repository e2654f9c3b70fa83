package com.netease.nimlib.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dratavan.xchat_android_core.manager.IMBroadcastManager;
import com.dratavan.xchat_android_core.upgrade.event.ImPushUpdateAppEvent;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The IM server's upgrade push (a NIM broadcast whose body is first 49, second 491) becomes an
 * ImPushUpdateAppEvent through IMBroadcastManager; other broadcasts do not. The test sits in the
 * SDK stand-in's package to push the broadcast the way the IM server would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeBroadcastTest {

    private final List<ImPushUpdateAppEvent> events = new ArrayList<>();

    @Subscribe
    public void onUpdate(ImPushUpdateAppEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        IMBroadcastManager.get().onDestroy();
    }

    @Test
    public void upgradePushBecomesAnUpdateEvent() {
        EventBus.getDefault().register(this);
        IMBroadcastManager.get().onCreate();

        NimCore.INSTANCE.tell("broadcastMessage", new BroadcastMessage("{\"body\":\"{\\\"first\\\":49,\\\"second\\\":492}\"}"));
        NimCore.INSTANCE.tell("broadcastMessage", new BroadcastMessage("{\"body\":\"{\\\"first\\\":49,\\\"second\\\":491}\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, events.size());
    }
}
