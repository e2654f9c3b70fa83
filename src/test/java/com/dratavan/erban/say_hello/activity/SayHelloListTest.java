package com.dratavan.erban.say_hello.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.layOut;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.media.PermissionUtils;

import com.dratavan.erban.ActivityNavigator;
import com.dratavan.erban.say_hello.dialog.RecordSayHelloDialog;
import com.dratavan.xchat_android_core.say_hello.model.SayHelloModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solnobex.android.asmr.R;

import appserver.PullDown;
import appserver.ScreensServer;

import java.time.Duration;

import static appserver.ScreensServer.await;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * An anchor's greetings library: the add tile takes a text, then a recording of it, which is uploaded and
 * listed; a greeting's delete button removes it, on the server too.
 */
@RunWith(RobolectricTestRunner.class)
public class SayHelloListTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void greetingIsAddedByRecordingAndDeleted() throws Exception {
        ScreensServer.get().register("13900000731", "Gia", "https://example.invalid/gia.png").anchor = true;
        long gia = ScreensServer.logInWithIm("13900000731", "Gia");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getAudioPermissions());
        // as the greeting dialog's library entry opens it
        ActivityNavigator.startSayHelloList(Robolectric.buildActivity(android.app.Activity.class).setup().get(), false);
        SayHelloListActivity library = Robolectric.buildActivity(SayHelloListActivity.class,
                ScreensServer.nextStarted(SayHelloListActivity.class)).setup().get();
        RecyclerView list = library.findViewById(R.id.recycler_view);
        layOut(list).findViewById(R.id.view_add).performClick();

        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("Hello from Gia");
        input.findViewById(R.id.btn_ok).performClick();
        RecordSayHelloDialog recorder = (RecordSayHelloDialog) ShadowDialog.getLatestDialog();
        View record = recorder.findViewById(R.id.img_record);
        // the recorder shown, the last tap handled: its buttons drop a tap that comes before the looper turns after the last
        waitUntil(record::isShown);
        record.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // six seconds spoken
        // and shown on the recorder, whose seconds count on the device's wall clock, as its double-tap guard does
        android.widget.TextView time = recorder.findViewById(R.id.tv_time);
        waitUntil(() -> Integer.parseInt(time.getText().toString().split("s")[0]) >= 6);
        record.performClick();
        waitUntil(() -> recorder.findViewById(R.id.img_complete).isShown());
        ScreensServer.wroteSound(recorder);
        recorder.findViewById(R.id.img_complete).performClick();
        waitUntil(() -> findText(layOut(list), "Hello from Gia") != null);
        assertEquals(1, ScreensServer.get().chat.greetingsOf(gia));

        View row = findText(list, "Hello from Gia");
        while (row.getParent() != list) row = (View) row.getParent();
        row.findViewById(R.id.img_del).performClick();
        waitUntil(() -> findText(layOut(list), "Hello from Gia") == null);
        assertEquals(0, ScreensServer.get().chat.greetingsOf(gia));
    }

    /** A greeting recorded on another of the anchor's devices shows in the library once its list is pulled down. */
    @Test
    public void pulledListShowsAGreetingSavedElsewhere() {
        ScreensServer.get().register("13900000732", "Ivy", "https://example.invalid/ivy.png").anchor = true;
        ScreensServer.logInWithIm("13900000732", "Ivy");
        ActivityNavigator.startSayHelloList(Robolectric.buildActivity(android.app.Activity.class).setup().get(), false);
        SayHelloListActivity library = Robolectric.buildActivity(SayHelloListActivity.class,
                ScreensServer.nextStarted(SayHelloListActivity.class)).setup().get();
        SmartRefreshLayout refresh = library.findViewById(R.id.smart_refresh_layout);
        RecyclerView list = library.findViewById(R.id.recycler_view);
        // the library's own load as it opens: its header comes down 400 ms after the screen is made, and goes back up
        waitUntil(() -> refresh.getState() != RefreshState.None);
        waitUntil(() -> refresh.getState() == RefreshState.None && list.getChildCount() > 0);

        // recorded on her other phone
        await(SayHelloModel.getInstance().saveSayHello(4, "https://example.invalid/ivy.aac", "Ivy says hi").firstOrError());
        assertEquals(null, findText(list, "Ivy says hi"));
        PullDown.pull(list);
        waitUntil(() -> findText(list, "Ivy says hi") != null);
    }
}
