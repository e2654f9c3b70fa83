package com.dratavan.erban.ui.login.activity;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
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
        TextView confirm = findText(screen.getWindow().getDecorView(), screen.getString(R.string.label_modify_info_confirm));
        assertNotNull(confirm);
        confirm.performClick();
        waitUntil(screen::isFinishing);
        assertEquals("Night owl, tea lover", account.userDesc);
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
