package com.dratavan.erban.ui.im.avtivity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import app.media.PermissionUtils;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * A picture picked with the picture action of the chat's "more" panel is sent and shows as a picture card in the chat;
 * the other account, logged in on the device, has that one picture in its chat.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureMessageTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void pickedPictureShowsInTheChat() throws IOException {
        long ivy = ScreensServer.login("13900000771", "Ivy");
        waitUntil(() -> AuthModel.get().isImLogin()); // the IM login that follows it
        long jay = ScreensServer.get().register("13900000772", "Jay", "https://example.invalid/jay.png").uid;
        ScreensServer.bindMusicService();
        Robolectric.buildActivity(MainActivity.class).setup(); // sets up the chat's actions
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getCameraPermissions());

        // as NimP2PMessageActivity.start puts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NimP2PMessageActivity.class)
                .putExtra("account", String.valueOf(jay))
                .putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        NimP2PMessageActivity chat = Robolectric.buildActivity(NimP2PMessageActivity.class, intent).setup().get();
        chat.findViewById(R.id.input_more).performClick();
        findText(chat.findViewById(R.id.input_actions), "Picture").performClick();
        waitUntil(() -> shadowOf(chat).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();

        File picture = File.createTempFile("picked", ".png");
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        RecyclerView list = chat.findViewById(R.id.messageListView);
        waitUntil(() -> showsPicture(ScreensServer.layOut(list), 30));
        ScreensServer.logOut();

        // Jay logs in and opens the chat with Ivy: one picture
        ScreensServer.logInWithIm("13900000772", "Jay");
        intent.putExtra("account", String.valueOf(ivy));
        RecyclerView received = Robolectric.buildActivity(NimP2PMessageActivity.class, intent).setup().get().findViewById(R.id.messageListView);
        waitUntil(() -> showsPicture(ScreensServer.layOut(received), 30) && received.getAdapter().getItemCount() >= 3);
        assertEquals(3, received.getAdapter().getItemCount()); // Ivy's moments card, its tip and the picture
    }

    /** Whether a picture of the given width shows under the view. */
    private static boolean showsPicture(View view, int width) {
        if (view instanceof ImageView && view.isShown() && ((ImageView) view).getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getWidth() == width) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsPicture(((ViewGroup) view).getChildAt(i), width)) return true;
            }
        }
        return false;
    }
}
