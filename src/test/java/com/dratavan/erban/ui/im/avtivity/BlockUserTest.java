/*
 * Drives the private chat and its settings screen against the shared server, playing both sides on
 * one device by logging users in and out in turn. openChat builds the chat activity straight from
 * an intent, and recent reads the IM SDK's recent conversation with a peer. One test blocks and
 * then unblocks from the blacklist screen; one blocks through a server post while the chat is
 * open; one works the pin, remark and report rows. After the UI steps, server state such as
 * isBlocked and remarkOf confirms that each action reached the server.
 */
package com.dratavan.erban.ui.im.avtivity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.ui.setting.activity.PrivacySettingActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Blocking the peer from the chat's settings: the blocked user's texts are refused with the server's tip;
 * the blacklist screen (from the privacy settings) lists him, and removing him there unblocks him. A block made while
 * the chat is open is pushed to it.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockUserTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void blockedPeerCannotWriteAndIsRemovedFromTheBlacklist() {
        // hal is only registered, while gus is logged in with IM, so every step up to logOut acts
        // as gus.
        long hal = ScreensServer.get().register("13900000762", "Hal", "https://example.invalid/hal.png").uid;
        long gus = ScreensServer.logInWithIm("13900000761", "Gus");
        // Robolectric only records started activities, so nextStarted's intent is taken and the
        // settings activity is built from it by hand.
        openChat(hal).findViewById(R.id.iv_add_black_list).performClick();
        AddBlackListActivity settings = Robolectric.buildActivity(AddBlackListActivity.class,
                nextStarted(AddBlackListActivity.class)).setup().get();
        settings.findViewById(R.id.tv_add_black_list).performClick();
        // The confirm dialog's button is found by the platform's OK string, so it does not depend
        // on the app's own wording.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(android.R.string.ok)).performClick();
        // The button switching to "Remove from blacklist" shows the block round trip finished
        // before isBlocked is read.
        waitUntil(() -> findText(settings.getWindow().getDecorView(), "Remove from blacklist") != null);
        assertTrue(ScreensServer.get().chat.isBlocked(gus, hal));
        settings.finish();
        ScreensServer.logOut();

        // Hal's text to Gus is not sent: the chat shows why
        ScreensServer.logInWithIm("13900000762", "Hal");
        Activity chat = openChat(gus);
        RecyclerView list = chat.findViewById(R.id.messageListView);
        EditText input = chat.findViewById(R.id.input_text);
        // The hint changes once the chat knows it is blocked. Typing before that could send the
        // text instead of refusing it.
        waitUntil(() -> "This user does not accept your messages".contentEquals(input.getHint()));
        P2PChatTest.type(chat, "Why?");
        assertEquals("This user does not accept your messages", ShadowToast.getTextOfLatestToast());
        // The refused text must not enter the list, so a fresh chat stays at zero items.
        assertEquals(0, list.getAdapter().getItemCount());
        chat.finish();
        ScreensServer.logOut();

        // Gus removes Hal on the blacklist screen
        ScreensServer.logInWithIm("13900000761", "Gus");
        // PrivacySettingActivity needs no extras. Its blacklist row starts
        // BlackListManageActivity, which is picked up below.
        Robolectric.buildActivity(PrivacySettingActivity.class).setup().get().findViewById(R.id.tv_black_list).performClick();
        BlackListManageActivity blacklist = Robolectric.buildActivity(BlackListManageActivity.class,
                nextStarted(BlackListManageActivity.class)).setup().get();
        RecyclerView blocked = blacklist.findViewById(R.id.recycler_view);
        waitUntil(() -> findText(ScreensServer.layOut(blocked), "Hal") != null);
        findText(blocked, "Remove from blacklist").performClick();
        // Both the server's block flag and the row must be gone, so a quick server answer alone
        // does not end the wait.
        waitUntil(() -> !ScreensServer.get().chat.isBlocked(gus, hal) && findText(ScreensServer.layOut(blocked), "Hal") == null);
        assertFalse(ScreensServer.get().chat.isBlocked(gus, hal));
    }

    /** A block made on the peer's device while the chat is open: the server's push stops the next text at once. */
    @Test
    public void blockWhileTheChatIsOpenStopsTheNextText() throws java.io.IOException {
        long jon = ScreensServer.get().register("13900000764", "Jon", "https://example.invalid/jon.png").uid;
        long ida = ScreensServer.logInWithIm("13900000763", "Ida");
        Activity chat = openChat(jon);
        RecyclerView list = chat.findViewById(R.id.messageListView);
        EditText input = chat.findViewById(R.id.input_text);
        P2PChatTest.type(chat, "Hi Jon");
        waitUntil(() -> findText(ScreensServer.layOut(list), "Hi Jon") != null);

        // Posts as jon's device would, with jon as accId and ida as target and value 1, so the
        // block reaches ida's open chat only as a server push.
        ScreensServer.Peer.post("black/setBlackRelation", "accId=" + jon + "&targetAcc=" + ida + "&value=1");
        waitUntil(() -> "This user does not accept your messages".contentEquals(input.getHint()));
        P2PChatTest.type(chat, "Hello?");
        assertEquals("This user does not accept your messages", ShadowToast.getTextOfLatestToast());
        // Only "Hi Jon" stays in the list; the second text is refused like the first test's.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * The chat's settings show Pin to top, Remark and Report by their words beside Block, and each does its job: the
     * conversation is pinned in the messages list, the remark is saved and shown, the report page opens for the peer.
     */
    @Test
    public void settingsRowsAreToldApartAndEachWorks() {
        long lea = ScreensServer.get().register("13900000766", "Lea", "https://example.invalid/lea.png").uid;
        long kim = ScreensServer.logInWithIm("13900000765", "Kim");
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(3).performClick(); // the messages tab
        Activity chat = openChat(lea);
        P2PChatTest.type(chat, "Hi Lea");
        // The pin needs a conversation to tag, so the test waits until the SDK holds one for lea.
        waitUntil(() -> recent(lea) != null);
        chat.findViewById(R.id.iv_add_black_list).performClick();
        AddBlackListActivity settings = Robolectric.buildActivity(AddBlackListActivity.class,
                nextStarted(AddBlackListActivity.class)).setup().get();
        View page = settings.getWindow().getDecorView();
        waitUntil(() -> findText(page, "Lea") != null);
        assertTrue(findText(page, "Block") != null && findText(page, "Pin to top") != null);

        IOSSwitchView pin = settings.findViewById(R.id.sv_top);
        assertTrue(pin.isEnabled());
        pin.performClick();
        // Pinning is read from the lowest bit of the recent contact's tag: a tag of 1 or 3 passes,
        // 2 does not.
        waitUntil(() -> pin.isOn() && (recent(lea).getTag() & 1L) == 1L);

        findText(page, "Remark").performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.et_content)).setText("Lea from work");
        remark.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> findText(page, "Lea from work") != null);
        // The remark must be stored on the server for the pair (kim, lea), not only shown on the
        // page.
        assertEquals("Lea from work", ScreensServer.get().chat.remarkOf(kim, lea));

        findText(page, "Report").performClick();
        // The report row opens a web page whose url carries the peer's id as reportUid.
        assertTrue(nextStarted(CommonWebViewActivity.class).getStringExtra("url").contains("reportUid=" + lea));
    }

    /**
     * Returns null until the SDK has a P2P conversation with the peer, which is why the tests wait
     * on it.
     */
    private static RecentContact recent(long peer) {
        return NIMClient.getService(MsgService.class).queryRecentContact(String.valueOf(peer), SessionTypeEnum.P2P);
    }

    private static Activity openChat(long peer) {
        // as NimP2PMessageActivity.start puts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NimP2PMessageActivity.class)
                .putExtra("account", String.valueOf(peer))
                .putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        return Robolectric.buildActivity(NimP2PMessageActivity.class, intent).setup().get();
    }
}
