package com.dratavan.erban.ui.login.activity;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;


import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnobex.android.asmr.R;

import java.util.ArrayList;
import java.util.List;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Interest tags: the two tags picked from the server's list become the account's tags. */
@RunWith(RobolectricTestRunner.class)
public class HobbySettingTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void thePickedTagsAreSaved() {
        ScreensServer.login("13900000312", "Yan");
        AppServer.Account account = ScreensServer.get().account("13900000312");
        HobbySettingActivity screen = Robolectric.buildActivity(HobbySettingActivity.class).setup().get();
        RecyclerView tags = screen.findViewById(R.id.recycler_view);
        waitUntil(() -> tags.getAdapter().getItemCount() > 2);
        // the screen's window is not laid out here, so the taps on the first and third tag go to the list's item listener
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) tags.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, tags, 0);
        adapter.getOnItemClickListener().onItemClick(adapter, tags, 2);
        screen.findViewById(R.id.tv_confirm_select).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(List.of("Music", "Stories"), account.tags);
    }

    @Test
    public void aTagOfSixChosenBeforeCanBeDropped() {
        ScreensServer.login("13900000313", "Mei");
        AppServer.Account account = ScreensServer.get().account("13900000313");
        account.tags = new ArrayList<>(List.of("Music", "Games", "Stories", "Chat", "Sleep", "ASMR"));
        HobbySettingActivity screen = Robolectric.buildActivity(HobbySettingActivity.class).setup().get();
        RecyclerView tags = screen.findViewById(R.id.recycler_view);
        waitUntil(() -> tags.getAdapter().getItemCount() > 2);
        // the six tags come preselected; a tap on the first one drops it
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) tags.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, tags, 0);
        screen.findViewById(R.id.tv_confirm_select).performClick();
        waitUntil(screen::isFinishing);
        assertEquals(List.of("Games", "Stories", "Chat", "Sleep", "ASMR"), account.tags);
    }
}
