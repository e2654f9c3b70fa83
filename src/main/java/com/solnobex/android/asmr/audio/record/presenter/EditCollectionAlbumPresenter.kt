/*
 * Sends album edits and collected-album status changes to AudioProductionModel and reports the
 * resulting state back to the view. Each method takes the current status and sends its inverse.
 * Each request is bound to the presenter's DESTROY event. On success the view gets
 * onMicStateChanged with the inverted value; on failure it gets a toast with the error message.
 * The view is null-checked in every callback because it may have detached before the response
 * arrives.
 */
package com.solnobex.android.asmr.audio.record.presenter

import android.annotation.SuppressLint
import app.callback.MicStateListener
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.audio.AudioProductionModel
import com.dratavan.xchat_android_core.home.bean.HomeAlbumInfo

/**
 * 编辑管理系列专辑页面
 */
class EditCollectionAlbumPresenter : BaseMvpPresenter<MicStateListener>() {
    @SuppressLint("CheckResult")
    fun editAlbum(name: String?, albumId: Long, status: Boolean) {
        // status is the current state, so the request carries !status: passing true asks for
        // false.
        AudioProductionModel.getInstance().editAlbum(name, albumId, null, null, !status)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ v: HomeAlbumInfo? ->
                if (mvpView != null) {
                    // Reports the toggled value, the same one that was sent, not anything read
                    // from the returned HomeAlbumInfo.
                    mvpView.onMicStateChanged(!status)
                }
            }) { e: Throwable? ->
                if (mvpView != null) mvpView.showToast(e!!.message)
                e!!.printStackTrace()
            }
    }

    @SuppressLint("CheckResult")
    fun editCollectAlbumStatus(albumId: Long, status: Boolean) {
        // Same inversion as editAlbum: status true sends false.
        AudioProductionModel.getInstance().editCollectAlbumStatus(albumId, !status)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                if (mvpView != null) {
                    mvpView.onMicStateChanged(!status)
                }
            }) { e: Throwable? ->
                if (mvpView != null) mvpView.showToast(e!!.message)
                e!!.printStackTrace()
            }
    }
}
