package com.bralavan.melrevik.moments.topic;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.xchat_android_core.user.UserModel;
import com.solnobex.android.asmr.R;

import androidx.core.graphics.ColorUtils;

import appserver.ScreensServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A topic picked in the topic square opens its detail, which counts the moment published into it and shows it
 * in its feed; the topic is then followed.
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
        await(PublishModel.INSTANCE.publish(body));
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
        // the topic's text, and its count of moments: the one published into it
        waitUntil(() -> findText(detailRoot, "What keeps you up tonight?") != null
                && findText(detailRoot, "1 moments") != null);
        // the topic's feed shows the moment published into it
        waitUntil(() -> findText(detail.findViewById(R.id.topic_moment_container), "Rangi Moore") != null);

        TextView follow = detail.findViewById(R.id.attention_img);
        assertReadable(detail);
        ChargeActivityTest.tap(follow); // a finger's touch, over the header's collapsing toolbar
        waitUntil(() -> detail.getString(R.string.already_attention).contentEquals(follow.getText()));
        assertTrue(ScreensServer.get().moments.followsTopic(me, 101));
        assertReadable(detail);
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
