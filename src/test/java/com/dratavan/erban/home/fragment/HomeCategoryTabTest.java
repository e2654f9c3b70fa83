package com.dratavan.erban.home.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnobex.android.asmr.R;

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
        waitUntil(() -> shown(page, "Lullaby 7") != null && shown(page, "Sleep") != null);
        assertNull(shown(page, "Lullaby 1"));

        shown(page, "Change a batch").performClick();
        waitUntil(() -> shown(page, "Lullaby 1") != null);
    }

    /**
     * The row of the tab's list that shows the text, scrolled to as a user scrolls to it: the list has the page's
     * height, below the home's header and above the main tabs, and binds the rows in it.
     */
    public static TextView shown(View page, String text) {
        RecyclerView list = page.findViewById(R.id.recycler_view);
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            TextView found = findText(ScreensServer.layOut(list), text);
            if (found != null) return found;
        }
        return null;
    }
}
