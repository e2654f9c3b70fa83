/*
 * Presenter for a user's collected rooms or visited-room footprints. It loads a page of either
 * list, removes a room from the collection and clears the footprint record. Requests are bound
 * with bindToLifecycle, and each handler passes success, or the error message, to
 * CollectionRoomView. Cancelling a collection also updates the shared AvRoomDataManager, so the
 * room the user is currently in no longer shows as collected.
 */
package com.dratavan.erban.home.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;

import home.view.CollectionRoomView;

import java.util.List;

public class CollectionRoomListPresenter extends BaseMvpPresenter<CollectionRoomView> {
    /**
     * The shared flag is reset before the view check, so it changes even when no view is attached.
     * position is passed back so the view knows which row to remove.
     */
    private void handleCancelCollectResult(long roomId, int position, String message, Throwable error) throws Throwable {
        if (error == null) {
            // Only the room that is currently open is affected; cancelling any other room leaves
            // the manager's flag untouched.
            if (AvRoomDataManager.get().getRoomId() == roomId) {
                AvRoomDataManager.get().setCollected(false);
            }
            if (getMvpView() == null) {
                return;
            }
            getMvpView().onDeleteSuccess(message, position);
        } else {
            // An error is still printed when no view is attached; only the message callback is
            // skipped.
            if (getMvpView() != null) {
                getMvpView().onOtherEvent(error.getMessage());
            }
            error.printStackTrace();
        }
    }

    private void handleClearFootprintResult(String message, Throwable error) throws Throwable {
        if (error == null) {
            if (getMvpView() == null) {
                return;
            }
            getMvpView().onClearSuccess(message);
        } else {
            if (getMvpView() != null) {
                getMvpView().onOtherEvent(error.getMessage());
            }
            error.printStackTrace();
        }
    }

    private void handleCollectionListResult(List list, Throwable err) throws Throwable {
        if (err == null) {
            if (getMvpView() == null) {
                return;
            }
            if (list == null) {
                getMvpView().onLoadFinished("roomInfos == null!");
            }
            getMvpView().onRoomListLoaded(list);
        } else {
            if (getMvpView() != null) {
                getMvpView().onLoadFinished(err.getMessage());
            }
            err.printStackTrace();
        }
    }


    @SuppressLint("CheckResult")
    public void cancelCollectRoom(long roomUid, int position) {
        ChatRoomManager.getModel().cancelCollectRoom(roomUid)
                .compose(bindToLifecycle())
                .subscribe((d, e) -> handleCancelCollectResult(roomUid, position, d, e));
    }


    public void clearRoomFootPrint(String strUId) {
        NewHomeFragmentModel.getInstance().clearRoomFootPrint(strUId)
                .compose(bindToLifecycle())
                .subscribe((d, e) -> handleClearFootprintResult(d, e));
    }

    /**
     * isFootPrint, page and pageSize go to the model unchanged, and the handler treats both kinds
     * of list the same way.
     */
    public void loadCollectionOrFootprints(long uid, int isFootPrint, int page, int pageSize) {
        NewHomeFragmentModel.getInstance()
                .getRoomCollectionOrFootprintList(uid, isFootPrint, page, pageSize)
                .compose(bindToLifecycle())
                .subscribe((l, e) -> handleCollectionListResult(l, e));

    }
}
