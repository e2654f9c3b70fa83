package com.bralavan.melrevik.moments.topic;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.xchat_android_core.user.UserModel;
import com.solnobex.android.asmr.R;

import androidx.core.graphics.ColorUtils;

import appserver.PullDown;
import appserver.ScreensServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A topic picked in the topic square opens its detail, which counts the moments published into it and shows them
 * in its feed, under a header with one title, one Follow and Back; the topic is then followed, and the moments
 * dragged up fold the header into the bar, which shows the title and Follow.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicSquareTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void topicFromTheSquareIsOpenedAndFollowed() {
        long author = ScreensServer.login("13900000441", "Rangi Moore");
        PublishBody body = new PublishBody();
        body.setUid(author);
        body.setContent("");
        body.setTopicIdList(List.of(101L));
        for (int i = 0; i < 4; i++) { // more moments than the page shows
            await(PublishModel.INSTANCE.publish(body));
        }
        long me = ScreensServer.login("13900000442", "Ana Silva");
        await(UserModel.get().updateCurrentUserInfo());

        TopicsSquareActivity square = Robolectric.buildActivity(TopicsSquareActivity.class).setup().get();
        View root = square.getWindow().getDecorView();
        waitUntil(() -> findText(root, "Late-night talks") != null);
        View row = findText(root, "Late-night talks");
        while (((View) row.getParent()).getId() != R.id.recycler_view_right) {
            row = (View) row.getParent();
        }
        row.performClick();

        Intent intent = ScreensServer.nextStarted(TopicDetailActivity.class);
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        View detailRoot = detail.getWindow().getDecorView();
        // the topic's text, and its count of moments: those published into it
        waitUntil(() -> findText(detailRoot, "What keeps you up tonight?") != null
                && findText(detailRoot, "4 moments") != null);
        // the topic's feed shows the moments published into it
        waitUntil(() -> findText(detail.findViewById(R.id.topic_moment_container), "Rangi Moore") != null);

        // the page opens with one title and one Follow, the header's, and Back on it
        View header = detail.findViewById(R.id.app_bar_layout);
        waitUntil(() -> shownTexts(header, "Late-night talks") == 1);
        assertEquals(1, shownTexts(header, detail.getString(R.string.attention)));
        assertTrue(shown(detail.findViewById(R.id.tv_title_expand)) && shown(detail.findViewById(R.id.attention_img)));
        assertTrue(shown(detail.findViewById(R.id.img_back)));

        TextView follow = detail.findViewById(R.id.attention_img);
        assertReadable(detail);
        ChargeActivityTest.tap(follow); // a finger's touch, on the open header
        waitUntil(() -> detail.getString(R.string.already_attention).contentEquals(follow.getText()));
        assertTrue(ScreensServer.get().moments.followsTopic(me, 101));
        assertReadable(detail);

        // a finger drags the moments up: the header collapses and the bar shows its title and Follow
        drag(detail.findViewById(R.id.topic_moment_container).findViewById(R.id.recycler_view));
        waitUntil(() -> shown(detail.findViewById(R.id.tv_title)));
        assertTrue(shown(detail.findViewById(R.id.attention_btn)));
        assertEquals(1, shownTexts(header, "Late-night talks"));
        assertEquals(1, shownTexts(header, detail.getString(R.string.already_attention)));
        ChargeActivityTest.tap(detail.findViewById(R.id.img_back));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void publishOnATopicThatDidNotLoadLeavesThePageOpen() {
        ScreensServer.login("13900000443", "Iris Vale");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class).putExtra("topic_id", 9090L);
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, intent).setup().get();
        waitUntil(() -> ShadowToast.showedToast("no such topic"));
        ChargeActivityTest.tap(detail.findViewById(R.id.fab)); // Publish, with no topic to publish in
        assertFalse(detail.isFinishing());
    }

    /** A finger put down low on the list's shown part, drawn up over it and lifted, through the window. */
    private static void drag(View list) {
        Rect seen = new Rect();
        list.getGlobalVisibleRect(seen); // the list reaches below the screen while the header is open
        float y = seen.top + seen.height() * 0.8f;
        PullDown.drag(list.getRootView(), seen.exactCenterX(), y, y - 300);
    }

    /** Whether a user sees the view: shown, not faded out (nor any holder of it) and on the screen. */
    private static boolean shown(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getAlpha() == 0) {
                return false;
            }
        }
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** How many text views under root a user sees with the text. */
    private static int shownTexts(View root, String text) {
        if (root instanceof ViewGroup) {
            int count = 0;
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                count += shownTexts(((ViewGroup) root).getChildAt(i), text);
            }
            return count;
        }
        return root instanceof TextView && text.contentEquals(((TextView) root).getText()) && shown(root) ? 1 : 0;
    }

    /** Follow's two views read on their background, laid over the dark header (contrast at least 4.5). */
    private static void assertReadable(TopicDetailActivity detail) {
        for (int id : new int[] {R.id.attention_img, R.id.attention_btn}) {
            TextView view = detail.findViewById(id);
            int background = ColorUtils.compositeColors(((GradientDrawable) view.getBackground()).getColor().getDefaultColor(),
                    detail.getColor(R.color.color_272E46));
            assertTrue(view.getText() + " on its background",
                    ColorUtils.calculateContrast(view.getCurrentTextColor(), background) >= 4.5);
        }
    }
}
