package com.dratavan.xchat_android_core.search.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.solnobex.android.asmr.app.AppContextHolder;

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The search history in Room: newest first, a word searched again moves to the top, ten at most, clear empties it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchHistoryTest {

    @Before
    public void setUp() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication());
        BasicConfig.INSTANCE.setAppContext(RuntimeEnvironment.getApplication());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxAndroidPlugins.reset();
    }

    @Test
    public void historyKeepsTheTenNewestWordsOnceEach() {
        SearchModel model = SearchModel.getInstance();
        model.removeAllSearch().blockingGet();
        for (int i = 1; i <= 12; i++) {
            model.insertSearchTv("w" + i).blockingGet();
        }
        model.insertSearchTv("w5").blockingGet();

        List<String> words = model.getKeyWordList().blockingGet();
        assertEquals(Arrays.asList("w5", "w12", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3"), words);

        model.removeAllSearch().blockingGet();
        assertEquals(0, model.getKeyWordList().blockingGet().size());
    }
}
