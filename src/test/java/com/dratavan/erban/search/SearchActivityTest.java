package com.dratavan.erban.search;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.entity.ItemGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.search.adapter.UserSearchResultAdapter;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The full search (opened with a hot word's position): typing a nick and pressing the search button puts the
 * matching user and the user's open room in the composite page's groups and the room in the rooms page; tapping
 * the found user opens the user's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void searchingANickShowsTheUserAndTheRoom() {
        AppServer server = ScreensServer.get();
        ScreensServer.login("13900000601", "Sam");
        long zed = server.register("13900000602", "Zed Alpha", "https://example.invalid/zed.png").uid;
        server.rooms.open(zed, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night owls");
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SearchActivity.startWithCarWearAt(home, null, null, 0);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("Zed");
        search.findViewById(R.id.tv_search).performClick();

        View root = search.getWindow().getDecorView();
        waitUntil(() -> inGroup(root, 0, "Zed Alpha") && inGroup(root, 1, "Night owls") && hasTitle(root, "Night owls"));

        RecyclerView users = userList(root);
        waitUntil(() -> users.getChildCount() > 0);
        users.getChildAt(0).findViewById(R.id.cl_container).performClick();
        Intent page = ScreensServer.nextStarted(UserCenterActivity.class);
        assertEquals(zed, page.getLongExtra("userId", 0));
    }

    /** The composite page's group of that type (0 users, 1 rooms) holds a user with that nick or a room with that title. */
    private static boolean inGroup(View view, int type, String name) {
        for (Object item : items(view)) {
            if (item instanceof ItemGroup && ((ItemGroup<?>) item).getItemType() == type) {
                for (Object found : ((ItemGroup<?>) item).getData()) {
                    SearchRoomInfo info = (SearchRoomInfo) found;
                    if (name.equals(type == 0 ? info.getNick() : info.getTitle())) return true;
                }
            }
        }
        return false;
    }

    /** The composite page's list of found users. */
    private static RecyclerView userList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof UserSearchResultAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = userList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** A room with that title in a page's list. */
    private static boolean hasTitle(View view, String title) {
        for (Object item : items(view)) {
            if (item instanceof SearchRoomInfo && title.equals(((SearchRoomInfo) item).getTitle())) return true;
        }
        return false;
    }

    /** The items of every list under the view. */
    private static java.util.List<Object> items(View view) {
        java.util.List<Object> items = new java.util.ArrayList<>();
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter) {
            items.addAll(((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                items.addAll(items(((ViewGroup) view).getChildAt(i)));
            }
        }
        return items;
    }
}
