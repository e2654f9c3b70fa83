package com.bralavan.melrevik.moments.topic;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.awaitDialog;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.row;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bralavan.melrevik.core.moments.bean.MomentPrivacyType;
import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.bralavan.melrevik.moments.publish.privacy.MomentPrivacyActivity;
import com.bralavan.melrevik.moments.publish.view.MomentPublishActivity;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.relationship.dialog.ReceiveCoupleCardDialog;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The CP topic: two users become a couple by a couple card, sent in a room and accepted there; one of them picks the
 * CP topic in the topic square from the publish screen (the @ friend list opens, the privacy choice shows) and
 * publishes for his CP only: the moment shows with its My CP only label on his CP's feed and not on a third user's,
 * who, with no CP, touches the CP topic and is told to get one.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen: the publish screen's topic entry lies below the default 470dp
public class CpTopicTest {

    private static final String CP_TOPIC = "Our CP days";

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void cpTopicMomentIsKeptToTheCp() throws Exception {
        // Bram sends Clio a couple card in her room, and she accepts it there
        long clio = server.register("13900000851", "Clio Marsh", "https://example.invalid/851.png").uid;
        server.rooms.open(clio, RoomInfo.ROOM_TYPE_HOME_PARTY, "Clio's corner");
        long bram = server.register("13900000852", "Bram Toller", "https://example.invalid/852.png").uid;
        server.screens.setGold(bram, 600);
        try (ScreensServer.Peer suitor = new ScreensServer.Peer("13900000852", clio)) {
            MainActivity main = ScreensServer.openMain("13900000851", "Clio Marsh");
            ScreensServer.enterFromHome(main, "Clio's corner");
            suitor.call("POST", "relationGift/send", "uid", String.valueOf(bram), "targetUids", String.valueOf(clio),
                    "roomUid", String.valueOf(clio), "giftId", "501", "giftNum", "1", "sendType", "1", "giftSource", "1");
            // the day's sign-in may show above it
            ChargeActivityTest.tap(awaitDialog(ReceiveCoupleCardDialog.class::isInstance).findViewById(R.id.iv_couple_card_received_agree));
            suitor.waitForCustom(m -> m.contains("\"second\":204")); // the room is told of the new couple
        }

        // Bram picks the CP topic to publish in: the @ friend list opens and the privacy choice shows
        MainActivity main = openMoments("13900000852", "Bram Toller");
        publish(bram, "Harbor walk at dusk"); // a moment for all
        MomentPublishActivity screen = openPublish(main);
        pickTopic(screen);
        ScreensServer.nextStarted(com.bralavan.melrevik.moments.publish.ait.AitFriendActivity.class);
        TextView privacy = screen.findViewById(R.id.tv_privacy);
        waitUntil(() -> privacy.isShown() && MomentPrivacyType.PUBLIC.toString().contentEquals(privacy.getText()));
        ChargeActivityTest.tap(privacy);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        MomentPrivacyActivity choice = Robolectric.buildActivity(MomentPrivacyActivity.class, pick.intent).setup().get();
        ChargeActivityTest.tap(findText(choice.getWindow().getDecorView(), "My CP only"));
        choice.onBackPressed();
        shadowOf(screen).receiveResult(pick.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        assertEquals(MomentPrivacyType.CP.toString(), privacy.getText().toString());
        ((EditText) screen.findViewById(R.id.et_content)).setText("Tide charts for two");
        ChargeActivityTest.tap(screen.findViewById(R.id.tv_publish));
        waitUntil(screen::isFinishing);

        // Clio's feed shows it with its My CP only label
        View feed = openMoments("13900000851", "Clio Marsh").getWindow().getDecorView();
        waitUntil(() -> findText(feed, "Tide charts for two") != null);
        View label = row(feed, "Tide charts for two").findViewById(R.id.iv_private);
        assertTrue(label.isShown() && label.getWidth() > 0);

        // Dara, with no CP, sees Bram's moment for all but not the CP one; she touches the CP topic and is told to get a CP
        MainActivity hers = openMoments("13900000853", "Dara Quill");
        View herFeed = hers.getWindow().getDecorView();
        waitUntil(() -> findText(herFeed, "Harbor walk at dusk") != null);
        assertNull(findText(herFeed, "Tide charts for two"));
        pickTopic(openPublish(hers));
        String tell = hers.getString(R.string.message_no_cp_relationship);
        awaitDialog(d -> findText(d.getWindow().getDecorView(), tell) != null);
    }

    /** A moment for all, published as the author's app publishes one. */
    private static void publish(long uid, String content) {
        PublishBody body = new PublishBody();
        body.setUid(uid);
        body.setContent(content);
        await(PublishModel.INSTANCE.publish(body));
    }

    /** MainActivity, the phone logged in there (once the app holds its user, as user/get tells it), its moments tab touched. */
    private static MainActivity openMoments(String phone, String nick) {
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        long uid = ScreensServer.login(phone, nick);
        waitUntil(() -> UserModel.get().getCacheLoginUserInfo() != null
                && UserModel.get().getCacheLoginUserInfo().getUid() == uid);
        ChargeActivityTest.tap(((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(2));
        return main;
    }

    /** The publish screen, opened from the moments tab's button. */
    private static MomentPublishActivity openPublish(MainActivity main) {
        waitUntil(() -> main.findViewById(R.id.fab) != null && main.findViewById(R.id.fab).isShown());
        ChargeActivityTest.tap(main.findViewById(R.id.fab));
        return Robolectric.buildActivity(MomentPublishActivity.class,
                ScreensServer.nextStarted(MomentPublishActivity.class)).setup().get();
    }

    /** From the publish screen's topic entry, the topic square, where the CP topic is touched. */
    private static void pickTopic(MomentPublishActivity screen) {
        ChargeActivityTest.tap(screen.findViewById(R.id.tv_topic_title));
        TopicsSquareActivity square = Robolectric.buildActivity(TopicsSquareActivity.class,
                ScreensServer.nextStarted(TopicsSquareActivity.class)).setup().get();
        View root = square.getWindow().getDecorView();
        waitUntil(() -> findText(root, CP_TOPIC) != null);
        ChargeActivityTest.tap(row(root, CP_TOPIC));
    }
}
