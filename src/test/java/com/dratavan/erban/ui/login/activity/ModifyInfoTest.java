/*
 * Types an introduction into the single-text edit screen and confirms it. It then checks that the
 * logged-in account's userDesc on the test server holds the typed text.
 */
package com.dratavan.erban.ui.login.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;
import android.widget.TextView;

import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Editing one profile text: the typed introduction is saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class ModifyInfoTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theIntroductionIsSaved() {
        ScreensServer.login("13900000314", "Ada");
        AppServer.Account account = ScreensServer.get().account("13900000314");
        ModifyInfoActivity screen = Robolectric.buildActivity(ModifyInfoActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("Night owl, tea lover");
        // The confirm control is found by its label string in the window's view tree rather than
        // by an id.
        TextView confirm = findText(screen.getWindow().getDecorView(), screen.getString(R.string.label_modify_info_confirm));
        // Fails plainly if the label is absent, instead of with a NullPointerException on the
        // click.
        assertNotNull(confirm);
        confirm.performClick();
        // Waiting for the screen to finish ties the check to the save's reply.
        waitUntil(screen::isFinishing);
        assertEquals("Night owl, tea lover", account.userDesc);
    }
}
