package com.dratavan.erban.ui.setting.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
import org.robolectric.RuntimeEnvironment;

/** The login password: set while the account has none, then changed with the old one. */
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
        await(UserModel.get().updateCurrentUserInfo());

        ModifyPwdActivity set = open();
        type(set, R.id.ed_pwd, "first123");
        type(set, R.id.ed_sure_pwd, "first123");
        set.findViewById(R.id.btn_commit).performClick();
        waitUntil(set::isFinishing);
        assertEquals("first123", account.password);
        waitUntil(() -> UserModel.get().getCacheLoginUserInfo().isBindPasswd());

        ModifyPwdActivity change = open();
        type(change, R.id.ed_current_pwd, "first123");
        type(change, R.id.ed_pwd, "second123");
        type(change, R.id.ed_sure_pwd, "second123");
        change.findViewById(R.id.btn_commit).performClick();
        waitUntil(change::isFinishing);
        assertEquals("second123", account.password);
    }

    private static ModifyPwdActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyPwdActivity.class).putExtra("type", 1);
        return Robolectric.buildActivity(ModifyPwdActivity.class, intent).setup().get();
    }

    private static void type(ModifyPwdActivity screen, int id, String text) {
        ((SuperEditText) screen.findViewById(id)).getEditText().setText(text);
    }
}
