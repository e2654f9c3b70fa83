/*
 * Checks a home category's own page. Three audios are published across two numbered categories,
 * and the page is reached by climbing from a work shown on the category tab to its group's More
 * link. The first test checks that only that category's works are listed, newest first, and that
 * Sort reverses the list. The second opens a work's menu on the page and checks that Download
 * starts the download service rather than playback. `titles` reads the list's adapter data, so the
 * waits can poll it before the list is filled.
 */
package com.dratavan.erban.home.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavan.melrevik.audio.player.service.DownloadService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.home.fragment.HomeCategoryFragment;
import com.dratavan.erban.home.fragment.HomeCategoryTabTest;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A category's "More" on the home category tab opens its page: its name and its works, newest first, sorted back; a
 * work's menu there downloads it.
 */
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
        // Category 2 gets two works and category 1 one; "Old tale" is published before "New tale",
        // which fixes the newest-first order.
        server.media.publishAudio(author, "Old tale", 2);
        server.media.publishAudio(author, "New tale", 2);
        server.media.publishAudio(author, "Lullaby", 1);
        ScreensServer.login("13900001862", "Viewer");
        View page = ScreensServer.homeTab(2, HomeCategoryFragment.class);
        waitUntil(() -> HomeCategoryTabTest.shown(page, "New tale") != null);
        // Climbs from the work's view to the enclosing group that holds a More link, so the tap
        // opens that work's category.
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
        // Newest first: "New tale" was published after "Old tale", so it leads.
        assertEquals(Arrays.asList("New tale", "Old tale"), titles(list));

        findText(root, "Sort").performClick();
        // Sort flips the list to oldest first, and the label then reads "Reverse order".
        waitUntil(() -> titles(list).equals(Arrays.asList("Old tale", "New tale")));
        assertEquals("Reverse order", findText(root, "Reverse order").getText().toString());
    }

    /** Download in a work's menu (for a VIP, as every signed-in user is) hands the work to the download service. */
    @Test
    public void aWorksDownloadInItsMenuDownloadsIt() {
        AppServer server = ScreensServer.get();
        long author = server.register("13900001863", "Bea", "https://example.invalid/bea.png").uid;
        int work = server.media.publishAudio(author, "Rain sounds", 3);
        // Here the main screen is opened rather than a bare login, so the viewer's profile is
        // loaded before the menu checks it.
        ScreensServer.openMain("13900001864", "Viewer"); // logged in on the main screen: its profile (a VIP's) is held
        // Write-storage permission is granted beforehand, so the download step meets no runtime
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View page = ScreensServer.homeTab(2, HomeCategoryFragment.class);
        waitUntil(() -> HomeCategoryTabTest.shown(page, "Rain sounds") != null);
        View group = HomeCategoryTabTest.shown(page, "Rain sounds");
        while (group.findViewById(R.id.tvMore) == null) group = (View) group.getParent();
        group.findViewById(R.id.tvMore).performClick();

        HomeCategoryTagItemActivity screen = Robolectric.buildActivity(HomeCategoryTagItemActivity.class,
                ScreensServer.nextStarted(HomeCategoryTagItemActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> root.findViewById(R.id.recycler_view) != null
                && titles(root.findViewById(R.id.recycler_view)).contains("Rain sounds"));
        View row = findText(ScreensServer.layOut(root.findViewById(R.id.recycler_view)), "Rain sounds");
        while (row.findViewById(R.id.img_more) == null) row = (View) row.getParent();
        row.findViewById(R.id.img_more).performClick();
        // The work's menu dialog is the latest dialog, and its download entry is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_download).performClick();

        // the work goes to the download service, and nothing starts playing
        Intent download = ScreensServer.nextStartedService(DownloadService.class);
        // With no id extra `getLongExtra` yields 0, which fails against the published work's id
        // (an `int` widened to `long`).
        assertEquals(work, download.getLongExtra(DownloadService.KEY_MEDIA_ID, 0));
        // No current media shows that the download did not start playback.
        assertNull(VoiceApplication.getInstance().currentMedia);
    }

    /**
     * Returns an empty list while the adapter isn't set, so polling lambdas can call it before the
     * page has loaded.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        if (list.getAdapter() == null) return titles;
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) titles.add(((MediaInfo) item).getTitle());
        return titles;
    }
}
