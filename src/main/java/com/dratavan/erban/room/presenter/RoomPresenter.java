package com.dratavan.erban.room.presenter;

import app.room.callback.RoomBaseCallback;

import com.dratavan.erban.base.BaseMvpPresenter;

public class RoomPresenter extends BaseMvpPresenter<RoomBaseCallback> {

    // Stand-in view attached once the real view is detached
    public final static RoomBaseCallback silentView = new RoomBaseCallback() {
    };

    @Override
    public void onDetachMvpView() {
        super.onDetachMvpView();
        onAttachMvpView(silentView);
    }
}
