package com.dratavan.erban.search;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching a nick shows the matching user among the results. */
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
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

        EditText edit = search.findViewById(R.id.search_edit);
        edit.setText("Zed");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View root = search.getWindow().getDecorView();
        try {
            waitUntil(() -> findText(root, "Zed Alpha") != null);
        } catch (AssertionError e) {
            ScreensServer.dump(root, "");
            throw e;
        }
    }
}
