package com.dratavan.erban.search;

import static appserver.ScreensServer.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.entity.ItemGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * The full search (opened with a hot word's position): typing a nick and pressing search puts the matching user
 * in the composite page's users group and the user's open room in the rooms page.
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
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        View root = search.getWindow().getDecorView();
        waitUntil(() -> hasNick(root, "Zed Alpha") && hasTitle(root, "Night owls"));
    }

    /** A user with that nick in a group of the composite page. */
    private static boolean hasNick(View view, String nick) {
        for (Object item : items(view)) {
            if (item instanceof ItemGroup) {
                for (Object user : ((ItemGroup<?>) item).getData()) {
                    if (user instanceof SearchRoomInfo && nick.equals(((SearchRoomInfo) user).getNick())) return true;
                }
            }
        }
        return false;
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
