package com.bralavan.melrevik.moments.sendgift.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.moment.MomentModel;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.bralavan.melrevik.moments.moment.activity.MomentDetailActivity;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A user sends a gift on someone's moment from the moment's screen (its gift count opens the moment gift panel);
 * the gift's coins leave the wallet, the moment's gift row lists the sender, and the gift senders' list opened
 * from there ranks the sender with the coins given.
 */
@RunWith(RobolectricTestRunner.class)
public class SendGiftRankListActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void giftOnAMomentListsItsSender() {
        AppServer server = ScreensServer.get();
        ScreensServer.login("13900000801", "Kai Dune");
        PublishBody body = new PublishBody();
        body.setUid(server.account("13900000801").uid);
        body.setContent("");
        await(PublishModel.INSTANCE.publish(body));
        long lia = ScreensServer.login("13900000802", "Lia Crest");
        server.screens.setGold(lia, 100);
        long id = await(MomentModel.INSTANCE.getHotMoments(1)).getDynamicList().get(0).getDynamicId();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("uid", id);
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        View head = detail.getWindow().getDecorView();
        View giftCount = head.findViewById(R.id.tv_gift_count);
        // the detail takes no tap before the moment itself, with its author, is in
        waitUntil(() -> giftCount.isShown() && findText(head, "Kai Dune") != null);
        giftCount.performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        View gifts = panel.findViewById(R.id.recycler_view);
        waitUntil(() -> findText(gifts, "Heart") != null);
        View gift = findText(gifts, "Heart");
        while (!(gift.getParent() instanceof RecyclerView)) gift = (View) gift.getParent();
        gift.performClick();
        panel.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> !panel.isShowing());
        assertEquals(90.0, server.screens.gold(lia), 0);

        // closing the panel reloads the moment's gift row
        View rank = head.findViewById(R.id.recycler_view_rank);
        waitUntil(() -> findText(rank, "Lia Crest") != null);
        head.findViewById(R.id.tv_gift_rank_sum).performClick();
        SendGiftRankListActivity senders = Robolectric.buildActivity(SendGiftRankListActivity.class,
                ScreensServer.nextStarted(SendGiftRankListActivity.class)).setup().get();
        View list = senders.findViewById(R.id.recycler_view);
        waitUntil(() -> findText(list, "Lia Crest") != null);
        assertEquals("You are No. 1 with 10 coins",
                ((android.widget.TextView) senders.findViewById(R.id.tv_bottom_title)).getText().toString());
    }
}
