package com.dratavan.erban.ui.user.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.row;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.ui.user.activity.GiftWallDetailActivity;
import com.dratavan.erban.ui.user.activity.RelationshipListActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The own page opened from the Mine page's avatar: its info tab shows the relationships, the medals lit (honor/wallV2)
 * and the gifts received in rooms (giftwall/info); the gift wall opens its detail and the relationships their list.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theOwnPageShowsRelationshipsMedalsAndGifts() {
        AppServer server = ScreensServer.get();
        long bea = server.register("13900000942", "Bea", "https://example.invalid/bea.png").uid;
        long me = ScreensServer.login("13900000941", "Ada");
        // Bea gives Ada two hearts in her room, and the two are a couple
        server.rooms.open(bea, RoomInfo.ROOM_TYPE_HOME_PARTY, "Bea's room");
        server.screens.setGold(bea, 100);
        server.roomRank.send(bea, bea, 7, 2, me);
        server.profile.relate(me, bea, 1, 120);

        ScreensServer.openMinePage().findViewById(R.id.iv_avatar).performClick();
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                nextStarted(UserCenterActivity.class)).setup().get();
        View info = page.getWindow().getDecorView();
        // the info tab's list has the pager's height, below the page's header: the user scrolls it down to the gifts
        waitUntil(() -> findText(info, "Newcomer") != null && infoList(page) != null);
        waitUntil(() -> {
            infoList(page).scrollToPosition(infoList(page).getAdapter().getItemCount() - 1);
            return findText(infoList(page), "x2") != null;
        });

        more(info, page.getString(com.luck.picture.lib.R.string.md5_4bb11d60489635e7f281872415435cdb)).performClick();
        GiftWallDetailActivity wall = Robolectric.buildActivity(GiftWallDetailActivity.class,
                nextStarted(GiftWallDetailActivity.class)).setup().get();
        waitUntil(() -> findText(wall.getWindow().getDecorView(), "Heart") != null
                && findText(wall.getWindow().getDecorView(), "1/7") != null
                && findText(wall.getWindow().getDecorView(), "Bea") != null);

        infoList(page).scrollToPosition(0); // and back up to the relationships
        waitUntil(() -> findText(info, page.getString(R.string.relationship)) != null);
        // the counts read as counts of any kind (Bea is one relationship), and the own empty introduction asks for one
        assertEquals("Total 1", ((TextView) ((View) findText(info, page.getString(R.string.relationship)).getParent())
                .findViewById(R.id.tv_count)).getText().toString());
        assertNotNull(findText(info, "Introduce yourself"));
        more(info, page.getString(R.string.relationship)).performClick();
        RelationshipListActivity relations = Robolectric.buildActivity(RelationshipListActivity.class,
                nextStarted(RelationshipListActivity.class)).setup().get();
        waitUntil(() -> findText(relations.getWindow().getDecorView(), "Bea") != null
                && findText(relations.getWindow().getDecorView(), "LV.02 ") != null);
    }

    @Test
    public void anotherUsersInfoShowsTheIntroductionAcrossThePage() {
        AppServer.Account cal = ScreensServer.get().register("13900000944", "Cal", "https://example.invalid/cal.png");
        cal.userDesc = "Tide charts and night radio";
        ScreensServer.login("13900000943", "Dee");

        ScreensServer.bindMusicService();
        UserCenterActivity.Companion.start(Robolectric.buildActivity(MainActivity.class).setup().get(), cal.uid);
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                nextStarted(UserCenterActivity.class)).setup().get();
        // the Info tab, which the page opens on, shows the introduction in a row across the page (the list was a strip)
        waitUntil(() -> infoList(page) != null && findText(infoList(page), cal.userDesc) != null
                && row(infoList(page), cal.userDesc).getWidth() == page.getWindow().getDecorView().getWidth());
    }

    /** The info tab's list (the tabs are the page fragment's children). */
    private static androidx.recyclerview.widget.RecyclerView infoList(UserCenterActivity page) {
        for (androidx.fragment.app.Fragment parent : page.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment f : parent.getChildFragmentManager().getFragments()) {
                if (f instanceof UserInfoFragment && f.getView() != null) {
                    return f.getView().findViewById(R.id.recycler_view);
                }
            }
        }
        return null;
    }

    /** The "more" link of the info tab's section with this title. */
    private static View more(View info, String title) {
        View more = ((View) findText(info, title).getParent()).findViewById(R.id.tv_more);
        waitUntil(() -> more.isShown() && more.getWidth() > 0);
        return more;
    }
}
