package home.view;

import com.dratavan.xchat_android_core.bean.MsgRecentContactsInfo;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.util.List;

import mvp.MvpView;

/** The main screen as MainPresenter drives it: the home dialogs after login, room exit, login loss, recent contacts. */
public interface MainView extends MvpView {

    void showSignInDialog(RewardInfo signInInfo);

    void onRoomExit(RoomInfo exitRoomInfo);

    void showNewUserGiftPackageDialog(boolean canReceive);

    void onLoginRequired();

    void onGetMsgRecentContacts(List<MsgRecentContactsInfo> msgRecentContactsInfoList);

    void showUserRegressionDialog();

    void showUserReturnDialog();
}
