/*
 * Presenter that sends an album edit (name, id, content, cover and open flag) to the audio model.
 * It reports the returned HomeAlbumInfo or the error message to a HomeAlbumItemListener.
 */
package com.solnobex.android.asmr.audio.record.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo;

import app.callback.HomeAlbumItemListener;

public class EditAudioListPresenter extends BaseMvpPresenter<HomeAlbumItemListener> {

    @SuppressLint("CheckResult")
    public void editAlbum(final String albumName, long albumId, final String content, final String cover, final boolean isOpen) {
        AudioProductionModel.getInstance().editAlbum(albumName, albumId, content, cover, isOpen)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((data, throwable) -> this.onEditAlbumResult(data, throwable));
    }

    private void onEditAlbumResult(HomeAlbumInfo data, Throwable throwable) throws Throwable {
        // This returns before both branches, so with no view attached even a failure is neither
        // shown nor printed.
        if (getMvpView() == null) return;
        if (throwable == null) {
            getMvpView().onAlbumEdited(data);
        } else {
            getMvpView().onAlbumEditFailed(throwable.getMessage());
            throwable.printStackTrace();
        }
    }
}
