/*
 * Opens the settings' login-password row twice on one account: first to set a password, then to
 * change it by giving the old one. The open helper taps the row and builds the page that was
 * started, and the type helper fills the inner EditText of a SuperEditText field. After each
 * commit the test waits for the page to finish and reads the password directly from the server's
 * Account record. Between the two rounds it waits for the cached user info to report a bound
 * password before opening the row again.
 */
package com.dratavan.erban.ui.setting.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.dratavan.erban.ui.widget.SuperEditText;
import com.dratavan.xchat_android_core.user.UserModel;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login password from the settings' row: set while the account has none, then changed with the old one; a typed
 * password shows hidden until its eye is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void setThenChangeTheLoginPassword() {
        ScreensServer.login("13900000304", "Sol");
        AppServer.Account account = ScreensServer.get().account("13900000304");
        // The current user's info is refreshed and awaited first, so the settings page reads
        // up-to-date info rather than an earlier cache.
        await(UserModel.get().updateCurrentUserInfo());
        View mine = ScreensServer.openMinePage();
        // The Mine page fills in asynchronously, so tapping before the Settings text exists would
        // find nothing.
        waitUntil(() -> findText(mine, "Settings") != null);
        ScreensServer.tapRow(mine, "Settings");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStarted(SettingActivity.class)).setup().get();

        ModifyPwdActivity set = open(settings);
        type(set, R.id.ed_pwd, "first123");
        EditText typed = ((SuperEditText) set.findViewById(R.id.ed_pwd)).getEditText();
        // A freshly typed password is masked by a PasswordTransformationMethod, and the eye icon
        // inside the same SuperEditText removes that mask, as the next assertion checks.
        assertTrue(typed.getTransformationMethod() instanceof PasswordTransformationMethod);
        set.findViewById(R.id.ed_pwd).findViewById(R.id.iv_eyes).performClick();
        assertFalse(typed.getTransformationMethod() instanceof PasswordTransformationMethod);
        type(set, R.id.ed_sure_pwd, "first123");
        set.findViewById(R.id.btn_commit).performClick();
        waitUntil(set::isFinishing);
        // Account is the server's live record, so its password field holds what the commit stored.
        assertEquals("first123", account.password);
        // Waiting for the cached info to show a bound password keeps the second round from opening
        // the page before the cache has caught up.
        waitUntil(() -> UserModel.get().getCacheLoginUserInfo().isBindPasswd());

        ModifyPwdActivity change = open(settings);
        type(change, R.id.ed_current_pwd, "first123");
        type(change, R.id.ed_pwd, "second123");
        type(change, R.id.ed_sure_pwd, "second123");
        change.findViewById(R.id.btn_commit).performClick();
        waitUntil(change::isFinishing);
        assertEquals("second123", account.password);
    }

    /** Taps the settings' Login password row and brings up the page it opens. */
    private static ModifyPwdActivity open(SettingActivity settings) {
        View row = findText(settings.getWindow().getDecorView(), settings.getString(R.string.setting_login_password));
        // The label found by its text sits inside the row, so the loop walks up to the first
        // clickable ancestor, which takes the click. Such an ancestor must exist.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The row only asks for the page to start; nextStarted returns the intent it started with,
        // and Robolectric builds the page from that intent.
        return Robolectric.buildActivity(ModifyPwdActivity.class, nextStarted(ModifyPwdActivity.class)).setup().get();
    }

    /**
     * Sets the text directly on the inner EditText of the SuperEditText with the given id, without
     * key events.
     */
    private static void type(ModifyPwdActivity screen, int id, String text) {
        ((SuperEditText) screen.findViewById(id)).getEditText().setText(text);
    }
}
