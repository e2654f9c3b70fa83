/*
 * Callbacks the page gets: the loaded medals, or an error text.
 */
package medal;

import com.dratavan.xchat_android_core.medal.bean.AchievementMedal;

import mvp.MvpView;

/**
 * The achievement medals page.
 */
public interface AchievementMedalView extends MvpView {

    void onAchievementsLoaded(AchievementMedal medal);

    void showError(String s);
}
