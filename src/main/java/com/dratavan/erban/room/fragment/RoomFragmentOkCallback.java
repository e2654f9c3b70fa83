package com.dratavan.erban.room.fragment;

import com.dratavan.erban.room.presenter.BaseRoomPresenter;

import dialog.DialogUtils;
import dialog.DialogManager;

/**
 * On confirm, asks the held room fragment to exit the room. Cancel is forwarded to
 * DialogUtils.onCancel.
 */
public final class RoomFragmentOkCallback implements DialogManager.ConfirmListener {
    public final BaseRoomFragment fragment;

    public RoomFragmentOkCallback(BaseRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        fragment.onCancelMicQueue();
        ((BaseRoomPresenter<?>) fragment.getMvpPresenter()).exitRoom(fragment.getContext());
    }
}
