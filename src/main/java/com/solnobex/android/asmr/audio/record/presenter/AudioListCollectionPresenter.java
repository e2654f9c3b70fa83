/*
 * Presenter for album lists that passes view requests to the audio, album and home models and
 * sends each asynchronous result back to a HomeAlbumView. Each public method starts one RxJava
 * Single, composes it with bindUntilEvent(PresenterEvent.DESTROY) and subscribes with a private
 * handler that receives either a value or a Throwable. Every handler first returns early when no
 * view is attached, then calls a success or failure callback on the view. Loading the collect list
 * can lead into a recommendation load when the current user's own collection comes back empty.
 */
package com.solnobex.android.asmr.audio.record.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.album.model.AlbumModel;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.List;

import app.callback.HomeAlbumView;

public class AudioListCollectionPresenter extends BaseMvpPresenter<HomeAlbumView> {

    @SuppressLint("CheckResult")
    public void deleteAlbum(long id) {
        // Success is judged only by a null throwable. The returned string is not read, and the
        // view is told which id was removed.
        AudioProductionModel.getInstance().delAlbum(id)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((result, throwable) -> this.onDeleteAlbumResult(id, result, throwable));
    }

    @SuppressLint("CheckResult")
    public void cancelCollect(long id) {
        NewHomeFragmentModel.getInstance().setAlbumCollect(id, false)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((result, throwable) -> this.onCancelCollectResult(id, result, throwable));
    }

    @SuppressLint("CheckResult")
    public void loadCollectList(long id) {
        AudioProductionModel.getInstance().getCollectAudioList(id)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((data, throwable) -> this.onCollectListResult(id, data, throwable));
    }


    @SuppressLint("CheckResult")
    public void loadCreateList(long id) {
        // The second argument is passed as 0L. The result goes to onCreateListResult, which shows
        // the albums or reports a load failure.
        AudioProductionModel.getInstance().getCreateAudioList(id, 0L)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onCreateListResult);
    }

    @SuppressLint("CheckResult")
    public void loadRecommendList(int pageNo) {
        // Only pageNo varies between calls. It is also passed back to the view with the data so
        // the view knows which page arrived.
        AlbumModel.getInstance().getAlbumRecommendDetailList(1, pageNo, 0, 0)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((data, throwable) -> this.onRecommendListResult(pageNo, data, throwable));
    }

    private void onDeleteAlbumResult(long id, String result, Throwable throwable) throws Throwable {
        if (getMvpView() == null) return;
        if (throwable == null) {
            getMvpView().onAlbumRemoved(id);
        } else {
            getMvpView().onDeleteAlbumFailed(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    private void onCancelCollectResult(long id, String result, Throwable throwable) throws Throwable {
        if (getMvpView() == null) return;
        if (throwable == null) {
            getMvpView().onCollectCancelled(id);
        } else {
            // Unlike the other failure paths, this one uses showErrorMessage and prints no stack
            // trace.
            getMvpView().showErrorMessage(throwable.getMessage());
        }
    }

    private void onCollectListResult(long id, List data, Throwable throwable) throws Throwable {
        if (getMvpView() == null) return;
        if (throwable == null) {
            getMvpView().showCollectList(data);
            // Fallback for the signed-in user's own list, where id equals getCurrentUid: an empty
            // result still reaches showCollectList, and then page 1 of recommendations is
            // requested. For example, uid 42 calling loadCollectList(42) with no items gives
            // showCollectList(empty) followed by showPagedAlbums(recommended, 1). For another
            // user's id 7, nothing more is loaded.
            if (id == AuthModel.get().getCurrentUid() && CollectionUtils.isEmpty(data)) {
                loadRecommendList(1);
            }
        } else {
            getMvpView().onLoadFailed(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    private void onCreateListResult(List data, Throwable throwable) throws Throwable {
        if (getMvpView() == null) return;
        if (throwable == null) {
            getMvpView().showAlbumList(data);
        } else {
            getMvpView().onLoadFailed(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    private void onRecommendListResult(int pageNo, List data, Throwable throwable) throws Throwable {
        if (getMvpView() == null) return;
        if (throwable == null) {
            getMvpView().showPagedAlbums(data, pageNo);
        } else {
            getMvpView().onLoadFailed(throwable.getMessage());
            throwable.printStackTrace();
        }
    }

}
