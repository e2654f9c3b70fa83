package com.dratavan.erban.ui.login.activity;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.common.widget.dialog.CopyInformationDialog;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone login screen's other ways in: the code read out in a call logs in like the SMS code; one-key,
 * WeChat and QQ login, whose services grant nothing here, leave the user on the screen with the app's message;
 * the customer-service button shows the server's contact and copies its id.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExtrasTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theVoiceCodeLogsIn() {
        ScreensServer.get().register("13900002191", "Lin", "https://example.invalid/lin.png");
        ScreensServer.bindMusicService();
        PhoneNumberLoginActivity login = Robolectric.buildActivity(PhoneNumberLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900002191");
        login.findViewById(R.id.tv_agreement).setSelected(true);
        ShadowToast.reset();
        login.findViewById(R.id.tv_voice_sms).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("you will get a call with the code", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.et_code)).setText(ScreensServer.CODE);
        login.findViewById(R.id.btn_login).performClick();
        ScreensServer.nextStarted(MainActivity.class);
        waitUntil(login::isFinishing); // the login screen closes once the user's profile has come
        assertEquals(ScreensServer.get().account("13900002191").uid, AuthModel.get().getCurrentUid());
    }

    @Test
    public void oneKeyWeChatAndQqLoginStayOnTheScreenWithTheirMessage() {
        PhoneNumberLoginActivity login = Robolectric.buildActivity(PhoneNumberLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_agreement).setSelected(true);
        waitUntil(() -> login.findViewById(R.id.img_wx_login).isShown()); // the server offers them

        tapFor(login, R.id.tv_syta_rex, login.getString(R.string.get_operators_channel_fail));
        tapFor(login, R.id.img_wx_login, RuntimeEnvironment.getApplication().getString(
                com.dratavan.xchat_android_core.R.string.md5_ec8d8de181eae5a7b066a3cee870f7e2)); // WeChat is not installed
        tapFor(login, R.id.img_qq_login, RuntimeEnvironment.getApplication().getString(
                com.dratavan.xchat_android_core.R.string.md5_e2e2ac3bfbcedbb63a29aaa9406e8b3d)); // QQ refused it
        assertFalse(login.isFinishing());
    }

    @Test
    public void customerServiceCopiesTheContact() {
        ScreensServer.get().clientConfig.put("contactWay", "WeChat：voice_help"); // the server's customer service
        ScreensServer.await(InitialModel.get().init(true)); // as the splash screen loads it
        PhoneNumberLoginActivity login = Robolectric.buildActivity(PhoneNumberLoginActivity.class).setup().get();
        login.findViewById(R.id.iv_customer_service).performClick();

        Dialog contact = ShadowDialog.getLatestDialog();
        assertTrue(contact instanceof CopyInformationDialog && contact.isShowing());
        assertNotNull(ScreensServer.findText(contact.getWindow().getDecorView(), "WeChat：voice_help"));
        contact.findViewById(R.id.tv_confirm).performClick();
        ClipboardManager clipboard = (ClipboardManager) login.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("voice_help", clipboard.getPrimaryClip().getItemAt(0).getText().toString()); // the id alone
        assertFalse(contact.isShowing());
    }

    /** Taps a view of the screen and waits for the toast with the given text. */
    private static void tapFor(PhoneNumberLoginActivity login, int id, String message) {
        ShadowToast.reset();
        login.findViewById(id).performClick();
        waitUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }
}
