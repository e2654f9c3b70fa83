package home.view;

import com.dratavan.xchat_android_core.room.bean.SearchRoomInfo;

import java.util.List;

import mvp.MvpView;

/**
 * The collected (or visited) rooms list: loading it, removing one room, clearing them all.
 */
public interface CollectionRoomView extends MvpView {

    void onLoadStart(String msg);

    void onRoomListLoaded(List<SearchRoomInfo> roomInfo);

    /** Loading ended, whether or not it brought rooms. */
    void onLoadFinished(String msg);

    void onDeleteSuccess(String msg, int position);

    void onClearSuccess(String msg);

    /** Any other outcome, such as a failed removal. */
    void onOtherEvent(String msg);
}
