/*
 * Checks that WJSDK's login travels over the long link to the host and port set in the
 * voice.longlink properties. A TCP peer on a free loopback port stands in for the server, and a
 * Robolectric-built ServiceNative is bound for the SDK. The peer thread parses each login request
 * into a queue and answers it with success. The test thread waits on the looper for the login
 * callback, then checks the outcome and the token and app id the peer received. The two threads
 * share only that queue.
 */
package com.evveza.im;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

import com.evveza.im.business.CallBack;
import com.evveza.im.business.ErrorResult;
import com.evveza.im.business.auth.AuthService;
import com.evveza.im.service.ServiceNative;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import wjhd.baseservice.proto.BaseService;
import wjhd.baseservice.proto.ErrorCodeOuterClass;

/**
 * The IM login (WJSDK's AuthService) goes over the long link to the host and port that the
 * voice.longlink.* properties name: a small TCP peer in the test reads the login frame and accepts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LongLinkLoginTest {

    /**
     * Command id marking a login frame, both in the request and in the echoed answer.
     */
    private static final int CMD_LOGIN = 800;

    /**
     * Kept for tearDown; it stays null if the test fails before the service is created.
     */
    private ServiceController<ServiceNative> service;

    @After
    public void tearDown() {
        if (service != null) {
            service.destroy();
        }
        // System properties are process-wide, so clearing them keeps later tests from connecting
        // to this port.
        System.clearProperty("voice.longlink.host");
        System.clearProperty("voice.longlink.port");
    }

    @Test
    public void loginTravelsOverTheLongLinkToTheConfiguredPeer() throws Exception {
        // Port 0 lets the system pick a free port, read back with getLocalPort, and backlog 1 fits
        // the single client.
        try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("voice.longlink.host", "127.0.0.1");
            System.setProperty("voice.longlink.port", String.valueOf(peer.getLocalPort()));
            // Filled by the peer thread and read by the test thread; the blocking queue hands the
            // parsed request across.
            BlockingQueue<BaseService.LoginReq> logins = new LinkedBlockingQueue<>();
            Thread server = new Thread(() -> answerLogins(peer, logins));
            // A daemon thread, so a thread left blocked in a read after the test doesn't keep the
            // JVM alive.
            server.setDaemon(true);
            server.start();

            Application app = RuntimeEnvironment.getApplication();
            // a device has an ANDROID_ID, from which the login's device id is made
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d0c3e7b9f2468");
            // Robolectric does not start the service on bindService itself, so the created
            // service's binder is handed to any bind for the ServiceNative component.
            service = Robolectric.buildService(ServiceNative.class).create();
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, ServiceNative.class), service.get().onBind(new Intent()));

            WJSDK.init(app, "voice-app");
            BlockingQueue<Object> result = new LinkedBlockingQueue<>();
            // Either outcome becomes one queue entry, a failure as its code and message, so the
            // assert on "logged in" shows the failure text.
            WJSDK.getService(AuthService.class).login("ticket-1", new CallBack<String, ErrorResult>() {
                @Override
                public void onSuccess(String value) {
                    result.add("logged in");
                }

                @Override
                public void onFail(ErrorResult error) {
                    result.add(error.getErrorCode() + " " + error.getErrorMsg());
                }
            });
            // A one-element holder the lambda can write, since it cannot assign a local variable.
            Object[] outcome = new Object[1];
            waitUntil(() -> (outcome[0] = result.poll()) != null); // the looper delivers the service binding

            assertEquals("logged in", outcome[0]);
            // The peer queues the request before it writes the answer, so once the success
            // callback has arrived, poll finds the request rather than null.
            BaseService.LoginReq login = logins.poll();
            assertEquals("ticket-1", login.getToken());
            assertEquals("voice-app", login.getAppId());
        }
    }

    /** Frames: headLength, version, cmdId, seq, bodyLength (big-endian ints), then the body. */
    private static void answerLogins(ServerSocket peer, BlockingQueue<BaseService.LoginReq> logins) {
        try (Socket link = peer.accept()) {
            DataInputStream in = new DataInputStream(link.getInputStream());
            DataOutputStream out = new DataOutputStream(link.getOutputStream());
            while (true) {
                int headLength = in.readInt();
                int version = in.readInt();
                int cmdId = in.readInt();
                int seq = in.readInt();
                byte[] body = new byte[in.readInt()];
                // Header bytes beyond the five ints are skipped before the body; a head length of
                // 20 skips none.
                in.skipBytes(headLength - 20);
                in.readFully(body);
                if (cmdId != CMD_LOGIN) {
                    continue; // heartbeats
                }
                // Parsed and queued before the answer goes out, which the test's poll after
                // success relies on.
                logins.add(BaseService.LoginReq.parseFrom(body));
                byte[] answer = BaseService.LoginResp.newBuilder()
                        .setRet(BaseService.UnifiedResponse.newBuilder()
                                .setErrorCode(ErrorCodeOuterClass.ErrorCode.SUCCESS))
                        .build().toByteArray();
                // The reply header echoes the request's version, command id and seq.
                out.writeInt(20);
                out.writeInt(version);
                out.writeInt(cmdId);
                out.writeInt(seq);
                out.writeInt(answer.length);
                out.write(answer);
                out.flush();
            }
        } catch (IOException e) {
            // the link closed at the end of the test
        }
    }
}
