package com.dratavan.erban.home.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import static org.junit.Assert.assertNull;

import android.view.View;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page's category tab lists the newest works of each audio category and changes a batch. */
@RunWith(RobolectricTestRunner.class)
public class HomeCategoryTabTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theCategoryTabListsWorksByCategoryAndChangesABatch() {
        AppServer server = ScreensServer.get();
        long author = server.register("13900001831", "Ida", "https://example.invalid/ida.png").uid;
        for (int i = 1; i <= 7; i++) {
            server.media.publishAudio(author, "Lullaby " + i, 1);
        }
        ScreensServer.login("13900001832", "Viewer");
        View page = ScreensServer.homeTab(2, HomeCategoryFragment.class);
        // the newest six of each category, under its name
        waitUntil(() -> findText(page, "Lullaby 7") != null && findText(page, "Sleep") != null);
        assertNull(findText(page, "Lullaby 1"));

        findText(page, "Change a batch").performClick();
        waitUntil(() -> findText(page, "Lullaby 1") != null);
    }
}
