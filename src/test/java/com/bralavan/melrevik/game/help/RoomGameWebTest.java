/*
 * Drives RoomGameHelper through a web-based game room under Robolectric. A game-type RoomInfo goes
 * into AvRoomDataManager, the helper reloads and attaches its view, and the WebView it adds is
 * inspected through its Robolectric shadow. The JS bridge registered under "androidJsObj" is
 * called as the page would call it, and the script evaluated back is parsed as JSON to check the
 * player fields. Posting GameExitRoomEvent on the default EventBus must produce the exit script
 * and empty the parent. tearDown destroys the helper singleton and clears the current room, so no
 * game or room carries into the next test.
 */
package com.bralavan.melrevik.game.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dratavan.xchat_android_core.im.BusinessUserInfoProvider;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.api.NimUIKit;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import appserver.ScreensServer;
import event2.GameExitRoomEvent;
import game.room.web.GameRoomJsInterface;

/**
 * An H5 game room: RoomGameHelper picks the web engine for the room's game, the page gets the
 * game url, the page's ready call through the JS bridge is answered with the player's data, and
 * leaving the room tells the page and takes the web view out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomGameWebTest {

    @After
    public void tearDown() {
        RoomGameHelper.INSTANCE.destroy();
        AvRoomDataManager.get().setCurrentRoom(null);
    }

    @Test
    public void webGameLoadsGetsThePlayerAndHearsTheExit() {
        // The uid returned by login becomes the room's owner uid and the uid expected back in both
        // scripts; the nick "Gamer" given here is what the player JSON must carry.
        long uid = ScreensServer.login("13900000071", "Gamer");
        NimUIKit.setUserInfoProvider(new BusinessUserInfoProvider());
        UserModel.get().init();
        Application app = RuntimeEnvironment.getApplication();
        // The url is built on the test server's base from the "voice.server" system property; it
        // is embedded in the room's game JSON and must come back unchanged as the page's loaded
        // url.
        String gameUrl = System.getProperty("voice.server") + "game/room.html?roomId=500&gameId=1851537001";
        RoomInfo room = new RoomInfo();
        room.setType(RoomInfo.ROOM_TYPE_GAME);
        room.setUid(uid);
        room.setRoomId(500);
        // The game JSON carries a gameUrl as well as a gameId, unlike the SUD room test, which
        // gives only a gameId.
        room.setRoomGameVo("{\"gameId\":\"1851537001\",\"gameUrl\":\"" + gameUrl + "\"}");
        AvRoomDataManager.get().setCurrentRoom(room);

        // Reload runs only after the current room is set, so the helper sees this room's game
        // JSON.
        RoomGameHelper.INSTANCE.reloadCurrentGame();

        Activity roomScreen = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(roomScreen);
        roomScreen.setContentView(parent);
        RoomGameHelper.INSTANCE.addToParent(roomScreen, parent);

        // The web view is searched for recursively, since the helper may wrap it inside its own
        // layouts.
        android.webkit.WebView page = findWebView(parent);
        assertTrue("no web view in the game area", page != null);
        ShadowWebView shadow = shadowOf(page);
        assertEquals(gameUrl, shadow.getLastLoadedUrl());
        // The bridge is fetched by the name it was registered under and cast, so the test can make
        // the call the page itself would make.
        GameRoomJsInterface bridge = (GameRoomJsInterface) shadow.getJavascriptInterface("androidJsObj");
        bridge.app_jsInterfaceReadyNotify("{\"code\":\"200\"}");
        // The reply is evaluated asynchronously; String.valueOf turns a still-null script into
        // "null", so the poll never throws before the first evaluation.
        ScreensServer.waitUntil(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).startsWith("javascript:js_fillUserData("));
        String js = shadow.getLastEvaluatedJavascript();
        // Keeps what lies between the first '(' and the last character:
        // "javascript:js_fillUserData({...})" gives "{...}".
        JsonObject player = JsonParser.parseString(js.substring(js.indexOf('(') + 1, js.length() - 1)).getAsJsonObject();
        assertEquals("Gamer", player.get("nick").getAsString());
        assertEquals(String.valueOf(uid), player.get("uid").getAsString());
        assertEquals("500", player.get("roomId").getAsString());
        // The logged-in user is also the room's uid here, and "1" is the memberType expected for
        // that case.
        assertEquals("1", player.get("memberType").getAsString());

        EventBus.getDefault().post(new GameExitRoomEvent());
        ScreensServer.waitUntil(() -> String.valueOf(shadow.getLastEvaluatedJavascript()).startsWith("javascript:js_userExitVoiceRoom("));
        assertEquals("javascript:js_userExitVoiceRoom({\"uid\":\"" + uid + "\"})", shadow.getLastEvaluatedJavascript());
        // An empty parent shows the exit both told the page and removed the web view.
        assertTrue(parent.getChildCount() == 0);
    }

    /**
     * Depth-first search that checks the view itself first, then each child in order; it returns
     * the first WebView found, or null when the tree holds none.
     */
    private static android.webkit.WebView findWebView(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.webkit.WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
