package com.dratavan.erban;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import com.dratavan.erban.ui.login.activity.PhoneNumberLoginActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import appserver.ScreensServer;
import wjhd.baseservice.proto.BaseService;

/**
 * The same account logs in to the IM on a second device: the server pushes the login kick to this one, and
 * the app drops the account and leaves the main screen for the phone login.
 */
@RunWith(RobolectricTestRunner.class)
public class ConflictLoginKickTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aSecondDeviceLoginSendsThisOneToTheLogin() throws Exception {
        ScreensServer.bindLongLink();
        long uid = ScreensServer.login("13800000071", "Lin");
        waitUntil(() -> AuthModel.get().isChatRoomSdkLogin());
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // the second device: the IM login (command 800) with the same account's token, over its own link
        try (Socket device = new Socket(InetAddress.getLoopbackAddress(), Integer.getInteger("voice.longlink.port"))) {
            byte[] login = BaseService.LoginReq.newBuilder().setToken(server.account("13800000071").userToken)
                    .setAppId("other-device").build().toByteArray();
            DataOutputStream out = new DataOutputStream(device.getOutputStream());
            for (int field : new int[] {20, 1, 800, 1, login.length}) {
                out.writeInt(field);
            }
            out.write(login);
            out.flush();
            DataInputStream in = new DataInputStream(device.getInputStream());
            in.skipBytes(16);
            byte[] answer = new byte[in.readInt()];
            in.readFully(answer);
            assertEquals(0, BaseService.LoginResp.parseFrom(answer).getRet().getErrorCodeValue());

            waitUntil(main::isFinishing);
        }
        assertEquals(0, AuthModel.get().getCurrentUid());
        ScreensServer.nextStarted(PhoneNumberLoginActivity.class);
    }
}
