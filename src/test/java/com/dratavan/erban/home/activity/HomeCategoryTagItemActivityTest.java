package com.dratavan.erban.home.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.home.fragment.HomeCategoryFragment;
import com.dratavan.erban.home.fragment.HomeCategoryTabTest;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.solnobex.android.asmr.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A category's "More" on the home category tab opens its page: its name and its works, newest first, sorted back. */
@RunWith(RobolectricTestRunner.class)
public class HomeCategoryTagItemActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aCategorysPageListsItsWorksInEitherOrder() {
        AppServer server = ScreensServer.get();
        long author = server.register("13900001861", "Ada", "https://example.invalid/ada.png").uid;
        server.media.publishAudio(author, "Old tale", 2);
        server.media.publishAudio(author, "New tale", 2);
        server.media.publishAudio(author, "Lullaby", 1);
        ScreensServer.login("13900001862", "Viewer");
        View page = ScreensServer.homeTab(2, HomeCategoryFragment.class);
        waitUntil(() -> HomeCategoryTabTest.shown(page, "New tale") != null);
        View group = HomeCategoryTabTest.shown(page, "New tale");
        while (group.findViewById(R.id.tvMore) == null) group = (View) group.getParent();
        group.findViewById(R.id.tvMore).performClick();

        HomeCategoryTagItemActivity screen = Robolectric.buildActivity(HomeCategoryTagItemActivity.class,
                ScreensServer.nextStarted(HomeCategoryTagItemActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        // the category's page (its list) is made once the server's categories have come
        waitUntil(() -> findText(root, "Stories") != null && root.findViewById(R.id.recycler_view) != null
                && titles(root.findViewById(R.id.recycler_view)).size() == 2);
        RecyclerView list = root.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("New tale", "Old tale"), titles(list));

        findText(root, "Sort").performClick();
        waitUntil(() -> titles(list).equals(Arrays.asList("Old tale", "New tale")));
        assertEquals("Reverse order", findText(root, "Reverse order").getText().toString());
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        if (list.getAdapter() == null) return titles;
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) titles.add(((MediaInfo) item).getTitle());
        return titles;
    }
}
