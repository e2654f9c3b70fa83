/*
 * Checks the home video tab's grouping by tag and the tag page it opens. Three videos are
 * published under two tag ids, the viewer's main screen is built, and the tab's "Video" title is
 * clicked. Once the list holds all three titles, the test clicks the first tag row named "Weather"
 * and builds the tag page from the intent that the click started. That page must list exactly two
 * videos, in order, and show the tag's name as its title.
 */
package com.dratavan.erban.home.presenter;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.home.activity.OpusVideoListActivity;
import com.dratavan.erban.home.adapter.OpusVideoListAdapter;
import com.dratavan.erban.home.fragment.HomeVideoFragment;
import com.dratavan.xchat_android_core.home.bean.Tag;
import com.dratavan.xchat_android_core.home.bean.Video;
import com.solnobex.android.asmr.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The home video tab lists the tags and, under each tag that has videos, its videos; a tap on a tag opens the tag's
 * page with its name and its videos.
 */
@RunWith(RobolectricTestRunner.class)
public class OpusVideoListTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theVideoTabListsVideosByTag() {
        AppServer server = ScreensServer.get();
        // The author logs in only to get a uid to publish with; the viewer logs in afterwards,
        // before the main screen is built.
        long author = ScreensServer.login("13900000073", "Director");
        server.media.publishVideo(author, 7, "Rain");
        server.media.publishVideo(author, 7, "Sea");
        server.media.publishVideo(author, 8, "Elsewhere");
        ScreensServer.login("13900000074", "Viewer");
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // the home tab's "Video" title
        View home = main.getSupportFragmentManager().findFragmentByTag("NewHomeFragment").getView();
        waitUntil(() -> ScreensServer.findText(home.findViewById(R.id.tabLayout), "Video") != null);
        rowOf(ScreensServer.findText(home.findViewById(R.id.tabLayout), "Video")).performClick();

        RecyclerView[] tab = new RecyclerView[1];
        // videoTab gives null until the video page has a view, and titles gives an empty list for
        // a null list or adapter, so the wait keeps polling until all three titles are bound.
        waitUntil(() -> (tab[0] = videoTab(main)) != null && titles(tab[0]).containsAll(Arrays.asList("Rain", "Sea", "Elsewhere")));
        List<?> items = ((BaseQuickAdapter<?, ?>) tab[0].getAdapter()).getData();
        int weather = -1;
        for (int i = 0; i < items.size(); i++) {
            MultiItemEntity item = (MultiItemEntity) items.get(i);
            // Item type 0 marks a tag row, whose item is cast to Tag; the weather < 0 check keeps
            // the first matching row.
            if (weather < 0 && item.getItemType() == 0 && "Weather".equals(((Tag) item).getTagName())) weather = i;
        }
        int position = weather;
        // The row may not be laid out yet, so its view holder is awaited before its item view is
        // clicked.
        waitUntil(() -> tab[0].findViewHolderForAdapterPosition(position) != null);
        tab[0].findViewHolderForAdapterPosition(position).itemView.performClick();

        OpusVideoListActivity page = Robolectric.buildActivity(OpusVideoListActivity.class,
                ScreensServer.nextStarted(OpusVideoListActivity.class)).setup().get();
        List<String> listed = new ArrayList<>();
        // Each poll clears and refills the list, so the wait ends holding the adapter's titles
        // from the first poll that found any.
        waitUntil(() -> {
            listed.clear();
            OpusVideoListAdapter list = list(page.getWindow().getDecorView());
            if (list != null) for (Video video : list.getData()) listed.add(video.getOpusTitle());
            return !listed.isEmpty();
        });
        // The video published under the other tag id must be absent, and the order must be Rain,
        // then Sea.
        assertEquals(Arrays.asList("Rain", "Sea"), listed);
        assertEquals("Weather", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    /** The clickable tab that holds the title. */
    private static View rowOf(View title) {
        View tab = title;
        while (!tab.isClickable() && tab.getParent() instanceof View) tab = (View) tab.getParent();
        return tab;
    }

    /** The list of the home tab's video page, once it has its items. */
    private static RecyclerView videoTab(MainActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("NewHomeFragment");
        if (home == null) return null;
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            // Returns the list of the first HomeVideoFragment that has a view, even while that
            // list is still empty; the caller's titles check waits for the items.
            if (page instanceof HomeVideoFragment && page.getView() != null) {
                return page.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        if (list == null || list.getAdapter() == null) return titles;
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            if (item instanceof Video) titles.add(((Video) item).getOpusTitle());
        }
        return titles;
    }

    private static OpusVideoListAdapter list(View root) {
        // Depth-first search of the view tree for the first RecyclerView whose adapter is an
        // OpusVideoListAdapter; returns null if there is none.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() instanceof OpusVideoListAdapter) {
            return (OpusVideoListAdapter) ((RecyclerView) root).getAdapter();
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            OpusVideoListAdapter found = list(((ViewGroup) root).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
