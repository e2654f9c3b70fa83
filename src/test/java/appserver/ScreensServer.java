package appserver;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.service.RoomIntentService;
import com.dratavan.xchat_android_core.Env;
import com.dratavan.xchat_android_core.UriProvider;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.sp.SP;
import com.dratavan.xchat_android_core.utils.sp.SpUtilExt;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.evveza.im.service.ServiceNative;
import com.netease.nim.uikit.api.NimUIKit;
import com.solnobex.android.asmr.app.AppContextHolder;
import com.solnobex.android.asmr.app.VoiceApplication;

import androidx.media.MediaBrowserServiceCompat;

import com.solnobex.android.asmr.audio.MusicService;

import io.reactivex.rxjava3.core.Single;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * One stand-in server for the screens' tests: the app's Retrofit is made once, against the first address
 * that "voice.server" names, so the tests share this server; and the login of a phone number through
 * the app's AuthModel.
 */
public final class ScreensServer {

    public static final String CODE = "13579";
    private static AppServer server;

    private ScreensServer() {
    }

    /** Starts the server and names it in "voice.server"; before the application starts (a test's @BeforeClass). */
    public static synchronized AppServer start() {
        if (server == null) {
            server = new AppServer(CODE);
            try {
                System.setProperty("voice.server", server.start());
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        return server;
    }

    public static synchronized AppServer get() {
        start();
        Application app = RuntimeEnvironment.getApplication();
        if (!(app instanceof VoiceApplication)) {
            // a test on a plain Application: what VoiceApplication.onCreate sets up for the models
            AppContextHolder.setContext(app);
            BasicConfig.INSTANCE.setAppContext(app);
            SharedPreferenceUtils.init(app);
            SP.install(app);
            Env.initEnv("debug", true);
            String url = System.getProperty("voice.server");
            UriProvider.SERVER_DEBUG = url;
            UriProvider.SERVER_STAGING = url;
            UriProvider.SERVER_RELEASE = url;
            NimUIKit.init(app);
            AuthModel.get().init();
        } else if (SpUtilExt.shouldShowPrivacyAgreement()) {
            // the privacy terms accepted, as SplashActivity's dialog does
            SpUtilExt.saveShowPrivacyAgreement(false);
            ((VoiceApplication) app).initAppSdks();
        }
        return server;
    }

    /**
     * Hands MusicService's binder to the app's binds of it: Robolectric binds no service by itself, and
     * MainActivity's MusicPlayerManager connects to it. Each binder goes to its own service's intent, not to
     * every bind: the IM's service may bind after this.
     */
    public static void bindMusicService() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName(app, MusicService.class);
        Intent intent = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(name);
        MusicService service = Robolectric.buildService(MusicService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, service.onBind(intent));
    }

    /**
     * Starts the server's long link (the chat-room IM), points the IM at it and hands ServiceNative's binder
     * to the IM's binds of it; before the IM starts (VoiceApplication.initAppSdks, which get() runs).
     */
    public static void bindLongLink() {
        AppServer s = start();
        try {
            System.setProperty("voice.longlink.port", String.valueOf(s.longLink.start()));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.setProperty("voice.longlink.host", "127.0.0.1");
        Application app = RuntimeEnvironment.getApplication();
        // a device has an ANDROID_ID, from which the IM login's device id is made
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d0c3e7b9f2468");
        ServiceNative service = Robolectric.buildService(ServiceNative.class).create().get();
        ComponentName name = new ComponentName(app, ServiceNative.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(name), name, service.onBind(new Intent()));
    }

    /**
     * Opens the logged-in owner's room on the server and enters its chat room over the long link: the room as
     * EnterRoomHelper reads it (room/getV2), entered as RoomIntentService enters it; returns the room.
     */
    public static RoomInfo enterMyRoom(long me, String title) {
        get().rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, title);
        RoomInfo room = await(ChatRoomManager.getModel().requestEnterRoomInfo(String.valueOf(me), 0, 0, "", null));
        AvRoomDataManager.get().setCurrentRoom(room);
        await(ChatRoomManager.getModel().enterRoom(room, 0));
        return room;
    }

    /**
     * Brings up the room screen that the app started (its intent) and runs the enter that the screen hands
     * to RoomIntentService, as the system runs that job; returns once the user is in the room.
     */
    public static AVRoomActivity openRoomScreen(Intent screen) {
        AVRoomActivity room = Robolectric.buildActivity(AVRoomActivity.class, screen).setup().get();
        RoomIntentService service = Robolectric.buildService(RoomIntentService.class).create().get();
        try {
            java.lang.reflect.Method work = RoomIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            work.setAccessible(true);
            work.invoke(service, new Intent("enter").putExtra("roomUid", screen.getLongExtra("ROOM_UID", -1)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        waitUntil(() -> AvRoomDataManager.get().isInRoom() && AvRoomDataManager.get().getTempRoom() == null);
        return room;
    }

    /** The start on the given server: the SDKs after the privacy terms, the player service, client/init, then the phone login. */
    public static void logIn(AppServer server, String phone, String code) {
        java.util.List<Object> done = new java.util.ArrayList<>();
        ((VoiceApplication) RuntimeEnvironment.getApplication()).initAppSdks();
        Intent browse = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE);
        MusicService music = Robolectric.buildService(MusicService.class, browse).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), music.onBind(browse));
        com.dratavan.xchat_android_core.initial.InitialModel.get().init(true).subscribe(ok -> done.add(ok), done::add);
        waitUntil(() -> !done.isEmpty());
        done.clear();
        AuthModel.get().sendLoginCode(phone, "").subscribe(ok -> done.add(ok), done::add);
        waitUntil(() -> !done.isEmpty());
        done.clear();
        AuthModel.get().smsCodeLogin(phone, code, null).subscribe(ok -> done.add(ok), done::add);
        waitUntil(() -> !done.isEmpty());
        org.junit.Assert.assertEquals(server.account(phone).uid, AuthModel.get().getCurrentUid());
    }

    /**
     * Logs a phone number in on the phone login screen, as the user does (the agreement ticked, the code
     * asked for and typed); returns the main screen's intent, which the login starts.
     */
    public static Intent logInOnScreen(String phone) {
        com.dratavan.erban.ui.login.activity.PhoneNumberLoginActivity login = Robolectric.buildActivity(
                com.dratavan.erban.ui.login.activity.PhoneNumberLoginActivity.class).setup().get();
        ((android.widget.EditText) login.findViewById(com.solnobex.android.asmr.R.id.et_phone)).setText(phone);
        login.findViewById(com.solnobex.android.asmr.R.id.tv_agreement).setSelected(true);
        org.robolectric.shadows.ShadowToast.reset();
        login.findViewById(com.solnobex.android.asmr.R.id.btn_get_code).performClick();
        waitUntil(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null); // the code is sent
        ((android.widget.EditText) login.findViewById(com.solnobex.android.asmr.R.id.et_code)).setText(CODE);
        login.findViewById(com.solnobex.android.asmr.R.id.btn_login).performClick();
        return nextStarted(com.dratavan.erban.MainActivity.class);
    }

    /** Registers the phone number with a nick and logs it in through AuthModel; returns its uid. */
    public static long login(String phone, String nick) {
        AppServer s = get();
        s.register(phone, nick, "https://example.invalid/" + phone + ".png");
        await(AuthModel.get().sendLoginCode(phone, "imei"));
        await(AuthModel.get().smsCodeLogin(phone, CODE, ""));
        return s.account(phone).uid;
    }

    /** Registers the phone number with a nick, logs it in (see login) and waits for the IM login that follows. */
    public static long logInWithIm(String phone, String nick) {
        long uid = login(phone, nick);
        waitUntil(() -> AuthModel.get().isImLogin());
        return uid;
    }

    /** Logs out from the settings screen's button, and waits until the app has forgotten the account. */
    public static void logOut() {
        Robolectric.buildActivity(com.dratavan.erban.ui.setting.activity.SettingActivity.class).setup().get()
                .findViewById(com.solnobex.android.asmr.R.id.btn_login_out).performClick();
        waitUntil(() -> AuthModel.get().getCurrentUid() == 0);
    }

    /** A list in a placeholder layout has no size: it gets a window's, so its rows bind. */
    public static android.view.View layOut(androidx.recyclerview.widget.RecyclerView list) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(470, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        return list;
    }

    /** Runs the main looper until the single has an answer: the requests run on OkHttp's and Rx's threads. */
    public static <T> T await(Single<T> single) {
        AtomicReference<Object> result = new AtomicReference<>();
        single.subscribe(v -> result.set(new Object[] {v}), e -> result.set(e));
        waitUntil(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked")
        T value = (T) ((Object[]) result.get())[0];
        return value;
    }

    /**
     * Waits, up to 30 s, for what the app does on other threads (the wall clock) and on the main looper (its
     * clock, moved on 20 ms a turn): it gives up once both 30 s have passed, so a slow machine still gets a
     * 5 s animation's 250 frames.
     */
    public static void waitUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        for (int turn = 1; ; turn++) {
            // the main looper's clock moves on as the app's would: delayed posts and frames run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end && turn * 20 >= 30000) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * MainActivity as the login opens it, with its Mine tab tapped (the tab bar's last view); returns the Mine page's
     * view once it shows the logged-in user.
     */
    public static android.view.View openMinePage() {
        bindMusicService();
        com.dratavan.erban.MainActivity main = Robolectric.buildActivity(com.dratavan.erban.MainActivity.class).setup().get();
        android.view.ViewGroup tabs = main.findViewById(com.solnobex.android.asmr.R.id.main_tab_layout);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        android.view.View[] page = new android.view.View[1];
        waitUntil(() -> {
            androidx.fragment.app.Fragment mine = main.getSupportFragmentManager().findFragmentByTag("MineFragment");
            page[0] = mine == null ? null : mine.getView();
            return page[0] != null && ((android.widget.TextView) page[0].findViewById(com.solnobex.android.asmr.R.id.tv_nick))
                    .getText().length() > 0;
        });
        return page[0];
    }

    /**
     * The user's start as the app goes it: the long link bound, the privacy terms accepted, MainActivity open and the
     * phone number logged in there (the home tab loads its rooms); waits for the user's profile and the logins of
     * the IM and of the chat-room IM (the IM's notices, follows and gifts need the one, rooms the other). Returns
     * MainActivity.
     */
    public static com.dratavan.erban.MainActivity openMain(String phone, String nick) {
        bindLongLink();
        get();
        bindMusicService();
        com.dratavan.erban.MainActivity main = Robolectric.buildActivity(com.dratavan.erban.MainActivity.class).setup().get();
        login(phone, nick);
        waitUntil(() -> com.dratavan.xchat_android_core.user.UserModel.get().getCacheLoginUserInfo() != null
                && AuthModel.get().isChatRoomSdkLogin() && AuthModel.get().isImLogin());
        return main;
    }

    /**
     * Taps the open room titled title on the home tab and brings up the room screen the app starts, with the enter
     * it hands RoomIntentService run; returns the room screen once the user is in the room.
     */
    public static com.dratavan.erban.avroom.activity.AVRoomActivity enterFromHome(
            com.dratavan.erban.MainActivity main, String title) {
        waitUntil(() -> findText(main.getWindow().getDecorView(), title) != null);
        android.view.View row = findText(main.getWindow().getDecorView(), title);
        while (!row.isClickable()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        return roomScreen();
    }

    /** The room screen the app started, with the enter it handed RoomIntentService run; once the user is in the room. */
    public static com.dratavan.erban.avroom.activity.AVRoomActivity roomScreen() {
        Intent started = nextStarted(com.dratavan.erban.avroom.activity.AVRoomActivity.class);
        com.dratavan.erban.avroom.activity.AVRoomActivity room =
                Robolectric.buildActivity(com.dratavan.erban.avroom.activity.AVRoomActivity.class, started).setup().get();
        runRoomJob("enter", started.getLongExtra("ROOM_UID", 0));
        waitUntil(() -> AvRoomDataManager.get().isInRoom() && AvRoomDataManager.get().getTempRoom() == null);
        return room;
    }

    /** Opens the room's settings as its owner does: the bottom bar's "more" menu, then its room setting item. */
    public static com.dratavan.erban.avroom.activity.RoomSettingActivity openRoomSetting(
            com.dratavan.erban.avroom.activity.AVRoomActivity room) {
        pickRoomMenuItem(room, room.getString(com.solnobex.android.asmr.R.string.room_setting));
        return Robolectric.buildActivity(com.dratavan.erban.avroom.activity.RoomSettingActivity.class,
                nextStarted(com.dratavan.erban.avroom.activity.RoomSettingActivity.class)).setup().get();
    }

    /** Taps the bottom bar's "more" and the menu item of the given title, scrolling the menu's row to it. */
    public static void pickRoomMenuItem(com.dratavan.erban.avroom.activity.AVRoomActivity room, String title) {
        room.findViewById(com.solnobex.android.asmr.R.id.icon_room_more_operation).performClick();
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView row = menu.findViewById(com.solnobex.android.asmr.R.id.rv_opt_list);
        // the user swipes the row along until the item shows
        waitUntil(() -> {
            boolean shown = findText(row, title) != null;
            if (!shown) {
                row.scrollBy(40, 0);
            }
            return shown;
        });
        android.view.View item = findText(row, title);
        while (!item.isClickable()) {
            item = (android.view.View) item.getParent();
        }
        item.performClick();
    }

    /**
     * Runs the work the app enqueued with RoomIntentService ("enter" or "exit" of the room of roomUid), as the
     * system's job scheduler does: Robolectric's scheduler keeps the job but not its work.
     */
    public static void runRoomJob(String action, long roomUid) {
        android.app.job.JobScheduler jobs = RuntimeEnvironment.getApplication().getSystemService(android.app.job.JobScheduler.class);
        org.junit.Assert.assertNotNull("the app enqueued no room work", jobs.getPendingJob(1000));
        jobs.cancel(1000);
        try {
            java.lang.reflect.Method work = com.dratavan.erban.room.service.RoomIntentService.class
                    .getDeclaredMethod("onHandleWork", Intent.class);
            work.setAccessible(true);
            work.invoke(Robolectric.buildService(com.dratavan.erban.room.service.RoomIntentService.class).create().get(),
                    new Intent(action).putExtra("roomUid", roomUid));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Another member of a room, on another device: the account logs in over HTTP as its app would, then enters the
     * room's chat room over its own long link and keeps what the room pushes to it.
     */
    public static final class Peer implements java.io.Closeable {
        private final java.net.Socket socket;
        private final java.io.DataOutputStream out;
        private final java.util.List<wjhd.baseservice.proto.message.MessageOuterClass.Message> pushed =
                java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        private int seq;
        private final long roomId;
        /** The account's uid. */
        public final long uid;
        private final long ownerUid;

        public Peer(String phone, long ownerUid) throws IOException {
            AppServer s = start();
            post("sms/login/code", "phone=" + phone);
            post("acc/login/code", "phone=" + phone + "&smsCode=" + CODE);
            this.ownerUid = ownerUid;
            uid = s.account(phone).uid;
            roomId = ((Number) s.rooms.room(ownerUid).get("roomId")).longValue();
            socket = new java.net.Socket("127.0.0.1", s.longLink.start());
            out = new java.io.DataOutputStream(socket.getOutputStream());
            java.io.DataInputStream in = new java.io.DataInputStream(socket.getInputStream());
            send(800, wjhd.baseservice.proto.BaseService.LoginReq.newBuilder().setToken(s.account(phone).userToken).build().toByteArray());
            read(in);
            send(1001, wjhd.baseservice.proto.chatroom.ChatroomOuterClass.EnterChatroomReq.newBuilder()
                    .setRoomId(roomId).setToken(s.rooms.intoRoomToken(roomId)).build().toByteArray());
            read(in);
            Thread reader = new Thread(() -> {
                try {
                    while (true) {
                        read(in);
                    }
                } catch (IOException e) {
                    // the link closed
                }
            });
            reader.setDaemon(true);
            reader.start();
        }

        /** Takes a seat of the room (-1: the owner's). */
        public void upMic(int position) throws IOException {
            send(1020, wjhd.baseservice.proto.chatroom_micro.ChatroomMicroOuterClass.UpChatroomMicroReq.newBuilder()
                    .setRoomId(roomId).setPosition(position).build().toByteArray());
        }

        /** Seats another member on a seat of the room, as a manager's app invites one up (-1: the owner's). */
        public void invite(long userId, int position) throws IOException {
            send(1022, wjhd.baseservice.proto.chatroom_micro.ChatroomMicroOuterClass.InviteChatroomMicroReq.newBuilder()
                    .setRoomId(roomId).setUserId(userId).setPosition(position).build().toByteArray());
        }

        /** Sends a gift in the room from this member's app (gift/v2/send), to the given uid. */
        public void sendGift(int giftId, int giftNum, long toUid) throws IOException {
            post("gift/v2/send", "uid=" + uid + "&giftId=" + giftId + "&giftNum=" + giftNum + "&targetUids=" + toUid
                    + "&roomUid=" + ownerUid + "&sendType=1&giftSource=0");
        }

        /** The custom messages (their JSON, as packed) the room pushed to this member. */
        public java.util.List<String> customs() {
            java.util.List<String> customs = new java.util.ArrayList<>();
            synchronized (pushed) {
                for (wjhd.baseservice.proto.message.MessageOuterClass.Message message : pushed) {
                    if (!message.getMessageObject().isEmpty()) {
                        customs.add(message.getMessageObject().toStringUtf8());
                    }
                }
            }
            return customs;
        }

        /** The texts the room pushed to this member. */
        public java.util.List<String> texts() {
            java.util.List<String> texts = new java.util.ArrayList<>();
            synchronized (pushed) {
                for (wjhd.baseservice.proto.message.MessageOuterClass.Message message : pushed) {
                    if (!message.getText().isEmpty()) {
                        texts.add(message.getText());
                    }
                }
            }
            return texts;
        }

        /** Whether the room told this member that uid entered (or left, with exit true). */
        public boolean saw(long uid, boolean exit) {
            wjhd.baseservice.proto.chatroom_notification.ChatroomNotification.ChatroomNotificationEventType type = exit
                    ? wjhd.baseservice.proto.chatroom_notification.ChatroomNotification.ChatroomNotificationEventType.CHATROOM_NOTIFICATION_EXIT
                    : wjhd.baseservice.proto.chatroom_notification.ChatroomNotification.ChatroomNotificationEventType.CHATROOM_NOTIFICATION_ENTER;
            synchronized (pushed) {
                for (wjhd.baseservice.proto.message.MessageOuterClass.Message message : pushed) {
                    if (message.getNotification().getChatroomNotificationContent().getEventType() == type
                            && message.getNotification().getChatroomNotificationContent().getSource().getUserId() == uid) {
                        return true;
                    }
                }
            }
            return false;
        }

        /** The uids this member saw on the room's seats in the last seat push, by position. */
        public java.util.Map<Integer, Long> seats() {
            java.util.Map<Integer, Long> seats = new java.util.TreeMap<>();
            synchronized (pushed) {
                for (wjhd.baseservice.proto.message.MessageOuterClass.Message message : pushed) {
                    if (message.getNotification().getChatroomNotificationContent().hasMicros()) {
                        seats.clear();
                        for (wjhd.baseservice.proto.chatroom_micro.ChatroomMicroOuterClass.ChatroomMicro micro
                                : message.getNotification().getChatroomNotificationContent().getMicros().getMicrosList()) {
                            seats.put(micro.getPosition(), micro.getChatroomMember().getUserId());
                        }
                    }
                }
            }
            return seats;
        }

        /** The room as the last room update pushed to this member carries it (its fields as strings); empty before one. */
        public java.util.Map<String, String> room() {
            java.util.Map<String, String> room = java.util.Map.of();
            synchronized (pushed) {
                for (wjhd.baseservice.proto.message.MessageOuterClass.Message message : pushed) {
                    wjhd.baseservice.proto.chatroom_notification.ChatroomNotification.ChatroomNotificationContent content =
                            message.getNotification().getChatroomNotificationContent();
                    if (content.getEventType() == wjhd.baseservice.proto.chatroom_notification.ChatroomNotification
                            .ChatroomNotificationEventType.CHATROOM_NOTIFICATION_CHAT_ROOM_INFO_UPDATED) {
                        room = content.getChatroom().getRemoteExtMap();
                    }
                }
            }
            return room;
        }

        /** Calls a server path as this account's app does (its uid in the pubUid header); returns the answer's data. */
        public Object call(String method, String path, String... form) throws IOException {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i + 1 < form.length; i += 2) {
                body.append(body.length() == 0 ? "" : "&").append(form[i]).append('=')
                        .append(java.net.URLEncoder.encode(form[i + 1], java.nio.charset.StandardCharsets.UTF_8));
            }
            boolean get = "GET".equals(method);
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
                    System.getProperty("voice.server") + path + (get ? "?" + body : "")).openConnection();
            http.setRequestMethod(method);
            http.setRequestProperty("pubUid", String.valueOf(uid));
            if (!get) {
                http.setDoOutput(true);
                http.getOutputStream().write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            java.util.Map<?, ?> answer = new com.google.gson.Gson().fromJson(
                    new String(http.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8), java.util.Map.class);
            org.junit.Assert.assertEquals(path + ": " + answer.get("message"), 200.0, answer.get("code"));
            return answer.get("data");
        }

        /** Waits for a custom message the server pushed to this member (its attachment JSON) that the test wants. */
        public String waitForCustom(java.util.function.Predicate<String> wanted) {
            waitUntil(() -> customs().stream().anyMatch(wanted));
            return customs().stream().filter(wanted).findFirst().get();
        }

        private void read(java.io.DataInputStream in) throws IOException {
            int head = in.readInt();
            in.readInt();
            int cmd = in.readInt();
            in.readInt();
            byte[] body = new byte[in.readInt()];
            in.skipBytes(head - 20);
            in.readFully(body);
            if (cmd == 1070) {
                pushed.add(wjhd.baseservice.proto.message.MessageOuterClass.Message.parseFrom(body));
            }
        }

        private synchronized void send(int cmd, byte[] body) throws IOException {
            out.writeInt(20);
            out.writeInt(1);
            out.writeInt(cmd);
            out.writeInt(++seq);
            out.writeInt(body.length);
            out.write(body);
            out.flush();
        }

        /** Posts a form to the server's path as another device's app would. */
        public static void post(String path, String form) throws IOException {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                    new java.net.URL(System.getProperty("voice.server") + path).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            http.getInputStream().readAllBytes();
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }

    /**
     * Taps a button that opens the gallery and waits for it: the gallery drops a tap made in the device's first
     * 600 ms up (its double-tap guard measures from a last tap at 0), which a looper clock just started is.
     */
    public static void openGallery(android.view.View button) {
        waitUntil(() -> android.os.SystemClock.elapsedRealtime() >= 600);
        button.performClick();
        nextStarted(com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class);
    }

    /** Robolectric's MediaRecorder writes no sound: a few bytes in the recorder's file (its owner's field recordFile). */
    public static void wroteSound(Object owner) throws Exception {
        java.lang.reflect.Field file = owner.getClass().getDeclaredField("recordFile");
        file.setAccessible(true);
        java.nio.file.Files.write(((java.io.File) file.get(owner)).toPath(), new byte[] {1, 2, 3, 4});
    }

    /**
     * Waits for the app to start an activity of the given class; returns its intent (the latest). The other screens
     * started stay for later calls: one started before it, on an earlier turn, is still there to be waited for.
     */
    public static Intent nextStarted(Class<?> type) {
        // Robolectric's record of the started screens, the latest last
        java.util.List<Intent> started = org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow
                .extract(org.robolectric.shadows.ShadowInstrumentation.getInstrumentation()), "startedActivities");
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (int i = started.size() - 1; found[0] == null && i >= 0; i--) {
                ComponentName component = started.get(i).getComponent();
                if (component != null && type.getName().equals(component.getClassName())) {
                    found[0] = started.remove(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the app to start a service of the given class; returns its intent. */
    public static Intent nextStartedService(Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            }
            found[0] = intent;
            return intent != null;
        });
        return found[0];
    }

    /**
     * Waits until the app holds the room's gift list with the named gifts: the room asks for it as it opens, and the
     * gift panel shows the list held when it opens (a later answer does not fill it); no sign of it shows in the room.
     */
    public static void waitForGifts(String... names) {
        waitUntil(() -> com.dratavan.xchat_android_core.gift.data.GiftDataManager.getInstance().getNormalGiftList().stream()
                .map(gift -> gift.getGiftName()).toList().containsAll(java.util.Arrays.asList(names)));
    }

    /** Taps the party page's open-room icon on the main screen (the tab bar's second view), once it shows. */
    public static void tapOpenRoom(com.dratavan.erban.MainActivity main) {
        android.view.ViewGroup tabs = main.findViewById(com.solnobex.android.asmr.R.id.main_tab_layout);
        tabs.getChildAt(1).performClick(); // the party page
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View party = main.getSupportFragmentManager().findFragmentByTag("GameHomeFragment").getView();
        int icon = com.solnobex.android.asmr.R.id.iv_open_room;
        waitUntil(() -> party.findViewById(icon) != null && party.findViewById(icon).isShown());
        party.findViewById(icon).performClick();
    }

    /**
     * Opens the room's PK start panel from the more menu's "Room PK", once it shows. The room asks for its PK data as it
     * opens, and "Room PK" shows its panel only with it (a tap before it comes shows nothing); no sign of it shows in
     * the room, so this waits for the data the app holds before the tap.
     */
    public static void openPkPanel(AVRoomActivity room) {
        room.findViewById(com.solnobex.android.asmr.R.id.icon_room_more_operation).performClick();
        android.view.View more = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> findText(more, "Room PK") != null);
        waitUntil(() -> com.dratavan.xchat_android_core.room.pk.model.PkModel.INSTANCE.getPkDataInfo() != null);
        tapRow(more, "Room PK");
        waitUntil(() -> room.findViewById(com.solnobex.android.asmr.R.id.pk_mode_view).isShown());
    }

    /**
     * Opens MainActivity and taps a tab of its home page (0 party, 1 recommend, 2 category, 3 video, 4 rank);
     * returns the view of the page of the given fragment class once it is there.
     */
    public static android.view.View homeTab(int tab, Class<? extends androidx.fragment.app.Fragment> type) {
        bindMusicService();
        com.dratavan.erban.MainActivity main = Robolectric.buildActivity(com.dratavan.erban.MainActivity.class).setup().get();
        com.flyco.tablayout.SlidingTabLayout tabs = main.findViewById(com.solnobex.android.asmr.R.id.tabLayout);
        ((android.view.View) tabs.getTitleView(tab).getParent()).performClick();
        androidx.fragment.app.Fragment home = main.getSupportFragmentManager().findFragmentByTag("NewHomeFragment");
        android.view.View[] page = new android.view.View[1];
        waitUntil(() -> {
            for (androidx.fragment.app.Fragment f : home.getChildFragmentManager().getFragments()) {
                page[0] = type.isInstance(f) ? f.getView() : page[0];
                for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                    page[0] = type.isInstance(child) ? child.getView() : page[0];
                }
            }
            return page[0] != null;
        });
        return page[0];
    }

    /**
     * Waits until a dialog that is the one asked for shows, and returns the first such: found among all the dialogs
     * shown, as a dialog that comes later (the main screen's daily sign-in) may show above it.
     */
    public static android.app.Dialog awaitDialog(java.util.function.Predicate<android.app.Dialog> which) {
        android.app.Dialog[] shown = new android.app.Dialog[1];
        waitUntil(() -> {
            for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && which.test(dialog)) {
                    shown[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    /** Taps the row of a list (a RecyclerView's item) that shows the given text, as a user taps it. */
    public static void tapRow(android.view.View root, String text) {
        row(root, text).performClick();
    }

    /** The row of a list (a RecyclerView's item) that shows the given text. */
    public static android.view.View row(android.view.View root, String text) {
        android.view.View row = findText(root, text);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        return row;
    }

    /**
     * The first TextView under root whose text is the given text, else the first whose text contains it
     * (a button's "Agree" before a message's "Agreement"), or null.
     */
    public static android.widget.TextView findText(android.view.View root, String text) {
        android.widget.TextView exact = findText(root, text, true);
        return exact != null ? exact : findText(root, text, false);
    }

    private static android.widget.TextView findText(android.view.View root, String text, boolean exact) {
        if (root instanceof android.widget.TextView
                && (exact ? text.contentEquals(((android.widget.TextView) root).getText())
                        : ((android.widget.TextView) root).getText().toString().contains(text))
                && root.isShown()) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = findText(group.getChildAt(i), text, exact);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
