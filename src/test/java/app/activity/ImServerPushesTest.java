package app.activity;

import static appserver.ScreensServer.awaitDialog;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.netease.nimlib.sdk.NimCore;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The IM server's pushes to the logged-in user show their dialogs over the screen: a noble level-up with its rewards, and a
 * big customer pushed to a host, whose chat button opens the chat with them.
 */
@RunWith(RobolectricTestRunner.class)
public class ImServerPushesTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aNobleLevelUpAndABigCustomerShow() {
        long host = ScreensServer.logInWithIm("13900002176", "Cy");
        long customer = ScreensServer.get().register("13900002177", "Dot", "https://example.invalid/dot.png").uid;
        ScreensServer.bindMusicService();
        Robolectric.buildActivity(MainActivity.class).setup();

        // the IM server's custom notifications: a noble level-up (85/854), then a big customer pushed to the host (85/851)
        NimCore.notifyAccount(String.valueOf(host), "{\"first\":85,\"second\":854,\"data\":{\"msg\":\"You are a Duke now\","
                + "\"pushType\":1,\"weChat\":\"\",\"rewards\":[{\"giftName\":\"Duke's crown\",\"giftPic\":\"\",\"giftIcon\":\"\"}]}}");
        Dialog nobleUp = awaitDialog(d -> findText(d.getWindow().getDecorView(), "Duke's crown") != null); // the day's sign-in may show above it
        nobleUp.findViewById(R.id.iv_close).performClick();
        waitUntil(() -> !nobleUp.isShowing());

        NimCore.notifyAccount(String.valueOf(host), "{\"first\":85,\"second\":851,\"data\":{\"nick\":\"Dot\",\"uid\":" + customer
                + ",\"erbanNo\":" + customer + ",\"gender\":2,\"age\":24,\"job\":\"Florist\",\"demand\":\"Someone to sing with\"}}");
        awaitDialog(d -> findText(d.getWindow().getDecorView(), "Florist") != null).findViewById(R.id.tv_action).performClick(); // chat with the customer
        assertEquals(String.valueOf(customer), ScreensServer.nextStarted(NimP2PMessageActivity.class).getStringExtra("account"));
    }
}
