/*
 * Takes the phone-change screen through its two stages on one activity instance. At first the
 * screen shows the bound number; a code is requested and the server's fixed code is submitted,
 * after which the phone field is cleared for the new number. The same two buttons then request and
 * submit a code for the new number. The test then waits for the server's Account to hold that
 * number.
 */
package com.dratavan.erban.ui.setting.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing the bound phone: a code to the old number, then a code to the new one binds it. */
@RunWith(RobolectricTestRunner.class)
public class VerifyPhoneTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theOldNumberVerifiesThenTheNewOneIsBound() {
        ScreensServer.login("13900000310", "Xia");
        AppServer.Account account = ScreensServer.get().account("13900000310");
        // The screen fills in the bound phone from the current user's info, so that info is loaded
        // and awaited before the activity is built.
        await(UserModel.get().updateCurrentUserInfo());
        PayModel.get().init(); // as MainActivity does before the settings can open this screen
        VerifyPhoneActivity screen = Robolectric.buildActivity(VerifyPhoneActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.et_phone);
        EditText code = screen.findViewById(R.id.et_code);
        assertEquals("13900000310", phone.getText().toString());
        screen.findViewById(R.id.btn_get_code).performClick();
        // The get-code button stops being clickable once a code has been sent, so waiting on that
        // keeps the code from being submitted before the request has gone out.
        waitUntil(() -> !screen.findViewById(R.id.btn_get_code).isClickable());
        code.setText(ScreensServer.CODE);
        screen.findViewById(R.id.btn_regist).performClick();
        // An empty phone field ends the first stage: the old number has been verified and the
        // screen now expects the new one.
        waitUntil(() -> phone.getText().length() == 0);

        phone.setText("13900000311");
        screen.findViewById(R.id.btn_get_code).performClick();
        waitUntil(() -> !screen.findViewById(R.id.btn_get_code).isClickable());
        code.setText(ScreensServer.CODE);
        screen.findViewById(R.id.btn_regist).performClick();
        // The binding is checked on the server's account record, not on the screen.
        waitUntil(() -> "13900000311".equals(account.phone));
    }
}
