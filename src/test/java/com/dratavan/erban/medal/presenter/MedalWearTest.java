package com.dratavan.erban.medal.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratavan.xchat_android_core.medal.bean.HonorMedal;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.ScreensServer;
import medal.MedalView2;

/**
 * The medal wall: wearing a lit medal puts it in the worn list, and a medal not lit yet is refused
 * with the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MedalWearTest {

    private final List<Object> seen = new ArrayList<>();

    private final MedalView2 view = new MedalView2() {
        @Override
        public void showUserInfo(UserInfo info) {
        }

        @Override
        public void showMedals(List<HonorMedal> d) {
            seen.add(d);
        }

        @Override
        public void onWearResult(boolean isUse) {
            seen.add("worn " + isUse);
        }

        @Override
        public void showError(String msg) {
            seen.add("error " + msg);
        }
    };

    @Test
    public void litMedalIsWornAndAnUnlitOneRefused() {
        ScreensServer.get();
        ScreensServer.login("13900000702", "Medal");
        MedalLevelPresenter presenter = new MedalLevelPresenter();
        presenter.onAttachMvpView(view);

        presenter.useHonor(1, true);
        ScreensServer.waitUntil(() -> seen.size() == 1);
        presenter.useHonor(2, true);
        ScreensServer.waitUntil(() -> seen.size() == 2);
        presenter.loadMedalWearList();
        ScreensServer.waitUntil(() -> seen.size() == 3);

        assertEquals("worn true", seen.get(0));
        assertEquals("error medal not lit yet", seen.get(1));
        @SuppressWarnings("unchecked")
        List<HonorMedal> medals = (List<HonorMedal>) seen.get(2);
        assertEquals(1, medals.size());
        assertEquals(1L, medals.get(0).getHonorId());
        assertEquals("Newcomer", medals.get(0).getHonorName());
    }
}
