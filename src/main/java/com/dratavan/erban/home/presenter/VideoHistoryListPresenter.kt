/*
 * Fetches pages of the video play-history list and clears that history, passing results or error
 * text to VideoListView. Both requests are bound to the presenter's DESTROY event.
 */
package com.dratavan.erban.home.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.erban.home.model.VideoModel
import home.view.VideoListView

class VideoHistoryListPresenter : BaseMvpPresenter<VideoListView>() {
    @SuppressLint("CheckResult")
    fun getOpusVideoPlayList(page: Int) {
        // The page size is fixed at 20. The requested page number is passed back with the list, so
        // the view knows which page it received.
        VideoModel.getOpusVideoPlayList(page, 20).compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                mvpView?.showVideoList(it, page)
            }, { t ->
                mvpView?.showVideoListError(t.message)
                t.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun clearOpusVideoPlayList() {
        VideoModel.clearOpusVideoPlayList().compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                // The clear result goes to showVideoListNotice, and an error's message goes to
                // showVideoListMessage.
                mvpView?.showVideoListNotice(it)
            }, { t ->
                mvpView?.showVideoListMessage(t.message)
                t.printStackTrace()
            })
    }

}
