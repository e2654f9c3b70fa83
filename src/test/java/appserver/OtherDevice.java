package appserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import wjhd.baseservice.proto.BaseService;
import wjhd.baseservice.proto.chatroom.ChatroomOuterClass;
import wjhd.baseservice.proto.message.MessageOuterClass;

/**
 * Another account on its own phone, beside the app under test: it logs in to the server by its phone number,
 * calls the server's paths as its own app would (its uid in the pubUid header), and is in its room's chat room
 * over the long link, keeping the custom room messages pushed to it.
 */
public final class OtherDevice implements AutoCloseable {

    public final long uid;
    private final String address = System.getProperty("voice.server");
    private final HttpClient http = HttpClient.newHttpClient();
    private final Gson gson = new Gson();
    private final List<String> customs = new ArrayList<>();
    /** The commands the server has answered. */
    private final List<Integer> answered = new ArrayList<>();
    private Socket link;
    private DataOutputStream out;
    private int seq = 1;

    /** Logs in the account of a phone number (registered with a nick) as the login screen does. */
    public OtherDevice(AppServer server, String phone, String nick) {
        server.register(phone, nick, "https://example.invalid/" + phone + ".png");
        call("POST", "sms/login/code", "phone", phone);
        call("POST", "acc/login/code", "phone", phone, "smsCode", ScreensServer.CODE);
        uid = server.account(phone).uid;
        try {
            link = new Socket(InetAddress.getLoopbackAddress(), Integer.getInteger("voice.longlink.port"));
            out = new DataOutputStream(link.getOutputStream());
            DataInputStream in = new DataInputStream(link.getInputStream());
            send(800, BaseService.LoginReq.newBuilder().setToken(server.account(phone).userToken).setAppId("other-device")
                    .build().toByteArray());
            in.skipBytes(16);
            byte[] answer = new byte[in.readInt()];
            in.readFully(answer);
            assertEquals(0, BaseService.LoginResp.parseFrom(answer).getRet().getErrorCodeValue());
            Thread reader = new Thread(() -> read(in), "other-device");
            reader.setDaemon(true);
            reader.start();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A server path called as this account's app calls it; returns the answer's data. */
    public Object call(String method, String path, String... form) {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i + 1 < form.length; i += 2) {
            body.append(body.length() == 0 ? "" : "&").append(form[i]).append('=')
                    .append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        }
        boolean get = "GET".equals(method);
        HttpRequest request = HttpRequest.newBuilder(URI.create(address + path + (get ? "?" + body : "")))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("pubUid", String.valueOf(uid))
                .method(method, get ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body.toString()))
                .build();
        try {
            Map<?, ?> answer = gson.fromJson(http.send(request, HttpResponse.BodyHandlers.ofString()).body(), Map.class);
            assertEquals(path + ": " + answer.get("message"), 200.0, answer.get("code"));
            return answer.get("data");
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens this account's room on the server and enters its chat room; returns the room id. */
    public long openAndEnterRoom(AppServer server, int type, String title) {
        long roomId = ((Number) server.rooms.open(uid, type, title).get("roomId")).longValue();
        String token = server.rooms.intoRoomToken(roomId);
        send(1001, ChatroomOuterClass.EnterChatroomReq.newBuilder().setRoomId(roomId).setToken(token).build().toByteArray());
        ScreensServer.waitUntil(() -> {
            synchronized (customs) {
                return answered.contains(1001);
            }
        });
        return roomId;
    }

    /** Waits for a custom room message (its attachment JSON) that the test accepts; returns it. */
    public String waitForCustom(Predicate<String> wanted) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            synchronized (customs) {
                for (String custom : customs) {
                    if (wanted.test(custom)) {
                        return custom;
                    }
                }
                try {
                    customs.wait(100);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        fail("no such room message: " + customs);
        return null;
    }

    private synchronized void send(int cmdId, byte[] body) {
        try {
            for (int field : new int[] {20, 1, cmdId, seq++, body.length}) {
                out.writeInt(field);
            }
            out.write(body);
            out.flush();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private void read(DataInputStream in) {
        try {
            while (true) {
                in.readInt();
                in.readInt();
                int cmdId = in.readInt();
                int seq = in.readInt();
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                if (seq != 0) {
                    synchronized (customs) {
                        answered.add(cmdId);
                    }
                } else if (cmdId == 1070) {
                    MessageOuterClass.Message message = MessageOuterClass.Message.parseFrom(body);
                    if (message.getMessageType() == MessageOuterClass.MessageType.MESSAGE_TYPE_CUSTOM) {
                        synchronized (customs) {
                            customs.add(message.getMessageObject().toStringUtf8());
                            customs.notifyAll();
                        }
                    }
                }
            }
        } catch (IOException e) {
            // the link closed
        }
    }

    @Override
    public void close() throws IOException {
        link.close();
    }
}
