/*
 * Shows FirstChargeDialog over a bare Robolectric Activity for a freshly logged-in account and
 * checks the prize rows the dialog loads from the server. The SignInInfo passed in carries only a
 * name and a show text. The prizes arrive asynchronously, so the test waits for the adapter to
 * hold three items before laying the list out and reading rows by position.
 */
package com.dratavan.erban.radish.signin.view;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.xchat_android_core.radish.signin.bean.SignInInfo;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-charge offer after the sign-in: the dialog lists the package's prizes from the server. */
@RunWith(RobolectricTestRunner.class)
public class FirstChargeTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void offerListsThePackagePrizes() {
        // Logs the account in through ScreensServer before the dialog asks the server for the
        // package.
        ScreensServer.login("13900000712", "NewPayer");
        // A plain Activity is enough to host the dialog's window.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SignInInfo signIn = new SignInInfo();
        signIn.setName("Day 1");
        signIn.setShowText("10 coins");

        FirstChargeDialog dialog = new FirstChargeDialog(host, signIn);
        dialog.show();
        RecyclerView prizes = dialog.findViewById(R.id.prize_recycler);
        // The adapter may be set or filled later, so both its presence and its count of 3 are
        // polled.
        waitUntil(() -> prizes.getAdapter() != null && prizes.getAdapter().getItemCount() == 3);
        prizes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Only after layout does getChildAt return row views. Index 0 is the first prize and index
        // 1 the second.
        prizes.layout(0, 0, 1080, 1920);

        assertEquals("Rose", ((TextView) prizes.getChildAt(0).findViewById(R.id.tv_gift)).getText().toString());
        assertEquals("7 days", ((TextView) prizes.getChildAt(1).findViewById(R.id.tv_gift_price)).getText().toString());
    }
}
