/*
 * Loads ranking pages and adds or removes the selected audio items of a collection group for an
 * AudioRankDetailsView. loadRanking picks one of two ranking requests on AudioProductionModel, and
 * both return the requested page index unchanged alongside the result. The two collection methods
 * join the mediaIds of the selected items into one comma-separated string and make a request only
 * when at least one item is selected. Every subscription is composed with
 * bindUntilEvent(PresenterEvent.DESTROY) and reaches the view through the null-safe getMvpView(),
 * so a result with no attached view is dropped.
 */
package com.dratavan.erban.audio.presenter

import android.annotation.SuppressLint
import com.solnobex.android.asmr.bean.MediaInfo
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.audio.AudioProductionModel
import com.dratavan.xchat_android_core.auth.AuthModel
import room.view.AudioRankDetailsView

class AudioRankDetailsPresenter: BaseMvpPresenter<AudioRankDetailsView>()  {


    /** type 0 loads the media ranking, any other value the exceptional ranking. */
    fun loadRanking(type: Int, rankType: Int, pageIndex: Int) {
        if (type == 0) {
            getMediaRankListInfo(rankType, pageIndex)
        } else {
            getExceptionalRanking(rankType, pageIndex)
        }
    }


    @SuppressLint("CheckResult")
    fun getMediaRankListInfo(rankType: Int, pageIndex: Int) {
        // This request sends the current uid and the page index as strings, while the exceptional
        // request takes the ints directly.
        AudioProductionModel.getInstance().getMediaRankList(
            AuthModel.get().getCurrentUid().toString(), rankType, pageIndex.toString())
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                getMvpView()?.onRankingLoaded(it, pageIndex)
            }, {
                // Only the throwable's message reaches the view, and that message may be null.
                getMvpView()?.onLoadFailed(it.message)
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun getExceptionalRanking(rankType: Int, pageIndex: Int) {
        AudioProductionModel.getInstance().getExceptionalMediaRankList(
            rankType, pageIndex)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                getMvpView()?.onRankingLoaded(it, pageIndex)
            }, {
                getMvpView()?.onLoadFailed(it.message)
                it.printStackTrace()
            })
    }


    @SuppressLint("CheckResult")
    fun addAudioListToCollection(groupId: Long, mediaInfos: List<MediaInfo>) {
        val builder = StringBuilder()
        // With mediaIds 5 (selected), 7 (not selected) and 9 (selected), the loop builds "5,9,"
        // and the trimmed result is "5,9".
        for (info in mediaInfos) {
            if (info != null) {
                if (info.isSelect) {
                    builder.append(info.mediaId).append(",")
                }
            }
        }
        // If no item is selected, no request is made and the view gets no callback at all.
        if (builder.isNotEmpty()) {
            // drop the trailing comma
            val ids = builder.substring(0, builder.toString().length - 1)
            AudioProductionModel.getInstance().addAudioListToLike(groupId, ids)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    getMvpView()?.onCollectionSuccess()
                }, {
                    // Collection failures go to onRequestFailed, not to the onLoadFailed used by
                    // the ranking loads.
                    getMvpView()?.onRequestFailed(it.message)
                    it.printStackTrace()
                })
        }
    }

    @SuppressLint("CheckResult")
    fun delAudioListToCollection(groupId: Long, mediaInfos: List<MediaInfo>) {
        // This mirrors addAudioListToCollection with the same id joining, but it calls
        // delAudioListToLike and reports onCollectionCancelled.
        val delBuilder = StringBuilder()
        for (info in mediaInfos) {
            if (info != null) {
                if (info.isSelect) {
                    delBuilder.append(info.mediaId).append(",")
                }
            }
        }
        if (delBuilder.isNotEmpty()) {
            // drop the trailing comma
            val ids = delBuilder.substring(0, delBuilder.toString().length - 1)
            AudioProductionModel.getInstance().delAudioListToLike(groupId, ids)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    getMvpView()?.onCollectionCancelled()
                }, {
                    getMvpView()?.onRequestFailed(it.message)
                    it.printStackTrace()
                })
        }
    }

}
