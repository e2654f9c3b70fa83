/*
 * A view contract that receives a LiveCloseInfo to show or is told that the live session has
 * closed.
 */
package app.room.callback;

import com.dratavan.xchat_android_core.room.bean.LiveCloseInfo;

import mvp.MvpView;

public interface RoomCloseCallback extends MvpView {
    void showCloseInfo(LiveCloseInfo info);

    void showLiveClosed();
}
