package com.dratavan.erban.home.dialog;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.radish.signin.view.SignInDialog;
import com.dratavan.erban.ui.login.activity.AddUserInfoActivity;
import com.dratavan.erban.ui.login.activity.PhoneNumberLoginActivity;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A new account's first login offers the new-user package after the sign-in, and closing it receives the package on
 * the server; its next login and an old account's offer none.
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserGiftPackageDialogTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aNewAccountReceivesThePackageOnceAndAnOldOneIsOfferedNone() {
        AppServer server = ScreensServer.get();
        server.register("13900003012", "Old hand", "https://example.invalid/old.png");
        ScreensServer.bindMusicService();
        // the number's first login on the login screen makes the account, whose profile is completed first
        PhoneNumberLoginActivity login = Robolectric.buildActivity(PhoneNumberLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900003011");
        login.findViewById(R.id.tv_agreement).setSelected(true);
        login.findViewById(R.id.btn_get_code).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(ScreensServer.CODE);
        login.findViewById(R.id.btn_login).performClick();
        AddUserInfoActivity profile = Robolectric.buildActivity(AddUserInfoActivity.class,
                ScreensServer.nextStarted(AddUserInfoActivity.class)).setup().get();
        Robolectric.buildActivity(MainActivity.class, ScreensServer.nextStarted(MainActivity.class)).setup();
        waitUntil(() -> ((EditText) profile.findViewById(R.id.tv_nick)).getText().length() > 0);
        profile.findViewById(R.id.img_female).performClick();
        profile.findViewById(R.id.tv_commit).performClick();
        closeSignIn();
        long fresh = server.account("13900003011").uid;
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NewUserGiftPackageDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.view_close).performClick();
        waitUntil(() -> server.entry.receivedNewUserPackage(fresh));

        for (String phone : new String[] {"13900003011", "13900003012"}) {
            ScreensServer.logOut();
            showMain(phone);
            // the home dialogs after the sign-in ask the server in turn; none is the package
            long until = System.currentTimeMillis() + 3000;
            waitUntil(() -> System.currentTimeMillis() > until);
            assertFalse(ShadowDialog.getLatestDialog() instanceof NewUserGiftPackageDialog);
        }
    }

    /** Logs the number in on the login screen and opens the main screen it starts; the sign-in offered is closed. */
    private static void showMain(String phone) {
        Robolectric.buildActivity(MainActivity.class, ScreensServer.logInOnScreen(phone)).setup();
        closeSignIn();
    }

    private static void closeSignIn() {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick();
    }
}
