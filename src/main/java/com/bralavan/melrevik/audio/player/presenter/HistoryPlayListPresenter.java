/*
 * Fetches the play history from AudioProductionModel and passes it to the attached view, or shows
 * the error message as a toast when the request fails; the subscription is tied to the presenter's
 * DESTROY event.
 */
package com.bralavan.melrevik.audio.player.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;

import java.util.List;

import playlist.HistoryPlayListView;

public class HistoryPlayListPresenter extends BaseMvpPresenter<HistoryPlayListView> {

    @SuppressLint("CheckResult")
    public void loadPlayHistory() {
        AudioProductionModel.getInstance()
                .getAudioHistoryList(1)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onHistoryLoaded);
    }

    /**
     * Receives either the list or the throwable. The view is checked for null in each branch
     * because it may be detached when the result arrives.
     */
    private void onHistoryLoaded(List audios, Throwable throwable) throws Throwable {
        if (throwable == null) {
            if (getMvpView() != null) {
                getMvpView().showPlayHistory(audios);
            }
        } else {
            if (getMvpView() != null) {
                getMvpView().showToast(throwable.getMessage());
            }
        }
    }

}
