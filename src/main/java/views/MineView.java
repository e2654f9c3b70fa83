package views;

import com.dratavan.xchat_android_core.home.bean.BannerInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

import mvp.MvpView;

/**
 * The "mine" tab: the user's info, the banners, the task and store red points, the first-charge
 * image and today's sign-in state.
 */
public interface MineView extends MvpView {

    void showUserInfo(UserInfo userInfo);

    void showBanners(List<BannerInfo> bannerInfoList);

    /** The task red point: a mission reward waits. */
    void setSectionVisible(boolean visible);

    /** The store red point: shown while the list holds notices. */
    void showNotices(List<String> notices);

    void showFirstPayImage(boolean isShow);

    void updateSignState(boolean signed);
}
