/*
 * A manual run that prints rather than asserts: it builds the launcher SplashActivity, accepts a
 * privacy dialog if one shows, and logs in by phone when the start leads to
 * PhoneNumberLoginActivity. It then follows started Intents until MainActivity, printing each
 * screen's visible texts, and launches the splash again to show the stored uid logging in. The
 * main looper is paused, so every step drives it by hand through idle and waitForNext, which poll
 * by wall-clock time. The server lives in a static field for the whole class and is stopped after
 * it.
 */
package com.dratavan.erban.other.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.ui.login.activity.PhoneNumberLoginActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.audio.MusicService;

import androidx.media.MediaBrowserServiceCompat;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/**
 * Starts the app from its launcher on the stand-in server and prints each screen it reaches with
 * what it shows, then starts it a second time on the stored uid.
 * Run: mvn -B test -Dtest=StartRun -Dphone=13800000001 -Dcode=24681 [-Dtyped=00000] [-Dnick=Lin]
 * (code: what the server's SMS gateway sends; typed: what the user types, by default the code; nick: the
 * server already holds that phone's user under this nick, otherwise the login makes a new account).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartRun {

    /**
     * Static, because both class-level hooks use it: startServer sets it and stopServer stops it.
     */
    private static AppServer server;

    /** The server starts before the application, which reads its address in onCreate. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The server is built with the expected code, and typed in run defaults to the same value,
        // so a plain run logs in; a different -Dtyped makes the two differ.
        server = new AppServer(System.getProperty("code", "24681"));
        String address = server.start();
        System.setProperty("voice.server", address);
        // Without -Dnick nothing is registered, and showMain names the extra screens that a new
        // account passes through.
        if (System.getProperty("nick") != null) {
            // the server already holds this user, with the profile the profile screens complete
            server.register(System.getProperty("phone", "13800000001"), System.getProperty("nick"),
                    address + "avatar/" + System.getProperty("phone", "13800000001") + ".png");
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The OS binds the app's player service for the media browser that MainActivity connects. */
    @Before
    public void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the service, and its binder for the MediaBrowserServiceCompat
        // interface is registered for MusicService's component, so a bindService to that component
        // is answered with this binder.
        MusicService music = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                music.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
    }

    @Test
    public void run() throws Exception {
        String phone = System.getProperty("phone", "13800000001");
        // typed falls back to the code property, then to the same 24681 default that startServer
        // uses, so the two defaults match.
        String typed = System.getProperty("typed", System.getProperty("code", "24681"));
        // setup runs create, start and resume; with the looper paused, work the splash posts waits
        // for the idle calls below.
        Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        System.out.println("[SplashActivity]");
        // getLatestDialog gives null when no dialog was made, and an existing dialog is acted on
        // only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  privacy dialog: " + texts(dialog.getWindow().getDecorView()));
            click(find(dialog.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.text_agree)));
            System.out.println("  accepted");
        }
        // Gives the splash up to 8 seconds to start its next screen; null skips the login, and
        // showMain then reports that MainActivity was not reached.
        Intent next = waitForNext(8000);
        // Only a start that lands on the login screen logs in; any other Intent goes straight to
        // showMain.
        if (next != null && PhoneNumberLoginActivity.class.getName().equals(next.getComponent().getClassName())) {
            PhoneNumberLoginActivity login = Robolectric.buildActivity(PhoneNumberLoginActivity.class, next).setup().get();
            System.out.println("[PhoneNumberLoginActivity] " + texts(login.getWindow().getDecorView()));
            ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
            login.findViewById(R.id.tv_agreement).setSelected(true);
            login.findViewById(R.id.btn_get_code).performClick();
            // 1.5 seconds of looper turns let the code request run before its toast is printed.
            idle(1500);
            System.out.println("  phone " + phone + ", code requested: " + ShadowToast.getTextOfLatestToast());
            ((EditText) login.findViewById(R.id.et_code)).setText(typed);
            // Toasts are cleared, so a toast printed after a failed login was raised by the login
            // and not by the code request.
            ShadowToast.reset();
            login.findViewById(R.id.btn_login).performClick();
            next = waitForNext(8000);
            if (next == null) {
                System.out.println("  stays on the login screen: " + ShadowToast.getTextOfLatestToast());
                // A failed login ends the run, and the second start is skipped.
                return;
            }
        }
        if (!showMain(next)) {
            return;
        }
        // the second start: the stored uid logs in by itself
        Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // The uid is read before the splash's next screen is followed, showing what the second
        // start logs in with.
        System.out.println("[SplashActivity] second start, stored uid " + AuthModel.get().getCurrentUid());
        showMain(waitForNext(8000));
    }

    /** Shows MainActivity when the start reached it, with the user it holds; false otherwise. */
    private static boolean showMain(Intent next) throws InterruptedException {
        // other screens the start opens on the way (the profile completion of a new account) are named
        while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            // Each screen in between is named but never built, so the loop moves on only if
            // another screen is started within 2 seconds.
            System.out.println("[" + next.getComponent().getClassName() + "] started");
            next = waitForNext(2000);
        }
        if (next == null) {
            System.out.println("MainActivity not reached");
            return false;
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Three seconds of looper turns let MainActivity's loads run before the cached user and
        // the texts are read.
        idle(3000);
        // The cached user may be null, in which case only the uid is printed.
        UserInfo user = UserModel.get().getCacheLoginUserInfo();
        System.out.println("[MainActivity] uid " + AuthModel.get().getCurrentUid()
                + (user != null ? ", user " + user.getNick() + " (" + user.getErbanNo() + ")" : ""));
        System.out.println("  " + texts(main.getWindow().getDecorView()));
        return true;
    }

    /**
     * Polls the main looper every 20 ms until an Intent with a component appears or ms run out;
     * getNextStartedActivity consumes each Intent, so Intents without a component are dropped.
     */
    private static Intent waitForNext(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Turns the looper for a fixed wall-clock time whatever is pending, because in paused mode
     * nothing posted runs otherwise.
     */
    private static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        // Texts are joined in tree order with " | " in front of each, and trim drops the leading
        // space: views showing A and B give "| A | B".
        return sb.toString().trim();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so even its visible
        // children are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    private static TextView find(View view, String text) {
        // Depth-first whole-text match; returns the first TextView whose text equals text, or null
        // when none does.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
