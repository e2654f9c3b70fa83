/*
 * Callbacks the room setting screen gets: room info loaded or changed, the setting tabs, and
 * success or error for mic queuing and for opening or closing leave mode.
 */
package roomsetting;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;

import java.util.List;

import mvp.MvpView;

/**
 * The room setting screen, as RoomSettingPresenter drives it.
 */
public interface RoomSettingView extends MvpView {

    void onRoomInfoLoaded(RoomInfo roomInfo);

    /**
     * Both switch callbacks pass back the whole updated room info rather than a single flag.
     */
    void onPkInviteSwitchChanged(RoomInfo roomInfo);

    void onPureModeChanged(RoomInfo roomInfo);

    void showError(String message);

    void showTabs(List<RoomSettingTabInfo> tabs);

    void onQueuingMicSuccess();

    void showQueuingError(String message);

    void onLeaveModeOpened();

    void showLeaveModeOpenError(String message);

    void onLeaveModeClosed();

    void showLeaveModeCloseError(String message);
}
