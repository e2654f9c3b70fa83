/*
 * Drives the voice bottle screen against the shared in-process server in two Robolectric tests.
 * Each test registers accounts with a gender, has them throw voices, and logs in the picker last,
 * so that the picker is the current user. It then awaits a profile refresh, builds the screen, and
 * waits for a current bottle. It also waits for the picker's must-limit preference to read false
 * before asserting anything. The first test follows the chat and like buttons to the started chat
 * intent and the server's holds and likers. The second opens the title bar's gender filter, which
 * filterAction finds by a recursive search, and checks that the bottle's gender changes.
 */
package com.dratavan.erban.audio;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dratavan.erban.base.TitleBar;

import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.solnobex.android.asmr.R;

import java.util.Arrays;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A user who has a voice in the bottle sea picks a bottle of the other gender on the voice bottle
 * screen, chats with its owner and likes it.
 */
@RunWith(RobolectricTestRunner.class)
public class LorsaFenActivityTest {

    /**
     * Both tests share this one server, so each uses its own phone numbers.
     */
    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void pickedBottleIsChattedWithAndLiked() {
        AppServer server = ScreensServer.get();
        // The gender is set on the server's account before login; updateCurrentUserInfo below
        // reloads the current user's profile from there.
        server.register("13900000321", "Luna", "").gender = 2;
        long thrower = ScreensServer.login("13900000321", "Luna");
        // The id that throwVoice returns is matched later against the screen's current bottle.
        long thrown = server.media.throwVoice(thrower, 9);
        server.register("13900000322", "Kai", "").gender = 1;
        long picker = ScreensServer.login("13900000322", "Kai");
        server.media.throwVoice(picker, 7);
        // Blocks until the refresh completes, so the screen is built with the picker's profile in
        // place.
        await(UserModel.get().updateCurrentUserInfo());

        LorsaFenActivity screen = Robolectric.buildActivity(LorsaFenActivity.class).setup().get();
        // The preference is read with a default of true, so this wait keeps going until the screen
        // has stored false under the picker's key.
        waitUntil(() -> screen.bottleContainer.getCurrentData() != null
                && !(Boolean) SharedPreferenceUtils.get("voice_must_limit_" + picker, true));
        assertEquals(thrown, screen.bottleContainer.getCurrentData().getId());

        screen.findViewById(R.id.iv_chat_him).performClick();
        // Pops the intent the chat button started; its account extra must be the thrower's uid as
        // a string.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(NimP2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(thrower), chat.getStringExtra("account"));
        // A hold is recorded as picker id, '>', then voice id; for example, picker 5 and voice 9
        // give "5>9". The list must hold exactly that one entry.
        waitUntil(() -> server.media.holds().equals(Arrays.asList(picker + ">" + thrown)));

        screen.findViewById(R.id.iv_group_like).performClick();
        // The wait ends only when the picker is the voice's sole liker.
        waitUntil(() -> server.media.likers(thrown).equals(Arrays.asList(picker)));
    }

    /**
     * A user whose bottles are of the other gender by default filters them to his own gender in the title bar's
     * gender filter and is shown a bottle of that gender.
     */
    @Test
    public void genderFilterShowsThatGendersBottle() {
        AppServer server = ScreensServer.get();
        server.register("13900000323", "Mara", "").gender = 2;
        long her = ScreensServer.login("13900000323", "Mara");
        // Besides the picker's own voice, one voice of gender 2 and one of gender 1 are thrown.
        server.media.throwVoice(her, 8);
        server.register("13900000324", "Odin", "").gender = 1;
        long him = ScreensServer.login("13900000324", "Odin");
        server.media.throwVoice(him, 6);
        server.register("13900000325", "Ravi", "").gender = 1;
        long picker = ScreensServer.login("13900000325", "Ravi");
        server.media.throwVoice(picker, 5);
        await(UserModel.get().updateCurrentUserInfo());

        LorsaFenActivity screen = Robolectric.buildActivity(LorsaFenActivity.class).setup().get();
        waitUntil(() -> screen.bottleContainer.getCurrentData() != null
                && !(Boolean) SharedPreferenceUtils.get("voice_must_limit_" + picker, true));
        // With the picker at gender 1, the first bottle shown has gender 2.
        assertEquals(2, screen.bottleContainer.getCurrentData().getGender()); // the other gender's, by default

        filterAction(screen.findViewById(R.id.title_bar)).performClick();
        // Clicking the action opens a dialog; the option texts are searched in that dialog's decor
        // view.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> findText(sheet, "Male") != null);
        android.widget.RadioButton male = (android.widget.RadioButton) findText(sheet, "Male");
        male.performClick();
        // Choosing Male must leave Female unchecked.
        assertEquals(false, ((android.widget.RadioButton) findText(sheet, "Female")).isChecked());
        // The confirm label is read from the screen's own resources, so it matches whatever text
        // the sheet shows.
        findText(sheet, screen.getString(R.string.confirm)).performClick();
        // Passes once the screen has loaded a bottle of gender 1 after the filter is confirmed.
        waitUntil(() -> screen.bottleContainer.getCurrentData() != null && screen.bottleContainer.getCurrentData().getGender() == 1);
    }

    /** The title bar's action view (its gender filter). */
    private static View filterAction(View view) {
        // Depth-first search: returns this view if its tag is a TitleBar.Action, otherwise its
        // children are searched in order. The first match wins, and null comes back when nothing
        // in the subtree matches.
        if (view.getTag() instanceof TitleBar.Action) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = filterAction(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
