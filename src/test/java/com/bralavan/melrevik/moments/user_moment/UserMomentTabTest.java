/*
 * Publishes two moments for one logged-in user, shows that user's moments tab in a bare activity,
 * and pins the row at position 1 through its menu. The test then checks that the pinned moment has
 * moved to the top and carries the pinned state. The wait after each step matters because loading,
 * the pin call and row binding do not finish in the same step as the action that starts them.
 */
package com.bralavan.melrevik.moments.user_moment;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bralavan.melrevik.core.moments.bean.MomentBean;
import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The author's moments tab on the profile: the older of two moments, pinned from its menu, comes first. */
@RunWith(RobolectricTestRunner.class)
public class UserMomentTabTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void pinnedMomentComesFirst() {
        long me = ScreensServer.login("13900000421", "Tala Reyes");
        // Both moments have empty content, so rows are told apart only by dynamic id; the test
        // treats position 1 as the older one.
        for (int i = 0; i < 2; i++) {
            PublishBody body = new PublishBody();
            body.setUid(me);
            body.setContent("");
            await(PublishModel.INSTANCE.publish(body));
        }

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserMomentFrg tab = UserMomentFrg.Companion.newInstance(me);
        // commitNow attaches the fragment at once, so requireView on the next line already has the
        // inflated list.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.requireView().findViewById(R.id.recycler_view);
        UserMomentAdapter adapter = (UserMomentAdapter) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 2);
        long older = adapter.getData().get(1).getDynamicId();

        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // list is scrolled first and the holder is waited for.
        list.scrollToPosition(1);
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        // option_one is the pin choice in this menu; the dialog is the latest one, opened by the
        // iv_more click.
        menu.findViewById(R.id.option_one).performClick();
        // The data reorder comes before the view: only after it is the row at position 0 bound to
        // the pinned moment.
        waitUntil(() -> adapter.getData().get(0).getDynamicId() == older);
        list.scrollToPosition(0);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null && list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.img_top_status).getVisibility() == View.VISIBLE);
        MomentBean first = adapter.getData().get(0);
        assertEquals(true, first.getMyTopStatus());
    }
}
