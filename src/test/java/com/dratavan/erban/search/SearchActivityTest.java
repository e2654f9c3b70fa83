package com.dratavan.erban.search;

import static appserver.ScreensServer.waitUntil;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.entity.ItemGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;
import com.solnobex.android.asmr.R;

import java.util.Collections;
import java.util.List;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching a nick puts the matching user in the composite result page's users group. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void searchingANickShowsTheUser() {
        ScreensServer.login("13900000601", "Sam");
        ScreensServer.get().register("13900000602", "Zed Alpha", "https://example.invalid/zed.png");
        System.out.println("DBG composite " + appserver.ScreensServer.await(com.dratavan.xchat_android_core.search.model.SearchModel.getInstance().compositeSearch("Zed")));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("Zed");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the composite result page's groups: the users group holds the matching user
        waitUntil(() -> {
            for (Object group : compositeGroups(search.getWindow().getDecorView())) {
                for (Object user : ((ItemGroup<?>) group).getData()) {
                    if (user instanceof SearchRoomInfo && "Zed Alpha".equals(((SearchRoomInfo) user).getNick())) {
                        return true;
                    }
                }
            }
            return false;
        });
    }

    private static List<?> compositeGroups(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseQuickAdapter) {
            List<?> data = ((BaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData();
            if (!data.isEmpty() && data.get(0) instanceof ItemGroup) {
                return data;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                List<?> found = compositeGroups(((ViewGroup) view).getChildAt(i));
                if (!found.isEmpty()) {
                    return found;
                }
            }
        }
        return Collections.emptyList();
    }
}
