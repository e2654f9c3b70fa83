package com.dratavan.erban.search;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.entity.ItemGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.search.adapter.SearchUserRoomAdapter;
import com.dratavan.erban.search.adapter.UserSearchResultAdapter;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.dratavan.xchat_android_core.search.model.SearchModel;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home search bar shows the server's hot word (the key searched most) and opens the full search with it: the
 * search button puts the matching user and the user's open room in the composite page's groups and the room in the
 * rooms page; tapping the found user opens the user's page, tapping the room enters it.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theHomeSearchBarsHotWordFindsAUserAndARoomThatOpen() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindLongLink();
        long zed = server.register("13900000602", "Zed Alpha", "https://example.invalid/zed.png").uid;
        long roomId = ((Number) server.rooms.open(zed, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night owls").get("roomId")).longValue();
        ScreensServer.login("13900000601", "Sam");
        waitUntil(() -> AuthModel.get().isChatRoomSdkLogin());
        await(SearchModel.getInstance().compositeSearch("Zed"));

        // the home page's search bar shows the key searched most, and opens the full search with it
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> findText(main.findViewById(R.id.vf_hot_search), "Zed") != null);
        main.findViewById(R.id.view_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                ScreensServer.nextStarted(SearchActivity.class)).setup().get();
        // the search box shows the hot word as its hint once the words have come; the button searches it
        waitUntil(() -> "Zed".contentEquals(((android.widget.EditText) search.findViewById(R.id.search_edit)).getHint()));
        search.findViewById(R.id.tv_search).performClick();

        View root = search.getWindow().getDecorView();
        waitUntil(() -> inGroup(root, 0, "Zed Alpha") && inGroup(root, 1, "Night owls") && hasTitle(root, "Night owls"));

        RecyclerView[] users = new RecyclerView[1];
        waitUntil(() -> (users[0] = listOf(root, UserSearchResultAdapter.class)) != null && users[0].getChildCount() > 0);
        users[0].getChildAt(0).findViewById(R.id.cl_container).performClick();
        Intent page = ScreensServer.nextStarted(UserCenterActivity.class);
        assertEquals(zed, page.getLongExtra("userId", 0));

        RecyclerView[] rooms = new RecyclerView[1];
        waitUntil(() -> (rooms[0] = listOf(root, SearchUserRoomAdapter.class)) != null && findText(rooms[0], "Night owls") != null);
        ScreensServer.tapRow(rooms[0], "Night owls");
        ScreensServer.openRoomScreen(ScreensServer.nextStarted(AVRoomActivity.class));
        assertEquals(roomId, AvRoomDataManager.get().getRoomId());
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

    /** The composite page's list whose adapter is of the given class (its found users or rooms). */
    private static RecyclerView listOf(View view, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter()) && view.isShown()) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = listOf(((ViewGroup) view).getChildAt(i), adapter);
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
