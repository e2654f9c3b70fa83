/*
 * Runs BinderAlipayActivity against the app server. The send-code button must reveal the sent tip,
 * then the form is filled with the fixed test code and the bind button is pressed twice. The first
 * press opens the agreement web page, whose agree action is triggered directly through
 * WebJsInterface. Only then does the second press bind the account and finish the screen. The
 * server's list is checked for one entry with the typed account and name.
 */
package com.dratavan.erban.bills.activities;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.webview.WebJsInterface;
import com.dratavan.xchat_android_core.user.UserModel;
import com.solnobex.android.asmr.R;

import java.util.List;
import java.util.Map;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An Alipay account is bound with the code sent to the user's phone, after the agreement is accepted. */
@RunWith(RobolectricTestRunner.class)
public class BinderAlipayActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void accountIsBoundWithTheSmsCode() {
        long uid = ScreensServer.login("13900000941", "Gao");
        AppServer server = ScreensServer.get();
        await(UserModel.get().updateCurrentUserInfo()); // the logged-in user, with the phone the code goes to
        BinderAlipayActivity screen = Robolectric.buildActivity(BinderAlipayActivity.class).setup().get();
        screen.findViewById(R.id.tv_code).performClick();
        // The tip appears once the code request has gone through, and the fields are filled only
        // after it.
        waitUntil(() -> screen.findViewById(R.id.tv_send_code_tips).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.et_ali_account)).setText("gao@example.invalid");
        ((EditText) screen.findViewById(R.id.et_name)).setText("Gao Lan");
        ((EditText) screen.findViewById(R.id.et_id)).setText("110101199001011234");
        ((EditText) screen.findViewById(R.id.et_code)).setText(ScreensServer.CODE);

        screen.findViewById(R.id.tv_binder).performClick(); // first the agreement page
        // Takes the started agreement activity; while the agreement is not accepted, the bind
        // button leads here.
        nextStarted(CommonWebViewActivity.class);
        // Calls the JS bridge's agree method directly, in place of the page's button, with a
        // WebView built on the screen.
        new WebJsInterface(new WebView(screen), screen).aliPayAgreementAgree(); // its "agree" button
        // With the agreement accepted, this second press binds the account.
        screen.findViewById(R.id.tv_binder).performClick();

        waitUntil(screen::isFinishing);
        List<Map<String, Object>> bound = server.wallet.aliAccounts(uid);
        // Exactly one account, so the first press did not bind.
        assertEquals(1, bound.size());
        assertEquals("gao@example.invalid", bound.get(0).get("aliAccount"));
        assertEquals("Gao Lan", bound.get(0).get("aliName"));
    }
}
