/*
 * A view contract that receives a list of RoomProgramTypeInfo, or is told to show its empty state
 * instead.
 */
package app.room.callback;

import com.dratavan.xchat_android_core.room.bean.RoomProgramTypeInfo;

import java.util.List;

import mvp.MvpView;

public interface RoomProgramTypeCallback extends MvpView {
    void showProgramTypes(List<RoomProgramTypeInfo> typeInfos);
    void showEmptyState();
}
