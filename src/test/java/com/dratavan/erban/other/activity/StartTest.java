/*
 * Drives the app's first and second launch under Robolectric against one AppServer, started for
 * the whole class and given as the voice.server system property. Each screen is built from the
 * intent the previous screen started. next() runs the main looper's pending work and takes the
 * next started intent. waitForNext() polls until an intent for the wanted class turns up, dropping
 * intents for other classes on the way. The second launch relies on the uid that AuthModel stored
 * during the first login in the same test.
 */
package com.dratavan.erban.other.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.ui.login.activity.PhoneNumberLoginActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.UserModel;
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
import privacy.PrivacyDialog;

/**
 * The start on the stand-in server: privacy dialog, phone login with the code the server sends (a
 * wrong code stays on the login screen with the server's message), MainActivity with the server's
 * user; a second start with the stored uid logs in by itself.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    /**
     * The number registered on the server and typed into the login screen.
     */
    private static final String PHONE = "13800000001";
    private static final String CODE = "24681";
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer(CODE);
        String address = server.start();
        // Set before any activity is built, so the app under test can take the server's address
        // from this property.
        System.setProperty("voice.server", address);
        // The avatar URL sits under the server's own address, so the avatar is fetched from this
        // server too.
        server.register(PHONE, "Lin", address + "avatar/lin.png");
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after all tests, so the server stays up for the second launch inside the test.
        server.stop();
    }

    /** The OS binds the app's player service for the media browser that MainActivity connects. */
    @Before
    public void bindServices() {
        Application app = RuntimeEnvironment.getApplication();
        // The binder comes from onBind with the MediaBrowserServiceCompat interface action, the
        // action a media browser binds with, so MainActivity's connection gets a working binder.
        MusicService music = Robolectric.buildService(MusicService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                music.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
    }

    @Test
    public void phoneLoginThenAutoLoginReachMainWithTheServersUser() {
        // setup() runs create, start and resume, so the first-launch privacy dialog is already
        // showing afterwards.
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog);
        // click() also runs the main looper, so the splash's reaction to the agreement starts the
        // login screen before next() looks for it.
        click(findText(privacy.getWindow().getDecorView(), RuntimeEnvironment.getApplication().getString(R.string.text_agree)));

        // next() fails unless the splash started exactly this activity.
        PhoneNumberLoginActivity login = Robolectric.buildActivity(PhoneNumberLoginActivity.class,
                next(PhoneNumberLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        // The agreement is held as the view's selected state; the login asks for it before sending
        // a code.
        login.findViewById(R.id.tv_agreement).setSelected(true);
        login.findViewById(R.id.btn_get_code).performClick();
        // the code-sent toast comes with the server's answer, after the button already counts down
        waitUntil(() -> ShadowToast.getLatestToast() != null);

        ((EditText) login.findViewById(R.id.et_code)).setText("00000");
        // Clears the earlier code-sent toast, so the wait below sees only the answer to the wrong
        // code.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());
        // A uid of 0 means no login was recorded.
        assertEquals(0L, AuthModel.get().getCurrentUid());

        ((EditText) login.findViewById(R.id.et_code)).setText(CODE);
        login.findViewById(R.id.btn_login).performClick();
        // The login answer arrives asynchronously, so the test polls for the started MainActivity
        // instead of calling next().
        Intent main = waitForNext(MainActivity.class);
        // The uid the server assigned to PHONE when it was registered.
        long uid = server.account(PHONE).uid;
        assertEquals(uid, AuthModel.get().getCurrentUid());
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // MainActivity fetches the user from the server, so the cached profile appears only after
        // that answer.
        waitUntil(() -> UserModel.get().getCacheLoginUserInfo() != null);
        assertEquals("Lin", UserModel.get().getCacheLoginUserInfo().getNick());

        // second start: no privacy dialog, the stored uid logs in by itself
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the first start opened are behind us
        }
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof PrivacyDialog));
        // No login screen comes between the splash and MainActivity; the uid stored from the first
        // login is used.
        assertNotNull(waitForNext(MainActivity.class));
        assertEquals(uid, AuthModel.get().getCurrentUid());
    }

    private static Intent launcher() {
        // The same intent a home-screen launcher sends.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static Intent next(Class<? extends Activity> type) {
        // Running the looper first lets posted startActivity calls happen before the queue is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Intent waitForNext(Class<? extends Activity> type) {
        // A one-slot array, because the lambda cannot assign to a local variable.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Drains the queue past intents for other screens. For example, if a screen and
            // MainActivity were both started, the first is skipped.
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            found[0] = intent;
            return intent != null;
        });
        // Holds the intent that ended the wait.
        return found[0];
    }

    private static void click(View view) {
        assertNotNull(view);
        view.performClick();
        // Runs work the click posted to the main looper before the caller checks for the next
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
