package com.bralavan.melrevik.moments.moment.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.moment.MomentModel;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Another user's moment opened in its detail screen: liked, then commented on; the comment is listed, the
 * author's answer shows once the comment list is pulled, and the answer is liked.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentDetailTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void likeAndCommentAMoment() throws Exception {
        long author = ScreensServer.login("13900000411", "Nalu Kai");
        PublishBody body = new PublishBody();
        body.setUid(author);
        body.setContent("");
        await(PublishModel.INSTANCE.publish(body));
        long iris = ScreensServer.login("13900000412", "Iris Vale");
        long id = await(MomentModel.INSTANCE.getHotMoments(1)).getDynamicList().get(0).getDynamicId();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("uid", id);
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        waitUntil(() -> findText(root, "Nalu Kai") != null);

        View like = root.findViewById(R.id.tv_like);
        like.performClick();
        waitUntil(() -> like.isSelected() && "1".contentEquals(((android.widget.TextView) like).getText()));

        root.findViewById(R.id.tv_comment).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        ((EditText) panel.findViewById(R.id.edt_content)).setText("Lovely view");
        panel.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> findText(root, "Lovely view") != null);
        List<String> comments = ScreensServer.get().moments.comments(id);
        assertEquals(List.of("Lovely view"), comments);

        // the author answers from another phone; the comment list, pulled, shows the answer
        ScreensServer.Peer.post("dynamic/comment/publish", "uid=" + author + "&dynamicId=" + id + "&content=Thank+you");
        ((SmartRefreshLayout) root.findViewById(R.id.refresh_layout)).autoRefresh();
        waitUntil(() -> findText(root.findViewById(R.id.recycler_view_comment), "Thank you") != null);

        // the answer's Like, in its row: the row shows one like, and the server holds it
        ScreensServer.row(root, "Thank you").findViewById(R.id.view_like).performClick();
        waitUntil(() -> "1".contentEquals(((TextView) ScreensServer.row(root, "Thank you").findViewById(R.id.tv_like)).getText()));
        assertEquals(Set.of(iris), ScreensServer.get().moments.commentLikers(id, "Thank you"));
    }
}
