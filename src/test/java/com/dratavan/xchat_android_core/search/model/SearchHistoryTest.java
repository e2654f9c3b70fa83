/*
 * Runs the search history model against the app's real database under Robolectric. The test sets
 * the app context the model needs and runs main-thread scheduling in place, then blocks on each
 * insert and query. Inserting w1 through w11 and then w5 again must leave ten words, newest first,
 * with w5 moved to the front and w1 gone. tearDown empties the history and resets the RxAndroid
 * hook so that neither carries over.
 */
package com.dratavan.xchat_android_core.search.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.solnobex.android.asmr.app.AppContextHolder;

import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The search history lives in the app's Room database (bumo.db): a word searched again moves to
 * the top instead of appearing twice, and the list keeps the ten latest words.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryTest {

    @After
    public void tearDown() {
        // Blocks so the delete has finished before the next test starts.
        SearchModel.getInstance().removeAllSearch().blockingGet();
        RxAndroidPlugins.reset();
    }

    @Test
    public void repeatedWordMovesToTheTopAndOnlyTheTenLatestStay() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.setContext(app);
        BasicConfig.INSTANCE.setAppContext(app);
        // Trampoline runs main-thread work on the calling thread, so blockingGet returns without
        // the looper being run.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        SearchModel model = SearchModel.getInstance();

        for (int i = 1; i <= 11; i++) {
            model.insertSearchTv("w" + i).blockingGet();
        }
        model.insertSearchTv("w5").blockingGet();

        List<String> words = model.getKeyWordList().blockingGet();
        // Traced: after w1 to w11 only ten stay, w11 down to w2, and w1 is dropped. Inserting w5
        // again moves it to the front rather than adding a copy, so w11 through w6 follow it, then
        // w4, w3 and w2.
        assertEquals(Arrays.asList("w5", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3", "w2"), words);
    }
}
