/*
 * Robolectric tests of the search screen, each logging in its own account through
 * ScreensServer.openMain against the server started once for the class. The first opens search
 * from the home search bar, searches a phrase that matches nothing, waits for the no-result tip
 * and taps it, then checks that the tip is still shown and the activity is not finishing. The
 * second opens search through SearchActivity.start and checks that the box shows the user-only
 * hint before a search and again after the clear button empties it.
 */
package com.dratavan.erban.search;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A search for a word nobody has shows the empty page (fragment_no_data_large_iv); a finger on it leaves the page
 * and the app going; the user-only search's box keeps its own hint once a search is cleared. (Its own class: the
 * word searched here would become the home's hot word SearchActivityTest reads.)
 */
@RunWith(RobolectricTestRunner.class)
public class SearchEmptyPageTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aTouchOnTheEmptyPageOfASearchWithNoResultKeepsThePage() {
        MainActivity main = ScreensServer.openMain("13900000603", "Ivo");
        main.findViewById(R.id.view_search).performClick();
        // The click only queues an intent, so the screen is built from the intent that nextStarted
        // returns and gets whatever extras the search bar put on it.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                ScreensServer.nextStarted(SearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("Quokka jetty 603");
        search.findViewById(R.id.tv_search).performClick();
        View root = search.getWindow().getDecorView();
        // The expected tip is read from resources, so the check follows the string as defined for
        // the running locale.
        String none = search.getString(R.string.tips_search_result_no_data);
        // Search results arrive asynchronously, so the tip is polled for in the view tree instead
        // of being checked at once.
        waitUntil(() -> findText(root, none) != null);

        ChargeActivityTest.tap(findText(root, none));
        // After the touch the tip must still be found and the activity must not be finishing, so
        // the touch neither reloads the page nor closes the screen.
        waitUntil(() -> findText(root, none) != null);
        assertFalse(search.isFinishing());
    }

    @Test
    public void theUserSearchBoxKeepsItsOwnHintAfterASearchIsCleared() {
        MainActivity main = ScreensServer.openMain("13900000604", "Uma");
        // Started this way and not from the home bar, the screen shows the user-only hint that the
        // asserts below expect.
        SearchActivity.start(main);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                ScreensServer.nextStarted(SearchActivity.class)).setup().get();
        EditText edit = search.findViewById(R.id.search_edit);
        assertEquals(search.getString(R.string.search_user_only_hint), edit.getHint().toString());
        edit.setText("Quokka jetty 604");
        search.findViewById(R.id.tv_search).performClick();
        // After a search the same button reads cancel.
        assertEquals(search.getString(R.string.cancel), ((TextView) search.findViewById(R.id.tv_search)).getText().toString());

        // Clearing the text must bring back the user-only hint.
        search.findViewById(R.id.iv_clear_text).performClick();
        assertEquals(search.getString(R.string.search_user_only_hint), edit.getHint().toString());
    }
}
