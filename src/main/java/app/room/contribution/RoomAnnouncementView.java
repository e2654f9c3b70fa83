package app.room.contribution;

import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import mvp.MvpView;

/**
 * The room announcement editor, as RoomAnnouncementPresenter drives it.
 */
public interface RoomAnnouncementView extends MvpView {

    void onUpdateAnnouncementSuccess(RoomInfo roomInfo);
}
