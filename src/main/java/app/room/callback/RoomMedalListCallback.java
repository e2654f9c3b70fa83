/*
 * A view contract that receives a RoomMedalList to display.
 */
package app.room.callback;

import com.dratavan.xchat_android_core.room.bean.RoomMedalList;

import mvp.MvpView;

public interface RoomMedalListCallback extends MvpView {
    void showMedalList(RoomMedalList medalList);
}
