package com.bralavan.melrevik.moments.moment.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.content.Intent;
import android.view.View;

import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.moment.MomentModel;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.solnobex.android.asmr.R;

import appserver.PullDown;
import appserver.ScreensServer;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A moment's comments, more than a page of them, dragged by a finger to their end show the next page, and a pull
 * then still refreshes them: a comment written meanwhile shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentCommentsLoadMoreTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void commentsDraggedToTheirEndShowTheNextPageAndAPullStillRefreshes() throws Exception {
        long friend = ScreensServer.login("13900000461", "Rua Tane");
        long author = ScreensServer.login("13900000462", "Mika Shore");
        PublishBody body = new PublishBody();
        body.setUid(author);
        body.setContent("");
        await(PublishModel.INSTANCE.publish(body));
        long id = await(MomentModel.INSTANCE.getHotMoments(1)).getDynamicList().get(0).getDynamicId();
        // the friend comments from another phone; a page holds 20, newest first: 23 to 4, then 3 to 1
        for (int i = 1; i <= 23; i++) {
            comment(friend, id, String.format("Ripple %02d", i));
        }

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("uid", id);
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        View list = detail.findViewById(R.id.recycler_view_comment);
        waitUntil(() -> findText(list, "Mika Shore") != null && findText(list, "Ripple 23") != null);

        // a finger drags the comments up to their end, where the next page comes in
        dragUntil(list, 0.8f, 0.2f, () -> findText(list, "Ripple 01") != null);
        // the friend comments again; the list, dragged back to its top and pulled down, shows it
        comment(friend, id, "Ripple 24");
        dragUntil(list, 0.2f, 0.8f, () -> !list.canScrollVertically(-1));
        PullDown.pull(list);
        waitUntil(() -> findText(list, "Ripple 24") != null);
    }

    private static void comment(long uid, long moment, String text) throws Exception {
        String form = "uid=" + uid + "&dynamicId=" + moment + "&content=" + text.replace(' ', '+');
        ScreensServer.Peer.post("dynamic/comment/publish", form);
    }

    /** A finger drags across the list, from and to the given parts of its height, till done. */
    public static void dragUntil(View list, float from, float to, BooleanSupplier done) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        waitUntil(() -> {
            if (done.getAsBoolean()) {
                return true;
            }
            PullDown.drag(list.getRootView(), x, at[1] + list.getHeight() * from, at[1] + list.getHeight() * to);
            return false;
        });
    }
}
