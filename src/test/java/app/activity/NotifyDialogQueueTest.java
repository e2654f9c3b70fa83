package app.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.awaitDialog;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.bralavan.melrevik.core.red_bag.attach.RoomRedBagAllServiceAttachment;
import com.bralavan.melrevik.red_bag.dialog.AllServiceRedPacketDialog;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.allservice.dialog.AllServiceDialog;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.widget.dialog.AllServiceGiftDialog;
import com.dratavan.erban.ui.widget.dialog.SignPrizeDialog;
import com.dratavan.xchat_android_core.event.NetworkBrokenEvent;
import com.dratavan.xchat_android_core.im.custom.CustomAttachParser;
import com.dratavan.xchat_android_core.im.custom.attachment.AllServiceGiftAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.AllServiceSignPrizeAttachment;
import com.dratavan.xchat_android_core.im.custom.attachment.NewUserLoginPushAttachment;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.event.AllServiceGiftEvent;
import com.dratavan.xchat_android_core.room.event.NewUserLoginPushEvent;
import com.dratavan.xchat_android_core.room.event.ShowAllServiceRedPacketEvent;
import com.dratavan.xchat_android_core.user.UserModel;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.widget.net.NetworkBrokenTipsDialog;

import appserver.AppServer;
import appserver.ScreensServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The notices the app shows over any screen: the all-server banners (a red packet, a sign-in prize, a gift) show one at a time, each opening its
 * place; a new user pushed to a host lets the host chat with them; a network-lost notice shows again on the next screen
 * once the screen that held it is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyDialogQueueTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void allServerBannersShowOneAtATime() {
        ScreensServer.login("13900002172", "Lin");
        long mei = ScreensServer.get().register("13900002173", "Mei", "https://example.invalid/mei.png").uid;
        ScreensServer.get().rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk");
        ScreensServer.bindMusicService();
        Robolectric.buildActivity(MainActivity.class).setup();

        // the chat room's all-server notices (78/783 a red packet, 84/842 a sign-in prize, 84/841 a gift), as the IM posts them
        CustomAttachParser parser = new CustomAttachParser();
        RoomRedBagAllServiceAttachment redPacket = (RoomRedBagAllServiceAttachment) parser.parse(
                "{\"first\":78,\"second\":783,\"data\":{\"roomId\":" + mei + ",\"sendNick\":\"Mei\","
                        + "\"title\":\" sent a red packet\",\"sendMsg\":\"Come and grab it\",\"avatar\":\"\"}}");
        AllServiceSignPrizeAttachment prize = (AllServiceSignPrizeAttachment) parser.parse(
                "{\"first\":84,\"second\":842,\"data\":{\"recvUserNick\":\"Mei\",\"giftName\":\"Crown\",\"goldPrice\":520}}");
        AllServiceGiftAttachment gift = (AllServiceGiftAttachment) parser.parse(
                "{\"first\":84,\"second\":841,\"data\":{\"sendUserNick\":\"Kai\",\"recvUserNick\":\"Mei\",\"giftName\":\"Rocket\","
                        + "\"goldPrice\":9999,\"roomUid\":" + mei + "}}");
        EventBus.getDefault().post(new ShowAllServiceRedPacketEvent(redPacket.info));
        EventBus.getDefault().post(new AllServiceGiftEvent(prize.getAllServiceGiftInfo()));
        EventBus.getDefault().post(new AllServiceGiftEvent(gift.getAllServiceGiftInfo()));

        waitUntil(() -> showing() instanceof AllServiceRedPacketDialog);
        Dialog banner = showing();
        assertNotNull(findText(banner.getWindow().getDecorView(), "Come and grab it"));
        banner.findViewById(R.id.cl_root).performClick(); // the banner: into the room, once the room's info has come

        // the next ones, alone, show at once and close by themselves two seconds on: the room's info may come later
        waitUntil(() -> showing() instanceof SignPrizeDialog);
        Dialog signPrize = showing();
        ((ViewGroup) signPrize.findViewById(android.R.id.content)).getChildAt(0).performClick(); // the task centre
        ScreensServer.nextStarted(CommonWebViewActivity.class);
        waitUntil(() -> showing() instanceof AllServiceGiftDialog && !(showing() instanceof SignPrizeDialog)); // it closes by itself
        assertEquals(mei, ScreensServer.nextStarted(AVRoomActivity.class).getLongExtra("ROOM_UID", 0));
    }

    @Test
    public void aNewUserPushLetsTheHostChat() {
        AppServer server = ScreensServer.get();
        long host = ScreensServer.login("13900002174", "Ann");
        long fresh = server.register("13900002175", "Bo", "https://example.invalid/bo.png").uid;
        long pushId = server.entry.pushNewUser(host, fresh);
        await(UserModel.get().updateCurrentUserInfo());
        ScreensServer.bindMusicService();
        Robolectric.buildActivity(MainActivity.class).setup();

        // the chat room's new-user notice to the host (84/844), as the IM posts it
        NewUserLoginPushAttachment notice = (NewUserLoginPushAttachment) new CustomAttachParser().parse(
                "{\"first\":84,\"second\":844,\"data\":{\"pushId\":" + pushId + ",\"pushType\":1,\"pushUid\":" + fresh
                        + ",\"uid\":" + host + ",\"tagName\":\"new\"}}");
        EventBus.getDefault().post(new NewUserLoginPushEvent(notice.getInfo()));

        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.chat_button) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.chat_button).performClick();
        Intent chat = ScreensServer.nextStarted(NimP2PMessageActivity.class);
        assertEquals(String.valueOf(fresh), chat.getStringExtra("account"));
        waitUntil(() -> server.entry.pushStatus(pushId) == 1); // the server learns the host chatted
    }

    @Test
    public void aNetworkLostNoticeShowsAgainOnTheNextScreen() {
        ScreensServer.login("13900002871", "Yu");
        ScreensServer.bindMusicService();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        EventBus.getDefault().post(new NetworkBrokenEvent().setType(NetworkBrokenEvent.TYPE_NORMAL));
        Dialog notice = awaitDialog(NetworkBrokenTipsDialog.class::isInstance); // the day's sign-in may show above it
        first.pause().stop().destroy(); // the screen goes with its notice still up

        Robolectric.buildActivity(MainActivity.class).setup();
        EventBus.getDefault().post(new NetworkBrokenEvent().setType(NetworkBrokenEvent.TYPE_NORMAL));
        awaitDialog(d -> d instanceof NetworkBrokenTipsDialog && d != notice);
    }

    /** The one all-server banner on screen, or null; fails when more than one shows at once. */
    private static Dialog showing() {
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AllServiceDialog && dialog.isShowing()) {
                assertTrue("two banners at once", shown == null);
                shown = dialog;
            }
        }
        return shown;
    }
}
