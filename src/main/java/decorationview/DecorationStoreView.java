package decorationview;

import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.List;

import mvp.MvpView;

/**
 * The decoration store: the user shown at the top, and the red dots on the tabs with news.
 */
public interface DecorationStoreView extends MvpView {

    void showUserInfo(UserInfo userInfo);

    /** The tabs (numbered from 1) that have news. */
    void showRedTips(List<String> redTabs);

    void clearRedTip(int position);
}
