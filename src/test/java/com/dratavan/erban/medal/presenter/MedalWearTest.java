package com.dratavan.erban.medal.presenter;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.view.View;
import android.widget.TextView;

import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.medal.activity.MyMedalActivity;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.ScreensServer;

/**
 * The Mine page counts the medals the user has lit (the first login lights Newcomer) and the own page's header lists
 * them; My medals offers them: wearing one there makes it the worn one, which the screen shows again when it is
 * opened the next time.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalWearTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void litMedalIsWornFromMyMedals() {
        ScreensServer.login("13900000702", "Medal");
        View mine = ScreensServer.openMinePage();
        TextView count = mine.findViewById(R.id.tv_medal);
        waitUntil(() -> "1".contentEquals(count.getText()));
        mine.findViewById(R.id.iv_avatar).performClick(); // the own page
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                ScreensServer.nextStarted(UserCenterActivity.class)).setup().get();
        waitUntil(() -> findText(page.findViewById(R.id.rv_honor), "Newcomer") != null);

        MyMedalActivity screen = Robolectric.buildActivity(MyMedalActivity.class).setup().get();
        TextView wear = screen.findViewById(R.id.tv_wear);
        waitUntil(() -> wear.getVisibility() == View.VISIBLE && screen.getString(R.string.wear).contentEquals(wear.getText()));

        wear.performClick();
        waitUntil(() -> screen.getString(R.string.cancel_wear).contentEquals(wear.getText()));

        MyMedalActivity again = Robolectric.buildActivity(MyMedalActivity.class).setup().get();
        TextView worn = again.findViewById(R.id.tv_wear);
        waitUntil(() -> worn.getVisibility() == View.VISIBLE && again.getString(R.string.cancel_wear).contentEquals(worn.getText()));
    }
}
