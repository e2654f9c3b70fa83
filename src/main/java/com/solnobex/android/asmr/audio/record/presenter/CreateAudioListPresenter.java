/*
 * Presenter that creates an album or adds a set of audio items to an album, reporting each result
 * to a HomeAlbumActions view. Each call subscribes to the model's Single, composed with
 * bindUntilEvent(PresenterEvent.DESTROY), and hands the value or throwable to a private handler.
 */
package com.solnobex.android.asmr.audio.record.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;

import app.callback.HomeAlbumActions;

public class CreateAudioListPresenter extends BaseMvpPresenter<HomeAlbumActions> {

    @SuppressLint("CheckResult")
    public void addAlbum(String name, boolean isOpen, int albumType) {
        AudioProductionModel.getInstance().addAlbum(name,isOpen,albumType)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((data, throwable) -> this.onAddAlbumResult(data, throwable));
    }

    @SuppressLint("CheckResult")
    public void addAudioListToLike(long albumId, String opusIds) {
        // opusIds is a single String passed unchanged to the model.
        AudioProductionModel.getInstance().addAudioListToLike(albumId,opusIds)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((data, throwable) -> this.onAddToLikeResult(data, throwable));
    }

    private void onAddAlbumResult(HomeAlbumInfo data, Throwable throwable) throws Throwable {
        if (throwable == null) {
            // The view is checked in each branch rather than once at the top, so a failure still
            // prints its stack trace when no view is attached.
            if (getMvpView() != null) getMvpView().onAlbumAdded(data);
        } else {
            if (getMvpView() != null) getMvpView().onAddAlbumFailed(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    private void onAddToLikeResult(String data, Throwable throwable) throws Throwable {
        if (throwable == null) {
            // The returned string is not read. Success only calls onAudioListAdded.
            if (getMvpView() != null) getMvpView().onAudioListAdded();
        } else {
            if (getMvpView() != null) getMvpView().onAddAudioListFailed(throwable.getMessage());
            throwable.printStackTrace();
        }
    }
}
